/*
 * Wraps a persisted user record as an external user, re-declaring setDisplayname from the
 * IExternalUser interface and delegating it unchanged to User.
 */
package com.adobe.versioncue.model.internal.accesscontrol;

import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.accesscontrol.IExternalUser;
import com.melmera.ddc.pdo.PDO;

public class ExternalUser extends User implements IExternalUser {

	public ExternalUser(PDO thePDO) {
		super(thePDO);
	}
	
	/*
	 * @see IExternalUser#setDisplayname(java.lang.String)
	 */
	public void setDisplayname( String theDisplayname ) throws ModelException {
		// Adds no checks of its own, so any validation or write rule comes from User.
		super.setDisplayname(theDisplayname);
	}
}
