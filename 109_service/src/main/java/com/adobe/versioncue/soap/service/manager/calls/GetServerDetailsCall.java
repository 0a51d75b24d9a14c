/*
 * Builds the server details answer for the SOAP service. executeItem keeps one ServerDetails in a
 * static field shared by all instances, filled from the server globals and the build number. It
 * rebuilds that object only when it is missing or when changeEvent has raised the stale flag,
 * which GetServerDetailsXMLCall.globalsChanged does. Each call then copies the cached object,
 * attaches the current non-loopback IPv4 addresses and returns the copy in a single
 * ServerDetailsLeaf for the constructor's visitor to convert.
 */
package com.adobe.versioncue.soap.service.manager.calls;

import com.adobe.versioncue.controller.core.ControllerCore;
import com.adobe.versioncue.controller.server.api.IServerGlobalsController;
import com.adobe.versioncue.core.Core;
import com.adobe.versioncue.core.OperationCanceledException;
import com.adobe.versioncue.core.IStatus;
import com.adobe.versioncue.core.Status;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.server.IServerGlobals;
import com.adobe.versioncue.model.urlvalidation.ValidationURLException;
import com.adobe.versioncue.soap.base.exception.SoapBaseException;
import com.adobe.versioncue.soap.base.leafs.ISoapLeaf;
import com.adobe.versioncue.soap.base.manager.calls.BaseManagerCall;
import com.adobe.versioncue.soap.base.manager.calls.ICleanUpTask;
import com.adobe.versioncue.soap.base.visitor.ISoapVisitor;
import com.adobe.versioncue.soap.service.component.IServerDetails;
import com.adobe.versioncue.soap.service.component.ServiceManagerPlugin;
import com.adobe.versioncue.soap.service.leaf.ServerDetailsLeaf;

import java.io.IOException;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;

public class GetServerDetailsCall extends BaseManagerCall {

    /**
     * Stale flag; it is volatile so a change signalled on one thread is seen by the next call on
     * another.
     */
    private static volatile boolean serverGlobalsChangeEvent = false;

    /**
     * Cached details without IP addresses; the field is only ever replaced, and the cached object
     * itself is never given an IP list.
     */
    private static volatile ServerDetails detail = null;

    public GetServerDetailsCall(ISoapVisitor visitorConverter) {
        super(visitorConverter);
    }

    /**
     * Marks the cache stale so the next executeItem rebuilds it.
     */
    public static void changeEvent() {
        serverGlobalsChangeEvent = true;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.adobe.versioncue.soap.base.manager.calls.BaseManagerCall#executeItem(org.eclipse.core.runtime.IProgressMonitor,
     * java.lang.Object, com.adobe.versioncue.soap.base.manager.calls.ICleanUpTask)
     */
    @Override
    protected ISoapLeaf[] executeItem(IProgressMonitor monitor, Object parameter, ICleanUpTask cleanUpTask)
            throws SoapBaseException, OperationCanceledException, VersionCueException, ValidationURLException {

        // Progress task of 100 units, closed in the finally block on every path, including
        // exceptions.
        monitor.beginTask(null, 100);
        try {
            // only create the detail object if needed
            // the only interesting property is the ip list, which must be get dynamically for every call, 
            // the other items are static, so the object can always be reused. 
            if ((detail == null) || serverGlobalsChangeEvent) {
                // The flag is cleared before the globals are read, so a change that arrives during
                // the rebuild sets it again. If the rebuild fails, it is set again and the next
                // call tries again.
                serverGlobalsChangeEvent = false;
                // Set only after the new object is stored, so the finally block can tell whether
                // any step threw.
                boolean rebuilt = false;
                try {
                    IServerGlobals globals = getServerGlobals();
                    String serverName = globals.getName();
                    String serverVers = globals.getVersion();
                    String serverBuild = getBuildNumber();
                    String serverUUID = globals.getUuid();

                    detail = new ServerDetails(serverUUID, serverName, serverVers, serverBuild);
                    rebuilt = true;
                } finally {
                    if (!rebuilt) {
                        serverGlobalsChangeEvent = true;
                    }
                }
            }

            // Works on a copy so the shared cached object never receives a per-request IP list;
            // clone copies the four static fields and leaves the IPs null.
            ServerDetails detailsClone = (ServerDetails) detail.clone();
            detailsClone.setServerIps(getIPAddresses());
            // Always a one-element array.
            return new ISoapLeaf[]{new ServerDetailsLeaf(detailsClone)};
        } finally {
            monitor.done();
        }
    }

    /**
     * Protected, so a subclass can override it to supply another build number; getServerGlobals
     * below can be overridden the same way.
     */
    protected String getBuildNumber() {
        return Core.getBuildNr();
    }

    protected IServerGlobals getServerGlobals() throws VersionCueException {
        ControllerCore core = ControllerCore.getInstance();
        IServerGlobalsController globalsCtl = core
                .getController(IServerGlobalsController.class);
        return globalsCtl.getServerGlobals();
    }

    /**
     * Returns the text form of each IPv4 address on each interface, skipping loopback addresses
     * and all IPv6 addresses, in the order NetworkInterface enumerates them; with no such address
     * the result is an empty array.
     */
    protected String[] getIPAddresses() throws VersionCueException {
        List result = new ArrayList();

        try {
            Enumeration nics = NetworkInterface.getNetworkInterfaces();
            while (nics.hasMoreElements()) {
                NetworkInterface nic = (NetworkInterface) nics.nextElement();
                for (Enumeration ips = nic.getInetAddresses(); ips.hasMoreElements();) {
                    InetAddress address = (InetAddress) ips.nextElement();
                    if (address instanceof Inet4Address && !address.isLoopbackAddress()) {
                        result.add(address.getHostAddress());
                    }
                }
            }
        } catch (IOException e) {
            // getNetworkInterfaces reports failure with SocketException, which is an IOException;
            // it is wrapped as an error status that keeps the exception as its cause.
            Status status = new Status(ServiceManagerPlugin.ID, IStatus.ERROR, 4, e.getMessage(), e);
            throw new VersionCueException(status);
        }

        // toArray with a zero-length array returns a new String array of exactly the list's size.
        return (String[]) result.toArray(new String[0]);
    }

    /**
     * Holder of one server's identity and build data; the IP list is attached separately after
     * construction.
     */
    public static class ServerDetails implements IServerDetails, Cloneable {

        private String serverGlobalId;
        private String serverName;
        private String serverVersion;
        private String buildVersion;
        private String[] serverIps;

        public ServerDetails(String serverGlobalId, String serverName, String serverVersion, String buildVersion) {
            this.serverGlobalId = serverGlobalId;
            this.serverName = serverName;
            this.serverVersion = serverVersion;
            this.buildVersion = buildVersion;
        }

        public String getBuildVersion() {
            return buildVersion;
        }

        public String[] getServerIps() {
            return serverIps;
        }

        public String getServerGlobalId() {
            return serverGlobalId;
        }

        public String getServerName() {
            return serverName;
        }

        public String getServerVersion() {
            return serverVersion;
        }

        /**
         * Protected, so only subclasses and code in this package can attach the IP list.
         */
        protected void setServerIps(String[] serverIps) {
            this.serverIps = serverIps;
        }

        @Override
        protected Object clone() {
            // Builds a new object from the four constructor fields instead of calling super.clone,
            // so the copy starts with no IP list.
            ServerDetails newDetails = new ServerDetails(serverGlobalId, serverName, serverVersion, buildVersion);
            return newDetails;
        }

    }
}
