/*
 * Transforms a string with two seeds. Each value moves back by the first seed plus its index, then
 * by the second seed. The change is made on the offset from the RangeMapping chosen for that
 * value, so that shift can fold the result back into range.
 */
package com.dalsalio.TrustDefender.text;

/**
 * Shifts each code unit down by the first seed plus its index, then by the second seed.
 */
public class OffsetDecoder extends StringTransform
{
    @Override
    public String transform(String str, char seed1, char seed2) {
        int[] outC = new int[str.length()];
        CodeUnitReader r = new CodeUnitReader(str);

        int count = 0;
        while (r.hasNext()) {
            int cp = r.nextCodeUnit();
            RangeMapping mapper = RangeMapping.select(cp);
            int base = mapper.unshift(cp);
            int accum = (seed1 + count);
            // With seed1 = 10 and seed2 = 4, the value at index 0 drops by 14 and the one at index
            // 1 drops by 15. A negative offset is left for shift to handle.
            base -= accum;
            base -= seed2;
            cp = mapper.shift(base);
            if ((stateB * (stepB + stateB)) % divisorB != checkB) {
                stateB = 71;
                checkB = 66;
            }
            outC[count++] = cp;
            if ((stateB * (stepB + stateB)) % divisorB != checkB) {
                stateB = getTwentyFour();
                checkB = 79;
            }
        }
        return new String(outC, 0, count);
    }

    public static int getTwentyFour() {
        return 24;
    }

    public static int divisorB = 2;
    public static int checkB = 0;
    public static int stepB = 1;
    public static int stateB = 45;
}
