package com.adobe.versioncue.faces.components;

import javax.faces.component.html.HtmlCommandLink;
import javax.faces.context.FacesContext;
import javax.faces.el.ValueBinding;

/**
 * Command link that carries link text and images for ascending and descending order.
 */
public class SortCommand extends HtmlCommandLink 
{
    public static final String FAMILY = "SortCommand";

    public static final String ATTR_LINKTEXT = "linkText";

    public static final String ATTR_IMAGEASC = "imageAsc";

    public static final String ATTR_IMAGEDESC = "imageDesc";

    public static final String ATTR_IMAGELEFT = "imageLeft";

    public static final String ATTR_IMAGECLASS = "imageClass";

    private String linkText;

    private String imageAsc;

    private String imageDesc;

    private String imageClass;

    /**
     * A Boolean rather than a boolean, so null can mean "not set locally" and the binding is used.
     */
    private Boolean imageLeft;

    /** 
     * {@inheritDoc}
     */
    public String getFamily()
    {
        return FAMILY;
    }

    /**
     * Returns the html text inside the link.
     * <br>May be null.
     * 
     * @return the content string
     */
    public String getLinkText() 
    {
        // Each getter uses the local value first, then the binding of the same attribute, then
        // null.
        if (linkText != null) 
        {
            return linkText;
        }
        ValueBinding vb = getValueBinding(ATTR_LINKTEXT);
        return vb != null ? (String) vb.getValue(getFacesContext()) : null;
    }

    /**
     * Sets the html text that is to be rendered.
     * 
     * @param text the text string
     */
    public void setLinkText(String text) 
    {
        linkText = text;
    }

    /**
     * Returns the image for the ascending sort order.
     * <br>May be null.
     * 
     * @return the image string
     */
    public String getImageAsc() 
    {
        if (imageAsc != null) 
        {
            return imageAsc;
        }
        ValueBinding vb = getValueBinding(ATTR_IMAGEASC);
        return vb != null ? (String) vb.getValue(getFacesContext()) : null;
    }

    /**
     * Sets the image for the ascending sort order.
     * 
     * @param text the image string
     */
    public void setImageAsc(String text) 
    {
        imageAsc = text;
    }

    /**
     * Returns the image for the descending sort order.
     * <br>May be null.
     * 
     * @return the image string
     */
    public String getImageDesc() 
    {
        if (imageDesc != null) 
        {
            return imageDesc;
        }
        ValueBinding vb = getValueBinding(ATTR_IMAGEDESC);
        return vb != null ? (String) vb.getValue(getFacesContext()) : null;
    }

    /**
     * Sets the image for the descending sort order.
     * 
     * @param text the image string
     */
    public void setImageDesc(String text) 
    {
        imageDesc = text;
    }

    /**
     * Returns the class of the image.
     * <br>May be null.
     * 
     * @return the class string
     */
    public String getImageClass() 
    {
        if (imageClass != null) 
        {
            return imageClass;
        }
        ValueBinding vb = getValueBinding(ATTR_IMAGECLASS);
        return vb != null ? (String) vb.getValue(getFacesContext()) : null;
    }

    /**
     * Returns the position of the image.
     * 
     * @return true if the image should be left of the text, default is false
     */
    public boolean isImageLeft() 
    {
        // Local value first, then the 'imageLeft' binding, and false without a binding. The
        // binding must yield a Boolean.
        if (imageLeft != null) 
        {
            return imageLeft.booleanValue();
        }
        ValueBinding vb = getValueBinding(ATTR_IMAGELEFT);
        return vb != null 
                ? ((Boolean) vb.getValue(getFacesContext())).booleanValue()
                : false;
    }

    /**
     * Sets the position of the image.
     * 
     * @param wrap true if it should be on the left, false on the right of the
     *            text, default is false
     */
    public void setImageLeft(final boolean wrap) 
    {
        // Once this is called, the 'imageLeft' binding is no longer used, even when the value is
        // false.
        imageLeft = new Boolean(wrap);
    }

    /**
     * Sets the class of the image.
     * 
     * @param text the class string
     */
    public void setImageClass(final String text) 
    {
        imageClass = text;
    }

    /**
     * Saved layout: superclass state, linkText, imageAsc, imageDesc, imageClass, imageLeft.
     * restoreState reads the same indices, so both must change together.
     */
    public Object saveState(FacesContext context) 
    {
        Object values[] = new Object[6];
        values[0] = super.saveState( context );
        values[1] = linkText;
        values[2] = imageAsc;
        values[3] = imageDesc;
        values[4] = imageClass;
        values[5] = imageLeft;
        
        return ((Object) (values));
    }

    public void restoreState(FacesContext context, Object state) 
    {
        Object values[] = (Object[])state;
        super.restoreState(context, values[0]);
        linkText   = (String) values[1];
        imageAsc   = (String) values[2];
        imageDesc  = (String) values[3];
        imageClass = (String) values[4];
        imageLeft  = (Boolean) values[5];
    }
}
