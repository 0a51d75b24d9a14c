package com.adobe.versioncue.controller.asset.api.changelist;

import com.adobe.versioncue.controller.core.changelist.ChangelistDescriptor;
import com.adobe.versioncue.model.accesscontrol.IUser;
import com.adobe.versioncue.model.asset.IChangelistDescriptor;

/**
 * This class is responsible for creating instance of changelist
 */
public class ChangelistDescriptorFactory {
   /**
	 * Create a changelist descriptor with given user and comment
	 * 
	 * @param identity
	 *          The user to use
	 * @param comment
	 *          Comments for this change
	 * @return IChangelistDescriptor with the defined user and comment
	 */
	public static IChangelistDescriptor create(IUser identity,
	  String comment) {
		// Each call returns a new descriptor. The user and comment are passed on unchecked.
		return new ChangelistDescriptor(identity, comment);
	}
}
