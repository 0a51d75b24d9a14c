/*
 * Holds the source URI, the source path and the target folder identity for an import, with the
 * custom parameter going to the AbstractControllerParameter base. All three are final, set only in
 * the constructor, and read back unchanged through the getters.
 */
package com.adobe.versioncue.controller.imprt.api.parameter;

import com.adobe.versioncue.controller.core.AbstractControllerParameter;
import com.adobe.versioncue.controller.core.IControllerParameter;
import com.adobe.versioncue.controller.core.ICustomParameter;
import com.adobe.versioncue.controller.core.calls.CallContract;
import com.adobe.versioncue.model.identities.IAssetIdentity;

public class ImportFromURIParameter extends AbstractControllerParameter implements IControllerParameter {
    
    private final String srcURI;
    private final String srcPath;
    private final IAssetIdentity targetFolder;
    
    public ImportFromURIParameter(final String srcURI, final String srcPath, IAssetIdentity targetFolder,
            ICustomParameter customParameter) {
        super(customParameter);

        this.srcURI = srcURI;
        this.srcPath = srcPath;
        this.targetFolder = targetFolder;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.adobe.versioncue.controller.core.IControllerParameter#validate ()
     */
    public void validate() throws IllegalArgumentException {
        // All three inputs must be non-null and are checked in field order. Empty strings pass
        // because only nulls are rejected here, unlike CreateProjectAndImportParameter, which
        // enforces a minimum name length.
        CallContract.checkNotNull(this.srcURI, "srcURI");
        CallContract.checkNotNull(this.srcPath, "srcPath");
        CallContract.checkNotNull(this.targetFolder, "targetFolder");
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.adobe.versioncue.controller.core.IControllerParameter#getNamespaces
     * ()
     */
    public String[] getNamespaces() {
        // Builds a new array on each call, so callers may change the one they receive.
        return new String[] {"com.adobe.versioncue"};
    }

    public String getSrcPath() {
        
        return this.srcPath;
    }

    public String getSrcURI() {
        
        return this.srcURI;
    }

    public IAssetIdentity getTargetFolder() {
        
        return this.targetFolder;
    }
}
