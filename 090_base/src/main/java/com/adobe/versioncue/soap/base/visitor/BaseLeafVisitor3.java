/*
 * Implements each conversion of ISoapVisitor by handing the monitor, the leaf and this visitor,
 * with its filters and extra parameters, to a matching version 3 converter and returning that
 * converter's result. Result containers and string leaves go through static converter methods;
 * every other kind gets a new converter object on each call.
 */
package com.adobe.versioncue.soap.base.visitor;

import com.adobe.versioncue.soap.base.converter.External3Converter;
import com.adobe.versioncue.soap.base.converter.JobLeaf3Converter;
import com.adobe.versioncue.soap.base.converter.KeyValuePair3LeafConverter;
import com.adobe.versioncue.soap.base.converter.NativeObject3Converter;
import com.adobe.versioncue.soap.base.converter.SNullPayload3Converter;
import com.adobe.versioncue.soap.base.converter.SoapJobStatus3Converter;
import com.adobe.versioncue.soap.base.converter.SoapStatus3Converter;
import com.adobe.versioncue.soap.base.isobject.version2.ISJob2;
import com.adobe.versioncue.soap.base.isobject.version2.ISJobStatus2;
import com.adobe.versioncue.soap.base.isobject.version2.ISNullPayload2;
import com.adobe.versioncue.soap.base.isobject.version2.ISResult2;
import com.adobe.versioncue.soap.base.isobject.version2.ISSoapVariant2;
import com.adobe.versioncue.soap.base.isobject.version2.ISStatus2;
import com.adobe.versioncue.soap.base.isobject.version2.ISoapObject2;
import com.adobe.versioncue.soap.base.isobject.version3.ISKeyValuePair3;
import com.adobe.versioncue.soap.base.leafs.ExternalLeaf;
import com.adobe.versioncue.soap.base.leafs.JobLeaf;
import com.adobe.versioncue.soap.base.leafs.KeyValuePairLeaf;
import com.adobe.versioncue.soap.base.leafs.NativeLeaf;
import com.adobe.versioncue.soap.base.leafs.StringLeaf;
import com.adobe.versioncue.soap.base.resultcontainer.JobSoapStatus;
import com.adobe.versioncue.soap.base.resultcontainer.ResultContainer;
import com.adobe.versioncue.soap.base.resultcontainer.ResultContainer3Converter;
import com.adobe.versioncue.soap.base.resultcontainer.SoapStatus;

import java.util.Map;

import org.eclipse.core.runtime.IProgressMonitor;

/** This is a default implementation of the visitor interface.
 * Each conversion is delegated to the matching version 3 converter.
 */
public class BaseLeafVisitor3 extends BaseLeafVisitor  {
    
    public BaseLeafVisitor3() {
        super();
    }

    /**
     * The map is shared by reference with the caller, as in BaseLeafVisitor.
     */
    public BaseLeafVisitor3(Map additionalConverterParameter) {
        super(additionalConverterParameter);
    }

    public ISResult2 convertResultContainer(final IProgressMonitor monitor, final ResultContainer container) {
        // Static call, so no converter object is created for containers.
        return ResultContainer3Converter.convert(monitor, this, container);
    }

    public ISNullPayload2 convertString(final IProgressMonitor monitor, final StringLeaf stringLeaf) {
        // Static like the container conversion; a string leaf comes back as a null payload object.
        return SNullPayload3Converter.convert(monitor, this, stringLeaf);
     }

    public ISoapObject2 convertExternal(final IProgressMonitor monitor, final ExternalLeaf external) {
        // A fresh converter per call; none is kept on the visitor, so concurrent calls share no
        // converter instance.
        return (new External3Converter()).convert(monitor, this, external);
    }
    
    public ISStatus2 convertSoapStatus(final IProgressMonitor monitor, final SoapStatus status) {
        return (new SoapStatus3Converter()).convert(monitor, this, status);
    }

    public ISJobStatus2 convertSoapJobStatus(final IProgressMonitor monitor, final JobSoapStatus status) {
        // The converter's result is cast to ISJobStatus2, so a result of any other type throws
        // ClassCastException here.
        return (ISJobStatus2) (new SoapJobStatus3Converter()).convert(monitor, this, status);
    }

    public ISJob2 convertJobLeaf(final IProgressMonitor monitor, final JobLeaf job) {
        // JobLeaf3Converter takes the leaf before the visitor, unlike the other converters here.
        return (new JobLeaf3Converter()).convert(monitor, job, this);
    }
    
    public ISSoapVariant2 convertNativeObject(final IProgressMonitor monitor, final NativeLeaf nativeLeaf) {
        return (new NativeObject3Converter()).convert(monitor, this, nativeLeaf);
    }
    
    public ISKeyValuePair3 convertKeyValuePair(final IProgressMonitor monitor, final KeyValuePairLeaf leaf) {
        // Returns a version 3 key-value pair, the one result here not typed as a version 2 object.
        return (new KeyValuePair3LeafConverter()).convert(monitor, this, leaf);
    }
}
