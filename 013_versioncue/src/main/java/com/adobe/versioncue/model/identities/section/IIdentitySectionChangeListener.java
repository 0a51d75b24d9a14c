package com.adobe.versioncue.model.identities.section;

import java.util.BitSet;
import java.util.Map;

public interface IIdentitySectionChangeListener
{
	public static final String REGISTER = "section.change.listener";

	public static final String REGISTER_KEY = "assetChange";

	/*
	 * @param changes 
     * - map of affected identity(ies) keys (Integer) to their associated changed
     * sections (BitSet)
     * 
     * @param namespace
     * - namespace associated with change.
     * 
     * @param eventNotificationFilter
     * - The IEventNotificationFilter associated with this commit.  The
     *  listener must use this information to determine how it must handle the
     * commit request.
     * 
	 */
	public abstract void commit(Map<Integer, BitSet> changes, String namespace, IEventNotificationFilter eventNotificationFilter);

}
