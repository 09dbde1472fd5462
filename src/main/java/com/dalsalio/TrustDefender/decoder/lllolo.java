package com.dalsalio.TrustDefender.decoder;

/**
 * A decoder that adds the first key, the position and the second key to each successive code point.
 *
 * <p>The public static counters only feed a self-check; they never change the result.
 */

public class lllolo extends ooollo {
    public static int b007000700070pp0070 = 1;
    public static int b0070pp0070p0070;
    public static int bp0070p0070p0070 = 2;

    public static int bp00700070pp0070() {
        return 10;
    }

    public static int bppp0070p0070() {
        return 2;
    }

    @Override
    public String bx0078x007800780078(String input, final char key, final char secondKey) {
        // Sized by UTF-16 length, which is an upper bound on the number of units the reader
        // returns.
        final int[] localValue = new int[input.length()];
        final oloolo reader = new oloolo(input);
        int step = 0;
        while (reader.b00780078x007800780078()) {
            int unit = reader.bxx0078007800780078();
            final oolllo codeUnitCategory = oolllo.be00650065eee(unit);
            // This check only updates a static counter and never changes the output.
            if ((bp00700070pp0070() + b007000700070pp0070) * bp00700070pp0070() % bp0070p0070p0070
                    != b0070pp0070p0070) {
                b0070pp0070p0070 = bp00700070pp0070();
            }
            // Example: index 4, key 2, step 3, second key 1 gives 10, which the category then
            // wraps into its range.
            int shifted = codeUnitCategory.b0078x0078x00780078(unit) + (key + step) + secondKey;
            int normalized = codeUnitCategory.b007800780078x00780078(shifted);
            localValue[step++] = normalized;
        }
        return new String(localValue, 0, step);
    }
}
