/*
 * Sends chat messages whose lines are read from the shared "config" file under "<key>.Message",
 * with '&' color codes translated. sendMessage fills in caller-given placeholders, while
 * sendMainMessage builds the played-time message and swaps a line containing %reward-line% for
 * either the No-Rewards-Left text or the filled Reward-Line text. Both then call sendMessageSound,
 * and on failure both print the stack trace and send a plain fallback line.
 */
package me.dalvelin.mplaytime.utils;

import java.util.HashMap;

import me.dalvelin.mplaytime.Main;
import me.dalvelin.mplaytime.files.FileManager;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class MessageUtils {
	// Get the message color
	public String getColor(String text) {
		// With '&' as the code character, "&aHi" becomes "Hi" in green.
		return ChatColor.translateAlternateColorCodes('&', text);
	}
	// Send the message
	public void sendMessage(CommandSender sender, String message, HashMap<String, String> placeholders) { 
		try {
			// A missing key gives an empty list, so no text is sent but the sound check still
			// runs.
			for (String listMessage : FileManager.getInstance().getConfig("config").getStringList(message + ".Message")) {
				if (placeholders != null) {  
					for(String key : placeholders.keySet()){
						// Each key is replaced literally, so keys carry their own delimiters: with
						// {"%time%" → "5m"}, "Played %time%" becomes "Played 5m".
						listMessage = listMessage.replace(key, placeholders.get(key));
					}
					sender.sendMessage(getColor(listMessage));
				} else if (placeholders == null) {
					sender.sendMessage(getColor(listMessage));
				}
				
			} 

			sendMessageSound(sender, message); 
		}catch (Exception e) {
			e.printStackTrace(); 
			sender.sendMessage("An error occured getting the " + message + " message.");
		}
	}
//Main command message
	public void sendMainMessage(Player sender) {
		try {
		String message = "Messages.Time-Played";
		
		// A null closest reward means no reward is left to reach, so the No-Rewards-Left text is
		// used.
		if (Main.getInstance().rewardUtils.getClosestReward(Main.getInstance().playerUtils.getTime(sender), true) == null) {
			for (String listMessage : FileManager.getInstance().getConfig("config").getStringList(message + ".Message")) {  
				// The match ignores case, and the whole line is replaced, so any other text on it
				// is dropped.
				if (listMessage.toLowerCase().contains("%reward-line%")) {
					sender.sendMessage(getColor(FileManager.getInstance().getConfig("config").getString("No-Rewards-Left"))); 
				} else {
					sender.sendMessage(getColor(listMessage).replace("%time%", TimeUtils.formatTime(Main.getInstance().playerUtils.getTime(sender)))); 
				}
			}
		} else if (Main.getInstance().rewardUtils.getClosestReward(Main.getInstance().playerUtils.getTime(sender), true) != null) {
			for (String listMessage : FileManager.getInstance().getConfig("config").getStringList(message + ".Message")) {  
				if (listMessage.toLowerCase().contains("%reward-line%")) { 
					sender.sendMessage(getColor(FileManager.getInstance().getConfig("config").getString("Reward-Line").replace("%next-reward%", Main.getInstance().rewardUtils.getRewardDisplay(Main.getInstance().rewardUtils.getClosestReward(Main.getInstance().playerUtils.getTime(sender), true))).replace("%time-needed%", TimeUtils.formatTime(Main.getInstance().rewardUtils.getTimeNeeded(Main.getInstance().playerUtils.getTime(sender), true)))));
				
				} else {
					sender.sendMessage(getColor(listMessage).replace("%time%", TimeUtils.formatTime(Main.getInstance().playerUtils.getTime(sender))));
				}
			}
		}
			
		sendMessageSound(sender, message);
		} catch (Exception e) {
			e.printStackTrace();
			sender.sendMessage("An error occured getting the main message.");
		}
	}

	public void sendMessageSound(CommandSender sender, String message) {
		try {
			if (sender instanceof Player) {
				Player player = (Player) sender;
				// Sound settings come from the shared config, like the text.
				if (FileManager.getInstance().getConfig("config").getBoolean(message + ".Sound-Enabled")) {
					// Volume 15 and pitch 10 are fixed; only players hear it, since other senders
					// are skipped above.
					player.playSound(player.getLocation(), Sound.valueOf(FileManager.getInstance().getConfig("config").getString(message + ".Sound")).playSound(), 15, 10);
				}
			}
		}catch (Exception e) {
			e.printStackTrace(); 
		}
	} 
}
