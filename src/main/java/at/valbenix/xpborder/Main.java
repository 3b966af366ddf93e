/*
 * Grows a world border as players reach new highest levels. On each experience change it compares
 * the player's level with the record stored under "XP" in the config. When the level is higher, it
 * saves the new record, resizes the border of the first loaded world and broadcasts the configured
 * message. The static instance and prefix are shared with the command handler, so onEnable must
 * run before either is used.
 */
package at.valbenix.xpborder;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerExpChangeEvent;
import org.bukkit.plugin.java.JavaPlugin;

public final class Main extends JavaPlugin implements Listener {
    /**
     * Assigned in onEnable; the command executor reaches the config through it.
     */
    public static Main instance;
    public static String prefix = "§8[§6XPBorder§8] §a";

    @Override
    public void onEnable() {
        saveDefaultConfig();
        instance = this;
        getServer().getPluginManager().registerEvents(this, this);
        getCommand("xpborder").setExecutor(new XPBorderCommand());
        getServer().getConsoleSender().sendMessage("XPBorder loaded");
    }

    @Override
    public void onDisable() {
        getServer().getConsoleSender().sendMessage("XPBorder unloaded");
    }

    /**
     * LOWEST priority makes this run before other listeners of the same event.
     */
    @EventHandler(priority = EventPriority.LOWEST)
    public void OnXPChange(PlayerExpChangeEvent e) {
        Player player = e.getPlayer();

        if (!(getConfig().contains("XP"))) {
            getConfig().set("XP", 0);
        }

        int XP = getConfig().getInt("XP");
        // Only a level above the stored record grows the border; equal levels and level drops
        // leave it unchanged.
        if (player.getLevel() > XP) {
            XP = player.getLevel();
            getConfig().set("XP", XP);
            saveConfig();

            if (!(getConfig().contains("BorderExtendMessage"))) {
                getConfig().set("BorderExtendMessage", "&aThe Border is now bigger!");
            }
            int size = getConfig().getInt("WorldborderExpandRange");
            World w = Bukkit.getWorlds().get(0);
            // A range of 10 and a record of 5 give a side length of 10*5+1 = 51 blocks; a missing
            // range key reads as 0, leaving a 1-block border.
            w.getWorldBorder().setSize(size * XP + 1);

            // The literal text "null" turns the broadcast off; "&" becomes the section sign used
            // for color codes.
            if (!(getConfig().get("BorderExtendMessage").equals("null"))) {
                String message = getConfig().getString("BorderExtendMessage");
                message = message.replace("&", "§");
                getServer().broadcastMessage(prefix + message);
            }
        }
    }


}
