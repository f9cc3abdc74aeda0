/*
 * Tracks per-player playtime in whole seconds while the plugin is enabled. Startup loads the
 * config and data files, rewards and stored players, arms the AFK listener and the two commands,
 * then starts a one-second tick that credits each online player who is not AFK. It also exposes
 * placeholders through whichever placeholder plugins are installed. A periodic autosave and a
 * final save on disable write player data back through the shared playerUtils instance, which the
 * commands and the API reach through getInstance().
 */
package me.dalvelin.mplaytime;

import be.maximvdw.placeholderapi.PlaceholderAPI;
import be.maximvdw.placeholderapi.PlaceholderReplaceEvent;
import be.maximvdw.placeholderapi.PlaceholderReplacer;

import java.util.logging.Level;

import me.dalvelin.mplaytime.api.MedievalPlaytimeAPI;
import me.dalvelin.mplaytime.cmds.TimePlayedCMD;
import me.dalvelin.mplaytime.cmds.TimePlayedTopCMD;
import me.dalvelin.mplaytime.files.DataFile;
import me.dalvelin.mplaytime.files.FileManager;
import me.dalvelin.mplaytime.utils.AntiAFK;
import me.dalvelin.mplaytime.utils.MessageUtils;
import me.dalvelin.mplaytime.utils.TopPlayerUtils;
import me.dalvelin.mplaytime.utils.data.PlayerUtils;
import me.dalvelin.mplaytime.utils.data.RewardUtils;
import me.dalvelin.mplaytime.utils.hooks.papi.PlayTimePlaceholder;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

public class Main extends JavaPlugin {

    /**
     * Static handle that the commands and MedievalPlaytimeAPI read through getInstance(); it is
     * null until onEnable runs.
     */
    public static Main instance;

    public static Main getInstance(){
        return instance;
    }

    /**
     * Used only by the MVdWPlaceholderAPI replacers below to read a player's time.
     */
    MedievalPlaytimeAPI api = new MedievalPlaytimeAPI();
    public MessageUtils messageUtils = new MessageUtils();
    public RewardUtils rewardUtils = new RewardUtils();
    public PlayerUtils playerUtils = new PlayerUtils();
    public TopPlayerUtils topPlayerUtils = new TopPlayerUtils();
    public AntiAFK antiAFK = new AntiAFK();


    @Override
    public void onEnable() {
        // Assigned before anything else so that any code reaching the plugin through getInstance()
        // during startup finds it set.
        instance = this;
        FileManager.getInstance().createFile("config");
        DataFile.getConfig().saveDefaultConfig();

        // Runs after the config file is created and its defaults saved, so rewards and players are
        // read from files that exist.
        rewardUtils.loadRewards();
        playerUtils.loadPlayers();

        // Initialised before it is registered as a listener, so events never reach an
        // uninitialised AFK tracker.
        antiAFK.init();
        getServer().getPluginManager().registerEvents(this.antiAFK, this);

        this.getCommand("timeplayed").setExecutor(new TimePlayedCMD());
        this.getCommand("timeplayedtop").setExecutor(new TimePlayedTopCMD());

        BukkitScheduler scheduler = this.getServer().getScheduler();
        // The task starts with no delay and repeats every 20 ticks, one second at the normal 20
        // ticks per second. It adds 1 to each non-AFK online player, so stored time counts seconds
        // of active play.
        scheduler.scheduleSyncRepeatingTask(this, new Runnable() {
            @Override
            public void run() {
                for (Player player : Bukkit.getOnlinePlayers()) {
                    if (!Main.this.antiAFK.isAFK(player)) {
                        Main.this.playerUtils.increaseTime(player, 1);
                    }
                }
            }
        }, 0L, 20L);

        // The plugin is looked up by name, and each hook is checked on its own, so both sets of
        // placeholders can be active at once.
        if (Bukkit.getPluginManager().getPlugin("PlaceholderAPI") == null) {
            this.getLogger().log(Level.INFO, "PlaceholdersAPI placeholders weren't registered.");
        } else {
            new PlayTimePlaceholder(this).register();
            this.getLogger().log(Level.INFO, "PlaceholderAPI placeholders have been registered");
        }
        if (Bukkit.getPluginManager().getPlugin("MVdWPlaceholderAPI") == null) {
            this.getLogger().log(Level.INFO, "MVdWPlaceholderAPI placeholders weren't registered.");
        } else {
            PlaceholderAPI.registerPlaceholder(this, "medievalplaytime_formatted", new PlaceholderReplacer() {
                @Override
                public String onPlaceholderReplace(PlaceholderReplaceEvent event) {
                    if (event.isOnline()) {
                        return api.getPlayerTimeFormatted(event.getPlayer());
                    }
                    // Offline players have no Player object to look up, so a fixed text is
                    // returned instead.
                    return "N/A";
                }
            });
            PlaceholderAPI.registerPlaceholder(this, "medievalplaytime_unformatted", new PlaceholderReplacer() {
                @Override
                public String onPlaceholderReplace(PlaceholderReplaceEvent event) {
                    if (event.isOnline()) {
                        // Gives the raw second count, for example 3600 for an hour, with no
                        // formatting.
                        return api.getPlayerTime(event.getPlayer()).toString();
                    }
                    return "N/A";
                }
            });
            this.getLogger().log(Level.INFO, "MVdWPlaceholderAPI placeholders have been registered");
        }
        BukkitScheduler autoSave = this.getServer().getScheduler();
        // The period is the configured seconds times 20 ticks, so the default 300 gives 6000
        // ticks, five minutes. With zero initial delay, a save also runs as soon as the plugin
        // enables.
        autoSave.scheduleSyncRepeatingTask(this, new Runnable() {
            @Override
            public void run() {
                getLogger().info("We have autosaved Medieval Playtime.");
                playerUtils.savePlayers();
            }
        }, 0L, 20L * getAutoSaveTime());
    }

    public void onDisable() {
        // Writes the in-memory playtime once more at shutdown, so seconds counted since the last
        // autosave are kept.
        playerUtils.savePlayers();
    }

    /**
     * Returns the autosave interval in seconds. The 300 fallback applies when the key is absent
     * or the lookup throws.
     */
    public Integer getAutoSaveTime(){
        try{
            return FileManager.getInstance().getConfig("config").getInt("Auto-Save-Timer", 300);
        }catch (Exception e){
            return 300;
        }
    }
}
