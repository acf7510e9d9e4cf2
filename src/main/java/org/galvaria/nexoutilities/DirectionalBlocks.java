/*
 * Loads the directional-blocks config into a map from Nexo item ID to a direction type and its
 * block IDs, then listens for placements. When a placed Nexo block has an entry, the clicked face
 * and the player's yaw and pitch pick a direction. A task on the next tick then puts that
 * direction's block in the same spot.
 */
package org.galvaria.nexoutilities;

import com.nexomc.nexo.api.NexoBlocks;
import com.nexomc.nexo.mechanics.custom_block.CustomBlockMechanic;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.plugin.java.JavaPlugin;

/** Turns a placed directional Nexo block, a tick later, into the Nexo block for its direction. */
final class DirectionalBlocks implements Listener {
    private final JavaPlugin plugin;
    private final Map<String, Entry> entries = new HashMap<>();

    DirectionalBlocks(JavaPlugin plugin) { this.plugin = plugin; }

    void start() {
        ConfigurationSection config = plugin.getConfig().getConfigurationSection("directional-blocks");
        for (String id : config.getKeys(false)) {
            ConfigurationSection entry = config.getConfigurationSection(id);
            // Type names match case-insensitively, so Dropper and log both work; an unknown name
            // makes valueOf throw and ends start.
            DirectionalType type = DirectionalType.valueOf(entry.getString("type").toUpperCase(Locale.ROOT));
            ConfigurationSection blocks = entry.getConfigurationSection("blocks");
            for (String direction : type.directions) {
                if (blocks.getString(direction) == null) throw new IllegalArgumentException("Directional block " + id + " has no block for " + direction);
            }
            entries.put(id, new Entry(type, blocks));
        }
        // The listener is registered only after every entry passes its checks, so a bad entry
        // leaves it unregistered.
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
    }

    @EventHandler
    public void onPlace(BlockPlaceEvent event) {
        Location location = event.getBlockPlaced().getLocation();
        CustomBlockMechanic placed = NexoBlocks.customBlockMechanic(location);
        Entry entry = placed == null ? null : entries.get(placed.getItemID());
        if (entry == null) return;
        Location eye = event.getPlayer().getLocation();
        // The face is the clicked block's side that touches the new block; a Dropper set on top at
        // yaw 90, pitch 0 becomes its east block.
        String block = entry.blocks.getString(entry.type.direction(event.getBlockAgainst().getFace(event.getBlockPlaced()), eye.getYaw(), eye.getPitch()));
        // The check skips the swap if the spot no longer holds the mechanic that was just placed.
        plugin.getServer().getScheduler().runTask(plugin, DeferredPlacement.after(event,
                () -> placed.equals(NexoBlocks.customBlockMechanic(location)), () -> NexoBlocks.place(block, location)));
    }

    private record Entry(DirectionalType type, ConfigurationSection blocks) {}
}
