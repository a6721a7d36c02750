/*
 * Builds error chat messages by prefixing texts looked up from the config reader with a plugin tag
 * and an error tag, one key per method of the same name. The reader is taken from main when an
 * instance is created, so main's config reader must already exist.
 */
package notifications;

import Config.ConfigReader;

import SelteVel.main;

public class ErrorNotificator {

	public static String plugTag = "["+"\u00A7"+"1"+"\u00A7l"+"TimeControl"+"\u00A7f"+"] ";
	public static String exeptionTag = "["+"\u00A7"+"4"+"\u00A7o"+"\u00A7l"+"Error"+"\u00A7f"+"] ";
	/**
	 * Combined prefix used by every message except wrongRelationship, which main prints to the
	 * console.
	 */
	String plugError = main.concat(plugTag, exeptionTag);
	ConfigReader reader = main.getConfigReader();
	
	public String wrongNumberError(){
		return this.plugError + reader.getErrorString("wrongNumberError");
	}
	
	public String wrongOperatorError(){
		return this.plugError + reader.getErrorString("wrongOperatorError");
	}
	
	public String wrongDatatype(){
		return this.plugError + reader.getErrorString("wrongDatatype");
	}
	
	public String wrongRelationship(){
		return reader.getErrorString("wrongRelationship");
	}
	
	public String watchesAreFalse(){
		return this.plugError + reader.getErrorString("watchesAreFalse");
	}

	public String noTranslation(){
		return this.plugError + reader.getErrorString("noTranslation");
	}
	
	/**
	 * Appends the number and a suffix, e.g. remainder 3 yields the configured text, then 3, then "
	 * tucks!".
	 */
	public String setTimeRemainder(int remainder){
		return this.plugError + reader.getErrorString("setTimeRemainder") + remainder+"\u00A7f"+"\u00A7o"+" tucks!";
	}
	
	public String noPermissions(){
		return this.plugError + reader.getErrorString("noPermissions");
	}
}
