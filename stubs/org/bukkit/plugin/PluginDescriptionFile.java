// Stand-in for the Bukkit API: a plug-in's plugin.yml.
package org.bukkit.plugin;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;

import org.bukkit.configuration.file.YamlConfiguration;

public class PluginDescriptionFile extends YamlConfiguration {

    public PluginDescriptionFile(InputStream stream) {
        try (stream) {
            loadFromString(new String(stream.readAllBytes(), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * A plugin.yml without a name gives null here, whereas Bukkit rejects it with an
     * InvalidDescriptionException.
     */
    public String getName() { return getString("name"); }

    public String getVersion() { return getString("version"); }

    public String getMain() { return getString("main"); }
}
