/*
 * Holds the version identity whose XMP is to be read, with the custom parameter passed to
 * AbstractControllerParameter. The class is final and has no other state. validate checks the
 * identity for null, and getNamespaces returns that identity's namespace as a one-element array,
 * so it needs the identity to be non-null.
 */
package com.adobe.versioncue.controller.metadata.api.parameter;

import com.adobe.versioncue.controller.core.AbstractControllerParameter;
import com.adobe.versioncue.controller.core.IControllerParameter;
import com.adobe.versioncue.controller.core.ICustomParameter;
import com.adobe.versioncue.controller.core.calls.CallContract;
import com.adobe.versioncue.model.identities.IVersionIdentity;

public final class GetXMPParameter extends AbstractControllerParameter
  implements IControllerParameter
{
  private final IVersionIdentity versionIdentity;

  public GetXMPParameter(IVersionIdentity versionIdentity, ICustomParameter custom)
  {
    super(custom);

    this.versionIdentity = versionIdentity;
  }

  public IVersionIdentity getVersionIdentity()
  {
    return (this.versionIdentity);
  }

  public String[] getNamespaces()
  {
    // Throws NullPointerException if the identity is null, so validate should pass before this is
    // called.
    return (new String[] { this.versionIdentity.getNamespace() });
  }

  public void validate()
    throws IllegalArgumentException
  {
    CallContract.checkNotNull(this.versionIdentity, "versionIdentity");
  }
}
