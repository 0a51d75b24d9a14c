/*
 * Builds the validator registered as "EmailValidator" for a JSP validator tag and gives it the
 * optional errorKey attribute, resolving it first when it is a value reference.
 */
package com.adobe.versioncue.faces.components.taglib;

import com.adobe.versioncue.faces.components.validator.EmailValidator;

import javax.faces.context.FacesContext;
import javax.faces.el.ValueBinding;
import javax.faces.validator.Validator;
import javax.faces.webapp.UIComponentTag;
import javax.faces.webapp.ValidatorTag;
import javax.servlet.jsp.JspException;

public class EmailValidatorTag extends ValidatorTag {

    private String errorKey = null;

    /**
     * set errorkey to be used in the properties file to lookup the desired message
     * @param errorKey The errorkey to lookup
     */
    public void setErrorKey(String errorKey) {
        this.errorKey = errorKey;
    }

    /**
     * create an emailvalidator
     */
    protected Validator createValidator() throws JspException {

        FacesContext facesContext = FacesContext.getCurrentInstance();
        // The id must be set before super.createValidator, which uses it to ask the application
        // for the validator; the cast then requires that id to map to EmailValidator.
        setValidatorId("EmailValidator");
        EmailValidator validator = (EmailValidator) super.createValidator();

        if (errorKey != null) {
            if (UIComponentTag.isValueReference(errorKey)) {
                ValueBinding valueBinding = facesContext.getApplication()
                        .createValueBinding(errorKey);
                // The expression is evaluated now, against the current request, and must not yield
                // null because toString is called on the result.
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
