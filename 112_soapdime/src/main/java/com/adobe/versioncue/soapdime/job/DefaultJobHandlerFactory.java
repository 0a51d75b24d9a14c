package com.adobe.versioncue.soapdime.job;

/**
 * Hands out the job handler for the methods that name none: the synchronous one, which runs the
 * job in the calling thread and answers with its result.
 */
public class DefaultJobHandlerFactory {

    private static AbstractSoapJobHandler instance;

    private DefaultJobHandlerFactory() {
    }

    /**
     * The handler keeps no state of its own, so all callers share one instance.
     */
    public static synchronized AbstractSoapJobHandler getInstance() {
        if (instance == null) {
            instance = new SynchronSoapJobHandler();
        }
        return instance;
    }
}
