// Stand-in for the Bukkit API: an installed plug-in.
package org.bukkit.plugin;

public interface Plugin {
    String getName();
}
