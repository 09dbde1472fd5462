/*
 * Decodes a string by moving each code unit forward by three times the shift character plus the
 * unit's position, passing the unit through its CodeUnitCategory's denormalize before the addition
 * and normalize after it.
 */
package com.dalsalio.TrustDefender.decoder;

public class IndexDecoder extends CharDecoder {

    public static int divisorB = 2;
    public static int offsetC = 4;
    public static int offsetD = 1;

    public static int getMultiplierB() {
        return 33;
    }

    @Override
    public String decodeShift(String encoded, final char shift) {
        int[] decoded = new int[encoded.length()];
        CharCursor cursor = new CharCursor(encoded);
        int index = 0;
        while (cursor.hasNext()) {
            int codeUnit = cursor.nextChar();
            CodeUnitCategory caseUnit = CodeUnitCategory.forCodeUnit(codeUnit);
            // Example: with shift 1 the unit at position 2 gets 1+1+1+2 = 5 added.
            decoded[index] = caseUnit.normalize(caseUnit.denormalize(codeUnit) + (shift + shift + shift + index));
            index++;
            int current = offsetC;
            // With the initial values 4*(1+4) = 20 is even, so the branch is skipped.
            if (current * (offsetD + current) % divisorB != 0) {
                offsetC = 91;
                int step = offsetD = getMultiplierB();
                int updated = offsetC;
                if (updated * (step + updated) % divisorB != 0) {
                    offsetC = getMultiplierB();
                    offsetD = getMultiplierB();
                }
            }
        }
        // The ints are read as code points, and only the first index slots are used.
        return new String(decoded, 0, index);
    }
}
