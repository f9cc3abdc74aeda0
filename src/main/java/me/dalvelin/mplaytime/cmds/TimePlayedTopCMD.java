/*
 * Handles /timeplayedtop by showing one leaderboard page. With no argument it shows page 1;
 * otherwise the first argument must be an integer from 1 to getTotalPages(), and any further
 * arguments are ignored.
 */
package me.dalvelin.mplaytime.cmds;

import me.dalvelin.mplaytime.Main;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class TimePlayedTopCMD implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if(args.length == 0){
            Main.getInstance().topPlayerUtils.getPage(sender, 1, 1, Main.getInstance().playerUtils.getPositionPlayers());
        }else if(args.length > 0) {
            // Only input that passes isInteger is parsed, so text like "abc" gets Invalid-Page
            // instead of a parsing exception.
            if (Main.getInstance().rewardUtils.isInteger(args[0])) {
                // Pages below 1 or above getTotalPages() get Page-Limit.
                if (Integer.valueOf(args[0]) > Main.getInstance().topPlayerUtils.getTotalPages() || Integer.valueOf(args[0]) < 1) {
                    Main.getInstance().messageUtils.sendMessage(sender, "Messages.Page-Limit", null);
                } else {
                    // The validated page number is passed to getPage both as the page and as its
                    // second argument.
                    Main.getInstance().topPlayerUtils.getPage(sender, Integer.valueOf(args[0]), Integer.valueOf(args[0]), Main.getInstance().playerUtils.getPositionPlayers());
                }
            } else {
                Main.getInstance().messageUtils.sendMessage(sender, "Messages.Invalid-Page", null);
            }
        }else{
            Main.getInstance().topPlayerUtils.getPage(sender, 1, 1, Main.getInstance().playerUtils.getPositionPlayers());
        }
        return true;
    }
}
