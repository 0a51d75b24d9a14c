/*
 * Produces version-1 style UUIDs from one lazily created factory whose state is static: a six-byte
 * node id hashed from time of day and host name, a clock sequence drawn from a seeded Random, and
 * a per-tick counter. generateUUID splits a timestamp from getCurrentTime into the time fields and
 * adds the clock bytes and node id. toString and checkFormat produce and check the hyphenated hex
 * form.
 */
package com.adobe.versioncue.utils.uuid;

import com.adobe.versioncue.utils.MD5Strategy;
import com.adobe.versioncue.utils.UtilsPlugin;

import java.math.BigInteger;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Random;

/**
 * Creates time based UUIDs and formats them as strings.
 */
public class UUIDFactory
{

	private	static UUIDFactory			iFactory = null;
	private	static int					iUUIDsPerTick = 1024;
	private	static int					iUUIDsThisTick = 0;
	private	static long					iTimeLast = 0;
	private static int					iClockSequence = 0;
	private static Random				iRand;
	private static byte[]				iNodeId;
	private static boolean				iNodeInited = false;
	private static boolean				iTimeInited = false;
	private	byte						iClockSeqHiAndReserved;
	private	byte						iClockSeqLow;
	private static char[] digits = {'0' , '1' , '2' , '3' ,
		'4' , '5' , '6' , '7' , '8' , '9' , 'a' , 'b' , 'c' , 'd' , 'e' ,
		'f' };
	private static final int UUID_SEGMENT_COUNT = 4;
	/**
	 * The int gives 8 hex digits, each short gives 4, the two clock bytes give 4 and the six node
	 * bytes give 12, for 32 digits plus four hyphens.
	 */
	private static final int UUID_LEN = 36;

	private	UUIDFactory()
	{
		iNodeId = new byte[6];
	}

	public	synchronized static UUIDFactory getInstance()
	{
		if (iFactory == null)
		{
			iFactory = new UUIDFactory();
			initState();
		}
		// Pick a new clock sequence on every call.
		generateTrueRandom();
		return iFactory;
	}

	private static void initState()
	{
		generateTrueRandom();
		generatePseudoRandomNodeId ();
	}

	private static void generateTrueRandom()
	{
		if ( !iNodeInited )
		{
			// The first call seeds the Random from the time divided by iUUIDsPerTick, XOR-folding
			// its high 32 bits into the low ones. Later calls only draw a new iClockSequence.
			long timeNow = getSystemTime() / iUUIDsPerTick;
			iRand = new Random((int) ((timeNow >> 32) ^ timeNow)&0xffffffff);
			iTimeLast = timeNow;
			iNodeInited = true;
		}
		iClockSequence = iRand.nextInt();
	}

	private static void generatePseudoRandomNodeId()
	{
		byte[] seed = getRandomInfo();
		// Sets the top bit of the first byte, then keeps the first six digest bytes, so the digest
		// needs at least six.
		seed[0] |= 0x80;
		System.arraycopy(seed, 0, iNodeId, 0, 6);
	}

	private static byte[] getRandomInfo()
	{
		byte[] tmpbyte;
		String tmpdata, timeOfDay = "", hostname = "";
		// secs since midnight plus milliseconds
		GregorianCalendar cal = new GregorianCalendar();
		// Adds the millisecond field unscaled to the seconds since midnight; for example,
		// 10:00:05.250 gives 36000 + 5 + 250 = 36255.
		timeOfDay =
			String.valueOf(cal.get(Calendar.HOUR_OF_DAY) * 60 * 60
						+ cal.get(Calendar.MINUTE) * 60 +
						cal.get(Calendar.SECOND) + cal.get(Calendar.MILLISECOND));

		// name  of host - accuracy of this info is not crucial
			try {
					hostname = InetAddress.getLocalHost().toString();
				}
			catch (UnknownHostException uhe)
				{
					UtilsPlugin.getInstance().getLog().error(iFactory, "Can not determine Host name. Assuming localhost", uhe);
				}
		// assemble
		tmpdata = (timeOfDay + hostname);

		tmpbyte = MD5Strategy.digest(tmpdata);
		return tmpbyte;
	}

	private synchronized static long getCurrentTime()
	{
		// Starting the counter full means a first reading equal to iTimeLast is skipped until the
		// clock moves.
		if (!iTimeInited) {iTimeInited = true; getSystemTime();iUUIDsThisTick = iUUIDsPerTick;}

		for (;;)
		{
			long timeNow = getSystemTime();
			// A new reading resets the counter, so the first UUID of a tick gets the raw time.
			// Later ones get time+1 up to time+1024, after which the loop spins until the reading
			// changes.
			if ( iTimeLast != timeNow )
			{
				iUUIDsThisTick = 0;
				iTimeLast = timeNow;
				return (iTimeLast + iUUIDsThisTick);
			}
			if ( iUUIDsThisTick < iUUIDsPerTick )
			{
				iUUIDsThisTick++;
				return (iTimeLast + iUUIDsThisTick);
			}
		}
	}


    private static long getSystemTime()
    {
        GregorianCalendar date = new GregorianCalendar();
        // Time value in 100ns intervals since the Gregorian calendar epoch

        BigInteger offset = new BigInteger("01B21DD213814000", 16);

        return date.getTimeInMillis() * 10000 + offset.longValue();
    }

    public UUID generateUUID()
    {
        int timeLow;
        short timeMid, timeHiAndVersion;
        long ts = getCurrentTime();

        // For example, ts 0x01D23456789ABCDE gives timeLow 0x789ABCDE, timeMid 0x3456, and
        // timeHiAndVersion 0x11D2 after the 12-bit mask and the version bit.
        timeLow = (int)(ts & 0xffffffff);
        timeMid = (short)(((int)(ts >> 32)) & 0xffff);
        timeHiAndVersion = (short)(((int)(ts >> 48)) & 0xfff);
        timeHiAndVersion |= (1 << 12);

        // we only need to lock UUIDFactory while reading/changing clock states.
        // the rest of this function is re-entrant.
        synchronized (UUIDFactory.class)
        {
            iClockSeqLow = (byte)(iClockSequence & 0xff);
            // A clock sequence of 0x12345678 gives low byte 0x78 and high byte 0x16 from bits 8 to
            // 13, which the OR with 0x80 turns into 0x96.
            iClockSeqHiAndReserved = (byte)((iClockSequence & 0x3f00) >> 8);
            iClockSeqHiAndReserved |= 0x80;

            // Every UUID receives the same iNodeId array rather than a copy, so its bytes must not
            // be changed.
            return new UUID( timeLow, timeMid, timeHiAndVersion, iClockSeqHiAndReserved, iClockSeqLow, iNodeId );
        }
    }

    public String toString(int timeLow,short timeMid,short timeHiAndVersion,byte clockSeqHiAndReserved,byte clockSeqLow,byte[] node)
    {
        StringBuffer sb = new StringBuffer(UUID_LEN);
        sb.append(int2Hex(timeLow));
        sb.append("-");
        sb.append(short2Hex(timeMid));
        sb.append("-");
        sb.append(short2Hex(timeHiAndVersion));
        sb.append("-");
        sb.append(byte2Hex(clockSeqHiAndReserved));
        sb.append(byte2Hex(clockSeqLow));
        sb.append("-");
        for (int i = 0; i < node.length; i++)
        {
            sb.append(byte2Hex(node[i]));
        }
        return sb.toString();
    }

    protected boolean checkFormat(String uuid)
    {
        // Scanning starts at index 1 and ends with delimPos equal to the length, which is then
        // compared with 36. Only the count and positions of hyphens (8, 13, 18, 23) are checked.
        // An empty string gives false.
        boolean ret = true;                 // return value, initialized 'true'
        int delimCnt = 0;
        int delimPos = 1;

        int uuidLen = uuid.length();

        // Check, whether the format is ok.
        for (delimPos = 1; delimPos < uuidLen; delimPos++)
        {
            if (uuid.charAt(delimPos) == '-')
            {
                delimCnt++;
                // heck for the right position of UUID segments delimitter
                ret = ret && ((delimPos == 8) ||
                       (delimPos == 13) ||
                       (delimPos == 18) ||
                       (delimPos == 23));
            }
        }

        // Check number of delimitters.
        ret = (UUID_SEGMENT_COUNT == delimCnt) && ret;

        // Check number of characters within UUID.
        ret = ret && (UUID_LEN == delimPos);

        return ( ret );
    }

    private String dez2hex(long val, int size)
    {
        char[] buf = new char[size * 2];
        int index = size * 2 - 1;
        // Conversion
        do
        {
            // Fills the buffer from the right, one nibble per digit, for exactly size*2 digits
            // with leading zeros. Sign-extended high bits are dropped, so byte -1 with size 1
            // gives ff.
            buf[index--] = digits[ (int)(val & 0xf) ];
            val = val >>> 4;
        }
        while (index >= 0);

        return new String( buf, 0, buf.length );
    }

    private String byte2Hex(byte byteVal)
    {
        return( dez2hex( byteVal, 1 ) );
    }

    private String short2Hex(short shortVal)
    {
        return( dez2hex( shortVal, 2 ) );
    }

    private String int2Hex(int intVal)
    {
        return( dez2hex( intVal, 4 ) );
    }

}
