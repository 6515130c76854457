/*
 * Lets a sidebar member row navigate only while no login cookie is stored. On each click it checks
 * the shared preferences, and when the check passes it sends the row's navigate name, bundle and
 * position to the holder's navigator.
 */
package app.ui;

import android.view.View;

final class AuthGatedNavigateListener implements View.OnClickListener {
    private SideBarAdapter.MemberItemHolder holder;

    AuthGatedNavigateListener(SideBarAdapter.MemberItemHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        // The auth key is read on every click, not once at bind time. So a login or logout takes
        // effect on the next tap, and a stored value of any content blocks navigation.
        if (AppComponents.getInstance(view.getContext()).dataStore.preferences.getString("com.torlanix.cookie.auth", null) == null) {
            holder.navigator.navigate(holder.items.get(holder.currentPosition).getNavigateName(), holder.items.get(holder.currentPosition).getBundle(), holder.currentPosition);
        }
    }
}
