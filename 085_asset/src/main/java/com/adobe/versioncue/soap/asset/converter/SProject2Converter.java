package com.adobe.versioncue.soap.asset.converter;

import com.adobe.versioncue.model.performance.AssetView;
import com.adobe.versioncue.model.performance.IdentificationSection;
import com.adobe.versioncue.model.performance.ProjectDetailsSection;
import com.adobe.versioncue.soap.asset.leaf.IAssetLeafVisitor;
import com.adobe.versioncue.soap.asset.version2.serialize.SProject2;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * SPROJECT converter. This class helps in converting an<br>
 * abstract IProject entity to an SProject entity
 */
public class SProject2Converter extends SAsset2Converter {
    /**
     * Constructor
     * @param convertToMinimal
     */
    public SProject2Converter(boolean convertToMinimal) {
        super(convertToMinimal);
    }
    
    
    /**
     * Convenience function. For details, see the function with the same name.
     * @param monitor
     * @param view
     * @param visitor
     * @return SProject2
     */
    public SProject2 convert(IProgressMonitor monitor, AssetView view, IAssetLeafVisitor visitor) {
        // Base asset fields are filled first by the shared converter, which also receives the
        // monitor; project-only fields are added afterwards.
        SProject2 sproject = new SProject2();
        super.convert(monitor, sproject, view, visitor);

        // A minimal asset carries only the base fields, so the project details and default site id
        // are left unset.
        if (!isMinimalAsset()) {
            ProjectDetailsSection pDSection = view.getProjectDetailsSection();
            sproject.setInfotext(pDSection.getInfoText());
            sproject.setShared(pDSection.isShared());
            IdentificationSection idSection = view.getIdentificationSection();
            // The default site id is the global id taken from the identification section.
            sproject.setDefaultsiteid(AssetConverterUtils.getGlobalId(idSection));
        }

        return sproject;
    }
}
