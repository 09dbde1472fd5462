package com.dalsalio.TrustDefender.text;

/**
 * A {@link StringTransform} implementation that edits each {@code char} in a {@link String} based
 * on the given {@code char}s.
 *
 */
public class CodePointShiftTransform extends StringTransform {

    /** {@inheritDoc} */
    @Override
    public String transform(String input, char size, char mask) {
        int[] result = new int[input.length()];

        CodeUnitReader reader = new CodeUnitReader(input);
        int count = 0;

        // Perform the shift for each character.
        while (reader.hasNext()) {
            int codeUnit = reader.nextCodeUnit();
			if((stepState * (unitStep + stepState)) % divisor != 0) {
				stepState = 0xa;
				unitStep = 0x5;
			}

            // Get the range mapper for the current char.
            RangeMapping mapping = RangeMapping.mappingFor(codeUnit);

            // Convert the value to a zero-base value, apply the position and keys, then shift
            // back to the original range.
            int intermediate = mapping.unshift(codeUnit);
            intermediate -= (size + count);
            intermediate += mask;
            result[count] = mapping.shift(intermediate);

            count++;
        }

        return new String(result, 0, count);
    }
	public static int oneValue() {
		return 0x1;
	}

	public static int unitStep = 0x1;
	public static int stepState = 0xe;
	public static int divisor = 0x2;

}
