package com.adobe.versioncue.controller.internal.backup.vc2.rules;

import org.apache.commons.beanutils.MethodUtils;
import org.apache.commons.digester.Rule;

/**
 * A Rule implementation that sets the top object on the stack with a Float.
 * <p>
 * The Float object will be generated from the tag's String value.
 * 
 * @see org.apache.commons.digester.SetPropertiesRule
 * @see org.apache.commons.digester.SetPropertyRule
 */
public class SetFloatRule extends Rule {

    private final String methodName;

    public SetFloatRule(String theMethodName) {
        methodName = theMethodName;
    }

    public void body(String namespace, String element, String text)
            throws Exception {
        assert element != null : "element != null";
        assert text != null : "text != null";

        // Parsed as by Float.parseFloat: "1.5", "1e3" and "NaN" are accepted. Other text throws
        // NumberFormatException.
        java.lang.Float tempValue = new java.lang.Float(text);
        MethodUtils.invokeMethod(getDigester().peek(), methodName, tempValue);
    }

}
