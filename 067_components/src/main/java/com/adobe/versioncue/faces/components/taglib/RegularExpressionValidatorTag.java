package com.adobe.versioncue.faces.components.taglib;

import com.adobe.versioncue.faces.components.validator.RegularExpressionValidator;

import javax.faces.context.FacesContext;
import javax.faces.el.ValueBinding;
import javax.faces.validator.Validator;
import javax.faces.webapp.UIComponentTag;
import javax.faces.webapp.ValidatorTag;
import javax.servlet.jsp.JspException;

/**
 * Tag that creates "RegularExpressionValidator" from a pattern, an optional error key and an
 * invert flag.
 */
public class RegularExpressionValidatorTag extends ValidatorTag {

    private String pattern = null;

    private String errorKey = null;

    /**
     * A primitive, so it is false unless the attribute is given.
     */
    private boolean invert;

    /**
     * set pattern to be matched
     * @param pattern The regular expression to evaluate
     */
    public void setPattern(String pattern) {
        this.pattern = pattern;
    }

    /**
     * set errorkey to be used in the properties file to lookup the desired message
     * @param errorKey The errorkey to lookup
     */
    public void setErrorKey(String errorKey) {
        this.errorKey = errorKey;
    }

    /**
     * invert the evaluation result of the given pattern
     * @param invert set to true if you want to invert the evaluation result
     */
    public void setInvert(boolean invert) {
        this.invert = invert;
    }

    /**
     * A regular expression validator is created
     * 
     * @throws JspException JspException
     */
    protected Validator createValidator() throws JspException {

        FacesContext facesContext = FacesContext.getCurrentInstance();
        // The id must be set before super.createValidator(), which looks the validator up by it;
        // the cast then requires the id to map to RegularExpressionValidator.
        setValidatorId("RegularExpressionValidator");
        RegularExpressionValidator validator = (RegularExpressionValidator) super
                .createValidator();

        // Without a pattern the validator keeps whatever pattern it starts with.
        if (pattern != null) {
            // A "#{...}" pattern is evaluated once, when the validator is made, and converted with
            // toString(); it must not resolve to null.
            if (UIComponentTag.isValueReference(pattern)) {
                ValueBinding valueBinding = facesContext.getApplication()
                        .createValueBinding(pattern);
                validator.setPattern(valueBinding.getValue(facesContext).toString());
            } else {
                validator.setPattern(pattern);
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

        // invert is always applied and, as a boolean setter, takes only a literal, never a value
        // reference.
        validator.setInvert(invert);

        return validator;
    }

    public void release() {
        super.release();
        // String attributes are cleared for the handler's next use.
        pattern = null;
        errorKey = null;
    }
}
