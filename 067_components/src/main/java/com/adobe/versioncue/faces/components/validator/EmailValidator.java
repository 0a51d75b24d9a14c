package com.adobe.versioncue.faces.components.validator;

import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;

/**
 * Validator registered as "EmailValidator": the value must be an address local@domain, the local
 * part dot-separated runs of letters, digits and the characters mail allows unquoted, the domain a
 * host name with at least two labels (see {@link HostnameValidator}).
 */
public class EmailValidator extends AbstractValidator {

    public static final String VALIDATOR_ID = "EmailValidator";

    private static final String DEFAULT_ERROR_KEY = "EmailValidator_invalid";

    private static final String ATOM = "[a-zA-Z0-9!#$%&'*+/=?^_`{|}~\\-]+";

    private static final String LOCAL_PART = "^" + ATOM + "(\\." + ATOM + ")*$";

    protected String getDefaultErrorKey() {
        return DEFAULT_ERROR_KEY;
    }

    protected boolean isValid(FacesContext context, UIComponent component, String value) {
        int at = value.lastIndexOf('@');
        if (at <= 0 || at > 64) {
            return false;
        }
        String localPart = value.substring(0, at);
        String domain = value.substring(at + 1);
        return localPart.matches(LOCAL_PART) && domain.indexOf('.') > 0
            && HostnameValidator.isHostname(domain);
    }
}
