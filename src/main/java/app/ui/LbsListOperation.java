/*
 * Answers a location list request without any network call, returning a newly constructed
 * DONETLbsList holding whatever its constructor sets.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;
import com.torlanix.data.model.newlbs.DONETLbsList;

public final class LbsListOperation implements RequestService.Operation {

	@Override
	public final Bundle execute(final Context context, final Request request) {
		DONETLbsList lbsList = new DONETLbsList();

		Bundle bundleData = new Bundle();
		// Stores the newly made list itself under the list key.
		bundleData.putParcelable("com.torlanix.extra.php.lbsList",
				lbsList);

		return bundleData;
	}
}
