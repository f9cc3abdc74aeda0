/*
 * Answers PlaceholderAPI requests under the medievalplaytime identifier with the player's total
 * seconds from plugin.playerUtils.
 */
package me.dalvelin.mplaytime.utils.hooks.papi;

import me.clip.placeholderapi.expansion.PlaceholderExpansion;
import me.dalvelin.mplaytime.Main;
import me.dalvelin.mplaytime.utils.TimeUtils;

import org.bukkit.entity.Player;

/**
 * The PlaceholderAPI expansion: %medievalplaytime_formatted% and %medievalplaytime_unformatted%,
 * the same values as the MVdWPlaceholderAPI placeholders in Main.
 */
public class PlayTimePlaceholder extends PlaceholderExpansion {

	private final Main plugin;

	public PlayTimePlaceholder(Main plugin) {
		this.plugin = plugin;
	}

	@Override
	public String getIdentifier() {
		return "medievalplaytime";
	}

	@Override
	public String onPlaceholderRequest(Player player, String params) {
		if (player == null) {
			// A request with no player gets N/A instead of a time.
			return "N/A";
		}
		if (params.equals("formatted")) {
			// Formatted as by TimeUtils, so 3725 seconds gives 1h 2m 5s.
			return TimeUtils.formatTime(plugin.playerUtils.getTime(player));
		} else if (params.equals("unformatted")) {
			return plugin.playerUtils.getTime(player).toString();
		}
		// Other params give null, leaving the placeholder unreplaced.
		return null;
	}
}
