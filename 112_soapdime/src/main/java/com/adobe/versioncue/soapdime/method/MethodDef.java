/*
 * MethodDef binds one SOAP method, identified by namespace and local name, to a Java method on a
 * manager class loaded from the declaring plug-in's bundle. The constructor parses the textual
 * declaration at once into a method name and matching arrays of parameter type names and parameter
 * names. Everything that needs class loading happens lazily and is cached on first use: getMethod
 * calls getManager, then resolves the parameter type names to classes. The job handler comes from
 * a static getInstance factory, and the manager and post processor are built with their
 * no-argument constructors. The first declared parameter is treated as the process context and is
 * removed by both parameter getters.
 */
package com.adobe.versioncue.soapdime.method;

import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.soapdime.SoapDimePlugin;
import com.adobe.versioncue.soapdime.SoapDimeUtils;
import com.adobe.versioncue.soapdime.exception.SoapDimeException;
import com.adobe.versioncue.soapdime.external.IMethod;
import com.adobe.versioncue.soapdime.external.IPostProcessor;
import com.adobe.versioncue.soapdime.job.AbstractSoapJobHandler;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.StringTokenizer;

import javax.xml.namespace.QName;

import org.apache.oro.text.regex.MalformedPatternException;
import org.apache.oro.text.regex.MatchResult;
import org.apache.oro.text.regex.PatternMatcherInput;
import org.apache.oro.text.regex.Perl5Compiler;
import org.apache.oro.text.regex.Perl5Matcher;
import org.apache.oro.text.regex.Perl5Pattern;
import org.eclipse.core.runtime.Platform;
import org.osgi.framework.Bundle;

/**
 * The class implements IMethod interfaces and contains all important
 * informations to initiate a SOAP call
 */
public class MethodDef implements IMethod {
    /**
     * The plug-in there the type has been declared
     */
    private final String plugInId;

    /**
     * The version for this SOAP method to be mapped
     */
    private final String version;

    /**
     * The QName contains NameSpace and Method name to initiate the function
     */
    private final QName qName;

    /**
     * The class or interface name which manages the function
     */
    private final String managerName;

    /**
     * The class or interface name which retrieve JobHandler for this function
     */
    private final String jobhandling;

    /**
     * The class or interface name which instantiate the post processor for this
     * function
     */
    private final String postProcessorName;

    /**
     * The cached method
     */
    private Method method;

    /**
     * The normalized name of {@link #method} without any parameters
     */
    private String methodName;

    /**
     * The parameter types of the {@link #method}
     */
    private String[] methodParamTypes;

    /**
     * The parameter names of the {@link #method}
     */
    private String[] methodParamNames;

    /**
     * The cached method class instance
     */
    private Object manager;

    /**
     * The cached method job handler instance
     */
    private AbstractSoapJobHandler jobHandler;

    /**
     * The cached post process instance
     */
    private IPostProcessor postProcessor;

    /**
     * Method has database access
     */
    private boolean dbAccess;

    /**
     * Perl5 expression; used to parse the method's definition
     */
    private static Perl5Pattern perlPattern;

    static {
        Perl5Compiler p5c = new Perl5Compiler();
        try {
            // Group 1 captures the word before the opening parenthesis and group 2 the text inside
            // it, with surrounding whitespace trimmed; for "doIt( IProcessContext ctx, String name
            // )" this gives "doIt" and "IProcessContext ctx, String name".
            perlPattern = (Perl5Pattern) p5c.compile("\\s*(\\w*?)\\s*\\(\\s*(.*?)\\s*\\)", Perl5Compiler.CASE_INSENSITIVE_MASK);
        } catch (MalformedPatternException e) {
            SoapDimePlugin.log(null, "Invalid Perl5-Pattern", null, SoapDimePlugin.LOG_ALWAYS);
        }
    }

    /**
     * The declaration is parsed eagerly, so a malformed declaration fails here, while missing
     * classes only surface later when getMethod, getManager or the other lazy getters run.
     */
    public MethodDef(String plugInId, String version, String soapNameSpace, String soapMethod,
            String methodDefinition, String managerName, String jobhandling, String postProcessorName,
            boolean dbAccess) throws VersionCueException {
        this.plugInId = plugInId;
        this.version = version;
        qName = new QName(soapNameSpace, soapMethod);
        this.managerName = managerName;
        this.jobhandling = jobhandling;
        this.postProcessorName = postProcessorName;
        this.dbAccess = dbAccess;
        parseMethod(methodDefinition);
    }

    public String getVersion() {
        return version;
    }

    public QName getQName() {
        return qName;
    }

    /**
     * The first call does the lookup and caches the result in method; later calls return the
     * cached Method without touching the bundle again.
     */
    public Method getMethod() throws VersionCueException {
        if (method == null) {
            try {
                Bundle bundle = Platform.getBundle(plugInId);
                Class[] classes = new Class[methodParamTypes.length];
                for (int i = 0; i < methodParamTypes.length; i++) {
                    try {
                        // Each type name from the declaration, including the leading
                        // process-context type, is resolved against the plug-in's bundle, so the
                        // Java method must declare that first parameter too.
                        classes[i] = SoapDimeUtils.getClass(methodParamTypes[i], bundle);
                    }
                    catch (ClassNotFoundException e) {
                        throw new SoapDimeException("com.adobe.versioncue.soapdime", 4,
                                "Class " + methodParamTypes[i] + " not found in " + managerName, e);
                    }
                }
                // This lookup runs on the manager's runtime class, which instantiates the manager
                // if needed, and finds only public methods whose parameter classes match exactly.
                method = getManager().getClass().getMethod(methodName, classes);
                SoapDimePlugin.getInstance().logTracingOptions(this, "/method/init",
                        "Init method: Namespace: " + getQName().toString() + " - Method: " + method.toString());
            } catch (NoSuchMethodException e) {
                // The manager field is set at this point, because getManager already returned
                // before getMethod could throw.
                throw new SoapDimeException("com.adobe.versioncue.soapdime", 4, "Method " + methodName
                        + " not found in Class " + manager.getClass().getName());
            } catch (Exception e) {
                // This also catches the SoapDimeException thrown above and any failure from
                // getManager, and rewraps it with the same message.
                throw new SoapDimeException("com.adobe.versioncue.soapdime", 4, e.getMessage(),e);
            }
        }
        return method;
    }

    /**
     * For "doIt(IProcessContext ctx, String name)" this returns {"name"}; parseMethod guarantees
     * at least one name, so the copy length is never negative.
     */
    public String[] getMethodParameterNames() {

        // remove the first parameter; this is always the process context
        String[] temp = new String[methodParamNames.length - 1];
        System.arraycopy(methodParamNames, 1, temp, 0, temp.length);
        return temp;
    }

    /**
     * The reflected parameter types are used here rather than the parsed names, so calling this
     * triggers class loading and manager creation through getMethod.
     */
    public Class[] getMethodParameterTypes() throws VersionCueException {
        Method m = getMethod();

        // remove the first parameter; this is always the process context
        Class[] params = m.getParameterTypes();
        Class[] temp = new Class[params.length - 1];
        System.arraycopy(params, 1, temp, 0, temp.length);
        return temp;
    }

    /**
     * The manager is created once with its no-argument constructor and then reused for every call.
     */
    public Object getManager() throws VersionCueException {
        if (manager == null) {
            manager = getInstance(managerName);
        }
        return manager;
    }

    /**
     * With no jobhandling class configured this returns null on every call; otherwise the handler
     * comes from the class's static getInstance factory and is cached.
     */
    public AbstractSoapJobHandler getJobHandler() throws VersionCueException {
        if (jobhandling != null && jobHandler == null) {
            jobHandler = (AbstractSoapJobHandler) invokeStaticMethod(jobhandling);
        }
        return jobHandler;
    }

    public boolean isDBAccessRequired() {
        return dbAccess;
    }

    /**
     * @param classFactoryName
     * @return The instance returned by the class's static getInstance() method
     * @throws VersionCueException
     */
    private Object invokeStaticMethod(String classFactoryName) throws VersionCueException {
        try {
            Class classFactory = loadClass(classFactoryName);
            // Only a public getInstance with no parameters qualifies; any other signature leads to
            // the NoSuchMethodException branch.
            Method m = classFactory.getMethod("getInstance", null);
            // For a static method the receiver argument passed to invoke is ignored.
            return  m.invoke(classFactory, null);
        } catch (IllegalArgumentException e) {
            throw new SoapDimeException("com.adobe.versioncue.soapdime", 4, "Illegal arguments for factory "+ classFactoryName, e);
        } catch (IllegalAccessException e) {
            throw new SoapDimeException("com.adobe.versioncue.soapdime", 4, "No access for factory "+ classFactoryName, e);
        } catch (InvocationTargetException e) {
            // The factory's own exception is unwrapped and attached as the cause, instead of the
            // reflective wrapper.
            throw new SoapDimeException("com.adobe.versioncue.soapdime", 4, "TargetException for factory "+ classFactoryName, e.getTargetException());
        } catch (NoSuchMethodException e) {
            throw new SoapDimeException("com.adobe.versioncue.soapdime", 4, "Class ("+ classFactoryName +") doesn't implements the " + "static 'getInstance()' method");
        } 
    }

    /**
     * The post processor is optional: a null postProcessorName yields null. Otherwise an instance
     * is built with the class's no-argument constructor, not through a factory.
     */
    public IPostProcessor getPostProcessor() throws VersionCueException {
        if (postProcessorName != null && postProcessor == null) {
            postProcessor = (IPostProcessor) getInstance(postProcessorName);
        }
        return postProcessor;
    }

    /**
     * @return The first created class instance from the fqn
     * @throws VersionCueException
     */
    protected Object getInstance(String className) throws VersionCueException {

        Class clazz = loadClass(className);
        try {
            // This needs an accessible no-argument constructor; any failure is logged as fatal and
            // rethrown without the original cause attached.
            return clazz.newInstance();
        } catch (Exception e) {
            SoapDimePlugin.log(this, "Error instanciate class : " + className, e, SoapDimePlugin.LOG_FATAL);
            throw new SoapDimeException("com.adobe.versioncue.soapdime", 4, "Error instanciate class : " + className);
        }
        
    }

    /**
     * @param className
     * @return The loaded class object
     * @throws VersionCueException
     */
    private Class loadClass(String className) throws VersionCueException {
        // The bundle is looked up on each call, so the class is resolved through the declaring
        // plug-in's class loader rather than this plug-in's.
        Bundle bundle = Platform.getBundle(plugInId);
        try {
            return bundle.loadClass(className);
        } catch (ClassNotFoundException e) {
            SoapDimePlugin.log(this, "Class not found: " + className, e, SoapDimePlugin.LOG_FATAL);
            throw new SoapDimeException("com.adobe.versioncue.soapdime", 4, "Class not found: " + className, e);
        }
    }

    /**
     * Parse the method definition
     * 
     * @param methodDefintion
     * @throws VersionCueException
     */
    private void parseMethod(String methodDefintion) throws VersionCueException {
        if (methodDefintion != null) {
            PatternMatcherInput pmi = new PatternMatcherInput(methodDefintion);
            Perl5Matcher perlMatcher = new Perl5Matcher();
            // contains accepts a match anywhere in the string, so text after the closing
            // parenthesis is ignored.
            if (perlMatcher.contains(pmi, MethodDef.perlPattern)) {
                MatchResult result = perlMatcher.getMatch();
                methodName = result.group(1);
                String parameters = result.group(2);
                if (methodName == null || methodName.length() == 0) {
                    throw new SoapDimeException("com.adobe.versioncue.soapdime", 4, "javaMethod can not be null or empty");
                }
                if (parameters != null) {
                    // Parameters are split on commas; "doIt()" yields an empty parameter string,
                    // zero tokens, and is rejected below.
                    StringTokenizer strtok = new StringTokenizer(parameters, ",");
                    if (strtok.countTokens() < 1) {
                        throw new SoapDimeException("com.adobe.versioncue.soapdime", 4,
                                "Parameter length should be min 1 Parameter (IProcessContext and IProgressMonitor) "
                                        + methodDefintion);
                    }
                    // Both arrays are sized from the token count before any token is consumed, so
                    // each has exactly one entry per parameter.
                    methodParamNames = new String[strtok.countTokens()];
                    methodParamTypes = new String[strtok.countTokens()];
                    int i = 0;
                    while (strtok.hasMoreTokens()) {
                        String param = strtok.nextToken().trim();
                        // The first space separates type from name: "String name" gives type
                        // "String" and name "name", while a bare "String" at index 1 gets the
                        // generated name "arg1".
                        int pos = param.indexOf(' ');
                        if (pos > 0) {
                            methodParamTypes[i] = param.substring(0, pos).trim();
                            // Trimming the remainder copes with several spaces between type and
                            // name, as in "String   name".
                            methodParamNames[i] = param.substring(pos + 1).trim();
                        } else {
                            methodParamTypes[i] = param.trim();
                            methodParamNames[i] = "arg" + i;
                        }
                        i++;
                    }
                }
            } else {
                throw new SoapDimeException("com.adobe.versioncue.soapdime", 4,
                        "Invalid Function declaration : " + methodDefintion);
            }
        } else {
            throw new SoapDimeException("com.adobe.versioncue.soapdime", 4, "The Method can not be null");
        }
    }

}
