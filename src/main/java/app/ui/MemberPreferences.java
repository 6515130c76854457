/*
 * Persists logged-in member details to the default SharedPreferences under the key constants
 * below. Each save method opens its own editor and writes synchronously with commit(). saveCardId
 * and saveFullName also pass the card id and name to Crashlytics as the user identifier and user
 * name.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.crashlytics.android.Crashlytics;
import com.torlanix.data.model.memberzone.VipMemberDataRoot;

public final class MemberPreferences {
    /**
     * Default shared preferences of the Context passed to the constructor, readable by callers
     * with the same keys.
     */
    public SharedPreferences preferences;
    public static String TYPE_DEF_KEY = "com.login.member.typedef";
    public static String CARD_ID_KEY = "com.login.member.member.cardid";
    public static String FULL_NAME_KEY = "com.login.member.fullname";
    public static String GENDER_KEY = "com.login.member.gender";
    public static String CARD_NAME_KEY = "com.login.member.cardname";
    public static String LEVEL_KEY = "com.login.member.level";

    public MemberPreferences(Context context) {
        this.preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * Needs non-null getDatum() and getVipMember(); a null status is stored as an empty string, so
     * the key is always written.
     */
    public final void saveTypeDef(VipMemberDataRoot data) {
        android.content.SharedPreferences.Editor editor = this.preferences.edit();
        if (data.getDatum().getVipMember().getStatusTypeDef() != null) {
            editor.putString(TYPE_DEF_KEY, data.getDatum().getVipMember().getStatusTypeDef());
        } else {
            editor.putString(TYPE_DEF_KEY, "");
        }
        editor.commit();
    }
    public final void saveCardId(long cardId) {
        android.content.SharedPreferences.Editor editor = this.preferences.edit();
        editor.putLong(CARD_ID_KEY, cardId);
        editor.commit();
        // Example: card id 123 is reported as "MemberCardId:123".
        Crashlytics.setUserIdentifier((new StringBuilder("MemberCardId:")).append(cardId).toString());
    }

    /**
     * The side bar's member header shows the card's name.
     */
    public final void saveCardName(String cardName) {
        android.content.SharedPreferences.Editor editor = this.preferences.edit();
        editor.putString(CARD_NAME_KEY, cardName);
        editor.commit();
    }

    public final void saveFullName(VipMemberDataRoot data) {
        android.content.SharedPreferences.Editor editor = this.preferences.edit();
        // A null or empty name is stored as "" and Crashlytics.setUserName is not called.
        if (data.getDatum().getVipMemberInfo().getFullName() != null && !data.getDatum().getVipMemberInfo().getFullName().isEmpty()) {
            editor.putString(FULL_NAME_KEY, data.getDatum().getVipMemberInfo().getFullName());
            Crashlytics.setUserName(data.getDatum().getVipMemberInfo().getFullName());
        } else {
            editor.putString(FULL_NAME_KEY, "");
        }
        editor.commit();
    }
}
