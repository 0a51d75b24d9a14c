package com.adobe.versioncue.secure.advanced;

  /**
   * Renders the FTP proxy port cell of the advanced preferences page and the error rows for
   * "ftpProxy" and "ftpProxyPort". Each method renders one tag and returns true when a tag asked
   * to skip the rest of the page. Every caller then returns true at once, so nothing more is
   * written after a skip.
   */
  public final class preferences_jsp extends org.apache.jasper.runtime.HttpJspBase implements org.apache.jasper.runtime.JspSourceDependent {
    /**
     * Each pool holds handlers for one tag with one fixed set of attributes, named in the field. A
     * TdTag with only nowrap and one with nowrap and height therefore come from different pools,
     * and a handler must go back to the pool it came from.
     */
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_r_td_height;
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_r_td_nowrap_height;
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_r_nbsp;
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_h_message_styleClass_for;
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_r_tr_height;
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_vc_ifMessage_for;
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_f_validateDoubleRange_minimum_maximum;
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_r_td_nowrap;
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_h_inputText_value_size_rendered_id;
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_h_outputText_value_rendered_escape;

    private boolean _jspx_meth_r_td_29(javax.servlet.jsp.tagext.JspTag _jspx_th_r_tr_15, javax.servlet.jsp.PageContext _jspx_page_context)
                    throws java.lang.Throwable {
      javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
      com.adobe.versioncue.faces.vchtmlcomponents.taglib.TdTag _jspx_th_r_td_29 
      	= (com.adobe.versioncue.faces.vchtmlcomponents.taglib.TdTag) _jspx_tagPool_r_td_nowrap.get(com.adobe.versioncue.faces.vchtmlcomponents.taglib.TdTag.class);
      // Page context and parent are set before any attribute and before doStartTag, as the tag
      // lifecycle requires; nested tags reach this cell through the parent link.
      _jspx_th_r_td_29.setPageContext(_jspx_page_context);
      _jspx_th_r_td_29.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_r_tr_15);
      // nowrap is not a declared attribute of the tag, so it is passed as a dynamic attribute; a
      // null URI means no namespace.
      _jspx_th_r_td_29.setDynamicAttribute(null, "nowrap", new String("nowrap"));
      int _jspx_eval_r_td_29 = _jspx_th_r_td_29.doStartTag();
      if (_jspx_eval_r_td_29 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
          out.write("\r\n                                            ");
          // A true result from a nested tag returns at once, without calling doEndTag on this cell
          // or releasing its handler.
          if (_jspx_meth_h_inputText_3(_jspx_th_r_td_29, _jspx_page_context))
            return true;
          out.write("\r\n\t\t\t\t\t\t\t\t\t\t\t\r\n                                            ");
          if (_jspx_meth_h_outputText_18(_jspx_th_r_td_29, _jspx_page_context))
            return true;
          out.write("\r\n                                        ");
      }
      if (_jspx_th_r_td_29.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
        return true;
        // The handler goes back to the pool only after doEndTag returns normally. On SKIP_PAGE, or
        // when a nested tag ends the page, it is not reused.
        _jspx_tagPool_r_td_nowrap.reuse(_jspx_th_r_td_29);
        return false;
      }
      private boolean _jspx_meth_h_inputText_3(javax.servlet.jsp.tagext.JspTag _jspx_th_r_td_29, javax.servlet.jsp.PageContext _jspx_page_context)
                    throws java.lang.Throwable {
      javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
      org.apache.myfaces.taglib.html.HtmlInputTextTag _jspx_th_h_inputText_3 
      	= (org.apache.myfaces.taglib.html.HtmlInputTextTag) _jspx_tagPool_h_inputText_value_size_rendered_id.get(org.apache.myfaces.taglib.html.HtmlInputTextTag.class);
      _jspx_th_h_inputText_3.setPageContext(_jspx_page_context);
      _jspx_th_h_inputText_3.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_r_td_29);
      // The message tags and the ifMessage tag for "ftpProxyPort" refer to this id. Renaming it
      // means changing those for values too, or the port errors no longer show.
      _jspx_th_h_inputText_3.setId("ftpProxyPort");
      _jspx_th_h_inputText_3.setValue("#{preferencesBean.ftpProxyPort}");
      // The editable field renders only for users with the setSettings right. The read-only text
      // uses the negated expression, so exactly one of the two appears.
      _jspx_th_h_inputText_3.setRendered("#{rights['com.adobe.versioncue.controller.server.setSettings']}");
      _jspx_th_h_inputText_3.setSize("5");
      int _jspx_eval_h_inputText_3 = _jspx_th_h_inputText_3.doStartTag();
      if (_jspx_eval_h_inputText_3 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
          out.write("\r\n                                            \t");
          // The validator is nested in the input, so it attaches to this field and checks the
          // submitted port before the bean value is updated.
          if (_jspx_meth_f_validateDoubleRange_1(_jspx_th_h_inputText_3, _jspx_page_context))
            return true;
          out.write(" \r\n\t\t\t\t\t\t\t\t\t\t\t");
      }
      if (_jspx_th_h_inputText_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
        return true;
        _jspx_tagPool_h_inputText_value_size_rendered_id.reuse(_jspx_th_h_inputText_3);
        return false;
      }
      private boolean _jspx_meth_f_validateDoubleRange_1(javax.servlet.jsp.tagext.JspTag _jspx_th_h_inputText_3, javax.servlet.jsp.PageContext _jspx_page_context)
                    throws java.lang.Throwable {
      _jspx_page_context.getOut();
      org.apache.myfaces.taglib.core.ValidateDoubleRangeTag _jspx_th_f_validateDoubleRange_1 
      	= (org.apache.myfaces.taglib.core.ValidateDoubleRangeTag) _jspx_tagPool_f_validateDoubleRange_minimum_maximum.get(org.apache.myfaces.taglib.core.ValidateDoubleRangeTag.class);
      _jspx_th_f_validateDoubleRange_1.setPageContext(_jspx_page_context);
      _jspx_th_f_validateDoubleRange_1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_h_inputText_3);
      // Both bounds are inclusive: 1 and 65535 pass, while 0 or 65536 fails and raises a message
      // for "ftpProxyPort". 65535 is the largest TCP/UDP port number.
      _jspx_th_f_validateDoubleRange_1.setMaximum("65535");
      // The bounds are given as strings, and the tag turns them into numbers.
      _jspx_th_f_validateDoubleRange_1.setMinimum("1");
      _jspx_th_f_validateDoubleRange_1.doStartTag();
      if (_jspx_th_f_validateDoubleRange_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
        return true;
        _jspx_tagPool_f_validateDoubleRange_minimum_maximum.reuse(_jspx_th_f_validateDoubleRange_1);
        return false;
      }
      private boolean _jspx_meth_h_outputText_18(javax.servlet.jsp.tagext.JspTag _jspx_th_r_td_29, javax.servlet.jsp.PageContext _jspx_page_context)
                    throws java.lang.Throwable {
      _jspx_page_context.getOut();
      org.apache.myfaces.taglib.html.HtmlOutputTextTag _jspx_th_h_outputText_18 
      	= (org.apache.myfaces.taglib.html.HtmlOutputTextTag) _jspx_tagPool_h_outputText_value_rendered_escape.get(org.apache.myfaces.taglib.html.HtmlOutputTextTag.class);
      _jspx_th_h_outputText_18.setPageContext(_jspx_page_context);
      _jspx_th_h_outputText_18.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_r_td_29);
      // Shows the same bean property the input edits, for users who may only read it.
      _jspx_th_h_outputText_18.setValue("#{preferencesBean.ftpProxyPort}");
      _jspx_th_h_outputText_18.setEscape("false");
      _jspx_th_h_outputText_18.setRendered("#{!rights['com.adobe.versioncue.controller.server.setSettings']}");
      _jspx_th_h_outputText_18.doStartTag();
      if (_jspx_th_h_outputText_18.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
        return true;
        _jspx_tagPool_h_outputText_value_rendered_escape.reuse(_jspx_th_h_outputText_18);
        return false;
      }
      private boolean _jspx_meth_vc_ifMessage_3(javax.servlet.jsp.tagext.JspTag _jspx_th_r_table_3, javax.servlet.jsp.PageContext _jspx_page_context)
                    throws java.lang.Throwable {
      javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
      com.adobe.versioncue.faces.components.taglib.IfMessageTag _jspx_th_vc_ifMessage_3 
      	= (com.adobe.versioncue.faces.components.taglib.IfMessageTag) _jspx_tagPool_vc_ifMessage_for.get(com.adobe.versioncue.faces.components.taglib.IfMessageTag.class);
      _jspx_th_vc_ifMessage_3.setPageContext(_jspx_page_context);
      _jspx_th_vc_ifMessage_3.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_r_table_3);
      // This for value must match the message tag inside, so that the row shows the message it is
      // meant to wrap.
      _jspx_th_vc_ifMessage_3.setFor("ftpProxy");
      int _jspx_eval_vc_ifMessage_3 = _jspx_th_vc_ifMessage_3.doStartTag();
      if (_jspx_eval_vc_ifMessage_3 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
        // Only a buffered body gets its own BodyContent; with EVAL_BODY_INCLUDE the body writes
        // straight to the enclosing writer. The same test after the loop must stay identical, so
        // that each pushBody is matched by one popBody and out points back at the page writer
        // afterwards.
        if (_jspx_eval_vc_ifMessage_3 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          out = _jspx_page_context.pushBody();
          _jspx_th_vc_ifMessage_3.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
          _jspx_th_vc_ifMessage_3.doInitBody();
        }
        // The body is written again for as long as doAfterBody returns EVAL_BODY_AGAIN; any other
        // value ends it after the current pass.
        do {
          out.write("\r\n                            ");
          if (_jspx_meth_r_tr_16(_jspx_th_vc_ifMessage_3, _jspx_page_context))
            return true;
          out.write("\r\n                        ");
          int evalDoAfterBody = _jspx_th_vc_ifMessage_3.doAfterBody();
          if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
        if (_jspx_eval_vc_ifMessage_3 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          _jspx_page_context.popBody();
        }
      }
      if (_jspx_th_vc_ifMessage_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
        return true;
        _jspx_tagPool_vc_ifMessage_for.reuse(_jspx_th_vc_ifMessage_3);
        return false;
      }
      private boolean _jspx_meth_r_tr_16(javax.servlet.jsp.tagext.JspTag _jspx_th_vc_ifMessage_3, javax.servlet.jsp.PageContext _jspx_page_context)
                    throws java.lang.Throwable {
      javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
      com.adobe.versioncue.faces.vchtmlcomponents.taglib.TrTag _jspx_th_r_tr_16 
      	= (com.adobe.versioncue.faces.vchtmlcomponents.taglib.TrTag) _jspx_tagPool_r_tr_height.get(com.adobe.versioncue.faces.vchtmlcomponents.taglib.TrTag.class);
      _jspx_th_r_tr_16.setPageContext(_jspx_page_context);
      _jspx_th_r_tr_16.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_vc_ifMessage_3);
      // height is not a declared attribute of the row tag, so it goes through as a dynamic
      // attribute, as on the cells.
      _jspx_th_r_tr_16.setDynamicAttribute(null, "height", new String("1"));
      int _jspx_eval_r_tr_16 = _jspx_th_r_tr_16.doStartTag();
      if (_jspx_eval_r_tr_16 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
          out.write("\r\n                                ");
          if (_jspx_meth_r_td_30(_jspx_th_r_tr_16, _jspx_page_context))
            return true;
          out.write("\r\n\r\n                                ");
          if (_jspx_meth_r_td_31(_jspx_th_r_tr_16, _jspx_page_context))
            return true;
          out.write("\r\n                            ");
      }
      if (_jspx_th_r_tr_16.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
        return true;
        _jspx_tagPool_r_tr_height.reuse(_jspx_th_r_tr_16);
        return false;
      }
      private boolean _jspx_meth_r_td_30(javax.servlet.jsp.tagext.JspTag _jspx_th_r_tr_16, javax.servlet.jsp.PageContext _jspx_page_context)
                    throws java.lang.Throwable {
      _jspx_page_context.getOut();
      com.adobe.versioncue.faces.vchtmlcomponents.taglib.TdTag _jspx_th_r_td_30 
      	= (com.adobe.versioncue.faces.vchtmlcomponents.taglib.TdTag) _jspx_tagPool_r_td_nowrap_height.get(com.adobe.versioncue.faces.vchtmlcomponents.taglib.TdTag.class);
      _jspx_th_r_td_30.setPageContext(_jspx_page_context);
      _jspx_th_r_td_30.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_r_tr_16);
      _jspx_th_r_td_30.setDynamicAttribute(null, "nowrap", new String("nowrap"));
      _jspx_th_r_td_30.setDynamicAttribute(null, "height", new String("1"));
      int _jspx_eval_r_td_30 = _jspx_th_r_td_30.doStartTag();
      if (_jspx_eval_r_td_30 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
          // The only body content is the nbsp tag, with no whitespace written around it.
          if (_jspx_meth_r_nbsp_7(_jspx_th_r_td_30, _jspx_page_context))
            return true;
      }
      if (_jspx_th_r_td_30.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
        return true;
        _jspx_tagPool_r_td_nowrap_height.reuse(_jspx_th_r_td_30);
        return false;
      }
      private boolean _jspx_meth_r_nbsp_7(javax.servlet.jsp.tagext.JspTag _jspx_th_r_td_30, javax.servlet.jsp.PageContext _jspx_page_context)
                    throws java.lang.Throwable {
      _jspx_page_context.getOut();
      com.adobe.versioncue.faces.vchtmlcomponents.taglib.HtmlNbspTag _jspx_th_r_nbsp_7 
      	= (com.adobe.versioncue.faces.vchtmlcomponents.taglib.HtmlNbspTag) _jspx_tagPool_r_nbsp.get(com.adobe.versioncue.faces.vchtmlcomponents.taglib.HtmlNbspTag.class);
      _jspx_th_r_nbsp_7.setPageContext(_jspx_page_context);
      _jspx_th_r_nbsp_7.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_r_td_30);
      _jspx_th_r_nbsp_7.doStartTag();
      if (_jspx_th_r_nbsp_7.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
        return true;
        _jspx_tagPool_r_nbsp.reuse(_jspx_th_r_nbsp_7);
        return false;
      }
      private boolean _jspx_meth_r_td_31(javax.servlet.jsp.tagext.JspTag _jspx_th_r_tr_16, javax.servlet.jsp.PageContext _jspx_page_context)
                    throws java.lang.Throwable {
      javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
      com.adobe.versioncue.faces.vchtmlcomponents.taglib.TdTag _jspx_th_r_td_31 
      	= (com.adobe.versioncue.faces.vchtmlcomponents.taglib.TdTag) _jspx_tagPool_r_td_height.get(com.adobe.versioncue.faces.vchtmlcomponents.taglib.TdTag.class);
      _jspx_th_r_td_31.setPageContext(_jspx_page_context);
      _jspx_th_r_td_31.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_r_tr_16);
      _jspx_th_r_td_31.setDynamicAttribute(null, "height", new String("1"));
      int _jspx_eval_r_td_31 = _jspx_th_r_td_31.doStartTag();
      if (_jspx_eval_r_td_31 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
          out.write("\r\n                                    ");
          if (_jspx_meth_h_message_3(_jspx_th_r_td_31, _jspx_page_context))
            return true;
          out.write("\r\n                                ");
      }
      if (_jspx_th_r_td_31.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
        return true;
        _jspx_tagPool_r_td_height.reuse(_jspx_th_r_td_31);
        return false;
      }
      private boolean _jspx_meth_h_message_3(javax.servlet.jsp.tagext.JspTag _jspx_th_r_td_31, javax.servlet.jsp.PageContext _jspx_page_context)
                    throws java.lang.Throwable {
      _jspx_page_context.getOut();
      org.apache.myfaces.taglib.html.HtmlMessageTag _jspx_th_h_message_3 
      	= (org.apache.myfaces.taglib.html.HtmlMessageTag) _jspx_tagPool_h_message_styleClass_for.get(org.apache.myfaces.taglib.html.HtmlMessageTag.class);
      _jspx_th_h_message_3.setPageContext(_jspx_page_context);
      _jspx_th_h_message_3.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_r_td_31);
      // The for value names the component whose messages appear here. It must match the enclosing
      // ifMessage tag, which also uses "ftpProxy".
      _jspx_th_h_message_3.setFor("ftpProxy");
      // The message is rendered with the CSS class "error".
      _jspx_th_h_message_3.setStyleClass("error");
      _jspx_th_h_message_3.doStartTag();
      if (_jspx_th_h_message_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
        return true;
        _jspx_tagPool_h_message_styleClass_for.reuse(_jspx_th_h_message_3);
        return false;
      }
      private boolean _jspx_meth_vc_ifMessage_4(javax.servlet.jsp.tagext.JspTag _jspx_th_r_table_3, javax.servlet.jsp.PageContext _jspx_page_context)
                    throws java.lang.Throwable {
      javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
      com.adobe.versioncue.faces.components.taglib.IfMessageTag _jspx_th_vc_ifMessage_4 
      	= (com.adobe.versioncue.faces.components.taglib.IfMessageTag) _jspx_tagPool_vc_ifMessage_for.get(com.adobe.versioncue.faces.components.taglib.IfMessageTag.class);
      _jspx_th_vc_ifMessage_4.setPageContext(_jspx_page_context);
      _jspx_th_vc_ifMessage_4.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_r_table_3);
      // Matches the input id "ftpProxyPort", so this row wraps errors from the port field,
      // including range failures from the validator.
      _jspx_th_vc_ifMessage_4.setFor("ftpProxyPort");
      int _jspx_eval_vc_ifMessage_4 = _jspx_th_vc_ifMessage_4.doStartTag();
      if (_jspx_eval_vc_ifMessage_4 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
        // Same buffering rule as for the "ftpProxy" message row: the pushBody here and the popBody
        // after the loop must stay under matching tests.
        if (_jspx_eval_vc_ifMessage_4 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          out = _jspx_page_context.pushBody();
          _jspx_th_vc_ifMessage_4.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
          _jspx_th_vc_ifMessage_4.doInitBody();
        }
        do {
          out.write("\r\n                            ");
          if (_jspx_meth_r_tr_17(_jspx_th_vc_ifMessage_4, _jspx_page_context))
            return true;
          out.write("\r\n                        ");
          int evalDoAfterBody = _jspx_th_vc_ifMessage_4.doAfterBody();
          if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
        if (_jspx_eval_vc_ifMessage_4 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          _jspx_page_context.popBody();
        }
      }
      if (_jspx_th_vc_ifMessage_4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
        return true;
        _jspx_tagPool_vc_ifMessage_for.reuse(_jspx_th_vc_ifMessage_4);
        return false;
      }
      private boolean _jspx_meth_r_tr_17(javax.servlet.jsp.tagext.JspTag _jspx_th_vc_ifMessage_4, javax.servlet.jsp.PageContext _jspx_page_context)
                    throws java.lang.Throwable {
      javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
      com.adobe.versioncue.faces.vchtmlcomponents.taglib.TrTag _jspx_th_r_tr_17 
      	= (com.adobe.versioncue.faces.vchtmlcomponents.taglib.TrTag) _jspx_tagPool_r_tr_height.get(com.adobe.versioncue.faces.vchtmlcomponents.taglib.TrTag.class);
      _jspx_th_r_tr_17.setPageContext(_jspx_page_context);
      _jspx_th_r_tr_17.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_vc_ifMessage_4);
      _jspx_th_r_tr_17.setDynamicAttribute(null, "height", new String("1"));
      int _jspx_eval_r_tr_17 = _jspx_th_r_tr_17.doStartTag();
      if (_jspx_eval_r_tr_17 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
          out.write("\r\n                                ");
          if (_jspx_meth_r_td_32(_jspx_th_r_tr_17, _jspx_page_context))
            return true;
          out.write("\r\n\r\n                                ");
          if (_jspx_meth_r_td_33(_jspx_th_r_tr_17, _jspx_page_context))
            return true;
          out.write("\r\n                            ");
      }
      if (_jspx_th_r_tr_17.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
        return true;
        _jspx_tagPool_r_tr_height.reuse(_jspx_th_r_tr_17);
        return false;
      }
      private boolean _jspx_meth_r_td_32(javax.servlet.jsp.tagext.JspTag _jspx_th_r_tr_17, javax.servlet.jsp.PageContext _jspx_page_context)
                    throws java.lang.Throwable {
      _jspx_page_context.getOut();
      com.adobe.versioncue.faces.vchtmlcomponents.taglib.TdTag _jspx_th_r_td_32 
      	= (com.adobe.versioncue.faces.vchtmlcomponents.taglib.TdTag) _jspx_tagPool_r_td_nowrap_height.get(com.adobe.versioncue.faces.vchtmlcomponents.taglib.TdTag.class);
      _jspx_th_r_td_32.setPageContext(_jspx_page_context);
      _jspx_th_r_td_32.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_r_tr_17);
      _jspx_th_r_td_32.setDynamicAttribute(null, "nowrap", new String("nowrap"));
      _jspx_th_r_td_32.setDynamicAttribute(null, "height", new String("1"));
      int _jspx_eval_r_td_32 = _jspx_th_r_td_32.doStartTag();
      if (_jspx_eval_r_td_32 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
          if (_jspx_meth_r_nbsp_8(_jspx_th_r_td_32, _jspx_page_context))
            return true;
      }
      if (_jspx_th_r_td_32.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
        return true;
        _jspx_tagPool_r_td_nowrap_height.reuse(_jspx_th_r_td_32);
        return false;
      }
      private boolean _jspx_meth_r_nbsp_8(javax.servlet.jsp.tagext.JspTag _jspx_th_r_td_32, javax.servlet.jsp.PageContext _jspx_page_context)
                    throws java.lang.Throwable {
      _jspx_page_context.getOut();
      com.adobe.versioncue.faces.vchtmlcomponents.taglib.HtmlNbspTag _jspx_th_r_nbsp_8 
      	= (com.adobe.versioncue.faces.vchtmlcomponents.taglib.HtmlNbspTag) _jspx_tagPool_r_nbsp.get(com.adobe.versioncue.faces.vchtmlcomponents.taglib.HtmlNbspTag.class);
      _jspx_th_r_nbsp_8.setPageContext(_jspx_page_context);
      _jspx_th_r_nbsp_8.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_r_td_32);
      _jspx_th_r_nbsp_8.doStartTag();
      if (_jspx_th_r_nbsp_8.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
        return true;
        _jspx_tagPool_r_nbsp.reuse(_jspx_th_r_nbsp_8);
        return false;
      }
      private boolean _jspx_meth_r_td_33(javax.servlet.jsp.tagext.JspTag _jspx_th_r_tr_17, javax.servlet.jsp.PageContext _jspx_page_context)
                    throws java.lang.Throwable {
      javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
      com.adobe.versioncue.faces.vchtmlcomponents.taglib.TdTag _jspx_th_r_td_33 
      	= (com.adobe.versioncue.faces.vchtmlcomponents.taglib.TdTag) _jspx_tagPool_r_td_height.get(com.adobe.versioncue.faces.vchtmlcomponents.taglib.TdTag.class);
      _jspx_th_r_td_33.setPageContext(_jspx_page_context);
      _jspx_th_r_td_33.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_r_tr_17);
      _jspx_th_r_td_33.setDynamicAttribute(null, "height", new String("1"));
      int _jspx_eval_r_td_33 = _jspx_th_r_td_33.doStartTag();
      if (_jspx_eval_r_td_33 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
          out.write("\r\n                                    ");
          if (_jspx_meth_h_message_4(_jspx_th_r_td_33, _jspx_page_context))
            return true;
          out.write("\r\n                                ");
      }
      if (_jspx_th_r_td_33.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
        return true;
        _jspx_tagPool_r_td_height.reuse(_jspx_th_r_td_33);
        return false;
      }
      private boolean _jspx_meth_h_message_4(javax.servlet.jsp.tagext.JspTag _jspx_th_r_td_33, javax.servlet.jsp.PageContext _jspx_page_context)
                    throws java.lang.Throwable {
      _jspx_page_context.getOut();
      org.apache.myfaces.taglib.html.HtmlMessageTag _jspx_th_h_message_4 
      	= (org.apache.myfaces.taglib.html.HtmlMessageTag) _jspx_tagPool_h_message_styleClass_for.get(org.apache.myfaces.taglib.html.HtmlMessageTag.class);
      _jspx_th_h_message_4.setPageContext(_jspx_page_context);
      _jspx_th_h_message_4.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_r_td_33);
      // Shows errors from the port field; must match the enclosing ifMessage tag and the input id.
      _jspx_th_h_message_4.setFor("ftpProxyPort");
      _jspx_th_h_message_4.setStyleClass("error");
      _jspx_th_h_message_4.doStartTag();
      if (_jspx_th_h_message_4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
        return true;
        _jspx_tagPool_h_message_styleClass_for.reuse(_jspx_th_h_message_4);
        return false;
      }
    }
