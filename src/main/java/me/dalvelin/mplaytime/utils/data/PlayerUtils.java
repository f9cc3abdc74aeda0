package me.dalvelin.mplaytime.utils.data;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.dalvelin.mplaytime.Main;
import me.dalvelin.mplaytime.files.DataFile;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

/**
 * Each player's total time in seconds and last known name, by UUID. Kept in memory and written
 * to data.yml by savePlayers.
 */
public class PlayerUtils {
	private Map<String, Integer> times = new HashMap<>();
	private Map<String, String> names = new HashMap<>();

	// Load every player from data.yml
	public void loadPlayers() {
		try {
			FileConfiguration data = DataFile.getConfig().getData();
			for (String uuid : data.getKeys(false)) {
				times.put(uuid, data.getInt(uuid + ".Time"));
				names.put(uuid, data.getString(uuid + ".Name"));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// Write every player to data.yml, dropping the ones that were cleared
	public void savePlayers() {
		try {
			FileConfiguration data = DataFile.getConfig().getData();
			for (String uuid : data.getKeys(false)) {
				data.set(uuid, null);
			}
			for (String uuid : times.keySet()) {
				data.set(uuid + ".Name", names.get(uuid));
				data.set(uuid + ".Time", times.get(uuid));
			}
			DataFile.getConfig().save();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// Add time and hand out, once and in order, each reward whose Time it passes
	public void increaseTime(Player player, int seconds) {
		RewardUtils rewardUtils = Main.getInstance().rewardUtils;
		int time = getTime(player);
		int newTime = time + seconds;
		setTime(player, newTime);
		for (String reward = rewardUtils.getClosestReward(time, true); reward != null && time + rewardUtils.getTimeNeeded(time, true) <= newTime; reward = rewardUtils.getClosestReward(time, true)) {
			time += rewardUtils.getTimeNeeded(time, true);
			rewardUtils.executeRewardCommands(player, reward);
		}
	}

	public Integer getTime(Player player) {
		return times.getOrDefault(player.getUniqueId().toString(), 0);
	}

	public void setTime(Player player, Integer time) {
		times.put(player.getUniqueId().toString(), time);
		names.put(player.getUniqueId().toString(), player.getName());
	}

	public void resetTime(String uuid) {
		times.replace(uuid, 0);
	}

	public void clearPlayers() {
		times.clear();
		names.clear();
	}

	// Each player's name and time, highest time first
	public List<Map.Entry<String, Integer>> getPositionPlayers() {
		List<Map.Entry<String, Integer>> players = new ArrayList<>();
		for (String uuid : times.keySet()) {
			players.add(new AbstractMap.SimpleEntry<>(names.get(uuid), times.get(uuid)));
		}
		players.sort(Map.Entry.<String, Integer>comparingByValue().reversed());
		return players;
	}
}
