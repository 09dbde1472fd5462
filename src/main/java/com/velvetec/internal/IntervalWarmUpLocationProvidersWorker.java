/*
 * Packs hash into the high 32 bits and reason into the low 32 bits of the first of four seeds, and
 * derives each later seed from the one before it.
 */
package com.velvetec.internal;

public final class IntervalWarmUpLocationProvidersWorker {

    public static long[] generateSeeds(int hash, int reason) {
        long[] seeds = new long[4];

        seeds[0] = (((long) reason) & 4294967295L) | ((((long) hash) & 4294967295L) << 32);

        for (int i = 1; i < 4; ++i) {
            seeds[i] = (1812433253L * (seeds[i - 1] ^ (seeds[i - 1] >> 30))) + i;
        }

        return seeds;
    }
}
