package com.adobe.versioncue.internal.svdiscovery;

import com.adobe.versioncue.bonjour.BonjourException;
import com.adobe.versioncue.bonjour.DNSFactory;
import com.adobe.versioncue.bonjour.IDNSFactory;
import com.adobe.versioncue.bonjour.IDNSLocalService;
import com.adobe.versioncue.bonjour.IDNSRegistrationListener;
import com.adobe.versioncue.core.Core;
import com.adobe.versioncue.core.logging.ILog;
import com.adobe.versioncue.core.preferences.IPreferences;
import com.adobe.versioncue.svdiscovery.IBroadcaster;
import com.adobe.versioncue.svdiscovery.SVDiscoveryPlugin;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * Registers our VersionCue mDNS service type.
 */
public class BroadcasterCS3 implements IBroadcaster, IDNSRegistrationListener {
	private static final int TXT_VERS = 1;

	private static final String SERV_TYPE = "_adobe-vcs._tcp.";

	private final IDNSLocalService dnsService;

	/** Create. */
	public BroadcasterCS3() throws BonjourException {
		super();
		// Registration happens in the constructor, so a BonjourException leaves no broadcaster,
		// and every new instance registers a fresh service.
		this.dnsService = registerService();
	}

	/**
	 * {@inheritDoc}
	 * <p>
	 * Stops the registered mDNS service.
	 */
	public void dispose() {
		dnsService.stop();
	}

	// ///////////////////////////// IDNSRegistrationListener Implementation

	public void dnsNameConflict(IDNSLocalService service) {
		// The GUID is the service instance name, so a conflict means another service of this type
		// already uses that name.
		final String uuid = SVDiscoveryPlugin.getGUID();
		getLog().error(this, "mDNS conflict. A server with UUID {" + uuid + "} alreadey exists on this network.");
	}

	public void dnsRegistrationComplete(IDNSLocalService service) {
		getLog().debug(this, "mDNS registration complete. " + service );
	}

	public void dnsError(IDNSLocalService sender, String description, int errorCode) {
		getLog().error(this, "mDNS error during service registration: <" + errorCode + "> " + description);
	}

	// /////////////////////// Implementation

	private IDNSLocalService registerService() throws BonjourException {
		final IPreferences prefs = Core.getInstance().getServerPreferences();
		final String uuid = SVDiscoveryPlugin.getGUID();
		final String name = prefs.getString("name");
		final String fqdn = getFQDN(prefs);
		final int port = prefs.getInt("dataPort");
		final boolean visible = prefs.getBoolean("shareProjects");
		
		// The LinkedHashMap keeps TXT keys in insertion order, so "txtvers" is always the first
		// entry.
		final HashMap<String,String> txt = new LinkedHashMap<String, String>(); 
		txt.put("txtvers", Integer.toString(TXT_VERS));
		txt.put("name", name);
		txt.put("version", Core.getProductVersion());
		txt.put("compatVer", "3.0");  
		txt.put("build", Core.getBuildNr());
		// The "fqdn" key is added only when "reviewUrl" yields a host.
		if (fqdn != null)
			txt.put("fqdn", fqdn);

		final IDNSFactory factory = DNSFactory.getInstance();
		final IDNSLocalService srv = factory.registerService(SERV_TYPE, null, uuid, port, txt);
		// The listener is set before register or registerLocalOnly is called, so registration
		// callbacks reach this instance.
		srv.setListener(this);

		// visible on the network, or only on this machine
		if (visible)
			srv.register();
		else
			srv.registerLocalOnly();

		return srv;
	}

	private String getFQDN(IPreferences prefs) {
		final String url = prefs.getString("reviewUrl");
		// A null or empty URL, or one that throws MalformedURLException, gives no fqdn instead of
		// an error.
		if (url == null || url.length() == 0)
			return null;
		try {
			final String host = new URL(url).getHost();
			return host;
		} catch (MalformedURLException e) {
			return null;
		}
	}

	private ILog getLog() {
		return SVDiscoveryPlugin.getInstance().getLog();
	}
}
