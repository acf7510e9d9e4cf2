/*
 * End-to-end tests that boot the plug-in on org.bukkit.Server in a temporary folder and drive it
 * with console lines: nexo puts a custom block in a slot, perm toggles a permission, tab asks for
 * suggestions and place places a block.
 */
package org.galvaria.nexoutilities;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class NexoUtilitiesTest {
    @TempDir Path folder;

    /**
     * A null config leaves the file absent so the bundled one gets written; setup lines run in
     * order after the plug-in starts.
     */
    private Server start(String config, String... lines) throws Exception {
        Path file = folder.resolve("plugins/NexoUtilities/config.yml");
        Files.createDirectories(file.getParent());
        if (config != null) Files.writeString(file, config);
        Server server = Server.start(folder.toFile());
        for (String line : lines) server.run(line);
        return server;
    }

    @Test void startWritesTheBundledConfigOnlyWhenNoneIsThere() throws Exception {
        start(null);
        Path file = folder.resolve("plugins/NexoUtilities/config.yml");
        assertTrue(Files.readString(file).contains("directional-blocks: {}"));
        start("directional-blocks: {} #mine");
        assertEquals("directional-blocks: {} #mine", Files.readString(file));
    }

    @Test void reportsATypeAndAllBlocks() throws Exception {
        Server server = start(null, "nexo a noteblock 1", "nexo b noteblock 1149", "nexo c stringblock 9", "perm nexoutils.command.noteblocks");
        // Slots 1 and 1149 give 2 of 1149 used, and 2/1149, about 0.17%, prints as 0.2%;
        // NoteBlocks shows the subcommand matches regardless of case.
        assertEquals("Nexo note block slots\n[" + "|".repeat(40) + "]\n2 / 1149 used (0.2%) \u2022 1147 free\n"
                + "Allocated custom states, including directional variants where registered.\n", server.run("nexoutils NoteBlocks"));
        // With noteblocks off and allblocks on, the combined report needs only its own permission;
        // chorus has no factory, and string slot 9 gives 1/127, 0.8%.
        server.run("perm nexoutils.command.noteblocks");
        server.run("perm nexoutils.command.allblocks");
        String all = server.run("nexoutils allblocks");
        assertTrue(all.contains("2 / 1149 used") && all.contains("chorus block mechanics are disabled") && all.contains("1 / 127 used (0.8%)"), all);
    }

    @Test void refusesWithoutPermissionAndShowsUsage() throws Exception {
        Server server = start(null);
        // With no permission the command reads as unknown; with only chorusblocks, other names are
        // refused and a second argument gets the usage line.
        assertEquals("Unknown command\n", server.run("nexoutils"));
        server.run("perm nexoutils.command.chorusblocks");
        assertEquals("You do not have permission to view block allocations.\n", server.run("nexoutils noteblocks"));
        assertEquals(server.run("nexoutils noteblocks"), server.run("nexoutils allblocks"));
        assertEquals("Usage: /nexoutils <noteblocks|chorusblocks|stringblocks|allblocks>\n", server.run("nexoutils chorusblocks more"));
    }

    @Test void suggestsThePermittedNamesByPrefix() throws Exception {
        Server server = start(null, "perm nexoutils.command.stringblocks", "perm nexoutils.command.allblocks");
        // Only permitted names are suggested, the prefix matches case-insensitively, and nothing
        // is offered past the first argument.
        assertEquals("stringblocks allblocks\n", server.run("tab nexoutils"));
        assertEquals("stringblocks\n", server.run("tab nexoutils S"));
        assertEquals("\n", server.run("tab nexoutils s s"));
    }

    @Test void turnsAPlacedDirectionalBlockATickLaterUnlessCancelled() throws Exception {
        String six = "{up: u, down: d, north: n, south: s, east: e, west: w}}\n";
        // Only u, d and e are registered as Nexo blocks, which is all these placements need.
        Server server = start("directional-blocks:\n  crate: {type: Dropper, blocks: " + six + "  keg: {type: BARREL, blocks: " + six,
                "nexo crate noteblock 1", "nexo keg noteblock 2", "nexo u noteblock 3", "nexo d noteblock 4", "nexo e noteblock 5");
        // Pitch 0 follows the yaw to east, pitch 60 gives up, and a cancelled event leaves the
        // spot empty.
        assertEquals("e\n", server.run("place crate up 90 0"));
        assertEquals("u\n", server.run("place crate up 90 60"));
        assertEquals("d\n", server.run("place keg down 90 0"));
        assertEquals("none\n", server.run("place crate up 90 0 cancel"));
    }

    @Test void logsABadDirectionalEntryAndStillRegistersTheCommand() throws Exception {
        List<LogRecord> records = new ArrayList<>();
        Logger logger = Logger.getLogger("NexoUtilities");
        // records::add returns true, so the filter captures each record and still lets it be
        // logged.
        logger.setFilter(records::add);
        Server server = start("directional-blocks:\n  beam: {type: log, blocks: {x: bx, y: by}}\n", "perm nexoutils.command.chorusblocks");
        logger.setFilter(null);
        assertEquals("Directional block beam has no block for z", records.get(0).getThrown().getMessage());
        // The command still answers although the bad entry threw during startup.
        assertTrue(server.run("nexoutils chorusblocks").contains("disabled or not ready"));
    }
}
