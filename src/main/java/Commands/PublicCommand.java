/*
 * Turns one issued command into actions on the time and date clocks. The command name and its
 * first argument are compared, ignoring case, against words read from the config's translations.
 * Each branch checks a permission through main.hasPerm and hands the work to TimeClock, DateClock,
 * TimeSetter or the message helpers. The constructor that takes sender, command and arguments runs
 * the dispatch at once; EnglishCmd uses it that way, building a new instance for each command.
 * Numeric arguments are parsed with Integer.valueOf or Long.valueOf, and a parse failure leaves
 * the constructor as a NumberFormatException. Most branches cast the sender to Player, so the
 * commands expect a player sender.
 */
package Commands;

import Config.ConfigReader;

import SelteVel.main;

import notifications.ErrorNotificator;
import notifications.HelpMessager;
import notifications.MessageSender;
import notifications.SuccessNotificator;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
* Diese Klasse enthält alle nötigen Informationen, um ein komplett funktionieren Command zu erschaffen. Die differenzierung findet nach dem jeweiligen Commando statt.
* Beim Erzeugen über den Konstruktor mit Sender, Command und Argumenten wird runCmd() ausgeführt
*
*/
public class PublicCommand implements CommandExecutor{
	
	private final String subString = "0";
	
	final ConfigReader configReader = main.getConfigReader();
	
	/**
	 * Looked up when the instance is built; since EnglishCmd creates one instance per command, the
	 * translations are read again for every command.
	 */
	final String TransDate = configReader.getTranslation("TransDate");
	final String TransTime = configReader.getTranslation("TransTime");
	final String TransHelp = configReader.getTranslation("TransHelp");
	final String TransReset = configReader.getTranslation("TransReset");
	final String TransConversion = configReader.getTranslation("TransConversion");
	final String TransGet = configReader.getTranslation("TransGet");		
	final String TransSet = configReader.getTranslation("TransSet");
	final String TransQuery = configReader.getTranslation("TransQuery");
	final String TransAdd = configReader.getTranslation("TransAdd");
    final String TransDiscount = configReader.getTranslation("TransDiscount");
	final String TransClock = configReader.getTranslation("TransClock");
	/**
	 * The words accepted as the on and off arguments for the watch and clock subcommands.
	 */
	private final String TransTrue = configReader.getTranslation("TransTrue");
	private final String TransFalse = configReader.getTranslation("TransFalse");
	final String TransWatch = configReader.getTranslation("TransWatch");
	final String TransGetTime = configReader.getTranslation("TransGetTime");
	final String TransGetDate = configReader.getTranslation("TransGetDate");
	
	/**
	 * Titles shown above the time or date text in sendDaytime and sendDate.
	 */
	final String TransTitleGetTime = configReader.getTranslation("TransTitleGetTime");
	final String TransTitleGetDate = configReader.getTranslation("TransTitleGetDate");
	
	final String TransTheTimeClock = configReader.getTranslation("TransTheTimeClock");
	
		
	MessageSender mSender = main.getMessageSender();
	HelpMessager helper = main.getHelpMessager();
	ConfigReader reader = main.getConfigReader();
	ErrorNotificator error = main.getErrorNotifications();
	SuccessNotificator success = main.getSuccessNotificator(); 
	
	/**
	 * Runs the command immediately; parse exceptions thrown in runCmd are not caught here.
	 */
	public PublicCommand(CommandSender sender, Command cmd, String[] args) {
		runCmd(sender, cmd, args);
		
	}
	
	public PublicCommand() {
				
	}

	/**
	 * Branches are tried in order and the first matching command name wins; an unmatched name or a
	 * failed permission check does nothing and sends no message.
	 */
	private void runCmd(CommandSender sender, Command cmd, String[] args){
		
		if(cmd.getName().equalsIgnoreCase(TransTime)) {
			Player player = (Player)sender;
			// Every time subcommand needs this permission first and then its own; the get
			// subcommand checks time.get rather than an admin node.
			if(main.hasPerm(player, "time.admin.time") == true) {
				// Zero arguments show the time help, one or two select a subcommand, and three or
				// more show the command usage help; an unknown subcommand word sends nothing.
				if(args.length == 0) {
					mSender.sendMeesageToSender(sender, helper.timeHelp());
				} else if(args.length == 1) {
					if(args[0].equalsIgnoreCase(TransHelp)){
						if(main.hasPerm(player, "time.admin.help") == true) {
							mSender.sendMeesageToSender(sender, helper.timeHelp());
							System.out.println(helper.timeHelp());
						}
					} else if(args[0].equalsIgnoreCase(TransReset)){
						 if(main.hasPerm(player, "time.admin.reset") == true) {
							 resetAll();						 
						}
					} else if(args[0].equalsIgnoreCase(TransConversion)){
						if(main.hasPerm(player, "time.admin.conversion") == true) {
							mSender.sendMeesageToSender(sender, helper.timeConversionHelp());
						}
					} else if(args[0].equalsIgnoreCase(TransGet)){  
						if(main.hasPerm(player, "time.get") == true) {
						    sendDaytime(sender);
						}
					}
				} else if(args.length == 2) {
					if(args[0].equalsIgnoreCase(TransSet)) {
						if(main.hasPerm(player, "time.admin.set") == true) {
							setTimes(args[1]);
						}						
					} else if(args[0].equalsIgnoreCase(TransWatch) && main.hasPerm(player, "time.admin.watch") == true) {
							// Turning public watches off also empties the watch list, so players
							// must opt in again once watches are back on.
							if(args[1].equalsIgnoreCase(TransFalse)) {
								main.getTimeClock().setPublicWatchState(false);
								mSender.sendMessageToAll(success.watchesFalse());
								main.getTimeClock().clearWachtStates();
							} else if(args[1].equalsIgnoreCase(TransTrue)) {
								main.getTimeClock().setPublicWatchState(true);
								mSender.sendMessageToAll(success.watchesTrue());
							} else {
								sender.sendMessage(main.getErrorNotifications().wrongDatatype());
						}
					} else if(args[0].equalsIgnoreCase(TransAdd)) {
						if(main.hasPerm(player, "time.admin.add") == true) {
							// A non-numeric argument throws NumberFormatException, which EnglishCmd
							// answers with the wrong-datatype error.
							main.getTimeClock().addClockTime(Integer.valueOf(args[1]), sender);
						}		
					} else if(args[0].equalsIgnoreCase(TransDiscount)) {
						if(main.hasPerm(player, "time.admin.discount") == true) {
							main.getTimeClock().removeClockTime(Integer.valueOf(args[1]), sender);                             
					}	
					} else if(args[0].equalsIgnoreCase(TransClock)) {
						if(main.hasPerm(player, "time.admin.clock") == true) {
							// The on and off words are the configured translations; any other word
							// gets the wrong-datatype error.
							if(args[1].equalsIgnoreCase(TransTrue)) {
								main.clockState(true);
			                	main.getMessageSender().sendMessageToAll(main.getSuccessNotificator().clockTrue());
							} else if(args[1].equalsIgnoreCase(TransFalse)) {
								main.clockState(false);
			                	main.getMessageSender().sendMessageToAll(main.getSuccessNotificator().clockFalse());
			                } else {	             
			                	mSender.sendMeesageToSender(sender, error.wrongDatatype());
							 }
						}
					} else if(args[0].equalsIgnoreCase(TransQuery)) {
						if(main.hasPerm(player, "time.admin.query") == true) {
							// The unit names here are fixed English words, not translations.
							if(args[1].equalsIgnoreCase("tucks")) {
								sendUnitValue("tucks", sender);
							} else if(args[1].equalsIgnoreCase("ticks")) {
								sendUnitValue("ticks", sender);
							} else {
								mSender.sendMeesageToSender(sender, error.wrongDatatype());
							}
						}
					}
				} else {
					mSender.sendMeesageToSender(sender, helper.timeCmdHelp());
				}
			}
			
			
		} else if(cmd.getName().equalsIgnoreCase(TransDate)){
			Player player = (Player)sender;
			if(main.hasPerm(player, "date.admin.date") == true) {
				if(args.length == 0) {
					mSender.sendMeesageToSender(sender, helper.dateHelp());
				} else if(args.length == 1) {
					  // Here the subcommand permission is part of the same condition, so without
					  // it the following branches are tried instead.
					  if(args[0].equalsIgnoreCase(TransHelp) && main.hasPerm(player, "date.admin.help") == true) {
							  mSender.sendMeesageToSender(sender, helper.dateHelp());
					  } else if(args[0].equalsIgnoreCase(TransGet) && main.hasPerm(player, "date.admin.get") == true) {
						      sendDate(sender);
					  } else if(args[0].equalsIgnoreCase(TransReset)) {
						  if(main.hasPerm(player, "date.admin.reset") == true) {
							  main.getDateClock().resetDate(sender);
						  }
					  }
				  } else if(args.length == 2) {
					  if(args[0].equalsIgnoreCase(TransSet) && main.hasPerm(player, "date.admin.set") == true){
 							  // The date is parsed as int here but as long for add and remove, so
 							  // set accepts only values within int range.
 							  main.getDateClock().setDate(Integer.valueOf(args[1]));
					  } else if(args[0].equalsIgnoreCase(TransAdd) && main.hasPerm(player, "date.admin.add") == true){
							  main.getDateClock().addDate(Long.valueOf(args[1]));
					  } else if(args[0].equalsIgnoreCase(TransDiscount)){
						  if(main.hasPerm(player, "date.admin.remove") == true) {
							  main.getDateClock().removeDate(Long.valueOf(args[1]));
						  }
					  }
				  } else {
					  mSender.sendMeesageToSender(sender, helper.dateCmdHelp());
				  }
			}		
		} else if(cmd.getName().equalsIgnoreCase(TransGetTime) && main.hasPerm((Player) sender, "time.player.gettime") == true) {
			    sendDaytime(sender);
		} else if(cmd.getName().equalsIgnoreCase(TransGetDate) && main.hasPerm((Player) sender, "date.player.getdate") == true) {
			    sendDate(sender);
		} else if(cmd.getName().equalsIgnoreCase(TransWatch) && main.hasPerm((Player) sender, "time.player.watch") == true) {
				// A player can only toggle a personal watch while public watches are on; each call
				// flips that player's current state.
				if(main.getTimeClock().getPublicWatchState() == true) {
					boolean playerWatchState = main.getTimeClock().getPlayerWatchState(sender);
					if(playerWatchState == true) {
						main.getTimeClock().setPlayerWatchState(sender, false);
						mSender.sendMeesageToSender(sender, success.watchFalse());
					} else {
						main.getTimeClock().setPlayerWatchState(sender, true);
						mSender.sendMeesageToSender(sender, success.watchTrue());
					} 
				} else {
					mSender.sendMeesageToSender(sender, error.watchesAreFalse());
				}
		} else if(cmd.getName().equalsIgnoreCase(TransTheTimeClock)) {
			
			if( main.hasPerm((Player) sender, "theTimeClock.help") == true) {
				mSender.sendMeesageToSender(sender, helper.theTimeClockHelp());
			}
		}
	}
	
	/**
	* reset stellt die Uhrzeit wieder auf ihre grundbestimmungen zurück
	* Zunächst wird resetTime benutzt um die Uhrzeit zurück zustellen, im weiteren resetClock um die ZwischenVariablen zurück zu setzen
	*/
	private void resetAll() {
		
		// The TimeSetter is reset first, so that resetClock then rebuilds hours, minutes, seconds
		// and ticks from tuck 0.
		main.getTimeSetter().resetTime();
		main.getTimeClock().resetClock();
	}
	
	
	/**
	* setTimes setzt anways die Uhrzeit
	* @param args ist die Zeit in Tucks als String
	*/
	private void setTimes(String args) {
			
		// A non-numeric argument throws NumberFormatException here; values outside the range
		// checked below are ignored without a message.
		int setZeit = Integer.valueOf(args);
		
		// Accepts 0 to tucksPerDay inclusive; anything else is silently ignored.
		if(setZeit <= reader.getTucksPerDay() && setZeit >= 0) {
	    // changeTime updates the TimeSetter before setClockTime splits the same value into the
	    // clock fields and announces the change.
	    main.getTimeSetter().changeTime(setZeit);	    
	    main.getTimeClock().setClockTime(setZeit);
		}
	}
	
	/**
	* sendUnitValue sendet dem Sender den aktuellen Wert der angegebenen Zeiteinheit
	* @param zeitEinheit ist ein String der die ZeitEinheit angibt, um sie der Methode unter zish zu geben
	* @param sender ist der Sender des Commands, um ihm das ergebnis zu übergeben 
	*/
	private void sendUnitValue(String zeitEinheit, CommandSender sender) {
		
		// The identity comparison matches because runCmd passes the same string literals, which
		// Java interns.
		if(zeitEinheit == "tucks") {
			sender.sendMessage("Tucks: " + main.getTimeClock().getTucks());
		} else if(zeitEinheit == "ticks") {
			sender.sendMessage("Ticks: " + main.getTimeClock().getTicks());
		}	
	}
	
	/**
	 * A number below 10 is returned with subString joined before its digits through main.concat;
	 * 10 and above come back as plain digits, and negatives also count as below 10.
	 */
	public String subStringNull(int number, String subString) {
		String stringNumber = String.valueOf(number);
		String subNumber = main.concat(subString, stringNumber);
		if(number < 10) {
			return subNumber;
		} else {
			return stringNumber;
		}
	}
	
	//on Command nicht benutzt
	@Override
	public boolean onCommand(CommandSender arg0, Command arg1, String arg2, String[] arg3) {
		
		// Returns false without acting; commands run through the three-argument constructor
		// instead.
		return false;
		
	}
	
	public void sendDaytime(CommandSender sender) {
		
		// Bukkit's getPlayer by name returns null when no such player is online, so this needs an
		// online player as sender.
		Bukkit.getServer().getPlayer(sender.getName()).sendTitle(TransTitleGetTime, helper.getTime());
	}
	
	public void sendDate(CommandSender sender) {
		
		Bukkit.getServer().getPlayer(sender.getName()).sendTitle(TransTitleGetDate, helper.getDate());
	}
	
	
}
