/*
 * Opens ProductPlusActivity with the extras from buildExtras and checks what several sale pages
 * show. For 101 it checks the title, prices, pictures, promotions, sold count, description and hot
 * list. For 102 it checks the price, and from 101's pay-type row it checks the payment and
 * shipping page. It also checks the retry view for the unknown 999, and the start time and
 * calendar intent for 105. Each test waits for the progress bar to hide, and sometimes for
 * requests to settle, before it reads views. open is static so that other tests in the package
 * start product pages the same way.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import standin.ShopTest;

/**
 * The product page (ProductPlusActivity on SalePageBaseActivity), opened with the extras its launchers put
 * (ProductPlusActivity.buildExtras), shows a sale page of the stand-in.
 */
public class ProductPageTest extends ShopTest {

    static ProductPlusActivity open(int salePageId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductPlusActivity.class);
        // Takes the bundle from buildExtras with the sale page id, 11, ShopType.Shop and null, the
        // same extras its launchers put.
        intent.putExtras(ProductPlusActivity.buildExtras(salePageId, 11, ShopType.Shop, null));
        // setup takes the activity through create, start and resume before returning it.
        return Robolectric.buildActivity(ProductPlusActivity.class, intent).setup().get();
    }

    @Test
    public void showsSalePageWithPicturesPricesPromotionsAndMoreInfo() throws Exception {
        ProductPlusActivity activity = open(101);
        waitFor(() -> activity.findViewById(R.id.progressbar).getVisibility() == View.GONE);

        assertEquals("Sencha green tea", text(activity, R.id.sale_page_title_text));
        assertEquals("$320", text(activity, R.id.sale_page_price_text));
        assertEquals("\u539f\u50f9$400", text(activity, R.id.sale_page_original_price));
        // The pictures are counted through the pager's adapter, not through the views laid out so
        // far.
        assertEquals(2, ((ViewPager) activity.findViewById(R.id.sale_page_image_pager)).getAdapter().getCount());
        // Both promotions of the page, in the flipper.
        BannerViewFlipper promotions = activity.findViewById(R.id.sale_page_promotion_flipper);
        assertEquals(2, promotions.getChildCount());
        assertEquals("\u6eff\u4ef6\u6298\u6263 Any 2 green teas, 10% off", promotion(promotions, 0));
        assertEquals("\u6eff\u984d\u8d08\u79ae Spend $600, get a sample box", promotion(promotions, 1));
        // The sold count is the left text of the SideTextLayout for trade info.
        assertEquals("\u5df2\u8ce3\u51fa:120\u4ef6", ((SideTextLayout) activity.findViewById(R.id.sale_page_trade_info)).leftTextView.getText().toString());
        // Real-time status Normal: the cart buttons are offered.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.nyi_sale_page_action_primary).getVisibility());
        // The description page and the category's hot list.
        assertTrue(String.valueOf(activity.productAdapter.getItemsByType(2).get(0).data).contains("steamed and rolled by hand"));
        // Items of type 2 carry the description text in data. The two items of type 4 are the
        // category's hot list.
        assertEquals(2, activity.productAdapter.getItemsByType(4).size());
        // The real-time data request for 101 must have been made before the status-driven buttons
        // above count as checked.
        assertTrue(server.requests().contains("POST webapi.shop.example/webapi/SalePage/GetSalePageRealTimeData/101"));
    }

    @Test
    public void salePageWithoutPayTypesInTheDataShowsItsPrice() throws Exception {
        ProductPlusActivity activity = open(102);
        waitFor(() -> activity.findViewById(R.id.progressbar).getVisibility() == View.GONE);

        assertEquals("Jasmine green tea", text(activity, R.id.sale_page_title_text));
        // 102 has no pay types in its data, and its price still shows.
        assertEquals("$280", text(activity, R.id.sale_page_price_text));
    }

    @Test
    public void payTypesOpenTheSalePagesPaymentAndShippingPage() throws Exception {
        ProductPlusActivity page = open(101);
        waitFor(() -> page.findViewById(R.id.progressbar).getVisibility() == View.GONE);
        page.findViewById(R.id.sale_page_pay_type).performClick();

        // Robolectric records the started activity without running it, so the payment page is
        // built from the captured intent.
        Intent intent = shadowOf(page).getNextStartedActivity();
        SalePageActivity2 payment = Robolectric.buildActivity(SalePageActivity2.class, intent).setup().get();
        waitFor(() -> payment.findViewById(R.id.main_loading).getVisibility() == View.GONE);
        assertEquals("Sencha green tea", ((TextView) payment.findViewById(R.id.sale_page_title)).getText().toString());
        assertEquals("\u539f\u50f9$400", ((TextView) payment.findViewById(R.id.sale_page_price_original)).getText().toString());
        assertEquals("$320", ((TextView) payment.findViewById(R.id.sale_page_price_small)).getText().toString());
        ViewGroup rows = payment.findViewById(R.id.list_layout);
        assertTrue(rows.getChildAt(0) instanceof PayTypeView);
        // The second row's value must equal sale_page_shipping_waiting_days formatted with 2, so
        // the check follows the resource's wording.
        assertEquals(payment.getString(R.string.sale_page_shipping_waiting_days, 2),
                ((TextView) rows.getChildAt(1).findViewById(R.id.sale_page_row_value)).getText().toString());
    }

    @Test
    public void unknownSalePageStaysOnRetry() throws Exception {
        ProductPlusActivity activity = open(999);
        // Waits until the GetSalePage call for 999 is recorded and nothing is pending, so the
        // check below runs after loading has stopped.
        waitFor(() -> server.requests().contains("GET webapi.shop.example/webapi/salepage/GetSalePage/999")
                && activity.pendingRequests.isEmpty());

        assertEquals(View.VISIBLE, activity.findViewById(R.id.retry).getVisibility());
        // For an unknown page, the more-info request for 999 is never sent.
        assertFalse(server.requests().contains("GET webapi.shop.example/webapi/SalePage/GetSalePageMoreInfo/999"));
    }

    @Test
    public void salePageNotYetOnSaleShowsItsStartAndIsNotedInTheCalendar() throws Exception {
        ProductPlusActivity activity = open(105);
        waitFor(() -> activity.findViewById(R.id.progressbar).getVisibility() == View.GONE && activity.pendingRequests.isEmpty());

        assertTrue(text(activity, R.id.sale_page_selling_start).contains("2027/01/15"));
        activity.findViewById(R.id.nyi_sale_page_action_view_action_button).performClick();
        Intent event = shadowOf(activity).getNextStartedActivity();
        assertEquals("android.intent.action.EDIT", event.getAction());
        // beginTime is compared exactly, in epoch milliseconds.
        assertEquals(1799978400000L, event.getLongExtra("beginTime", 0));
    }

    /** The tag and title of a promotion bar. */
    private static String promotion(BannerViewFlipper promotions, int index) {
        View bar = promotions.getChildAt(index);
        // Joins the tag and title with one space, so expected strings read as the tag, a space,
        // then the title.
        return ((TextView) bar.findViewById(R.id.title_tag)).getText() + " " + ((TextView) bar.findViewById(R.id.title)).getText();
    }

    private static String text(ProductPlusActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
