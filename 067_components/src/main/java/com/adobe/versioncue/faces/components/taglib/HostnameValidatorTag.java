/*
 * Builds the validator registered as "HostnameValidator" for a JSP tag and gives it the optional
 * errorKey, evaluating it once if it is a value reference; release resets the key so a reused tag
 * instance does not keep it.
 */
package com.adobe.versioncue.faces.components.taglib;

import com.adobe.versioncue.faces.components.validator.HostnameValidator;

import javax.faces.context.FacesContext;
import javax.faces.el.ValueBinding;
import javax.faces.validator.Validator;
import javax.faces.webapp.UIComponentTag;
import javax.faces.webapp.ValidatorTag;
import javax.servlet.jsp.JspException;

public class HostnameValidatorTag extends ValidatorTag {

    private static final long serialVersionUID = 1L;

    private String errorKey = null;

    /**
     * set errorkey to be used in the properties file to lookup the desired message
     * @param errorKey The errorkey to lookup
     */
    public void setErrorKey(String errorKey) {
        this.errorKey = errorKey;
    }

    /**
     * create a hostnamevalidator
     */
    protected Validator createValidator() throws JspException {

        FacesContext facesContext = FacesContext.getCurrentInstance();
        // Must come before super.createValidator, which creates the validator from this id; the
        // cast fails unless the id maps to HostnameValidator.
        setValidatorId("HostnameValidator");
        HostnameValidator validator = (HostnameValidator) super
                .createValidator();

        if (errorKey != null) {
            if (UIComponentTag.isValueReference(errorKey)) {
                ValueBinding valueBinding = facesContext.getApplication()
                        .createValueBinding(errorKey);
                // A null result would fail here, since toString is called on it.
                validator.setErrorKey(valueBinding.getValue(facesContext).toString());
            } else {
                validator.setErrorKey(errorKey);
            }
        }

        return validator;
    }

    public void release() {
        super.release();
        errorKey = null;
    }
}
