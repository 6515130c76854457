/*
 * Receives a VIP dialog selection and routes its value into the member info fragment's form page:
 * a LocationState column sets the state, and a LocationDistrict column goes to the district
 * handler.
 */
package app.ui;

import com.torlanix.data.model.memberzone.VipMemberItemCommon;

final class LocationItemHandler implements VipKeyInDialog.ItemSelectListener {
    private MemberInfoFragment fragment;
    LocationItemHandler(MemberInfoFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public final void onVipItemSelected(VipMemberItemCommon column) {
        String columnName = column.getColumnName();
        // The constant is the receiver of equals, so a null column name fails both matches, and
        // columns with any other name are ignored.
        if("LocationState".equals(columnName)) {
            MemberZoneView zone = this.fragment.memberForm;
            String itemValue = column.getValue();
            zone.memberPage.setLocationState(itemValue);
        }
        else if("LocationDistrict".equals(columnName)) {
            MemberZoneView zone = this.fragment.memberForm;
            String itemValue = column.getValue();
            zone.memberPage.onDistrictSelected(itemValue);
        }
    }
}
