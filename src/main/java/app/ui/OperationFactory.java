/*
 * Chooses the operation for a request action id: five ids map to classes listed here, and any
 * other id falls through to the parent factory.
 */
package app.ui;

import com.foxykeep.datadroid.service.RequestService;

public final class OperationFactory extends OperationFactory2 {
	@Override
	public final RequestService.Operation createOperation(final int actionId) {
		// Ids 1501 and 1300 give results built without any network call.
		if (actionId == 1501) {
			return new EmptyCouponListOperation();
		}

		if (actionId == 1300) {
			return new LbsListOperation();
		}

		if (actionId == 707) {
			return new EmptyNotifyCountOperation();
		}

		if (actionId == 706) {
			return new EmptyNotifyListOperation();
		}

		if (actionId == 2100) {
			return new EmptyActivityListOperation();
		}

		return super.createOperation(actionId);
	}
}
