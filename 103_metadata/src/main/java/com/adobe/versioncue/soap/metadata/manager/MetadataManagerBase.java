/*
 * Entry point for metadata SOAP operations: getting and setting XMP metadata, full-text query,
 * getting, setting, adding and removing persistent properties, and metadata views. Each shorter
 * overload passes null custom parameters to its full overload. Full overloads first configure the
 * single visitor held here, for example its filter, received objects or converter parameters. They
 * then build a call object around that visitor and execute it with the arguments in a
 * ParameterHolder and a new ResultContainer, casting the result to ISResult2.
 */
package com.adobe.versioncue.soap.metadata.manager;

import com.adobe.versioncue.soap.asset.isobject.version2.ISAsset2;
import com.adobe.versioncue.soap.asset.isobject.version2.ISProject2;
import com.adobe.versioncue.soap.asset.isobject.version3.ISCustomParameter3;
import com.adobe.versioncue.soap.asset.leaf.ReceivedObjects;
import com.adobe.versioncue.soap.base.isobject.version2.ISResult2;
import com.adobe.versioncue.soap.base.manager.calls.ParameterHolder;
import com.adobe.versioncue.soap.base.resultcontainer.ResultContainer;
import com.adobe.versioncue.soap.metadata.isobject.version2.ISPersistentPropertyReqParams2;
import com.adobe.versioncue.soap.metadata.leaf.IMetadataLeafVisitor;
import com.adobe.versioncue.soap.metadata.manager.calls.AddPersistentPropertiesCall;
import com.adobe.versioncue.soap.metadata.manager.calls.GetMetadataViewsCall;
import com.adobe.versioncue.soap.metadata.manager.calls.GetPersistentPropertiesCall;
import com.adobe.versioncue.soap.metadata.manager.calls.GetXMPMetadataCall;
import com.adobe.versioncue.soap.metadata.manager.calls.QueryFulltextCall;
import com.adobe.versioncue.soap.metadata.manager.calls.RemovePersistentPropertiesCall;
import com.adobe.versioncue.soap.metadata.manager.calls.SetPersistentPropertiesCall;
import com.adobe.versioncue.soap.metadata.manager.calls.SetXMPMetadataCall;
import com.adobe.versioncue.soapdime.defaultserializer.Binary;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.eclipse.core.runtime.IProgressMonitor;

public class MetadataManagerBase {

    /**
     * Shared by every call this manager builds. Each operation overwrites the settings it needs,
     * and nothing here resets them afterwards.
     */
    private final IMetadataLeafVisitor metadataLeafVisitor;

    public MetadataManagerBase(IMetadataLeafVisitor metadataLeafVisitor) {
        super();
        this.metadataLeafVisitor = metadataLeafVisitor;
    }

    public ISResult2 getXMPMetadata(IProgressMonitor progressMonitor, ISAsset2 asset, int revisionNumber) {
        return getXMPMetadata(progressMonitor, asset, revisionNumber, null);
    }

    public ISResult2 getXMPMetadata(IProgressMonitor progressMonitor, ISAsset2 asset, int revisionNumber, ISCustomParameter3 params) {
        // The filter is set before the call is created and executed, so both see "xmp".
        metadataLeafVisitor.setFilter(new String[] { "xmp" });
        GetXMPMetadataCall call = new GetXMPMetadataCall(metadataLeafVisitor, params);
        // The (Object) cast makes Java pick the overload by static type Object, so the array is
        // passed as one value. The revision int is boxed to fit in the Object array, in the order
        // asset, then revision.
        return (ISResult2) call.execute(progressMonitor, new ParameterHolder((Object) new Object[] { asset, new Integer(revisionNumber) }), new ResultContainer());
    }

    public ISResult2 setXMPMetadata(IProgressMonitor progressMonitor, ISAsset2 asset, Binary metadataBinary) {
        return setXMPMetadata(progressMonitor, asset, metadataBinary, null);
    }
    
    public ISResult2 setXMPMetadata(IProgressMonitor progressMonitor, ISAsset2 asset, Binary metadataBinary, ISCustomParameter3 params) {
        metadataLeafVisitor.setFilter(new String[] { "xmp" });
        SetXMPMetadataCall call = new SetXMPMetadataCall(metadataLeafVisitor, params);
        // The arguments are the asset followed by the metadata binary.
        return (ISResult2) call.execute(progressMonitor, new ParameterHolder((Object) new Object[] { asset, metadataBinary }), new ResultContainer());
    }

    public ISResult2 setXMPMetadata(IProgressMonitor progressMonitor, ISAsset2 asset, Binary metadataBinary, String saveCategory, String saveOption) {
        return setXMPMetadata(progressMonitor, asset, metadataBinary, saveCategory, saveOption, null);
    }
    
    public ISResult2 setXMPMetadata(IProgressMonitor progressMonitor, ISAsset2 asset, Binary metadataBinary, String saveCategory, String saveOption, ISCustomParameter3 params) {
        metadataLeafVisitor.setFilter(new String[] { "xmp" });
        SetXMPMetadataCall call = new SetXMPMetadataCall(metadataLeafVisitor, params);
        return (ISResult2) call.execute(progressMonitor, new ParameterHolder((Object) new Object[] { asset, metadataBinary }), new ResultContainer());
    }  

    public ISResult2 queryFulltext(IProgressMonitor progressMonitor, ISProject2 project, ISAsset2[] assets, String query, String[] filter) {
        return queryFulltext(progressMonitor, project, assets, query, filter, null);
    }

    public ISResult2 queryFulltext(IProgressMonitor progressMonitor, ISProject2 project, ISAsset2[] assets, String query, String[] filter, ISCustomParameter3 params) {
        // Unlike the XMP and property methods, the filter here comes from the caller.
        metadataLeafVisitor.setFilter(filter);
        // Received objects are built from the project here, whereas getPersistentProperties builds
        // them from the asset array.
        metadataLeafVisitor.setReceivedObjects(new ReceivedObjects(project));
        QueryFulltextCall call = new QueryFulltextCall(metadataLeafVisitor, params);
        // The arguments are the project, the assets and the query, in that order.
        return (ISResult2) call.execute(progressMonitor, new ParameterHolder((Object) new Object[] { project, assets, query }), new ResultContainer());
    }

    public ISResult2 getPersistentProperties(IProgressMonitor progressMonitor, ISAsset2[] assets, String[] propertyKeys) {
        return getPersistentProperties(progressMonitor, assets, propertyKeys, null);
    }
    
    public ISResult2 getPersistentProperties(IProgressMonitor progressMonitor, ISAsset2[] assets, String[] propertyKeys, ISCustomParameter3 params) {
        // Null keys leave the set null. Otherwise duplicates collapse, so {"a", "b", "a"} becomes
        // {"a", "b"}.
        Set<String> propertyKeySet = null;
        if (propertyKeys != null) {
            propertyKeySet = new HashSet<String>(Arrays.asList(propertyKeys));
        }
   
        metadataLeafVisitor.setFilter(new String[] { "metadata" });
        metadataLeafVisitor.setReceivedObjects(new ReceivedObjects(assets));
        // Hands the key set, which is null when no keys were given, to the converters under the
        // name "property_key".
        metadataLeafVisitor.addAdditionalConverterParams("property_key", propertyKeySet);
        GetPersistentPropertiesCall call = new GetPersistentPropertiesCall(metadataLeafVisitor, params);
        // assets is passed without the (Object) cast, so Java chooses the ParameterHolder overload
        // by the array's static type.
        return (ISResult2) call.execute(progressMonitor, new ParameterHolder(assets), new ResultContainer());
    }

    public ISResult2 setPersistentProperties(IProgressMonitor progressMonitor, ISPersistentPropertyReqParams2[] sPropReqParams) {
        return setPersistentProperties(progressMonitor, sPropReqParams, null);
    }
    
    public ISResult2 setPersistentProperties(IProgressMonitor progressMonitor, ISPersistentPropertyReqParams2[] sPropReqParams, ISCustomParameter3 params) {
        // Set, add and remove all use the "metadata" filter. They set no received objects and pass
        // the request array as a single value through the (Object) cast.
        metadataLeafVisitor.setFilter(new String[] { "metadata" });
        return (ISResult2) new SetPersistentPropertiesCall(metadataLeafVisitor, params).execute(progressMonitor, new ParameterHolder((Object) sPropReqParams), new ResultContainer());
    }

    public ISResult2 addPersistentProperties(IProgressMonitor progressMonitor, ISPersistentPropertyReqParams2[] sPropReqParams) {
        return addPersistentProperties(progressMonitor, sPropReqParams, null);
    }
    
    public ISResult2 addPersistentProperties(IProgressMonitor progressMonitor, ISPersistentPropertyReqParams2[] sPropReqParams, ISCustomParameter3 params) {
        metadataLeafVisitor.setFilter(new String[] { "metadata" });
        return (ISResult2) new AddPersistentPropertiesCall(metadataLeafVisitor, params).execute(progressMonitor,  new ParameterHolder((Object) sPropReqParams), new ResultContainer());
    }

    public ISResult2 removePersistentProperties(IProgressMonitor progressMonitor, ISPersistentPropertyReqParams2[] sPropReqParams) {
        return removePersistentProperties(progressMonitor, sPropReqParams, null);
    }
    
    public ISResult2 removePersistentProperties(IProgressMonitor progressMonitor, ISPersistentPropertyReqParams2[] sPropReqParams, ISCustomParameter3 params) {
        metadataLeafVisitor.setFilter(new String[] { "metadata" });
        return (ISResult2) new RemovePersistentPropertiesCall(metadataLeafVisitor, params).execute(progressMonitor, new ParameterHolder((Object) sPropReqParams), new ResultContainer());
    }

    public ISResult2 getMetadataViews(IProgressMonitor progressMonitor, ISAsset2[] assets, String view) {
        return getMetadataViews(progressMonitor, assets, view, null);
    }
    
    public ISResult2 getMetadataViews(IProgressMonitor progressMonitor, ISAsset2[] assets, String view, ISCustomParameter3 params) {
        // No filter or received objects are set here, so the visitor keeps whatever an earlier
        // call on this instance left. The view name goes to the call constructor instead.
        return (ISResult2) new GetMetadataViewsCall(metadataLeafVisitor, view, params).execute(progressMonitor, new ParameterHolder(assets), new ResultContainer());
    }

}
