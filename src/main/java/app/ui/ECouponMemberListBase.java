/*
 * Base for a section that shows a member's e-coupon list. Subclasses build their view through
 * setupView. bindMemberList then switches between the list and an empty placeholder and hides the
 * progress bar.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.torlanix.data.model.ecoupon.ECouponMemberList;

abstract class ECouponMemberListBase {
    protected ECouponMemberList memberList;
    ProgressBar progressBar;
    View emptyView;
    protected ListView listView;
    protected ECouponListFragment2 presenter;

    public ECouponMemberListBase(ECouponListFragment2 presenter) {
        this.presenter = presenter;
    }

    abstract View createView(LayoutInflater inflater, ViewGroup container);

    /**
     * Must run before bindMemberList, because it assigns the progress, empty and list views that
     * binding touches. The layout is inflated without being attached, which leaves attaching to
     * the caller.
     */
    protected final View setupView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.ecoupon_exchange_mine_item, container, false);
        progressBar = (ProgressBar) view.findViewById(R.id.progress);
        emptyView = view.findViewById(R.id.empty_view);
        listView = (ListView) view.findViewById(R.id.exchange_product_list);

        View emptyBg = emptyView.findViewById(R.id.empty_icon);
        emptyBg.setBackgroundResource(R.drawable.no_campaign);
        return view;
    }

    public final void bindMemberList(ECouponMemberList memberList) {
        this.memberList = memberList;
        // A list with zero coupons shows the empty view instead, and onListShown is then skipped.
        boolean isEmptyList = this.memberList.ECouponList.size() == 0;
        if (isEmptyList) {
            emptyView.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);

            onListShown();
        }

        // The spinner is hidden in both branches whenever binding runs.
        progressBar.setVisibility(View.GONE);
    }

    protected abstract void onListShown();
}
