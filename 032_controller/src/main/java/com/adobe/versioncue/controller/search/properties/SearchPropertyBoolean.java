/*
 * Boolean search property: validateValueType keeps Booleans and nulls, turns a String into a
 * Boolean and rejects other types with TypeNotCompatibleError, while validateOperator rejects the
 * four text-matching operators with OperatorNotCompatibleError.
 */
package com.adobe.versioncue.controller.search.properties;

import com.adobe.versioncue.controller.search.SearchPlugin;
import com.adobe.versioncue.controller.search.api.SearchException;
import com.adobe.versioncue.controller.search.messages.IMessageCodes;

public class SearchPropertyBoolean extends SearchPropertyBase {

	public SearchPropertyBoolean() {
	}
	
	public SearchPropertyBoolean(String name) {
		super(name);
	}
	
	public Object validateValueType(Object result) throws SearchException {
    	if (result != null) {
			if (result instanceof Boolean) {
				return result;
			} else if (result instanceof String) {
	        	try {
	        		// The Boolean(String) constructor yields true only for "true" in any letter
	        		// case, so "TRUE" gives true, and "yes" or "1" give false rather than an
	        		// error.
	        		return new Boolean((String) result);
	        	} catch (NumberFormatException e) {
	        		throw new SearchException(SearchPlugin.createErrorStatus(IMessageCodes.TypeNotCompatibleError.CODE, IMessageCodes.TypeNotCompatibleError.LOC_ID, null));
	        	}
			} else {
	    		throw new SearchException(SearchPlugin.createErrorStatus(IMessageCodes.TypeNotCompatibleError.CODE, IMessageCodes.TypeNotCompatibleError.LOC_ID, null));
			}
    	} else {
    		return result;
    	}
	}
	
	public void validateOperator(String searchOperator, String name) throws SearchException {
    	if (isStringOnlyOperator(searchOperator)) {
    		// The operator and the property name are passed as the message arguments.
    		throw new SearchException(SearchPlugin.createErrorStatus(
    				IMessageCodes.OperatorNotCompatibleError.CODE, 
    				IMessageCodes.OperatorNotCompatibleError.LOC_ID, 
    				new Object[]{searchOperator, name}));
    	}
	}

	public int getModelType() {
		return 5;
	}
}
