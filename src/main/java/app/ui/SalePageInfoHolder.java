/*
 * View holder for a sale page's info block: category row, product code line, description bullets
 * and non-key properties. The constructor looks up the containers once and makes the category row
 * clickable through a CategoryTreeClickListener that receives this holder. bind rebuilds each
 * container's children from the bound SalePage and clears the old children first, so a recycled
 * holder shows no stale rows. When the bound pageData is null, nothing is changed.
 */
package app.ui;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torlanix.data.model.salepage.SalePage;

public final class SalePageInfoHolder extends BaseViewHolder3
{
    /**
     * Copied from ShopCategoryId on each bind that has page data; otherwise it keeps its previous
     * value.
     */
    int shopCategoryId;

    Context context3;

    private TextView categoryText;

    private TextView descriptTitle;

    private TextView propertyTitle;

    private LinearLayout productCodeContainer;

    private LinearLayout descriptContainer;

    private LinearLayout propertyContainer;

    public SalePageInfoHolder(Context context, View view)
    {
        super(context, view);

        this.context3 = context;
        productCodeContainer = ((LinearLayout) view.findViewById(R.id.product_code_root));
        descriptTitle = ((TextView) view.findViewById(R.id.product_sub_item_title));
        descriptContainer = ((LinearLayout) view.findViewById(R.id.view_infomation_child));
        // Category
        final View temp = view.findViewById(R.id.product_category);
        temp.setOnClickListener(new CategoryTreeClickListener(this));
        TintUtils.setRippleBackground(temp);
        categoryText = (TextView) view.findViewById(R.id.product_category_text);
        propertyTitle = ((TextView) view.findViewById(R.id.view_property_title));
        AppUiUtils.setBold(propertyTitle);
        propertyContainer = ((LinearLayout) view.findViewById(R.id.view_property_root));
    }

    @Override
    public final void bind(Object obj, int n)
    {
        super.bind(obj, n);

        // The bound object must be a ProductPlusActivity.SalePageData2; any other type throws
        // ClassCastException.
        app.ui.ProductPlusActivity.SalePageData2 salepagedata2 = (app.ui.ProductPlusActivity.SalePageData2) obj;

        if (salepagedata2.pageData != null)
        {
            SalePage salepage = salepagedata2.pageData;
            shopCategoryId = salepage.data.ShopCategoryId;
            categoryText.setText(salepage.data.CategoryText);
            productCodeContainer.removeAllViews();

            // Wrap-content (-2) both ways, with an 8dp top margin converted to pixels and rounded;
            // at density 2.0 that gives 16px.
            LinearLayout.LayoutParams layoutparams = new LinearLayout.LayoutParams(-2, -2);
            float f1 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8F, TorlanixApplication.getAppResources().getDisplayMetrics());
            layoutparams.setMargins(0, Math.round(f1), 0, 0);
            View view = (LayoutInflater.from(context3)).inflate(R.layout.view_infomation_title, null);
            TextView textview = (TextView) view.findViewById(R.id.view_infomation_title_textview);
            // The product code line is a fixed label followed by the page Id, and the separate
            // code text view is hidden.
            textview.setText((new StringBuilder("\u5546\u54c1\u7de8\u865f\uFE30")).append(salepage.data.Id).toString());
            // Unit 2 is TypedValue.COMPLEX_UNIT_SP, so the text is 13sp.
            textview.setTextSize(2, 13F);
            AppUiUtils.setBold(textview);
            view.findViewById(R.id.view_infomation_code_textview).setVisibility(View.GONE);
            productCodeContainer.addView(view, 0, layoutparams);
            // SubDescript is handled as a simple HTML list: ul and li opening tags are stripped
            // and the text is split on closing li tags. "<ul><li>A</li><li>B</li></ul>" becomes
            // ["A", "B"]; other tags stay in the text.
            String as[] = salepage.data.SubDescript.replace("<ul>", "").replace("</ul>", "").replace("<li>", "").split("</li>");
            descriptContainer.removeAllViews();
            int i = 0;

            for (int j = as.length; i < j; i++)
            {
                // Empty pieces, such as one between two adjacent closing tags, get no row.
                if (as[i].length() > 0)
                {
                    View itemview = (LayoutInflater.from(context3)).inflate(R.layout.adapter_comment_item, null);
                    TextView textview1 = (TextView) itemview.findViewById(R.id.tv_comment_content);
                    textview1.setText(as[i]);
                    // Opaque dark gray (ARGB 0xff333333).
                    textview1.setTextColor(0xff333333);
                    textview1.setTextSize(2, 13F);
                    descriptContainer.addView(itemview);
                }
            }

            // The description title shows only when at least one row was added.
            if (descriptContainer.getChildCount() == 0)
            {
                descriptTitle.setVisibility(View.GONE);
            }
            else
            {
                descriptTitle.setVisibility(View.VISIBLE);
            }

            // NotKeyPropertyList must be non-null; an empty list hides both the property container
            // and its title.
            int k = salepage.data.NotKeyPropertyList.size();
            propertyContainer.removeAllViews();

            if (k == 0)
            {
                propertyContainer.setVisibility(View.GONE);
                propertyTitle.setVisibility(View.GONE);
            }
            else
            {
                View view1;
                TextView textview2;
                TextView textview3;
                // One builder is reused for every property and cleared after each one. Each value
                // text therefore holds only that property's ContentList joined with no separator,
                // e.g. ["Red", "Blue"] shows "RedBlue".
                StringBuilder stringbuilder = new StringBuilder();
                int l = 0;
                while (l < k)
                {
                    view1 = (LayoutInflater.from(context3)).inflate(R.layout.view_property, null);
                    textview2 = (TextView) view1.findViewById(R.id.view_property_title);
                    textview2.setText(salepage.data.NotKeyPropertyList.get(l).Title);
                    textview2.setTextSize(2, 13F);
                    textview2.setTextColor(0xff333333);
                    String as1[] = salepage.data.NotKeyPropertyList.get(l).ContentList;

                    for (String s : as1)
                    {
                        stringbuilder.append(s);
                    }

                    textview3 = (TextView) view1.findViewById(R.id.view_property_textview);
                    textview3.setText(stringbuilder.toString());
                    stringbuilder.delete(0, stringbuilder.length());
                    textview3.setTextSize(2, 13F);
                    textview3.setTextColor(0xff333333);
                    propertyContainer.addView(view1);
                    l++;
                }
                propertyContainer.setVisibility(View.VISIBLE);
                propertyTitle.setVisibility(View.VISIBLE);
            }
        }
    }
}
