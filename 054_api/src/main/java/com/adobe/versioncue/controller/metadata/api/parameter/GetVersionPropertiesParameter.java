/*
 * Holds the version identity whose properties are to be read, with the custom parameter passed to
 * AbstractControllerParameter. validate checks only that identity for null. getNamespaces wraps
 * the identity's namespace in a one-element array and throws NullPointerException when the
 * identity is missing.
 */
package com.adobe.versioncue.controller.metadata.api.parameter;

import com.adobe.versioncue.controller.core.AbstractControllerParameter;
import com.adobe.versioncue.controller.core.IControllerParameter;
import com.adobe.versioncue.controller.core.ICustomParameter;
import com.adobe.versioncue.controller.core.calls.CallContract;
import com.adobe.versioncue.model.identities.IVersionIdentity;

public class GetVersionPropertiesParameter extends AbstractControllerParameter
  implements IControllerParameter
{
  private final IVersionIdentity versionIdentity;

  public GetVersionPropertiesParameter(IVersionIdentity versionIdentity, ICustomParameter custom)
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
    // Only the target version's namespace is reported, as a single-element array.
    return (new String[] { this.versionIdentity.getNamespace() });
  }

  public void validate()
    throws IllegalArgumentException
  {
    CallContract.checkNotNull(this.versionIdentity, "versionIdentity");
  }
}
