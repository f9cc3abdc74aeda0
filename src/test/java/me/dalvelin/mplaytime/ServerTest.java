package me.dalvelin.mplaytime;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

/** Runs the plug-in in the stand-in server, in a folder of its own, and reads what it prints. */
abstract class ServerTest {
    @TempDir
    Path folder;
    Server server;
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private final PrintStream console = System.out;

    @BeforeEach
    void capture() {
        System.setOut(new PrintStream(out, true, StandardCharsets.UTF_8));
    }

    @AfterEach
    void restore() {
        System.setOut(console);
    }

    /** Enables the plug-in from plugin.yml, then runs the lines; returns what was printed. */
    String start(String... lines) throws Exception {
        server = new Server(folder.toFile());
        server.start();
        return run(lines);
    }

    /** Runs each line as the server's standard input; returns what was printed since the last run, colour codes left out. */
    String run(String... lines) {
        for (String line : lines) {
            server.handle(line);
        }
        String printed = out.toString(StandardCharsets.UTF_8).replaceAll("\u00a7.", "");
        out.reset();
        return printed;
    }

    /** Writes config.yml (the bundled one when there is none yet) with each pair of texts replaced. */
    void editConfig(String... replacements) throws IOException {
        Path config = file("config.yml");
        String text = Files.exists(config) ? Files.readString(config)
                : new String(Main.class.getResourceAsStream("/config.yml").readAllBytes(), StandardCharsets.UTF_8);
        for (int i = 0; i < replacements.length; i += 2) {
            text = text.replace(replacements[i], replacements[i + 1]);
        }
        Files.createDirectories(config.getParent());
        Files.writeString(config, text);
    }

    Path file(String name) {
        return folder.resolve("plugins/MedievalPlaytime/" + name);
    }

    Integer time(String name) {
        return Main.getInstance().playerUtils.getTime(player(name));
    }

    Player player(String name) {
        return Bukkit.getPlayer(name);
    }
}
