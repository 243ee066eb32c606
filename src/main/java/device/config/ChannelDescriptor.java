/*
 * Carries a channel number, a name and an optional list of integer values.
 */
package device.config;

import java.util.List;

public class ChannelDescriptor {

	private int number;
	
	private String name;
	
	private List<Integer> values;

	
	/**
	 * This constructor leaves values null, so getValues callers must allow for null.
	 */
	public ChannelDescriptor(int number, String name) {
		this.number = number;
		this.name = name;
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

	public ChannelDescriptor(int number, String name, List<Integer> values) {
		this.number = number;
		this.name = name;
		this.values = values;
	}
	
}
