// Stand-in for Nexo's NoteBlockMechanicFactory.
package com.nexomc.nexo.mechanics.custom_block.noteblock;

import com.nexomc.nexo.mechanics.MechanicFactory;

public class NoteBlockMechanicFactory extends MechanicFactory {
    public static final Companion Companion = new Companion();
    public static final class Companion { public int getMAX_BLOCK_VARIATION() { return 1149; } }
}
