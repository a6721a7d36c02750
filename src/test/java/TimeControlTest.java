/*
 * Runs the TimeControl plug-in inside a StandInServer and checks what players see after typed
 * commands and server ticks, going only by the text the server prints. Each test calls start,
 * which may first write config.yml, then builds a server and makes Steve a joined operator; run
 * types console or player lines and returns just the output they caused. SMALL_UNITS shrinks the
 * calendar so a few dozen ticks pass days, months and years. Tests that call start twice check
 * what survives a stop through the data folder's files alone.
 */
import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import Events.DateDayEvent;
import Events.DateMonthEvent;
import Events.DateYearEvent;
import Events.TimeHourEvent;
import Events.TimeMinuteEvent;
import Events.TimeSecondEvent;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.StandInServer;

/** Starts the plug-in in the stand-in server, types as players and reads what they receive. */
class TimeControlTest {
	/** A day of 8 tucks (2 hours of 2 minutes of 2 seconds), 2 days a month, 2 months a year. */
	static final String[] SMALL_UNITS = { "ticksPerTuck: 2", "tucksPerSecond: 1", "secondsPerMinute: 2",
			"minutesPerHour: 2", "hoursPerDay: 2", "tucksPerDay: 8", "daysPerMonth: 2", "monthsPerYear: 2" };

	/**
	 * JUnit gives each test a new empty folder, so files written by one test never reach another.
	 */
	@TempDir
	Path plugins;
	/**
	 * Everything the server prints lands here, each player message prefixed with the player's
	 * name.
	 */
	final ByteArrayOutputStream output = new ByteArrayOutputStream();
	StandInServer server;

	/**
	 * Must match the name StandInServer takes from plugin.yml for the plug-in's data folder.
	 */
	Path dataFolder() {
		return plugins.resolve("TimeControl");
	}

	/** Starts the server, with config.yml written first when lines are given, and makes Steve an operator. */
	void start(String... config) throws Exception {
		if (config.length > 0) {
			Files.createDirectories(dataFolder());
			// Written before the server exists, so the plug-in's first getConfig reads these
			// lines, with the bundled config.yml supplying every key they leave out.
			Files.write(dataFolder().resolve("config.yml"), Arrays.asList(config));
		}
		// Each start builds a server that loads the plug-in's classes anew, so a second start in
		// one test keeps only what was saved to files.
		server = new StandInServer(plugins.toFile(), new PrintStream(output, true, "UTF-8"));
		run("join Steve", "op Steve");
	}

	String run(String... lines) {
		output.reset();
		for (String line : lines) {
			server.type(line);
		}
		return output.toString(UTF_8);
	}

	@Test
	void stopSavesDateAndTimeForTheNextStart() throws Exception {
		start();
		// date set 50000 is two days of 24000 tucks plus 2000; time set 1250 keeps the two days,
		// so stop leaves 48000 + 1250 = 49250.
		run("Steve /date set 50000", "Steve /time set 1250", "stop");
		assertTrue(Files.exists(dataFolder().resolve("strings.yml")));
		assertTrue(Files.readString(dataFolder().resolve("config.yml")).contains("time: 49250"));
		start();
		String shown = run("Steve /getdate", "Steve /gettime");
		assertTrue(shown.contains("Date / 02.00 0") && shown.contains("Time / 01:12:10"), shown);
	}

	@Test
	void commandWordsAndTextsComeFromStringsYml() throws Exception {
		start();
		run("stop");
		Path strings = dataFolder().resolve("strings.yml");
		// Renames the reset word and one success text on disk between two starts, so the second
		// start can only learn them from strings.yml.
		Files.writeString(strings, Files.readString(strings).replace("TransReset: reset", "TransReset: restart")
				.replace("The time was changed!", "Time changed."));
		start();
		// With the word renamed, /time reset is no longer understood and the world keeps time 100.
		assertTrue(run("Steve /time set 100", "Steve /time reset", "world").contains("time 100"));
		String shown = run("Steve /time restart", "world");
		assertTrue(shown.contains("Time changed.") && shown.contains("time 0"), shown);
	}

	/**
	 * Public and static so it can be built through its no-argument constructor without a test
	 * instance; each handler broadcasts the event's name, which every player then prints as
	 * "Steve: second" and so on.
	 */
	public static class EventRecorder implements Listener {
		@EventHandler
		public void second(TimeSecondEvent event) {
			Bukkit.broadcastMessage("second");
		}

		@EventHandler
		public void minute(TimeMinuteEvent event) {
			Bukkit.broadcastMessage("minute");
		}

		@EventHandler
		public void hour(TimeHourEvent event) {
			Bukkit.broadcastMessage("hour");
		}

		@EventHandler
		public void day(DateDayEvent event) {
			Bukkit.broadcastMessage("day");
		}

		@EventHandler
		public void month(DateMonthEvent event) {
			Bukkit.broadcastMessage("month");
		}

		@EventHandler
		public void year(DateYearEvent event) {
			Bukkit.broadcastMessage("year");
		}
	}

	/** The clock runs, the world follows, and the day turns the month and the year at the configured counts. */
	@Test
	void runningClockMovesTheWorldAndFiresEvents() throws Exception {
		start(SMALL_UNITS);
		// Loaded through the plug-in's class loader so the Events types in its handler signatures
		// are the plug-in's copies, whose static handler lists are the ones the plug-in's events
		// go through.
		Object recorder = server.plugin.getClass().getClassLoader().loadClass(EventRecorder.class.getName())
				.getConstructor().newInstance();
		Bukkit.getPluginManager().registerEvents((Listener) recorder, server.plugin);
		// Ten ticks at two ticks a tuck bring the world to time 5.
		String shown = run("tick 10", "world", "Steve /gettime");
		assertTrue(shown.contains("time 5") && shown.contains("Time / 01:00:00"), shown);
		// Eight more make 18 ticks, 9 tucks: past one 8-tuck day, so day 01 and a day event.
		shown = run("tick 8", "Steve /getdate");
		assertTrue(shown.contains("Steve: day") && shown.contains("Date / 01.00 0"), shown);
		// 48 more make 66 ticks, 33 tucks: four whole days, which at 2 days a month and 2 months a
		// year turn into year 1, day 00.
		shown = run("tick 48", "Steve /getdate");
		for (String event : new String[] { "second", "minute", "hour", "day", "month", "year" }) {
			assertTrue(shown.contains("Steve: " + event), event);
		}
		assertTrue(shown.contains("Date / 00.00 1"), shown);
	}

	@Test
	void timeChangeIsAnnouncedAfterResetAndMidnightButMidnightIsSilent() throws Exception {
		start(SMALL_UNITS);
		assertTrue(run("Steve /time reset", "Steve /time set 2").contains("The time was changed!"));
		run("Steve /time reset");
		// 16 ticks are 8 tucks, one small day, so the clock reaches midnight of day 01 without the
		// change message.
		String midnight = run("tick 16", "Steve /getdate");
		assertTrue(midnight.contains("Date / 01.00 0") && !midnight.contains("The time was changed!"), midnight);
		assertTrue(run("Steve /time set 2").contains("The time was changed!"));
	}

	@Test
	void daylightCycleIsTurnedOffAndOperatorsAreTold() throws Exception {
		start();
		// Alex joins without operator rights, so the warning can be shown to reach operators only.
		run("join Alex", "tick 1");
		String shown = run("gamerule doDaylightCycle true", "tick 1", "world");
		assertTrue(shown.contains("Steve: ") && shown.contains("Invailed Gamrule!"), shown);
		assertTrue(shown.contains("doDaylightCycle false") && !shown.contains("Alex: "), shown);
	}

	@Test
	void helpTexts() throws Exception {
		start();
		assertTrue(run("Steve /time").contains("/time set|add|remove"));
		assertTrue(run("Steve /time help").contains("/time set|add|remove"));
		assertTrue(run("Steve /time conversion").contains("Conversion"));
		assertTrue(run("Steve /date").contains("/date set|add|remove"));
		assertTrue(run("Steve /TimeControl").contains("/gettime"));
		assertTrue(run("Steve /time set 1 2").contains("Too many arguments! \u00A7fSee \u00A76/time help"));
		assertTrue(run("Steve /date set 1 2").contains("Too many arguments! \u00A7fSee \u00A76/date help"));
	}

	@Test
	void timeSetAddRemoveAndReset() throws Exception {
		start();
		assertTrue(run("Steve /time set 1000", "world").contains("time 1000"));
		assertTrue(run("Steve /time add 500", "world").contains("time 1500"));
		// 1500 + 23000 = 24500 exceeds the 24000 tucks of a default day, so the time stays 1500
		// and the reason is printed.
		assertTrue(run("Steve /time add 23000", "world").contains("between 0 and one day's tucks"));
		assertTrue(run("Steve /time remove 200", "world").contains("time 1300"));
		// 1300 - 1300 = 0 is refused here, though reset does reach 0.
		assertTrue(run("Steve /time remove 1300", "world").contains("must stay above 0"));
		assertTrue(run("Steve /time reset", "world").contains("time 0"));
	}

	/** With 24000 tucks a day, 24 hours, 50 minutes and 20 seconds, 1250 tucks are 01:12:10 exactly. */
	@Test
	void timeGetAndGettimeShowTheTime() throws Exception {
		start();
		String shown = run("Steve /time set 1250", "Steve /time get", "Steve /gettime");
		assertFalse(shown.contains("left over"), shown);
		// Three pieces mean the text occurs exactly twice, once per command, as the output goes on
		// after the second.
		assertTrue(shown.split("Time / 01:12:10").length == 3, shown);
	}

	@Test
	void timeQuery() throws Exception {
		start();
		run("Steve /time set 30");
		assertTrue(run("Steve /time query tucks").contains("Tucks: 30"));
		// 30 tucks show as 600 ticks: 20 ticks a tuck under the bundled config.
		assertTrue(run("Steve /time query ticks").contains("Ticks: 600"));
		assertTrue(run("Steve /time query days").contains("Unknown value!"));
	}

	@Test
	void clockPausesAndResumes() throws Exception {
		start();
		assertTrue(run("Steve /time clock false", "tick 100", "world").contains("time 0"));
		// Once resumed, 40 ticks at 20 a tuck give time 2.
		assertTrue(run("Steve /time clock true", "tick 40", "world").contains("time 2"));
		assertTrue(run("Steve /time clock maybe").contains("Unknown value!"));
	}

	@Test
	void watchesShowTheTimeOnTheActionBar() throws Exception {
		start();
		assertTrue(run("Steve /watch").contains("Your watch is on!"));
		assertTrue(run("tick 20").contains("Steve [action bar, 40 ticks]: 00:00:00"));
		assertTrue(run("Steve /time watch false", "tick 20").contains("Watches are turned off!"));
		assertFalse(run("tick 20").contains("action bar"));
		assertTrue(run("Steve /watch").contains("Watches are turned off on this server!"));
		assertTrue(run("Steve /time watch true", "Steve /watch", "tick 20").contains("action bar"));
		assertTrue(run("Steve /watch", "tick 20").contains("Your watch is off!"));
		assertFalse(run("tick 20").contains("action bar"));
	}

	@Test
	void dateSetAddRemoveAndReset() throws Exception {
		start();
		// 36000 tucks are one day of 24000 plus 12000, so day 01.
		assertTrue(run("Steve /date set 36000", "Steve /getdate", "world").contains("Date / 01.00 0"));
		assertTrue(run("Steve /date reset", "Steve /getdate").contains("Date / 00.00 0"));
		run("Steve /date set 36000");
		String shown = run("Steve /date add 24000", "Steve /getdate", "Steve /gettime");
		// 36000 + 24000 = 60000: two days plus 12000 tucks, half a day, so 12:00:00.
		assertTrue(shown.contains("Date / 02.00 0") && shown.contains("Time / 12:00:00"), shown);
		shown = run("Steve /date remove 54000", "Steve /getdate", "Steve /gettime");
		// 60000 - 54000 = 6000, a quarter day, so 06:00:00 on day 00.
		assertTrue(shown.contains("Date / 00.00 0") && shown.contains("Time / 06:00:00"), shown);
		// 6000 - 7000 would fall below zero, and adding -7000 is the same change, so neither is
		// announced.
		assertFalse(run("Steve /date remove 7000", "Steve /date add -7000").contains("date was changed"));
	}

	@Test
	void dateGetAndGetdateShowTheDate() throws Exception {
		start();
		// 750000 tucks are 31 days and 6000 tucks, shown as day 01 of month 01 in year 0, once per
		// command.
		assertTrue(run("Steve /date set 750000", "Steve /date get", "Steve /getdate").split("Date / 01.01 0").length == 3);
	}

	@Test
	void playersWithoutOperatorUseOnlyThePlayerCommands() throws Exception {
		start();
		run("join Alex");
		assertTrue(run("Alex /time set 5", "Alex /date", "world").contains("You have no permission for this!"));
		assertTrue(run("world").contains("time 0"));
		String shown = run("Alex /gettime", "Alex /getdate", "Alex /watch", "Alex /TimeControl");
		// The player commands answer a plain player with titles, which StandInPlayer prints as
		// "[title]".
		assertTrue(shown.contains("Alex [title]: \u00A76Time") && shown.contains("Alex [title]: \u00A76Date"), shown);
		assertTrue(shown.contains("Your watch is on!") && shown.contains("Alex: \u00A76TimeControl"), shown);
	}
}
