package com.adobe.versioncue.controller.internal.backup.vc2.rules;

import com.adobe.versioncue.utils.Base64Strategy;

import org.apache.commons.beanutils.MethodUtils;
import org.apache.commons.digester.Rule;

/**
 * A Rule implementation that sets the top object on the stack with a string
 * value.
 * <p>
 * The value of which is a string encoded from Base64.
 * 
 * @see org.apache.commons.digester.SetPropertiesRule
 * @see org.apache.commons.digester.SetPropertyRule
 */
public class SetBase64StringRule extends Rule {

    private final String methodName;

    public SetBase64StringRule(String theMethodName) {
        methodName = theMethodName;
    }

    public void body(String namespace, String element, String value)
            throws Exception {
        assert element != null : "element != null";
        assert value != null : "value != null";

        // The decoded bytes are read as UTF-8. The named method is looked up by reflection on the
        // stack top and must take one String. If no such method exists, NoSuchMethodException is
        // thrown.
        byte[] buffer = Base64Strategy.decodeFromString(value);
        MethodUtils.invokeMethod(getDigester().peek(), methodName, new String(
                buffer, "UTF-8"));

    } // end of method body
}
