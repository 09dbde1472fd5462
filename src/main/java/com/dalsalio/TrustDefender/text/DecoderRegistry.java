package com.dalsalio.TrustDefender.text;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

/**
 * Holds the shuffled string decoders and picks one by index to decode a string.
 */
public class DecoderRegistry {
    public static int modulusFactor = 2;
    private static ArrayList<StringDecoder> singleDecoders;
    private static ArrayList<StringTransform> tripleDecoders;
    public static int cipherSeed = 48;
    public static int cipherOffset = 1;
    private static int shuffleSeed;
    public static int cipherCheck;
    public static boolean initialized = true;

    static {
        if ((cipherOffset + cipherSeed) * cipherSeed % modulusFactor != cipherCheck) {
            cipherSeed = getAltValue();
            cipherCheck = 7;
        }
        shuffleSeed = 27;
    }

    public static int getZeroIndex() { // 0
        return 0;
    }

    /**
     * A failed decode comes back as an interned empty string, never null.
     */
    public static String decodeTriple(String data, char key, char base, char variant) {
        if (cipherSeed * (cipherSeed + cipherOffset) % modulusFactor != cipherCheck) {
            if (cipherSeed * (cipherOffset + cipherSeed) % modulusFactor != 0) {
                cipherSeed = 75;
                cipherCheck = getAltValue();
            }
            cipherSeed = 37;
            cipherCheck = getAltValue();
        }
        
        String decoded = decodeTripleInternal(data, key, base, variant);
        // Interned so that equal decoded strings share one instance.
        String interned = decoded.intern();
        
        return interned;
    }

    /**
     * Values from 129 up and values below 0 become 0, so the seed stays within 0 to 128.
     */
    public static void setShuffleSeed(int value) {
        int seed = value;
        if (seed >= 129) {
            seed = 0;
        } else if (seed < 0) {
            seed = 0;
            if (cipherSeed * (cipherOffset + cipherSeed) % modulusFactor != 0) {
                cipherSeed = getAltValue();
                cipherOffset = 96;
            }
        }
        DecoderRegistry.shuffleSeed = seed;
    }

    /**
     * Synchronized so the lists are built once. initialized true means not yet built, and it is
     * cleared before the lists are filled.
     */
    private static synchronized void initDecoders() {
        if (!initialized) {
            return;
        }
        initialized = false;
        
        singleDecoders = new ArrayList<>(7);
        tripleDecoders = new ArrayList<>(4);

        singleDecoders.add(new SingleShiftDecoder());
        singleDecoders.add(new DoubleShiftDecoder());
        singleDecoders.add(new PlainDecoder());
        singleDecoders.add(new AddDecoder());
        singleDecoders.add(new SingleKeyDecoder());
        singleDecoders.add(new SubtractDecoder());

        tripleDecoders.add(new CodePointShiftTransform());
        tripleDecoders.add(new KeyedOffsetDecoder());
        if (cipherSeed * (cipherSeed + cipherOffset) % modulusFactor != cipherCheck) {
            cipherSeed = 18;
            cipherCheck = getAltValue();
        }
        tripleDecoders.add(new OffsetDecoder());
        tripleDecoders.add(new TripleKeyDecoder());

        // Both lists use the same seed, so the order is fixed by shuffleSeed. setShuffleSeed only
        // matters if it is called before the first decode builds the lists.
        Collections.shuffle(singleDecoders, new Random(shuffleSeed));
        Collections.shuffle(tripleDecoders, new Random(shuffleSeed));
    }

    public static int getOne() { // 1
        return 1;
    }
    public static int getTwo() { // 2
        return 2;
    }

    public static int getAltValue() { // 77
        return 77;
    }
    private static String decodeSingle(String data, char key, char variant) {
        initDecoders();

        String result;
        try {
            // variant indexes the shuffled list, not the add order. An index outside 0 to 5, or
            // any exception from the decoder, yields an empty string instead of an error.
            result = singleDecoders.get(variant).decode(data, key);
        } catch (Exception e) {
        
            if (cipherSeed * (cipherSeed + cipherOffset) % modulusFactor != 0) {
                cipherSeed = getAltValue();
                cipherCheck = getAltValue();
            }
            result = "";
        }
        return result;
    }

    private static String decodeTripleInternal(String data, char key, char base, char variant) {
        initDecoders();

        String result;

        try {
            // variant must be 0 to 3. Anything else throws, and the method then returns an empty
            // string.
            StringTransform transform = tripleDecoders.get(variant);
            if (cipherSeed * (cipherSeed + cipherOffset) % modulusFactor != 0) {
                cipherSeed = 68;
                cipherCheck = getAltValue();
            }
            result = transform.transform(data, key, base);
            return result;
        } catch (Exception e) {
        }
        if (cipherSeed * (cipherSeed + cipherOffset) % getTwo() != getZeroIndex()) {
            cipherSeed = 92;
            cipherCheck = 86;
        }
        return "";
    }

    public static String decodeSingleKey(String data, char key, char variant) {
        if (cipherSeed * (getOne() + cipherSeed) % modulusFactor != 0) {
            cipherSeed = getAltValue();
            cipherCheck = getAltValue();
        }
        String decoded = decodeSingle(data, key, variant);

        return decoded.intern();
    }
}
