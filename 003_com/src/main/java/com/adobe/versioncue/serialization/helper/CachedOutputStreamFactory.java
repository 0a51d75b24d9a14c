package com.adobe.versioncue.serialization.helper;

/**
 * Gives the {@link CachedOutputStream}s that incoming content is read into; the plug-in that
 * knows how to read the cache back sets the factory.
 */
public class CachedOutputStreamFactory
{
    public static interface IFactory
    {
        public CachedOutputStream getCachedOutputStream();
    }

    private static IFactory factoryFile;

    public static void setFactoryFile(IFactory factory)
    {
        factoryFile = factory;
    }

    public static CachedOutputStream getCachedOutputStreamFile()
    {
        if (factoryFile == null)
        {
            throw new IllegalStateException("no cached output stream factory set");
        }
        return factoryFile.getCachedOutputStream();
    }
}
