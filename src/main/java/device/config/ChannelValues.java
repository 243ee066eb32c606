/*
 * Carries a channel number, a name and a list of integer values, all fixed at construction with no
 * setters.
 */
package device.config;

import java.util.List;

public class ChannelValues {

	private int number;
	
	private String name;
	
	private List<Integer> values;

	public ChannelValues(int number, String name, List<Integer> values) {
		this.number = number;
		this.name = name;
		this.values = values;
	}

	public int getNumber() {
		return number;
	}

	public List<Integer> getValues() {
		return values;
	}

	public String getName() {
		return name;
	}
	
}
