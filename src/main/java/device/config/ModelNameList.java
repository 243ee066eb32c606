/*
 * Wraps the string list given to the constructor; the getter returns that same list, not a copy.
 */
package device.config;

import java.util.ArrayList;

public class ModelNameList {

	private ArrayList<String> strings;

	public ModelNameList(ArrayList<String> strings) {
		this.strings = strings;
	}

	public ArrayList<String> getStrings() {
		return strings;
	}
	
}
