package com.adobe.fdf.filters;

import java.io.IOException;
import java.io.OutputStream;

/********************************* FlateEncode *******************************/

/**
 * Compress via the deflate compression method, in the zlib format
 * defined in RFC 1950.
 */

class FlateEncode 
{
  static final int Z_DEFLATED = 8;
    
  static final int Z_NO_COMPRESSION = 0;
  static final int Z_BEST_SPEED = 1;
  static final int Z_BEST_COMPRESSION = 9;
  static final int Z_DEFAULT_COMPRESSION = (-1);
    
  static final int Z_FILTERED = 1;
  static final int Z_HUFFMAN_ONLY = 2;
  static final int Z_DEFAULT_STRATEGY = 0;
  static final int MAX_MEM_LEVEL = 9;
  static final int DEF_MEM_LEVEL = 8;
  static final int MAX_WBITS = 15; /* 32K LZ77 window */

  /* block types */
  static final private int STORED_BLOCK = 0;
  static final private int STATIC_TREES = 1;
  static final private int DYN_TREES    = 2;

  static final private int MIN_MATCH = 3;
  static final private int MAX_MATCH = 258;
  static final private int TOO_FAR = 4096;
  /**
   * 258+3+1 = 262 bytes: room for a maximal match plus the bytes needed to hash the next string.
   */
  static final private int MIN_LOOKAHEAD = (MAX_MATCH+MIN_MATCH+1);

  static final private int LENGTH_CODES = 29;
  static final private int LITERALS = 256;
  static final private int L_CODES = (LITERALS + 1 + LENGTH_CODES);
  static final private int D_CODES = 30;
  static final private int BL_CODES = 19;
  static final private int MAX_BITS = 15;

  static final private int INIT_STATE = 42;
  static final private int BUSY_STATE = 113;
  static final private int FINISH_STATE = 666;

  static final private int MAX_BL_BITS = 7;
  static final private int END_BLOCK = 256;
  static final private int REP_3_6 = 16;
  static final private int REPZ_3_10 = 17;
  static final private int REPZ_11_138 = 18;

  static final private int[] extra_lbits =
  { 0,0,0,0,0,0,0,0,1,1,1,1,2,2,2,2,
    3,3,3,3,4,4,4,4,5,5,5,5,0 };

  static final private int[] extra_dbits =
  { 0,0,0,0,1,1,2,2,3,3,4,4,5,5,6,6,
    7,7,8,8,9,9,10,10,11,11,12,12,13,13 };

  static final private int[] extra_blbits =
  { 0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,2,3,7};

  static final private int[] bl_order =
  { 16,17,18,0,8,7,9,6,10,5,11,4,12,3,13,2,14,1,15 };

    /**
     * The fixed literal tree has 288 entries, including two codes that are never used.
     */
    FlateTree static_ltree = new FlateTree(null,288,L_CODES,MAX_BITS,
              FlateEncode.extra_lbits,LITERALS+1);
    FlateTree static_dtree;
              
    int[] dist_code;
    int[] length_code;
    int[] base_length;
    int[] base_dist;    
    
    FlateTree dyn_ltree;
    FlateTree dyn_dtree;
    FlateTree bl_tree;
    
    short[] l_buf;
    short[] d_buf;
    int lit_bufsize;
    int last_lit;

    int matches;
    int last_eob_len;

    int level;
    int strategy;

    int status;
    
    private int rawBits;
    private int rawBitsLeft;
    private OutputStream out;
    private long totalOut;

    int noheader;

    int w_size;
    int w_bits;
    int w_mask;

    int max_dist;
    byte[] window;
    
    int window_size;
    
    short[] prev;
    short[] head;

    int ins_h;
    int hash_size;
    int hash_bits;
    int hash_mask;

    int hash_shift;

    int block_start;
    
    int match_length;
    int prev_match;
    boolean match_available;
    
    int strstart;
    int match_start;
    int lookahead;
    
    int prev_length;

    int max_chain_length;
    int max_lazy_match;
    int good_match;
    int nice_match;

  static final private int Adler_BASE = 65521; /* largest prime smaller than 65536 */

  private int adler_s1;
  private int adler_s2;
  
  
/******************************************************************************/

/**
 * Creates a Flate encoder
 *
 *  @param out The stream that the compressed bytes will go to
 */
 
public FlateEncode(OutputStream out) 
{
    static_ltree.InitStaticLTree();
    static_dtree = new FlateTree(null,D_CODES,D_CODES,MAX_BITS,
              FlateEncode.extra_dbits,0);
    static_dtree.InitStaticDTree();
    
    dyn_ltree = new FlateTree(static_ltree,2*L_CODES+1,L_CODES,MAX_BITS,
              FlateEncode.extra_lbits,LITERALS+1);
    dyn_dtree = new FlateTree(static_dtree,2*D_CODES+1,D_CODES,MAX_BITS,
              FlateEncode.extra_dbits,0);
    bl_tree = new FlateTree(null,2*BL_CODES+1,BL_CODES,MAX_BL_BITS,
              FlateEncode.extra_blbits,0);
    
    dyn_ltree.InitTree();
    dyn_dtree.InitTree();
    bl_tree.InitTree();
    
    dist_code = new int[512];
    length_code = new int[MAX_MATCH-MIN_MATCH+1];
    base_length = new int[LENGTH_CODES];
    base_dist = new int[D_CODES];
    
    int n = 0;
    int code = 0;
    int m;
    
    while (code < LENGTH_CODES-1) 
    {
      base_length[code] = n;
      for (m = 0; m < (1<<FlateEncode.extra_lbits[code]); m++)  
          length_code[n++] = code;
      code++;
    }
    
    // The loop leaves n at 256 and maps length 258 to code 27 with the others. This overrides it
    // to code 28, which has no extra bits.
    length_code[n-1] = code;
    code = 0;
    n = 0;
    
    while (code < 16)
    {
      base_dist[code] = n;
      for (m = 0; m < (1<<FlateEncode.extra_dbits[code]); m++)
          dist_code[n++] = code;
      code++;
    }
    
    // Distances of 256 and more are looked up by dist>>>7 in the upper half of dist_code. Code 16
    // starts at 256>>>7 = 2, so indices 258..511 are filled.
    n >>>= 7;
    
    while(code < D_CODES) 
    {
      base_dist[code] = n<<7;
      for(m = 0; m < (1<<(FlateEncode.extra_dbits[code]-7)); m++)
        dist_code[256 + n++] = code;
      code++;
    }

    this.out = out;
    rawBitsLeft = 0;
    rawBits = 0;
    level = Z_DEFAULT_COMPRESSION;
    status = 0;
}


/************************************************/

private void sendBits(int value, int bits) throws IOException 
{
  int lc = rawBitsLeft;
  // Bits are packed least significant first. The value is masked to the requested width, so
  // negative or wider values such as ~len contribute only their low bits.
  rawBits += (value & ((1 << bits) - 1)) << lc;
  rawBitsLeft += bits;
  
  while(rawBitsLeft >= 8) 
  {
    out.write(rawBits & 0xFF);
    rawBits = rawBits >>> 8;
    rawBitsLeft -= 8;
    totalOut++;
  }
}


/************************************************/

private void sendCode(int c, FlateTree tree) throws IOException 
{
  int[] lc = tree.code;
  int[] lln = tree.len;
  sendBits(lc[c], lln[c]);
}


/************************************************/

 private void putByte(int c) throws IOException
 {
   sendBits(c,8);
 }


/************************************************/

private void putShort(int w) throws IOException
{
  sendBits(w,16);
}


/************************************************/

private void flushToByte() throws IOException
{
  if((rawBitsLeft & 7) != 0) 
  {
    sendBits(0,8-(rawBitsLeft&7));
  }
}


/************************************************/

private void putShortMSB(int b) throws IOException 
{
  // The zlib header and the Adler-32 trailer are big-endian and byte-aligned, unlike putShort,
  // which emits the low byte first.
  flushToByte();
  sendBits(b>>>8,8);
  sendBits(b,8);
}


/************************************************/

 private void scan_tree (FlateTree tree)
 {
   int n;                     /* iterates over all tree elements */
   int prevlen = -1;          /* last emitted length */
   int curlen;                /* length of current code */
   int nextlen = tree.len[0]; /* length of next code */
   int count = 0;             /* repeat count of the current code */
   int max_count = 7;         /* max repeat count */
   int min_count = 4;         /* min repeat count */

   if (nextlen == 0) 
   { max_count = 138; min_count = 3; }
   // The -1 guard ends the last run at max_code, so the len array must have at least max_code+2
   // entries. send_tree relies on the same guard.
   tree.len[tree.max_code+1] = (short)-1; /* guard */

   for (n = 0; n <= tree.max_code; n++) 
   {
     curlen = nextlen; nextlen = tree.len[n+1];
     if (++count < max_count && curlen == nextlen)
     { continue; }
     else if (count < min_count) 
     { bl_tree.freq[curlen] += count; }
     else if (curlen != 0) 
     {
       // A run of a nonzero length is sent as one literal length followed by repeat code 16. The
       // literal is skipped when the previous emitted length was the same.
       if (curlen != prevlen) { bl_tree.freq[curlen]++; }
       bl_tree.freq[REP_3_6]++;
     }
     else if (count <= 10) 
     { bl_tree.freq[REPZ_3_10]++; }
     else 
     { bl_tree.freq[REPZ_11_138]++; }
     
     count = 0; prevlen = curlen;
     if (nextlen == 0) 
     { max_count = 138; min_count = 3; }
     else if (curlen == nextlen) 
     { max_count = 6; min_count = 3; }
     else 
     { max_count = 7; min_count = 4; }
   }
 }


/************************************************/

private void send_tree (FlateTree tree) throws IOException
{
  int n;                     /* iterates over all tree elements */
  int prevlen = -1;          /* last emitted length */
  int curlen;                /* length of current code */
  int nextlen = tree.len[0];    /* length of next code */
  int count = 0;             /* repeat count of the current code */
  int max_count = 7;         /* max repeat count */
  int min_count = 4;         /* min repeat count */
    
  /* guard already set by scan_tree */
  if (nextlen == 0) 
  { max_count = 138; min_count = 3; }

  // This walk must match scan_tree step for step. Otherwise the codes sent differ from the
  // frequencies the bit length tree was built from.
  for (n = 0; n <= tree.max_code; n++)
  {
    curlen = nextlen; nextlen = tree.len[n+1];
    if (++count < max_count && curlen == nextlen) 
    { continue; }
    else if (count < min_count)
    { do { sendCode(curlen, bl_tree); } while (--count > 0);
    } 
    else if (curlen != 0) 
    {
      if (curlen != prevlen) 
      { sendCode(curlen, bl_tree); count--; }
      sendCode(REP_3_6, bl_tree); 
      sendBits(count-3, 2);
    }
    else if(count <= 10)
    {
      sendCode(REPZ_3_10, bl_tree); 
      sendBits(count-3, 3);
    }
    else 
    {
      sendCode(REPZ_11_138, bl_tree); 
      sendBits(count-11, 7);
    }
    count = 0; prevlen = curlen;
    if(nextlen == 0){ max_count = 138; min_count = 3; }
    else if (curlen == nextlen)
    { max_count = 6; min_count = 3; }
    else { max_count = 7; min_count = 4; }
  }
}


/************************************************/

private void send_all_trees(int blcodes) throws IOException
{
  int rank;                    /* index in bl_order */
  // These counts are sent as offsets: literal codes minus 257, distance codes minus 1, bit length
  // codes minus 4.
  sendBits(dyn_ltree.max_code+1-257, 5);
  sendBits(dyn_dtree.max_code+1-1, 5);
  sendBits(blcodes+1-4, 4);
  
  for(rank = 0; rank <= blcodes; rank++)
  {
    sendBits(bl_tree.len[bl_order[rank]], 3);
  }
  
  send_tree(dyn_ltree);   /* literal tree */
  send_tree(dyn_dtree);   /* distance tree */
}


/************************************************/

private int build_bl_tree() 
{
  int max_blindex;  /* index of last bit length code of non zero freq */

  scan_tree(dyn_ltree);
  scan_tree(dyn_dtree);
  bl_tree.build_tree();

  // At least 4 bit length code lengths are always sent. Trailing zeros in bl_order are dropped.
  for (max_blindex = BL_CODES-1; max_blindex >= 3; max_blindex--)
  {
    if(bl_tree.len[bl_order[max_blindex]]!=0) break;
  }

  /* Update opt_len to include the bit length tree and counts */
  bl_tree.opt_len += 3*(max_blindex+1) + 5+5+4;

  return max_blindex;
}


/************************************************/

private void copy_block(byte[] buf, int buf_index, int len, boolean header) throws IOException
{
  int index=0;
  flushToByte();
  last_eob_len = 8; /* enough lookahead for inflate */
  
  if(header) 
  {
    putShort(len);
    // Only the low 16 bits of ~len are written, giving the one's complement of LEN.
    putShort(~len);
  }
  
  while(index < len) 
  {
    putByte(buf[buf_index+index++]);
  }
}


/************************************************/

 private void tr_stored_block(byte[] buf, int buf_index,int stored_len, boolean flush) throws IOException
 {
   /* Copy stored block */
   sendBits((STORED_BLOCK<<1)+(flush?1:0), 3);    /* send block type */
   copy_block(buf, buf_index, stored_len, true);  /* with header */
 }


/************************************************/

private void tr_align() throws IOException
{
  sendBits(STATIC_TREES<<1,3);
  sendCode(END_BLOCK, static_ltree);
  if(1 + last_eob_len + 10 - rawBitsLeft <9)
  {
    sendBits(STATIC_TREES<<1,3);
    sendCode(END_BLOCK, static_ltree);
  }
  last_eob_len = 7;
}


/************************************************/

private void tr_flush_block(boolean flush) throws IOException
{
  int max_blindex = 0;
  int stored_len = strstart-block_start;
  
  int opt_lenb, static_lenb;/* opt_len and static_len in bytes */

  if(level > 0) 
  {
    /* Construct the literal and distance trees */
    dyn_ltree.build_tree();
    dyn_dtree.build_tree();
    max_blindex = build_bl_tree();
 
    /* Determine the best encoding. Compute first the block length in bytes*/
    int opt_len = dyn_ltree.opt_len+dyn_dtree.opt_len+bl_tree.opt_len;
    int static_len = static_ltree.opt_len+static_dtree.opt_len;
    // Adds 3 bits for the block header and rounds up to whole bytes. Example: opt_len 1000 bits
    // gives (1000+10)>>>3 = 126 bytes.
    opt_lenb = (opt_len+3+7)>>>3;
    static_lenb = (static_len+3+7)>>>3;

    if(static_lenb <= opt_lenb) opt_lenb = static_lenb;
  }
  
  else
  {
    // At level 0 no trees are built. Both estimates are set above stored_len+4 so the stored
    // branch is always taken.
    opt_lenb = static_lenb = stored_len + 5; /* force a stored block */
  }

  // The 4 extra bytes are the stored block's LEN and NLEN. block_start < 0 means the block's raw
  // bytes were slid out of the window, so only compressed forms are possible.
  if(stored_len+4<=opt_lenb && block_start>=0) 
  {
    /* 4: two words for the lengths */
    tr_stored_block(window, block_start, stored_len, flush);
  }
  
  else if(static_lenb == opt_lenb) 
  {
    sendBits((STATIC_TREES<<1)+(flush?1:0), 3);
    compress_block(static_ltree, static_dtree);
  }
  
  else 
  {
    sendBits((DYN_TREES<<1)+(flush?1:0), 3);
    send_all_trees(max_blindex);
    compress_block(dyn_ltree, dyn_dtree);
  }

  dyn_ltree.InitTree();
  dyn_dtree.InitTree();
  bl_tree.InitTree();
  
  block_start = strstart;
  last_lit = 0;
    
  // After the final block the stream is padded to a byte boundary so the Adler-32 trailer starts
  // on a byte.
  if(flush) flushToByte();
}


/************************************************/

// Map a match distance to its distance code.

private int d_code(int dist)
{
  // dist is the match distance minus 1. Example: 999 is not below 256, so its code is
  // dist_code[256+7].
  return dist < 256 ? dist_code[dist] : dist_code[256+(dist>>>7)];
}


/************************************************/
 
private boolean tr_tally(int dist,	int lc)
{
  if(dist==0)
  {
    // Window bytes are signed, so a literal such as (byte)-1 is masked to 255 before it indexes
    // the frequency table.
    lc &= 0xFF;
  }
  
  d_buf[last_lit] = (short)dist;
  l_buf[last_lit++] = (short)lc;
  
  if(dist==0)
  {
    dyn_ltree.freq[lc]++;
  }
  else
  {
    matches++;
    dist--;             /* dist = match distance - 1 */
    dyn_ltree.freq[(length_code[lc])+LITERALS+1]++;
    dyn_dtree.freq[d_code(dist)]++;
  }
  
  // Every 4096 symbols at levels above 2, the compressed size is estimated from literals and
  // distance codes. The block ends early when matches are rare and the estimate is under half the
  // input.
  if(level > 2 && (last_lit & 0xFFF) == 0)
  {
    int out_length=last_lit*8;
    int in_length=strstart-block_start;
    for(int dcode=0; dcode<D_CODES; dcode++)
    {
      out_length += dyn_dtree.freq[dcode]*(5+extra_dbits[dcode]);
    }
    out_length >>>= 3;
    if(matches<(last_lit/2) && out_length<in_length/2) return true;
  }
  
  // Returning true one entry before the buffers fill means the caller flushes while there is still
  // room for the single tally deflate_slow makes at end of input.
  return (last_lit == lit_bufsize-1);
}


/************************************************/
 // send the block data compressed using the given Huffman trees
 
 private void compress_block(FlateTree ltree, FlateTree dtree) throws IOException
 {
   int distance;           /* distance of matched string */
   int lc;                 /* match length or unmatched char (if dist == 0) */
   int lx = 0;             /* running index in l_buf */
   int code;               /* the code to send */
   int extra;              /* number of extra bits to send */

   if(last_lit!=0) 
   {
     do 
     {
       int ix=lx;
       distance = d_buf[ix];
       lc = l_buf[lx++];
       if(distance==0) 
       {
         sendCode(lc, ltree); /* send a literal byte */
       }
       else
       {
                                /* Here, lc is the match length - MIN_MATCH */
         code = length_code[lc];
         sendCode(code +LITERALS+1, ltree); /* send the length code */
         extra = extra_lbits[code];
         if(extra != 0) 
         {
           lc -= base_length[code];
           sendBits(lc, extra);       /* send the extra length bits */
         }

         distance--;                /* dist is now the match distance - 1 */
         code = d_code(distance);
         sendCode(code, dtree);       /* send the distance code */
         extra = extra_dbits[code];
         if(extra!=0) 
         {
           distance -= base_dist[code];
           sendBits(distance, extra);   /* send the extra distance bits */
         }
       } /* literal or match pair ? */
     }
     while (lx < last_lit);
   }
   
   sendCode(END_BLOCK, ltree);
   // The end-of-block code is sent even for an empty block.
   last_eob_len = ltree.len[END_BLOCK];
 }


/************************************************/

private void Adler32(int c)
{
	adler_s1 += c&0xff;
	
	// One subtraction suffices because each sum stays below twice Adler_BASE after adding.
	if(adler_s1>=Adler_BASE)
	{
		adler_s1 -= Adler_BASE;
	}
	
	adler_s2 += adler_s1;
	
	if(adler_s2>=Adler_BASE)
	{ 
		adler_s2 -= Adler_BASE; 
	}
}


/************************************************/

private void UPDATE_HASH(int c)
{
	// hash_shift is chosen so that a byte leaves the hash after MIN_MATCH updates. With hash_bits
	// 15 the shift is 5, so three bytes fill 15 bits.
	ins_h = ((ins_h<<hash_shift)^(c&0xFF)) & hash_mask;
}


/************************************************/

private int INSERT_STRING()
{
	int hash_head;
	UPDATE_HASH(window[strstart+MIN_MATCH-1]);
	// 0 marks an empty chain, so position 0 can never be a match source. Positions are read with
	// &0xffff because the window can hold index 65535.
	hash_head = head[ins_h] & 0xffff;
	prev[strstart&w_mask] = head[ins_h];
	head[ins_h] = (short)strstart;
	return hash_head;
}


/************************************************/

private void CLEAR_HASH()
{
	int i;
  for (i = head.length; i-- > 0;)
  {
  	head[i] = 0;
  }
}


/************************************************/

 void DeflateInit(int level)
 {
     DeflateInit2(level, MAX_WBITS, DEF_MEM_LEVEL, Z_DEFAULT_STRATEGY);
 }


/************************************************/

 void DeflateInit2(int level, int bits, int memlevel, int strategy)
 {
     // Z_DEFAULT_COMPRESSION in this.level marks "not yet initialized", so later calls return
     // without changing anything.
     if(this.level != Z_DEFAULT_COMPRESSION)
     {
         // already initialized
         return;
     }
     
     this.level = level;
     
     if(this.level==Z_DEFAULT_COMPRESSION || this.level<0 || level>Z_BEST_COMPRESSION)
     {
         this.level = 6;
     }
     
    if(memlevel<1 || memlevel>MAX_MEM_LEVEL) memlevel = DEF_MEM_LEVEL;

    noheader = 0;
    if (bits<0) 
    { 
      noheader = 1; bits = -bits; 
    }
    
    if(bits<8) bits=8;
    else if (bits>MAX_WBITS) bits=MAX_WBITS;
    if (strategy<0 || strategy>2) strategy=Z_DEFAULT_STRATEGY;
    
    this.strategy = strategy;
    w_bits = bits;
    w_size = 1<<w_bits;
    w_mask = w_size-1;
    // Default: 32768-262 = 32506. This is the farthest match distance, which leaves room for the
    // lookahead.
    max_dist = w_size - MIN_LOOKAHEAD;
    hash_bits = memlevel+7;
    hash_size = 1<<hash_bits;
    hash_mask = hash_size-1;
    hash_shift = (hash_bits+MIN_MATCH-1)/MIN_MATCH;
    window = new byte[w_size*2];
    prev = new short[w_size];
    head = new short[hash_size];
    // With the default memlevel 8 this gives 16384 entries per buffer.
    lit_bufsize = 1<<(memlevel+6); // 16K elements by default
    l_buf = new short[lit_bufsize];
    d_buf = new short[lit_bufsize];
    deflateReset();
 }


/************************************************/

 void deflateReset()
 {
   if (noheader < 0)
   { 
     noheader = 0;
   }
   
   status = (noheader!=0) ? BUSY_STATE : INIT_STATE;
   adler_s1=1;
   adler_s2=0;
   lm_init();
 }


/************************************************/

 private void lm_init()
 {
   window_size = 2*w_size;
   CLEAR_HASH();
   switch(level)
   {
     case 0:
       good_match=0;
       max_lazy_match=0;
       nice_match=0;
       max_chain_length=0;
       break;
     
     case 1:
       good_match = 4;
       max_lazy_match = 4;
       nice_match = 8;
       max_chain_length = 4;
       break;
     
     case 2:
       good_match = 4;
       max_lazy_match = 5;
       nice_match = 16;
       max_chain_length = 8;
       break;
     
     case 3:
       good_match = 4;
       max_lazy_match = 6;
       nice_match = 32;
       max_chain_length = 32;
       break;
     
     case 4:
       good_match = 4;
       max_lazy_match = 4;
       nice_match = 16;
       max_chain_length = 16;
       break;
     
     case 5:
       good_match = 8;
       max_lazy_match = 16;
       nice_match = 32;
       max_chain_length = 32;
       break;
     
     case 7:
       good_match = 8;
       max_lazy_match = 32;
       nice_match = 128;
       max_chain_length = 256;
       break;
     
     case 8:
       good_match = 32;
       max_lazy_match = 128;
       nice_match = 258;
       max_chain_length = 1024;
       break;
     
     case 9:
       good_match = 32;
       max_lazy_match = 258;
       nice_match = 258;
       max_chain_length = 4096;
       break;
     
     default:
       good_match = 8;
       max_lazy_match = 16;
       nice_match = 128;
       max_chain_length = 128;
       break;
   }
   
   strstart=0;
   block_start=0;
   lookahead=0;
   prev_length=MIN_MATCH-1;
   match_length=MIN_MATCH-1;
   match_available=false;
   ins_h=0;
 }


/************************************************/

 private int longest_match(int cur_match)
 {
   int chain_length = max_chain_length; // max hash chain length
   int scan = strstart;           // current string
   int match;                       // matched string
   int len;                        // length of current match
   int best_len = prev_length;        // best match length so far
   int nice_match = this.nice_match;     // stop if match long enough
   
   int limit = strstart>max_dist ? strstart-max_dist : 0;
 // Stop when cur_match becomes <= this.
   int strend = strstart+MAX_MATCH;
   
   // A candidate can only beat best_len if it agrees at best_len-1 and best_len, so these two
   // bytes reject most candidates cheaply.
   byte scan_end1 = window[scan+best_len-1];
   byte scan_end = window[scan+best_len];
   
   // Once the previous match is already good, only a quarter of the chain is searched.
   if(prev_length>=good_match) chain_length >>=2;
   if(nice_match>lookahead) nice_match = lookahead;
     
   do
   {
     match = cur_match;
     if(window[match + best_len]   != scan_end  ||
        window[match + best_len-1] != scan_end1 ||
        window[match]       != window[scan]     ||
        window[++match]     != window[scan+1]) continue;
//  It is not necessary to compare scan[2] and match[2] since they are
//  always equal when the other bytes match, given that
//  the hash keys are equal and that HASH_BITS >= 8.
 
     scan += 2; match++;

     do {} 
     while(window[++scan]==window[++match] &&
            scan<strend);
     
     len = scan - strstart;
     scan = strstart;
     if(len>best_len) 
     { 
       match_start = cur_match;
       best_len = len;
       if(len>=nice_match) break;
       scan_end1 = window[scan+best_len-1];
       scan_end  = window[scan+best_len];
     }
   } while((cur_match = this.prev[cur_match&w_mask]&0xffff)>limit && --chain_length!=0);
   
   if(best_len<=lookahead)
   {
     return best_len;
   }
   // A match may run into stale bytes past the lookahead, so its length is capped at what has
   // actually been written.
   return lookahead;
 }
 

/************************************************/

 // Append a byte to the window, first sliding the upper half down when full.
 private void fill_window(int b)
 {
  int n,m;
  int p;

  // The window is twice w_size. Once strstart reaches w_size+max_dist (65274 for a 32K window),
  // the upper half is copied down and every position shifts by w_size. This keeps
  // strstart+lookahead below the array end, since lookahead never exceeds MIN_LOOKAHEAD.
  if(strstart >= w_size+max_dist)
  {
    System.arraycopy(window, w_size, window, 0, w_size);
    match_start-=w_size;
    strstart-=w_size; /* we now have Strstart >= MAX_DIST: */
    // block_start can go negative here. tr_flush_block then refuses a stored block, because those
    // bytes are no longer in the window.
    block_start-=w_size;

    n=hash_size; p=n;
    do
    {
      m = (head[--p]&0xFFFF);
      // Hash entries that pointed into the discarded lower half become 0, which the matchers treat
      // as an empty chain.
      head[p]=(short)((m>=w_size)?(m-w_size):0);
    } while (--n!=0);
  
    n = w_size;
    p = n;
    do 
    {
      m = (prev[--p]&0xFFFF);
      prev[p]=(short)((m>=w_size)?(m-w_size):0);
    } while (--n!=0);
  }

  window[strstart+lookahead++]=(byte)b;
 }


/************************************************/

 private void deflate_stored(int b) throws IOException
 {
  boolean eof = b<0;

    if(!eof) 
    {
      window[strstart++] = (byte)b;
      // Stored blocks hold at most 65535 bytes because LEN is 16 bits. After a flush the window
      // restarts at 0, since stored output needs no history.
      if(strstart < window_size && strstart-block_start < 65535) return;
    }

    if(strstart-block_start > 0) 
    {
      tr_flush_block(eof);
      block_start=0;
      strstart=0;
    }
 }


/************************************************/

 private void deflate_fast(int b) throws IOException
 {
   int hash_head=0;
   boolean bflush;
   boolean eof = b<0;
   
  if(!eof)
  {
    fill_window(b);
    // Bytes are buffered until a full MIN_LOOKAHEAD (262) is available, so a maximal match and the
    // next hash can always be read. When not at end of input the loop body runs once.
    if(lookahead < MIN_LOOKAHEAD) return;
  }

  if(lookahead > 0)
  {
    do
    {
      if(lookahead >= MIN_MATCH) 
      {
        // The hash is rebuilt from the two bytes at strstart. INSERT_STRING then adds the third
        // byte.
        ins_h = window[strstart];
        UPDATE_HASH(window[strstart+1]);
        hash_head = INSERT_STRING();
      }
    
      if(hash_head!=0 && 
            (strstart-hash_head)<=max_dist && strategy!=Z_HUFFMAN_ONLY) 
      {
        match_length = longest_match(hash_head);
      }

      // Both match branches leave match_length below MIN_MATCH. It only reaches MIN_MATCH here
      // when longest_match has just set it.
      if(match_length >= MIN_MATCH) 
      {
       // Since we checked with lookahead, we know it's legal to call
       // tr_tally with dist=(strstart - match_start) store string

        bflush = tr_tally(strstart - match_start, match_length - MIN_MATCH);
        lookahead -= match_length;

       // insert new strings in the hash table only if the match length
       // is not too large. This saves time but degrades compression.

        if(match_length <= max_lazy_match && lookahead >= MIN_MATCH) 
        {
          // The string at strstart is already hashed, so one fewer insertion is needed. The loop
          // leaves match_length at 0.
          match_length--; // string at strstart already in hash table
          do 
          {
            strstart++;
            INSERT_STRING();
          } 
          while(--match_length != 0);
          strstart++; 
        }
        else 
        {
          // Long matches are skipped without hashing their inner strings, and the hash is reseeded
          // at the new strstart.
          strstart += match_length;
          match_length = 0;
          ins_h = window[strstart];
          UPDATE_HASH(window[strstart+1]);
       // If lookahead < MIN_MATCH, ins_h is garbage, but it does not
       // matter since it will be recomputed at next deflate call.
        }
      }
      
      else 
      {
       // No match, output a literal byte
        bflush = tr_tally(0, window[strstart]);
        lookahead--;
        strstart++;
      }
      
      if(bflush) tr_flush_block(false);
    }
    while(eof && lookahead>0);
  }
  
  if(eof) tr_flush_block(eof);
 }


/************************************************/

 private void deflate_slow(int b) throws IOException
 {
   boolean bflush;
   int hash_head=0; // head of the hash chain
   boolean eof=b<0;

  // process input block
  
  if(!eof)
  {
    fill_window(b);
    if(lookahead<MIN_LOOKAHEAD) return;
  }

  if(lookahead > 0)
  {
   do
   {
    // Insert the string starting at "strstart" into the dictionary, 
    // and set hash_head to the previous head of the hash chain 
    // (the most recent string with the same hash key).

    if(lookahead >= MIN_MATCH) 
    {
      ins_h = window[strstart];
      UPDATE_HASH(window[strstart + 1]);
      hash_head = INSERT_STRING();
    }
    
    // Find the longest match, discarding those <= prev_length.    
    
    prev_length = match_length; 
    prev_match = match_start;
    match_length = MIN_MATCH-1;
    
    if(hash_head!=0 && prev_length<max_lazy_match &&
       (strstart-hash_head)<=max_dist) 
 // To simplify the code, we prevent matches with the string
 // of window index 0 (in particular we have to avoid a match
 // of the string with itself at the start of the input file).
    {
      if(strategy!=Z_HUFFMAN_ONLY) 
      {
        match_length = longest_match(hash_head);
      }
      
      // A very short match is not worth its distance bits when it is far away, or at all under
      // Z_FILTERED. Resetting to MIN_MATCH-1 makes this position act as "no match".
      if(match_length <= 5 && (strategy == Z_FILTERED || 
        (match_length == MIN_MATCH && strstart - match_start > TOO_FAR)))
      {
        match_length = MIN_MATCH-1;  // Discard a short match that's too far away
      }
    }

    // If there was a match at the previous step and the current
    // match is not better, output the previous match:
    
    if(prev_length >= MIN_MATCH && match_length <= prev_length)
    {
      // Lazy matching: a match found at the previous position is emitted only if the current
      // position found nothing longer. Strings are not hashed past the last position that still
      // has MIN_MATCH bytes of lookahead.
      int max_insert = strstart + lookahead - MIN_MATCH;

      // Do not insert strings in hash table beyond this.      
      
      bflush = tr_tally(strstart-1-prev_match, prev_length - MIN_MATCH);

     // Insert in hash table all strings up to the end of the match.
     // strstart-1 and strstart are already inserted. If there is not
     // enough lookahead, the last two strings are not inserted in
     // the hash table.
      
     lookahead -= prev_length-1;
     
     // One byte of the match was already used when strstart moved past the previous position, so
     // only prev_length-1 bytes are taken from lookahead here. The loop then hashes prev_length-2
     // more strings. Example: a match of 5 starting at p with strstart = p+1 inserts p+2..p+4, and
     // the final increment leaves strstart at p+5.
     prev_length -= 2;
     
     do 
     {
       if(++strstart<=max_insert) 
       {
         INSERT_STRING();
       }
     }
     
     while (--prev_length!=0);
       
     match_available = false;
     match_length = MIN_MATCH-1;
     strstart++;
    }
    
    else if(match_available != false)
    {
      // The previous position had no better match, so its byte goes out as a literal and the
      // current match stays pending.
      bflush = tr_tally(0, window[strstart-1]);
      if(bflush) tr_flush_block(false);
      bflush = false;
      strstart++;
      lookahead--;
    }
    
    else 
    {
   	  // If there was no match at the previous position, output a
      // single literal. If there was a match but the current match
      // is longer, truncate the previous match to a single literal.

      bflush = false;
      // Nothing is pending yet. The byte at strstart-1 waits one step in case the next position
      // finds a longer match.
      match_available = true;
      strstart++;
      lookahead--;
    }

    if(bflush) tr_flush_block(false);
   }
   while(eof && lookahead>0);
  }
  
  if(eof)
  {
    // At end of input a pending literal must still be recorded. The tally result is ignored
    // because the final flush follows anyway.
    if(match_available!=false)
    {
      tr_tally(0, window[strstart-1]);
    }
    
    tr_flush_block(eof);
  }
 }


/************************************************/

void write(int b) throws IOException
{
    if(level==Z_DEFAULT_COMPRESSION)
    { 
      DeflateInit(Z_DEFAULT_COMPRESSION);
    }

    if(status==INIT_STATE)
    {
      int header = (Z_DEFLATED+((w_bits-8)<<4))<<8;
      // Maps level to the 2-bit hint: 1 gives 0 and 6 gives 2. Levels 0 and 9 fall outside 0..3
      // and become 3.
      int level_flags = (level-1)>>1;
      
      if(level_flags<0 || level_flags>3) level_flags=3;
      header |= (level_flags<<6);
      header+=31-header%31;
      status=BUSY_STATE;
      putShortMSB(header); 
      adler_s1=1;
      adler_s2=0;
    }
    
  if(b>=0)
  {
    // The checksum covers the uncompressed bytes.
    Adler32(b);
    
    if(level == 0) 
    {
      deflate_stored(b&0xFF);
    }
    
    else if(level<=3) 
    {
      deflate_fast(b&0xFF);
    }
    
    else 
    {
      deflate_slow(b&0xFF);
    }
  } 
  
  else if(status!=FINISH_STATE)
  {
    if(level==0) 
    {
      deflate_stored(-1);
    }
    else if(level<=3) 
    {
      deflate_fast(-1);
    }
    else 
    {
      deflate_slow(-1);
    }
    status=FINISH_STATE;
  
    // The trailer is s2 then s1, each big-endian, forming (s2<<16)|s1. A second end-of-input call
    // writes nothing after FINISH_STATE.
    int adlerS2=adler_s2;
    int adlerS1=adler_s1;
    putShortMSB(adlerS2);
    putShortMSB(adlerS1);
  }
}


/************************************************/

long getTotalOut()
{
  return totalOut;
}


} // FlateEncode
