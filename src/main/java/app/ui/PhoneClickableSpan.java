package app.ui;

import android.content.Intent;
import android.net.Uri;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

/**
 * Phone number span of a store row (LocationListViewHolder): a tap opens the dialer prefilled with
 * the row's text; it only dials, never places the call.
 */
final class PhoneClickableSpan extends ClickableSpan
{
    @Override
    public final void onClick(View view)
    {
        // Any view that is not a TextView is ignored, since the number comes from its text.
        if (view instanceof TextView)
        {
            TextView textView = (TextView) view;
            // ACTION_DIAL needs no call permission; the member still places the call in the
            // dialer.
            Intent intent = new Intent(Intent.ACTION_DIAL);
            // The row text goes into the tel: URI as it is shown, including any spaces or dashes.
            intent.setData(Uri.parse("tel:" + textView.getText()));
            view.getContext().startActivity(intent);
        }
    }
}
