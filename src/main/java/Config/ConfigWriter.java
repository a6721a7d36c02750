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
		ConfigReader reader = main.getConfigReader();
		DateClock date = main.getDateClock();
		FileConfiguration config = main.getPlugin().getConfig();
		int days = (date.getYears() * reader.getMonthsPerYear() + date.getMonths()) * reader.getDaysPerMonth() + date.getDays();
		config.set("ticks", main.getTicks());
		config.set("time", days * reader.getTucksPerDay() + main.getTimeSetter().getTime());
	}
}
