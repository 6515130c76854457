/*
 * Keeps a toolbar activity reference and offers static helpers: an installed-package check, and
 * builders for two memory-cached request types that share a fixed shop id extra.
 */
package app.ui;

import android.content.pm.PackageInfo;

import com.foxykeep.datadroid.requestmanager.Request;

public final class ActivityHolder {
    ToolbarActivity activity;

    public ActivityHolder(ToolbarActivity parent) {
        this.activity = parent;
    }

    public static boolean isPackageInstalled(String packagename) {
        // Scans the whole installed list from the application's package manager for an exact name
        // match, so a null name matches nothing.
        for (PackageInfo packageInfo : TorlanixApplication.getInstance().getPackageManager().getInstalledPackages(0)) {
            if (packageInfo.packageName.equals(packagename)) {
                return true;
            }
        }
        return false;
    }

    public ActivityHolder() {
    }

    public static Request createBindingRequest(boolean isBinding) {
        Request request = new Request(7000);
        request.put("com.torlanix.extra.shopId", "1021");
        request.put("com.torlanix.extra.isbinding", isBinding);
        request.setMemoryCacheEnabled(true);
        return request;
    }

    public static Request createMemberRequest(Long memberId, int is_membor, String storeverstion) {
        Request request = new Request(7002);
        request.put("com.torlanix.extra.shopId", "1021");
        // A null memberId becomes the text "null". The isbinding key holds a string here, e.g. 1
        // becomes "1", but holds a boolean in createBindingRequest.
        request.put("com.torlanix.extra.member.id", String.valueOf(memberId));
        request.put("com.torlanix.extra.isbinding", String.valueOf(is_membor));
        request.put("com.torlanix.extra.appVersionName", storeverstion);
        request.setMemoryCacheEnabled(true);
        return request;
    }
}
