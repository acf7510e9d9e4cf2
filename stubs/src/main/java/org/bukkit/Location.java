// Stand-in for Bukkit's Location.
package org.bukkit;

/**
 * Unlike Bukkit's, holds no world.
 */
public record Location(double x, double y, double z, float yaw, float pitch) {
    public float getYaw() { return yaw; }
    public float getPitch() { return pitch; }
}
