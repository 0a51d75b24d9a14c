package com.melmera.util;

/**
 * This utility class contains miscellaneous methods for manipulating byte arrays.
 */
public class ByteArrayUtil {

    // Formatting constants for toHexString
    private static final int HEX_RADIX = 16;

    private static final int BYTES_PER_INT = Integer.SIZE / Byte.SIZE; // Number of bytes in each integer

    // Used in the hashcode methods below.
    private static final int INITIAL_HASHVAL = 196211;


    /**
	 * Fast equivalence test between two byte arrays.
	 * <p>
	 *
	 * @param b1 The first array to compare.
	 * @param b2 The second array to compare.
	 *
	 * @return true if b1 is equivalent to b2.
	 */

	public static boolean isEquivalent(byte[] b1, byte[] b2)
	{
		// Two nulls are equivalent, null and non-null are not, and arrays of different length are
		// not; two empty arrays are equivalent.
		boolean isEquivalent = true;
		if (b1 == null)
		{
			isEquivalent = (b2 == null);
		}
		else if (b2 == null)
		{
			isEquivalent = false;
		}
		else if (b1.length == b2.length)
		{
            /*
               Ok, we want to make sure that the bytes are the same. 
            */
			int index = 0;
			while (index < b1.length)
			{
				if (b1[index] != b2[index])
				{
					isEquivalent = false;
					break;
				}
				index++;
			}
		}
		else
		{
			isEquivalent = false;
		}

		return isEquivalent;
	}

    /**
     * Computes and returns the hash code for the given OID
     *
     * @param oid The OID whose hash code is to be computed
     *
     * @return The hash code for the given OID
     */
	public static int getOIDHashCode(byte[] oid)
	{
		// A non-null oid needs at least twelve bytes or an ArrayIndexOutOfBoundsException is
		// thrown; bytes past the twelfth are ignored.
		if (oid == null)
		{
			return 0;
		}
		else
		{
            /*
                XOR of three ints built from the first twelve bytes of the OID;
                bytes 4..7 are combined in a different order.
             */
			return ((((oid[0]) | (oid[1] << 8) | (oid[2] << 16) | (oid[3] << 24)) ^
			        ((oid[4]) | (oid[7] << 8) | (oid[6] << 16) | (oid[5] << 24))) ^
                ((oid[8]) | (oid[9] << 8) | (oid[10] << 16) | (oid[11] << 24)));
		}
	}


 	/**
     * Create a hashcode for an arbitrary byte array.
     *
     * @param bytes A byte[] arraya.  May be empty or null.
     * @return an int value representing the hashcode for the byte[] array.
     */
    public static int getByteArrayHashCode(byte[] bytes) {
        if (bytes == null) {
            return 0;
        } else {
            final int arraylen = bytes.length;

            // Determine the number of whole integers within this array
            // and the number of stragglers at the end.
            final int numintegers = arraylen / BYTES_PER_INT;
            // For example, a length of 10 gives two whole ints and two remaining bytes.
            final int remainingbytes = arraylen % BYTES_PER_INT;

            // This value is used to build up the hash as we go.
            int hvalue = INITIAL_HASHVAL;

            // This value is used to build up a portion of the  "remainder" bytes
            // that the loops below doesn't pick up.
            int suffix = 0;

            // First, XOR by the length.  This adds some randomness into the result as a byte array
            // of all zeros wouldn't be random without this.
            hvalue ^= arraylen;

            // Then XOR each four-byte chunk of the array with this nascent hash value.
            // The following will handle any half-sized int as a zero value.
            for (int i = 0; i < numintegers; i++) {
                // Bytes are sign-extended before shifting, so a negative byte sets all higher
                // bits; a first byte of -1 with three zero bytes makes the chunk 0xFFFFFFFF.
                hvalue ^= (bytes[i * BYTES_PER_INT] |
                        (bytes[(i * BYTES_PER_INT) + 1] << 8) |
                        (bytes[(i * BYTES_PER_INT) + 2] << 16) |
                        (bytes[(i * BYTES_PER_INT) + 3] << 24));
            }

            // Intialized the suffix information to all zeros.
            byte[] suffixFiller = {0, 0, 0};

            // Build up a "filler" array with what's left.
            switch (remainingbytes) {

                // Leftover bytes go in reverse order, with the first leftover as the low byte.
                // Leftovers b8 and b9 give a suffix of b8 | (b9 << 8).
                case 1:
                    suffixFiller[2] = bytes[arraylen - 1];
                    break;

                case 2:
                    suffixFiller[2] = bytes[arraylen - 2];
                    suffixFiller[1] = bytes[arraylen - 1];
                    break;

                case 3:
                    suffixFiller[2] = bytes[arraylen - 3];
                    suffixFiller[1] = bytes[arraylen - 2];
                    suffixFiller[0] = bytes[arraylen - 1];
                    break;

                case 0:
                default:
                    // The case of zero is covered by the suffix field being initialized to zero.
                    break;

            }

            // Finally, XOR the final bytes into the hash
            suffix |= (
                suffixFiller[2] |
                (suffixFiller[1] << 8) |
                (suffixFiller[0] << 16)

            );
            // An empty array hashes to INITIAL_HASHVAL, since its length and suffix are both zero.
            hvalue ^= suffix;

            return hvalue;
        }
    }


    public static byte[] copy(byte[] bytes){

        // Null and empty arrays are returned as the same instance; only non-empty arrays are
        // copied.
        byte[] ret = bytes;
        if (bytes != null && bytes.length != 0) {
            ret = new byte[bytes.length];
            for (int i = 0; i < bytes.length; i++){
                ret[i] = bytes[i];
            }
        }

        return ret;
    }

    public static String toHexString(byte[] ba){

        if (ba == null)
            return null;

        // Each byte becomes two lowercase hex digits after the prefix, so {10, -1} gives "0x0aff";
        // an empty array gives "0x".
        StringBuffer result = new StringBuffer("0x");
        for (int i = 0; i < ba.length; i++){
            int value = ba[i] & 0xFF;
            if (value < HEX_RADIX )
               result.append("0");
            result.append(Integer.toString(value, HEX_RADIX));
        }
        return result.toString();
    }



}
