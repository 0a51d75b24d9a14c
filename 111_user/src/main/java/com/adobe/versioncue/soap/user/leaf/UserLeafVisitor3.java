/*
 * Version 3 counterpart of the user visitor. It uses the same cache keyed by user id, full or
 * minimal form, and whether a status is present. It builds SUser3 beans with SUser3Converter and
 * converts status with SoapStatus3Converter, and it offers no UserInfo overloads.
 */
package com.adobe.versioncue.soap.user.leaf;

import com.adobe.versioncue.core.progress.ProgressMonitorFactory;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.accesscontrol.IUser;
import com.adobe.versioncue.soap.base.converter.SoapStatus3Converter;
import com.adobe.versioncue.soap.base.isobject.version2.ISStatus2;
import com.adobe.versioncue.soap.base.resultcontainer.SoapStatus;
import com.adobe.versioncue.soap.base.visitor.BaseLeafVisitor3;
import com.adobe.versioncue.soap.user.converter.SUser3Converter;
import com.adobe.versioncue.soap.user.isobject.version2.ISUser2;

import java.util.Map;

import org.eclipse.core.runtime.IProgressMonitor;

//------------------------------------------------------------------------------
public class UserLeafVisitor3 extends BaseLeafVisitor3 implements IUserLeafVisitor {
	//..............................................................................
	
	public UserLeafVisitor3() {	
	}
	
	public UserLeafVisitor3(Map additionalConverterParams) {
		super(additionalConverterParams);
	}

	public ISUser2 convertMinUser(IProgressMonitor progressMonitor, IUser user, SoapStatus soapStatus) {
		return convert(progressMonitor, user, soapStatus, true);
	}

	// from IUserLeafVisitor
	public ISUser2 convert(IProgressMonitor progressMonitor, UserLeaf userLeaf) {
		return convert(progressMonitor, userLeaf.getUser(), userLeaf.getStatus());
	}

	public ISUser2 convert(IProgressMonitor progressMonitor, IUser user, SoapStatus soapStatus){
		return convert(progressMonitor, user, soapStatus, false);
	}
	
	// internal implementation
	protected ISUser2 convert(IProgressMonitor progressMonitor, IUser user, SoapStatus soapStatus, boolean minUser){
		try {
			// Same key scheme as the version 2 visitor, for example "u7maxnonstatus" for a
			// full-form user "u7" with no status.
			String key = user.getId() + (minUser ? "min" : "max") + (soapStatus != null ? "status" : "nonstatus");
			ISUser2 sUser = (ISUser2) getAdditionalConverterParams(key);
			if (sUser != null) {
				return sUser;
			} else {
				// Assigning the SUser3 result to ISUser2 compiles only because SUser3 implements
				// it, and setStatus below comes from ISSerializableStatus2.
				sUser = (new SUser3Converter(minUser)).convert(progressMonitor, user, this);
				if (soapStatus != null) {
					SoapStatus3Converter statusConverter = new SoapStatus3Converter();
					ISStatus2 status = statusConverter.convert(ProgressMonitorFactory.getNullProgressMonitor(), this, soapStatus);
					sUser.setStatus(status);
				} // ..if
				addAdditionalConverterParams(key, sUser);
				
				return sUser;
			} // ..if-else
		}
		catch (ModelException e) {
			throw new RuntimeException(e);
		} 
		finally {
			// Reached on both the cache-hit and conversion paths, so the monitor is marked done
			// either way.
			progressMonitor.done();
		}// ..finally
	}
}
//------------------------------------------------------------------------------
