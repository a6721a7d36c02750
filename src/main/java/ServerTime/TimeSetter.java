package ServerTime;

import SelteVel.main;

import org.bukkit.Bukkit;
import org.bukkit.World;

/**
 * Holds the time in tucks that the plug-in's clock runs on, and sets every world's time to it on
 * each change. It starts from the stored time.
 */
public class TimeSetter {
	
	private int time = main.getConfigReader().getTimeConfig();
	
	public int getTime(){
		return time;
	}
	
	public void changeTime(int tucks){
		setTucks(time + tucks);
	}
	
	public void setTucks(int tucks){
		time = tucks;
		for(World world : Bukkit.getWorlds()){
			world.setTime(time);
		}
	}
	
	public void resetTime(){
		setTucks(0);
	}
}
