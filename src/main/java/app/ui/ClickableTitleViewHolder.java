/*
 * Section header row that shows the section's category as its title. When the section allows it,
 * the row also gets a visible "more" label and becomes clickable. A click sends an analytics
 * event, with a label chosen from the category, and then passes the bound item to the handler
 * given at construction. bind must run before a click so that the category used for the label is
 * set.
 */
package app.ui;

import android.view.View;
import android.widget.TextView;

public final class ClickableTitleViewHolder extends BaseItemAdapter.ItemViewHolder2 implements View.OnClickListener {
    private String category;
    private TextView moreView;
    private TextView titleView;

    @Override
    public final void bind(ThemeListItem listItem) {
        SectionHeaderItem sectionHeaderItem = (SectionHeaderItem) listItem;
        super.bind(sectionHeaderItem);
        this.category = sectionHeaderItem.section.category;
        this.titleView.setText(this.category);
        // With "more" disabled, the row is made non-clickable, so the listener set in the
        // constructor does not fire for it.
        if (sectionHeaderItem.section.moreEnabled) {
            this.itemView.setClickable(true);
            this.moreView.setVisibility(View.VISIBLE);
        } else {
            this.itemView.setClickable(false);
            this.moreView.setVisibility(View.GONE);
        }
    }

    public ClickableTitleViewHolder(View view, ClickHandler handler) {
        super(view, handler);
        view.setOnClickListener(this);
        this.titleView = (TextView) view.findViewById(android.support.design.R.id.title);
        this.moreView = (TextView) view.findViewById(R.id.more);
    }

    @Override
    public final void onClick(View view) {
        String currentCategory = this.category;
        String more;
        // Each of the two known category constants maps to its own label. Any other category,
        // including null, falls back to "Title_more".
        if ("\u4e3b\u984c\u63a8\u85a6".equals(currentCategory)) {
            more = "\u8cc7\u8a0a\u6a21\u7d44_more";
        } else {
            if ("\u71b1\u92b7\u6392\u884c\u699c".equals(currentCategory)) {
                more = "\u71b1\u92b7\u6392\u884c\u699c_more";
            } else {
                more = "Title_more";
            }
        }

        AnalyticsTracker.sendEvent("\u9996\u9801\u7248\u4f4d", "ad_click", more);
        // The analytics event is sent even when the handler is null; only forwarding the item is
        // skipped.
        if (this.handler != null) {
            this.handler.handleClick(this.item);
        }
    }
}
