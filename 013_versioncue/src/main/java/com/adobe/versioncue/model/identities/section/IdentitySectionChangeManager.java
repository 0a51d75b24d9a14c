/*
 * Singleton that hands out namespace-bound change handlers and passes each committed change map to
 * every listener that the model plugin returns.
 */
package com.adobe.versioncue.model.identities.section;

import com.adobe.versioncue.internal.model.identities.section.IdentitySectionChangeHandler;
import com.adobe.versioncue.model.ModelPlugin;

import java.util.BitSet;
import java.util.Map;

public class IdentitySectionChangeManager
{
	private static IdentitySectionChangeManager sectionManager =
		new IdentitySectionChangeManager();

	private IdentitySectionChangeManager()
	{}

	public static IdentitySectionChangeManager getInstance()
	{
		return sectionManager;
	}

	public IIdentitySectionChangeHandler getIdentitySectionChangeHandler(String namespace)
	{
		// A fresh handler is built on each call, so a caller must keep the one it gets to gather
		// changes.
		return (new IdentitySectionChangeHandler(this, namespace));
	}

	public void commit(Map<Integer, BitSet> changes, String namespace, IEventNotificationFilter eventNotificationFilter)
	{
		IIdentitySectionChangeListener listeners[] =
			ModelPlugin
				.getInstance()
				.getIdentitySectionChangeListener();
		for (IIdentitySectionChangeListener listener : listeners)
		{
			// Every listener gets the same map and filter objects, in array order.
			listener.commit(changes, namespace, eventNotificationFilter);
		}
		return;
	}
}
