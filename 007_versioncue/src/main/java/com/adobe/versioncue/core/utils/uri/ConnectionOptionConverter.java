package com.adobe.versioncue.core.utils.uri;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.StringTokenizer;

/**
 * <code>ConnectionOptionConverter</code> converts connection options between a delimited String and a Map.
 */
public class ConnectionOptionConverter {
	
	
	// the separator between key value pairs
	private static final String DELIM_PAIRS = ",";
	
	// Seprator between the key/value itself
	private static final String DELIM_KEYVALUE = "\010";
	
	/**
	 * Converts a String of concatenated key/value pairs into a java.util.Map.
	 */
	public static java.util.Map toHashMap(String connectionOptions){
	   // A null input gives null. An empty input gives an empty map.
	   HashMap keyValueMap = null;
	   if (connectionOptions != null ){
	   	  keyValueMap = new HashMap();
	      StringTokenizer keyValues = new StringTokenizer(connectionOptions, ",");
	      while (keyValues.hasMoreElements()){
	    	 String keyValue = keyValues.nextToken();
	  	     // Each pair is split on DELIM_KEYVALUE and both parts are trimmed. Pairs with an
	  	     // empty key or value are dropped, and tokens after the second are ignored. Example:
	  	     // "a" DELIM_KEYVALUE " 1 ,b" gives {a=1}.
	  	     StringTokenizer oneKeyValue = new StringTokenizer(keyValue, "\010");
	  	     String key = null;
	  	     String value =null;
	  		 if (oneKeyValue.hasMoreTokens()){
	  			 key = oneKeyValue.nextToken();
	  			 key = key.trim();
	  		 }
	  		 if (oneKeyValue.hasMoreTokens()) {
	  	       value = oneKeyValue.nextToken();
	  	       value = value.trim();
	  		 }
	  		 if (key != null && key.length() > 0 && value != null && value.length() > 0){
	  			 keyValueMap.put(key, value);
	  		 }
	      }
	   }
	   return keyValueMap;
	}
	
	/**
	 * Converts a java.util.Map into a String where the key/value pairs are concatenated.
	 */
	public static String toString(Map<?,?> connectionOptions){
	   String conOpString = null;
	   if (connectionOptions != null){
		  StringBuffer out = new StringBuffer();
		  Iterator i = connectionOptions.entrySet().iterator();
		  
		  // Delimiters inside keys or values are not escaped. The trailing ',' after each pair
		  // yields an empty token that toHashMap skips. A null key or value throws
		  // NullPointerException.
		  while(i.hasNext()){
			Map.Entry entry = (Map.Entry)i.next();
			out.append(entry.getKey().toString());
			out.append(DELIM_KEYVALUE);
			out.append(entry.getValue().toString());
			out.append(DELIM_PAIRS);
		  }
		  conOpString = out.toString();	   
	   }
	   return conOpString;
	}
}
