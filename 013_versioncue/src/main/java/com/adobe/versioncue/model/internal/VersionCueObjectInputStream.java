/*
 * Deserializes object streams written under older package names by rewriting each stored class
 * name before its class is loaded. resolveClass maps the bauhaus prefix onto the versioncue prefix
 * and the old controller link package onto its new location. It then asks ConversionManager to
 * load the resulting name instead of using the default lookup.
 */
package com.adobe.versioncue.model.internal;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;

/**
 * Wrapper class for object input streams.
 * This class maps class names stored in the persistence stream to
 * the new names of classes that have been renamed in the
 * current implementation.
 */
public class VersionCueObjectInputStream extends ObjectInputStream
{

    /**
     * Constructor - set up a deserialization stream.
     *
     * @param in a stream on the resource to be restored.
     * @throws IOException when the base ObjectInputStream has an exception.
     */
    public VersionCueObjectInputStream(InputStream in) throws IOException
    {
        super(in);
    }

    /**
     * Load the local match for a streamed class description.
     *
     * {@inheritDoc}
     */
    @Override
    protected Class<?> resolveClass(ObjectStreamClass desc)
            throws ClassNotFoundException
    {
        // fetch the stored class name
        String className = desc.getName();
        
        // handle versioncue classes under bauhaus package
        if (className.startsWith("com.adobe.bauhaus."))
            className = "com.adobe.versioncue." + className.substring("com.adobe.bauhaus.".length());
        
        // handle classes moved from the controller link package
        final String packageBasePath = "com.adobe.versioncue.controller.internal.link.";
        
        // Applied after the bauhaus rewrite, so com.adobe.bauhaus.controller.link.internal.X
        // becomes com.adobe.versioncue.controller.link.internal.X and then
        // com.adobe.versioncue.controller.internal.link.X.
        if (className.startsWith("com.adobe.versioncue.controller.link.internal."))
            className = packageBasePath + className.substring("com.adobe.versioncue.controller.link.internal.".length());
        
        // Names matching neither prefix reach the loader unchanged.
        return ConversionManager.getInstance().loadClass(className);
    }

}
