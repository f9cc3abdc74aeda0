// Stand-in for the Bukkit API: a player of an offline-mode server, without a game world.
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;

public class Player extends CommandSender {
    private final UUID uuid;
    private Location location = new Location(0, 0, 0);

    public Player(String name) {
        super(name);
        // The UUID an offline-mode server gives the name, so a player keeps it across restarts.
        uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    public UUID getUniqueId() { return uuid; }

    public Location getLocation() { return location; }

    public boolean teleport(Location location) {
        this.location = location;
        return true;
    }

    public void playSound(Location location, Sound sound, float volume, float pitch) {
        System.out.println("[" + getName() + "] plays sound " + sound);
    }
}
