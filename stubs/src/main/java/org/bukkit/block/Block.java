// Stand-in for Bukkit's Block.
package org.bukkit.block;

import java.util.Arrays;

import org.bukkit.Location;

/**
 * Unlike Bukkit's, carries no world.
 */
public record Block(int x, int y, int z) {
    public Location getLocation() { return new Location(x, y, z, 0, 0); }
    public BlockFace getFace(Block block) {
        return Arrays.stream(BlockFace.values()).filter(face -> block.equals(new Block(x + face.x, y + face.y, z + face.z))).findFirst().orElse(null);
    }
}
