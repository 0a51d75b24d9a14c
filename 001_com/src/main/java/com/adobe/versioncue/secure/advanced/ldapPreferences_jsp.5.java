package com.adobe.versioncue.secure.advanced;
import com.adobe.versioncue.faces.vchtmlcomponents.taglib.TableTag;
import com.adobe.versioncue.faces.vchtmlcomponents.taglib.TdTag;
import com.adobe.versioncue.faces.vchtmlcomponents.taglib.TrTag;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.Tag;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.TagHandlerPool;
import org.apache.myfaces.taglib.html.HtmlInputTextTag;
import org.apache.myfaces.taglib.html.HtmlOutputLabelTag;

/**
 * Generated page class for the LDAP preferences view. These methods build
 * the table rows, cells, labels and text inputs for the LDAP server
 * address, server port and search base fields.
 */
public final class ldapPreferences_jsp extends HttpJspBase implements JspSourceDependent {
  /**
   * Each pool hands out and takes back handlers for one tag with one fixed attribute set, so a
   * handler is always returned to the same pool it was taken from.
   */
  private TagHandlerPool _jspx_tagPool_r_table_width_cellspacing_cellpadding_border;
  private TagHandlerPool _jspx_tagPool_r_td_nowrap_height;
  private TagHandlerPool _jspx_tagPool_r_tr;
  private TagHandlerPool _jspx_tagPool_r_td;
  private TagHandlerPool _jspx_tagPool_r_tr_height;
  private TagHandlerPool _jspx_tagPool_r_td_width_valign_nowrap_height_align;
  private TagHandlerPool _jspx_tagPool_h_outputLabel_value_styleClass_for;
  private TagHandlerPool _jspx_tagPool_r_td_valign_nowrap_height_align;
  private TagHandlerPool _jspx_tagPool_h_inputText_value_size_id;
  
  /**
   * Renders the right-aligned label cell of the server address row. Returns true only when a tag
   * asked to skip the rest of the page, and the caller must then stop rendering at once.
   */
  private boolean _jspx_meth_r_td_12(JspTag _jspx_th_r_tr_9, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = pageContext.getOut();
    //  r:td
    TdTag _jspx_th_r_td_12 = (TdTag) _jspx_tagPool_r_td_valign_nowrap_height_align.get(TdTag.class);
    // Page context and parent are set before any attribute and before doStartTag, as the tag
    // lifecycle requires.
    _jspx_th_r_td_12.setPageContext(_jspx_page_context);
    _jspx_th_r_td_12.setParent((Tag) _jspx_th_r_tr_9);
    // A null namespace URI passes each cell attribute as a plain name and value pair.
    _jspx_th_r_td_12.setDynamicAttribute(null, "align", new String("right"));
    _jspx_th_r_td_12.setDynamicAttribute(null, "valign", new String("middle"));
    _jspx_th_r_td_12.setDynamicAttribute(null, "nowrap", new String("nowrap"));
    _jspx_th_r_td_12.setDynamicAttribute(null, "height", new String("25"));
    int _jspx_eval_r_td_12 = _jspx_th_r_td_12.doStartTag();
    // SKIP_BODY omits the label and its surrounding whitespace, but doEndTag still runs.
    if (_jspx_eval_r_td_12 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      out.write("\r\n\t\t                                ");
      // A true result from the nested label means SKIP_PAGE was requested, so this cell returns at
      // once and neither writes its closing text nor ends its own tag.
      if (_jspx_meth_h_outputLabel_1(_jspx_th_r_td_12, _jspx_page_context))
        return true;
      out.write("\r\n\t\t                            ");
    }
    // On SKIP_PAGE the handler is not given back to the pool, and true is passed up the chain to
    // the page.
    if (_jspx_th_r_td_12.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    // The handler goes back to the pool only after a normal end, so later uses of this tag can
    // take it again.
    _jspx_tagPool_r_td_valign_nowrap_height_align.reuse(_jspx_th_r_td_12);
    return false;
  }
  
  /**
   * Renders the label for the server address input. It has no body, so only the doEndTag result
   * affects control flow.
   */
  private boolean _jspx_meth_h_outputLabel_1(JspTag _jspx_th_r_td_12, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    // The writer is fetched but not used, because this tag writes no text of its own.
    pageContext.getOut();
    //  h:outputLabel
    HtmlOutputLabelTag _jspx_th_h_outputLabel_1 = (HtmlOutputLabelTag) _jspx_tagPool_h_outputLabel_value_styleClass_for.get(HtmlOutputLabelTag.class);
    _jspx_th_h_outputLabel_1.setPageContext(_jspx_page_context);
    _jspx_th_h_outputLabel_1.setParent((Tag) _jspx_th_r_td_12);
    // This value must match the id set on the address input, or the label loses its link to that
    // field.
    _jspx_th_h_outputLabel_1.setFor("ldapServerAddress");
    // A deferred expression passed as a literal string. The text shown is looked up by the key
    // Prefs.LDAPServerAddress in bundle.
    _jspx_th_h_outputLabel_1.setValue("#{bundle['Prefs.LDAPServerAddress']}");
    _jspx_th_h_outputLabel_1.setStyleClass("grey10");
    // The start result is ignored because a label here has no body to evaluate.
    _jspx_th_h_outputLabel_1.doStartTag();
    if (_jspx_th_h_outputLabel_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_h_outputLabel_value_styleClass_for.reuse(_jspx_th_h_outputLabel_1);
    return false;
  }
  
  /**
   * Renders the cell that holds the server address input. It uses the pool without align and
   * valign, so it takes no alignment attributes.
   */
  private boolean _jspx_meth_r_td_13(JspTag _jspx_th_r_tr_9, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = pageContext.getOut();
    //  r:td
    TdTag _jspx_th_r_td_13 = (TdTag) _jspx_tagPool_r_td_nowrap_height.get(TdTag.class);
    _jspx_th_r_td_13.setPageContext(_jspx_page_context);
    _jspx_th_r_td_13.setParent((Tag) _jspx_th_r_tr_9);
    // Height 25 matches the row height and the height of the label cell beside it.
    _jspx_th_r_td_13.setDynamicAttribute(null, "height", new String("25"));
    _jspx_th_r_td_13.setDynamicAttribute(null, "nowrap", new String("wrap"));
    int _jspx_eval_r_td_13 = _jspx_th_r_td_13.doStartTag();
    if (_jspx_eval_r_td_13 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      out.write("\r\n\t\t                            \t");
      if (_jspx_meth_h_inputText_0(_jspx_th_r_td_13, _jspx_page_context))
        return true;
      out.write("\r\n\t\t                            ");
    }
    if (_jspx_th_r_td_13.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_r_td_nowrap_height.reuse(_jspx_th_r_td_13);
    return false;
  }
  
  /**
   * Renders the server address text field. Returns true only on SKIP_PAGE.
   */
  private boolean _jspx_meth_h_inputText_0(JspTag _jspx_th_r_td_13, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    pageContext.getOut();
    //  h:inputText
    HtmlInputTextTag _jspx_th_h_inputText_0 = (HtmlInputTextTag) _jspx_tagPool_h_inputText_value_size_id.get(HtmlInputTextTag.class);
    _jspx_th_h_inputText_0.setPageContext(_jspx_page_context);
    _jspx_th_h_inputText_0.setParent((Tag) _jspx_th_r_td_13);
    // The label's for attribute refers to this id, so the two must change together.
    _jspx_th_h_inputText_0.setId("ldapServerAddress");
    // Binds the field to the ldapServerAdress property of ldapPreferencesBean, spelled exactly as
    // the bean property is named.
    _jspx_th_h_inputText_0.setValue("#{ldapPreferencesBean.ldapServerAdress}");
    // Size is passed as a string; it sets the visible width to 30 characters for all three inputs.
    _jspx_th_h_inputText_0.setSize("30");
    _jspx_th_h_inputText_0.doStartTag();
    if (_jspx_th_h_inputText_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_h_inputText_value_size_id.reuse(_jspx_th_h_inputText_0);
    return false;
  }
  
  /**
   * Renders the server port row: a label cell first, then an input cell, in that order, so the
   * label sits on the left.
   */
  private boolean _jspx_meth_r_tr_10(JspTag _jspx_th_r_table_6, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = pageContext.getOut();
    //  r:tr
    TrTag _jspx_th_r_tr_10 = (TrTag) _jspx_tagPool_r_tr_height.get(TrTag.class);
    _jspx_th_r_tr_10.setPageContext(_jspx_page_context);
    _jspx_th_r_tr_10.setParent((Tag) _jspx_th_r_table_6);
    _jspx_th_r_tr_10.setDynamicAttribute(null, "height", new String("25"));
    int _jspx_eval_r_tr_10 = _jspx_th_r_tr_10.doStartTag();
    if (_jspx_eval_r_tr_10 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      out.write("\r\n\t\t                            ");
      if (_jspx_meth_r_td_14(_jspx_th_r_tr_10, _jspx_page_context))
        return true;
      // Literal whitespace between the two cells only keeps the markup layout and has no effect on
      // rendering.
      out.write("\r\n\t\t\r\n\t\t                            ");
      if (_jspx_meth_r_td_15(_jspx_th_r_tr_10, _jspx_page_context))
        return true;
      out.write("\r\n\t\t                        ");
    }
    if (_jspx_th_r_tr_10.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_r_tr_height.reuse(_jspx_th_r_tr_10);
    return false;
  }
  
  /**
   * Renders the right-aligned label cell of the server port row, with the same attributes as the
   * server address label cell.
   */
  private boolean _jspx_meth_r_td_14(JspTag _jspx_th_r_tr_10, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = pageContext.getOut();
    //  r:td
    TdTag _jspx_th_r_td_14 = (TdTag) _jspx_tagPool_r_td_valign_nowrap_height_align.get(TdTag.class);
    _jspx_th_r_td_14.setPageContext(_jspx_page_context);
    _jspx_th_r_td_14.setParent((Tag) _jspx_th_r_tr_10);
    _jspx_th_r_td_14.setDynamicAttribute(null, "align", new String("right"));
    _jspx_th_r_td_14.setDynamicAttribute(null, "valign", new String("middle"));
    _jspx_th_r_td_14.setDynamicAttribute(null, "nowrap", new String("nowrap"));
    _jspx_th_r_td_14.setDynamicAttribute(null, "height", new String("25"));
    int _jspx_eval_r_td_14 = _jspx_th_r_td_14.doStartTag();
    if (_jspx_eval_r_td_14 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      out.write("\r\n\t\t                                ");
      if (_jspx_meth_h_outputLabel_2(_jspx_th_r_td_14, _jspx_page_context))
        return true;
      out.write("\r\n\t\t                            ");
    }
    if (_jspx_th_r_td_14.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_r_td_valign_nowrap_height_align.reuse(_jspx_th_r_td_14);
    return false;
  }
  
  /**
   * Renders the label for the server port input, linked by the id ldapServerPort.
   */
  private boolean _jspx_meth_h_outputLabel_2(JspTag _jspx_th_r_td_14, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    pageContext.getOut();
    //  h:outputLabel
    HtmlOutputLabelTag _jspx_th_h_outputLabel_2 = (HtmlOutputLabelTag) _jspx_tagPool_h_outputLabel_value_styleClass_for.get(HtmlOutputLabelTag.class);
    _jspx_th_h_outputLabel_2.setPageContext(_jspx_page_context);
    _jspx_th_h_outputLabel_2.setParent((Tag) _jspx_th_r_td_14);
    _jspx_th_h_outputLabel_2.setFor("ldapServerPort");
    // Text comes from the key Prefs.LDAPServerPort in bundle.
    _jspx_th_h_outputLabel_2.setValue("#{bundle['Prefs.LDAPServerPort']}");
    _jspx_th_h_outputLabel_2.setStyleClass("grey10");
    _jspx_th_h_outputLabel_2.doStartTag();
    if (_jspx_th_h_outputLabel_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_h_outputLabel_value_styleClass_for.reuse(_jspx_th_h_outputLabel_2);
    return false;
  }
  
  /**
   * Renders the cell that holds the server port input.
   */
  private boolean _jspx_meth_r_td_15(JspTag _jspx_th_r_tr_10, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = pageContext.getOut();
    //  r:td
    TdTag _jspx_th_r_td_15 = (TdTag) _jspx_tagPool_r_td_nowrap_height.get(TdTag.class);
    _jspx_th_r_td_15.setPageContext(_jspx_page_context);
    _jspx_th_r_td_15.setParent((Tag) _jspx_th_r_tr_10);
    _jspx_th_r_td_15.setDynamicAttribute(null, "height", new String("25"));
    _jspx_th_r_td_15.setDynamicAttribute(null, "nowrap", new String("wrap"));
    int _jspx_eval_r_td_15 = _jspx_th_r_td_15.doStartTag();
    if (_jspx_eval_r_td_15 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      out.write("\r\n\t\t                            \t");
      if (_jspx_meth_h_inputText_1(_jspx_th_r_td_15, _jspx_page_context))
        return true;
      out.write("\r\n\t\t                            ");
    }
    if (_jspx_th_r_td_15.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_r_td_nowrap_height.reuse(_jspx_th_r_td_15);
    return false;
  }
  
  /**
   * Renders the server port text field, bound to ldapPreferencesBean.ldapServerPort. Its value
   * travels as page text, so any conversion to a number is left to the binding.
   */
  private boolean _jspx_meth_h_inputText_1(JspTag _jspx_th_r_td_15, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    pageContext.getOut();
    //  h:inputText
    HtmlInputTextTag _jspx_th_h_inputText_1 = (HtmlInputTextTag) _jspx_tagPool_h_inputText_value_size_id.get(HtmlInputTextTag.class);
    _jspx_th_h_inputText_1.setPageContext(_jspx_page_context);
    _jspx_th_h_inputText_1.setParent((Tag) _jspx_th_r_td_15);
    _jspx_th_h_inputText_1.setId("ldapServerPort");
    _jspx_th_h_inputText_1.setValue("#{ldapPreferencesBean.ldapServerPort}");
    _jspx_th_h_inputText_1.setSize("30");
    _jspx_th_h_inputText_1.doStartTag();
    if (_jspx_th_h_inputText_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_h_inputText_value_size_id.reuse(_jspx_th_h_inputText_1);
    return false;
  }
  
  /**
   * Renders the search base row: a label cell followed by an input cell.
   */
  private boolean _jspx_meth_r_tr_11(JspTag _jspx_th_r_table_6, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = pageContext.getOut();
    //  r:tr
    TrTag _jspx_th_r_tr_11 = (TrTag) _jspx_tagPool_r_tr_height.get(TrTag.class);
    _jspx_th_r_tr_11.setPageContext(_jspx_page_context);
    _jspx_th_r_tr_11.setParent((Tag) _jspx_th_r_table_6);
    _jspx_th_r_tr_11.setDynamicAttribute(null, "height", new String("25"));
    int _jspx_eval_r_tr_11 = _jspx_th_r_tr_11.doStartTag();
    if (_jspx_eval_r_tr_11 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      out.write("\r\n\t\t                            ");
      if (_jspx_meth_r_td_16(_jspx_th_r_tr_11, _jspx_page_context))
        return true;
      out.write("\r\n\t\t\r\n\t\t                            ");
      if (_jspx_meth_r_td_17(_jspx_th_r_tr_11, _jspx_page_context))
        return true;
      out.write("\r\n\t\t                        ");
    }
    if (_jspx_th_r_tr_11.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_r_tr_height.reuse(_jspx_th_r_tr_11);
    return false;
  }
  
  /**
   * Same as the other label cells, but it also sets width 25%. The label column therefore takes a
   * quarter of the table width, and the input column takes the rest.
   */
  private boolean _jspx_meth_r_td_16(JspTag _jspx_th_r_tr_11, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = pageContext.getOut();
    //  r:td
    TdTag _jspx_th_r_td_16 = (TdTag) _jspx_tagPool_r_td_width_valign_nowrap_height_align.get(TdTag.class);
    _jspx_th_r_td_16.setPageContext(_jspx_page_context);
    _jspx_th_r_td_16.setParent((Tag) _jspx_th_r_tr_11);
    _jspx_th_r_td_16.setDynamicAttribute(null, "align", new String("right"));
    _jspx_th_r_td_16.setDynamicAttribute(null, "valign", new String("middle"));
    _jspx_th_r_td_16.setDynamicAttribute(null, "nowrap", new String("nowrap"));
    _jspx_th_r_td_16.setDynamicAttribute(null, "height", new String("25"));
    _jspx_th_r_td_16.setDynamicAttribute(null, "width", new String("25%"));
    int _jspx_eval_r_td_16 = _jspx_th_r_td_16.doStartTag();
    if (_jspx_eval_r_td_16 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      out.write("\r\n\t\t                                ");
      if (_jspx_meth_h_outputLabel_3(_jspx_th_r_td_16, _jspx_page_context))
        return true;
      out.write("\r\n\t\t                            ");
    }
    if (_jspx_th_r_td_16.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_r_td_width_valign_nowrap_height_align.reuse(_jspx_th_r_td_16);
    return false;
  }
  
  /**
   * Renders the label for the search base input, linked by the id ldapSearchBase.
   */
  private boolean _jspx_meth_h_outputLabel_3(JspTag _jspx_th_r_td_16, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    pageContext.getOut();
    //  h:outputLabel
    HtmlOutputLabelTag _jspx_th_h_outputLabel_3 = (HtmlOutputLabelTag) _jspx_tagPool_h_outputLabel_value_styleClass_for.get(HtmlOutputLabelTag.class);
    _jspx_th_h_outputLabel_3.setPageContext(_jspx_page_context);
    _jspx_th_h_outputLabel_3.setParent((Tag) _jspx_th_r_td_16);
    _jspx_th_h_outputLabel_3.setFor("ldapSearchBase");
    // Text comes from the key Prefs.LDAPSearchBase in bundle.
    _jspx_th_h_outputLabel_3.setValue("#{bundle['Prefs.LDAPSearchBase']}");
    _jspx_th_h_outputLabel_3.setStyleClass("grey10");
    _jspx_th_h_outputLabel_3.doStartTag();
    if (_jspx_th_h_outputLabel_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_h_outputLabel_value_styleClass_for.reuse(_jspx_th_h_outputLabel_3);
    return false;
  }
  
  /**
   * Renders the cell that holds the search base input.
   */
  private boolean _jspx_meth_r_td_17(JspTag _jspx_th_r_tr_11, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = pageContext.getOut();
    //  r:td
    TdTag _jspx_th_r_td_17 = (TdTag) _jspx_tagPool_r_td_nowrap_height.get(TdTag.class);
    _jspx_th_r_td_17.setPageContext(_jspx_page_context);
    _jspx_th_r_td_17.setParent((Tag) _jspx_th_r_tr_11);
    _jspx_th_r_td_17.setDynamicAttribute(null, "height", new String("25"));
    _jspx_th_r_td_17.setDynamicAttribute(null, "nowrap", new String("wrap"));
    int _jspx_eval_r_td_17 = _jspx_th_r_td_17.doStartTag();
    if (_jspx_eval_r_td_17 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      out.write("\r\n\t\t                            \t");
      if (_jspx_meth_h_inputText_2(_jspx_th_r_td_17, _jspx_page_context))
        return true;
      out.write("\r\n\t\t                            ");
    }
    if (_jspx_th_r_td_17.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_r_td_nowrap_height.reuse(_jspx_th_r_td_17);
    return false;
  }
  
  /**
   * Renders the search base text field, bound to ldapPreferencesBean.ldapSearchBase.
   */
  private boolean _jspx_meth_h_inputText_2(JspTag _jspx_th_r_td_17, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    pageContext.getOut();
    //  h:inputText
    HtmlInputTextTag _jspx_th_h_inputText_2 = (HtmlInputTextTag) _jspx_tagPool_h_inputText_value_size_id.get(HtmlInputTextTag.class);
    _jspx_th_h_inputText_2.setPageContext(_jspx_page_context);
    _jspx_th_h_inputText_2.setParent((Tag) _jspx_th_r_td_17);
    _jspx_th_h_inputText_2.setId("ldapSearchBase");
    _jspx_th_h_inputText_2.setValue("#{ldapPreferencesBean.ldapSearchBase}");
    _jspx_th_h_inputText_2.setSize("30");
    _jspx_th_h_inputText_2.doStartTag();
    if (_jspx_th_h_inputText_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_h_inputText_value_size_id.reuse(_jspx_th_h_inputText_2);
    return false;
  }
  
  /**
   * Renders a row with no attributes inside the panel group; its one cell holds a nested table.
   */
  private boolean _jspx_meth_r_tr_12(JspTag _jspx_th_h_panelGroup_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = pageContext.getOut();
    //  r:tr
    TrTag _jspx_th_r_tr_12 = (TrTag) _jspx_tagPool_r_tr.get(TrTag.class);
    _jspx_th_r_tr_12.setPageContext(_jspx_page_context);
    // The parent is a panel group, not a table, so this row uses the attribute-free row pool.
    _jspx_th_r_tr_12.setParent((Tag) _jspx_th_h_panelGroup_0);
    int _jspx_eval_r_tr_12 = _jspx_th_r_tr_12.doStartTag();
    if (_jspx_eval_r_tr_12 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      out.write("\r\n\t\t\t            ");
      if (_jspx_meth_r_td_18(_jspx_th_r_tr_12, _jspx_page_context))
        return true;
      out.write("\r\n\t\t\t        ");
    }
    if (_jspx_th_r_tr_12.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_r_tr.reuse(_jspx_th_r_tr_12);
    return false;
  }
  
  /**
   * Renders a plain cell that wraps table 7.
   */
  private boolean _jspx_meth_r_td_18(JspTag _jspx_th_r_tr_12, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = pageContext.getOut();
    //  r:td
    TdTag _jspx_th_r_td_18 = (TdTag) _jspx_tagPool_r_td.get(TdTag.class);
    _jspx_th_r_td_18.setPageContext(_jspx_page_context);
    _jspx_th_r_td_18.setParent((Tag) _jspx_th_r_tr_12);
    int _jspx_eval_r_td_18 = _jspx_th_r_td_18.doStartTag();
    if (_jspx_eval_r_td_18 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      out.write("\r\n\t\t           \t    \t");
      if (_jspx_meth_r_table_7(_jspx_th_r_td_18, _jspx_page_context))
        return true;
      out.write("\r\n\t\t\t            ");
    }
    if (_jspx_th_r_td_18.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_r_td.reuse(_jspx_th_r_td_18);
    return false;
  }
  
  /**
   * Renders a full-width nested table with no border or spacing. Padding of 6 puts 6 pixels around
   * each cell's contents.
   */
  private boolean _jspx_meth_r_table_7(JspTag _jspx_th_r_td_18, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = pageContext.getOut();
    //  r:table
    TableTag _jspx_th_r_table_7 = (TableTag) _jspx_tagPool_r_table_width_cellspacing_cellpadding_border.get(TableTag.class);
    _jspx_th_r_table_7.setPageContext(_jspx_page_context);
    _jspx_th_r_table_7.setParent((Tag) _jspx_th_r_td_18);
    _jspx_th_r_table_7.setDynamicAttribute(null, "border", new String("0"));
    _jspx_th_r_table_7.setDynamicAttribute(null, "cellspacing", new String("0"));
    _jspx_th_r_table_7.setDynamicAttribute(null, "cellpadding", new String("6"));
    _jspx_th_r_table_7.setDynamicAttribute(null, "width", new String("100%"));
    int _jspx_eval_r_table_7 = _jspx_th_r_table_7.doStartTag();
    if (_jspx_eval_r_table_7 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      out.write("\t           \t   \r\n\t\t\t\t\t    ");
      // Only one row goes into this table. A true result passes SKIP_PAGE up through the cell, the
      // row and the panel group.
      if (_jspx_meth_r_tr_13(_jspx_th_r_table_7, _jspx_page_context))
        return true;
      out.write("\r\n\t\t\t        \t");
    }
    if (_jspx_th_r_table_7.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_r_table_width_cellspacing_cellpadding_border.reuse(_jspx_th_r_table_7);
    return false;
  }
}
