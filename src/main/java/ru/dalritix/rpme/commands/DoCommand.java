/*
 * Handles the do command: a player's arguments are joined with spaces and sent in the
 * commands.do.format template, with the sender's name, to players near the sender; non-player
 * senders get the commands.nonPlayer text.
 */
package ru.dalritix.rpme.commands;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import ru.dalritix.rpme.Localization;

public class DoCommand implements CommandExecutor {
    private final Localization localization;

    public DoCommand(Localization localization) {
        this.localization = localization;
    }

    @Override
    public boolean onCommand (CommandSender sender, Command cmd, String label,
                              String[] args) {
        if (sender instanceof Player) {
            Player p = (Player) sender;
            String message = String.join(" ", args);
            // The permission node is itself read from the configuration; if that key is absent,
            // the key path is used as the node.
            if (sender.hasPermission(localization.getMessage("commands.do.permission"))) {
                // Fewer than two words is rejected; returning false also makes Bukkit show the
                // command's registered usage.
                if (args.length < 2) {
                    sender.sendMessage(localization.getMessage("commands.do.usage"));
                    return false;
                }
                for (Player pl : p.getWorld().getNearbyPlayers(p.getLocation(), Double.parseDouble(localization.getMessage("commands.do.radius")))) {
                    pl.sendMessage(localization.getMessage("commands.do.format", p.getName(), message));
                }
            } else {
                sender.sendMessage(localization.getMessage("commands.do.lackPerms"));
            }
        } else {
            sender.sendMessage(localization.getMessage("commands.nonPlayer"));
        }
        return true;
    }
}
