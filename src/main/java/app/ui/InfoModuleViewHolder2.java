/*
 * Binds a home-page info module card: a title, a thumbnail loaded through CouponImageLoader, and a
 * type icon chosen from the module's type description. A click anywhere on the card sends an
 * analytics event labelled with the section title for the item's key. It then passes the item to
 * the click handler given at construction, if there is one.
 */
package app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torlanix.data.model.infomodule.InfoModuleItemOfficial;

public final class InfoModuleViewHolder2 extends BaseItemAdapter.ItemViewHolder2
    implements View.OnClickListener {

    private ImageView thumbnail;
    private ImageView typeIcon;
    private TextView titleText;


    public InfoModuleViewHolder2(View infoItem, ClickHandler handler) {
        super(infoItem, handler);

        infoItem.setOnClickListener(this);
        this.thumbnail = (ImageView) infoItem.findViewById(R.id.info_module_thumbnail);
        this.typeIcon = (ImageView) infoItem.findViewById(R.id.info_module_type);
        this.titleText = (TextView) infoItem.findViewById(R.id.info_module_title);
        View content = infoItem.findViewById(R.id.info_module_content);
        View more = infoItem.findViewById(R.id.info_more);
        // The content and "more" parts of the layout are always hidden for this card.
        content.setVisibility(View.GONE);
        more.setVisibility(View.GONE);
    }

    @Override
    public final void bind(ThemeListItem item) {
        // The item must be a ThemeComponentItem1009, or this cast throws.
        ThemeComponentItem1009 infoModule = (ThemeComponentItem1009) item;
        super.bind(infoModule);

        InfoModuleItemOfficial moduleInfo = infoModule.component.item;
        this.titleText.setText(moduleInfo.ModuleTitle);
        String lastUrl = moduleInfo.MainPicURL;
        // Type names are compared case-insensitively by lower-casing both sides. Only for video is
        // "http:" put in front of the picture URL before it is loaded.
        if (moduleInfo.InfoModuleTypeDesc.toLowerCase().equals(LinkTargetType.Video.name().toLowerCase())) {
            lastUrl = "http:" + lastUrl;
            this.typeIcon.setImageResource(R.drawable.video_icon_120);
        } else if (moduleInfo.InfoModuleTypeDesc.toLowerCase().equals(LinkTargetType.Album.name().toLowerCase())) {
            this.typeIcon.setImageResource(R.drawable.photo_icon_120);
        } else if (moduleInfo.InfoModuleTypeDesc.toLowerCase().equals(LinkTargetType.Article.name().toLowerCase())) {
            this.typeIcon.setImageResource(R.drawable.editor_icon_120);
        }
        CouponImageLoader.getInstance(itemView.getContext()).display(lastUrl, this.thumbnail);
    }

    @Override
    public final void onClick(View v) {
        AnalyticsTracker.sendEvent("首頁版位",
            "ad_click",
            UdidHelper.getSectionTitle(this.item.getKey()));
        // With a null handler the analytics event is still sent.
        if (this.handler != null) {
            this.handler.handleClick(this.item);
        }
    }
}
