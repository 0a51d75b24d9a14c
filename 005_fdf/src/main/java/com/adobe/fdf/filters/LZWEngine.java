package com.adobe.fdf.filters;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * LZW encoder and decoder shared by the LZW filter streams.
 *
 * Codes start at 9 bits and grow to at most 12 bits.  Code 256 clears the string table and code 257 ends the data.
 * The encoder sends a clear code when the table is full.
 **/

class LZWEngine {

	/** The maximum number of items in a table. */
	private static final int  LZWMAXCODE   = 4096;

	/** The minimum number of bits in a code. */ 
	private static final int LZWMINCODELEN = 9;

	/** The maximum number of bits in a code. */ 
	private static final int LZWMAXCODELEN = 12;

	/** The number of items in the hash table. */
	private static final int  HASHTABSIZE = 8191;

	private boolean reading;
	private LZWInputStream rdr;
	private OutputStream wtr;
	private long totalOut;

	private int earlyChange;      // 1 if the code size grows one code early, 0 if not
	private int codeSize;         // starting (minimum) code size
	private int wordSize;         // current code word size in bits
	private int clearCode;        // code for table clear
	private int stopCode;         // code for end of information
	private int nextCode;         // the next code available for assignment
	private int lastCode;         // the previous code
	private int sendCode;         // code in the process of being sent
	private int sendLength;       // bytes remaining to be sent from the next code
	private int residualBits;     // number of extra bits read ahead
	private int codeMask;         // mask equal to codeWordSize bits
	private int codeMaskChange;   // when codeMask reaches this value, wordSize must be incremented
	private int codeWord;         // Current contents of input code buffer

	/* The table entries.  Bits 0..7: last byte of the string, bits 8..19: length of the string, bits 20..31: code of
	   the string without its last byte (0xFFF for single bytes). */
	private int[] lzwEntry;

	/** The hash table of codes, keyed by the previous code and the next byte.  0 marks an empty slot. */
	private short[] hashTab;

	/**
	 * Allocates the tables and initializes them.
	 **/
	private LZWEngine(boolean decode) {
		this.reading = decode;
		earlyChange = 1;  
		residualBits = 0;   
		codeWord = 0;
		lzwEntry = new int[LZWMAXCODE + 1]; 
		hashTab = new short[HASHTABSIZE + 1]; // Make the hash table
		/* Initialize the lzw table */
		LZWInit(8);
	} 

	public LZWEngine(InputStream rdr) { 
		this(true);
		// Only an LZWInputStream is accepted; any other stream fails this cast.
		this.rdr = (LZWInputStream)rdr; 
	}

	public LZWEngine(OutputStream wtr) { 
		this(false);
		this.wtr = wtr; 
	}

	/**
	 * codeMaskChange is recomputed for the current code width, so this takes effect at once.
	 */
	protected void setEarlyChange(int earlyChange) {
		this.earlyChange = earlyChange;
		codeMaskChange = codeMask + 1 - earlyChange;
	}

	/**
	 * Initialize the LZW Table.
	 **/
	private void LZWInit(int codeWordSize) {
		codeSize = codeWordSize;
		wordSize = codeWordSize + 1;     // Code word size
		codeMask = (1 << wordSize) - 1;     // Bit mask for the code size.
		// With 8 bits: wordSize 9, codeMask 511, and the width grows at code 512 - earlyChange
		// (511 when earlyChange is 1).
		codeMaskChange = codeMask + 1 - earlyChange;

		clearCode = 1 << codeWordSize;
		stopCode = clearCode + 1;
		nextCode = clearCode + 2;       // First code available for new strings.

		lastCode = -1;
		sendCode = -1;

		// The single byte entries: length 1, no previous code, and the code as char value.
		for (int i = 0; i < nextCode; i++) {
			// -1048320 is 0xFFF00100: previous code 0xFFF, length 1, and the byte i in the low
			// bits.
			lzwEntry[i] = -1048320 + i;
		}

		// Zero out the hash array by doubling copies.
		for (int i = 0; i < 32; i++) {
			hashTab[i] = 0;
		}

		System.arraycopy(hashTab, 0, hashTab, 32, 32);
		System.arraycopy(hashTab, 0, hashTab, 64, 64);
		System.arraycopy(hashTab, 0, hashTab, 128, 128);
		System.arraycopy(hashTab, 0, hashTab, 256, 256);
		System.arraycopy(hashTab, 0, hashTab, 512, 512);
		System.arraycopy(hashTab, 0, hashTab, 1024, 1024);
		System.arraycopy(hashTab, 0, hashTab, 2048, 2048);
		System.arraycopy(hashTab, 0, hashTab, 4096, 4096); 
	}


	/**
	 * Searches the table for the string lastCode followed by item.
	 * Returns its code if found.  If not found, the empty hash slot is given nextCode and -1 is returned.
	 */
	private int LZWSearchTable(int item) {
		final int one = 1;
		final int shift = 5;
		int prev = lastCode;
		int i = item << shift;

		for (; ;) {
			// The probe starts at item << 5 and steps by prev + 1 modulo 8191. 8191 is prime and
			// the step is below it, so every slot is reached.
			i += prev + one;
			while (i >= HASHTABSIZE) {
				i = i - HASHTABSIZE;
			}

			int val = hashTab[i];
			// Code 0 is never stored, because nextCode starts at 258.
			if (val == 0) {
				hashTab[i] = (short)nextCode;
				return -1;
			}

			final int v = lzwEntry[val];
			if (((v & 0xff) == item) && (v >>> 20 == prev)) {
				return val;
			}
		}
	}

	/**
	 * Add to the Table.
	 **/
	private void LZWAddTable(int item) {
		// Add <lastCode, 'item'> to the table.
		lzwEntry[nextCode] = (lastCode << 20) + (lzwEntry[lastCode] & 0x000FFF00) + 256 + item;

		// The decoder advances nextCode before the size check and the encoder after it, so the
		// decoder's width grows one code later in the sequence.
		if (reading) {
			nextCode++; 
		}

		if (nextCode == codeMaskChange) {
			wordSize++;

			// Codes never get longer than LZWMAXCODELEN bits
			if (wordSize > LZWMAXCODELEN) { 
				wordSize = LZWMAXCODELEN;
			}

			codeMask = (1 << wordSize) - 1;
			codeMaskChange = codeMask + 1 - earlyChange;
		}

		if (!reading) { 
			nextCode++; 
		}
	}

	/**
	 * Main decode routine.
	 *
	 * Reads codes from the input and writes the strings they stand for to str.  For each code after the first one
	 * following a clear, the previous string plus the first byte of the current string is added to the table.  A code
	 * equal to the next free code stands for the previous string plus its own first byte.
	 *
	 * A string that does not fit in the room left is kept in sendCode and sendLength and its remaining bytes are
	 * returned on the next call.
	 *   
	 * @param str the buffer to fill
	 * @param offset the first index of str to fill
	 * @param size the number of bytes wanted
	 * @return number of bytes decoded; less than size once the stop code has been read.
	 */
	protected int get(byte[] str, int offset, int size) {
		int i;
		int count = 0;

		while (size > 0) {
			/* Nothing to send, so read data */
			if (sendCode < 0) { 
				/* Get at least one code word from the input. */
				while (residualBits < wordSize) {
					int c;
					// Three bytes are taken only while at most 8 bits are pending, so the bits
					// still needed fit in the 32-bit codeWord.
					if (residualBits <= 8 && (c = rdr.read3()) >= 0) {
						codeWord = (codeWord << 24) + c;
						residualBits += 24;
					} else if ((c = rdr.read2()) >= 0) {
						codeWord = (codeWord << 16) + c;
						residualBits += 16;
					} else if ((c = rdr.read1()) >= 0) {
						codeWord = (codeWord << 8) + c;
						residualBits += 8;
					} else { 
						// End of input acts as a stop code
						codeWord = stopCode;
						residualBits = wordSize;        // terminate loop
					}
				}

				residualBits -= wordSize;
				int thisCode = (codeWord >> residualBits) & codeMask;

				if (thisCode == stopCode) { // Stop
					sendCode = stopCode;
					return count;
				} else if (thisCode == clearCode) { // Clear
					LZWInit(codeSize);
					continue;
				}

				int new_code;
				// The only code not yet in the table is nextCode. It stands for the previous
				// string plus that string's first byte.
				if (thisCode >= nextCode) { // The code being defined right now: its first byte is that of the
					new_code = lastCode;    // previous string.  A larger code is invalid and ends the data.
					if (thisCode > nextCode || lastCode < 0) {
						sendCode = stopCode;
						return count;
					}
				} else { 
					new_code = thisCode;
				}

				// Make a new entry if the table is not full and this is not the first code after a clear:
				// the previous string plus the first byte of this string.

				if (nextCode < LZWMAXCODE && (lastCode >= 0)) { 
					int v = lzwEntry[new_code];
					int t = v >>> 20;
					// Walks back to the single-byte entry (previous code 0xFFF) to find the
					// string's first byte.
					while (t != 0x00000FFF) {
						v = lzwEntry[t];
						t = v >>> 20;
					}

					LZWAddTable(v & 0xFF);
				} 

				// We found the code.  Now we decide how to move it to the target string. 

				int code_len = lzwEntry[thisCode];              // Entry of the string
				int true_len = ((code_len >> 8) & 0xFFF);   // Real length of this string.

				// If entire string has enough room available, then put it there.
				if (true_len <= size) {
					new_code = thisCode;
					lastCode = thisCode;
					size -= true_len;
					count += true_len;
					sendCode = -1;

					// The string is written backwards from its end.
					int tl = true_len;
					// The string is linked from its last byte back, so offset moves past it and
					// the bytes are stored backwards.
					i = offset += tl;
					code_len = lzwEntry[new_code];
					while (true_len-- > 1) {
						str[--i] = (byte) (code_len);
						code_len = lzwEntry[code_len >>> 20];
					}

					str[--i] = (byte) (code_len);
				} else {                                // Send this string in parts.
					new_code = thisCode;

					lastCode = thisCode;
					sendCode = thisCode;
					sendLength = true_len;
				}
			} else if (sendCode == stopCode) {
				return count;
			}

			// If we need to send a code, do it now.
			if (sendCode >= 0) { 
				int true_len = sendLength;

				if (true_len > size) { 
					true_len = size;
				}

				// True_len is the bytes we are ready to add now, sendLength is the residual amount to add later.
				sendLength -= true_len;         // This is what we are leaving behind.
				size -= true_len;
				count += true_len;

				// Skip the bytes that are left for later
				int v = lzwEntry[sendCode];
				// Parts are sent from the front. For example, a 10-byte string with room for 4 has
				// 6 bytes left over; those last 6 are skipped and bytes 0..3 are written.
				for (i = sendLength; i > 0; i--) { 
					v = lzwEntry[v >>> 20];
				}

				i = offset += true_len;
				while ((true_len--) > 1) {
					str[--i] = (byte) (v);
					v = lzwEntry[v >>> 20];
				}

				str[--i] = (byte) (v);

				/* if we are done with this send code, get rid of it */
				if (sendLength == 0) { 
					sendCode = -1;
				}
			}       
		}

		return count;
	}

	private void LZWPutEOF() throws IOException {
		if (lastCode != -1) { 
			codeWord = (codeWord << wordSize) + lastCode;
			residualBits += wordSize;

			while (residualBits >= 8) { 
				residualBits -= 8;

				int t = 0xFF & (codeWord >> residualBits);
				wtr.write((byte) t); 
				totalOut += 1;
			} 

			// Advances nextCode as the decoder will on reading the final code, so the stop code
			// goes out at the width the decoder expects.
			LZWAddTable(0);
		} 

		codeWord = (codeWord << wordSize) + stopCode;
		residualBits += wordSize;
		while (residualBits >= 8) { 
			residualBits -= 8;

			int t = 0xFF & (codeWord >> residualBits);
			wtr.write((byte) t);
			totalOut += 1;
		}

		// Pads the last partial byte with zero bits.
		if (residualBits != 0) { 
			wtr.write((byte) (codeWord << (8 - residualBits)));
			totalOut += 1;
		}
	}

	protected void put(int val) throws IOException {
		if (val == -1) {
			LZWPutEOF();
		} else if (lastCode == -1) { 
			lastCode = val; 
		} else { 
			int tmpReverse = LZWSearchTable(val);
			if (tmpReverse == -1) {
				// Send the old code
				codeWord = (codeWord << wordSize) + lastCode;
				residualBits += wordSize;

				while (residualBits >= 8) { 
					residualBits -= 8;

					int t = 0xFF & (codeWord >> residualBits);    
					wtr.write((byte) t); 
					totalOut += 1;
				}

				// New entries are only added below this code.
				final int FromTableMax = (LZWMAXCODE - 3);

				if (nextCode < FromTableMax) { // Below threshold, so we can make a new entry.
					LZWAddTable(val);
				} else { 
					// We must send out a "clear" codeword.

					codeWord = (codeWord << wordSize) + clearCode;
					residualBits += wordSize;
					while (residualBits >= 8) { 
						residualBits -= 8;

						int t = 0xFF & (codeWord >> residualBits);
						wtr.write((byte) t); 
						totalOut += 1;
					} 
					LZWInit(codeSize);      // Make a new table
				}

				// A single byte's code equals its value, so the byte alone starts the next string.
				lastCode = val;     // The next string starts with this byte.
			} else { 
				lastCode = tmpReverse; 
			}
		}
	}

	protected long getTotalOut() {
		return totalOut;
	}
}
