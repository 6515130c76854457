/*
 * Row for an official info module in a home list. bind fills the title and picture from the
 * wrapped InfoModuleItemOfficial and chooses a small type icon by matching the module's type
 * description against LinkTargetType names. The whole row is the click target. A click sends an
 * analytics event labelled from the wrapper's label, then passes the position and data to the
 * handler when one is set.
 */
package app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torlanix.data.model.infomodule.InfoModuleItemOfficial;

public final class InfoModuleViewHolder extends BaseLayoutAdapter.ItemViewHolder implements View.OnClickListener {
    private ImageView picture;
    private ImageView typeIcon;
    private TextView titleView;
    private String adTag;


    public InfoModuleViewHolder(View v, HomeAdapter adapter) {
        super(v, adapter);
        v.setOnClickListener(this);

        picture = (ImageView) v.findViewById(R.id.info_module_icon);
        typeIcon = (ImageView) v.findViewById(R.id.info_module_type);

        titleView = (TextView) v.findViewById(R.id.info_module_title);
        // The checkbox and the expand switch are hidden once here because bind never shows them.
        v.findViewById(R.id.info_module_checkbox).setVisibility(View.GONE);
        v.findViewById(R.id.expand_switch).setVisibility(View.GONE);
    }

    @Override
    public final void bind(DisplayItem item, int position) {
        InfoModuleItemWrapper wrapper = (InfoModuleItemWrapper) item;
        super.bind(wrapper, position);
        // Kept so that onClick can label the analytics event.
        this.adTag = wrapper.label;
        InfoModuleItemOfficial infoModule = wrapper.item;

        titleView.setText(infoModule.ModuleTitle);

        String picture = infoModule.MainPicURL;
        // The match ignores case, so "VIDEO" and "video" both select Video, and InfoModuleTypeDesc
        // must not be null. Only Video prefixes "http:" to the picture URL. An unmatched type
        // leaves whatever icon the recycled row showed before.
        if (infoModule.InfoModuleTypeDesc.toLowerCase().equals(LinkTargetType.Video.name().toLowerCase())) {
            picture = "http:" + infoModule.MainPicURL;
            typeIcon.setImageResource(R.drawable.small_video);
        } else if (infoModule.InfoModuleTypeDesc.toLowerCase().equals(LinkTargetType.Album.name().toLowerCase())) {
            typeIcon.setImageResource(R.drawable.small_carousel);
        } else if (infoModule.InfoModuleTypeDesc.toLowerCase().equals(LinkTargetType.Article.name().toLowerCase())) {
            typeIcon.setImageResource(R.drawable.small_text);
        }
        CouponImageLoader.getInstance(itemView.getContext()).display(picture, this.picture);
    }

	@Override
	public final void onClick(View v) {
        AnalyticsTracker.sendEvent("首頁版位", "ad_click", UdidHelper.getSectionTitle(adTag));
        if (handler != null) {
            handler.handleClick(position, data);
        }
	}
}
