package com.adobe.versioncue.controller.metadata.api.parameter;

import com.adobe.versioncue.controller.core.AbstractControllerParameter;
import com.adobe.versioncue.controller.core.IControllerParameter;
import com.adobe.versioncue.controller.core.ICustomParameter;
import com.adobe.versioncue.controller.core.calls.CallContract;
import com.adobe.versioncue.model.identities.IVersionIdentity;

/**
 * Carries raw XMP bytes, an integer type and the target version identity, with the custom
 * parameter passed to AbstractControllerParameter. The named constants list the type values that
 * getType may be compared against. validate checks the identity and data for null, and the type is
 * stored as given. getNamespaces reads the version identity.
 */
public final class SetXMPParameter extends AbstractControllerParameter
  implements IControllerParameter
{
  public static final int METADATA_TYPE_UNDEFINED = -1;
  public static final int METADATA_TYPE_EMBEDDED = 1;
  public static final int METADATA_TYPE_SIDECAR = 2;
  public static final int METADATA_TYPE_PRIVATE = 3;
  /**
   * The value is one of the METADATA_TYPE constants as passed by the caller; the constructor does
   * not check it.
   */
  private final int type;
  private final byte[] data;
  private final IVersionIdentity versionIdentity;

  public SetXMPParameter(IVersionIdentity versionIdentity, int type, byte[] data, ICustomParameter custom)
  {
    super(custom);

    this.versionIdentity = versionIdentity;
    this.type = type;
    this.data = data;
  }

  public IVersionIdentity getVersionIdentity()
  {
    return (this.versionIdentity);
  }

  public int getType()
  {
    return (this.type);
  }

  public byte[] getXMP()
  {
    // Returns the stored array itself, so changes made to it by the caller or receiver are shared.
    return (this.data);
  }

  public String[] getNamespaces()
  {
    return (new String[] { this.versionIdentity.getNamespace() });
  }

  public void validate()
    throws IllegalArgumentException
  {
    CallContract.checkNotNull(this.versionIdentity, "versionIdentity");
    CallContract.checkNotNull(this.data, "data");
  }
}
