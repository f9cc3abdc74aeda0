// Stand-in for the Bukkit API: a spot on the ground with the way the player faces.
package org.bukkit;

public class Location {
    private final double x, z;
    private final float yaw;

    public Location(double x, double z, float yaw) {
        this.x = x;
        this.z = z;
        this.yaw = yaw;
    }

    public double getX() { return x; }

    public double getZ() { return z; }

    public float getYaw() { return yaw; }
}
