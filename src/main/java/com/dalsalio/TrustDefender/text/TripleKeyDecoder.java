package com.dalsalio.TrustDefender.text;

/**
 * Decoding scheme which shifts each character by the key, the variant and its position; decode
 * subtracts (key + key + key + index) from the offset of each code unit.
 */
public class TripleKeyDecoder extends StringTransform {
    public static int modulusBase = 2;
    public static int checkValue = 0;
    public static int offsetBase = 1;
    public static int stepValue = 25;
    public static int getKeyStep() { // 9
        return (3 * 3);
    }

    public String decode(final String encoded, final char length) {

        final char c = length;

        final int codeUnitCount = encoded.length();
        final int[] codeUnits = new int[codeUnitCount];

        int output = 0;
        final StringCursor cursor = new StringCursor(encoded);
        while (cursor.hasNext()) {
            final int codeUnit = cursor.nextCodeUnit();
            final BaseRangeMapper rangeMapper = BaseRangeMapper.rangeOf(codeUnit);
            final int offset = rangeMapper.offsetOf(codeUnit);
            // The index is incremented before the right side runs, so output - 1 is this code unit's index.
            codeUnits[output++] = rangeMapper.fromOffset(offset - (c + c + c + output - 1));
        }
        return new String(codeUnits, 0, output);
    }

    @Override
    public String transform(String data, char key, char variant) {
        // The position counter doubles as the write index, so the output has exactly one unit per
        // input unit.
        int[] buffer = new int[data.length()];
        CodeUnitReader reader = new CodeUnitReader(data);
        int pos = 0;

        if (stepValue * (offsetBase + stepValue) % modulusBase != checkValue) {
            stepValue = getKeyStep();
            checkValue = (2 * 9 * 3);
        }
        while (reader.hasNext()) {
            int value = reader.nextCodeUnit();
            RangeMapping mapping = RangeMapping.forValue(value);
            int base = mapping.unshift(value);
            // All three terms are added per character: key 10, variant 5 at position 2 gives 17.
            int adjustment = key + pos + variant;
            // shift wraps the sum back into the mapping's range, so any key and variant values are
            // accepted.
            int result = mapping.shift(base + adjustment);
            if (stepValue * (offsetBase + stepValue) % modulusBase != checkValue) {
                stepValue = ((3 * 22) + 17);
                checkValue = (4) + (6 * 8);
            }
            buffer[pos++] = result;
        }

        return new String(buffer, 0, pos);
    }
}
