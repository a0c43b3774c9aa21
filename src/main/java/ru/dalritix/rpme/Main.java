/*
 * Starts the plugin: builds one Localization over the configuration, prints a load message, and
 * hands that same instance to the four command executors and, only when options.disable-chat is
 * true, to the chat listener.
 */
package ru.dalritix.rpme;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

import ru.dalritix.rpme.commands.DoCommand;
import ru.dalritix.rpme.commands.GlobalMeCommand;
import ru.dalritix.rpme.commands.MeCommand;
import ru.dalritix.rpme.commands.TryCommand;
import ru.dalritix.rpme.listeners.ChatListener;

public class Main extends JavaPlugin {
    @Override
    public void onEnable() {
        Localization localization = new Localization(this.getConfig());
        Bukkit.getConsoleSender().sendMessage(localization.getMessage("commands.onLoad"));
        this.saveDefaultConfig();
        if(this.getConfig().getBoolean("options.disable-chat")){
            Bukkit.getPluginManager().registerEvents(new ChatListener(localization), this);
        }
        // Each name must be declared as a command of this plugin, otherwise getCommand returns
        // null and setExecutor fails.
        this.getCommand("do").setExecutor(new DoCommand(localization));
        this.getCommand("try").setExecutor(new TryCommand(localization));
        this.getCommand("me").setExecutor(new MeCommand(localization));
        this.getCommand("globalme").setExecutor(new GlobalMeCommand(localization));
    }
}
