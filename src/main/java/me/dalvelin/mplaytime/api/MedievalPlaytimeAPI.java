package me.dalvelin.mplaytime.api;

import java.util.List;

import me.dalvelin.mplaytime.Main;
import me.dalvelin.mplaytime.utils.TimeUtils;

import org.bukkit.entity.Player;

/**
 * Wrapper over the running plugin's helpers. Every call goes through Main.getInstance(), so it
 * only works once the plugin is enabled.
 */
public class MedievalPlaytimeAPI {

    /** Returns the time of the target player in seconds.
     *
     * @param target Target player.
     * @return Player total playtime in seconds.
     */
    public final Integer getPlayerTime(Player target){
        return Main.getInstance().playerUtils.getTime(target);
    }

    /** Returns the time of the target player formatted.
     *
     * @param target Target player.
     * @return Player total playtime formatted.
     */
    public final String getPlayerTimeFormatted(Player target){
        return TimeUtils.formatTime(Main.getInstance().playerUtils.getTime(target));
    }

    /** Resets the target player's time.
     *
     * @param target Target player.
     * @return Boolean true for successfully reset, false for unsuccessful.
     */
    public final boolean resetPlayerTime(Player target){
        // The boolean methods catch every exception and report it as false. True only means
        // nothing was thrown.
        try{
            Main.getInstance().playerUtils.resetTime(target.getUniqueId().toString());
            return true;
        }catch (Exception e){
            return false;
        }
    }

    /** Clears all stored players.
     *
     * @return Boolean true for successfully cleared, false for unsuccessful.
     */
    public final boolean clearPlayers(){
        try{
            Main.getInstance().playerUtils.clearPlayers();
            return true;
        }catch (Exception e){
            return false;
        }
    }

    /** Sets the time of the target player.
     *
     * @param target Target player.
     * @param newTime Time to set in seconds.
     * @return Boolean true for success, false for unsuccessful.
     */
    public final boolean setPlayerTime(Player target, Integer newTime){
        try{
            Main.getInstance().playerUtils.setTime(target, newTime);
            return true;
        }catch (Exception e){
            return false;
        }
    }

    /** Executes a reward for the player.
     *
     * @param player The player that will receive the commands being executed.
     * @param rewardName The reward to execute.
     * @return Boolean true for success, false for unsuccessful.
     */
    public final boolean executeReward(Player player, String rewardName){
        try{
            Main.getInstance().rewardUtils.executeRewardCommands(player, rewardName);
            return true;
        }catch (Exception e){
            return false;
        }
    }

    /** Returns the list of commands that the reward will execute when given.
     *
     * @param name Reward name to check.
     * @return List of String containing all of the commands the reward will execute when given.
     */
    public final List<String> getRewardCommands(String name){
        // Unlike the methods above, exceptions here are not caught and reach the caller.
        return Main.getInstance().rewardUtils.getRewardCommands(name);
    }
}
