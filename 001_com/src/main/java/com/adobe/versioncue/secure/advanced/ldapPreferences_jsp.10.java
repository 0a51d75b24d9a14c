package com.adobe.versioncue.secure.advanced;
import javax.servlet.jsp.PageContext;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspSourceDependent;

/**
 * Renders part of the LDAP preferences page. Each private method renders one tag and its body. It
 * returns true when some tag ended the page with SKIP_PAGE, and every caller then returns true at
 * once, so nothing more is written.
 */
public final class ldapPreferences_jsp extends HttpJspBase implements JspSourceDependent {

  /**
   * There is one pool per tag class and set of attribute names. A handler taken from a pool is
   * always configured with that same set of attributes, so each use overwrites every value the
   * previous use left on it.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_r_tr_height;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_r_table_width_cellspacing_cellpadding_border;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_r_tr;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_r_td;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_h_outputLabel_value_styleClass_for;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_h_outputText_value_styleClass;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_r_td_width_valign_nowrap_height_align;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_r_td_nowrap_height;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_h_inputText_value_size_id;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_h_selectBooleanCheckbox_value_id;

  /**
   * Label for the mapping-info text field. The "for" value must stay equal to the id set in
   * _jspx_meth_h_inputText_8, or the label no longer points at that field.
   */
  private boolean _jspx_meth_h_outputLabel_11(javax.servlet.jsp.tagext.JspTag _jspx_th_r_td_41, PageContext pageContext)
          throws Throwable {
    PageContext _jspx_page_context = pageContext;
    pageContext.getOut();
    //  h:outputLabel
    org.apache.myfaces.taglib.html.HtmlOutputLabelTag _jspx_th_h_outputLabel_11 = (org.apache.myfaces.taglib.html.HtmlOutputLabelTag)_jspx_tagPool_h_outputLabel_value_styleClass_for.get(org.apache.myfaces.taglib.html.HtmlOutputLabelTag.class);
    // Page context and parent are set before any attribute and before doStartTag, as the JSP tag
    // lifecycle requires. The parent is how the tag finds its enclosing cell.
    _jspx_th_h_outputLabel_11.setPageContext(_jspx_page_context);
    _jspx_th_h_outputLabel_11.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_r_td_41);
    _jspx_th_h_outputLabel_11.setFor("ldapMappingInfoAttribute");
    _jspx_th_h_outputLabel_11.setValue("#{bundle['Prefs.LDAPMappingInfoAttribute']}");
    _jspx_th_h_outputLabel_11.setStyleClass("grey10");
    // The label has no body here, so the result of doStartTag is not checked; only doEndTag can
    // stop the page.
    _jspx_th_h_outputLabel_11.doStartTag();
    if (_jspx_th_h_outputLabel_11.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    // The handler goes back to its pool only on the normal path. On SKIP_PAGE the method has
    // already returned.
    _jspx_tagPool_h_outputLabel_value_styleClass_for.reuse(_jspx_th_h_outputLabel_11);
    return false;
  }

  /**
   * Cell holding the mapping-info text field. It shares its pool and attribute names with
   * _jspx_meth_r_td_47.
   */
  private boolean _jspx_meth_r_td_42(javax.servlet.jsp.tagext.JspTag _jspx_th_r_tr_29, PageContext pageContext)
          throws Throwable {
    PageContext _jspx_page_context = pageContext;
    javax.servlet.jsp.JspWriter out = pageContext.getOut();
    //  r:td
    com.adobe.versioncue.faces.vchtmlcomponents.taglib.TdTag _jspx_th_r_td_42 = (com.adobe.versioncue.faces.vchtmlcomponents.taglib.TdTag)_jspx_tagPool_r_td_nowrap_height.get(com.adobe.versioncue.faces.vchtmlcomponents.taglib.TdTag.class);
    _jspx_th_r_td_42.setPageContext(_jspx_page_context);
    _jspx_th_r_td_42.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_r_tr_29);
    // Dynamic attributes are handed to the tag as plain strings exactly as written; the tag
    // decides how to render them.
    _jspx_th_r_td_42.setDynamicAttribute(null, "height", new String("25") );
    _jspx_th_r_td_42.setDynamicAttribute(null, "nowrap", new String("wrap") );
    int _jspx_eval_r_td_42 = _jspx_th_r_td_42.doStartTag();
    // The surrounding whitespace and the nested field are written only when the cell asks for its
    // body. With SKIP_BODY only doEndTag runs.
    if (_jspx_eval_r_td_42 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      out.write("\r\n\t\t                            \t");
      if (_jspx_meth_h_inputText_8(_jspx_th_r_td_42, _jspx_page_context))
              return true;
      out.write("\r\n\t\t                            ");
    }
    // SKIP_PAGE from the cell still stops the page even though its body has already been written.
    if (_jspx_th_r_td_42.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_r_td_nowrap_height.reuse(_jspx_th_r_td_42);
    return false;
  }

  /**
   * Text field bound to ldapPreferencesBean.ldapMappingInfoAttribute. The #{...} expression is
   * read to fill the field on render and is the target the submitted value is written to. Its id
   * is what the label in _jspx_meth_h_outputLabel_11 refers to.
   */
  private boolean _jspx_meth_h_inputText_8(javax.servlet.jsp.tagext.JspTag _jspx_th_r_td_42, PageContext pageContext)
          throws Throwable {
    PageContext _jspx_page_context = pageContext;
    pageContext.getOut();
    //  h:inputText
    org.apache.myfaces.taglib.html.HtmlInputTextTag _jspx_th_h_inputText_8 = (org.apache.myfaces.taglib.html.HtmlInputTextTag)_jspx_tagPool_h_inputText_value_size_id.get(org.apache.myfaces.taglib.html.HtmlInputTextTag.class);
    _jspx_th_h_inputText_8.setPageContext(_jspx_page_context);
    _jspx_th_h_inputText_8.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_r_td_42);
    _jspx_th_h_inputText_8.setId("ldapMappingInfoAttribute");
    _jspx_th_h_inputText_8.setValue("#{ldapPreferencesBean.ldapMappingInfoAttribute}");
    // Size is the visible width, 30 characters, not a limit on how much can be typed.
    _jspx_th_h_inputText_8.setSize("30");
    _jspx_th_h_inputText_8.doStartTag();
    if (_jspx_th_h_inputText_8.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_h_inputText_value_size_id.reuse(_jspx_th_h_inputText_8);
    return false;
  }

  /**
   * Row with a single cell that holds the explanation table for automatic synchronization. Its
   * parent is the panel group passed in.
   */
  private boolean _jspx_meth_r_tr_30(javax.servlet.jsp.tagext.JspTag _jspx_th_h_panelGroup_0, PageContext pageContext)
          throws Throwable {
    PageContext _jspx_page_context = pageContext;
    javax.servlet.jsp.JspWriter out = pageContext.getOut();
    //  r:tr
    com.adobe.versioncue.faces.vchtmlcomponents.taglib.TrTag _jspx_th_r_tr_30 = (com.adobe.versioncue.faces.vchtmlcomponents.taglib.TrTag)_jspx_tagPool_r_tr.get(com.adobe.versioncue.faces.vchtmlcomponents.taglib.TrTag.class);
    _jspx_th_r_tr_30.setPageContext(_jspx_page_context);
    _jspx_th_r_tr_30.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_h_panelGroup_0);
    int _jspx_eval_r_tr_30 = _jspx_th_r_tr_30.doStartTag();
    if (_jspx_eval_r_tr_30 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      out.write("\r\n\t\t\t            ");
      if (_jspx_meth_r_td_43(_jspx_th_r_tr_30, _jspx_page_context))
              return true;
      out.write("\r\n\t\t\t        ");
    }
    if (_jspx_th_r_tr_30.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_r_tr.reuse(_jspx_th_r_tr_30);
    return false;
  }

  /**
   * Plain cell with no attributes, taken from the attribute-less pool. Its body is the nested
   * explanation table.
   */
  private boolean _jspx_meth_r_td_43(javax.servlet.jsp.tagext.JspTag _jspx_th_r_tr_30, PageContext pageContext)
          throws Throwable {
    PageContext _jspx_page_context = pageContext;
    javax.servlet.jsp.JspWriter out = pageContext.getOut();
    //  r:td
    com.adobe.versioncue.faces.vchtmlcomponents.taglib.TdTag _jspx_th_r_td_43 = (com.adobe.versioncue.faces.vchtmlcomponents.taglib.TdTag)_jspx_tagPool_r_td.get(com.adobe.versioncue.faces.vchtmlcomponents.taglib.TdTag.class);
    _jspx_th_r_td_43.setPageContext(_jspx_page_context);
    _jspx_th_r_td_43.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_r_tr_30);
    int _jspx_eval_r_td_43 = _jspx_th_r_td_43.doStartTag();
    if (_jspx_eval_r_td_43 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      out.write("\r\n\t\t           \t    \t");
      if (_jspx_meth_r_table_13(_jspx_th_r_td_43, _jspx_page_context))
              return true;
      out.write("\r\n\t\t\t            ");
    }
    if (_jspx_th_r_td_43.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_r_td.reuse(_jspx_th_r_td_43);
    return false;
  }

  /**
   * Nested full-width table with border 0, cellspacing 0 and cellpadding 6, the same layout values
   * as _jspx_meth_r_table_14.
   */
  private boolean _jspx_meth_r_table_13(javax.servlet.jsp.tagext.JspTag _jspx_th_r_td_43, PageContext pageContext)
          throws Throwable {
    PageContext _jspx_page_context = pageContext;
    javax.servlet.jsp.JspWriter out = pageContext.getOut();
    //  r:table
    com.adobe.versioncue.faces.vchtmlcomponents.taglib.TableTag _jspx_th_r_table_13 = (com.adobe.versioncue.faces.vchtmlcomponents.taglib.TableTag)_jspx_tagPool_r_table_width_cellspacing_cellpadding_border.get(com.adobe.versioncue.faces.vchtmlcomponents.taglib.TableTag.class);
    _jspx_th_r_table_13.setPageContext(_jspx_page_context);
    _jspx_th_r_table_13.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_r_td_43);
    _jspx_th_r_table_13.setDynamicAttribute(null, "border", new String("0") );
    _jspx_th_r_table_13.setDynamicAttribute(null, "cellspacing", new String("0") );
    _jspx_th_r_table_13.setDynamicAttribute(null, "cellpadding", new String("6") );
    _jspx_th_r_table_13.setDynamicAttribute(null, "width", new String("100%") );
    int _jspx_eval_r_table_13 = _jspx_th_r_table_13.doStartTag();
    if (_jspx_eval_r_table_13 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      out.write("\t           \t   \r\n\t\t\t\t\t    ");
      if (_jspx_meth_r_tr_31(_jspx_th_r_table_13, _jspx_page_context))
              return true;
      out.write("\r\n\t\t\t        \t");
    }
    if (_jspx_th_r_table_13.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_r_table_width_cellspacing_cellpadding_border.reuse(_jspx_th_r_table_13);
    return false;
  }

  /**
   * Row holding the one cell with the explanation text.
   */
  private boolean _jspx_meth_r_tr_31(javax.servlet.jsp.tagext.JspTag _jspx_th_r_table_13, PageContext pageContext)
          throws Throwable {
    PageContext _jspx_page_context = pageContext;
    javax.servlet.jsp.JspWriter out = pageContext.getOut();
    //  r:tr
    com.adobe.versioncue.faces.vchtmlcomponents.taglib.TrTag _jspx_th_r_tr_31 = (com.adobe.versioncue.faces.vchtmlcomponents.taglib.TrTag)_jspx_tagPool_r_tr.get(com.adobe.versioncue.faces.vchtmlcomponents.taglib.TrTag.class);
    _jspx_th_r_tr_31.setPageContext(_jspx_page_context);
    _jspx_th_r_tr_31.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_r_table_13);
    int _jspx_eval_r_tr_31 = _jspx_th_r_tr_31.doStartTag();
    if (_jspx_eval_r_tr_31 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      out.write("\r\n\t\t\t            \t\t");
      if (_jspx_meth_r_td_44(_jspx_th_r_tr_31, _jspx_page_context))
              return true;
      out.write("\r\n\t\t\t        \t    ");
    }
    if (_jspx_th_r_tr_31.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_r_tr.reuse(_jspx_th_r_tr_31);
    return false;
  }

  private boolean _jspx_meth_r_td_44(javax.servlet.jsp.tagext.JspTag _jspx_th_r_tr_31, PageContext pageContext)
          throws Throwable {
    PageContext _jspx_page_context = pageContext;
    javax.servlet.jsp.JspWriter out = pageContext.getOut();
    //  r:td
    com.adobe.versioncue.faces.vchtmlcomponents.taglib.TdTag _jspx_th_r_td_44 = (com.adobe.versioncue.faces.vchtmlcomponents.taglib.TdTag)_jspx_tagPool_r_td.get(com.adobe.versioncue.faces.vchtmlcomponents.taglib.TdTag.class);
    _jspx_th_r_td_44.setPageContext(_jspx_page_context);
    _jspx_th_r_td_44.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_r_tr_31);
    int _jspx_eval_r_td_44 = _jspx_th_r_td_44.doStartTag();
    if (_jspx_eval_r_td_44 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      out.write("\r\n\t\t\t                    \t    ");
      if (_jspx_meth_h_outputText_9(_jspx_th_r_td_44, _jspx_page_context))
              return true;
      out.write("\t\r\n\t\t\t            \t\t");
    }
    if (_jspx_th_r_td_44.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_r_td.reuse(_jspx_th_r_td_44);
    return false;
  }

  /**
   * Explanation text looked up in the message bundle under
   * 'Txt.LDAPAutomaticSynchronization.Explain'. No bean property is bound, so this only renders.
   */
  private boolean _jspx_meth_h_outputText_9(javax.servlet.jsp.tagext.JspTag _jspx_th_r_td_44, PageContext pageContext)
          throws Throwable {
    PageContext _jspx_page_context = pageContext;
    pageContext.getOut();
    //  h:outputText
    org.apache.myfaces.taglib.html.HtmlOutputTextTag _jspx_th_h_outputText_9 = (org.apache.myfaces.taglib.html.HtmlOutputTextTag)_jspx_tagPool_h_outputText_value_styleClass.get(org.apache.myfaces.taglib.html.HtmlOutputTextTag.class);
    _jspx_th_h_outputText_9.setPageContext(_jspx_page_context);
    _jspx_th_h_outputText_9.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_r_td_44);
    _jspx_th_h_outputText_9.setValue("#{bundle['Txt.LDAPAutomaticSynchronization.Explain']}");
    _jspx_th_h_outputText_9.setStyleClass("grey10");
    _jspx_th_h_outputText_9.doStartTag();
    if (_jspx_th_h_outputText_9.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_h_outputText_value_styleClass.reuse(_jspx_th_h_outputText_9);
    return false;
  }

  /**
   * Row whose single cell holds the table with the synchronization checkbox.
   */
  private boolean _jspx_meth_r_tr_32(javax.servlet.jsp.tagext.JspTag _jspx_th_h_panelGroup_0, PageContext pageContext)
          throws Throwable {
    PageContext _jspx_page_context = pageContext;
    javax.servlet.jsp.JspWriter out = pageContext.getOut();
    //  r:tr
    com.adobe.versioncue.faces.vchtmlcomponents.taglib.TrTag _jspx_th_r_tr_32 = (com.adobe.versioncue.faces.vchtmlcomponents.taglib.TrTag)_jspx_tagPool_r_tr.get(com.adobe.versioncue.faces.vchtmlcomponents.taglib.TrTag.class);
    _jspx_th_r_tr_32.setPageContext(_jspx_page_context);
    _jspx_th_r_tr_32.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_h_panelGroup_0);
    int _jspx_eval_r_tr_32 = _jspx_th_r_tr_32.doStartTag();
    if (_jspx_eval_r_tr_32 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      out.write("\r\n\t\t\t            ");
      if (_jspx_meth_r_td_45(_jspx_th_r_tr_32, _jspx_page_context))
              return true;
      out.write("\r\n\t    \t\t    ");
    }
    if (_jspx_th_r_tr_32.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_r_tr.reuse(_jspx_th_r_tr_32);
    return false;
  }

  /**
   * Plain cell wrapping _jspx_meth_r_table_14. A true result from that table is passed straight
   * up.
   */
  private boolean _jspx_meth_r_td_45(javax.servlet.jsp.tagext.JspTag _jspx_th_r_tr_32, PageContext pageContext)
          throws Throwable {
    PageContext _jspx_page_context = pageContext;
    javax.servlet.jsp.JspWriter out = pageContext.getOut();
    //  r:td
    com.adobe.versioncue.faces.vchtmlcomponents.taglib.TdTag _jspx_th_r_td_45 = (com.adobe.versioncue.faces.vchtmlcomponents.taglib.TdTag)_jspx_tagPool_r_td.get(com.adobe.versioncue.faces.vchtmlcomponents.taglib.TdTag.class);
    _jspx_th_r_td_45.setPageContext(_jspx_page_context);
    _jspx_th_r_td_45.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_r_tr_32);
    int _jspx_eval_r_td_45 = _jspx_th_r_td_45.doStartTag();
    if (_jspx_eval_r_td_45 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      out.write("\r\n\t\t           \t    \t");
      if (_jspx_meth_r_table_14(_jspx_th_r_td_45, _jspx_page_context))
              return true;
      out.write("\t\t\t \t\r\n\t\t\t\t");
    }
    if (_jspx_th_r_td_45.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_r_td.reuse(_jspx_th_r_td_45);
    return false;
  }

  /**
   * Table holding the checkbox row, a second row and a message block. The three calls run in this
   * order, which is the order they appear in the page. Any of them returning true stops the whole
   * render before the later ones run.
   */
  private boolean _jspx_meth_r_table_14(javax.servlet.jsp.tagext.JspTag _jspx_th_r_td_45, PageContext pageContext)
          throws Throwable {
    PageContext _jspx_page_context = pageContext;
    javax.servlet.jsp.JspWriter out = pageContext.getOut();
    //  r:table
    com.adobe.versioncue.faces.vchtmlcomponents.taglib.TableTag _jspx_th_r_table_14 = (com.adobe.versioncue.faces.vchtmlcomponents.taglib.TableTag)_jspx_tagPool_r_table_width_cellspacing_cellpadding_border.get(com.adobe.versioncue.faces.vchtmlcomponents.taglib.TableTag.class);
    _jspx_th_r_table_14.setPageContext(_jspx_page_context);
    _jspx_th_r_table_14.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_r_td_45);
    _jspx_th_r_table_14.setDynamicAttribute(null, "border", new String("0") );
    _jspx_th_r_table_14.setDynamicAttribute(null, "cellspacing", new String("0") );
    _jspx_th_r_table_14.setDynamicAttribute(null, "cellpadding", new String("6") );
    _jspx_th_r_table_14.setDynamicAttribute(null, "width", new String("100%") );
    int _jspx_eval_r_table_14 = _jspx_th_r_table_14.doStartTag();
    if (_jspx_eval_r_table_14 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      out.write("\t\t\t\r\n\t\t\t\t\t\t\t\t\r\n\t\t                        ");
      if (_jspx_meth_r_tr_33(_jspx_th_r_table_14, _jspx_page_context))
              return true;
      out.write("\r\n\t\t\t\t\t\t\t\t\r\n\t\t\r\n\t\t\t\t\t\t\t\t\r\n\t\t                        ");
      if (_jspx_meth_r_tr_34(_jspx_th_r_table_14, _jspx_page_context))
              return true;
      out.write("\r\n\t\t                        ");
      if (_jspx_meth_vc_ifMessage_2(_jspx_th_r_table_14, _jspx_page_context))
              return true;
      out.write("\t\t\t    \t\r\n\t\t\t\t\t\t\t\t\t\t\t \r\n\t\t\t \t    ");
    }
    if (_jspx_th_r_table_14.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_r_table_width_cellspacing_cellpadding_border.reuse(_jspx_th_r_table_14);
    return false;
  }

  /**
   * Row 25 high with the label cell first, then the checkbox cell. Swapping the two calls swaps
   * the columns.
   */
  private boolean _jspx_meth_r_tr_33(javax.servlet.jsp.tagext.JspTag _jspx_th_r_table_14, PageContext pageContext)
          throws Throwable {
    PageContext _jspx_page_context = pageContext;
    javax.servlet.jsp.JspWriter out = pageContext.getOut();
    //  r:tr
    com.adobe.versioncue.faces.vchtmlcomponents.taglib.TrTag _jspx_th_r_tr_33 = (com.adobe.versioncue.faces.vchtmlcomponents.taglib.TrTag)_jspx_tagPool_r_tr_height.get(com.adobe.versioncue.faces.vchtmlcomponents.taglib.TrTag.class);
    _jspx_th_r_tr_33.setPageContext(_jspx_page_context);
    _jspx_th_r_tr_33.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_r_table_14);
    // The row height of 25 matches the height set on both of its cells.
    _jspx_th_r_tr_33.setDynamicAttribute(null, "height", new String("25") );
    int _jspx_eval_r_tr_33 = _jspx_th_r_tr_33.doStartTag();
    if (_jspx_eval_r_tr_33 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      out.write("\r\n\t\t                            ");
      if (_jspx_meth_r_td_46(_jspx_th_r_tr_33, _jspx_page_context))
              return true;
      out.write("\r\n\t\t\r\n\t\t                            ");
      if (_jspx_meth_r_td_47(_jspx_th_r_tr_33, _jspx_page_context))
              return true;
      out.write("\r\n\t\t                        ");
    }
    if (_jspx_th_r_tr_33.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_r_tr_height.reuse(_jspx_th_r_tr_33);
    return false;
  }

  /**
   * Label cell: right-aligned, vertically centred and not wrapped. It takes 25% of the table
   * width, leaving the rest to the checkbox cell.
   */
  private boolean _jspx_meth_r_td_46(javax.servlet.jsp.tagext.JspTag _jspx_th_r_tr_33, PageContext pageContext)
          throws Throwable {
    PageContext _jspx_page_context = pageContext;
    javax.servlet.jsp.JspWriter out = pageContext.getOut();
    //  r:td
    com.adobe.versioncue.faces.vchtmlcomponents.taglib.TdTag _jspx_th_r_td_46 = (com.adobe.versioncue.faces.vchtmlcomponents.taglib.TdTag)_jspx_tagPool_r_td_width_valign_nowrap_height_align.get(com.adobe.versioncue.faces.vchtmlcomponents.taglib.TdTag.class);
    _jspx_th_r_td_46.setPageContext(_jspx_page_context);
    _jspx_th_r_td_46.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_r_tr_33);
    _jspx_th_r_td_46.setDynamicAttribute(null, "align", new String("right") );
    _jspx_th_r_td_46.setDynamicAttribute(null, "valign", new String("middle") );
    _jspx_th_r_td_46.setDynamicAttribute(null, "nowrap", new String("nowrap") );
    _jspx_th_r_td_46.setDynamicAttribute(null, "height", new String("25") );
    _jspx_th_r_td_46.setDynamicAttribute(null, "width", new String("25%") );
    int _jspx_eval_r_td_46 = _jspx_th_r_td_46.doStartTag();
    if (_jspx_eval_r_td_46 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      out.write("\r\n\t\t                                ");
      if (_jspx_meth_h_outputLabel_12(_jspx_th_r_td_46, _jspx_page_context))
              return true;
      out.write("\r\n\t\t                            ");
    }
    if (_jspx_th_r_td_46.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_r_td_width_valign_nowrap_height_align.reuse(_jspx_th_r_td_46);
    return false;
  }

  /**
   * Label for the checkbox. "for" must equal the id "ldapSynchronizationEnabled" set in
   * _jspx_meth_h_selectBooleanCheckbox_2.
   */
  private boolean _jspx_meth_h_outputLabel_12(javax.servlet.jsp.tagext.JspTag _jspx_th_r_td_46, PageContext pageContext)
          throws Throwable {
    PageContext _jspx_page_context = pageContext;
    pageContext.getOut();
    //  h:outputLabel
    org.apache.myfaces.taglib.html.HtmlOutputLabelTag _jspx_th_h_outputLabel_12 = (org.apache.myfaces.taglib.html.HtmlOutputLabelTag)_jspx_tagPool_h_outputLabel_value_styleClass_for.get(org.apache.myfaces.taglib.html.HtmlOutputLabelTag.class);
    _jspx_th_h_outputLabel_12.setPageContext(_jspx_page_context);
    _jspx_th_h_outputLabel_12.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_r_td_46);
    _jspx_th_h_outputLabel_12.setFor("ldapSynchronizationEnabled");
    _jspx_th_h_outputLabel_12.setValue("#{bundle['Prefs.UseAutomaticSynchronization']}");
    _jspx_th_h_outputLabel_12.setStyleClass("grey10");
    _jspx_th_h_outputLabel_12.doStartTag();
    if (_jspx_th_h_outputLabel_12.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_h_outputLabel_value_styleClass_for.reuse(_jspx_th_h_outputLabel_12);
    return false;
  }

  /**
   * Checkbox cell, configured with the same attribute names and values as _jspx_meth_r_td_42.
   */
  private boolean _jspx_meth_r_td_47(javax.servlet.jsp.tagext.JspTag _jspx_th_r_tr_33, PageContext pageContext)
          throws Throwable {
    PageContext _jspx_page_context = pageContext;
    javax.servlet.jsp.JspWriter out = pageContext.getOut();
    //  r:td
    com.adobe.versioncue.faces.vchtmlcomponents.taglib.TdTag _jspx_th_r_td_47 = (com.adobe.versioncue.faces.vchtmlcomponents.taglib.TdTag)_jspx_tagPool_r_td_nowrap_height.get(com.adobe.versioncue.faces.vchtmlcomponents.taglib.TdTag.class);
    _jspx_th_r_td_47.setPageContext(_jspx_page_context);
    _jspx_th_r_td_47.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_r_tr_33);
    _jspx_th_r_td_47.setDynamicAttribute(null, "height", new String("25") );
    _jspx_th_r_td_47.setDynamicAttribute(null, "nowrap", new String("wrap") );
    int _jspx_eval_r_td_47 = _jspx_th_r_td_47.doStartTag();
    if (_jspx_eval_r_td_47 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      out.write("\r\n\t\t                            \t");
      if (_jspx_meth_h_selectBooleanCheckbox_2(_jspx_th_r_td_47, _jspx_page_context))
              return true;
      out.write("\r\n\t\t                            ");
    }
    if (_jspx_th_r_td_47.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_r_td_nowrap_height.reuse(_jspx_th_r_td_47);
    return false;
  }

  /**
   * Checkbox bound to ldapPreferencesBean.useAutomaticSynchronization. That property is read for
   * the initial checked state and receives the submitted boolean.
   */
  private boolean _jspx_meth_h_selectBooleanCheckbox_2(javax.servlet.jsp.tagext.JspTag _jspx_th_r_td_47, PageContext pageContext)
          throws Throwable {
    PageContext _jspx_page_context = pageContext;
    pageContext.getOut();
    //  h:selectBooleanCheckbox
    org.apache.myfaces.taglib.html.HtmlSelectBooleanCheckboxTag _jspx_th_h_selectBooleanCheckbox_2 = (org.apache.myfaces.taglib.html.HtmlSelectBooleanCheckboxTag)_jspx_tagPool_h_selectBooleanCheckbox_value_id.get(org.apache.myfaces.taglib.html.HtmlSelectBooleanCheckboxTag.class);
    _jspx_th_h_selectBooleanCheckbox_2.setPageContext(_jspx_page_context);
    _jspx_th_h_selectBooleanCheckbox_2.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_r_td_47);
    // The id must stay unique within the form and match the label's "for" in
    // _jspx_meth_h_outputLabel_12.
    _jspx_th_h_selectBooleanCheckbox_2.setValue("#{ldapPreferencesBean.useAutomaticSynchronization}");
    _jspx_th_h_selectBooleanCheckbox_2.setId("ldapSynchronizationEnabled");
    _jspx_th_h_selectBooleanCheckbox_2.doStartTag();
    if (_jspx_th_h_selectBooleanCheckbox_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_h_selectBooleanCheckbox_value_id.reuse(_jspx_th_h_selectBooleanCheckbox_2);
    return false;
  }
}
