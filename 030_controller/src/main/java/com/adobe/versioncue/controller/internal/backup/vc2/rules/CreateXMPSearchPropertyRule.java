/*
 * Builds one XMP search property per element and appends it to the metadata collector below it on
 * the stack. begin clears a PropertyInfo that is reused for every element and pushes it, so child
 * rules can fill in category, name and value. end pops it, creates the property from those fields
 * and adds it to the CreateXMPMetadataRule.Metadata now on top.
 */
package com.adobe.versioncue.controller.internal.backup.vc2.rules;

import com.adobe.versioncue.controller.internal.backup.vc2.dataobjects.PropertyInfo;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.internal.metadata.XMPSearchProperty;
import com.adobe.versioncue.model.metadata.MetadataFactory;

import org.apache.commons.digester.Rule;
import org.xml.sax.Attributes;

/**
 * Digester rule that creates an XMP search property and adds it to the
 * metadata below it on the stack.
 * 
 */
public class CreateXMPSearchPropertyRule extends Rule {
    /**
     * A single instance serves every element this rule matches, which is why begin must clear it
     * first.
     */
    private final PropertyInfo info = new PropertyInfo();

    /*
     * @see org.apache.commons.digester.Rule#begin(java.lang.String,
     * java.lang.String, org.xml.sax.Attributes)
     */
    public void begin(String namespace, String name, Attributes attributes) throws ModelException {
        info.clear();

        getDigester().push(info);
    }

    /**
     * @see org.apache.commons.digester.Rule#end(java.lang.String,
     *      java.lang.String)
     */
    public void end(@SuppressWarnings("unused") String namespace, @SuppressWarnings("unused") String name) throws Exception {
        getDigester().pop();
        XMPSearchProperty prop = (XMPSearchProperty) MetadataFactory.newSearchProperty(info
            .getCategory(), info.getName(), info.getValue());
        // The metadata is peeked, not popped, so it stays in place for further properties and for
        // its own end rule.
        CreateXMPMetadataRule.Metadata metadata = (CreateXMPMetadataRule.Metadata) getDigester()
            .peek();
        metadata.addSearchProperty(prop);
    }

}
