// Stand-in for the Minecraft server that hosts the plug-in. It does the host's part and no more: it loads
// the plug-in that plugin.yml names in a class loader of its own, registers its commands, hands it the
// commands that players type, runs its scheduled tasks on server ticks and prints what reaches a player.
package standin;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class StandInServer implements Server, PluginManager, BukkitScheduler {
	public final JavaPlugin plugin;
	private final PrintStream out;
	private final Map<String, PluginCommand> commands = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
	private final Set<String> playerPermissions = new TreeSet<>(String.CASE_INSENSITIVE_ORDER);
	private final Set<String> operators = new TreeSet<>(String.CASE_INSENSITIVE_ORDER);
	private final Map<String, StandInPlayer> players = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
	private final List<World> worlds = Collections.singletonList(new StandInWorld());
	private final List<Runnable> tasks = new ArrayList<>();
	private long currentTick;

	public static void main(String[] args) throws Exception {
		StandInServer server = new StandInServer(new File("plugins"), System.out);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null;) {
			try {
				if (!line.trim().isEmpty() && !server.type(line)) {
					return;
				}
			} catch (RuntimeException e) {
				e.printStackTrace();
			}
		}
		server.plugin.onDisable();
	}

	/** Loads the plug-in with its data folder under pluginsFolder and enables it. */
	public StandInServer(File pluginsFolder, PrintStream out) throws Exception {
		this.out = out;
		Bukkit.setServer(this);
		Map<String, Map<String, Map<String, Object>>> description;
		try (InputStream in = getClass().getClassLoader().getResourceAsStream("plugin.yml")) {
			description = new Yaml().load(in);
		}
		for (Map.Entry<String, Map<String, Object>> permission : description.get("permissions").entrySet()) {
			if (Boolean.TRUE.equals(permission.getValue().get("default"))) {
				playerPermissions.add(permission.getKey());
			}
		}
		for (String name : description.get("commands").keySet()) {
			commands.put(name, new PluginCommand(name));
		}
		Object main = description.get("main"), name = description.get("name");
		plugin = (JavaPlugin) new PluginClassLoader().loadClass((String) main).newInstance();
		plugin.init(new File(pluginsFolder, (String) name));
		plugin.onEnable();
	}

	/** Handles one line of the console; returns false once the server stops. */
	public boolean type(String line) {
		String[] words = line.trim().split("\\s+");
		switch (words[0]) {
		case "join":
			players.put(words[1], new StandInPlayer(words[1]));
			break;
		case "op":
			operators.add(words[1]);
			break;
		case "tick":
			for (int count = Integer.parseInt(words[1]); count > 0; count--) {
				currentTick++;
				for (Runnable task : new ArrayList<>(tasks)) {
					task.run();
				}
			}
			break;
		case "gamerule":
			worlds.get(0).setGameRuleValue(words[1], words[2]);
			break;
		case "world":
			World world = worlds.get(0);
			out.println("world: time " + world.getTime() + ", doDaylightCycle " + world.getGameRuleValue("doDaylightCycle"));
			break;
		case "stop":
			plugin.onDisable();
			return false;
		default:
			StandInPlayer player = players.get(words[0]);
			PluginCommand command = words.length > 1 ? commands.get(words[1].substring(1)) : null;
			if (player == null || command == null || !words[1].startsWith("/")) {
				out.println("Unknown player or command: " + line);
			} else {
				// Neither checks the command's permission nor uses the result, where Bukkit checks
				// the permission from plugin.yml first and sends the usage text when the executor
				// returns false.
				command.getExecutor().onCommand(player, command, words[1].substring(1), Arrays.copyOfRange(words, 2, words.length));
			}
		}
		return true;
	}

	@Override
	public BukkitScheduler getScheduler() {
		return this;
	}

	@Override
	public PluginManager getPluginManager() {
		return this;
	}

	@Override
	public Player getPlayer(String name) {
		// Matches the whole name only, where Bukkit's getPlayer also finds an online player whose
		// name starts with it.
		return players.get(name);
	}

	@Override
	public PluginCommand getPluginCommand(String name) {
		return commands.get(name);
	}

	@Override
	public List<World> getWorlds() {
		return worlds;
	}

	@Override
	public Collection<? extends Player> getOnlinePlayers() {
		return players.values();
	}

	@Override
	public int broadcastMessage(String message) {
		// Reaches only players, where Bukkit also prints to the console and skips those without
		// the broadcast permission.
		for (Player player : players.values()) {
			player.sendMessage(message);
		}
		return players.size();
	}

	@Override
	public int scheduleSyncRepeatingTask(Plugin owner, Runnable task, long delay, long period) {
		long[] next = { currentTick + Math.max(delay, 1) };
		tasks.add(() -> {
			if (currentTick >= next[0]) {
				// A negative period repeats each tick, where Bukkit runs such a task once.
				next[0] += Math.max(period, 1);
				task.run();
			}
		});
		return tasks.size();
	}

	@Override
	public void callEvent(Event event) {
		// A handler's exception reaches the caller, where Bukkit logs it and goes on to the other
		// handlers.
		event.getHandlers().call(event);
	}

	/** Registers each @EventHandler method for the event class it takes, through that class's getHandlerList(). */
	@Override
	public void registerEvents(Listener listener, Plugin owner) {
		for (Method method : listener.getClass().getMethods()) {
			if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1) {
				try {
					HandlerList handlers = (HandlerList) method.getParameterTypes()[0].getMethod("getHandlerList").invoke(null);
					handlers.register(event -> {
						try {
							method.invoke(listener, event);
						} catch (ReflectiveOperationException e) {
							throw new IllegalStateException(e);
						}
					});
				} catch (ReflectiveOperationException e) {
					throw new IllegalArgumentException(method + " takes no event with a handler list", e);
				}
			}
		}
	}

	public class StandInPlayer implements Player {
		private final String name;

		StandInPlayer(String name) {
			this.name = name;
		}

		@Override
		public void sendMessage(String message) {
			out.println(name + ": " + message);
		}

		@Override
		public void sendTitle(String title, String subtitle) {
			out.println(name + " [title]: " + title + " / " + subtitle);
		}

		public void showActionBar(String message, int duration) {
			out.println(name + " [action bar, " + duration + " ticks]: " + message);
		}

		@Override
		public String getName() {
			return name;
		}

		@Override
		public boolean isOp() {
			return operators.contains(name);
		}

		/** An operator holds every permission; any other player those that plugin.yml gives by default. */
		@Override
		public boolean hasPermission(String permission) {
			return isOp() || playerPermissions.contains(permission);
		}
	}

	/** A world with a server's default game rules. */
	static class StandInWorld implements World {
		private final Map<String, String> rules = new HashMap<>(Collections.singletonMap("doDaylightCycle", "true"));
		private long time;

		@Override
		public String getGameRuleValue(String rule) {
			return rules.get(rule);
		}

		@Override
		public boolean setGameRuleValue(String rule, String value) {
			// Accepts any rule and value, where Bukkit returns false for an unknown rule or a
			// value it cannot parse.
			rules.put(rule, value);
			return true;
		}

		@Override
		public long getTime() {
			return time;
		}

		@Override
		public void setTime(long time) {
			// Keeps the value as given, where Bukkit keeps getTime within one day of 24000 ticks
			// by moving the full time forward.
			this.time = time;
		}
	}

	/**
	 * Loads the plug-in's own classes anew for each server, as a server does, so that no state of an earlier
	 * start stays; the server's API and the libraries come from the server's class loader.
	 */
	class PluginClassLoader extends ClassLoader {
		PluginClassLoader() {
			super(StandInServer.class.getClassLoader());
		}

		@Override
		protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
			if (name.matches("(java|javax|jdk|sun|org\\.bukkit|org\\.yaml|com\\.connorlinfoot|standin)\\..*")) {
				return super.loadClass(name, resolve);
			}
			synchronized (getClassLoadingLock(name)) {
				Class<?> loaded = findLoadedClass(name);
				if (loaded != null) {
					return loaded;
				}
				try (InputStream in = getParent().getResourceAsStream(name.replace('.', '/') + ".class")) {
					if (in == null) {
						return super.loadClass(name, resolve);
					}
					ByteArrayOutputStream bytes = new ByteArrayOutputStream();
					byte[] buffer = new byte[8192];
					for (int read; (read = in.read(buffer)) > 0;) {
						bytes.write(buffer, 0, read);
					}
					return defineClass(name, bytes.toByteArray(), 0, bytes.size());
				} catch (IOException e) {
					throw new ClassNotFoundException(name, e);
				}
			}
		}
	}
}
