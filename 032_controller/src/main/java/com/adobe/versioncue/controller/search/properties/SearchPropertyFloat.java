/*
 * Float search property: validateValueType keeps Float values and nulls, parses Strings into
 * Float, and raises TypeNotCompatibleError for any other type or for text that does not parse,
 * while validateOperator raises OperatorNotCompatibleError for startsWith, endsWith, contains and
 * doesNotContain.
 */
package com.adobe.versioncue.controller.search.properties;

import com.adobe.versioncue.controller.search.SearchPlugin;
import com.adobe.versioncue.controller.search.api.SearchException;
import com.adobe.versioncue.controller.search.messages.IMessageCodes;

public class SearchPropertyFloat extends SearchPropertyBase {

    public SearchPropertyFloat() {
    }

    public SearchPropertyFloat(String name) {
        super(name);
    }

    public Object validateValueType(Object result) throws SearchException {
        if (result != null) {
            // Only Float passes directly, so a Double or Integer value is rejected rather than
            // converted.
            if (result instanceof Float) {
                return result;
            } else if (result instanceof String) {
                try {
                    // Float(String) follows the Float.valueOf rules, so "1.5" becomes 1.5 and "2"
                    // becomes 2.0, while "abc" or an empty string throws NumberFormatException.
                    return new Float((String) result);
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
        return 2;
    }

}
