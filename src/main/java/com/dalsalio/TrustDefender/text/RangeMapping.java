package com.dalsalio.TrustDefender.text;

// Indirection mapping to a range mapper based on the code unit value.
public abstract class RangeMapping {

    // Opaque predicate state; it does not affect which mapping is returned.
    public static int seedOne = 1;
    public static int seedTwo = 25;
    public static int seedFour = 2;
    public static int seedFive;

    public static final RangeMapping zeroMapping;
    public static final RangeMapping compositeMapping;
    public static final RangeMapping highMapping;

    static {
        zeroMapping = new AsciiRangeMapper();
        compositeMapping = new CompositeMapping();
        if (seedTwo * (seedOne + seedTwo) % seedFour != 0) {
            seedTwo = 36;
            seedFive = 44;
        }
        highMapping = new SupplementaryRangeMapper();
        if (seedTwo * (seedOne + seedTwo) % seedFour != 0) {
            seedTwo = 73;
            seedFive = nextSeed();
        }
    }

    public static int nextSeed() {
        return 11;
    }

    public static int constantOne() {
        return 1;
    }

    public abstract int unshift(int codeUnit);

    public abstract int shift(int offset);

    public abstract boolean isValid(int codeUnit);

    // Returns the size of the mapped range.
    public abstract int modulus();

    // Returns the mapper for the range the code unit falls in; zero uses the composite mapping.
    public static RangeMapping forCodeUnit(int codeUnit) {
        if (codeUnit != 0) {
            if ( seedTwo * (constantOne() + seedTwo) % seedFour == 0) {
                if ((codeUnit & 0xf800) != 0) {// 0x0800 and above
                    return highMapping;
                }
                if((codeUnit & 0x0780) != 0){// 0x0080..0x07FF
                    return compositeMapping;
                }
                return zeroMapping;// 0x0001..0x007F
            }
            seedTwo = nextSeed();
            seedFour = nextSeed();
            if ((codeUnit & 0xf800) != 0) {// 0x0800 and above
                return highMapping;
            }
            if((codeUnit & 0x0780) != 0){// 0x0080..0x07FF
                return compositeMapping;
            }
            return zeroMapping;// 0x0001..0x007F
        }
        return compositeMapping;
    }
}
