// Stand-in for the Bukkit/Paper server API, not the real one.
package org.bukkit.event;

public interface Listener {
}
