package Clocks;

import Events.DateChangeEvent;
import Events.DateDayEvent;
import Events.DateMonthEvent;
import Events.DateYearEvent;

import SelteVel.main;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Holds the day, month and year counters; setDate derives all three from one tuck count, and
 * dateCounter advances them when a day ends.
 */
public class DateClock {
	
	long dateDay = 0;
	long dateMonth= 0;
	long dateYear = 0;

	/**
	 * Index of the next decade to reach. It starts at 1, so the first decade title appears when
	 * dateYear reaches 10.
	 */
	long dateAbgleich = 1;
	
	private double dayTucks = 24000.0;
	private final double dayTucksFinal =dayTucks;

	private double counterOne = 1;
	private final double counterOneFinal = counterOne;
	
	private double counterTwo = 2;
	private final double counterTwoFinal = counterTwo;
	
	/*
	 * dateCounter wird aufgerufen, wenn die TimeClock einen vollen Tag erreicht hat, nachdem der dateDay Variable ein Tag addiert wurde
	 * Wenn ein bestimmter Tag eines Monates erreicht ist, wird dann ein Monat addiert
	 */
	void dateCounter() {
		// Fires on every call, before any month or year rollover is checked.
		Bukkit.getPluginManager().callEvent(new DateDayEvent());
		
		// Counters are changed on the instance main returns.
		DateClock dClock = main.getDateClock();
		
		//Monatswechsel
		if(dClock.dateDay == main.getConfigReader().getDaysPerMonth()) {
			// The day counter restarts at 0 once it reaches daysPerMonth, and the month advances.
			dClock.dateDay = 0;
			dClock.dateMonth += 1;
			Bukkit.getPluginManager().callEvent(new DateMonthEvent());
           
		}
        
		//Jahreswechsel
		if(dClock.dateMonth == main.getConfigReader().getMonthsPerYear()) {
			dClock.dateMonth = 0;
			dClock.dateYear += 1;
			Bukkit.getPluginManager().callEvent(new DateYearEvent());
		
        }
		
		//Jahrzehntwechsel
		if(dClock.dateYear / 10 == dClock.dateAbgleich) {
			// Raising the index makes the title fire once per decade. For example, year 20 gives
			// 20 / 10 = 2, which matches index 2, and the index then becomes 3.
			dClock.dateAbgleich += 1;
			dClock.decadeEvent();
		}
    }
	
	private void decadeEvent() {
		for(Player player: Bukkit.getOnlinePlayers()) {
			player.sendTitle("§4§lA New decade", "§2Begane!");
		}
	}
	
	/*
	 * setDate setzt das Datum
	 */
	public void setDate(long settedTucks) {
		DateClock dClock = main.getDateClock();
		// A negative value is ignored completely, with no event and no change.
		if(settedTucks >= 0) {
			long umrechnungseinheit = settedTucks;
			Bukkit.getPluginManager().callEvent(new DateChangeEvent((int)settedTucks));
			// With 1000 tucks per day, 30 days and 12 months this is 360000. Input 725500 then
			// gives year 2, month 0, day 5, with 500 tucks left. A zero config value throws
			// ArithmeticException.
			long tucksPerYear = (main.getConfigReader().getTucksPerDay() * (main.getConfigReader().getDaysPerMonth() * main.getConfigReader().getMonthsPerYear()));
            
			dClock.dateYear = umrechnungseinheit / tucksPerYear;
			umrechnungseinheit -= dClock.dateYear * tucksPerYear;
			
			dClock.dateMonth = umrechnungseinheit / (tucksPerYear / main.getConfigReader().getMonthsPerYear());
			umrechnungseinheit -= dClock.dateMonth * (tucksPerYear / main.getConfigReader().getMonthsPerYear());
			
			dClock.dateDay = umrechnungseinheit / ((tucksPerYear / main.getConfigReader().getMonthsPerYear()) / main.getConfigReader().getDaysPerMonth());
			umrechnungseinheit -= dClock.dateDay * ((tucksPerYear / main.getConfigReader().getMonthsPerYear()) / main.getConfigReader().getDaysPerMonth());
			
			// The leftover tucks within the day become the time of day.
			main.getTimeClock().setClockTime((int)umrechnungseinheit);
			// Must come after setClockTime, which has just updated main's ticks.
			main.setCounterClock(main.getTicks() / main.getConfigReader().getTicksPerTuck());
			
			//nächstes zu erreichendes Jahrzehnt
			dateAbgleich = dClock.dateYear / 10 + 1;
			if(umrechnungseinheit == 0) {
				main.getMessageSender().sendMessageToAll(main.getSuccessNotificator().dateChange());
			}
		} 
	}
	
	public void addDate(long addedDateTucks) {
		// The amount is added to the whole date in tucks. A negative result is dropped by setDate,
		// and then no change is announced.
		long settedDate = main.getDateClock().getDateTucks() + addedDateTucks;
		System.out.println(settedDate);
		main.getDateClock().setDate(settedDate);
		if(settedDate >= 0) {
			main.getMessageSender().sendMessageToAll(main.getSuccessNotificator().dateChange());
		}
	}
	
	public void removeDate(long removedDateTucks) {
		DateClock dClock = main.getDateClock();
		long settedDate = dClock.getDateTucks() - removedDateTucks;
		dClock.setDate(settedDate);
		if(settedDate >= 0) {
			main.getMessageSender().sendMessageToAll(main.getSuccessNotificator().dateChange());
		}
	}
	
	/*
	 * Das Datum mit der Uhrzeit in Tucks, so wie setDate es aufteilt
	 */
	public long getDateTucks() {
		long days = (dateYear * main.getConfigReader().getMonthsPerYear() + dateMonth) * main.getConfigReader().getDaysPerMonth() + dateDay;
		return days * main.getConfigReader().getTucksPerDay() + main.getTimeSetter().getTime();
	}
	
	/*
	 * resetDate setzt das Datum wieder zurück
	 */
	public void resetDate(CommandSender sender) {
		DateClock dClock = main.getDateClock();
		dClock.setDate(0);
		main.getTimeClock().setClockTime(0);
	}
	
	/*
	 * Methode um die Tage rauszulesen
	 */
	public int getDays() {
		return (int)dateDay;
	}
	
	/*
	 * Methode um die Monate rauszulesen
	 */
	public int getMonths() {
		return (int)dateMonth;
	}
	
	/*
	 * Methode um die Jahre raus zulesen
	 */
	public int getYears() {
		return (int)dateYear;
	}
}
