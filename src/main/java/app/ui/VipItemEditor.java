/*
 * State for editing one VIP member item: the activity, a picked fragment, a value, a modified flag
 * and a map of slide animations. The two static helpers translate between a drop-down entry's
 * value and its description for an item.
 */
package app.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.torlanix.data.model.memberzone.VipKeyInDropDownEntity;
import com.torlanix.data.model.memberzone.VipMemberItemCommon;

import java.util.HashMap;
import java.util.Iterator;

public final class VipItemEditor
{
    public FragmentActivity activity;
    public Fragment pickerValue;
    public String value;
    public boolean modified;
    public HashMap<String, Integer> idMap;
    private AnimationConfig resourceHelper;

    public VipItemEditor(FragmentActivity activity) {
        this.activity = activity;
        this.modified = false;
        this.resourceHelper = new AnimationConfig();
        // idMap holds the map that AnimationConfig builds from the four slide animation resources.
        idMap = AnimationConfig.createAnimationMap(R.anim.slide_in_right, R.anim.slide_out_right, R.anim.slide_in_left, R.anim.slide_out_left);
    }

    /**
     * Leaves every field at its default, so activity, pickerValue and idMap are null and modified
     * is false.
     */
    public VipItemEditor() {
    }

    /**
     * Returns the description of the first drop-down entry whose value equals the item's value, or
     * "" when none match or the list is empty; entries ("M","Male") and ("F","Female") with value
     * "F" give "Female".
     */
    public static String getDescByValue(VipMemberItemCommon common) {
        Iterator<VipKeyInDropDownEntity> iterator = common.getDisplay().getDropDownEntities().iterator();

        VipKeyInDropDownEntity entity;
        do {
            if(!iterator.hasNext()) {
                return "";
            }
        } while(!(entity = iterator.next()).getValue().equals(common.getValue()));

        return entity.getDesc();
    }

    /**
     * Reverse lookup: the value of the first entry whose description equals s, or "" when none
     * match.
     */
    public static String getValueByDesc(String s, VipMemberItemCommon vipMemberItemCommon) {
        Iterator<VipKeyInDropDownEntity> iterator = vipMemberItemCommon.getDisplay().getDropDownEntities().iterator();

        VipKeyInDropDownEntity entity;
        do {
            if(!iterator.hasNext()) {
                return "";
            }
        } while(!(entity = iterator.next()).getDesc().equals(s));

        return entity.getValue();
    }
}
