/*
 * On click, passes the first layout template the fragment's requester has loaded to the fragment's
 * template listener.
 */
package app.ui;

import android.view.View;

import com.torlanix.data.model.layout.LayoutTemplateData;

import java.util.ArrayList;

final class LayoutTemplateClickListener implements View.OnClickListener {

    private LoginFragment fragment;

    LayoutTemplateClickListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ArrayList<LayoutTemplateData> list = this.fragment.layoutRequester.layoutTemplateData;
        // Does nothing while the list is null or empty, or when no listener is set.
        if (list != null && list.size() > 0 && this.fragment.templateListener != null) {
            this.fragment.templateListener.onTemplateLoaded(list.get(0));
        }
    }
}
