/*
 * Supplies help texts from the config reader and formats the current time and date from main's
 * clocks as zero-padded strings. The translation fields are looked up during construction, so the
 * reader must be loaded before an instance is made.
 */
package notifications;

import Config.ConfigReader;

import SelteVel.main;

public class HelpMessager {

	ConfigReader reader = main.getConfigReader();
	/**
	 * Read once at construction; later changes to the configured translations are not seen by this
	 * instance.
	 */
	final String TransDate = reader.getTranslation("TransDate");
	final String TransTime = reader.getTranslation("TransTime");
	final String TransHelp = reader.getTranslation("TransHelp");
	final String TransReset = reader.getTranslation("TransReset");
	final String TransConversion = reader.getTranslation("TransConversion");
	final String TransGet = reader.getTranslation("TransGet");
	final String TransSet = reader.getTranslation("TransSet");
	final String TransQuery = reader.getTranslation("TransQuery");
	final String TransAdd = reader.getTranslation("TransAdd");
	final String TransDiscount = reader.getTranslation("TransDiscount");
	final String TransClock = reader.getTranslation("TransClock");
	final String TransWatch = reader.getTranslation("TransWatch");
	final String TransGetTime = reader.getTranslation("TransGetTime");
	final String TransGetDate = reader.getTranslation("TransGetDate");
	
	/**
	 * Prefix put in front of single-digit numbers by subStringNull.
	 */
	private String subString = "0";
	
	public String timeHelp(){
		return reader.getHelpString("timeHelp");
	}
	
	
	
	public String timeCmdHelp(){
		return main.plugTag+reader.getHelpString("timeCmdHelp");
	}
	
	public String timeConversionHelp(){
		return reader.getHelpString("timeConversionHelp");
	}
	
	
	/**
	 * Builds HH:MM:SS from the time clock, e.g. hours 7, minutes 5, seconds 30 becomes 07:05:30.
	 */
	public String getTime(){
		
		return subStringNull(main.getTimeClock().getHours(), subString) + ":" + subStringNull(main.getTimeClock().getMinutes(), subString) + ":"
				+ subStringNull(main.getTimeClock().getSeconds(), subString);
	}
	
	public String dateHelp(){
		return reader.getHelpString("dateHelp");
	}
	
	public String dateCmdHelp(){
		return main.plugTag+reader.getHelpString("dateCmdHelp");
	}

	/**
	 * Builds day.month year with day and month padded and the year left as is, e.g. 3, 11, 250
	 * becomes 03.11 250.
	 */
	public String getDate(){
		return subStringNull(main.getDateClock().getDays(), subString) + "." + subStringNull(main.getDateClock().getMonths(), subString) + " "
				+ main.getDateClock().getYears();
	}
	
	public String theTimeClockHelp(){
		return reader.getHelpString("TheTimeClockHelp");
	}
	
	
	/**
	 * Pads only numbers below 10, e.g. 9 becomes 09 while 10 stays 10.
	 */
	private String subStringNull(int number, String subString){
		String stringNumber = String.valueOf(number);
		String subNumber = main.concat(subString, stringNumber);
		
		if(number<10){
			return subNumber;
		}
		else{
			return stringNumber;
		}
		
	}
}
