/*
 * Holds the version identity whose XMP is to be removed, with the custom parameter passed to
 * AbstractControllerParameter. validate checks that identity for null. getNamespaces and
 * getPayload both derive from the identity, so getNamespaces throws NullPointerException if the
 * identity is missing.
 */
package com.adobe.versioncue.controller.metadata.api.parameter;

import com.adobe.versioncue.controller.core.AbstractControllerParameter;
import com.adobe.versioncue.controller.core.IControllerParameter;
import com.adobe.versioncue.controller.core.ICustomParameter;
import com.adobe.versioncue.controller.core.IListParameter;
import com.adobe.versioncue.controller.core.calls.CallContract;
import com.adobe.versioncue.model.identities.IVersionIdentity;

public final class RemoveXMPParameter extends AbstractControllerParameter
  implements IListParameter, IControllerParameter
{
  private final IVersionIdentity versionIdentity;

  public RemoveXMPParameter(IVersionIdentity versionIdentity, ICustomParameter custom)
  {
    super(custom);

    this.versionIdentity = versionIdentity;
  }

  public void validate()
    throws IllegalArgumentException
  {
    CallContract.checkNotNull(this.versionIdentity, "versionIdentity");
  }

  public String[] getNamespaces()
  {
    return (new String[] { this.versionIdentity.getNamespace() });
  }

  public IVersionIdentity getVersionIdentity()
  {
    return (this.versionIdentity);
  }

  public Object getPayload() {
    // Returns the stored identity directly, the same object that getVersionIdentity returns.
    return (this.versionIdentity);
  }
}
