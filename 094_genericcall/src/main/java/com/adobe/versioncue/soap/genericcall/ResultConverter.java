/*
 * Adapts a generic-call manager to the SOAP layer's version 3 result format. executeInternal
 * passes the progress monitor and parameter map to the wrapped manager. convertToResult then
 * copies each entry of the returned map into the result container as a typed key value leaf and
 * sets an overall status from the call's status. A BaseLeafVisitor3 then turns the container into
 * an SResult3, and the status is placed on the container before accept is called.
 */
package com.adobe.versioncue.soap.genericcall;

import com.adobe.versioncue.controller.server.genericcall.api.GenericCallResult;
import com.adobe.versioncue.controller.server.genericcall.api.GenericCallStatus;
import com.adobe.versioncue.controller.server.genericcall.api.IGenericCall;
import com.adobe.versioncue.soap.base.leafs.KeyValuePairLeaf;
import com.adobe.versioncue.soap.base.leafs.NativeBooleanLeaf;
import com.adobe.versioncue.soap.base.leafs.NativeByteArrayLeaf;
import com.adobe.versioncue.soap.base.leafs.NativeDateLeaf;
import com.adobe.versioncue.soap.base.leafs.NativeIntegerLeaf;
import com.adobe.versioncue.soap.base.leafs.NativeStringLeaf;
import com.adobe.versioncue.soap.base.resultcontainer.ResultContainer;
import com.adobe.versioncue.soap.base.resultcontainer.SoapStatus;
import com.adobe.versioncue.soap.base.version3.serialize.SResult3;
import com.adobe.versioncue.soap.base.visitor.BaseLeafVisitor3;
import com.adobe.versioncue.soap.genericcall.component.GenericcallManagerPlugin;

import java.util.Date;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * The manager class IGenericCall does not return an SResult3. This class
 * wraps an IGenericCall manager and returns a SResult3
 *
 */
public class ResultConverter {
    /**
     * The IGenericCall manager
     */
    private IGenericCall manager = null;

    /**
     * Holds the leaves built by addToResult and the overall status; it is created once per
     * converter, so every executeInternal call on the same instance adds to this same container.
     */
    private ResultContainer resultContainer = new ResultContainer();

    /**
     * Constructor
     *
     * @param aManager
     */
    public ResultConverter(IGenericCall aManager) {
        // The manager is dereferenced in executeInternal without a check, so it must be non-null
        // by then.
        this.manager = aManager;
    }

    /**
     * Works in two steps, the data map first and then the status; a null or empty map only skips
     * the first step, so a result carrying just a status still yields an SResult3.
     */
    private SResult3 convertToResult(IProgressMonitor progressMonitor, GenericCallResult genericCallResult) {

        Map<String, Object> parameters = genericCallResult.getResultContainer();
        if (parameters != null && parameters.size() > 0) {
            Iterator<Map.Entry<String, Object>> iterParam = parameters.entrySet().iterator();
            while (iterParam.hasNext()) {
                Map.Entry<String, Object> entry = iterParam.next();
                String key = entry.getKey();
                Object value = entry.getValue();
                // The value's runtime type picks the overload: for example an entry "count" mapped
                // to Integer 5 becomes a KeyValuePairLeaf with key "count" holding a
                // NativeIntegerLeaf of 5.
                if (value instanceof String) {
                    addToResult(key, (String) parameters.get(key));
                } else if (value instanceof Boolean) {
                    addToResult(key, (Boolean) parameters.get(key));
                } else if (value instanceof Integer) {
                    addToResult(key, (Integer) parameters.get(key));
                } else if (value instanceof byte[]) {
                    addToResult(key, (byte[]) parameters.get(key));
                } else if (value instanceof Date) {
                    addToResult(key, (Date) parameters.get(key));
                } else {
                    // Any other type, such as a Long or a List, is logged as fatal and ends the
                    // conversion with an IllegalArgumentException, while entries added earlier in
                    // the loop stay in the container.
                    String message = "Unsupported data type in GenericCall result map:" + value.getClass().toString();
                    GenericcallManagerPlugin.getInstance().getLog().fatal(this,
                            message);
                    throw new IllegalArgumentException(message);
                }
            }
        }

        BaseLeafVisitor3 visitor = new BaseLeafVisitor3();
        // Only the ERROR severity maps to SoapStatus.ERROR; every other severity keeps the default
        // OK.
        int severity = SoapStatus.OK;
        GenericCallStatus genericCallStatus = genericCallResult.getStatus();
        if (genericCallStatus != null &&
            genericCallStatus.getSeverity() == GenericCallStatus.Severity.ERROR) {
            severity = SoapStatus.ERROR;
        }
        SoapStatus status = new SoapStatus("com.adobe.versioncue.soapdime", severity,
                genericCallStatus.getErrorCode(), genericCallStatus.getMessage(),
                null, null, genericCallStatus.getSubErrorCode());
        resultContainer.setOverAllStatus(status);
        // The visitor's result is cast to SResult3, so a visitor returning another type would
        // raise a ClassCastException here.
        SResult3 result3 = (SResult3) resultContainer.accept(progressMonitor, visitor);
        return result3;
    }

    /**
     * internal execute() method using the manager class
     *
     * @param progressMonitor
     * @param parameters
     * @return
     */
    public SResult3 executeInternal(IProgressMonitor progressMonitor, Map<String, Object> parameters) {
        // The manager runs first and its result is converted afterwards; an exception thrown by
        // the manager propagates without conversion.
        return convertToResult(progressMonitor, manager.execute(progressMonitor, parameters));
    }

    /**
     * Add values to result array
     *
     * @param aKey
     *            The key
     * @param aValue
     *            The value
     */
    protected void addToResult(String aKey, Boolean aValue) {
        // Each addToResult overload pairs the key with the native leaf for its value's type and
        // appends the pair to the container; subclasses can also call them to add entries beyond
        // the manager's map.
        resultContainer.add(new KeyValuePairLeaf(aKey, new NativeBooleanLeaf(aValue)));
    }

    /**
     * Add values to result array
     *
     * @param aKey
     *            The key
     * @param aValue
     *            The value
     */
    protected void addToResult(String aKey, byte[] aValue) {
        resultContainer.add(new KeyValuePairLeaf(aKey, new NativeByteArrayLeaf(aValue)));
    }

    /**
     * Add values to result array
     *
     * @param aKey
     *            The key
     * @param aValue
     *            The value
     */
    protected void addToResult(String aKey, Date aValue) {
        resultContainer.add(new KeyValuePairLeaf(aKey, new NativeDateLeaf(aValue)));
    }

    /**
     * Add values to result array
     *
     * @param aKey
     *            The key
     * @param aValue
     *            The value
     */
    protected void addToResult(String aKey, Integer aValue) {
        resultContainer.add(new KeyValuePairLeaf(aKey, new NativeIntegerLeaf(aValue)));
    }

    /**
     * Add values to result array
     *
     * @param aKey
     *            The key
     * @param aValue
     *            The value
     */
    protected void addToResult(String aKey, String aValue) {
        resultContainer.add(new KeyValuePairLeaf(aKey, new NativeStringLeaf(aValue)));
    }

}
