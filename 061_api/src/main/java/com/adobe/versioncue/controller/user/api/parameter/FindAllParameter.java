/*
 * Argument holder for a find-all call carrying the includeInvisible flag and forwarding the
 * ICustomParameter to the superclass; it matches FindAllEnabledParameter field for field.
 */
package com.adobe.versioncue.controller.user.api.parameter;

import com.adobe.versioncue.controller.core.AbstractControllerParameter;
import com.adobe.versioncue.controller.core.IControllerParameter;
import com.adobe.versioncue.controller.core.ICustomParameter;

public class FindAllParameter extends AbstractControllerParameter implements
        IControllerParameter
{
    private boolean includeInvisible;

    public FindAllParameter(boolean includeInvisibleArg,ICustomParameter customParameter) {
        super( customParameter );
        this.includeInvisible = includeInvisibleArg;
    }

    /**
     * Left empty because a primitive boolean has no invalid value; both true and false are
     * accepted.
     */
    @Override
    public void validate() throws IllegalArgumentException {
    }

    @Override
    public String[] getNamespaces() {
        return new String[] { "com.adobe.versioncue" }; //$NON-NLS-1$
    }

    public boolean isIncludeInvisible() {
        return includeInvisible;
    }

}
