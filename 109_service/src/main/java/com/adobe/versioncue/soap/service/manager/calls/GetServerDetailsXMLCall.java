/*
 * Produces the server details as an XML document and listens for server globals changes. execute
 * reuses a static cached ServerDetails, rebuilding it under the class lock when it is missing or
 * flagged stale. It then serializes a copy through a SAX ContentHandler into an in-memory buffer
 * and returns the buffer as a Binary. Network data is not cached; serializeNetworkInformations
 * reads the interfaces while the document is written. globalsChanged flags this cache stale and
 * GetServerDetailsCall's as well.
 */
package com.adobe.versioncue.soap.service.manager.calls;

import com.adobe.versioncue.controller.core.ControllerCore;
import com.adobe.versioncue.controller.server.api.IServerGlobalsController;
import com.adobe.versioncue.core.Core;
import com.adobe.versioncue.core.Status;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.server.IServerGlobals;
import com.adobe.versioncue.model.server.events.IServerGlobalsEvent;
import com.adobe.versioncue.model.server.events.IServerGlobalsListener;
import com.adobe.versioncue.soap.service.component.ServiceManagerPlugin;
import com.adobe.versioncue.soap.service.manager.calls.GetServerDetailsCall.ServerDetails;
import com.adobe.versioncue.soapdime.defaultserializer.Binary;
import com.sun.org.apache.xml.internal.serialize.OutputFormat;
import com.sun.org.apache.xml.internal.serialize.Serializer;
import com.sun.org.apache.xml.internal.serialize.SerializerFactory;

import java.io.IOException;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import org.apache.axis.attachments.MemoryBuffer;
import org.eclipse.core.runtime.IProgressMonitor;
import org.xml.sax.ContentHandler;
import org.xml.sax.helpers.AttributesImpl;

public class GetServerDetailsXMLCall implements IServerGlobalsListener {

    /**
     * Cached identity and build data shared by all instances; no IPs are ever stored in it.
     */
    private static volatile ServerDetails detail = null;

    /**
     * Names used in the output: a serverdetails root with name, version, buildversion and id
     * children, an ips child holding ip and ip6 items, and a hosts child holding host items;
     * renaming any of them changes the document produced.
     */
    public static final String SERVERDETAILS_ELEMENT = "serverdetails";

    public static final String SERVERNAME_ELEMENT = "name";

    public static final String SERVERVERSION_ELEMENT = "version";

    public static final String SERVERIP_ELEMENT = "ips";

    public static final String SERVERIP_ITEM_ELEMENT = "ip";

    public static final String SERVERIP6_ITEM_ELEMENT = "ip6";

    public static final String SERVERHOSTS_ELEMENT = "hosts";

    public static final String SERVERHOST_ITEM_ELEMENT = "host";

    public static final String SERVERUUID_ELEMENT = "id";

    public static final String SERVERBUILD_ELEMENT = "buildversion";

    /**
     * Each value is written as this attribute on an empty element, never as element text.
     */
    public static final String ATTRIBUT_VALUE = "value";

    /**
     * Stale flag for this class's cache, set by globalsChanged.
     */
    private static volatile boolean serverGlobalsChangeEvent = false;

    /**
     * Returns the serialized document; an exception from reading the globals or from serializing
     * propagates only after monitor.done has run.
     */
    public Binary execute(IProgressMonitor monitor) throws VersionCueException {

        Binary binary = null;
        monitor.beginTask(null, 100);
        try {
            // only create the detail object if needed
            // the network information must be
            // get dynamically for every call,
            // the other items are static, so the object can always be reused.
            synchronized (GetServerDetailsXMLCall.class) {
            // The class lock keeps two threads from rebuilding at the same time; a thread that
            // gets the lock after a rebuild sees the new object and a cleared flag, and skips the
            // rebuild.
            if ((detail == null) || serverGlobalsChangeEvent) {
                // Cleared before the globals are read, so an event that arrives during the rebuild
                // sets it again and the next call rebuilds once more.
                serverGlobalsChangeEvent = false;
                IServerGlobals globals = getServerGlobals();
                String serverName = globals.getName();
                String serverVers = globals.getVersion();
                String serverBuild = getBuildNumber();
                String serverUUID = globals.getUuid();

                detail = new ServerDetails(serverUUID, serverName, serverVers, serverBuild);
            }
            }

            // The copy is taken once and read outside the lock, so a later rebuild by another
            // thread cannot change what this call serializes.
            ServerDetails detailsClone = (ServerDetails) detail.clone();
            binary = this.serialize(detailsClone);
        } finally {
            monitor.done();
        }
        return binary;
    }

    private Binary serialize(ServerDetails detailsClone) throws VersionCueException {

        try {
            MemoryBuffer memoryBuffer = new MemoryBuffer();
            // XML output in UTF-8 with indenting turned on; events sent to the handler below are
            // written into memoryBuffer.
            OutputFormat format = new OutputFormat("xml", "UTF-8", true);
            Serializer serializer = SerializerFactory.getSerializerFactory("xml").makeSerializer(memoryBuffer, format);
            ContentHandler contentHandler = serializer.asContentHandler();

            contentHandler.startDocument();
            // Only the qualified name is passed, with namespace URI and local name null, and the
            // root has no attributes.
            contentHandler.startElement(null, null, SERVERDETAILS_ELEMENT, null);
            serializeName(contentHandler, detailsClone);
            serializeVersion(contentHandler, detailsClone);
            serializeBuildNumber(contentHandler, detailsClone);
            serializeServerUUID(contentHandler, detailsClone);
            // Child order is fixed: name, version, buildversion, id, then ips and hosts.
            serializeNetworkInformations(contentHandler, detailsClone);
            contentHandler.endElement(null, null, SERVERDETAILS_ELEMENT);
            contentHandler.endDocument();

            Binary binary = new Binary(memoryBuffer.getInputStream(), "");
            return binary;
        } catch (Exception exception) {
            throw new VersionCueException(new Status(ServiceManagerPlugin.ID, 4, 4,
                    exception.getMessage()));
        }

    }

    /**
     * Writes an empty id element; the value attribute is added only when the UUID is non-null, so
     * a null UUID gives an id element with no attributes at all.
     */
    private void serializeServerUUID(ContentHandler contentHandler, ServerDetails detailsClone) throws Exception {
        AttributesImpl attribut = new AttributesImpl();
        String serverUUID = detailsClone.getServerGlobalId();
        if (serverUUID != null) {
            attribut.addAttribute(null, null, ATTRIBUT_VALUE, null, serverUUID);
        }

        contentHandler.startElement(null, null, SERVERUUID_ELEMENT, attribut);
        contentHandler.endElement(null, null, SERVERUUID_ELEMENT);

    }

    /**
     * Same pattern as the id element, applied to buildversion; serializeVersion and serializeName
     * follow it for version and name.
     */
    private void serializeBuildNumber(ContentHandler contentHandler, ServerDetails detailsClone) throws Exception {
        AttributesImpl attribut = new AttributesImpl();
        String serverBuildNumber = detailsClone.getBuildVersion();
        if (serverBuildNumber != null) {
            attribut.addAttribute(null, null, ATTRIBUT_VALUE, null, serverBuildNumber);
        }

        contentHandler.startElement(null, null, SERVERBUILD_ELEMENT, attribut);
        contentHandler.endElement(null, null, SERVERBUILD_ELEMENT);
    }

    private void serializeVersion(ContentHandler contentHandler, ServerDetails detailsClone) throws Exception {
        AttributesImpl attribut = new AttributesImpl();
        String version = detailsClone.getServerVersion();
        if (version != null) {
            attribut.addAttribute(null, null, ATTRIBUT_VALUE, null, version);
        }

        contentHandler.startElement(null, null, SERVERVERSION_ELEMENT, attribut);
        contentHandler.endElement(null, null, SERVERVERSION_ELEMENT);

    }

    private void serializeName(ContentHandler contentHandler, ServerDetails detailsClone) throws Exception {

        AttributesImpl attribut = new AttributesImpl();
        String name = detailsClone.getServerName();
        if (name != null) {
            attribut.addAttribute(null, null, ATTRIBUT_VALUE, null, name);
        }

        contentHandler.startElement(null, null, SERVERNAME_ELEMENT, attribut);
        contentHandler.endElement(null, null, SERVERNAME_ELEMENT);
    }

    /**
     * Looks up the IServerGlobalsController through ControllerCore and asks it for the current
     * globals.
     */
    protected IServerGlobals getServerGlobals() throws VersionCueException {
        ControllerCore core = ControllerCore.getInstance();
        IServerGlobalsController globalsCtl = (IServerGlobalsController) core
                .getController(IServerGlobalsController.class);
        return globalsCtl.getServerGlobals();
    }

    protected String getBuildNumber() {
        return Core.getBuildNr();
    }

    /**
     * Writes the ips element, listing each non-loopback address of each interface as ip for IPv4
     * or ip6 otherwise, then a hosts element holding the canonical host names collected along the
     * way. The names are kept in a list because the hosts element can only open after ips is
     * closed. getCanonicalHostName does a reverse lookup for each address, which can block, and an
     * address whose name comes back equal to its own text adds no host. Names are not
     * deduplicated, so two addresses resolving to one name list it twice.
     */
    protected void serializeNetworkInformations(ContentHandler contentHandler, ServerDetails detailsClone)
            throws Exception {

        List<String> hosts = new ArrayList<String>();

        try {
            contentHandler.startElement(null, null, SERVERIP_ELEMENT, null);

            Enumeration<NetworkInterface> ifaces = NetworkInterface.getNetworkInterfaces();
            while (ifaces.hasMoreElements()) {
                NetworkInterface iface = ifaces.nextElement();
                Enumeration<InetAddress> inetaddrs = iface.getInetAddresses();
                while (inetaddrs.hasMoreElements()) {
                    InetAddress inetaddr = inetaddrs.nextElement();
                    if (!inetaddr.isLoopbackAddress()) {
                        String ip = inetaddr.getHostAddress();
                        String hostname = inetaddr.getCanonicalHostName();
                        if (!ip.equals(hostname)) {
                            hosts.add(hostname);
                        }
                        AttributesImpl attribut = new AttributesImpl();
                        attribut.addAttribute(null, null, ATTRIBUT_VALUE, null, ip);
                        // InetAddress has only the subclasses Inet4Address and Inet6Address, so
                        // the else branch handles IPv6 addresses.
                        if (inetaddr instanceof Inet4Address) {
                            contentHandler.startElement(null, null, SERVERIP_ITEM_ELEMENT, attribut);
                            contentHandler.endElement(null, null, SERVERIP_ITEM_ELEMENT);
                        } else {
                            contentHandler.startElement(null, null, SERVERIP6_ITEM_ELEMENT, attribut);
                            contentHandler.endElement(null, null, SERVERIP6_ITEM_ELEMENT);
                        }
                    }
                }
            }

            contentHandler.endElement(null, null, SERVERIP_ELEMENT);

            // The hosts element is empty when no address resolved to a name of its own.
            contentHandler.startElement(null, null, SERVERHOSTS_ELEMENT, null);
            for (String host : hosts) {
                AttributesImpl attribut = new AttributesImpl();
                attribut.addAttribute(null, null, ATTRIBUT_VALUE, null, host);
                contentHandler.startElement(null, null, SERVERHOST_ITEM_ELEMENT, attribut);
                contentHandler.endElement(null, null, SERVERHOST_ITEM_ELEMENT);
            }

            contentHandler.endElement(null, null, SERVERHOSTS_ELEMENT);
        } catch (IOException e) {
            // A SocketException from getNetworkInterfaces lands here, and the status keeps it as
            // the cause.
            Status status = new Status(ServiceManagerPlugin.ID, 4, 4, e.getMessage(), e);
            throw new VersionCueException(status);
        }

    }

    /**
     * Marks both caches stale, this class's and GetServerDetailsCall's; nothing is rebuilt until
     * the next request.
     */
    public void globalsChanged(IServerGlobalsEvent event) {
        serverGlobalsChangeEvent = true;
        GetServerDetailsCall.changeEvent();
    }
}
