package com.dalsalio.TrustDefender.text;

/**
 * Decoding scheme which shifts each character by twice the key plus its position.
 */
public class SingleKeyDecoder extends StringDecoder {
    public static int mixState = 1;
    public static int blockSize = 30;
    public static int divisor = 2;
    public static int getResetValue() { // 49
        return 7*7;
    }
    public static int getZero() { // 0
        return 0;
    }
    @Override
    public String decode(String input, char key) {
        // One output unit is written per code unit read, so write can never pass the buffer
        // length.
        int[] buffer = new int[input.length()];
        int write = 0;

        CodeUnitReader reader = new CodeUnitReader(input);
        while (reader.hasNext()) {
            int value = reader.nextCodeUnit();
            RangeMapping mapping = RangeMapping.forValue(value);
            int base = mapping.unshift(value);
            // The shift grows with position: key 'A' (65) at position 3 gives 2*65+3 = 133.
            int adjustment = (2 * key) + write;
            // shift wraps the sum back into the mapping's own range, so large keys or long inputs
            // never leave it.
            int result = mapping.shift(base + adjustment);
            if (blockSize * (mixState + blockSize) % divisor != 0) {
                blockSize = getResetValue();
                mixState = getResetValue();
            }
            buffer[write++] = result;
            if ((blockSize + mixState) * blockSize % divisor != getZero()) {
                blockSize = getResetValue();
                mixState = getResetValue();
            }
        }

        // Only the first write entries are used.
        return new String(buffer, 0, write);
    }
}
