/*
 * Runnable that asks the welcome page activity held by its deferred link handler to track the
 * launch once it is ready.
 */
package app.ui;

import com.torlanix.WelcomePageActivity;

final class WelcomePageTask
  implements Runnable
{
  private DeferredLinkHandler host;
  
  WelcomePageTask(DeferredLinkHandler paramDeferredLinkHandler)
  {
    this.host = paramDeferredLinkHandler;
  }
  
  public final void run()
  {
    WelcomePageActivity.trackLaunchIfReady(this.host.activity);
  }
}
