/*
 * Plugin entry point: on enable, it writes the default config, starts the directional block
 * module, and registers the nexoutils command.
 */
package org.galvaria.nexoutilities;

import io.papermc.paper.plugin.lifecycle.event.types.LifecycleEvents;

import java.util.logging.Level;

import org.bukkit.plugin.java.JavaPlugin;

public final class NexoUtilities extends JavaPlugin {
    @Override
    public void onEnable() {
        saveDefaultConfig();
        // A failure while starting the module is logged, and enabling continues, so the command is
        // still registered.
        try {
            new DirectionalBlocks(this).start();
        } catch (Exception | LinkageError exception) {
            getLogger().log(Level.SEVERE, "Could not initialize directional block module", exception);
        }
        getLifecycleManager().registerEventHandler(LifecycleEvents.COMMANDS, event ->
                event.registrar().register(
                        "nexoutils",
                        "View Nexo custom block slot usage",
                        new BlockAllocationsCommand(this)
                ));
    }
}
