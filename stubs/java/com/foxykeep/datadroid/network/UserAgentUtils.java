// Stand-in for the datadroid library class UserAgentUtils.
package com.foxykeep.datadroid.network;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * Builds the default User-Agent sent by NetworkConnection: package name and version, then the
 * Android release and device.
 */
public final class UserAgentUtils {

    private UserAgentUtils() {
    }

    public static String get(Context context) {
        String packageName = context.getPackageName();
        String versionName = null;
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
            versionName = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Leave the version unknown.
        }
        return packageName + "/" + (versionName != null ? versionName : "unknown")
                + " (Linux; U; Android " + Build.VERSION.RELEASE + "; " + Build.MODEL
                + " Build/" + Build.ID + ")";
    }
}
