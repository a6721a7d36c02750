// Stand-in for the ActionBarAPI plug-in: the stand-in player shows the text on its action bar.
package com.connorlinfoot.actionbarapi;

import org.bukkit.entity.Player;

import standin.StandInServer;

public class ActionBarAPI {
	public static void sendActionBar(Player player, String message, int duration) {
		((StandInServer.StandInPlayer) player).showActionBar(message, duration);
	}
}
