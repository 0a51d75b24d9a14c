package com.adobe.versioncue.controller.internal.backup.vc2.rules;

import com.adobe.versioncue.model.accesscontrol.IUser;
import com.adobe.versioncue.model.accesscontrol.UserFactory;

import org.apache.commons.beanutils.MethodUtils;
import org.apache.commons.digester.Rule;
import org.xml.sax.Attributes;

/**
 * A Rule implementation that sets the top object on the stack with an owner.
 * <p>
 * if the user is not found in the system, it will set the owner to the
 * default owner.
 * 
 */
public class SetOwnerRule extends Rule {

    private final String methodName;

    private final IUser defaultOwner;

    /**
     * Carried from begin() to body() of the same element. Each element's begin() sets it again.
     */
    private boolean prefixed;

    public SetOwnerRule(String methodName, IUser defaultOwner) {
        this.methodName = methodName;
        this.defaultOwner = defaultOwner;
    }

    public void begin(String namespace, String name, Attributes attributes) {
        // A missing attribute yields false, so the prefix is added only when the attribute is
        // "true", in any case.
        prefixed = Boolean.valueOf(attributes.getValue("prefixed")).booleanValue();
    }

    public void body(String namespace, String element, String text)
            throws Exception {
        
        assert element != null : "element != null";
        assert text != null : "text != null";
        
        if( prefixed ) {
            // prefixed user names are looked up with a leading '~'
            text = '~' + text;
        }

        IUser owner = UserFactory.findByName(text);
        // Names not found fall back to the owner given to the constructor.
        if (owner == null) {
            owner = defaultOwner;
        }
        MethodUtils.invokeMethod(getDigester().peek(), methodName, owner);
    }

}
