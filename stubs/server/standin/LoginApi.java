// Stand-in for the back end's member sign-in (WebAPI/AuthV3): login, registration with a verify
// code (text message or a call to the hotline), passwords, Facebook and third-party sign-in.
// Members come from stubs/data/members.json; what a request changes (a new member, a new password,
// a token bound to a member, a session) shows in later answers. No text message or call leaves this
// machine: a test reads the code sent with codeSentTo(cellPhone) and tells of a call with
// callReceived(cellPhone). Facebook tokens are taken as Facebook hands them back (a member's
// facebookToken signs that member in); third-party access tokens are those the shop's sign-in
// service issued (thirdPartyTokens), each bound to at most one member (its thirdPartyToken).
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

public final class LoginApi implements ShopServer.Route {

    /** Text messages a number may be sent for one request before it must call instead. */
    private static final int MAX_CODES = 3;

    private final ShopServer server;
    private final String hotline;
    private final JsonObject thirdParty;
    private final List<String> thirdPartyTokens = new ArrayList<String>();
    /** Third-party auth sessions the back end handed out: auth session token to access token. */
    private final Map<String, String> authSessions = new HashMap<String, String>();
    /** Members by cell phone: id, cellPhone, password, name, facebookToken, thirdPartyToken. */
    private final Map<String, Map<String, String>> members = new LinkedHashMap<String, Map<String, String>>();
    /** Open registration or password-reset requests by cell phone. */
    private final Map<String, Verification> verifications = new HashMap<String, Verification>();
    private final Random random = new Random();

    /** A number being verified: for which purpose, the code last sent, and what has been shown. */
    private static final class Verification {
        String verifyType;
        /** Set when a Facebook or third-party account is to be bound to the number. */
        String facebookToken;
        String thirdPartyToken;
        String code;
        int codesSent;
        boolean called;
        boolean verified;
    }

    public LoginApi(ShopServer server) {
        this.server = server;
        JsonObject data = ShopServer.data("members");
        this.hotline = data.get("hotline").getAsString();
        this.thirdParty = data.getAsJsonObject("thirdParty");
        for (JsonElement token : data.getAsJsonArray("thirdPartyTokens")) {
            thirdPartyTokens.add(token.getAsString());
        }
        for (JsonElement element : data.getAsJsonArray("members")) {
            Map<String, String> member = new HashMap<String, String>();
            for (Map.Entry<String, JsonElement> field : ((JsonObject) element).entrySet()) {
                member.put(field.getKey(), field.getValue().getAsString());
            }
            members.put(member.get("cellPhone"), member);
        }
    }

    /** The verify code last texted to the number, or null (what the member reads on the phone). */
    public synchronized String codeSentTo(String cellPhone) {
        Verification verification = verifications.get(cellPhone);
        return verification == null ? null : verification.code;
    }

    /** How many codes the number has been texted for its open request. */
    public synchronized int codesSentTo(String cellPhone) {
        Verification verification = verifications.get(cellPhone);
        return verification == null ? 0 : verification.codesSent;
    }

    /** The number has called the hotline (what the phone network tells the back end). */
    public synchronized void callReceived(String cellPhone) {
        Verification verification = verifications.get(cellPhone);
        if (verification != null) {
            verification.called = true;
        }
    }

    /** The member with this cell phone as it stands now (id, password, ...), or null. */
    public synchronized Map<String, String> member(String cellPhone) {
        Map<String, String> member = members.get(cellPhone);
        return member == null ? null : new HashMap<String, String>(member);
    }

    @Override
    public synchronized Object answer(String method, String path, Map<String, String> params) {
        String cellPhone = params.get("cellPhone");
        Map<String, String> member = cellPhone == null ? null : members.get(cellPhone);
        Verification verification = cellPhone == null ? null : verifications.get(cellPhone);
        switch (path) {
            case "/webapi/authv3/getnineyimemberregisterstatus":
                return member != null ? code("API3021", "") : code("API3022", "此手機號碼尚未註冊會員，我們將寄簡訊驗證碼給您，依照步驟加入會員");
            case "/webapi/authv3/createnineyimemberregisterrequest":
                if (member != null) {
                    return code("API3032", "此手機號碼已是會員，請直接登入");
                }
                return sendCode(cellPhone, "Register") ? code("API3031", "") : code("API3034", "");
            case "/webapi/authv3/getphonedialverifystatus":
                if ("Register".equals(params.get("verifyType")) || "ResetPassword".equals(params.get("verifyType"))
                        || "CellPhoneVerify".equals(params.get("verifyType"))) {
                    Map<String, Object> answer = code("API3041", "");
                    answer.put("Data", hotline);
                    return answer;
                }
                return code("API3049", "不支援的驗證方式");
            case "/webapi/authv3/resendverifycode":
                if (verification == null) {
                    return code("API3059", "請重新輸入手機號碼");
                }
                return sendCode(cellPhone, verification.verifyType) ? code("API3051", "") : code("API3052", "簡訊傳送次數已達上限，請改用撥打驗證電話或聯絡客服");
            case "/webapi/authv3/confirmnineyimemberverifycode":
                if (verification == null) {
                    return code("API3069", "請重新輸入手機號碼");
                }
                if (!verification.code.equals(params.get("code"))) {
                    return code("API3062", "驗證碼錯誤，請重新輸入");
                }
                verification.verified = true;
                return code("API3061", "");
            case "/webapi/authv3/confirmnineyimemberphonedialverify":
                if (verification == null) {
                    return code("API3079", "請重新輸入手機號碼");
                }
                if (!verification.called) {
                    return code("API3072", "尚未收到您的來電，請撥打驗證電話後再試一次");
                }
                verification.verified = true;
                return code("API3071", "");
            case "/webapi/authv3/finishnineyimemberregister":
                if (member != null) {
                    return code("API3084", "此手機號碼已是會員，請直接登入");
                }
                if (verification == null || !verification.verified || !"Register".equals(verification.verifyType)) {
                    return code("API3089", "手機號碼尚未驗證");
                }
                verifications.remove(cellPhone);
                member = newMember(cellPhone);
                member.put("password", params.get("password"));
                return signIn(member, code("API3081", ""));
            case "/webapi/authv3/loginnineyimember":
                if (member == null || !member.get("password").equals(params.get("password"))) {
                    return code("API3092", "手機號碼或密碼錯誤");
                }
                return signIn(member, code("API3091", ""));
            case "/webapi/authv3/createnineyimemberresetpasswordrequest":
                if (member == null) {
                    return code("API3159", "此手機號碼尚未註冊會員");
                }
                return sendCode(cellPhone, "ResetPassword") ? code("API3151", "") : code("API3154", "");
            case "/webapi/authv3/finishnineyimemberresetpassword":
                if (member == null || verification == null || !verification.verified || !"ResetPassword".equals(verification.verifyType)) {
                    return code("API3169", "手機號碼尚未驗證");
                }
                verifications.remove(cellPhone);
                member.put("password", params.get("password"));
                return signIn(member, code("API3161", ""));
            case "/webapi/authv3/changenineyimemberpassword": {
                Map<String, String> signedIn = signedIn(params);
                if (signedIn == null) {
                    return code("API3179", "請先登入會員");
                }
                if (!signedIn.get("password").equals(params.get("oldPassword"))) {
                    return code("API3172", "舊密碼錯誤");
                }
                if (params.get("newPassword") == null || !params.get("newPassword").matches("[0-9A-Za-z]{6,20}")) {
                    return code("API3173", "新密碼需設定為6-20碼英數字");
                }
                signedIn.put("password", params.get("newPassword"));
                return code("API3171", "密碼已變更，下次請以新密碼登入");
            }
            case "/webapi/authv3/getfacebookmemberregisterstatus":
                if (params.get("token") == null || params.get("token").isEmpty()) {
                    return code("API3109", "Facebook 登入失敗，請再試一次");
                }
                return withToken("facebookToken", params.get("token")) != null ? code("API3101", "") : code("API3102", "");
            case "/webapi/authv3/loginfacebookmember": {
                Map<String, String> byToken = withToken("facebookToken", params.get("token"));
                return byToken == null ? code("API3149", "此 Facebook 帳號尚未加入會員") : signIn(byToken, code("API3141", ""));
            }
            case "/webapi/authv3/createfacebookmemberregisterrequest":
                if (params.get("token") == null || params.get("token").isEmpty()) {
                    return code("API3119", "Facebook 登入失敗，請再試一次");
                }
                if (!sendCode(cellPhone, "Register")) {
                    return code("API3114", "");
                }
                verifications.get(cellPhone).facebookToken = params.get("token");
                return code("API3111", "");
            case "/webapi/authv3/confirmfacebookmemberverifycode":
                if (verification == null || verification.facebookToken == null) {
                    return code("API3129", "請重新輸入手機號碼");
                }
                if (!verification.code.equals(params.get("code"))) {
                    return code("API3122", "驗證碼錯誤，請重新輸入");
                }
                return signIn(bind(cellPhone, "facebookToken", verification.facebookToken), code("API3121", ""));
            case "/webapi/authv3/confirmfacebookmemberphonedialverify":
                if (verification == null || verification.facebookToken == null) {
                    return code("API3139", "請重新輸入手機號碼");
                }
                if (!verification.called) {
                    return code("API3132", "尚未收到您的來電，請撥打驗證電話後再試一次");
                }
                return signIn(bind(cellPhone, "facebookToken", verification.facebookToken), code("API3131", ""));
            case "/webapi/authv3/getshopthirdpartyauthinfo": {
                Map<String, Object> info = new HashMap<String, Object>();
                info.put("EnableThirdpartyAuthMember", true);
                info.put("ThirdpartyAuthTypeDef", "OAuth");
                info.put("ThirdpartyAuthButtonContent", thirdParty.get("buttonContent").getAsString());
                info.put("ThirdPartyOAuthUrl", thirdParty.get("oauthUrl").getAsString());
                Map<String, Object> answer = code("API3261", "");
                answer.put("Data", info);
                return answer;
            }
            case "/webapi/authv3/getthirdpartymemberregisterstatuswithtoken": {
                String accessToken = params.get("accessToken");
                if (!thirdPartyTokens.contains(accessToken)) {
                    return code("API3249", "第三方登入已逾時，請重新登入");
                }
                String authSession = UUID.randomUUID().toString().replace("-", "");
                authSessions.put(authSession, accessToken);
                Map<String, Object> answer = code(withToken("thirdPartyToken", accessToken) != null ? "API3241" : "API3242", "");
                Map<String, Object> session = new HashMap<String, Object>();
                session.put("authSessionToken", authSession);
                answer.put("Data", session);
                return answer;
            }
            case "/webapi/authv3/loginthirdpartymember": {
                Map<String, String> byToken = withToken("thirdPartyToken", authSessions.get(params.get("authSessionToken")));
                return byToken == null ? code("API3259", "此帳號尚未加入會員") : signIn(byToken, code("API3251", ""));
            }
            case "/webapi/authv3/createthirdpartymemberregisterrequest":
                if (!authSessions.containsKey(params.get("authSessionToken"))) {
                    return code("API3219", "第三方登入已逾時，請重新登入");
                }
                if (!sendCode(cellPhone, "Register")) {
                    return code("API3214", "");
                }
                verifications.get(cellPhone).thirdPartyToken = authSessions.get(params.get("authSessionToken"));
                return code("API3211", "");
            case "/webapi/authv3/confirmthirdpartymemberverifycode":
                if (verification == null || verification.thirdPartyToken == null) {
                    return code("API3229", "請重新輸入手機號碼");
                }
                if (!verification.code.equals(params.get("code"))) {
                    return code("API3222", "驗證碼錯誤，請重新輸入");
                }
                return signIn(bind(cellPhone, "thirdPartyToken", verification.thirdPartyToken), code("API3221", ""));
            case "/webapi/authv3/confirmthirdpartymemberphonedialverify":
                if (verification == null || verification.thirdPartyToken == null) {
                    return code("API3239", "請重新輸入手機號碼");
                }
                if (!verification.called) {
                    return code("API3232", "尚未收到您的來電，請撥打驗證電話後再試一次");
                }
                return signIn(bind(cellPhone, "thirdPartyToken", verification.thirdPartyToken), code("API3231", ""));
            case "/webapi/auth/mergememberfavorites":
                // The app posts nothing to merge: favourites are only kept by member (MemberZoneApi), none by device.
                return signedIn(params) != null ? "" : "請先登入會員";
            default:
                return null;
        }
    }

    /** Texts a new code for the purpose; false once the number has had MAX_CODES for it. */
    private boolean sendCode(String cellPhone, String verifyType) {
        Verification verification = verifications.get(cellPhone);
        if (verification == null || !verification.verifyType.equals(verifyType)) {
            verification = new Verification();
            verification.verifyType = verifyType;
            verifications.put(cellPhone, verification);
        }
        if (verification.codesSent == MAX_CODES) {
            return false;
        }
        verification.codesSent++;
        verification.code = String.format("%04d", random.nextInt(10000));
        verification.verified = false;
        return true;
    }

    private Map<String, String> newMember(String cellPhone) {
        Map<String, String> member = new HashMap<String, String>();
        member.put("id", String.valueOf(1001 + members.size()));
        member.put("cellPhone", cellPhone);
        member.put("password", "");
        member.put("name", "");
        member.put("facebookToken", "");
        member.put("thirdPartyToken", "");
        members.put(cellPhone, member);
        return member;
    }

    /** The verified number's member (a new one if the number has none) gets the account's token. */
    private Map<String, String> bind(String cellPhone, String field, String token) {
        verifications.remove(cellPhone);
        Map<String, String> member = members.containsKey(cellPhone) ? members.get(cellPhone) : newMember(cellPhone);
        member.put(field, token);
        return member;
    }

    /** The member whose facebookToken or thirdPartyToken is the token, or null. */
    private Map<String, String> withToken(String field, String token) {
        for (Map<String, String> member : members.values()) {
            if (token != null && !token.isEmpty() && token.equals(member.get(field))) {
                return member;
            }
        }
        return null;
    }

    private Map<String, String> signedIn(Map<String, String> params) {
        String id = server.memberOf(params);
        for (Map<String, String> member : members.values()) {
            if (member.get("id").equals(id)) {
                return member;
            }
        }
        return null;
    }

    /** Opens a session for the member: the answer sets the AUTH cookie the session is known by. */
    private Object signIn(Map<String, String> member, Map<String, Object> answer) {
        String token = UUID.randomUUID().toString().replace("-", "");
        server.sessions.put(token, member.get("id"));
        return new ShopServer.Answer(answer, "AUTH=" + token + "; Path=/");
    }

    /** The AuthV3 answer (LoginReturnCode): a return code and a message. */
    private static Map<String, Object> code(String code, String message) {
        Map<String, Object> answer = new HashMap<String, Object>();
        answer.put("ReturnCode", code);
        answer.put("Message", message);
        return answer;
    }
}
