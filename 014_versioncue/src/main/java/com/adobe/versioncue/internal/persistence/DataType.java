/*
 * A fixed set of ten abstract data types, each a singleton with a print name and an ordinal. The
 * private constructor allows no other instances, so identity comparison works.
 */
package com.adobe.versioncue.internal.persistence;

/**
 * Enumeration of abstract data types.
 */
public final class DataType implements Comparable {

    public static final DataType BINARY = new DataType("binary", 0);
    public static final DataType BLOB = new DataType("blob", 1);
    public static final DataType DATE_TIME = new DataType("datetime", 2);
    public static final DataType DECIMAL = new DataType("decimal", 3);
    public static final DataType DOUBLE = new DataType("double", 4);
    public static final DataType FLOAT = new DataType("float", 5);
    public static final DataType INT = new DataType("int", 6);
    public static final DataType SHORT = new DataType("short", 7);
    public static final DataType STRING = new DataType("string", 8);
    public static final DataType TEXT = new DataType("text", 9);

    private final String printName;
    private final int ordinal;

    private DataType(String name, int ordinal) {
        this.ordinal = ordinal;
        this.printName = name;
    }

    public int compareTo(Object arg) {
        // Orders by ordinal; INT (6) compared with STRING (8) gives -2. A non-DataType argument
        // throws ClassCastException.
        return this.ordinal - ((DataType)arg).ordinal;
    }

    @Override
    public String toString() {
        return printName;
    }
}
