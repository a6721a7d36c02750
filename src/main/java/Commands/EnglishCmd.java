package Commands;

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
		
		new PublicCommand(sender, cmd, args);
		return true;
	}
}
