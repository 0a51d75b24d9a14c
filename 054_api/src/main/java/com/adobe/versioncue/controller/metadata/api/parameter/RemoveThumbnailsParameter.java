/*
 * Carries the version identity and the thumbnail types to remove, with the custom parameter passed
 * to AbstractControllerParameter. validate checks both fields for null. getNamespaces and
 * getPayload both come from the version identity, and getNamespaces throws NullPointerException if
 * that identity is null.
 */
package com.adobe.versioncue.controller.metadata.api.parameter;

import com.adobe.versioncue.controller.core.AbstractControllerParameter;
import com.adobe.versioncue.controller.core.IControllerParameter;
import com.adobe.versioncue.controller.core.ICustomParameter;
import com.adobe.versioncue.controller.core.IListParameter;
import com.adobe.versioncue.controller.core.calls.CallContract;
import com.adobe.versioncue.model.asset.ThumbnailTypeEnum;
import com.adobe.versioncue.model.identities.IVersionIdentity;

public class RemoveThumbnailsParameter extends AbstractControllerParameter
  implements IListParameter, IControllerParameter
{
  private final IVersionIdentity versionIdentity;
  /**
   * Holds the caller's array itself, so getTypes returns the same array and sees any later changes
   * the caller makes to it.
   */
  private final ThumbnailTypeEnum[] types;

  public RemoveThumbnailsParameter(IVersionIdentity versionIdentity, ThumbnailTypeEnum[] types, ICustomParameter custom)
  {
    super(custom);

    this.versionIdentity = versionIdentity;
    this.types = types;
  }

  public final IVersionIdentity getVersionIdentity()
  {
    return (this.versionIdentity);
  }

  public ThumbnailTypeEnum[] getTypes()
  {
    return (this.types);
  }

  public String[] getNamespaces()
  {
    return (new String[] { this.versionIdentity.getNamespace() });
  }

  public Object getPayload() {
    // getVersionIdentity is final, so the payload here is always the stored version identity, even
    // in subclasses.
    return getVersionIdentity();
  }

  public void validate() throws IllegalArgumentException {
    CallContract.checkNotNull(this.versionIdentity, "VersionIdentity");
    // Only the array reference is checked; its elements are not examined.
    CallContract.checkNotNull(this.types, "Thumbnail Types");
  }
}
