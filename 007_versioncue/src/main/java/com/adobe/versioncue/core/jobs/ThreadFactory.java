/*
 * Creates pool threads that are daemons and named from a base name plus a counter, such as
 * SystemJobHandler-1.
 */
package com.adobe.versioncue.core.jobs;

class ThreadFactory implements java.util.concurrent.ThreadFactory {

    private String baseName;
    private int jobThreadCount;

    public ThreadFactory(String theBaseName) {
        baseName = theBaseName;
    }

    public synchronized Thread newThread(Runnable runnable) {
        // The counter is incremented before use and under the lock, so numbers start at 1 and
        // never repeat.
        Thread result = new Thread(runnable, baseName + '-' + ++jobThreadCount);
        result.setDaemon(true);
        return result;
    }
}
