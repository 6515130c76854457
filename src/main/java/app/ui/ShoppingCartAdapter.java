/*
 * Backs the shopping cart list with two kinds of rows: reach-qty promotion cards first, then
 * ordinary sale pages. setCartData splits the cart data between promotionHolder and salePages,
 * removing pages that belong to a promotion before sold-out pages are appended, then refreshes the
 * list. getCount, getItem, getItemId and getView each compare a position with the promotion count:
 * smaller positions are promotion rows, and the rest index salePages after subtracting that count.
 * getView shows one of two child views inside a shared recycled row layout.
 */
package app.ui;

import android.support.v4.app.FragmentActivity;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torlanix.R;
import com.torlanix.data.model.shoppingcart.ShoppingCartData;
import com.torlanix.data.model.shoppingcart.ShoppingCartReachQty;
import com.torlanix.data.model.shoppingcart.ShoppingCartSalePageV3;

import java.util.ArrayList;
import java.util.Iterator;

import org.apache.commons.collections.CollectionUtils;

public final class ShoppingCartAdapter extends BaseAdapter implements ShoppingCartItemView.SkuSelectedListener
{
  /**
   * Last cart passed to setCartData; the click listeners and getView's promotion card text read
   * it.
   */
  ShoppingCartData cartData;
  /**
   * Selection flags keyed by an int; a missing key reads as false.
   */
  SparseBooleanArray checkedStates;
  private int shopId;
  private LayoutInflater inflater;

  /**
   * 此list只记录非任选优惠(reachQty)商品，任选优惠商品由promotionHolder管理
   *
   * 先记录SalePageList中所有非任选优惠的商品，再加入SoldoutSalePageList的商品
   */
  ArrayList salePages;
  /**
   * If set before a row is inflated, it becomes that row item view's requestSender; rows inflated
   * earlier keep their old value.
   */
  ShoppingCartFragment listener;
  ReachQtyHolder promotionHolder;

  public ShoppingCartAdapter(FragmentActivity mContext)
  {
    salePages = new ArrayList();
    checkedStates = new SparseBooleanArray();
    inflater = LayoutInflater.from(mContext);
    promotionHolder = new ReachQtyHolder();
  }

  public final int getCount()
  {
    // Example: 2 promotions and 5 sale pages give 7 rows, and a null promotion list counts as
    // zero.
    return (promotionHolder.reachQtyPromotions == null ? 0 : promotionHolder.reachQtyPromotions.size())
        + salePages.size();
  }

  public final Object getItem(int position)
  {
    boolean rq = false;

    if (position < (promotionHolder.reachQtyPromotions == null ? 0 : promotionHolder.reachQtyPromotions.size()))
    {
      rq = true;
    }

    if (rq)
    {
      if (promotionHolder.reachQtyPromotions == null)
        return new ShoppingCartReachQty();
      return (ShoppingCartReachQty) promotionHolder.reachQtyPromotions.get(position);
    }
    // With 2 promotions, position 4 maps to salePages index 2.
    return salePages.get(position - (promotionHolder.reachQtyPromotions == null ? 0 : promotionHolder.reachQtyPromotions.size()));
  }

  public final long getItemId(int position)
  {
    boolean rq = false;

    if (position < (promotionHolder.reachQtyPromotions == null ? 0 : promotionHolder.reachQtyPromotions.size()))
    {
      rq = true;
    }

    // Every promotion row reports id 0; sale page rows report their SalePageId.
    if (rq)
      return 0;
    return ((ShoppingCartSalePageV3) salePages.get(position - (promotionHolder.reachQtyPromotions == null ? 0 : promotionHolder.reachQtyPromotions.size()))).SalePageId;
  }

  public final View getView(int position, View convertView, ViewGroup parent)
  {
    ViewHolder holder;
    // The holder is built once per inflated row and stored as its tag, so recycled rows skip
    // findViewById.
    if (convertView == null)
    {
      holder = new ViewHolder();
      convertView = inflater.inflate(R.layout.fragment_shopping_cart_item, parent, false);
      holder.cartItemView = ((ShoppingCartItemView)convertView.findViewById(R.id.shopping_cart_item_view));
      holder.promotionView = ((PromotionSummaryView)convertView.findViewById(R.id.promotion_summary_view));
      convertView.setTag(holder);
      holder.cartItemView.listener = this;
      if (listener != null)
        holder.cartItemView.requestSender = listener;
    }
    else
    {
      holder = (ViewHolder)convertView.getTag();
    }

    boolean reachQty = false;

    if (position < (promotionHolder.reachQtyPromotions == null ? 0 : promotionHolder.reachQtyPromotions.size()))
    {
      reachQty = true;
    }

    if (reachQty)
    {
      // Both child views get their visibility set on every bind because a recycled row may last
      // have shown the other kind.
      holder.promotionView.setVisibility(View.VISIBLE);
      holder.cartItemView.setVisibility(View.GONE);
      // Listeners are recreated on each bind so the captured position matches the row now shown.
      holder.promotionView.setonModifyClickListener(new ModifyClickListener(this, position));
      holder.promotionView.setOnClickListener(new ItemClickListener(this, position));

      // 填入任选优惠卡片的内容
      PromotionSummaryView summaryView = holder.promotionView;
      ShoppingCartData data = cartData;
      // The card text reads cartData.ReachQtyPromotionList directly by row position rather than
      // promotionHolder's copy.
      int promotionId = data.ReachQtyPromotionList.get(position).getPromotionId();
      summaryView.titleView.setText(summaryView.formatter.format(data, promotionId));
      TextView qtyView = summaryView.detailView1;
      int totalQty = data.ReachQtyPromotionList.get(position).getTotalQty();
      StringBuilder builder = new StringBuilder();
      summaryView.getContext();
      String selectedText = builder.append("\u5df2\u9078\u8cfc\n").toString();
      PlainText textPart = new PlainText(selectedText);
      SizedText styledPart = new SizedText(textPart, 13);
      String qtyText = String.valueOf(totalQty) + "\u4ef6";
      qtyView.setText(new SuffixText(qtyText, styledPart).getText());
      TextView labelView = summaryView.detailView2;
      summaryView.getContext();
      labelView.setText("\u4efb\u9078\u512a\u60e0\u7d44\u5408");
      TextView paymentView = summaryView.detailView3;
      paymentView.setText("$" + StringUtils.formatNumber(data.ReachQtyPromotionList.get(position).getTotalPayment()));
      // The badge background and text switch on isIsReachQty.
      if (data.ReachQtyPromotionList.get(position).isIsReachQty())
      {
        summaryView.detailView4.setBackgroundResource(2130838072);
        TextView statusView = summaryView.detailView4;
        summaryView.getContext();
        statusView.setText("\u4efb\u9078\u512a\u60e0");
      }
      else
      {
        summaryView.detailView4.setBackgroundResource(2130838073);
        TextView statusView = summaryView.detailView4;
        summaryView.getContext();
        statusView.setText("\u672a\u9054\u4efb\u9078\u512a\u60e0");
      }
    }
    else
    {
      holder.promotionView.setVisibility(View.GONE);
      holder.cartItemView.setVisibility(View.VISIBLE);

      ShoppingCartSalePageV3 cartSalePage = (ShoppingCartSalePageV3) salePages.get(position - (promotionHolder.reachQtyPromotions == null ? 0 : promotionHolder.reachQtyPromotions.size()));
      // The checked flag is looked up in checkedStates by the page's SaleProductSKUId.
      holder.cartItemView.bind(shopId, cartSalePage, checkedStates.get(cartSalePage.SaleProductSKUId));
    }

    return convertView;
  }

  @Override
  public final void onSkuSelected(int position)
  {
    // Flips the flag stored under the given value: absent or false becomes true, true becomes
    // false.
    int index = position;
    boolean checked = checkedStates.get(index);
    checkedStates.put(index, !checked);
  }

  public final void setCartData(ShoppingCartData data)
  {
    this.cartData = data;
    // cartData must be set before removeReachQtySalePages runs, because the selection there reads
    // cartData.SalePageList.
    this.shopId = data.ShopId;
    // Clearing first keeps a repeated call from stacking pages from the previous cart.
    salePages.clear();

    // 任选优惠项目要显示在购物车商品项目上方，所以将它另外独立出来
    promotionHolder.reachQtyPromotions = new ArrayList();
    // A fresh list on each call, left empty when the data has no promotions, so getCount counts
    // zero promotion rows and getSalePageIds can iterate it.
    if (data.ReachQtyPromotionList != null)
    {
      promotionHolder.reachQtyPromotions.addAll(data.ReachQtyPromotionList);
    }

    // 将所有ShoppingCartSalePageV3对象存入salePages这个ArrayList中
    salePages.addAll(data.SalePageList);

    // 属于任选优惠的salePage, 要将它从salePages这个list中移除
    removeReachQtySalePages();


    // Sold-out pages are appended after the removal step, so they stay even if a promotion lists
    // their id, and they always follow the ordinary pages.
    salePages.addAll(data.SoldoutSalePageList);
    notifyDataSetChanged();
  }

  /**
   * 此method专责将属于任选优惠的商品从salePages这个list中移除
   */
  @SuppressWarnings("unchecked")
  private void removeReachQtySalePages()
  {
    ArrayList<ShoppingCartSalePageV3> promotionSalePages =
        (ArrayList<ShoppingCartSalePageV3>) CollectionUtils.select(cartData.SalePageList, new SalePageInPromotionPredicate(this));

    for (ShoppingCartSalePageV3 salePage : promotionSalePages)
    {
      // ArrayList.remove(Object) drops only the first element equal to the match by equals().
      salePages.remove(salePage);
    }
  }

  /**
   * Holds the promotion list shown above the sale pages and flattens the sale page ids they cover.
   */
  public static final class ReachQtyHolder
  {
    ArrayList reachQtyPromotions;

    public final ArrayList getSalePageIds()
    {
      ArrayList<Integer> ids = new ArrayList<Integer>();
      // reachQtyPromotions must be non-null here, which setCartData ensures.
      for (Iterator iterator = reachQtyPromotions.iterator(); iterator.hasNext();)
      {
        ShoppingCartReachQty reachQty = (ShoppingCartReachQty)iterator.next();
        int[] salePageLists = reachQty.getSalePageIdLists();
        int length = salePageLists.length;
        // Ids from all promotions are concatenated in order with duplicates kept, so [1, 2] and
        // [2, 5] give [1, 2, 2, 5].
        for (int k = 0; k < length; ++k)
        {
          int salePageId = salePageLists[k];
          ids.add(salePageId);
        }
      }
      return ids;
    }
  }

  /**
   * Caches the two child views found in an inflated row.
   */
  static final class ViewHolder
  {
    ShoppingCartItemView cartItemView;
    PromotionSummaryView promotionView;
  }
}
