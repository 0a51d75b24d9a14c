package com.adobe.versioncue.model.context;

import com.adobe.versioncue.core.OperationCanceledException;

import java.lang.reflect.InvocationTargetException;

/**
 * The IContextRunnable interface is analogous to the Runnable interface but adds support for returning a result from
 * the run method and throwing an exception in case of an error.
 * <p>
 * In order to make use of IContextRunnable to execute code in a known-to-be-valid Context one can use the static run
 * methods available on the Context class.
 */
public interface IContextRunnable {

    /**
     * We need our own NO_RESULT since null is a valid return value for a runnable.
     */
    Object NO_RESULT = new Object();

    /**
     * @return result or NO_RESULT if no result needs/can be returned.
     * @throws InvocationTargetException in case of an execution error
     * @throws OperationCanceledException if the operation was canceled before completion
     */
    Object run() throws InvocationTargetException, OperationCanceledException;
}
