package com.adobe.versioncue.internal.webdav.locktoken;

import com.adobe.versioncue.core.logging.ILog;
import com.adobe.versioncue.internal.webdav.exception.WebDavException;
import com.adobe.versioncue.utils.MD5Strategy;
import com.adobe.versioncue.webdav.WebDavPlugin;

import java.math.BigInteger;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.GregorianCalendar;
import java.util.Random;

/**
* A OpaqueLockTokenService with following characteristics
* Parsing is not implemented 
* Time based UUID only
* 
*/
public class OpaqueLockTokenFactory
{
    private static OpaqueLockTokenFactory iFactory = null;

    /* maximum number of UUIDs that can be generated for the same timestamp */
    private static final int UUIDS_PER_TICK = 1024;

    private static int iUuidsThisTick = 0;

    private static long iTimeLast = 0;

    private static int iClockSequence = 0;

    private static Random iRand;

    private static byte[] iNodeId;

    private static boolean iNodeInited = false;

    private static boolean iTimeInited = false;

    private int timeLow;

    private short timeMid;

    private short imeHiAndVersion;

    private byte clockSeqHiAndReserved;

    private byte clockSeqLow;

    private static final char[] DIGEST = 
    { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };

    /**
     *  Private
     */
    private OpaqueLockTokenFactory()
    {
        iNodeId = new byte[6];
    }

    /**
     * @return the instance of the factory
     */
    public static synchronized OpaqueLockTokenFactory getInstance()
    {
        if (iFactory == null)
        {
            iFactory = new OpaqueLockTokenFactory();
            initState();
        }
        generateTrueRandom();
        return (iFactory);
    }

    /**
     * Initializes the state. A state consist of
     * <ul>
     * <li> The time when the system was started an initial value for the System Time</li>
     * <li> It tries to generate a nodeid starting from a random value</li>
     * </ul>
     */
    private static void initState()
    {
        generateTrueRandom();
        generatePseudoRandomNodeid();
    }

    /**
     * Generates random values for use at the clocksequence. It use the System time as a seed
     */
    private static void generateTrueRandom()
    {
        if (iNodeInited == false)
        {
            long timeNow = getSystemTime() / UUIDS_PER_TICK;
            iRand = new Random((int) ((timeNow >> 32 ^ timeNow) & 0xffffffff));
            iTimeLast = timeNow;
            iNodeInited = true;
        }
        iClockSequence = iRand.nextInt();
    }

    /**
     * Generates a pseudo random value for use as a node-id
     */
    private static void generatePseudoRandomNodeid()
    {
        byte[] seed = getRandomInfo();
        seed[0] |= (byte) 0x80;
        System.arraycopy(seed, 0, iNodeId, 0, 6);
    }

    /**
     * Calculates a Message digest of the following Data:
     * <ul>
     * <li> A value derived from the current time Of the day
     * <li> The hostname of the current host
     * </ul>
     *  
     * @return an array of bytes containing the Message-Digest
     */
    private static byte[] getRandomInfo()
    {
        String hostname = "";
        GregorianCalendar cal = new GregorianCalendar();
        String timeOfDay = String.valueOf(cal.get(java.util.Calendar.HOUR_OF_DAY) * 60 * 60
                + cal.get(java.util.Calendar.MINUTE) * 60 + cal.get(java.util.Calendar.SECOND)
                + cal.get(java.util.Calendar.MILLISECOND));
        try
        {
            hostname = InetAddress.getLocalHost().toString();
        }
        catch (UnknownHostException e)
        {
            ILog log = WebDavPlugin.getInstance().getLog();
            log.warning(null, "Can not determine Host name. Assuming localhost");
        }
        String tmpdata = timeOfDay + hostname;
        return MD5Strategy.digest(tmpdata);
    }

    /**
     * @return the current time value, made unique per tick by adding a counter
     */
    private static long getCurrentTime()
    {
        long timeNow;
        if (iTimeInited == false)
        {
            iTimeInited = true;
            getSystemTime();
            iUuidsThisTick = UUIDS_PER_TICK;
        }

        for (;;)
        {
            timeNow = getSystemTime();
            if (iTimeLast != timeNow)
            {
                iUuidsThisTick = 0;
                break;
            }
            if (iUuidsThisTick < UUIDS_PER_TICK)
            {
                iUuidsThisTick++;
                break;
            }
        }

        iTimeLast = timeNow;
        timeNow += iUuidsThisTick;
        return (timeNow);
    }

    /**
     * @return a time value in 100 nanosecond intervals since the start of the Gregorian calendar
     */
    private static long getSystemTime()
    {
        BigInteger offset = new BigInteger("01B21DD213814000", 16);
        return (System.currentTimeMillis() * 10000 + offset.longValue());
    }

    /**
     * @return a new OpaqueLockToken instance
     */
    public synchronized OpaqueLockToken buildLockToken()
    {
        OpaqueLockToken token = null;
        long timeStamp = getCurrentTime();
        try
        {
            this.formatUUIDV1(timeStamp);
            token = new OpaqueLockToken(this.formatUUIDAssString());
            
        }
        catch (WebDavException e)
        {
            ILog log = WebDavPlugin.getInstance().getLog();
            log.debug(this, "Cannot generate locktoken:"+e.getMessage());
        }
        return token;
        
    }

    /**
     * Fills the time based (version 1) UUID fields from the given timestamp
     * 
     * @param ts
     *          The timstamp to use when the type is UUID time based
     */
    private void formatUUIDV1(long ts)
    {
        this.timeLow = (int) (ts & 0xffffffff);
        this.timeMid = (short) ((ts >> 32) & 0xffff);
        this.imeHiAndVersion = (short) ((ts >> 48) & 0x0fff);
        this.imeHiAndVersion |= (1 << 12);
        this.clockSeqLow = (byte) (iClockSequence & 0xff);
        this.clockSeqHiAndReserved = (byte) ((iClockSequence & 0x3F00) >> 8);
        this.clockSeqHiAndReserved |= 0x80;
    }

    /**
     * @return the Lock-Token as a string in UUID format
     */
    private String formatUUIDAssString()
    {
        StringBuffer sb = new StringBuffer(36);
        sb.append(this.int2Hex(this.timeLow));
        sb.append("-");
        sb.append(this.short2Hex(this.timeMid));
        sb.append("-");
        sb.append(this.short2Hex(this.imeHiAndVersion));
        sb.append("-");
        sb.append(this.byte2Hex(this.clockSeqHiAndReserved));
        sb.append(this.byte2Hex(this.clockSeqLow));
        sb.append("-");
        for (int i = 0; i < iNodeId.length; i++)
        {
            sb.append(this.byte2Hex(iNodeId[i]));
        }
        return sb.toString();
    }

    /**
     * Transforms an decimal number into an hexadecimal string 
     * 
     * @param val 
     *          The value to transform
     * @param size 
     *          Indicates the maximum size of the hex-string
     *          (2=short, 4=int, 1=byte) 
     */
    private String dez2hex(final long val, final int size)
    {
        final char[] buf = new char[size * 2];
        long myVal=val;

        int index = size * 2 - 1;
        do
        {
            buf[index--] = DIGEST[(int) (myVal & 0x0f)];
            myVal >>>= 4;
        } while (index >= 0);

        return new String(buf, 0, buf.length);
    }

    /**
     * Transforms a byte into an hexadecimal string 
     * @param byteVal 
     *          The value to transform
     */
    private String byte2Hex(byte byteVal)
    {
        return this.dez2hex(byteVal, 1);
    }

    /**
     * Transforms a short into an hexadecimal string 
     * @param shortVal 
     *          The value to transform
     */
    private String short2Hex(short shortVal)
    {
        return this.dez2hex(shortVal, 2);
    }

    /**
     * Transforms a int into an hexadecimal string 
     * @param intVal 
     *          The value to transform
     */
    private String int2Hex(int intVal)
    {
        return this.dez2hex(intVal, 4);
    }
}
