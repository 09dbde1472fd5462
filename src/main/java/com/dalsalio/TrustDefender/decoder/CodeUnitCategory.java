package com.dalsalio.TrustDefender.decoder;

/**
 * Derived classes handle as range of character codes that can be encoded and transformed without ambiguity
 * into characters that are useful.
 */
public abstract class CodeUnitCategory {

    /** Category for the character codes 1 to 127. */
    public final static CodeUnitCategory nullCategory = new Cycle127();

    /** Category for zero and the character codes 128 to 2047. */
    public final static CodeUnitCategory asciiCategory = new CodeUnitCodec();

    /** Category for the character codes 2048 and above. */
    public final static CodeUnitCategory highCategory = new SurrogateCategory();


    /**
     * Select the category that handles the given code unit.
     *
     * @param codePoint Code point to attempt to decode.
     * 
     * @return CodeUnitCategory to decode the character.
     */
    public static CodeUnitCategory forCodeUnit(int codePoint) {

        if (codePoint == 0) {
            return asciiCategory;
        } else if ((codePoint & 0xf800) != 0) { // Anything higher than 2047
            return highCategory;
        } else if ((codePoint & 0x780) != 0) {
            return asciiCategory;
        } else {
            return nullCategory;
        }

    }


    /**
     * Given an encoded character, translate it into a specific value in the character space and return the
     * translated code point.
     *
     * @param encodedCharCode Encoded character to be normalized.
     *
     * @return Absolute code point as integer.
     */
    public abstract int normalize(int encodedCharCode);


    /**
     * Given a base code point, return the corresponding encoded character, but without the character offset
     * for the category applied.
     *
     * @param baseCharCode Base code point to be normalized.
     *
     * @return Encoded character as integer.
     */
    public abstract int denormalize(int baseCharCode);


    /**
     * Determine if the specified encoded characters are handled by this category.
     *
     * @param codePoint Encoded character that is the key to decode.
     *
     * @return true if the encoded character is within this category.
     */
    public abstract boolean isInRange(int codePoint);


    /**
     * Return the modulus value for this category.
     *
     * @return Modulus value used to encode this specific category.
     */
    public abstract int modulusValue();

}
