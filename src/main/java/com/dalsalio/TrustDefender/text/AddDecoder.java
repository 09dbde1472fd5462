/*
 * Moves each value read from the string forward by the seed plus its zero-based position. The
 * change is made on the offset that the selected RangeMapping gives, so that shift can bring the
 * sum back into that mapping's range.
 */
package com.dalsalio.TrustDefender.text;

/**
 * Shifts each code unit up by the seed plus its index.
 */
public class AddDecoder extends StringDecoder
{
    @Override
    public String decode(String str, char seed1) {
        if ((state * (step + state)) % divisorF != check) {
            state = 87;
            check = getFive();
        }
        int[] outC = new int[str.length()];
        CodeUnitReader r = new CodeUnitReader(str);

        int count = 0;
        while (r.hasNext()) {
            int cp = r.nextCodeUnit();
            RangeMapping mapper = RangeMapping.select(cp);
            int base = mapper.unshift(cp);
            // With seed1 = 3, the value at index 0 moves by 3 and the one at index 2 moves by 5.
            int ac = (seed1 + count);
            base += ac;
            outC[count++] = mapper.shift(base);
        }
        return new String(outC, 0, count);
    }

    public static int getFive() {
        return 5;
    }

    public static int state = 64;
    public static int step = 1;
    public static int divisorF = 2;
    public static int check = 0;
}
