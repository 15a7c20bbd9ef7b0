/*
 * Encrypts a byte range with a 16-round TEA-style block function chained over 8-byte blocks.
 * encrypt lays out a header byte holding the padding count, then random padding, two random bytes,
 * the data and seven zero bytes, and passes each full block to processBlock. All state sits in
 * instance fields, so one instance runs one encrypt at a time.
 */
package com.fenrenia.oaps;

import java.io.ByteArrayOutputStream;
import java.util.Random;

public class TeaCipher {
    public static Random random = new Random();
    public ByteArrayOutputStream buffer = new ByteArrayOutputStream(8);
    public byte[] block;
    public int blockPos;
    public byte[] key;
    public int headerIndex;
    public int writePos;
    public byte[] prevCipher;
    public boolean firstBlock = true;
    public byte[] output;
    public int prevWritePos;

    /**
     * Reads up to eight bytes big-endian. For width 4 the value is below 2^32, so its high half is
     * zero and the fold on return changes nothing; for example, bytes 01 02 03 04 give 0x01020304.
     */
    public static long readBigEndianLong(byte[] bytes, int offset, int width)
    {
        long value = 0;
        int limit = width > 8 ? offset + 8 : offset + width;
        for (int i = offset; i < limit; i++)
            value = value << 8 | ((long) bytes[i] & 0xff);
        return (value & 0xffffffffL) | (value >>> 32);
    }

    // Chains the current plain block with the previous one, encrypts it and appends it to the output.
    public final void processBlock()
    {
        blockPos = 0;
        while (blockPos < 8)
        {
            if (firstBlock) {
                // The chaining value is all zeros for the first block, so that block passes
                // through unchanged; later blocks are XORed with the previous output block.
                this.block[blockPos] = (byte) ((this.block[blockPos]) ^ prevCipher[blockPos]);
            } else {
                this.block[blockPos] = (byte) ((this.block[blockPos] ^ output[prevWritePos + blockPos]));
            }
            ++blockPos;
        }
        System.arraycopy(teaEncryptBlock(block), 0, output, this.writePos, 8);

        // The encrypted block is then XORed with prevCipher, the previous chained block as it
        // stood before encryption.
        for (this.blockPos = 0; this.blockPos < 8; ++this.blockPos)
            this.output[this.writePos + this.blockPos] =
                    (byte) (this.output[this.writePos + this.blockPos] ^ this.prevCipher[this.blockPos]);
        // Keeps this chained block from before encryption for the next XOR; prevWritePos marks the
        // output block that the next input is chained with.
        System.arraycopy(block, 0, prevCipher, 0, 8);
        prevWritePos = writePos;
        writePos += 8;
        blockPos = 0;
        firstBlock = false;
    }

    public final void writeInt(int value)
    {
        buffer.write(value >>> 24);
        buffer.write(value >>> 16);
        buffer.write(value >>> 8);
        buffer.write(value);
    }

    public final int nextRandomInt()
    {
        return random.nextInt();
    }


    /**
     * Runs 16 rounds over two big-endian 32-bit halves and masks each sum to 32 bits; the key
     * needs at least 16 bytes and the block 8.
     */
    public final byte[] teaEncryptBlock(byte[] blocks)
    {
        long a = readBigEndianLong(blocks, 0, 4);
        long b = readBigEndianLong(blocks, 4, 4);
        long p = a;
        long q = b;
        long delta = 2654435769L; // TEA delta
        int i;
        long mask = 0xffffffffL;
        long k1 = readBigEndianLong(key, 0, 4);
        long k2 = readBigEndianLong(key, 4, 4);
        long k3 = readBigEndianLong(key, 8, 4);
        long k4 = readBigEndianLong(key, 12, 4);
        long sum = 0;
        for (i = 16; i > 0; i--)
        {
            sum = (delta + sum) & mask;
            p = (p + (((q << 4) + k1 ^ q + sum ^ (q >>> 5) + k2))) & mask;
            q = (q + (((p << 4) + k3 ^ p + sum ^ (p >>> 5) + k4))) & mask;
        }
        buffer.reset();
        writeInt((int) p);
        writeInt((int) q);
        return buffer.toByteArray();
    }

    public byte[] encrypt(byte[] cip, int offset, int datasize, byte[] key)
    {
        // A null key returns the input array itself, unencrypted.
        if (key == null) {
            return cip;
        }

        block = new byte[8];
        prevCipher = new byte[8];
        blockPos = 1;
        headerIndex = 0;
        writePos = prevWritePos = 0;
        this.key = key;
        firstBlock = true;
        // Pads so that 1 header byte, the padding, 2 random bytes, the data and 7 zero bytes fill
        // whole blocks. For example, datasize 5 gives (5+10)%8 = 7, so 1 padding byte and 16
        // output bytes; datasize 6 gives remainder 0 and no padding.
        int padding = (datasize + 10) % 8;
        blockPos = padding;
        if (padding != 0)
            blockPos = 8 - padding;
        output = new byte[datasize + blockPos + 10];
        // The low three bits of the first byte store the padding count; the high five bits are
        // random.
        block[0] = (byte) (0xf8 & nextRandomInt() | blockPos);
        int i;
        for (i = 1; i <= blockPos; ++i)
            block[i] = (byte) (nextRandomInt() & 0xff);
        ++blockPos;
        for (i = 0; i < 8; ++i)
            prevCipher[i] = 0;
        headerIndex = 1;
        while (headerIndex <= 2)
        {
            if (blockPos < 8)
            {
                block[(blockPos++)] = (byte) (nextRandomInt() & 0xff);
                ++headerIndex;
            }
            if (blockPos == 8)
                processBlock();
        }

        while (datasize > 0)
        {
            if (blockPos < 8)
            {
                block[(blockPos++)] = cip[(offset++)];
                --datasize;
            }

            if (blockPos == 8)
            {
                processBlock();
            }
        }

        // The seven zero bytes end exactly on a block boundary, so every byte gets processed.
        for (headerIndex = 1; headerIndex <= 7;)
        {
            if (blockPos < 8)
            {
                block[(blockPos++)] = 0;
                ++headerIndex;
            }
            if (blockPos == 8)
                processBlock();
        }

        return output.clone();
    }

    public byte[] encrypt(byte[] data, byte[] key)
    {
        return encrypt(data, 0, data.length, key);
    }
}
