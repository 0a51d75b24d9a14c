package com.adobe.fdf.filters;

/**
 * HuffTree builds the multi-level lookup tables used to decode Huffman codes.
 **/
class HuffTree {
	/** The largest number of bits in a huffman code. */
	static final int BMAX = 15;

	/** The maximum number of codes. */
	static final int N_MAX = 288;

	final static int EXOP_TYPE_MASK = 0xE0;          // Type field bit mask
	final static int EXOP_UNIBYTE_LITERAL = 0x00;    // Single literal byte
	/**
	 * Same type value as EXOP_UNIBYTE_LITERAL, so the type bits alone do not separate subtable
	 * links from single-byte literals.
	 */
	final static int EXOP_SUBTREE = 0x00;            // Pointer to subtable
	final static int EXOP_LEN_DIST = 0x40;           // Length/distance pair
	final static int EXOP_END_OF_BLOCK = 0x60;       // End of block
	final static int EXOP_ILLEGAL_CODE = 0xc0;       // Illegal
	final static int EXOP_MULTIBYTE_LITERAL = 0xa0;  // More than one byte

	/** exop: entry type in the high bits.  For subtable entries the low bits are the number of bits decoded by the
	 *  subtable, for length/distance entries the number of extra bits to read.
	 */
	protected byte[] Exop;

	/** bits: number of code bits consumed by the entry.  */
	protected byte[] Bits;

	/** Base: the literal value for literal and end of block entries, the start index of the subtable for subtable
	 *  entries, and the base value for length/distance entries.
	 */
	protected int[] Base;

	/** maxLook: maximum number of code bits looked up by one table level. */
	protected int maxLook;

	/**
	 * Huffman code decoding is performed using a multi-level table lookup.  The first level table decodes up to maxLook
	 * bits at once; entries for longer codes point to subtables that decode the remaining bits.
	 *
	 * If all code lengths are zero, if the code is over-subscribed, or if it leaves more unused codes than a table of
	 * maxLook bits can hold, no tables are built and Exop, Bits and Base stay null.
	 *
	 * @param codeLen     The code length of each symbol.
	 * @param numCodes    The number of symbols.
	 * @param baseLiteral Symbols below this value are literals (end of block from 256 on); the others are looked up in
	 *                    baseValues and extraBits.
	 * @param baseValues  The base value of each non-literal symbol.
	 * @param extraBits   The number of extra bits of each non-literal symbol.
	 * @param max_look    The max number of bits to use in one lookup table.
	 */
	public HuffTree(int[] codeLen, int numCodes, int baseLiteral, short[] baseValues, byte[] extraBits, int max_look) {
		// Generate counts for each bit length 
		int[] codesOfLength = new int[BMAX + 1];
		int[] levelBase = new int[BMAX];        // Start index of the current table of each level
		int[] sortedCodes = new int[N_MAX];     // Symbols in order of increasing code length
		int[] offsets = new int[BMAX + 1];      // Offsets into sortedCodes, later the code prefix of each level
		int i;

		// No tables until the code lengths are known to be usable
		Exop = null;
		Bits = null;
		Base = null;

		for (i = 0; i <= BMAX; i++) {
			codesOfLength[i] = 0;
		}

		for (i = 0; i < numCodes; i++) {
			// Every codeLen[i] must be in 0..BMAX, or this indexes past the array.
			++codesOfLength[codeLen[i]];
		}

		/* No tables are needed if all code lengths are zero. */
		if (codesOfLength[0] == numCodes) {
			// This also returns when numCodes is 0, since both counts are then zero.
			return;
		}

		/* Find minimum and maximum length */
		int lenMin;
		for (lenMin = 1; lenMin <= BMAX; lenMin++) {
			if (codesOfLength[lenMin] > 0) {
				break;
			}
		}

		int lenMax;
		for (lenMax = BMAX; lenMax > 0; lenMax--) {
			if (codesOfLength[lenMax] > 0) {
				break;
			}
		}

		/* Now, bound the size of the look up table by the minimum and maximum code length. */
		maxLook = max_look;
		if (maxLook < lenMin) {
			maxLook = lenMin;
		}

		if (maxLook > lenMax) {
			maxLook = lenMax;
		}

		// Check the code; codesLeft ends as the number of unused codes of length lenMax.
		int codesLeft = (1 << (lenMin - 1));

		for (i = lenMin; i <= lenMax; i++) {
			codesLeft <<= 1;
			if (codesLeft < codesOfLength[i]) {
				return;                 // Over-subscribed, definitely bad.
			}

			codesLeft -= codesOfLength[i];
		}

		if ((1 << maxLook) < codesLeft) {
			return;
		}

		// The unused codes become illegal entries of length lenMax.
		codesOfLength[lenMax] += codesLeft;

		/* Count the table entries needed by all levels. */
		int tablesSize = 0;             // Entries needed by all tables
		int openLinks = 1;              // Links to subtables still open on the current level
		int nt_carry = 0;               // Codes not yet placed in a table

		for (int j = lenMin; j <= lenMax; j++) { 
			// The bit position of length j within its table level. For example, maxLook 9 and j 10
			// give 1.
			int lev_new = ((j - 1) % maxLook) + 1;      // The bits we are decoding on this level
			int newTables = 0;
			nt_carry = ((nt_carry << 1) + codesOfLength[j]);

			if (lev_new == maxLook) {
				// Every open link gets a subtree
				newTables = openLinks;
				openLinks = (newTables << maxLook) - nt_carry;
				nt_carry = 0;
			} else if (maxLook < j || j == lenMax) {
				newTables = nt_carry >> lev_new;
				openLinks -= newTables;
				nt_carry -= (newTables << lev_new);
			}

			// This total has to cover every table the fill loop below allocates, since the arrays
			// are sized from it.
			tablesSize += (newTables << lev_new);
		}

		// Allocate the decoding tables
		Exop = new byte[tablesSize];
		Bits = new byte[tablesSize];
		Base = new int[tablesSize];

		/* Sort the symbols into order of increasing code length. */
		offsets[0] = 0;
		offsets[1] = 0;
		for (i = 1; i < lenMax; i++) {
			offsets[i + 1] = offsets[i] + codesOfLength[i];
		}

		for (i = 0; i < numCodes; i++) {
			if (codeLen[i] != 0) {
				// i is the symbol number
				sortedCodes[offsets[codeLen[i]]++] = i;
			}
		}

		// offsets[lenMax] started as the count of symbols shorter than lenMax and has grown by the
		// real lenMax symbols, so numCodes becomes the number of nonzero lengths.
		numCodes = offsets[lenMax];

		/* Generate the codes in increasing order and fill in the table entries. */
		int curCode = 0;                // Current code, bits reversed
		int symIndex = 0;               // Next symbol in sortedCodes
		int level = -1;                 // Current table level
		int maskShift = -maxLook;       // Code bits decoded by the tables before the current one
		levelBase[0] = 0;
		int tableStart = 0;             // Start index of the current table
		int tableSize = 0;              // Entries in the current table
		int pendingCodes = 0;           // Next free table entry

		for (int curLen = lenMin; curLen <= lenMax; curLen++) {
			int codesAtLen = codesOfLength[curLen];

			while (codesAtLen-- > 0) {
				// Make new tables until the current code fits in one
				while (curLen > maskShift + maxLook) {
					level++;
					maskShift += maxLook;
					tableSize = lenMax - maskShift;
					if (maxLook < tableSize) {
						tableSize = maxLook;
					}

					/* Try a table of curLen - maskShift bits, and make it larger as long as the longer codes
					   fill it. */
					int bits;
					int left;
					// Starts with a table just wide enough for curLen and widens it while longer
					// codes would still fill it, up to tableSize bits.
					if ((left = 1 << (bits = curLen - maskShift)) > codesAtLen + 1) {
						left -= codesAtLen + 1;
						int len = curLen;
						if (bits < tableSize) {
							while (++bits < tableSize) {
								len++;
								if ((left <<= 1) <= codesOfLength[len]) {
									break;
								}

								left -= codesOfLength[len];
							}
						}
					}

					tableSize = 1 << bits;
					tableStart = pendingCodes;
					pendingCodes += tableSize;
					levelBase[level] = tableStart;

					if (level > 0) {
						// Link the new table from the previous level
						offsets[level] = curCode;
						byte XB = (byte) maxLook;
						byte XE = (byte) (EXOP_SUBTREE + bits);
						// The entry in the parent table is chosen by the code bits that table
						// decodes.
						int index = curCode >> (maskShift - maxLook);

						Exop[levelBase[level - 1] + index] = XE;
						Bits[levelBase[level - 1] + index] = XB;
						Base[levelBase[level - 1] + index] = tableStart;
					}
				}

				// Set up the table entry
				byte XB = (byte) (curLen - maskShift);
				byte XE;
				int XP;

				if (symIndex >= numCodes) {
					XE = (byte) EXOP_ILLEGAL_CODE;
					XP = 0;
				} else if (sortedCodes[symIndex] < baseLiteral) {
					// Symbols 256 up to baseLiteral are end of block entries.
					XE = (byte) (sortedCodes[symIndex] < 256 ? EXOP_UNIBYTE_LITERAL : EXOP_END_OF_BLOCK);
					XP = sortedCodes[symIndex++];
				} else {
					int index = sortedCodes[symIndex++] - baseLiteral;
					// The extra bit count goes in the low bits under the type.
					XE = (byte) (EXOP_LEN_DIST + extraBits[index]);
					XP = baseValues[index];
				}

				// Fill every entry of the table whose low bits match the code
				int step = 1 << (curLen - maskShift);
				int j;
				// Because the code bits are reversed, every entry whose low (curLen - maskShift)
				// bits equal the code belongs to it. For example, a 1-bit code 0 in a 3-bit table
				// fills entries 0, 2, 4 and 6.
				for (j = curCode >> maskShift; j < tableSize; j += step) {
					Exop[tableStart + j] = XE;
					Bits[tableStart + j] = XB;
					Base[tableStart + j] = XP;
				}

				// Backwards bit increment
				j = 1 << (curLen - 1);
				while ((curCode & j) != 0) {
					curCode ^= j;
					j >>= 1;
				}

				curCode ^= j;

				// Go back to the table that holds the prefix of the new code
				while ((curCode & ((1 << maskShift) - 1)) != offsets[level]) {
					level--;
					maskShift -= maxLook;
				}
			}
		}
	}
}
