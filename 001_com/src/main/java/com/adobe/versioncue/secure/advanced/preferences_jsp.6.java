package com.adobe.versioncue.secure.advanced;

/**
 * Servlet for the advanced preferences page. Each _jspx_meth_ method renders one tag and its body,
 * then returns true if that tag asked to skip the rest of the page. Every caller then returns true
 * at once, so a single SKIP_PAGE unwinds the whole nesting and nothing after it is written.
 */
public final class preferences_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {

  /**
   * Handler pools are keyed by the set of attribute names a tag uses, and the field name lists
   * those attributes. A handler must go back to the same pool it came from, and a tag that gains
   * or loses an attribute must move to the matching pool. For example, td_14 sets align and nowrap
   * and uses the nowrap_align pool, while td_15 sets nothing and uses the plain td pool.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_h_outputText_value_styleClass;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_r_tr;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_r_td;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_r_tr_height;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_h_outputText_value_rendered;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_r_td_nowrap_align;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_h_selectOneMenu_value_rendered_id;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_f_selectItems_value;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_r_table_cellspacing_cellpadding_border;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_h_inputText_value_size_required_rendered_id;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_f_validateDoubleRange_minimum_maximum;

  private boolean _jspx_meth_h_outputText_8(javax.servlet.jsp.tagext.JspTag _jspx_th_r_td_13, javax.servlet.jsp.PageContext _jspx_page_context) throws Throwable {
    _jspx_page_context.getOut();
    //  h:outputText
    org.apache.myfaces.taglib.html.HtmlOutputTextTag _jspx_th_h_outputText_8 = (org.apache.myfaces.taglib.html.HtmlOutputTextTag) _jspx_tagPool_h_outputText_value_styleClass.get(org.apache.myfaces.taglib.html.HtmlOutputTextTag.class);
    // The page context and parent must be set before any attribute setter or doStartTag, following
    // the classic tag lifecycle.
    _jspx_th_h_outputText_8.setPageContext(_jspx_page_context);
    // The parent arrives as JspTag and is cast to Tag, so every caller must pass a classic Tag
    // handler.
    _jspx_th_h_outputText_8.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_r_td_13);
    // This key has no dot, so the plain property form resolves it.
    _jspx_th_h_outputText_8.setValue("#{bundle.Prefs_AutoUserCreation_On_Detail}");
    _jspx_th_h_outputText_8.setStyleClass("infoText");
    _jspx_th_h_outputText_8.doStartTag();
    // Reuse happens only when the tag completes normally. On SKIP_PAGE the method returns before
    // reuse, so the handler is not returned to its pool.
    if (_jspx_th_h_outputText_8.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_h_outputText_value_styleClass.reuse(_jspx_th_h_outputText_8);
    return false;
  }

  private boolean _jspx_meth_r_tr_8(javax.servlet.jsp.tagext.JspTag _jspx_th_r_table_3, javax.servlet.jsp.PageContext _jspx_page_context) throws Throwable {
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  r:tr
    com.adobe.versioncue.faces.vchtmlcomponents.taglib.TrTag _jspx_th_r_tr_8 = (com.adobe.versioncue.faces.vchtmlcomponents.taglib.TrTag) _jspx_tagPool_r_tr_height.get(com.adobe.versioncue.faces.vchtmlcomponents.taglib.TrTag.class);
    _jspx_th_r_tr_8.setPageContext(_jspx_page_context);
    _jspx_th_r_tr_8.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_r_table_3);
    // A null namespace passes the attribute through under its plain name, giving the row
    // height="25".
    _jspx_th_r_tr_8.setDynamicAttribute(null, "height", new String("25"));
    int _jspx_eval_r_tr_8 = _jspx_th_r_tr_8.doStartTag();
    // The body is written only when the tag allows it. With SKIP_BODY, the label and control cells
    // of this row are not written, but doEndTag still runs.
    if (_jspx_eval_r_tr_8 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      // These whitespace writes reproduce the page template's layout between tags. They affect
      // only the HTML source, not the rendered result.
      out.write("\r\n                            ");
      // The label cell is called before the control cell because the call order is the output
      // order of the cells in the row.
      if (_jspx_meth_r_td_14(_jspx_th_r_tr_8, _jspx_page_context))
        return true;
      out.write("\r\n\r\n                            ");
      if (_jspx_meth_r_td_15(_jspx_th_r_tr_8, _jspx_page_context))
        return true;
      out.write("\r\n                        ");
    }
    if (_jspx_th_r_tr_8.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_r_tr_height.reuse(_jspx_th_r_tr_8);
    return false;
  }

  private boolean _jspx_meth_r_td_14(javax.servlet.jsp.tagext.JspTag _jspx_th_r_tr_8, javax.servlet.jsp.PageContext _jspx_page_context) throws Throwable {
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  r:td
    com.adobe.versioncue.faces.vchtmlcomponents.taglib.TdTag _jspx_th_r_td_14 = (com.adobe.versioncue.faces.vchtmlcomponents.taglib.TdTag) _jspx_tagPool_r_td_nowrap_align.get(com.adobe.versioncue.faces.vchtmlcomponents.taglib.TdTag.class);
    _jspx_th_r_td_14.setPageContext(_jspx_page_context);
    _jspx_th_r_td_14.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_r_tr_8);
    // The label cell is right-aligned and not wrapped, so labels of different lengths line up
    // against their controls.
    _jspx_th_r_td_14.setDynamicAttribute(null, "align", new String("right"));
    _jspx_th_r_td_14.setDynamicAttribute(null, "nowrap", new String("nowrap"));
    int _jspx_eval_r_td_14 = _jspx_th_r_td_14.doStartTag();
    if (_jspx_eval_r_td_14 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      out.write("\r\n                                ");
      if (_jspx_meth_h_outputText_9(_jspx_th_r_td_14, _jspx_page_context))
        return true;
      out.write("\r\n                            ");
    }
    if (_jspx_th_r_td_14.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_r_td_nowrap_align.reuse(_jspx_th_r_td_14);
    return false;
  }

  private boolean _jspx_meth_h_outputText_9(javax.servlet.jsp.tagext.JspTag _jspx_th_r_td_14, javax.servlet.jsp.PageContext _jspx_page_context) throws Throwable {
    _jspx_page_context.getOut();
    //  h:outputText
    org.apache.myfaces.taglib.html.HtmlOutputTextTag _jspx_th_h_outputText_9 = (org.apache.myfaces.taglib.html.HtmlOutputTextTag) _jspx_tagPool_h_outputText_value_styleClass.get(org.apache.myfaces.taglib.html.HtmlOutputTextTag.class);
    _jspx_th_h_outputText_9.setPageContext(_jspx_page_context);
    _jspx_th_h_outputText_9.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_r_td_14);
    // The bracket form is needed because the key contains a dot. #{bundle.Prefs.LogLevel} would be
    // read as a nested property lookup instead of the key "Prefs.LogLevel".
    _jspx_th_h_outputText_9.setValue("#{bundle['Prefs.LogLevel']}");
    _jspx_th_h_outputText_9.setStyleClass("grey10");
    _jspx_th_h_outputText_9.doStartTag();
    if (_jspx_th_h_outputText_9.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_h_outputText_value_styleClass.reuse(_jspx_th_h_outputText_9);
    return false;
  }

  private boolean _jspx_meth_r_td_15(javax.servlet.jsp.tagext.JspTag _jspx_th_r_tr_8, javax.servlet.jsp.PageContext _jspx_page_context) throws Throwable {
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  r:td
    com.adobe.versioncue.faces.vchtmlcomponents.taglib.TdTag _jspx_th_r_td_15 = (com.adobe.versioncue.faces.vchtmlcomponents.taglib.TdTag) _jspx_tagPool_r_td.get(com.adobe.versioncue.faces.vchtmlcomponents.taglib.TdTag.class);
    _jspx_th_r_td_15.setPageContext(_jspx_page_context);
    _jspx_th_r_td_15.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_r_tr_8);
    int _jspx_eval_r_td_15 = _jspx_th_r_td_15.doStartTag();
    if (_jspx_eval_r_td_15 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      out.write("\r\n                                ");
      // The menu and its read-only text alternative share this cell. Only one of them renders, so
      // the cell always holds a single control.
      if (_jspx_meth_h_selectOneMenu_2(_jspx_th_r_td_15, _jspx_page_context))
        return true;
      out.write("\r\n\r\n                                ");
      if (_jspx_meth_h_outputText_10(_jspx_th_r_td_15, _jspx_page_context))
        return true;
      out.write("\r\n                            ");
    }
    if (_jspx_th_r_td_15.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_r_td.reuse(_jspx_th_r_td_15);
    return false;
  }

  private boolean _jspx_meth_h_selectOneMenu_2(javax.servlet.jsp.tagext.JspTag _jspx_th_r_td_15, javax.servlet.jsp.PageContext _jspx_page_context) throws Throwable {
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  h:selectOneMenu
    org.apache.myfaces.taglib.html.HtmlSelectOneMenuTag _jspx_th_h_selectOneMenu_2 = (org.apache.myfaces.taglib.html.HtmlSelectOneMenuTag) _jspx_tagPool_h_selectOneMenu_value_rendered_id.get(org.apache.myfaces.taglib.html.HtmlSelectOneMenuTag.class);
    _jspx_th_h_selectOneMenu_2.setPageContext(_jspx_page_context);
    _jspx_th_h_selectOneMenu_2.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_r_td_15);
    // The id becomes part of the component's client id and of the submitted request parameter
    // name. Renaming it changes what the form posts.
    _jspx_th_h_selectOneMenu_2.setId("logLevel");
    // The menu and the read-only text in _jspx_meth_h_outputText_10 use the same right with
    // opposite signs. For any user, exactly one of them is rendered. Changing one expression
    // without the other shows both controls or neither.
    _jspx_th_h_selectOneMenu_2.setRendered("#{rights['com.adobe.versioncue.controller.server.setSettings']}");
    _jspx_th_h_selectOneMenu_2.setValue("#{preferencesBean.logLevel}");
    int _jspx_eval_h_selectOneMenu_2 = _jspx_th_h_selectOneMenu_2.doStartTag();
    if (_jspx_eval_h_selectOneMenu_2 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      out.write("\r\n                                    ");
      if (_jspx_meth_f_selectItems_0(_jspx_th_h_selectOneMenu_2, _jspx_page_context))
        return true;
      out.write("\r\n                                ");
    }
    if (_jspx_th_h_selectOneMenu_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_h_selectOneMenu_value_rendered_id.reuse(_jspx_th_h_selectOneMenu_2);
    return false;
  }

  private boolean _jspx_meth_f_selectItems_0(javax.servlet.jsp.tagext.JspTag _jspx_th_h_selectOneMenu_2, javax.servlet.jsp.PageContext _jspx_page_context) throws Throwable {
    _jspx_page_context.getOut();
    //  f:selectItems
    org.apache.myfaces.taglib.core.SelectItemsTag _jspx_th_f_selectItems_0 = (org.apache.myfaces.taglib.core.SelectItemsTag) _jspx_tagPool_f_selectItems_value.get(org.apache.myfaces.taglib.core.SelectItemsTag.class);
    _jspx_th_f_selectItems_0.setPageContext(_jspx_page_context);
    _jspx_th_f_selectItems_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_h_selectOneMenu_2);
    // The options come from the bean at render time. The selected value in
    // #{preferencesBean.logLevel} must match one of these item values, or the submitted choice
    // fails JSF's validation for select components.
    _jspx_th_f_selectItems_0.setValue("#{preferencesBean.logLevelList}");
    _jspx_th_f_selectItems_0.doStartTag();
    if (_jspx_th_f_selectItems_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_f_selectItems_value.reuse(_jspx_th_f_selectItems_0);
    return false;
  }

  private boolean _jspx_meth_h_outputText_10(javax.servlet.jsp.tagext.JspTag _jspx_th_r_td_15, javax.servlet.jsp.PageContext _jspx_page_context) throws Throwable {
    _jspx_page_context.getOut();
    //  h:outputText
    org.apache.myfaces.taglib.html.HtmlOutputTextTag _jspx_th_h_outputText_10 = (org.apache.myfaces.taglib.html.HtmlOutputTextTag) _jspx_tagPool_h_outputText_value_rendered.get(org.apache.myfaces.taglib.html.HtmlOutputTextTag.class);
    _jspx_th_h_outputText_10.setPageContext(_jspx_page_context);
    _jspx_th_h_outputText_10.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_r_td_15);
    _jspx_th_h_outputText_10.setValue("#{preferencesBean.logLevelString}");
    // This is the negation of the menu's rendered test. Users without the setSettings right see
    // the current log level as plain text instead of a selectable menu.
    _jspx_th_h_outputText_10.setRendered("#{!rights['com.adobe.versioncue.controller.server.setSettings']}");
    _jspx_th_h_outputText_10.doStartTag();
    if (_jspx_th_h_outputText_10.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_h_outputText_value_rendered.reuse(_jspx_th_h_outputText_10);
    return false;
  }

  /**
   * The row for the log file size has a label cell followed by a cell that holds a nested table.
   */
  private boolean _jspx_meth_r_tr_9(javax.servlet.jsp.tagext.JspTag _jspx_th_r_table_3, javax.servlet.jsp.PageContext _jspx_page_context) throws Throwable {
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  r:tr
    com.adobe.versioncue.faces.vchtmlcomponents.taglib.TrTag _jspx_th_r_tr_9 = (com.adobe.versioncue.faces.vchtmlcomponents.taglib.TrTag) _jspx_tagPool_r_tr.get(com.adobe.versioncue.faces.vchtmlcomponents.taglib.TrTag.class);
    _jspx_th_r_tr_9.setPageContext(_jspx_page_context);
    _jspx_th_r_tr_9.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_r_table_3);
    int _jspx_eval_r_tr_9 = _jspx_th_r_tr_9.doStartTag();
    if (_jspx_eval_r_tr_9 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      out.write("\r\n                            ");
      if (_jspx_meth_r_td_16(_jspx_th_r_tr_9, _jspx_page_context))
        return true;
      out.write("\r\n\r\n                            ");
      if (_jspx_meth_r_td_17(_jspx_th_r_tr_9, _jspx_page_context))
        return true;
      out.write("\r\n                        ");
    }
    if (_jspx_th_r_tr_9.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_r_tr.reuse(_jspx_th_r_tr_9);
    return false;
  }

  private boolean _jspx_meth_r_td_16(javax.servlet.jsp.tagext.JspTag _jspx_th_r_tr_9, javax.servlet.jsp.PageContext _jspx_page_context) throws Throwable {
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  r:td
    com.adobe.versioncue.faces.vchtmlcomponents.taglib.TdTag _jspx_th_r_td_16 = (com.adobe.versioncue.faces.vchtmlcomponents.taglib.TdTag) _jspx_tagPool_r_td_nowrap_align.get(com.adobe.versioncue.faces.vchtmlcomponents.taglib.TdTag.class);
    _jspx_th_r_td_16.setPageContext(_jspx_page_context);
    _jspx_th_r_td_16.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_r_tr_9);
    _jspx_th_r_td_16.setDynamicAttribute(null, "align", new String("right"));
    _jspx_th_r_td_16.setDynamicAttribute(null, "nowrap", new String("nowrap"));
    int _jspx_eval_r_td_16 = _jspx_th_r_td_16.doStartTag();
    if (_jspx_eval_r_td_16 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      out.write("\r\n                                ");
      if (_jspx_meth_h_outputText_11(_jspx_th_r_td_16, _jspx_page_context))
        return true;
      out.write("\r\n                            ");
    }
    if (_jspx_th_r_td_16.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_r_td_nowrap_align.reuse(_jspx_th_r_td_16);
    return false;
  }

  private boolean _jspx_meth_h_outputText_11(javax.servlet.jsp.tagext.JspTag _jspx_th_r_td_16, javax.servlet.jsp.PageContext _jspx_page_context) throws Throwable {
    _jspx_page_context.getOut();
    //  h:outputText
    org.apache.myfaces.taglib.html.HtmlOutputTextTag _jspx_th_h_outputText_11 = (org.apache.myfaces.taglib.html.HtmlOutputTextTag) _jspx_tagPool_h_outputText_value_styleClass.get(org.apache.myfaces.taglib.html.HtmlOutputTextTag.class);
    _jspx_th_h_outputText_11.setPageContext(_jspx_page_context);
    _jspx_th_h_outputText_11.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_r_td_16);
    _jspx_th_h_outputText_11.setValue("#{bundle['Prefs.LogFileSize']}");
    _jspx_th_h_outputText_11.setStyleClass("grey10");
    _jspx_th_h_outputText_11.doStartTag();
    if (_jspx_th_h_outputText_11.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_h_outputText_value_styleClass.reuse(_jspx_th_h_outputText_11);
    return false;
  }

  private boolean _jspx_meth_r_td_17(javax.servlet.jsp.tagext.JspTag _jspx_th_r_tr_9, javax.servlet.jsp.PageContext _jspx_page_context) throws Throwable {
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  r:td
    com.adobe.versioncue.faces.vchtmlcomponents.taglib.TdTag _jspx_th_r_td_17 = (com.adobe.versioncue.faces.vchtmlcomponents.taglib.TdTag) _jspx_tagPool_r_td.get(com.adobe.versioncue.faces.vchtmlcomponents.taglib.TdTag.class);
    _jspx_th_r_td_17.setPageContext(_jspx_page_context);
    _jspx_th_r_td_17.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_r_tr_9);
    int _jspx_eval_r_td_17 = _jspx_th_r_td_17.doStartTag();
    if (_jspx_eval_r_td_17 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      out.write("\r\n                                ");
      if (_jspx_meth_r_table_4(_jspx_th_r_td_17, _jspx_page_context))
        return true;
      out.write("\r\n                            ");
    }
    if (_jspx_th_r_td_17.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_r_td.reuse(_jspx_th_r_td_17);
    return false;
  }

  /**
   * A borderless table with zero spacing and zero padding wraps the size field, so it lines up
   * with the other controls in the outer table.
   */
  private boolean _jspx_meth_r_table_4(javax.servlet.jsp.tagext.JspTag _jspx_th_r_td_17, javax.servlet.jsp.PageContext _jspx_page_context) throws Throwable {
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  r:table
    com.adobe.versioncue.faces.vchtmlcomponents.taglib.TableTag _jspx_th_r_table_4 = (com.adobe.versioncue.faces.vchtmlcomponents.taglib.TableTag) _jspx_tagPool_r_table_cellspacing_cellpadding_border.get(com.adobe.versioncue.faces.vchtmlcomponents.taglib.TableTag.class);
    _jspx_th_r_table_4.setPageContext(_jspx_page_context);
    _jspx_th_r_table_4.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_r_td_17);
    // The three dynamic attributes match this handler's pool key. Dropping one requires a
    // different pool.
    _jspx_th_r_table_4.setDynamicAttribute(null, "border", new String("0"));
    _jspx_th_r_table_4.setDynamicAttribute(null, "cellspacing", new String("0"));
    _jspx_th_r_table_4.setDynamicAttribute(null, "cellpadding", new String("0"));
    int _jspx_eval_r_table_4 = _jspx_th_r_table_4.doStartTag();
    if (_jspx_eval_r_table_4 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      out.write("\r\n                                    ");
      if (_jspx_meth_r_tr_10(_jspx_th_r_table_4, _jspx_page_context))
        return true;
      out.write("\r\n                                ");
    }
    if (_jspx_th_r_table_4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_r_table_cellspacing_cellpadding_border.reuse(_jspx_th_r_table_4);
    return false;
  }

  private boolean _jspx_meth_r_tr_10(javax.servlet.jsp.tagext.JspTag _jspx_th_r_table_4, javax.servlet.jsp.PageContext _jspx_page_context) throws Throwable {
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  r:tr
    com.adobe.versioncue.faces.vchtmlcomponents.taglib.TrTag _jspx_th_r_tr_10 = (com.adobe.versioncue.faces.vchtmlcomponents.taglib.TrTag) _jspx_tagPool_r_tr.get(com.adobe.versioncue.faces.vchtmlcomponents.taglib.TrTag.class);
    _jspx_th_r_tr_10.setPageContext(_jspx_page_context);
    _jspx_th_r_tr_10.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_r_table_4);
    int _jspx_eval_r_tr_10 = _jspx_th_r_tr_10.doStartTag();
    if (_jspx_eval_r_tr_10 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      out.write("\r\n                                        ");
      if (_jspx_meth_r_td_18(_jspx_th_r_tr_10, _jspx_page_context))
        return true;
      out.write("\r\n\r\n                                        ");
      if (_jspx_meth_r_td_19(_jspx_th_r_tr_10, _jspx_page_context))
        return true;
      out.write("\r\n                                    ");
    }
    if (_jspx_th_r_tr_10.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_r_tr.reuse(_jspx_th_r_tr_10);
    return false;
  }

  private boolean _jspx_meth_r_td_18(javax.servlet.jsp.tagext.JspTag _jspx_th_r_tr_10, javax.servlet.jsp.PageContext _jspx_page_context) throws Throwable {
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  r:td
    com.adobe.versioncue.faces.vchtmlcomponents.taglib.TdTag _jspx_th_r_td_18 = (com.adobe.versioncue.faces.vchtmlcomponents.taglib.TdTag) _jspx_tagPool_r_td.get(com.adobe.versioncue.faces.vchtmlcomponents.taglib.TdTag.class);
    _jspx_th_r_td_18.setPageContext(_jspx_page_context);
    _jspx_th_r_td_18.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_r_tr_10);
    int _jspx_eval_r_td_18 = _jspx_th_r_td_18.doStartTag();
    if (_jspx_eval_r_td_18 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      out.write("\r\n                                            ");
      // The input field comes before _jspx_meth_h_outputText_12 in the same cell, so that call
      // order sets their order on the page.
      if (_jspx_meth_h_inputText_1(_jspx_th_r_td_18, _jspx_page_context))
        return true;
      out.write("\r\n\r\n                                            ");
      if (_jspx_meth_h_outputText_12(_jspx_th_r_td_18, _jspx_page_context))
        return true;
      out.write("\r\n                                        ");
    }
    if (_jspx_th_r_td_18.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_r_td.reuse(_jspx_th_r_td_18);
    return false;
  }

  private boolean _jspx_meth_h_inputText_1(javax.servlet.jsp.tagext.JspTag _jspx_th_r_td_18, javax.servlet.jsp.PageContext _jspx_page_context) throws Throwable {
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  h:inputText
    org.apache.myfaces.taglib.html.HtmlInputTextTag _jspx_th_h_inputText_1 = (org.apache.myfaces.taglib.html.HtmlInputTextTag) _jspx_tagPool_h_inputText_value_size_required_rendered_id.get(org.apache.myfaces.taglib.html.HtmlInputTextTag.class);
    _jspx_th_h_inputText_1.setPageContext(_jspx_page_context);
    _jspx_th_h_inputText_1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_r_td_18);
    _jspx_th_h_inputText_1.setId("logFileSize");
    // With required set, an empty field is reported as missing instead of reaching the range
    // check.
    _jspx_th_h_inputText_1.setRequired("true");
    _jspx_th_h_inputText_1.setValue("#{preferencesBean.logFileSize}");
    // This is the HTML input width in characters, not a length limit. A value longer than 8
    // characters can still be submitted, and the range validator must catch it.
    _jspx_th_h_inputText_1.setSize("8");
    // The field appears only for users who hold the setSettings right. Without the right, no input
    // component is rendered, so nothing is submitted or validated for logFileSize.
    _jspx_th_h_inputText_1.setRendered("#{rights['com.adobe.versioncue.controller.server.setSettings']}");
    int _jspx_eval_h_inputText_1 = _jspx_th_h_inputText_1.doStartTag();
    if (_jspx_eval_h_inputText_1 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      // The validator tag is nested inside the input tag and attaches to that component. Moving it
      // outside would leave the field without range checking.
      out.write("\r\n                                            \t");
      if (_jspx_meth_f_validateDoubleRange_0(_jspx_th_h_inputText_1, _jspx_page_context))
        return true;
      out.write("\r\n                                            ");
    }
    if (_jspx_th_h_inputText_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_h_inputText_value_size_required_rendered_id.reuse(_jspx_th_h_inputText_1);
    return false;
  }

  /**
   * Rejects log file sizes outside 1 to 4096 inclusive. The value 0 or 4097 fails, while 1 and
   * 4096 pass. The bounds are strings here; the validator compares the submitted value as a
   * double, so 4096.5 also fails.
   */
  private boolean _jspx_meth_f_validateDoubleRange_0(javax.servlet.jsp.tagext.JspTag _jspx_th_h_inputText_1, javax.servlet.jsp.PageContext _jspx_page_context) throws Throwable {
    _jspx_page_context.getOut();
    //  f:validateDoubleRange
    org.apache.myfaces.taglib.core.ValidateDoubleRangeTag _jspx_th_f_validateDoubleRange_0 = (org.apache.myfaces.taglib.core.ValidateDoubleRangeTag) _jspx_tagPool_f_validateDoubleRange_minimum_maximum.get(org.apache.myfaces.taglib.core.ValidateDoubleRangeTag.class);
    _jspx_th_f_validateDoubleRange_0.setPageContext(_jspx_page_context);
    _jspx_th_f_validateDoubleRange_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_h_inputText_1);
    _jspx_th_f_validateDoubleRange_0.setMaximum("4096");
    _jspx_th_f_validateDoubleRange_0.setMinimum("1");
    _jspx_th_f_validateDoubleRange_0.doStartTag();
    if (_jspx_th_f_validateDoubleRange_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_f_validateDoubleRange_minimum_maximum.reuse(_jspx_th_f_validateDoubleRange_0);
    return false;
  }
}
