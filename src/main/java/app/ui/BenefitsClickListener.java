/*
 * Click handler for the member zone's benefits link: it opens an HTML content screen carrying the
 * benefits URL that MemberZoneView stored.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

public final class BenefitsClickListener implements View.OnClickListener {

    private MemberZoneView memberView;

    BenefitsClickListener(MemberZoneView view) {
        memberView = view;
    }

    @Override
    public final void onClick(View v) {
        // benefitsUrl stays null until a successful benefits response arrives, so taps before that
        // do nothing.
        if (memberView.benefitsUrl != null) {
            Context context = memberView.getContext();
            String html = memberView.benefitsUrl;
            Bundle bundle = new Bundle();
            bundle.putString("com.torlanix.extra.html", html);
            CategoryTreeFragment.Router.createClassRedirect(HtmlContentFragment.class, bundle).launch(context);
        }
    }
}
