// Stand-in for the Bukkit server API (org.bukkit.event.HandlerList): the handlers of one event class.
package org.bukkit.event;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public class HandlerList {
	private final List<Consumer<Event>> handlers = new ArrayList<>();

	public void register(Consumer<Event> handler) {
		handlers.add(handler);
	}

	public void call(Event event) {
		for (Consumer<Event> handler : handlers) {
			handler.accept(event);
		}
	}
}
