// Stand-in for the Bukkit/Paper server API, not the real one.
package org.bukkit.command;

public interface CommandSender {
    String getName();

    void sendMessage(String message);

    boolean hasPermission(String permission);
}
