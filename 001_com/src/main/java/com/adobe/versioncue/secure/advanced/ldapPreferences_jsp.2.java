package com.adobe.versioncue.secure.advanced;

/**
 * Renders the bottom bar of the LDAP preferences form and a separate message box. The bar is a
 * gray row, 29 high, with a 5-wide spacer cell and a cell holding Cancel, Save and a message for
 * the save button. Every helper returns true when the rest of the page must not be written, and
 * each caller passes that straight up.
 */
public final class ldapPreferences_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {

    /**
     * Each pool serves one tag class with one fixed set of attributes. TdTag has two pools,
     * width_height and nowrap_height, and a handler must go back to the pool it came from.
     */
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_r_table_width_cellspacing_cellpadding_border;
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_r_tr_height_bgcolor;
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_r_td_width_height;
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_r_td_nowrap_height;
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_h_commandButton_value_styleClass_immediate_id_action;
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_r_nbsp;
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_h_commandButton_value_styleClass_id_action;
	private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_vc_ifMessage_id_for;
	private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_h_message_styleClass_for;
	private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_h_panelGrid_width_style_columns_cellspacing_cellpadding_border_bgcolor;
    
    private boolean _jspx_meth_r_table_1(javax.servlet.jsp.tagext.JspTag form, javax.servlet.jsp.PageContext pageContext)
    throws java.lang.Throwable
    {
    javax.servlet.jsp.JspWriter out = pageContext.getOut();

    com.adobe.versioncue.faces.vchtmlcomponents.taglib.TableTag table = (com.adobe.versioncue.faces.vchtmlcomponents.taglib.TableTag) _jspx_tagPool_r_table_width_cellspacing_cellpadding_border.get(com.adobe.versioncue.faces.vchtmlcomponents.taglib.TableTag.class);
    table.setPageContext(pageContext);
    // The parent arrives as JspTag but is cast to Tag, so the caller must pass a classic Tag
    // handler.
    table.setParent((javax.servlet.jsp.tagext.Tag) form);
    
    // A null namespace URI passes these as plain dynamic attributes; every value is a string, even
    // the numeric ones.
    table.setDynamicAttribute(null, "width", new java.lang.String("100%"));
    
    table.setDynamicAttribute(null, "border", new java.lang.String("0"));
    
    table.setDynamicAttribute(null, "cellspacing", new java.lang.String("0"));
    
    table.setDynamicAttribute(null, "cellpadding", new java.lang.String("0"));
    int tableEval = table.doStartTag();
    if (tableEval != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
    // These writes only reproduce the layout whitespace between tags; changing them alters the
    // HTML text but not the behaviour.
    out.write("\r\n        ");
    if (_jspx_meth_r_tr_1(table, pageContext)) {
    return true;
    }
    out.write("\r\n    ");
    }
    // SKIP_PAGE from the end tag stops the whole page. Returning true makes every caller return at
    // once without writing more, and the handler is then not handed back to its pool.
    if (table.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    return true;
    }
    _jspx_tagPool_r_table_width_cellspacing_cellpadding_border.reuse(table);
    return false;
    }
    
    
    private boolean _jspx_meth_r_tr_1(javax.servlet.jsp.tagext.JspTag table, javax.servlet.jsp.PageContext pageContext)
    throws java.lang.Throwable
    {
    javax.servlet.jsp.JspWriter out = pageContext.getOut();

    com.adobe.versioncue.faces.vchtmlcomponents.taglib.TrTag tr = (com.adobe.versioncue.faces.vchtmlcomponents.taglib.TrTag) _jspx_tagPool_r_tr_height_bgcolor.get(com.adobe.versioncue.faces.vchtmlcomponents.taglib.TrTag.class);
    tr.setPageContext(pageContext);
    tr.setParent((javax.servlet.jsp.tagext.Tag) table);
    
    tr.setDynamicAttribute(null, "bgcolor", new java.lang.String("#cccccc"));
    
    // Both cells of this row are also given height 29, keeping the row and its cells the same
    // height.
    tr.setDynamicAttribute(null, "height", new java.lang.String("29"));
    int trEval = tr.doStartTag();
    if (trEval != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
    out.write("\r\n            ");
    if (_jspx_meth_r_td_1(tr, pageContext)) {
    return true;
    }
    out.write("\r\n\r\n            ");
    if (_jspx_meth_r_td_2(tr, pageContext)) {
    return true;
    }
    out.write("\r\n        ");
    }
    if (tr.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    return true;
    }
    _jspx_tagPool_r_tr_height_bgcolor.reuse(tr);
    return false;
    }
    
    
    private boolean _jspx_meth_r_td_1(javax.servlet.jsp.tagext.JspTag tr, javax.servlet.jsp.PageContext pageContext)
    throws java.lang.Throwable
    {
    javax.servlet.jsp.JspWriter out = pageContext.getOut();

    com.adobe.versioncue.faces.vchtmlcomponents.taglib.TdTag td = (com.adobe.versioncue.faces.vchtmlcomponents.taglib.TdTag) _jspx_tagPool_r_td_width_height.get(com.adobe.versioncue.faces.vchtmlcomponents.taglib.TdTag.class);
    td.setPageContext(pageContext);
    td.setParent((javax.servlet.jsp.tagext.Tag) tr);
    
    td.setDynamicAttribute(null, "width", new java.lang.String("5"));
    
    td.setDynamicAttribute(null, "height", new java.lang.String("29"));
    int tdEval = td.doStartTag();
    if (tdEval != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
    out.write("\r\n                ");
    if (_jspx_meth_s_space_0(td, pageContext)) {
    return true;
    }
    out.write("\r\n            ");
    }
    if (td.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    return true;
    }
    _jspx_tagPool_r_td_width_height.reuse(td);
    return false;
    }
    
    
    private boolean _jspx_meth_s_space_0(javax.servlet.jsp.tagext.JspTag td, javax.servlet.jsp.PageContext pageContext)
    throws java.lang.Throwable
    {
    javax.servlet.jsp.JspWriter out = pageContext.getOut();
    // A simple tag handler is created fresh for each use instead of being pooled. It reports no
    // end-of-page result, so this method always returns false.
    org.apache.jsp.tag.web.snippets.space_tag _jspx_th_snippets_space_0 = new org.apache.jsp.tag.web.snippets.space_tag();
    _jspx_th_snippets_space_0.setJspContext(pageContext);
    _jspx_th_snippets_space_0.setParent((javax.servlet.jsp.tagext.JspTag) td);
    // Same width as the 5-wide cell that contains it.
    _jspx_th_snippets_space_0.setWidth("5");
    _jspx_th_snippets_space_0.doTag();
    return false;
    }
    
    
    private boolean _jspx_meth_r_td_2(javax.servlet.jsp.tagext.JspTag tr, javax.servlet.jsp.PageContext pageContext)
    throws java.lang.Throwable
    {
    javax.servlet.jsp.JspWriter out = pageContext.getOut();

    com.adobe.versioncue.faces.vchtmlcomponents.taglib.TdTag td = (com.adobe.versioncue.faces.vchtmlcomponents.taglib.TdTag) _jspx_tagPool_r_td_nowrap_height.get(com.adobe.versioncue.faces.vchtmlcomponents.taglib.TdTag.class);
    td.setPageContext(pageContext);
    td.setParent((javax.servlet.jsp.tagext.Tag) tr);
    
    td.setDynamicAttribute(null, "nowrap", new java.lang.String("nowrap"));
    
    td.setDynamicAttribute(null, "height", new java.lang.String("29"));
    int tdEval = td.doStartTag();
    if (tdEval != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
    out.write("\r\n                ");
    if (_jspx_meth_h_commandButton_0(td, pageContext)) {
    return true;
    }
    // These calls write in sequence where they are made, so their order with the buttons fixes the
    // layout: one nbsp between Cancel and Save, three after Save, then the message.
    if (_jspx_meth_r_nbsp_0(td, pageContext)) {
    return true;
    }
    out.write("\r\n                ");
    if (_jspx_meth_h_commandButton_1(td, pageContext)) {
    return true;
    }
    if (_jspx_meth_r_nbsp_1(td, pageContext)) {
    return true;
    }
    if (_jspx_meth_r_nbsp_2(td, pageContext)) {
    return true;
    }
    if (_jspx_meth_r_nbsp_3(td, pageContext)) {
    return true;
    }
    out.write("\r\n                ");
    if (_jspx_meth_vc_ifMessage_0(td, pageContext)) {
    return true;
    }
    out.write("\r\n            ");
    }
    if (td.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    return true;
    }
    _jspx_tagPool_r_td_nowrap_height.reuse(td);
    return false;
    }
    
    
    private boolean _jspx_meth_h_commandButton_0(javax.servlet.jsp.tagext.JspTag td, javax.servlet.jsp.PageContext pageContext)
    throws java.lang.Throwable
    {
    javax.servlet.jsp.JspWriter out = pageContext.getOut();

    org.apache.myfaces.taglib.html.HtmlCommandButtonTag button = (org.apache.myfaces.taglib.html.HtmlCommandButtonTag) _jspx_tagPool_h_commandButton_value_styleClass_immediate_id_action.get(org.apache.myfaces.taglib.html.HtmlCommandButtonTag.class);
    button.setPageContext(pageContext);
    button.setParent((javax.servlet.jsp.tagext.Tag) td);
    button.setId("cancel");
    button.setValue("#{bundle.Bt_Cancel}");
    // A literal action is a fixed navigation outcome rather than a method call.
    button.setAction("cancel");
    // With immediate set, the action fires during Apply Request Values, before the other inputs on
    // the form are converted and validated. This lets cancelling work even when the entries are
    // invalid.
    button.setImmediate("true");
    button.setStyleClass("fixedButton");
    button.doStartTag();
    if (button.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    return true;
    }
    _jspx_tagPool_h_commandButton_value_styleClass_immediate_id_action.reuse(button);
    return false;
    }
    
    
    private boolean _jspx_meth_r_nbsp_0(javax.servlet.jsp.tagext.JspTag td, javax.servlet.jsp.PageContext pageContext)
    throws java.lang.Throwable
    {
    javax.servlet.jsp.JspWriter out = pageContext.getOut();

    com.adobe.versioncue.faces.vchtmlcomponents.taglib.HtmlNbspTag nbsp = (com.adobe.versioncue.faces.vchtmlcomponents.taglib.HtmlNbspTag) _jspx_tagPool_r_nbsp.get(com.adobe.versioncue.faces.vchtmlcomponents.taglib.HtmlNbspTag.class);
    nbsp.setPageContext(pageContext);
    nbsp.setParent((javax.servlet.jsp.tagext.Tag) td);
    nbsp.doStartTag();
    if (nbsp.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    return true;
    }
    _jspx_tagPool_r_nbsp.reuse(nbsp);
    return false;
    }
    
    
    private boolean _jspx_meth_h_commandButton_1(javax.servlet.jsp.tagext.JspTag td, javax.servlet.jsp.PageContext pageContext)
    throws java.lang.Throwable
    {
    javax.servlet.jsp.JspWriter out = pageContext.getOut();

    org.apache.myfaces.taglib.html.HtmlCommandButtonTag button = (org.apache.myfaces.taglib.html.HtmlCommandButtonTag) _jspx_tagPool_h_commandButton_value_styleClass_id_action.get(org.apache.myfaces.taglib.html.HtmlCommandButtonTag.class);
    button.setPageContext(pageContext);
    button.setParent((javax.servlet.jsp.tagext.Tag) td);
    // Other tags in this bar point at this id through for="save"; renaming it means renaming those
    // too.
    button.setId("save");
    // Method binding: whatever outcome this method returns drives navigation after the save.
    button.setAction("#{ldapPreferencesActions.savePreferences}");
    button.setValue("#{bundle.Bt_Save}");
    button.setStyleClass("fixedButton");
    button.doStartTag();
    if (button.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    return true;
    }
    _jspx_tagPool_h_commandButton_value_styleClass_id_action.reuse(button);
    return false;
    }
    
    
    private boolean _jspx_meth_r_nbsp_1(javax.servlet.jsp.tagext.JspTag td, javax.servlet.jsp.PageContext pageContext)
    throws java.lang.Throwable
    {
    javax.servlet.jsp.JspWriter out = pageContext.getOut();

    com.adobe.versioncue.faces.vchtmlcomponents.taglib.HtmlNbspTag nbsp = (com.adobe.versioncue.faces.vchtmlcomponents.taglib.HtmlNbspTag) _jspx_tagPool_r_nbsp.get(com.adobe.versioncue.faces.vchtmlcomponents.taglib.HtmlNbspTag.class);
    nbsp.setPageContext(pageContext);
    nbsp.setParent((javax.servlet.jsp.tagext.Tag) td);
    nbsp.doStartTag();
    if (nbsp.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    return true;
    }
    _jspx_tagPool_r_nbsp.reuse(nbsp);
    return false;
    }
    
    
    private boolean _jspx_meth_r_nbsp_2(javax.servlet.jsp.tagext.JspTag td, javax.servlet.jsp.PageContext pageContext)
    throws java.lang.Throwable
    {
    javax.servlet.jsp.JspWriter out = pageContext.getOut();

    com.adobe.versioncue.faces.vchtmlcomponents.taglib.HtmlNbspTag nbsp = (com.adobe.versioncue.faces.vchtmlcomponents.taglib.HtmlNbspTag) _jspx_tagPool_r_nbsp.get(com.adobe.versioncue.faces.vchtmlcomponents.taglib.HtmlNbspTag.class);
    nbsp.setPageContext(pageContext);
    nbsp.setParent((javax.servlet.jsp.tagext.Tag) td);
    nbsp.doStartTag();
    if (nbsp.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    return true;
    }
    _jspx_tagPool_r_nbsp.reuse(nbsp);
    return false;
    }
    
    
    private boolean _jspx_meth_r_nbsp_3(javax.servlet.jsp.tagext.JspTag td, javax.servlet.jsp.PageContext pageContext)
    throws java.lang.Throwable
    {
    javax.servlet.jsp.JspWriter out = pageContext.getOut();

    com.adobe.versioncue.faces.vchtmlcomponents.taglib.HtmlNbspTag nbsp = (com.adobe.versioncue.faces.vchtmlcomponents.taglib.HtmlNbspTag) _jspx_tagPool_r_nbsp.get(com.adobe.versioncue.faces.vchtmlcomponents.taglib.HtmlNbspTag.class);
    nbsp.setPageContext(pageContext);
    nbsp.setParent((javax.servlet.jsp.tagext.Tag) td);
    nbsp.doStartTag();
    if (nbsp.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    return true;
    }
    _jspx_tagPool_r_nbsp.reuse(nbsp);
    return false;
    }
    
    
    private boolean _jspx_meth_vc_ifMessage_0(javax.servlet.jsp.tagext.JspTag td, javax.servlet.jsp.PageContext pageContext)
    throws java.lang.Throwable
    {
    javax.servlet.jsp.JspWriter out = pageContext.getOut();

    com.adobe.versioncue.faces.components.taglib.IfMessageTag ifMessage = (com.adobe.versioncue.faces.components.taglib.IfMessageTag) _jspx_tagPool_vc_ifMessage_id_for.get(com.adobe.versioncue.faces.components.taglib.IfMessageTag.class);
    ifMessage.setPageContext(pageContext);
    ifMessage.setParent((javax.servlet.jsp.tagext.Tag) td);
    // "save" is the id set on the save button. This block and the message inside it both refer to
    // that component, so the three strings must change together.
    ifMessage.setFor("save");
    ifMessage.setId("ldap_wrong_value");
    int ifMessageEval = ifMessage.doStartTag();
    if (ifMessageEval != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
    if (ifMessageEval != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
    // Any result other than SKIP_BODY or EVAL_BODY_INCLUDE asks for a buffered body, so output is
    // redirected into a BodyContent the tag can read. Each pushBody here must be matched by the
    // popBody below, or later page output keeps landing in the buffer.
    out = pageContext.pushBody();
    ifMessage.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
    ifMessage.doInitBody();
    }
    // The body is written at least once and repeated while doAfterBody returns EVAL_BODY_AGAIN.
    do {
    out.write("\r\n\t\t    ");
    if (_jspx_meth_h_message_0(ifMessage, pageContext)) {
    return true;
    }
    out.write("\r\n                ");
    int evalDoAfterBody = ifMessage.doAfterBody();
    if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
    break;
    } while (true);
    if (ifMessageEval != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
    // Restores the writer replaced above. Only the context's stack is popped; the local out still
    // refers to the buffer but is not written to after this point.
    pageContext.popBody();
    }
    }
    if (ifMessage.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    return true;
    }
    _jspx_tagPool_vc_ifMessage_id_for.reuse(ifMessage);
    return false;
    }
    
    
    private boolean _jspx_meth_h_message_0(javax.servlet.jsp.tagext.JspTag ifMessage, javax.servlet.jsp.PageContext pageContext)
    throws java.lang.Throwable
    {
    javax.servlet.jsp.JspWriter out = pageContext.getOut();

    org.apache.myfaces.taglib.html.HtmlMessageTag message = (org.apache.myfaces.taglib.html.HtmlMessageTag) _jspx_tagPool_h_message_styleClass_for.get(org.apache.myfaces.taglib.html.HtmlMessageTag.class);
    message.setPageContext(pageContext);
    message.setParent((javax.servlet.jsp.tagext.Tag) ifMessage);
    message.setFor("save");
    // Both messages use the "error" style class.
    message.setStyleClass("error");
    message.doStartTag();
    if (message.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    return true;
    }
    _jspx_tagPool_h_message_styleClass_for.reuse(message);
    return false;
    }
    
    
	private boolean _jspx_meth_vc_ifMessage_1(javax.servlet.jsp.tagext.JspTag form, javax.servlet.jsp.PageContext pageContext)
	throws java.lang.Throwable
	{
	javax.servlet.jsp.JspWriter out = pageContext.getOut();
	
	com.adobe.versioncue.faces.components.taglib.IfMessageTag ifMessage = (com.adobe.versioncue.faces.components.taglib.IfMessageTag) _jspx_tagPool_vc_ifMessage_id_for.get(com.adobe.versioncue.faces.components.taglib.IfMessageTag.class);
	ifMessage.setPageContext(pageContext);
	ifMessage.setParent((javax.servlet.jsp.tagext.Tag) form);
	// The id, the for here and the for of the inner message all use preferencesActionMessage and
	// have to stay in step.
	ifMessage.setId("preferencesActionMessage");
	ifMessage.setFor("preferencesActionMessage");
	int ifMessageEval = ifMessage.doStartTag();
	if (ifMessageEval != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
	if (ifMessageEval != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
	out = pageContext.pushBody();
	ifMessage.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
	ifMessage.doInitBody();
	}
	do {
	out.write("\r\n        ");
	if (_jspx_meth_h_panelGrid_0(ifMessage, pageContext)) {
	return true;
	}
	out.write("\r\n    ");
	int evalDoAfterBody = ifMessage.doAfterBody();
	if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
	break;
	} while (true);
	if (ifMessageEval != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
	pageContext.popBody();
	}
	}
	if (ifMessage.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
	return true;
	}
	_jspx_tagPool_vc_ifMessage_id_for.reuse(ifMessage);
	return false;
	}
		
	
	private boolean _jspx_meth_h_panelGrid_0(javax.servlet.jsp.tagext.JspTag ifMessage, javax.servlet.jsp.PageContext pageContext)
	throws java.lang.Throwable
	{
	javax.servlet.jsp.JspWriter out = pageContext.getOut();
	
	org.apache.myfaces.taglib.html.HtmlPanelGridTag panelGrid = (org.apache.myfaces.taglib.html.HtmlPanelGridTag) _jspx_tagPool_h_panelGrid_width_style_columns_cellspacing_cellpadding_border_bgcolor.get(org.apache.myfaces.taglib.html.HtmlPanelGridTag.class);
	panelGrid.setPageContext(pageContext);
	panelGrid.setParent((javax.servlet.jsp.tagext.Tag) ifMessage);
	// One column, full width, with the same #cccccc background as the button row.
	panelGrid.setColumns("1");
	panelGrid.setBorder("0");
	panelGrid.setWidth("100%");
	panelGrid.setBgcolor("#cccccc");
	panelGrid.setCellpadding("0");
	panelGrid.setCellspacing("0");
	panelGrid.setStyle("padding: 5px");
	int panelGridEval = panelGrid.doStartTag();
	if (panelGridEval != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
	if (panelGridEval != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
	out = pageContext.pushBody();
	panelGrid.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
	panelGrid.doInitBody();
	}
	do {
	out.write("\r\n            ");
	if (_jspx_meth_h_message_1(panelGrid, pageContext)) {
	return true;
	}
	out.write("\r\n        ");
	int evalDoAfterBody = panelGrid.doAfterBody();
	if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
	break;
	} while (true);
	if (panelGridEval != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
	pageContext.popBody();
	}
	}
	if (panelGrid.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
	return true;
	}
	_jspx_tagPool_h_panelGrid_width_style_columns_cellspacing_cellpadding_border_bgcolor.reuse(panelGrid);
	return false;
	}
		
	
	private boolean _jspx_meth_h_message_1(javax.servlet.jsp.tagext.JspTag panelGrid, javax.servlet.jsp.PageContext pageContext)
	throws java.lang.Throwable
	{
	javax.servlet.jsp.JspWriter out = pageContext.getOut();
	
	org.apache.myfaces.taglib.html.HtmlMessageTag message = (org.apache.myfaces.taglib.html.HtmlMessageTag) _jspx_tagPool_h_message_styleClass_for.get(org.apache.myfaces.taglib.html.HtmlMessageTag.class);
	message.setPageContext(pageContext);
	message.setParent((javax.servlet.jsp.tagext.Tag) panelGrid);
	message.setFor("preferencesActionMessage");
	message.setStyleClass("error");
	message.doStartTag();
	if (message.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
	return true;
	}
	_jspx_tagPool_h_message_styleClass_for.reuse(message);
	return false;
	}

}
