/*
 * Runnable that leaves the welcome page for the next screen and always finishes the welcome
 * activity. It picks one route: a target screen named by the launch intent, LowMemoryActivity
 * opened with the session helper's uri, or LowMemoryActivity given the launch intent's extras and
 * data.
 */
package app.ui;

import android.content.Intent;

import com.torlanix.WelcomePageActivity;

public final class WelcomeRedirectTask implements Runnable
{
    private WelcomePageActivity activity;

    public WelcomeRedirectTask(WelcomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Intent intent;
        if(WelcomePageActivity.hasTargetExtra(this.activity)) {
            // A launch from a push notification is first recorded as an analytics event labelled
            // with the message text.
            if(this.activity.getIntent().getExtras().containsKey("com.torlanix.gcm.notify.message")) {
                AnalyticsTracker.sendEvent("訊息推播", "push_press", this.activity.getIntent().getExtras().getString("com.torlanix.gcm.message.text"));
            }

            if(WelcomePageActivity.hasParentExtra(this.activity)) {
                // startActivities stacks LowMemoryActivity under the target, so Back from the
                // target lands there; only the target receives the launch extras.
                Intent[] intents = new Intent[]{new Intent(this.activity, LowMemoryActivity.class), new Intent(this.activity, WelcomePageActivity.getRedirectClass(this.activity))};
                intents[1].putExtras(this.activity.getIntent());
                this.activity.startActivities(intents);
                this.activity.finish();
                return;
            }

            intent = new Intent(this.activity, WelcomePageActivity.getRedirectClass(this.activity));
            intent.putExtras(this.activity.getIntent());
            this.activity.startActivity(intent);
            this.activity.finish();
        } else if((WelcomePageActivity.getSessionHelper(this.activity).uri != null ? true : false)) {
            intent = new Intent(this.activity, LowMemoryActivity.class);
            intent.setData(WelcomePageActivity.getSessionHelper(this.activity).uri);
            this.activity.startActivity(intent);
            this.activity.finish();
        } else {
            intent = new Intent(this.activity, LowMemoryActivity.class);
            intent.putExtras(this.activity.getIntent());
            intent.setData(this.activity.getIntent().getData());
            this.activity.startActivity(intent);
            this.activity.finish();
        }
    }
}
