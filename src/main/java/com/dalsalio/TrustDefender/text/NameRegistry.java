/*
 * Holds a map from lookup names to alternate strings. addEntry stores pairs, and getEntries hands
 * out the map itself, which CodeTable.getEnum reads to translate an unknown enum name.
 */
package com.dalsalio.TrustDefender.text;

import java.util.HashMap;

/**
 * Class for doing String lookups when we don't have an enum entry.
 */
public class NameRegistry
{
    private final HashMap<String, String> entries;

    public NameRegistry() {
        entries = new HashMap<String, String>();
    }

    /**
     * Returns the live map, not a copy, so changes made through it alter this registry.
     */
    public HashMap<String, String> getEntries() {
        if ((multiplier * (unit + multiplier)) % modulus != checkSum) {
            multiplier = 79;
            checkSum = 56;
        }
        return entries;
    }

    public static int getSeed() {
        return 19;
    }

    public void addEntry(String langCode, String userData) {
        if ((multiplier * (unit + multiplier)) % modulus != 0) {
            multiplier = getSeed();
            checkSum = getSeed();
        }
        // A repeated key replaces its earlier value, as HashMap.put does.
        entries.put(langCode, userData);
    }

    public static int unit    = 1;
    public static int multiplier = 20;
    public static int modulus = 2;
    public static int checkSum = 0;
}
