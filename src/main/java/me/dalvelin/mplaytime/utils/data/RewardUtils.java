package me.dalvelin.mplaytime.utils.data;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.dalvelin.mplaytime.files.FileManager;

import org.bukkit.Bukkit;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;

/**
 * The rewards under Rewards.<name> in config.yml, each with a Time in seconds, a Display text and
 * the Commands it runs.
 */
public class RewardUtils {
	// Each reward's Time, as loadRewards last read it
	private Map<String, Integer> rewards = new HashMap<>();

	// Load the rewards from the config
	public void loadRewards() {
		rewards.clear();
		try {
			ConfigurationSection section = FileManager.getInstance().getConfig("config").getConfigurationSection("Rewards");
			for (String name : section.getKeys(false)) {
				rewards.put(name, section.getInt(name + ".Time"));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public boolean isInteger(String input) {
		try {
			Integer.parseInt(input);
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}

	// The next reward (smallest Time above time), or when next is false the last one reached
	// (largest Time at or below time); null when there is none
	public String getClosestReward(Integer time, boolean next) {
		String closest = null;
		for (Map.Entry<String, Integer> reward : rewards.entrySet()) {
			int rewardTime = reward.getValue();
			if (next ? rewardTime > time && (closest == null || rewardTime < rewards.get(closest))
					: rewardTime <= time && (closest == null || rewardTime > rewards.get(closest))) {
				closest = reward.getKey();
			}
		}
		return closest;
	}

	// Seconds between time and the Time of the reward getClosestReward names
	public Integer getTimeNeeded(Integer time, boolean next) {
		return Math.abs(rewards.get(getClosestReward(time, next)) - time);
	}

	public String getRewardDisplay(String name) {
		return FileManager.getInstance().getConfig("config").getString("Rewards." + name + ".Display");
	}

	public List<String> getRewardCommands(String name) {
		return FileManager.getInstance().getConfig("config").getStringList("Rewards." + name + ".Commands");
	}

	// Run the reward's commands as the console, for this player
	public void executeRewardCommands(Player player, String name) {
		for (String command : getRewardCommands(name)) {
			Bukkit.dispatchCommand(Bukkit.getConsoleSender(), command.replace("%player%", player.getName()));
		}
	}
}
