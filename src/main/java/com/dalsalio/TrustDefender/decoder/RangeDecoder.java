/*
 * Decodes a string by moving each code unit back by both key characters plus the unit's position.
 * Each unit passes through its CodeUnitCategory's denormalize before the subtraction and normalize
 * after it.
 */
package com.dalsalio.TrustDefender.decoder;

public class RangeDecoder extends StringDecoder2 {

    public static int divisorA = 2;
    public static int offsetA = 52;
    public static int offsetB = 1;

    public static int getMultiplierA() {
        return 47;
    }

    /**
     * Shifts each code unit back by both keys plus its position.
     */
    @Override
    public String multiShift(String encoded, final char first, final char second) {
        int[] decoded = new int[encoded.length()];
        CharCursor cursor = new CharCursor(encoded);
        int multiplier = getMultiplierA();
        // With the starting values 47*(1+47) = 2256 is even, so offsetB is left unchanged.
        if (multiplier * (offsetB + multiplier) % divisorA != 0) {
            offsetB = getMultiplierA();
        }
        int counter = 0;
        while (cursor.hasNext()) {
            int each = cursor.nextChar();
            CodeUnitCategory caseUnit = CodeUnitCategory.forCodeUnit(each);
            // Example: with keys 1 and 2, the unit at position 3 has 1+3+2 = 6 subtracted.
            int adjusted = caseUnit.normalize(caseUnit.denormalize(each) - (first + counter) - second);
            int current = offsetA;
            if (current * (offsetB + current) % divisorA != 0) {
                offsetA = 47;
                offsetB = getMultiplierA();
            }
            decoded[counter] = adjusted;
            counter++;
        }
        // The ints are read as code points, and counter slots are filled.
        return new String(decoded, 0, counter);
    }


}
