/*
 * Handles the globalme command: a player's arguments are joined with spaces and sent in the
 * commands.globalme.format template, with the sender's name, to every online player regardless of
 * world or distance; non-player senders get the commands.nonPlayer text.
 */
package ru.dalritix.rpme.commands;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import ru.dalritix.rpme.Localization;

public class GlobalMeCommand implements CommandExecutor {
    private final Localization localization;

    public GlobalMeCommand(Localization localization) {
        this.localization = localization;
    }

    @Override
    public boolean onCommand (CommandSender sender, Command cmd, String label,
                              String[] args) {
        if (sender instanceof Player) {
            Player p = (Player) sender;
            String message = String.join(" ", args);

            if (sender.hasPermission(localization.getMessage("commands.globalme.permission"))) {
                // A one-word action such as 'waves' is rejected here; 'waves slowly' passes.
                if (args.length < 2) {
                    sender.sendMessage(localization.getMessage("commands.globalme.usage"));
                    return false;
                }
                // Unlike the me command there is no radius, so the sender also receives the line.
                for (Player pl : Bukkit.getOnlinePlayers()) {
                    pl.sendMessage(localization.getMessage("commands.globalme.format", p.getName(), message));
                }
            } else {
                sender.sendMessage(localization.getMessage("commands.globalme.lackPerms"));
            }
        } else {
            sender.sendMessage(localization.getMessage("commands.nonPlayer"));
        }
        return true;
    }
}
