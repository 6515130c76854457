package app.ui;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.torlanix.data.model.memberzone.PresentStatus;
import com.torlanix.data.model.memberzone.VipMemberDataRoot;

/**
 * The member zone's action rows (member data, gifts, promotions, account); ActionHolder holds one
 * row and what its click listeners read.
 */
public final class ActionListAdapter {

    public static final class ActionHolder {
        public FragmentActivity activity;
        /**
         * The row's cover; a click acts only while it is not visible.
         */
        public View view;
        public View container;
        /**
         * Present status of the open-card gift (item) and of the birthday gift (response).
         */
        public PresentStatus item;
        public PresentStatus response;
        public VipMemberDataRoot datumHolder;
        /**
         * The e-coupon tab to open.
         */
        public int target;
        /**
         * The member page listening to this row; without one, the unfilled-data dialog only
         * closes (UnfilledDataDialogListener).
         */
        public MemberZoneView.MemberZoneListener callback;

        /**
         * A member whose status is empty or still "normal" has not filled in the member data.
         */
        public static boolean isUnfilled(String statusTypeDef) {
            // Null and empty are tested first, so equalsIgnoreCase never runs on null.
            // MemberType.Normal's value counts as unfilled in any letter case.
            return statusTypeDef == null || statusTypeDef.isEmpty()
                    || statusTypeDef.equalsIgnoreCase(MemberType.Normal.value);
        }
    }
}
