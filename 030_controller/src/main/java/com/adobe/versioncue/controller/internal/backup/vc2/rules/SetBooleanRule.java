package com.adobe.versioncue.controller.internal.backup.vc2.rules;

import org.apache.commons.beanutils.MethodUtils;
import org.apache.commons.digester.Rule;

/**
 * A Rule implementation that sets the top object on the stack with a Boolean.
 * <p>
 * The Boolean object will be generated from the tag's String value.
 * 
 */
public class SetBooleanRule extends Rule {

    private final String methodName;

    public SetBooleanRule(String theMethodName) {
        methodName = theMethodName;
    }

    public void body(String namespace, String element, String text)
            throws Exception {

        assert element != null : "element != null";
        assert text != null : "text != null";

        // Only "true", in any case, gives true. Any other text, including "1" or "yes", gives
        // false and never an error.
        Boolean tempValue = new Boolean(text);
        MethodUtils.invokeMethod(getDigester().peek(), methodName, tempValue);
    }

}
