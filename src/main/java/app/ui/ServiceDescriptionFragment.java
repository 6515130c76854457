/*
 * Shows the online service help page: four description cells for login, register, contact and
 * license, each wired to its own click listener, with the license cell's detail text hidden. On
 * each resume, a stored auth cookie marks the member as signed in, and the login cell then loses
 * its detail text and its click action. The action bar title comes from a string resource, and the
 * options menu uses cart menu items with the badge refreshed.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 線上服務說明頁面
 */
public class ServiceDescriptionFragment extends MenuFragment {

    /**
     * Kept as a field because onResume changes it; the other cells are only needed while wiring
     * listeners.
     */
    private ServiceDescriptionView loginView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the root's layout params are not applied against the
        // container.
        View contentView = inflater.inflate(2130903294, null, false);

        loginView = (ServiceDescriptionView)contentView.findViewById(R.id.serviceDescriptionView_login);
        ServiceDescriptionView registerView = (ServiceDescriptionView)contentView.findViewById(R.id.serviceDescriptionView_register);
        ServiceDescriptionView contactView = (ServiceDescriptionView)contentView.findViewById(R.id.serviceDescriptionView_contact);
        ServiceDescriptionView licenseView = (ServiceDescriptionView)contentView.findViewById(R.id.serviceDescriptionView_license);

        // hide detail view
        licenseView.detailView.setVisibility(View.GONE);

        loginView.setOnClickListener(new ShowLoginClickListener(this));
        registerView.setOnClickListener(new ShowLoginClickListener(this));
        contactView.setOnClickListener(new LoginPromptClickListener(this));
        licenseView.setOnClickListener(new LicensesClickListener(this));

        return contentView;
    }

    @Override
    public void onResume() {
        super.onResume();

        PreferenceHelper mobileSettingHelper = PreferenceHelper.getInstance(getActivity());
        String memberId = mobileSettingHelper.preferences.getString("com.torlanix.cookie.auth", null);

        // 已登入時不顯示會員登入
        if (memberId != null) {
            loginView.detailView.setVisibility(View.GONE);
            loginView.setOnClickListener(null);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Returns early when the fragment is not attached, leaving the title unchanged.
        if (!isAdded()) {
            return;
        }

        String title = activity.getString(2131231550);

        ActionBarController.setTitle(title, activity);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        menuHelper.updateCartBadge();
    }

    @Override
    public final CartMenuActions createMenuHelper(final Menu menu) {
        return new CartMenuItems(menu);
    }
}
