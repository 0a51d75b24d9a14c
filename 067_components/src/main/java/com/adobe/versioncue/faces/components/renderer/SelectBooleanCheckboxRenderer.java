package com.adobe.versioncue.faces.components.renderer;

import org.apache.myfaces.renderkit.html.HtmlCheckboxRenderer;

/**
 * Renders a {@link com.adobe.versioncue.faces.components.SelectBooleanCheckbox} (the check box of a
 * table row that a {@link com.adobe.versioncue.faces.components.SelectAllCheckbox} selects) as the
 * standard boolean check box; its flags stay with the component.
 */
public class SelectBooleanCheckboxRenderer extends HtmlCheckboxRenderer {

    public static final String RENDERER_TYPE = "com.adobe.versioncue.SelectBooleanCheckboxRenderer";
}
