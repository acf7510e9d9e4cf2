// Stand-in for Nexo's CustomBlockMechanic.
package com.nexomc.nexo.mechanics.custom_block;

public record CustomBlockMechanic(String itemID) { public String getItemID() { return itemID; } }
