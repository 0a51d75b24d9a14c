package com.adobe.versioncue.serialization;

import java.util.InputMismatchException;
import java.util.Iterator;

/**
 * The parameters of a call, in the order they were sent.
 * 
 * @param <P> class of the parameters
 */
public interface IParameterIterator<P extends IParameter> extends Iterator<P> {

    /**
     * @throws InputMismatchException when the stream does not hold a valid parameter
     */
    public P next() throws InputMismatchException;
}
