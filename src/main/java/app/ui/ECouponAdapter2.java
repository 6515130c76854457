/*
 * Binds e-coupon details to RecyclerView rows and pairs each one with its member status when
 * statusMap has an entry for that coupon. The view type comes from each detail's TypeDef, and
 * onCreateViewHolder turns that type into a first-download layout or the standard coupon layout.
 * The owner must set details, statusMap and listener; a null details list shows no rows.
 */
package app.ui;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.torlanix.data.model.ecoupon.ECouponDetail;
import com.torlanix.data.model.ecoupon.ECouponMemberECouponStatusList;

import java.util.ArrayList;
import java.util.HashMap;

public final class ECouponAdapter2
  extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  ArrayList<ECouponDetail> details;
  HashMap<String, ECouponMemberECouponStatusList> statusMap;
  ECouponListFragment3 listener;
  private ECouponListFilter typeChecker = new ECouponListFilter();

  @Override
  public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    final ECouponViewHolder2 viewHolder = (ECouponViewHolder2) holder;
    final ECouponDetail detail = details.get(position);
    // Status keys are strings, so a detail with Id 42 is looked up under "42".
    final String eCouponId = String.valueOf(detail.Id);

    // A null statusMap is allowed and leads to plain binding without status.
    if (statusMap != null && statusMap.containsKey(eCouponId)) {
      final ECouponMemberECouponStatusList status = statusMap.get(eCouponId);
      viewHolder.bindDetailWithStatus(detail, status);
      viewHolder.setPickClickListener(listener);
    } else {
      viewHolder.bindDetail(detail);
      viewHolder.setPickClickListener(listener);
    }
  }

  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
    // Types 1 and 3 fall through to the final branch, so they get the same ECouponView detail
    // holder as type 0.
    if (type == 0) {
      final ECouponView eCouponLayout =
          new ECouponView(parent.getContext());
      return new ECouponViewHolder2.ECouponDetailHolder(eCouponLayout);
    } else if (type == 2) {
      final ECouponFirstDownloadView eCouponLayout =
          new ECouponFirstDownloadView(parent.getContext());
      return new ECouponViewHolder2.ECouponItemHolder(eCouponLayout);
    } else {
      final ECouponView eCouponLayout =
          new ECouponView(parent.getContext());
      return new ECouponViewHolder2.ECouponDetailHolder(eCouponLayout);
    }
  }

  @Override public final int getItemViewType(int position) {
    String str = this.details.get(position).TypeDef;
    if (str != null) {
      // The card check runs before the string tests, so a TypeDef that counts as a card returns 0
      // even if it would match a later test.
      if (ECouponListFilter.isCardType(str)) {
        return 0;
      } else if (str.toLowerCase().equals("code")) {
        return 1;
      } else if (str.toLowerCase().equals("firstdownload")) {
        return 2;
      } else {
        return 3;
      }
    } else {
      return 3;
    }
  }

  @Override public final int getItemCount() {
    // Null details count as zero rows instead of throwing.
    return this.details != null ? this.details.size() : 0;
  }
}
