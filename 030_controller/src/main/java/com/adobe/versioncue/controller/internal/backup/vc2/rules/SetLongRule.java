package com.adobe.versioncue.controller.internal.backup.vc2.rules;

import org.apache.commons.beanutils.MethodUtils;
import org.apache.commons.digester.Rule;

/**
 * A Rule implementation that sets the top object on the stack with a Long.
 * <p>
 * The Long object will be generated from the tag's String value.
 * 
 * @see org.apache.commons.digester.SetPropertiesRule
 * @see org.apache.commons.digester.SetPropertyRule
 */
public class SetLongRule extends Rule {

    private final String methodName;

    public SetLongRule(String theMethodName) {
        methodName = theMethodName;
    }

    public void body(String namespace, String element, String text)
            throws Exception {

        assert element != null : "element != null";
        assert text != null : "text != null";

        // Only decimal integers fit. "9223372036854775808" exceeds the long range and throws
        // NumberFormatException.
        Long tempValue = new Long(text);
        MethodUtils.invokeMethod(getDigester().peek(), methodName, tempValue);
    }

}
