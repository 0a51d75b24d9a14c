/*
 * Date search property: validateValueType returns Date and GregorianCalendar values and null
 * unchanged and parses Strings through ISO8601DateTime, while validateOperator refuses the
 * text-matching operators such as contains.
 */
package com.adobe.versioncue.controller.search.properties;

import com.adobe.versioncue.controller.search.SearchPlugin;
import com.adobe.versioncue.controller.search.api.SearchException;
import com.adobe.versioncue.controller.search.messages.IMessageCodes;
import com.adobe.versioncue.utils.ISO8601DateTime;

import java.util.Date;
import java.util.GregorianCalendar;

public class SearchPropertyDate extends SearchPropertyBase {

	public SearchPropertyDate() {
	}
	
	public SearchPropertyDate(String name) {
		super(name);
	}
	
	public Object validateValueType(Object result) throws SearchException {
    	if (result != null) {
			if (result instanceof Date || result instanceof GregorianCalendar) {
				return result;
			} else if (result instanceof String) {
	        	try {
	        		// Whatever toNative returns is handed back as the validated value, so a caller
	        		// may receive that type rather than a Date or GregorianCalendar.
	        		return ISO8601DateTime.getInst().toNative((String) result);
	        	} catch (Throwable e) {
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
    		throw new SearchException(SearchPlugin.createErrorStatus(
    				IMessageCodes.OperatorNotCompatibleError.CODE, 
    				IMessageCodes.OperatorNotCompatibleError.LOC_ID, 
    				new Object[]{searchOperator, name}));
    	}
	}

	public int getModelType() {
		return 4;
	}
}
