// Stand-in for the Bukkit API: the sounds of the stand-in server, named as newer servers name them.
package org.bukkit;

public enum Sound {
    ENTITY_PLAYER_LEVELUP, UI_BUTTON_CLICK
}
