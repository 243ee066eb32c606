/*
 * Wraps the string list given to the constructor; the getter returns that same list, not a copy.
 */
package device.config;

import java.util.ArrayList;

public class DeviceNameList {

	private ArrayList<String> strings;

	public DeviceNameList(ArrayList<String> strings) {
		this.strings = strings;
	}

	public ArrayList<String> getStrings() {
		return strings;
	}
	
}
