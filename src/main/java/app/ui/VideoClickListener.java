/*
 * Opens YouTubeVideoActivity for the bound view holder's video. It starts from the host share
 * item's activity and passes the holder's videoId under the "videoName" extra.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

final class VideoClickListener implements View.OnClickListener {

    private BaseViewHolder.VideoViewHolder item;
    private InfomoduleItem.ShareItem host;

    VideoClickListener(BaseViewHolder.VideoViewHolder item, InfomoduleItem.ShareItem host) {
        this.item = item;
        this.host = host;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(host.activity, YouTubeVideoActivity.class);
        intent.putExtra("videoName", item.videoId);
        host.activity.startActivity(intent);
    }
}
