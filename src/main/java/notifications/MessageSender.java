/*
 * Sends chat messages to everyone, to one command sender, or only to players holding the admin
 * message permission.
 */
package notifications;

import SelteVel.main;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class MessageSender {
	
	public void sendMessageToAll(String Message){
		org.bukkit.Bukkit.broadcastMessage(Message);
	}

	public void sendMessageToAllAdmin(String Message){
		// main.hasPerm also sends the no-permission error to each player lacking the permission.
		for(Player p:Bukkit.getOnlinePlayers()) {
			if(main.hasPerm(p,"timeControl.Admin.Message")){
				p.sendMessage(Message);
			}
		}
	}
	
	
	public void sendMeesageToSender(CommandSender sender, String Message){
		sender.sendMessage(Message);
	}
	
	
	public void sendMessageToSenderAdmin(CommandSender sender, String Message){
		// The cast needs the sender to be a Player; a console sender throws ClassCastException.
		Player player = (Player)sender;
		if(main.hasPerm(player, "timeControl.Admin.Message")){
			sender.sendMessage(Message);
		}
	}

}
