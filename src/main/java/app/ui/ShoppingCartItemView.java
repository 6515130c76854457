/*
 * Shows one shopping cart line and turns clicks on it into requests sent to a RequestCallback.
 * bind fills the views from a ShoppingCartSalePageV3 and a shop id, and chooses between the normal
 * panel and the quantity panel. onClick toggles those panels, changes the item's Qty within
 * 1..QtyLimit and sends an update, asks for confirmation before removal, or sends a
 * move-to-favorites request. The request builders read the item and shopId stored by the last
 * bind. So onFinishInflate must run before bind, and bind before any click.
 */
package app.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.app.AlertDialog;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.foxykeep.datadroid.requestmanager.Request;
import com.torlanix.data.model.apirequest.SalePageItemValues;
import com.torlanix.data.model.apirequest.ShoppingCartUpdateQtyValue;
import com.torlanix.data.model.shoppingcart.ShoppingCartSalePageV3;
import com.torlanix.data.model.shoppingcart.ShoppingCartTag;

public class ShoppingCartItemView extends LinearLayout implements View.OnClickListener
{
    /**
     * This is set from outside the class. When it is null, quantity, favorite and confirmed-remove
     * clicks send nothing.
     */
    RequestCallback requestSender;
    /**
     * Receives the item's SaleProductSKUId whenever the quantity panel is opened or closed; it may
     * be null.
     */
    SkuSelectedListener listener;
    private Button editButton;
    private ViewGroup normalPanel, qtyPanel;
    private Button cancelButton, qtyDecreaseButton, qtyIncreaseButton;
    private TextView qtyView;
    private TextView skuView;
    private TextView titleView;
    private TextView priceView;
    private MaskImageView itemImageView;
    private TextView soldOutView;
    private LinearLayout tagContainer;
    private GiftListView giftView;
    /**
     * The bound item, held by reference. onClick changes its Qty in place, so the caller's object
     * also sees the new quantity.
     */
    private ShoppingCartSalePageV3 item;
    private int shopId;

    public ShoppingCartItemView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public ShoppingCartItemView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    /**
     * Looks up the child views once inflation finishes. It makes this view the click listener for
     * the edit, cancel, quantity, delete and favorite buttons.
     */
    @Override
    protected void onFinishInflate()
    {
        super.onFinishInflate();
        this.itemImageView = (MaskImageView) this.findViewById(R.id.cart_item_image);
        this.titleView = (TextView) this.findViewById(android.support.design.R.id.title);
        this.skuView = (TextView) this.findViewById(R.id.cart_item_sku);
        this.skuView.setTextColor(-5066062);
        this.priceView = (TextView) this.findViewById(R.id.cart_item_price);
        this.priceView.setTextColor(-26317);
        this.tagContainer = (LinearLayout) this.findViewById(R.id.cart_item_tag_container);
        this.soldOutView = (TextView) this.findViewById(R.id.sold_out);
        this.normalPanel = (ViewGroup) this.findViewById(R.id.cart_item_panel_normal);
        this.editButton = (Button) this.findViewById(R.id.cart_item_edit);
        TintUtils.setRippleBackground(this.editButton);
        this.editButton.setOnClickListener(this);

        this.qtyPanel = (ViewGroup) this.findViewById(R.id.cart_item_panel_qty);
        // The quantity controls are looked up inside qtyPanel rather than in the whole view.
        this.cancelButton = (Button) this.qtyPanel.findViewById(R.id.cart_item_cancel);
        TintUtils.setRippleBackground(this.cancelButton);
        this.cancelButton.setOnClickListener(this);
        this.qtyDecreaseButton = (Button) this.qtyPanel.findViewById(R.id.cart_item_qty_decrease);
        TintUtils.setRippleBackground(this.qtyDecreaseButton);
        this.qtyDecreaseButton.setOnClickListener(this);
        this.qtyView = (TextView) this.qtyPanel.findViewById(R.id.cart_item_qty);
        this.qtyIncreaseButton = (Button) this.qtyPanel.findViewById(R.id.cart_item_qty_increase);
        TintUtils.setRippleBackground(this.qtyIncreaseButton);
        this.qtyIncreaseButton.setOnClickListener(this);
        this.giftView = (GiftListView) this.findViewById(R.id.rl_cart_item_gift);

        // The delete and favorite buttons are not kept in fields; onClick tells them apart by
        // resource id.
        Button deleteButton = (Button) this.findViewById(R.id.cart_item_delete);
        deleteButton.setOnClickListener(this);
        TintUtils.setRippleBackground(deleteButton);
        Button favoriteButton = (Button) this.findViewById(R.id.cart_item_favorite);
        favoriteButton.setOnClickListener(this);
        TintUtils.setRippleBackground(favoriteButton);
    }

    final void bind(int shopId, ShoppingCartSalePageV3 item, boolean editMode)
    {
        this.shopId = shopId;
        this.item = item;

        // Shows the default image until the loader replaces it, so a picture from an earlier bind
        // does not linger.
        this.itemImageView.imageView.setImageResource(R.drawable.default_img);
        CouponImageLoader imageLoader = CouponImageLoader.getInstance(this.getContext());
        // Prepends the http: scheme, which turns a scheme-relative PicUrl into a full URL.
        imageLoader.display("http:" + this.item.PicUrl, this.itemImageView.imageView);
        this.titleView.setText(this.item.Title);
        this.skuView.setText(this.item.SKUPropertyDisplay);
        this.priceView.setText(StringUtils.CURRENCY_SYMBOL + StringUtils.formatNumber(this.item.Price));

        // Clears tags added by any earlier bind before adding this item's tags.
        this.tagContainer.removeAllViews();
        final int size = this.item.TagsV2.size();
        for (int i = 0; i < size; ++i)
        {
            ShoppingCartTag tag = this.item.TagsV2.get(i);

            LayoutInflater inflater = LayoutInflater.from(this.getContext());
            // The tag view is inflated without a parent, so it gets no layout params from its
            // layout file; new wrap-content params with margins are set below.
            TextView tagView = (TextView) inflater.inflate(R.layout.layout_tag_name, null);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Sets top and right margins of 8dp, converted to pixels and rounded. At a density of
            // 1.5, that is 12 pixels each.
            params.setMargins(0,
                    Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8.0f, TorlanixApplication.getAppResources().getDisplayMetrics())),
                    Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8.0f, TorlanixApplication.getAppResources().getDisplayMetrics())),
                    0);
            tagView.setLayoutParams(params);

            // StoreDelivery, Freezer, Refrigerator and SalePageGift tags all show in their own
            // color. Promotion tags are handled in the else branch, and any other TypeDef adds no
            // view.
            boolean shouldAdd = false;
            if (SalePageTagType.StoreDelivery.name().equals(tag.TypeDef))
            {
                shouldAdd = true;
            }
            else if (SalePageTagType.Freezer.name().equals(tag.TypeDef))
            {
                shouldAdd = true;
            }
            else if (SalePageTagType.Refrigerator.name().equals(tag.TypeDef))
            {
                shouldAdd = true;
            }
            else if (SalePageTagType.SalePageGift.name().equals(tag.TypeDef))
            {
                shouldAdd = true;
            }
            if (shouldAdd)
            {
                tagView.setText(tag.TypeDefDesc);
                GradientDrawable shape = (GradientDrawable) tagView.getBackground();
                // Color.parseColor throws IllegalArgumentException for a string it cannot parse,
                // so tag.Color must hold a valid color string.
                shape.setColor(Color.parseColor(tag.Color));
                this.tagContainer.addView(tagView);
            }
            else if (SalePageTagType.Promotion.name().equals(tag.TypeDef))
            {
                // A promotion tag whose condition is not met is disabled and drawn grey instead of
                // in its own color.
                tagView.setEnabled(tag.IsMatchCondition);
                tagView.setText(tag.TypeDefDesc);
                GradientDrawable shape = (GradientDrawable) tagView.getBackground();
                String color = tag.IsMatchCondition ? tag.Color : "#dbdbdb";
                shape.setColor(Color.parseColor(color));
                this.tagContainer.addView(tagView);
            }
        }
        // The gift list is shown only when it is non-null and non-empty.
        if (!(this.item.SalePageGiftList != null && !this.item.SalePageGiftList.isEmpty()))
        {
            this.giftView.setVisibility(GONE);
        }
        else
        {
            this.giftView.setVisibility(VISIBLE);
            this.giftView.setupGiftView(this.item.SalePageGiftList);
        }
        // This check runs after the gift branch, so a sold-out item (Qty 0) hides its gifts even
        // when it has some.
        if (this.item.Qty == 0)
        {
            this.soldOutView.setVisibility(VISIBLE);
            this.skuView.setVisibility(INVISIBLE);
            this.editButton.setEnabled(false);
            this.tagContainer.setVisibility(GONE);
            this.giftView.setVisibility(GONE);
            this.itemImageView.setMaskVisibility(VISIBLE);
        }
        else
        {
            this.soldOutView.setVisibility(GONE);
            this.skuView.setVisibility(VISIBLE);
            this.editButton.setEnabled(true);
            this.tagContainer.setVisibility(VISIBLE);
            this.itemImageView.setMaskVisibility(GONE);
        }
        String quantityString = "數量: " + this.item.Qty;
        this.editButton.setText(quantityString);
        this.qtyView.setText(quantityString);
        this.normalPanel.setVisibility(editMode ? GONE : VISIBLE);
        this.qtyPanel.setVisibility(editMode ? VISIBLE : GONE);
        // With Qty 1 the decrease button is disabled, and with Qty equal to QtyLimit the increase
        // button is disabled; onClick clamps the value as well.
        this.qtyDecreaseButton.setEnabled(this.item.Qty != 1);
        this.qtyIncreaseButton.setEnabled(this.item.Qty != this.item.QtyLimit);
    }

    @Override
    public void onClick(View view)
    {
        // Edit and cancel are matched against their fields' ids; the other buttons are matched
        // against layout ids.
        if (view.getId() == this.editButton.getId())
        {
            this.normalPanel.setVisibility(GONE);
            this.qtyPanel.setVisibility(VISIBLE);
            if (this.listener != null)
            {
                this.listener.onSkuSelected(this.item.SaleProductSKUId);
            }
        }
        else if (view.getId() == this.cancelButton.getId())
        {
            this.qtyPanel.setVisibility(GONE);
            this.normalPanel.setVisibility(VISIBLE);
            if (this.listener != null)
            {
                this.listener.onSkuSelected(this.item.SaleProductSKUId);
            }
        }
        else if (view.getId() == R.id.cart_item_qty_decrease)
        {
            // Qty is changed before the check. For example, Qty 1 becomes 0, is set back to 1, and
            // nothing is sent.
            --this.item.Qty;
            if (this.item.Qty <= 0)
            {
                this.item.Qty = 1;
                return;
            }
            if (this.requestSender != null)
            {
                ShoppingCartUpdateQtyValue qtyValue = this.buildQtyUpdate();
                // The request carries the new Qty. The quantity labels change only when bind runs
                // again.
                this.requestSender.onRequestReady(AppCheckHelper.createCartUpdateQtyRequest(qtyValue));
                return;
            }
        }
        else if (view.getId() == R.id.cart_item_qty_increase)
        {
            ++this.item.Qty;
            // For example, with QtyLimit 5, Qty 5 becomes 6, is set back to 5, and nothing is
            // sent.
            if (this.item.Qty > this.item.QtyLimit)
            {
                this.item.Qty = this.item.QtyLimit;
                return;
            }
            if (this.requestSender != null)
            {
                ShoppingCartUpdateQtyValue qtyValue = this.buildQtyUpdate();
                this.requestSender.onRequestReady(AppCheckHelper.createCartUpdateQtyRequest(qtyValue));
                return;
            }
        }
        else if (view.getId() == R.id.cart_item_delete)
        {
            AnalyticsTracker.sendEvent("ui_action", "cart_remove", "刪除");

            AlertDialog.Builder dialog = new AlertDialog.Builder(view.getContext());
            dialog.setTitle(R.string.shopping_cart_msg_confirm_to_remove_title);
            dialog.setMessage(R.string.shopping_cart_msg_confirm_to_remove_content);
            // Removal happens only on OK, through CartRemoveConfirmListener. The null cancel
            // listener just closes the dialog.
            dialog.setPositiveButton(R.string.ok, new CartRemoveConfirmListener(this));
            dialog.setNegativeButton(R.string.cancel, null);
            dialog.show();
            return;
        }
        else if (view.getId() == R.id.cart_item_favorite)
        {
            AnalyticsTracker.sendEvent("ui_action", "cart_remove", "移入收藏");
            if (this.requestSender != null)
            {
                SalePageItemValues values = this.buildFavoriteValues();
                RequestCallback sender = this.requestSender;
                // Moving an item to favorites sends a type-800 request at once, with no dialog. It
                // is built from the same values as a removal.
                Request request = new Request(800);
                request.setMemoryCacheEnabled(true);
                request.put("com.torlanix.extra.salePageItem", values);
                sender.onRequestReady(request);
            }
        }
    }

    /**
     * Copies the item's ids, its group sequence, shopId and the current Qty. onClick therefore
     * calls it only after changing Qty.
     */
    private ShoppingCartUpdateQtyValue buildQtyUpdate()
    {
        ShoppingCartUpdateQtyValue qtyValue = new ShoppingCartUpdateQtyValue();
        qtyValue.SalePageId = this.item.SalePageId;
        qtyValue.ShopId = shopId;
        qtyValue.SaleProductSKUId = this.item.SaleProductSKUId;
        qtyValue.SalePageGroupSeq = this.item.SalePageGroupSeq;
        qtyValue.Qty = this.item.Qty;
        return qtyValue;
    }

    /**
     * Puts the ids in as strings and the whole item as theSalePage. It is package-private so that
     * CartRemoveConfirmListener can build its request from it.
     */
    final SalePageItemValues buildFavoriteValues()
    {
        SalePageItemValues values = new SalePageItemValues();
        values.shopId = String.valueOf(this.shopId);
        values.salePageId = String.valueOf(this.item.SalePageId);
        values.theSalePage = this.item;
        return values;
    }

    /**
     * Receives the SKU id of the item whose quantity panel was opened or closed.
     */
    interface SkuSelectedListener
    {
        void onSkuSelected(int skuId);
    }
}
