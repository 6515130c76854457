/*
 * Shows the user's favorite sale pages in a list, each row with an add-to-cart button and a remove
 * button. onResume requests the list and shows a loading bar. A type 802 result hides the bar,
 * switches the empty view, fills FavoriteAdapter and saves the entries through FavoriteStore. The
 * remove button opens a confirm dialog whose positive button sends a request through this
 * fragment; a successful type 803 result reloads the list and posts an EventBus event. The
 * fragment also serves as every row's AddToCartListener, showing a progress dialog while a cart
 * add runs.
 */
package app.ui;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.foxykeep.datadroid.requestmanager.Request;
import com.torlanix.data.model.trace.TraceSalePage;
import com.torlanix.data.model.trace.TraceSalePageList;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 在個人收藏清單內，將用戶收藏的商品獨立一個Layout擺放
 */
public class FavoriteFragment extends BaseListFragment
    implements AdapterView.OnItemClickListener, View.OnClickListener,
    AddToCartButton.AddToCartListener
{

  /**
   * Built in onCreate, so it outlives view recreation; setListAdapter attaches it again in
   * onActivityCreated.
   */
  private FavoriteAdapter adapter;
  /**
   * Recreated with each view; shown by onAddToCartStart and dismissed by onAddToCartFinish.
   */
  private ProgressDialog  progressDialog;

  /**
   * 列表載入中時顯示的 progressbar
   */
  private ProgressBar loadingBar;

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);

    // 建立收藏清單的Adapter
    adapter = new FavoriteAdapter(getActivity(), this, this);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState)
  {
    View view = inflater.inflate(R.layout.fragment_favorite, container, false);

    /**
     * 建立一個新的ProgressDialog
     */
    this.progressDialog = new ProgressDialog(getActivity());

    // Shown from onResume until the type 802 result arrives.
    this.loadingBar = (ProgressBar) view.findViewById(R.id.favorite_progressbar);

    return view;
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState)
  {
    super.onActivityCreated(savedInstanceState);

    /**
     * 將 Adapter質加入ListView之中，再透過ListFragment之中的getListView()拿來使用。
     */
    setListAdapter(adapter);

    // Each of these three checks skips its icon or text when there is no empty view.
    if (emptyView != null)
    {
      ImageView emptyIcon = (ImageView) emptyView.findViewById(R.id.icon);
      emptyIcon.setImageResource(R.drawable.empty_placeholder);
    }

    if (emptyView != null)
    {
      TextView header1 = (TextView) emptyView.findViewById(R.id.header1);

      header1.setText("您的收藏是空的？");

    }

    if (emptyView != null)
    {
      TextView header2 = (TextView) emptyView.findViewById(R.id.header2);

      header2.setText("在商品旁按下愛心\n就可加入收藏");

    }

    // 目前是設定List中的每個Item來觸發
    getListView().setOnItemClickListener(this);

    // 檢查是否在Tab下被顯示
    if (getParentFragment() == null)
    {
      // Set Actionbar Title
      if (isAdded())
      {
        // Only a fragment with no parent fragment sets the action bar title, and only while it is
        // attached.
        ActionBarController.setTitle(activity.getString(R.string.drawer_item_myfavorite),
            activity);
      }

      if (getArguments() != null)
      {
        // A false loadHomeBtn sets the same title again; true or a missing key leaves the title
        // set above.
        if (getArguments().containsKey("com.torlanix.extra.loadHomeBtn"))
        {
          boolean loadHomeBtn = getArguments().getBoolean("com.torlanix.extra.loadHomeBtn");

          if (!loadHomeBtn)
          {
            // Set Activity Title
            if (isAdded())
            {
              ActionBarController.setTitle(
                  activity.getString(R.string.drawer_item_myfavorite), activity);
            }
          }
        }
      }
    }
  }

  @Override
  public void onStart()
  {
    super.onStart();
    // Reported on each start, so a return to this screen counts as a new screen view.
    AnalyticsTracker.setScreenName2("我的收藏");
    AnalyticsTracker.sendScreenView();
  }

  @Override
  public void onResume()
  {
    // The list is reloaded on every resume, so changes made elsewhere appear on return; the
    // loading bar stays visible until the type 802 result hides it.
    super.onResume();
    // 要求目前使用者追蹤的商品
    onRequestReady(AppCheckHelper.createShopDetailRequest());

    // 在切換loading狀態時，切換progressbar的可見狀態
    this.loadingBar.setVisibility(View.VISIBLE);
  }

  @Override
  public void onPause()
  {
    super.onPause();
  }

  @Override
  public void onRequestFinished(Request request, Bundle requestData)
  {
    // Results for requests not sent through this fragment are ignored, and each handled request is
    // removed before its result is used.
    if (!pendingRequests.contains(request))
    {
      return;
    }

    pendingRequests.remove(request);
    switch (request.getRequestType())
    {
      case 802:

        // 收到回應時，將progressBar狀態切換為 GONE
        this.loadingBar.setVisibility(View.GONE);

        // 收藏清單回應之後，判斷清單是否為空，若是的話，則表示沒有收藏內容
        TraceSalePageList list = requestData
            .getParcelable("com.torlanix.extra.traceSalePageList");
        // A null list keeps the current rows and empty view. Otherwise 0 entries shows the empty
        // view, 3 entries hide it, and the rows are replaced.
        if (list != null)
        {
          emptyView.setVisibility(list.data.size() > 0 ? View.GONE : View.VISIBLE);
          adapter.setItem(list.data);
        }

        // 將收藏資料存到本地端
        if (list != null)
        {
          new FavoriteStore(getActivity()).saveFavorites(list.data);
        }

        break;

      case 803:

        // Type 803: a true flag reloads the list, shows the loading bar and posts a plain string
        // event on the default EventBus; false or a missing key does nothing, since
        // Bundle.getBoolean defaults to false.
        boolean isSuccess = requestData.getBoolean("com.torlanix.extra.traceSalePageDel");
        if (isSuccess)
        {
          onRequestReady(AppCheckHelper.createShopDetailRequest());
          this.loadingBar.setVisibility(View.VISIBLE);
          EventBus.getDefault().post("onTraceItemAddOrRemoveSuccess");
        }
        break;

      default:
        break;
    }

  }

  /**
   * id is the row's SalePageId from FavoriteAdapter.getItemId, cast to int and passed with -1 and
   * ShopType.Shop.
   */
  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    // 切換到shoplist
    CategoryTreeFragment.Router.openCategoryList(getActivity(), (int) id, -1,
        ShopType.Shop);
  }

  @Override
  public void onClick(View v)
  {
    /**
     * 取得ListView的每個item的tag，之後作為與後端交接的參數傳遞
     */
    final TraceSalePage page = (TraceSalePage) v.getTag();

    // Only the remove buttons use this listener; their tag, set in getView, supplies the title for
    // the prompt and the entry for the confirm action.
    switch (v.getId())
    {
      case R.id.remove_item:
        // 當使用者選擇刪除商品項目時，先跳出確認對話框
        new AlertDialog.Builder(getActivity())
            .setTitle(R.string.favorite_remove_from_favorite)
            .setMessage(getString(R.string.favorite_remove_prompt, page.Title))
            .setPositiveButton(R.string.dialog_remove_cart_positive,
                new AddToCartConfirmListener(this, page))
            .setNegativeButton(R.string.dialog_remove_cart_negative,
                new DismissClickListener(this)).show();
      default:
        break;
    }
  }

  @Override
  public final void onAddToCartStart()
  {
    // The isShowing check stops a second start from showing the dialog twice while it is already
    // up.
    if (this.progressDialog != null && !this.progressDialog.isShowing())
    {
      this.progressDialog.setTitle(R.string.add_to_cart_waiting_prompt);
      this.progressDialog.show();
    }
  }

  @Override
  public final void onAddToCartFinish()
  {
    // Does nothing when no dialog is showing.
    if (this.progressDialog != null && this.progressDialog.isShowing())
    {
      this.progressDialog.dismiss();
    }
  }

  /**
   * 建立一個繼承BaseAdapter 的 Adapter
   */
  static final class FavoriteAdapter extends BaseAdapter
  {
    private LayoutInflater inflater;
    /**
     * Raw list of TraceSalePage entries; each read casts.
     */
    ArrayList              items = new ArrayList();

    //點擊各別scar的刪除功能也會有reaction
    private FavoriteFragment clickListener;
    /**
     * The same fragment gets the remove-button clicks and the add-to-cart start and finish
     * callbacks.
     */
    private FavoriteFragment cartListener;

    public FavoriteAdapter(FragmentActivity activity, FavoriteFragment clickListener
        , FavoriteFragment cartListener)
    {

      this.inflater = LayoutInflater.from(activity);

      this.clickListener = clickListener;
      this.cartListener = cartListener;
    }

    /**
     * Replaces every row with the given entries; the list's elements are added to items, so later
     * changes to the passed list show only after the next call. data must not be null.
     */
    public final void setItem(List<TraceSalePage> data)
    {
      items.clear();
      items.addAll(data);
      notifyDataSetChanged();
    }

    @Override
    public final int getCount()
    {
      return items.size();
    }

    @Override
    public final Object getItem(int position)
    {
      return items.get(position);
    }

    @Override
    public final long getItemId(int position)
    {
      // The row id is the entry's SalePageId, which onItemClick receives.
      return ((TraceSalePage) items.get(position)).SalePageId;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent)
    {

      ViewHolder holder;

      // Setup that is the same for every entry runs once per inflated row: strike-through, hidden
      // labels, button colors, mode and listeners. Recycled rows keep it and only rebind data
      // below.
      if (convertView == null)
      {
        // 建立列表項目的layout
        convertView = inflater.inflate(R.layout.fragment_favorite_item,
            parent, false);

        holder = new ViewHolder();
        holder.shopName = (TextView) convertView.findViewById(R.id.store_name);
        holder.picture = (ImageView) convertView.findViewById(R.id.salepage_list_item_image);
        holder.title = (TextView) convertView.findViewById(R.id.salepage_list_item_title);
        holder.price = (TextView) convertView.findViewById(R.id.salepage_list_item_price);
        holder.originalPrice = (TextView) convertView.findViewById(R.id.item_price_originalPrice);
        holder.originalPrice.setPaintFlags(holder.originalPrice.getPaintFlags()
            | Paint.STRIKE_THRU_TEXT_FLAG);

        // hide views not used in the favorite list
        convertView.findViewById(R.id.prime_label).setVisibility(View.GONE);
        convertView.findViewById(R.id.cold_label).setVisibility(View.GONE);
        convertView.findViewById(R.id.monthly_best_label).setVisibility(View.GONE);
        convertView.findViewById(R.id.super_best_seller_label).setVisibility(View.GONE);
        convertView.findViewById(R.id.limited_qty_hint).setVisibility(View.GONE);

        holder.addToCartButton = (AddToCartButton) convertView.findViewById(R.id.add_to_cart);
        holder.addToCartButton.setTextColor(Color.WHITE);
        TintUtils.setRippleOrStateBackground(holder.addToCartButton);
        holder.addToCartButton.setMode(
            new AddToCartButton.AddToCartMode.FavoriteAddToCartMode());
        holder.addToCartButton.setonAddShoppingCartListener(cartListener);

        holder.removeButton = (Button) convertView.findViewById(R.id.remove_item);
        TintUtils.setRippleBackground(holder.removeButton);
        holder.removeButton.setOnClickListener(clickListener);

        convertView.setTag(holder);
      }
      else
      {
        holder = (ViewHolder) convertView.getTag();
      }

      // Bind data to UI
      TraceSalePage entry = (TraceSalePage) items.get(position);

      // Rebinding the id on every call makes a recycled button load the entry it now shows, since
      // FavoriteAddToCartMode loads by id.
      holder.addToCartButton.setSalePageId(entry.SalePageId);
      holder.shopName.setText(entry.ShopName);
      // The scheme is prepended to PicUrl as given.
      CouponImageLoader.getInstance(convertView.getContext())
          .display("http:" + entry.PicUrl, holder.picture);
      holder.title.setText(entry.Title);
      // Prices are formatted by StringUtils and shown after a dollar sign; the original price
      // keeps the strike-through set at inflate.
      holder.price.setText("$" + StringUtils.truncateToDigits(StringUtils.formatNumber(entry.Price)));
      holder.originalPrice.setText("$" + StringUtils.truncateToDigits(StringUtils.formatNumber(entry.SuggestPrice)));

      // The tags tie each button to its entry; onClick reads the remove button's tag.
      holder.addToCartButton.setTag(entry);
      holder.removeButton.setTag(entry);

      return convertView;
    }

    /**
     * Views looked up once per inflated row and kept in the row's tag.
     */
    static final class ViewHolder
    {
      TextView    shopName;
      Button      removeButton;
      ImageView   picture;
      TextView    title;
      TextView    price;
      TextView    originalPrice;
      AddToCartButton  addToCartButton;

    } // end Viewholder

  } // end adapter


} // end class
