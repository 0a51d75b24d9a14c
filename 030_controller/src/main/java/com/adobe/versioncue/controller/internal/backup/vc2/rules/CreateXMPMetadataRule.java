package com.adobe.versioncue.controller.internal.backup.vc2.rules;

import com.adobe.versioncue.model.asset.IVersion;
import com.adobe.versioncue.model.metadata.IXMPMetadata;
import com.adobe.versioncue.model.metadata.IXMPSearchProperty;
import com.adobe.versioncue.model.metadata.MetadataFactory;

import java.util.ArrayList;

import org.apache.commons.digester.Rule;
import org.xml.sax.Attributes;

/**
 * Digester rule that collects XMP metadata and sets it on the version below
 * it on the stack.
 * 
 */
public class CreateXMPMetadataRule extends Rule {

    /*
     * @see org.apache.commons.digester.Rule#begin(java.lang.String,
     * java.lang.String, org.xml.sax.Attributes)
     */
    public void begin(String namespace, String theName,
    		@SuppressWarnings("unused") Attributes attributes) throws Exception {

        // CreateXMPSearchPropertyRule adds properties to this holder by peeking at the stack top.
        // Nested property rules must therefore run while the holder is still on top.
        Metadata metadata = new Metadata();
        getDigester().push(metadata);
    }

    /**
     * @see org.apache.commons.digester.Rule#end(java.lang.String,
     *      java.lang.String)
     */
    public void end(@SuppressWarnings("unused") String namespace,
    		@SuppressWarnings("unused") String name) throws Exception {
        // Popping first exposes the IVersion pushed by the enclosing rule, which the peek below
        // expects.
        Metadata xmpMetadata = (Metadata) getDigester().pop();
        // Keywords and raw packet are passed as null when their elements were absent. No search
        // properties give a zero-length array.
        IXMPMetadata metadata = MetadataFactory.newMetadata(IXMPMetadata.TYPE_EMBEDDED,
                xmpMetadata.getRawPacket(), xmpMetadata.getKeywords(),
                xmpMetadata.getSearchProperties());

        IVersion version = (IVersion) getDigester().peek();
        version.setXMPMetadata(metadata);
    }

    /**
     * Public and static because CreateXMPSearchPropertyRule casts the stack top to this type.
     */
    public static class Metadata {
        private String keywords;

        private String rawPacket;

        /**
         * Only addSearchProperty adds to this list, so every element is an IXMPSearchProperty, as
         * the array copy below requires.
         */
        private ArrayList searchProperties = new ArrayList();

        /**
         * @return the keywords
         */
        public String getKeywords() {
            return keywords;
        }

        /**
         * @param keywords
         *            the keywords to set
         */
        public void setKeywords(String keywords) {
            this.keywords = keywords;
        }

        /**
         * @return the rawPacket
         */
        public String getRawPacket() {
            return rawPacket;
        }

        /**
         * @param rawPacket
         *            the rawPacket to set
         */
        public void setRawPacket(String rawPacket) {
            this.rawPacket = rawPacket;
        }

        /**
         * @return the searchProperties
         */
        public IXMPSearchProperty[] getSearchProperties() {
            // toArray with a zero-length array returns a new array, so changes to the result do
            // not reach the list.
            ArrayList properties = searchProperties;
            return (IXMPSearchProperty[]) properties
                    .toArray(new IXMPSearchProperty[] {});
        }

        /**
         * Appends the specified property to the list of search properties.
         * 
         * @param searchProperty
         *            the property to be appended to this list.
         */
        public void addSearchProperty(IXMPSearchProperty searchProperty) {
            searchProperties.add(searchProperty);
        }
    }

}
