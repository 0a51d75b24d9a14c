/*
 * Carries thumbnail data and its height, width and format for either a version or an asset. Each
 * constructor fills one identity and sets the other to null. isAssetIdentity decides which
 * identity getNamespaces and getPayload use. validate requires at least one identity and non-null
 * data, but does not check the height, width or format.
 */
package com.adobe.versioncue.controller.metadata.api.parameter;

import com.adobe.versioncue.controller.core.AbstractControllerParameter;
import com.adobe.versioncue.controller.core.IControllerParameter;
import com.adobe.versioncue.controller.core.ICustomParameter;
import com.adobe.versioncue.controller.core.IListParameter;
import com.adobe.versioncue.controller.core.calls.CallContract;
import com.adobe.versioncue.model.identities.IAssetIdentity;
import com.adobe.versioncue.model.identities.IVersionIdentity;

public class SetThumbnailsParameter extends AbstractControllerParameter
  implements IListParameter, IControllerParameter
{
  private final IVersionIdentity versionIdentity;
  private final IAssetIdentity assetIdentity;
  private final int height;
  private final int width;
  private final String format;
  private final byte[] data;

  public SetThumbnailsParameter(IVersionIdentity versionIdentity, int height, int width, String format, byte[] data, ICustomParameter custom)
  {
    super(custom);

    this.versionIdentity = versionIdentity;
    // Setting the asset identity to null here is what makes isAssetIdentity report false, so the
    // version identity is used.
    this.assetIdentity = null;
    this.height = height;
    this.width = width;
    this.format = format;
    this.data = data;
  }

  public SetThumbnailsParameter(IAssetIdentity assetIdentity, int height, int width, String format, byte[] data, ICustomParameter custom)
  {
    super(custom);

    // The version identity is set to null here, so a non-null asset identity takes precedence in
    // getNamespaces and getPayload.
    this.versionIdentity = null;
    this.assetIdentity = assetIdentity;
    this.height = height;
    this.width = width;
    this.format = format;
    this.data = data;
  }

  public final IAssetIdentity getAssetIdentity()
  {
    return (this.assetIdentity);
  }

  public final IVersionIdentity getVersionIdentity()
  {
    return (this.versionIdentity);
  }

  public int getHeight()
  {
    return (this.height);
  }

  public int getWidth()
  {
    return (this.width);
  }

  public String getFormat()
  {
    return (this.format);
  }

  public byte[] getData()
  {
    return (this.data);
  }

  public boolean isAssetIdentity()
  {
    // Example: the asset constructor with a non-null asset gives true; the version constructor
    // always gives false.
    return (this.assetIdentity != null);
  }

  public String[] getNamespaces()
  {
    if (isAssetIdentity()) {
      return (new String[] { this.assetIdentity.getNamespace() });
    }
    // Reached for version-based instances; if both identities are null this throws
    // NullPointerException, which validate guards against.
    return (new String[] { this.versionIdentity.getNamespace() });
  }

  public Object getPayload() {
    // The cast to Object lets the conditional expression mix the two identity types.
    return (isAssetIdentity() ? (Object) getAssetIdentity() : getVersionIdentity());
  }

  public void validate() throws IllegalArgumentException {
    // Example: the asset constructor called with a null asset leaves both identities null, so this
    // throws.
    if ((this.versionIdentity == null) && (this.assetIdentity == null)) {
      throw new IllegalArgumentException("Parameter is null: versionIdentity == null && assetIdentity == null");
    }

    CallContract.checkNotNull(this.data, "data");
  }
}
