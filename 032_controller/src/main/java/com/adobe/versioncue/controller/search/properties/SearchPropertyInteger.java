/*
 * Integer search property: validateValueType returns Integer values, Long values and null
 * unchanged, parses Strings into Long and raises TypeNotCompatibleError otherwise, while
 * validateOperator refuses the four text-matching operators.
 */
package com.adobe.versioncue.controller.search.properties;

import com.adobe.versioncue.controller.search.SearchPlugin;
import com.adobe.versioncue.controller.search.api.SearchException;
import com.adobe.versioncue.controller.search.messages.IMessageCodes;

public class SearchPropertyInteger extends SearchPropertyBase {

    public SearchPropertyInteger() {
    }
    
    public SearchPropertyInteger(String name) {
        super(name);
    }

    public Object validateValueType(Object result) throws SearchException {
        if (result != null) {
            // Integer and Long both pass unchanged, so a caller may get either type back, whereas
            // a parsed string always comes back as a Long.
            if (result instanceof Integer || result instanceof Long) {
                return result;
            } else if (result instanceof String) {
                try {
                    // Long(String) takes only a decimal integer with an optional sign: "42" and
                    // "-7" parse, but "4.2", "1e3" or a value above Long.MAX_VALUE throw
                    // NumberFormatException and become TypeNotCompatibleError.
                    return new Long((String) result);
                } catch (NumberFormatException e) {
                    throw new SearchException(SearchPlugin.createErrorStatus(
                            IMessageCodes.TypeNotCompatibleError.CODE,
                            IMessageCodes.TypeNotCompatibleError.LOC_ID, null));
                }
            } else {
                throw new SearchException(SearchPlugin.createErrorStatus(
                        IMessageCodes.TypeNotCompatibleError.CODE,
                        IMessageCodes.TypeNotCompatibleError.LOC_ID, null));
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
                    new Object[] {searchOperator, name}));
        }
    }

    public int getModelType() {
        return 1;
    }

}
