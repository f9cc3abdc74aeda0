/*
 * Handles /timeplayed. With no arguments, a player sees their own summary, and the console is
 * refused. With arguments and the configured admin permission, the first argument selects help,
 * reload, clear, top, reset or set, and the argument count decides which forms are accepted.
 * Without the permission, only the leaderboard pages can be reached. Replies go through
 * messageUtils by config message key, with a placeholder map filled for the chosen branch.
 */
package me.dalvelin.mplaytime.cmds;

import java.util.HashMap;

import me.dalvelin.mplaytime.Main;
import me.dalvelin.mplaytime.files.DataFile;
import me.dalvelin.mplaytime.files.FileManager;
import me.dalvelin.mplaytime.utils.TimeUtils;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class TimePlayedCMD implements CommandExecutor {

    /**
     * Reads the permission node from the config on each call, so a reload changes it at once. The
     * built-in node is used only when the config lookup throws.
     */
    public String getPermission(){
        String permission;
        try {
            permission = FileManager.getInstance().getConfig("config").getString("Admin-Command.Command-Permission");
        } catch (Exception e) {
            permission = "timeplayed.admin";
        }
        return permission;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // A new map on each call; branches that need no substitutions pass null instead.
        HashMap<String, String> placeholders = new HashMap<>();
        // A bare command needs no permission, because it only shows the sender's own time.
        if(args.length == 0){
            if(!(sender instanceof Player)){
                Main.getInstance().messageUtils.sendMessage(sender, "Messages.Not-Player", null);
            }else if(sender instanceof Player) {
                Player player = (Player) sender;
                Main.getInstance().messageUtils.sendMainMessage(player);
            }
        }else if(sender.hasPermission(getPermission())){
            if (args.length == 1) {
                if (args[0].equalsIgnoreCase("help")) {
                    placeholders.put("%version%",Main.getInstance().getDescription().getVersion());
                    Main.getInstance().messageUtils.sendMessage(sender, "Admin-Command.Messages.Help-Message", placeholders);

                } else if (args[0].equalsIgnoreCase("reload")) {
                    // Order matters: the config is reloaded before rewards are rebuilt from it, so
                    // the new reward definitions take effect.
                    FileManager.getInstance().reloadConfig("config");
                    DataFile.getConfig().reload();
                    Main.getInstance().rewardUtils.loadRewards();
                    Main.getInstance().messageUtils.sendMessage(sender, "Admin-Command.Messages.Config-Reloaded", null);

                } else if (args[0].equalsIgnoreCase("clear")) {
                    // Drops the stored progress of every player, not just online ones.
                    Main.getInstance().playerUtils.clearPlayers();
                    Main.getInstance().messageUtils.sendMessage(sender, "Admin-Command.Messages.Progress-Cleared", null);

                } else if (args[0].equalsIgnoreCase("top")){
                    // Without a page number, the leaderboard opens on page 1.
                    Main.getInstance().topPlayerUtils.getPage(sender, 1, 1, Main.getInstance().playerUtils.getPositionPlayers());

                }else {
                    Main.getInstance().messageUtils.sendMessage(sender, "Admin-Command.Messages.Invalid-Usage", null);
                }
            } else if(args.length == 2) {
                if (args[0].equalsIgnoreCase("reset")) {
                    // Bukkit.getPlayer resolves only online players, so time can be reset only for
                    // someone who is logged in.
                    if (Bukkit.getPlayer(args[1]) != null) {
                        Main.getInstance().playerUtils.resetTime(Bukkit.getPlayer(args[1]).getUniqueId().toString());
                        // The message echoes the name as typed, not the resolved player name.
                        placeholders.put("%target%", args[1]);
                        Main.getInstance().messageUtils.sendMessage(sender, "Admin-Command.Messages.Progress-Reset", placeholders);

                    } else {
                        placeholders.put("%player%", args[1]);
                        Main.getInstance().messageUtils.sendMessage(sender, "Admin-Command.Messages.Player-Offline", placeholders);
                    }

                } else if(args[0].equalsIgnoreCase("top")){
                    // Only text that passes isInteger reaches Integer.valueOf, so non-numeric
                    // input gets Invalid-Page instead of an exception.
                    if(Main.getInstance().rewardUtils.isInteger(args[1])){
                        // Pages below 1 or above the last get Page-Limit.
                        if(Integer.valueOf(args[1]) > Main.getInstance().topPlayerUtils.getTotalPages() || Integer.valueOf(args[1]) < 1){
                            Main.getInstance().messageUtils.sendMessage(sender,"Messages.Page-Limit", null);
                        }else{
                            Main.getInstance().topPlayerUtils.getPage(sender, Integer.valueOf(args[1]), Integer.valueOf(args[1]), Main.getInstance().playerUtils.getPositionPlayers());
                        }
                    }else{
                        Main.getInstance().messageUtils.sendMessage(sender,"Messages.Invalid-Page", null);
                    }
                } else if(args[0].equalsIgnoreCase("set")){
                    // A set with a name but no time is not carried out: an online target gets
                    // Invalid-Usage, an unknown or offline one gets Player-Offline.
                    if(Bukkit.getPlayer(args[1]) != null){
                        Main.getInstance().messageUtils.sendMessage(sender, "Admin-Command.Messages.Invalid-Usage", null);

                    }else{
                        placeholders.put("%player%", args[1]);
                        Main.getInstance().messageUtils.sendMessage(sender, "Admin-Command.Messages.Player-Offline", placeholders);
                    }

                } else {
                    Main.getInstance().messageUtils.sendMessage(sender,"Admin-Command.Messages.Invalid-Usage", null);
                }

            }else if (args.length == 3) {
                if (args[0].equalsIgnoreCase("set")) {
                    if (Bukkit.getPlayer(args[1]) != null) {
                        // The third argument is the new total in seconds. It is formatted for the
                        // reply before being stored, so the message shows the same value that
                        // setTime receives.
                        if (Main.getInstance().rewardUtils.isInteger(args[2])) {
                            placeholders.put("%target%", args[1]);
                            placeholders.put("%time%",TimeUtils.formatTime(Integer.valueOf(args[2])));
                            Main.getInstance().playerUtils.setTime(Bukkit.getPlayer(args[1]), Integer.valueOf(args[2]));
                            Main.getInstance().messageUtils.sendMessage(sender,"Admin-Command.Messages.Progress-Set", placeholders);

                        } else {
                            placeholders.put("%input%",args[2]);
                            Main.getInstance().messageUtils.sendMessage(sender,"Admin-Command.Messages.Invalid-Number", placeholders);
                        }

                    } else {
                        placeholders.put("%player%", args[1]);
                        Main.getInstance().messageUtils.sendMessage(sender, "Admin-Command.Messages.Player-Offline", placeholders);
                    }

                }else{
                    Main.getInstance().messageUtils.sendMessage(sender,"Admin-Command.Messages.Invalid-Usage", null);
                }
            }
        }else if(args.length == 1){
            if (args[0].equalsIgnoreCase("top")){
                Main.getInstance().topPlayerUtils.getPage(sender, 1, 1, Main.getInstance().playerUtils.getPositionPlayers());

            }else{
                Main.getInstance().messageUtils.sendMessage(sender, "Admin-Command.Messages.No-Permission", null);
            }

        }else if(args.length > 1){
            // For non-admins with two or more arguments, args[1] is read as the page and args[0]
            // is not checked, so "/timeplayed top 2" shows page 2. For example, with 3 total
            // pages, 0 or 4 gets Page-Limit.
            if(Main.getInstance().rewardUtils.isInteger(args[1])){
                if(Integer.valueOf(args[1]) > Main.getInstance().topPlayerUtils.getTotalPages() || Integer.valueOf(args[1]) < 1){
                    Main.getInstance().messageUtils.sendMessage(sender,"Messages.Page-Limit", null);
                }else{
                    Main.getInstance().topPlayerUtils.getPage(sender, Integer.valueOf(args[1]), Integer.valueOf(args[1]), Main.getInstance().playerUtils.getPositionPlayers());
                }

            }else{
                Main.getInstance().messageUtils.sendMessage(sender,"Messages.Invalid-Page", null);
            }

        }else {
            Main.getInstance().topPlayerUtils.getPage(sender, 1, 1, Main.getInstance().playerUtils.getPositionPlayers());

        }
        // Returning true tells Bukkit the command was handled, so no usage text follows.
        placeholders.clear();
        return true;
    }
}
