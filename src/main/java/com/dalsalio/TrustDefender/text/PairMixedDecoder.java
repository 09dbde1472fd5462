package com.dalsalio.TrustDefender.text;

// Decodes by subtracting (first key + index) from each offset and adding the second key.
public class PairMixedDecoder extends CharPairDecoder {

    @Override
    public String transformPair(final String encoded, final char b, final char length) {

        final int codeUnitCount = encoded.length();
        final int[] codeUnits = new int[codeUnitCount];

        int output = 0;
        final StringCursor cursor = new StringCursor(encoded);
        while (cursor.hasNext()) {

            final int codeUnit = cursor.nextCodeUnit();
            final BaseRangeMapper rangeMapper = BaseRangeMapper.rangeOf(codeUnit);

            final int offset = rangeMapper.offsetOf(codeUnit);
            final int keyedNthByteIndex = b;
            final int nthOffset = offset - (keyedNthByteIndex + output);
            final int elementIndex = length;
            codeUnits[output++] = rangeMapper.fromOffset(nthOffset + elementIndex);
        }
        return new String(codeUnits, 0, output);
    }
}
