package app.standard.xvplayer.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Helper methods for display, formatting, localization and preferences.
 */
public final class DisplayUtils {


    /**
     * Retrieves an integer value from the preferences.
     *
     * @param context Context to use to resolve the value.
     * @param key     The name of the preference to retrieve.
     * @return Returns the preference value if it exists, or 0. Throws
     * ClassCastException if there is a preference with this name that is not
     * a Integer.
     */
    public static int getPrefInt(Activity context, String key) {
        // Activity preferences are specific to this activity class. They are separate from the
        // default preferences that PrefsHelper uses.
        return context.getPreferences(Context.MODE_PRIVATE).getInt(key, 0);
    }

    /**
     * Stores an integer value to the preferences.
     *
     * @param context Context to use to resolve the value.
     * @param key     The name of the preference to modify.
     * @param value   The value of the {@code key} preference.
     */
    public static void putPrefInt(Activity context, String key, int value) {
        // commit() blocks until written. The 0 used in getPrefInt equals MODE_PRIVATE.
        context.getPreferences(Context.MODE_PRIVATE).edit().putInt(key, value).commit();
    }

    /**
     * Checks if there are apps that can resolve the passed Intent.
     *
     * @param context The context in which the intent will be used.
     * @param intent  The intent to test.
     * @return {@code true} if there are application(s) that can resolve the intent.
     */
    public static boolean isIntentAvailable(Context context, Intent intent) {
        // With zero matches, startActivity with this intent would throw ActivityNotFoundException.
        return context.getPackageManager().queryIntentActivities(intent, 0).size() > 0;
    }


    /**
     * Converts a timestamp(in seconds) to a formatted string.
     *
     * @param secondsTime a time value in seconds.
     * @return a string formatted as [h:]mm:ss
     */
    public static String formatSeconds(long secondsTime) {
        StringBuilder timeString = new StringBuilder();
        // The cast applies to secondsTime before the division. For example, 3725 gives 1:02:05.
        // Hours are not zero-padded, but minutes and seconds are.
        int hours = (int) secondsTime / 3600;
        int remainder = (int) secondsTime - (hours * 3600);
        int mins = remainder / 60;
        remainder = remainder - (mins * 60);
        int secs = remainder;

        // The hour field appears only from 3600 seconds up, so 59 gives 00:59.
        if (hours > 0) {
            timeString.append(String.valueOf(hours)).append(":");
        }
        timeString.append((mins < 10) ? "0" + mins : String.valueOf(mins)).append(":");
        timeString.append((secs < 10) ? "0" + secs : String.valueOf(secs));
        return timeString.toString();
    }

    /**
     * Formats a file size in bytes.
     *
     * @param size File size in bytes.
     * @return Size string formatted as B, KB, MB, GB, TB, PB or EB. (i.e "256.0 KB")
     */
    public static String formatFileSize(long size) {
        // Negative sizes also take this branch and print as plain bytes.
        if (size < 1024) {
            return size + " B";
        }

        // exponent is the power of 1024 at or below size. For example, 1048576 gives exponent=2
        // and prints "1.0 MB". Index 0 of the unit string is never reached, because sizes under
        // 1024 returned above.
        int exponent = (int) (Math.log(size) / Math.log(1024));
        // String.format uses the default locale, so the decimal separator can be a comma.
        return String.format("%.1f %sB", (double) size / (1L << (exponent * 10)), " KMGTPE".charAt(exponent));
    }

    /**
     * Formats a Unix timestamp in seconds into a UTC date string in the
     * "yyyy-MM-dd" format.
     *
     * @param publishedAt a time value in seconds.
     * @return date string formatted as "yyyy-MM-dd" (i.e "2014-05-31")
     * @see Locale#getDefault()
     * @see SimpleDateFormat
     */
    public static String formatDate(long publishedAt) {
        // Seconds to milliseconds. The product is a long because publishedAt is a long.
        Date date = new Date(1000 * publishedAt);
        // A new formatter is made per call because SimpleDateFormat is not thread-safe.
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        // UTC makes the date the same whatever the device time zone. For example, 0 gives
        // 1970-01-01.
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        return dateFormat.format(date);
    }

    /**
     * Wraps the text of a string resource in HTML bold tags.
     *
     * @param context To use to resolve text resources.
     * @param resId   Resource identifier of a string resource.
     * @return The text wrapped in bold tags.
     */
    public static String boldText(Context context, int resId) {

        String text = context.getString(resId);
        // The resource text is inserted without escaping, so any markup characters in it pass
        // through as HTML.
        return "<b>" + text + "</b>";

    }

}
