/*
 * Shows a promotion's detail as a two-column grid. On resume with an empty adapter it requests
 * type 1002 for the promotion id from its arguments; the reply's PromotionDetail sets the title
 * and, from its condition and discount types, the rows: a rule or free gift header followed by
 * category, target sale page or free gift items, with some lists left out when opened from the
 * shopping cart. A span size lookup lets each row choose how many columns it fills. A shopping
 * cart refresh event marks the screen stale, and isAvailable reports that as activity result 2001
 * or 2002.
 */
package app.ui;

import de.greenrobot.event.EventBus;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import com.foxykeep.datadroid.requestmanager.Request;
import com.torlanix.data.model.promotion.PromotionDetail;
import com.torlanix.event.ShoppingCartRefreshEvent;

import java.util.ArrayList;

public class PromotionDetailFragment extends BaseRequestFragment2 implements Availability {
    private ItemListener adapter;
    boolean fromShoppingCart;
    private RecyclerView recyclerView;
    boolean shouldRefresh = false;
    private PromotionDetail promotionDetail;

    /**
     * Returns only the argument Bundle, not a fragment; onCreate and onResume read both keys back
     * from it.
     */
    public static Bundle newInstance(int promotionId, boolean fromShoppingCart) {
        Bundle args = new Bundle();
        args.putInt("promotionId", promotionId);
        args.putBoolean("fromshoppingcart", fromShoppingCart);
        return args;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.fromShoppingCart = this.getArguments().getBoolean("fromshoppingcart", false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_promotion_detail, container, false);
        this.recyclerView = (RecyclerView) view.findViewById(R.id.promotion_detail_recycler_view);
        this.recyclerView.setOnScrollListener(new ForwardingScrollListener());
        // This first layout manager is replaced in onRequestFinished by one that carries the span
        // size lookup.
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        this.recyclerView.setLayoutManager(gridLayoutManager);
        // On first creation promotionDetail is still null, so the adapter starts empty; it is
        // attached to the RecyclerView only after the reply arrives.
        adapter = new ItemListener(promotionDetail, fromShoppingCart);
        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater);
        if (this.fromShoppingCart) {
            this.menuHelper.updateCartBadge();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
        if (this.fromShoppingCart) {
            // The screen name tells the cart-opened view from the normal one before each screen
            // view hit; onStop clears it.
            AnalyticsTracker.setScreenName2("購物車內折扣資訊頁");
            AnalyticsTracker.sendScreenView();
        } else {
            AnalyticsTracker.setScreenName2("折扣資訊頁");
            AnalyticsTracker.sendScreenView();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The request is sent only while the adapter has no items, so returning to an already
        // filled screen does not fetch again.
        if (adapter.getItemCount() == 0) {
            int promotionId = getArguments().getInt("promotionId");
            AppSettings debugSettings = AppSettings.getInstance();
            FragmentActivity fragmentActivity = getActivity();
            String message = this.getString(R.string.demo_build_prefix) + Integer.toString(promotionId);
            // When debugEnabled is set, the id is also shown in a dialog after the
            // demo_build_prefix text.
            if (debugSettings.debugEnabled) {
                AppUiUtils.showDialog((Context) fragmentActivity, message, "");
            }
            // The id goes as a string under the promotionId extra; type 1002 is what
            // onRequestFinished matches.
            Request servRequest = new Request(1002);
            servRequest.put("com.torlanix.extra.promotionId", Integer.toString(promotionId));
            servRequest.setMemoryCacheEnabled(true);
            this.onRequestReady(servRequest);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onStop() {
        super.onStop();
        AnalyticsTracker.setScreenName2(null);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRequestFinished(Request request, Bundle resultData) {
        // Only tracked requests are handled, and removing the request first makes a repeated
        // callback a no-op.
        if (pendingRequests.contains(request)) {
            pendingRequests.remove(request);
            switch (request.getRequestType()) {
                case 1002:
                    this.promotionDetail = resultData.getParcelable("com.torlanix.extra.promotionDetail");
                    // A null detail leaves the adapter empty, so the next onResume sends the
                    // request again.
                    if (this.promotionDetail != null) {
                        String title = PromotionUtils.getPromotionTitle(this.promotionDetail.PromotionDetail.PromotionConditionType, this.promotionDetail.PromotionDetail.PromotionConditionDiscountType);
                        if (isAdded()) {
                            ActionBarController.setTitle(title, this.activity);
                        }
                        ItemListener itemListener = this.adapter;
                        PromotionDetail detail = this.promotionDetail;
                        itemListener.promotionDetail = detail;
                        // A new list replaces the adapter's items on every reply, so a second
                        // reply does not append to old rows.
                        ArrayList items = new ArrayList();
                        itemListener.items = items;
                        String conditionType = itemListener.promotionDetail.PromotionDetail.PromotionConditionType;
                        String discountType = itemListener.promotionDetail.PromotionDetail.PromotionConditionDiscountType;
                        // TotalPrice or TotalQty with DiscountPrice or DiscountRate give a rule
                        // row, plus category rows outside the cart; a pair matching none of the
                        // three branches leaves the list empty.
                        boolean isTotalPriceDiscount = "TotalPrice".equals(conditionType) && (("DiscountPrice".equals(discountType) || "DiscountRate".equals(discountType)));
                        if (isTotalPriceDiscount || ("TotalQty".equals(itemListener.promotionDetail.PromotionDetail.PromotionConditionType) && (("DiscountPrice".equals(itemListener.promotionDetail.PromotionDetail.PromotionConditionDiscountType) || "DiscountRate".equals(itemListener.promotionDetail.PromotionDetail.PromotionConditionDiscountType))))) {
                            itemListener.items.add(new PromotionItem.PromotionRuleItem());
                            if (!itemListener.fromShoppingCart) {
                                itemListener.items.addAll(ItemListener.createCategoryItems(itemListener.promotionDetail.ShopCategorySalePageList));
                            }
                        } else if ("ReachQty".equals(itemListener.promotionDetail.PromotionDetail.PromotionConditionType) && "FixedPrice".equals(itemListener.promotionDetail.PromotionDetail.PromotionConditionDiscountType)) {
                            itemListener.items.add(new PromotionItem.PromotionRuleItem());
                            if (!itemListener.fromShoppingCart) {
                                itemListener.items.addAll(ItemListener.createItems(itemListener.promotionDetail.TargetSalePageList));
                            }
                        } else if ("TotalPrice".equals(itemListener.promotionDetail.PromotionDetail.PromotionConditionType) && "FreeGift".equals(itemListener.promotionDetail.PromotionDetail.PromotionConditionDiscountType)) {
                            itemListener.items.add(new PromotionItem.FreeGiftItem());
                            if (itemListener.fromShoppingCart) {
                                itemListener.items.addAll(itemListener.createFreeGiftItems(itemListener.promotionDetail.TargetSalePageList));
                            } else {
                                itemListener.items.addAll(itemListener.createFreeGiftItems(itemListener.promotionDetail.TargetSalePageList));
                                itemListener.items.addAll(ItemListener.createCategoryItems(itemListener.promotionDetail.ShopCategorySalePageList));
                            }
                        }
                        itemListener.notifyDataSetChanged();
                        // Each reply builds a new lookup and layout manager, so cached span
                        // indexes never outlive the item list they were computed from.
                        PromotionSpanSizeLookup spanSizeLookup = new PromotionSpanSizeLookup(this.adapter);
                        spanSizeLookup.setSpanIndexCacheEnabled(true);
                        GridLayoutManager gridLayoutManager = new GridLayoutManager(this.getActivity(), 2);
                        gridLayoutManager.setSpanSizeLookup(spanSizeLookup);
                        this.recyclerView.setLayoutManager(gridLayoutManager);
                        this.recyclerView.setAdapter(this.adapter);
                        this.adapter.listener = new ItemListener.FragmentHolder(this);
                        return;
                    }
                    return;
                default:
                    return;
            }
        }
    }

    /**
     * Only sets a flag; nothing reloads here, and the flag reaches the caller through isAvailable.
     */
    public void onEventMainThread(ShoppingCartRefreshEvent shoppingCartRefreshEvent) {
        this.shouldRefresh = true;
    }

    @Override
    public final boolean isAvailable() {
        // Opened from the cart, it sets result 2001 if a cart refresh event arrived while this
        // instance was started and 2002 otherwise; it always returns false.
        if (this.fromShoppingCart) {
            if (this.shouldRefresh) {
                this.getActivity().setResult(2001);
            } else {
                this.getActivity().setResult(2002);
            }
        }
        return false;
    }

    /**
     * Gives each position the span size its item reports, so in this two-column grid an item
     * reporting 2 fills the row and one reporting 1 takes half; with no adapter every item takes
     * one column.
     */
    final class PromotionSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
        private ItemListener adapter = null;
        private PromotionDetailFragment outer;

        public PromotionSpanSizeLookup(ItemListener adapter) {
            super();
            this.outer = PromotionDetailFragment.this;
            this.adapter = adapter;
        }

        @Override
        public final int getSpanSize(int position) {
            if (this.adapter == null) {
                return 1;
            }
            return this.adapter.items.get(position).getSpanSize();
        }
    }
}
