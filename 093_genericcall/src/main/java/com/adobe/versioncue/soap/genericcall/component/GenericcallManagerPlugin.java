/*
 * Registers SOAP methods declared by extensions of the genericCall extension point when the bundle
 * starts. start reads every configuration element of every extension and builds a GenericMethodDef
 * from its SOAPMethod, SOAPNamespace and class attributes. It registers each definition with the
 * versioned method mapping before the superclass start runs. Each definition names the
 * executeInternal(IProgressMonitor, Map) signature that GenericCallAdapter declares. The
 * constructor stores the instance in a static field that getInstance returns.
 */
package com.adobe.versioncue.soap.genericcall.component;

import com.adobe.versioncue.core.VCPlugin;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.soap.genericcall.manager.GenericMethodDef;
import com.adobe.versioncue.soapdime.external.IMethod;
import com.adobe.versioncue.soapdime.external.VersionedMethodMappingFactory;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;
import org.osgi.framework.BundleContext;

public class GenericcallManagerPlugin extends VCPlugin 
{

    /** The ID of this plugin. */
    public static final String ID = "com.adobe.versioncue.soap.genericcall";    
    
    /** The singleton instance of this plugin. */   
    private static GenericcallManagerPlugin instance = null;       
    
    public GenericcallManagerPlugin() 
    {
        super();
        // Any later construction replaces this reference, and getInstance returns null until a
        // constructor has run.
        instance = this;
    }
    
    /**
        Returns an instance of this class.
        
        @return An instance of this class.
    */
    public static GenericcallManagerPlugin getInstance()
    {
        return instance;
    }
    
    
    
    
    /**
     * @see org.eclipse.core.runtime.Plugin#start(org.osgi.framework.BundleContext)
     */
    public void start( BundleContext context ) throws Exception
    {        
        // bind the extensions
          registerGenericCalls();
        // Registration runs before the superclass start, so an unchecked exception from
        // registerGenericCalls leaves start early and super.start is not reached.
        super.start( context );
    }

    
    
    private void registerGenericCalls() 
    {
      IExtensionRegistry registry = Platform.getExtensionRegistry();
      // The point id is this plugin's ID followed by the ".genericCall" suffix.
      IExtensionPoint point = registry.getExtensionPoint( "com.adobe.versioncue.soap.genericcall.genericCall" );
      IExtension[] extensions = point.getExtensions();
      
      for (int i=0; i<extensions.length; i++) 
      {
        IConfigurationElement[] elements = extensions[i].getConfigurationElements();
        for (int j=0; j<elements.length;j++) 
        {
          // getAttribute returns null for an attribute the element does not declare, and that null
          // is passed on unchecked into the method definition.
          String soapMethod = elements[j].getAttribute("SOAPMethod");
          String soapNamespace = elements[j].getAttribute("SOAPNamespace");
          String genericCallClass = elements[j].getAttribute("class");
          
          // Every registered method uses this same adapter entry point; only the namespace, SOAP
          // method name and class vary per element.
          String methodLiteral = "executeInternal(Lorg.eclipse.core.runtime.IProgressMonitor progressMonitor, Ljava.util.Map parameter)";
          
          try 
          {
            
            // The arguments are the contributing bundle's namespace identifier, the literal "3.0",
            // the SOAP namespace and method, the method literal, the implementing class and the
            // asynchronous job handler factory name, followed by null and false.
            IMethod iMethod = new GenericMethodDef(extensions[i].getNamespaceIdentifier(),"3.0",soapNamespace,soapMethod,methodLiteral,genericCallClass,"com.adobe.versioncue.soap.base.jobhandler.AsynchronSoapJobHandler$AsynchronSoapJobHandlerFactory3", null, false);
            VersionedMethodMappingFactory.getRegisterInstance().register(iMethod);
          } 
          catch (VersionCueException ve) 
          {
            // A failure for one element is logged and the loop goes on with the next element, so
            // one bad contribution does not stop the rest from registering.
            getLog().always(this, ve.getMessage(), ve);
          }
        }
      }
    }
}
