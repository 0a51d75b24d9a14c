package com.adobe.versioncue.soap.base.manager.calls;

/**
 * Holds Parameters for a ManagerCall.
 */
public class ParameterHolder {

    // The parameters
    private Object[] parameter;

    /**
     * Create a holder with one param in it.
     * @param parameter single parameter
     */
    public ParameterHolder(Object parameter) {
        // Always a one-element array, so a null argument becomes one null item, not zero items.
        this(new Object[]{parameter});
    }

    /**
     * Create a phol with given paramater in it (0, 1 or more)
     * @param parameter the paramter to be put in the holder
     */
    public ParameterHolder(Object[] parameter) {
        this.parameter = parameter;
    }

    /**
     * Get the parameter.
     * @return the parameter
     */
    public Object[] getParameter() {
        return parameter;
    }

}
