package com.adobe.fdf.filters;

/**
 * The RC4 stream cipher. The same operation encrypts and decrypts; the key
 * stream goes on from one call of {@link #cipher} to the next.
 */
public class RC4Engine
{
    private int[] state = new int[256];
    private int x = 0;
    private int y = 0;

    /** Sets up the cipher with the <code>len</code> key bytes at <code>offset</code>. */
    public RC4Engine(byte[] key, int offset, int len) {
        for (int i = 0; i < 256; i++)
            state[i] = i;
        int j = 0;
        for (int i = 0; i < 256; i++) {
            j = (j + state[i] + (key[offset + (i % len)] & 0xFF)) & 0xFF;
            int t = state[i];
            state[i] = state[j];
            state[j] = t;
        }
    }

    /** Ciphers <code>len</code> bytes of src into dest; the two may be the same array. */
    public void cipher(byte[] src, int srcOffset, byte[] dest, int destOffset, int len) {
        for (int n = 0; n < len; n++) {
            x = (x + 1) & 0xFF;
            y = (y + state[x]) & 0xFF;
            int t = state[x];
            state[x] = state[y];
            state[y] = t;
            int k = state[(state[x] + state[y]) & 0xFF];
            dest[destOffset + n] = (byte) (src[srcOffset + n] ^ k);
        }
    }
}
