/*
 * Request for a range of a paged result set. It is passed to ISearchController.getResultSetPage,
 * and SearchParameter can also hold one. The id picks the set, index and size pick the range, and
 * the project supplies the namespace. No argument is checked, because validate does nothing.
 */
package com.adobe.versioncue.controller.search.api.parameter;

import com.adobe.versioncue.controller.core.AbstractControllerParameter;
import com.adobe.versioncue.controller.core.ICustomParameter;
import com.adobe.versioncue.model.identities.IProjectIdentity;

public final class ResultSetPageRequestParameter extends AbstractControllerParameter
{
    private Integer id;

    /**
     * Neither index nor size is range-checked, so negative or zero values pass through unchanged.
     */
    private int index;

    private int size;

    private IProjectIdentity projectIdentity;

    public ResultSetPageRequestParameter(Integer id, int index, int size, IProjectIdentity projectIdentity, ICustomParameter customParameter)
    {
        super(customParameter);

        this.id = id;

        this.index = index;

        this.size = size;

        this.projectIdentity = projectIdentity;
    }

    public Integer getId()
    {
        return id;
    }

    public int getIndex()
    {
        return index;
    }

    public int getSize()
    {
        return size;
    }

    public IProjectIdentity getProjectIdentity()
    {
        return projectIdentity;
    }

    /**
     * A null project throws NullPointerException here. This also happens in
     * SearchControllerAdapter's not-supported path, which calls this method to build its status.
     */
    public String[] getNamespaces()
    {
        return new String[] { projectIdentity.getNamespace() };
    }

    /*
     * (non-Javadoc)
     * @see IControllerParameter#validate()
     */
    public void validate()
        throws IllegalArgumentException
    {
    }

}
