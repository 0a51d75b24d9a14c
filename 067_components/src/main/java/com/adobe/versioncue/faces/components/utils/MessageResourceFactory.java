package com.adobe.versioncue.faces.components.utils;

import javax.faces.context.ExternalContext;
import javax.faces.context.FacesContext;
import javax.servlet.ServletContext;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Use this as a {@link ICustomELVariableFactory} within the JSF-EL to access the message-resource-class.
 * Every instance is a new {@link MessageResource}, which resolves the message for the given key.
 * 
 * @see MessageResource
 * @see MessageFormatResource
 */
public class MessageResourceFactory implements ICustomELVariableFactory
{
    /** Just a simple Log implementation */
    private static final Log LOG = LogFactory.getLog(MessageResourceFactory.class);

    /** The init parameter naming the ILocalizedMessageFactory implementation class */
    private static final String LOCALIZED_MESSAGE_FACTORY = "message-factory";

    /**
     * Initialize the MessageResourceFactory. If configured, an ILocalizedMessageFactory is instantiated.
     * The intended use for this constructor is:
     * <code>
     *  &lt;context-param&gt;
     *   &lt;description&gt;The class to instantiate as the MessageFactory-Instance&lt;/description&gt;
     *   &lt;param-name&gt;message-factory&lt;/param-name&gt;
     *   &lt;param-value&gt;[YOUR.FULL.CLASSNAME]&lt;/param-value&gt;
     *  &lt;/context-param&gt; 
     * </code>
     * @param context The ServletContext-instance for the current web-application
     * @param webappClassloader The ClassLoader implementation which loads the Java classes
     */
    public MessageResourceFactory(final ServletContext context, final ClassLoader webappClassloader)
    {
        // Without this init parameter no factory is stored, and MessageResource uses only the
        // default bundle.
        String messageFactoryClass = context.getInitParameter(LOCALIZED_MESSAGE_FACTORY);

        if (messageFactoryClass != null) {
            try {
                // Loaded and initialized through the web application's class loader, so classes
                // deployed with the webapp resolve.
                Class messageFactory = Class.forName(messageFactoryClass, true, webappClassloader);
                // The class needs an accessible no-arg constructor and must implement
                // ILocalizedMessageFactory. Otherwise the exception is caught below.
                ILocalizedMessageFactory factory = (ILocalizedMessageFactory) messageFactory.newInstance();
                setMessageFactory(context, factory);
            } catch (Exception e) {
                // Any failure, not only a missing class, ends here. The application then runs
                // without a factory.
                LOG.warn("The ILocalizedMessageFactory '" + messageFactoryClass + "' cannot be found!");
            }
        }
    }

    public ICustomELVariable createInstance()
    {
        // A new instance per lookup, since each one captures the request's locale at construction.
        return new MessageResource();
    }

    /**
     * Put an instance of ILocalizedMessageFactory into the application-scope of the JSF-application.
     * 
     * @param context The ServletContext-instance for the current web-application
     * @param messageFactory The ILocalizedMessageFactory which should be stored as application attribute
     */
    void setMessageFactory(final ServletContext context, final ILocalizedMessageFactory messageFactory)
    {
        // Stored under the interface's fully qualified name. getMessageFactory() reads the same
        // key from the application map.
        context.setAttribute(ILocalizedMessageFactory.class.getName(), messageFactory);
    }

    /**
     * Read and return the ILocalizedMessageFactory out of the application attributes.
     * This could return null!
     * 
     * @return The ILocalizedMessageFactory instance or null
     */
    public static ILocalizedMessageFactory getMessageFactory()
    {
        // Needs a current FacesContext, so it can only be called during a JSF request.
        FacesContext context = FacesContext.getCurrentInstance();
        ExternalContext externalContext = context.getExternalContext();

        return (ILocalizedMessageFactory) externalContext.getApplicationMap().get(ILocalizedMessageFactory.class.getName());
    }
}
