/*
 * Orders objects by one property read through reflection. The constructor looks up a public
 * no-argument accessor named "is" plus the capitalized field name, then falls back to "get".
 * compare calls that accessor on both objects. Null values sort before non-null ones, strings
 * compare ignoring case, false sorts before true, and any other value is cast to Comparable. The
 * reversed flag flips the sign of every non-zero result. If no accessor was found, every pair
 * compares as 0.
 */
package com.adobe.versioncue.faces.utils;

import com.adobe.versioncue.faces.UIComponent;

import java.lang.reflect.Method;
import java.util.Comparator;

public class GenericComparator implements Comparator
{
    private Method method = null;
    
    /**
     * Only ever 1 or -1. Every non-zero result is multiplied by it, which is how reversed order is
     * made.
     */
    private int direction = 1;
    
    private String compareField = null;
    
    public GenericComparator(final Class clazz, final String compareField)
    {
        this(clazz, compareField, false);
    }
    
    public GenericComparator(final Class clazz, final String compareField, 
                             final boolean reversed)
    {
        this.compareField = compareField;
        if(reversed)
            this.direction = -1;
        else
            this.direction = 1;
        String propertyBase = capitalize(compareField);
        try
        {
            // getMethod finds only public methods, including inherited ones, so a private getter
            // is not found.
            this.method = clazz.getMethod("is" + propertyBase);
        }
        catch(NoSuchMethodException ec)
        {
            try
            {
                this.method = clazz.getMethod("get" + propertyBase);
            }
            catch(Exception ex2)
            {
                UIComponent.getInstance().getLog().error(this, 
                    "The method \"" + clazz.getName() + "#get" + 
                    propertyBase + "()\" could not be found!");
            }
        }
    }
    
    public int compare(final Object obj1, final Object obj2)
    {
        // only compare if Method is available
        if(this.method != null)
        {
            Object arg1 = null;
            Object arg2 = null;
            
            // call the "is"/"get" method of the compare field
            try
            {
                // If either call throws, both values are reset to null, so the pair compares as
                // equal.
                arg1 = this.method.invoke(obj1, new Object[0]);
                arg2 = this.method.invoke(obj2, new Object[0]);
            }
            catch(Exception e)
            {
                arg1 = null;
                arg2 = null;
            }
            // return negative/positive value for "is null" cases
            if(arg1 == null)
                return ((arg2 == null) ? 0 : (this.direction * -1));
            else if(arg2 == null)
                return (this.direction * 1);

            if(arg1 instanceof String)
            {
                // compare string case independent
                arg1 = ((String) arg1).toLowerCase();
                // Both values are expected to be of the same type; a String paired with another
                // type fails this cast with ClassCastException.
                arg2 = ((String) arg2).toLowerCase();
            }
            if(arg1 instanceof Boolean)
            {
                if(arg1.equals(arg2))
                    return 0;
                else if(((Boolean) arg1).booleanValue() && (!((Boolean) arg2).booleanValue()))
                    return (this.direction * 1);
                else
                    return (this.direction * -1);
            }
            // For example, a compareTo result of 3 becomes -3 when reversed.
            return this.direction * ((Comparable) arg1).compareTo(arg2);
        }
        else
            return 0;
    }
    
    public String getCompareField()
    {
        return this.compareField;
    }
    
    public boolean isReversed()
    {
        return this.direction < 0;
    }
    
    private String capitalize(String str)
    {
        // An empty name is returned unchanged; "name" becomes "Name", giving "isName" and
        // "getName".
        if( str.length() > 0 )
        {
            char[] arr = str.toCharArray();
            arr[ 0 ] = Character.toUpperCase( arr[ 0 ] );
            str = new String( arr );
        }
        return str;
    }
}
