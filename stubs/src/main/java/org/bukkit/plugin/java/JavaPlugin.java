// Stand-in for Bukkit's JavaPlugin.
package org.bukkit.plugin.java;

import io.papermc.paper.plugin.lifecycle.event.types.LifecycleEvents;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.configuration.ConfigurationSection;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin {
    private Server server;
    private File configFile;

    public void init(Server server, File dataFolder) { this.server = server; configFile = new File(dataFolder, "config.yml"); }
    public abstract void onEnable();
    public Server getServer() { return server; }
    public Logger getLogger() { return Logger.getLogger(getClass().getSimpleName()); }
    public LifecycleEvents.Manager getLifecycleManager() { return server; }

    public void saveDefaultConfig() {
        if (configFile.exists()) return;
        try (InputStream bundled = getClass().getResourceAsStream("/config.yml")) {
            if (bundled == null) throw new IllegalArgumentException("The embedded resource 'config.yml' cannot be found");
            configFile.getParentFile().mkdirs();
            Files.copy(bundled, configFile.toPath());
        } catch (IOException e) { throw new UncheckedIOException(e); }
    }

    /**
     * This reads the file afresh on each call with no defaults, while Bukkit loads it once, caches
     * it and adds the bundled config.yml as defaults.
     */
    public ConfigurationSection getConfig() {
        try {
            return new ConfigurationSection(new Yaml().<Map<?, ?>>load(Files.readString(configFile.toPath())));
        } catch (IOException e) { throw new UncheckedIOException(e); }
    }
}
