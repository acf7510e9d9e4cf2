/*
 * Lists the three Nexo custom block kinds, each with its subcommand name, the Nexo mechanic id
 * used to find its factory, and a label for messages. readUsage fetches the factory for the
 * mechanic and checks that it is the class expected for this constant. It then turns the factory's
 * registered variation ids and its allowed variation range into a Usage of distinct ids used and
 * total slots.
 */
package org.galvaria.nexoutilities;

import com.nexomc.nexo.mechanics.MechanicFactory;
import com.nexomc.nexo.mechanics.MechanicsManager;
import com.nexomc.nexo.mechanics.custom_block.chorusblock.ChorusBlockFactory;
import com.nexomc.nexo.mechanics.custom_block.noteblock.NoteBlockMechanicFactory;
import com.nexomc.nexo.mechanics.custom_block.stringblock.StringBlockMechanicFactory;

import java.util.stream.IntStream;

import kotlin.ranges.IntRange;

import org.jspecify.annotations.NullMarked;
import org.jspecify.annotations.Nullable;

@NullMarked
enum BlockType {
    NOTE("noteblocks", "noteblock", "note block"),
    CHORUS("chorusblocks", "chorusblock", "chorus block"),
    STRING("stringblocks", "stringblock", "string block");

    final String command, mechanic, label;
    BlockType(String command, String mechanic, String label) { this.command = command; this.mechanic = mechanic; this.label = label; }
    /**
     * For example, NOTE needs "nexoutils.command.noteblocks".
     */
    String permission() { return "nexoutils.command." + command; }

    @Nullable Usage readUsage() {
        MechanicFactory factory = MechanicsManager.INSTANCE.mechanicFactory(mechanic);
        // If no factory is registered, or it is not the class paired with this constant, the
        // method falls through to null, which the command reports as disabled or not ready.
        if (this == NOTE && factory instanceof NoteBlockMechanicFactory notes) {
            // Note blocks use a fixed lower bound of 1; the chorus and string ranges come from the
            // factory's Kotlin IntRange.
            return usage(notes.getBLOCK_PER_VARIATION().keySet().intStream(), 1, NoteBlockMechanicFactory.Companion.getMAX_BLOCK_VARIATION());
        }
        if (this == CHORUS && factory instanceof ChorusBlockFactory chorus) {
            IntRange range = ChorusBlockFactory.Companion.getMAX_BLOCK_VARIATION();
            return usage(chorus.getBLOCK_PER_VARIATION().keySet().intStream(), range.getFirst(), range.getLast());
        }
        if (this == STRING && factory instanceof StringBlockMechanicFactory strings) {
            IntRange range = StringBlockMechanicFactory.Companion.getMAX_BLOCK_VARIATION();
            return usage(strings.getBLOCK_PER_VARIATION().keySet().intStream(), range.getFirst(), range.getLast());
        }
        return null;
    }

    /**
     * An empty or inverted range throws IllegalArgumentException from count before capacity is
     * reached.
     */
    private static Usage usage(IntStream keys, int first, int last) {
        return new Usage(AllocationUsage.count(keys, first, last), AllocationUsage.capacity(first, last));
    }
    /**
     * used never exceeds capacity, because only distinct keys inside the range are counted.
     */
    record Usage(int used, int capacity) {}
}
