/*
 * Builds success chat messages by prefixing texts from the config reader with main's plugin tag,
 * each method reading the key of its own name. The reader is captured from main at construction,
 * so main must have created it first.
 */
package notifications;

import Config.ConfigReader;

import SelteVel.main;

public class SuccessNotificator {
	
	ConfigReader reader = main.getConfigReader();


	public String timeChange(){
		return main.plugTag + reader.getSuccessString("timeChange");
	}
	
	public String dateChange(){
		return main.plugTag + reader.getSuccessString("dateChange");
	}
	
	public String clockFalse(){
		return main.plugTag + reader.getSuccessString("clockFalse");
	}
	
	public String clockTrue(){
		return main.plugTag + reader.getSuccessString("clockTrue");
	}
	
	public String watchTrue(){
		return main.plugTag + reader.getSuccessString("watchTrue");
	}
	
	public String watchFalse(){
		return main.plugTag + reader.getSuccessString("watchFalse");
	}
	
	public String watchesTrue(){
		return main.plugTag + reader.getSuccessString("watchesTrue");
	}

	public String watchesFalse(){
		return main.plugTag + reader.getSuccessString("watchesFalse");
	}
	

	
}
