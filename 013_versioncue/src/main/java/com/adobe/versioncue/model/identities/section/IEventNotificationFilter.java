/*
 * Decides per event origin whether an event passes, with shared ALL and NONE filters that ignore
 * their argument.
 */
package com.adobe.versioncue.model.identities.section;

public interface IEventNotificationFilter
{
	public static final IEventNotificationFilter ALL =
		new IEventNotificationFilter()
		{
			public boolean filter(boolean isLocal)
			{
				return true;
			}
		};

	public static final IEventNotificationFilter NONE =
		new IEventNotificationFilter()
		{
			public boolean filter(boolean isLocal)
			{
				return false;
			}
		};

	/**
	 * Receives whether the event is local; the listener decides how to act on the result.
	 */
	public boolean filter(boolean isLocal);
}
