/*
 * Copies a model user, or the user record of a lock or version, into a version 2 SOAP user bean.
 * The flag fixed at construction decides the field set: only id, name and display name, or also
 * email, expiration date, info, enabled flag and phone. Both convert methods open the monitor with
 * 1000 work units and close it in a finally block, so the monitor is marked done even when a
 * getter throws.
 */
package com.adobe.versioncue.soap.user.converter;

import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.accesscontrol.IUser;
import com.adobe.versioncue.model.performance.UserInfo;
import com.adobe.versioncue.soap.user.leaf.IUserLeafVisitor;
import com.adobe.versioncue.soap.user.version2.serialize.SUser2;

import org.eclipse.core.runtime.IProgressMonitor;

//------------------------------------------------------------------------------
public class SUser2Converter {
	//..............................................................................
	
	private final boolean convertToMinUser;
	
	//..............................................................................
	
	public SUser2Converter(boolean convertToMinUser) {
		// The flag is final, so one instance always yields the same field set, and callers create
		// a new converter to get the other form.
		this.convertToMinUser = convertToMinUser;
	}

	public SUser2 convert(IProgressMonitor progressMonitor, IUser user,
			IUserLeafVisitor leafVisitor) {
		
		progressMonitor.beginTask(null, 1000);
		try {
			SUser2 sUser = new SUser2();
			try {
				sUser.setId(user.getGlobalID());
				sUser.setName(user.getName());
				sUser.setDisplayname(user.getDisplayname());
				if(!convertToMinUser) {
					sUser.setEmail(user.getEmail()); 
					sUser.setExpirationDate(user.getExpirationDate());
					sUser.setInfo(user.getInfo());
					sUser.setIsEnabled(user.isEnabled());
					sUser.setPhone(user.getPhone());
				} // ..if
			} catch (ModelException e) {
				// The IUser getters throw the checked ModelException, and it is rethrown unchecked
				// so this method declares no checked exception.
				throw new RuntimeException(e);
			}
			
			return sUser;
		} finally {
			progressMonitor.done();
		} // ..finally
	}

	/**
	 * The same copy from the user data of a lock or a version.
	 */
	public SUser2 convert(IProgressMonitor progressMonitor, UserInfo user,
			IUserLeafVisitor leafVisitor) {
		progressMonitor.beginTask(null, 1000);
		try {
			SUser2 sUser = new SUser2();
			sUser.setId(user.getGlobalID());
			sUser.setName(user.getName());
			sUser.setDisplayname(user.getDisplayname());
			// Same field split as the IUser overload, but no catch is needed because these
			// UserInfo getters throw no checked exception.
			if(!convertToMinUser) {
				sUser.setEmail(user.getEmail());
				sUser.setExpirationDate(user.getExpirationDate());
				sUser.setInfo(user.getInfo());
				sUser.setIsEnabled(user.isEnabled());
				sUser.setPhone(user.getPhone());
			} // ..if
			return sUser;
		} finally {
			progressMonitor.done();
		} // ..finally
	}
}
//------------------------------------------------------------------------------
