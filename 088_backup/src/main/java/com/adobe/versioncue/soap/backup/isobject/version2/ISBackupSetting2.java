/*
 * Version 2 SOAP contract for one backup setting, a string key with an untyped value. Its WRAPPER
 * gives SBackupSetting3 for version 3.0 and null otherwise.
 */
package com.adobe.versioncue.soap.backup.isobject.version2;

import com.adobe.versioncue.soap.backup.version3.serialize.SBackupSetting3;
import com.adobe.versioncue.soap.base.isobject.version2.ISSerializableStatus2;
import com.adobe.versioncue.soapdime.external.IWSDLWrapper;

public interface ISBackupSetting2 extends ISSerializableStatus2 
{
  public static final IWSDLWrapper WRAPPER = new IWSDLWrapper() {
    public Class wrap(Class source, String version)
    {
      if (version.equals("3.0"))
      {
        return SBackupSetting3.class;
      }
      return null;
    }
  };
  
  /**
   * Typed Object, so readers must check or cast the runtime type.
   */
  public abstract Object getValue();
  
  public abstract void setValue(Object paramObject);
  
  public abstract String getKey();
  
  public abstract void setKey(String paramString);
}
