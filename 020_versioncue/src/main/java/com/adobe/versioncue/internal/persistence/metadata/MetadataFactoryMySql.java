package com.adobe.versioncue.internal.persistence.metadata;

/**
 * Extends MetadataFactoryBase MySQL-specifically. 
 * 
 * 
 */
public class MetadataFactoryMySql extends MetadataFactoryBase {
    
    /**
     * This implementation adds '%' characters around the specified <code>keywords</code>,
     * so a match may occur for substrings of metadata values.
     * <p>
     * For instance, if asset X is described by the text
     * 
     * <pre>The quick brown Eurasian</pre>
     * 
     * then a search for 'ras' would return the given asset.
     * 
     * @see com.adobe.versioncue.internal.persistence.metadata.MetadataFactoryBase#decorateKeywords(String)
     */
    protected String decorateKeywords(String keywords) {
        
        // Builds a LIKE pattern, so "ras" becomes "%ras%". Wildcards already inside keywords pass
        // through unchanged.
        return '%' + keywords + '%';
    }
}
