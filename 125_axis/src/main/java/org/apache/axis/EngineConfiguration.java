package org.apache.axis;

import java.util.Hashtable;
import java.util.Iterator;

import javax.xml.namespace.QName;

import org.apache.axis.encoding.TypeMappingRegistry;
import org.apache.axis.handlers.soap.SOAPService;

/**
 * Implementors of EngineConfiguration can be used to supply a
 * configuration to an AxisEngine.
 *
 */
public interface EngineConfiguration {

    /////////////////////////////////////////////////////////////////////
    // Constants
    /////////////////////////////////////////////////////////////////////
    
    public static final String PROPERTY_NAME =
        "engineConfig";


    /////////////////////////////////////////////////////////////////////
    // API
    /////////////////////////////////////////////////////////////////////

    /**
     * Configure an engine.  The engine will call back during this method
     * to set configuration parameters (like transports, handlers, and 
     * services).
     */
    public void configureEngine(AxisEngine engine) throws ConfigurationException;
  
   /**
    * Retrieve a service.
    *
    * @param qname the qname under which the service is registered
    */
   public SOAPService getService(QName qname) throws ConfigurationException;
   
   /**
    * Retrieve a service by working backward from a namespace URI.
    */
   public SOAPService getServiceByNamespaceURI(String namespace) throws ConfigurationException;
  
   /**
    * Retrieve a handler given its QName.
    */
   public Handler getHandler(QName qname) throws ConfigurationException;

   /**
    * Return a TypeMappingRegistry
    */
   public TypeMappingRegistry getTypeMappingRegistry() throws ConfigurationException;

   /*
    * The members below are the ones that the engine of Axis 1.1 (AxisEngine, AxisServer) calls on
    * its configuration.
    */

   /**
    * Save the engine's configuration.
    */
   public void writeEngineConfig(AxisEngine engine) throws ConfigurationException;

   /**
    * Retrieve a transport given its QName.
    */
   public Handler getTransport(QName qname) throws ConfigurationException;

   /**
    * Returns the global request handler.
    */
   public Handler getGlobalRequest() throws ConfigurationException;

   /**
    * Returns the global response handler.
    */
   public Handler getGlobalResponse() throws ConfigurationException;

   /**
    * Returns the global options.
    */
   public Hashtable getGlobalOptions() throws ConfigurationException;

   /**
    * Returns the deployed services.
    */
   public Iterator getDeployedServices() throws ConfigurationException;

}
