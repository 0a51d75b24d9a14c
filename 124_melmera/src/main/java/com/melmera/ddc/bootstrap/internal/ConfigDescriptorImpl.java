/*
 * Holds a bootstrap configuration as four name-keyed maps of child descriptors (connection pools,
 * jar files, servers, cache-clearing algorithms) plus one optional cache-sync descriptor and one
 * optional direct-alert descriptor. Each add method keys a descriptor by its getName() value, so a
 * later descriptor with the same name replaces the earlier one. Iterator getters create an empty
 * map on first use, while lookup and count methods return null or 0 without creating one. validate
 * runs in a fixed order: pools, then algorithms, then jar files with their entities, then servers,
 * then the two single descriptors. Along the way it checks each name link against the descriptors
 * it should match, and it gathers every message into one ValidationException.
 */
package com.melmera.ddc.bootstrap.internal;

import com.melmera.ddc.bootstrap.MessengerType;

import java.util.HashMap;
import java.util.Iterator;

/**
 * The <code>ConfigDescriptorImpl</code> class contains all of the
 * information from the DDC cache's XML configuration file
 * that is necessary for bootstrapping a DDC cache.
 *
 * @see ConfigDescriptor
 *
 */
public class ConfigDescriptorImpl
	extends com.melmera.ddc.bootstrap.internal.DescriptorImpl
	implements com.melmera.ddc.bootstrap.ConfigDescriptor
{
	//
	// Fields
	//
	private HashMap  m_connectionPools;

	/**
	 * Jar-file descriptors keyed by name. Their connection-pool and cache-clearing-algorithm links
	 * are resolved by name in validate.
	 */
	private HashMap  m_jarFiles;
	
	/**
	 * Server descriptors keyed by name. Each server's jar-file links must match a name in
	 * m_jarFiles for validate to pass.
	 */
	private HashMap  m_servers;

	/**
	 * Cache-clearing-algorithm descriptors keyed by name. validate collects their names into a set
	 * so that jar-file and entity links can be checked against it.
	 */
	private HashMap  m_cacheClearingAlgorithms;

	/**
	 * Optional. When null, validate skips both its own validation and the per-server messenger URL
	 * checks.
	 */
	private com.melmera.ddc.bootstrap.CacheSyncConfigDescriptor m_cacheSyncConfig;

	/**
	 * Optional. When null, validate skips it.
	 */
	private com.melmera.ddc.bootstrap.DirectAlertDescriptor     m_directAlert;
	
	//
	// Methods
	//

	public java.util.Iterator getConnectionPoolDescriptors()
	{
		// Creating the map here means the iterator is never null. An empty configuration yields an
		// empty iterator, and validate relies on that to report a missing pool.
		if (m_connectionPools == null) {
			m_connectionPools = new HashMap();
		}
		return m_connectionPools.values().iterator();
	}
	
	public com.melmera.ddc.bootstrap.ConnectionPoolDescriptor getConnectionPoolDescriptor(
		java.lang.String name
		)
	{
		// Returns null both before any pool is added and for an unknown name, without creating the
		// map.
		if (m_connectionPools == null) return null;
		return (com.melmera.ddc.bootstrap.ConnectionPoolDescriptor)m_connectionPools.get(name);
	}

	public void addConnectionPoolDescriptor(
		com.melmera.ddc.bootstrap.ConnectionPoolDescriptor descriptor
		)
	{
		if (m_connectionPools == null) {
			m_connectionPools = new HashMap();
		}
		// The key is the name at the time of adding, so renaming the descriptor later does not
		// rekey it. A duplicate name replaces the earlier entry. A null name is stored under
		// HashMap's null key.
		m_connectionPools.put(descriptor.getName(), descriptor);
	}

	public int getNumberOfConnectionPoolDescriptors()
	{
		// Reports 0 before any pool is added, without creating the map.
		if (m_connectionPools == null) return 0;
		return m_connectionPools.size();
	}

	public java.util.Iterator getJarFileDescriptors()
	{
		// Same lazy creation as the pool iterator, so validate always gets a usable iterator.
		if (m_jarFiles == null) {
			m_jarFiles = new HashMap();
		}
		return m_jarFiles.values().iterator();
	}
	
	public com.melmera.ddc.bootstrap.JarFileDescriptor getJarFileDescriptor(
		java.lang.String name
		)
	{
		if (m_jarFiles == null) return null;
		return (com.melmera.ddc.bootstrap.JarFileDescriptor)m_jarFiles.get(name);
	}
	
	public void addJarFileDescriptor(
		com.melmera.ddc.bootstrap.JarFileDescriptor descriptor
		)
	{
		if (m_jarFiles == null) {
			m_jarFiles = new HashMap();
		}
		// Keyed by current name, and a duplicate name replaces the earlier jar file.
		m_jarFiles.put(descriptor.getName(), descriptor);
	}
	
	public int getNumberOfJarFileDescriptors()
	{
		if (m_jarFiles == null) return 0;
		return m_jarFiles.size();
	}
	
	public java.util.Iterator getServerDescriptors()
	{
		// Same lazy creation as the other iterator getters.
		if (m_servers == null) {
			m_servers = new HashMap();
		}
		return m_servers.values().iterator();
	}

	public com.melmera.ddc.bootstrap.ServerDescriptor getServerDescriptor(
		java.lang.String name
		)
	{
		if (m_servers == null) return null;
		return (com.melmera.ddc.bootstrap.ServerDescriptor)m_servers.get(name);
	}

	public void addServerDescriptor(
		com.melmera.ddc.bootstrap.ServerDescriptor descriptor
		)
	{
		if (m_servers == null) {
			m_servers = new HashMap();
		}
		// Keyed by current name, and a duplicate name replaces the earlier server.
		m_servers.put(descriptor.getName(), descriptor);
	}
	
	public int getNumberOfServerDescriptors()
	{
		if (m_servers == null) return 0;
		return m_servers.size();
	}
	
	public com.melmera.ddc.bootstrap.CacheSyncConfigDescriptor getCacheSyncConfigDescriptor()
	{
		return m_cacheSyncConfig;
	}

	public void setCacheSyncConfigDescriptor(
		com.melmera.ddc.bootstrap.CacheSyncConfigDescriptor cacheSyncConfig
		)
	{
		m_cacheSyncConfig = cacheSyncConfig;
	}

	public com.melmera.ddc.bootstrap.DirectAlertDescriptor getDirectAlertDescriptor()
	{
		return m_directAlert;
	}
	
	public void setDirectAlertDescriptor(
		com.melmera.ddc.bootstrap.DirectAlertDescriptor directAlert
		)
	{
		m_directAlert = directAlert;
	}

	public java.util.Iterator getCacheClearingAlgorithmDescriptors()
	{
		// Same lazy creation as the other iterator getters.
		if (m_cacheClearingAlgorithms == null) {
			m_cacheClearingAlgorithms = new HashMap();
		}
		return m_cacheClearingAlgorithms.values().iterator();
	}
	
	public com.melmera.ddc.bootstrap.CacheClearingAlgorithmDescriptor getCacheClearingAlgorithmDescriptor(
		java.lang.String name
		)
	{
		if (m_cacheClearingAlgorithms == null) return null;
		return (com.melmera.ddc.bootstrap.CacheClearingAlgorithmDescriptor)m_cacheClearingAlgorithms.get(name);
	}

	public void addCacheClearingAlgorithmDescriptor(
		com.melmera.ddc.bootstrap.CacheClearingAlgorithmDescriptor descriptor
		)
	{
		if (m_cacheClearingAlgorithms == null) {
			m_cacheClearingAlgorithms = new HashMap();
		}
		// Keyed by current name, and a duplicate name replaces the earlier algorithm.
		m_cacheClearingAlgorithms.put(descriptor.getName(), descriptor);
	}
	
	public int getNumberOfCacheClearingAlgorithmDescriptors()
	{
		if (m_cacheClearingAlgorithms == null) return 0;
		return m_cacheClearingAlgorithms.size();
	}

	public void validate(
		boolean strict
		)
		throws com.melmera.ddc.bootstrap.ValidationException
	{
		// Shared by every check in this method and handed to each builder together with strict.
		// Messages collect here until the final throw.
		java.util.Vector errors = new java.util.Vector();

		// Filled during the algorithm pass, which must run before the jar-file pass so that link
		// lookups see every algorithm name.
		java.util.HashSet clearingAlgorithmNames = new java.util.HashSet();

		java.util.Iterator connectionPoolDescriptors = getConnectionPoolDescriptors();
		// An empty pool map only records this message; the loop below then does nothing.
		if (!connectionPoolDescriptors.hasNext()) {
			buildValidationException(
				"Error: At least one <connection-pool> element must be defined.",
				strict, errors
			);
		}
		while (connectionPoolDescriptors.hasNext()) {
			com.melmera.ddc.bootstrap.ConnectionPoolDescriptor descriptor =
				(com.melmera.ddc.bootstrap.ConnectionPoolDescriptor)connectionPoolDescriptors.next();
			String name = descriptor.getName();
			try {
				// A child failure is rewrapped with a header naming the pool, for example "In
				// <connection-pool> element with <name> \"main\":", followed by the child's own
				// messages.
				descriptor.validate(strict);
			}
			catch(com.melmera.ddc.bootstrap.ValidationException e) {
				buildNestedValidationException(
					(new StringBuffer(
						"In <connection-pool> element with <name> \"")
					).append(
						name
					).append(
						"\":"
					).toString(), 
					e, strict, errors
				);
			}
		}

		// No minimum count is enforced here, unlike for pools and jar files.
		java.util.Iterator cacheClearingAlgorithmDescriptors = getCacheClearingAlgorithmDescriptors();
		while (cacheClearingAlgorithmDescriptors.hasNext()) {
			com.melmera.ddc.bootstrap.CacheClearingAlgorithmDescriptor descriptor =
				(com.melmera.ddc.bootstrap.CacheClearingAlgorithmDescriptor)cacheClearingAlgorithmDescriptors.next();
			String name = descriptor.getName();
			try {
				descriptor.validate(strict);
			}
			catch(com.melmera.ddc.bootstrap.ValidationException e) {
				buildNestedValidationException(
					(new StringBuffer(
						"In <cache-clearing-algorithm> element with <name> \"")
					).append(
						name
					).append(
						"\":"
					).toString(), 
					e, strict, errors
				);
			}
			// Added even when the algorithm's own validation failed. A jar file linking to that
			// algorithm therefore gets no extra no-match error.
			clearingAlgorithmNames.add(name);
		}

		java.util.Iterator jarFileDescriptors = getJarFileDescriptors();
		if (!jarFileDescriptors.hasNext()) {
			buildValidationException(
				"Error: At least one <jar-file> element must be defined.",
				strict, errors
			);
		}
		while (jarFileDescriptors.hasNext()) {
			com.melmera.ddc.bootstrap.JarFileDescriptor descriptor =
				(com.melmera.ddc.bootstrap.JarFileDescriptor)jarFileDescriptors.next();
			String name = descriptor.getName();
			// Both links are read before validation. A null link means no link and skips that
			// check.
			String connectionPoolLink = descriptor.getConnectionPoolLink();
			String cacheClearingAlgorithmLink = descriptor.getCacheClearingAlgorithmLink();
			// Set true once the nested failure has already written the "In <jar-file> ..." header.
			// Later link errors for this jar file are then written indented, without repeating the
			// header. For example, jar "A" fails its own checks and also links to a missing pool:
			// one header, the nested errors, then the bare link error.
			boolean validName = false;
			try {
				descriptor.validate(strict);
			}
			catch(com.melmera.ddc.bootstrap.ValidationException e) {
				buildNestedValidationException(
					(new StringBuffer(
						"In <jar-file> element with <name> \"")
					).append(
						name
					).append(
						"\":"
					).toString(), 
					e, strict, errors
				);
				validName = true;
			}
			if (connectionPoolLink != null) {
				boolean match = false;
				// Linear scan that stops at the first pool whose name equals the link. Pools with
				// a null name are skipped, so they never match.
				java.util.Iterator conpooldescriptors = getConnectionPoolDescriptors();
				while (conpooldescriptors.hasNext() && !match) {
					String name2 = ((com.melmera.ddc.bootstrap.ConnectionPoolDescriptor)conpooldescriptors.next()).getName();
					if (name2 != null && connectionPoolLink.equals(name2)) {
						match = true;
					}
				}
				if (!match) {
					if (validName) {
						buildValidationException(
							"    Error: <connection-pool-link> value does not match <name> value in any <connection-pool> element.", 
							strict, errors
						);
					}
					else {
						buildValidationException(
							(new StringBuffer(
								"In <jar-file> element with <name> \"")
							).append(
								name
							).append(
								"\":\n"
							).append(
								"    Error: <connection-pool-link> value does not match <name> value in any <connection-pool> element."
							).toString(),
							strict, errors
						);
					}
				}
			}
			if (cacheClearingAlgorithmLink != null) {
				// Looks up the link in the set filled by the algorithm pass.
				if (!clearingAlgorithmNames.contains(cacheClearingAlgorithmLink)) {
					if (validName) {
						buildValidationException(
							"    Error: <cache-clearing-algorithm-link> value does not match <name> value in any <cache-clearing-algorithm> element.", 
							strict, errors
						);
					}
					else {
						buildValidationException(
							(new StringBuffer(
								"In <jar-file> element with <name> \"")
							).append(
								name
							).append(
								"\":\n"
							).append(
								"    Error: <cache-clearing-algorithm-link> value does not match <name> value in any <cache-clearing-algorithm> element."
							).toString(), 
							strict, errors
						);
					}
				}
			}
			// Entity messages always carry their own "In <entity> ..." header, because the jar's
			// header flag does not apply to them.
			java.util.Iterator entitydescriptors = descriptor.getEntityDescriptors();
			if (entitydescriptors.hasNext()) {
				while (entitydescriptors.hasNext()) {
					com.melmera.ddc.bootstrap.EntityDescriptor entitydescriptor =
						(com.melmera.ddc.bootstrap.EntityDescriptor)entitydescriptors.next();
					String entityname = entitydescriptor.getName();
					// Reuses the jar file's link variables, which is harmless because the
					// jar-level checks above are already done.
					connectionPoolLink = entitydescriptor.getConnectionPoolLink();
					cacheClearingAlgorithmLink = entitydescriptor.getCacheClearingAlgorithmLink();
					if (connectionPoolLink != null) {
						boolean match = false;
						java.util.Iterator conpooldescriptors = getConnectionPoolDescriptors();
						while (conpooldescriptors.hasNext() && !match) {
							String name2 = ((com.melmera.ddc.bootstrap.ConnectionPoolDescriptor)conpooldescriptors.next()).getName();
							if (name2 != null && connectionPoolLink.equals(name2)) {
								match = true;
							}
						}
						if (!match) {
							buildValidationException(
								(new StringBuffer(
									"In <entity> element with <name> \"")
								).append(
									entityname
								).append(
									"\":\n"
								).append(
									"    Error: <connection-pool-link> value does not match <name> value in any <connection-pool> element."
								).toString(), 
								strict, errors
							);
						}
					}
					if (cacheClearingAlgorithmLink != null) {
						if (!clearingAlgorithmNames.contains(cacheClearingAlgorithmLink)) {
							buildValidationException(
								(new StringBuffer(
									"In <entity> element with <name> \"")
								).append(
									entityname
								).append(
									"\":\n"
								).append(
									"    Error: <cache-clearing-algorithm-link> value does not match <name> value in any <cache-clearing-algorithm-link> element."
								).toString(), 
								strict, errors
							);
						}
					}
				}
			}
		}

		java.util.Iterator serverDescriptors = getServerDescriptors();
		while (serverDescriptors.hasNext()) {
			com.melmera.ddc.bootstrap.ServerDescriptor descriptor =
				(com.melmera.ddc.bootstrap.ServerDescriptor)serverDescriptors.next();
			String name = descriptor.getName();
			// Same header-flag role as for jar files: true means the server's header has already
			// been written.
			boolean validName = false;
			try {
				descriptor.validate(strict);
			}
			catch(com.melmera.ddc.bootstrap.ValidationException e) {
				buildNestedValidationException(
					(new StringBuffer(
						"In <server> element with <name> \"")
					).append(
						name
					).append(
						"\":"
					).toString(), 
					e, strict, errors
				);
				validName = true;
			}
			// The outer loop stops at the first link with no matching jar file, so at most one
			// link error is recorded per server.
			boolean missingLink = false;
			boolean match = false;
			Iterator joblinks = descriptor.getJarFileLinks();
			while (joblinks.hasNext() && !missingLink) {
				String link = (String)joblinks.next();
				match = false;
				java.util.Iterator jobdescriptors = getJarFileDescriptors();
				while (jobdescriptors.hasNext() && !match) {
					String name2 = ((com.melmera.ddc.bootstrap.JarFileDescriptor)jobdescriptors.next()).getName();
					if (name2 != null && link.equals(name2)) {
						match = true;
					}
				}
				if (!match) {
					missingLink = true;
				}
			}
			// match starts false, so a server with no jar-file links also reaches this branch.
			// Example: links "a","b" where only "a" exists leaves match false after "b", and one
			// error is recorded.
			if (!match) {
				if (validName) {
					buildValidationException(
						"    Error: <jar-file-link> value does not match <name> value in any <jar-file> element.", 
						strict, errors
					);
				}
				else {
					buildValidationException(
						(new StringBuffer(
							"In <server> element with <name> \"")
						).append(
							name
						).append(
							"\":\n"
						).append(
							"    Error: <jar-file-link> value does not match <name> value in any <jar-file> element."
						).toString(), 
						strict, errors
					);
					// Marks the header as written so that the messenger URL errors below are
					// written without repeating it.
					validName = true;
				}
			}
			//
			// Check for validity of <cache-sync-participation>
			// with <cache-sync-config><messenger-type>
			// and <weblogic-jms-sync-url> or 
			// <websphere-p2p-sync-url>.
			//
			int participation = descriptor.getCacheSyncParticipation();
			// Participation value 0 is the case the messages describe as set to True. Both
			// messenger checks compare against one messenger type, so at most one of them fires
			// per server.
			if (participation == 0 && m_cacheSyncConfig != null) {
				if (m_cacheSyncConfig.getMessengerType() == MessengerType.WEBLOGICJMS &&
				    descriptor.getWebLogicJMSSyncURL() == null) {
					if (validName) {
						buildValidationException(
							"    Error: <cache-sync-participation> value is set to True and <cache-sync-config><messenger-type> is set to \"WebLogicJMS\", but <weblogic-jms-sync-url> value is not defined.", 
							strict, errors
						);
					}
					else {
						buildValidationException(
							(new StringBuffer(
								"In <server> element with <name> \"")
							).append(
								name
							).append(
								"\":\n"
							).append(
								"    Error: <cache-sync-participation> value is set to True and <cache-sync-config><messenger-type> is set to \"WebLogicJMS\", but <weblogic-jms-sync-url> value is not defined."
							).toString(),
							strict, errors
						);
					}
				}
				if (m_cacheSyncConfig.getMessengerType() == MessengerType.WEBSPHEREP2P &&
				    descriptor.getWebSphereP2PSyncURL() == null) {
					if (validName) {
						buildValidationException(
							"    Error: <cache-sync-participation> value is set to True and <cache-sync-config><messenger-type> is set to \"WebSphereP2P\", but <websphere-p2p-sync-url> value is not defined.", 
							strict, errors
						);
					}
					else {
						buildValidationException(
							(new StringBuffer(
								"In <server> element with <name> \"")
							).append(
								name
							).append(
								"\":\n"
							).append(
								"    Error: <cache-sync-participation> value is set to True and <cache-sync-config><messenger-type> is set to \"WebSphereP2P\", but <websphere-p2p-sync-url> value is not defined."
							).toString(),
							strict, errors
						);
					}
				}
			}
		}
		
		// Validated after the servers, so its own errors follow the server errors in the message
		// order.
		if (m_cacheSyncConfig != null) {
			try {
				m_cacheSyncConfig.validate(strict);
			}
			catch(com.melmera.ddc.bootstrap.ValidationException e) {
				buildNestedValidationException(
					"In <cache-sync-config> element:",
					e, strict, errors
				);
			}
		}
		
		// Checked last. Its errors are wrapped under a fixed "In <direct-alert> element:" header.
		if (m_directAlert != null) {
			try {
				m_directAlert.validate(strict);
			}
			catch(com.melmera.ddc.bootstrap.ValidationException e) {
				buildNestedValidationException(
					"In <direct-alert> element:",
					e, strict, errors
				);
			}
		}
		
		// Throws only when some message was collected. The exception carries every message from
		// every pass at once.
		if (!errors.isEmpty()) {
			throw new com.melmera.ddc.bootstrap.ValidationException(errors);
		}
	}

	/**
	 * Puts every field back to null. The maps are then recreated on demand by the getters and add
	 * methods.
	 */
	private final void initialize()
	{
		m_connectionPools = null;
		m_jarFiles = null;
		m_servers = null;
		m_cacheClearingAlgorithms = null;
		m_cacheSyncConfig = null;
		m_directAlert = null;
	}

	//
	// Constructors
	//

	public ConfigDescriptorImpl()
	{
		// Starts with all collections and optional descriptors unset.
		initialize();
	}

}
