package com.adobe.versioncue.core.io;

import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;

/**
 * Base class for protocol options. Subclasses write pairs with writeString/writeBoolean and read
 * them back through convertToMap and the get*Value helpers.
 */
public abstract class IOConnectionOptions implements IIOConnectionOptions 
{           
    private static final String TRUE  = "true";
    
    private static final String FALSE = "false";  

    /**
     * Stays false unless set.
     */
    private boolean createRootPath = false;
    
    private IIOGlobalConnectionOptions globalOptions;


    public IIOGlobalConnectionOptions getGlobalOptions()
    {
        return globalOptions;
    }
    
    
    public void setGlobalOptions(IIOGlobalConnectionOptions globalOptions)
    {
        this.globalOptions = globalOptions;
    }
        
    
    public boolean createRootPath()
    {
        return createRootPath;
    }    
    
    
    public void setCreateRootPath(boolean createRootPath)
    {
        this.createRootPath = createRootPath;
    }    
    
       
    /**
     * Appends a key=value pair followed by the pair delimiter.
     * 
     * @param out
     * @param key
     * @param value
     */
    protected void writeString(StringBuffer out, String key, String value)
    {
        // Every pair ends in '/', so two calls give "a=1/b=2/". The trailing '/' produces no empty
        // token when the string is parsed.
        out.append(key);
        out.append(IIOConnectionOptions.IKey.VALUE_DELIMITER);
        out.append(value);
        out.append(IIOConnectionOptions.IKey.PAIR_DELIMITER);
    }


    /**
     * Appends a key=true/false pair followed by the pair delimiter.
     * 
     * @param out
     * @param key
     * @param value
     */
    protected void writeBoolean(StringBuffer out, String key, boolean value)
    {
        out.append(key);
        out.append(IIOConnectionOptions.IKey.VALUE_DELIMITER);
        out.append(value?TRUE:FALSE);
        out.append(IIOConnectionOptions.IKey.PAIR_DELIMITER);
    }    
       
    
    /**
     * 
     * @param options
     * @param key
     * @param defaultValue
     * @return
     */
    protected boolean getBooleanValue(Map options, String key, boolean defaultValue)
    {
        Object value = options.get(key);
         
        if(value != null)
        {
            if(value instanceof String)
            {
                // Only the exact lowercase "true" gives true. "TRUE", "yes" or "1" read as false,
                // not as defaultValue.
                return value.equals(TRUE);
            }
            else
            {
                // Assertions are off unless the JVM runs with -ea. Without that flag, a
                // non-Boolean fails at the cast with ClassCastException.
                assert(value instanceof Boolean):"Boolean expected for "+key;
                return ((Boolean)value).booleanValue();
            }
        }
        else
        {
            return defaultValue;
        }
    }
    
    
    /**
     * 
     * @param options
     * @param key
     * @return
     */
    protected String getStringValue(Map options, String key)
    {
        Object value = options.get(key);
        
        if(value != null)
        {
             assert(value instanceof String):"String expected for "+key;
             return (String)value;            
        }
        else
        {
            return null;
        }
    }


    /**
     * 
     * @param options
     * @param key
     * @return the value, or -1 if the key is missing
     */
    protected int getIntegerValue(Map options, String key)
    {
        Object value = options.get(key);
        
        if(value != null)
        {
            if(value instanceof String)
            {
                // A non-numeric string throws NumberFormatException.
                return Integer.parseInt((String)value);
            }
            else
            {
                assert(value instanceof Integer):"Integer expected for "+key;
                return ((Integer)value).intValue();
            }
        }
        else
        {
            // A stored -1 returns the same value, so callers cannot tell a missing key from an
            // explicit -1.
            return -1;
        }        
    }

    
    /**
     * Splits a stream of key=value pairs separated by '/' into a map.
     * 
     * @param initStream
     * @return
     */
    public static Map<String, String> convertToMap(String initStream)
    {            
        HashMap<String, String> keyValuesPairs = new HashMap<String, String>();            
 
        // A null stream throws NullPointerException. StringTokenizer skips empty tokens, so
        // "a=1//b=2/" parses like "a=1/b=2/".
        StringTokenizer keyValueList = new StringTokenizer(initStream, IIOConnectionOptions.IKey.PAIR_DELIMITER);

        while(keyValueList.hasMoreTokens())
        {
            String tmpPair = keyValueList.nextToken();
            StringTokenizer keyValuePair = new StringTokenizer(tmpPair, IIOConnectionOptions.IKey.VALUE_DELIMITER);
            // A pair with no '=', or an empty value such as "a=", is stored with an empty value.
            // With "a=x=y", only "x" is stored. For duplicate keys, the later pair wins.
            String key = keyValuePair.nextToken();
            keyValuesPairs.put(key, keyValuePair.hasMoreTokens() ? keyValuePair.nextToken() : "");
        }        
        
        return keyValuesPairs;
    }
    
    
    /**
     * Returns the value of the type key in the given stream.
     * 
     * @param initStream
     */
    public static String extractType(String initStream)
    {            
        Map optMap = convertToMap(initStream);
        // Returns null when the stream has no "type" pair.
        return (String)optMap.get(IIOConnectionOptions.IKey.TYPE);
    }
}
