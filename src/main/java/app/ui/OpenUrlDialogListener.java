package app.ui;

import android.content.DialogInterface;
import android.os.Bundle;

final class OpenUrlDialogListener
  implements DialogInterface.OnClickListener
{
  private LoginActivity activity;

  OpenUrlDialogListener(LoginActivity paramLoginActivity)
  {
    this.activity = paramLoginActivity;
  }

  /**
   * Any dialog button opens the login info URL in a WebViewFragment, whichever button was pressed.
   */
  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    LoginActivity localLoginActivity = this.activity;
    String str = ApiConfig.getLoginInfoUrl();
    Bundle localBundle = new Bundle();
    // WebViewFragment reads the URL from this extra key, so the key must match.
    localBundle.putString("com.torlanix.extra.url", str);
    CategoryTreeFragment.Router.createClassRedirect(WebViewFragment.class, localBundle).launch(localLoginActivity);
  }
}
