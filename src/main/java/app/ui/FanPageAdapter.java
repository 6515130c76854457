/*
 * Shows fan page posts in a RecyclerView and picks one of five row layouts from each post's type.
 * getItemViewType and onCreateViewHolder map post types to layouts. onBindViewHolder fills the
 * FanPageViewHolder: first the shared header, click and share listeners, then the content for that
 * type. Photo rows load their picture through CouponImageLoader, using the token held in the
 * StringHolder2. Link rows that have child attachments show them in a horizontal pager in place of
 * the action bar.
 */
package app.ui;

import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torlanix.data.model.fanpage.FBChildAttachment;
import com.torlanix.data.model.fanpage.FBData;

import java.util.ArrayList;

public final class FanPageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Every element must be an FBData. The list is kept by reference, so the caller's changes show
     * after a notify.
     */
    private ArrayList items;

    private StringHolder2 fanPageInfo;

    public FanPageAdapter(ArrayList items, StringHolder2 fanPageInfo) {
        this.items = items;
        this.fanPageInfo = fanPageInfo;
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    /**
     * status gives 0, photo 1 and link 2. Any other type gives 3 when its status type is
     * "added_video" and 4 otherwise, so a "video" post with a different status type gets layout 4.
     */
    @Override
    public final int getItemViewType(int position) {
        FBData data = (FBData) items.get(position);
        if (((FBData) items.get(position)).getType().equals("status")) {
            return 0;
        } else if (((FBData) items.get(position)).getType().equals("photo")) {
            return 1;
        } else if (((FBData) items.get(position)).getType().equals("link")) {
            return 2;
        } else {
            // getStatusType() must be non-null here, because equals is called on it.
            return data.getStatusType().equals("added_video")
                    ? 3
                    : 4;
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Every holder created by onCreateViewHolder is a FanPageViewHolder, so this cast holds.
        FanPageViewHolder vh = (FanPageViewHolder) holder;

        final FBData fbData = (FBData) items.get(position);
        StringHolder2 fanPageInf = this.fanPageInfo;
        // The avatar is always the same bundled drawable, not a picture taken from the post.
        vh.avatar.setImageResource(R.drawable.avatar1);
        vh.nameView.setText(fbData.getFrom().getName());
        vh.timeView.setText(FanPageViewHolder.formatDate(fbData));
        vh.layoutRoot.setOnClickListener(new FanPageClickListener2(vh, fbData));
        vh.shareButton.setFocusable(false);
        vh.shareButton.setFocusableInTouchMode(false);
        vh.shareButton.setOnClickListener(new FanPageClickListener3(vh, fbData));

        if ((fbData.getType().equals("status"))) {

            vh.bindMessage(fbData);

        } else if (fbData.getType().equals("photo")) {

            vh.bindMessage(fbData);

            CouponImageLoader mImageLoader = CouponImageLoader.getInstance(vh.itemView.getContext());
            // The picture URL is built from the post's object id, with fanPageInfo.value passed as
            // the access token.
            String  uri = String.format("https://graph.facebook.com/%s/picture?access_token=%s", fbData.getObjectId(), fanPageInf.value);
            mImageLoader.display(uri, vh.pictureView);
            vh.pictureView.setOnClickListener(new FanPageClickListener(vh, fbData));

        } else if (fbData.getType().equals("link")) {
            vh.actionBar.setOnClickListener(new FanPageShareListener(vh, fbData));

            vh.bindMessage(fbData);
            vh.bindPicture(fbData);
            vh.bindTitle(fbData);

            // Without child attachments the pager is hidden and the action bar, which carries the
            // share listener, is shown instead.
            if (fbData.getChildAttachments() != null) {

                vh.pager.setClipToPadding(false);
                // Turning off padding clipping and adding 56 dp of right padding lets the next
                // page show at the edge; 3 dp separates pages. At density 3.0 these come to 168 px
                // and 9 px.
                vh.pager.setPadding(0, 0, Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 56, TorlanixApplication.getAppResources().getDisplayMetrics())), 0);
                vh.pager.setPageMargin(Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, TorlanixApplication.getAppResources().getDisplayMetrics())));

                // A new ChildAttachmentAdapter is built on every bind; its attachments list is
                // cleared and refilled from the post before the notify.
                ChildAttachmentAdapter adapter = new ChildAttachmentAdapter();
                ArrayList<FBChildAttachment> childAttachments = fbData.getChildAttachments();
                adapter.attachments.clear();
                adapter.attachments.addAll(childAttachments);
                adapter.notifyDataSetChanged();
                vh.pager.setAdapter(adapter);
                vh.pager.setVisibility(View.VISIBLE);

                vh.actionBar.setVisibility(View.GONE);
            } else {
                vh.pager.setVisibility(View.GONE);
                vh.actionBar.setVisibility(View.VISIBLE);
            }


        } else if (fbData.getType().equals("video")) {

            vh.pictureContainer.setOnClickListener(new FanPageOpenListener(vh, fbData));
            vh.bindMessage(fbData);
            vh.bindTitle(fbData);
            vh.bindPicture(fbData);
            vh.pictureView.setOnClickListener(new FanPageClickListener(vh, fbData));

        } else if (fbData.getType().equals("added_video")) {

            // Added-video rows get only the open listener; message, title and picture are not
            // bound in this branch.
            vh.pictureContainer.setOnClickListener(new FanPageOpenListener(vh, fbData));

        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;

        // getItemViewType returns only 0 to 4, so each of its results matches one case here.
        switch (viewType) {
            case 0:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.cellview_fanpage_message, parent, false);
                break;
            case 1:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.cellview_fanpage_photo, parent, false);
                break;
            case 2:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.cellview_fanpage_album, parent, false);
                break;
            case 3:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.cellview_fanpage_album_video, parent, false);
                break;
            case 4:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.cell_fanpage_video, parent, false);
                break;
        }

        return new FanPageViewHolder(view);
    }
}
