package com.dalsalio.TrustDefender.decoder;

/**
 * Decodes obfuscated strings
 * 
 * <p>Obfuscated strings are decoded by: for each character c, determine its category, and decode it as
 * <code>
 * decodeChar = category.normalize(category.denormalize(c) - (key + i) + shift)
 * </code>
 * where i is the index of the character in the string.
 * 
 * @see CodePointMapper
 * @see CodeUnitCategory
 */
public abstract class StringDecoder2 {

    public abstract String decode(String input, char key, char shift);
}
