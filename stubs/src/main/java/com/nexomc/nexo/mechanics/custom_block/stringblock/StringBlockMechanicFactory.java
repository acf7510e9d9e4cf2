// Stand-in for Nexo's StringBlockMechanicFactory.
package com.nexomc.nexo.mechanics.custom_block.stringblock;

import com.nexomc.nexo.mechanics.MechanicFactory;

import kotlin.ranges.IntRange;

public class StringBlockMechanicFactory extends MechanicFactory {
    public static final Companion Companion = new Companion();
    public static final class Companion { public IntRange getMAX_BLOCK_VARIATION() { return new IntRange(1, 127); } }
}
