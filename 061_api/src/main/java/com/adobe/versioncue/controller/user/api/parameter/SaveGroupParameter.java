/*
 * Holds the arguments of a group save call: the target IGroup, a name and a comment, all final,
 * plus the ICustomParameter forwarded to the superclass. validate passes all three to
 * CallContract.checkNotNull, group first, so a null comment faces the same check as the group and
 * name rather than being treated as optional.
 */
package com.adobe.versioncue.controller.user.api.parameter;

import com.adobe.versioncue.controller.core.AbstractControllerParameter;
import com.adobe.versioncue.controller.core.ICustomParameter;
import com.adobe.versioncue.controller.core.calls.CallContract;
import com.adobe.versioncue.model.accesscontrol.IGroup;

public class SaveGroupParameter extends AbstractControllerParameter
{
    private final IGroup group;

    private final String name;
    
    private final String comment;

    
    /**
     * Stores the references unchecked; call validate before relying on them.
     */
    public SaveGroupParameter( IGroup group, String name, String comment, ICustomParameter customParameter ) {
        super( customParameter );
        this.group = group;
        this.name = name;
        this.comment = comment;
    }

    @Override
    public void validate() throws IllegalArgumentException {
        CallContract.checkNotNull( this.group, "group" );//$NON-NLS-1$
        CallContract.checkNotNull( this.name, "name" );//$NON-NLS-1$
        CallContract.checkNotNull( this.comment, "comment" );//$NON-NLS-1$
    }

    @Override
    public String[] getNamespaces() {
        return new String[] { "com.adobe.versioncue" }; //$NON-NLS-1$
    }

    public IGroup getGroup() {
        return group;
    }

    public String getName() {
        return name;
    }

    public String getComment() {
        return comment;
    }
}
