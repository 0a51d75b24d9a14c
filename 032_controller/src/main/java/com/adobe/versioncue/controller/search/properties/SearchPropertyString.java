/*
 * String search property that prepares values for SQL LIKE matching. validateValueType accepts
 * only Strings or null. For the four text-matching operators, escapeValue protects a literal %, _
 * or backslash, and addWildCards then adds % according to the operator. escapeValue has to run
 * before addWildCards, or the added % would itself be escaped and would match only a literal
 * percent sign. validateOperator accepts every operator here.
 */
package com.adobe.versioncue.controller.search.properties;

import com.adobe.versioncue.controller.search.SearchPlugin;
import com.adobe.versioncue.controller.search.api.SearchException;
import com.adobe.versioncue.controller.search.messages.IMessageCodes;

/**
 * This class handles conversion of WC to SQL % and _ wild card characters. In particular
 * the escapeValue and addWildCards methods.
 *
 */

public class SearchPropertyString extends SearchPropertyBase {
    
    /**
     * Wild card character for db
     */
    private static final String WILD_CARD = "%";

    public SearchPropertyString() {
    }

    public SearchPropertyString(String name) {
        super(name);
    }

    public Object validateValueType(Object result) throws SearchException {
        if (result != null) {
            // Numbers, dates and other non-String values are refused rather than converted to
            // text.
            if (!(result instanceof String)) {
                throw new SearchException(SearchPlugin.createErrorStatus(
                        IMessageCodes.TypeNotCompatibleError.CODE,
                        IMessageCodes.TypeNotCompatibleError.LOC_ID, null));
            }
        }
        return result;
    }

    /**
    * Escapes the SQL wild card characters of a string value for the string-only operators:
    * % becomes \%, _ becomes \_ and \ becomes four backslashes.
    */
    public Object escapeValue(Object result, String searchOperator) {
        if ("startsWith".equals(searchOperator) || 
            "endsWith".equals(searchOperator) ||
            "doesNotContain".equals(searchOperator) || 
            "contains".equals(searchOperator)
            ) {

            if (result != null && (result instanceof String)) {
                StringBuffer bb = new StringBuffer(((String) result)
                        .length());
                String str = (String) result;
                char[] charAray = str.toCharArray();
                for (int i = 0; i < charAray.length; i++) {
                    // Each special character gets its prefix first and the character itself is
                    // appended after the switch, so "50%_a" becomes "50\%\_a".
                    switch (charAray[i]) {
                    case '\\':
                        // db quad decodes to 1 BS
                        bb.append("\\\\\\");
                        break;
                    case '%':
                    case '_': // _ becomes \_
                        bb.append('\\');
                        break;
                    }
                    bb.append(charAray[i]);
                }
                result = bb.toString();
            }
        }
        return result;
    }

    
    public Object addWildCards(Object result, String searchOperator) {
        // The casts assume a String, so for these operators a non-String value throws
        // ClassCastException, while any other operator returns the value untouched.
        if ("startsWith".equals(searchOperator)) {
            result = ((String) result) + WILD_CARD;
        } else 
        if ("endsWith".equals(searchOperator)) {
            result = WILD_CARD + ((String) result);
        } else 
        if ("doesNotContain".equals(searchOperator) || 
                "contains".equals(searchOperator)) {
                // contains and doesNotContain build the same pattern, so "abc" becomes "%abc%" for
                // both.
                result = WILD_CARD + ((String) result) + WILD_CARD;
        }
        return result;
    }

    public void validateOperator(String searchOperator, String name) throws SearchException {
    }

    public int getModelType() {
        return 8;
    }

}
