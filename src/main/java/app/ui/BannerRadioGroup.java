/*
 * Radio group that inflates its own three tinted radio buttons and passes check changes to a
 * selection listener built around itself. bannerListener stays null until
 * setRadioBannerOnClickListener is called.
 */
package app.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

public class BannerRadioGroup extends RadioGroup
{
  /**
   * Package-private and null until setRadioBannerOnClickListener runs.
   */
  OnBannerClickListener bannerListener;

  public BannerRadioGroup(Context paramContext)
  {
    super(paramContext);
    initViews();
  }

  public BannerRadioGroup(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
    initViews();
  }

  private void initViews()
  {
    // With attachToRoot true, the layout's children are added to this group and inflate returns
    // the group itself, so the buttons found below are this group's own children.
    View localView = LayoutInflater.from(getContext()).inflate(2130903259, this, true);
    RadioButton localRadioButton1 = (RadioButton)localView.findViewById(2131690142);
    RadioButton localRadioButton2 = (RadioButton)localView.findViewById(2131690143);
    RadioButton localRadioButton3 = (RadioButton)localView.findViewById(2131690144);
    TintUtils.tintRadioButton(localRadioButton1, 2130837748);
    TintUtils.tintRadioButton(localRadioButton2, 2130837746);
    TintUtils.tintRadioButton(localRadioButton3, 2130837750);
    // RadioGroup keeps a single check-change listener, so any later call to
    // setOnCheckedChangeListener would replace this one.
    setOnCheckedChangeListener(new RadioSelectionListener(this));
  }

  public void setRadioBannerOnClickListener(OnBannerClickListener paramOnBannerClickListener)
  {
    this.bannerListener = paramOnBannerClickListener;
  }

  public static abstract interface OnBannerClickListener
  {
    public abstract void onBannerClick(int paramInt);
  }
}
