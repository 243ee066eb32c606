/*
 * Wraps the string list given to the constructor; the getter returns that same list, not a copy.
 */
package device.config;

import java.util.ArrayList;

public class MacAddressList {

	private ArrayList<String> strings;

	public MacAddressList(ArrayList<String> strings) {
		this.strings = strings;
	}

	public ArrayList<String> getStrings() {
		return strings;
	}
	
}
