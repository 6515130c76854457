/*
 * Builds a device identifier string and opens a private SharedPreferences file for storing it; it
 * also maps home-page ad spot keys to fixed section titles. getUdid tries the telephony device id
 * first, then the Android id, then the Wi-Fi MAC address.
 */
package app.ui;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.telephony.TelephonyManager;

public final class UdidHelper
{
    /**
     * Only the one-argument constructor sets this; the no-argument one leaves it and
     * sharedPreferences null, so getUdid and isUdidStored cannot run on such an instance.
     */
    private ContextWrapper contextWrapper;
    public SharedPreferences sharedPreferences;

    public UdidHelper(ContextWrapper contextWrapper) {
        this.contextWrapper = contextWrapper;
        this.sharedPreferences = contextWrapper.getSharedPreferences("udidhelper.udidsharepreference", Context.MODE_PRIVATE);
    }

    public UdidHelper() {
    }

    /**
     * An empty device id is not null, so the Android id is never tried; hasUdid stays false and
     * the result is "MAC:" plus the address.
     */
    public final String getUdid() {
        Context context = contextWrapper;
        // "phone" is the name of the telephony system service.
        String udid = ((TelephonyManager)context.getSystemService("phone")).getDeviceId();
        if(udid == null) {
            udid = Settings.Secure.getString(context.getContentResolver(), "android_id");
        }

        boolean hasUdid = false;
        if(udid != null) {
            if(!udid.isEmpty()) {
                hasUdid = true;
            }
        }

        // Falls back to the Wi-Fi MAC address when neither device id nor Android id is available
        return !hasUdid?(new StringBuilder()).append("MAC:").append((new WifiHolder(this.contextWrapper)).wifiManager.getConnectionInfo().getMacAddress()).toString():udid;
    }

    /**
     * Returns true when the given string is non-empty, and otherwise checks whether the
     * preferences hold the udid key; for example, null with no stored key gives false.
     */
    public final boolean isUdidStored(String description) {
        return description != null && !description.isEmpty() || this.sharedPreferences.contains("udidhelper.udid.param");
    }

    /**
     * Compares the key with "MobileHome_" plus each listed AdSpotType name in turn and returns
     * that spot's fixed title; an unmatched key gives "" and a null key throws
     * NullPointerException.
     */
    public static String getSectionTitle(String key) {
        if(key.equals("MobileHome_" + AdSpotType.SpBanner.name())) {
            return "促銷看板";
        } else if(key.equals("MobileHome_" + AdSpotType.SpThemeAAd.name())) {
            return "主題活動A區看板";
        } else if(key.equals("MobileHome_" + AdSpotType.SpThemeAPd.name())) {
            return "主題活動A區商品";
        } else if(key.equals("MobileHome_" + AdSpotType.SpThemeBAd.name())) {
            return "主題活動B區看板";
        } else if(key.equals("MobileHome_" + AdSpotType.SpThemeBPd.name())) {
            return "主題活動B區商品";
        } else if(key.equals("MobileHome_" + AdSpotType.SpThemeCAd.name())) {
            return "主題活動C區看板";
        } else if(key.equals("MobileHome_" + AdSpotType.SpThemeCPd.name())) {
            return "主題活動C區商品";
        } else if(key.equals("MobileHome_" + AdSpotType.SpThemeDAd.name())) {
            return "主題活動D區看板";
        } else if(key.equals("MobileHome_" + AdSpotType.SpThemeDPd.name())) {
            return "主題活動D區商品";
        } else if(key.equals("MobileHome_" + AdSpotType.SpHotSpotAAd.name())) {
            return "焦點活動(A)2大圖";
        } else if(key.equals("MobileHome_" + AdSpotType.SpHotSpotAText.name())) {
            return "焦點活動(A)文字";
        } else if(key.equals("MobileHome_" + AdSpotType.SpHotSpotBAd.name())) {
            return "焦點活動(B)2大圖";
        } else if(key.equals("MobileHome_" + AdSpotType.SpHotSpotBText.name())) {
            return "焦點活動(B)文字";
        } else if(key.equals("MobileHome_" + AdSpotType.SpHotSpotEAd.name())) {
            return "焦點活動(C)2大圖";
        } else if(key.equals("MobileHome_" + AdSpotType.SpHotSpotEText.name())) {
            return "焦點活動(C)文字";
        } else if(key.equals("MobileHome_" + AdSpotType.SpHotSpotFAd.name())) {
            return "焦點活動(D)2大圖";
        } else if(key.equals("MobileHome_" + AdSpotType.SpHotSpotFText.name())) {
            return "焦點活動(D)文字";
        } else if(key.equals("MobileHome_" + AdSpotType.SpBlogOfficial.name())) {
            return "資訊模組";
        } else {
            return key.equals("MobileHome_" + AdSpotType.SpRcmdCatOfficial.name())?"推薦商品":"";
        }
    }
}
