/*
 * Formats a millisecond duration as mm:ss, or as hh:mm:ss from one hour up; for example 3725000 ms
 * gives 01:02:05, and 65000 ms gives 01:05.
 */
package app.standard.xvplayer.format;

public final class TimeFormat {
	public static String formatDuration(int ms) {
		int min  = (ms % (1000 * 60 * 60) / (1000 * 60));
		int seconds = ((ms % (1000 * 60 * 60)) % (1000 * 60) / 1000);
		String time;
		if ((ms / (1000 * 60 * 60)) > 0) {
			time = String.format("%02d:%02d:%02d",
								 (ms / (1000 * 60 * 60)), min, seconds);
		}else{
			time = String.format("%02d:%02d", min, seconds);
		}
		return time;
	}
}
