/*
 * Fixed set of six schedule interval kinds, each with a print name and an ordinal that sets its
 * order. The private constructor registers every constant in a name table and an ordinal table,
 * which valueOf, first, last, predecessor and successor then read.
 */
package com.adobe.versioncue.backup.schedule;

import java.io.Serializable;
import java.util.HashMap;

/**
 * This class can be used to simulate the concept of enums.
 * 
 * The interval launch flags.
 */
public final class ScheduleInterval implements Comparable, Serializable {
	private static final long serialVersionUID = 5040706936485533357L;
	
	/**
	 * These tables stay declared above the constants because static fields initialize in source
	 * order and the constructor writes into them. The array size of 6 matches the number of
	 * constants, so last() is INTERVAL_YEARLY.
	 */
	private static HashMap nameLookup = new HashMap(6);
    private static ScheduleInterval[] ordinalLookup = new ScheduleInterval[6];

    public static final ScheduleInterval INTERVAL_UNDEF = 
        new ScheduleInterval("INTERVAL_UNDEF", 0);
    public static final ScheduleInterval INTERVAL_HOURLY = 
        new ScheduleInterval("INTERVAL_HOURLY", 1);
    public static final ScheduleInterval INTERVAL_DAILY = 
        new ScheduleInterval("INTERVAL_DAILY", 2);
    public static final ScheduleInterval INTERVAL_WEEKLY = 
        new ScheduleInterval("INTERVAL_WEEKLY", 3);
    public static final ScheduleInterval INTERVAL_MONTHLY = 
        new ScheduleInterval("INTERVAL_MONTHLY", 4);
    public static final ScheduleInterval INTERVAL_YEARLY = 
        new ScheduleInterval("INTERVAL_YEARLY", 5);
        
    private final String printName;
    private final int ordinal;
    
    private ScheduleInterval(String printName, int ordinal) { 
        this.ordinal = ordinal;
        this.printName = printName; 
        ordinalLookup[ordinal] = this;
        nameLookup.put(printName, this);
    }

    /**
     * Orders by ordinal difference, so DAILY compared with HOURLY gives 1; an argument of another
     * class throws ClassCastException.
     */
    public int compareTo(Object o) { 
        return ordinal - ((ScheduleInterval)o).ordinal; 
    }
    
    public String toString() { 
        return printName; 
    }
    
    public static ScheduleInterval first() { 
        return ordinalLookup[0]; 
    }
    
    public static ScheduleInterval last() { 
        return ordinalLookup[ordinalLookup.length - 1]; 
    }
    
    /**
     * Returns null for the first constant; HOURLY gives INTERVAL_UNDEF.
     */
    public ScheduleInterval predecessor() { 
        return this == first() ? null : ordinalLookup[ordinal - 1];
    }
    
    /**
     * Returns null for the last constant, INTERVAL_YEARLY.
     */
    public ScheduleInterval successor() {
        return this == last() ? null : ordinalLookup[ordinal + 1];
    }
    
    /**
     * Returns null for any name other than the six print names.
     */
    public static ScheduleInterval valueOf(String printName) {
        return (ScheduleInterval) nameLookup.get(printName);
    }

    public int hashCode()
    {
       return ordinal;
    }

    /**
     * Equality and hash use only the ordinal, so a separate instance with the same ordinal, such
     * as one made by deserialization, compares equal.
     */
    public boolean equals(Object obj)
    {
       if (obj == null)
          return false;

       if (obj == this)
          return true;

       if (!(obj instanceof ScheduleInterval))
       {
          return false;
       }

       ScheduleInterval other = (ScheduleInterval) obj;
       return other.ordinal == this.ordinal;
    }
}
