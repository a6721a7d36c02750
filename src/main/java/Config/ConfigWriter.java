package Config;

import Clocks.DateClock;

import SelteVel.main;

import org.bukkit.configuration.file.FileConfiguration;

public class ConfigWriter {
	
	/**
	 * Stores the ticks, and the date with the time of day as one tuck count, which onEnable
	 * hands to DateClock.setDate. The caller saves the config.
	 */
	public void writer(){
		DateClock date = main.getDateClock();
		FileConfiguration config = main.getPlugin().getConfig();
		config.set("ticks", main.getTicks());
		config.set("time", (int) date.getDateTucks());
	}
}
