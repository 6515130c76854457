/*
 * A RecyclerView adapter for a navigation drawer list. getItemViewType maps each entry of items to
 * a view type by its class, onCreateViewHolder inflates a layout and builds the matching holder,
 * and onBindViewHolder lets that holder fill its views and then marks the row at selectedPosition
 * as selected. Holders receive the adapter's items list and a SideBarNavigator, and expandable
 * rows also receive an ExpandController and the shared selectedItem. SideBarNavigator turns a
 * target name into an activity, dialog or fragment. ExpandController splices copied child rows
 * into fragment.items directly below a parent and refreshes the whole adapter, and several holders
 * hide or show their row depending on whether an auth cookie preference is stored.
 */
package app.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.foxykeep.datadroid.requestmanager.Request;
import com.torlanix.data.model.sidebar.SideBarActivity;
import com.torlanix.data.model.sidebar.SideBarChooseItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import o.ᐨ;

public final class SideBarAdapter extends SideBarAdapter2 {

    /**
     * Passed only to the holders built for types 6, 10 and 11, which are the rows that can expand
     * or collapse children.
     */
    ExpandController expandController;
    /**
     * Passed to every holder that reacts to a click, so each row hands its destination to the same
     * router.
     */
    SideBarNavigator navigator;
    /**
     * Raw list shared with the holders; getItemViewType casts every element to SideBarItem, so a
     * non-SideBarItem element throws when its row is typed.
     */
    ArrayList items;
    /**
     * -1 matches no adapter position, so no row starts highlighted; SideBarNavigator.navigate and
     * ExpandController set it and then call notifyDataSetChanged.
     */
    int selectedPosition = -1;

    /**
     * One instance handed to the type 6, 10 and 11 holders, so a choice saved by one holder's
     * toggleExpand is visible to the others.
     */
    private SideBarChooseItem selectedItem = new SideBarChooseItem();

    /**
     * Holders do their binding in onItemClick, reading items at position themselves. Selection is
     * set in both branches because holders are recycled: without the else, a reused view would
     * keep the highlight of the row it showed before.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        SideBarAdapter2.ViewHolder viewHolder = (SideBarAdapter2.ViewHolder) holder;
        viewHolder.onItemClick(position);
        if (selectedPosition == position) {
            holder.itemView.setSelected(true);
        } else {
            holder.itemView.setSelected(false);
        }
    }

    /**
     * Each view type from getItemViewType picks a layout and holder. Types 1 and 8 have no case
     * and, like 12, fall to a TextItemHolder on item_sidebar. Example: a CategoryItem gets type 10
     * and so a BadgeItemHolder.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;

        switch (viewType) {
            case 0:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sidebar_hidden, parent, false);
                HiddenItemHolder hiddenItemHolder = new HiddenItemHolder(v);
                return hiddenItemHolder;
            case 2:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sidebar_title, parent, false);
                // The same colour value is passed for both tint arguments, so the title text does
                // not change between states.
                TextView titleView = (TextView) v.findViewById(2131690354);
                TintUtils.setTextColorTint(titleView, -7303023, -7303023);
                // TitleHolder casts the root view to TextView, so this layout's root must be a
                // TextView.
                TitleHolder titleHolder = new TitleHolder(v, items);
                return titleHolder;
            case 3:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sidebar, parent, false);
                LineItemHolder lineHolder = new LineItemHolder(v, items, navigator);
                return lineHolder;
            case 4:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sidebar_header, parent, false);
                MemberItemHolder titleHolder2 = new MemberItemHolder(v, items, navigator);
                return titleHolder2;
            case 5:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sidebar, parent, false);
                SubTextItemHolder fragmentHolder = new SubTextItemHolder(v, items, navigator);
                return fragmentHolder;
            case 6:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sidebar, parent, false);
                // Only types 6, 10 and 11 get selectedItem and expandController; the other
                // BaseItemHolder subclasses pass null for both, so toggleExpand can run only from
                // these three.
                ParentItemHolder promoHolder = new ParentItemHolder(v, items, selectedItem, expandController, navigator);
                return promoHolder;
            case 7:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sidebar_icon, parent, false);
                IconHolder iconHolder = new IconHolder(v, items, navigator);
                return iconHolder;
            case 9:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_group_sidebar, parent, false);
                SimpleItemHolder copyHolder = new SimpleItemHolder(v, items, navigator);
                return copyHolder;
            case 10:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sidebar, parent, false);
                BadgeItemHolder itemHolder = new BadgeItemHolder(v, items, selectedItem, expandController, navigator);
                return itemHolder;
            case 11:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sidebar, parent, false);
                ExpandableItemHolder expandHolder = new ExpandableItemHolder(v, items, selectedItem, expandController, navigator);
                return expandHolder;
            case 12:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sidebar, parent, false);
                TextItemHolder refereeHolder = new TextItemHolder(v, items, navigator);
                return refereeHolder;
            default:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sidebar, parent, false);
                TextItemHolder defaultHolder = new TextItemHolder(v, items, navigator);
                return defaultHolder;
        }
    }

    /**
     * Checks run top to bottom and the first match wins, so an item that is an instance of more
     * than one listed class gets the earlier type. Type 9 marks the CopiedSideBarItem rows that
     * ExpandController inserts.
     */
    @Override
    public final int getItemViewType(int position) {
        SideBarItem item = (SideBarItem) items.get(position);
        if (item instanceof EmptySideBarItem) {
            return 0;
        }
        if (item instanceof SideBarSectionItem) {
            return 2;
        }
        if (item instanceof BaseSideBarItem || item instanceof InfoModuleSideBarItem) {
            // Type 1 has no case in onCreateViewHolder and is built by its default branch.
            return 1;
        }
        if (item instanceof AddLineSideBarItem) {
            return 3;
        }
        if (item instanceof MemberLoginSideBarItem) {
            return 4;
        }
        if (item instanceof SideBarFragmentItem || item instanceof SideBarTitledFragmentItem) {
            return 5;
        }
        if (item instanceof CouponSideBarItem) {
            return 6;
        }
        if (item instanceof SideBarGoToMallItem) {
            return 7;
        }
        if (item instanceof CopiedSideBarItem) {
            return 9;
        }
        if (item instanceof CategoryItem) {
            return 10;
        }
        if (item instanceof SideBarActivity) {
            return 11;
        }
        if (item instanceof SideBarRefereeItem) {
            return 12;
        }
        // Any unmatched class gets 8, which also lands in the default TextItemHolder branch.
        return 8;
    }


    @Override
    public final int getItemCount() {
        // A null list yields zero rows, so the adapter can be attached before items is assigned.
        return items != null ? items.size() : 0;
    }

    /**
     * Routes a row click by name. Every call first records position as selected and refreshes the
     * adapter, then compares targetName against a fixed series of names; the first match handles
     * it and returns, and an unmatched name ends in fragment.showFragment plus closing the drawer.
     */
    public static final class SideBarNavigator {

        private SideBarFragment fragment;

        SideBarNavigator(SideBarFragment fragment) {
            this.fragment = fragment;
        }

        /**
         * targetName must not be null, since each check calls equals on it. data is forwarded as
         * extras or fragment arguments depending on the branch.
         */
        public final void navigate(String targetName, Bundle data, int position) {
            SideBarAdapter adapter = fragment.adapter;
            // Selection is recorded before routing, so the clicked row stays highlighted even when
            // the destination is a separate activity or dialog.
            adapter.selectedPosition = position;
            adapter.notifyDataSetChanged();

            if (targetName.equals(ActivityDetailActivity.class.getName())) {
                Intent intent = new Intent(fragment.getActivity(), ActivityDetailActivity.class);
                intent.putExtras(data);
                fragment.startActivity(intent);
                return;
            }

            // Builds a share dialog from two index-aligned arrays: label i is shown with icon i,
            // so both must keep the same length and order. The drawer is left open in this branch.
            if (targetName.equals("ShareDialog")) {
                AnalyticsTracker.sendEvent("ui_action", "App_Share", "點擊分享這個APP");

                ShareDialog2 shareDialog = fragment.navigator;
                String[] shareAppArr = {
                        shareDialog.activity.getString(R.string.share_app_line),
                        shareDialog.activity.getString(R.string.share_app_fb),
                        shareDialog.activity.getString(R.string.share_app_qrcode),
                        shareDialog.activity.getString(R.string.share_app_sms),
                        shareDialog.activity.getString(R.string.share_app_email),
                        shareDialog.activity.getString(R.string.share_app_copy),
                };

                Integer[] shareAppIconArr = {
                        R.drawable.ic_share_line,
                        R.drawable.ic_share_fb,
                        R.drawable.ic_share_more,
                        R.drawable.ic_share_more,
                        R.drawable.ic_share_more,
                        R.drawable.ic_share_more,
                };

                AlertDialog dialog = new AlertDialog.Builder(shareDialog.activity).create();
                dialog.setCanceledOnTouchOutside(true);

                // show() runs before the window is configured, because the dialog installs its own
                // content when first shown; setting layout and content afterwards replaces it
                // rather than being overwritten.
                dialog.show();

                shareDialog.window = dialog.getWindow();
                // Converts 300 by 495 dp into pixels with the app's display metrics and rounds
                // them; at a density of 2.0 the window becomes 600 by 990 pixels.
                shareDialog.window.setLayout(Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 300f, TorlanixApplication.getAppResources().getDisplayMetrics())), Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 495f, TorlanixApplication.getAppResources().getDisplayMetrics())));
                shareDialog.window.setGravity(Gravity.CENTER);
                // A flags value of 0 under the blur mask clears only the blur-behind bit and
                // leaves the other window flags as they were.
                shareDialog.window.setFlags(0, WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
                shareDialog.window.setContentView(R.layout.dialog_share_app);
                // The views are looked up on the window because setContentView above placed the
                // layout there; they are kept on the ShareDialog2 object alongside its shareHelper
                // click listener.
                shareDialog.listView = (ListView) shareDialog.window.findViewById(R.id.dialog_listview);
                shareDialog.container = (LinearLayout) shareDialog.window.findViewById(R.id.share_app_dialog_container);

                shareDialog.iconView = (ImageView) shareDialog.window.findViewById(R.id.imageview_share_qrcode);
                shareDialog.titleView = (TextView) shareDialog.window.findViewById(R.id.share_dialog_title);

                IconListAdapter iconListAdapter = new IconListAdapter(shareDialog.activity, shareAppArr, shareAppIconArr);
                shareDialog.listView.setAdapter(iconListAdapter);
                shareDialog.listView.setOnItemClickListener(shareDialog.shareHelper);

                return;
            }

            if (targetName.equals(ContentHolderActivity.class.getName())) {
                Intent intent = new Intent(fragment.getActivity(), ContentHolderActivity.class);
                // The holder shows the fragment named in the extras only for this action.
                intent.setAction("com.torlanix.CONTENT_REDIRECT");
                intent.putExtras(data);
                fragment.startActivity(intent);
                return;
            }

            // Login is judged only by whether an auth cookie string is stored. Logged-out users
            // are sent through a redirect built from the target and data and the drawer closes;
            // logged-in users fall through the remaining checks, none of which match this name,
            // and reach showFragment.
            if (targetName.equals(ConnectionStatusFragment.class.getName())) {
                boolean isLogin = AppComponents.getInstance(fragment.getActivity()).menuPreferencesHelper.preferences.getString("com.torlanix.cookie.auth", null) != null;
                if (!isLogin) {
                    CategoryTreeFragment.Router.createRedirect(targetName, data, false).launch(fragment.getActivity());
                    fragment.closeDrawer();
                    return;
                }
            }

            // The drawer closes whether or not a code is stored. If the key exists, its value
            // (empty by default) is appended to a fixed URL and opened with a view intent.
            if (targetName.equals("sidebaraddLine")) {
                SharedPreferences shopPreferences = fragment.getActivity().getSharedPreferences("com.torlanix.shared.preference", Context.MODE_PRIVATE);
                if (shopPreferences.contains("com.torlanix.shop.onlineCRMCode")) {
                    String uriString = "http://line.naver.jp/ti/p/" + shopPreferences.getString("com.torlanix.shop.onlineCRMCode", "");
                    Uri uri = Uri.parse(uriString);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    fragment.startActivity(intent);
                }
                fragment.closeDrawer();
                return;
            }

            // The mall is opened through the router with a bundle naming MallActivity as the
            // target, after an analytics event is sent.
            if (targetName.equals("SideBarGoToMall")) {
                AnalyticsTracker.sendEvent("ui_action", "btn_press", "側欄_footer");
                Bundle b = new Bundle();
                b.putString("com.torlanix.extra.targetName", MallActivity.class.getName());
                CategoryTreeFragment.Router.openClassWithBundle(fragment.getActivity(), MallActivity.class, b);
                fragment.closeDrawer();
                return;
            }

            // The drawer is closed before the login screen starts, so it is already shut when the
            // user returns.
            if (targetName.equals(LoginActivity.class.getName())) {
                fragment.closeDrawer();
                Intent intent = new Intent(fragment.getActivity(), LoginActivity.class);
                fragment.startActivity(intent);
                return;
            }

            // Checks stored referral values: when a store name exists, an alert is shown whose
            // text fills the template with store and seller; otherwise a default shop request is
            // built and handed to fragment.onRequest. The drawer closes in both cases.
            if (targetName.equals(OwnerActivity.class.getName())) {
                PreferenceHelper2.PreferenceStore helper = PreferenceHelper2.create(TorlanixApplication.getInstance());
                String suggestStore = helper.preferences.getString("newrefereeStore", null);
                String suggestSeller = helper.preferences.getString("newrefereeName", null);
                boolean hasSuggest = suggestStore != null;
                if (hasSuggest) {
                    AlertDialogHelper.showAlertDialog(fragment.getActivity(), fragment.getString(R.string.referee_code_title), String.format(fragment.getString(R.string.suggestion_from_template), suggestStore, suggestSeller), null, new DialogClickListener(this), null, null);
                } else {
                    Request appCheckRequest = AppCheckHelper.createDefaultShopRequest();
                    fragment.onRequest(appCheckRequest);
                }
                fragment.closeDrawer();
                return;
            }

            // Removes any dialog already showing under the same tag within the same transaction,
            // then adds the transaction to the back stack so Back dismisses the new dialog; show
            // commits the transaction. The drawer is left open.
            if (targetName.equals(TorlanixDialogFragment.PickECouponDialog.class.getName())) {
                FragmentManager fm = new GeofenceAlarmScheduler(fragment.getActivity()).activity.getSupportFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();
                Fragment prev = fm.findFragmentByTag("com.torlanix.dialog.TorlanixDialogFragment");
                if (prev != null) {
                    ft.remove(prev);
                }
                ft.addToBackStack(null);

                // Create and show the dialog.
                TorlanixDialogFragment.PickECouponDialog dialogFragment = TorlanixDialogFragment.PickECouponDialog.newInstance();
                dialogFragment.show(ft, "com.torlanix.dialog.TorlanixDialogFragment");
                return;
            }

            // Fallback for every name not matched above, including a logged-in
            // ConnectionStatusFragment.
            fragment.showFragment(targetName, data);
            fragment.closeDrawer();
        }

    }

    /**
     * Shows and hides a parent's children by inserting CopiedSideBarItem rows into fragment.items
     * right after the parent or removing them. Both operations set the parent as selected and use
     * notifyDataSetChanged, so the whole list rebinds rather than animating a range.
     */
    public static final class ExpandController {

        private SideBarFragment fragment;

        /**
         * Scrolls the parent to the top of the list, marks it expanded and selected, and for type
         * 10 holders also shows the parent's fragment. Children are then inserted in order from
         * position + 1: with position 3 and two children they land at 4 and 5 and later rows shift
         * down by two. subItems must be non-null, and holder must be non-null because its view
         * type is read.
         */
        public final void expand(int position, List subItems, BaseItemHolder holder) {
            ((LinearLayoutManager) fragment.recyclerView.getLayoutManager()).scrollToPositionWithOffset(position, 0);
            ((SideBarItem) fragment.items.get(position)).setExpend(true);
            fragment.adapter.selectedPosition = position;
            fragment.adapter.notifyDataSetChanged();
            if (holder.getItemViewType() == 10) {
                fragment.showFragment(((SideBarItem) fragment.items.get(position)).getNavigateName(), ((SideBarItem) fragment.items.get(position)).getBundle());
            }
            int subListStartIndex = position + 1;
            for (int i = 0; i < subItems.size(); i++) {
                if (holder.getItemViewType() == 10) {
                    // Type 10 children use the wrapper constructor with the extra byte argument;
                    // all other parents use the one-argument form.
                    fragment.items.add(subListStartIndex + i, new CopiedSideBarItem((SideBarItem) subItems.get(i), (byte) 0));
                } else {
                    fragment.items.add(subListStartIndex + i, new CopiedSideBarItem((SideBarItem) subItems.get(i)));
                }
            }
            // A second refresh is needed so the rows just inserted get bound.
            fragment.adapter.notifyDataSetChanged();
        }

        /**
         * Removes subItemCount rows after position one at a time, always at index position + 1,
         * because each removal shifts the next child into that slot. With position 3 and a count
         * of 2, index 4 is removed twice. The count must equal what expand inserted, or
         * neighbouring rows are removed or children left behind.
         */
        public final void collapse(int position, int subItemCount) {
            SideBarAdapter adapter = fragment.adapter;
            adapter.selectedPosition = position;
            adapter.notifyDataSetChanged();
            ((SideBarItem) fragment.items.get(position)).setExpend(false);
            for (int i = 0; i < subItemCount; i++) {
                fragment.items.remove(position + 1);
            }
            fragment.adapter.notifyDataSetChanged();
        }

        ExpandController(SideBarFragment fragment) {
            this.fragment = fragment;
        }

    }

    /**
     * Row holder for view type 11. setClickListener only stores SidebarNewsClickListener in the
     * clickListener field; the view's own listener stays the SubListClickListener attached in the
     * base constructor.
     */
    public static final class ExpandableItemHolder extends BaseItemHolder {

        private ArrayList itemList;

        public ExpandableItemHolder(View itemView, ArrayList items, SideBarChooseItem selectedItem, ExpandController expandController, SideBarNavigator navigator) {
            super(itemView, items, selectedItem, expandController, navigator);
            itemList = items;
            selfHolder = this;
            titleView.setSingleLine();
            setClickListener(new SidebarNewsClickListener(this));
        }

        @Override
        public final void onItemClick(int position) {
            // items here is the base class's typed list, so no cast is needed, while itemList
            // holds the same list untyped.
            titleView.setText(items.get(position).getSideBarTitle());
            iconView.setImageResource(items.get(position).getDrawable());
            ImageView source = this.iconView;
            TintUtils.tintImageView(source, -26317, -7895161);
            // The arrow appears only when the item has a non-null, non-empty child list; its image
            // then shows whether the row is currently expanded.
            if (((SideBarItem) itemList.get(position)).getNextList() != null && ((SideBarItem) itemList.get(position)).getNextList().size() > 0) {
                arrowView.setVisibility(View.VISIBLE);
            } else {
                arrowView.setVisibility(View.GONE);
            }
            if (((SideBarItem) itemList.get(position)).getExpend()) {
                arrowView.setImageResource(R.drawable.icon_expand_collapse_arrow);
            } else {
                arrowView.setImageResource(R.drawable.icon_plus);
            }
            // Records the bound row in the base field that the base class's toggleExpand uses as
            // the currently expanded position.
            currentPosition = position;
        }

    }

    /**
     * Icon-only row for view type 7. Its click listener gets this holder and the navigator, and
     * reads the position stored at bind time.
     */
    public static final class IconHolder extends SideBarAdapter2.ViewHolder {

        ArrayList items;
        int position;

        private ImageView iconView;

        public IconHolder(View itemView, ArrayList items, SideBarNavigator navigator) {
            super(itemView);
            iconView = (ImageView) itemView.findViewById(2131690333);
            this.items = items;
            itemView.setOnClickListener(new ItemNavigateListener(this, navigator));
        }

        @Override
        public final void onItemClick(int position) {
            this.position = position;
            iconView.setImageResource(((SideBarItem) items.get(position)).getDrawable());
            ImageView source = this.iconView;
            TintUtils.tintImageView(source, -26317, -7895161);
        }

    }

    /**
     * Row for view type 3, shown only when a code is stored under the same preference file and key
     * that navigate's "sidebaraddLine" branch opens.
     */
    public static final class LineItemHolder extends BaseItemHolder {

        ArrayList items6;
        int currentPosition4 = 0;

        public LineItemHolder(View itemView, ArrayList items, SideBarNavigator navigator) {
            super(itemView, items, null, null, navigator);
            items6 = items;
            titleView.setSingleLine();
            itemView.setOnClickListener(new SidebarItemClickListener(this));
        }

        @Override
        public final void onItemClick(int position) {
            this.titleView.setText(((SideBarItem) items6.get(position)).getSideBarTitle());
            iconView.setImageResource(((SideBarItem) items6.get(position)).getDrawable());
            ImageView source = this.iconView;
            TintUtils.tintImageView(source, -26317, -7895161);
            SharedPreferences shopPreferences = this.itemView.getContext().getSharedPreferences("com.torlanix.shared.preference", Context.MODE_PRIVATE);
            // True when the key is absent; the row is then hidden and its height forced to 0 so it
            // takes no space in the list.
            boolean isNeverShowBefore = shopPreferences.getString("com.torlanix.shop.onlineCRMCode", null) == null;
            if (!isNeverShowBefore) {
                this.itemView.setVisibility(View.VISIBLE);
            } else {
                this.itemView.setVisibility(View.GONE);
                ViewGroup.LayoutParams params = this.itemView.getLayoutParams();
                params.height = 0;
                this.itemView.setLayoutParams(params);
            }
            currentPosition4 = position;
        }

    }

    /**
     * Header row for view type 4. When logged in, the divider is hidden and the member header
     * shown, with its icon, title and badge set from stored member data; when logged out, only the
     * divider shows. The body is wrapped so any Throwable from the reflective lookups is rethrown
     * unchanged without a throws clause.
     */
    public static final class MemberItemHolder extends BaseItemHolder {

        ArrayList items4;
        private SideBarHeaderView favView;
        private View dividerView;
        int currentPosition3 = 0;

        public MemberItemHolder(View itemView, ArrayList items, SideBarNavigator navigator) {
            super(itemView, items, null, null, navigator);
            dividerView = itemView.findViewById(R.id.sidebar_member_divider);
            favView = (SideBarHeaderView) itemView.findViewById(R.id.sidebar_member_header);
            items4 = items;
            titleView.setSingleLine();
            itemView.setOnClickListener(new AuthGatedNavigateListener(this));
        }

        @Override
        public final void onItemClick(int position) {
            try {
                titleView.setText(((SideBarItem) items4.get(position)).getSideBarTitle());
                iconView.setImageResource(((SideBarItem) items4.get(position)).getDrawable());
                ImageView source = this.iconView;
                TintUtils.tintImageView(source, -26317, -7895161);

                boolean isLogin = AppComponents.getInstance(itemView.getContext()).menuPreferencesHelper.preferences.getString("com.torlanix.cookie.auth", null) != null;

                if (isLogin) {
                    dividerView.setVisibility(View.GONE);
                    favView.setVisibility(View.VISIBLE);
                    SideBarHeaderView header = favView;
                    // the module map is a static field read by reflection
                    if (((Map) ReflectiveBootstrap.resolveClass("o.\u1428").getField("\u02bd").get(null)).containsKey("LocationMember")
                            && !header.menuHelper.preferences.getString(MemberPreferences.TYPE_DEF_KEY, "").equalsIgnoreCase(MemberType.LocationVip.value)
                            || ((Map) ReflectiveBootstrap.resolveClass("o.\u1428").getField("\u02bd").get(null)).containsKey("MemberModule")
                            && header.menuHelper.preferences.getString(MemberPreferences.TYPE_DEF_KEY, "").isEmpty()
                            || ((Map) ReflectiveBootstrap.resolveClass("o.\u1428").getField("\u02bd").get(null)).containsKey("MemberModule")
                            && header.menuHelper.preferences.getString(MemberPreferences.TYPE_DEF_KEY, "").equalsIgnoreCase(MemberType.Normal.value)) {
                        header.iconView.setVisibility(View.VISIBLE);
                    } else {
                        header.iconView.setVisibility(View.GONE);
                    }
                    // The title is rewritten only when a member module is present and both the
                    // stored type and card name are non-empty; otherwise it keeps its previous
                    // text.
                    if ((((Map) ReflectiveBootstrap.resolveClass("o.\u1428").getField("\u02bd").get(null)).containsKey("LocationMember")
                            || ((Map) ReflectiveBootstrap.resolveClass("o.\u1428").getField("\u02bd").get(null)).containsKey("MemberModule"))
                            && !header.menuHelper.preferences.getString(MemberPreferences.TYPE_DEF_KEY, "").isEmpty()
                            && !header.menuHelper.preferences.getString(MemberPreferences.CARD_NAME_KEY, "").isEmpty()) {
                        // The level is stored as a long with -1 as default and is cast to int
                        // before formatting; the card name is appended directly after the
                        // formatted level.
                        header.titleView.setText(SideBarHeaderView.formatMemberLevel((int) header.menuHelper.preferences.getLong(MemberPreferences.LEVEL_KEY, -1L)) + header.menuHelper.preferences.getString(MemberPreferences.CARD_NAME_KEY, ""));
                    }
                    int index = new SideBarItemList(items4).indexOfMessageItem();
                    // The header's badge is copied from whichever list item SideBarItemList
                    // identifies as the message item.
                    favView.setFavBadge(((SideBarItem) items4.get(index)).getBadge());
                } else {
                    dividerView.setVisibility(View.VISIBLE);
                    favView.setVisibility(View.GONE);
                }
                currentPosition3 = position;
            } catch (Throwable thrown) {
                // Rethrows the original throwable itself rather than wrapping it, so callers see
                // the real exception type.
                throw sneakyThrow(thrown);
            }
        }

        /**
         * Erasure makes the cast to T unchecked, so any Throwable passes through; the method never
         * returns, and its return type only lets the caller write throw.
         */
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }


    /**
     * Row for view type 5 that reverses the login rule: hidden with 0 height when logged in, shown
     * again when logged out.
     */
    public static final class SubTextItemHolder extends TextItemHolder {

        private final int defaultHeight;

        public SubTextItemHolder(View itemView, ArrayList items, SideBarNavigator navigator) {
            super(itemView, items, navigator);
            // Captured from the inflated layout before any bind can set the height to 0, so a
            // recycled holder can restore it.
            defaultHeight = itemView.getLayoutParams().height;
        }

        @Override
        public final void onItemClick(int position) {
            super.onItemClick(position);
            boolean isLogin = AppComponents.getInstance(itemView.getContext()).menuPreferencesHelper.preferences.getString("com.torlanix.cookie.auth", null) != null;
            if (isLogin) {
                this.itemView.setVisibility(View.GONE);
                ViewGroup.LayoutParams params = this.itemView.getLayoutParams();
                params.height = 0;
                this.itemView.setLayoutParams(params);
            } else {
                this.itemView.setVisibility(View.VISIBLE);
                ViewGroup.LayoutParams params = this.itemView.getLayoutParams();
                params.height = defaultHeight;
                this.itemView.setLayoutParams(params);
            }
        }

    }

    /**
     * Common base for the icon, title, arrow and badge rows, holding the shared list and
     * collaborators. The constructor attaches SubListClickListener to the view; subclasses that
     * later call itemView.setOnClickListener replace it, while those that use setClickListener
     * keep it.
     */
    public static class BaseItemHolder extends SideBarAdapter2.ViewHolder {
        /**
         * This initial value is always replaced in the constructor by the argument, which is null
         * for holders created with null collaborators.
         */
        public SideBarChooseItem selectedItem = new SideBarChooseItem();
        public List<SideBarItem> items;
        public ExpandController expandController;
        public SideBarNavigator navigator;
        /**
         * Set to this by the subclasses that expand; toggleExpand passes it to expand, where its
         * view type picks how children are wrapped, so a null value fails there.
         */
        protected BaseItemHolder selfHolder;
        protected int currentPosition;
        protected View.OnClickListener clickListener;

        protected ImageView iconView;
        protected TextView titleView;
        protected ImageView arrowView;
        protected TextView badgeView;

        public BaseItemHolder(View itemView, ArrayList items, SideBarChooseItem selectedItem, ExpandController expandController, SideBarNavigator navigator) {
            super(itemView);
            this.items = items;
            this.selectedItem = selectedItem;
            this.expandController = expandController;
            this.navigator = navigator;

            iconView = (ImageView) itemView.findViewById(R.id.sidebar_icon_image);
            titleView = (TextView) itemView.findViewById(R.id.sidebar_title);
            TextView target = this.titleView;
            TintUtils.setTextColorTint(target, -26317, -16777216);
            arrowView = (ImageView) itemView.findViewById(R.id.sidebar_arrow);
            badgeView = (TextView) itemView.findViewById(R.id.sidebar_badge);
            TintUtils.setRoundedBackground(this.badgeView);
            TextView badgeSource = this.badgeView;
            TintUtils.setTextColorTint(badgeSource, -1, -1);
            itemView.setOnClickListener(new SubListClickListener(this));
        }

        /**
         * Collapses the row at currentPosition, then expands position. When the target is below,
         * its index drops by the number of rows removed: with currentPosition 2 holding three
         * children and a click on row 8, the target expands at 5. Needs non-null expandController
         * and selectedItem.
         */
        protected final void toggleExpand(int currentPosition, int position) {
            int collapsedCount = items.get(currentPosition).getNextList().size();
            expandController.collapse(currentPosition, collapsedCount);
            if (position > currentPosition) {
                position -= collapsedCount;
            }
            selectedItem.saveChoose(position);
            expandController.expand(position, items.get(position).getNextList(), selfHolder);
        }

        /**
         * Base bind does nothing; each subclass fills its own views.
         */
        @Override
        public void onItemClick(int position) {
        }

        /**
         * Only stores the listener; it does not attach it to any view.
         */
        public final void setClickListener(View.OnClickListener clickListener) {
            this.clickListener = clickListener;
        }

    }

    /**
     * Section title row for view type 2; the whole item view is the TextView.
     */
    public static final class TitleHolder extends SideBarAdapter2.ViewHolder {

        private ArrayList items;
        private TextView titleView;

        public TitleHolder(View itemView, ArrayList items) {
            super(itemView);
            titleView = (TextView) itemView;
            this.items = items;
        }

        @Override
        public final void onItemClick(int position) {
            titleView.setText(((SideBarItem) items.get(position)).getSideBarTitle());
        }

    }

    /**
     * Replaces the base view listener with PromoClickListener, which its subclass keeps.
     */
    public static class ClickableItemHolder extends BaseItemHolder {
        public ClickableItemHolder(View itemView, ArrayList items, SideBarChooseItem selectedItem, ExpandController expandController, SideBarNavigator navigator) {
            super(itemView, items, selectedItem, expandController, navigator);
            itemView.setOnClickListener(new PromoClickListener(this));
        }

    }

    /**
     * Row for view type 6 (coupon items). It is hidden with 0 height when there are no children;
     * otherwise it is shown at its inflated height, with the arrow hidden when the item reports
     * all sub items and shown otherwise. getNextList must be non-null here, because its size is
     * read without a check.
     */
    public static final class ParentItemHolder extends ClickableItemHolder {

        ArrayList items5;
        private final int defaultHeight;

        public ParentItemHolder(View itemView, ArrayList items, SideBarChooseItem selectedItem, ExpandController expandController, SideBarNavigator navigator) {
            super(itemView, items, selectedItem, expandController, navigator);
            items5 = items;
            defaultHeight = itemView.getLayoutParams().height;
            selfHolder = this;
            titleView.setSingleLine();
            setClickListener(new IndexNavigateListener(this));
        }

        @Override
        public final void onItemClick(int position) {
            boolean isAllSubNavItems = false;
            if (items5.get(position) != null && items5.get(position) instanceof CouponSideBarItem) {
                isAllSubNavItems = ((CouponSideBarItem) items5.get(position)).isAllSubItems();
            }
            // The hidden case sets no text or icon, so the default height saved in the constructor
            // is what restores a recycled holder in the other branches.
            if (((SideBarItem) items5.get(position)).getNextList().size() == 0) {
                this.itemView.setVisibility(View.GONE);
                ViewGroup.LayoutParams params = this.itemView.getLayoutParams();
                params.height = 0;
                this.itemView.setLayoutParams(params);
            } else if (isAllSubNavItems) {
                this.itemView.setVisibility(View.VISIBLE);
                ViewGroup.LayoutParams params = this.itemView.getLayoutParams();
                params.height = defaultHeight;
                this.itemView.setLayoutParams(params);
                titleView.setText(((SideBarItem) items5.get(position)).getSideBarTitle());
                iconView.setImageResource(((SideBarItem) items5.get(position)).getDrawable());
                arrowView.setVisibility(View.GONE);
                ImageView source = this.iconView;
                TintUtils.tintImageView(source, -26317, -26317);
            } else {
                this.itemView.setVisibility(View.VISIBLE);
                ViewGroup.LayoutParams params = this.itemView.getLayoutParams();
                params.height = defaultHeight;
                this.itemView.setLayoutParams(params);
                titleView.setText(((SideBarItem) items5.get(position)).getSideBarTitle());
                iconView.setImageResource(((SideBarItem) items5.get(position)).getDrawable());
                arrowView.setVisibility(View.VISIBLE);
                ImageView source = this.iconView;
                TintUtils.tintImageView(source, -26317, -26317);
            }
            // The arrow image is updated even when the arrow or row is hidden, so it is already
            // right if it becomes visible.
            if (((SideBarItem) items5.get(position)).getExpend()) {
                arrowView.setImageResource(R.drawable.icon_expand_collapse_arrow);
            } else {
                arrowView.setImageResource(R.drawable.icon_plus);
            }
            if (((SideBarItem) items5.get(position)).getBadge() != null) {
                badgeView.setText(((SideBarItem) items5.get(position)).getBadge());
                badgeView.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE keeps the badge's space in the layout, unlike the GONE used by the
                // other holders.
                badgeView.setVisibility(View.INVISIBLE);
            }
            currentPosition = position;
        }

    }

    /**
     * Row for view type 10 (category items). It shows an expand arrow like type 11 and a badge
     * with three readings: an int badge shows only when above zero, an exact PromotionType name
     * shows a fixed label and background, and any other text shows as-is.
     */
    public static final class BadgeItemHolder extends BaseItemHolder {

        int currentPosition5 = 0;
        ArrayList items7;

        public BadgeItemHolder(View itemView, ArrayList items, SideBarChooseItem selectedItem, ExpandController expandController, SideBarNavigator navigator) {
            super(itemView, items, selectedItem, expandController, navigator);
            items7 = items;
            selfHolder = this;
            titleView.setSingleLine();
            setClickListener(new NavigateClickListener(this));
        }

        @Override
        public final void onItemClick(int position) {
            this.titleView.setText(((SideBarItem) items7.get(position)).getSideBarTitle());
            iconView.setImageResource(((SideBarItem) items7.get(position)).getDrawable());
            ImageView source = this.iconView;
            TintUtils.tintImageView(source, -26317, -7895161);
            if (((SideBarItem) items7.get(position)).getNextList() != null && ((SideBarItem) items7.get(position)).getNextList().size() > 0) {
                arrowView.setVisibility(View.VISIBLE);
            } else {
                arrowView.setVisibility(View.GONE);
            }
            if (((SideBarItem) items7.get(position)).getExpend()) {
                arrowView.setImageResource(R.drawable.icon_expand_collapse_arrow);
            } else {
                arrowView.setImageResource(R.drawable.icon_plus);
            }

            if (((SideBarItem) items7.get(position)).getBadge() != null) {
                // Number parsing is tried before the enum check, so "3" is shown as 3, while "0"
                // and "-2" hide the badge.
                if (isNumericBadge(position)) {
                    if (Integer.valueOf(Integer.parseInt(((SideBarItem) items7.get(position)).getBadge())) > 0) {
                        badgeView.setText(((SideBarItem) items7.get(position)).getBadge());
                        badgeView.setVisibility(View.VISIBLE);
                        TintUtils.setRoundedBackground(this.badgeView);
                    } else {
                        badgeView.setVisibility(View.GONE);
                    }
                } else if (isEnumBadge(position)) {
                    // Labels and backgrounds are fixed per promotion kind; None hides the badge.
                    switch (PromotionType.valueOf(((SideBarItem) items7.get(position)).getBadge())) {
                        case FreeGift:
                            badgeView.setText("贈禮");
                            badgeView.setVisibility(View.VISIBLE);
                            badgeView.setBackgroundResource(R.drawable.background_round_green);
                            break;
                        case Promotion:
                            badgeView.setText("折扣");
                            badgeView.setVisibility(View.VISIBLE);
                            TintUtils.setRoundedBackground(this.badgeView);
                            break;
                        case PromotionAndFreeGift:
                            badgeView.setText("折+贈");
                            badgeView.setVisibility(View.VISIBLE);
                            badgeView.setBackgroundResource(R.drawable.background_round_purple);
                            break;
                        case None:
                            badgeView.setVisibility(View.GONE);
                            break;
                    }

                } else {
                    badgeView.setText(((SideBarItem) items7.get(position)).getBadge());
                    badgeView.setVisibility(View.VISIBLE);
                    TintUtils.setRoundedBackground(this.badgeView);
                }
            } else {
                badgeView.setVisibility(View.GONE);
            }
            // Both fields get the position; the base field is the one toggleExpand relies on.
            currentPosition5 = position;
            currentPosition = position;
        }

        /**
         * valueOf matches constant names exactly and case-sensitively, so any other text returns
         * false. It is called only after the badge is checked non-null.
         */
        private boolean isEnumBadge(int position) {
            try {
                PromotionType.valueOf(((SideBarItem) items7.get(position)).getBadge());
            } catch (IllegalArgumentException e) {
                return false;
            }
            return true;
        }

        /**
         * Accepts only text that parseInt takes: "12" is numeric, while "12a" and values outside
         * the int range are not.
         */
        private boolean isNumericBadge(int position) {
            Integer number = null;
            try {
                number = Integer.parseInt(((SideBarItem) items7.get(position)).getBadge());
            } catch (NumberFormatException e) {
            }
            return number != null;
        }

    }

    /**
     * Row for view type 9, the copied child rows inserted by ExpandController. The arrow is always
     * hidden, and the badge follows the same three readings as BadgeItemHolder.
     */
    public static final class SimpleItemHolder extends SideBarAdapter2.ViewHolder {

        ArrayList items;
        int position = 0;
        SideBarNavigator navigator;
        private TextView titleView;

        private ImageView iconView;
        private ImageView arrowView;
        private TextView badgeView;

        public SimpleItemHolder(View itemView, ArrayList items, SideBarNavigator navigator) {
            super(itemView);
            this.items = items;
            iconView = (ImageView) itemView.findViewById(R.id.sidebar_icon_image);
            titleView = (TextView) itemView.findViewById(R.id.sidebar_title);
            TextView target = this.titleView;
            TintUtils.setTextColorTint(target, -26317, -16777216);
            arrowView = (ImageView) itemView.findViewById(R.id.sidebar_arrow);
            badgeView = (TextView) itemView.findViewById(R.id.sidebar_badge);
            TintUtils.setRoundedBackground(this.badgeView);
            TextView title = this.badgeView;
            TintUtils.setTextColorTint(title, -1, -1);
            titleView.setSingleLine();
            this.navigator = navigator;
            itemView.setOnClickListener(new SidebarGroupClickListener(this));
        }

        @Override
        public final void onItemClick(int position) {
            this.titleView.setText(((SideBarItem) items.get(position)).getSideBarTitle());
            // The icon is set as a background rather than an image. A drawable id of 0 clears it,
            // so the placeholder is set and the view made INVISIBLE, keeping its space so titles
            // line up with rows that have icons.
            iconView.setBackgroundResource(((SideBarItem) items.get(position)).getDrawable());
            if (((SideBarItem) items.get(position)).getDrawable() == 0) {
                iconView.setBackgroundResource(R.drawable.icon_sidebar_icon_empty);
                iconView.setVisibility(View.INVISIBLE);
            } else {
                iconView.setVisibility(View.VISIBLE);
            }

            ImageView target = this.iconView;
            TintUtils.applyBackgroundTint(target, -26317, -7895161);
            arrowView.setVisibility(View.GONE);
            if (((SideBarItem) items.get(position)).getBadge() != null) {
                if (isNumericBadge(position)) {
                    if (Integer.valueOf(Integer.parseInt(((SideBarItem) items.get(position)).getBadge())) > 0) {
                        badgeView.setText(((SideBarItem) items.get(position)).getBadge());
                        badgeView.setVisibility(View.VISIBLE);
                        TintUtils.setRoundedBackground(badgeView);
                    } else {
                        badgeView.setVisibility(View.GONE);
                    }
                } else if (isEnumBadge(position)) {
                    switch (PromotionType.valueOf(((SideBarItem) items.get(position)).getBadge())) {
                        case FreeGift:
                            badgeView.setText("贈禮");
                            badgeView.setVisibility(View.VISIBLE);
                            badgeView.setBackgroundResource(R.drawable.background_round_green);
                            break;
                        case Promotion:
                            badgeView.setText("折扣");
                            badgeView.setVisibility(View.VISIBLE);
                            TintUtils.setRoundedBackground(badgeView);
                            break;
                        case PromotionAndFreeGift:
                            badgeView.setText("折+贈");
                            badgeView.setVisibility(View.VISIBLE);
                            badgeView.setBackgroundResource(R.drawable.background_round_purple);
                            break;
                        case None:
                            badgeView.setVisibility(View.GONE);
                            break;
                    }

                } else {
                    badgeView.setText(((SideBarItem) items.get(position)).getBadge());
                    badgeView.setVisibility(View.VISIBLE);
                    TintUtils.setRoundedBackground(badgeView);
                }
            } else {
                badgeView.setVisibility(View.GONE);
            }
            this.position = position;
        }

        private boolean isEnumBadge(int position) {
            try {
                PromotionType.valueOf(((SideBarItem) items.get(position)).getBadge());
            } catch (IllegalArgumentException e) {
                return false;
            }
            return true;
        }

        private boolean isNumericBadge(int position) {
            Integer number = null;
            try {
                number = Integer.parseInt(((SideBarItem) items.get(position)).getBadge());
            } catch (NumberFormatException e) {
            }
            return number != null;
        }

    }

    /**
     * Plain row for types 1, 8, 12 and any unmatched type, and the base of SubTextItemHolder. It
     * passes null selectedItem and expandController, so it cannot expand, and it replaces the base
     * listener with AccessorNavigateListener.
     */
    public static class TextItemHolder extends BaseItemHolder {

        ArrayList items2;
        int currentPosition2 = 0;

        public TextItemHolder(View itemView, ArrayList items, SideBarNavigator navigator) {
            super(itemView, items, null, null, navigator);
            items2 = items;
            TextView target = this.titleView;
            TintUtils.setTextColorTint(target, -26317, -16777216);
            selfHolder = this;
            titleView.setSingleLine();
            itemView.setOnClickListener(new AccessorNavigateListener(this));
        }

        @Override
        public void onItemClick(int position) {
            this.titleView.setText(((SideBarItem) items2.get(position)).getSideBarTitle());
            iconView.setImageResource(((SideBarItem) items2.get(position)).getDrawable());
            ImageView source = this.iconView;
            TintUtils.tintImageView(source, -26317, -7895161);

            if (((SideBarItem) items2.get(position)).getNextList() != null && ((SideBarItem) items2.get(position)).getNextList().size() > 0) {
                arrowView.setVisibility(View.VISIBLE);
            } else {
                arrowView.setVisibility(View.GONE);
            }

            // Badge rule without promotion names: an int badge shows only when above zero, and any
            // other non-null text is shown as-is.
            if (((SideBarItem) items2.get(position)).getBadge() != null) {
                if (isNumericBadge(position)) {
                    if (Integer.valueOf(Integer.parseInt(((SideBarItem) items2.get(position)).getBadge())) > 0) {
                        badgeView.setText(((SideBarItem) items2.get(position)).getBadge());
                        badgeView.setVisibility(View.VISIBLE);
                    } else {
                        badgeView.setVisibility(View.GONE);
                    }
                } else {
                    badgeView.setText(((SideBarItem) items2.get(position)).getBadge());
                    badgeView.setVisibility(View.VISIBLE);
                }
            } else {
                badgeView.setVisibility(View.GONE);
            }
            currentPosition2 = position;
        }

        /**
         * Same check as the other holders: true only when the whole badge parses as an int.
         */
        private boolean isNumericBadge(int position) {
            Integer number = null;
            try {
                number = Integer.parseInt(((SideBarItem) items2.get(position)).getBadge());
            } catch (NumberFormatException e) {
            }
            return number != null;
        }

    }

    /**
     * Placeholder row for view type 0 (EmptySideBarItem): collapsed to 0 height when an auth
     * cookie is stored, made visible when none is.
     */
    public static final class HiddenItemHolder extends SideBarAdapter2.ViewHolder {

        public HiddenItemHolder(View itemView) {
            super(itemView);
        }

        @Override
        public final void onItemClick(int position) {
            boolean isLogin = AppComponents.getInstance(itemView.getContext()).menuPreferencesHelper.preferences.getString("com.torlanix.cookie.auth", null) != null;
            if (isLogin) {
                itemView.setVisibility(View.GONE);
                ViewGroup.LayoutParams params = itemView.getLayoutParams();
                params.height = 0;
                itemView.setLayoutParams(params);
            } else {
                itemView.setVisibility(View.VISIBLE);
            }
        }

    }
}
