// Stand-in for the Bukkit/Paper server API, not the real one.
package org.bukkit.event.player;

import java.util.Set;

import org.bukkit.entity.Player;

/**
 * Bukkit's extends PlayerEvent and is cancellable; this one is neither.
 */
public class AsyncPlayerChatEvent extends PlayerChatEvent {
    private final Set<Player> recipients;
    private String format = "<%1$s> %2$s";

    public AsyncPlayerChatEvent(Player player, String message, Set<Player> recipients) {
        super(player, message);
        this.recipients = recipients;
    }

    public Set<Player> getRecipients() {
        return recipients;
    }

    public String getFormat() {
        return format;
    }

    public void setFormat(String format) {
        this.format = format;
    }
}
