/*
 * Holds the values of a request for one page of a result set: an id, an index, a page size, a
 * project identity and a custom parameter, all set once in the constructor and read back through
 * getters.
 */
package com.adobe.versioncue.controller.search.api.parameter;

import com.adobe.versioncue.controller.core.AbstractControllerParameter;
import com.adobe.versioncue.controller.core.ICustomParameter;
import com.adobe.versioncue.model.identities.IProjectIdentity;

public final class ResultSetPageRequest extends AbstractControllerParameter
{
   private Integer id;
   private int index;
   private int size;
   private IProjectIdentity projectIdentity;
   private ICustomParameter customParameter;

  public ResultSetPageRequest(Integer id, int index, int size,
    IProjectIdentity projectIdentity, ICustomParameter customParameter)
  {
    // The custom parameter goes to the superclass and is also kept in this class, so
    // getCustomParameter returns it.
    super(customParameter);
    this.id = id;
    this.index = index;
    this.size = size;
    this.projectIdentity = projectIdentity;
    this.customParameter = customParameter;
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

  public ICustomParameter getCustomParameter()
  {
    return customParameter;
  }

  public String[] getNamespaces()
  {
    // Builds a new one-element array on each call, so a null project identity fails here rather
    // than in the constructor.
    return new String[]{projectIdentity.getNamespace()};
  }

  public void validate()
    throws IllegalArgumentException
  {
  }

}
