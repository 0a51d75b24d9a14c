package com.adobe.fdf.filters;

import java.io.InputStream;

/**
 * FlateInputStream implements the Flate decompression filter used in PDF
 * files.
 */

public class FlateInputStream extends DecodeInputStream {

    private boolean streamError; // true if data format is bad
    private boolean isInit; // only try to inflate once

    /**
     * Constructor: FlateInputStream
     * 
     * @param in_stream
     *            Incoming data stream
     * @param in_size
     *            Size of input buffer
     * @param out_size
     *            Size of output buffer
     * @param p
     *            Object containing decode parameters.
     */
    public FlateInputStream(InputStream in_stream, int in_size, int out_size,
            FilterParams p) {
        super(in_stream, in_size, out_size, 0, p);
        // The zlib header is not read here; isInit stays false so the first fill() parses it
        // instead.
        initInput();
    }

    /**
     * Constructor: FlateInputStream (in_size = out_size = 0)
     * 
     * @param in_stream
     *            Incoming data stream
     * @param p
     *            Object containing decode parameters.
     */

    public FlateInputStream(InputStream in_stream, FilterParams p) {
        super(in_stream, 0, p);
        initInput();
    }

    /**
     * Constructor: FlateInputStream (in_size = out_size = 0 and parms == null)
     * 
     * @param in_stream
     *            Incoming data stream
     */

    public FlateInputStream(InputStream in_stream) {
        this(in_stream, null);
    }

    private void initInput() {
        isInit = false;
    }

    /**
     * The first call parses the two-byte zlib header and sets up the window. Every call then
     * decodes until outBuf is full, EOF is reached or an exception is pending.
     */
    public void fill() {
        if (!isInit) {
            inflateInit();
            isInit = true;
        }
        inflate_blocks();
    }

    /**
     * Inflation data tables follow
     */
    private static final byte border[] = { 16, 17, 18, 0, 8, 7, 9, 6, 10, 5,
            11, 4, 12, 3, 13, 2, 14, 1, 15 }; // Order of length bit codes

    // Base lengths for the length codes
    private static final short cplens[] = { 3, 4, 5, 6, 7, 8, 9, 10, 11, 13, 15,
            17, 19, 23, 27, 31, 35, 43, 51, 59, 67, 83, 99, 115, 131, 163, 195,
            227, 258, 0, 0 };

    // Number of extra bits to read for corresponding cplens value.
    private static final byte cplext[] = { 0, 0, 0, 0, 0, 0, 0, 0, 1, 1, 1, 1,
            2, 2, 2, 2, 3, 3, 3, 3, 4, 4, 4, 4, 5, 5, 5, 5, 0, (byte) 0x80,
            (byte) 0x80 };

    // distance codes
    private static final short cpdist[] = { 1, 2, 3, 4, 5, 7, 9, 13, 17, 25, 33,
            49, 65, 97, 129, 193, 257, 385, 513, 769, 1025, 1537, 2049, 3073,
            4097, 6145, 8193, 12289, 16385, 24577 };
    // Number of extra bits per distance code
    private static final byte cpdext[] = { 0, 0, 0, 0, 1, 1, 2, 2, 3, 3, 4, 4,
            5, 5, 6, 6, 7, 7, 8, 8, 9, 9, 10, 10, 11, 11, 12, 12, 13, 13 };

    /**
     * Decoder states.
     */

    private static final int TYPE = 0; // Step to get table indicator
    private static final int LENS = 1; // Step to get length of stored block.
    private static final int STORED = 2; // Uncompressed block
    private static final int TABLE = 3; // Compressed block
    private static final int BTREE = 4;
    private static final int DTREE = 5;
    private static final int CODES = 6; // Main processing
    private static final int COPY = 7; // Copy data from window

    private static final int DONE = 8;
    private static final int BAD = 9;
    private static final int FINAL = 10; // End of compressed input

    // Current mode
    private int blockMode;
    // Index for bit lengths table.

    private int blockIndex;
    // Bytes left to copy from window.

    private int copyLen;
    // Distance back from the current window position to copy from.
    private int copyOffset;

    // Literal length huffman tree for current block.
    private HuffTree blockLengthTree;
    // Huffman tree for fixed block.
    private HuffTree fixedLengthTree;
    // Distance huffman tree for current block
    private HuffTree blockDistTree;
    // Huffman tree for fixed block.
    private HuffTree fixedDistTree;

    // Inflate(): true if seeing a final block.
    private boolean lastBlock;
    // Inflate() seen EOF value (could be because of an error).
    private boolean localEOF;

    // Number of LZ77 bits.
    private int wbits;
    // (1 << wbits) - 1.
    private int wmask;
    // Sliding LZ77 window.
    private byte window[];
    // Offset of next byte to write to window.
    private int windex;

    // Bits from input stream, not huffman-decoded.
    private int rawBits;
    // Number of bits in rawBits.
    private int rawBitsLeft;

    private static final int Adler_BASE = 65521; // Largest prime number less
                                                  // than 65536
    private int adler_s1; // sums for adler32 computation
    private int adler_s2;

    /**
     * Return the specified number of raw bits, but don't change any state.
     * Analogous to the NEEDBITS macro but operates on the stream.
     */
    private int GetBits(int t) {
        // Bits are packed least-significant first: each new byte goes above the bits already held.
        // For example, 3 held bits 0b101 plus byte 0x0F give rawBits 0x7D with 11 bits left. This
        // only peeks; DumpBits consumes.
        while (t > rawBitsLeft && !pendingEOF && pendingException == null) {
            if (inCount <= inPos && !fillInputBuffer()) {
                pendingException = new FlateFilterException(
                        "Flate: missing EOF");
                break;
            }
            int inChar = inBuf[inPos++] & 0xFF;
            rawBits += (inChar << rawBitsLeft);
            rawBitsLeft += 8;
        }
        // Returning fewer bits than asked lets callers keep going until the loop sees
        // pendingException or pendingEOF.
        if (t > rawBitsLeft) // only when input ran out or an error is pending
            t = rawBitsLeft;
        return (rawBits & ((1 << t) - 1));
    }

    /** Discard the specified number of raw bits. */
    private void DumpBits(int t) {
        // If the input is short, only the bits actually held are dropped, so rawBitsLeft never
        // goes negative.
        if (t > rawBitsLeft) {
            GetBits(t);
            if (t > rawBitsLeft)
                t = rawBitsLeft;
        }
        rawBits >>>= t;
        rawBitsLeft -= t;
    }

    /**
     * Bits are loaded 8 at a time, so rawBitsLeft & 7 is the unread rest of the current byte.
     * Dropping it aligns the next read to a byte boundary.
     */
    private void DumpBitsToByte() {
        DumpBits(rawBitsLeft & 7);
    }

    /** Tell if the stream is empty. */
    private boolean AtEOF() {
        return localEOF && (rawBitsLeft == 0);
    }

    /**
     * Both sums stay below Adler_BASE, so one subtraction is enough. From s1=1 and s2=0, byte 97
     * gives s1=98 and s2=98.
     */
    private void Adler32(int b) {
        adler_s1 += (b & 0xFF);
        if (adler_s1 >= Adler_BASE)
            adler_s1 -= Adler_BASE;
        adler_s2 += adler_s1;
        if (adler_s2 >= Adler_BASE)
            adler_s2 -= Adler_BASE;
    }

    /**
     * The trailer is big-endian: the high then low byte of s2, then of s1. A mismatch overrides
     * the FINAL set by DONE with BAD, so the next pass reports an exception instead of EOF.
     */
    private void checkAdler() {
        // read and check the adler32 checksum.
        DumpBitsToByte();
        int a1 = adler_s1;
        int a2 = adler_s2;
        int s2 = GetBits(8) << 8;
        DumpBits(8);
        s2 += GetBits(8);
        DumpBits(8);
        int s1 = GetBits(8) << 8;
        DumpBits(8);
        s1 += GetBits(8);
        DumpBits(8);

        if ((s1 != a1) || (s2 != a2)) {
            streamError = true;
            blockMode = BAD;
        }
        // Make sure we're all the way at EOF.
        localEOF = true;
    }

    void inflate_blocks() {
        while (true) {
            // All decoder state lives in fields. When outBuf fills, the next fill() resumes in the
            // same mode. STORED and COPY emit one byte per pass so this check runs between bytes.
            if (outCount >= outBuf.length || pendingEOF
                    || pendingException != null)
                break;
            switch (blockMode) {
            case TYPE: // Get type of next block.
            {
                // The low bit is the final-block flag and the next two bits are the block type.
                int t = GetBits(3);
                DumpBits(3);
                if ((t & 1) != 0)
                    lastBlock = ((t & 1) != 0) || (AtEOF());
                switch (t >> 1) {
                case 0: // Stored block
                    // LEN and NLEN of a stored block start on a byte boundary.
                    DumpBitsToByte();
                    blockMode = LENS;
                    break;

                case 1: // Fixed Huffman codes
                {
                    // The fixed trees are built once and reused by later fixed blocks. FINAL and
                    // inflateInit clear them.
                    if (fixedLengthTree == null) {
                        int[] b = new int[288]; // length list for HuffTree
                                                // constructor
                        int i = 0;
                        while (i <= 143)
                            b[i++] = 8;
                        while (i <= 255)
                            b[i++] = 9;
                        while (i <= 279)
                            b[i++] = 7;
                        while (i <= 287)
                            b[i++] = 8;
                        fixedLengthTree = new HuffTree(b, 288, 257,
                                cplens, cplext, 9);
                    }
                    if (fixedDistTree == null) {
                        int[] b = new int[31];
                        for (int i = 0; i < 31; i++)
                            b[i] = 5;
                        fixedDistTree = new HuffTree(b, 30, 0, cpdist,
                                cpdext, 6);
                    }

                    blockLengthTree = fixedLengthTree;
                    blockDistTree = fixedDistTree;
                    blockMode = CODES;
                }
                break;

                case 2: // Dynamic huffman codes
                {
                    blockMode = TABLE;
                    break;
                }

                case 3: // Illegal
                {
                    blockMode = BAD;
                    break;
                }
                }

                continue;
            }

            case LENS: // Get length of stored block.
            {

                copyLen = GetBits(16);
                DumpBits(16);
                // NLEN must be the one's complement of LEN: LEN 0x0005 needs NLEN 0xFFFA.
                if (GetBits(16) != (copyLen ^ 0xffff)) { // Error in
                                                          // compressed
                                                          // data.
                    blockMode = BAD;
                    continue;
                }
                DumpBits(16);
                // A zero-length stored block goes straight to the next block, or to DONE.
                blockMode = (copyLen != 0) ? STORED : (lastBlock ? DONE
                        : TYPE);
                continue;
            }

            case STORED: {

                int result = GetBits(8);
                DumpBits(8);
                copyLen--;
                // Running out of input ends the block, and the stream with it.
                if (AtEOF()) { // End of stream: treat this as the last block.
                    lastBlock = true;
                    copyLen = 0;
                }
                outBuf[outCount++] = window[windex] = (byte) result;
                Adler32(result);
                // The window size is a power of two, so masking wraps the index.
                windex = (windex + 1) & wmask;
                blockMode = (copyLen != 0) ? STORED : (lastBlock ? DONE
                        : TYPE);
                continue;
            }

            case TABLE: // get # lengths table info, compute # codes to
                        // create.
            {

                // nLit is 257..288 and nDist is 1..32. The check keeps nDist within the 30 entries
                // of cpdist and cpdext.
                int nLit = 257 + GetBits(5); // Number of literal length
                                             // codes.
                DumpBits(5);
                int nDist = 1 + GetBits(5); // Number of distance codes.
                DumpBits(5);
                int nBlk = 4 + GetBits(4); // Number of bit-length codes.
                DumpBits(4);
                if (nLit > 288 || nDist > 30) {
                    blockMode = BAD;
                    continue; // Bad input lengths. numbers not within correct
                              // ranges.
                }
                int nTotal = nLit + nDist;
                if (nTotal < 19)
                    nTotal = 19;
                int[] b = new int[nTotal];

                // Read in bit length for the diff code length codes

                int[] bt = new int[19];
                int i;
                for (i = 0; i < 19; i++)
                    bt[i] = 0;
                // Code-length code lengths arrive in border order. Entries not sent stay 0.
                for (i = 0; i < nBlk; i++) {
                    bt[border[i]] = GetBits(3);
                    DumpBits(3);
                }
                HuffTree bTree = new HuffTree(bt, 19, 19, null, null, 7);

                // Get the code lengths for literal/length codes and
                // distance codes.

                boolean loopBad = false;
                int ti = 0;
                while (ti < nTotal) {
                    // Each step peeks e & 0x0f bits as an offset from t and consumes that entry's
                    // Bits count. It stops once e is 0 or has a 0xe0 flag set; here any flag is
                    // rejected.
                    int e = 0 + bTree.maxLook;
                    int t = 0;
                    while (((e & 0xe0) == 0) && (e != 0)) {
                        int j = GetBits(e & 0x0f);
                        DumpBits(bTree.Bits[t + j]);
                        e = bTree.Exop[t + j];
                        t = bTree.Base[t + j];
                    }
                    if (e != 0) { // Bad dynamic tree
                        blockMode = BAD;
                        loopBad = true;
                        break;
                    }
                    if (t < 16) {
                        b[ti++] = t;
                        continue;
                    }
                    int j, copyDist;
                    // 16 repeats the previous length 3..6 times, 17 writes zero 3..10 times, and
                    // 18 writes zero 11..138 times. copyDist becomes the end index: at ti=10,
                    // symbol 18 with extra value 5 fills b[10..25].
                    switch (t) {
                    case 16: // Copy previous code
                        j = 2;
                        copyDist = 3;
                        break;
                    case 17: // Repeat zero.
                        j = 3;
                        copyDist = 3;
                        break;
                    case 18: // Repeat zero 7+ times.
                        j = 7;
                        copyDist = 11;
                        break;
                    default:
                        blockMode = BAD;
                        loopBad = true;
                        j = 0;
                        copyDist = 0;
                        break;
                    }
                    if (loopBad)
                        break;
                    copyDist += ti + GetBits(j);
                    DumpBits(j);
                    // Code 16 at ti 0 has nothing to copy, and an end beyond nTotal would write
                    // past b.
                    if (copyDist > nTotal || t == 16 && ti == 0) {
                        blockMode = BAD;
                        loopBad = true;
                        break; // Repeat overruns the table, or there is no
                               // previous code to copy
                    }
                    if (t == 16) {
                        while (ti < copyDist) {
                            b[ti] = b[ti - 1];
                            ti++;
                        }
                    } else {
                        while (ti < copyDist)
                            b[ti++] = 0;
                    }
                }
                if (loopBad)
                    continue;
                // The literal tree is built from b before the distance lengths are shifted to its
                // front.
                blockLengthTree = new HuffTree(b, nLit, 257, cplens,
                        cplext, 9);
                // Move nDist items.
                for (i = 0; i < nDist; i++)
                    b[i] = b[nLit + i];
                blockDistTree = new HuffTree(b, nDist, 0, cpdist, cpdext, 6);
                // A tree with null Bits is treated as an invalid code set.
                if ((blockLengthTree.Bits == null)
                        || (blockDistTree.Bits == null)) {
                    blockMode = BAD;
                    continue;
                }
                // Breaking rather than continuing decodes the first symbol right away.
                blockMode = CODES;
                // go on decoding codes right away
                break;
            }

            case CODES:
                break;

            // Copying byte by byte lets overlapping copies reread just-written bytes: offset 1 and
            // length 4 after 'a' give "aaaa".
            case COPY: {
                // Do copyLen to window relative to copyOffset.
                int result = window[(windex - copyOffset) & wmask] & 0xff;
                outBuf[outCount++] = window[windex] = (byte) result;
                Adler32(result);
                windex = (windex + 1) & wmask;
                if (--copyLen <= 0)
                    blockMode = CODES;
                continue;
            }

            case DONE:
                // FINAL is set before the check, so a matching checksum ends on the next pass.
                blockMode = FINAL;
                checkAdler();
                continue;

            case FINAL:
                blockLengthTree = null;
                blockDistTree = null;
                fixedLengthTree = null;
                fixedDistTree = null;
                pendingEOF = true;
                return;
            default: {
                streamError = true;
                blockMode = FINAL; // Prevent further recursive calls.
                // An exception already recorded, such as one from GetBits, is kept.
                if (pendingException == null)
                    pendingException = new FlateFilterException(
                            "Flate: bad input stream");
                return;
            }
            }

            // Decompression loop, pulling data out of bits & window, ...

            int e = 0 + blockLengthTree.maxLook;
            // This runs after CODES, or after a TABLE just built. It decodes one symbol per pass.
            int t = 0;
            while (((e & 0xe0) == 0) && (e != 0)) {
                int j = GetBits(e & 0x0f);
                DumpBits(blockLengthTree.Bits[t + j]);
                e = blockLengthTree.Exop[t + j];
                t = blockLengthTree.Base[t + j];
            }

            // Flag 0 means t is a literal byte. Flag 64 means t is a length base with e & 0x0f
            // extra bits. Flag 96 means end of block.
            switch (e & 0xe0) {
            case 0:
                // It's a literal. 8 bits
                outBuf[outCount++] = window[windex] = (byte) t;
                Adler32(t);
                windex = (windex + 1) & wmask;
                break;

            case 64: { // Distance characters. t is length.
                // Base 11 with one extra bit of value 1 gives length 12.
                copyLen = t + GetBits(e & 0x0f);
                DumpBits(e & 0x0f);
                {
                    e = 0 + blockDistTree.maxLook;
                    t = 0;
                    while (((e & 0xe0) == 0) && (e != 0)) {
                        int j = GetBits(e & 0x0f);
                        DumpBits(blockDistTree.Bits[t + j]);
                        e = blockDistTree.Exop[t + j];
                        t = blockDistTree.Base[t + j];
                    }
                    if ((e & 0xe0) != 64) { // Invalid distance code
                        blockMode = BAD;
                        break;
                    }
                    // The extra bits are peeked here and consumed below. Base 5 with one extra bit
                    // of value 1 gives distance 6.
                    copyOffset = t + GetBits(e & 0x0f); // copyOffset is
                                                        // distance back
                                                        // relative
                                                        // byte.
                }
                DumpBits(e & 0x0f);
                blockMode = COPY;
                break;
            }

            case 96:
                // It's end-of-block.
                blockLengthTree = null;
                blockDistTree = null;
                blockMode = lastBlock ? DONE : TYPE;
                break;

            default: {
                blockLengthTree = null;
                blockDistTree = null;
                blockMode = BAD;
                break;
            }
            }
        }
        return;
    }

    private void inflateInit() {
        localEOF = false;
        streamError = false;
        rawBitsLeft = 0;
        rawBits = 0;
        blockLengthTree = null;
        fixedLengthTree = null;
        blockDistTree = null;
        fixedDistTree = null;

        // The CMF/FLG pair must be a multiple of 31, with method 8 and no preset dictionary. For
        // 0x78 0x9C, 0x789C = 30876 = 31 * 996, and wbits = 7 + 8 = 15 gives a 32768-byte window.
        int cmf = GetBits(8); // Get first 16 header bits.
        DumpBits(8);
        int flg = GetBits(8);
        DumpBits(8);

        if (localEOF || ((((cmf << 8) + flg) % 31) != 0)
                || ((cmf & 0xf) != 0x8) // bad stream, or spec not "CM=8".
                || ((flg & 0x20) != 0)) // wants an additional preset dictionary.
        {
            localEOF = true;
            streamError = true; // error -> don't try to decode
            blockMode = BAD; // error -> don't try to decode
            lastBlock = true;
        } else {
            // Adler-32 starts at s1 = 1 and s2 = 0.
            adler_s1 = 1;
            adler_s2 = 0;
            wbits = (cmf >> 4) + 8;
            wmask = (1 << wbits) - 1;
            window = new byte[wmask + 1];
            windex = 0;
            blockMode = TYPE;
            lastBlock = false;
        }
    }
}
