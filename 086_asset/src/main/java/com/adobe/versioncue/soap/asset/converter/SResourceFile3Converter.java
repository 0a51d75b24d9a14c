/*
 * Converts an array of resources into SResourceFile3 entries, one per element in array order. Each
 * entry gets the resource's id, name, MIME type and type, plus its data stream wrapped in a Binary
 * when one is available. A null array gives an empty list. A given status is converted once per
 * resource and attached to each entry.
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

public class SResourceFile3Converter{

	public SResourceFile3Converter() {
		super();
	}

	public List<SResource3> convert(IProgressMonitor monitor, IResource[] res,SoapStatus soapStatus,ISoapVisitor visitor) {
		monitor.beginTask(null,1000);
		try{
			List<SResource3> result = new ArrayList<SResource3>();
			if (res != null) {
				for(IResource r : res){
					final SResourceFile3 sresource = new  SResourceFile3();
					// Every element must be an IResourceStream; any other IResource fails this
					// cast with a ClassCastException.
					final IResourceStream resourceFile=(IResourceStream)r;
					sresource.setId(resourceFile.getId());
					sresource.setName(resourceFile.getName());
					sresource.setMimetype(resourceFile.getMimeType());
					sresource.setType(resourceFile.getType());
					InputStream stream = null;
					try {
						stream = resourceFile.getData();
					} catch (IOException ie) {
						// An IOException from getData is rethrown unchecked, which aborts the
						// whole conversion. A null stream just leaves the data unset, and the
						// Binary is built with a null type.
						throw new RuntimeException(ie);
					} 
					if(stream!=null){
						sresource.setData(new Binary(stream,null));
					}
					if (soapStatus != null) {
						ISStatus2 sstatus = (ISStatus2)soapStatus.accept(ProgressMonitorFactory.getNullProgressMonitor(), visitor);
						sresource.setStatus(sstatus);
					}
					result.add(sresource);
				}
			}
			return result;
		}finally{
			monitor.done();
		}
	}
		

}
