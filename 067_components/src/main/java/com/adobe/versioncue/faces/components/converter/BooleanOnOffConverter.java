package com.adobe.versioncue.faces.components.converter;

import com.adobe.versioncue.faces.components.utils.MessageResource;

import javax.faces.context.FacesContext;

/**
 * A converter that shows boolean values as localized "on" or "off" texts.
 *
 *
 */
public class BooleanOnOffConverter extends CustomBooleanConverter {

    private static final String MESSAGE_ON      = "BooleanOnOffConverter_On";
    private static final String MESSAGE_OFF     = "BooleanOnOffConverter_Off";

    /**
     * The default constructor.
     */
    public BooleanOnOffConverter() {
        super();
        // Here the texts are message keys, which getMessage resolves instead of showing them as
        // they are.
        setTextTrue(MESSAGE_ON);
        setTextFalse(MESSAGE_OFF);
    }

    /**
     * Looks the key up in MessageResource. The context is not used.
     */
    protected String getMessage(FacesContext context, String key) {
        MessageResource bundle = new MessageResource();
        return(bundle.get(key));
    }
}
