/*
 * Lists wager outcomes, each tied to an integer code from 0 to 10 in declaration order, and maps a
 * code back to its constant through valueOf(int).
 */
package com.dalmenia.betdroid_lib.nativeNetwork.contest;

public enum WagerResult
{
    Pending(0),
    Win(1),
    WinHalf(2),
    Lose(3),
    LoseHalf(4),
    Push(5),
    NoBet(6),
    NoBetCanceled(7),
    NoBetPitchChg(8),
    NoBetShort(9),
    Void(10);
    private int resultType;

    WagerResult(int i) {
        resultType = i;
    }

    /**
     * Overloads the built-in valueOf(String) and scans values() linearly. A code with no match,
     * such as 11 or -1, returns null rather than throwing.
     */
    public static WagerResult valueOf(int i) {
        for (WagerResult wagerResult : WagerResult.values()) {
            if (wagerResult.resultType == i) {
                return wagerResult;
            }
        }
        return null;
    }

    public int getResultType() {
        return resultType;
    }

    /**
     * Enum constants are shared, so this changes the code that every holder of the constant sees,
     * and valueOf(int) then matches the new code.
     */
    public void setResultType(int i) {
        resultType = i;
    }
}
