package com.adobe.versioncue.soap.asset.leaf;

import com.adobe.versioncue.core.progress.ProgressMonitorFactory;
import com.adobe.versioncue.model.ITypes;
import com.adobe.versioncue.model.performance.AssetView;
import com.adobe.versioncue.model.performance.IdentificationSection;
import com.adobe.versioncue.soap.asset.component.AssetManagerPlugin;
import com.adobe.versioncue.soap.asset.converter.SFile3Converter;
import com.adobe.versioncue.soap.asset.version3.serialize.SAsset3;
import com.adobe.versioncue.soap.base.converter.SoapStatus3Converter;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Converter for version identities. Will convert the attached asset view into a
 * soap asset structure.
 */
public class VersionIdentity3Converter
{
    /**
     * Converts a model attached version identity to a soap asset.
     * 
     * @param pm
     *            a progress monitor
     * @param versionIdentityLeaf
     *            a leaf containing the identity to convert
     * @param assetLeafVisitor for status
     * @return the converted sasset
     */
    public SAsset3 convert(IProgressMonitor pm,
            VersionIdentityLeaf versionIdentityLeaf,
            IAssetLeafVisitor assetLeafVisitor)
    {
        // Uses the full asset form (minimalAsset false).
        return convert(pm, versionIdentityLeaf, assetLeafVisitor, false);
    }

    /**
     * Converts a model attached version identity to a soap asset.
     * 
     * @param pm
     *            a progress monitor
     * @param versionIdentityLeaf
     *            a leaf containing the identity to convert
     * @param assetLeafVisitor for status
     * @param minimalAsset reduced info
     * @return the converted sasset
     */
    public SAsset3 convert(IProgressMonitor pm,
            VersionIdentityLeaf versionIdentityLeaf,
            IAssetLeafVisitor assetLeafVisitor, boolean minimalAsset)
    {
        // 10000 units: 9000 go to the file conversion and 1000 to the status.
        pm.beginTask(null, 10000);
        try
        {
            // This is null until setAssetView has been called on the leaf, and then the next line
            // throws NullPointerException.
            AssetView assetView = versionIdentityLeaf.getAssetView();
            SAsset3 sasset;
            IdentificationSection idSection = assetView.getIdentificationSection();
            switch (idSection.getType())
            {
                // file type
                case ITypes.TYPE_FILE:
                    // file: 9000 work units
                    sasset = new SFile3Converter(minimalAsset).convert(ProgressMonitorFactory
                            .createSubMonitor(pm, 9000), assetView, assetLeafVisitor);

                    if (versionIdentityLeaf.getStatus() != null)
                    {
                        // status: 1000 work units
                        SoapStatus3Converter sc = new SoapStatus3Converter();
                        sasset.setStatus(sc.convert(
                                ProgressMonitorFactory.createSubMonitor(pm, 1000),
                                assetLeafVisitor, versionIdentityLeaf
                                        .getStatus()));
                    }
                    else
                        pm.worked(1000);

                    break;

                // Every other type is logged at info level and yields null, so callers must accept
                // a null asset.
                default:
                    AssetManagerPlugin
                            .getInstance()
                            .getLog()
                            .info(
                                    this,
                                    "IdentificationSection.getType() = "
                                            + idSection.getType()
                                            + " is not supported of this converter (VersionIdentity). "
                                            + "This Version "
                                            + idSection.getName()
                                            + " will be ignored and not serialized. "
                                            + "Supported Types are : ITypes.TYPE_FILE");
                    sasset = null;
                    return sasset;
            }

            return sasset;
        }
        finally
        {
            // This is in finally so the monitor is closed even when conversion throws.
            pm.done();
        }
    }
}
