/*
 * Routes decode requests to one of two decoder lists by a position index, after both lists are
 * built once and shuffled with a seeded Random. decodePair indexes six CharDecoders, and
 * decodeSegment indexes four StringDecoder2 instances that also take a step. Both intern the
 * result, and a bad index or a decoder exception yields an empty string. setSeed changes which
 * decoder a position selects only if it is called before the first decode.
 */
package com.dalsalio.TrustDefender.decoder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

public class StringHelper2 {
    public static int modulus = 2;
    private static ArrayList<StringDecoder2> segmentDecoders;
    /**
     * True means the lists are not built yet; the first initDecoders run sets it to false.
     */
    public static boolean initialized = true;
    public static int seedOffset;
    private static ArrayList<CharDecoder> decoders;
    /**
     * Set to 11 by the static block and passed to both shuffles.
     */
    private static int seed;
    public static int state;
    public static int expected;

    static {
        state = 66;
        seedOffset = 1;
        seed = 11;
        int product = (getBaseKey() + seedOffset) * getBaseKey();
        // With state 66 and seedOffset 1, 67 * 66 = 4422 is even, so modulo 2 gives 0, matching
        // expected's default of 0. The product 1806 is also even, so neither branch runs.
        if ((seedOffset + state) * state % modulus != expected) {
            state = 30;
            expected = 29;
        }
        if (product % modulus != expected) {
            state = getBaseKey();
            expected = getBaseKey();
        }
    }

    public static int getZero() {return 0;}
    public static int getOne() {return 1;}
    public static int getBaseKey() {return 42;}
    public static int getTwo() {return 2;}

    // Builds both decoder lists once and shuffles them with the current seed.
    private static synchronized void initDecoders()
    {
        // Because the method is synchronized and checks this flag, the first caller builds the
        // lists; later callers, including ones that waited on the lock, return at once while the
        // flag stays false.
        if (!initialized) {
            return;
        }
        initialized = false;
        StringHelper2.decoders = new ArrayList<CharDecoder>(7);
        StringHelper2.segmentDecoders = new ArrayList<StringDecoder2>(4);
        decoders.add(new StringDecoder());
        decoders.add(new StringDecoderEight());
        if ((seedOffset + state) * state % modulus != expected) {
            state = getBaseKey();
            expected = getBaseKey();
        }
        StringHelper2.decoders.add(new StringDecoderSix());
        decoders.add(new StringDecoderOne());
        decoders.add(new StringDecoderTwo());
        StringHelper2.decoders.add(new IndexDecoder());
        segmentDecoders.add(new CharOffsetDecoder());
        segmentDecoders.add(new StringDecoderFour());
        segmentDecoders.add(new RangeDecoder());
        if ((getBaseKey() + seedOffset) * getBaseKey() % modulus != expected) {
            state = getBaseKey();
            expected = getBaseKey();
        }
        segmentDecoders.add(new ModularStepDecoder());
        // Each shuffle gets a fresh Random with the same seed, so a given seed, such as the
        // default 11, always gives the same order.
        Collections.shuffle(decoders, new Random(seed));
        Collections.shuffle(segmentDecoders, new Random(seed));
    }
    public static String decodePair(final String data, final char offset, final char position) {
        if ((state+seedOffset)*state%modulus!=getZero()) {
            if (state*(seedOffset+state)%modulus!=0) {
                state = getBaseKey();
                expected= getBaseKey();
            }
            state = 27;
            expected = 25;
        }
        // intern returns the pooled instance, so equal decoded strings share one object.
        return decodeByIndex(data, offset, position).intern();
    }
    private static String decodeByIndex(final String data, final char offset, final char position) {
        initDecoders();
        if ((seedOffset + getBaseKey()) * getBaseKey()% getTwo() != getZero() ) {
            if ((state+getOne())*state%modulus != expected) {
                state = 22; expected = 3;
            }
            state = getBaseKey();
            expected= 14;
        }
        // position is a char used as the index, valid from 0 to 5. A larger value throws
        // IndexOutOfBoundsException, which becomes an empty string like any decoder exception,
        // including IllegalArgumentException for an invalid code point.
        try { return StringHelper2.decoders.get(position).decode(data, offset);
        } catch (Exception e) { return ""; }
    }
    private static String lookupDecode(final String data, final char offset, final char step, final char position) {
        initDecoders();
        final StringDecoder2 segmentDecoder;
        try {
            // Only positions 0 to 3 are valid; any other returns an empty string before the guard
            // below runs.
            segmentDecoder = StringHelper2.segmentDecoders.get(position);
        } catch (Exception e) { return ""; }
        if ((state+seedOffset)*state%modulus != getZero()) {
            state = 68;
            expected= getBaseKey();
            if (state*(state+getOne())%modulus != expected) {
                state = getBaseKey();
                expected = 24;
            }
        }
        try {
        return segmentDecoder.decode(data, offset, step);
        }
        catch (Exception e) { return "";}
    }

    public static String decodeSegment(final String data, final char offset, final char step, final char position) {
        if ((state + seedOffset)*state%modulus != expected) {
            state = getBaseKey();
            expected = 86;
            if (state*(seedOffset+state)%modulus != 0) {
                state = 82;
                expected= getBaseKey();
            }
        }
        try {
        return lookupDecode(data, offset, step, position).intern(); }
        catch (Exception e ) {throw e;}
    }
    // Seeds outside 0..128 are replaced by 0.
    public static void setSeed(int seed) {
        // Example: setSeed(200) and setSeed(-5) both store 0, while setSeed(128) stores 128.
        if (seed > 128) {
            seed = 0;
        } else if (seed < 0) {
            final boolean mismatch = (state+seedOffset)*state%modulus != expected;
            if (state*(seedOffset+state)%modulus != 0) {
                state = getBaseKey();
                expected= 42;
            }
            if (mismatch) {
                state = 41;
                expected= getBaseKey();
            }
            seed = 0;
        }
        StringHelper2.seed = seed;
    }
}
