package com.velvetec.internal;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Decrypting stream that reads fixed-size blocks from the wrapped stream and XORs each block with
 * a keystream from two four-word state arrays. The last block's final byte gives the count of
 * padding bytes to drop.
 */
public final class WarmUpLocationProvidersWorker extends FilterInputStream
{
    private final int blockSize;

    /**
     * Integer.MAX_VALUE marks that no look-ahead byte has been read yet; -1 from the wrapped
     * stream means end of input.
     */
    private int pendingByte = Integer.MAX_VALUE;

    private byte[] buffer;
    private int bufferPos = 0;
    private int bufferLimit = 0;

    private short position;
    private long[] stateA;
    private long[] stateB;

    public WarmUpLocationProvidersWorker(InputStream in, int seed0, int seed1, short blockSize, int seed2, int seed3)
            throws IOException
    {
        super(in);

        // Block size is clamped to the range 4..8
        this.blockSize = Math.min(Math.max(blockSize, 4), 8);

        this.buffer = new byte[this.blockSize];
        this.stateA = new long[4];
        this.stateB = new long[4];
        // Starting bufferPos at blockSize makes the first read fetch a block.
        this.bufferPos = this.blockSize;
        this.bufferLimit = this.blockSize;

        this.stateA = IntervalWarmUpLocationProvidersWorker.generateSeeds(seed0 ^ seed3, this.blockSize ^ seed3);
        this.stateB = IntervalWarmUpLocationProvidersWorker.generateSeeds(seed1 ^ seed3, seed2 ^ seed3);
    }

    private int fillBuffer() throws IOException
    {
        // One byte of look-ahead is kept so the code can tell whether the current block is the
        // last one before it trims padding.
        if (this.pendingByte == Integer.MAX_VALUE) {
            this.pendingByte = in.read();
        }
        if (this.bufferPos == this.blockSize) {
            int c = 1;
            this.buffer[0] = (byte)this.pendingByte;
            // Ending on a block boundary with no further data gives -1 here, and this throws
            // instead of reporting end of stream.
            if (this.pendingByte < 0) {
                throw new IllegalStateException("unexpected block size");
            }
            do {
                int count = in.read(this.buffer, c, this.blockSize - c);
                if (count <= 0) {
                    break;
                }
                c += count;
            }
            while (c < this.blockSize);
            // A short final block is treated as corrupt input rather than partial data.
            if (c < this.blockSize) {
                throw new IllegalStateException("unexpected block size");
            }
            advance();
            c = this.pendingByte = in.read();
            this.bufferPos = 0;
            // For the last block the limit is blockSize minus its final byte. For example, with
            // blockSize 8 and final byte 3, only 5 bytes are returned.
            if (c < 0) {
                c = this.blockSize - (this.buffer[this.blockSize - 1] & 0xFF);
            }
            else {
                c = this.blockSize;
            }
            this.bufferLimit = c;
        }
        return this.bufferLimit;
    }

    private void advance()
    {
        // The new state word is computed from the current words before any of them is overwritten,
        // so the order of these three assignments matters.
        long a = (this.stateA[this.position % 4] * 2147483085L + this.stateB[(this.position + 2) % 4]) % 2147483647L;
        this.stateB[(this.position + 3) % 4] = (this.stateA[(this.position + 3) % 4] * 2147483085L + this.stateB[(this.position + 2) % 4])
                / 2147483647L;
        this.stateA[(this.position + 3) % 4] = a;
        for (int ic = 0; ic < this.blockSize; ++ic) {
            // Byte ic of the block is XORed with byte ic of the state word, taken from the low
            // end. This uses stateA[position] directly, so position must stay in 0..3.
            this.buffer[ic] = (byte)(this.buffer[ic] ^ (this.stateA[this.position] >> (ic << 3) & 0xFF));
        }
        this.position = (short)((this.position + 1) % 4);
    }


    @Override
    public final int available() throws IOException
    {
        // This may block on the wrapped stream, and it can throw at end of input.
        this.fillBuffer();
        return this.bufferLimit - this.bufferPos;
    }

    @Override
    public final int read() throws IOException
    {
        this.fillBuffer();
        if (this.bufferPos >= this.bufferLimit) {
            return -1;
        }
        return this.buffer[this.bufferPos++] & 0xFF;
    }

    @Override
    public final int read(byte[] b, int off, int len) throws IOException
    {
        for (int ic = off, nc = off + len; ic < nc; ++ic) {
            this.fillBuffer();
            if (this.bufferPos >= this.bufferLimit) {
                // Returns -1 only when nothing was copied; otherwise it returns the count copied
                // before the end.
                return ic == off ? -1 : len - (nc - ic);
            }
            b[ic] = this.buffer[this.bufferPos++];
        }
        return len;
    }

    @Override
    public final boolean markSupported()
    {
        return false;
    }

    @Override
    public final long skip(long n) throws IOException
    {
        long ic = 0;
        // Skips by reading byte by byte, since decrypted positions cannot be computed without
        // running the keystream.
        for (; ic < n && this.read() != -1; ++ic)
            ;
        return ic;
    }
}
