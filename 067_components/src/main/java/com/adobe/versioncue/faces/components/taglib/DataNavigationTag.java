/*
 * Configures a paging control for another component from a JSP tag. The container calls a setter
 * for each attribute written in the page, and setProperties then copies every collected value onto
 * a component of type "DataNavigation", drawn by "DataNavigationRenderer". Seven attributes start
 * from DefaultConfig defaults, so a page only sets the ones it wants to change; every other field
 * starts as null. All values are passed on as strings, except vertical, which goes through the
 * boolean helper.
 */
package com.adobe.versioncue.faces.components.taglib;

import com.adobe.versioncue.faces.components.utils.DefaultConfig;

import javax.faces.component.UIComponent;

import org.apache.myfaces.taglib.UIComponentTagBase;

public class DataNavigationTag extends UIComponentTagBase {

    /**
     * Defaults are read once, when the class is initialized, because they are static final; later
     * changes to the configuration do not reach them.
     */
    private static final String DEFAULT_TYPE = DefaultConfig.getProperty("DataNavigation.type");

    private static final String DEFAULT_VERTICAL = DefaultConfig.getProperty("DataNavigation.vertical");

    private static final String DEFAULT_DISABLEDEXT = DefaultConfig.getProperty("DataNavigation.disabledExt");

    private static final String DEFAULT_FIRST = DefaultConfig.getProperty("DataNavigation.first");

    private static final String DEFAULT_PREVIOUS = DefaultConfig.getProperty("DataNavigation.previous");

    private static final String DEFAULT_NEXT = DefaultConfig.getProperty("DataNavigation.next");

    private static final String DEFAULT_LAST = DefaultConfig.getProperty("DataNavigation.last");

    /**
     * Holds the tag's for attribute; the field cannot be named for because that is a Java keyword,
     * so setFor and the "for" property name in setProperties bridge the two.
     */
    private String forComponent;

    /**
     * Each of these fields starts from its default above; a setter call from the page replaces
     * that default.
     */
    private String type = DataNavigationTag.DEFAULT_TYPE;

    private String first = DataNavigationTag.DEFAULT_FIRST;

    private String previous = DataNavigationTag.DEFAULT_PREVIOUS;

    private String next = DataNavigationTag.DEFAULT_NEXT;

    private String last = DataNavigationTag.DEFAULT_LAST;

    private String vertical = DataNavigationTag.DEFAULT_VERTICAL;

    private String disabledExt = DataNavigationTag.DEFAULT_DISABLEDEXT;

    private String style;

    private String styleClass;

    private String align;

    private String border;

    private String bgcolor;

    private String cellpadding;

    private String cellspacing;

    private String width;

    private String title;

    private String firstMessage;

    private String previousMessage;

    private String nextMessage;

    private String lastMessage;

    public String getRendererType() {
        return "DataNavigationRenderer";
    }

    public String getComponentType() {
        return "DataNavigation";
    }

    /**
     * Runs when the base tag creates the component; super goes first so the inherited properties
     * are applied before the navigation-specific ones.
     */
    protected void setProperties(UIComponent component) {

        super.setProperties(component);

        setStringProperty(component, "for", forComponent);

        setStringProperty(component, "type", type);
        setStringProperty(component, "first", first);
        setStringProperty(component, "previous", previous);
        setStringProperty(component, "next", next);
        setStringProperty(component, "last", last);
        setStringProperty(component, "disabledExt", disabledExt);
        // vertical goes to the boolean helper rather than the string one, so the component
        // receives it as a boolean.
        setBooleanProperty(component, "vertical", vertical);
        setStringProperty(component, "style", style);
        setStringProperty(component, "styleClass", styleClass);
        // The four message attributes have no configured defaults, unlike first, previous, next
        // and last.
        setStringProperty(component, "firstMessage", firstMessage);
        setStringProperty(component, "previousMessage", previousMessage);
        setStringProperty(component, "nextMessage", nextMessage);
        setStringProperty(component, "lastMessage", lastMessage);

        // The remaining table layout attributes are forwarded unchanged as strings, without any
        // checking here.
        setStringProperty(component, "align", align);
        setStringProperty(component, "border", border);
        setStringProperty(component, "bgcolor", bgcolor);
        setStringProperty(component, "cellpadding", cellpadding);
        setStringProperty(component, "cellspacing", cellspacing);
        setStringProperty(component, "width", width);
        setStringProperty(component, "title", title);
    }

    public void setFor(String forComponent) {
        this.forComponent = forComponent;
    }

    public void setFirst(String first) {
        this.first = first;
    }

    public void setFirstMessage(String firstMessage) {
        this.firstMessage = firstMessage;
    }

    public void setLast(String last) {
        this.last = last;
    }

    public void setLastMessage(String lastMessage) {
        this.lastMessage = lastMessage;
    }

    public void setNext(String next) {
        this.next = next;
    }

    public void setNextMessage(String nextMessage) {
        this.nextMessage = nextMessage;
    }

    public void setPrevious(String previous) {
        this.previous = previous;
    }

    public void setPreviousMessage(String previousMessage) {
        this.previousMessage = previousMessage;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Takes a string, not a boolean, because tag attributes arrive as text; conversion happens
     * only in setProperties.
     */
    public void setVertical(String vertical) {
        this.vertical = vertical;
    }

    public void setDisabledExt(String disabledExt) {
        this.disabledExt = disabledExt;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public void setStyleClass(String styleClass) {
        this.styleClass = styleClass;
    }

    public void setAlign(String align) {
        this.align = align;
    }

    public void setBgcolor(String bgcolor) {
        this.bgcolor = bgcolor;
    }

    public void setBorder(String border) {
        this.border = border;
    }

    public void setCellpadding(String cellpadding) {
        this.cellpadding = cellpadding;
    }

    public void setCellspacing(String cellspacing) {
        this.cellspacing = cellspacing;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setWidth(String width) {
        this.width = width;
    }
}
