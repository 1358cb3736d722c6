/*
 * Turns seconds into H:MM:SS; 3725 gives 1 hour, 62-60=2 minutes and 5 seconds, so "1:02:05".
 */
package unnamed;

public class DurationFormatter {

	public static String formatDuration(int durationSeconds) {
		int hours = ((durationSeconds) / 60) / 60;
		int minutes = ((durationSeconds) / 60) - (hours * 60);
		int seconds = (durationSeconds) - (hours * 3600) - (minutes * 60);
		return String.format("%d:%02d:%02d", hours, minutes, seconds);
	}

}
