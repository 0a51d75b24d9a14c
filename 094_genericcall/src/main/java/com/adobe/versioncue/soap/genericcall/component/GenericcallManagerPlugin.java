/*
 * Registers the generic calls as SOAP methods when the OSGi bundle starts, and gives static access
 * to the plug-in for logging. start walks GenericCalls.getCalls and registers one GenericMethodDef
 * per call before the base plug-in starts. Each definition names executeInternal as the invoked
 * method and runs through the asynchronous job handler. It also hands out the call's manager
 * wrapped in a ResultConverter, so the SOAP layer receives an SResult3 rather than a
 * GenericCallResult.
 */
package com.adobe.versioncue.soap.genericcall.component;

import com.adobe.versioncue.controller.server.genericcall.api.GenericCalls;
import com.adobe.versioncue.controller.server.genericcall.api.IGenericCall;
import com.adobe.versioncue.controller.server.genericcall.api.IGenericMethod;
import com.adobe.versioncue.core.VCPlugin;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.soap.base.jobhandler.AsynchronSoapJobHandler;
import com.adobe.versioncue.soap.genericcall.ResultConverter;
import com.adobe.versioncue.soap.genericcall.manager.GenericMethodDef;
import com.adobe.versioncue.soapdime.external.IMethod;
import com.adobe.versioncue.soapdime.external.VersionedMethodMappingFactory;
import com.adobe.versioncue.soapdime.job.AbstractSoapJobHandler;

import org.osgi.framework.BundleContext;

/**
 *
 * The Activator controls the plug-in life cycle
 */
public class GenericcallManagerPlugin extends VCPlugin {

    /**
     * The plug-in ID
     */
    public static final String ID = "com.adobe.versioncue.soap.genericcall";

    /**
     * The shared instance
     **/
    private static GenericcallManagerPlugin instance;

    /**
     * Constructor. Registers the shared instance.
     */
    public GenericcallManagerPlugin() {
        super();
        // The constructor sets the static instance, so getInstance returns null until the
        // framework has created the plug-in; ResultConverter uses it for logging.
        instance = this;
    }

    /**
     * Returns the shared instance
     **/
    public static GenericcallManagerPlugin getInstance() {
        return instance;
    }

    /*
     * (non-Javadoc)
     *
     * @see
     * com.adobe.versioncue.core.VCPlugin#start(org.osgi.framework.BundleContext
     * )
     */
    @Override
    public void start(BundleContext context) throws Exception {
        // Registering before super.start means the methods are already in the mapping when the
        // base start runs.
        registerGenericCalls();
        super.start(context);
    }

    /**
     * Register all generic calls provided by GenericCalls
     */
    private void registerGenericCalls() {
        IGenericMethod[] calls = GenericCalls.getCalls();
        for (int i = 0; i < calls.length; i++) {
            String methodName = calls[i].getName();
            String namespace = calls[i].getNamespace();
            String className = calls[i].getClassName();
            String bundleId = calls[i].getBundleIdentifier();
            // These checks run only when assertions are enabled; otherwise a null value reaches
            // registerMethod unchanged.
            assert methodName != null : "name != null";
            assert className != null : "className != null";
            assert namespace != null : "namespace != null";
            assert bundleId != null : "bundleIdentifier != null";

            registerMethod(methodName, namespace, className, bundleId);
        }
    }

    /**
     * Creates an instance of GenericMethodDef for the given informations and
     * registers it.
     *
     * @param methodName
     * @param namespace
     * @param className
     * @param bundleId
     */
    private void registerMethod(String methodName, String namespace, String className, String bundleId) {
        try {
            // The definition names executeInternal with a monitor and a Map, which matches
            // ResultConverter.executeInternal on the object that getManager returns.
            String methodDefinition = "executeInternal(Lorg.eclipse.core.runtime.IProgressMonitor progressMonitor, Ljava.util.Map parameter)";
            // For example a namespace "ns" gives the SOAP namespace "ns/3.0/", in line with the
            // "3.0" version passed next.
            String soapNamespace = namespace + "/3.0/";
            IMethod iMethod = new GenericMethodDef(bundleId, "3.0", soapNamespace,
                    methodName, methodDefinition, className, "", null, false) {
                /**
                 * @see com.adobe.versioncue.soapdime.method.MethodDef#getJobHandler()
                 */
                public AbstractSoapJobHandler getJobHandler() throws VersionCueException {
                    return AsynchronSoapJobHandler.AsynchronSoapJobHandlerFactory3.getInstance();
                }

                /*
                 * (non-Javadoc)
                 *
                 * @see com.adobe.versioncue.soap.genericcall.manager.GenericMethodDef#getManager()
                 */
                @Override
                public Object getManager() throws VersionCueException {
                    // The manager created from className must implement IGenericCall or this cast
                    // fails; each getManager call wraps it in a new ResultConverter.
                    IGenericCall mgr = (IGenericCall) super.getManager();
                    return new ResultConverter(mgr);
                }

            };
            VersionedMethodMappingFactory.getRegisterInstance().register(iMethod);
        } catch (VersionCueException ve) {
            // A failure for one call is only logged, so the loop in registerGenericCalls goes on
            // with the next call.
            getLog().always(this, ve.getMessage(), ve);
        }
    }

}
