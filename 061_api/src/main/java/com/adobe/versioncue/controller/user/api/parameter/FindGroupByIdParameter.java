/*
 * Carries the int id of a find-group-by-id call along with the ICustomParameter given to the
 * superclass; it is shaped exactly like FindByIdParameter.
 */
package com.adobe.versioncue.controller.user.api.parameter;

import com.adobe.versioncue.controller.core.AbstractControllerParameter;
import com.adobe.versioncue.controller.core.IControllerParameter;
import com.adobe.versioncue.controller.core.ICustomParameter;

public class FindGroupByIdParameter extends AbstractControllerParameter implements
        IControllerParameter
{
    private int id;

    public FindGroupByIdParameter(int idArg,ICustomParameter customParameter) {
        super( customParameter );
        this.id = idArg;
    }

    /**
     * Accepts every int, including zero and negatives, since no check is made.
     */
    @Override
    public void validate() throws IllegalArgumentException {
    }

    @Override
    public String[] getNamespaces() {
        return new String[] { "com.adobe.versioncue" }; //$NON-NLS-1$
    }

    public int getId() {
        return id;
    }

}
