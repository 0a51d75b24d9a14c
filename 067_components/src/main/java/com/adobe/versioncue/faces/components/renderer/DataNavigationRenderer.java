/*
 * Renders a pager for a data table and applies the page command that was posted back. On render,
 * encodeEnd writes a table and, through renderCommand, creates one transient child per command
 * (first, previous, next, last). Each child is an icon, a button or a text inscription, wrapped in
 * a link when enabled, and is encoded on the spot. On postback, decode reads the request
 * parameters that those children produce and moves the table through a NavigateDataWrapper. Both
 * methods find the table with RenderUtils.findData using the component's "for" value, so render
 * and decode must resolve the same UIData.
 */
package com.adobe.versioncue.faces.components.renderer;

import com.adobe.versioncue.faces.components.DataNavigation;
import com.adobe.versioncue.faces.components.utils.NavigateDataWrapper;

import java.io.IOException;
import java.util.Map;

import javax.faces.application.Application;
import javax.faces.component.UICommand;
import javax.faces.component.UIComponent;
import javax.faces.component.UIData;
import javax.faces.component.UIParameter;
import javax.faces.component.html.HtmlCommandButton;
import javax.faces.component.html.HtmlCommandLink;
import javax.faces.component.html.HtmlGraphicImage;
import javax.faces.component.html.HtmlOutputText;
import javax.faces.context.FacesContext;
import javax.faces.context.ResponseWriter;

import org.apache.myfaces.renderkit.html.HtmlRenderer;

public class DataNavigationRenderer extends HtmlRenderer {

    public static final String RENDERER_TYPE = "DataNavigationRenderer";

    /**
     * Returning false leaves child encoding to the JSF lifecycle; this renderer encodes each child
     * it creates itself, inside renderCommand.
     */
    public boolean getRendersChildren() {
        return false;
    }

    /**
     * At most one move per request in link and text mode; in button mode every submitted button
     * parameter is applied.
     */
    public void decode(FacesContext context, UIComponent component) {
        DataNavigation dn = (DataNavigation)component;
        UIData data = RenderUtils.findData(context, dn, dn.getFor());
        NavigateDataWrapper ndata = new NavigateDataWrapper(data);
        Map parameter = context.getExternalContext().getRequestParameterMap();
        String id = component.getClientId(context);
        String value = (String)parameter.get(id);

        // The type is tested as the string "button" here, while renderCommand uses getTypeEnum, so
        // both must agree for decode to read the right parameters.
        if ("button".equals(dn.getType())) {
            // Each button parameter is looked up as the client id plus "_" plus the command, e.g.
            // "nav_next" for client id "nav". The four checks are independent, so several present
            // parameters are applied in the order first, previous, next, last.
            id += "_";
            value = (String)parameter.get(id + "first");
            if (value != null)
                ndata.first();

            value = (String)parameter.get(id + "previous");
            if (value != null)
                ndata.previous();

            value = (String)parameter.get(id + "next");
            if (value != null)
                ndata.next();

            value = (String)parameter.get(id + "last");
            if (value != null)
                ndata.last();

        } else {

            // In link mode the parameter named by the client id carries the command name, set by
            // the UIParameter in createLink. Missing, empty or unknown values leave the table
            // unchanged.
            if (value != null && value.length() > 0) {
                if ("first".equals(value))
                    ndata.first();

                else if ("previous".equals(value))
                    ndata.previous();

                else if ("next".equals(value))
                    ndata.next();

                else if ("last".equals(value))
                    ndata.last();
            }
        }
    }

    /**
     * Horizontal layout puts all four cells in one row; vertical layout lets renderCommand wrap
     * each cell in its own row.
     */
    public void encodeEnd(FacesContext context, UIComponent component) throws IOException {
        DataNavigation dn = (DataNavigation)component;
        UIData data = RenderUtils.findData(context, dn, dn.getFor());
        NavigateDataWrapper ndata = new NavigateDataWrapper(data);

        ResponseWriter writer = context.getResponseWriter();

        writer.startElement("table", component);
        renderAttributes(dn, writer);

        if (!dn.isVertical()) {
            writer.startElement("tr", component);
        }

        // Both flags are read once before any child is encoded, so all four commands reflect the
        // same table state.
        boolean prev = ndata.isPrevious();
        boolean next = ndata.isNext();

        // "first" shares the previous flag and "last" shares the next flag, so both backward
        // commands are disabled together on the first page.
        renderCommand(context, dn, "first", prev);
        writer.write('\n');

        renderCommand(context, dn, "previous", prev);
        writer.write('\n');

        renderCommand(context, dn, "next", next);
        writer.write('\n');

        renderCommand(context, dn, "last", next);
        writer.write('\n');

        if (!dn.isVertical()) {
            writer.endElement("tr");
        }

        writer.endElement("table");
    }

    /**
     * Each attribute is written only when its getter returns non-null, so unset properties are
     * left out of the table tag.
     */
    private void renderAttributes(DataNavigation nav, ResponseWriter writer) throws IOException {
        String value = nav.getStyleClass();
        if (value != null)
            writer.writeAttribute("class", value, null);

        if ((value = nav.getStyle()) != null)
            writer.writeAttribute("style", value, null);

        if ((value = nav.getAlign()) != null)
            writer.writeAttribute("align", value, null);

        if ((value = nav.getBorder()) != null)
            writer.writeAttribute("border", value, null);

        if ((value = nav.getBgcolor()) != null)
            writer.writeAttribute("bgcolor", value, null);

        if ((value = nav.getCellpadding()) != null)
            writer.writeAttribute("cellpadding", value, null);

        if ((value = nav.getCellspacing()) != null)
            writer.writeAttribute("cellspacing", value, null);

        if ((value = nav.getWidth()) != null)
            writer.writeAttribute("width", value, null);

        if ((value = nav.getTitle()) != null)
            writer.writeAttribute("title", value, null);
    }

    /**
     * Writes one table cell for a command and fills it with a newly built child. In vertical mode
     * the cell also gets its own row.
     */
    private void renderCommand(FacesContext context, DataNavigation component, String command, boolean enabled) throws IOException {        
        ResponseWriter writer = context.getResponseWriter();

        if (component.isVertical()) {
            writer.startElement("tr", component);
        }

        writer.startElement("td", component);
        
        UIComponent comm;

        // Icon and text types show the bare image or text when disabled, so the user has nothing
        // to click. The button type always renders a button and disables it instead.
        if (DataNavigation.TYPE_ICON == component.getTypeEnum()) { // icon

            UIComponent icon = createIcon(context, component, command, enabled);

            if (enabled) {
                comm = createLink(context, component, command);
                comm.getChildren().add(icon);

            } else {
                comm = icon;
            }

        } else if (DataNavigation.TYPE_BUTTON == component.getTypeEnum()) { // button
            comm = createButton(context, component, command, enabled);

        } else { // text inscription
            UIComponent text = createInscription(context, component, command);

            if (enabled) {
                comm = createLink(context, component, command);
                comm.getChildren().add(text);

            } else {
                comm = text;
            }
        }

        // add and encode the subcomponent
        component.getChildren().add(comm);
        // Encoding in this order (begin, children only if the child renders them, end) lets a link
        // write its nested icon or text and its parameter.
        comm.encodeBegin(context);

        if (comm.getRendersChildren())
            comm.encodeChildren(context);

        comm.encodeEnd(context);

        writer.endElement("td");

        if (component.isVertical()) {
            writer.endElement("tr");
        }
    }

    private UIComponent createInscription(FacesContext context, DataNavigation component, String command) {
        HtmlOutputText text = (HtmlOutputText)context.getApplication().createComponent(HtmlOutputText.COMPONENT_TYPE);
        // A transient component is not saved in the view state, so the child is rebuilt on each
        // render.
        text.setTransient(true); // text is transient
        text.setValue(component.getValueForCommand(command));
        return text;
    }

    /**
     * Builds the image for one command, with the id built from the navigation id, the command and
     * "_img", e.g. "nav_next_img".
     */
    private UIComponent createIcon(FacesContext context, DataNavigation component, String command, boolean enabled) {
        HtmlGraphicImage image = (HtmlGraphicImage)context.getApplication().createComponent(HtmlGraphicImage.COMPONENT_TYPE);
        image.setTransient(true); // image is transient
        image.setId(component.getId() + "_" + command + "_img");

        String value = component.getValueForCommand(command);

        // When disabled, the image path gets the disabled suffix inserted before its extension.
        // With suffix "_off", "first.gif" becomes "first_off.gif", because "$1" puts the matched
        // extension back after the suffix. The pattern matches from the first dot to the end of
        // the value.
        String ext = component.getDisabledExt();
        if (ext != null) {
            ext += "$1";

            if (!enabled && ext != null && ext.length() > 0) {
                value = value.replaceFirst("(\\..*)$", ext);
            }
        }

        image.setValue(value);

        image.setTitle(component.getMessageForCommand(command));
        // The border attribute of 0 is set through the attribute map, not a typed setter.
        image.getAttributes().put("border", new Integer(0));

        return image;
    }

    /**
     * The nested UIParameter has the navigation's client id as its name and the command as its
     * value. This is the name and value that decode reads in link mode.
     */
    private UICommand createLink(FacesContext context, DataNavigation component, String command) {
        Application jf = context.getApplication();

        HtmlCommandLink link = (HtmlCommandLink)jf.createComponent(HtmlCommandLink.COMPONENT_TYPE);
        link.setId(component.getId() + "_" + command);
        link.setTransient(true); // link is transient

        UIParameter parameter = (UIParameter)jf.createComponent(UIParameter.COMPONENT_TYPE);
        parameter.setId(link.getId() + "_param");
        parameter.setTransient(true); // param is transient

        parameter.setName(component.getClientId(context));
        parameter.setValue(command);

        link.getChildren().add(parameter);

        return link;
    }

    private UICommand createButton(FacesContext context, DataNavigation component, String command, boolean enabled) {
        Application jf = context.getApplication();

        HtmlCommandButton button = (HtmlCommandButton)jf.createComponent(HtmlCommandButton.COMPONENT_TYPE);
        button.setId(component.getId() + "_" + command);
        button.setTransient(true); // button is transient

        button.setValue(component.getValueForCommand(command));
        // The button stays in the page when disabled, so the four cells keep their place.
        button.setDisabled(!enabled);

        return button;
    }

}
