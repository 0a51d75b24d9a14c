/*
 * Converts an array of resources into SOAP file resources, one per element in array order. Each
 * record gets the resource's id, name, MIME type and type, and its content stream as a binary
 * attachment when one is available. A status, if given, is converted through the visitor and
 * attached to every element.
 */
package com.adobe.versioncue.soap.asset.converter;

import com.adobe.versioncue.controller.project.api.IResource;
import com.adobe.versioncue.controller.project.api.IResourceStream;
import com.adobe.versioncue.core.progress.ProgressMonitorFactory;
import com.adobe.versioncue.soap.asset.version3.serialize.SResource3;
import com.adobe.versioncue.soap.asset.version3.serialize.SResourceFile3;
import com.adobe.versioncue.soap.base.isobject.version2.ISStatus2;
import com.adobe.versioncue.soap.base.resultcontainer.SoapStatus;
import com.adobe.versioncue.soap.base.visitor.ISoapVisitor;
import com.adobe.versioncue.soapdime.defaultserializer.Binary;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * SPRESOURCE converter. This class helps in converting an<br>
 * abstract IResource container entity to an SPRESOURCE arrayentity
 */
public class SResourceFile3Converter {
    /**
     * Converts the given resources, which must be resource streams.
     * @param monitor
     * @param res
     * @param soapStatus
     * @param visitor
     * @return List<SResource3>
     */
    public List<SResource3> convert(final IProgressMonitor monitor, final IResource[] res, final SoapStatus soapStatus, final ISoapVisitor visitor) {
        monitor.beginTask(null, 1000);

        try {
            List<SResource3> result = new ArrayList<SResource3>();
            // A null array yields an empty list, not null.
            if (res != null) {
                for (IResource resource : res) {
                    SResourceFile3 sresource = new SResourceFile3();
                    // Every element must be a resource stream; any other kind of resource makes
                    // this cast throw ClassCastException and aborts the whole conversion.
                    IResourceStream resourceFile = (IResourceStream)resource;
                    sresource.setId(resourceFile.getId());
                    sresource.setName(resourceFile.getName());
                    sresource.setMimetype(resourceFile.getMimeype());
                    sresource.setType(resourceFile.getType());
                    InputStream stream = null;
                    try {
                        stream = resourceFile.getData();
                    } catch (IOException ie) {
                        // A failure to open the data is rethrown unchecked, so no partial list is
                        // returned.
                        throw new RuntimeException(ie);
                    }
                    if (stream != null) {
                        // The binary is built with a null MIME type, unlike the content and
                        // thumbnail converters, which pass one; a null stream leaves the data
                        // field unset.
                        Binary b = new Binary(stream, null);
                        sresource.setData(b);
                    }
    
                    if (soapStatus != null) {
                        // The status is converted once per resource, so with three resources the
                        // visitor runs three times.
                        ISStatus2 sstatus = (ISStatus2)soapStatus.accept(ProgressMonitorFactory.getNullProgressMonitor(), visitor);
                        sresource.setStatus(sstatus);
                    }
                    result.add(sresource);
                }
            }

            return result;
        } finally {
            monitor.done();
        }
    }
}
