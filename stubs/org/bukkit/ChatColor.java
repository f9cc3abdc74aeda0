// Stand-in for the Bukkit API: only what the plug-in calls.
package org.bukkit;

public class ChatColor {

    /** Turns each altColorChar followed by a colour or format code into the § code. */
    public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
        return textToTranslate.replaceAll(java.util.regex.Pattern.quote(String.valueOf(altColorChar)) + "([0-9a-fk-orA-FK-OR])", "\u00a7$1");
    }
}
