/*
 * Plugin entry point that builds shared helper objects, loads config-driven counters and drives a
 * custom clock from a repeating one-tick server task. onEnable needs its order: the config reader
 * is created, its data and strings are read, the counters are copied into static fields, and only
 * then are the helpers rebuilt, since several read from the config reader while being constructed.
 * Every helper sits in a static field behind a static getter, so other classes share one instance
 * of each. On each tick the task advances ticks, and when ticks divided by ticksPerTuck reaches
 * counterClock the time setter and time clock step forward once. onDisable stops that counting and
 * hands state to the config writer before saving.
 */
package SelteVel;

import Clocks.DateClock;
import Clocks.TimeClock;

import Commands.EnglishCmd;

import Config.ConfigReader;
import Config.ConfigWriter;

import ServerTime.TimeSetter;

import java.io.File;
import java.io.IOException;
import java.util.List;

import notifications.ErrorNotificator;
import notifications.HelpMessager;
import notifications.MessageSender;
import notifications.SuccessNotificator;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

public class main extends JavaPlugin{
	/**
	 * Set in onEnable so static code can reach the plugin through getPlugin; null before that.
	 */
	private static main plugin;

	static ConfigReader configReader;
	static MessageSender messageSender;
	static HelpMessager helpMessager;
	static ErrorNotificator errorNotificator;
	static SuccessNotificator successNotificator;
	static TimeSetter timeSetter;
	static TimeClock timeClock;
	static DateClock dateClock;
	static ConfigWriter configWriter;
	
	
	/**
	 * Incremented once per running tick; seeded from config in createVariables and replaceable
	 * through setTicks.
	 */
	private static int ticks;
	private int ticksPerTuck;
	/**
	 * Next multiple of ticksPerTuck at which a tuck fires; with ticks starting at 0 and
	 * ticksPerTuck 20, the first tuck fires at tick 20, after which this becomes 2.
	 */
	private static int counterClock = 1;
	/**
	 * When false the repeating task does nothing; toggled by clockState(boolean) and cleared in
	 * onDisable.
	 */
	static boolean clockState = true;
	private int tucksPerDay;
	static int countTucks;

	
	
	
	static String doDaylightCycle;				
	
	
	
	public static String plugTag = "[\u00A71\u00A7lTimeControl\u00A7f] ";
	public static String exeptionTag = "[\u00A74\u00A7o\u00A7lError\u00A7f] ";
 
	
	
	
	@Override
	public void onEnable() {
		super.onEnable();
		plugin = this;
		this.loadConfig();
		
		
		// The high stage creates the config reader and falls through to build every other helper
		// as well.
		createObjects("high");
		
		
		// Data must be loaded before createVariables copies the counters out of the reader; a
		// failure reading strings is only printed and startup continues.
		configReader.readDatas();
		try {
			configReader.readStrings();
		} catch (IOException e) {
			e.printStackTrace();
		}
		this.createVariables();
		
		
		// Rebuilds the helpers after the config has been read, so values they take from the reader
		// at construction, such as HelpMessager's translations, come from the loaded strings.
		createObjects("low");
		
		// With a positive stored time, both clocks are set from it and the time clock's ticks are
		// forced to time times ticksPerTuck, e.g. 5 tucks at 20 ticks per tuck gives 100, logging
		// a relationship error when they disagreed.
		if(timeSetter.getTime() > 0){
			main.getDateClock().setDate(timeSetter.getTime());
			main.getTimeClock().setClockTime(timeSetter.getTime());
			if(main.getTimeClock().getTicks() != timeSetter.getTime() * ticksPerTuck ){
				main.getTimeClock().setTicks(timeSetter.getTime() * ticksPerTuck);
				System.out.println(main.getErrorNotifications().wrongRelationship());
			}
		}
		
		
		
			
		registerCommands();
		
		
		BukkitScheduler scheduler = Bukkit.getServer().getScheduler();
		// Runs on the main server thread with no delay and a period of one tick.
		scheduler.scheduleSyncRepeatingTask(this, new Runnable() {

			@Override
			public void run() {
				if(clockState == true){
					ticks = ticks + 1;
							
					// Integer division makes this true from ticks = counterClock * ticksPerTuck
					// onward, and raising counterClock afterwards makes each tuck fire only once.
					if (ticks / ticksPerTuck == counterClock){
						getTimeSetter().changeTime(countTucks);
						getTimeClock().clock();
						counterClock = counterClock +1;
															
					}
					// Reapplied on every running tick, so the vanilla day cycle is switched off
					// again whenever the game rule is turned back on.
					disableDaylightCycle();
				}
			}
			
		}, 0L, 1L);
		
	}
	
	public void onDisable(){
		clockState = false;
		configWriter.writer();
		saveConfig();
	}
	
	
	/**
	 * Only "high" creates a new ConfigReader; both stages replace every other helper, and any
	 * other argument creates nothing.
	 */
	public void createObjects(String importance){
		switch(importance){
		case "high":
			configReader = new ConfigReader();
			// falls through: both stages create the remaining objects
		case "low":
			messageSender = new MessageSender();
			helpMessager = new HelpMessager();
			errorNotificator = new ErrorNotificator();
			successNotificator = new SuccessNotificator();
			timeSetter = new TimeSetter();
			timeClock = new TimeClock();
			dateClock = new DateClock();
			configWriter = new ConfigWriter();
		}
	}
	
	
	
	
	
	
	/**
	 * Must run after configReader.readDatas, since it copies values the reader has loaded.
	 */
	private void createVariables(){
		ticks = getConfigReader().getTicksConfig();
		ticksPerTuck = getConfigReader().getTicksPerTuck();
		tucksPerDay = getConfigReader().getTucksPerDay();
		countTucks = getConfigReader().getCountTucksConfig();
	}
	
	
	
	/**
	 * Each command gets its own EnglishCmd instance; getCommand returns null for a command not
	 * declared in the plugin description.
	 */
	public void registerCommands(){
		
		getCommand("TimeControl").setExecutor(new EnglishCmd());
		
		getCommand("time").setExecutor(new EnglishCmd());		
		
		getCommand("gettime").setExecutor(new EnglishCmd());
		
		getCommand("watch").setExecutor(new EnglishCmd());
		
		getCommand("date").setExecutor(new EnglishCmd());
		
		getCommand("getdate").setExecutor(new EnglishCmd());
	}
	
	
	
	
	
	
	
	
	public void loadConfig() {
		// Merges the default config values into the live config and writes them to disk, so the
		// file holds the defaults on first start.
		getConfig().options().copyDefaults(true);
		this.saveConfig();
	}
	
	public File getMainDataFolder(){
		return this.getDataFolder();
	}
	
	
	
	public static String concat(String first, String second){
		return first + second;
	}
	
	
	
	public static TimeClock getTimeClock(){
		return timeClock;
	}
	
	public static TimeSetter getTimeSetter(){
		return timeSetter;
	}
	
	public static DateClock getDateClock(){
		return dateClock;
	}
	
	public static ConfigReader getConfigReader(){
		return configReader;
	}
	
	public static ConfigWriter getConfigWriter(){
		return configWriter;
	}
	

	public static ErrorNotificator getErrorNotifications(){
		return errorNotificator;
	}
	
	public static SuccessNotificator getSuccessNotificator(){
		return successNotificator;
	}
	
	public static MessageSender getMessageSender(){
		return messageSender;
	}
	
	public static HelpMessager getHelpMessager(){
		return helpMessager;
	}
	
	public static int getTicks(){
		return ticks;
	}
	
	public static void setTicks(int settedTicks){
		ticks = settedTicks;
	}
	
	/**
	 * A tuck fires only when ticks / ticksPerTuck equals this value.
	 */
	public static void setCounterClock(int settedCounterClock){
		counterClock = settedCounterClock;
	}
	
	public static main getPlugin(){
		return plugin;
	}
	
	/**
	 * For each world whose doDaylightCycle rule is true, sets it to false and warns every online
	 * operator; worlds already false produce no message.
	 */
	public static void disableDaylightCycle() {
		List<World> worlds = Bukkit.getWorlds();	
		for (World world : worlds){
			doDaylightCycle = world.getGameRuleValue("doDaylightCycle");
			if(Boolean.valueOf(doDaylightCycle)){
				world.setGameRuleValue("doDaylightCycle", "false");
				
				for(Player p : Bukkit.getOnlinePlayers()){
					if(p.isOp()){
						p.sendMessage(main.plugTag + main.exeptionTag + "\u00A7oInvailed Gamrule!");
					}
				}
				
			}
		}
	}
	
	/**
	 * Returns the permission result and, when it is false, also sends the player the no-permission
	 * error, so callers need not notify them.
	 */
	public static boolean hasPerm(Player player, String Permssion){
		boolean permStatus = false;
		if(player.hasPermission(Permssion)){
			permStatus = true;
		}
		else{
			permStatus = false;
			messageSender.sendMeesageToSender(player, getErrorNotifications().noPermissions());
		}
		return permStatus;
	}
	
	public static void clockState(boolean settedClockState){
		clockState = settedClockState;
	}
}
