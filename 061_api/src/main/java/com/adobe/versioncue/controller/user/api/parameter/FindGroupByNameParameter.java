/*
 * Carries the group name for a find-group-by-name call plus the ICustomParameter held by the
 * superclass. The name is set once in the constructor and validate passes it to
 * CallContract.checkNotNull; no other test on its content is made in this class.
 */
package com.adobe.versioncue.controller.user.api.parameter;

import com.adobe.versioncue.controller.core.AbstractControllerParameter;
import com.adobe.versioncue.controller.core.IControllerParameter;
import com.adobe.versioncue.controller.core.ICustomParameter;
import com.adobe.versioncue.controller.core.calls.CallContract;

public class FindGroupByNameParameter extends AbstractControllerParameter implements
    IControllerParameter
{

    private String name;
    

    public FindGroupByNameParameter( String name, ICustomParameter customParameter ) {
        super( customParameter );
        this.name = name;
    }


    @Override
    public void validate() throws IllegalArgumentException {
        CallContract.checkNotNull( this.name, "name" ); //$NON-NLS-1$
    }

    @Override
    public String[] getNamespaces() {
        return new String[] { "com.adobe.versioncue" }; //$NON-NLS-1$
    }

    public String getName() {
        return name;
    }

}
