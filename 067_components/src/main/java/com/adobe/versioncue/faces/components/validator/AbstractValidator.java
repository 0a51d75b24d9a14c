package com.adobe.versioncue.faces.components.validator;

import com.adobe.versioncue.faces.components.utils.MessageResource;

import javax.faces.application.FacesMessage;
import javax.faces.component.StateHolder;
import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.validator.Validator;
import javax.faces.validator.ValidatorException;

/**
 * Base of the project's validators: it checks the arguments, leaves empty values alone (a
 * required check is the input's own job) and turns a failed check into a ValidatorException whose
 * message is looked up under the error key, the default key unless the tag gave one. The error key
 * is kept with the view state.
 */
abstract class AbstractValidator implements Validator, StateHolder {

    private String errorKey = null;

    private boolean transientValue = false;

    /**
     * set errorkey to be used in the properties file to lookup the desired message
     * @param errorKey The errorkey to lookup
     */
    public void setErrorKey(String errorKey) {
        this.errorKey = errorKey;
    }

    /**
     * @return the key of the message shown when no error key is set
     */
    protected abstract String getDefaultErrorKey();

    /**
     * @return true if the value passes the check
     */
    protected abstract boolean isValid(FacesContext context, UIComponent component, String value);

    public void validate(FacesContext context, UIComponent component, Object value) throws ValidatorException {
        if (context == null) {
            throw new NullPointerException("facesContext");
        }
        if (component == null) {
            throw new NullPointerException("uiComponent");
        }
        if (value == null || value.toString().length() == 0) {
            return;
        }
        if (!isValid(context, component, value.toString())) {
            String key = errorKey != null ? errorKey : getDefaultErrorKey();
            // {0} in the message stands for the rejected value
            String message = new MessageResource().get(key, value);
            throw new ValidatorException(new FacesMessage(FacesMessage.SEVERITY_ERROR, message, message));
        }
    }

    public Object saveState(FacesContext context) {
        return errorKey;
    }

    public void restoreState(FacesContext context, Object state) {
        errorKey = (String) state;
    }

    public boolean isTransient() {
        return transientValue;
    }

    public void setTransient(boolean transientValue) {
        this.transientValue = transientValue;
    }
}
