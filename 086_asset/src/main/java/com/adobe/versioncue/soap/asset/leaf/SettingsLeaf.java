/*
 * Pairs a settings object with an optional status as a SOAP leaf. accept sends the leaf to the
 * visitor's convertSettings, which reads both values back through the getters. When the status is
 * null, Settings3Converter leaves the converted status unset.
 */
package com.adobe.versioncue.soap.asset.leaf;

import com.adobe.versioncue.model.settings.ISettings;
import com.adobe.versioncue.soap.base.leafs.ISoapLeaf;
import com.adobe.versioncue.soap.base.resultcontainer.SoapStatus;
import com.adobe.versioncue.soap.base.visitor.ISoapVisitor;

import org.eclipse.core.runtime.IProgressMonitor;

public class SettingsLeaf implements ISoapLeaf
{

    private final SoapStatus soapStatus;
    private final ISettings  settings;

    /**
     * Constructor.
     * 
     * @param settings
     *            the settings to attach this leaf to
     * @param soapStatus
     *            the encapsulated status
     */
    public SettingsLeaf(final ISettings settings, final SoapStatus soapStatus)
    {
        this.settings = settings;
        this.soapStatus = soapStatus;
    }
    
    public SoapStatus getStatus()
    {
        return soapStatus;
    }

    /**
     * @see com.adobe.versioncue.soap.base.leafs.ISoapLeaf#accept(org.eclipse.core.runtime.IProgressMonitor,
     *      com.adobe.versioncue.soap.base.visitor.ISoapVisitor)
     */
    @Override
    public Object accept(IProgressMonitor pm, ISoapVisitor visitor)
    {
        // The visitor must be an IAssetLeafVisitor; any other visitor raises ClassCastException
        // here.
        return ((IAssetLeafVisitor) visitor).convertSettings(pm, this);
    }

    /**
     * @return the settings
     */
    public ISettings getSettings()
    {
        return this.settings;
    }

}
