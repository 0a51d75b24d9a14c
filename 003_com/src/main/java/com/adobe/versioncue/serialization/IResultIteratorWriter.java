package com.adobe.versioncue.serialization;

import java.io.IOException;

/**
 * 
 * @param <R> Class of the value send
 */
public interface IResultIteratorWriter<R> {
    /**
     * Ends the sequence of results written through next.
     */
    public void next( R obj ) throws IOException;

    public void close() throws IOException;
}
