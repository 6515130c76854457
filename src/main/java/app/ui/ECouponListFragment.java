/*
 * List screen for member e-coupons. Once the list data is shown, it binds an adapter over
 * memberList and opens the coupon detail screen for the tapped row.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

final class ECouponListFragment
        extends ECouponMemberListBase
        implements AdapterView.OnItemClickListener
{
    private ECouponMemberAdapter adapter;

    public ECouponListFragment(ECouponListFragment2 listFragment)
    {
        super(listFragment);
    }

    @Override
    final View createView(LayoutInflater inflater, ViewGroup container)
    {
        return setupView(inflater, container);
    }

    @Override
    protected final void onListShown()
    {
        // A new adapter replaces any earlier one each time the list is shown.
        this.adapter = new ECouponMemberAdapter(this.presenter, this.memberList);
        this.listView.setAdapter(this.adapter);
        this.listView.setOnItemClickListener(this);
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // The row position indexes the first group's ECouponList, so rows map only to coupons in
        // group 0; for example, position 2 opens the third coupon of that group.
        Bundle args = ECouponDetailFragment.newInstanceDefault(this.memberList.ECouponList.get(0).ECouponList.get(position).ECouponId, Boolean.valueOf(false));
        TargetActivityLaunch launch = new TargetActivityLaunch();
        launch.targetClass = ECouponDetailFragment.class;
        launch.action = "com.torlanix.CONTENT_REDIRECT";
        launch.enterAnim = 2130968606;
        launch.exitAnim = 2130968605;
        launch.extras = args;
        launch.launch(this.presenter.getActivity());
    }
}
