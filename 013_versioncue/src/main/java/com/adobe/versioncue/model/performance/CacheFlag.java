/*
 * Pairs an owning id (major) with a generation number (minor) to mark the state of a cached
 * section, and reads and prints it as text in the form major-minor.
 */
package com.adobe.versioncue.model.performance;

/**
 * Cache state
 *
 **/
public final class CacheFlag
{
    /**
     * Both parts are Integer.MIN_VALUE; toString prints this as UNDEFINED, and since that text has
     * no '-', valueOf reads it back as UNKNOWN.
     */
    public static final CacheFlag UNKNOWN = new CacheFlag(Integer.MIN_VALUE, Integer.MIN_VALUE);

    private int major;
    private int minor;

    public static CacheFlag valueOf(String cacheFlag)
    {
        if (cacheFlag == null)
        {
            return UNKNOWN;
        }

        int pos = cacheFlag.indexOf('-');
        if (pos == -1)
        {
            return UNKNOWN;
        }

        // Splits at the first '-': "12-7" gives major 12 and minor 7; a part that is not a number
        // throws NumberFormatException.
        return new CacheFlag(Integer.parseInt(cacheFlag.substring(0, pos)), Integer.parseInt(cacheFlag.substring(pos + 1)));

    }

    public CacheFlag(int major, int minor)
    {
        this.major = major;
        this.minor = minor;
    }

    public boolean equals(Object obj)
    {
        if (obj == this)
        {
            return true;
        }
        if (!(obj instanceof CacheFlag))
        {
            return false;
        }

        CacheFlag other = (CacheFlag) obj;
        return other.major == this.major && other.minor == this.minor;
    }

    public int hashCode()
    {
        // A shift of an int by 32 is masked to 0, so this is major ^ minor; for example 12-7 gives
        // 11.
        return major ^ (minor >>> 32);
    }

    public String toString()
    {
        if (major == Integer.MIN_VALUE && minor == Integer.MIN_VALUE)
        {
            return "UNDEFINED";
        }

        StringBuilder result = new StringBuilder();
        result.append(major);
        result.append('-');
        result.append(minor);

        return result.toString();
    }

}
