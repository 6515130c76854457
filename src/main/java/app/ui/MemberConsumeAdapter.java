package app.ui;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.torlanix.memberzone.models.MemberConsumeInfo;

import java.util.ArrayList;

/**
 * Rows of the member's consumption record (MemberConsumeRecordFragment): each entry's date field
 * tells its kind, as MemberCardView builds them: FIR_TYPE the total with its update date,
 * SEC_TYPE the online and store spending, anything else (THI_TYPE custom rules, channel rows) a
 * title with its value. The other-channel list goes to the store row, which opens it.
 */
public final class MemberConsumeAdapter extends RecyclerView.Adapter<MemberConsumeViewHolder> {

    private static final int TYPE_TOTAL = 0;
    private static final int TYPE_SHOP = 1;
    private static final int TYPE_TITLE_VALUE = 2;

    private ArrayList<MemberConsumeInfo> items;
    private FragmentActivity activity;
    private ArrayList<MemberConsumeInfo> otherMembers;

    public MemberConsumeAdapter(ArrayList<MemberConsumeInfo> items, FragmentActivity activity,
            ArrayList<MemberConsumeInfo> otherMembers) {
        // Null lists become empty ones. An absent list gives a count of 0, and holders always get
        // a non-null other-channel list.
        this.items = items != null ? items : new ArrayList<MemberConsumeInfo>();
        this.activity = activity;
        this.otherMembers = otherMembers != null ? otherMembers : new ArrayList<MemberConsumeInfo>();
    }

    @Override
    public final int getItemViewType(int position) {
        // The kind is carried in the date field and matched exactly and case-sensitively. A null
        // date counts as a title-and-value row.
        String kind = items.get(position).date;
        if ("FIR_TYPE".equals(kind)) {
            return TYPE_TOTAL;
        } else if ("SEC_TYPE".equals(kind)) {
            return TYPE_SHOP;
        }
        return TYPE_TITLE_VALUE;
    }

    @Override
    public final MemberConsumeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // viewType is always one of the three constants from getItemViewType, and the default
        // branch covers the title-and-value row.
        switch (viewType) {
            case TYPE_TOTAL:
                return new MemberConsumeViewHolder.PointsViewHolder(inflater.inflate(R.layout.listitem_consume_total, parent, false));
            case TYPE_SHOP:
                return new MemberConsumeViewHolder.ShopConsumeViewHolder(inflater.inflate(R.layout.listitem_consume_shop, parent, false));
            default:
                return new MemberConsumeViewHolder.HeaderViewHolder(inflater.inflate(R.layout.listitem_consume_title_value, parent, false));
        }
    }

    @Override
    public final void onBindViewHolder(MemberConsumeViewHolder holder, int position) {
        // Every holder gets the activity and the other-channel list, whatever its kind.
        holder.bind(items.get(position), activity, otherMembers);
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }
}
