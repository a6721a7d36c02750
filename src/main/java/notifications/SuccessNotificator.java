package notifications;

import Config.ConfigReader;

import SelteVel.main;

public class SuccessNotificator {
	
	/**
	 * Captured when the object is built, so the plugin's ConfigReader must already exist. Every
	 * message below starts with main.plugTag.
	 */
	ConfigReader reader = main.getConfigReader();


	public String timeChange(){
		String timeChange = main.plugTag + reader.getSuccessString("timeChange");
		return timeChange;
	}
	
	public String dateChange(){
		String dateChange = main.plugTag + reader.getSuccessString("dateChange");
		return dateChange;
	}
	
	public String clockFalse(){
		String clockStateChange = main.plugTag + reader.getSuccessString("clockFalse");
		return clockStateChange;
	}
	
	public String clockTrue(){
		String clockStateChange = main.plugTag + reader.getSuccessString("clockTrue");
		return clockStateChange;
	}
	
	public String watchTrue(){
		String watchTrue = main.plugTag + reader.getSuccessString("watchTrue");
		return watchTrue;
	}
	
	public String watchFalse(){
		String watchFalse = main.plugTag + reader.getSuccessString("watchFalse");
		return watchFalse;
	}
	
	public String watchesTrue(){
		String watchesTrue = main.plugTag + reader.getSuccessString("watchesTrue");
		return watchesTrue;
	}

	public String watchesFalse(){
		String watchesFalse = main.plugTag + reader.getSuccessString("watchesFalse");
		return watchesFalse;
	}
	

	
}
