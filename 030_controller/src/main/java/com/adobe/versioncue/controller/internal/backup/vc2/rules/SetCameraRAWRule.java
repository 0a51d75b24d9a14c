package com.adobe.versioncue.controller.internal.backup.vc2.rules;

import com.adobe.versioncue.model.asset.IVersion;
import com.adobe.versioncue.model.internal.CacheFlagManager;
import com.adobe.versioncue.model.internal.ICacheFlags;

import org.apache.commons.digester.Rule;

/**
 * A Rule implementation that stores the camera RAW flag of the version on top
 * of the stack.
 * <p>
 * The Rule stores a boolean in the flag manager.
 */
public class SetCameraRAWRule extends Rule {

    public void body(String namespace, String element, String text)
            throws Exception {

        assert element != null : "element != null";
        assert text != null : "text != null";

        // The enclosing rule must have pushed the IVersion.
        IVersion assetversion = (IVersion) getDigester().peek();

        assert assetversion != null : "assetversion != null";

        // Any text other than "true", ignoring case, stores false.
        CacheFlagManager.getInstance().setFlag(assetversion,
                ICacheFlags.VERSION_FLAG_IS_CAMERA_RAW, Boolean.valueOf(text).booleanValue());
    }
}
