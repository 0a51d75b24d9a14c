package com.adobe.versioncue.controller.internal.backup.vc2.rules;

import java.util.Date;

import org.apache.commons.beanutils.MethodUtils;
import org.apache.commons.digester.Rule;

/**
 * A Rule implementation that sets the top object on the stack with a Date.
 * <p>
 * The Date object will be generated from the tag's String value.
 * 
 * @see org.apache.commons.digester.SetPropertiesRule
 * @see org.apache.commons.digester.SetPropertyRule
 */
public class SetDateRule extends Rule {

    private final String methodName;

    public SetDateRule(String theMethodName) {
        methodName = theMethodName;
    }

    public void body(String namespace, String element, String text)
            throws Exception {

        assert element != null : "element != null";
        assert text != null : "text != null";

        // The text is milliseconds since the epoch, so "0" is 1 January 1970 00:00 UTC.
        // Non-numeric text throws NumberFormatException.
        Date tempValue = new Date(new Long(text)
                .longValue());
        MethodUtils.invokeMethod(getDigester().peek(), methodName, tempValue);
    }

}
