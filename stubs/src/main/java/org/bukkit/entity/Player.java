// Stand-in for the Bukkit API.
package org.bukkit.entity;

public class Player {
    public int level, exp;

    public int getLevel() {
        return level;
    }
}
