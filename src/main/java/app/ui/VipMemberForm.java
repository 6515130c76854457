/*
 * Builds and checks a dynamic member-profile form from a list of VipMemberItemCommon descriptors.
 * Subclasses choose which items are active through isFieldActive. container must be set, and
 * bindItems called, before anything else, because bindItems stores the items, adds one row view
 * per active item and keys each edit field by column name. LocationState, LocationDistrict and
 * LocationZipCode are linked through districtsByCity: choosing a city rebuilds the district
 * dropdown and clears the district and zip code, and choosing a district fills in the zip code.
 * validate stops at the first bad field and stores its name in errors.
 */
package app.ui;

import android.graphics.Color;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.AppCompatCheckBox;
import android.text.InputType;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torlanix.data.model.memberzone.CityArea;
import com.torlanix.data.model.memberzone.DistrictList;
import com.torlanix.data.model.memberzone.VipKeyInDisplay;
import com.torlanix.data.model.memberzone.VipKeyInDropDownEntity;
import com.torlanix.data.model.memberzone.VipMemberItemCommon;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public abstract class VipMemberForm {
    private FragmentActivity activity;

    /**
     * Rows from bindItems and the checkbox from addAgreement are appended here, so it must be
     * assigned first.
     */
    public LinearLayout container;

    public AppCompatCheckBox agreeCheckBox;

    //for warning msg user should input.
    public ErrorList errors;

    private List<VipMemberItemCommon> items;
    private List<CityArea> cityAreas;

    /**
     * Column name to edit field, for active items only. It is emptied at the start of each
     * bindItems.
     */
    private HashMap<String, MaskedEditText> fieldViews = new HashMap<>();
    /**
     * City name to its district list, built from the city areas in bindItems. A lookup with an
     * unknown city makes the district and zip code logic do nothing.
     */
    private HashMap<String, List<DistrictList>> districtsByCity = new HashMap<>();

    /**
     * Public so outside code can set it; nothing in this class reads it.
     */
    public BenefitsClickListener fieldHelper;

    /**
     * These three hold only the row currently being built in bindItems and are overwritten for
     * every row.
     */
    private TextView titleView;
    private MaskedEditText valueField;
    private TextView requiredMarkView;

    public VipMemberForm(FragmentActivity activity) {
        this.activity = activity;
        this.errors = new ErrorList();
    }

    /**
     * Decides which items get a row, are validated, and have their text views updated by the
     * location helpers.
     */
    protected abstract boolean isFieldActive(VipMemberItemCommon item);

    public final boolean validate() {
        // Messages from an earlier call are dropped, so the result reflects only the current field
        // contents.
        errors.messages.clear();

        for (VipMemberItemCommon item : items) {
            if (item == null || !isFieldActive(item))
                continue;

            // Active items always have a field, because bindItems registers one for each of them.
            final MaskedEditText field = fieldViews.get(item.getColumnName());
            CharSequence text = field.rawText;

            // Email, CellPhone and IdentityCardId are format-checked only when non-empty. When
            // empty, they fail only if the item is required.
            if (item.getColumnName().equals("Email")) {
                if (text != null && !text.toString().isEmpty()) {
                    if (!StringUtils.isValidEmail(text)) {
                        errors.messages.add(item.getCustomName());
                        // break ends the whole loop, so no later items are checked once one fails.
                        break;
                    }
                } else if (item.isIsRequire()) {
                    errors.messages.add(item.getCustomName());
                    break;
                }
            } else if (item.getColumnName().equals("CellPhone")) {
                if (text != null && !text.toString().isEmpty()) {
                    if (!StringUtils.isValidMobile(text)) {
                        errors.messages.add(item.getCustomName());
                        break;
                    }
                } else if (item.isIsRequire()) {
                    errors.messages.add(item.getCustomName());
                    break;
                }
            } else if ("IdentityCardId".equals(item.getColumnName())) {
                if (text != null && !text.toString().isEmpty()) {
                    if (!StringUtils.isValidNationalId(text)) {
                        errors.messages.add(item.getCustomName());
                        break;
                    }
                } else if (item.isIsRequire()) {
                    errors.messages.add(item.getCustomName());
                    break;
                }
            }

            // The general required check for all other columns. An empty required Email, CellPhone
            // or IdentityCardId has already failed above.
            if (item.isIsRequire() && (text == null || text.length() == 0)) {
                errors.messages.add(item.getCustomName());
                break;
            }
        }

        // Valid only when no message was added.
        return errors.messages.size() <= 0;
    }

    public final HashMap<String, String> collectValues() {
        HashMap<String, String> values = new HashMap<>();

        // Every item is included, active or not, so the map always has one entry per column name.
        for (VipMemberItemCommon item : items) {
            String value = "";

            if (fieldViews.containsKey(item.getColumnName())) {
                MaskedEditText field = fieldViews.get(item.getColumnName());

                CharSequence text = field.rawText;
                if (text != null) {
                    if ("IdentityCardId".equals(item.getColumnName())) {
                        // The identity card value is uppercased before it is sent.
                        value = text.toString().toUpperCase();
                    } else {
                        value = text.toString();
                    }

                }

                // Dropdown items show a description in the field, so the text is mapped back to
                // its stored value with VipItemEditor.getValueByDesc.
                if (item.getDisplay() != null) {
                    value = VipItemEditor.getValueByDesc(value, item);
                }
            } else {
                // Items without a field keep their stored value, and null becomes an empty string.
                value = item.getValue();
                if (value == null)
                    value = "";
            }
            item.getColumnName();
            values.put(item.getColumnName(), value);
        }
        return values;
    }


    public final void bindItems(List<VipMemberItemCommon> items, List<CityArea> areas) {
        this.items = items;
        this.cityAreas = areas;

        fieldViews.clear();

        {
            // Only the first active LocationState item gets a city dropdown. Each entry uses the
            // city name as both description and value.
            for (VipMemberItemCommon item : this.items) {
                if (!isFieldActive(item))
                    continue;

                if ("LocationState".equals(item.getColumnName())) {
                    List<VipKeyInDropDownEntity> dropDownEntities = new ArrayList<>();
                    final VipKeyInDisplay locationStateDisplay = new VipKeyInDisplay();

                    for (final CityArea area : this.cityAreas) {
                        final VipKeyInDropDownEntity entity = new VipKeyInDropDownEntity();
                        entity.setDesc(area.getCity());
                        entity.setValue(area.getCity());
                        dropDownEntities.add(entity);

                        //generate quick query table
                        districtsByCity.put(area.getCity(), area.getDistrictLists());
                    }

                    locationStateDisplay.setDropDownEntities(dropDownEntities);
                    item.setDisplay(locationStateDisplay);
                    break;
                }
            }

            // The initial district list is built for the saved city with clearing off, so a saved
            // district and zip code survive the first bind.
            updateDistrictDropDown(getLocationState(), false);

            for (final VipMemberItemCommon item : items) {
                if (!isFieldActive(item))
                    continue;

                // The row is inflated without a parent and then appended to container in item
                // order.
                View itemView = LayoutInflater.from(activity).inflate(2130903231, null);
                container.addView(itemView);

                titleView = (TextView) itemView.findViewById(R.id.textview_title);
                valueField = (MaskedEditText) itemView.findViewById(R.id.edittext_content);
                if (item.getColumnName().equals("Email")) {
                    valueField.focusListener = new EditTextFocusListener(this);
                }

                requiredMarkView = (TextView) itemView.findViewById(R.id.textview_notes);

                titleView.setText(item.getCustomName());

                // Required rows get a red asterisk mark and black title and value text.
                if (item.isIsRequire()) {
                    requiredMarkView.setTextColor(Color.parseColor("#FF001F"));
                    titleView.setTextColor(Color.parseColor("#000000"));
                    valueField.setTextColor(Color.parseColor("#000000"));
                    requiredMarkView.setText("*");
                }

                // A read-only item is locked and greyed only when it already has a value. A
                // read-only item with an empty value stays editable.
                if (item.isIsReadOnly() && item.getValue() != null && !item.getValue().isEmpty()) {
                    valueField.setEnabled(false);
                    requiredMarkView.setTextColor(Color.rgb(170, 170, 170));
                    titleView.setTextColor(Color.rgb(170, 170, 170));
                    valueField.setTextColor(Color.rgb(170, 170, 170));
                }

                if (item.getColumnName().equals("CellPhone")) {
                    valueField.setIsMask(true);
                } else if (item.getColumnName().equals("IdentityCardId")) {
                    valueField.setIsMask(true);
                }

                // Dropdown items show the description for their stored value, with a selection
                // prompt as hint. A leading asterisk is added when the item is required.
                if (item.getDisplay() != null) {
                    valueField.setText(VipItemEditor.getDescByValue(item));
                    valueField.setHint((item.isIsRequire() ? "*" : "") + String.format("請選擇%1$s", item.getCustomName()));
                } else {
                    // A Birthday value is reformatted through AppUiUtils.formatDateFromText with
                    // pattern yyyy-MM-dd before display.
                    if (item.getColumnName().equals("Birthday") && item.getValue() != null) {
                        valueField.setText(String.valueOf(AppUiUtils.formatDateFromText(item.getValue(), "yyyy-MM-dd")));
                    } else {
                        valueField.setText(item.getValue());
                    }

                    // A hint from the item wins over the generated fill-in prompt.
                    if (item.getColumnHint() != null) {
                        valueField.setHint(item.getColumnHint());
                    } else {
                        valueField.setHint((item.isIsRequire() ? "*" : "") + String.format("請填寫%1$s", item.getCustomName()));
                    }
                }

                // Birthday, LocationDistrict and any other item with dropdown entries become
                // non-focusable tap targets with an end icon. LocationDistrict is tested before
                // the generic dropdown case, so it always gets its own listener.
                if (item.getColumnName().equals("Birthday")) {
                    valueField.setCompoundDrawablesWithIntrinsicBounds(0, 0, 2130837877, 0);
                    valueField.setFocusable(false);
                    valueField.setOnClickListener(new DatePickerClickListener(this));
                } else if (item.getColumnName().equals("LocationDistrict")) {
                    valueField.setFocusable(false);
                    valueField.setCompoundDrawablesWithIntrinsicBounds(0, 0, 2130837877, 0);
                    valueField.setOnClickListener(new MemberzoneSettingClickListener(this, item));
                } else if (item.getDisplay() != null && item.getDisplay().getDropDownEntities().size() > 0) {
                    valueField.setFocusable(false);
                    valueField.setCompoundDrawablesWithIntrinsicBounds(0, 0, 2130837877, 0);
                    valueField.setOnClickListener(new MemberzoneSettingClickListener2(this, item));
                }

                // Only these three columns change input type. Other fields keep the layout's
                // default.
                if (item.getColumnName().equals("CellPhone")) {
                    valueField.setInputType(InputType.TYPE_CLASS_PHONE);
                } else if (item.getColumnName().equals("Email")) {
                    valueField.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                } else if (item.getColumnName().equals("OuterPassword")) {
                    valueField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }

                // A duplicate column name replaces the earlier entry, so only the last row with
                // that name is read back.
                this.fieldViews.put(item.getColumnName(), valueField);

            }
        }
    }

    /**
     * Appends a centred checkbox whose label ends in a tappable link span handled by LinkSpan.
     */
    public final void addAgreement() {
        {
            agreeCheckBox = new AppCompatCheckBox(this.activity);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER;
            agreeCheckBox.setLayoutParams(params);

            PlainText plainText = new PlainText("會員權益聲明");
            StyledText linkText = new StyledText(plainText, new LinkSpan(this));

            int checked = Color.parseColor("#ff9933");
            // Both states use the same color, so the tint does not change when checked.
            int unChecked = Color.parseColor("#ff9933");

            agreeCheckBox.setSupportButtonTintList(TintUtils.createCheckedTint(checked, unChecked));

            TextSource source = new PrefixText("我已經閱讀並同意", linkText);

            // The movement method is needed for the link span inside the checkbox label to react
            // to taps.
            agreeCheckBox.setMovementMethod(LinkMovementMethod.getInstance());
            agreeCheckBox.setText(source.getText());
            agreeCheckBox.setPadding(0, 10, 0, 0);
            // The agreement box starts checked.
            agreeCheckBox.setChecked(true);

            container.addView(agreeCheckBox);
        }
    }

    /**
     * Stores the new city on the first active LocationState item. It then rebuilds the district
     * dropdown with clearing on, so the old district and zip code are removed.
     */
    public final void setLocationState(String locationState) {
        for (VipMemberItemCommon item : this.items) {
            if (!isFieldActive(item))
                continue;

            if ("LocationState".equals(item.getColumnName())) {
                item.setValue(locationState);
                break;
            }
        }

        updateDistrictDropDown(locationState, true);
    }

    /**
     * Does nothing unless city is a key in districtsByCity. With the flag true, the district text
     * (when active), the district value and the zip code are all cleared before the new list is
     * built.
     */
    private void updateDistrictDropDown(final String city, boolean zipCode) {
        for (VipMemberItemCommon item : this.items) {
            if ("LocationDistrict".equals(item.getColumnName()) && districtsByCity.containsKey(city)) {
                if (zipCode) {
                    if (isFieldActive(item)) {
                        fieldViews.get("LocationDistrict").setText(null);
                    }

                    item.setValue(null);
                    clearZipCode();//clear when select other city
                }

                // For example, a city with three DistrictList entries yields a three-entry
                // dropdown. Each entry uses the district name as both description and value.
                List<VipKeyInDropDownEntity> dropDownEntities = new ArrayList<>();
                final VipKeyInDisplay districtDisplay = new VipKeyInDisplay();

                for (final DistrictList districtList : districtsByCity.get(city)) {
                    final VipKeyInDropDownEntity districtEntity = new VipKeyInDropDownEntity();
                    districtEntity.setDesc(districtList.getDistrict());
                    districtEntity.setValue(districtList.getDistrict());
                    dropDownEntities.add(districtEntity);
                }

                districtDisplay.setDropDownEntities(dropDownEntities);
                item.setDisplay(districtDisplay);

                break;
            }
        }
    }

    /**
     * Only an active item has a text field to clear, but the stored value is nulled either way.
     */
    private void clearZipCode() {
        for (VipMemberItemCommon item : this.items) {
            if ("LocationZipCode".equals(item.getColumnName())) {
                if (isFieldActive(item)) {
                    fieldViews.get("LocationZipCode").setText(null);
                }

                item.setValue(null);
                break;
            }
        }
    }

    /**
     * Reads the first LocationState item whether or not it is active, and returns an empty string
     * when there is none.
     */
    private String getLocationState() {
        for (VipMemberItemCommon item : this.items) {
            if ("LocationState".equals(item.getColumnName())) {
                return item.getValue();
            }
        }
        return "";
    }

    /**
     * Sets the first LocationZipCode item's value to the zip code of the district whose name
     * matches, for the current city. With duplicate district names, the last match wins.
     */
    public final void onDistrictSelected(String district) {
        final String city = getLocationState();

        for (VipMemberItemCommon item : this.items) {
            if (!"LocationZipCode".equals(item.getColumnName()))
                continue;

            if (districtsByCity.containsKey(city)) {
                for (DistrictList districtList : districtsByCity.get(city)) {
                    if (districtList.getDistrict().equals(district)) {
                        item.setValue(String.valueOf(districtList.getZipCode()));
                    }
                }

                // Both branches break, so only the first LocationZipCode item is ever considered.
                break;
            }

            break;
        }
    }

    /**
     * Active means the item is in use.
     */
    public static final class UsingFieldForm extends VipMemberForm {
        public UsingFieldForm(FragmentActivity activity) {
            super(activity);
        }

        @Override
        protected final boolean isFieldActive(VipMemberItemCommon item) {
            return item.isIsUsing();
        }
    }

    /**
     * Stricter than UsingFieldForm: an item must be both bound and in use.
     */
    public static final class BoundFieldForm extends VipMemberForm {
        public BoundFieldForm(FragmentActivity activity) {
            super(activity);
        }

        @Override
        protected final boolean isFieldActive(VipMemberItemCommon item) {
            return item.isIsBound() && item.isIsUsing();
        }
    }

    /**
     * Inner class that holds the error messages; owner points back to the enclosing form.
     */
    public final class ErrorList {
        public ArrayList messages;
        private VipMemberForm owner;

        ErrorList() {
            owner = VipMemberForm.this;
            messages = new ArrayList();
        }
    }
}
