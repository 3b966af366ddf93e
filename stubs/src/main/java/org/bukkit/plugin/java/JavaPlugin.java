// Stand-in for the Bukkit API.
package org.bukkit.plugin.java;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.yaml.snakeyaml.Yaml;

import java.io.*;
import java.nio.file.Files;
import java.util.*;

public abstract class JavaPlugin {
    public Bukkit server;
    public File configFile;
    public final Map<String, Command> commands = new HashMap<>();
    private Config config;

    public abstract void onEnable();

    public abstract void onDisable();

    public Bukkit getServer() {
        return server;
    }

    public Command getCommand(String name) {
        return commands.get(name);
    }

    public void saveDefaultConfig() {
        if (!configFile.exists()) {
            configFile.getParentFile().mkdirs();
            try {
                Files.copy(getClass().getResourceAsStream("/config.yml"), configFile.toPath());
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }

    public Config getConfig() {
        if (config == null) {
            try (Reader in = new FileReader(configFile)) {
                // Only the file is read. No defaults are taken from the bundled config.yml, as
                // Bukkit's getConfig adds.
                config = new Yaml().loadAs(in, Config.class);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return config;
    }

    public void saveConfig() {
        try (Writer out = new FileWriter(configFile)) {
            new Yaml().dump(getConfig(), out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static class Config extends LinkedHashMap<String, Object> {
        public boolean contains(String path) {
            return containsKey(path);
        }

        public void set(String path, Object value) {
            // A null value is stored as an entry here, whereas Bukkit's set removes the key.
            put(path, value);
        }

        public int getInt(String path) {
            return (int) getOrDefault(path, 0);
        }

        public String getString(String path) {
            return (String) get(path);
        }
    }
}
