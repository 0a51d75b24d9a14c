package com.adobe.versioncue.core.logging;

/**
 * Main class for retrieving a {@link ILog}.
 */
public final class Log {

    /**
     * Starts with a DefaultLogFactory so getInstance works before any log service installs its own
     * factory.
     */
    private static ILogFactory factory = new DefaultLogFactory();

    private Log() {

    }

    public static ILog getInstance( final String name) {
        return factory.getInstance( name);
    }

    /**
     * Sets the factory. This method is called when the framework is started and hence should not be
     * used for other purposes.
     * 
     * @param factory
     *            the factory to set
     */
    public static void setFactory(ILogFactory factory) {
        // There is no null check. After a null is set, getInstance throws NullPointerException.
        Log.factory = factory;
    }

}
