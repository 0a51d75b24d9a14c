package com.adobe.fdf.filters;

/**
 * Builds the encoder's Huffman code lengths and codes for one alphabet.
 */
class FlateTree {
    int[] freq, /*
                 * Frequencies for a tree. For the static tree, frequencies were
                 * not set yet. Shares storage with code.
                 */
            code, /* Bit codes of the tree elements. */
            dad, /* array of node parents, shares storage with len */
            len; /* array of bit lengths */

    int elems; // number of elements in the tree
    int max_code;
    int max_length; // max bit length for the codes

    int opt_len; // bit length of the current block with optimal trees

    /* extra bits for each length code */
    int[] extra_bits;
    int extra_base; // base index for extra_bits
    FlateTree static_tree; // the corresponding static tree or null for the
                            // stat tree

    /* heap used to build the Huffman trees */
    short[] heap;
    int heap_len, // number of elements in the heap
            heap_max; // elem number of largest element in the heap

    short[] depth;

    public FlateTree(FlateTree s_tree, int treeSize, int elemSize,
            int maxlength, int bits[], int base) {
        this.elems = elemSize;
        this.max_length = maxlength;
        this.static_tree = s_tree;
        this.extra_bits = bits;
        this.extra_base = base;
        // freq aliases code and dad aliases len. So freq is lost once gen_codes writes codes, and
        // dad once gen_bitlen writes lengths.
        freq = code = new int[treeSize];
        dad = len = new int[treeSize];
        heap = null;
        depth = null;
    }

    /**
     * max_length must be at least 9 to index bl_count.
     */
    void InitStaticLTree() {
        int[] bl_count = new int[max_length + 1];
        int n;

        for (n = 0; n <= max_length; n++)
            bl_count[n] = 0;
        n = 0;
        while (n <= 143) {
            len[n++] = 8;
            bl_count[8]++;
        }
        while (n <= 255) {
            len[n++] = 9;
            bl_count[9]++;
        }
        while (n <= 279) {
            len[n++] = 7;
            bl_count[7]++;
        }
        while (n <= 287) {
            len[n++] = 8;
            bl_count[8]++;
        }

        /*
         * Codes 286 and 287 do not exist, but we must include them in the tree
         * construction to get a canonical Huffman tree (longest code all ones)
         */
        max_code = elems + 1;
        gen_codes(bl_count);
    }

    void InitStaticDTree() {
        int n;
        // Codes are stored bit-reversed to match least-significant-first packing: n=1 gives
        // 0b10000.
        for (n = 0; n < elems; n++) {
            code[n] = bi_reverse(n, 5);
            len[n] = 5;
        }
    }

    void InitTree() {
        int n; // iterates over tree elements
        for (n = 0; n < elems; n++)
            freq[n] = 0;
        // Symbol 256 is given frequency 1 so it always receives a code.
        if (elems > 256)
            freq[256] = 1;

        /* Reset the optimal bit length counters */
        opt_len = 0;
        if (static_tree != null)
            static_tree.opt_len = 0;
    }

    /**
     * For example, code 0b001 with len 3 gives 0b100.
     */
    private int bi_reverse(int code, int len) {
        int res = 0;
        code <<= 1;
        while (len-- > 0) {
            code >>>= 1;
            res <<= 1;
            res |= (code & 1);
        }
        return res;
    }

    /*
     * Generate the codes for a given tree and bit counts (which need not be
     * optimal). IN assertion: the len[] fields should already be set.
     */
    private void gen_codes(int[] bl_count) {
        int[] next_code = new int[max_length + 1]; // next code value for each
                                                    // bit length
        int cv = 0; // running code value
        // The distribution counts are first used to generate the code values
        // without bit reversal.
        next_code[0] = 0;
        // Lengths {2,1,3,3} give next_code 0, 2, 6 for lengths 1, 2, 3, so the codes are 10, 0,
        // 110, 111.
        for (int bits = 1; bits <= max_length; bits++) {
            // The starting code for each length is the sum of the starting code
            // values
            // of the previous lengths.
            next_code[bits] = cv = (cv + bl_count[bits - 1]) << 1;
        }

        for (int n = 0; n <= max_code; n++) {
            int l = len[n];
            if (l == 0)
                continue;
            // Now reverse the bits
            code[n] = bi_reverse(next_code[l]++, l);
        }
    }

    /**
     * The heap is walked from the root toward the leaves, so each parent's length is set before
     * its children. That makes the len/dad aliasing work: len[dad[n]] is read before len[n]
     * overwrites dad[n].
     */
    private void gen_bitlen(int[] bl_count) {

        int h; // heap index
        int bits; // bit length
        int n, m; // iterate over the tree elements
        int xbits; // extra bits
        int f; // frequency
        int overflow = 0; // number of elements with bit length too large

        int i = bl_count.length;
        while (i-- > 0)
            bl_count[i] = 0;

        // In a first pass, compute the optimal bit lengths (which may
        // overflow in the case of the bit length tree).
        len[heap[heap_max]] = 0; // root of the heap
        for (h = heap_max + 1; h < heap.length; h++) {
            n = heap[h];
            bits = len[dad[n]] + 1;
            if (bits > max_length) {
                bits = max_length;
                overflow++;
            }
            len[n] = bits;

            // Internal nodes get a length only to serve their children; they are not counted.
            if (n > max_code)
                continue; // not a leaf node

            bl_count[bits]++;
            xbits = 0;
            if (n >= extra_base)
                xbits = extra_bits[n - extra_base];
            f = freq[n];
            opt_len += f * (bits + xbits);
            // This also totals the block's cost under the static tree so the two can be compared.
            if (static_tree != null)
                static_tree.opt_len += f * (static_tree.len[n] + xbits);
        }

        if (overflow == 0)
            return;

        /*
         * Find the first bit length which could increase:
         */
        do {
            // Each step moves a shorter leaf down a level. That frees room for two items one level
            // deeper and removes one from max_length, so overflow drops by 2.
            bits = max_length - 1;
            while (bl_count[bits] == 0)
                bits--;
            bl_count[bits]--; // move one leaf down the tree
            bl_count[bits + 1] += 2; // move one overflow item as its brother
            bl_count[max_length]--;
            /*
             * The brother of the overflow item also moves one step up, but this
             * does not affect bl_count[max_length]
             */
            overflow -= 2;
        } while (overflow > 0);

        // h restarts at the least-frequent end of the sorted region, so the longest lengths go to
        // the rarest leaves. opt_len is adjusted for each changed length.
        for (bits = max_length; bits != 0; bits--) {
            n = bl_count[bits];
            while (n != 0) {
                m = heap[--h];
                if (m > max_code)
                    continue;
                if (len[m] != bits) {
                    opt_len += ((bits) - len[m]) * freq[m];
                    len[m] = bits;
                }
                n--;
            }
        }
    }

    /**
     * Remove the least frequent node from the heap and restore the heap
     * property.
     */
    private int pqremove() {
        int top = heap[1];
        heap[1] = heap[heap_len--];
        pqdownheap(1);
        return top;
    }

    /**
     * Ties go to the shallower node to keep trees flat.
     */
    private boolean smaller(int n, int m) {
        return freq[n] < freq[m]
                || (freq[n] == freq[m] && depth[n] <= depth[m]);
    }

    /**
     * Restore the heap property by moving down the tree starting at node k,
     * exchanging a node with the smallest of its two sons if necessary, stoping
     * when the heap property is re-established (each father smaller than its
     * two sons).
     */
    private void pqdownheap(int k) {
        // The heap is 1-based: the sons of k are 2k and 2k+1.
        int v = heap[k];
        for (int j = k << 1; j <= heap_len; j <<= 1) {
            if (j < heap_len && smaller(heap[j + 1], heap[j]))
                j++;
            if (smaller(v, heap[j]))
                break;
            heap[k] = heap[j];
            k = j;
        }
        heap[k] = (short) v;
    }

    /**
     * Building the tree
     * 
     */
    void build_tree() {
        int n;
        int m; // iterate over the tree elements
        int node; // new node being created

        // Construct the initial heap, with least frequent element in
        // heap[1]. The sons of heap[n] are heap[2 * n] and heap[2*n+1]
        // heap[0] is not used.

        // Initialize the heap
        max_code = -1;
        heap_len = 0;
        // Slots 1..heap_len hold the queue, and slots from heap_max up collect removed nodes in
        // frequency order. The queue shrinks as the sorted region grows, so they never overlap.
        heap_max = 2 * elems + 1;
        heap = new short[heap_max];
        depth = new short[heap_max];

        for (int i = 0; i < elems; i++) {
            if (freq[i] != 0) {
                heap[++heap_len] = (short) (max_code = i);
                depth[i] = 0;
            } else
                len[i] = 0;
        }

        /*
         * The pkzip format requires that at least one distance code exists, and
         * that at least one bit should be sent even if there is only one
         * possible code. So to avoid special checks later on we force at least
         * two codes of non zero frequency.
         */
        while (heap_len < 2) {
            // Pads the heap to two symbols: symbol 1 if only 0 was used, otherwise 0. opt_len is
            // reduced to offset some of the cost gen_bitlen will count for a symbol that never
            // occurs.
            node = heap[++heap_len] = (short) ((max_code < 2) ? ++max_code : 0);
            freq[node] = 1;
            depth[node] = 0;
            opt_len--;
            if (static_tree != null)
                static_tree.opt_len -= static_tree.len[node];
            /* node is 0 or 1 so it does not have extra bits */
        }

        for (n = heap_len / 2; n >= 1; n--)
            pqdownheap(n);

        // Construct the Huffman tree by repeatedly combining the least two
        // frequent nodes.

        node = elems; // next internal node of the tree
        do {
            // n = node of least frequency
            n = pqremove();
            m = heap[1]; // m = node of next least frequency

            heap[--heap_max] = (short) n; // keep the nodes sorted by frequency
            heap[--heap_max] = (short) m;

            // Create a new node father of n and m

            freq[node] = freq[n] + freq[m];
            depth[node] = (short) (Math.max(depth[n], depth[m]) + 1);

            dad[m] = dad[n] = node;

            // and insert the new node in the heap

            heap[1] = (short) node++;
            pqdownheap(1);
        } while (heap_len >= 2);
        // The last node is the root; gen_bitlen reads it first, at heap[heap_max].
        heap[--heap_max] = heap[1];

        /* At this point, the fields freq and dad are set. We can now
           generate the bit lengths. */

        int bl_count[] = new int[max_length + 1];
        gen_bitlen(bl_count);

        // The field len is now set, we can generate the bit codes
        gen_codes(bl_count);

        // The heap can now be freed
        heap = null;
        depth = null;
    }
}
