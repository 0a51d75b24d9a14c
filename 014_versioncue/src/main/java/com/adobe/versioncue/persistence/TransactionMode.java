package com.adobe.versioncue.persistence;

/**
 * The TransactionMode class is an enumeration of the different modes under which a transaction can run.
 */
final public class TransactionMode
{
    // Declare the enumeration values.
    
    public final static TransactionMode WRITE_NEVER    = new TransactionMode("WriteNever", 0);
    /**
     * Only these two instances exist and the constructor is private, so modes can be compared by
     * identity.
     */
    public final static TransactionMode WRITE_ON_COMMIT = new TransactionMode("WriteOnCommit", 1);
    
    private final int ordinal;
    private final String printName;
    
    private TransactionMode(String name, int position)
    {
        ordinal = position;
        printName = name;
    }
    
    /**
     * Return a string representation of this TransactionMode.
     * 
     * @return The String representation of this TransactionMode.
     */
    public String toString()
    {
        // Returns the display name, such as "WriteOnCommit", not the position.
        return printName;
    }
}
