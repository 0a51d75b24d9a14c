/*
 * Holds a user save call's target IUser and a raw Map of changes, plus the ICustomParameter
 * forwarded to the superclass. validate passes both to CallContract.checkNotNull; apart from that
 * call, the map's keys and values go unexamined in this class.
 */
package com.adobe.versioncue.controller.user.api.parameter;

import com.adobe.versioncue.controller.core.AbstractControllerParameter;
import com.adobe.versioncue.controller.core.IControllerParameter;
import com.adobe.versioncue.controller.core.ICustomParameter;
import com.adobe.versioncue.controller.core.calls.CallContract;
import com.adobe.versioncue.model.accesscontrol.IUser;

import java.util.Map;

public class SaveParameter extends AbstractControllerParameter implements
    IControllerParameter
{

    private final IUser user;
    
    private final Map changes;

    
    public SaveParameter( IUser user, Map changes, ICustomParameter customParameter ) {
        super( customParameter );
        this.user = user;
        this.changes = changes;
    }

    @Override
    public void validate() throws IllegalArgumentException {
        CallContract.checkNotNull( this.user, "user" );//$NON-NLS-1$
        CallContract.checkNotNull( this.changes, "changes" );//$NON-NLS-1$
    }

    @Override
    public String[] getNamespaces() {
        return new String[] { "com.adobe.versioncue" }; //$NON-NLS-1$
    }

    /**
     * Returns the same Map reference given to the constructor, so changes made through it or by
     * the original caller are seen by both.
     */
    public Map getChanges() {
        return changes;
    }

    public IUser getUser() {
        return user;
    }

}
