/*
 * Keeps the settings of a paging control and answers its renderer's questions about them. Each
 * String property is read from its local field, filled by the setter, and falls back to a value
 * binding of the same name through getBoundString. vertical follows the same order but defaults to
 * false. getTypeEnum and the two per-command lookups turn strings into the renderer's cases.
 * saveState and restoreState carry every local field across requests in one fixed array order.
 */
package com.adobe.versioncue.faces.components;

import javax.faces.component.UIComponentBase;
import javax.faces.context.FacesContext;
import javax.faces.el.ValueBinding;

/**
 * Pages through the UIData named by 'for' with the commands first, previous, next and last,
 * drawn by DataNavigationRenderer as a table of text links, buttons or icon links (type "link",
 * "button" or "icon"). For each command the value is the text or, for icons, the image url; the
 * message is its tooltip. Disabled icons use the image whose name carries disabledExt before the
 * extension.
 */
public class DataNavigation extends UIComponentBase
{
    /** the component type */
    public static final String COMPONENT_TYPE = "DataNavigation";

    /** the component family */
    public static final String COMPONENT_FAMILY = "DataNavigation";

    /** the name of the default renderer */
    public static final String DEFAULT_RENDERER_TYPE = "DataNavigationRenderer";

    /** getTypeEnum for text links */
    public static final int TYPE_LINK = 0;

    /** getTypeEnum for buttons */
    public static final int TYPE_BUTTON = 1;

    /** getTypeEnum for icon links */
    public static final int TYPE_ICON = 2;
    /**
     * Local property values. Null means unset, so the getter falls back to the binding. Setting a
     * property to null therefore hands it back to its binding rather than clearing it.
     */
    private String forComponent = null;
    private String type = null;
    private String first = null;
    private String previous = null;
    private String next = null;
    private String last = null;
    private String disabledExt = null;
    private String style = null;
    private String styleClass = null;
    private String firstMessage = null;
    private String previousMessage = null;
    private String nextMessage = null;
    private String lastMessage = null;
    private String align = null;
    private String border = null;
    private String bgcolor = null;
    private String cellpadding = null;
    private String cellspacing = null;
    private String width = null;
    private String title = null;
    /**
     * Boxed so that null can mean unset. A local false set by setVertical still wins over a
     * binding that yields true.
     */
    private Boolean vertical = null;

    public DataNavigation()
    {
        // Chooses DataNavigationRenderer for every new instance; a later setRendererType call, for
        // example from a tag, replaces it.
        setRendererType(DEFAULT_RENDERER_TYPE);
    }

    public String getFamily()
    {
        return COMPONENT_FAMILY;
    }

    /**
     * @return TYPE_BUTTON for type "button", TYPE_ICON for "icon", else TYPE_LINK
     */
    public int getTypeEnum()
    {
        // The type may come from a binding and may be null. Calling equals on the literal makes
        // null give false instead of throwing. The match is case sensitive, so "Button" or any
        // unknown text falls through to TYPE_LINK.
        String type = getType();
        if ("button".equals(type))
            return TYPE_BUTTON;
        if ("icon".equals(type))
            return TYPE_ICON;
        return TYPE_LINK;
    }

    /**
     * @return the text or image url of the command "first", "previous", "next" or "last"
     */
    public String getValueForCommand(String command)
    {
        // Example: getValueForCommand("next") returns getNext(), which is the local next or else
        // the "next" binding. Any other name, including null or "Next", reaches the exception
        // below.
        if ("first".equals(command))
            return getFirst();
        if ("previous".equals(command))
            return getPrevious();
        if ("next".equals(command))
            return getNext();
        if ("last".equals(command))
            return getLast();
        throw new IllegalArgumentException("Unknown command '" + command + "'");
    }

    /**
     * @return the tooltip of the command "first", "previous", "next" or "last"
     */
    public String getMessageForCommand(String command)
    {
        // Accepts the same four names as getValueForCommand, so both lists must change together
        // when a command is added.
        if ("first".equals(command))
            return getFirstMessage();
        if ("previous".equals(command))
            return getPreviousMessage();
        if ("next".equals(command))
            return getNextMessage();
        if ("last".equals(command))
            return getLastMessage();
        throw new IllegalArgumentException("Unknown command '" + command + "'");
    }

    public boolean isVertical()
    {
        // A local value, even false, ends the lookup here.
        if (vertical != null)
            return vertical.booleanValue();
        ValueBinding vb = getValueBinding("vertical");
        // The binding must yield a Boolean. Any other type throws ClassCastException here.
        Boolean value = vb != null ? (Boolean) vb.getValue(getFacesContext()) : null;
        // With no binding, or a binding that yields null, the result is false.
        return value != null && value.booleanValue();
    }

    public void setVertical(boolean vertical)
    {
        // Once set, the vertical binding is no longer consulted for this component.
        this.vertical = Boolean.valueOf(vertical);
    }

    public String getFor()
    {
        // The field is named forComponent because "for" is a Java keyword. The binding is still
        // looked up under the name "for".
        return forComponent != null ? forComponent : getBoundString("for");
    }

    public void setFor(String forComponent)
    {
        this.forComponent = forComponent;
    }

    public String getType()
    {
        // The result feeds getTypeEnum, which maps null and unknown text to links.
        return type != null ? type : getBoundString("type");
    }

    public void setType(String type)
    {
        this.type = type;
    }

    public String getFirst()
    {
        return first != null ? first : getBoundString("first");
    }

    public void setFirst(String first)
    {
        this.first = first;
    }

    public String getPrevious()
    {
        return previous != null ? previous : getBoundString("previous");
    }

    public void setPrevious(String previous)
    {
        this.previous = previous;
    }

    public String getNext()
    {
        return next != null ? next : getBoundString("next");
    }

    public void setNext(String next)
    {
        this.next = next;
    }

    public String getLast()
    {
        return last != null ? last : getBoundString("last");
    }

    public void setLast(String last)
    {
        this.last = last;
    }

    public String getDisabledExt()
    {
        // The renderer uses this to build the disabled icon's name. Null comes back when neither a
        // local value nor a binding exists.
        return disabledExt != null ? disabledExt : getBoundString("disabledExt");
    }

    public void setDisabledExt(String disabledExt)
    {
        this.disabledExt = disabledExt;
    }

    public String getStyle()
    {
        return style != null ? style : getBoundString("style");
    }

    public void setStyle(String style)
    {
        this.style = style;
    }

    public String getStyleClass()
    {
        return styleClass != null ? styleClass : getBoundString("styleClass");
    }

    public void setStyleClass(String styleClass)
    {
        this.styleClass = styleClass;
    }

    public String getFirstMessage()
    {
        return firstMessage != null ? firstMessage : getBoundString("firstMessage");
    }

    public void setFirstMessage(String firstMessage)
    {
        this.firstMessage = firstMessage;
    }

    public String getPreviousMessage()
    {
        return previousMessage != null ? previousMessage : getBoundString("previousMessage");
    }

    public void setPreviousMessage(String previousMessage)
    {
        this.previousMessage = previousMessage;
    }

    public String getNextMessage()
    {
        return nextMessage != null ? nextMessage : getBoundString("nextMessage");
    }

    public void setNextMessage(String nextMessage)
    {
        this.nextMessage = nextMessage;
    }

    public String getLastMessage()
    {
        return lastMessage != null ? lastMessage : getBoundString("lastMessage");
    }

    public void setLastMessage(String lastMessage)
    {
        this.lastMessage = lastMessage;
    }

    public String getAlign()
    {
        return align != null ? align : getBoundString("align");
    }

    public void setAlign(String align)
    {
        this.align = align;
    }

    public String getBorder()
    {
        return border != null ? border : getBoundString("border");
    }

    public void setBorder(String border)
    {
        this.border = border;
    }

    public String getBgcolor()
    {
        return bgcolor != null ? bgcolor : getBoundString("bgcolor");
    }

    public void setBgcolor(String bgcolor)
    {
        this.bgcolor = bgcolor;
    }

    public String getCellpadding()
    {
        return cellpadding != null ? cellpadding : getBoundString("cellpadding");
    }

    public void setCellpadding(String cellpadding)
    {
        this.cellpadding = cellpadding;
    }

    public String getCellspacing()
    {
        return cellspacing != null ? cellspacing : getBoundString("cellspacing");
    }

    public void setCellspacing(String cellspacing)
    {
        this.cellspacing = cellspacing;
    }

    public String getWidth()
    {
        return width != null ? width : getBoundString("width");
    }

    public void setWidth(String width)
    {
        this.width = width;
    }

    public String getTitle()
    {
        return title != null ? title : getBoundString("title");
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    /**
     * The value of the binding for the property, or null.
     */
    private String getBoundString(String name)
    {
        // The binding is evaluated again on every call, so a getter can return different values
        // within one request. A binding that yields a non-String throws ClassCastException at the
        // cast.
        ValueBinding vb = getValueBinding(name);
        return vb != null ? (String) vb.getValue(getFacesContext()) : null;
    }

    /**
     * Index 0 holds the superclass state, then the properties in the order of the fields.
     */
    public Object saveState(FacesContext context)
    {
        // The result has 22 entries. Each index must match the one restoreState reads. A new
        // property must be appended here and read at the same index below, or restored fields
        // shift into the wrong properties.
        return new Object[] { super.saveState(context), forComponent, type, first, previous, next, last, disabledExt, style, styleClass, firstMessage, previousMessage, nextMessage, lastMessage, align, border, bgcolor, cellpadding, cellspacing, width, title, vertical };
    }

    public void restoreState(FacesContext context, Object state)
    {
        // The state is assumed to be the array built by saveState. A shorter array, such as one
        // saved before a field was added, fails with ArrayIndexOutOfBoundsException.
        Object[] values = (Object[]) state;
        // The superclass state, index 0, is restored before the local fields, in the same order
        // saveState wrote it.
        super.restoreState(context, values[0]);
        forComponent = (String) values[1];
        type = (String) values[2];
        first = (String) values[3];
        previous = (String) values[4];
        next = (String) values[5];
        last = (String) values[6];
        disabledExt = (String) values[7];
        style = (String) values[8];
        styleClass = (String) values[9];
        firstMessage = (String) values[10];
        previousMessage = (String) values[11];
        nextMessage = (String) values[12];
        lastMessage = (String) values[13];
        align = (String) values[14];
        border = (String) values[15];
        bgcolor = (String) values[16];
        cellpadding = (String) values[17];
        cellspacing = (String) values[18];
        width = (String) values[19];
        title = (String) values[20];
        // A null here restores vertical as unset, so isVertical goes back to consulting its
        // binding.
        vertical = (Boolean) values[21];
    }
}
