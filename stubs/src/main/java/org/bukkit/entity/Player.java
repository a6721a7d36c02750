// Stand-in for the Bukkit server API (org.bukkit.entity.Player).
package org.bukkit.entity;

import org.bukkit.command.CommandSender;

public interface Player extends CommandSender {
	void sendTitle(String title, String subtitle);
}
