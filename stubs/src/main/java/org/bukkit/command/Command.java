// Stand-in for the Bukkit/Paper server API, not the real one.
package org.bukkit.command;

public abstract class Command {
}
