// Stand-in for the Bukkit API: a world, folded with its border.
package org.bukkit;

public class World {
    public World getWorldBorder() {
        return this;
    }

    public void setSize(double size) {
        System.out.println("World border size: " + size);
    }
}
