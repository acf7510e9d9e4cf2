// Stand-in for Nexo's NexoBlocks.
package com.nexomc.nexo.api;

import com.nexomc.nexo.mechanics.MechanicsManager;
import com.nexomc.nexo.mechanics.custom_block.CustomBlockMechanic;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Location;

/**
 * Keeps placed blocks in a static map rather than in a world like Nexo.
 */
public final class NexoBlocks {
    public static final Map<Location, CustomBlockMechanic> WORLD = new HashMap<>();

    public static void place(String itemID, Location location) {
        WORLD.put(location, MechanicsManager.INSTANCE.factories.values().stream().flatMap(factory -> factory.getBLOCK_PER_VARIATION().values().stream())
                .filter(block -> block.getItemID().equals(itemID)).findFirst().orElse(null));
    }
    public static CustomBlockMechanic customBlockMechanic(Location location) { return WORLD.get(location); }
}
