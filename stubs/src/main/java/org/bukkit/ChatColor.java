// Stand-in for the Bukkit/Paper server API, not the real one.
package org.bukkit;

import java.util.regex.Pattern;

public final class ChatColor {
    /** The given char becomes '§' where a colour or style code follows it. */
    public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
        return textToTranslate.replaceAll(Pattern.quote(String.valueOf(altColorChar)) + "(?=[0-9a-fk-orA-FK-OR])", "§");
    }
}
