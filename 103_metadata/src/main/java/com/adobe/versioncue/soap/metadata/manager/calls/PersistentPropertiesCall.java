/*
 * Shared base for calls that add or remove persistent asset properties. Subclasses build
 * controller parameters for each request and send them all through executeController. This class
 * supplies the two converters they use: one gives a name-to-value map for adding, and one gives
 * just the names for removing.
 */
package com.adobe.versioncue.soap.metadata.manager.calls;

import com.adobe.versioncue.controller.core.IControllerParameter;
import com.adobe.versioncue.core.IStatus;
import com.adobe.versioncue.core.Status;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.identities.IAssetIdentity;
import com.adobe.versioncue.soap.asset.isobject.version2.ISAssetProperty2;
import com.adobe.versioncue.soap.asset.isobject.version3.ISCustomParameter3;
import com.adobe.versioncue.soap.metadata.leaf.IMetadataLeafVisitor;
import com.adobe.versioncue.soapdime.defaultserializer.Binary;
import com.adobe.versioncue.utils.FileUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.IProgressMonitor;

public abstract class PersistentPropertiesCall extends MetadataManagerCall {

  public PersistentPropertiesCall(
      final IMetadataLeafVisitor visitorConverter,
      final ISCustomParameter3 customParameter) {
    super(visitorConverter, customParameter);
  }

  /**
   * Receives the full parameter array in one call and returns the identities the controller
   * reports.
   */
  protected abstract IAssetIdentity[] executeController(
      IProgressMonitor monitor,
      IControllerParameter[] ctlParams)
      throws VersionCueException;

  /**
   * A null array yields an empty map, and entries with a null name are skipped. A later entry with
   * a name already seen replaces the earlier value. Binary values are read fully into a byte
   * array, so the map holds bytes instead of a stream.
   */
  protected Map<String, Object> convertAssetPropertyToMap(final ISAssetProperty2[] properties)
      throws VersionCueException {

    final Map<String, Object> propMap = new HashMap<String, Object>();
    for (int i = 0; properties != null && i < properties.length; i++) {
      final String key = properties[i].getName();
      if (key != null) {
        Object value = properties[i].getValue();
        if (value instanceof Binary) {
          try {
            final InputStream is = ((Binary) value).getInputStream();
            try {
              final ByteArrayOutputStream bos = new ByteArrayOutputStream();
              FileUtils.copyFile(is, bos, false);
              value = bos.toByteArray();
            } finally {
              // Closing in the inner finally releases the stream whether or not the copy throws.
              is.close();
            }
          } catch (final IOException e) {
            // An IOException while reading becomes a VersionCueException with an ERROR status that
            // keeps the original message and cause.
            final IStatus status = new Status("com.adobe.versioncue.soap.asset",
                IStatus.ERROR, 4, e.getMessage(), e);
            throw new VersionCueException(status);
          }
        }
        propMap.put(key, value);
      }
    }

    return propMap;
  }

  /**
   * Returns the names in the same order as the properties, and a null array gives an empty array.
   * Unlike the map converter, this method does not skip null names; the assert stops them only
   * when assertions are enabled.
   */
  protected String[] getPropertyKeys(final ISAssetProperty2[] properties) {
    if (properties == null) {
      return new String[0];
    }

    final String[] keys = new String[properties.length];
    for (int i = 0; i < properties.length; i++) {
      final String key = properties[i].getName();
      assert key != null : "key != null";
      keys[i] = key;
    }
    return keys;
  }
}
