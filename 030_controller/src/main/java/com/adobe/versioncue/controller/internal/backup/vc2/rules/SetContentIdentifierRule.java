/*
 * Sets the content identifier of the version on top of the stack from the element text, prefixing
 * the text with full: before parsing it. Empty text leaves the identifier unchanged.
 */
package com.adobe.versioncue.controller.internal.backup.vc2.rules;

import com.adobe.versioncue.model.asset.IVersion;
import com.adobe.versioncue.model.content.ContentIdentifier;

import org.apache.commons.digester.Rule;

public class SetContentIdentifierRule extends Rule {

    public void body(String namespace, String element, String text)
            throws Exception {
        IVersion assetversion = (IVersion) getDigester().peek();

        assert element != null : "element != null";
        assert text != null : "text != null";
        assert assetversion != null : "assetversion != null";

        if (text != null && text.length() > 0) {
            // For the text abc, the value parsed is full:abc.
            assetversion.setContentIdentifier(ContentIdentifier
                    .valueOf("full:" + text));
        }
    }

}
