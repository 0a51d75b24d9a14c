package com.adobe.versioncue.internal.webdav.property2xml;

import java.util.Hashtable;
import java.util.Map;
import java.util.Set;

/**
 * Maps namespace URIs to prefixes and generates prefixes for unknown namespaces. Because it is
 * backed by a Hashtable, neither keys nor values may be null.
 */
public class NameSpaceAliasMap {

	private Map	nsAlias = new Hashtable();
	private int count = 0;
	
	public NameSpaceAliasMap() {
		/*
		 * Empty by default
		 */
	}

	/********************************************************************************
	 * Add or update a namespace and alias in the map
	 */
	public void addNameSpaceAlias(String ns, String alias) {
		assert ns != null : "NameSpace can not be null";

		if (alias==null) {
			// With a null alias, a generated alias is registered unless one already exists; the
			// returned alias is discarded.
			getAliasForNameSpace(ns);
		}else {
			nsAlias.put(ns, alias);
		}
	}

	/********************************************************************************
	 * Get the alias that correspond to the NS 
	 */
	public String getAliasForNameSpace(String ns) {
		
		if (ns != null) {			
			String result = (String)nsAlias.get(ns);
			if (result == null) {
				// Pre-increment, so the first generated alias is "generickey1", then
				// "generickey2". The count never resets, so generated aliases are unique within
				// one map.
				result = "generickey" + ++count;
				nsAlias.put(ns, result);
			}
			return result;			
		} else {
			return null;
		}
		
	}
	
	/********************************************************************************
	 * Does the NS exist in the map ??? 
	 */
	public boolean existsNameSpace(String ns) {
		if (ns != null) {			
			return nsAlias.containsKey(ns);			
		}  else {
			return false;
		}		
	}

	/********************************************************************************
	 * Get the list of namespaces in the map
	 */
	public Set getMapKeys() {
		return nsAlias.keySet();
	}
}
