package com.adobe.versioncue.soap.service.component;

/**
 * The details by which a client tells one server from another: its global id, name, versions
 * and network addresses.
 */
public interface IServerDetails {

    public String getServerGlobalId();

    public String getServerName();

    public String getServerVersion();

    public String getBuildVersion();

    public String[] getServerIps();
}
