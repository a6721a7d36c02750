/*
 * A Bukkit event that ignores its constructor argument and keeps a single static handler list
 * shared by all instances.
 */
package Events;

import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class TimeChangeEvent extends Event{

	private static HandlerList handlers = new HandlerList();
	
	public TimeChangeEvent(int tucks){
		
	}
	
	public HandlerList getHandlers(){
		return handlers;
	}
	
	public static HandlerList getHandlerList(){
		return handlers;
	}
}
