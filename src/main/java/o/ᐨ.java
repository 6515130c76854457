package o;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * The build's config, read by reflection: switches, the shop's feature and tab-title maps, the
 * side-bar items and the cipher's key material.
 */
public final class \u1428 {

    /** Marks a free-trial build: the welcome screen asks whether the trial has expired. */
    public static boolean \u02cf = true;
    /** Clears the checked flag on every welcome. */
    public static boolean \u02cb = false;
    /** Logs the network requests. */
    public static boolean \u02ce = false;
    /** Turns TLS off when set. */
    public static boolean \u141d = false;
    /** Skips the host-name check when set. */
    public static boolean \u02bb = false;
    /** The shop's modules, each with its value. */
    public static Map<String, String> \u02bd = new HashMap<String, String>();
    /** Tab titles by tab name. */
    public static Map<String, String> \u02bc = new HashMap<String, String>();
    /** The side bar's item types, in order. */
    public static ArrayList<String> \u02be = new ArrayList<String>(Arrays.asList("Category", "InfoModule", "RetailStore"));
    /** AES key, HMAC key and salt for the request cipher. */
    public static byte[] \u02ca = "0123456789abcdef0123456789abcdef".getBytes();
    /**
     * String.getBytes() without a charset uses the platform default, which is UTF-8 on Android;
     * these texts are ASCII, so each character gives one byte.
     */
    public static byte[] \u1fbe = "torlanix-hmac-key".getBytes();
    public static byte[] \u037a = "torlanix-salt".getBytes();

    static {
        // Runs once when the class loads, before any reflective read. Entries are found by key,
        // and a HashMap keeps no insertion order, so the order of these puts carries no meaning.
        \u02bd.put("MemberModule", "");
        \u02bd.put("ECoupon", "");
        \u02bd.put("Album", "Album");
        \u02bd.put("Article", "Article");
        \u02bd.put("Video", "Video");
        \u02bd.put("OfficialShopUrl", "www.shop.example");
        \u02bd.put("Referee", "");
        \u02bd.put("FacebookPage", "TorlanixShop");
        \u02bd.put("LocationWizard", "");
        \u02bd.put("LBS", "");
        \u02bd.put("LocationMember", "");
        \u02bc.put("Home", "Home");
        \u02bc.put("InfoModule", "InfoModule");
    }
}
