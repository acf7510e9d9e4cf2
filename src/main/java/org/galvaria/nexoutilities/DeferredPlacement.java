/*
 * Wraps a rotation so that, when run later, it acts only if the event is not cancelled and the
 * supplied check still reports the original state.
 */
package org.galvaria.nexoutilities;

import java.util.function.BooleanSupplier;

import org.bukkit.event.Cancellable;

final class DeferredPlacement {
    private DeferredPlacement() {}

    static Runnable after(Cancellable event, BooleanSupplier stillOriginal, Runnable rotate) {
        return () -> { if (!event.isCancelled() && stillOriginal.getAsBoolean()) rotate.run(); };
    }
}
