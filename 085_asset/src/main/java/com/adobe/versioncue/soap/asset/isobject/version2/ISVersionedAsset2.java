/*
 * Defines the versioned-asset view shared by the version 2 and 3 serializable classes. It covers
 * content and XMP as Binary, a current thumbnail and a preview thumbnail, and version metadata as
 * an array of asset properties. A wrapper picks the concrete class for each WSDL version.
 */
package com.adobe.versioncue.soap.asset.isobject.version2;

import com.adobe.versioncue.soap.asset.version2.serialize.SVersionedAsset2;
import com.adobe.versioncue.soap.asset.version3.serialize.SVersionedAsset3;
import com.adobe.versioncue.soapdime.defaultserializer.Binary;
import com.adobe.versioncue.soapdime.external.IWSDLWrapper;

/**
 * IS interface for SVersionedAsset2 and SVersionedAsset3
 * <p>
 */
public interface ISVersionedAsset2 extends ISAsset2 {

  public static IWSDLWrapper WRAPPER = new IWSDLWrapper() {
    // Returns SVersionedAsset2 for "2.0", SVersionedAsset3 for "3.0" and null otherwise; the
    // wrappedInterface argument is not consulted.
    public Class wrap(Class wrappedInterface, String wsdlVersion) {
      if (wsdlVersion.equals("2.0")) {
        return SVersionedAsset2.class;
      } else if (wsdlVersion.equals("3.0")) {
        return SVersionedAsset3.class;
      }
      return null;
    }
  };

  public Binary getCcontent();

  public void setCcontent(Binary ccontent);

  public ISThumbnail2 getCthumbnail();

  public void setCthumbnail(ISThumbnail2 cthumbnail);

  public ISAssetProperty2[] getCversionmetadata();

  public void setCversionmetadata(ISAssetProperty2[] cversionmetadata);

  public ISThumbnail2 getPrevthumbnail();

  public void setPrevthumbnail(ISThumbnail2 prevthumbnail);

  public Binary getXmp();

  public void setXmp(Binary xmp);
}
