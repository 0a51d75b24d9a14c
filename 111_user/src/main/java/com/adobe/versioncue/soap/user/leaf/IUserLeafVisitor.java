/*
 * Defines how user data becomes ISUser2 beans: from a UserLeaf, from a user with an optional
 * status in full form, or in minimal form. It also exposes a set of filter strings.
 */
package com.adobe.versioncue.soap.user.leaf;

import com.adobe.versioncue.model.accesscontrol.IUser;
import com.adobe.versioncue.soap.base.resultcontainer.SoapStatus;
import com.adobe.versioncue.soap.base.visitor.ISoapVisitor;
import com.adobe.versioncue.soap.user.isobject.version2.ISUser2;

import java.util.Set;

import org.eclipse.core.runtime.IProgressMonitor;

//------------------------------------------------------------------------------
public interface IUserLeafVisitor extends ISoapVisitor {
	//..............................................................................

	public Set<String> getFilterSet();
	
	/**
	 * The implementations here take the user and status from the leaf and forward them to the
	 * three-argument convert, giving the full form.
	 */
	ISUser2 convert(IProgressMonitor progressMonitor, UserLeaf userLeaf);
	ISUser2 convert(IProgressMonitor progressMonitor, IUser user, SoapStatus soapStatus);
	/**
	 * Converts a user object to the ISUser2.
	 * NOTE: only the minimal user fields are kept.
	 */
	ISUser2 convertMinUser(IProgressMonitor progressMonitor, IUser user, SoapStatus soapStatus);
}
//------------------------------------------------------------------------------
