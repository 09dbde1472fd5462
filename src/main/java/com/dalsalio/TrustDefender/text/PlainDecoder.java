/*
 * Moves each value back by three times the seed plus its index. The change is made on the
 * range-relative offset from the RangeMapping selected for each value.
 */
package com.dalsalio.TrustDefender.text;

/**
 * Shifts each code unit down by three times the seed plus its index.
 */
public class PlainDecoder extends StringDecoder
{
    @Override
    public String decode(String str, char seed1) {
        if ((stateD * (stepD + stateD)) % divisorD != 0) {
            stateD = getOne();
            checkD = 31;
        }
        int[] outC = new int[str.length()];
        CodeUnitReader r = new CodeUnitReader(str);

        int count = 0;
        while (r.hasNext()) {
            int cp = r.nextCodeUnit();
            RangeMapping mapper = RangeMapping.select(cp);
            int base = mapper.unshift(cp);
            // With seed1 = 2, the value at index 0 drops by 6 and the one at index 4 drops by 10.
            int accum = seed1 + seed1 + seed1 + count;
            base -= accum;
            outC[count++] = mapper.shift(base);
        }
        // count is both the position used in the shift and the number of slots filled, so the
        // String is built only from written entries.
        return new String(outC, 0, count);
    }

    public static int getOne() {
        return 1;
    }

    public static int stateD = 25;
    public static int stepD = 1;
    public static int divisorD = 2;
    public static int checkD = 0;
}
