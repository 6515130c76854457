/*
 * Checks the product page's links to other screens, each starting from loaded page 101. Tapping
 * the first header picture starts LargePicturePagerActivity for a result, with both image URLs.
 * Paging there to the second picture sets the count text, and going back returns a result that
 * moves the header to item 1. Opened with no extras, the pager has no adapter and back finishes
 * it. Tapping the description card starts ProductPlusWebActivity, whose web view holds the
 * description.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.torlanix.product.LargePicturePagerActivity;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import standin.ShopTest;

/**
 * The product page's pictures open the full-size pager (LargePicturePagerActivity), and its description
 * card opens the product's web page (ProductPlusWebActivity).
 */
public class ProductPicturesTest extends ShopTest {

    /**
     * Waits only on the progress bar. The tests below then use the header pager and the recycler's
     * card straight away.
     */
    private static ProductPlusActivity loadedPage() throws Exception {
        ProductPlusActivity page = ProductPageTest.open(101);
        waitFor(() -> page.findViewById(R.id.progressbar).getVisibility() == View.GONE);
        return page;
    }

    @Test
    public void picturesPageThroughFullSizeAndComeBackOnTheLastShown() throws Exception {
        ProductPlusActivity page = loadedPage();
        ViewPager header = page.findViewById(R.id.sale_page_image_pager);
        header.getChildAt(0).performClick();

        // The picture pager is started for a result, so the intent is taken from the for-result
        // record rather than getNextStartedActivity.
        ShadowActivity.IntentForResult started = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(Arrays.asList("http://webapi.shop.example/images/101-1.png", "http://webapi.shop.example/images/101-2.png"),
                started.intent.getStringArrayListExtra("com.torlanix.product.extra.imageUrls"));
        LargePicturePagerActivity pictures = Robolectric.buildActivity(LargePicturePagerActivity.class, started.intent).setup().get();
        ViewPager pager = pictures.findViewById(R.id.slide_picture_pager);
        // Paging to index 1 of two pictures shows "2/2", so the count text is one-based.
        pager.setCurrentItem(1);
        assertEquals("2/2", ((TextView) pictures.findViewById(R.id.pageCountText)).getText().toString());

        // Back sets RESULT_OK and a result intent. Robolectric does not hand results between
        // activities built separately, so receiveResult passes it to the page.
        pictures.onBackPressed();
        Intent result = shadowOf(pictures).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(pictures).getResultCode());
        shadowOf(page).receiveResult(started.intent, Activity.RESULT_OK, result);
        // The header moves to the last picture shown, index 1.
        assertEquals(1, header.getCurrentItem());
    }

    @Test
    public void fullSizePagerWithoutPicturesShowsNone() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LargePicturePagerActivity.class);
        // With no imageUrls extra, the pager gets no adapter and the description layout is GONE.
        LargePicturePagerActivity pictures = Robolectric.buildActivity(LargePicturePagerActivity.class, intent).setup().get();

        assertEquals(null, ((ViewPager) pictures.findViewById(R.id.slide_picture_pager)).getAdapter());
        assertEquals(View.GONE, pictures.findViewById(R.id.layout_photo_description).getVisibility());
        pictures.onBackPressed();
        assertTrue(pictures.isFinishing());
    }

    @Test
    public void descriptionCardOpensTheProductWebPage() throws Exception {
        ProductPlusActivity page = loadedPage();
        // Position 1 of the recycler is the description card. findViewHolderForPosition returns
        // null for a position that is not laid out, so the cast here depends on that layout.
        ProductPlusWebHolder card = (ProductPlusWebHolder) page.recyclerView.findViewHolderForPosition(1);
        card.itemView.findViewById(R.id.transparent_image).performClick();

        Intent intent = shadowOf(page).getNextStartedActivity();
        assertEquals(ProductPlusWebActivity.class.getName(), intent.getComponent().getClassName());
        ProductPlusWebActivity web = Robolectric.buildActivity(ProductPlusWebActivity.class, intent).setup().get();
        // The product page is loaded from data, not from a URL, so the description is looked for
        // in the last loadDataWithBaseURL data.
        assertTrue(shadowOf(web.webView).getLastLoadDataWithBaseURL().data.contains("steamed and rolled by hand"));
    }
}
