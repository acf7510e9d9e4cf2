/*
 * Unit tests for AllocationUsage's key counting and its bar filling and colouring, and for
 * BlockAllocationsCommand reporting every type even when one type's lookup fails.
 */
package org.galvaria.nexoutilities;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.IntStream;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.format.NamedTextColor;
import net.kyori.adventure.text.serializer.plain.PlainTextComponentSerializer;

import org.bukkit.command.CommandSender;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

class BlockAllocationsTest {
    @Test void countsDistinctKeysInsideAValidRange() {
        // The duplicate 1 counts once and 64 lies outside the range; the expected 2 also fixes how
        // the bounds 0 and 63 themselves are treated.
        assertEquals(2, AllocationUsage.count(IntStream.of(0, 1, 1, 63, 64), 0, 63));
        // A low bound above the high bound throws, as does capacity(-3, 0).
        assertThrows(IllegalArgumentException.class, () -> AllocationUsage.count(IntStream.of(1), 5, 4));
        assertThrows(IllegalArgumentException.class, () -> AllocationUsage.capacity(-3, 0));
    }

    /**
     * The bar has forty segments: 1 of 1000 still fills one, 999 of 1000 fills only 39 and is red,
     * and 75% of capacity turns yellow while 74% stays green.
     */
    @ParameterizedTest
    @CsvSource({"0, 7, 0, green", "1, 1000, 1, green", "999, 1000, 39, red", "1000, 1000, 40, red", "75, 100, 30, yellow", "74, 100, 30, green"})
    void fillsAndColoursTheBar(int used, int capacity, int filled, String colour) {
        assertEquals(filled, AllocationUsage.filledSegments(used, capacity));
        assertEquals(NamedTextColor.NAMES.value(colour), AllocationUsage.bar(used, capacity).children().get(0).color());
    }

    @Test void oneFailingTypeStillLetsTheOthersReport() {
        List<String> lines = new ArrayList<>();
        CommandSender sender = new CommandSender() {
            @Override public boolean hasPermission(String name) { return true; }
            @Override public void sendMessage(Component message) { lines.add(PlainTextComponentSerializer.plainText().serialize(message)); }
        };
        // The lookup throws an Error for note blocks, gives null for chorus blocks and gives
        // Usage(5, 4) for string blocks.
        new BlockAllocationsCommand(new NexoUtilities(), type -> switch (type) {
            case NOTE -> throw new NoClassDefFoundError();
            case CHORUS -> null;
            case STRING -> new BlockType.Usage(5, 4);
        }).execute(() -> sender, new String[] {"allblocks"});
        // The note line shows that an Error is caught too; the string heading arrives before its
        // failure line, so that type fails only after the heading is sent.
        assertEquals(List.of("Unable to read Nexo note block allocations. Check the server log for details.",
                "Nexo chorus block mechanics are disabled or not ready yet.", "Nexo string block slots",
                "Unable to read Nexo string block allocations. Check the server log for details."), lines);
    }
}
