// Stand-in for the Bukkit server API (org.bukkit.World): its time and game rules.
package org.bukkit;

public interface World {
	String getGameRuleValue(String rule);

	boolean setGameRuleValue(String rule, String value);

	long getTime();

	void setTime(long time);
}
