/*
 * Immutable value object for one XMP property occurrence: its full path, its path without an array
 * index, the type, the property name and the value. Two objects are equal when all five fields
 * match, including nulls, and hashCode combines the same five fields. This keeps equal entries
 * consistent when they are stored in hash-based collections.
 */
package com.adobe.versioncue.metadata.scanner;

import com.adobe.versioncue.utils.ISO8601DateTime;

import java.util.Date;

public final class XMPXpath implements IXMPXPath 
{
    private final String xpath;
    
    private final String simplexpath;
    
    private final String type;
    
    private final String propname;
    
    private final Object value;
    
    /**
     * For a property that is not an array item, the full path and the simple path are the same
     * string.
     */
    public XMPXpath(String xpath, String type, String propname, Object value)
    {
        this(xpath, xpath, type, propname, value);
    }
    
    /**
     * Builds the full path by appending the index in brackets to the simple path. For example,
     * "dc:subject" with index 2 gives the full path "dc:subject[2]" and keeps "dc:subject" as the
     * simple path.
     */
    public XMPXpath(String simplexpath, int index, String type, String propname, Object value)
    {
        this(simplexpath + '[' + index + ']', simplexpath, type, propname, value);
    }
    
    public XMPXpath(String xpath, String simplexpath, String type, String propname, Object value)
    {
        this.xpath = xpath;
        this.type = type;
        this.value = value;
        this.propname = propname;
        this.simplexpath = simplexpath;
    }

    public String getType()
    {
        return this.type;
    }


    public Object getValue()
    {
        return this.value;
    }


    public String getXPath()
    {
        return this.xpath;
    }


    public String getPropertyName()
    {
        return this.propname;
    }


    public String getSimpleXPath()
    {
        return this.simplexpath;
    }


    /**
     * Folds the five fields in a fixed order through addToHash, so a null field adds 0. When every
     * field is null, the result is 0.
     */
    public int hashCode()
    {
        int result = 0;
        result = addToHash(result, value);
        result = addToHash(result, propname);
        result = addToHash(result, simplexpath);
        result = addToHash(result, type);
        result = addToHash(result, xpath);
        return result;
        
    }

    /**
     * Accepts any IXMPXPath implementation and reads its fields through the interface getters. An
     * object of another class with the same five values therefore counts as equal.
     */
    public boolean equals(Object obj)
    {
        if (obj == null || !(obj instanceof IXMPXPath))
        {
            return false;
        }
        
        IXMPXPath other = (IXMPXPath)obj;
        return  (compare(this.value, other.getValue()) &&
            compare(this.propname, other.getPropertyName()) &&
            compare(this.simplexpath, other.getSimpleXPath()) &&
            compare(this.type, other.getType()) && 
            compare(this.xpath, other.getXPath()));
    }


    public String toString()
    {
        StringBuffer b = new StringBuffer(80);
        b.append("IXMPXPath '");
        b.append(this.xpath);
        b.append("' simple='");
        b.append(this.simplexpath);
        b.append("' type='");
        b.append(this.type);
        b.append("' name='");
        b.append(this.propname);
        b.append("' value='");
        appendValue(b);
        b.append("'");
        return b.toString();
    }
    
    /**
     * A null value prints as "null". A Date prints its own string form followed by its ISO 8601
     * form in angle brackets, and any other value prints its own string form.
     */
    private void appendValue(StringBuffer b)
    {
        if (this.value == null)
        {
            b.append(this.value);
        } 
        else if (this.value instanceof Date)
        {
            b.append(this.value);
            b.append(" <");
            b.append(ISO8601DateTime.toString((Date)this.value));
            b.append('>');
        }
        else
        {
            b.append(this.value);
        }
    }
    
    /**
     * Null-safe equality: two nulls match, a null never matches a non-null value, and all other
     * cases defer to equals of the first value.
     */
    private boolean compare(Object val1, Object val2)
    {
        if (val1 != null)
        {
            return val1.equals(val2); 
        }
        else
        {
            return val2 == null;
        }
    }
    
    /**
     * Standard 31-multiplier hash step: for hash 0 and an object hashing to 7, it returns 7.
     */
    private int addToHash(int hash, Object obj)
    {
        return (31 * hash) + (obj != null ? obj.hashCode() : 0);
    }
}
