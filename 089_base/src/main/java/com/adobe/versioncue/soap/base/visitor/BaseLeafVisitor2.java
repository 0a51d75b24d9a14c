/*
 * Turns the leaf and container types of the generic result model into version 2 SOAP objects by
 * handing each kind to its converter class. Every convert call except the native one passes this
 * visitor to its converter, so a converter can call back into it for nested parts. Native values
 * are wrapped here directly as SSoapVariant2 variants.
 */
package com.adobe.versioncue.soap.base.visitor;

import com.adobe.versioncue.soap.base.converter.External2Converter;
import com.adobe.versioncue.soap.base.converter.JobLeaf2Converter;
import com.adobe.versioncue.soap.base.converter.KeyValuePair3LeafConverter;
import com.adobe.versioncue.soap.base.converter.SNullPayload2Converter;
import com.adobe.versioncue.soap.base.converter.SoapJobStatus2Converter;
import com.adobe.versioncue.soap.base.converter.SoapStatus2Converter;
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
import com.adobe.versioncue.soap.base.resultcontainer.ResultContainer2Converter;
import com.adobe.versioncue.soap.base.resultcontainer.SoapStatus;
import com.adobe.versioncue.soap.base.version2.serialize.SSoapVariant2;

import java.util.Map;

import org.eclipse.core.runtime.IProgressMonitor;

/** This is a default implementation of the visitor interface.
 * Each conversion is delegated to the matching version 2 converter.
 */
public class BaseLeafVisitor2 extends BaseLeafVisitor  {

    public BaseLeafVisitor2() {
        super();
    }

    /**
     * The map goes to BaseLeafVisitor unchanged.
     */
    public BaseLeafVisitor2(Map additionalConverterParameter) {
        super(additionalConverterParameter);
    }

    public ISResult2 convertResultContainer(final IProgressMonitor monitor, final ResultContainer container) {
        // Result containers and string leaves use static convert methods; the other converters are
        // created fresh for each call.
        return ResultContainer2Converter.convert(monitor, this, container);
    }

    public ISNullPayload2 convertString(final IProgressMonitor monitor, final StringLeaf stringLeaf) {
        // A string leaf comes out as a null payload object, typed ISNullPayload2.
        return SNullPayload2Converter.convert(monitor, this, stringLeaf);
    }

    public ISoapObject2 convertExternal(final IProgressMonitor monitor, final ExternalLeaf external) {
        return (new External2Converter()).convert(monitor, this, external);
    }

    public ISStatus2 convertSoapStatus(final IProgressMonitor monitor, final SoapStatus status) {
        return (new SoapStatus2Converter()).convert(monitor, this, status);
    }

    public ISJobStatus2 convertSoapJobStatus(final IProgressMonitor monitor, final JobSoapStatus status) {
        // The converter's result is cast, so anything but an ISJobStatus2 fails here with
        // ClassCastException.
        return (ISJobStatus2) (new SoapJobStatus2Converter()).convert(monitor, this, status);
    }

    public ISJob2 convertJobLeaf(final IProgressMonitor monitor, final JobLeaf job) {
        // Unlike the other converters, this one takes the leaf before the visitor.
        return (new JobLeaf2Converter()).convert(monitor, job, this);
    }

    public ISSoapVariant2 convertNativeObject(final IProgressMonitor monitor, final NativeLeaf nativeLeaf) {
        // The task gets no name and 1000 units, and no work is reported before done; the finally
        // block closes the monitor even when createVariant throws.
        monitor.beginTask(null, 1000);
        try {
            // createVariant chooses the variant from the native object, and its result is cast to
            // ISSoapVariant2.
            return (ISSoapVariant2) SSoapVariant2.createVariant(nativeLeaf.getNativeObject());
        } finally {
            monitor.done();
        }
    }

    /**
     * The key/value pair has one form only; its value is converted by this visitor, so it comes
     * out as a version 2 object.
     */
    public ISKeyValuePair3 convertKeyValuePair(final IProgressMonitor monitor, final KeyValuePairLeaf leaf) {
        return (new KeyValuePair3LeafConverter()).convert(monitor, this, leaf);
    }
}
