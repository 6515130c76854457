/*
 * Returns one installation ID per app install, cached in a static field and kept in shared
 * preferences. On the first call in a process it reads preferences. If they have no ID, it moves
 * an ID left in an older file into preferences, or makes a new ID and stores it there. Any failure
 * is rethrown unchecked.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.Random;
import java.util.UUID;

public final class AppsFlyerInstallationId {
    /**
     * Cached ID; once set it is never cleared, so each later call returns it without reading
     * preferences.
     */
    private static String sID = null;

    /**
     * Synchronized on the class, so concurrent first calls work out and store the ID only once.
     */
    public synchronized static String getInstallationId(Context context) {
        if (sID == null) {
            String value = context.getSharedPreferences("appsflyer-data", Context.MODE_PRIVATE).getString("AF_INSTALLATION", null);
            if (value != null) {
                sID = value;
            } else {
                File installation = new File(context.getFilesDir(), "AF_INSTALLATION");
                try {
                    if (!installation.exists()) {
                        PackageManager manager = context.getPackageManager();
                        PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
                        String id;
                        if (Build.VERSION.SDK_INT >= 9) {
                            // Example: a first install time of 1000 and a random long of -42 give
                            // "1000-42".
                            id = info.firstInstallTime + "-" + Math.abs(new Random().nextLong());
                        } else {
                            id = UUID.randomUUID().toString();
                        }
                        sID = id;
                    } else {
                        RandomAccessFile f = new RandomAccessFile(installation, "r");
                        byte[] bytes = new byte[(int) f.length()];
                        f.readFully(bytes);
                        f.close();
                        sID = new String(bytes);
                        // The file is removed once read, so later processes take the ID from
                        // preferences instead.
                        installation.delete();
                    }
                    String id = sID;
                    SharedPreferences prefs = context.getSharedPreferences("appsflyer-data", Context.MODE_PRIVATE);
                    SharedPreferences.Editor edit = prefs.edit();
                    edit.putString("AF_INSTALLATION", id);
                    if (Build.VERSION.SDK_INT >= 9) {
                        // apply writes to disk in the background; commit on older versions writes
                        // before returning.
                        edit.apply();
                    } else {
                        edit.commit();
                    }
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        }
        return sID;
    }
}
