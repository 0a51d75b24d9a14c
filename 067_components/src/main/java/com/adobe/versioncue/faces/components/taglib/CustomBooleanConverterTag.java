package com.adobe.versioncue.faces.components.taglib;

import com.adobe.versioncue.faces.components.converter.CustomBooleanConverter;

import javax.faces.context.FacesContext;
import javax.faces.convert.Converter;
import javax.faces.el.ValueBinding;
import javax.faces.webapp.ConverterTag;
import javax.faces.webapp.UIComponentTag;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;

/**
 * Tag that builds the converter registered as "CustomBooleanConverter" and applies optional labels
 * for true and false values to it.
 */
public class CustomBooleanConverterTag extends ConverterTag {

    private String textTrue = null;

    private String textFalse = null;

    public void setPageContext(PageContext context) {
        super.setPageContext(context);
        // The id is set each time a page context is assigned, so the inherited createConverter
        // always has an id to look the converter up by.
        setConverterId("CustomBooleanConverter");
    }

    protected Converter createConverter() throws JspException {

        // This cast requires the id above to be registered to CustomBooleanConverter; any other
        // class throws ClassCastException.
        CustomBooleanConverter converter = (CustomBooleanConverter) super
                .createConverter();
        FacesContext facesContext = FacesContext.getCurrentInstance();

        // An attribute left unset is skipped, so the converter keeps its own label.
        if (textTrue != null) {
            setConverterTextTrue(facesContext, converter, textTrue);
        }

        if (textFalse != null) {
            setConverterTextFalse(facesContext, converter, textFalse);
        }

        return converter;
    }

    /**
     * set the text to be displayed for a true value
     * @param facesContext
     * @param converter
     * @param value The label text, or a value reference resolving to it
     */
    private void setConverterTextTrue(FacesContext facesContext,
            CustomBooleanConverter converter, final String value) {

        if (value == null) {
            return;
        }

        // A "#{...}" reference is evaluated once, when the converter is built, and its result is
        // cast to String.
        if (UIComponentTag.isValueReference(value)) {

            ValueBinding valueBinding = facesContext.getApplication()
                    .createValueBinding(value);
                converter.setTextTrue((String)valueBinding.getValue(facesContext));
        } else {
            converter.setTextTrue(value);
        }

    }

    /**
     * set the text to be displayed for a false value
     * @param facesContext
     * @param converter
     * @param value The label text, or a value reference resolving to it
     */
    private void setConverterTextFalse(FacesContext facesContext,
            CustomBooleanConverter converter, final String value) {

        if (value == null) {
            return;
        }

        if (UIComponentTag.isValueReference(value)) {

            ValueBinding valueBinding = facesContext.getApplication()
                    .createValueBinding(value);
                converter.setTextFalse((String)valueBinding.getValue(facesContext));
        } else {
            converter.setTextFalse(value);
        }

    }

    /**
     * set the text to be displayed for a false value
     * @param textFalse The label text, or a value reference resolving to it
     */
    public void setTextFalse(String textFalse) {
        this.textFalse = textFalse;
    }

    /**
     * set the text to be displayed for a true value
     * @param textTrue The label text, or a value reference resolving to it
     */
    public void setTextTrue(String textTrue) {
        this.textTrue = textTrue;
    }
}
