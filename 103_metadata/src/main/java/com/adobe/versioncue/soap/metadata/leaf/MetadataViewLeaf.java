package com.adobe.versioncue.soap.metadata.leaf;

import com.adobe.versioncue.controller.metadata.api.IMetadataView;
import com.adobe.versioncue.controller.metadata.api.IMetadataViewItem;
import com.adobe.versioncue.soap.asset.leaf.AssetIdentityLeaf;
import com.adobe.versioncue.soap.base.leafs.ICollector;
import com.adobe.versioncue.soap.base.leafs.ISoapLeaf;
import com.adobe.versioncue.soap.base.leafs.IToCollect;
import com.adobe.versioncue.soap.base.resultcontainer.SoapStatus;
import com.adobe.versioncue.soap.base.visitor.ISoapVisitor;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Holds an asset identity, its metadata view items and the operation status until a visitor
 * converts them to a SOAP object.
 */
public class MetadataViewLeaf implements ISoapLeaf, IToCollect {

    private final IMetadataViewItem[] properties;
    
    private final AssetIdentityLeaf identityLeaf;
    
    private final SoapStatus soapStatus;
    
    public MetadataViewLeaf(AssetIdentityLeaf identityLeaf, IMetadataView metadataView, SoapStatus status) {
        super();
        this.identityLeaf = identityLeaf;
        // A null view leaves properties null, which the version 3 converter treats as having no
        // items.
        this.properties = metadataView != null ? metadataView.getProperties() : null;
        this.soapStatus = status;
    }
    
    /**
     * Constructor
     *
     * @param identityLeaf A compressed representation of the asset on which the metadata got set or requested
     * @param properties A list of property items which reflect the discrete items within the metadata table
     * @param status The status of the operation
     */
    public MetadataViewLeaf(AssetIdentityLeaf identityLeaf, IMetadataViewItem[] properties, SoapStatus status) {
        super();
        this.identityLeaf = identityLeaf;
        this.properties = properties;
        this.soapStatus = status;
    }

    public SoapStatus getStatus() {
        return soapStatus;
    }

    public Object accept(IProgressMonitor progressMonitor, ISoapVisitor visitor) {
        // The cast throws ClassCastException if the visitor does not implement
        // IMetadataLeafVisitor.
        return ((IMetadataLeafVisitor) visitor).convertMetadataView(progressMonitor, this);
    }

    public IMetadataViewItem[] getProperties() {
        // Returns the stored array itself; the final field does not stop changes to its elements.
        return properties;
    }

    public void add(ICollector collector) {
        // Collection goes to the identity leaf alone; the metadata items add nothing to the
        // collector.
        identityLeaf.add(collector);
    }

    public AssetIdentityLeaf getAssetIdentityLeaf() {
        return identityLeaf;
    }

}
