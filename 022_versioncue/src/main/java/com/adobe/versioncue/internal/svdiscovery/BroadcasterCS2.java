/*
 * Advertises this server on the local network as a DNS service discovery entry of type
 * "_adobe-vc._tcp.". Registration happens during construction, so a failed registration reaches
 * the caller as a BonjourException. The TXT record is built from the server preferences and plugin
 * data: name, product version, build and an optional FQDN. The instance listens to its own
 * registration and logs conflicts, completion and errors, and dispose stops the advertisement.
 */
package com.adobe.versioncue.internal.svdiscovery;

import com.adobe.versioncue.core.Core;
import com.adobe.versioncue.core.logging.ILog;
import com.adobe.versioncue.core.preferences.IPreferences;
import com.adobe.versioncue.rendezvous.BonjourException;
import com.adobe.versioncue.rendezvous.DNSFactory;
import com.adobe.versioncue.rendezvous.IDNSFactory;
import com.adobe.versioncue.rendezvous.IDNSLocalService;
import com.adobe.versioncue.rendezvous.IDNSRegistrationListener;
import com.adobe.versioncue.rendezvous.IDNSService;
import com.adobe.versioncue.svdiscovery.IBroadcaster;
import com.adobe.versioncue.svdiscovery.SVDiscoveryPlugin;

import java.util.HashMap;
import java.util.LinkedHashMap;

public class BroadcasterCS2 implements IBroadcaster, IDNSRegistrationListener
{
	private final static String SERV_TYPE = "_adobe-vc._tcp.";

    private final static int TXT_VERS = 1;

	/**
	 * Field initializers run before the constructor body, which is why the empty constructor
	 * declares BonjourException.
	 */
	private final IDNSLocalService dnsService = registerService();
	
	public BroadcasterCS2() throws BonjourException
	{

	}
	
	public void dispose()
	{
		dnsService.stop();
	}

	/**
	 * The conflict is reported with this server's own GUID, since that GUID is the identifier
	 * passed to the registration.
	 */
	public void dnsNameConflict(IDNSLocalService service)
	{
		String uuid = SVDiscoveryPlugin.getGUID();
		getLog().error(this, "mDNS conflict. A server with UUID {" + uuid + "} alreadey exists on this network.");
	}

	public void dnsRegistrationComplete(IDNSLocalService service)
	{
		getLog().debug(this, "mDNS registration complete. " + service);
	}

	public void dnsError(IDNSService sender, String description, int errorCode)
	{
		getLog().error(this, "mDNS error during service registration: <" + errorCode + "> " + description);
	}

	private IDNSLocalService registerService() throws BonjourException
	{
		IPreferences prefs = Core.getInstance().getServerPreferences();

		String uuid = SVDiscoveryPlugin.getGUID();
		String name = prefs.getString("name");
		String fqdn = SVDiscoveryPlugin.getInstance().getFQDN();	// may be null
		int port = prefs.getInt("dataPort");
		boolean visible = prefs.getBoolean("shareProjects");

        // LinkedHashMap keeps insertion order, so the TXT keys are passed on in the order they are
        // put, starting with txtvers.
        HashMap<String, String> txt = new LinkedHashMap<String, String>();
        txt.put( "txtvers", Integer.toString( TXT_VERS ));
        txt.put( "name", name );
        txt.put( "version", Core.getProductVersion() );
        txt.put( "compatVer", "2.0" );
        txt.put( "build", Core.getBuildNr() );
        // When there is no FQDN the key is left out entirely rather than stored with a null value.
        if( fqdn != null )					// optional
            txt.put( "fqdn", fqdn );

        IDNSFactory factory = DNSFactory.getInstance();
        IDNSLocalService srv = factory.registerService( SERV_TYPE, null, uuid, port, txt );
        
        // The listener is attached before register is called, so callbacks from that registration
        // reach this object.
        srv.setListener( this );
        // The shareProjects preference decides between network-wide advertisement and local-only
        // registration.
        if( visible )
            srv.register();
        else
        	srv.registerLocalOnly();
        
        return srv;
	}

	private ILog getLog()
	{
		return SVDiscoveryPlugin.getInstance().getLog();
	}
}
