/*
 * Replaces normal chat with proximity chat plus shout and whisper prefixes. onChat delivers
 * ordinary messages itself to nearby recipients and then empties the recipient set, so no player
 * receives the event's own message; messages starting with either prefix get no local delivery
 * there. onShout sends prefixed messages to all online players, and onWhisp sends them to players
 * within the whisper radius, each checking its own permission.
 */
package ru.dalritix.rpme.listeners;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerChatEvent;

import ru.dalritix.rpme.Localization;

public class ChatListener implements Listener {
    private final Localization localization;

    public ChatListener(Localization localization) {
        this.localization = localization;
    }

    @EventHandler
    public void onChat (AsyncPlayerChatEvent e) {
        Player p = e.getPlayer();
        // Percent signs are removed since the text is passed into setFormat below, where a
        // leftover '%' would be read as a format specifier.
        String message = e.getMessage().replaceAll("%", "");

        if (message.startsWith(localization.getMessage("options.shout.startsWith"))) {
            e.getRecipients().clear();
        }
        if (message.startsWith(localization.getMessage("options.whisp.startsWith"))) {
            e.getRecipients().clear();
        }
        for (Player pl : e.getRecipients()) {
            // The same-world check comes first because Location.distance throws for locations in
            // different worlds; e.g. with radius 50, a player 30 blocks away in the same world
            // gets the line.
            if (pl.getWorld() == e.getPlayer().getLocation().getWorld() &&
                pl.getLocation().distance(e.getPlayer().getLocation()) <= Double.parseDouble(localization.getMessage("options.local.radius"))) {
                pl.sendMessage(localization.getMessage("options.local.format", p.getName(), message));
                e.setFormat(localization.getMessage("options.local.format", p.getName(), message));
            }
        }
        e.getRecipients().clear();

    }

    @EventHandler
    public void onShout(AsyncPlayerChatEvent e) {
        Player p = e.getPlayer();
        String message = e.getMessage();
        if (message.startsWith(localization.getMessage("options.shout.startsWith"))) {
            if (p.hasPermission(localization.getMessage("options.shout.permission"))) {
                // substring(1) removes exactly one leading character before broadcasting, while
                // the format set below keeps the whole message.
                Bukkit.getOnlinePlayers().forEach(pl -> pl.sendMessage(localization.getMessage("options.shout.format", p.getName(), message.substring(1))));
                // The result is used as a format string, so '%' from the player must be escaped
                e.setFormat(localization.getMessage("options.shout.format", p.getName(), message.replace("%", "%%")));
            } else {
                p.sendMessage(localization.getMessage("options.shout.lackPerms"));
            }
        }
    }

    @EventHandler
    public void onWhisp(PlayerChatEvent e) {
        Player p = e.getPlayer();
        String message = e.getMessage();

        if (message.startsWith(localization.getMessage("options.whisp.startsWith"))) {
            if (p.hasPermission(localization.getMessage("options.whisp.permission"))) {
                for (Player pl : p.getLocation().getWorld().getNearbyPlayers(p.getLocation(), Double.parseDouble(localization.getMessage("options.whisp.radius")))) {
                    pl.sendMessage(localization.getMessage("options.whisp.format", p.getName(), message.substring(1)));
                }
            } else {
                p.sendMessage(localization.getMessage("options.whisp.lackPerms"));
            }
        }
    }
}
