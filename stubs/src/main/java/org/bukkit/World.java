// Stand-in for the Bukkit API.
package org.bukkit;

public class World {
    public World getWorldBorder() {
        return this;
    }

    public void setSize(double size) {
        System.out.println("World border size: " + size);
    }
}
