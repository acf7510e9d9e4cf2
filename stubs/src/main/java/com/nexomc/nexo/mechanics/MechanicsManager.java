// Stand-in for Nexo's MechanicsManager: a type has a factory once it has a block.
package com.nexomc.nexo.mechanics;

import java.util.HashMap;
import java.util.Map;

public final class MechanicsManager {
    public static final MechanicsManager INSTANCE = new MechanicsManager();
    public final Map<String, MechanicFactory> factories = new HashMap<>();

    public MechanicFactory mechanicFactory(String name) { return factories.get(name); }
}
