package com.dalsalio.TrustDefender.decoder;

/**
 * Derived classes handle as range of character codes that can be encoded and transformed without ambiguity
 * into characters that are useful. This class deals with zero and the character codes from 128 to 2047.
 */
public final class CodeUnitCodec extends CodeUnitCategory {

    /** Offset added to every non-zero normalized code. */
    private static final int offset = 127;

    /** Highest character code handled. */
    private static final int rangeLimit = 0x7ff;

    /** Modulus value used in calculations. */
    private static final int modulus = rangeLimit - offset + 1;


    @Override
    public int normalize(int encodedCharCode) {
        encodedCharCode %= modulus;
        if (encodedCharCode == 0) {
            return 0;
        } else if (encodedCharCode < 0) {
            encodedCharCode += modulus;
        }
        return encodedCharCode + offset;
    }


    @Override
    public int denormalize(int baseCharCode) {
        return baseCharCode == 0 ? 0 : baseCharCode - offset;
    }


    @Override
    public boolean isInRange(int encodedCharCode) {

        return (encodedCharCode >= 0)
            && ((encodedCharCode <= 0) || (encodedCharCode > offset))
            && (encodedCharCode < (rangeLimit + 1));

    }


    @Override
    public int modulusValue() {

        return modulus;

    }

}
