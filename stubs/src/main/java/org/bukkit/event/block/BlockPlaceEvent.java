// Stand-in for Bukkit's BlockPlaceEvent.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;

public class BlockPlaceEvent implements Cancellable {
    private final Block placed, against;
    private final Player player;
    private boolean cancelled;

    /**
     * Bukkit's constructor also takes the replaced state, the item, a build flag and the hand.
     */
    public BlockPlaceEvent(Block placed, Block against, Player player) { this.placed = placed; this.against = against; this.player = player; }
    public Block getBlockPlaced() { return placed; }
    public Block getBlockAgainst() { return against; }
    public Player getPlayer() { return player; }
    @Override public boolean isCancelled() { return cancelled; }
    @Override public void setCancelled(boolean cancel) { cancelled = cancel; }
}
