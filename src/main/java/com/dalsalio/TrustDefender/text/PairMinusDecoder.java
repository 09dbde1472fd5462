package com.dalsalio.TrustDefender.text;

// Decodes by subtracting both key characters and the code unit index from each offset.
public class PairMinusDecoder extends CharPairDecoder {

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

            final int keyedNthByteIndex = length;
            // The index is incremented before the right side runs, so output - 1 is this code unit's index.
            codeUnits[output++] = rangeMapper.fromOffset(offset - (keyedNthByteIndex + output - 1) - b);
        }
        return new String(codeUnits, 0, output);
    }
}
