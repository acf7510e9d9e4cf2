// Stand-in for the Paper server: loads the plug-in that plugin.yml names and runs console lines, a tick each.
package org.bukkit;

import com.nexomc.nexo.api.NexoBlocks;
import com.nexomc.nexo.mechanics.MechanicsManager;
import com.nexomc.nexo.mechanics.custom_block.CustomBlockMechanic;
import com.nexomc.nexo.mechanics.custom_block.chorusblock.ChorusBlockFactory;
import com.nexomc.nexo.mechanics.custom_block.noteblock.NoteBlockMechanicFactory;
import com.nexomc.nexo.mechanics.custom_block.stringblock.StringBlockMechanicFactory;

import io.papermc.paper.command.brigadier.BasicCommand;
import io.papermc.paper.plugin.lifecycle.event.types.LifecycleEvents;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Scanner;
import java.util.function.Consumer;
import java.util.logging.Level;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.serializer.plain.PlainTextComponentSerializer;

import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public final class Server implements LifecycleEvents.Manager {
    private final List<Consumer<LifecycleEvents.Event>> commandHandlers = new ArrayList<>();
    private final Map<String, BasicCommand> commands = new HashMap<>();
    private final List<Consumer<BlockPlaceEvent>> listeners = new ArrayList<>();
    private final List<Runnable> tasks = new ArrayList<>();
    private final List<String> permissions = new ArrayList<>();
    private final StringBuilder out = new StringBuilder();
    private Location eye;
    private final Player player = new Player() {
        @Override public boolean hasPermission(String name) { return permissions.contains(name); }
        @Override public Location getLocation() { return eye; }
        @Override public void sendMessage(Component message) { out.append(PlainTextComponentSerializer.plainText().serialize(message)).append('\n'); }
    };

    public static void main(String[] args) throws Exception {
        Server server = start(new File(args[0]));
        Scanner in = new Scanner(System.in);
        while (in.hasNextLine()) {
            try { System.out.print(server.run(in.nextLine())); } catch (RuntimeException e) { System.out.println(e); }
        }
    }

    public static Server start(File folder) throws Exception {
        MechanicsManager.INSTANCE.factories.clear();
        NexoBlocks.WORLD.clear();
        Map<String, String> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
        JavaPlugin plugin = (JavaPlugin) Class.forName(description.get("main")).getConstructor().newInstance();
        Server server = new Server();
        plugin.init(server, new File(folder, "plugins/" + description.get("name")));
        plugin.onEnable();
        server.commandHandlers.forEach(handler -> handler.accept(() -> (label, text, command) -> server.commands.put(label, command)));
        return server;
    }

    @Override public void registerEventHandler(LifecycleEvents type, Consumer<LifecycleEvents.Event> handler) { commandHandlers.add(handler); }
    /**
     * Returns this server, while Bukkit's getPluginManager returns a separate PluginManager.
     */
    public Server getPluginManager() { return this; }
    /**
     * Returns this server, while Bukkit's getScheduler returns a BukkitScheduler.
     */
    public Server getScheduler() { return this; }
    /**
     * Queues the task until the end of the current run call and returns nothing, while Bukkit runs
     * it on the next server tick and returns a BukkitTask.
     */
    public void runTask(JavaPlugin plugin, Runnable task) { tasks.add(task); }

    public void registerEvents(Listener listener, JavaPlugin plugin) {
        // Every public EventHandler method gets every BlockPlaceEvent, whatever its parameter
        // type, with no priority or ignoreCancelled handling; Bukkit matches each handler to its
        // event type.
        for (Method method : listener.getClass().getMethods()) if (method.isAnnotationPresent(EventHandler.class)) { method.setAccessible(true); listeners.add(event -> {
            try { method.invoke(listener, event); }
            catch (ReflectiveOperationException e) { plugin.getLogger().log(Level.SEVERE, "Could not pass BlockPlaceEvent", e); }
        }); }
    }

    public String run(String line) {
        out.setLength(0);
        String[] words = line.trim().split("\\s+");
        Block spot = new Block(0, 0, 0);
        switch (words[0]) {
            case "nexo" -> MechanicsManager.INSTANCE.factories.computeIfAbsent(words[2], type -> switch (type) {
                case "noteblock" -> new NoteBlockMechanicFactory();
                case "chorusblock" -> new ChorusBlockFactory();
                case "stringblock" -> new StringBlockMechanicFactory();
                default -> throw new IllegalArgumentException("Unknown block type: " + type);
            }).getBLOCK_PER_VARIATION().put(Integer.parseInt(words[3]), new CustomBlockMechanic(words[1]));
            case "perm" -> { if (!permissions.remove(words[1])) permissions.add(words[1]); }
            case "tab" -> out.append(String.join(" ", commands.get(words[1]).suggest(() -> player, Arrays.copyOfRange(words, 2, words.length)))).append('\n');
            case "place" -> {
                BlockFace face = BlockFace.valueOf(words[2].toUpperCase(Locale.ROOT));
                eye = new Location(0, 0, 0, Float.parseFloat(words[3]), Float.parseFloat(words[4]));
                NexoBlocks.place(words[1], spot.getLocation());
                BlockPlaceEvent event = new BlockPlaceEvent(spot, new Block(-face.x, -face.y, -face.z), player);
                listeners.forEach(listener -> listener.accept(event));
                // Bukkit undoes a cancelled placement itself, but here the block is removed by
                // hand after the listeners have run.
                if (words.length > 5 && words[5].equals("cancel")) {
                    event.setCancelled(true);
                    NexoBlocks.WORLD.remove(spot.getLocation());
                }
            }
            default -> {
                BasicCommand command = commands.get(words[0]);
                if (command == null || !command.canUse(player)) out.append("Unknown command\n");
                else command.execute(() -> player, Arrays.copyOfRange(words, 1, words.length));
            }
        }
        List<Runnable> due = List.copyOf(tasks);
        tasks.clear();
        due.forEach(Runnable::run);
        if (words[0].equals("place")) {
            CustomBlockMechanic now = NexoBlocks.customBlockMechanic(spot.getLocation());
            out.append(now == null ? "none" : now.getItemID()).append('\n');
        }
        return out.toString();
    }
}
