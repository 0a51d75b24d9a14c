package com.adobe.versioncue.service;

/**
 * An interface which provides all the information regarding the service.
 * 
 */
public interface IServiceStatus {

    /**
     * A constant representing the "INACTIVE" state of the service.
     */
    public static final int SRV_STATE_INACTIVE = 0;
    
    /**
     * A constant representing the "STARTING" state of the service.
     */
    public static final int SRV_STATE_STARTING = 1;
    
    /**
     * A constant representing the "RUNNING" state of the service.
     */
    public static final int SRV_STATE_RUNNING = 2;
    
    /**
     * A constant representing the "STOPPING" state of the service.
     */
    public static final int SRV_STATE_STOPPING = 3;

    /**
     * To set the name of the service.
     * 
     * @param name The name of the service.
     */
    public void setName(String name);

    /**
     * To set the version of the service.
     * 
     * @param version The version of the service.
     */
    public void setVersion(String version);

    /**
     * To set the port of the service.
     * 
     * @param port The port of the service.
     */
    public void setPort(int port);

    /**
     * To set the GUID of the service.
     * 
     * @param guid The GUID of the service.
     */
    public void setGuid(String guid);

    /**
     * To set the configured flag of the service.
     * 
     * @param configured Boolean flag to indicate whether the service is configured.
     */
    public void setConfigured(boolean configured);
}
