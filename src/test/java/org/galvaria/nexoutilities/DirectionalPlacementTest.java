/*
 * Tests how DirectionalType turns the clicked face plus yaw and pitch into a direction name, which
 * inputs it rejects, the rotation for an x-axis log, and when DeferredPlacement runs its action.
 */
package org.galvaria.nexoutilities;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.concurrent.atomic.AtomicInteger;

import org.bukkit.block.BlockFace;
import org.bukkit.event.block.BlockPlaceEvent;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

class DirectionalPlacementTest {
    /**
     * Logs follow the face's axis alone. A barrel clicked on a downward face points down whatever
     * the yaw. A dropper turns vertical only from pitch 45 or -45. The furnace rows fix the
     * quarter-turn boundaries and cover negative yaws.
     */
    @ParameterizedTest
    @CsvSource({"LOG, WEST, 0, 0, x", "LOG, NORTH, 0, 0, z", "LOG, DOWN, 0, 0, y", "BARREL, DOWN, 90, 0, down",
            "DROPPER, UP, 90, -45, down", "DROPPER, UP, 90, 45, up", "DROPPER, UP, 90, 44.9, east",
            "FURNACE, UP, 45, 0, north", "FURNACE, UP, 135, 0, east", "FURNACE, UP, 225, 0, south",
            "FURNACE, UP, -45, 0, north", "FURNACE, UP, -90, 0, west"})
    void picksTheDirectionFromFaceYawAndPitch(DirectionalType type, BlockFace face, float yaw, float pitch, String direction) {
        assertEquals(direction, type.direction(face, yaw, pitch));
    }

    @ParameterizedTest
    @CsvSource({"BARREL, SELF, 0, 0", "LOG, UP, NaN, 0", "LOG, UP, 0, Infinity"})
    void rejectsAFaceOffTheAxesAndNonFiniteRotation(DirectionalType type, BlockFace face, float yaw, float pitch) {
        assertThrows(IllegalArgumentException.class, () -> type.direction(face, yaw, pitch));
    }

    @Test void laysALogAlongItsAxis() {
        assertEquals(new DirectionalType.Rotation(90, 90), DirectionalType.LOG.rotation("x", false));
    }

    /**
     * A check returning false and then a cancelled event each block the action, so only the middle
     * call counts.
     */
    @Test void placesOnlyWhenUncancelledAndUnchanged() {
        AtomicInteger placed = new AtomicInteger();
        BlockPlaceEvent event = new BlockPlaceEvent(null, null, null);
        DeferredPlacement.after(event, () -> false, placed::incrementAndGet).run();
        DeferredPlacement.after(event, () -> true, placed::incrementAndGet).run();
        event.setCancelled(true);
        DeferredPlacement.after(event, () -> true, placed::incrementAndGet).run();
        assertEquals(1, placed.get());
    }
}
