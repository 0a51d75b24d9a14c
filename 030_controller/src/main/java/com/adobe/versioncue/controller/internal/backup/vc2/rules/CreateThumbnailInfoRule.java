package com.adobe.versioncue.controller.internal.backup.vc2.rules;

import com.adobe.versioncue.controller.internal.backup.vc2.dataobjects.ThumbnailInfo;

import org.apache.commons.digester.Rule;
import org.xml.sax.Attributes;

/**
 * Digester rule for pushing a ThumbnailInfo object onto the digester stack.
 * 
 */
public class CreateThumbnailInfoRule extends Rule {
    /**
     * @see org.apache.commons.digester.Rule#begin(java.lang.String,
     *      java.lang.String, org.xml.sax.Attributes)
     */
    @Override
    public void begin(String namespace, String theName, Attributes attributes) throws Exception {
        // Pushes an empty ThumbnailInfo for nested rules to fill while it is on top.
        getDigester().push(new ThumbnailInfo());

    }

    /**
     * @see org.apache.commons.digester.Rule#end(java.lang.String,
     *      java.lang.String)
     */
    @Override
    public void end(String namespace, String name) throws Exception {
        // Pops exactly what begin() pushed. The popped object is not used here.
        getDigester().pop();
        super.end(namespace, name);

    }

}
