/*
 * Holds the values read from a server element and checks them. The setters store whatever they are
 * given, with no checks. validate runs its checks in a fixed order and passes each problem to
 * DescriptorImpl.buildValidationException. It then throws one ValidationException holding every
 * message, or, when warningOnly is set, the problems have only been logged and it returns
 * normally.
 */
package com.melmera.ddc.bootstrap.internal;

import com.melmera.ddc.bootstrap.CacheDescriptor;
import com.melmera.ddc.bootstrap.ServerDescriptor;
import com.melmera.ddc.bootstrap.ValidationException;
import com.melmera.ddc.bootstrap.WriteTiming;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Vector;

/**
 * Class ServerDescriptorImpl represents the data specified in a server element of the configuration
 * file. The flags read 0 for true and 1 for false; they and the write timing (see WriteTiming) are
 * -1 when not given. The general log level starts at 2 (errors, warnings and information), the
 * core level at 0 (off).
 */
public class ServerDescriptorImpl extends DescriptorImpl implements ServerDescriptor
{
	private String m_name = null;
	/**
	 * Links are kept in the order added and duplicates are not refused; containsJarFileLink
	 * compares them with equals.
	 */
	private final ArrayList m_jarFileLinks = new ArrayList();
	private final ArrayList m_applicationServices = new ArrayList();
	/**
	 * validate only rejects negative values here and sets no upper bound, so any level from 0 up
	 * passes.
	 */
	private int m_statLevel = 0;
	private boolean m_resetOnAccess = false;
	private int m_generalLevel = 2;
	private int m_coreLevel = 0;
	private String m_corePath = null;
	/**
	 * validate does not check this flag, lock-on-read or lazy-fetch, so any int stored here passes
	 * validation.
	 */
	private int m_cacheSyncParticipation = -1;
	private String m_webLogicJMSSyncURL = null;
	private String m_webSphereP2PSyncURL = null;
	/**
	 * Starts as WriteTiming.UNDEFINED, which passes validate, because the check compares only with
	 * WriteTiming.INVALID.
	 */
	private int m_writeTiming = WriteTiming.UNDEFINED;
	private int m_lockOnRead = -1;
	private int m_lazyFetch = -1;
	private CacheDescriptor m_cacheDescriptor = null;

	public String getName() { return m_name; }

	public void setName(String name) { m_name = name; }

	public Iterator getJarFileLinks() { return m_jarFileLinks.iterator(); }

	public boolean containsJarFileLink(String jarFileLink) { return m_jarFileLinks.contains(jarFileLink); }

	public void addJarFileLink(String jarFileLink) { m_jarFileLinks.add(jarFileLink); }

	public int getNumberOfJarFileLinks() { return m_jarFileLinks.size(); }

	public Iterator getApplicationServices() { return m_applicationServices.iterator(); }

	public void addApplicationService(String applicationService) { m_applicationServices.add(applicationService); }

	public int getNumberOfApplicationServices() { return m_applicationServices.size(); }

	public int getStatLevel() { return m_statLevel; }

	public void setStatLevel(int statLevel) { m_statLevel = statLevel; }

	public boolean getResetOnAccess() { return m_resetOnAccess; }

	public void setResetOnAccess(boolean resetOnAccess) { m_resetOnAccess = resetOnAccess; }

	public int getGeneralLevel() { return m_generalLevel; }

	public void setGeneralLevel(int level) { m_generalLevel = level; }

	public int getCoreLevel() { return m_coreLevel; }

	public void setCoreLevel(int level) { m_coreLevel = level; }

	public String getCorePath() { return m_corePath; }

	public void setCorePath(String path) { m_corePath = path; }

	public int getCacheSyncParticipation() { return m_cacheSyncParticipation; }

	public void setCacheSyncParticipation(int participation) { m_cacheSyncParticipation = participation; }

	public String getWebLogicJMSSyncURL() { return m_webLogicJMSSyncURL; }

	public void setWebLogicJMSSyncURL(String url) { m_webLogicJMSSyncURL = url; }

	public String getWebSphereP2PSyncURL() { return m_webSphereP2PSyncURL; }

	public void setWebSphereP2PSyncURL(String url) { m_webSphereP2PSyncURL = url; }

	public int getWriteTiming() { return m_writeTiming; }

	public void setWriteTiming(int writeTiming) { m_writeTiming = writeTiming; }

	public int getLockOnRead() { return m_lockOnRead; }

	public void setLockOnRead(int lockOnRead) { m_lockOnRead = lockOnRead; }

	public int getLazyFetch() { return m_lazyFetch; }

	public void setLazyFetch(int lazyFetch) { m_lazyFetch = lazyFetch; }

	/**
	 * Only one cache descriptor is held: a second call replaces the first, and getCacheDescriptor
	 * returns null until one is added.
	 */
	public void addCacheDescriptor(CacheDescriptor cacheDescriptor) { m_cacheDescriptor = cacheDescriptor; }

	public CacheDescriptor getCacheDescriptor() { return m_cacheDescriptor; }

	/**
	 * Validates the name, the log and statistics levels and the write timing.
	 * @param warningOnly passed on when building the {@link ValidationException} entries.
	 * @throws ValidationException a container of the errors that were detected while validating.
	 */
	public void validate(boolean warningOnly)
		throws ValidationException
	{
		// Problems are collected rather than thrown one by one, so a single run reports every bad
		// value, not only the first.
		Vector exceptions = new Vector();
		// An empty name counts as missing, the same as null.
		if (m_name == null || m_name.equals(""))
			buildValidationException("    Error: <name> value not specified.", warningOnly, exceptions);
		// For example, a stat level of -1 adds the negative-value message, while 0 passes.
		if (m_statLevel < 0)
			buildValidationException("    Error: <stat-level> value must not be negative.", warningOnly, exceptions);
		if (m_generalLevel < 0)
			buildValidationException("    Error: <general><level> value must not be negative.", warningOnly, exceptions);
		if (m_coreLevel < 0)
			buildValidationException("    Error: <core><level> value must not be negative.", warningOnly, exceptions);
		if (m_writeTiming == WriteTiming.INVALID)
			buildValidationException("    Error: <write-timing> value invalid.", warningOnly, exceptions);
		// With warningOnly true, buildValidationException logs each problem instead of adding it,
		// so the list stays empty and nothing is thrown.
		if (!exceptions.isEmpty())
		{
			// The one exception carries the messages in the order the checks ran: name, stat
			// level, general level, core level, then write timing.
			throw new ValidationException(exceptions);
		}
	}
}
