package com.adobe.versioncue.internal.persistence.queries;

/**
 * List of ids, rendered comma separated and unquoted when used as a query argument.
 */
public class IdList {

    private final StringBuilder builder;
    private int count;
    
    public IdList() {
        builder = new StringBuilder();
    }
    
    public void addId( int id ) {
        // The comma goes only between ids, so adding 1, 2 and 3 renders as 1,2,3.
        if (!isEmpty()) {
            builder.append(',');
        }
        builder.append( Integer.toString(id) );
        // The count is kept separately so isEmpty and size need not parse the text.
        count++;
    }
    
    public boolean isEmpty() {
        return (count == 0);
    }
    
    public int size() {
        return count;
    }
    
    @Override
    public String toString() {
        return builder.toString();
    }
}
