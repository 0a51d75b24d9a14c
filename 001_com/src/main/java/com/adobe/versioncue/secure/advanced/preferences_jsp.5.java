package com.adobe.versioncue.secure.advanced;

/**
 * Servlet for the advanced preferences page. Each private method renders one tag: it takes a
 * handler from a pool, sets its page context and parent, runs the tag, and hands the handler back.
 * Every method returns true when the tag asked to skip the rest of the page. Every caller then
 * returns true at once, so the request stops rendering all the way up the call chain.
 */
public final class preferences_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {



  /**
   * One handler pool per tag and attribute set. A handler must go back to the pool it came from.
   * For example, the td cells with width, nowrap, height and align use a different pool than the
   * bare td cells, so the two kinds of handler never mix.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_h_outputText_value_styleClass;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_r_br;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_r_tr;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_r_td;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_r_td_width_nowrap_height_align;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_h_selectOneMenu_value_id_disabled;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_f_selectItem_itemValue_itemLabel;



  /**
   * Adds the first option to the enclosing select menu. Its submitted value is the string "false",
   * and its label comes from the bundle key for the private setting.
   */
  private boolean _jspx_meth_f_selectItem_0(javax.servlet.jsp.tagext.JspTag _jspx_th_h_selectOneMenu_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    _jspx_page_context.getOut();
    org.apache.myfaces.taglib.core.SelectItemTag _jspx_th_f_selectItem_0 = (org.apache.myfaces.taglib.core.SelectItemTag) _jspx_tagPool_f_selectItem_itemValue_itemLabel.get(org.apache.myfaces.taglib.core.SelectItemTag.class);
    _jspx_th_f_selectItem_0.setPageContext(_jspx_page_context);
    // The parent must be set before doStartTag, because a select item attaches itself to the
    // component of its enclosing menu tag. Passing a different tag would put the option under the
    // wrong component.
    _jspx_th_f_selectItem_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_h_selectOneMenu_0);
    _jspx_th_f_selectItem_0.setItemValue("false");
    _jspx_th_f_selectItem_0.setItemLabel("#{bundle.Prefs_ServerPrivate}");
    _jspx_th_f_selectItem_0.doStartTag();
    // On the skip-page path the handler is not given back to the pool. Only a normal end of the
    // tag reaches the reuse call.
    if (_jspx_th_f_selectItem_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_f_selectItem_itemValue_itemLabel.reuse(_jspx_th_f_selectItem_0);
    return false;
  }

  /**
   * Second option of the same menu, with submitted value "true". The options appear in the order
   * their methods are called, so the private option is listed before the public one.
   */
  private boolean _jspx_meth_f_selectItem_1(javax.servlet.jsp.tagext.JspTag _jspx_th_h_selectOneMenu_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    _jspx_page_context.getOut();
    org.apache.myfaces.taglib.core.SelectItemTag _jspx_th_f_selectItem_1 = (org.apache.myfaces.taglib.core.SelectItemTag) _jspx_tagPool_f_selectItem_itemValue_itemLabel.get(org.apache.myfaces.taglib.core.SelectItemTag.class);
    _jspx_th_f_selectItem_1.setPageContext(_jspx_page_context);
    _jspx_th_f_selectItem_1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_h_selectOneMenu_0);
    _jspx_th_f_selectItem_1.setItemValue("true");
    _jspx_th_f_selectItem_1.setItemLabel("#{bundle.Prefs_ServerPublic}");
    _jspx_th_f_selectItem_1.doStartTag();
    if (_jspx_th_f_selectItem_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_f_selectItem_itemValue_itemLabel.reuse(_jspx_th_f_selectItem_1);
    return false;
  }

  /**
   * Renders the row for automatic user creation. The row holds a label cell and a cell containing
   * the select menu. The out.write calls reproduce the template whitespace between the cells. They
   * change only the HTML text, not the components.
   */
  private boolean _jspx_meth_r_tr_6(javax.servlet.jsp.tagext.JspTag _jspx_th_r_table_3, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    com.adobe.versioncue.faces.vchtmlcomponents.taglib.TrTag _jspx_th_r_tr_6 = (com.adobe.versioncue.faces.vchtmlcomponents.taglib.TrTag) _jspx_tagPool_r_tr.get(com.adobe.versioncue.faces.vchtmlcomponents.taglib.TrTag.class);
    _jspx_th_r_tr_6.setPageContext(_jspx_page_context);
    _jspx_th_r_tr_6.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_r_table_3);
    int _jspx_eval_r_tr_6 = _jspx_th_r_tr_6.doStartTag();
    // The cell bodies are rendered only if the row tag did not return SKIP_BODY. doEndTag still
    // runs either way.
    if (_jspx_eval_r_tr_6 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      out.write("\r\n                            ");
      if (_jspx_meth_r_td_10(_jspx_th_r_tr_6, _jspx_page_context))
        return true;
      out.write("\r\n                            ");
      if (_jspx_meth_r_td_11(_jspx_th_r_tr_6, _jspx_page_context))
        return true;
      out.write("\r\n                        ");
    }
    if (_jspx_th_r_tr_6.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_r_tr.reuse(_jspx_th_r_tr_6);
    return false;
  }

  /**
   * Label cell: right-aligned, no wrapping, 25 pixels high and 25% of the table width. These
   * values are passed as dynamic attributes, so they are copied into the output as given rather
   * than checked.
   */
  private boolean _jspx_meth_r_td_10(javax.servlet.jsp.tagext.JspTag _jspx_th_r_tr_6, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    com.adobe.versioncue.faces.vchtmlcomponents.taglib.TdTag _jspx_th_r_td_10 = (com.adobe.versioncue.faces.vchtmlcomponents.taglib.TdTag) _jspx_tagPool_r_td_width_nowrap_height_align.get(com.adobe.versioncue.faces.vchtmlcomponents.taglib.TdTag.class);
    _jspx_th_r_td_10.setPageContext(_jspx_page_context);
    _jspx_th_r_td_10.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_r_tr_6);
    _jspx_th_r_td_10.setDynamicAttribute(null, "align", new String("right"));
    _jspx_th_r_td_10.setDynamicAttribute(null, "nowrap", new String("nowrap"));
    _jspx_th_r_td_10.setDynamicAttribute(null, "height", new String("25"));
    _jspx_th_r_td_10.setDynamicAttribute(null, "width", new String("25%"));
    int _jspx_eval_r_td_10 = _jspx_th_r_td_10.doStartTag();
    if (_jspx_eval_r_td_10 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      out.write("\r\n\t\t\t\t\t\t\t\t");
      if (_jspx_meth_h_outputText_4(_jspx_th_r_td_10, _jspx_page_context))
        return true;
      out.write("\r\n                            ");
    }
    if (_jspx_th_r_td_10.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_r_td_width_nowrap_height_align.reuse(_jspx_th_r_td_10);
    return false;
  }

  private boolean _jspx_meth_h_outputText_4(javax.servlet.jsp.tagext.JspTag _jspx_th_r_td_10, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    _jspx_page_context.getOut();
    org.apache.myfaces.taglib.html.HtmlOutputTextTag _jspx_th_h_outputText_4 = (org.apache.myfaces.taglib.html.HtmlOutputTextTag) _jspx_tagPool_h_outputText_value_styleClass.get(org.apache.myfaces.taglib.html.HtmlOutputTextTag.class);
    _jspx_th_h_outputText_4.setPageContext(_jspx_page_context);
    _jspx_th_h_outputText_4.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_r_td_10);
    _jspx_th_h_outputText_4.setValue("#{bundle.Prefs_UserAccounts}");
    _jspx_th_h_outputText_4.setStyleClass("grey10");
    _jspx_th_h_outputText_4.doStartTag();
    if (_jspx_th_h_outputText_4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_h_outputText_value_styleClass.reuse(_jspx_th_h_outputText_4);
    return false;
  }

  /**
   * Value cell with no attributes, holding the select menu for automatic user creation.
   */
  private boolean _jspx_meth_r_td_11(javax.servlet.jsp.tagext.JspTag _jspx_th_r_tr_6, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    com.adobe.versioncue.faces.vchtmlcomponents.taglib.TdTag _jspx_th_r_td_11 = (com.adobe.versioncue.faces.vchtmlcomponents.taglib.TdTag) _jspx_tagPool_r_td.get(com.adobe.versioncue.faces.vchtmlcomponents.taglib.TdTag.class);
    _jspx_th_r_td_11.setPageContext(_jspx_page_context);
    _jspx_th_r_td_11.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_r_tr_6);
    int _jspx_eval_r_td_11 = _jspx_th_r_td_11.doStartTag();
    if (_jspx_eval_r_td_11 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      out.write("\r\n\t\t\t\t\t\t\t\t");
      if (_jspx_meth_h_selectOneMenu_1(_jspx_th_r_td_11, _jspx_page_context))
        return true;
      out.write("\r\n                            ");
    }
    if (_jspx_th_r_td_11.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_r_td.reuse(_jspx_th_r_td_11);
    return false;
  }

  /**
   * Select menu bound to preferencesBean.autoUsers. The selected option's string, "false" or
   * "true", is written back through that binding when the form is submitted.
   */
  private boolean _jspx_meth_h_selectOneMenu_1(javax.servlet.jsp.tagext.JspTag _jspx_th_r_td_11, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    org.apache.myfaces.taglib.html.HtmlSelectOneMenuTag _jspx_th_h_selectOneMenu_1 = (org.apache.myfaces.taglib.html.HtmlSelectOneMenuTag) _jspx_tagPool_h_selectOneMenu_value_id_disabled.get(org.apache.myfaces.taglib.html.HtmlSelectOneMenuTag.class);
    _jspx_th_h_selectOneMenu_1.setPageContext(_jspx_page_context);
    _jspx_th_h_selectOneMenu_1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_r_td_11);
    // The id is fixed, so client-side code and form parameters that refer to this menu depend on
    // it staying the same.
    _jspx_th_h_selectOneMenu_1.setId("autoUserCreation");
    _jspx_th_h_selectOneMenu_1.setValue("#{preferencesBean.autoUsers}");
    // The menu is disabled unless the rights map holds a true value for the setSettings key. Under
    // EL coercion a missing key gives null, null counts as false, and the negation makes it true.
    // So a user without that entry sees the menu but cannot change it.
    _jspx_th_h_selectOneMenu_1.setDisabled("#{!rights['com.adobe.versioncue.controller.server.setSettings']}");
    int _jspx_eval_h_selectOneMenu_1 = _jspx_th_h_selectOneMenu_1.doStartTag();
    if (_jspx_eval_h_selectOneMenu_1 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      out.write("\r\n\t\t\t\t\t\t\t\t\t");
      if (_jspx_meth_f_selectItem_2(_jspx_th_h_selectOneMenu_1, _jspx_page_context))
        return true;
      out.write("\r\n\t\t\t\t\t\t\t\t\t");
      if (_jspx_meth_f_selectItem_3(_jspx_th_h_selectOneMenu_1, _jspx_page_context))
        return true;
      out.write("\r\n\t\t\t\t\t\t\t\t");
    }
    if (_jspx_th_h_selectOneMenu_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_h_selectOneMenu_value_id_disabled.reuse(_jspx_th_h_selectOneMenu_1);
    return false;
  }

  /**
   * The Off option comes first, with value "false". It uses the same bundle key as the Off heading
   * in the explanation cell, so the menu and the explanation show the same wording.
   */
  private boolean _jspx_meth_f_selectItem_2(javax.servlet.jsp.tagext.JspTag _jspx_th_h_selectOneMenu_1, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    _jspx_page_context.getOut();
    org.apache.myfaces.taglib.core.SelectItemTag _jspx_th_f_selectItem_2 = (org.apache.myfaces.taglib.core.SelectItemTag) _jspx_tagPool_f_selectItem_itemValue_itemLabel.get(org.apache.myfaces.taglib.core.SelectItemTag.class);
    _jspx_th_f_selectItem_2.setPageContext(_jspx_page_context);
    _jspx_th_f_selectItem_2.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_h_selectOneMenu_1);
    _jspx_th_f_selectItem_2.setItemValue("false");
    _jspx_th_f_selectItem_2.setItemLabel("#{bundle.Prefs_AutoUserCreation_Off}");
    _jspx_th_f_selectItem_2.doStartTag();
    if (_jspx_th_f_selectItem_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_f_selectItem_itemValue_itemLabel.reuse(_jspx_th_f_selectItem_2);
    return false;
  }

  /**
   * The On option, with value "true". Its label shares its bundle key with the On heading in the
   * explanation cell.
   */
  private boolean _jspx_meth_f_selectItem_3(javax.servlet.jsp.tagext.JspTag _jspx_th_h_selectOneMenu_1, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    _jspx_page_context.getOut();
    org.apache.myfaces.taglib.core.SelectItemTag _jspx_th_f_selectItem_3 = (org.apache.myfaces.taglib.core.SelectItemTag) _jspx_tagPool_f_selectItem_itemValue_itemLabel.get(org.apache.myfaces.taglib.core.SelectItemTag.class);
    _jspx_th_f_selectItem_3.setPageContext(_jspx_page_context);
    _jspx_th_f_selectItem_3.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_h_selectOneMenu_1);
    _jspx_th_f_selectItem_3.setItemValue("true");
    _jspx_th_f_selectItem_3.setItemLabel("#{bundle.Prefs_AutoUserCreation_On}");
    _jspx_th_f_selectItem_3.doStartTag();
    if (_jspx_th_f_selectItem_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_f_selectItem_itemValue_itemLabel.reuse(_jspx_th_f_selectItem_3);
    return false;
  }

  /**
   * Explanation row that sits below the menu row. It has an empty label cell so that the text
   * lines up with the value column above it.
   */
  private boolean _jspx_meth_r_tr_7(javax.servlet.jsp.tagext.JspTag _jspx_th_r_table_3, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    com.adobe.versioncue.faces.vchtmlcomponents.taglib.TrTag _jspx_th_r_tr_7 = (com.adobe.versioncue.faces.vchtmlcomponents.taglib.TrTag) _jspx_tagPool_r_tr.get(com.adobe.versioncue.faces.vchtmlcomponents.taglib.TrTag.class);
    _jspx_th_r_tr_7.setPageContext(_jspx_page_context);
    _jspx_th_r_tr_7.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_r_table_3);
    int _jspx_eval_r_tr_7 = _jspx_th_r_tr_7.doStartTag();
    if (_jspx_eval_r_tr_7 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      out.write("\r\n\t\t\t\t\t\t\t");
      if (_jspx_meth_r_td_12(_jspx_th_r_tr_7, _jspx_page_context))
        return true;
      out.write("\r\n\t\t\t\t\t\t\t");
      if (_jspx_meth_r_td_13(_jspx_th_r_tr_7, _jspx_page_context))
        return true;
      out.write("\r\n\t\t\t\t\t\t");
    }
    if (_jspx_th_r_tr_7.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_r_tr.reuse(_jspx_th_r_tr_7);
    return false;
  }

  /**
   * The empty spacer cell takes the same four attributes as the label cell in the row above, so
   * both rows keep the same column width. It has no body, so the return value of doStartTag is not
   * used.
   */
  private boolean _jspx_meth_r_td_12(javax.servlet.jsp.tagext.JspTag _jspx_th_r_tr_7, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    _jspx_page_context.getOut();
    com.adobe.versioncue.faces.vchtmlcomponents.taglib.TdTag _jspx_th_r_td_12 = (com.adobe.versioncue.faces.vchtmlcomponents.taglib.TdTag) _jspx_tagPool_r_td_width_nowrap_height_align.get(com.adobe.versioncue.faces.vchtmlcomponents.taglib.TdTag.class);
    _jspx_th_r_td_12.setPageContext(_jspx_page_context);
    _jspx_th_r_td_12.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_r_tr_7);
    _jspx_th_r_td_12.setDynamicAttribute(null, "align", new String("right"));
    _jspx_th_r_td_12.setDynamicAttribute(null, "nowrap", new String("nowrap"));
    _jspx_th_r_td_12.setDynamicAttribute(null, "height", new String("25"));
    _jspx_th_r_td_12.setDynamicAttribute(null, "width", new String("25%"));
    _jspx_th_r_td_12.doStartTag();
    if (_jspx_th_r_td_12.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_r_td_width_nowrap_height_align.reuse(_jspx_th_r_td_12);
    return false;
  }

  /**
   * Explanation cell. Its children are rendered strictly in call order: a heading, a line break,
   * then a detail, repeated for each option. If any child returns true, the remaining children are
   * not rendered.
   */
  private boolean _jspx_meth_r_td_13(javax.servlet.jsp.tagext.JspTag _jspx_th_r_tr_7, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    com.adobe.versioncue.faces.vchtmlcomponents.taglib.TdTag _jspx_th_r_td_13 = (com.adobe.versioncue.faces.vchtmlcomponents.taglib.TdTag) _jspx_tagPool_r_td.get(com.adobe.versioncue.faces.vchtmlcomponents.taglib.TdTag.class);
    _jspx_th_r_td_13.setPageContext(_jspx_page_context);
    _jspx_th_r_td_13.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_r_tr_7);
    int _jspx_eval_r_td_13 = _jspx_th_r_td_13.doStartTag();
    if (_jspx_eval_r_td_13 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      out.write("\r\n\t\t\t\t\t\t\t\t");
      if (_jspx_meth_h_outputText_5(_jspx_th_r_td_13, _jspx_page_context))
        return true;
      out.write("\r\n\t\t\t\t\t\t\t\t");
      if (_jspx_meth_r_br_1(_jspx_th_r_td_13, _jspx_page_context))
        return true;
      out.write("\r\n\t\t\t\t\t\t\t\t");
      if (_jspx_meth_h_outputText_6(_jspx_th_r_td_13, _jspx_page_context))
        return true;
      out.write("\r\n\t\t\t\t\t\t\t\t");
      if (_jspx_meth_r_br_2(_jspx_th_r_td_13, _jspx_page_context))
        return true;
      out.write("\r\n\t\t\t\t\t\t\t\t");
      if (_jspx_meth_h_outputText_7(_jspx_th_r_td_13, _jspx_page_context))
        return true;
      out.write("\r\n\t\t\t\t\t\t\t\t");
      if (_jspx_meth_r_br_3(_jspx_th_r_td_13, _jspx_page_context))
        return true;
      out.write("\r\n\t\t\t\t\t\t\t\t");
      if (_jspx_meth_h_outputText_8(_jspx_th_r_td_13, _jspx_page_context))
        return true;
      out.write("\r\n\t\t\t\t\t\t\t");
    }
    if (_jspx_th_r_td_13.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_r_td.reuse(_jspx_th_r_td_13);
    return false;
  }

  /**
   * Heading for the Off option in the grey9 style, which is smaller than the grey10 style of the
   * row label above.
   */
  private boolean _jspx_meth_h_outputText_5(javax.servlet.jsp.tagext.JspTag _jspx_th_r_td_13, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    _jspx_page_context.getOut();
    org.apache.myfaces.taglib.html.HtmlOutputTextTag _jspx_th_h_outputText_5 = (org.apache.myfaces.taglib.html.HtmlOutputTextTag) _jspx_tagPool_h_outputText_value_styleClass.get(org.apache.myfaces.taglib.html.HtmlOutputTextTag.class);
    _jspx_th_h_outputText_5.setPageContext(_jspx_page_context);
    _jspx_th_h_outputText_5.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_r_td_13);
    _jspx_th_h_outputText_5.setValue("#{bundle.Prefs_AutoUserCreation_Off}");
    _jspx_th_h_outputText_5.setStyleClass("grey9");
    _jspx_th_h_outputText_5.doStartTag();
    if (_jspx_th_h_outputText_5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_h_outputText_value_styleClass.reuse(_jspx_th_h_outputText_5);
    return false;
  }

  /**
   * Line break between the Off heading and its detail text. Each break comes from its own pooled
   * handler, which goes back to the shared br pool.
   */
  private boolean _jspx_meth_r_br_1(javax.servlet.jsp.tagext.JspTag _jspx_th_r_td_13, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    _jspx_page_context.getOut();
    com.adobe.versioncue.faces.vchtmlcomponents.taglib.BrTag _jspx_th_r_br_1 = (com.adobe.versioncue.faces.vchtmlcomponents.taglib.BrTag) _jspx_tagPool_r_br.get(com.adobe.versioncue.faces.vchtmlcomponents.taglib.BrTag.class);
    _jspx_th_r_br_1.setPageContext(_jspx_page_context);
    _jspx_th_r_br_1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_r_td_13);
    _jspx_th_r_br_1.doStartTag();
    if (_jspx_th_r_br_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_r_br.reuse(_jspx_th_r_br_1);
    return false;
  }

  /**
   * Detail text for the Off option, in the infoText style.
   */
  private boolean _jspx_meth_h_outputText_6(javax.servlet.jsp.tagext.JspTag _jspx_th_r_td_13, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    _jspx_page_context.getOut();
    org.apache.myfaces.taglib.html.HtmlOutputTextTag _jspx_th_h_outputText_6 = (org.apache.myfaces.taglib.html.HtmlOutputTextTag) _jspx_tagPool_h_outputText_value_styleClass.get(org.apache.myfaces.taglib.html.HtmlOutputTextTag.class);
    _jspx_th_h_outputText_6.setPageContext(_jspx_page_context);
    _jspx_th_h_outputText_6.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_r_td_13);
    _jspx_th_h_outputText_6.setValue("#{bundle.Prefs_AutoUserCreation_Off_Detail}");
    _jspx_th_h_outputText_6.setStyleClass("infoText");
    _jspx_th_h_outputText_6.doStartTag();
    if (_jspx_th_h_outputText_6.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_h_outputText_value_styleClass.reuse(_jspx_th_h_outputText_6);
    return false;
  }

  private boolean _jspx_meth_r_br_2(javax.servlet.jsp.tagext.JspTag _jspx_th_r_td_13, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    _jspx_page_context.getOut();
    com.adobe.versioncue.faces.vchtmlcomponents.taglib.BrTag _jspx_th_r_br_2 = (com.adobe.versioncue.faces.vchtmlcomponents.taglib.BrTag) _jspx_tagPool_r_br.get(com.adobe.versioncue.faces.vchtmlcomponents.taglib.BrTag.class);
    _jspx_th_r_br_2.setPageContext(_jspx_page_context);
    _jspx_th_r_br_2.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_r_td_13);
    _jspx_th_r_br_2.doStartTag();
    if (_jspx_th_r_br_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_r_br.reuse(_jspx_th_r_br_2);
    return false;
  }

  /**
   * Heading for the On option, in the same grey9 style as the Off heading.
   */
  private boolean _jspx_meth_h_outputText_7(javax.servlet.jsp.tagext.JspTag _jspx_th_r_td_13, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    _jspx_page_context.getOut();
    org.apache.myfaces.taglib.html.HtmlOutputTextTag _jspx_th_h_outputText_7 = (org.apache.myfaces.taglib.html.HtmlOutputTextTag) _jspx_tagPool_h_outputText_value_styleClass.get(org.apache.myfaces.taglib.html.HtmlOutputTextTag.class);
    _jspx_th_h_outputText_7.setPageContext(_jspx_page_context);
    _jspx_th_h_outputText_7.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_r_td_13);
    _jspx_th_h_outputText_7.setValue("#{bundle.Prefs_AutoUserCreation_On}");
    _jspx_th_h_outputText_7.setStyleClass("grey9");
    _jspx_th_h_outputText_7.doStartTag();
    if (_jspx_th_h_outputText_7.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_h_outputText_value_styleClass.reuse(_jspx_th_h_outputText_7);
    return false;
  }

  private boolean _jspx_meth_r_br_3(javax.servlet.jsp.tagext.JspTag _jspx_th_r_td_13, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    _jspx_page_context.getOut();
    com.adobe.versioncue.faces.vchtmlcomponents.taglib.BrTag _jspx_th_r_br_3 = (com.adobe.versioncue.faces.vchtmlcomponents.taglib.BrTag) _jspx_tagPool_r_br.get(com.adobe.versioncue.faces.vchtmlcomponents.taglib.BrTag.class);
    _jspx_th_r_br_3.setPageContext(_jspx_page_context);
    _jspx_th_r_br_3.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_r_td_13);
    _jspx_th_r_br_3.doStartTag();
    if (_jspx_th_r_br_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_r_br.reuse(_jspx_th_r_br_3);
    return false;
  }
}
