/*
 * Serves a Paper subcommand that reports slot usage of Nexo custom block kinds to the sender.
 * execute takes exactly one argument: "allblocks" reports every BlockType behind one permission,
 * and any other value is matched to a BlockType command name behind that type's own permission.
 * report reads usage through a replaceable function, which defaults to BlockType::readUsage. It
 * then sends a title, a bar from AllocationUsage and a numeric summary, and turns read failures
 * into a log entry and a red message. suggest offers only the names the sender is allowed to run.
 */
package org.galvaria.nexoutilities;

import io.papermc.paper.command.brigadier.BasicCommand;
import io.papermc.paper.command.brigadier.CommandSourceStack;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.function.Function;
import java.util.logging.Level;
import java.util.stream.Stream;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.format.NamedTextColor;

import org.bukkit.command.CommandSender;
import org.bukkit.plugin.java.JavaPlugin;
import org.jspecify.annotations.NullMarked;
import org.jspecify.annotations.Nullable;

@NullMarked
final class BlockAllocationsCommand implements BasicCommand {
    private static final String ALL_PERMISSION = "nexoutils.command.allblocks";
    private final JavaPlugin plugin;
    /**
     * The reader returns null when the block's mechanic is unavailable; the second constructor
     * lets a different reader be supplied.
     */
    private final Function<BlockType, BlockType.@Nullable Usage> readUsage;

    BlockAllocationsCommand(JavaPlugin plugin) { this(plugin, BlockType::readUsage); }
    BlockAllocationsCommand(JavaPlugin plugin, Function<BlockType, BlockType.@Nullable Usage> readUsage) {
        this.plugin = plugin; this.readUsage = readUsage;
    }

    /**
     * The command is usable with the all-blocks permission or any single block permission; execute
     * still checks the specific permission for what is asked.
     */
    public boolean canUse(CommandSender sender) {
        return sender.hasPermission(ALL_PERMISSION)
                || Arrays.stream(BlockType.values()).anyMatch(type -> sender.hasPermission(type.permission()));
    }

    @Override public void execute(CommandSourceStack source, String[] args) {
        CommandSender sender = source.getSender();
        // "allblocks" is tested first because it matches no BlockType command name.
        if (args.length == 1 && args[0].equalsIgnoreCase("allblocks")) {
            if (!sender.hasPermission(ALL_PERMISSION)) {
                sender.sendMessage(Component.text("You do not have permission to view block allocations.", NamedTextColor.RED)); return;
            }
            for (BlockType blockType : BlockType.values()) {
                report(sender, blockType);
            }
            return;
        }
        // Any argument count other than one, or an unknown name, leaves type null and yields the
        // usage message.
        BlockType type = args.length == 1
                ? Arrays.stream(BlockType.values()).filter(candidate -> candidate.command.equalsIgnoreCase(args[0])).findFirst().orElse(null)
                : null;
        if (type == null) {
            sender.sendMessage(Component.text("Usage: /nexoutils <noteblocks|chorusblocks|stringblocks|allblocks>", NamedTextColor.YELLOW)); return;
        }
        if (!sender.hasPermission(type.permission())) {
            sender.sendMessage(Component.text("You do not have permission to view block allocations.", NamedTextColor.RED)); return;
        }
        report(sender, type);
    }

    private void report(CommandSender sender, BlockType type) {
        try {
            BlockType.Usage usage = readUsage.apply(type);
            if (usage == null) {
                sender.sendMessage(Component.text("Nexo " + type.label + " mechanics are disabled or not ready yet.", NamedTextColor.YELLOW));
                return;
            }
            int used = usage.used(), capacity = usage.capacity();
            sender.sendMessage(Component.text("Nexo " + type.label + " slots", NamedTextColor.GOLD));
            sender.sendMessage(AllocationUsage.bar(used, capacity));
            // For example, 30 used of 40 prints "30 / 40 used (75.0%) • 10 free"; Locale.ROOT
            // keeps the decimal point a dot whatever the server locale.
            sender.sendMessage(Component.text(String.format(Locale.ROOT, "%d / %d used (%.1f%%) \u2022 %d free", used, capacity, 100.0 * used / capacity, capacity - used), NamedTextColor.WHITE));
            sender.sendMessage(Component.text("Allocated custom states, including directional variants where registered.", NamedTextColor.GRAY));
        } catch (RuntimeException | LinkageError e) {
            plugin.getLogger().log(Level.SEVERE, "Could not read Nexo " + type.label + " allocations", e);
            sender.sendMessage(Component.text("Unable to read Nexo " + type.label + " allocations. Check the server log for details.", NamedTextColor.RED));
        }
    }

    @Override public Collection<String> suggest(CommandSourceStack source, String[] args) {
        // Only the first argument gets suggestions.
        if (args.length > 1) return List.of();
        // With no arguments the prefix is empty, so every permitted name is offered; lowercasing
        // matches the lowercase command names.
        String prefix = args.length == 0 ? "" : args[0].toLowerCase(Locale.ROOT);
        var individual = Arrays.stream(BlockType.values()).filter(type -> source.getSender().hasPermission(type.permission())).map(type -> type.command);
        var all = source.getSender().hasPermission(ALL_PERMISSION) ? Stream.of("allblocks") : Stream.<String>empty();
        return Stream.concat(individual, all).filter(command -> command.startsWith(prefix)).toList();
    }
}
