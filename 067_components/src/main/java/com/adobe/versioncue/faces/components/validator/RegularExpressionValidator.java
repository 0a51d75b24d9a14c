package com.adobe.versioncue.faces.components.validator;

import java.util.regex.Pattern;

import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;

/**
 * Validator registered as "RegularExpressionValidator": the whole value must match the pattern,
 * or, when inverted, must not match it. Without a pattern every value matches.
 */
public class RegularExpressionValidator extends AbstractValidator {

    public static final String VALIDATOR_ID = "RegularExpressionValidator";

    private static final String DEFAULT_ERROR_KEY = "RegularExpressionValidator_invalid";

    private String pattern = ".*";

    private boolean invert = false;

    /**
     * set pattern to be matched
     * @param pattern The regular expression to evaluate
     */
    public void setPattern(String pattern) {
        this.pattern = pattern;
    }

    /**
     * invert the evaluation result of the given pattern
     * @param invert set to true if you want to invert the evaluation result
     */
    public void setInvert(boolean invert) {
        this.invert = invert;
    }

    protected String getDefaultErrorKey() {
        return DEFAULT_ERROR_KEY;
    }

    protected boolean isValid(FacesContext context, UIComponent component, String value) {
        return Pattern.compile(pattern).matcher(value).matches() != invert;
    }

    /**
     * Index 0 holds the error key, index 1 the pattern, index 2 the invert flag.
     */
    public Object saveState(FacesContext context) {
        return new Object[] { super.saveState(context), pattern, Boolean.valueOf(invert) };
    }

    public void restoreState(FacesContext context, Object state) {
        Object[] values = (Object[]) state;
        super.restoreState(context, values[0]);
        pattern = (String) values[1];
        invert = ((Boolean) values[2]).booleanValue();
    }
}
