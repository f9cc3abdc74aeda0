// Stand-in for a Minecraft server: the host's part and no game. It enables the plug-in that
// plugin.yml on the classpath names, then reads the lines that README lists from standard input.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

public class Server {
    final List<Player> players = new ArrayList<>();
    final CommandSender console = new CommandSender("CONSOLE");
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final PluginManager pluginManager = new PluginManager();
    private final File folder;
    private JavaPlugin plugin;

    public Server(File folder) {
        this.folder = folder;
        console.setOp(true);
        // Both placeholder plug-ins count as installed.
        pluginManager.addPlugin(() -> "PlaceholderAPI");
        pluginManager.addPlugin(() -> "MVdWPlaceholderAPI");
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server(new File(args.length > 0 ? args[0] : "."));
        server.start();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            try {
                if (!server.handle(line.trim())) {
                    break;
                }
            } catch (RuntimeException e) {
                System.out.println("[Server] Cannot run '" + line + "': " + e);
            }
        }
        server.stop();
    }

    /** Creates the main class that plugin.yml names, as Bukkit does, and enables the plug-in. */
    public void start() throws ReflectiveOperationException {
        // Each start replaces the static server, so a test can start again. Bukkit's setServer
        // throws once a server is set.
        Bukkit.server = this;
        String main = new PluginDescriptionFile(getClass().getClassLoader().getResourceAsStream("plugin.yml")).getMain();
        plugin = (JavaPlugin) Class.forName(main).getDeclaredConstructor().newInstance();
        pluginManager.addPlugin(plugin);
        plugin.getLogger().info("Enabling " + plugin.getName() + " v" + plugin.getDescription().getVersion());
        plugin.onEnable();
    }

    public void stop() {
        plugin.getLogger().info("Disabling " + plugin.getName());
        plugin.onDisable();
    }

    /** Runs one line of input; false for stop. */
    public boolean handle(String line) {
        String[] words = line.split(" ", 3);
        Player player = words.length > 1 ? Bukkit.getPlayer(words[1]) : null;
        switch (words[0]) {
            case "join":
                player = new Player(words[1]);
                players.add(player);
                pluginManager.callEvent(new PlayerJoinEvent(player));
                break;
            case "move":
                String[] to = words[2].split(" ");
                float yaw = to.length > 2 ? Float.parseFloat(to[2]) : player.getLocation().getYaw();
                player.teleport(new Location(Double.parseDouble(to[0]), Double.parseDouble(to[1]), yaw));
                pluginManager.callEvent(new PlayerMoveEvent(player));
                break;
            case "quit":
                pluginManager.callEvent(new PlayerQuitEvent(player));
                players.remove(player);
                break;
            case "op":
                player.setOp(true);
                break;
            case "as":
                dispatch(player, words[2]);
                break;
            case "papi":
                String text = me.clip.placeholderapi.PlaceholderAPI.setPlaceholders(player, words[2]);
                System.out.println(be.maximvdw.placeholderapi.PlaceholderAPI.replacePlaceholders(player, text));
                break;
            case "wait":
                for (int tick = 0; tick < 20 * Integer.parseInt(words[1]); tick++) {
                    scheduler.tick();
                }
                break;
            case "stop":
                return false;
            default:
                dispatch(console, line);
        }
        return true;
    }

    /** Runs a plug-in's command; any other command line is unknown, as on a server console. */
    boolean dispatch(CommandSender sender, String commandLine) {
        String[] words = commandLine.split(" ");
        Command command = plugin.getCommand(words[0].toLowerCase());
        // Only the plug-in's own commands run. A real server would also run built-in commands such
        // as give; here every other line is reported unknown.
        if (command == null) {
            System.out.println("[Server] Unknown command: " + commandLine);
            return false;
        }
        return command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    public File getWorldContainer() { return folder; }

    public BukkitScheduler getScheduler() { return scheduler; }

    public PluginManager getPluginManager() { return pluginManager; }
}
