package com.adobe.versioncue.faces.components.validator;

import javax.faces.FacesException;
import javax.faces.component.EditableValueHolder;
import javax.faces.component.UIComponent;
import javax.faces.component.ValueHolder;
import javax.faces.context.FacesContext;

/**
 * Validator registered as "EqualValidator": the value must equal the value entered in the
 * component named by for, for example a repeated password.
 */
public class EqualValidator extends AbstractValidator {

    public static final String VALIDATOR_ID = "EqualValidator";

    private static final String DEFAULT_ERROR_KEY = "EqualValidator_notEqual";

    private String forID;

    /**
     * set The component which the entered value has to match
     * @param forID The component id
     */
    public void setFor(String forID) {
        this.forID = forID;
    }

    protected String getDefaultErrorKey() {
        return DEFAULT_ERROR_KEY;
    }

    protected boolean isValid(FacesContext context, UIComponent component, String value) {
        UIComponent other = component.findComponent(forID);
        if (other == null) {
            throw new FacesException("Could not validate equality. Unable to find component '" + forID + "'!");
        }
        // the submitted text while the other input is not yet validated, its value afterwards
        Object otherValue = null;
        if (other instanceof EditableValueHolder) {
            otherValue = ((EditableValueHolder) other).getSubmittedValue();
        }
        if (otherValue == null && other instanceof ValueHolder) {
            otherValue = ((ValueHolder) other).getValue();
        }
        return otherValue != null && value.equals(otherValue.toString());
    }

    /**
     * Index 0 holds the error key, index 1 the id of the other component.
     */
    public Object saveState(FacesContext context) {
        return new Object[] { super.saveState(context), forID };
    }

    public void restoreState(FacesContext context, Object state) {
        Object[] values = (Object[]) state;
        super.restoreState(context, values[0]);
        forID = (String) values[1];
    }
}
