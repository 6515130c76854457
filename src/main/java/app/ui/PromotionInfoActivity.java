/*
 * Shows a static screen of promotion information. onCreate inflates the layout, installs the
 * toolbar as the support action bar, sets the title, and renders the promotion_info string
 * resource as HTML. onStart reports the screen view to analytics each time the activity becomes
 * visible.
 */
package app.ui;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.widget.TextView;

public class PromotionInfoActivity extends ToolbarActivity
{
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_promotion_info);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // setDisplayOptions with a single flag replaces every display option, so only the custom
        // view is shown and the default title is hidden; ActionBarController supplies the title
        // instead.
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        ActionBarController.setTitle(getString(R.string.action_bar_promotion), this);
        this.setupToolbar(toolbar);

        TextView v = (TextView) this.findViewById(R.id.promotion_info);
        v.setText(Html.fromHtml(this.getString(R.string.promotion_info)));
    }

    @Override
    protected void onStart()
    {
        super.onStart();
        AnalyticsTracker.setScreenName2("任選優惠說明頁");
        AnalyticsTracker.sendScreenView();
    }
}
