// Stand-in for Paper's LifecycleEvents.
package io.papermc.paper.plugin.lifecycle.event.types;

import io.papermc.paper.command.brigadier.BasicCommand;

import java.util.function.Consumer;

public final class LifecycleEvents {
    /**
     * Paper's COMMANDS is a LifecycleEventType, not a LifecycleEvents.
     */
    public static final LifecycleEvents COMMANDS = new LifecycleEvents();

    public interface Manager { void registerEventHandler(LifecycleEvents type, Consumer<Event> handler); }
    public interface Event { Registrar registrar(); }
    public interface Registrar { void register(String label, String description, BasicCommand command); }
}
