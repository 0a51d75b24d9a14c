package com.adobe.versioncue.faces.components.validator;

import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;

/**
 * Validator registered as "HostnameValidator": the value must be a host name, one or more labels
 * of letters, digits and hyphens (no hyphen at either end of a label, at most 63 characters each,
 * 253 in all, a non-numeric last label), or an IPv4 address in dotted form.
 */
public class HostnameValidator extends AbstractValidator {

    public static final String VALIDATOR_ID = "HostnameValidator";

    private static final String DEFAULT_ERROR_KEY = "HostnameValidator_invalid";

    private static final String LABEL = "[a-zA-Z0-9]([a-zA-Z0-9\\-]{0,61}[a-zA-Z0-9])?";

    private static final String HOSTNAME = "^" + LABEL + "(\\." + LABEL + ")*\\.?$";

    private static final String IPV4 = "^\\d{1,3}\\.\\d{1,3}\\.\\d{1,3}\\.\\d{1,3}$";

    protected String getDefaultErrorKey() {
        return DEFAULT_ERROR_KEY;
    }

    protected boolean isValid(FacesContext context, UIComponent component, String value) {
        return isHostname(value);
    }

    /**
     * @return true if the value is a host name or an IPv4 address
     */
    static boolean isHostname(String value) {
        if (value.matches(IPV4)) {
            String[] parts = value.split("\\.");
            for (int i = 0; i < parts.length; i++) {
                if (Integer.parseInt(parts[i]) > 255) {
                    return false;
                }
            }
            return true;
        }
        if (value.length() > 253 || !value.matches(HOSTNAME)) {
            return false;
        }
        // an all-numeric last label would be an address, which the test above did not accept
        String[] labels = value.split("\\.");
        return !labels[labels.length - 1].matches("\\d+");
    }
}
