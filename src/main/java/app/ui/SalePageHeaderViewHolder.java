/*
 * Header view holder for a sale-page product screen. The constructor finds and tints its child
 * views and wires click handlers, initView attaches the image pager adapter once, and bind fills
 * the views from a ProductPlusActivity.PageDisplayData. bind lays out price, title, promotions,
 * service info, selling-start time, short description, shipping and SKU rows, template titles, pay
 * types and gifts, and hides sections whose data is empty. The image counter's opacity is driven
 * by FadeHandler messages sent from initView, show and hide. setAdapter hands the header view and
 * this holder to the recycler view's toolbar scroll listener.
 */
package app.ui;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torlanix.data.model.layout.LayoutTemplateData;
import com.torlanix.data.model.salepage.SKUData;
import com.torlanix.data.model.salepage.SalePage;
import com.torlanix.data.model.salepage.SalePageData;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class SalePageHeaderViewHolder extends BaseViewHolder3
    implements ProductPlusActivity.VisibilityCallback, android.view.View.OnCreateContextMenuListener
{
    // Message 0 fades the target out after a delay, message 1 shows it again.
    static final class FadeHandler extends Handler
    {

        /**
         * The running fade is kept so that each new message can cancel it before starting another
         * fade or resetting alpha.
         */
        private ObjectAnimator animator;
        /**
         * The constructor sets this before it sends the first message, and both message cases
         * dereference it.
         */
        TextView target;

        @Override
        public final void handleMessage(Message message)
        {
            super.handleMessage(message);
            switch (message.what)
            {
            case 0:
                // Cancelling first means repeated fade requests restart the delay instead of
                // stacking animators on one view.
                if (animator != null)
                {
                    animator.cancel();
                }
                // Alpha goes from 1 to 0 over 500 ms after a 3000 ms start delay, so the counter
                // stays fully visible for 3 s and is gone 3.5 s after the message.
                animator = ObjectAnimator.ofFloat(target, "alpha", new float[] {
                    1.0F, 0.0F
                });
                animator.setStartDelay(3000L);
                animator.setDuration(500L);
                animator.start();
                return;

            case 1:
                if (animator != null)
                {
                    animator.cancel();
                }
                // Cancelling alone would leave the view at whatever alpha the animation had
                // reached, so alpha is set back to 1 explicitly.
                target.setAlpha(1.0F);
                break;

            default:
                break;
            }
        }

        private FadeHandler()
        {
        }

        FadeHandler(byte byte0)
        {
            this();
        }
    }


    /**
     * A Handler made with the no-argument constructor binds to the Looper of the thread that
     * created this holder.
     */
    FadeHandler handler;
    TextView counterText;
    /**
     * The bound sale page's id, which ProductOpenListener opens.
     */
    int salePageId;
    private View contentView;
    private TextView serviceInfoText;
    private TextView sellingStartText;
    /**
     * These come from the latest bind's priceData. When priceData is null they keep their values
     * from the previous bind, and they are 0 before any bind.
     */
    private double suggestPrice;
    private TextView titleText;
    public CheckableView modeTabs;
    private LinearLayout shippingContainer;
    private LinearLayout templateContainer;
    private LinearLayout descriptionContainer;
    private GiftListLayout giftView;
    public ViewPager pager;
    /**
     * This is the detail type from the last bind, and bind also uses it as the id to check on
     * modeTabs.
     */
    int selectedIndex;
    private PayTypeView eCouponView;
    private TextView originalPriceText;
    private BannerViewFlipper promotionFlipper;
    private TextView priceText;
    private SideTextLayout tradeInfoView;
    private TextView descriptionTitle;
    private double price;

    public SalePageHeaderViewHolder(Context context, View view)
    {
        super(context, view);
        handler = new FadeHandler((byte)0);
        pager = (ViewPager)view.findViewById(2131690383);
        counterText = (TextView)view.findViewById(2131690384);
        originalPriceText = (TextView)view.findViewById(2131690389);
        priceText = (TextView)view.findViewById(2131690387);
        titleText = (TextView)view.findViewById(2131690386);
        serviceInfoText = (TextView)view.findViewById(2131690388);
        sellingStartText = (TextView)view.findViewById(2131690385);
        promotionFlipper = (BannerViewFlipper)view.findViewById(2131690396);
        ImageButton imagebutton = (ImageButton)view.findViewById(2131690391);
        tradeInfoView = (SideTextLayout)view.findViewById(2131690393);
        descriptionContainer = (LinearLayout)view.findViewById(2131690399);
        shippingContainer = (LinearLayout)view.findViewById(2131690376);
        modeTabs = (CheckableView)view.findViewById(2131690392);
        // The button is both the source of this holder's context menu and the target of a
        // ContextMenuClickListener for taps.
        imagebutton.setOnCreateContextMenuListener(this);
        imagebutton.setOnClickListener(new ContextMenuClickListener(this));
        eCouponView = (PayTypeView)view.findViewById(2131690400);
        eCouponView.setOnClickListener(new ProductOpenListener(this));
        // The target is set before any message is sent; message 1 starts the counter fully opaque.
        handler.target = counterText;
        handler.sendEmptyMessage(1);
        contentView = view.findViewById(2131690382);
        descriptionTitle = (TextView)view.findViewById(2131690398);
        templateContainer = (LinearLayout)view.findViewById(2131690397);
        giftView = (GiftListLayout)view.findViewById(2131690394);
        giftView.setOnGiftClickListener(new GiftListLayout.GiftClickHandler(this));
        // Draws the original price struck through. The tint calls below pass the same color value
        // for both color arguments.
        AppUiUtils.setStrikeThrough(originalPriceText);
        TintUtils.setTextColorTint(sellingStartText, -1, -1);
        TintUtils.setSolidBackground((View)sellingStartText, -26317);
        TintUtils.setTextColorTint(priceText, -26317, -26317);
        Drawable drawable = imagebutton.getDrawable();
        imagebutton.setImageDrawable(TintUtils.tintDrawable(drawable, -26317, -26317));
        TintUtils.setSolidBackground(promotionFlipper, -657931);
        ImageView imageview = (ImageView)view.findViewById(2131690395);
        TintUtils.applyBackgroundTint(imageview, -26317, -26317);
    }

    @Override
    public final void bind(Object item, int i)
    {
        // A null item leaves every view as the previous bind left it.
        if (item == null)
        {
            return;
        }
        // The item must be a PageDisplayData; any other type throws ClassCastException.
        ProductPlusActivity.PageDisplayData pagedisplaydata = (ProductPlusActivity.PageDisplayData)item;
        if (pagedisplaydata.priceData != null)
        {
            suggestPrice = pagedisplaydata.priceData.SuggestPrice;
            price = pagedisplaydata.priceData.Price;
        }
        SalePage salepage = pagedisplaydata.detailPage;
        salePageId = salepage.data.Id;
        selectedIndex = pagedisplaydata.detailType;
        int currentItem = pager.getCurrentItem();
        // Clamps the pager position to the last image index. With 3 images and current item 5, the
        // index is 2 and the counter reads "3/N". An empty image list gives index -1 and shows
        // "0/N".
        int index = currentItem >= salepage.data.ImageList.size() ? salepage.data.ImageList.size() - 1 : currentItem;
        // N is the adapter's count, so initView must have attached the adapter before bind runs,
        // or getAdapter returns null here.
        counterText.setText(index + 1 + "/" + pager.getAdapter().getCount());
        titleText.setText(StringUtils.nullToEmpty(salepage.data.Title));
        TextView textview = originalPriceText;
        double d = suggestPrice;
        textview.setText("\u539F\u50F9$" + StringUtils.formatNumber(d));
        priceText.setText("$" + StringUtils.formatNumber(price));
        // Equal suggested and sale prices hide the strike-through price; differing prices show it
        // again.
        if (suggestPrice == price)
        {
            originalPriceText.setVisibility(View.GONE);
        } else
        {
            originalPriceText.setVisibility(View.VISIBLE);
        }
        SalePageData salepagedata = salepage.data;
        // Promotions count only when the list is non-empty. E-coupons count only when the first
        // ECoupons entry has a non-empty ECouponList.
        boolean hasPromotions = salepagedata.Promotions != null && salepagedata.Promotions.size() > 0;
        boolean hasECoupons = salepagedata.ECoupons != null && salepagedata.ECoupons.size() > 0 && salepagedata.ECoupons.get(0).ECouponList != null && salepagedata.ECoupons.get(0).ECouponList.size() > 0;
        if (hasPromotions || hasECoupons)
        {
            // Coupons are built only while the flipper has no children, so a rebind keeps the
            // existing views and flipping state instead of adding duplicates.
            if (promotionFlipper.getChildCount() == 0)
            {
                // The holder's context must be a ProductPlusActivity for this cast.
                new CouponPromotionBinder().showSalePageCoupons(promotionFlipper, salepage.data, (ProductPlusActivity)context);
                promotionFlipper.setVisibility(View.VISIBLE);
                // Flipping starts only with at least two children; a single child has nothing to
                // flip to.
                if (!promotionFlipper.isFlipping() && promotionFlipper.getChildCount() > 1)
                {
                    promotionFlipper.startFlipping();
                }
            }
        } else
        {
            promotionFlipper.setVisibility(View.GONE);
        }
        // Only the first service-info entry is shown.
        if (salepage.data.ServiceInfoList != null && salepage.data.ServiceInfoList.size() > 0)
        {
            serviceInfoText.setText(salepage.data.ServiceInfoList.get(0));
            serviceInfoText.setVisibility(View.VISIBLE);
        }
        // StatusDef is compared with the enum constant's name, so a null StatusDef throws here.
        if (salepage.data.StatusDef.equals(SalePageStatus.NoStart.name()))
        {
            DateFormat dateformat = new SimpleDateFormat("yyyy/MM/dd HH:mm");
            // Pulls the millisecond count out of a "/Date(ms)/" string: "/Date(86400000)/" yields
            // group "86400000". The formatter uses the device's default time zone. If nothing
            // matches, the selling-start view is left as it was.
            Matcher matcher = Pattern.compile("/Date\\((\\d+)\\)").matcher(salepage.data.SellingStartDateTime);
            if (matcher.find())
            {
                String millis = matcher.group(1);
                sellingStartText.setText(context.getString(2131231294, dateformat.format(new Date(Long.parseLong(millis)))));
                // Unit 2 is TypedValue.COMPLEX_UNIT_SP, so this and the other setTextSize(2, 13F)
                // calls mean 13 sp.
                sellingStartText.setTextSize(2, 13F);
                sellingStartText.setVisibility(View.VISIBLE);
            }
        }
        // Resets the tab mode to 0, then checks the tab whose id equals the bound detail type.
        modeTabs.setMode(0);
        modeTabs.setCheckedWithId(pagedisplaydata.detailType, true);
        // Strips ul and li opening tags and splits on closing li. "<ul><li>A</li><li>B</li></ul>"
        // becomes ["A", "B"], because String.split drops trailing empty pieces. Text without li
        // tags becomes one line, and a null ShortDescription throws.
        String[] lines = salepage.data.ShortDescription.replace("<ul>", "").replace("</ul>", "").replace("<li>", "").split("</li>");
        // Clearing first makes a rebind replace the rows rather than append to them; the shipping
        // and template containers are cleared the same way below.
        descriptionContainer.removeAllViews();
        for (int j = 0; j < lines.length; j++)
        {
            // Empty inner pieces are skipped: "A</li></li>B" splits to ["A", "", "B"] and gives
            // two rows.
            if (lines[j].length() > 0)
            {
                View row = LayoutInflater.from(context).inflate(2130903351, null);
                TextView lineText = (TextView)row.findViewById(2131690367);
                lineText.setText(lines[j]);
                lineText.setTextColor(0xff333333);
                lineText.setTextSize(2, 13F);
                descriptionContainer.addView(row);
            }
        }

        // The description heading shows only when at least one row was added.
        if (descriptionContainer.getChildCount() > 0)
        {
            descriptionTitle.setVisibility(View.VISIBLE);
        } else
        {
            descriptionTitle.setVisibility(View.GONE);
        }
        shippingContainer.removeAllViews();
        // One params object (wrap_content both ways, 8 dp top margin) serves every shipping and
        // SKU row and their value views. 8 dp at density 2.0 rounds to 16 px.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -2);
        params.setMargins(0, Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8F, TorlanixApplication.getAppResources().getDisplayMetrics())), 0, 0);
        // A shipping row is considered only when MajorList is non-empty and the first major item's
        // ShippingTypeDef is not 1. Type 2 shows a date, 3 waiting days, 4 a fixed text and 5 a
        // date range; any other value adds no row.
        if (salepage.data.MajorList.size() > 0 && salepage.data.MajorList.get(0).ShippingTypeDef != 1)
        {
            // The row's label and value are prepared before the switch, but the row is attached
            // only in a matched case.
            View view = LayoutInflater.from(context).inflate(2130903245, null);
            TextView labelText = (TextView)view.findViewById(2131690114);
            labelText.setText("\u4EA4\u671F");
            labelText.setTextSize(2, 13F);
            labelText.setTextColor(0xff000000);
            AppUiUtils.setBold((TextView)view.findViewById(2131690114));
            TextView valueText = (TextView)view.findViewById(2131690115);
            valueText.setTextColor(0xff333333);
            valueText.setTextSize(2, 13F);
            valueText.setLayoutParams(params);
            switch (salepage.data.MajorList.get(0).ShippingTypeDef)
            {
            default:
                break;

            case 2:
                // ShippingDate is formatted with its own time zone through AppUiUtils.formatDate.
                valueText.setText(context.getString(2131231399, AppUiUtils.formatDate(salepage.data.MajorList.get(0).ShippingDate.getTime(), salepage.data.MajorList.get(0).ShippingDate.getTimezone())));
                // Adding at getChildCount appends; the container was just cleared, so this row
                // comes before any SKU rows.
                shippingContainer.addView(view, shippingContainer.getChildCount(), params);
                break;

            case 3:
                valueText.setText(context.getString(2131231400, salepage.data.MajorList.get(0).ShippingWaitingDays));
                shippingContainer.addView(view, shippingContainer.getChildCount(), params);
                break;

            case 4:
                valueText.setText("\u672C\u5546\u54C1\u70BA\u7279\u6B8A\u5546\u54C1\uFF0C\u4ED8\u6B3E\u5F8C\u5E97\u5BB6\u6703\u8207\u60A8\u7D04\u5B9A\u9001\u8CA8\u6642\u9593");
                shippingContainer.addView(view, shippingContainer.getChildCount(), params);
                break;

            case 5:
                valueText.setText(context.getString(2131231402, AppUiUtils.formatDate(salepage.data.MajorList.get(0).ShippingDate.getTime(), salepage.data.MajorList.get(0).ShippingDate.getTimezone()), AppUiUtils.formatDate(salepage.data.MajorList.get(0).ShippingEndDate.getTime(), salepage.data.MajorList.get(0).ShippingEndDate.getTimezone())));
                shippingContainer.addView(view, shippingContainer.getChildCount(), params);
                break;
            }
        }
        SideTextLayout sidetextlayout = tradeInfoView;
        SalePageData tradeData = salepage.data;
        // With neither the trades list nor the sold quantity enabled, only the divider shows.
        // Otherwise the left text, icon and right view show and the divider hides.
        if (!tradeData.IsShowTradesOrderList && !tradeData.IsShowSoldQty)
        {
            sidetextlayout.dividerView.setVisibility(View.VISIBLE);
            sidetextlayout.iconView.setVisibility(View.GONE);
            sidetextlayout.rightView.setVisibility(View.GONE);
        } else
        {
            sidetextlayout.leftTextView.setVisibility(View.VISIBLE);
            // Only an enabled trades list gives the left text the orange color and makes the row
            // clickable with a TradeInfoClickListener for this row and data.
            if (tradeData.IsShowTradesOrderList)
            {
                sidetextlayout.leftTextView.setTextColor(Color.parseColor("#ff9933"));
                sidetextlayout.setOnClickListener(new TradeInfoClickListener(sidetextlayout, tradeData));
            } else
            {
                sidetextlayout.leftTextView.setTextColor(Color.parseColor("#b2b2b2"));
            }
            sidetextlayout.dividerView.setVisibility(View.GONE);
            sidetextlayout.iconView.setVisibility(View.VISIBLE);
            sidetextlayout.rightView.setVisibility(View.VISIBLE);
        }
        // The trades-list label wins when both flags are set. Otherwise SoldQty fills the %1$s
        // slot, so 12 puts "12" into the text.
        if (tradeData.IsShowTradesOrderList)
        {
            sidetextlayout.getContext();
            sidetextlayout.setLeftText("\u8cfc\u8cb7\u540d\u55ae");
        } else if (tradeData.IsShowSoldQty)
        {
            sidetextlayout.getContext();
            sidetextlayout.setLeftText(String.format("\u5df2\u8ce3\u51fa:%1$s\u4ef6", Integer.valueOf(tradeData.SoldQty)));
        }
        // Adds one row per SKU of every major item, after any shipping row in the same container;
        // each SKUList must be non-null.
        if (salepage.data.HasSKU && salepage.data.MajorList.size() > 0)
        {
            for (int j = 0; j < salepage.data.MajorList.size(); j++)
            {
                ArrayList<SKUData> skuList = salepage.data.MajorList.get(j).SKUList;
                for (int l = 0; l < skuList.size(); l++)
                {
                    View row = LayoutInflater.from(context).inflate(2130903245, null);
                    TextView skuTitle = (TextView)row.findViewById(2131690114);
                    skuTitle.setText(skuList.get(l).Title);
                    skuTitle.setTextSize(2, 13F);
                    skuTitle.setTextColor(0xff000000);
                    AppUiUtils.setBold(skuTitle);
                    TextView skuValue = (TextView)row.findViewById(2131690115);
                    skuValue.setText(skuList.get(l).DisplayPropertyName);
                    skuValue.setTextColor(0xff333333);
                    skuValue.setTextSize(2, 13F);
                    skuValue.setLayoutParams(params);
                    shippingContainer.addView(row, params);
                }
            }
        }
        templateContainer.removeAllViews();
        // Only templates with a non-null Title get a row.
        if (pagedisplaydata.layoutTemplates != null && pagedisplaydata.layoutTemplates.size() > 0)
        {
            for (LayoutTemplateData layouttemplatedata : pagedisplaydata.layoutTemplates)
            {
                if (layouttemplatedata.Title != null)
                {
                    View view1 = LayoutInflater.from(context).inflate(2130903351, null);
                    ((TextView)view1.findViewById(2131690367)).setText(layouttemplatedata.Title);
                    templateContainer.addView(view1);
                }
            }
        }
        SalePageData payData = salepage.data;
        if (payData == null)
        {
            eCouponView.setVisibility(View.GONE);
        } else
        {
            eCouponView.setVisibility(View.VISIBLE);
            eCouponView.showPayTypes(payData);
        }
        // Gifts show only for a non-empty SalePageGiftList, and the early return skips the hide
        // below.
        if (pagedisplaydata.detailPage.data.SalePageGiftList != null && pagedisplaydata.detailPage.data.SalePageGiftList.size() > 0)
        {
            giftView.setupGiftView(pagedisplaydata.detailPage.data.SalePageGiftList, new GiftListLayout.GiftViewHolder(this));
            giftView.setVisibility(View.VISIBLE);
            return;
        }
        giftView.setVisibility(View.GONE);
    }

    /**
     * Inflates the menu resource into the context menu; the holder's context must be a
     * ProductPlusActivity.
     */
    @Override
    public final void onCreateContextMenu(ContextMenu contextmenu, View view, android.view.ContextMenu.ContextMenuInfo contextmenuinfo)
    {
        ((ProductPlusActivity)context).getMenuInflater().inflate(2131755019, contextmenu);
    }

    @Override
    public final BaseViewHolder3 initView(ViewGroup viewgroup, int i, Object obj)
    {
        // The extra object must be a SalePageAdapter.AdapterState; its pagerAdapter supplies the
        // images.
        SalePageAdapter.ImagePagerAdapter adapter = ((SalePageAdapter.AdapterState)obj).pagerAdapter;
        // The adapter is attached only while the pager has none, so later initView calls reuse it.
        // Old child views are cleared first, and message 0 then starts the counter's delayed fade.
        if (pager != null && pager.getAdapter() == null)
        {
            pager.removeAllViews();
            pager.setAdapter(adapter);
            pager.setOnPageChangeListener(new PageChangeListener(this));
            handler.sendEmptyMessage(0);
            adapter.notifyDataSetChanged();
        }
        return super.initView(viewgroup, i, obj);
    }

    @Override
    public final void setAdapter(ProductRecyclerView productrecyclerview)
    {
        // The recycler view's scroll listener must be a ProductPlusActivity.ToolbarScrollListener.
        // It receives contentView as its header view and this holder as pagerHolder.
        super.setAdapter(productrecyclerview);
        ((ProductPlusActivity.ToolbarScrollListener)productrecyclerview.scrollListener).headerView = contentView;
        ((ProductPlusActivity.ToolbarScrollListener)productrecyclerview.scrollListener).pagerHolder = this;
    }

    @Override
    public final void show()
    {
        // Restores the counter at once, even in the middle of a fade.
        handler.sendEmptyMessage(1);
    }

    @Override
    public final void hide()
    {
        // Each call restarts the delayed fade, so repeated calls push the fade 3 s past the latest
        // one.
        handler.sendEmptyMessage(0);
    }
}
