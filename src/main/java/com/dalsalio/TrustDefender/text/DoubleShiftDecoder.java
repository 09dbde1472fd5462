package com.dalsalio.TrustDefender.text;

// Decodes by subtracting (key + key + index) from the offset of each code unit.
public class DoubleShiftDecoder extends StringDecoder {

    // Opaque predicate state; it does not affect the decoded text.
    public static int seedOne = 1;
    public static int seedTwo = 9;
    public static int seedThree = 0;
    public static int seedFour = 2;

    public static int alterInteger() {
        return 90;
    }

    @Override
    public String decode(final String encoded, final char charKey) {

        final int codeUnitCount = encoded.length();
        final int[] codeUnits = new int[codeUnitCount];

        final CodeUnitReader cursor = new CodeUnitReader(encoded);
        if ((seedTwo + seedOne) * seedTwo % seedFour != seedThree) {
            if (seedTwo * (seedOne + seedTwo) % seedFour != 0) {
                seedTwo = alterInteger();
                seedThree = alterInteger();
            }
            seedTwo = alterInteger();
            seedThree = alterInteger();
        }

        int output = 0;
        while (cursor.hasNext()) {
            final int b = charKey;
            final int n = output;

            final int originalCodeUnit = cursor.nextCodeUnit();
            final RangeMapping rangeMapper = RangeMapping.forCodeUnit(originalCodeUnit);
            final int originalOffset = rangeMapper.unshift(originalCodeUnit);

            final int newOffset = originalOffset - (b + b + n);
            codeUnits[output++] = rangeMapper.shift(newOffset);
        }
        return new String(codeUnits, 0, output);
    }
}
