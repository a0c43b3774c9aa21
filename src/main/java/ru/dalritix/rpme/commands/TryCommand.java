/*
 * Handles the try command: a player's action is announced to players within commands.try.radius
 * together with a randomly chosen success or failure text; non-player senders get the
 * commands.nonPlayer text.
 */
package ru.dalritix.rpme.commands;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import ru.dalritix.rpme.Localization;

public class TryCommand implements CommandExecutor {
    private final Localization localization;

    public TryCommand(Localization localization) {
        this.localization = localization;
    }

    @Override
    public boolean onCommand (CommandSender sender, Command cmd, String label,
                              String[] args) {
        if (sender instanceof Player) {
            String message = String.join(" ", args);
            // Math.random() returns values in [0, 1), so the failure text is chosen for draws up
            // to 0.49; e.g. 0.3 gives unSuccessfully, 0.7 gives successfully. The roll happens
            // before the permission and length checks.
            String outcome = Math.random() <= 0.49
                ? localization.getMessage("commands.try.unSuccessfully")
                : localization.getMessage("commands.try.successfully");
            Player p = (Player) sender;

            if (sender.hasPermission(localization.getMessage("commands.try.permission"))) {
                if (args.length < 2) {
                    sender.sendMessage(localization.getMessage("commands.try.usage"));
                    return false;
                }
                for (Player pl : p.getWorld().getNearbyPlayers(p.getLocation(), Double.parseDouble(localization.getMessage("commands.try.radius")))) {
                    // The template is formatted with three arguments in order: sender name, joined
                    // text, outcome.
                    pl.sendMessage(localization.getMessage("commands.try.format", p.getName(), message, outcome));
                }
            } else {
                sender.sendMessage(localization.getMessage("commands.try.lackPerms"));
            }
        } else {
            sender.sendMessage(localization.getMessage("commands.nonPlayer"));
        }
        return true;
    }
}
