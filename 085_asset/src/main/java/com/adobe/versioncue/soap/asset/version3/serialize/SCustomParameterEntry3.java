package com.adobe.versioncue.soap.asset.version3.serialize;

import com.adobe.versioncue.soap.asset.isobject.version3.ISCustomParameterEntry3;
import com.adobe.versioncue.soap.base.version3.serialize.SoapObject3;

/**
 * <p>An entry of a set of <code>ISCustomParameter3</code> objects</p>
 * <p>They constitute a key/value store, where value could be any object</p> 
 */
public class SCustomParameterEntry3 extends SoapObject3 implements ISCustomParameterEntry3
{

	/**
	 * The name of this key
	 */
    private String key;
    
	/**
	 * A Data object which is permitted to be an array which could again consist of other <code>ISCustomParameter3</code>
	 * objects.
	 * Objects that axis could serialize would help
	 */    
    private Object data;
       
    /**
    * Get the key of this <code>ISCustomParameterEntry3</code>
    * @return Key of the <code>ISCustomParameter3</code> object
    */    
    public String getKey()
    {
        return key;
    }
    /**
    * Sets the key of this <code>CustomParameterEntry</code>
    * @param newKey Name of key of the <code>ISCustomParameter3</code> object
    */    
    public void setKey(String newKey)
    {
        // A null key is accepted, and nothing here makes keys unique across the entries of a set.
        key = newKey;
    }
    
    /**
    * Get the data of this <code>ISCustomParameterEntry3</code>
    * @return Data portion
    */    
    public Object getData()
    {
        return data;
    }
    
    /**
    * Sets the data portion of this <code>ISCustomParameterEntry</code>
     * @param newData Data portion which could be of any object serializable
    */    
    public void setData(Object newData)
    {
        // Stored without any type check, so whether the value can be written is only found out
        // when the entry is serialized.
        data = newData;
    }    

}
