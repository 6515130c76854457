/*
 * Shows a cart icon with a count badge in the action bar and routes taps to the cart or to login.
 * The count comes from ShoppingCartCountManager preferences. It is read when the view is created
 * and again on each updateBadge call, which also plays a bounce animation on the badge. badgeView
 * stays null until onCreateActionView runs, so updateBadge does nothing before then. Taps check
 * for a stored auth cookie before choosing a destination.
 */
package com.torlanix;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.support.v4.view.ActionProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageButton;

import com.facebook.R;

import app.ui.ActionBarController;
import app.ui.TorlanixApplication;
import app.ui.BounceTextView;
import app.ui.FragmentHostLaunch;
import app.ui.LoginFragment;
import app.ui.PreferenceHelper;
import app.ui.TorlanixApplication;
import app.ui.ShoppingCartCountManager;
import app.ui.ShoppingCartFragment;
import app.ui.TargetActivityLaunch;
import app.ui.TintUtils;

public class ShoppingCartActionProvider
  extends ActionProvider
  implements View.OnClickListener
{
  private BounceTextView badgeView;
  private final Context context;
  /**
   * Created once in the constructor; its prefs are re-read on every display, so the badge shows
   * whatever count was last stored.
   */
  private ShoppingCartCountManager.CartCountPreferences cartPrefs;
  
  public ShoppingCartActionProvider(Context paramContext)
  {
    super(paramContext);
    this.context = paramContext;
    this.cartPrefs = new ShoppingCartCountManager.CartCountPreferences(paramContext);
  }
  
  @Override
  public View onCreateActionView()
  {
    View localView = LayoutInflater.from(this.context).inflate(2130903065, null);
    ImageButton localImageButton = (ImageButton)localView.findViewById(R.id.button);
    TintUtils.tintImageView(localImageButton, -1, -1);
    this.badgeView = ((BounceTextView)localView.findViewById(2131689609));
    BounceTextView localBounceTextView = this.badgeView;
    localBounceTextView.setTextColor(Color.WHITE);
    // The same listener goes on the root view, the button and the badge, so a tap anywhere on the
    // icon starts the cart flow.
    localView.setOnClickListener(this);
    localImageButton.setOnClickListener(this);
    this.badgeView.setOnClickListener(this);
    // The badge background is a layer drawable whose outer and inner layers each get their own
    // fixed color before it is set on the badge.
    LayerDrawable localLayerDrawable = (LayerDrawable)getContext().getResources().getDrawable(2130837675);
    GradientDrawable outerLayer = (GradientDrawable)localLayerDrawable.findDrawableByLayerId(2131690418);
    outerLayer.setColor(Color.WHITE);
    GradientDrawable innerLayer = (GradientDrawable)localLayerDrawable.findDrawableByLayerId(2131690419);
    innerLayer.setColor(-55472);
    this.badgeView.setBackgroundDrawable(localLayerDrawable);
    ShoppingCartCountManager.CartCountPreferences localPrefs = this.cartPrefs;
    int i;
    // A missing count key counts as zero, which hides the badge; only positive counts are shown.
    if (localPrefs.prefs.contains(ShoppingCartCountManager.CartCountPreferences.countKey)) {
      i = localPrefs.prefs.getInt(ShoppingCartCountManager.CartCountPreferences.countKey, 0);
    } else {
      i = 0;
    }
    if (this.badgeView != null)
    {
      if (i > 0)
      {
        this.badgeView.setVisibility(View.VISIBLE);
        this.badgeView.setText(String.valueOf(i));
      }
      else
      {
        this.badgeView.setVisibility(View.GONE);
      }
    }
    return localView;
  }
  
  /**
   * Takes no count: it re-reads the stored value, so the new count must be written to the
   * preferences before this is called.
   */
  public final void updateBadge()
  {
    ShoppingCartCountManager.CartCountPreferences localPrefs = this.cartPrefs;
    int i;
    if (localPrefs.prefs.contains(ShoppingCartCountManager.CartCountPreferences.countKey)) {
      i = localPrefs.prefs.getInt(ShoppingCartCountManager.CartCountPreferences.countKey, 0);
    } else {
      i = 0;
    }
    if (this.badgeView != null)
    {
      if (i > 0)
      {
        this.badgeView.setVisibility(View.VISIBLE);
        this.badgeView.setText(String.valueOf(i));
        BounceTextView localBounceTextView = this.badgeView;
        // Showing uses mode 0 with the default duration, while hiding below uses the default mode
        // with the short duration. Either way the animation starts only if none is running, so
        // rapid updates do not restart it.
        localBounceTextView.mode = 0;
        localBounceTextView.duration = BounceTextView.DEFAULT_DURATION;
        localBounceTextView.interpolator = new AccelerateDecelerateInterpolator();
        localBounceTextView.phase = 0;
        if (!localBounceTextView.animatorSet.isRunning())
        {
          localBounceTextView.setAnimation();
          localBounceTextView.animatorSet.start();
        }
        return;
      }
      this.badgeView.setVisibility(View.GONE);
      BounceTextView localBounceTextView = this.badgeView;
      localBounceTextView.mode = BounceTextView.DEFAULT_MODE;
      localBounceTextView.duration = BounceTextView.SHORT_DURATION;
      localBounceTextView.interpolator = new AccelerateDecelerateInterpolator();
      localBounceTextView.phase = 0;
      if (!localBounceTextView.animatorSet.isRunning())
      {
        localBounceTextView.setAnimation();
        localBounceTextView.animatorSet.start();
      }
    }
  }
  
  @Override
  public void onClick(View paramView)
  {
    Context localContext = this.context;
    // A stored auth cookie opens the cart directly. Without one, the login screen opens with back
    // mode set and ShoppingCartFragment passed as its fragmentClass.
    if (PreferenceHelper.getInstance(localContext).preferences.getString("com.torlanix.cookie.auth", null) != null)
    {
      TargetActivityLaunch localTargetLaunch = new TargetActivityLaunch();
      localTargetLaunch.targetClass = ShoppingCartFragment.class;
      localTargetLaunch.action = "com.torlanix.CONTENT_REDIRECT";
      localTargetLaunch.enterAnim = 2130968606;
      localTargetLaunch.exitAnim = 2130968605;
      localTargetLaunch.launch(localContext);
      return;
    }
    Bundle localBundle = new Bundle();
    ActionBarController.putBackMode(localBundle);
    FragmentHostLaunch localHostLaunch = new FragmentHostLaunch();
    localHostLaunch.targetClass = LoginFragment.class;
    localHostLaunch.action = "com.torlanix.CONTENT_REDIRECT";
    localHostLaunch.enterAnim = 2130968606;
    localHostLaunch.exitAnim = 2130968605;
    localHostLaunch.fragmentClass = ShoppingCartFragment.class;
    localHostLaunch.extras = localBundle;
    localHostLaunch.flags = 536870912;
    localHostLaunch.launch(localContext);
  }
}
