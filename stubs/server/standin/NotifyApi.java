// Stand-in for the back end's push registration and push settings (webapi/APPNotification): a
// device registers its push token (sent encrypted with the shop's cipher, stubs/data/notify.json)
// and gets a GUID and a uAUTH; a new token updates the GUID's; the push settings are kept per GUID.
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class NotifyApi implements ShopServer.Route {

    private final ShopServer server;
    private final byte[] key;
    private final byte[] macKey;
    private final String salt;
    private final int shopId;
    private final List<String> profileTypes = new ArrayList<String>();
    /** Registered devices by GUID: UDID, token, uAUTH. */
    private final Map<String, Map<String, String>> devices = new LinkedHashMap<String, Map<String, String>>();
    /** Each GUID's push settings: type to on/off. */
    private final Map<String, Map<String, Boolean>> profiles = new HashMap<String, Map<String, Boolean>>();

    public NotifyApi(ShopServer server) {
        this.server = server;
        JsonObject data = ShopServer.data("notify");
        JsonObject cipher = data.getAsJsonObject("cipher");
        key = cipher.get("key").getAsString().getBytes(StandardCharsets.UTF_8);
        macKey = cipher.get("macKey").getAsString().getBytes(StandardCharsets.UTF_8);
        salt = cipher.get("salt").getAsString();
        shopId = data.get("shopId").getAsInt();
        for (JsonElement type : data.getAsJsonArray("pushProfileTypes")) {
            profileTypes.add(type.getAsString());
        }
    }

    /** Whether a GUID's push setting of this type is on. */
    public synchronized boolean settingOf(String guid, String type) {
        return profileOf(guid).get(type);
    }

    /** The push token registered for a GUID, or null. */
    public synchronized String tokenOf(String guid) {
        return devices.containsKey(guid) ? devices.get(guid).get("token") : null;
    }

    @Override
    public synchronized Object answer(String method, String path, Map<String, String> params) {
        if (path.equals("/webapi/appnotification/appregister/")) {
            String text = decrypt(params.get("timestamp"), params.get("ciphertext"), params.get("signature"));
            if (text == null) {
                return code("API0002", "驗證失敗", null, null);
            }
            JsonObject register = new Gson().fromJson(text, JsonObject.class);
            if (register.get("ShopID").getAsInt() != shopId || register.get("token") == null || register.get("token").getAsString().isEmpty()) {
                return code("API0002", "註冊資料不完整", null, null);
            }
            // One GUID per device: registering again keeps it and takes the new token.
            String udid = register.get("UDID").getAsString();
            String guid = null;
            for (Map.Entry<String, Map<String, String>> device : devices.entrySet()) {
                if (device.getValue().get("udid").equals(udid)) {
                    guid = device.getKey();
                }
            }
            if (guid == null) {
                guid = UUID.randomUUID().toString();
                Map<String, String> device = new HashMap<String, String>();
                device.put("udid", udid);
                device.put("uAUTH", UUID.randomUUID().toString().replace("-", ""));
                devices.put(guid, device);
            }
            devices.get(guid).put("token", register.get("token").getAsString());
            return code("API0001", "", guid, devices.get(guid).get("uAUTH"));
        }
        if (path.equals("/webapi/appnotification/updatetoken/")) {
            Map<String, String> device = devices.get(params.get("GUID"));
            String token = params.get("token");
            if (device == null || token == null || token.isEmpty()) {
                return code("API0002", "查無此裝置", null, null);
            }
            device.put("token", token);
            return code("API0001", "", params.get("GUID"), null);
        }
        if (path.equals("/webapi/appnotification/getallappphshprofiledatav2/")) {
            String guid = params.get("GUID");
            if (!devices.containsKey(guid)) {
                return code("API0002", "查無此裝置", null, null);
            }
            List<Object> list = new ArrayList<Object>();
            for (String type : profileTypes) {
                Map<String, Object> profile = new LinkedHashMap<String, Object>();
                profile.put("GUID", guid);
                profile.put("type", type);
                profile.put("switchValue", profileOf(guid).get(type));
                list.add(profile);
            }
            Map<String, Object> data = new LinkedHashMap<String, Object>();
            String member = server.memberOf(params);
            data.put("MemberID", member == null ? 0 : Integer.parseInt(member));
            data.put("APPPushProfileList", list);
            Map<String, Object> answer = new LinkedHashMap<String, Object>();
            answer.put("ReturnCode", "API0001");
            answer.put("Message", "");
            answer.put("Data", data);
            return answer;
        }
        if (path.equals("/webapi/appnotification/setapppushprofiledatav2/")) {
            JsonObject input = new Gson().fromJson(params.get("_body"), JsonObject.class);
            if (input == null || !input.has("appPushProfileDataEntites")) {
                return code("API0002", "沒有推播設定", null, null);
            }
            for (JsonElement element : input.getAsJsonArray("appPushProfileDataEntites")) {
                JsonObject profile = element.getAsJsonObject();
                String guid = profile.get("GUID").getAsString();
                String type = profile.get("type").getAsString();
                if (!devices.containsKey(guid) || !profileTypes.contains(type)) {
                    return code("API0002", "查無此推播設定", null, null);
                }
                profileOf(guid).put(type, profile.get("switchValue").getAsBoolean());
            }
            return code("API0001", "", null, null);
        }
        return null;
    }

    /** A GUID's push settings: every type on until the device turns it off. */
    private Map<String, Boolean> profileOf(String guid) {
        Map<String, Boolean> profile = profiles.get(guid);
        if (profile == null) {
            profile = new HashMap<String, Boolean>();
            for (String type : profileTypes) {
                profile.put(type, true);
            }
            profiles.put(guid, profile);
        }
        return profile;
    }

    /** The app's CipherHelper in reverse: checks the HMAC signature, then decrypts (AES/CBC, text in UTF-16LE). */
    private String decrypt(String timestamp, String cipherText, String signature) {
        try {
            Mac mac = Mac.getInstance("HmacSHA512");
            mac.init(new SecretKeySpec(macKey, "HmacSHA512"));
            StringBuilder hex = new StringBuilder();
            for (byte b : mac.doFinal((timestamp + salt + cipherText).getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            if (signature == null || !MessageDigest.isEqual(hex.toString().getBytes(StandardCharsets.UTF_8), signature.getBytes(StandardCharsets.UTF_8))) {
                return null;
            }
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(key, 0, 16));
            return new String(cipher.doFinal(Base64.getDecoder().decode(cipherText)), "UTF-16LE");
        } catch (Exception e) {
            return null;
        }
    }

    /** The APPNotification answer (the ReturnCode model): code, message, the GUID as Data, the uAUTH. */
    private static Map<String, Object> code(String code, String message, String data, String uAuth) {
        Map<String, Object> answer = new LinkedHashMap<String, Object>();
        answer.put("ReturnCode", code);
        answer.put("Message", message);
        answer.put("Data", data);
        answer.put("uAUTH", uAuth);
        return answer;
    }
}
