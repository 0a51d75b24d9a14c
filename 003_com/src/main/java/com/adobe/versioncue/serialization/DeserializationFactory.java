package com.adobe.versioncue.serialization;

import com.adobe.versioncue.serialization.impl.MethodDeserializer;

import java.io.IOException;
import java.io.InputStream;

import org.osgi.framework.BundleContext;

/**
 * Gives the {@link IMethodDeserializer} of an incoming call. The method executions are looked up
 * in the service registry of the bundle context handed in by the plug-in that runs the calls.
 */
public class DeserializationFactory {

    private static BundleContext bundleContext;

    public static void setBundleContext( BundleContext context ) {
        bundleContext = context;
    }

    /**
     * Reads the headers and the method name at once; the parameters are read as they are asked
     * for.
     */
    public static IMethodDeserializer getMethodDeserializer( InputStream inStream ) throws IOException {
        return new MethodDeserializer(inStream, bundleContext);
    }
}
