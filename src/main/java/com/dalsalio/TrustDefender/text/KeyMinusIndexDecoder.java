package com.dalsalio.TrustDefender.text;

// Decodes by subtracting (key + index) from the offset of each code unit.
public class KeyMinusIndexDecoder extends CharKeyDecoder {

    @Override
    public String decode(final String encoded, final char length) {

        final int codeUnitCount = encoded.length();
        final int[] codeUnits = new int[codeUnitCount];

        int output = 0;
        final StringCursor cursor = new StringCursor(encoded);
        while (cursor.hasNext()) {
            final int codeUnit = cursor.nextCodeUnit();
            final BaseRangeMapper rangeMapper = BaseRangeMapper.rangeOf(codeUnit);
            final int offset = rangeMapper.offsetOf(codeUnit);

            final int keyedByteIndex = length;
            // The index is incremented before the right side runs, so output - 1 is this code unit's index.
            codeUnits[output++] = rangeMapper.fromOffset(offset - (keyedByteIndex + output - 1));
        }
        return new String(codeUnits, 0, output);
    }
}
