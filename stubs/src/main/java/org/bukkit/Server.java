// Stand-in for the Bukkit server API (org.bukkit.Server): only the members the plug-in and the stand-in server use.
package org.bukkit;

import java.util.Collection;
import java.util.List;

import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public interface Server {
	BukkitScheduler getScheduler();

	PluginManager getPluginManager();

	Player getPlayer(String name);

	PluginCommand getPluginCommand(String name);

	List<World> getWorlds();

	Collection<? extends Player> getOnlinePlayers();

	int broadcastMessage(String message);
}
