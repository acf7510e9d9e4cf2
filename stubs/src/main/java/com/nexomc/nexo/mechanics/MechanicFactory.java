// Stand-in for Nexo's MechanicFactory.
package com.nexomc.nexo.mechanics;

import com.nexomc.nexo.mechanics.custom_block.CustomBlockMechanic;

import it.unimi.dsi.fastutil.ints.Int2ObjectOpenHashMap;

public abstract class MechanicFactory {
    private final Int2ObjectOpenHashMap<CustomBlockMechanic> blocks = new Int2ObjectOpenHashMap<>();

    public Int2ObjectOpenHashMap<CustomBlockMechanic> getBLOCK_PER_VARIATION() { return blocks; }
}
