package com.dalsalio.TrustDefender.text;

/**
 * Decoding scheme which shifts each character by the key, the variant and its position.
 */
public class TripleKeyDecoder extends StringTransform {
    public static int modulusBase = 2;
    public static int checkValue = 0;
    public static int offsetBase = 1;
    public static int stepValue = 25;
    public static int getKeyStep() { // 9
        return (3 * 3);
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
