package com.adobe.versioncue.secure.advanced;

/**
 * Renders the LDAP preferences page. Each _jspx_meth_ method drives one custom tag through its
 * lifecycle and returns true only when that tag, or a tag nested inside it, asked to skip the rest
 * of the page. Every caller passes that true straight up, so one SKIP_PAGE anywhere ends the
 * output.
 */
public final class ldapPreferences_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {

  /**
   * Tag handlers are pooled per tag class and per exact set of attributes. A handler must always
   * go back to the pool it came from. Otherwise a handler still holding, say, bgcolor could be
   * handed to a tag that never sets bgcolor.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_h_outputText_value_styleClass;
  /**
   * Shared by r_table_2 and r_table_3, which both set the same five attributes, bgcolor included,
   * even though the values differ.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_r_table_width_cellspacing_cellpadding_border_bgcolor;
  /**
   * Shared by r_table_4 and r_table_5, which set the same four attributes but no bgcolor.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_r_table_width_cellspacing_cellpadding_border;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_r_div_style_align;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_r_td_width_valign_nowrap_height_align;
  /**
   * Plain rows with no attributes. Rows that set rendered or height use the two pools below
   * instead.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_r_tr;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_r_tr_height;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_r_tr_rendered;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_r_td;

  /**
   * Opens the centred block under the form and places the framed table inside it. The parent is
   * cast to Tag, so the form handler passed in must implement Tag, or the cast throws
   * ClassCastException.
   */
  private boolean _jspx_meth_r_div_0(javax.servlet.jsp.tagext.JspTag _jspx_th_h_form_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
      javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
      //  r:div
      com.adobe.versioncue.faces.vchtmlcomponents.taglib.DivTag _jspx_th_r_div_0 = (com.adobe.versioncue.faces.vchtmlcomponents.taglib.DivTag) _jspx_tagPool_r_div_style_align.get(com.adobe.versioncue.faces.vchtmlcomponents.taglib.DivTag.class);
      // The page context and parent must be set before any attribute and before doStartTag,
      // because the handler may be a recycled instance from the pool.
      _jspx_th_r_div_0.setPageContext(_jspx_page_context);
      _jspx_th_r_div_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_h_form_0);
      // Dynamic attributes take a null namespace URI, meaning plain attributes with no namespace
      // prefix.
      _jspx_th_r_div_0.setDynamicAttribute(null, "align", new String("center"));
      _jspx_th_r_div_0.setDynamicAttribute(null, "style", new String("margin-top:30px;"));
      int _jspx_eval_r_div_0 = _jspx_th_r_div_0.doStartTag();
      // The body, including the nested table, is written only when doStartTag does not return
      // SKIP_BODY. The closing tag is processed either way.
      if (_jspx_eval_r_div_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
        out.write("\r\n        ");
        // A true here means a nested tag returned SKIP_PAGE. The method returns at once, without
        // running this div's doEndTag or returning the handler to the pool.
        if (_jspx_meth_r_table_2((javax.servlet.jsp.tagext.JspTag) _jspx_th_r_div_0, _jspx_page_context))
          return true;
        out.write("\r\n    ");
      }
      if (_jspx_th_r_div_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
        return true;
      // Runs only on the normal path. When doEndTag returns SKIP_PAGE, the method returns true
      // before reaching this line.
      _jspx_tagPool_r_div_style_align.reuse(_jspx_th_r_div_0);
      return false;
  }

  /**
   * Outer frame table. With cellpadding 1 and a #666666 background around a 100%-wide white inner
   * table, the grey shows as a one-pixel border on every side. At a 60% width, a 1000px-wide area
   * gives a 600px frame.
   */
  private boolean _jspx_meth_r_table_2(javax.servlet.jsp.tagext.JspTag _jspx_th_r_div_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
      javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
      //  r:table
      com.adobe.versioncue.faces.vchtmlcomponents.taglib.TableTag _jspx_th_r_table_2 = (com.adobe.versioncue.faces.vchtmlcomponents.taglib.TableTag) _jspx_tagPool_r_table_width_cellspacing_cellpadding_border_bgcolor.get(com.adobe.versioncue.faces.vchtmlcomponents.taglib.TableTag.class);
      _jspx_th_r_table_2.setPageContext(_jspx_page_context);
      _jspx_th_r_table_2.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_r_div_0);
      _jspx_th_r_table_2.setDynamicAttribute(null, "border", new String("0"));
      _jspx_th_r_table_2.setDynamicAttribute(null, "cellspacing", new String("0"));
      // This padding is what sets the frame thickness. Raising it to 3, for example, widens the
      // grey border to three pixels.
      _jspx_th_r_table_2.setDynamicAttribute(null, "cellpadding", new String("1"));
      _jspx_th_r_table_2.setDynamicAttribute(null, "bgcolor", new String("#666666"));
      _jspx_th_r_table_2.setDynamicAttribute(null, "width", new String("60%"));
      int _jspx_eval_r_table_2 = _jspx_th_r_table_2.doStartTag();
      if (_jspx_eval_r_table_2 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
        out.write("\r\n            ");
        if (_jspx_meth_r_tr_2((javax.servlet.jsp.tagext.JspTag) _jspx_th_r_table_2, _jspx_page_context))
          return true;
        out.write('\r');
        out.write('\n');
        out.write('\t');
      }
      if (_jspx_th_r_table_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
        return true;
      _jspx_tagPool_r_table_width_cellspacing_cellpadding_border_bgcolor.reuse(_jspx_th_r_table_2);
      return false;
  }

  /**
   * Single row of the frame table. It exists only to hold the cell that wraps the white content
   * table.
   */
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
        out.write("\r\n\t    ");
      }
      if (_jspx_th_r_tr_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
        return true;
      _jspx_tagPool_r_tr.reuse(_jspx_th_r_tr_2);
      return false;
  }

  /**
   * Cell that holds the white inner table. It sets no attributes, so it comes from the
   * attribute-free td pool.
   */
  private boolean _jspx_meth_r_td_3(javax.servlet.jsp.tagext.JspTag _jspx_th_r_tr_2, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
      javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
      //  r:td
      com.adobe.versioncue.faces.vchtmlcomponents.taglib.TdTag _jspx_th_r_td_3 = (com.adobe.versioncue.faces.vchtmlcomponents.taglib.TdTag) _jspx_tagPool_r_td.get(com.adobe.versioncue.faces.vchtmlcomponents.taglib.TdTag.class);
      _jspx_th_r_td_3.setPageContext(_jspx_page_context);
      _jspx_th_r_td_3.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_r_tr_2);
      int _jspx_eval_r_td_3 = _jspx_th_r_td_3.doStartTag();
      if (_jspx_eval_r_td_3 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
        out.write("\r\n           \t    ");
        if (_jspx_meth_r_table_3((javax.servlet.jsp.tagext.JspTag) _jspx_th_r_td_3, _jspx_page_context))
          return true;
        out.write("\r\n\t\t");
      }
      if (_jspx_th_r_td_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
        return true;
      _jspx_tagPool_r_td.reuse(_jspx_th_r_td_3);
      return false;
  }

  /**
   * White content table. Its three children are written in call order: explanation row, then the
   * row shown only when external authentication is off, then the panel group. Reordering the calls
   * reorders the page.
   */
  private boolean _jspx_meth_r_table_3(javax.servlet.jsp.tagext.JspTag _jspx_th_r_td_3, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
      javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
      //  r:table
      com.adobe.versioncue.faces.vchtmlcomponents.taglib.TableTag _jspx_th_r_table_3 = (com.adobe.versioncue.faces.vchtmlcomponents.taglib.TableTag) _jspx_tagPool_r_table_width_cellspacing_cellpadding_border_bgcolor.get(com.adobe.versioncue.faces.vchtmlcomponents.taglib.TableTag.class);
      _jspx_th_r_table_3.setPageContext(_jspx_page_context);
      _jspx_th_r_table_3.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_r_td_3);
      _jspx_th_r_table_3.setDynamicAttribute(null, "border", new String("0"));
      _jspx_th_r_table_3.setDynamicAttribute(null, "cellspacing", new String("0"));
      // Cellpadding 6 gives 6px of padding inside each cell, inside the one-pixel grey frame.
      _jspx_th_r_table_3.setDynamicAttribute(null, "cellpadding", new String("6"));
      _jspx_th_r_table_3.setDynamicAttribute(null, "bgcolor", new String("#ffffff"));
      _jspx_th_r_table_3.setDynamicAttribute(null, "width", new String("100%"));
      int _jspx_eval_r_table_3 = _jspx_th_r_table_3.doStartTag();
      if (_jspx_eval_r_table_3 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
        // These writes only copy the page's own whitespace and line breaks into the output. They
        // carry no markup.
        out.write("\r\n\t\t\t\t\t\t \t\t\t\t\t\t\r\n\t\t\t");
        if (_jspx_meth_r_tr_3((javax.servlet.jsp.tagext.JspTag) _jspx_th_r_table_3, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t");
        if (_jspx_meth_r_tr_5((javax.servlet.jsp.tagext.JspTag) _jspx_th_r_table_3, _jspx_page_context))
          return true;
        out.write("\t\t        \r\n\t\t\t");
        if (_jspx_meth_h_panelGroup_0((javax.servlet.jsp.tagext.JspTag) _jspx_th_r_table_3, _jspx_page_context))
          return true;
        out.write("\r\n\t\t    ");
      }
      if (_jspx_th_r_table_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
        return true;
      _jspx_tagPool_r_table_width_cellspacing_cellpadding_border_bgcolor.reuse(_jspx_th_r_table_3);
      return false;
  }

  /**
   * Row holding the explanatory text.
   */
  private boolean _jspx_meth_r_tr_3(javax.servlet.jsp.tagext.JspTag _jspx_th_r_table_3, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
      javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
      //  r:tr
      com.adobe.versioncue.faces.vchtmlcomponents.taglib.TrTag _jspx_th_r_tr_3 = (com.adobe.versioncue.faces.vchtmlcomponents.taglib.TrTag) _jspx_tagPool_r_tr.get(com.adobe.versioncue.faces.vchtmlcomponents.taglib.TrTag.class);
      _jspx_th_r_tr_3.setPageContext(_jspx_page_context);
      _jspx_th_r_tr_3.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_r_table_3);
      int _jspx_eval_r_tr_3 = _jspx_th_r_tr_3.doStartTag();
      if (_jspx_eval_r_tr_3 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
        out.write("\r\n\t\t            ");
        if (_jspx_meth_r_td_4((javax.servlet.jsp.tagext.JspTag) _jspx_th_r_tr_3, _jspx_page_context))
          return true;
        out.write("\r\n\t\t        ");
      }
      if (_jspx_th_r_tr_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
        return true;
      _jspx_tagPool_r_tr.reuse(_jspx_th_r_tr_3);
      return false;
  }

  private boolean _jspx_meth_r_td_4(javax.servlet.jsp.tagext.JspTag _jspx_th_r_tr_3, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
      javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
      //  r:td
      com.adobe.versioncue.faces.vchtmlcomponents.taglib.TdTag _jspx_th_r_td_4 = (com.adobe.versioncue.faces.vchtmlcomponents.taglib.TdTag) _jspx_tagPool_r_td.get(com.adobe.versioncue.faces.vchtmlcomponents.taglib.TdTag.class);
      _jspx_th_r_td_4.setPageContext(_jspx_page_context);
      _jspx_th_r_td_4.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_r_tr_3);
      int _jspx_eval_r_td_4 = _jspx_th_r_td_4.doStartTag();
      if (_jspx_eval_r_td_4 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
        out.write("\r\n\t           \t    \t");
        if (_jspx_meth_r_table_4((javax.servlet.jsp.tagext.JspTag) _jspx_th_r_td_4, _jspx_page_context))
          return true;
        out.write("\r\n\t\t            ");
      }
      if (_jspx_th_r_td_4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
        return true;
      _jspx_tagPool_r_td.reuse(_jspx_th_r_td_4);
      return false;
  }

  /**
   * Inner layout table for the explanation. It uses the same attributes as r_table_5 and therefore
   * the same pool.
   */
  private boolean _jspx_meth_r_table_4(javax.servlet.jsp.tagext.JspTag _jspx_th_r_td_4, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
      javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
      //  r:table
      com.adobe.versioncue.faces.vchtmlcomponents.taglib.TableTag _jspx_th_r_table_4 = (com.adobe.versioncue.faces.vchtmlcomponents.taglib.TableTag) _jspx_tagPool_r_table_width_cellspacing_cellpadding_border.get(com.adobe.versioncue.faces.vchtmlcomponents.taglib.TableTag.class);
      _jspx_th_r_table_4.setPageContext(_jspx_page_context);
      _jspx_th_r_table_4.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_r_td_4);
      _jspx_th_r_table_4.setDynamicAttribute(null, "border", new String("0"));
      _jspx_th_r_table_4.setDynamicAttribute(null, "cellspacing", new String("0"));
      _jspx_th_r_table_4.setDynamicAttribute(null, "cellpadding", new String("6"));
      _jspx_th_r_table_4.setDynamicAttribute(null, "width", new String("100%"));
      int _jspx_eval_r_table_4 = _jspx_th_r_table_4.doStartTag();
      if (_jspx_eval_r_table_4 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
        out.write("\t           \t   \r\n\t\t\t\t    ");
        if (_jspx_meth_r_tr_4((javax.servlet.jsp.tagext.JspTag) _jspx_th_r_table_4, _jspx_page_context))
          return true;
        out.write("\r\n\t\t        \t");
      }
      if (_jspx_th_r_table_4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
        return true;
      _jspx_tagPool_r_table_width_cellspacing_cellpadding_border.reuse(_jspx_th_r_table_4);
      return false;
  }

  private boolean _jspx_meth_r_tr_4(javax.servlet.jsp.tagext.JspTag _jspx_th_r_table_4, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
      javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
      //  r:tr
      com.adobe.versioncue.faces.vchtmlcomponents.taglib.TrTag _jspx_th_r_tr_4 = (com.adobe.versioncue.faces.vchtmlcomponents.taglib.TrTag) _jspx_tagPool_r_tr.get(com.adobe.versioncue.faces.vchtmlcomponents.taglib.TrTag.class);
      _jspx_th_r_tr_4.setPageContext(_jspx_page_context);
      _jspx_th_r_tr_4.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_r_table_4);
      int _jspx_eval_r_tr_4 = _jspx_th_r_tr_4.doStartTag();
      if (_jspx_eval_r_tr_4 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
        out.write("\r\n\t\t            \t\t");
        if (_jspx_meth_r_td_5((javax.servlet.jsp.tagext.JspTag) _jspx_th_r_tr_4, _jspx_page_context))
          return true;
        out.write("\r\n\t\t        \t    ");
      }
      if (_jspx_th_r_tr_4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
        return true;
      _jspx_tagPool_r_tr.reuse(_jspx_th_r_tr_4);
      return false;
  }

  private boolean _jspx_meth_r_td_5(javax.servlet.jsp.tagext.JspTag _jspx_th_r_tr_4, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
      javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
      //  r:td
      com.adobe.versioncue.faces.vchtmlcomponents.taglib.TdTag _jspx_th_r_td_5 = (com.adobe.versioncue.faces.vchtmlcomponents.taglib.TdTag) _jspx_tagPool_r_td.get(com.adobe.versioncue.faces.vchtmlcomponents.taglib.TdTag.class);
      _jspx_th_r_td_5.setPageContext(_jspx_page_context);
      _jspx_th_r_td_5.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_r_tr_4);
      int _jspx_eval_r_td_5 = _jspx_th_r_td_5.doStartTag();
      if (_jspx_eval_r_td_5 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
        out.write("\r\n\t\t                    \t    ");
        if (_jspx_meth_h_outputText_2((javax.servlet.jsp.tagext.JspTag) _jspx_th_r_td_5, _jspx_page_context))
          return true;
        out.write("\t\r\n\t\t            \t\t");
      }
      if (_jspx_th_r_td_5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
        return true;
      _jspx_tagPool_r_td.reuse(_jspx_th_r_td_5);
      return false;
  }

  /**
   * Writes the localised explanation text. The value is an expression string looked up under the
   * bundle key, and the text gets the grey10 style class.
   */
  private boolean _jspx_meth_h_outputText_2(javax.servlet.jsp.tagext.JspTag _jspx_th_r_td_5, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
      // The writer is fetched but not used. This tag has no body, so nothing is written between
      // its start and end tags.
      _jspx_page_context.getOut();
      //  h:outputText
      org.apache.myfaces.taglib.html.HtmlOutputTextTag _jspx_th_h_outputText_2 = (org.apache.myfaces.taglib.html.HtmlOutputTextTag) _jspx_tagPool_h_outputText_value_styleClass.get(org.apache.myfaces.taglib.html.HtmlOutputTextTag.class);
      _jspx_th_h_outputText_2.setPageContext(_jspx_page_context);
      _jspx_th_h_outputText_2.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_r_td_5);
      _jspx_th_h_outputText_2.setValue("#{bundle['Txt.LDAPExternalAuthentication.Explain']}");
      _jspx_th_h_outputText_2.setStyleClass("grey10");
      // The result of doStartTag is not checked, because there is no body to evaluate or skip.
      // Only doEndTag can stop the page.
      _jspx_th_h_outputText_2.doStartTag();
      if (_jspx_th_h_outputText_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
        return true;
      _jspx_tagPool_h_outputText_value_styleClass.reuse(_jspx_th_h_outputText_2);
      return false;
  }

  /**
   * Row whose rendered attribute is bound to the negation of
   * ldapPreferencesBean.useExternalAuthentication. Because the tag sets rendered, it must come
   * from the rendered pool and not the plain row pool.
   */
  private boolean _jspx_meth_r_tr_5(javax.servlet.jsp.tagext.JspTag _jspx_th_r_table_3, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
      javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
      //  r:tr
      com.adobe.versioncue.faces.vchtmlcomponents.taglib.TrTag _jspx_th_r_tr_5 = (com.adobe.versioncue.faces.vchtmlcomponents.taglib.TrTag) _jspx_tagPool_r_tr_rendered.get(com.adobe.versioncue.faces.vchtmlcomponents.taglib.TrTag.class);
      _jspx_th_r_tr_5.setPageContext(_jspx_page_context);
      _jspx_th_r_tr_5.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_r_table_3);
      // The expression is handed to the tag as an unevaluated string. Any evaluation, and any
      // response to a null or non-boolean property, happens inside the tag.
      _jspx_th_r_tr_5.setRendered("#{!ldapPreferencesBean.useExternalAuthentication}");
      int _jspx_eval_r_tr_5 = _jspx_th_r_tr_5.doStartTag();
      if (_jspx_eval_r_tr_5 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
        out.write("\r\n\t\t            ");
        if (_jspx_meth_r_td_6((javax.servlet.jsp.tagext.JspTag) _jspx_th_r_tr_5, _jspx_page_context))
          return true;
        out.write("\r\n\t\t        ");
      }
      if (_jspx_th_r_tr_5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
        return true;
      _jspx_tagPool_r_tr_rendered.reuse(_jspx_th_r_tr_5);
      return false;
  }

  /**
   * Cell that wraps the layout table of the conditional row.
   */
  private boolean _jspx_meth_r_td_6(javax.servlet.jsp.tagext.JspTag _jspx_th_r_tr_5, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
      javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
      //  r:td
      com.adobe.versioncue.faces.vchtmlcomponents.taglib.TdTag _jspx_th_r_td_6 = (com.adobe.versioncue.faces.vchtmlcomponents.taglib.TdTag) _jspx_tagPool_r_td.get(com.adobe.versioncue.faces.vchtmlcomponents.taglib.TdTag.class);
      _jspx_th_r_td_6.setPageContext(_jspx_page_context);
      _jspx_th_r_td_6.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_r_tr_5);
      int _jspx_eval_r_td_6 = _jspx_th_r_td_6.doStartTag();
      if (_jspx_eval_r_td_6 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
        out.write("\r\n\t           \t    \t");
        if (_jspx_meth_r_table_5((javax.servlet.jsp.tagext.JspTag) _jspx_th_r_td_6, _jspx_page_context))
          return true;
        out.write("\r\n\t\t            ");
      }
      if (_jspx_th_r_td_6.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
        return true;
      _jspx_tagPool_r_td.reuse(_jspx_th_r_td_6);
      return false;
  }

  /**
   * Layout table inside the conditional row. It uses the same attribute set as r_table_4.
   */
  private boolean _jspx_meth_r_table_5(javax.servlet.jsp.tagext.JspTag _jspx_th_r_td_6, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
      javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
      //  r:table
      com.adobe.versioncue.faces.vchtmlcomponents.taglib.TableTag _jspx_th_r_table_5 = (com.adobe.versioncue.faces.vchtmlcomponents.taglib.TableTag) _jspx_tagPool_r_table_width_cellspacing_cellpadding_border.get(com.adobe.versioncue.faces.vchtmlcomponents.taglib.TableTag.class);
      _jspx_th_r_table_5.setPageContext(_jspx_page_context);
      _jspx_th_r_table_5.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_r_td_6);
      _jspx_th_r_table_5.setDynamicAttribute(null, "border", new String("0"));
      _jspx_th_r_table_5.setDynamicAttribute(null, "cellspacing", new String("0"));
      _jspx_th_r_table_5.setDynamicAttribute(null, "cellpadding", new String("6"));
      _jspx_th_r_table_5.setDynamicAttribute(null, "width", new String("100%"));
      int _jspx_eval_r_table_5 = _jspx_th_r_table_5.doStartTag();
      if (_jspx_eval_r_table_5 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
        out.write("\t\t        \r\n\t\t        \t\t        \t    \t\r\n\t                            ");
        if (_jspx_meth_r_tr_6((javax.servlet.jsp.tagext.JspTag) _jspx_th_r_table_5, _jspx_page_context))
          return true;
        out.write("\r\n\t                            \r\n\t\t        \t");
      }
      if (_jspx_th_r_table_5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
        return true;
      _jspx_tagPool_r_table_width_cellspacing_cellpadding_border.reuse(_jspx_th_r_table_5);
      return false;
  }

  /**
   * Fixed-height row with two cells: the link cell r_td_7 first, then r_td_8. The 25px height
   * matches the height set on r_td_7, so the row and its first cell line up.
   */
  private boolean _jspx_meth_r_tr_6(javax.servlet.jsp.tagext.JspTag _jspx_th_r_table_5, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
      javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
      //  r:tr
      com.adobe.versioncue.faces.vchtmlcomponents.taglib.TrTag _jspx_th_r_tr_6 = (com.adobe.versioncue.faces.vchtmlcomponents.taglib.TrTag) _jspx_tagPool_r_tr_height.get(com.adobe.versioncue.faces.vchtmlcomponents.taglib.TrTag.class);
      _jspx_th_r_tr_6.setPageContext(_jspx_page_context);
      _jspx_th_r_tr_6.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_r_table_5);
      // The height is set as a dynamic attribute, which is why this row uses the height pool and
      // not the plain row pool.
      _jspx_th_r_tr_6.setDynamicAttribute(null, "height", new String("25"));
      int _jspx_eval_r_tr_6 = _jspx_th_r_tr_6.doStartTag();
      if (_jspx_eval_r_tr_6 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
        out.write("\r\n\t                            \t");
        if (_jspx_meth_r_td_7((javax.servlet.jsp.tagext.JspTag) _jspx_th_r_tr_6, _jspx_page_context))
          return true;
        out.write("\r\n\t                            \t");
        if (_jspx_meth_r_td_8((javax.servlet.jsp.tagext.JspTag) _jspx_th_r_tr_6, _jspx_page_context))
          return true;
        out.write("\r\n\t                            ");
      }
      if (_jspx_th_r_tr_6.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
        return true;
      _jspx_tagPool_r_tr_height.reuse(_jspx_th_r_tr_6);
      return false;
  }

  /**
   * Right-aligned, non-wrapping cell that holds the command link. The 25% width leaves the other
   * 75% of the row for r_td_8. For example, in a 600px table this cell takes 150px.
   */
  private boolean _jspx_meth_r_td_7(javax.servlet.jsp.tagext.JspTag _jspx_th_r_tr_6, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
      javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
      //  r:td
      com.adobe.versioncue.faces.vchtmlcomponents.taglib.TdTag _jspx_th_r_td_7 = (com.adobe.versioncue.faces.vchtmlcomponents.taglib.TdTag) _jspx_tagPool_r_td_width_valign_nowrap_height_align.get(com.adobe.versioncue.faces.vchtmlcomponents.taglib.TdTag.class);
      _jspx_th_r_td_7.setPageContext(_jspx_page_context);
      _jspx_th_r_td_7.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_r_tr_6);
      _jspx_th_r_td_7.setDynamicAttribute(null, "align", new String("right"));
      _jspx_th_r_td_7.setDynamicAttribute(null, "valign", new String("middle"));
      // The nowrap attribute keeps the link on one line, even if that makes the cell wider than
      // 25%.
      _jspx_th_r_td_7.setDynamicAttribute(null, "nowrap", new String("nowrap"));
      _jspx_th_r_td_7.setDynamicAttribute(null, "height", new String("25"));
      _jspx_th_r_td_7.setDynamicAttribute(null, "width", new String("25%"));
      int _jspx_eval_r_td_7 = _jspx_th_r_td_7.doStartTag();
      if (_jspx_eval_r_td_7 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
        out.write("\t           \t    \t\t\t\t\r\n    \t\t\t\t\t    ");
        // The command link is written inside the cell body, so it only appears when the cell's
        // doStartTag does not return SKIP_BODY.
        if (_jspx_meth_h_commandLink_0((javax.servlet.jsp.tagext.JspTag) _jspx_th_r_td_7, _jspx_page_context))
          return true;
        out.write("\t\t\t\t\t\t\t\r\n\t                            \t");
      }
      if (_jspx_th_r_td_7.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
        return true;
      // This handler sets five attributes, so it goes back to that five-attribute td pool and not
      // the plain _jspx_tagPool_r_td.
      _jspx_tagPool_r_td_width_valign_nowrap_height_align.reuse(_jspx_th_r_td_7);
      return false;
  }
}
