/*
 * Builds the validator registered as "EqualValidator" and passes it the id of the component whose
 * value the input must match, plus an optional errorKey. Either attribute may be a literal or a
 * value reference, which is evaluated once when the validator is created; release clears both so a
 * reused tag instance starts empty.
 */
package com.adobe.versioncue.faces.components.taglib;

import com.adobe.versioncue.faces.components.validator.EqualValidator;

import javax.faces.context.FacesContext;
import javax.faces.el.ValueBinding;
import javax.faces.validator.Validator;
import javax.faces.webapp.UIComponentTag;
import javax.faces.webapp.ValidatorTag;
import javax.servlet.jsp.JspException;

public class EqualValidatorTag extends ValidatorTag {

    private static final long serialVersionUID = 1L;

    private String forID;
    private String errorKey = null;

    /**
     * set The component which the entered value has to match
     * @param forID The component id
     */
    public void setFor(String forID) {
        this.forID = forID;
    }

    /**
     * set errorkey to be used in the properties file to lookup the desired message
     * @param errorKey The errorkey to lookup
     */
    public void setErrorKey(String errorKey) {
        this.errorKey = errorKey;
    }

    /**
     * create an equalvalidator
     */
    protected Validator createValidator() throws JspException {
        FacesContext facesContext = FacesContext.getCurrentInstance();
        // Set before super.createValidator, which looks the validator up by this id; the cast
        // requires the id to map to EqualValidator.
        setValidatorId("EqualValidator");
        EqualValidator validator = (EqualValidator) super.createValidator();

        if (forID != null) {
            if (UIComponentTag.isValueReference(forID)) {
                ValueBinding valueBinding = facesContext.getApplication()
                        .createValueBinding(forID);
                // toString is called on the result, so the expression must resolve to a non-null
                // value, for example a bean property holding the id of a password field.
                validator.setFor(valueBinding.getValue(facesContext).toString());
            } else {
                validator.setFor(forID);
            }
        }

        if (errorKey != null) {
            if (UIComponentTag.isValueReference(errorKey)) {
                ValueBinding valueBinding = facesContext.getApplication()
                        .createValueBinding(errorKey);
                validator.setErrorKey(valueBinding.getValue(facesContext).toString());
            } else {
                validator.setErrorKey(errorKey);
            }
        }

        return validator;
    }

    public void release() {
        super.release();
        forID = null;
        errorKey = null;
    }
}
