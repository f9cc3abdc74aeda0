// Stand-in for MVdWPlaceholderAPI: fills {placeholder} from the registered replacers.
package be.maximvdw.placeholderapi;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

public class PlaceholderAPI {
    private static final Map<String, PlaceholderReplacer> replacers = new HashMap<>();

    /** Replaces any replacer registered for the same placeholder. */
    public static boolean registerPlaceholder(Plugin plugin, String placeholder, PlaceholderReplacer replacer) {
        replacers.put(placeholder, replacer);
        return true;
    }

    /** The player is null when not online. */
    public static String replacePlaceholders(Player player, String text) {
        for (Map.Entry<String, PlaceholderReplacer> entry : replacers.entrySet()) {
            String placeholder = "{" + entry.getKey() + "}";
            if (text.contains(placeholder)) {
                text = text.replace(placeholder, entry.getValue().onPlaceholderReplace(new PlaceholderReplaceEvent(player)));
            }
        }
        return text;
    }
}
