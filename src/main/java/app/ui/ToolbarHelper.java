/*
 * Controls a toolbar whose check box shows or hides a sliding filter panel, along with an overlay
 * and a handle. inflate builds the toolbar and wires its listeners. setToggleContainer and
 * setToggleHandle must be called before any toggle, since the panel, overlay and handle are used
 * without null checks. Showing and hiding move both views by the panel's height over 400 ms.
 * Through updateLabels, each label shows only while the toggle is visible and its flag is on.
 */
package app.ui;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

public final class ToolbarHelper {
	public LayoutInflater inflater;
	public CheckBox checkBox;
	public ViewGroup panel;
	public TextView labelPrimary;
	public TextView labelSecondary;
	public boolean secondaryEnabled = false;
	public boolean primaryEnabled = false;
	public HandleLayout handle;
	public View root;
	public View overlay;

	// Shows or hides the panel with an animation when the toolbar is tapped.
	static void togglePanel(ToolbarHelper helper) {
		AnalyticsTracker.sendEvent("ui_action", "branding", "\u54c1\u724c\u8b58\u5225_\u958b\u95dc");
		// Taps do nothing while the check box is not visible, that is, while the toggle is hidden.
		if (helper.checkBox.getVisibility() == View.VISIBLE) {
			// Both controls are disabled here, and this method does not enable them again.
			helper.checkBox.setEnabled(false);
			helper.root.setEnabled(false);
			// If the panel is visible, this tap closes it. Otherwise the panel is made visible and
			// slides in from above.
			if (helper.panel.getVisibility() == View.VISIBLE) {
				helper.hidePanel();
				helper.handle.setVisibility(View.INVISIBLE);
				helper.handle.setIsHandle(false);
				return;
			}
			helper.panel.setVisibility(View.VISIBLE);
			// Starts one panel height above its resting place, so a 300 px panel slides from -300
			// to 0. Before layout, getHeight is 0 and there is no slide.
			ObjectAnimator panelShow = ObjectAnimator.ofFloat(
					helper.panel, "translationY", -helper.panel.getHeight(), 0);
			panelShow.setDuration(400);

			// The overlay uses the panel's height, not its own, so both views move by the same
			// distance.
			ObjectAnimator overlayShow = ObjectAnimator.ofFloat(
					helper.overlay, "translationY", -helper.panel.getHeight(), 0);
			overlayShow.setDuration(400);

			AnimatorSet as = new AnimatorSet();
			as.playTogether(panelShow, overlayShow);

			as.start();

			// The listener is attached right after start, still well before the 400 ms set ends.
			as.addListener(new PanelShowAnimatorListener(helper));
			helper.handle.setVisibility(View.VISIBLE);
			helper.handle.setIsHandle(true);
		}
	}

	/**
	 * Must run before the label and toggle methods, because it sets checkBox and both labels,
	 * which they read.
	 */
	public View inflate(int resId) {
		inflater = LayoutInflater.from(TorlanixApplication.getInstance());
		// Inflated without a parent, so the layout parameters in the XML root are not applied
		// here.
		root = inflater.inflate(resId, null);
		checkBox = (CheckBox)root.findViewById(R.id.toolbar_check_button);
		Context context = checkBox.getContext();
		Drawable btnResId = TintUtils.tintDrawable(context.getResources().getDrawable(
				R.drawable.btn_fillter),
				-1,
				-1);
		checkBox.setButtonDrawable(btnResId);
		// Clicks on the check box go to ReloadClickListener, while taps elsewhere on the toolbar
		// go to ToggleClickListener, set below.
		checkBox.setOnClickListener(new ReloadClickListener(this));

		labelPrimary = (TextView)root.findViewById(R.id.toolbar_label_primary);

		if (labelPrimary != null) {
			LayerDrawable labelBg = (LayerDrawable)root.getResources().getDrawable(
					R.drawable.shape_label_primary);

			GradientDrawable labelBgNormalColor =
					(GradientDrawable)labelBg.findDrawableByLayerId(
							R.id.label_primary_normal_color);
			GradientDrawable labelBgPressColor = (GradientDrawable)labelBg.findDrawableByLayerId(
							R.id.label_primary_pressed_color);
			labelBgNormalColor.setColor(Color.WHITE);
			// Only the primary label has a pressed layer; the secondary label has just a normal
			// layer to color.
			labelBgPressColor.setColor(-55472);

			labelPrimary.setBackgroundDrawable(labelBg);
		}

		labelSecondary = (TextView)root.findViewById(R.id.toolbar_label_secondary);

		if (labelSecondary != null) {
			LayerDrawable labelBg = (LayerDrawable)root.getResources().getDrawable(
					R.drawable.shape_label_secondary);

			GradientDrawable labelBgNormalColor =
					(GradientDrawable)labelBg.findDrawableByLayerId(
							R.id.label_secondary_normal_color);

			labelBgNormalColor.setColor(Color.WHITE);

			labelSecondary.setBackgroundDrawable(labelBg);
		}

		root.setOnClickListener(new ToggleClickListener(this));
		// Called last, so the check box starts out matching the panel if one was set before
		// inflate.
		updateCheckState();
		return root;
	}

	/**
	 * The mapping is inverted: checked means the panel is hidden or not set, and unchecked means
	 * the panel is visible.
	 */
	private void updateCheckState() {
		if (checkBox != null) {
			boolean isVisible = false;
			if ((panel != null) && (panel.getVisibility() == View.VISIBLE)) {
				isVisible = true;
			}

			if (isVisible) {
				checkBox.setChecked(false);
			} else {
				checkBox.setChecked(true);
			}
		}
	}

	public void setLabelsVisibility(int visibility) {
		// A disabled label is always GONE, whatever value is passed. For example, VISIBLE with
		// primary off and secondary on shows only the secondary label.
		if (primaryEnabled) {
			labelPrimary.setVisibility(visibility);
		} else {
			labelPrimary.setVisibility(View.GONE);
		}

		if (secondaryEnabled) {
			labelSecondary.setVisibility(visibility);
		} else {
			labelSecondary.setVisibility(View.GONE);
		}
	}


    /**
     * An unchecked state opens the panel at once, without animation, and marks the state checked.
     * A checked state leaves the panel INVISIBLE and waits for layout through PanelLayoutListener.
     */
    public void bindState(final Checkable state) {
        if (!state.isChecked()) {
            panel.setVisibility(View.VISIBLE);
            handle.setVisibility(View.VISIBLE);
            state.setChecked(true);
        } else {
			panel.setVisibility(View.INVISIBLE);
			// INVISIBLE rather than GONE keeps the panel in layout, so it is still measured and
			// gets a height.
			panel.addOnLayoutChangeListener(new PanelLayoutListener(this));
            handle.setVisibility(View.GONE);
		}
        updateCheckState();
    }

    public void hidePanel() {
        // The reverse of the show animation: it runs from 0 to minus the panel height, for example
        // 0 to -300 for a 300 px panel.
        ObjectAnimator panelHide = ObjectAnimator.ofFloat(
                panel, "translationY", 0, -panel.getHeight());
        panelHide.setDuration(400);

        ObjectAnimator overlayHide = ObjectAnimator.ofFloat(
                overlay, "translationY", 0, -panel.getHeight());
        overlayHide.setDuration(400);

        AnimatorSet as = new AnimatorSet();
        as.playTogether(panelHide, overlayHide);

        as.start();

		as.addListener(new PanelAnimatorListener(this));
    }

	/**
	 * The overlay and the panel that slide together.
	 */
	public void setToggleContainer(View overlay, ViewGroup panel) {
		this.overlay = overlay;
		this.panel = panel;
	}

	public void setToggleHandle(HandleLayout handle) {
		this.handle = handle;
	}

	/**
	 * True once the toolbar has been inflated and a panel is set.
	 */
	public boolean hasToggle() {
		// False until both inflate and setToggleContainer have run.
		return checkBox != null && panel != null;
	}

	public void showToggle() {
		checkBox.setVisibility(View.VISIBLE);
		updateLabels();
	}

	public void hideToggle() {
		checkBox.setVisibility(View.GONE);
		updateLabels();
	}

	public void enablePrimary(boolean enabled) {
		primaryEnabled = enabled;
		updateLabels();
	}

	public void enableSecondary(boolean enabled) {
		secondaryEnabled = enabled;
		updateLabels();
	}

	/**
	 * Labels show only with a visible toggle; before inflate there is nothing to update.
	 */
	private void updateLabels() {
		// Skipped until inflate has found both labels. A flag set before that is only stored and
		// is applied by a later showToggle, hideToggle or enable call.
		if (checkBox != null && labelPrimary != null && labelSecondary != null) {
			setLabelsVisibility(checkBox.getVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE);
		}
	}

	/**
	 * Releases the views; a pending hide animation then finds no panel and does nothing.
	 */
	public void destroy() {
		// After this, hasToggle returns false, and methods that use the views without checks must
		// not be called.
		panel = null;
		overlay = null;
		handle = null;
		root = null;
		checkBox = null;
		labelPrimary = null;
		labelSecondary = null;
	}

}
