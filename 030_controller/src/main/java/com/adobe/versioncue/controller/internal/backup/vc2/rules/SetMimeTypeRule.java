/*
 * Looks up the MIME type named by the element text and assigns it to the version on top of the
 * digester stack.
 */
package com.adobe.versioncue.controller.internal.backup.vc2.rules;

import com.adobe.versioncue.model.asset.IVersion;
import com.adobe.versioncue.model.asset.MimeType;
import com.adobe.versioncue.model.asset.MimeTypeFactory;

import org.apache.commons.digester.Rule;

public class SetMimeTypeRule extends Rule {

    public void body(String namespace, String element, String text)
            throws Exception {

        assert element != null : "element != null";
        assert text != null : "text != null";

        // The lookup uses the element text exactly as read. Its result is checked only by the
        // assertion below, which runs only when assertions are enabled.
        MimeType mimeType = MimeTypeFactory.findByName(text);

        assert mimeType != null : "mimeType != null";

        IVersion assetversion = (IVersion) getDigester().peek();

        assert assetversion != null : "assetversion != null";

        assetversion.setMimeType(mimeType);
    }

}
