/*
 * Counts the distinct variation ids that fall inside a slot range, computes the size of that
 * range, and draws a usage bar of BAR_WIDTH segments for chat. count validates the range through
 * capacity before it filters anything. bar relies on filledSegments, which throws unless used lies
 * within 0..capacity.
 */
package org.galvaria.nexoutilities;

import java.util.stream.IntStream;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.TextComponent;
import net.kyori.adventure.text.format.NamedTextColor;

final class AllocationUsage {
    static final int BAR_WIDTH = 40;
    private AllocationUsage() {}

    static int count(IntStream variations, int first, int last) {
        // Rejects an empty or inverted range before counting.
        capacity(first, last);
        return (int) variations.filter(value -> value >= Math.max(1, first) && value <= last).distinct().count();
    }

    static int capacity(int first, int last) {
        // first is clamped to 1, so the range 0..10 gives 10 slots, not 11; toIntExact throws
        // rather than wrapping if the span does not fit in an int.
        int capacity = Math.toIntExact((long) last - Math.max(1, first) + 1L);
        if (capacity <= 0) throw new IllegalArgumentException("Invalid variation range: " + first + ".." + last);
        return capacity;
    }

    static Component bar(int used, int capacity) {
        int filled = filledSegments(used, capacity);
        double ratio = (double) used / capacity;
        // At 90% or more the bar is red, and from 75% up to 90% it is yellow.
        NamedTextColor colour = ratio >= .9 ? NamedTextColor.RED : ratio >= .75 ? NamedTextColor.YELLOW : NamedTextColor.GREEN;
        return Component.text("[", NamedTextColor.GRAY)
                .append(Component.text("|".repeat(filled), colour))
                .append(Component.text("|".repeat(BAR_WIDTH - filled), NamedTextColor.DARK_GRAY))
                .append(Component.text("]", NamedTextColor.GRAY));
    }

    static int filledSegments(int used, int capacity) {
        if (capacity <= 0 || used < 0 || used > capacity) throw new IllegalArgumentException("Invalid slot usage: " + used + "/" + capacity);
        if (used == 0) return 0;
        if (used == capacity) return BAR_WIDTH;
        // Only exactly empty or full usage reaches the end segments: 1 of 1000 rounds to 0 but
        // shows 1, and 999 of 1000 rounds to 40 but shows 39.
        return Math.max(1, Math.min(BAR_WIDTH - 1, (int) Math.round((double) used / capacity * BAR_WIDTH)));
    }
}
