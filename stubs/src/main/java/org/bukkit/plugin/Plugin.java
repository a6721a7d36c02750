// Stand-in for the Bukkit server API (org.bukkit.plugin.Plugin).
package org.bukkit.plugin;

public interface Plugin {
	void onEnable();

	void onDisable();
}
