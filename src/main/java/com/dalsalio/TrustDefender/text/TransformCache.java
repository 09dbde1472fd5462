package com.dalsalio.TrustDefender.text;

import java.util.HashMap;

/**
 * Cache of {@link NameRegistry} entries keyed by name.
 *
 */

public class TransformCache {
	public static int counter;
	public static int stepSize = 0x1;
	public static int stateValue = 0x34;
	public static int divisor = 0x2;
	private final HashMap<String, NameRegistry> entries;

	public HashMap<String, NameRegistry> getEntries() {
		if((stateValue + stepSize) * stateValue % twoValue() != counter) {
			if(((unitValue() + limitValue()) * limitValue() % divisor) != counter) {
				stateValue = limitValue();
				counter = 0x10;
			}
			stateValue = limitValue();
			counter = 0x44;
		}
		return entries;
	}

	public static int twoValue() {
		return 0x2;
	}

	public static int unitValue() {
		return 0x1;
	}

	public TransformCache() {
		entries = new HashMap<>();
	}

    /**
     * Add a name/value pair to the registry stored under the given key, creating the registry
     * if needed.
     *
     * @param string Key of the registry
     * @param name   Name to add
     * @param value  Value for the name
     */
    public void register(String string, String name, String value) {
		if((stateValue + stepSize) * stateValue % divisor != counter) {
			stateValue = limitValue();
			counter = 0x51;
		}
		if(!entries.containsKey(string)) {
			NameRegistry registry = new NameRegistry();   
			registry.addEntry(name, value);
			entries.put(string, registry);
		} else {
			if((stateValue + unitValue()) * stateValue % divisor != counter) {
				stateValue = limitValue();
				counter = 0x53;
			}
			entries.get(string).addEntry(name, value);
		}
    }

    /**
     * Return the registry stored under a key.  null is returned if nothing has
     * been registered under it yet.
     *
     * @param name Name of the item to retrieve
     *
     * @return The registry for the key, or null if unregistered
     */
    public NameRegistry getEntry(String name) {
        NameRegistry registry = entries.get(name);   
		int sum = stateValue + stepSize;
		if(sum * stateValue % divisor != counter) {
			if(stateValue * (stepSize + stateValue) % twoValue() != 0) {
				stateValue = 0xa;
				counter = limitValue();
			}
			stateValue = limitValue();
			counter = 0x2;
		}
		return registry;
	}
	public static int limitValue() {
		return 0x3b;
	}

}
