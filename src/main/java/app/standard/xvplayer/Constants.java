package app.standard.xvplayer;

/**
 * App-wide constants: the ad SDK's app id, the ads switch, the privacy link text and the developer
 * page in the store.
 */
public final class Constants {
    public static final String appId = "200000000";
    public static final boolean featureEnabled = true;
    public static final String policyLink = "<u>Privacy Policy</u>";
    public static final String developerUrl = "https://play.google.com/store/apps/developer?id=ExampleStudio";
}
