/*
 * Button that adds one sale page to the shopping cart after checking its sale status. In a loading
 * mode, a click requests the page by salePageId (request type 500), then its real-time data (type
 * 510), and copies the fresh StatusDef into it. Other modes act on the page given through
 * setSalePage. handleSalePage then opens the sale page for items with SKUs, shows a status toast,
 * or sends the cart item request. Each request this button sends is kept in pendingRequests, so
 * results for requests it never sent are ignored, because the request manager is shared.
 * AddToCartMode picks the click path, the analytics names and the buy-now follow-up, and
 * AddToCartListener is told when a cart add starts and ends.
 */
package app.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.requestmanager.RequestManager;
import com.torlanix.data.model.apiresponse.ReturnCode;
import com.torlanix.data.model.salepage.SalePage;
import com.torlanix.data.model.salepage.SalePageRealTimeDatum;

import java.util.ArrayList;

/**
 * <p>AddToCartButton is a button for adding items into shopping cart.
 * It loads the {@link SalePage} of the given sale page id before adding it.</p>
 */
public class AddToCartButton extends Button implements View.OnClickListener,
    RequestManager.RequestListener, RequestLauncher
{

  /**
   * Shared instance from InfoModuleRequestManager.getInstance; results reach this button through
   * its RequestListener methods until onDetachedFromWindow removes it.
   */
  private InfoModuleRequestManager requestExecutor;

  /**
   * Requests sent by this button that have no result or error yet; onRequestFinished returns early
   * for any request not in this list.
   */
  private ArrayList<Request> pendingRequests;

  /**
   * 購物車數量的helper
   */
  private ShoppingCartCountManager cartHelper;

  /**
   * 設定Add to cart callback
   */
  private AddToCartListener listener;

  /**
   * store a SalePage object that is loaded by request or set by setSalePage().
   */
  private SalePage salePage;

  /**
   * Last real-time datum from a type 510 result; only its StatusDef is used, and it is copied into
   * salePage.
   */
  private SalePageRealTimeDatum realTimeData;
  /**
   * Id of the page to load on click; 0, the int default, means none was set, and a click in a
   * loading mode then sends nothing.
   */
  private int              salePageId;
  /**
   * Set to DefaultAddToCartMode in init and replaced through setMode.
   */
  private AddToCartMode   mode;

  public AddToCartButton(Context context)
  {
    super(context);
    init();
  }

  public AddToCartButton(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    init();
  }

  public AddToCartButton(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);
    init();
  }

  /**
   * Shared by every constructor, so the cart-count helper, mode, click listener, pending list and
   * request manager all exist before the first click.
   */
  private void init()
  {
    //建立一個shopping cart的helper
    this.cartHelper = new ShoppingCartCountManager(getContext(), this);

    this.mode = new AddToCartMode.DefaultAddToCartMode();

    //設定add to cart 事件
    setOnClickListener(this);

    //為了因應可能會有多request的情況，預先放入一個ArrayList來儲存request
    pendingRequests = new ArrayList<Request>();
    requestExecutor = InfoModuleRequestManager.getInstance(getContext());
  }

  /**
   * 用來設定AddToCartButton所要對應的SalepageId，再以此salepageId來取得商品資料
   *
   * @param salePageId 商品ID
   */
  public void setSalePageId(int salePageId)
  {
    // Only stored, and nothing is requested until a click; the favorites list calls this on each
    // row bind, so a recycled button loads the entry it now shows.
    this.salePageId = salePageId;
  }

  @Override
  public void onClick(View v)
  {
    // Loading modes fetch the page by id; other modes act on the page from setSalePage, which may
    // be null, and handleSalePage then does nothing.
    if (mode.isAddToCart())
    {
      if (salePageId != 0)
      {
        int productId = salePageId;

        //重新做商品request
        Request request = new Request(500);
        // With memory caching on, a repeated load of the same id may be served from cache; the
        // real-time request that follows still refreshes the sale status.
        request.setMemoryCacheEnabled(true);
        // The id is sent as a decimal string, e.g. 1234 becomes "1234".
        request.put("com.torlanix.extra.productId", Integer.toString(productId));

        requestExecutor.execute(request, this);
        // Registering the request lets onRequestFinished accept its type 500 result.
        pendingRequests.add(request);
      }
    }
    else
    {
      handleSalePage(salePage);
    }

    // salePage here is the one stored before this click, because a load started above replaces it
    // only when its type 500 result arrives; on the first click in a loading mode it is still null
    // and no event is sent. Pages with SKUs are not tracked here.
    if (salePage != null)
    {
      if (!salePage.data.HasSKU)
      {
        String label = mode.getLabel();
        AnalyticsTracker.sendEvent("ui_action", mode.getTrackingName(),
            mode.getLabel());
      }
    }
  }

  /**
   * 設定salePage物件給AddToCartButton使用
   *
   * @param salePage
   */
  public void setSalePage(SalePage salePage)
  {
    // Used by modes whose isAddToCart is false; in loading modes a type 500 result overwrites it.
    this.salePage = salePage;
  }

  /**
   * 設定目前addtocart的mode
   *
   * @param mode AddToCartMode
   */
  public void setMode(AddToCartMode mode)
  {
    this.mode = mode;
  }

  /**
   * 用來實作新增庫物車callback
   *
   * @param listener AddToCartListener
   */
  public void setonAddShoppingCartListener(AddToCartListener listener)
  {
    this.listener = listener;
  }

  @Override
  protected void onDetachedFromWindow()
  {
    super.onDetachedFromWindow();
    // Stops the shared request manager from calling back into a detached view; pendingRequests is
    // left as it is.
    requestExecutor.removeRequestListener(this);
  }

  /**
   * 開始加入購物車執行動作
   *
   * @param salePage 商品物件
   */
  private void addToCart(SalePage salePage)
  {
    // Adds quantity 1 of the first SKU entry. handleSalePage calls this only for pages without
    // SKUs, and the list must still hold at least one entry, or get(0) throws.
    Request saveCartRequest = AppCheckHelper.createCartItemRequest(salePage.data.ShopId,
        salePage.data.Id, salePage.data.SKUPropertySetList.get(0).SaleProductSKUId, 1);

    requestExecutor.execute(saveCartRequest, this);
    pendingRequests.add(saveCartRequest);

    // Start is reported after the request is sent; the matching finish comes from the type 900
    // handling in onRequestFinished or onRequestConnectionError.
    if (listener != null)
    {
      listener.onAddToCartStart();
    }
  }

  /**
   * 送出request並記錄在等待清單之中
   *
   * @param request Request
   */
  @Override
  public final void onRequestReady(Request request)
  {
    // Lets other objects send requests through this button, so that their results pass the
    // pendingRequests check.
    requestExecutor.execute(request, this);
    pendingRequests.add(request);
  }

  /**
   * 判斷SalePage的狀態做對應事件
   *
   * @param salePage 商品物件
   */
  private void handleSalePage(SalePage salePage)
  {
    // A null page does nothing. Normal with SKUs opens the sale page with the mode's action so
    // that a SKU can be chosen, and Normal without SKUs adds to the cart. Closed or unlisted, not
    // started, and sold out each show their own short toast. Any other status falls through with
    // no effect.
    if (salePage != null)
    {
      //依商品狀態來做條件判斷
      SalePageStatus salePageStatus = ECouponCache.findEnumIgnoreCase(
          salePage.data.StatusDef, SalePageStatus.values());

      if (salePageStatus == SalePageStatus.Normal)
      { //商品正常販售
        if (salePage.data.HasSKU)
        {
          CategoryTreeFragment.Router.openSalePage(getContext(), mode.getAction(), salePage.data);
        }
        else
        {
          addToCart(salePage);
        }
      }
      else if (salePageStatus == SalePageStatus.IsClosed || salePageStatus == SalePageStatus.UnListing)
      { //商品展示期間已過不開放購買
        AppUiUtils.showShortToast(getContext(), "商品已下架");
      }
      else if (salePageStatus == SalePageStatus.NoStart)
      { //商品尚未開賣
        AppUiUtils.showShortToast(getContext(), "商品尚未開賣");
      }
      else if (salePageStatus == SalePageStatus.SoldOut)
      { //表示售完的現象
        AppUiUtils.showShortToast(getContext(), "已售完，補貨中");
      }
    }
  }

  @Override
  public void onRequestFinished(Request request, Bundle resultData)
  {
    // The request manager is shared, so results for requests this button did not send are dropped
    // here.
    if (!pendingRequests.contains(request))
    {
      return;
    }

    pendingRequests.remove(request);

    switch (request.getRequestType())
    {

      // Type 500: stores the loaded page, then asks for its real-time data by the page's own Id.
      // The result must carry a sale page, or reading its Id throws.
      case 500:
        //取回資料後取得product id
        salePage = resultData.getParcelable("com.torlanix.extra.salePage");
        int productId = salePage.data.Id;

        //取得商品的即時資料
        Request productRequest = new Request(510);
        productRequest.setMemoryCacheEnabled(true);
        productRequest.put("com.torlanix.extra.productId", Integer.toString(productId));

        requestExecutor.execute(productRequest, this);
        pendingRequests.add(productRequest);
        break;
      case 510:

        // Type 510: the real-time status replaces the loaded StatusDef before the status check, so
        // a page that sold out after loading gets the sold-out toast instead of a cart add. A null
        // datum ends the flow with no message.
        realTimeData = resultData.getParcelable("com.torlanix.extra.soldqty");

        if (realTimeData != null)
        {
          //成功獲得SalePageRealTimeDatum資料後，作為資料儲存重整（重置）SalePage之中的狀態
          salePage.data.StatusDef = realTimeData.getStatusDef();
          handleSalePage(salePage);
        }
        break;


      case 900:
        // Type 900: API0001 counts as success and refreshes the cart count, API0002 shows the
        // API's own message, and a null code or any other code shows the network error toast.
        ReturnCode code = resultData.getParcelable("com.torlanix.extra.returnCode");

        // add to cart调用，成功之后都会收到request，透过return code确认
        if (code != null && code.ReturnCode.equals(ApiCode.API0001.toString()))
        {
          AppUiUtils.showLongToast(getContext(), "加入購物車成功");

          //重新向API要求ShoppingCartCount
          this.cartHelper.requestSender.onRequestReady(AppCheckHelper.createCartCountRequest());

        }
        else if (code != null && code.ReturnCode.equals(ApiCode.API0002.toString()))
        {
          // 将API给的'提示信息' 提供用户知道
          AppUiUtils.showLongToast(getContext(), code.Message);
        }
        else
        {
          AppUiUtils.showNetworkErrorToast(getContext());
        }



        // Called for every result type 900, whatever its outcome. Connection errors call it too;
        // data and custom errors do not, so a dialog shown by onAddToCartStart can stay open.
        if (listener != null)
        {
          listener.onAddToCartFinish();
        }

        // Buy-now mode opens the shopping cart after this result, whatever its code.
        if (mode.isBuyNow())
        {
          CategoryTreeFragment.Router.openShoppingCart(getContext(), false);
        }
        break;

      case 901:
        // Cart count results go to cartHelper, which was built with this button as its second
        // argument.
        this.cartHelper.onRequestFinished(request, resultData);
        break;
    }
  }

  /**
   * Errors drop the request from the pending list; a connection error on a cart add also shows the
   * network error message and calls the listener's finish callback.
   */
  @Override
  public void onRequestConnectionError(Request request, int statusCode)
  {
    // 檢查是否有包含在ArrayList之中
    if (pendingRequests.contains(request))
    {
      // 從等待清單中移除
      pendingRequests.remove(request);

      if (request.getRequestType() == 900)
      {
        AppUiUtils.showNetworkErrorToast(getContext());

        if (listener != null)
        {
          listener.onAddToCartFinish();
        }
      }
    }

  }

  @Override
  public void onRequestDataError(Request request)
  {

    if (pendingRequests.contains(request))
    {
      pendingRequests.remove(request);
    }

  }

  @Override
  public void onRequestCustomError(Request request, Bundle resultData)
  {
    if (pendingRequests.contains(request))
    {
      pendingRequests.remove(request);
    }
  }

  @Override
  public void setTextColor(ColorStateList colors)
  {
    super.setTextColor(colors);
  }


  /**
   * AddToCartMode用來抽象在不同的mode底下有不同的狀況出現
   * 例如再不同的頁面，button要存取的資料，或是点击后做的行为都不同，因此將之抽象
   */
  public interface AddToCartMode
  {
    /**
     * getLabel and getTrackingName feed the analytics event in onClick; getAction is passed on
     * when a page with SKUs is opened.
     */
    public String getLabel();

    public String getTrackingName();

    public String getAction();

    /**
     * True: a click loads the page by salePageId. False: a click acts on the page from
     * setSalePage.
     */
    public boolean isAddToCart();

    /**
     * True: the shopping cart opens after each type 900 result.
     */
    public boolean isBuyNow();

    /**
     * 預設狀態的按鈕
     */
    public static final class DefaultAddToCartMode implements AddToCartMode
    {
      @Override
      public final String getLabel()
      {
        return "加入購物車";
      }

      @Override
      public final String getTrackingName()
      {
        return "btn_press";
      }

      @Override
      public final String getAction()
      {
        return "com.torlanix.product.ADD_TO_CART";
      }

      @Override
      public final boolean isAddToCart()
      {
        return true;
      }

      @Override
      public final boolean isBuyNow()
      {
        return false;
      }
    }

    /**
     * 從商品小分類頁面進入的狀況
     */
    public static final class SubCategoryAddToCartMode implements AddToCartMode
    {
      @Override
      public final String getLabel()
      {
        return"必購商品小分類頁_加入購物車";
      }

      @Override
      public final String getTrackingName()
      {
        return"add_to_cart";
      }

      @Override
      public final String getAction()
      {
        return "com.torlanix.product.ADD_TO_CART";
      }

      @Override
      public final boolean isAddToCart()
      {
        return true;
      }

      @Override
      public final boolean isBuyNow()
      {
        return false;
      }
    }

    /**
     * 從商品頁面內的進入的狀況
     */
    public static final class ProductPageAddToCartMode implements AddToCartMode
    {
      @Override
      public final String getLabel()
      {
        return"商品頁_加入購物車";
      }

      @Override
      public final String getTrackingName()
      {
        return"add_to_cart";
      }

      @Override
      public final String getAction()
      {
        return "com.torlanix.product.ADD_TO_CART";
      }

      @Override
      public final boolean isAddToCart()
      {
        // Acts on the page already shown, which the product page hands over through setSalePage.
        return false;
      }

      @Override
      public final boolean isBuyNow()
      {
        return false;
      }
    }

    /**
     * 從商品頁面內的立即結帳的狀況
     */
    public static final class ProductPageBuyNowMode implements AddToCartMode
    {
      @Override
      public final String getLabel()
      {
        return"商品頁_立即結帳";
      }

      @Override
      public final String getTrackingName()
      {
        return"add_to_cart";
      }

      @Override
      public final String getAction()
      {
        return "com.torlanix.product.BUY_NOW";
      }

      @Override
      public final boolean isAddToCart()
      {
        return false;
      }

      @Override
      public final boolean isBuyNow()
      {
        // The only mode here whose isBuyNow returns true.
        return true;
      }
    }

    /**
     * 從折扣資訊頁面加入購物車的狀況
     */
    public static final class DiscountInfoAddToCartMode implements AddToCartMode
    {
      @Override
      public final String getLabel()
      {
        return"折扣資訊頁_加入購物車";
      }

      @Override
      public final String getTrackingName()
      {
        return"add_to_cart";
      }

      @Override
      public final String getAction()
      {
        return "com.torlanix.product.ADD_TO_CART";
      }

      @Override
      public final boolean isAddToCart()
      {
        return true;
      }

      @Override
      public final boolean isBuyNow()
      {
        return false;
      }
    }

    /**
     * 收藏商品頁面的模式
     */
    public static final class FavoriteAddToCartMode implements AddToCartMode
    {
      @Override
      public final String getLabel()
      {
        return"收藏商品_加入購物車";
      }

      @Override
      public final String getTrackingName()
      {
        return"add_to_cart";
      }

      @Override
      public final String getAction()
      {
        return "com.torlanix.product.ADD_TO_CART";
      }

      @Override
      public final boolean isAddToCart()
      {
        return true;
      }

      @Override
      public final boolean isBuyNow()
      {
        return false;
      }
    }
  }

  /**
   * 加入購物車過程的callback
   */
  public interface AddToCartListener
  {
    /**
     * 開始送出加入購物車的request時呼叫
     */
    public void onAddToCartStart();

    /**
     * 加入購物車的request完成時呼叫
     */
    public void onAddToCartFinish();
  }
}
