/*
 * Builds version 2 user beans and caches them through the converter-parameter lookup inherited
 * from BaseLeafVisitor2, so repeated conversions of one user reuse a bean. The public methods only
 * choose full or minimal form and forward to the protected four-argument converts. Those build a
 * cache key and return a cached bean if one exists. Otherwise they run SUser2Converter, attach a
 * converted status when one is given, and store the result under the key.
 */
package com.adobe.versioncue.soap.user.leaf;

import com.adobe.versioncue.core.progress.ProgressMonitorFactory;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.accesscontrol.IUser;
import com.adobe.versioncue.model.performance.UserInfo;
import com.adobe.versioncue.soap.base.converter.SoapStatus2Converter;
import com.adobe.versioncue.soap.base.isobject.version2.ISStatus2;
import com.adobe.versioncue.soap.base.resultcontainer.SoapStatus;
import com.adobe.versioncue.soap.base.visitor.BaseLeafVisitor2;
import com.adobe.versioncue.soap.user.converter.SUser2Converter;
import com.adobe.versioncue.soap.user.isobject.version2.ISUser2;

import java.util.Map;

import org.eclipse.core.runtime.IProgressMonitor;

//------------------------------------------------------------------------------
public class UserLeafVisitor2 extends BaseLeafVisitor2 implements IUserLeafVisitor {
	//..............................................................................
	
	public UserLeafVisitor2() {	
	}
	
	public UserLeafVisitor2(Map additionalConverterParams) {
		super(additionalConverterParams);
	}

	public ISUser2 convert(IProgressMonitor progressMonitor, UserLeaf userLeaf) {
		return convert(progressMonitor, userLeaf.getUser(), userLeaf.getStatus());
	}

	public ISUser2 convertMinUser(IProgressMonitor progressMonitor, IUser user, SoapStatus soapStatus) {
		return convert(progressMonitor, user, soapStatus, true);
	}

	public ISUser2 convert(IProgressMonitor progressMonitor, IUser user, SoapStatus soapStatus) {
		return convert(progressMonitor, user, soapStatus, false);
	}

	public ISUser2 convertMinUser(IProgressMonitor progressMonitor, UserInfo user, SoapStatus soapStatus) {
		return convert(progressMonitor, user, soapStatus, true);
	}

	public ISUser2 convert(IProgressMonitor progressMonitor, UserInfo user, SoapStatus soapStatus) {
		return convert(progressMonitor, user, soapStatus, false);
	}

	protected ISUser2 convert(IProgressMonitor progressMonitor, IUser user, SoapStatus soapStatus, boolean minUser){
		try{
			// Example: user id "u7" in minimal form with a status gives "u7minstatus", and full
			// form without a status gives "u7maxnonstatus", so the four variants of one user are
			// cached apart.
			String key = user.getId() + (minUser ? "min" : "max") + (soapStatus != null ? "status" : "nonstatus");
				
			ISUser2 sUser = (ISUser2) getAdditionalConverterParams(key);
			if (sUser != null) {
				return sUser;
			} else {
				sUser = (new SUser2Converter(minUser)).convert(progressMonitor, user, this);
				if(soapStatus != null) {
					SoapStatus2Converter statusConverter = new SoapStatus2Converter();
					// The status is converted against a null progress monitor, so its work is not
					// reported on the caller's monitor.
					ISStatus2 status = statusConverter.convert(ProgressMonitorFactory.getNullProgressMonitor(), this, soapStatus);
					sUser.setStatus(status);
				} // ..if
				// The bean is stored only after the status is attached, so a later hit with a
				// "status" key returns it with the status set.
				addAdditionalConverterParams(key, sUser);
				
				return sUser;
			} // ..if-else
		} catch (ModelException e) {
			throw new RuntimeException(e);
		} finally {
			// Runs on the cache-hit path as well, so the caller's monitor is always marked done.
			progressMonitor.done();
		}// ..finally
	}

	/**
	 * The same conversion and cache for the user data of a lock or a version.
	 */
	protected ISUser2 convert(IProgressMonitor progressMonitor, UserInfo user, SoapStatus soapStatus, boolean minUser){
		// Uses the same key format and cache as the IUser variant. No ModelException catch is
		// needed because the UserInfo overload of SUser2Converter throws no checked exception.
		try{
			String key = user.getId() + (minUser ? "min" : "max") + (soapStatus != null ? "status" : "nonstatus");
			ISUser2 sUser = (ISUser2) getAdditionalConverterParams(key);
			if (sUser == null) {
				sUser = (new SUser2Converter(minUser)).convert(progressMonitor, user, this);
				if(soapStatus != null) {
					ISStatus2 status = new SoapStatus2Converter().convert(ProgressMonitorFactory.getNullProgressMonitor(), this, soapStatus);
					sUser.setStatus(status);
				} // ..if
				addAdditionalConverterParams(key, sUser);
			} // ..if
			return sUser;
		} finally {
			progressMonitor.done();
		}// ..finally
	}
}
//------------------------------------------------------------------------------
