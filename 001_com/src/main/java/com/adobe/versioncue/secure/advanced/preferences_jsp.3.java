package com.adobe.versioncue.secure.advanced;

/**
 * Each tag in this page is rendered by its own method. A method returns true only when a tag's
 * doEndTag returned SKIP_PAGE. Every caller then returns true at once, so no later markup is
 * written.
 */
public final class preferences_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {

  /**
   * Each pool holds handlers of one tag class that share the same set of attributes. Both r:table
   * tags set border, cellspacing, cellpadding, bgcolor and width, so they draw from this one pool.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_r_table_width_cellspacing_cellpadding_border_bgcolor;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_r_td_height;

    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_h_panelGrid_width_style_columns_cellspacing_cellpadding_border_bgcolor;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_h_message_styleClass_for;

  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_r_div_style_align;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_r_tr;
  /**
   * r:td has three pools (no attributes, height only, and width/nowrap/height/align), because a
   * handler is only pooled with others given the same attribute names.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_r_td;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_r_tr_height;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_r_td_width_nowrap_height_align;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_h_outputLabel_value_styleClass_for;

    /**
     * Renders a one-column grid holding the action message. The JspTag parent is cast to Tag
     * because setParent on a classic tag accepts only Tag.
     */
    private boolean _jspx_meth_h_panelGrid_0(javax.servlet.jsp.tagext.JspTag _jspx_th_vc_ifMessage_0, javax.servlet.jsp.PageContext _jspx_page_context)
    throws Throwable {
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  h:panelGrid
    org.apache.myfaces.taglib.html.HtmlPanelGridTag _jspx_th_h_panelGrid_0 = (org.apache.myfaces.taglib.html.HtmlPanelGridTag) _jspx_tagPool_h_panelGrid_width_style_columns_cellspacing_cellpadding_border_bgcolor.get(org.apache.myfaces.taglib.html.HtmlPanelGridTag.class);
    _jspx_th_h_panelGrid_0.setPageContext(_jspx_page_context);
    _jspx_th_h_panelGrid_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_vc_ifMessage_0);
    // Attribute values are passed as literal strings. The grid tag interprets them, so "1" means
    // one column and "100%" fills the parent width.
    _jspx_th_h_panelGrid_0.setColumns("1");
    _jspx_th_h_panelGrid_0.setBorder("0");
    _jspx_th_h_panelGrid_0.setWidth("100%");
    _jspx_th_h_panelGrid_0.setBgcolor("#cccccc");
    _jspx_th_h_panelGrid_0.setCellpadding("0");
    _jspx_th_h_panelGrid_0.setCellspacing("0");
    _jspx_th_h_panelGrid_0.setStyle("padding: 5px");
    int _jspx_eval_h_panelGrid_0 = _jspx_th_h_panelGrid_0.doStartTag();
    if (_jspx_eval_h_panelGrid_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      // Any start result other than SKIP_BODY or EVAL_BODY_INCLUDE buffers the body. It is written
      // into a BodyContent from pushBody, and out is repointed at it so the body goes to the
      // buffer and not the page.
      if (_jspx_eval_h_panelGrid_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
        out = _jspx_page_context.pushBody();
        _jspx_th_h_panelGrid_0.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
        _jspx_th_h_panelGrid_0.doInitBody();
      }
      // The body is rendered again for as long as doAfterBody returns EVAL_BODY_AGAIN. Any other
      // value ends the loop after one pass.
      do {
        out.write("\r\n            ");
        if (_jspx_meth_h_message_0((javax.servlet.jsp.tagext.JspTag) _jspx_th_h_panelGrid_0, _jspx_page_context))
          return true;
        out.write("\r\n        ");
        int evalDoAfterBody = _jspx_th_h_panelGrid_0.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
      // popBody must pair with the pushBody above so that out is restored to the enclosing writer
      // before doEndTag runs.
      if (_jspx_eval_h_panelGrid_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
        out = _jspx_page_context.popBody();
      }
    }
    if (_jspx_th_h_panelGrid_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    // The handler goes back to the pool only after doEndTag has finished on the normal path. It
    // must not be used after reuse, because another request may get it.
    _jspx_tagPool_h_panelGrid_width_style_columns_cellspacing_cellpadding_border_bgcolor.reuse(_jspx_th_h_panelGrid_0);
    return false;
  }

  private boolean _jspx_meth_h_message_0(javax.servlet.jsp.tagext.JspTag _jspx_th_h_panelGrid_0, javax.servlet.jsp.PageContext _jspx_page_context)
    throws Throwable {
    // The writer is fetched but not kept. This tag writes no template text, and the message tag
    // does its own output.
    _jspx_page_context.getOut();
    //  h:message
    org.apache.myfaces.taglib.html.HtmlMessageTag _jspx_th_h_message_0 = (org.apache.myfaces.taglib.html.HtmlMessageTag) _jspx_tagPool_h_message_styleClass_for.get(org.apache.myfaces.taglib.html.HtmlMessageTag.class);
    _jspx_th_h_message_0.setPageContext(_jspx_page_context);
    _jspx_th_h_message_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_h_panelGrid_0);
    // This id must match the id of the component whose message is shown. Renaming either side
    // silently shows nothing.
    _jspx_th_h_message_0.setFor("preferencesActionMessage");
    _jspx_th_h_message_0.setStyleClass("error");
    _jspx_th_h_message_0.doStartTag();
    if (_jspx_th_h_message_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_h_message_styleClass_for.reuse(_jspx_th_h_message_0);
    return false;
  }

  /**
   * s:hr is a simple tag. A fresh instance is created per call instead of being pooled, and its
   * parent is set without a cast because simple tags accept any JspTag. It can never ask to skip
   * the page, so this method always returns false.
   */
  private boolean _jspx_meth_s_hr_1(javax.servlet.jsp.tagext.JspTag _jspx_th_h_form_0, javax.servlet.jsp.PageContext _jspx_page_context)
    throws Throwable {
    _jspx_page_context.getOut();
    //  s:hr
    org.apache.jsp.tag.web.snippets.hr_tag _jspx_th_s_hr_1 = new org.apache.jsp.tag.web.snippets.hr_tag();
    _jspx_th_s_hr_1.setJspContext(_jspx_page_context);
    _jspx_th_s_hr_1.setParent(_jspx_th_h_form_0);
    _jspx_th_s_hr_1.doTag();
    return false;
  }

  private boolean _jspx_meth_r_div_0(javax.servlet.jsp.tagext.JspTag _jspx_th_h_form_0, javax.servlet.jsp.PageContext _jspx_page_context)
    throws Throwable {
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  r:div
    com.adobe.versioncue.faces.vchtmlcomponents.taglib.DivTag _jspx_th_r_div_0 = (com.adobe.versioncue.faces.vchtmlcomponents.taglib.DivTag) _jspx_tagPool_r_div_style_align.get(com.adobe.versioncue.faces.vchtmlcomponents.taglib.DivTag.class);
    _jspx_th_r_div_0.setPageContext(_jspx_page_context);
    _jspx_th_r_div_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_h_form_0);
    // The namespace is null because these are plain attributes with no namespace. Values are set
    // before doStartTag, since the handler reads them when it starts.
    _jspx_th_r_div_0.setDynamicAttribute(null, "align", new String("center"));
    _jspx_th_r_div_0.setDynamicAttribute(null, "style", new String("margin-top:30px;"));
    int _jspx_eval_r_div_0 = _jspx_th_r_div_0.doStartTag();
    // These r: handlers are only checked for SKIP_BODY. Their body is always written straight to
    // the current writer, so a handler here that asked for buffering would get no BodyContent.
    if (_jspx_eval_r_div_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      out.write("\r\n        ");
      if (_jspx_meth_r_table_2((javax.servlet.jsp.tagext.JspTag) _jspx_th_r_div_0, _jspx_page_context))
        return true;
      out.write("\r\n    ");
    }
    if (_jspx_th_r_div_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_r_div_style_align.reuse(_jspx_th_r_div_0);
    return false;
  }

  private boolean _jspx_meth_r_table_2(javax.servlet.jsp.tagext.JspTag _jspx_th_r_div_0, javax.servlet.jsp.PageContext _jspx_page_context)
    throws Throwable {
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  r:table
    com.adobe.versioncue.faces.vchtmlcomponents.taglib.TableTag _jspx_th_r_table_2 = (com.adobe.versioncue.faces.vchtmlcomponents.taglib.TableTag) _jspx_tagPool_r_table_width_cellspacing_cellpadding_border_bgcolor.get(com.adobe.versioncue.faces.vchtmlcomponents.taglib.TableTag.class);
    _jspx_th_r_table_2.setPageContext(_jspx_page_context);
    _jspx_th_r_table_2.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_r_div_0);
    _jspx_th_r_table_2.setDynamicAttribute(null, "border", new String("0"));
    _jspx_th_r_table_2.setDynamicAttribute(null, "cellspacing", new String("0"));
    _jspx_th_r_table_2.setDynamicAttribute(null, "cellpadding", new String("1"));
    // The outer table is dark with cellpadding 1 and the inner table is white at 100% width.
    // Together they show a 1px dark frame around the form, 60% of the div's width.
    _jspx_th_r_table_2.setDynamicAttribute(null, "bgcolor", new String("#666666"));
    _jspx_th_r_table_2.setDynamicAttribute(null, "width", new String("60%"));
    int _jspx_eval_r_table_2 = _jspx_th_r_table_2.doStartTag();
    if (_jspx_eval_r_table_2 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      out.write("\r\n            ");
      if (_jspx_meth_r_tr_2((javax.servlet.jsp.tagext.JspTag) _jspx_th_r_table_2, _jspx_page_context))
        return true;
      out.write("\r\n        ");
    }
    if (_jspx_th_r_table_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_r_table_width_cellspacing_cellpadding_border_bgcolor.reuse(_jspx_th_r_table_2);
    return false;
  }

  private boolean _jspx_meth_r_tr_2(javax.servlet.jsp.tagext.JspTag _jspx_th_r_table_2, javax.servlet.jsp.PageContext _jspx_page_context)
    throws Throwable {
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  r:tr
    com.adobe.versioncue.faces.vchtmlcomponents.taglib.TrTag _jspx_th_r_tr_2 = (com.adobe.versioncue.faces.vchtmlcomponents.taglib.TrTag) _jspx_tagPool_r_tr.get(com.adobe.versioncue.faces.vchtmlcomponents.taglib.TrTag.class);
    _jspx_th_r_tr_2.setPageContext(_jspx_page_context);
    _jspx_th_r_tr_2.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_r_table_2);
    int _jspx_eval_r_tr_2 = _jspx_th_r_tr_2.doStartTag();
    if (_jspx_eval_r_tr_2 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      out.write("\r\n                ");
      if (_jspx_meth_r_td_3((javax.servlet.jsp.tagext.JspTag) _jspx_th_r_tr_2, _jspx_page_context))
        return true;
      out.write("\r\n            ");
    }
    if (_jspx_th_r_tr_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_r_tr.reuse(_jspx_th_r_tr_2);
    return false;
  }

  private boolean _jspx_meth_r_td_3(javax.servlet.jsp.tagext.JspTag _jspx_th_r_tr_2, javax.servlet.jsp.PageContext _jspx_page_context)
    throws Throwable {
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  r:td
    com.adobe.versioncue.faces.vchtmlcomponents.taglib.TdTag _jspx_th_r_td_3 = (com.adobe.versioncue.faces.vchtmlcomponents.taglib.TdTag) _jspx_tagPool_r_td.get(com.adobe.versioncue.faces.vchtmlcomponents.taglib.TdTag.class);
    _jspx_th_r_td_3.setPageContext(_jspx_page_context);
    _jspx_th_r_td_3.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_r_tr_2);
    int _jspx_eval_r_td_3 = _jspx_th_r_td_3.doStartTag();
    if (_jspx_eval_r_td_3 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      out.write("\r\n                    ");
      if (_jspx_meth_r_table_3((javax.servlet.jsp.tagext.JspTag) _jspx_th_r_td_3, _jspx_page_context))
        return true;
      out.write("\r\n                ");
    }
    if (_jspx_th_r_td_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_r_td.reuse(_jspx_th_r_td_3);
    return false;
  }

  private boolean _jspx_meth_r_table_3(javax.servlet.jsp.tagext.JspTag _jspx_th_r_td_3, javax.servlet.jsp.PageContext _jspx_page_context)
    throws Throwable {
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  r:table
    com.adobe.versioncue.faces.vchtmlcomponents.taglib.TableTag _jspx_th_r_table_3 = (com.adobe.versioncue.faces.vchtmlcomponents.taglib.TableTag) _jspx_tagPool_r_table_width_cellspacing_cellpadding_border_bgcolor.get(com.adobe.versioncue.faces.vchtmlcomponents.taglib.TableTag.class);
    _jspx_th_r_table_3.setPageContext(_jspx_page_context);
    _jspx_th_r_table_3.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_r_td_3);
    _jspx_th_r_table_3.setDynamicAttribute(null, "border", new String("0"));
    _jspx_th_r_table_3.setDynamicAttribute(null, "cellspacing", new String("0"));
    _jspx_th_r_table_3.setDynamicAttribute(null, "cellpadding", new String("6"));
    _jspx_th_r_table_3.setDynamicAttribute(null, "bgcolor", new String("#ffffff"));
    _jspx_th_r_table_3.setDynamicAttribute(null, "width", new String("100%"));
    int _jspx_eval_r_table_3 = _jspx_th_r_table_3.doStartTag();
    if (_jspx_eval_r_table_3 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      // Rows are written in the order of the calls below, and that order is the on-screen order.
      // The vc:ifMessage calls sit between rows, so whatever they render appears at exactly that
      // position.
      out.write("\r\n                    \t\r\n                    \t\r\n                    \t\r\n                        ");
      if (_jspx_meth_r_tr_3((javax.servlet.jsp.tagext.JspTag) _jspx_th_r_table_3, _jspx_page_context))
        return true;
      out.write("\r\n\r\n                        ");
      // Any child that reports SKIP_PAGE stops the rest of the table. The remaining rows and this
      // table's doEndTag are then skipped.
      if (_jspx_meth_vc_ifMessage_1((javax.servlet.jsp.tagext.JspTag) _jspx_th_r_table_3, _jspx_page_context))
        return true;
      out.write("\r\n\t\t\t\t\t\t\r\n\t\t\t\t\t\t\r\n\t\t\t\t\t\t\r\n                        ");
      if (_jspx_meth_r_tr_5((javax.servlet.jsp.tagext.JspTag) _jspx_th_r_table_3, _jspx_page_context))
        return true;
      out.write("\r\n\t\t\t\t\t\t\r\n                        ");
      if (_jspx_meth_r_tr_6((javax.servlet.jsp.tagext.JspTag) _jspx_th_r_table_3, _jspx_page_context))
        return true;
      out.write("\r\n                        \r\n\t\t\t\t\t\t");
      if (_jspx_meth_r_tr_7((javax.servlet.jsp.tagext.JspTag) _jspx_th_r_table_3, _jspx_page_context))
        return true;
      out.write("\r\n\t\t\t\t\t\t\r\n                        ");
      if (_jspx_meth_r_tr_8((javax.servlet.jsp.tagext.JspTag) _jspx_th_r_table_3, _jspx_page_context))
        return true;
      out.write("\r\n\r\n                        ");
      if (_jspx_meth_r_tr_9((javax.servlet.jsp.tagext.JspTag) _jspx_th_r_table_3, _jspx_page_context))
        return true;
      out.write("\r\n\r\n                        ");
      if (_jspx_meth_vc_ifMessage_2((javax.servlet.jsp.tagext.JspTag) _jspx_th_r_table_3, _jspx_page_context))
        return true;
      out.write("\r\n\r\n                        ");
      if (_jspx_meth_r_tr_12((javax.servlet.jsp.tagext.JspTag) _jspx_th_r_table_3, _jspx_page_context))
        return true;
      out.write("\r\n\r\n                        ");
      if (_jspx_meth_r_tr_14((javax.servlet.jsp.tagext.JspTag) _jspx_th_r_table_3, _jspx_page_context))
        return true;
      out.write("\r\n\r\n                        ");
      if (_jspx_meth_vc_ifMessage_3((javax.servlet.jsp.tagext.JspTag) _jspx_th_r_table_3, _jspx_page_context))
        return true;
      out.write("\r\n\r\n                        ");
      if (_jspx_meth_vc_ifMessage_4((javax.servlet.jsp.tagext.JspTag) _jspx_th_r_table_3, _jspx_page_context))
        return true;
      out.write("\r\n\r\n                        ");
      if (_jspx_meth_r_tr_18((javax.servlet.jsp.tagext.JspTag) _jspx_th_r_table_3, _jspx_page_context))
        return true;
      out.write("\r\n\r\n                        ");
      if (_jspx_meth_vc_ifMessage_5((javax.servlet.jsp.tagext.JspTag) _jspx_th_r_table_3, _jspx_page_context))
        return true;
      out.write("\r\n\r\n                        ");
      if (_jspx_meth_vc_ifMessage_6((javax.servlet.jsp.tagext.JspTag) _jspx_th_r_table_3, _jspx_page_context))
        return true;
      out.write("\r\n                        \r\n                        ");
      if (_jspx_meth_r_tr_22((javax.servlet.jsp.tagext.JspTag) _jspx_th_r_table_3, _jspx_page_context))
        return true;
      out.write("\r\n                        \r\n                        ");
      if (_jspx_meth_r_tr_23((javax.servlet.jsp.tagext.JspTag) _jspx_th_r_table_3, _jspx_page_context))
        return true;
      out.write("\r\n                        \r\n                        ");
      if (_jspx_meth_vc_ifMessage_7((javax.servlet.jsp.tagext.JspTag) _jspx_th_r_table_3, _jspx_page_context))
        return true;
      out.write("\r\n                        \r\n                    ");
    }
    if (_jspx_th_r_table_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_r_table_width_cellspacing_cellpadding_border_bgcolor.reuse(_jspx_th_r_table_3);
    return false;
  }

  private boolean _jspx_meth_r_tr_3(javax.servlet.jsp.tagext.JspTag _jspx_th_r_table_3, javax.servlet.jsp.PageContext _jspx_page_context)
    throws Throwable {
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  r:tr
    com.adobe.versioncue.faces.vchtmlcomponents.taglib.TrTag _jspx_th_r_tr_3 = (com.adobe.versioncue.faces.vchtmlcomponents.taglib.TrTag) _jspx_tagPool_r_tr_height.get(com.adobe.versioncue.faces.vchtmlcomponents.taglib.TrTag.class);
    _jspx_th_r_tr_3.setPageContext(_jspx_page_context);
    _jspx_th_r_tr_3.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_r_table_3);
    // The height "25" is repeated on the row and on its cells, so changing the row height alone
    // may not change the rendered height.
    _jspx_th_r_tr_3.setDynamicAttribute(null, "height", new String("25"));
    int _jspx_eval_r_tr_3 = _jspx_th_r_tr_3.doStartTag();
    if (_jspx_eval_r_tr_3 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      out.write("\r\n                            ");
      if (_jspx_meth_r_td_4((javax.servlet.jsp.tagext.JspTag) _jspx_th_r_tr_3, _jspx_page_context))
        return true;
      out.write("\r\n\r\n                            ");
      if (_jspx_meth_r_td_5((javax.servlet.jsp.tagext.JspTag) _jspx_th_r_tr_3, _jspx_page_context))
        return true;
      out.write("\r\n                        ");
    }
    if (_jspx_th_r_tr_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_r_tr_height.reuse(_jspx_th_r_tr_3);
    return false;
  }

  private boolean _jspx_meth_r_td_4(javax.servlet.jsp.tagext.JspTag _jspx_th_r_tr_3, javax.servlet.jsp.PageContext _jspx_page_context)
    throws Throwable {
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  r:td
    com.adobe.versioncue.faces.vchtmlcomponents.taglib.TdTag _jspx_th_r_td_4 = (com.adobe.versioncue.faces.vchtmlcomponents.taglib.TdTag) _jspx_tagPool_r_td_width_nowrap_height_align.get(com.adobe.versioncue.faces.vchtmlcomponents.taglib.TdTag.class);
    _jspx_th_r_td_4.setPageContext(_jspx_page_context);
    _jspx_th_r_td_4.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_r_tr_3);
    // The label column is fixed at 25% and right-aligned, with nowrap so the label stays on one
    // line next to its input.
    _jspx_th_r_td_4.setDynamicAttribute(null, "align", new String("right"));
    _jspx_th_r_td_4.setDynamicAttribute(null, "nowrap", new String("nowrap"));
    _jspx_th_r_td_4.setDynamicAttribute(null, "height", new String("25"));
    _jspx_th_r_td_4.setDynamicAttribute(null, "width", new String("25%"));
    int _jspx_eval_r_td_4 = _jspx_th_r_td_4.doStartTag();
    if (_jspx_eval_r_td_4 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      out.write("\r\n                                ");
      if (_jspx_meth_h_outputLabel_0((javax.servlet.jsp.tagext.JspTag) _jspx_th_r_td_4, _jspx_page_context))
        return true;
      out.write("\r\n                            ");
    }
    if (_jspx_th_r_td_4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_r_td_width_nowrap_height_align.reuse(_jspx_th_r_td_4);
    return false;
  }

  private boolean _jspx_meth_h_outputLabel_0(javax.servlet.jsp.tagext.JspTag _jspx_th_r_td_4, javax.servlet.jsp.PageContext _jspx_page_context)
    throws Throwable {
    // The writer is unused here. The label tag renders itself.
    _jspx_page_context.getOut();
    //  h:outputLabel
    org.apache.myfaces.taglib.html.HtmlOutputLabelTag _jspx_th_h_outputLabel_0 = (org.apache.myfaces.taglib.html.HtmlOutputLabelTag) _jspx_tagPool_h_outputLabel_value_styleClass_for.get(org.apache.myfaces.taglib.html.HtmlOutputLabelTag.class);
    _jspx_th_h_outputLabel_0.setPageContext(_jspx_page_context);
    _jspx_th_h_outputLabel_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_r_td_4);
    // "for" must equal the id of the input it labels. The input in the sibling cell is expected to
    // carry the id "workspaceName".
    _jspx_th_h_outputLabel_0.setFor("workspaceName");
    // The value is passed as an unevaluated expression string. The faces tag resolves it against
    // the bundle at render time, so a missing key shows up in the page and not here.
    _jspx_th_h_outputLabel_0.setValue("#{bundle['Prefs.ServerName']}");
    _jspx_th_h_outputLabel_0.setStyleClass("grey10");
    _jspx_th_h_outputLabel_0.doStartTag();
    if (_jspx_th_h_outputLabel_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_h_outputLabel_value_styleClass_for.reuse(_jspx_th_h_outputLabel_0);
    return false;
  }

  private boolean _jspx_meth_r_td_5(javax.servlet.jsp.tagext.JspTag _jspx_th_r_tr_3, javax.servlet.jsp.PageContext _jspx_page_context)
    throws Throwable {
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  r:td
    com.adobe.versioncue.faces.vchtmlcomponents.taglib.TdTag _jspx_th_r_td_5 = (com.adobe.versioncue.faces.vchtmlcomponents.taglib.TdTag) _jspx_tagPool_r_td_height.get(com.adobe.versioncue.faces.vchtmlcomponents.taglib.TdTag.class);
    _jspx_th_r_td_5.setPageContext(_jspx_page_context);
    _jspx_th_r_td_5.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_r_tr_3);
    // This value cell sets only a height and so uses the height-only pool. Adding a width here
    // would require a handler from a different pool.
    _jspx_th_r_td_5.setDynamicAttribute(null, "height", new String("25"));
    int _jspx_eval_r_td_5 = _jspx_th_r_td_5.doStartTag();
    if (_jspx_eval_r_td_5 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      out.write("\r\n                                ");
      // The input is written before the trailing text, so the text renders after the field inside
      // the same cell.
      if (_jspx_meth_h_inputText_0((javax.servlet.jsp.tagext.JspTag) _jspx_th_r_td_5, _jspx_page_context))
        return true;
      out.write("\r\n\r\n                                ");
      if (_jspx_meth_h_outputText_2((javax.servlet.jsp.tagext.JspTag) _jspx_th_r_td_5, _jspx_page_context))
        return true;
      out.write("\r\n                            ");
    }
    if (_jspx_th_r_td_5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_r_td_height.reuse(_jspx_th_r_td_5);
    return false;
  }

}
