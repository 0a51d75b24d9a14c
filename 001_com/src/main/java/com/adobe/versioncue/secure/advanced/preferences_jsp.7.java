package com.adobe.versioncue.secure.advanced;

import javax.servlet.jsp.PageContext;

public final class preferences_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {

  /**
   * Each pool holds handlers for one tag with one exact set of attributes, as listed in the field
   * name. A handler taken from a pool must have all of those attributes set again, because a
   * reused handler keeps the values from its last use.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_h_outputText_value_rendered;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_r_td_height;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_r_td_nowrap_height;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_r_nbsp;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_h_outputText_value;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_h_message_styleClass_for;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_r_tr;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_r_td;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_r_tr_height;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_vc_ifMessage_for;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_r_table_cellspacing_cellpadding_border;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_h_selectBooleanCheckbox_value_styleClass_id_disabled;

  /**
   * Writes the log file size as text inside cell 18. Nothing is rendered when the user holds the
   * setSettings right.
   */
  private boolean _jspx_meth_h_outputText_12(javax.servlet.jsp.tagext.JspTag _jspx_th_r_td_18, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  h:outputText
    org.apache.myfaces.taglib.html.HtmlOutputTextTag _jspx_th_h_outputText_12 = (org.apache.myfaces.taglib.html.HtmlOutputTextTag) _jspx_tagPool_h_outputText_value_rendered.get(org.apache.myfaces.taglib.html.HtmlOutputTextTag.class);
    _jspx_th_h_outputText_12.setPageContext(_jspx_page_context);
    _jspx_th_h_outputText_12.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_r_td_18);
    _jspx_th_h_outputText_12.setValue("#{preferencesBean.logFileSize}");
    // Shown only when the user lacks the setSettings right, so for such users the log file size
    // appears as plain text. The checkbox below is disabled by the same expression, and the two
    // should change together.
    _jspx_th_h_outputText_12.setRendered("#{!rights['com.adobe.versioncue.controller.server.setSettings']}");
    int _jspx_eval_h_outputText_12 = _jspx_th_h_outputText_12.doStartTag();
    // A true return means doEndTag asked for SKIP_PAGE. Every caller then returns true at once, so
    // nothing more of the page is written. On that path the handler is not handed back to its
    // pool.
    if (_jspx_th_h_outputText_12.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    // The handler goes back to the pool only after doEndTag has finished. If anything above
    // throws, the handler is left out of the pool rather than reused half-configured.
    _jspx_tagPool_h_outputText_value_rendered.reuse(_jspx_th_h_outputText_12);
    return false;
  }

  /**
   * Writes a cell with a non-breaking space followed by the size unit label. If either child skips
   * the page, the cell's end tag is never run.
   */
  private boolean _jspx_meth_r_td_19(javax.servlet.jsp.tagext.JspTag _jspx_th_r_tr_10, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  r:td
    com.adobe.versioncue.faces.vchtmlcomponents.taglib.TdTag _jspx_th_r_td_19 = (com.adobe.versioncue.faces.vchtmlcomponents.taglib.TdTag) _jspx_tagPool_r_td.get(com.adobe.versioncue.faces.vchtmlcomponents.taglib.TdTag.class);
    _jspx_th_r_td_19.setPageContext(_jspx_page_context);
    _jspx_th_r_td_19.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_r_tr_10);
    int _jspx_eval_r_td_19 = _jspx_th_r_td_19.doStartTag();
    if (_jspx_eval_r_td_19 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      // The space comes before the unit text, so the label sits apart from the value written in
      // the preceding cell.
      if (_jspx_meth_r_nbsp_3(_jspx_th_r_td_19, _jspx_page_context))
        return true;
      out.write(" \r\n");
      out.write("                                        ");
      if (_jspx_meth_h_outputText_13(_jspx_th_r_td_19, _jspx_page_context))
        return true;
      out.write("\r\n");
      out.write("                                        ");
    }
    if (_jspx_th_r_td_19.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_r_td.reuse(_jspx_th_r_td_19);
    return false;
  }

  private boolean _jspx_meth_r_nbsp_3(javax.servlet.jsp.tagext.JspTag _jspx_th_r_td_19, PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  r:nbsp
    com.adobe.versioncue.faces.vchtmlcomponents.taglib.HtmlNbspTag _jspx_th_r_nbsp_3 = (com.adobe.versioncue.faces.vchtmlcomponents.taglib.HtmlNbspTag) _jspx_tagPool_r_nbsp.get(com.adobe.versioncue.faces.vchtmlcomponents.taglib.HtmlNbspTag.class);
    _jspx_th_r_nbsp_3.setPageContext(_jspx_page_context);
    _jspx_th_r_nbsp_3.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_r_td_19);
    int _jspx_eval_r_nbsp_3 = _jspx_th_r_nbsp_3.doStartTag();
    if (_jspx_th_r_nbsp_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_r_nbsp.reuse(_jspx_th_r_nbsp_3);
    return false;
  }

  private boolean _jspx_meth_h_outputText_13(javax.servlet.jsp.tagext.JspTag _jspx_th_r_td_19, PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  h:outputText
    org.apache.myfaces.taglib.html.HtmlOutputTextTag _jspx_th_h_outputText_13 = (org.apache.myfaces.taglib.html.HtmlOutputTextTag) _jspx_tagPool_h_outputText_value.get(org.apache.myfaces.taglib.html.HtmlOutputTextTag.class);
    _jspx_th_h_outputText_13.setPageContext(_jspx_page_context);
    _jspx_th_h_outputText_13.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_r_td_19);
    // The unit label is looked up under the bundle key Misc.KBytes, so the size value is shown as
    // a count in that unit.
    _jspx_th_h_outputText_13.setValue("#{bundle['Misc.KBytes']}");
    int _jspx_eval_h_outputText_13 = _jspx_th_h_outputText_13.doStartTag();
    if (_jspx_th_h_outputText_13.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_h_outputText_value.reuse(_jspx_th_h_outputText_13);
    return false;
  }

  /**
   * Writes the error row for the logFileSize field, but only when the tag lets its body run. The
   * "for" id here must match the one set on h:message below, or the row and its text would refer
   * to different fields.
   */
  private boolean _jspx_meth_vc_ifMessage_2(javax.servlet.jsp.tagext.JspTag _jspx_th_r_table_3, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  vc:ifMessage
    com.adobe.versioncue.faces.components.taglib.IfMessageTag _jspx_th_vc_ifMessage_2 = (com.adobe.versioncue.faces.components.taglib.IfMessageTag) _jspx_tagPool_vc_ifMessage_for.get(com.adobe.versioncue.faces.components.taglib.IfMessageTag.class);
    _jspx_th_vc_ifMessage_2.setPageContext(_jspx_page_context);
    _jspx_th_vc_ifMessage_2.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_r_table_3);
    // The id given here is the one h:message uses; both read "logFileSize".
    _jspx_th_vc_ifMessage_2.setFor("logFileSize");
    int _jspx_eval_vc_ifMessage_2 = _jspx_th_vc_ifMessage_2.doStartTag();
    if (_jspx_eval_vc_ifMessage_2 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      if (_jspx_eval_vc_ifMessage_2 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
        // Neither SKIP_BODY nor EVAL_BODY_INCLUDE means the tag wants its body buffered. The body
        // then goes into a pushed BodyContent instead of the page writer. Every child method reads
        // getOut() afresh for this reason, so its output lands in that buffer.
        out = _jspx_page_context.pushBody();
        _jspx_th_vc_ifMessage_2.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
        _jspx_th_vc_ifMessage_2.doInitBody();
      }
      // The body is written at least once and repeated for as long as doAfterBody returns
      // EVAL_BODY_AGAIN.
      do {
        out.write("\r\n");
        out.write("                            ");
        if (_jspx_meth_r_tr_11(_jspx_th_vc_ifMessage_2, _jspx_page_context))
          return true;
        out.write("\r\n");
        out.write("                        ");
        int evalDoAfterBody = _jspx_th_vc_ifMessage_2.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
      // Restores the enclosing writer. This test is the same one that guarded pushBody, which
      // keeps each push paired with one pop.
      if (_jspx_eval_vc_ifMessage_2 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE)
        out = _jspx_page_context.popBody();
    }
    if (_jspx_th_vc_ifMessage_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_vc_ifMessage_for.reuse(_jspx_th_vc_ifMessage_2);
    return false;
  }

  /**
   * Row of height 1 holding an empty nowrap cell and the error message cell, in that order.
   */
  private boolean _jspx_meth_r_tr_11(javax.servlet.jsp.tagext.JspTag _jspx_th_vc_ifMessage_2, PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  r:tr
    com.adobe.versioncue.faces.vchtmlcomponents.taglib.TrTag _jspx_th_r_tr_11 = (com.adobe.versioncue.faces.vchtmlcomponents.taglib.TrTag) _jspx_tagPool_r_tr_height.get(com.adobe.versioncue.faces.vchtmlcomponents.taglib.TrTag.class);
    _jspx_th_r_tr_11.setPageContext(_jspx_page_context);
    _jspx_th_r_tr_11.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_vc_ifMessage_2);
    // This pool is also used by row 12, which sets height 25. Each use sets height itself, so one
    // row's value never carries over to the other.
    _jspx_th_r_tr_11.setDynamicAttribute(null, "height", new String("1"));
    int _jspx_eval_r_tr_11 = _jspx_th_r_tr_11.doStartTag();
    if (_jspx_eval_r_tr_11 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      out.write("\r\n");
      out.write("                                ");
      if (_jspx_meth_r_td_20(_jspx_th_r_tr_11, _jspx_page_context))
        return true;
      out.write("\r\n");
      out.write("\r\n");
      out.write("                                ");
      if (_jspx_meth_r_td_21(_jspx_th_r_tr_11, _jspx_page_context))
        return true;
      out.write("\r\n");
      out.write("                            ");
    }
    if (_jspx_th_r_tr_11.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_r_tr_height.reuse(_jspx_th_r_tr_11);
    return false;
  }

  /**
   * Spacer cell holding only a non-breaking space. The nowrap and height 1 settings keep it from
   * growing the error row.
   */
  private boolean _jspx_meth_r_td_20(javax.servlet.jsp.tagext.JspTag _jspx_th_r_tr_11, PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  r:td
    com.adobe.versioncue.faces.vchtmlcomponents.taglib.TdTag _jspx_th_r_td_20 = (com.adobe.versioncue.faces.vchtmlcomponents.taglib.TdTag) _jspx_tagPool_r_td_nowrap_height.get(com.adobe.versioncue.faces.vchtmlcomponents.taglib.TdTag.class);
    _jspx_th_r_td_20.setPageContext(_jspx_page_context);
    _jspx_th_r_td_20.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_r_tr_11);
    _jspx_th_r_td_20.setDynamicAttribute(null, "nowrap", new String("nowrap"));
    // Both dynamic attributes are set on every use because this pool is keyed on exactly nowrap
    // and height.
    _jspx_th_r_td_20.setDynamicAttribute(null, "height", new String("1"));
    int _jspx_eval_r_td_20 = _jspx_th_r_td_20.doStartTag();
    if (_jspx_eval_r_td_20 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      if (_jspx_meth_r_nbsp_4(_jspx_th_r_td_20, _jspx_page_context))
        return true;
    }
    if (_jspx_th_r_td_20.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_r_td_nowrap_height.reuse(_jspx_th_r_td_20);
    return false;
  }

  /**
   * Leaf tag with no body or attributes; only its start and end tags are run.
   */
  private boolean _jspx_meth_r_nbsp_4(javax.servlet.jsp.tagext.JspTag _jspx_th_r_td_20, PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  r:nbsp
    com.adobe.versioncue.faces.vchtmlcomponents.taglib.HtmlNbspTag _jspx_th_r_nbsp_4 = (com.adobe.versioncue.faces.vchtmlcomponents.taglib.HtmlNbspTag) _jspx_tagPool_r_nbsp.get(com.adobe.versioncue.faces.vchtmlcomponents.taglib.HtmlNbspTag.class);
    _jspx_th_r_nbsp_4.setPageContext(_jspx_page_context);
    _jspx_th_r_nbsp_4.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_r_td_20);
    int _jspx_eval_r_nbsp_4 = _jspx_th_r_nbsp_4.doStartTag();
    if (_jspx_th_r_nbsp_4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_r_nbsp.reuse(_jspx_th_r_nbsp_4);
    return false;
  }

  /**
   * Holds the h:message for logFileSize. Only the attribute height 1 is set, matching its pool.
   */
  private boolean _jspx_meth_r_td_21(javax.servlet.jsp.tagext.JspTag _jspx_th_r_tr_11, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  r:td
    com.adobe.versioncue.faces.vchtmlcomponents.taglib.TdTag _jspx_th_r_td_21 = (com.adobe.versioncue.faces.vchtmlcomponents.taglib.TdTag) _jspx_tagPool_r_td_height.get(com.adobe.versioncue.faces.vchtmlcomponents.taglib.TdTag.class);
    _jspx_th_r_td_21.setPageContext(_jspx_page_context);
    _jspx_th_r_td_21.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_r_tr_11);
    _jspx_th_r_td_21.setDynamicAttribute(null, "height", new String("1"));
    int _jspx_eval_r_td_21 = _jspx_th_r_td_21.doStartTag();
    if (_jspx_eval_r_td_21 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      out.write("\r\n");
      out.write("                                    ");
      if (_jspx_meth_h_message_2(_jspx_th_r_td_21, _jspx_page_context))
        return true;
      out.write("\r\n");
      out.write("                                ");
    }
    if (_jspx_th_r_td_21.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_r_td_height.reuse(_jspx_th_r_td_21);
    return false;
  }

  /**
   * Leaf tag; both of its attributes are set before doStartTag, as its pool requires.
   */
  private boolean _jspx_meth_h_message_2(javax.servlet.jsp.tagext.JspTag _jspx_th_r_td_21, PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  h:message
    org.apache.myfaces.taglib.html.HtmlMessageTag _jspx_th_h_message_2 = (org.apache.myfaces.taglib.html.HtmlMessageTag) _jspx_tagPool_h_message_styleClass_for.get(org.apache.myfaces.taglib.html.HtmlMessageTag.class);
    _jspx_th_h_message_2.setPageContext(_jspx_page_context);
    _jspx_th_h_message_2.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_r_td_21);
    // Must name the same component id as vc:ifMessage above, so the message shown belongs to the
    // row that was let through.
    _jspx_th_h_message_2.setFor("logFileSize");
    // The "error" style class is applied to whatever message text is rendered for the field.
    _jspx_th_h_message_2.setStyleClass("error");
    int _jspx_eval_h_message_2 = _jspx_th_h_message_2.doStartTag();
    if (_jspx_th_h_message_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_h_message_styleClass_for.reuse(_jspx_th_h_message_2);
    return false;
  }

  /**
   * Row of height 25 with an empty first cell and a second cell holding the checkbox table and a
   * line break.
   */
  private boolean _jspx_meth_r_tr_12(javax.servlet.jsp.tagext.JspTag _jspx_th_r_table_3, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  r:tr
    com.adobe.versioncue.faces.vchtmlcomponents.taglib.TrTag _jspx_th_r_tr_12 = (com.adobe.versioncue.faces.vchtmlcomponents.taglib.TrTag) _jspx_tagPool_r_tr_height.get(com.adobe.versioncue.faces.vchtmlcomponents.taglib.TrTag.class);
    _jspx_th_r_tr_12.setPageContext(_jspx_page_context);
    _jspx_th_r_tr_12.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_r_table_3);
    _jspx_th_r_tr_12.setDynamicAttribute(null, "height", new String("25"));
    int _jspx_eval_r_tr_12 = _jspx_th_r_tr_12.doStartTag();
    if (_jspx_eval_r_tr_12 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      out.write("\r\n");
      out.write("                            ");
      if (_jspx_meth_r_td_22(_jspx_th_r_tr_12, _jspx_page_context))
        return true;
      out.write("\r\n");
      out.write("                            ");
      if (_jspx_meth_r_td_23(_jspx_th_r_tr_12, _jspx_page_context))
        return true;
      out.write("\r\n");
      out.write("                        ");
    }
    if (_jspx_th_r_tr_12.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_r_tr_height.reuse(_jspx_th_r_tr_12);
    return false;
  }

  /**
   * Empty cell. It has no body, so doStartTag's result is not used and only the cell itself is
   * written.
   */
  private boolean _jspx_meth_r_td_22(javax.servlet.jsp.tagext.JspTag _jspx_th_r_tr_12, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  r:td
    com.adobe.versioncue.faces.vchtmlcomponents.taglib.TdTag _jspx_th_r_td_22 = (com.adobe.versioncue.faces.vchtmlcomponents.taglib.TdTag) _jspx_tagPool_r_td.get(com.adobe.versioncue.faces.vchtmlcomponents.taglib.TdTag.class);
    _jspx_th_r_td_22.setPageContext(_jspx_page_context);
    _jspx_th_r_td_22.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_r_tr_12);
    int _jspx_eval_r_td_22 = _jspx_th_r_td_22.doStartTag();
    if (_jspx_th_r_td_22.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_r_td.reuse(_jspx_th_r_td_22);
    return false;
  }

  /**
   * Writes the nested checkbox table and then a line break. If the table skips the page, the break
   * is never written.
   */
  private boolean _jspx_meth_r_td_23(javax.servlet.jsp.tagext.JspTag _jspx_th_r_tr_12, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  r:td
    com.adobe.versioncue.faces.vchtmlcomponents.taglib.TdTag _jspx_th_r_td_23 = (com.adobe.versioncue.faces.vchtmlcomponents.taglib.TdTag) _jspx_tagPool_r_td.get(com.adobe.versioncue.faces.vchtmlcomponents.taglib.TdTag.class);
    _jspx_th_r_td_23.setPageContext(_jspx_page_context);
    _jspx_th_r_td_23.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_r_tr_12);
    int _jspx_eval_r_td_23 = _jspx_th_r_td_23.doStartTag();
    if (_jspx_eval_r_td_23 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      out.write("\r\n");
      out.write("                                ");
      if (_jspx_meth_r_table_5(_jspx_th_r_td_23, _jspx_page_context))
        return true;
      out.write("\r\n");
      out.write("\r\n");
      out.write("                                ");
      if (_jspx_meth_r_br_4(_jspx_th_r_td_23, _jspx_page_context))
        return true;
      out.write("\r\n");
      out.write("                            ");
    }
    if (_jspx_th_r_td_23.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_r_td.reuse(_jspx_th_r_td_23);
    return false;
  }

  /**
   * Inner table wrapping a single checkbox row.
   */
  private boolean _jspx_meth_r_table_5(javax.servlet.jsp.tagext.JspTag _jspx_th_r_td_23, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  r:table
    com.adobe.versioncue.faces.vchtmlcomponents.taglib.TableTag _jspx_th_r_table_5 = (com.adobe.versioncue.faces.vchtmlcomponents.taglib.TableTag) _jspx_tagPool_r_table_cellspacing_cellpadding_border.get(com.adobe.versioncue.faces.vchtmlcomponents.taglib.TableTag.class);
    _jspx_th_r_table_5.setPageContext(_jspx_page_context);
    _jspx_th_r_table_5.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_r_td_23);
    // Zero border, spacing and padding, so the inner table adds no space around the checkbox and
    // its label.
    _jspx_th_r_table_5.setDynamicAttribute(null, "border", new String("0"));
    _jspx_th_r_table_5.setDynamicAttribute(null, "cellspacing", new String("0"));
    _jspx_th_r_table_5.setDynamicAttribute(null, "cellpadding", new String("0"));
    int _jspx_eval_r_table_5 = _jspx_th_r_table_5.doStartTag();
    if (_jspx_eval_r_table_5 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      out.write("\r\n");
      out.write("                                    ");
      if (_jspx_meth_r_tr_13(_jspx_th_r_table_5, _jspx_page_context))
        return true;
      out.write("\r\n");
      out.write("                                ");
    }
    if (_jspx_th_r_table_5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_r_table_cellspacing_cellpadding_border.reuse(_jspx_th_r_table_5);
    return false;
  }

  /**
   * Single row with one cell, taken from the pool that has no attributes, so nothing needs
   * resetting.
   */
  private boolean _jspx_meth_r_tr_13(javax.servlet.jsp.tagext.JspTag _jspx_th_r_table_5, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  r:tr
    com.adobe.versioncue.faces.vchtmlcomponents.taglib.TrTag _jspx_th_r_tr_13 = (com.adobe.versioncue.faces.vchtmlcomponents.taglib.TrTag) _jspx_tagPool_r_tr.get(com.adobe.versioncue.faces.vchtmlcomponents.taglib.TrTag.class);
    _jspx_th_r_tr_13.setPageContext(_jspx_page_context);
    _jspx_th_r_tr_13.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_r_table_5);
    int _jspx_eval_r_tr_13 = _jspx_th_r_tr_13.doStartTag();
    if (_jspx_eval_r_tr_13 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      out.write("\r\n");
      out.write("                                        ");
      if (_jspx_meth_r_td_24(_jspx_th_r_tr_13, _jspx_page_context))
        return true;
      out.write("\r\n");
      out.write("                                    ");
    }
    if (_jspx_th_r_tr_13.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_r_tr.reuse(_jspx_th_r_tr_13);
    return false;
  }

  /**
   * Checkbox followed by its label, in that order, within one cell.
   */
  private boolean _jspx_meth_r_td_24(javax.servlet.jsp.tagext.JspTag _jspx_th_r_tr_13, PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  r:td
    com.adobe.versioncue.faces.vchtmlcomponents.taglib.TdTag _jspx_th_r_td_24 = (com.adobe.versioncue.faces.vchtmlcomponents.taglib.TdTag) _jspx_tagPool_r_td.get(com.adobe.versioncue.faces.vchtmlcomponents.taglib.TdTag.class);
    _jspx_th_r_td_24.setPageContext(_jspx_page_context);
    _jspx_th_r_td_24.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_r_tr_13);
    int _jspx_eval_r_td_24 = _jspx_th_r_td_24.doStartTag();
    if (_jspx_eval_r_td_24 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      out.write("\r\n");
      out.write("                                            ");
      if (_jspx_meth_h_selectBooleanCheckbox_0(_jspx_th_r_td_24, _jspx_page_context))
        return true;
      out.write("\r\n");
      out.write("                                            ");
      if (_jspx_meth_h_outputLabel_1(_jspx_th_r_td_24, _jspx_page_context))
        return true;
      out.write("\r\n");
      out.write("                                        ");
    }
    if (_jspx_th_r_td_24.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_r_td.reuse(_jspx_th_r_td_24);
    return false;
  }

  /**
   * Checkbox bound to preferencesBean.compressLogFile. All four pool attributes (id, value,
   * styleClass, disabled) are set on every use.
   */
  private boolean _jspx_meth_h_selectBooleanCheckbox_0(javax.servlet.jsp.tagext.JspTag _jspx_th_r_td_24, PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  h:selectBooleanCheckbox
    org.apache.myfaces.taglib.html.HtmlSelectBooleanCheckboxTag _jspx_th_h_selectBooleanCheckbox_0 = (org.apache.myfaces.taglib.html.HtmlSelectBooleanCheckboxTag) _jspx_tagPool_h_selectBooleanCheckbox_value_styleClass_id_disabled.get(org.apache.myfaces.taglib.html.HtmlSelectBooleanCheckboxTag.class);
    _jspx_th_h_selectBooleanCheckbox_0.setPageContext(_jspx_page_context);
    _jspx_th_h_selectBooleanCheckbox_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_r_td_24);
    // The id is fixed text. Any tag that points at this checkbox by id has to use the same string.
    _jspx_th_h_selectBooleanCheckbox_0.setId("compressLogFile");
    _jspx_th_h_selectBooleanCheckbox_0.setValue("#{preferencesBean.compressLogFile}");
    _jspx_th_h_selectBooleanCheckbox_0.setStyleClass("prefCheckbox");
    // Disabled under the same rights test that shows the size as plain text, so users without
    // setSettings can see the setting but not change it.
    _jspx_th_h_selectBooleanCheckbox_0.setDisabled("#{!rights['com.adobe.versioncue.controller.server.setSettings']}");
    int _jspx_eval_h_selectBooleanCheckbox_0 = _jspx_th_h_selectBooleanCheckbox_0.doStartTag();
    if (_jspx_th_h_selectBooleanCheckbox_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_h_selectBooleanCheckbox_value_styleClass_id_disabled.reuse(_jspx_th_h_selectBooleanCheckbox_0);
    return false;
  }

}
