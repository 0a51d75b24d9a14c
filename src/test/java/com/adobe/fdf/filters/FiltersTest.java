/*
 * Round-trips each stream filter: data written by an encoder, or by the JDK's DeflaterOutputStream
 * for Flate, must decode back to the same bytes. The JDK's InflaterInputStream in turn reads what
 * FlateOutputStream writes. The TIFF predictor and RC4 are checked against fixed byte values.
 */
package com.adobe.fdf.filters;

import static org.junit.Assert.assertArrayEquals;

import com.adobe.fdf.util.Util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Random;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.InflaterInputStream;

import org.junit.Test;

/** Each decoder reads back what its encoder (or the JDK's, for Flate) wrote. */
public class FiltersTest {

    /* long enough to fill the LZW table (12-bit codes, then a clear code) and span buffers */
    private static byte[] sample(int length) {
        // The fixed seed makes every run produce the same data. In each block of 300 bytes, the
        // first 150 are random and the rest repeat each value of (i / 7) % 5 over seven
        // consecutive indexes, giving both data that resists compression and data that forms runs.
        Random random = new Random(7);
        byte[] data = new byte[length];
        for (int i = 0; i < length; i++)
            data[i] = (byte) ((i % 300 < 150) ? random.nextInt(256) : (i / 7) % 5);
        return data;
    }

    private static byte[] encode(OutputStream encoder, ByteArrayOutputStream sink, byte[] data) throws Exception {
        encoder.write(data);
        // The sink is read only after close, so any output an encoder holds back until closing,
        // such as the final deflate block, is included.
        encoder.close();
        return sink.toByteArray();
    }

    @Test
    public void lzwRoundTrip() throws Exception {
        byte[] data = sample(30000);
        ByteArrayOutputStream sink = new ByteArrayOutputStream();
        byte[] encoded = encode(new LZWOutputStream(sink), sink, data);
        assertArrayEquals(data, Util.readStreamIntoByteArray(new LZWInputStream(new ByteArrayInputStream(encoded))));
    }

    @Test
    public void ascii85RoundTripWithZeroGroupsAndPartialEnds() throws Exception {
        // Lengths 0 to 9 cover empty input, a final group of one to three bytes, and whole groups;
        // from length 4 on, the first four bytes are all zero, a group the ASCII85 format can
        // abbreviate.
        for (int length = 0; length < 10; length++) {
            byte[] data = new byte[length];
            for (int i = 4; i < length; i++)
                data[i] = (byte) (0xF0 + i);
            ByteArrayOutputStream sink = new ByteArrayOutputStream();
            byte[] encoded = encode(new ASCII85OutputStream(sink), sink, data);
            // The decode filter is created with null parameters and wraps the encoded bytes.
            InputStream decoder = new ASCII85DecodeFilter(null).applyDecode(new ByteArrayInputStream(encoded));
            assertArrayEquals("length " + length, data, Util.readStreamIntoByteArray(decoder));
        }
    }

    @Test
    public void runLengthRoundTrip() throws Exception {
        byte[] data = sample(5000);
        ByteArrayOutputStream sink = new ByteArrayOutputStream();
        byte[] encoded = encode(new RunLengthOutputStream(sink), sink, data);
        InputStream decoder = new RunLengthDecodeFilter(null).applyDecode(new ByteArrayInputStream(encoded));
        assertArrayEquals(data, Util.readStreamIntoByteArray(decoder));
    }

    @Test
    public void flateDecodesDeflatedData() throws Exception {
        // 100000 bytes give the inflater input that spans several reads.
        byte[] data = sample(100000);
        ByteArrayOutputStream sink = new ByteArrayOutputStream();
        byte[] encoded = encode(new DeflaterOutputStream(sink), sink, data);
        assertArrayEquals(data, Util.readStreamIntoByteArray(new FlateInputStream(new ByteArrayInputStream(encoded))));
    }

    @Test
    public void flateEncoderWritesZlibStreams() throws Exception {
        // binary data then text, so a stored block is followed by a compressed one
        int[] lengths = {0, 100000};
        for (int i = 0; i < lengths.length; i++) {
            // The first length is 0, so an empty input must also produce a stream that inflates to
            // nothing.
            byte[] data = new byte[lengths[i]];
            // A new generator with the same seed for each length keeps the data repeatable.
            new Random(7).nextBytes(data);
            for (int j = data.length / 3; j < data.length; j++)
                data[j] = (byte) ('a' + (j / 7) % 5);
            ByteArrayOutputStream sink = new ByteArrayOutputStream();
            byte[] encoded = encode(new FlateOutputStream(sink), sink, data);
            InputStream inflater = new InflaterInputStream(new ByteArrayInputStream(encoded));
            assertArrayEquals("length " + lengths[i], data, Util.readStreamIntoByteArray(inflater));
        }
    }

    @Test
    public void tiffPredictorAddsLeftNeighbour() throws Exception {
        // 8 bits, 2 colors, 2 pixels a row: the second pixel holds differences
        FilterParams p = new FilterParams();
        p.put(FilterParams.Components_K, new Integer(2));
        p.put(FilterParams.Cols_K, new Integer(2));
        // Each row has two pixels of two bytes. The second pixel adds the first, wrapping at 256:
        // 10+5 = 15 and 20+250 = 270, which wraps to 14; in the next row, 3+1 = 4 and 4+2 = 6.
        byte[] predicted = {10, 20, 5, (byte) 250, 1, 2, 3, 4};
        byte[] expected = {10, 20, 15, 14, 1, 2, 4, 6};
        assertArrayEquals(expected, Util.readStreamIntoByteArray(new TIFFInputStream(new ByteArrayInputStream(predicted), p)));

        // 4 bits, 1 color, 3 pixels a row (the low half of the second byte is padding)
        p = new FilterParams();
        p.put(FilterParams.BitsPerComponent_K, new Integer(4));
        p.put(FilterParams.Cols_K, new Integer(3));
        // The nibbles are 3, 2, 3 and F. Summing left to right gives 3, 3+2 = 5 and 5+3 = 8, while
        // the padding F is left as it is, so the result is 0x35 0x8F.
        assertArrayEquals(new byte[] {0x35, (byte) 0x8F},
            Util.readStreamIntoByteArray(new TIFFInputStream(new ByteArrayInputStream(new byte[] {0x32, 0x3F}), p)));
    }

    @Test
    public void rc4MatchesPublishedKeyStream() {
        byte[] text = "Plaintext".getBytes();
        // The key is the three bytes of "Key", and the cipher works in place, overwriting the
        // input with one output byte per input byte.
        new RC4Engine("Key".getBytes(), 0, 3).cipher(text, 0, text, 0, text.length);
        assertArrayEquals(new byte[] {(byte) 0xBB, (byte) 0xF3, 0x16, (byte) 0xE8, (byte) 0xD9, 0x40,
                                      (byte) 0xAF, 0x0A, (byte) 0xD3}, text);
    }
}
