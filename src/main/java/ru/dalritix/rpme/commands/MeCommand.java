/*
 * Handles the me command: a player's arguments are joined with spaces and sent in the
 * commands.me.format template, with the sender's name, to players within commands.me.radius of the
 * sender; non-player senders get the commands.nonPlayer text.
 */
package ru.dalritix.rpme.commands;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import ru.dalritix.rpme.Localization;

public class MeCommand implements CommandExecutor {
    private final Localization localization;

    public MeCommand(Localization localization) {
        this.localization = localization;
    }

    @Override
    public boolean onCommand (CommandSender sender, Command cmd, String label,
                              String[] args) {
        if (sender instanceof Player) {
            Player p = (Player) sender;
            String message = String.join(" ", args);
            if (sender.hasPermission(localization.getMessage("commands.me.permission"))) {
                if (args.length < 2) {
                    sender.sendMessage(localization.getMessage("commands.me.usage"));
                    return false;
                }
                // The radius is parsed on each call; a value that is not a plain number throws
                // NumberFormatException here.
                for (Player pl : p.getWorld().getNearbyPlayers(p.getLocation(), Double.parseDouble(localization.getMessage("commands.me.radius")))) {
                    // The template receives two arguments in order: the sender's name, then the
                    // joined text.
                    pl.sendMessage(localization.getMessage("commands.me.format", p.getName(), message));
                }
            } else {
                sender.sendMessage(localization.getMessage("commands.me.lackPerms"));
            }

        } else {
            sender.sendMessage(localization.getMessage("commands.nonPlayer"));
        }
        return true;
    }
}
