package app.util;

/**
 * The app's fixed names and the values it keeps for the session: the custom app url and the secret.
 */
public final class AppSettings {
    // The prefix of this app's ids and codes ("CC-IPTV-..."), also the preferences file holding "proId", "url" and "config".
    public static final String idPREFIX = "IPTV";
    public static final String PREFS_NAME = idPREFIX;
    public static final String appName = "PeldaRel";

    private static String url = "";
    private static String secret = "";

    public static void setUrl(String value) {
        url = value;
    }

    /** Takes the url saved in the preferences at start. */
    public static void saveUrl(String value) {
        setUrl(value);
    }

    public static void setSecret(String value) {
        secret = value;
    }
}
