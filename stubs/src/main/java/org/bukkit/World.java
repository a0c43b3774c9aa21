// Stand-in for the Bukkit/Paper server API, not the real one.
package org.bukkit;

import java.util.ArrayList;
import java.util.Collection;

import org.bukkit.entity.Player;

public class World {
    /** Paper's: the online players of this world inside the box of half-size radius around the location. */
    public Collection<Player> getNearbyPlayers(Location location, double radius) {
        Collection<Player> near = new ArrayList<>();
        for (Player p : Bukkit.getOnlinePlayers()) {
            Location l = p.getLocation();
            if (l.getWorld() == this && Math.abs(l.x - location.x) <= radius
                && Math.abs(l.y - location.y) <= radius && Math.abs(l.z - location.z) <= radius) {
                near.add(p);
            }
        }
        return near;
    }
}
