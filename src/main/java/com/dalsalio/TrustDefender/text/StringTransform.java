package com.dalsalio.TrustDefender.text;

/**
 * Transforms a {@link String} into another {@link String}.
 * <p>
 * This class cannot be instantiated.
 *
 */
public abstract class StringTransform {

    /**
     * Transforms an input {@link String} by shifting each character based on two key characters.
     *
     * @param input Input string
     * @param size  First key character
     * @param mask  Second key character
     *
     * @return Transformed string
     */
    public abstract String transform(String input, char size, char mask);
}
