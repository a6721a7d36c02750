// Stand-in for the Bukkit server API (org.bukkit.event.Event).
package org.bukkit.event;

public abstract class Event {
	public abstract HandlerList getHandlers();
}
