/*
 * Turns a radio group selection into a child index and reports it to the owner's bannerListener,
 * if one is set; for example, checking the third button reports 2.
 */
package app.ui;

import android.widget.RadioGroup;

final class RadioSelectionListener implements RadioGroup.OnCheckedChangeListener {
    private BannerRadioGroup owner;

    RadioSelectionListener(BannerRadioGroup owner2) {
        this.owner = owner2;
    }

    @Override // android.widget.RadioGroup.OnCheckedChangeListener
    public final void onCheckedChanged(RadioGroup radioGroup, int i) {
        // The index comes from the checked button's position among the group's children, not from
        // its view id.
        int indexOfChild = radioGroup.indexOfChild(radioGroup.findViewById(radioGroup.getCheckedRadioButtonId()));
        if (this.owner.bannerListener != null) {
            this.owner.bannerListener.onBannerClick(indexOfChild);
        }
    }
}
