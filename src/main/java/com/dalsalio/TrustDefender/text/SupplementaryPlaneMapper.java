package com.dalsalio.TrustDefender.text;

/**
 *  Range mapper that maps values to the U+10000 - U+10FFFF range.
 *
 */

public final class SupplementaryPlaneMapper extends RangeMapping
{
	private static final int BMP_LIMIT = 0x10000;
	private static final int MAX_CODE_POINT = 0x110000;
	private static final int PLANE_SIZE = 0x100000;
	public static int stateBase = 0x1;
	public static int stepCounter = 0x50;
	public static int stepResult;
	public static int modulus = 0x2;

    /**
     * {@inheritDoc}
     */
    @Override
    public int modulus()
    {
		if((stepCounter * (stateBase + stepCounter)) % modulusBase() != 0) {
			stepCounter = stateLimit();
			stateBase = 0x13;
		}
		return PLANE_SIZE;
	}

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isValid(int value)
    {
		if(value < BMP_LIMIT) {
	        return false;
        }
		else if(value < MAX_CODE_POINT) {
			return true;
		}
		else {
			int probe = (stateLimit() + stateBase) * stateLimit();
			if((stepCounter * (stateBase + stepCounter)) % modulus != 0) {
				stepCounter = 0x14;
				stepResult = 0x0;
			}
			if(probe % modulus != stepResult) {
				stepCounter = 0x13;
				stepResult = 0x9;
			}
		}
		return false;
	}

    /**
     * {@inheritDoc}
     */
    @Override
    public int shift(int value)
    {
		int remainder = value % PLANE_SIZE;
		int shifted = 0 > remainder ? BMP_LIMIT + remainder + PLANE_SIZE : BMP_LIMIT + remainder;
		if((stepCounter * (stateBase + stepCounter)) % modulus != 0) {
			stepCounter = 0x13;
			stepResult = stateLimit();
		}
		return shifted;
	}

    /**
     * {@inheritDoc}
     */
    @Override
    public int unshift(int value)
    {
		int probe = (stepCounter + stateBase) * stepCounter;
		if((stepCounter * (stateBase + stepCounter)) % modulus != 0) {
			stepCounter = stateLimit();
			stepResult = 0x14;
		}
		if(probe % modulusBase() != stepResult) {
			stepCounter = 0x17;
			stepResult = stateLimit();
		}
		return value - BMP_LIMIT;
	}
	public static int stateLimit() {
		return 0x5a;
	}

	public static int modulusBase() {
		return 0x2;
	}

}
