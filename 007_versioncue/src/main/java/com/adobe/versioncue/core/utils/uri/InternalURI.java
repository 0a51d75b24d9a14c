package com.adobe.versioncue.core.utils.uri;

/**
* <code>InternalURI</code> represents Version Cue internal URIs that start with a '/' and are then followed by path segments in the Version Cue namespace
* (e.g., "/_project/file.txt").
*/


public class InternalURI
    extends CommonURI
{
    private static final long serialVersionUID = 7057094892802530663L;

    public InternalURI(String path, String query, String fragment)
    {
        // Scheme and authority are null, so the string form starts at the path, e.g.
        // "/_project/file.txt", and the hash is seeded with 1.
        super(null, (String)null, path, query, fragment);
    }

    public boolean isInternal()
    {
        return true;
    }

}
