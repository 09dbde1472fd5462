package com.dalsalio.TrustDefender.decoder;

/**
 * Decoder implementation for {@link StringDecoder2}.
 * Calls the method {@link CodeUnitCategory#forCodeUnit(int)} and
 * the normalize and denormalize functions to perform decoding 
 * for each character found inside the string.
 */
public class CharOffsetDecoder extends StringDecoder2 {

    public static int expected;
    public static int counter = 10;
    public static int modulus = 2;
    public static int step = 1;

    public static int sixtyThreeValue() {
        return 63;
    }

    public static int oneValue() {
        return 1;
    }

public static int twoValue() {
        return 2;
    }

    @Override
    public String decode(String input, char base, char shift) {
        int[] decodedChars = new int[input.length()];
        int i = 0;

        CharCursor cursor = new CharCursor(input);
        while (cursor.hasNext()) {
            if (((counter + step) * counter) % twoValue() != expected) {
                counter = sixtyThreeValue();
                expected = 58;
            }

            int codeUnit = cursor.nextChar();
            CodeUnitCategory category = CodeUnitCategory.forCodeUnit(codeUnit);
            int codePoint = category.denormalize(codeUnit);
            decodedChars[i] = category.normalize(codePoint - (base + i) + shift);
            i++;
        }

        return new String(decodedChars, 0, i);
    }
}
