/*
 * Receives the item chosen in a VipKeyInDialog and writes its value into the member page of the
 * fragment's location form, choosing the setter by the item's column name.
 */
package app.ui;

import com.torlanix.data.model.memberzone.VipMemberItemCommon;

final class LocationItemListener implements VipKeyInDialog.ItemSelectListener {
    private MemberZoneSettingFragment fragment;

    LocationItemListener(MemberZoneSettingFragment memberZoneSettingFragment) {
        this.fragment = memberZoneSettingFragment;
    }

    @Override
    public final void onVipItemSelected(VipMemberItemCommon info) {
        // Only LocationState and LocationDistrict are handled, and any other column is ignored;
        // comparing from the literal keeps a null column name from throwing.
        if ("LocationState".equals(info.getColumnName())) {
            MemberZoneView memberZoneView = this.fragment.locationForm;
            String value = info.getValue();
            memberZoneView.memberPage.setLocationState(value);
        } else if ("LocationDistrict".equals(info.getColumnName())) {
            MemberZoneView memberZoneView2 = this.fragment.locationForm;
            String value2 = info.getValue();
            memberZoneView2.memberPage.onDistrictSelected(value2);
        }
    }
}
