/*
 * Opens a product list screen, taps its title to show the category tree dialog, and chooses rows
 * in that tree. The helpers find a tree row by its shown title, and read the category id from the
 * list screen that the choice starts. Because the tree is cached process-wide, it is cleared
 * before each test so the category list request is made again. The two tests cover a list whose
 * category is in the tree, and one whose category is not.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.ShopTest;

/**
 * Categories: the category tree dialog (CategoryTreeDialog, ShopCategoryManager,
 * CategoryExpandableAdapter) that a product list's title opens; choosing a category opens its list.
 */
public class CatalogCategoriesTest extends ShopTest {

    /** The tree is kept by a process-wide singleton: each test loads it anew. */
    @Before
    public void forgetCategories() {
        // Without this, a tree loaded by an earlier test would be reused, and the
        // GetShopCategoryList request checked below would never be sent.
        ShopCategoryManager.instance = null;
    }

    static ExpandableListView openTree(ContentHolderActivity screen) throws Exception {
        screen.findViewById(R.id.salepages_list_title_layout).performClick();
        // The dialog opens only after the tree loads, so the wait needs both a dialog and its
        // showing state.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        return ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.category_expandable_listview);
    }

    /** The row of the tree that shows this title. */
    static View row(ExpandableListView tree, String title) {
        // Scans only the rows the list has laid out, not every adapter item, so a row inside a
        // collapsed group is not found.
        for (int i = 0; i < tree.getChildCount(); i++) {
            TextView text = findText((ViewGroup) tree.getChildAt(i));
            if (text != null && title.equals(text.getText().toString())) {
                return tree.getChildAt(i);
            }
        }
        // Fails with the missing title, so a test names the row it could not find.
        throw new AssertionError("no row " + title);
    }

    private static TextView findText(ViewGroup row) {
        for (int i = 0; i < row.getChildCount(); i++) {
            // Skips empty text views and looks only at direct children; the first text view that
            // shows a title is used.
            if (row.getChildAt(i) instanceof TextView && ((TextView) row.getChildAt(i)).getText().length() > 0) {
                return (TextView) row.getChildAt(i);
            }
        }
        return null;
    }

    static int openedCategory(ContentHolderActivity screen) {
        // `getNextStartedActivity` consumes the intent, so each call reads a different start.
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(SalePageListFragment.class.getName(), opened.getStringExtra("com.torlanix.extra.targetName"));
        return opened.getBundleExtra("com.torlanix.extra.targetArguments").getInt("com.torlanix.extra.categoryId");
    }

    @Test
    public void theTitleListsTheShopsCategoriesAndAChoiceOpensItsList() throws Exception {
        ContentHolderActivity screen = CatalogProductListTest.open(CategoryTreeFragment.Router.createCategoryListRedirect(11, null));
        ExpandableListView tree = openTree(screen);
        assertTrue(server.requests().contains("GET webapi.shop.example/webapi/shop/GetShopCategoryList/1021"));

        // Three top-level groups.
        assertEquals(3, tree.getExpandableListAdapter().getGroupCount());
        // The list's own category is a child of Tea, so Tea opens with its children showing.
        assertTrue(tree.isGroupExpanded(0));
        row(tree, "Black tea").performClick();

        // Category 11 in the redirect belongs under Tea; choosing Black tea opens category 12, and
        // the dialog closes.
        assertEquals(12, openedCategory(screen));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aListOfAnUnknownCategoryOpensTheTreeAtTheFirstGroup() throws Exception {
        // Category 99 is not in the tree, so no group opens, and the first group's title, Tea, is
        // the one marked as selected.
        ContentHolderActivity screen = CatalogProductListTest.open(CategoryTreeFragment.Router.createCategoryListRedirect(99, null));
        ExpandableListView tree = openTree(screen);

        assertFalse(tree.isGroupExpanded(0));
        TextView first = row(tree, "Tea").findViewById(R.id.listitem_sidebar_level1_title);
        assertTrue(first.isSelected());
        // A group without children is a category itself.
        row(tree, "Teaware").performClick();
        assertEquals(20, openedCategory(screen));
    }
}
