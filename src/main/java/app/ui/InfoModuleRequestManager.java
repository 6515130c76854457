package app.ui;

import android.content.Context;

import com.foxykeep.datadroid.requestmanager.RequestManager;

public final class InfoModuleRequestManager extends RequestManager {

    private static InfoModuleRequestManager instance;

    /**
     * Synchronized lazy singleton; the first caller's context is kept for the life of the process.
     */
    public static synchronized InfoModuleRequestManager getInstance(Context context) {
        if (instance == null) {
            instance = new InfoModuleRequestManager(context);
        }
        return instance;
    }

    private InfoModuleRequestManager(Context context) {
        // Requests sent through this manager are handled by InfoModuleService.
        super(context, InfoModuleService.class);
    }
}
