package com.adobe.versioncue.faces.components.renderer;

import com.adobe.versioncue.faces.components.RowsToDisplay;

import java.io.IOException;

import javax.faces.component.UIComponent;
import javax.faces.component.UIForm;
import javax.faces.component.UISelectOne;
import javax.faces.context.FacesContext;

import org.apache.myfaces.renderkit.RendererUtils;
import org.apache.myfaces.renderkit.html.HtmlMenuRenderer;
import org.apache.myfaces.renderkit.html.HtmlRendererUtils;

public class RowsToDisplayRenderer extends HtmlMenuRenderer {
    public static final String RENDERER_TYPE = "RowsToDisplayRenderer";

    /**
     * This renderer renders its children.
     */
    public boolean getRendersChildren() {
        return true;
    }



    public void encodeEnd(FacesContext context,
            UIComponent component) throws IOException {

        RendererUtils.checkParamValidity(context, component, null);
        RowsToDisplay rtd = (RowsToDisplay) component;
        // select the parent form of the component
        UIForm form = RenderUtils.findForm(component);
        String formName = form.getClientId(context);

        // add the onchange attribute to the component
        rtd.getAttributes().put("onchange",
                "document.forms['" + formName + "'].submit();return false;");

        // select the current number of rows of the data
        Integer rows = new Integer(rtd.getData().getRows());
        rtd.setValue(rows);

        // render the select One menu
        HtmlRendererUtils.renderMenu(context, (UISelectOne) component,
                isDisabled(context, component));
    }

}
