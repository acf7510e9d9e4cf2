/*
 * Maps a block placement (the clicked face plus the player's yaw and pitch) to a direction string
 * for one of four block kinds, then turns that string into x and y rotations in degrees. The
 * output of direction() is meant to be fed into rotation(), and rotation() rejects any string not
 * in the kind's own list.
 */
package org.galvaria.nexoutilities;

import java.util.List;
import java.util.Locale;

import org.bukkit.block.BlockFace;

enum DirectionalType {
    LOG(List.of("y", "x", "z")),
    BARREL(List.of("up", "down", "north", "south", "east", "west")),
    FURNACE(List.of("north", "south", "east", "west")),
    DROPPER(List.of("north", "south", "east", "west", "up", "down"));

    final List<String> directions;

    DirectionalType(List<String> directions) {
        this.directions = directions;
    }

    String direction(BlockFace clickedFace, float yaw, float pitch) {
        // NaN or infinite rotation is rejected before any branch, so LOG and BARREL throw on it
        // too, even though they ignore yaw and pitch.
        if (!Float.isFinite(yaw) || !Float.isFinite(pitch)) {
            throw new IllegalArgumentException("Invalid player rotation");
        }
        // The axis follows the clicked face, and UP, DOWN or any other face falls to "y".
        if (this == LOG) {
            return switch (clickedFace) {
                case EAST, WEST -> "x";
                case NORTH, SOUTH -> "z";
                default -> "y";
            };
        }
        if (this == BARREL) {
            // The clicked face's enum name is used directly, and a face outside the six listed
            // names throws.
            String direction = clickedFace.name().toLowerCase(Locale.ROOT);
            if (directions.contains(direction)) {
                return direction;
            }
            throw new IllegalArgumentException("Invalid placement face");
        }
        // Only DROPPER reads pitch, so FURNACE always takes its facing from yaw.
        if (this == DROPPER && pitch <= -45) {
            return "down";
        }
        if (this == DROPPER && pitch >= 45) {
            return "up";
        }
        // Map the yaw into [0, 360) before picking the horizontal facing
        double normalized = ((yaw % 360) + 360) % 360;
        // Boundary values go to the earlier branch, so exactly 45 is north, 135 is east and 225 is
        // south.
        if (normalized <= 45 || normalized >= 315) {
            return "north";
        }
        if (normalized <= 135) {
            return "east";
        }
        if (normalized <= 225) {
            return "south";
        }
        return "west";
    }

    Rotation rotation(String direction, boolean explicitModel) {
        if (!directions.contains(direction)) {
            throw new IllegalArgumentException("Invalid direction: " + direction);
        }
        // The direction is still validated, but no rotation is applied.
        if (explicitModel) {
            return new Rotation(0, 0);
        }
        if (this == LOG) {
            return switch (direction) {
                case "y" -> new Rotation(0, 0);
                case "x" -> new Rotation(90, 90);
                case "z" -> new Rotation(90, 0);
                default -> new Rotation(0, 0);
            };
        }
        int yRotation = switch (direction) {
            case "east" -> 90;
            case "south" -> 180;
            case "west" -> 270;
            default -> 0;
        };
        // BARREL tilts horizontal facings by 90 on x, while the others keep 0. For example,
        // DROPPER "up" gives Rotation(270, 0).
        int xRotation = this == BARREL ? switch (direction) {
            case "up" -> 0;
            case "down" -> 180;
            default -> 90;
        } : switch (direction) {
            case "up" -> 270;
            case "down" -> 90;
            default -> 0;
        };
        return new Rotation(xRotation, yRotation);
    }

    record Rotation(int x, int y) {
    }
}
