/*
 * Turns an incoming method call into a method name, headers and parameters. The constructor reads
 * the header block and the method name from the stream right away, and rejects the call unless
 * both format version headers hold the expected values. getMethodExecution then looks up the OSGi
 * service registered under that name, and getParameterIterator reads the parameters lazily from
 * the rest of the same stream. Call getMethodExecution before getParameterIterator: the iterator
 * takes its class loader from the execution found by then, and without one classes are resolved
 * only through the default lookup.
 */
package com.adobe.versioncue.serialization.impl;

import com.adobe.versioncue.serialization.IMethodDeserializer;
import com.adobe.versioncue.serialization.IMethodExecution;
import com.adobe.versioncue.serialization.IParameter;
import com.adobe.versioncue.serialization.IParameterIterator;
import com.adobe.versioncue.serialization.SerializationException;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.util.InputMismatchException;
import java.util.NoSuchElementException;

import org.osgi.framework.BundleContext;
import org.osgi.framework.InvalidSyntaxException;
import org.osgi.framework.ServiceReference;

/**
 * Reads what {@link MethodSerializer} writes: the header block, the method name (a length byte
 * and US-ASCII) and the object stream of the parameters, each after a
 * {@link MethodSerializer#PARAMETER_NEXT} byte and ended by {@link MethodSerializer#PARAMETER_END}.
 */
public class MethodDeserializer implements IMethodDeserializer {

    /**
     * Service property whose value must equal the method name for an IMethodExecution to be
     * chosen, e.g. serialization.method=add matches the filter "(serialization.method=add)".
     */
    private static final String METHOD_PROPERTY = "serialization.method";

    private final InputStream inStream;

    private final BundleContext bundleContext;

    private final HeaderDeserializer headerDeserializer;

    private final String methodName;

    /**
     * Looked up on the first successful getMethodExecution call and kept; it also supplies the
     * class loader for parameter classes.
     */
    private IMethodExecution methodExecution;

    /**
     * Created once; later calls return the same iterator, which shares the position of the one
     * input stream.
     */
    private IParameterIterator<IParameter> parameterIterator;

    /**
     * Reads the header block and the method name, and checks both format versions.
     * 
     * @param bundleContext where the method executions are registered
     */
    public MethodDeserializer( InputStream inStream, BundleContext bundleContext ) throws IOException {
        this.inStream = inStream;
        this.bundleContext = bundleContext;
        // Order matters: the header block comes first on the stream, so it must be consumed before
        // the version checks can see its values and before the name bytes are reached.
        headerDeserializer = HeaderDeserializer.getHeaderDeserializer(inStream);
        headerDeserializer.deserializeHeader();
        checkVersion("method.ser.vers", MethodSerializer.METHODSERIALIZATION_VERSION);
        checkVersion("ser.vers", Serializer.VERSION);
        methodName = readMethodName();
    }

    /**
     * Compares with equals, so the header must hold an Integer of the same value; a String "1"
     * fails just like a different number.
     */
    private void checkVersion( String key, Integer expected ) throws IOException {
        Object version = headerDeserializer.getHeader(key);
        if( !expected.equals(version) ) {
            throw new SerializationException("unsupported version " + version + " of " + key + ", " + expected
                                             + " expected");
        }
    }

    private String readMethodName() throws IOException {
        // One unsigned length byte, so names are at most 255 ASCII characters, and 0 gives the
        // empty name. Example: the bytes 03 61 64 64 read as "add".
        int length = inStream.read();
        if( length == -1 ) {
            throw new IOException("unexpected end of stream");
        }
        byte[] nameBytes = new byte[length];
        // readFully waits for all bytes and throws EOFException if the stream ends first, where a
        // single read could return fewer.
        new DataInputStream(inStream).readFully(nameBytes);
        return new String(nameBytes, "US-ASCII");
    }

    public String getMethodName() {
        return methodName;
    }

    public Object getHeader( String key ) throws IOException {
        return headerDeserializer.getHeader(key);
    }

    public IMethodExecution getMethodExecution() throws IOException {
        if( methodExecution == null ) {
            if( bundleContext == null ) {
                throw new SerializationException("no method executions registered");
            }
            ServiceReference[] references;
            try {
                // The method name goes into the filter as it is; a name that makes the filter
                // malformed surfaces as InvalidSyntaxException and is reported as an invalid
                // method name.
                references = bundleContext.getServiceReferences(IMethodExecution.class.getName(), "(" + METHOD_PROPERTY
                                                                                                  + "=" + methodName + ")");
            } catch( InvalidSyntaxException e ) {
                throw new SerializationException("invalid method name " + methodName);
            }
            // The framework returns null, not an empty array, when no service matches; with
            // several matches, the first reference returned is used.
            if( references == null ) {
                throw new SerializationException("unknown method " + methodName);
            }
            methodExecution = (IMethodExecution) bundleContext.getService(references[0]);
        }
        return methodExecution;
    }

    /**
     * Parameter classes are loaded through the class loader of the method execution, which knows
     * its DTOs.
     */
    public IParameterIterator<IParameter> getParameterIterator() throws IOException {
        if( parameterIterator == null ) {
            // Null while getMethodExecution has not yet succeeded, in which case only the default
            // resolution below is used.
            final ClassLoader loader = methodExecution != null ? methodExecution.getClass().getClassLoader() : null;
            ObjectInputStream objectInput = new ObjectInputStream(inStream) {
                protected Class<?> resolveClass( ObjectStreamClass desc ) throws IOException, ClassNotFoundException {
                    Class<?> resolved = null;
                    if( loader != null ) {
                        try {
                            // Loaded without initializing the class; a class the loader can't see
                            // falls through to the default resolution.
                            resolved = Class.forName(desc.getName(), false, loader);
                        } catch( ClassNotFoundException e ) {
                            // not a class of the execution's bundle
                        }
                    }
                    if( resolved == null ) {
                        resolved = super.resolveClass(desc);
                    }
                    // Each class descriptor in the object stream comes through here before an
                    // instance of it is made, so a rejected class stops the read with
                    // InvalidClassException.
                    if( !isAllowedClass(resolved, loader) ) {
                        throw new InvalidClassException(desc.getName(), "class not allowed in a parameter stream");
                    }
                    return resolved;
                }
            };
            parameterIterator = new ParameterIterator(objectInput);
        }
        return parameterIterator;
    }

    /**
     * Parameters, the DTOs of the execution's bundle and plain value classes of the platform.
     */
    private static boolean isAllowedClass( Class<?> c, ClassLoader loader ) {
        // Arrays are judged by their element type, so String[][] passes as String.
        while( c.isArray() ) {
            c = c.getComponentType();
        }
        if( c.isPrimitive() || IParameter.class.isAssignableFrom(c) || (loader != null && c.getClassLoader() == loader) ) {
            return true;
        }
        String name = c.getName();
        int dot = name.lastIndexOf('.');
        // Exact package match: java.util.HashMap passes, java.util.concurrent.ConcurrentHashMap
        // does not, and a class in the default package gets "" and fails.
        String pkg = dot < 0 ? "" : name.substring(0, dot);
        return pkg.equals("java.lang") || pkg.equals("java.util") || pkg.equals("java.math");
    }

    /**
     * Reads each marker byte only when asked, so nothing past the end marker is consumed. Every
     * parameter is validated before it is handed out.
     */
    private static class ParameterIterator implements IParameterIterator<IParameter> {

        private final ObjectInputStream objectInput;

        /**
         * No value from readByte (-128 to 127) can equal this, so it marks that no marker is
         * waiting.
         */
        private static final int NO_MARKER = Integer.MIN_VALUE;

        /** the marker byte read last and not used yet */
        private int marker = NO_MARKER;

        private boolean ended = false;

        ParameterIterator( ObjectInputStream objectInput ) {
            this.objectInput = objectInput;
        }

        /**
         * Repeated calls read at most one marker byte; an I/O failure, or a byte that is neither
         * marker, becomes an unchecked InputMismatchException.
         */
        public boolean hasNext() {
            if( ended ) {
                return false;
            }
            if( marker == NO_MARKER ) {
                try {
                    marker = objectInput.readByte();
                } catch( IOException e ) {
                    throw mismatch("can't read parameter marker", e);
                }
            }
            if( marker == MethodSerializer.PARAMETER_END ) {
                // Once the end marker is seen, later calls answer false without touching the
                // stream.
                ended = true;
                return false;
            } else if( marker != MethodSerializer.PARAMETER_NEXT ) {
                throw mismatch("invalid parameter marker (" + marker + ")", null);
            }
            return true;
        }

        public IParameter next() throws InputMismatchException {
            if( !hasNext() ) {
                throw new NoSuchElementException();
            }
            // Consumes the waiting marker so the following hasNext reads the next one.
            marker = NO_MARKER;
            try {
                Object parameter = objectInput.readObject();
                // Anything but an IParameter, null included, is rejected; an accepted one has its
                // own validate called before it is returned.
                if( !(parameter instanceof IParameter) ) {
                    throw mismatch("not a parameter: " + parameter, null);
                }
                ((IParameter) parameter).validate();
                return (IParameter) parameter;
            } catch( IOException e ) {
                throw mismatch("can't read parameter", e);
            } catch( ClassNotFoundException e ) {
                throw mismatch("unknown parameter class", e);
            }
        }

        /**
         * Joins the cause's message to the text and keeps the cause, so the reason behind an
         * IOException stays visible to the caller.
         */
        private static InputMismatchException mismatch( String message, Throwable cause ) {
            InputMismatchException e = new InputMismatchException(cause != null ? message + ": " + cause.getMessage()
                    : message);
            e.initCause(cause);
            return e;
        }
    }
}
