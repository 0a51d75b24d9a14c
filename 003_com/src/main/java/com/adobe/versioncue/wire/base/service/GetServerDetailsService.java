package com.adobe.versioncue.wire.base.service;

import com.adobe.versioncue.controller.core.ControllerCore;
import com.adobe.versioncue.controller.server.api.IServerGlobalsController;
import com.adobe.versioncue.core.Core;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.server.IServerGlobals;
import com.adobe.versioncue.model.server.events.IServerGlobalsEvent;
import com.adobe.versioncue.model.server.events.IServerGlobalsListener;
import com.adobe.versioncue.serialization.IMethodExecution;
import com.adobe.versioncue.serialization.IMethodSingleExecution;
import com.adobe.versioncue.serialization.IParameterIterator;
import com.adobe.versioncue.serialization.ISerializationProgressMonitor;
import com.adobe.versioncue.systemintegration.INativeCalls;
import com.adobe.versioncue.systemintegration.SystemIntegrationPlugin;
import com.adobe.versioncue.wire.base.AbstractBaseService;
import com.adobe.versioncue.wire.base.dto.GetServerDetailsResultDTO;
import com.adobe.versioncue.wire.base.monitor.ProgressMonitorAdapter;

import java.io.File;
import java.io.IOException;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * The service class that collects general data of the VersionCue instance
 */
public class GetServerDetailsService implements IMethodSingleExecution<GetServerDetailsResultDTO>, IServerGlobalsListener {

	// these fields are static for caching reasons
	private static HashMap<String, Object> staticServerDetails = null;
	
	private static final String UNKNOWN = "unknown";
	
	private static final long DISK_SPACE_CALL_TIME = 60 * 1000;
	private static Long freeDiskSpace = Long.MAX_VALUE;
	private static Long usedDiskSpace = Long.MAX_VALUE;
	private static final String path;
	private static long currentDiskSpaceTimeStamp = 0;
	private static final INativeCalls ncs;

	static {
		File f = Core.getContentFolder();
		path = f.getAbsolutePath();
		ncs = SystemIntegrationPlugin.getInstance().getNativeCalls();
	}
	
	/**
	 * The execution type of this service is SINGLE.
	 */
	public IMethodExecution.EXECUTION_TYPE getExecutionType() {
		return IMethodExecution.EXECUTION_TYPE.SINGLE;
	}

	/**
	 * {@inheritDoc}
	 */
	public GetServerDetailsResultDTO execute(ISerializationProgressMonitor monitor, IParameterIterator iterator) {
		while (iterator.hasNext()) {
			iterator.next();
		}

		IProgressMonitor pm = new ProgressMonitorAdapter(monitor, 1000);
	
		// Check if the cache is empty
		if (staticServerDetails == null) {
			
			try {
				// Initialize the cached details
				setServerDetails(getServerGlobals());
			}
			catch (VersionCueException e) {
				AbstractBaseService.IWireStatus wStatus = AbstractBaseService.getStatus(e);
				return new GetServerDetailsResultDTO(wStatus.getCode(), null);
			}
			
		}
		
		// Take the cache
		HashMap<String, Object> serverDetails = staticServerDetails;

		// Clone the cache
		serverDetails = (HashMap<String, Object>) serverDetails.clone();
		
		// Set the current server IPs
		setServerIPs(serverDetails);

		// Set the current disk space
		setDiskSpace(serverDetails);

		// Report that we're done
		pm.done();
			
		// Return the result
		return new GetServerDetailsResultDTO(0, serverDetails);
	}

	public void globalsChanged(IServerGlobalsEvent event) {
		setServerDetails(event.getSource());
	}
		
	/***************************************************************************
	 * Internal methods
	 **************************************************************************/

	/**
	 * Cache the current server details in the static fields
	 * @param globals the server globals
	 */
	private void setServerDetails(IServerGlobals globals) {
		// Get the server details
		HashMap<String, Object> serverDetails = new HashMap<String, Object>();
		setServerName(globals, serverDetails);
		setServerVersion(globals, serverDetails);
		setServerBuildVersion(serverDetails);
		setServerUUID(globals, serverDetails);
		
		staticServerDetails = serverDetails;
	}

	/**
	 * Collect information about the used disk space.
	 * 
	 * @param serverDetails the collected details map
	 */
	private void setDiskSpace(HashMap<String, Object> serverDetails) {
		// Get the disk space
		long ctms = System.currentTimeMillis();
		synchronized (GetServerDetailsService.class) {
		if (DISK_SPACE_CALL_TIME + currentDiskSpaceTimeStamp < ctms) {
			// Update the cache
			long free = ncs.getFreeDiskSpace(path);
			freeDiskSpace = new Long(free);
			long used = ncs.getFileSizeRecursive(path);
			usedDiskSpace = new Long(used);
			currentDiskSpaceTimeStamp = ctms;
		}
		serverDetails.put("ds", freeDiskSpace);
		serverDetails.put("dsu", usedDiskSpace);
		}
	}

	/**
	 * Collect the server globals from the controller layer.
	 * 
	 * @return the server globals instance
	 * @throws VersionCueException if the server globals cannot be obtained
	 */
	protected IServerGlobals getServerGlobals() throws VersionCueException {
		ControllerCore core = ControllerCore.getInstance();
		IServerGlobalsController globalsCtl = core.getController(IServerGlobalsController.class);
		return globalsCtl.getServerGlobals();
	}

	/**
	 * Reads the UUID of the current instance and store it inside the map.
	 * 
	 * @param globals the globals instance
	 * @param serverDetails the collected details map
	 */
	private void setServerUUID(IServerGlobals globals, Map<String, Object> serverDetails) {
		String serverUUID = UNKNOWN;
		
		try {
			serverUUID = globals.getUuid();
		}
		catch (VersionCueException e) {
			// Keep the default value
		}
		serverDetails.put("uuid", serverUUID);
	}
		
	/**
	 * Collects the current build version of VersionCue and adds it to the map.
	 * 
	 * @param serverDetails the collected details map
	 */
	private void setServerBuildVersion(Map<String, Object> serverDetails) {
		serverDetails.put("bver", Core.getBuildNr());
	}

	/**
	 * Collects the current version number of VersionCue and adds it to the map.
	 * 
	 * @param globals the globals instance
	 * @param serverDetails the collected details map
	 */
	private void setServerVersion(IServerGlobals globals, Map<String, Object> serverDetails) {
		String serverVersion = UNKNOWN;
		
		try {
			serverVersion = globals.getVersion();
		}
		catch (VersionCueException e) {
			// Keep the default value
		}
		serverDetails.put("ver", serverVersion);
	}
	
	/**
	 * Collects the current server name and adds it to the map.
	 * 
	 * @param globals the globals instance
	 * @param serverDetails the collected details map
	 */
	private void setServerName(IServerGlobals globals, Map<String, Object> serverDetails) {
		String name = UNKNOWN;

		try {
			name = globals.getName();
		}
		catch (VersionCueException e) {
			// Keep the default value
		}
		serverDetails.put("sn", name);
	}

	/**
	 * Collects the IP's of the server and adds it to the map. This method is
	 * called every time by the IMethodExecution.execute(...).
	 * 
	 * @param serverDetails the collected details map
	 */
	private void setServerIPs(Map<String, Object> serverDetails) {
		List<String> hosts = new ArrayList<String>();
		List<String> iPs = new ArrayList<String>();
		
		try {
			Enumeration<NetworkInterface> ifaces = NetworkInterface.getNetworkInterfaces();
			while (ifaces.hasMoreElements()) {
				Enumeration<InetAddress> addrs = ifaces.nextElement().getInetAddresses();
				while (addrs.hasMoreElements()) {
					InetAddress addr = addrs.nextElement();
					if (!addr.isLoopbackAddress()) {
						String ip = addr.getHostAddress();
						String hostname = addr.getCanonicalHostName();
						if (!ip.equals(hostname)) {
							hosts.add(hostname);
						}
						if (addr instanceof Inet4Address) {
							iPs.add(ip);
						}
						else {
							iPs.add("[" + ip + "]");
						}
					}
				}
			}
		}
		catch (IOException e) {
			// Report whatever was collected so far
		}

		serverDetails.put("ips", iPs);
		serverDetails.put("hn", hosts);
	}
	
}
