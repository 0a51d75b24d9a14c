/*
 * Plugin activator for the SoapDime bundle: on start it reads two extension points, turning each
 * "type" element into a TypeMapping and each "method" element into a MethodDef, and registers them
 * with the versioned registries. An ExtensionTracker then watches both points so that extensions
 * added later are registered through addExtension and removed ones are unregistered through
 * removeExtension. A "generaldefinition" element in an extension supplies fallback attributes that
 * per-element attributes override. The class also sets preference defaults and reads them back for
 * chunking and serialization, and checks tracing through platform debug options keyed by ID plus a
 * category. It also offers a static log dispatcher and static status holders. The constructor
 * creates the tracker that start and stop rely on.
 */
package com.adobe.versioncue.soapdime;

import com.adobe.versioncue.core.VCPlugin;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.core.logging.ILog;
import com.adobe.versioncue.core.preferences.IPreferences;
import com.adobe.versioncue.debug.Debug;
import com.adobe.versioncue.debug.IMonitor;
import com.adobe.versioncue.soapdime.external.IMethod;
import com.adobe.versioncue.soapdime.external.ISoapRegisterMethod;
import com.adobe.versioncue.soapdime.external.ISoapRegisterTypeMapping;
import com.adobe.versioncue.soapdime.external.ITypeMapping;
import com.adobe.versioncue.soapdime.external.VersionedMethodMappingFactory;
import com.adobe.versioncue.soapdime.external.VersionedTypeMappingFactory;
import com.adobe.versioncue.soapdime.method.MethodDef;
import com.adobe.versioncue.soapdime.type.TypeMapping;

import java.util.Locale;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.dynamichelpers.ExtensionTracker;
import org.eclipse.core.runtime.dynamichelpers.IExtensionChangeHandler;
import org.eclipse.core.runtime.dynamichelpers.IExtensionTracker;
import org.osgi.framework.BundleContext;

/**
 * The central class for the SoapDime plugin.
 */
public class SoapDimePlugin extends VCPlugin implements IExtensionChangeHandler
{
    
/** Identifier for this plug-in. */
public static final String ID = "com.adobe.versioncue.soapdime"; //$NON-NLS-1$

/** The shared instance. */
private static SoapDimePlugin instance;

/**
 * Debug categories are suffixes: isTracingOptionsEnabled and createMonitor prepend ID, so this one
 * is looked up as the option "com.adobe.versioncue.soapdime/method/register".
 */
public static final String DEBUG_METHOD_REGISTER = "/method/register"; //$NON-NLS-1$

public static final String DEBUG_METHOD_INIT = "/method/init"; //$NON-NLS-1$

public static final String DEBUG_METHOD_CALLED = "/method/called"; //$NON-NLS-1$

public static final String DEBUG_METHOD_CALLED_FULL_DUMP
                           = "/method/called/fulldump"; //$NON-NLS-1$

public static final String DEBUG_METHOD_SOAPACTION
                           = "/method/soapaction"; //$NON-NLS-1$

public static final String DEBUG_TYPE_REGISTER = "/type/register"; //$NON-NLS-1$

public static final String DEBUG_TYPE_INIT = "/type/init"; //$NON-NLS-1$

public static final String DEBUG_JOB_WORKED = "/job/worked"; //$NON-NLS-1$

/**
 * Categories meant for createMonitor; when the option ID + category is not "true", callers get a
 * null monitor instead of a real one.
 */
public static final String MONITOR_TYPEMAPPING = "/monitor/typemapping"; //$NON-NLS-1$

public static final String MONITOR_SERIALIZE = "/monitor/serialize"; //$NON-NLS-1$

public static final String MONITOR_DESERIALIZE = "/monitor/deserialize"; //$NON-NLS-1$

public static final String MONITOR_WRITESOCKET = "/monitor/writetosocket"; //$NON-NLS-1$

/**
 * Preference keys; initializeDefaultPreferences gives each of them a default value, and the
 * getters below read them back.
 */
public static final String MSG_SYNCHRON = "methodssynchronous"; //$NON-NLS-1$

public static final String ENABLE_CHUNKING = "enablechunking"; //$NON-NLS-1$

public static final String CHUNK_QUEUE_TIMEOUT = "chunkqueuetimeout"; //$NON-NLS-1$

public static final String CHUNK_QUEUE_SIZE = "chunkqueuesize"; //$NON-NLS-1$

public static final String BASESTRATEGIE_CHUNKSIZE = "basestrategiechunksize"; //$NON-NLS-1$

public static final String BASESTRATEGIE_CHUNKSTART = "basestrategiechunkstart"; //$NON-NLS-1$

public static final String LIST_CALL_SIZE_CHECK = "checkListCallSize"; //$NON-NLS-1$

public static final String PRESERIALIZE_BUFFER_SIZE = "preserializebuffersize"; //$NON-NLS-1$

public static final String SUPPORTED_HTTP_METHOD_POST = "POST";

public static final String SUPPORTED_HTTP_METHOD_GET = "GET";

/**
 * Levels understood by the static log method; a value outside these four cases, such as 3 or 4, is
 * logged as fatal.
 */
public static final int LOG_ALWAYS = 6;

public static final int LOG_DEBUG = 1;

public static final int LOG_INFO = 2;

public static final int LOG_FATAL = 5;

public static final String SOAP_HEADER_FIELDS = "ADD-SOAP-HEADER";

/**
 * Static holders shared by every user of the class; only the setters and getters below read or
 * write them, and the plugin lifecycle never resets them.
 */
private static Object outOfMemoryStatus;

private static Object lowDiscSpaceStatus;

private static Object nsLocalMode;

public static void setOutOfMemoryStatus( Object status )
{
    outOfMemoryStatus = status;
}

public static Object getOutOfMemoryStatus()
{
    return outOfMemoryStatus;
}

public static void setLowDiscSpaceStatus( Object status )
{
    lowDiscSpaceStatus = status;
}

public static Object getLowDiscSpaceStatus()
{
    return lowDiscSpaceStatus;
}

public static void setLocalModeNotSupported( Object status )
{
    nsLocalMode = status;
}

public static Object getLocalModeNotSupported()
{
    return nsLocalMode;
}

/**
 * Extension point name suffixes: getExtensions prefixes them with ID and ".", and addExtension and
 * removeExtension tell the two points apart with endsWith on the full identifier.
 */
private static final String REGISTERTYPE 
    = "registerType";
private static final String REGISTERMETHOD 
    = "registerMethod";

/**
 * Name of the element whose attributes become per-extension fallbacks for version, namespace,
 * manager, jobhandling and dbaccess.
 */
private static final String GENERALIDENTIFICATION 
    = "generaldefinition";
    
/**
 * Only elements with exactly these names become registry entries; the general definition element
 * and any other element are skipped by the loops.
 */
private static final String TYPEELEMENTNAME = "type";
private static final String METHODELEMENTNAME = "method";

/**
 * atribute from soap methode (xml)
 */
public static final String ATTR_SOAPMETHODNAME = "soapmethod";

/**
 * Attribute names read from configuration elements; version, soapnamespace, manager, jobhandling
 * and dbaccess may also come from the general definition element.
 */
public static final String ATTR_POSTPROCESSOR = "postprocessor";

public static final String ATTR_METHOD = "method";

public static final String ATTR_MANAGER = "manager";

public static final String ATTR_JOBHANDLER = "jobhandling";

public static final String ATTR_DATABASEACCESS = "dbaccess";

public static final String ATTR_VERSION = "version";

public static final String ATTR_SOAPNAMESPACE = "soapnamespace";

public static final String ATTR_SOAPNAME = "soapname";

public static final String ATTR_DESERIALIZERFACORY = "deserializerfactory";

public static final String ATTR_SERIALIZERFACTORY = "serializerfactory";

public static final String ATTR_NAMESPACETYPE = "namespacetype";

public static final String ATTR_JAVATYPE = "javatype";

/** The extension registry tracker. */
private IExtensionTracker tracker;

/**
 * Create a new instance of this plug-in and save the instance for future use.
 */
public SoapDimePlugin()
{
    // The singleton is set when the framework constructs the activator, so getInstance returns it
    // even before start; the tracker must exist before register runs in start.
    instance = this;
    tracker = new ExtensionTracker( Platform.getExtensionRegistry() );
}

/* (non-Javadoc)
 * @see org.eclipse.core.runtime.Plugin#start(org.osgi.framework.BundleContext)
 */
public void start( BundleContext context ) throws Exception
{
    super.start( context );
    // Registration runs only after super.start has completed.
    register();
}

/* (non-Javadoc)
 * @see org.eclipse.core.runtime.Plugin#stop(org.osgi.framework.BundleContext)
 */
public void stop( BundleContext context ) throws Exception
{
    // Closing the tracker ends the addExtension and removeExtension callbacks before the
    // superclass stops.
    tracker.close();
    tracker = null;
    super.stop( context );
}

/**
 * Called by the tracker for extensions that appear on either watched point after start; an
 * extension whose point matches neither suffix is ignored.
 */
public void addExtension( IExtensionTracker tracker, IExtension extension )
{
    if ( extension.getExtensionPointUniqueIdentifier().endsWith(
        REGISTERMETHOD ) )
    {
        registerMethod( extension );
    }
    else if ( extension.getExtensionPointUniqueIdentifier().endsWith(
        REGISTERTYPE ) )
    {
        registerTypeMapping( extension );
    }
}

/**
 * The objects are the MethodDef or TypeMapping instances that registerMethod or
 * registerTypeMapping handed to tracker.registerObject for this extension, so the cast follows
 * from the point suffix; a failed unregister is logged and the loop goes on with the remaining
 * objects.
 */
public void removeExtension( IExtension extension, Object[] objects )
{
    // remove all elements from the registerMethod
    if ( extension.getExtensionPointUniqueIdentifier().endsWith(
        REGISTERMETHOD ) )
    {
        ISoapRegisterMethod reg = VersionedMethodMappingFactory
            .getRegisterInstance();
        // The registry's monitor is held for the whole loop, so other code that synchronizes on
        // the same registry cannot run between two unregisters of one extension.
        synchronized ( reg )
        {
            for ( int i = 0; i < objects.length; i++ )
            {
                IMethod tm = (IMethod) objects[ i ];
                try
                {
                    reg.unregister( tm );
                }
                catch ( VersionCueException e )
                {
                    ILog lg = getLog();
                    lg.error( this, "Failed to unregister method.", e );
                }
            }
        }
    }
    // remove all elements vom the registerType
    else if ( extension.getExtensionPointUniqueIdentifier().endsWith(
        REGISTERTYPE ) )
    {
        ISoapRegisterTypeMapping reg = VersionedTypeMappingFactory
            .getRegisterInstance();

        synchronized ( reg )
        {
            for ( int i = 0; i < objects.length; i++ )
            {
                ITypeMapping tm = (ITypeMapping) objects[ i ];
                try
                {
                    reg.unregister( tm );
                }
                catch ( VersionCueException e )
                {
                    ILog lg = getLog();
                    lg.error( this, "Failed to unregister type.", e );
                }
            }
        }
    }
}

/**
 * Defaults apply only where the store holds no explicit value; for example, the pre-serialize
 * buffer is 64 * 1024 = 65536 and chunking starts enabled.
 */
@Override
public void initializeDefaultPreferences( IPreferences store )
{
    super.initializeDefaultPreferences( store );

    store.setDefault( MSG_SYNCHRON, false );

    // size args

    store.setDefault( LIST_CALL_SIZE_CHECK, false );
    store.setDefault( ENABLE_CHUNKING, true );
    store.setDefault( CHUNK_QUEUE_TIMEOUT, 30000 );
    store.setDefault( CHUNK_QUEUE_SIZE, 10 );
    store.setDefault( BASESTRATEGIE_CHUNKSIZE, 100 );
    store.setDefault( BASESTRATEGIE_CHUNKSTART, 750 );
    store.setDefault( PRESERIALIZE_BUFFER_SIZE, 64 * 1024 );
}

/**
 * Each getter reads the store on every call rather than caching, so a changed preference is seen
 * on the next call.
 */
public int getBaseStrategieChunkSize()
{
    return getPreferences().getInt( BASESTRATEGIE_CHUNKSIZE );
}

public int getBaseStrategieChunkStart()
{
    return getPreferences().getInt( BASESTRATEGIE_CHUNKSTART );
}

public int getChunkQueueSize()
{
    return getPreferences().getInt( CHUNK_QUEUE_SIZE );
}

public int getChunkQueueTimeout()
{
    return getPreferences().getInt( CHUNK_QUEUE_TIMEOUT );
}

public boolean isSoapResultChunkingEnabled()
{
    return getPreferences().getBoolean( ENABLE_CHUNKING );
}

public boolean isMethodsSynchronous()
{
    return getPreferences().getBoolean( MSG_SYNCHRON );
}

public int getPreserializeBufferSize()
{
    return getPreferences().getInt( PRESERIALIZE_BUFFER_SIZE );
}

/**
 * Static so callers need no instance; when there is no instance or log yet, the message is dropped
 * without error.
 */
public static void log( Object sourceObj, String message, Throwable t,
    int logState )
{
    // if the instance is null the plugin has in the moment not any activ log
    if ( getInstance() != null && getInstance().getLog() != null )
    {
        switch ( logState )
        {
        case LOG_DEBUG:
            getInstance().getLog().debug( sourceObj, message, t );
            break;
        case LOG_INFO:
            getInstance().getLog().info( sourceObj, message, t );
            break;
        case LOG_FATAL:
            getInstance().getLog().fatal( sourceObj, message, t );
            break;
        case LOG_ALWAYS:
            getInstance().getLog().always( sourceObj, message, t );
            break;
        default:
            getInstance().getLog().fatal( sourceObj, message, t );
            break;
        }
    }
}

/**
 * The message is written at "always" level, but only when the debug option ID + category is true.
 */
public void logTracingOptions( Object sourceObject, String category,
    String message )
{
    if ( isTracingOptionsEnabled( category ) )
    {
        getLog().always( sourceObject, message );
    }
}

public boolean isTracingOptionsEnabled( String category )
{
    // Boolean.valueOf yields false for null or any text other than "true" in any case, so a
    // missing debug option counts as disabled.
    return Boolean.valueOf( Platform.getDebugOption( ID + category ) )
        .booleanValue();
}

/**
 * localizes the string with the given parameters.
 * @param locale
 *            the Locale for the strings
 * @param stringId
 *            the id of the string to localize
 * @param objs
 *            the Objects to insert into the string
 * @return the localize string
 */
public String localizeString( Locale locale, String stringId, Object[] objs )
{
    return getLocMessage( locale, stringId, objs );
}

/**
 * Get the singleton instance of this plug-in.
 * 
 * @return the instance of this plug-in
 */
public static final SoapDimePlugin getInstance()
{
    return instance;
}

/** Register all extensions. */
private void register()
{
    // The factory singleton is obtained before any registration and the result is discarded.
    SoapDimeFactory.getInstance();
    // Type mappings are registered before methods.
    IExtensionPoint types = registerTypeMapping();
    IExtensionPoint methods = registerMethods();
    // The handler is attached only after the initial pass over existing extensions; the filter
    // limits callbacks to these two points.
    tracker.registerHandler( this, ExtensionTracker
        .createExtensionPointFilter( new IExtensionPoint[] 
        { 
            types, methods
        } ) );
}

private IExtensionPoint registerMethods()
{
    // All extensions already present on the method point are registered, and the point is returned
    // so register can include it in the tracker filter.
    IExtensionPoint exPoint = getExtensions( REGISTERMETHOD );
    IExtension[] exs = exPoint.getExtensions();
    for ( int i = 0; i < exs.length; i++ )
    {
        IExtension ex = exs[ i ];
        registerMethod( ex );
    }
    return exPoint;
}

private void registerMethod( IExtension ex )
{
    // The contributing bundle's namespace identifier becomes the plugInId of every MethodDef built
    // from this extension.
    String plugInId = ex.getNamespaceIdentifier();
    IConfigurationElement[] confElems = ex.getConfigurationElements();
    // Fallbacks come from the extension's first general definition element, or from the all-null
    // EMPTY instance when it has none.
    GeneralIdentification gi = GeneralIdentification.get( confElems );

    for ( int j = 0; j < confElems.length; j++ )
    {
        IConfigurationElement confElem = confElems[ j ];
        if ( METHODELEMENTNAME.equals( confElem.getName() ) )
        {
            String version = gi.getVersion( confElem );
            String soapnamespace = gi.getSoapNamespace( confElem );
            String manager = gi.getManager( confElem );
            String jobhandling = gi.getJobhandling( confElem );
            String dbAccess = gi.getDbAccess( confElem );
            String soapmethod 
                = confElem.getAttribute( ATTR_SOAPMETHODNAME );
            String method = confElem.getAttribute( ATTR_METHOD );
            // dbaccess defaults to true when neither the element nor the general definition sets
            // it; otherwise "true" in any case gives true and any other text, such as "no", gives
            // false.
            Boolean booldbAccess = Boolean.TRUE;
            if ( dbAccess != null )
            {
                booldbAccess = Boolean.valueOf( dbAccess );
            }
            try
            {
                IMethod m = new MethodDef( plugInId, version, soapnamespace,
                    soapmethod, method, manager, jobhandling, null,
                    booldbAccess.booleanValue() );
                // The object is tracked before it is registered, so removeExtension can later
                // receive it; a VersionCueException is logged and the loop moves on to the next
                // method element.
                tracker.registerObject( ex, m, IExtensionTracker.REF_WEAK );
                VersionedMethodMappingFactory.getRegisterInstance().register(
                    m );
            }
            catch ( VersionCueException ve )
            {
                getLog().always( this, ve.getMessage(), ve );
            }
        }
    }
}

private IExtensionPoint registerTypeMapping()
{
    IExtensionPoint exPoint = getExtensions( REGISTERTYPE );
    IExtension[] exs = exPoint.getExtensions();
    for ( int i = 0; i < exs.length; i++ )
    {
        IExtension ex = exs[ i ];
        registerTypeMapping( ex );
    }
    return exPoint;
}

/**
 * Same flow as registerMethod, but a type mapping takes only version and namespace from the
 * general definition; manager, jobhandling and dbaccess are not used.
 */
private void registerTypeMapping( IExtension ex )
{
    String plugInId = ex.getNamespaceIdentifier();
    IConfigurationElement[] confElems = ex.getConfigurationElements();
    GeneralIdentification gi = GeneralIdentification.get( confElems );
    for ( int j = 0; j < confElems.length; j++ )
    {
        IConfigurationElement confElem = confElems[ j ];
        if ( TYPEELEMENTNAME.equals( confElem.getName() ) )
        {
            String version = gi.getVersion( confElem );
            String soapnamespace = gi.getSoapNamespace( confElem );
            String soapname = confElem.getAttribute( ATTR_SOAPNAME );
            String javatypename = confElem.getAttribute( ATTR_JAVATYPE );
            String namespacetypename = confElem.getAttribute( 
                ATTR_NAMESPACETYPE );
            String serfac = confElem.getAttribute( ATTR_SERIALIZERFACTORY );
            String deserfac = confElem.getAttribute( ATTR_DESERIALIZERFACORY );
            ITypeMapping tm = new TypeMapping( plugInId, version, soapname,
                soapnamespace, javatypename, namespacetypename, serfac,
                deserfac );
            ISoapRegisterTypeMapping reg = VersionedTypeMappingFactory
                .getRegisterInstance();
            try
            {
                // Tracking comes before reg.register, so removeExtension gets this mapping back
                // when the extension goes away.
                tracker.registerObject( ex, tm, IExtensionTracker.REF_WEAK );
                reg.register( tm );
            }
            catch ( VersionCueException ve )
            {
                getLog().always( this, ve.getMessage(), ve );
            }
        }
    }
}

/**
 * Holds one extension's fallback attributes; each getter returns the element's own attribute when
 * present and otherwise the stored fallback, which may be null.
 */
private static class GeneralIdentification
{
    /**
     * Shared all-null instance, returned when an extension has no general definition element, so
     * its getters return only the element's own attributes or null.
     */
    private static final GeneralIdentification EMPTY 
        = new GeneralIdentification();

    private String soapnamespace;

    private String version;

    private String manager;

    private String jobhandling;

    private String dbAccess;

    private GeneralIdentification()
    {
        version = null;
        soapnamespace = null;
        manager = null;
        jobhandling = null;
        dbAccess = null;
    }

    private GeneralIdentification( IConfigurationElement confElem )
    {
        version = confElem.getAttribute( ATTR_VERSION );
        soapnamespace = confElem.getAttribute( ATTR_SOAPNAMESPACE );
        manager = confElem.getAttribute( ATTR_MANAGER );
        jobhandling = confElem.getAttribute( ATTR_JOBHANDLER );
        dbAccess = confElem.getAttribute( ATTR_DATABASEACCESS );
    }

    /**
     * The first general definition element wins; when an extension has two, the second is ignored.
     */
    public static GeneralIdentification get( IConfigurationElement[] confElems )
    {
        for ( int i = 0; i < confElems.length; i++ )
        {
            if ( GENERALIDENTIFICATION.equals( confElems[ i ].getName() ) )
            {
                return new GeneralIdentification( confElems[ i ] );
            }
        }
        return EMPTY;
    }

    /**
     * Example: a general definition with version "2" and a method element without a version gives
     * "2"; an element with version "3" gives "3".
     */
    public String getVersion( IConfigurationElement confElem )
    {
        if ( confElem.getAttribute( ATTR_VERSION ) != null )
        {
            return confElem.getAttribute( ATTR_VERSION );
        }
        return version;
    }

    public String getSoapNamespace( IConfigurationElement confElem )
    {
        if ( confElem.getAttribute( ATTR_SOAPNAMESPACE ) != null )
        {
            return confElem.getAttribute( ATTR_SOAPNAMESPACE );
        }
        return soapnamespace;
    }

    public String getManager( IConfigurationElement confElem )
    {
        if ( confElem.getAttribute( ATTR_MANAGER ) != null )
        {
            return confElem.getAttribute( ATTR_MANAGER );
        }
        return manager;
    }

    public String getJobhandling( IConfigurationElement confElem )
    {
        if ( confElem.getAttribute( ATTR_JOBHANDLER ) != null )
        {
            return confElem.getAttribute( ATTR_JOBHANDLER );
        }
        return jobhandling;
    }

    public String getDbAccess( IConfigurationElement confElem )
    {
        if ( confElem.getAttribute( ATTR_DATABASEACCESS ) != null )
        {
            return confElem.getAttribute( ATTR_DATABASEACCESS );
        }
        return dbAccess;
    }

}

/**
 * With the debug option ID + category set to true, a real monitor named monitorName is returned;
 * otherwise a null monitor, so callers can use the result without checking.
 */
public IMonitor createMonitor( String category, String monitorName )
{
    String value = Platform.getDebugOption(
        com.adobe.versioncue.soapdime.SoapDimePlugin.ID + category );
    if ( Boolean.valueOf( value ).booleanValue() )
    {
        return Debug.getInstance().createMonitor( monitorName );
    }
    return Debug.getInstance().createNullMonitor();
}

/**
 * Builds the full point identifier, e.g. ID + "." + "registerMethod" gives
 * "com.adobe.versioncue.soapdime.registerMethod", and looks it up in the platform registry.
 */
private IExtensionPoint getExtensions( String typeName )
{
    IExtensionRegistry registry = Platform.getExtensionRegistry();
    IExtensionPoint point 
        = registry.getExtensionPoint( ID + "." + typeName ); //$NON-NLS-1$
    return point;
}

}
