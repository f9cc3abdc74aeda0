// Stand-in for MVdWPlaceholderAPI: one placeholder asked for one player.
package be.maximvdw.placeholderapi;

import org.bukkit.entity.Player;

public class PlaceholderReplaceEvent {
    private final Player player;

    /** The player is null when not online. */
    public PlaceholderReplaceEvent(Player player) {
        this.player = player;
    }

    public boolean isOnline() { return player != null; }

    public Player getPlayer() { return player; }
}
