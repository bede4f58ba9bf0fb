package app.standard.xvplayer;

/**
 * The user's view settings, read from the default preferences by app.SettingsActivity.
 */
public final class ViewSettings {
    /** 0 list, 1 to 3 a grid of 2 to 4 columns. */
    public static int layoutMode = 0;
    public static boolean useInternalPlayer = true;
}
