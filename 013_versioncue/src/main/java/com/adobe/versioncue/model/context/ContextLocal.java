package com.adobe.versioncue.model.context;

/**
 * The ContextLocal class is a convenience wrapper around the Context class to ease working with a context local value.
 */
public class ContextLocal {

    /**
     * This name is the key in the Context attribute map. Two ContextLocals with the same name
     * share one value.
     */
    private final String variableName;

    /**
     * Create a new ContextLocal
     * 
     * @param theVariableName the name of the variable to use
     */
    public ContextLocal(String theVariableName) {
        assert (theVariableName != null) : "theVariableName != null";
        variableName = theVariableName;
    }

    /**
     * Determines whether the variable has been initialized
     * 
     * @return true if the variable has been initialized in the running Context, false otherwise
     */
    public boolean isInitialized() {
        // This needs a current context, otherwise currentContext throws IllegalStateException.
        Context context = Context.currentContext();
        return (context.get(variableName) != null);
    }

    /**
     * Retrieves the value of this variable
     * <p>
     * If the variable has not been initialized then initialValue() is invoked and the result of that is stored in the
     * Context and returned from this method.
     * 
     * @return the variable value
     */
    public Object get() {
        Context context = Context.currentContext();
        Object result = context.get(variableName);
        // A stored null counts as not initialized. If initialValue returns null, it is called
        // again on every get.
        if (result == null) {
            result = initialValue();
            context.set(variableName, result);
        }
        return result;
    }

    /**
     * Resets the value of the variable to the given value.
     * 
     * @param value the new value to set
     */
    public void set(final Object value) {
        Context context = Context.currentContext();
        context.set(variableName, value);
    }

    /**
     * Removes the value of the variable from the Context and returns it.
     * 
     * @return variable value
     */
    public Object remove() {
        Context context = Context.currentContext();
        // The value is read before removal, so the caller receives the old value, or null if none
        // was set.
        Object result = context.get(variableName);
        context.remove(variableName);
        return result;
    }

    /**
     * Returns the initial value for this variable.
     * 
     * @return initial value of the variable
     */
    protected Object initialValue() {
        return null;
    }

}
