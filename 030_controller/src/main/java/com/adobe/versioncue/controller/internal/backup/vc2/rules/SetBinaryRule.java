package com.adobe.versioncue.controller.internal.backup.vc2.rules;

import com.adobe.versioncue.utils.Base64Strategy;

import org.apache.commons.beanutils.MethodUtils;
import org.apache.commons.digester.Rule;

/**
 * A Rule implementation that sets the top object on the stack with a binary
 * value.
 * <p>
 * The value of which is a byte array decoded from Base64.
 * 
 * @see org.apache.commons.digester.SetPropertiesRule
 * @see org.apache.commons.digester.SetPropertyRule
 */
public class SetBinaryRule extends Rule {

    private final String methodName;

    public SetBinaryRule(String theMethodName) {
        methodName = theMethodName;
    }

    public void body(String namespace, String element, String text)
            throws Exception {

        assert element != null : "element != null";
        assert text != null : "text != null";

        byte[] buffer = Base64Strategy.decodeFromString(text);
        // The decoded byte array is passed without a copy. The named method on the stack top must
        // accept a byte[].
        MethodUtils.invokeMethod(getDigester().peek(), methodName, buffer);
    }

}
