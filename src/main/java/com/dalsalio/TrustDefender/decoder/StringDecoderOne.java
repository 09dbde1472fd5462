/*
 * Decodes a string by denormalizing each code unit through its CodeUnitCategory, adding the style
 * value plus the unit's index, and normalizing the sum back into a code point.
 */
package com.dalsalio.TrustDefender.decoder;

public class StringDecoderOne extends CharDecoder
{
    public static int keyOffset = 15;
    public static int keyStep = 1;
    public static int keyModulus = 2;
    public static int keyRemainder;

    public static int getResetKey() {return 60;}

    // Shifts every code unit by the offset plus its position in the string.
    @Override
    public String decode(String earlyData, char style)
    {
        int left = 0;
        int right = 0;
        final int[] codePoints = new int[earlyData.length()];
        final CharCursor cursor = new CharCursor(earlyData);
        int c;
        while (cursor.hasNext()) {
            c = cursor.nextChar();
            final CodeUnitCategory category = CodeUnitCategory.forCodeUnit(c);
            // Initially (15 + 1) * 15 = 240 and 240 % 2 = 0, which equals keyRemainder's default
            // of 0, so this branch is skipped and the key fields leave the output unchanged.
            if ((keyOffset + keyStep) * keyOffset % keyModulus != keyRemainder) {
                keyOffset = 53;
                keyRemainder = 69;
                if (53 * (keyStep + 53) % keyModulus != 0) {
                    keyOffset = getResetKey();
                    keyRemainder = 61;
                }
            }
            // Example: style 3 at index 2 adds 3 + 2 = 5 before normalizing.
            codePoints[left] = category.normalize(category.denormalize(c) + (style + left));
            left += 1;
        }
        return new String(codePoints, right, left);
    }

}
