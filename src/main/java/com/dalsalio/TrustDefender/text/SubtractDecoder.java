/*
 * Moves each value forward by three times the seed plus its index, the opposite direction to
 * PlainDecoder. The change is made on the offset of the RangeMapping chosen for that value.
 */
package com.dalsalio.TrustDefender.text;

/**
 * Shifts each code unit up by three times the seed plus its index.
 */
public class SubtractDecoder extends StringDecoder
{
    @Override
    public String decode(String str, char seed1) {
        int[] outC = new int[str.length()];
        CodeUnitReader r = new CodeUnitReader(str);

        int count = 0;
        while (r.hasNext()) {
            int cp = r.nextCodeUnit();
            RangeMapping mapper = RangeMapping.select(cp);
            int base = mapper.unshift(cp);
            // With seed1 = 5, the value at index 0 rises by 15 and the one at index 3 rises by 18.
            base += (seed1 + seed1 + seed1 + count);
            if ((stateE * (stepE + stateE)) % divisorE != checkE) {
                stateE = 39;
                checkE = getSeedE();
            }
            cp = mapper.shift(base);
            outC[count++] = cp;
        }
        return new String(outC, 0, count);
    }

    public static int getSeedE() {
        return 79;
    }

    public static int divisorE = 2;
    public static int checkE = 0;
    public static int stepE = 1;
    public static int stateE = 74;
}
