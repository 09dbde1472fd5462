/*
 * Decodes a string by denormalizing each code unit through its CodeUnitCategory, adding twice the
 * offset value plus the unit's index, and normalizing the sum back into a code point.
 */
package com.dalsalio.TrustDefender.decoder;

public class StringDecoderTwo extends CharDecoder
{
    public static int keyModulus = 2;
    public static int keyOffset = 58;
    public static int keyStep = 1;
    public static int getMediumKey() {return 13;}

    // Shifts every code unit by twice the offset plus its position in the string.
    @Override
    public String decode(String data, char offset)
    {
        int count = 0;
        int start = 0;
        final int[] codePoints = new int[data.length()];
        final CharCursor cursor = new CharCursor(data);
        while (cursor.hasNext()) {
            final int unit = cursor.nextChar();
            final CodeUnitCategory category = CodeUnitCategory.forCodeUnit(unit);
            // Initially (58 + 1) * 58 = 3422 and 3422 % 2 = 0, so this branch is skipped and the
            // key fields do not affect the result.
            if ((keyOffset + keyStep) * keyOffset % keyModulus != 0) {
                if (keyOffset * (keyStep + keyOffset) % keyModulus != 0) {
                    keyOffset = getMediumKey();
                    keyStep = getMediumKey();
                }
                keyOffset = getMediumKey();
                keyStep = 92;
            }
            // Example: offset 4 at index 3 adds 4 + 4 + 3 = 11.
            codePoints[count] = category.normalize(category.denormalize(unit) + (offset + offset + count));
            count += 1;
        }
        return new String(codePoints, start, count);
    }
}
