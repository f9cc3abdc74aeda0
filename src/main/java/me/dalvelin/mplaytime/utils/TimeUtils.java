package me.dalvelin.mplaytime.utils;

public class TimeUtils {
	// Format seconds as days, hours, minutes and seconds, leaving out the leading zero units
	public static String formatTime(Integer seconds) {
		int[] amounts = {seconds / 86400, seconds % 86400 / 3600, seconds % 3600 / 60, seconds % 60};
		String[] units = {"d", "h", "m", "s"};
		StringBuilder time = new StringBuilder();
		for (int i = 0; i < units.length; i++) {
			if (amounts[i] != 0 || time.length() > 0 || i == units.length - 1) {
				time.append(amounts[i]).append(units[i]).append(' ');
			}
		}
		return time.toString().trim();
	}
}
