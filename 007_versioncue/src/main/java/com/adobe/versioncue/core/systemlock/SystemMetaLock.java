package com.adobe.versioncue.core.systemlock;

/**
 * A {@link SystemLock} of the type of {@link MetaLockNode}, for meta locks: a lock on the meta data of a resource address.
 * Instances are created through {@link SystemLockHandler}.
 */
public class SystemMetaLock extends SystemLock
{
	/**
	 * @param url the url to lock
	 * @param depth the depth to which the lock is held (-1 infinity, 0 only this url)
	 */
	SystemMetaLock(String url, int depth)
	{
		super(MetaLockNode.LOCKTYPE, url, depth);
	}

	/**
	 * @param url the url to lock
	 * @param token the locktoken
	 * @param depth the depth to which the lock is held (-1 infinity, 0 only this url)
	 */
	SystemMetaLock(String url, String token, int depth)
	{
		super(MetaLockNode.LOCKTYPE, url, token, depth);
	}
}
