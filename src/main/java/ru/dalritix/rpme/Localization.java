/*
 * Reads text entries from the plugin configuration and turns them into chat strings: the raw
 * lookup expands %n and applies String.format arguments, and the pretty lookup then converts &
 * colour codes.
 */
package ru.dalritix.rpme;

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;

//Класс локализации, обрабатывающий данные из файла config.yml
public class Localization {
    private final FileConfiguration config;

    public Localization(FileConfiguration config) {
        this.config = config;
    }

    /**
     * A missing key yields the key itself; with no arguments String.format is skipped, so a
     * literal '%' in the text survives.
     */
    public String getRawMessage(String path, Object... replacements) {
        String message = config.getString(path);
        if (message == null) return path;
        message = message.replace("%n", "\n");

        if (replacements == null) return message;
        if (replacements.length > 0) message = String.format(message, replacements);

        return message;
    }

    public String getPrettyMessage(String path, Object... replacements) {
        return ChatColor.translateAlternateColorCodes('&', getRawMessage(path, replacements));
    }

    public String getMessage(String path, Object... replacements) {
        return getPrettyMessage(path, replacements);
    }

    public double getDouble(String path, Object... replacements) {
        return Double.parseDouble(getPrettyMessage(path, replacements));
    }
}
