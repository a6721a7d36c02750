/*
 * Keeps the in-game time of day as hours, minutes and seconds, derived from a tuck count held by
 * main's TimeSetter, and fires second, minute and hour events as that count advances. Each call of
 * clock() refreshes the action-bar watch for players who opted in. It then turns the current tucks
 * into whole seconds and counts a second whenever that number reaches secondsCounter. setClockTime
 * rebuilds hours, minutes, seconds, the TimeSetter tucks, main's ticks and secondsCounter from a
 * single tuck value, and the add, remove and reset methods all go through it. When a day ends,
 * clock() resets the clock and advances the DateClock by one day.
 */
package Clocks;

import Config.ConfigReader;

import Events.TimeChangeEvent;
import Events.TimeHourEvent;
import Events.TimeMinuteEvent;
import Events.TimeSecondEvent;

import SelteVel.main;

import com.connorlinfoot.actionbarapi.ActionBarAPI;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/*
 * Diese Klasse stellt die Uhr dar, hier werden alle Methoden ausgeübt, die mit der Zeit der gesammten Uhr zusammen hängen.
 * Dazu gehören das Zählen von Sekunden, Minuten und Stunden, das Setzen der Uhrzeit und die Anzeige der Zeit für die Spieler.
 */
public class TimeClock{
	
	/**
	 * Unit sizes are copied from the config once, when the clock is built, so later config changes
	 * are not seen by this instance.
	 */
	ConfigReader reader = main.getConfigReader();
	
	private int ticksPerTuck = reader.getTicksPerTuck();
	private int tucksPerSecond = reader.getTucksPerSekond();
	private int secondsPerMinute = reader.getSecondsPerMinute();
	private int minutesPerHour = reader.getMinutesPerHour();
	private int hoursPerDay = reader.getHoursPerDay();
	private int tucksPerDay = reader.getTucksPerDay();	
	
	/**
	 * Last tuck value read from the TimeSetter; hours, minutes and seconds are kept separately and
	 * are only rebuilt from a tuck value in setClockTime.
	 */
	private int tucks;
	private int hours = 0;
	private int minutes = 0;
	private int seconds = 0;
	
	/**
	 * Whole-second value at which clock() counts the next second; setClockTime sets it to the
	 * current second plus one, and each counted second moves it forward by getCountTucksConfig.
	 */
	int secondsCounter =(reader.getCountTucksConfig() + reader.getCountTucksConfig());
	
	private boolean watch = true;
	/**
	 * Cleared while clock() resets itself at the day boundary, so that reset does not send the
	 * time-change announcement meant for commands.
	 */
	private boolean changeMessage = true;
	
	/**
	 * Players who turned on their personal action-bar watch; an ArrayList allows duplicates, so
	 * callers check getPlayerWatchState before adding.
	 */
	private List<Player> watchList = new ArrayList<Player>();
	
	private int watchOnScreenTime = reader.getWatchOnScreenTime();
	

	public void clock() {
		if(watch == true && !watchList.isEmpty()) {
			for(Player player: watchList) {			
				sendWatchTime(player, main.getHelpMessager().getTime());
			}
		}
		
		tucks = main.getTimeSetter().getTime();
		
		DecimalFormat numFormat = new DecimalFormat("#0");
		// Integer division drops the fraction before formatting, e.g. 45 tucks at 20 tucks per
		// second give 2 seconds.
		double zählSekunden = tucks / tucksPerSecond;			
		String SekundenFormat = numFormat.format(zählSekunden);
			
		if(Integer.valueOf(SekundenFormat) == secondsCounter) {
			
			seconds++;
			Bukkit.getPluginManager().callEvent(new TimeSecondEvent());
			
			secondsCounter += reader.getCountTucksConfig();
			
			if(seconds == secondsPerMinute) {
				minutes++;
				Bukkit.getPluginManager().callEvent(new TimeMinuteEvent());
				seconds = 0;
			}
			
			if(minutes == minutesPerHour) {
				hours++;
				Bukkit.getPluginManager().callEvent(new TimeHourEvent());

				minutes = 0;
			}
			
			// Day rollover: the clock goes back to zero, the date gains a day, and the TimeSetter
			// restarts at 1 tuck before setClockTime(0) rebuilds the fields once more.
			if(hours == hoursPerDay) {
				
				changeMessage = false;
				main.getTimeClock().resetClock();
				
				main.getDateClock().dateDay += 1;
				main.getDateClock().dateCounter();
				main.getTimeSetter().setTucks(1);
				main.getTimeClock().setTicks(0);
				main.getTimeClock().setClockTime(0);
				// Re-armed, so the changes that commands make are announced again.
				changeMessage = true;
			}
		}
	}
	
	//Zeichnet den Stand der Uhr neu nachdem konvertiert wurde, auf dieser Grundlage werden die ZwischenVariabelen geändert
	public void setClockTime(int settedTucks) {
		if(settedTucks >= 0) {
			int remainingTucks = settedTucks;
			
			Bukkit.getPluginManager().callEvent(new TimeChangeEvent(settedTucks));
			
			// Worked example with 24000 tucks per day, 24 hours and 60 minutes: an hour is 1000
			// tucks and a minute 16 tucks by integer division, so 1500 tucks give 1 hour, 31
			// minutes and 4 tucks left for seconds.
			main.getTimeClock().hours = (remainingTucks / (tucksPerDay / hoursPerDay));
			remainingTucks -= main.getTimeClock().hours * (tucksPerDay / hoursPerDay);
			if(main.getTimeClock().hours > hoursPerDay) {
				main.getTimeClock().hours = (main.getTimeClock().hours % hoursPerDay);
		    }
			
			main.getTimeClock().minutes  = (remainingTucks / (tucksPerDay / hoursPerDay / minutesPerHour));
			remainingTucks -= main.getTimeClock().minutes * (tucksPerDay / hoursPerDay / minutesPerHour);
			
			main.getTimeClock().seconds = (remainingTucks / tucksPerSecond);
			remainingTucks -= main.getTimeClock().seconds * tucksPerSecond;
			
			main.getTimeSetter().setTucks(settedTucks);
			
			main.getTimeClock().setTicks(settedTucks * ticksPerTuck);
			
			main.setCounterClock(main.getTicks() / ticksPerTuck);
			
			tucks =  main.getTimeSetter().getTime();
			
			// The plus one makes clock() count the next whole second, not the one already reached.
			secondsCounter = ((tucks / tucksPerSecond) + 1);
			
			// A nonzero remainder means the tucks did not split evenly into whole seconds; admins
			// are then also told how many tucks were left over.
			if(remainingTucks == 0) {	
				if(changeMessage == true) {
				main.getMessageSender().sendMessageToAll(main.getSuccessNotificator().timeChange());
				changeMessage = true;
				}
			} else {
				if(changeMessage == true) {
				main.getMessageSender().sendMessageToAll(main.getSuccessNotificator().timeChange());
				main.getMessageSender().sendMessageToAllAdmin(main.getErrorNotifications().setTimeRemainder(remainingTucks));
				changeMessage = true;
			}
		}
      }
	}
	
	public void addClockTime(int addedTimeTucks, CommandSender sender) {
		int settedTucks = (main.getTimeSetter().getTime() + addedTimeTucks);
		
		// Accepts a result from 0 to tucksPerDay inclusive; otherwise the sender gets a
		// wrong-number error and nothing changes.
		if((settedTucks <= tucksPerDay) && (settedTucks >= 0)) {
			
			main.getTimeClock().setClockTime(settedTucks);
			
		} else {
			
			main.getMessageSender().sendMeesageToSender(sender, main.getErrorNotifications().wrongNumberError());
	    }
    }
	
	public void removeClockTime(int removedTimeTucks, CommandSender sender) {
		int settedTucks = (main.getTimeSetter().getTime() - removedTimeTucks);
		
		// Only a strictly positive result is applied, so removing down to exactly 0 is refused
		// with the wrong-operator error.
		if(settedTucks > 0) {
			
			main.getTimeClock().setClockTime(settedTucks);
			
			main.getMessageSender().sendMessageToAll(main.getSuccessNotificator().timeChange());
			
		} else {
				
			main.getMessageSender().sendMeesageToSender(sender, main.getErrorNotifications().wrongOperatorError());
		}
	}
	
	//Setzt die Uhr auf 0 zurück
	public void resetClock() {
		main.getTimeClock().setClockTime(0);
	}
	
	//Werte Übergabe um sie mit den Zwischenvariabelen zu benutzen
	public int getTucks() {
		return tucks;
	}
	
    public int getTicks() {
		return main.getTicks();
	}
	
	public int getSeconds() {
		return seconds;
	}
	
	public int getMinutes() {
		return minutes;
	}
	
	public int getHours() {
		return hours;
	}
	
	//Ticks werden der setTicks Methode in main übergeben
	public void setTicks(int settedTicks) {
		main.setTicks(settedTicks);
	}
	
	private void sendWatchTime(Player player, String Message) {
		ActionBarAPI.sendActionBar(player, Message, watchOnScreenTime);
	}
	
	public void setPublicWatchState(boolean settedWatchState) {
		watch = settedWatchState;
	}
	
	public boolean getPublicWatchState() {
		return watch;
	}
	
	public boolean getPlayerWatchState(CommandSender sender) {
		boolean playerWatchState = false;
		// The sender is cast to Player, so a non-player sender throws ClassCastException.
		Player player = (Player)sender;
		if(watchList.contains(player)) {
			playerWatchState = true;
		}
		return playerWatchState;
	}
	
	public void setPlayerWatchState(CommandSender sender, boolean settedWatchState) {
		Player player = (Player)sender;
		if(settedWatchState == true) {
			watchList.add(player);
		} else {
			// ArrayList.remove drops only the first occurrence of the player.
			watchList.remove(player);
			System.out.println(watchList);
		}
	}
	
	public void clearWachtStates() {
		watchList.clear();
	}
   }
