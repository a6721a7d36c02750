/*
 * Loads the clock settings from the plug-in's config into int fields and the message texts from
 * strings.yml, then hands both out through getters. The int fields are copies, so a later config
 * change is seen only after readDatas runs again. ConfigWriter sets the same config's "time" key
 * that readDatas reads, and TimeSetter starts its clock from getTimeConfig. Every text getter
 * funnels into getString with its own section name.
 */
package Config;

import SelteVel.main;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * Holds the settings of config.yml and the texts of strings.yml. Until readDatas and readStrings
 * have run, the settings are 0 and the texts null.
 */
public class ConfigReader {
	
	private int ticks;
	private int countTucks;
	private int ticksPerTuck;
	private int tucksPerSecond;
	private int secondsPerMinute;
	private int minutesPerHour;
	private int hoursPerDay;
	private int tucksPerDay;
	private int daysPerMonth;
	private int monthsPerYear;
	private int watchOnScreenTime;
	/**
	 * Tuck count of the date plus the time of day, as ConfigWriter.writer stores it under "time".
	 */
	private int time;
	
	private FileConfiguration strings;
	
	/**
	 * Each getInt gives 0 for a key that no default supplies and that is absent or holds no
	 * number.
	 */
	public void readDatas(){
		FileConfiguration config = main.getPlugin().getConfig();
		ticks = config.getInt("ticks");
		countTucks = config.getInt("countTucks");
		ticksPerTuck = config.getInt("ticksPerTuck");
		tucksPerSecond = config.getInt("tucksPerSecond");
		secondsPerMinute = config.getInt("secondsPerMinute");
		minutesPerHour = config.getInt("minutesPerHour");
		hoursPerDay = config.getInt("hoursPerDay");
		tucksPerDay = config.getInt("tucksPerDay");
		daysPerMonth = config.getInt("daysPerMonth");
		monthsPerYear = config.getInt("monthsPerYear");
		watchOnScreenTime = config.getInt("watchOnScreenTime");
		time = config.getInt("time");
	}
	
	/**
	 * Copies the bundled strings.yml into the data folder when it is absent there, so that a
	 * server owner can translate it, and reads it.
	 */
	public void readStrings() throws IOException{
		File file = new File(main.getPlugin().getMainDataFolder(), "strings.yml");
		if(!file.exists()){
			main.getPlugin().saveResource("strings.yml", false);
		}
		// Loads the copy in the data folder, so a server owner's edits to it apply on the next
		// readStrings.
		strings = YamlConfiguration.loadConfiguration(file);
	}
	
	/**
	 * Texts nest one level deep: getString("errors", "x") reads path errors.x, which Bukkit
	 * resolves as key x inside the errors section; a missing key gives null.
	 */
	private String getString(String section, String key){
		if(strings == null){
			return null;
		}
		return strings.getString(section + "." + key);
	}
	
	public String getTranslation(String key){
		return getString("translations", key);
	}
	
	public String getErrorString(String key){
		return getString("errors", key);
	}
	
	public String getHelpString(String key){
		return getString("help", key);
	}
	
	public String getSuccessString(String key){
		return getString("success", key);
	}
	
	public int getTicksConfig(){
		return ticks;
	}
	
	public int getCountTucksConfig(){
		return countTucks;
	}
	
	public int getTicksPerTuck(){
		return ticksPerTuck;
	}
	
	public int getTucksPerSekond(){
		return tucksPerSecond;
	}
	
	public int getSecondsPerMinute(){
		return secondsPerMinute;
	}
	
	public int getMinutesPerHour(){
		return minutesPerHour;
	}
	
	public int getHoursPerDay(){
		return hoursPerDay;
	}
	
	public int getTucksPerDay(){
		return tucksPerDay;
	}
	
	public int getDaysPerMonth(){
		return daysPerMonth;
	}
	
	public int getMonthsPerYear(){
		return monthsPerYear;
	}
	
	public int getWatchOnScreenTime(){
		return watchOnScreenTime;
	}
	
	public int getTimeConfig(){
		return time;
	}
}
