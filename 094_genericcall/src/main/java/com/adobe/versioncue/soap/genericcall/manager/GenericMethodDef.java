package com.adobe.versioncue.soap.genericcall.manager;

import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.soapdime.method.MethodDef;

/**
 * A GenericMethodDef provides the manager name for a call
 */
public class GenericMethodDef extends MethodDef {

    /**
     * Kept alongside the superclass copy so getManager can resolve the manager from this class
     * name.
     */
    private String managerName;

    /**
     * CTOR
     *
     * @param plugInId the plug-in id
     * @param version the version where the call is enabled
     * @param soapNameSpace the soap namespace
     * @param soapMethod the soap method
     * @param methodDefinition the method definition
     * @param managerName the manager name
     * @param jobhandling the job handler name
     * @param postProcessorName the postprocessor name
     * @param dbAccess does the call need a database access
     */
    public GenericMethodDef(String plugInId, String version, String soapNameSpace, String soapMethod, String methodDefinition, String managerName, String jobhandling, String postProcessorName, boolean dbAccess) throws VersionCueException {
        // managerName is passed to the superclass and also stored here.
        super(plugInId, version, soapNameSpace, soapMethod, methodDefinition, managerName, jobhandling, postProcessorName, dbAccess);
        this.managerName = managerName;
    }

    /**
     * Returns an instance of the manager class
     */
    public Object getManager() throws VersionCueException {
        // Resolves the manager from managerName; the subclass in GenericcallManagerPlugin wraps
        // the result in a ResultConverter.
        return getInstance(managerName);
    }

}
