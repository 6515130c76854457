/*
 * A dialog button handler that starts a fixed package's launch Intent when the package manager
 * returns one. It then finishes the owner's activity in either case.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.Intent;

final class OpenMallClickListener implements DialogInterface.OnClickListener {
    private ActivityHolder owner;

    OpenMallClickListener(ActivityHolder owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
		Intent intent = TorlanixApplication.getInstance().getPackageManager()
				.getLaunchIntentForPackage("com.torlanix.mall");
		// getLaunchIntentForPackage returns null when that package has no launchable activity.
		if (intent != null) {
			TorlanixApplication.getInstance().startActivity(intent);
		}
		owner.activity.finish();
	}
}
