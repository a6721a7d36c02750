package Commands;

import SelteVel.main;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

/**
* Diese Method ruft die Method runcmd in den public Command auf
*/
public class EnglishCmd implements CommandExecutor {

	/**
	 * Returns true whatever happens; the PublicCommand constructor runs the command.
	 */
	@Override
	public boolean onCommand(CommandSender sender,Command cmd,String label,String[] args){
		
		try {
			new PublicCommand(sender, cmd, args);
		} catch(NumberFormatException e) {
			main.getMessageSender().sendMeesageToSender(sender, main.getErrorNotifications().wrongDatatype());
		}
		return true;
	}
}
