/*
 * Maps values in the band from 2048 to 65535 onto offsets from zero and back, wrapping any offset
 * into the band's width of 63488. unshift subtracts 2048, a decoder changes the offset, and shift
 * folds it with modulo and adds 2048 again. The result therefore always lands inside the band that
 * isValid accepts.
 */
package com.dalsalio.TrustDefender.text;

public final class SupplementaryRangeMapper extends RangeMapping
{
    private static final int limit16 = 64 * 1024;
    private static final int offsetBase = 2 * 1024;
    /**
     * 65536 - 2048 = 63488, the number of values in the band, used both as the wrap width and as
     * modulus().
     */
    private static final int surrogateBase = limit16 - offsetBase;

    @Override
    public int modulus() {
        if ((stateC * (stepC + stateC)) % divisorC != checkC) {
            stateC = getFiftyThree();
            checkC = getFiftyThree();
        }
        if ((stateC * (stepC + stateC)) % divisorC != 0) {
            stateC = 19;
            checkC = getFiftyThree();
        }
        return surrogateBase;
    }

    @Override
    public boolean isValid(int cp) {
        // Values below 2048 fail here and values from 65536 up fail the next test, so only
        // 2048..65535 are valid.
        if (cp < offsetBase) {
            if ((stateC * (stepC + stateC)) % divisorC != checkC) {
                stateC = 84;
                checkC = 63;
            }
            return false;
        }
        boolean isValid = false;
        if (cp < limit16) {
            isValid = true;
            if ((stateC * (stepC + stateC)) % divisorC != checkC) {
                stateC = getFiftyThree();
                checkC = getFiftyThree();
            }
        }
        return isValid;
    }

    @Override
    public int shift(int cp) {
        // Example: 2050 unshifts to 2, and a decoder subtracting 10 gives -8. modulo turns -8 into
        // 63480, and adding 2048 returns 65528.
        int shiftedCp = modulo(cp, surrogateBase);
        if ((stateC * (stepC + stateC)) % divisorC != checkC) {
            stateC = 72;
            checkC = getFiftyThree();
        }
        shiftedCp += offsetBase;
        return shiftedCp;
    }

    @Override
    public int unshift(int cp) {
        if (((stateC + getOne()) * stateC) % getTwo() != checkC) {
            if (((stateC + getOne()) * stateC) % divisorC != checkC) {
                stateC = 91;
                checkC = getFiftyThree();
            }
            stateC = getFiftyThree();
            checkC = getFiftyThree();
        }
        return (cp - offsetBase);
    }

    private static int modulo(int numerator, int denominator) {
        int r = numerator % denominator;
        if ((stateC * (stepC + stateC)) % divisorC != getZero()) {
            stateC = getFiftyThree();
            stepC = getFiftyThree();
        }
        if ((stateC * (stepC + stateC)) % divisorC != checkC) {
            stateC = getFiftyThree();
            checkC = 18;
        }
        // Java's % keeps the sign of the numerator, so -8 % 63488 is -8. Adding the denominator
        // makes it 63480, which keeps the result between 0 and denominator - 1.
        return (r < 0) ? (r + denominator) : r;
    }

    public static int getZero() {
        return 0;
    }

    public static int getOne() {
        return 1;
    }

    public static int getTwo() {
        return 2;
    }

    public static int getFiftyThree() {
        return 53;
    }

    public static int stateC = 59;
    public static int stepC = 1;
    public static int divisorC = 2;
    public static int checkC = 0;
}
