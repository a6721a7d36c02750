package notifications;

import Config.ConfigReader;

import SelteVel.main;

public class ErrorNotificator {

	public static String plugTag = "["+"\u00A7"+"1"+"\u00A7l"+"TimeControl"+"\u00A7f"+"] ";
	public static String exeptionTag = "["+"\u00A7"+"4"+"\u00A7o"+"\u00A7l"+"Error"+"\u00A7f"+"] ";
	String plugError = main.concat(plugTag, exeptionTag);
	/**
	 * Captured when the object is built, so a ConfigReader must already exist.
	 */
	ConfigReader reader = main.getConfigReader();
	
	public String wrongNumberError(){
		 String errorString = this.plugError + reader.getErrorString("wrongNumberError");
		return errorString;
	}
	
	public String wrongOperatorError(){
		 String errorString = this.plugError + reader.getErrorString("wrongOperatorError");
		return errorString;
	}
	
	public String wrongDatatype(){
		 String errorString = this.plugError + reader.getErrorString("wrongDatatype");
		return errorString;
	}
	
	/**
	 * Has no prefix because it is printed to the server console.
	 */
	public String wrongRelationship(){
		 String errorString = reader.getErrorString("wrongRelationship") ;
		return errorString;
	}
	
	public String watchesAreFalse(){
		String errorString = this.plugError + reader.getErrorString("watchesAreFalse");
		return errorString;
	}

	public String noTranslation(){
		String errorString = this.plugError + reader.getErrorString("noTranslation");
		return errorString;
	}
	
	public String setTimeRemainder(int remainder){
		// The trailing codes reset the colour and then switch to italic for the "tucks!" suffix.
		String errorString = this.plugError + reader.getErrorString("setTimeRemainder") + remainder+"\u00A7f"+"\u00A7o"+" tucks!";
		return errorString;
	}
	
	public String noPermissions(){
		String errorString = this.plugError + reader.getErrorString("noPermissions");
		return errorString;
	}
}
