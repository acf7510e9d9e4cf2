// Stand-in for Paper's BasicCommand.
package io.papermc.paper.command.brigadier;

import java.util.Collection;

import org.bukkit.command.CommandSender;

public interface BasicCommand {
    void execute(CommandSourceStack source, String[] args);
    /**
     * Abstract; Paper's default suggests nothing.
     */
    Collection<String> suggest(CommandSourceStack source, String[] args);
    boolean canUse(CommandSender sender);
}
