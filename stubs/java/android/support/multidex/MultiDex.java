// Stand-in for the Android Support Library's MultiDex: there are no secondary dex files on the JVM, so nothing needs installing.
package android.support.multidex;

import android.content.Context;

public final class MultiDex {

    private MultiDex() {
    }

    public static void install(Context context) {
    }
}
