/*
 * Argument holder for a find-all-groups call that adds no fields of its own: it forwards the
 * ICustomParameter to the superclass, so validate has nothing to check, and getNamespaces returns
 * one fixed namespace in a new array each call.
 */
package com.adobe.versioncue.controller.user.api.parameter;

import com.adobe.versioncue.controller.core.AbstractControllerParameter;
import com.adobe.versioncue.controller.core.IControllerParameter;
import com.adobe.versioncue.controller.core.ICustomParameter;

public class FindAllGroupsParameter extends AbstractControllerParameter implements
        IControllerParameter
{
    public FindAllGroupsParameter(ICustomParameter customParameter) {
        super( customParameter );
    }

    @Override
    public void validate() throws IllegalArgumentException {
    }

    @Override
    public String[] getNamespaces() {
        return new String[] { "com.adobe.versioncue" }; //$NON-NLS-1$
    }
}
