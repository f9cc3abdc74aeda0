package me.dalvelin.mplaytime.utils;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.logging.Level;

import me.dalvelin.mplaytime.Main;
import me.dalvelin.mplaytime.files.FileManager;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.scheduler.BukkitScheduler;

/**
 * Marks players AFK when they stay near one spot. The afkLocations map holds the spot each AFK player
 * was frozen at.
 */
public class AntiAFK implements Listener {
	private Map<UUID, Location> afkLocations = new HashMap<>();
	private Map<UUID, Location> startingLocation = new HashMap<>();
	// Initiate the anti afk function
	public void init() {
		Main.getInstance().getLogger().log(Level.INFO, "Loading Anti-AFK System");
		//Delay the repeating anti afk check
		Bukkit.getScheduler().scheduleSyncDelayedTask(Main.getInstance(), new Runnable() {
			@Override
			@SuppressWarnings("deprecation")
			public void run() {
				BukkitScheduler scheduler = Main.getInstance().getServer().getScheduler();
				// The first check runs one full interval after init, then every interval. Ticks
				// are seconds times 20, so the fallback of 300 gives 6000 ticks.
				scheduler.scheduleSyncRepeatingTask(Main.getInstance(), new Runnable() {
					@Override
					public void run() {
						for (Player player : Bukkit.getOnlinePlayers()) { 
							// Loop through every player online and check if player isn't in AntiAFK mode
							if (!isAFK(player)) {
								//If the hashmap is empty, or the player doesn't have a starting location, set it.
								if (startingLocation.isEmpty() || !startingLocation.containsKey(player.getUniqueId())) {
								// Covers online players with no entry yet, since otherwise only
								// onJoin adds one.
								startingLocation.put(player.getUniqueId(), player.getLocation());
								}
								//Check the player's position and if it hasn't moved enough, then set to AFK
								Location currentLocation = player.getLocation();
								Location starterLocation = startingLocation.get(player.getUniqueId());
								double ogX = starterLocation.getX();
								double ogZ = starterLocation.getZ();
								double x = currentLocation.getX();
								double z = currentLocation.getZ();
								// A player is marked AFK when both the X and the Z change since
								// the last start point are under 2 blocks.
								if (!(ogX - x >= 2) && !(ogX - x <= -2) && !(ogZ - z >= 2) && !(ogZ - z <= -2)) {
									setAFK(player, currentLocation);
								} else {
									// The start point moves on when X or Z changed by at least 2.
									startingLocation.put(player.getUniqueId(), player.getLocation());
								}
							}
						}
					}
				}, 0, (20 * getAntiAFKTime()));

			}
		}, (20 * getAntiAFKTime()));
	}

	public boolean isAFK(Player player) {
		if (afkLocations.isEmpty()) {
			return false;
		} else if (!afkLocations.containsKey(player.getUniqueId())) {
			return false;
		}
		return true;
	}

	public void setAFK(Player player, Location loc) {
		Main.getInstance().messageUtils.sendMessage(player, "Messages.Now-AFK", null);
		afkLocations.put(player.getUniqueId(), loc);
		// Later checks measure from this point.
		startingLocation.put(player.getUniqueId(), loc);
	}

	public void removeAFK(Player player) {
		Main.getInstance().messageUtils.sendMessage(player, "Messages.Not-AFK", null);
		afkLocations.remove(player.getUniqueId());
		// Restarts measuring from where the player resumed moving.
		startingLocation.put(player.getUniqueId(), player.getLocation());
	}

	public Integer getAntiAFKTime() {
		try {
			// The 300 default is used when the key is missing or reading throws.
			return FileManager.getInstance().getConfig("config").getInt("Anti-AFK-Timer", 300);
		} catch (Exception e) {
			return 300;
		}
	}


	@EventHandler
	@SuppressWarnings("deprecation")
	public void onMove(PlayerMoveEvent event) {
		Player p = event.getPlayer();
		UUID playerUUID = p.getUniqueId();
		if (afkLocations.containsKey(playerUUID)) {
			Location playerLocation = afkLocations.get(playerUUID);
			double ogX = playerLocation.getX();
			double ogZ = playerLocation.getZ();
			double x = p.getLocation().getX();
			double z = p.getLocation().getZ();
			// Moves that keep the yaw recorded at AFK time never clear AFK.
			if (p.getLocation().getYaw() != playerLocation.getYaw()) {
				// AFK ends after 5 blocks on X or on Z, or 2.5 on both. For example, dx=3 and dz=3
				// clears it, but dx=4 and dz=1 does not.
				if (ogX - x >= 5 || ogX - x <= -5) {
					removeAFK(p);
				} else if (ogZ - z >= 5 || ogZ - z <= -5) {
					afkLocations.remove(playerUUID);
					removeAFK(p);
				} else if ((ogZ - z >= 2.5 || ogZ - z <= -2.5) && (ogX - x >= 2.5 || ogX - x <= -2.5)) {
					removeAFK(p);
				}
			}
		}
	}


	@EventHandler
	public void onJoin(PlayerJoinEvent event) {
		startingLocation.put(event.getPlayer().getUniqueId(), event.getPlayer().getLocation());
	}

	@EventHandler
	public void onQuit(PlayerQuitEvent event) {
		// AFK status in afkLocations is kept after quitting. Only the start point is dropped, and
		// onJoin sets a new one.
		startingLocation.remove(event.getPlayer().getUniqueId());
	}
}
