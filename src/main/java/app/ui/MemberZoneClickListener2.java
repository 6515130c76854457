/*
 * On click, packs the holder's consume list into a Bundle. It then uses TargetActivityLaunch,
 * started from the holder's activity, to open MemberConsumeListFragment through the redirect
 * action with custom enter and exit animations.
 */
package app.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import java.util.ArrayList;

final class MemberZoneClickListener2 implements View.OnClickListener {
    private MemberConsumeViewHolder.ShopConsumeViewHolder data;

    MemberZoneClickListener2(MemberConsumeViewHolder.ShopConsumeViewHolder data) {
        this.data = data;
    }

    @Override
    public void onClick(View v) {
        FragmentActivity activity = data.activity;
        ArrayList items = data.consumeList;
        Bundle bundle = new Bundle();
        // putParcelableArrayList needs every element of this raw list to be Parcelable, and the
        // reader must use this exact key.
        bundle.putParcelableArrayList("memberzone.other.comsume.data", items);
        TargetActivityLaunch launcher = new TargetActivityLaunch();
        launcher.targetClass = MemberConsumeListFragment.class;
        launcher.action = "com.torlanix.CONTENT_REDIRECT";
        launcher.enterAnim = 2130968606;
        launcher.exitAnim = 2130968605;
        launcher.extras = bundle;
        launcher.launch(activity);
    }
}
