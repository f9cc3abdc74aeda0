/*
 * Splits the ranking from PlayerUtils.getPositionPlayers into pages of Top.Players-Per-Page
 * entries and sends them through messageUtils. getPage reuses one placeholder map for each header
 * and line, overwriting keys as it goes. getTotalPages counts playerUtils' ranking itself, not the
 * list handed to getPage.
 */
package me.dalvelin.mplaytime.utils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.dalvelin.mplaytime.Main;
import me.dalvelin.mplaytime.files.FileManager;

import org.bukkit.command.CommandSender;

public class TopPlayerUtils {
	// Number of pages of Top.Players-Per-Page players, at least 1
	public int getTotalPages() {
		int perPage = FileManager.getInstance().getConfig("config").getInt("Top.Players-Per-Page");
		int players = Main.getInstance().playerUtils.getPositionPlayers().size();
		// Ceiling division with a floor of one page: at 2 per page, 3 players give (3+1)/2 = 2,
		// and 0 players give 0, raised to 1. Players-Per-Page must be positive, as it is the
		// divisor.
		return Math.max(1, (players + perPage - 1) / perPage);
	}

	// Send each page from firstPage to lastPage: its header, then a line for each of its players
	public void getPage(CommandSender sender, int firstPage, int lastPage, List<Map.Entry<String, Integer>> players) {
		int perPage = FileManager.getInstance().getConfig("config").getInt("Top.Players-Per-Page");
		HashMap<String, String> placeholders = new HashMap<>();
		for (int page = firstPage; page <= lastPage; page++) {
			placeholders.put("%page%", String.valueOf(page));
			placeholders.put("%pages%", String.valueOf(getTotalPages()));
			Main.getInstance().messageUtils.sendMessage(sender, "Messages.Top-Header", placeholders);
			// Page p covers indexes (p-1)*perPage up to p*perPage, cut at the list end: at 2 per
			// page with 3 players, page 2 holds only index 2, shown as position 3.
			for (int position = (page - 1) * perPage; position < Math.min(page * perPage, players.size()); position++) {
				placeholders.put("%position%", String.valueOf(position + 1));
				placeholders.put("%player%", players.get(position).getKey());
				placeholders.put("%time%", TimeUtils.formatTime(players.get(position).getValue()));
				Main.getInstance().messageUtils.sendMessage(sender, "Messages.Top-Line", placeholders);
			}
		}
	}
}
