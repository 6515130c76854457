package standin;

import android.content.Context;

import com.foxykeep.datadroid.requestmanager.Request;
import com.torlanix.data.model.login.LoginReturnCode;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.HttpCookie;
import java.net.URI;

import app.ui.ApiConfig;
import app.ui.ECouponPageHandler;
import app.ui.LoginManager2;
import app.ui.LoginProvider;
import app.ui.LoginRequestOperation;
import app.ui.PreferenceHelper;

/**
 * Signs a member in for a test of another area, the way the program's password login does: request
 * 629 through LoginRequestOperation to the stand-in, whose answer sets the AUTH cookie; the cookie is
 * then kept where LoginRequestHandler2 keeps it (the preference every signed-in check reads, and the
 * cookie stores of the API hosts).
 */
public final class MemberLogin {

    /** Member 1001 of stubs/data/members.json. */
    public static String signIn(Context context) throws Exception {
        return signIn(context, "0912345678", "abc12345");
    }

    /** Returns the signed-in member's id (from the stand-in's sessions). */
    public static String signIn(Context context, String cellPhone, String password) throws Exception {
        // The login's answer sets AUTH through the default cookie handler. ShopTest clears it
        // after each test, so one is installed here when it is missing.
        if (CookieHandler.getDefault() == null) {
            CookieHandler.setDefault(new CookieManager());
        }
        // as the login screen does before it sends the number (LoginFragment.submitCellPhone)
        LoginManager2.getInstance().preferences.edit().putInt("com.torlanix.login.loginType", LoginProvider.Torlanix.code).commit();
        Request request = new Request(629);
        request.put("cellPhone", cellPhone);
        request.put("shopId", "1021");
        request.put("password", password);
        request.put("source", "AndroidApp");
        request.put("device", "Mobile");
        request.put("appVer", "2.11.0");
        // The operation is executed directly on this thread, so its answer is at hand when execute
        // returns.
        LoginReturnCode answer = new LoginRequestOperation().execute(context, request).getParcelable("com.torlanix.extra.newloginbase.login");
        // Any other return code fails here, so the calling test doesn't go on signed out.
        if (!"API3091".equals(answer.ReturnCode)) {
            throw new IllegalStateException("login refused: " + answer.ReturnCode + " " + answer.Message);
        }
        // The AUTH cookie is looked up only under the web API's URL.
        for (HttpCookie cookie : ((CookieManager) CookieHandler.getDefault()).getCookieStore().get(URI.create(ApiConfig.getWebApiUrl()))) {
            if (cookie.getName().equals("AUTH")) {
                PreferenceHelper.getInstance(context).preferences.edit().putString("com.torlanix.cookie.auth", cookie.getValue()).commit();
                ECouponPageHandler.setAuthCookie("AUTH", cookie.getValue());
                // The member id is found by the cookie value in the server's sessions.
                return ShopServer.start().sessions.get(cookie.getValue());
            }
        }
        throw new IllegalStateException("no AUTH cookie");
    }
}
