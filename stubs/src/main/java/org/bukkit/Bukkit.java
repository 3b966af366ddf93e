// Stand-in for the Bukkit API and a Bukkit server.
package org.bukkit;

import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.player.PlayerExpChangeEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

import java.io.File;
import java.lang.reflect.Method;
import java.util.*;

public class Bukkit {
    private final List<Listener> listeners = new ArrayList<>();

    public static List<World> getWorlds() {
        // Each call returns a new World, unlike Bukkit, which returns the server's loaded worlds.
        return List.of(new World());
    }

    public Bukkit getPluginManager() {
        return this;
    }

    public void registerEvents(Listener listener, JavaPlugin plugin) {
        // The plugin argument is ignored here, while Bukkit ties the listener to that plugin.
        listeners.add(listener);
    }

    public CommandSender getConsoleSender() {
        return System.out::println;
    }

    public void broadcastMessage(String message) {
        System.out.println(message);
    }

    /**
     * Bukkit has no main method. Here main acts as the server: it loads the plugin named in
     * plugin.yml and reads console lines until "stop".
     */
    public static void main(String[] args) throws Exception {
        Map<String, Object> description = new Yaml().load(Bukkit.class.getResourceAsStream("/plugin.yml"));
        JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getConstructor().newInstance();
        Bukkit server = plugin.server = new Bukkit();
        plugin.configFile = new File((args.length > 0 ? args[0] : "plugins") + "/" + description.get("name"), "config.yml");
        ((Map<String, ?>) description.get("commands")).keySet().forEach(name -> plugin.commands.put(name, new Command()));
        plugin.onEnable();

        Map<String, Player> players = new HashMap<>();
        Scanner console = new Scanner(System.in);
        String line;
        while (console.hasNextLine() && !(line = console.nextLine()).equals("stop")) {
            String[] words = line.split(" +");
            Command command = plugin.getCommand(words[0]);
            if (command != null) {
                command.executor.onCommand(server.getConsoleSender(), command, words[0], Arrays.copyOfRange(words, 1, words.length));
            } else if (words[0].equals("exp")) {
                Player player = players.computeIfAbsent(words[1], name -> new Player());
                PlayerExpChangeEvent event = new PlayerExpChangeEvent(player);
                for (Listener listener : server.listeners) {
                    for (Method method : listener.getClass().getMethods()) {
                        if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
                            method.invoke(listener, event);
                        }
                    }
                }
                for (player.exp += Integer.parseInt(words[2]); player.exp >= 2 * player.level + 7; player.level++) {
                    player.exp -= 2 * player.level + 7;
                }
            }
        }
        plugin.onDisable();
    }
}
