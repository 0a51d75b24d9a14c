/*
 * Does the same IUser copy as SUser2Converter but fills a version 3 SUser3 bean, and it has no
 * UserInfo overload. In minimal mode only id, name and display name are set; otherwise the
 * contact, info, expiration and enabled fields are set too. The monitor is opened with 1000 units
 * and always marked done in the finally block.
 */
package com.adobe.versioncue.soap.user.converter;

import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.accesscontrol.IUser;
import com.adobe.versioncue.soap.user.leaf.IUserLeafVisitor;
import com.adobe.versioncue.soap.user.version3.serialize.SUser3;

import org.eclipse.core.runtime.IProgressMonitor;

//------------------------------------------------------------------------------
public class SUser3Converter {
	
	private final boolean convertToMinUser;
	
	public SUser3Converter(boolean convertToMinUser) {
		this.convertToMinUser = convertToMinUser;
	}
	
	public SUser3 convert(IProgressMonitor progressMonitor, IUser user,
			IUserLeafVisitor leafVisitor) {
		
		progressMonitor.beginTask(null, 1000);
		try {
			SUser3 sUser = new SUser3();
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
				// Checked ModelException from the user getters leaves this method as an unchecked
				// RuntimeException wrapping it.
				throw new RuntimeException(e);
			}
			
			return sUser;
		} finally {
			progressMonitor.done();
		} // ..finally
	}
}
//------------------------------------------------------------------------------
