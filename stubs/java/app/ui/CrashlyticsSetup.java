// Stand-in for the crash reporter's kit set-up (crash reporting is not rebuilt here): keeps the kit it is given.
package app.ui;

import android.content.Context;

import com.crashlytics.android.Crashlytics;

final class CrashlyticsSetup {

    static Crashlytics kit;

    static void init(Context context, Crashlytics crashlytics) {
        kit = crashlytics;
    }
}
