/*
 * Builds a Bundle from the two row lists and starts MemberConsumeRecordFragment through a
 * TargetActivityLaunch, using the card view's context. The lists come in through the constructor
 * and are sent at click time, so a click sends whatever the lists hold then.
 */
package app.ui;

import android.os.Bundle;
import android.view.View;

import com.torlanix.memberzone.models.MemberConsumeInfo;

import java.util.ArrayList;

/**
 * The member card's detail button: opens the consumption record with the card's consumption rows
 * and the per-channel rows.
 */
final class ConsumeDetailClickListener implements View.OnClickListener {

    private MemberCardView cardView;
    private ArrayList<MemberConsumeInfo> consumeInfos;
    private ArrayList<MemberConsumeInfo> channelInfos;

    ConsumeDetailClickListener(MemberCardView cardView, ArrayList<MemberConsumeInfo> consumeInfos,
            ArrayList<MemberConsumeInfo> channelInfos) {
        this.cardView = cardView;
        this.consumeInfos = consumeInfos;
        this.channelInfos = channelInfos;
    }

    @Override
    public final void onClick(View v) {
        Bundle bundle = new Bundle();
        // The two keys keep the card's own rows apart from the per-channel rows. A null list is
        // stored as null under its key.
        bundle.putParcelableArrayList("memberzone.cosumerecord.custommember.data", consumeInfos);
        bundle.putParcelableArrayList("memberzone.cosumerecord.othermember.data", channelInfos);
        TargetActivityLaunch launch = new TargetActivityLaunch();
        launch.targetClass = MemberConsumeRecordFragment.class;
        launch.action = "com.torlanix.CONTENT_REDIRECT";
        launch.enterAnim = 2130968606;
        launch.exitAnim = 2130968605;
        launch.extras = bundle;
        // The card view supplies the context that the launch starts from.
        launch.launch(cardView.getContext());
    }
}
