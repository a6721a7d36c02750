/*
 * Carries no data; both methods return one static HandlerList holding all this event's listeners.
 */
package Events;

import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class DateYearEvent extends Event {

	private static HandlerList handlers = new HandlerList();
	
	public HandlerList getHandlers() {
		return handlers;
	}
	
	public static HandlerList getHandlerList() {
		return handlers;
	}
}
