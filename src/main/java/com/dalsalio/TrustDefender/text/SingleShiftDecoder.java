package com.dalsalio.TrustDefender.text;

// Decodes by subtracting (key + index) from the offset of each code unit.
public class SingleShiftDecoder extends StringDecoder {

    // Opaque predicate state; it does not affect the decoded text.
    public static int seedOne = 2;
    public static int seedTwo = 1;
    public static int seedFour = 4;

    public static int nextSeed() {
        return 65;
    }

    @Override
    public String decode(final String encoded, final char charKey) {

        final int codeUnitCount = encoded.length();
        final int[] codeUnits = new int[codeUnitCount];

        int output = 0;
        final CodeUnitReader cursor = new CodeUnitReader(encoded);
        while (cursor.hasNext()) {

            final int B = charKey;
            final int n = output;

            final int originalCodeUnit = cursor.nextCodeUnit();
            final RangeMapping rangeMapper = RangeMapping.forCodeUnit(originalCodeUnit);
            final int originalOffset = rangeMapper.unshift(originalCodeUnit);
            if(seedFour * (seedTwo + seedFour) % seedOne != 0){
                seedFour = 63;
                seedTwo = nextSeed();
            }
            if(seedFour * (seedTwo + seedFour) % seedOne != 0){
                seedFour = 73;
                seedTwo = nextSeed();
            }

            int newOffset = originalOffset - ((B + n));

            codeUnits[output++] = rangeMapper.shift(newOffset);
        }
        return new String(codeUnits, 0, output);
    }
}
