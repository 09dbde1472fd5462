package com.velvetec.internal;

/**
 * Stack-based interpreter state. All five typed stacks share one stackTop, so slot i holds a value
 * in whichever array the op that pushed it used. Slots 6 to 9 double as fixed locals, so pushes
 * must stay below slot 6 or they overwrite them.
 */
public class PermissionNotGrantedException {

    public double doubleResult;
    public double doubleValue;
    public float floatArg;
    public float floatResult;
    public Object objectArg;
    public Object objectResult;
    public int intArg;
    public int intResult;
    public long longResult;
    public long longValue;

    /**
     * Each stack has room for 10 slots. Going past index 9 throws ArrayIndexOutOfBoundsException
     * rather than growing.
     */
    private final int[] intStack = new int[10];
    private final long[] longStack = new long[10];
    private final float[] floatStack = new float[10];
    private final double[] doubleStack = new double[10];
    private final Object[] objectStack = new Object[10];

    private int stackTop;
    /**
     * Stays at -1 until op 3 sets it. Running op 4, 5 or 9 before op 3 reads index -1 and throws.
     */
    private int readIndex;

	/**
	 * Constructor arguments go into the local slots (6, 7 and 8) and never onto the operand stack
	 * itself.
	 */
	public PermissionNotGrantedException(final Object n0) {
		objectStack[6] = n0;
        stackTop = 0;
		readIndex = -1;
	}

	public PermissionNotGrantedException(final Object n0, final int n1) {
		objectStack[6] = n0;
		intStack[7] = n1;
        stackTop = 0;
		readIndex = -1;
	}

	public PermissionNotGrantedException(final Object n0, final Object n1) {
		objectStack[6] = n0;
		objectStack[7] = n1;
        stackTop = 0;
		readIndex = -1;
	}

	public PermissionNotGrantedException(final Object n0, final Object n1, final int n2) {
		objectStack[6] = n0;
		objectStack[7] = n1;
		intStack[8] = n2;
        stackTop = 0;
		readIndex = -1;
	}

    // Runs one opcode against the operand stacks; returns 0 if handled, otherwise the opcode itself.
    public int execute(int op) {
        switch (op) {

            case 1:
                objectStack[stackTop++] = objectStack[6];
                return 0;

            case 2:
                intStack[stackTop++] = intStack[8];
                return 0;

            case 3:
                // Drops intArg slots and sets readIndex at the first dropped one. Ops 4, 5 and 9
                // can then read them in push order, bottom first.
                stackTop -= intArg;
                readIndex = stackTop;
                return 0;

            case 4:
                objectResult = objectStack[readIndex++];
                // Clears the slot just read so the stack holds no reference to the object.
                objectStack[readIndex - 1] = null;
                return 0;

            case 5:
                intResult = intStack[readIndex++];
                return 0;

            case 6:
                objectStack[stackTop++] = objectStack[7];
                return 0;

            case 7:
                objectStack[stackTop++] = objectArg;
                return 0;

            case 8:
                // Pops an object: intResult is 1 when it is null and 0 otherwise. Op 71 gives the
                // opposite result.
                intResult = objectStack[--stackTop] == null ? 1 : 0;
                objectStack[stackTop] = null;
                return 0;

            case 9:
                longResult = longStack[readIndex++];
                return 0;

            case 10:
                intStack[stackTop++] = intArg;
                return 0;

            case 11:
                intStack[stackTop++] = 29;
                // The int and the long go into two slots next to each other, so this pushes two
                // slots, not one.
                longStack[stackTop++] = 0;
                return 0;

            case 12:
                // The left index is taken before --stackTop runs, so this adds the top value into
                // the one below it and pops. With stackTop 5: slot 3 += slot 4, and stackTop
                // becomes 4. Ops 22, 27, 33, 52 and 70 follow the same pattern.
                intStack[stackTop - 2] += intStack[--stackTop];
                return 0;

            case 13:
                intStack[stackTop++] = 1;
                return 0;

            case 14:
                // stackTop++ runs before the right-hand side, so stackTop - 2 points to the old
                // top. With stackTop 3: slot 3 gets slot 2's object, and stackTop becomes 4. Ops
                // 17, 32, 79 and others copy the same way.
                objectStack[stackTop++] = objectStack[stackTop - 2];
                intStack[stackTop++] = 0;
                return 0;

            case 15:
                {
                    // Pops array, index and value, in that order from the bottom. A null array or
                    // an out-of-range index throws from the store below.
                    stackTop -= 3;
                    Object[] array = (Object[]) objectStack[stackTop];
                    objectStack[stackTop] = null;
                    int index = intStack[stackTop + 1];
                    Object value = objectStack[stackTop + 2];
                    objectStack[stackTop + 2] = null;
                    // If value's runtime type does not fit the array's component type, this store
                    // throws ArrayStoreException.
                    array[index] = value;
                    return 0;
                }

            case 16:
                objectStack[stackTop++] = objectStack[6];
                objectStack[stackTop++] = objectStack[6];
                return 0;

            case 17:
                objectStack[stackTop++] = objectStack[stackTop - 2];
                return 0;

            case 18:
                // Pops into local slot 7 and replaces the second constructor argument. Op 72 does
                // the same with slot 9.
                objectStack[7] = objectStack[--stackTop];
                objectStack[stackTop] = null;
                return 0;

            case 19:
                intStack[stackTop++] = 54;
                return 0;

            case 20:
                floatStack[stackTop++] = floatArg;
                return 0;

            case 21:
                {
                    floatStack[stackTop++] = 0.0F;
                    // The pushed 0.0F is the right operand, so this compares floatArg (or whatever
                    // float is below it) with zero. The result is 1, 0 or -1. A NaN value gives
                    // -1, because both tests are false.
                    stackTop--;
                    float left = floatStack[stackTop - 1];
                    float right = floatStack[stackTop];
                    intStack[stackTop - 1] = left > right ? 1 : left == right ? 0 : -1;
                    return 0;
                }

            case 22:
                intStack[stackTop - 2] -= intStack[--stackTop];
                return 0;

            case 23:
                intStack[stackTop++] = 2;
                return 0;

            case 24:
                intStack[stackTop++] = 1;
                objectStack[stackTop++] = objectStack[7];
                return 0;

            case 25:
                intStack[stackTop++] = 1;
                // Subtracts 1 from the current top int in place. The net stack depth does not
                // change.
                intStack[stackTop - 2] -= intStack[--stackTop];
                return 0;

            case 26:
                intStack[stackTop++] = 2;
                intStack[stackTop++] = 2;
                return 0;

            case 27:
                // Takes the int remainder, which keeps the sign of the dividend (e.g. -5 % 2 =
                // -1). It then also pops the object slot beneath. A zero divisor throws
                // ArithmeticException.
                intStack[stackTop - 2] %= intStack[--stackTop];
                objectStack[--stackTop] = null;
                return 0;

            case 28:
                intStack[stackTop++] = 2;
                intStack[stackTop - 2] %= intStack[--stackTop];
                return 0;

            case 29:
                objectStack[--stackTop] = null;
                return 0;

            case 30:
                intStack[stackTop++] = 2;
                intStack[stackTop - 2] %= intStack[--stackTop];
                objectStack[--stackTop] = null;
                return 0;

            case 31:
                intStack[stackTop++] = 77;
                return 0;

            case 32:
                intStack[stackTop++] = intStack[stackTop - 2];
                intStack[stackTop++] = 128;
                return 0;

            case 33:
                intStack[stackTop - 2] %= intStack[--stackTop];
                return 0;

            case 34:
                // Pops an int: intResult is 1 when it was zero. Op 50 gives the opposite test.
                intResult = intStack[--stackTop] != 0 ? 0 : 1;
                return 0;

            case 35:
                intStack[stackTop++] = 5;
                intStack[stackTop - 2] += intStack[--stackTop];
                // Adds 5 to the top int and then duplicates the sum. Ops 45, 48, 56 and 68 do the
                // same with other constants.
                intStack[stackTop++] = intStack[stackTop - 2];
                return 0;

            case 36:
                intStack[stackTop++] = 128;
                return 0;

            case 37:
                intStack[stackTop++] = 4;
                return 0;

            case 38:
                longStack[stackTop++] = 0;
                return 0;

            case 39:
                intStack[stackTop++] = 0;
                return 0;

            case 40:
                intStack[stackTop++] = 71;
                return 0;

            case 41:
                intStack[stackTop - 2] += intStack[--stackTop];
                intStack[stackTop++] = intStack[stackTop - 2];
                intStack[stackTop++] = 128;
                return 0;

            case 42:
                intResult = intStack[--stackTop];
                return 0;

            case 43:
                // Clears object references only below stackTop. Local slots at or above stackTop
                // are kept. The stack is then reset so that it holds just objectArg.
                for (int i = stackTop - 1; i >= 0; i --) {
                    objectStack[i] = null;
                }
                stackTop = 0;

                objectStack[stackTop++] = objectArg;
                return 0;

            case 44:
                return 0;

            case 45:
                intStack[stackTop++] = 15;
                intStack[stackTop - 2] += intStack[--stackTop];
                intStack[stackTop++] = intStack[stackTop - 2];
                return 0;

            case 46:
                // Reads the top object without changing stackTop. The slot is cleared but stays
                // counted on the stack.
                objectResult = objectStack[stackTop - 1];
                objectStack[stackTop - 1] = null;
                return 0;

            case 47:
                objectStack[stackTop++] = null;
                return 0;

            case 48:
                intStack[stackTop++] = 39;
                intStack[stackTop - 2] += intStack[--stackTop];
                intStack[stackTop++] = intStack[stackTop - 2];
                return 0;

            case 49:
                intStack[stackTop++] = 128;
                intStack[stackTop - 2] %= intStack[--stackTop];
                return 0;

            case 50:
                intResult = intStack[--stackTop] == 0 ? 0 : 1;
                return 0;

            case 51:
                intStack[stackTop++] = 17;
                intStack[stackTop++] = 0;
                return 0;

            case 52:
                // Int division truncates toward zero (e.g. 7 / 2 = 3, -7 / 2 = -3).
                intStack[stackTop - 2] /= intStack[--stackTop];
                return 0;

            case 53:
                intStack[stackTop++] = 41;
                return 0;

            case 54:
                objectStack[stackTop++] = objectStack[6];
                objectStack[stackTop++] = objectStack[7];
                return 0;

            case 55:
                intStack[stackTop++] = 2;
                intStack[stackTop++] = 2;
                intStack[stackTop - 2] %= intStack[--stackTop];
                return 0;

            case 56:
                intStack[stackTop++] = 37;
                intStack[stackTop - 2] += intStack[--stackTop];
                intStack[stackTop++] = intStack[stackTop - 2];
                return 0;

            case 57:
                intStack[stackTop++] = 93;
                return 0;

            case 58:
                intStack[stackTop - 2] += intStack[--stackTop];
                intStack[stackTop++] = intStack[stackTop - 2];
                return 0;

            case 59:
                objectStack[stackTop++] = objectStack[6];
                intStack[stackTop++] = intStack[7];
                return 0;

            case 60:
                intStack[stackTop++] = 117;
                return 0;

            case 61:
                intStack[stackTop++] = intStack[stackTop - 2];
                intStack[stackTop++] = 128;
                intStack[stackTop - 2] %= intStack[--stackTop];
                return 0;

            case 62:
                intStack[stackTop++] = 74;
                return 0;

            case 63:
                intStack[stackTop++] = 0;
                intStack[stackTop - 2] /= intStack[--stackTop];
                return 0;

            case 64:
                intStack[stackTop++] = 39;
                intStack[stackTop - 2] += intStack[--stackTop];
                return 0;

            case 65:
                intStack[stackTop++] = 14;
                return 0;

            case 66:
                intStack[stackTop++] = 0;
                intStack[stackTop++] = 0;
                return 0;

            case 67:
                intStack[stackTop++] = 79;
                intStack[stackTop - 2] += intStack[--stackTop];
                return 0;

            case 68:
                intStack[stackTop++] = 115;
                intStack[stackTop - 2] += intStack[--stackTop];
                intStack[stackTop++] = intStack[stackTop - 2];
                return 0;

            case 69:
                intStack[stackTop++] = 105;
                intStack[stackTop++] = 0;
                return 0;

            case 70:
                intStack[stackTop - 2] *= intStack[--stackTop];
                return 0;

            case 71:
                intResult = objectStack[--stackTop] == null ? 0 : 1;
                objectStack[stackTop] = null;
                return 0;

            case 72:
                // Slot 9 acts as an extra local. It keeps its value only while the stack stays
                // below 9 slots deep.
                objectStack[9] = objectStack[--stackTop];
                objectStack[stackTop] = null;
                return 0;

            case 73:
                objectStack[stackTop++] = objectStack[9];
                objectStack[stackTop++] = objectStack[7];
                return 0;

            case 74:
                objectStack[stackTop++] = objectStack[9];
                return 0;

            case 75:
                intStack[stackTop++] = 58;
                return 0;

            case 76:
                intStack[stackTop++] = 16;
                // Shifts the next int right arithmetically by 16 (sign kept), then subtracts the
                // result from the int below it. Two ints are popped overall.
                intStack[stackTop - 2] >>= intStack[--stackTop];
                intStack[stackTop - 2] -= intStack[--stackTop];
                return 0;

            case 77:
                objectStack[stackTop++] = objectStack[stackTop - 2];
                intStack[stackTop++] = 0;
                objectStack[stackTop++] = objectStack[6];
                return 0;

            case 78:
                intStack[stackTop++] = 121;
                intStack[stackTop - 2] += intStack[--stackTop];
                return 0;

            case 79:
                intStack[stackTop++] = intStack[stackTop - 2];
                return 0;

            case 80:
                intStack[stackTop++] = 47;
                return 0;

            case 81:
                objectStack[stackTop++] = null;
                intStack[stackTop - 1] = ((int[])objectStack[stackTop - 1]).length;
                objectStack[--stackTop] = null;
                return 0;

            case 82:
                intStack[stackTop++] = 27;
                return 0;

            case 83:
                intStack[stackTop++] = 82;
                return 0;

            case 84:
                intStack[stackTop++] = 85;
                return 0;

            default:
                return op;

        }
    }

}
