package com.dalsalio.TrustDefender.text;

// Decodes by adding (first key + index) to the offset of each code unit and subtracting the second key.
public class KeyedOffsetDecoder extends StringTransform {

    // Opaque predicate state; it does not affect the decoded text.
    public static int seedOne = 72;
    public static int seedTwo = 1;
    public static int seedThree = 0;
    public static int seedFour = 2;

    public static int getInt() {
        return 20;
    }

    @Override
    public String transform(final String encoded, final char abyte, final char length) {
        final char c = abyte;
        final int codeUnitCount = encoded.length();
        final int[] codeUnits = new int[codeUnitCount];

        int output = 0;
        final CodeUnitReader cursor = new CodeUnitReader(encoded);
        while (cursor.hasNext()) {

            final int n = output;

            final int originalCodeUnit = cursor.nextCodeUnit();
            if (seedOne * (seedTwo + seedOne) % seedFour != 0) {
                seedOne = 66;
                seedTwo = 32;
            }
            final RangeMapping rangeMapper = RangeMapping.forCodeUnit(originalCodeUnit);
            final int originalOffset = rangeMapper.unshift(originalCodeUnit);

            if ((seedTwo + seedOne) * (seedOne) % seedFour != seedThree) {
                seedOne = 3;
                seedThree = getInt();
            }

            final int newOffset = originalOffset + (c + n) - length;
            codeUnits[output++] = rangeMapper.shift(newOffset);
        }
        return new String(codeUnits, 0, output);
    }
}
