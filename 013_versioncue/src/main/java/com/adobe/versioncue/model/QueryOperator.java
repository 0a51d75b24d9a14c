/*
 * Type-safe operator constants, each with a name and an ordinal that every constructor registers
 * in a name map and an ordinal array, so both valueOf overloads resolve stored names or codes back
 * to the same shared instance.
 */
package com.adobe.versioncue.model;

import java.util.HashMap;

public final class QueryOperator implements Comparable 
{
    /**
     * Both tables are declared above the constants so they already exist when the constructors
     * run; the array holds ordinals 0 to 9, so a new operator needs a bigger array.
     */
    private static QueryOperator[] ordinalLookup = new QueryOperator[10];
    private static HashMap<String, QueryOperator> nameLookup = new HashMap<String, QueryOperator>(10);
    public final static QueryOperator OPERATOR_EQUAL = new QueryOperator("OPERATOR_EQUAL", 0);
    public final static QueryOperator OPERATOR_NOT_EQUAL = new QueryOperator("OPERATOR_NOT_EQUAL", 1);
    public final static QueryOperator OPERATOR_LESSTHAN = new QueryOperator("OPERATOR_LESSTHAN", 2);
    public final static QueryOperator OPERATOR_LESSTHAN_EQUAL = new QueryOperator("OPERATOR_LESSTHAN_EQUAL", 3);
    public final static QueryOperator OPERATOR_GREATERTHAN = new QueryOperator("OPERATOR_GREATERTHAN", 4);
    public final static QueryOperator OPERATOR_GREATERTHAN_EQUAL =
        new QueryOperator("OPERATOR_GREATERTHAN_EQUAL", 5);
    public final static QueryOperator OPERATOR_LIKE = new QueryOperator("OPERATOR_LIKE", 6);
    public final static QueryOperator OPERATOR_NOT_LIKE = new QueryOperator("OPERATOR_NOT_LIKE", 7);
    public final static QueryOperator OPERATOR_IS_NULL = new QueryOperator("OPERATOR_IS_NULL", 8);
    public final static QueryOperator OPERATOR_IS_NOT_NULL = new QueryOperator("OPERATOR_IS_NOT_NULL", 9);

    public static QueryOperator valueOf(String name)
    {
        // Unknown names return null.
        return nameLookup.get(name);
    }
    
    public static QueryOperator valueOf(int ordinal)
    {
        // Ordinals outside 0 to 9 throw ArrayIndexOutOfBoundsException.
        return ordinalLookup[ordinal];
    }
    
    private QueryOperator(String name, int ordinal_position)
    {
        this.ordinal = ordinal_position;
        this.printName = name;
        nameLookup.put(name, this);
        ordinalLookup[ordinal_position] = this;
    }
    
    private final int ordinal;
    private final String printName;

    public int compareTo(Object arg0)
    {
        // Orders by ordinal: OPERATOR_LESSTHAN (2) against OPERATOR_LIKE (6) gives -4, and an
        // argument that is not a QueryOperator throws ClassCastException.
        return ordinal - ((QueryOperator) arg0).ordinal;
    }

    public int getOrdinal()
    {
        return ordinal;
    }

    public String toString()
    {
        return printName;
    }
}
