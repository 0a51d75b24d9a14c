package com.adobe.versioncue.faces.components.converter;

import javax.faces.component.StateHolder;
import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.convert.Converter;
import javax.faces.convert.ConverterException;

/**
 * A converter that shows boolean values as configurable texts, by default "True" or "False".
 *
 *
 */
public class CustomBooleanConverter implements Converter, StateHolder {

    public static final String CONVERTER_ID = "CustomBooleanConverter";

    private String textTrue = "True";
    private String textFalse = "False";

    /**
     * Flag indicating whether this converter is transient.
     */
    private boolean flagTransient = false;


    public CustomBooleanConverter() {
        super();
    }


    /**
     * Converts the specified String into an Object.
     */
    public Object getAsObject(FacesContext context, UIComponent component, String value)
      throws ConverterException {

        // One-way converter: parsing always throws, so use it for output only.
        throw new UnsupportedOperationException("This is only a one-way converter!");
    }

    /**
     * Returns the specified Object into its String representation.
     */
    public String getAsString(FacesContext context, UIComponent component, Object value)
      throws ConverterException {

        // Null context or component throws NullPointerException with the argument name. A null
        // value gives an empty string.
        if (context == null)
            throw new NullPointerException("facesContext");
        if (component == null)
            throw new NullPointerException("component");
        if (value == null)
            return("");
        // Strings pass through unchanged, without any lookup.
        if (value instanceof String)
            return ((String)value);

        try {
            // Any value that is neither String nor Boolean fails this cast, for example an Integer
            // 1. That failure, and any failure inside getMessage, is rethrown as
            // ConverterException.
            boolean b = ((Boolean)value).booleanValue();
            String result = b ? getMessage(context, textTrue) : getMessage(context, textFalse);
            return (result);
        } catch (Exception e) {
            throw new ConverterException(e);
        }
    }
   /**
    * Get resource string. This method may be overridden.
    */
    protected String getMessage(FacesContext context, String key) {
        // The base version returns the key itself, so textTrue and textFalse are shown literally
        // unless a subclass treats them as keys.
        return (key);
    }


    public String getTextFalse() {
        return (this.textFalse);
    }

    public void setTextFalse(String messageFalse) {
        this.textFalse = messageFalse;
    }



    public String getTextTrue() {
        return (this.textTrue);
    }

    public void setTextTrue(String messageTrue) {
        this.textTrue = messageTrue;
    }

    /**
     * Saves the true and false texts and the transient flag.
     */
    public Object saveState(FacesContext context) {
        // State layout: [0] textTrue, [1] textFalse, [2] transient flag as Boolean. restoreState
        // reads the same positions.
        Object[] values = new Object[3];
        values[0] = textTrue;
        values[1] = textFalse;
        values[2] = new Boolean(flagTransient);

        return (values);
    }


    /**
     * Picks up data from a previous save call: the true and false texts and the transient flag.
     */

    public void restoreState(FacesContext context, Object state) {
        Object[] values = (Object[]) state;

        textTrue      = (String)values[0];
        textFalse     = (String)values[1];
        // Expects the Boolean that saveState always stores at index 2.
        flagTransient = ((Boolean)values[2]).booleanValue();
    }


    /**
     * Return a flag indicating whether this state holder is transient.
     */
    public boolean isTransient() {
        return (this.flagTransient);
    }


    /**
     * Sets the transient state of the state holder.
     */
    public void setTransient(boolean flagTransient) {
        this.flagTransient = flagTransient;
    }


}
