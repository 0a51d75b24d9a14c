package com.adobe.versioncue.controller.internal.backup.vc2.rules;

import org.apache.commons.beanutils.MethodUtils;
import org.apache.commons.digester.Rule;

/**
 * A Rule implementation that sets the top object on the stack with an Integer.
 * <p>
 * The Integer object will be generated from the tag's String value.
 * 
 * @see org.apache.commons.digester.SetPropertiesRule
 * @see org.apache.commons.digester.SetPropertyRule
 */
public class SetIntegerRule extends Rule {

    private final String methodName;

    public SetIntegerRule(String theMethodName) {
        methodName = theMethodName;
    }

    public void body(String namespace, String element, String text)
            throws Exception {

        assert element != null : "element != null";
        assert text != null : "text != null";

        // Only decimal integers fit. "2147483648", one above the int range, throws
        // NumberFormatException, as does surrounding whitespace.
        Integer tempValue = new Integer(text);
        MethodUtils.invokeMethod(getDigester().peek(), methodName, tempValue);
    }

}
