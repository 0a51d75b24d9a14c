package com.adobe.versioncue.secure.advanced;

import com.adobe.versioncue.faces.components.taglib.HostnameValidatorTag;
import com.adobe.versioncue.faces.vchtmlcomponents.taglib.HtmlNbspTag;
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
import org.apache.myfaces.taglib.html.HtmlOutputTextTag;

/*
 * Tag rendering methods for the HTTP proxy host and port rows of the
 * settings form.
 */
public final class preferences_jsp extends HttpJspBase implements JspSourceDependent {

  /**
   * Each pool holds handlers of one tag class used with one fixed set of attributes, as its suffix
   * lists. Every use shown sets that same attribute set, so a handler taken from a pool never
   * carries over an attribute the new use leaves unset.
   */
  private TagHandlerPool _jspx_tagPool_h_outputText_value_styleClass;
  private TagHandlerPool _jspx_tagPool_r_nbsp;
  private TagHandlerPool _jspx_tagPool_r_tr;
  private TagHandlerPool _jspx_tagPool_h_outputText_value_rendered;
  private TagHandlerPool _jspx_tagPool_r_td_nowrap_align;
  private TagHandlerPool _jspx_tagPool_r_table_cellspacing_cellpadding_border;
  private TagHandlerPool _jspx_tagPool_r_td_nowrap;
  private TagHandlerPool _jspx_tagPool_h_inputText_value_size_rendered_id;
  private TagHandlerPool _jspx_tagPool_vc_validateHostname;
  private TagHandlerPool _jspx_tagPool_h_outputText_value_rendered_escape;

  /* HTTP Proxy Settings Section */
  private boolean _jspx_meth_r_tr_18(JspTag parent, PageContext pageContext)
      throws Throwable {
    // Proxy row: a right-aligned label cell, then a cell holding a nested table with host and
    // port. Every method here returns true only when some tag's doEndTag returned SKIP_PAGE. Each
    // caller then returns at once, so the rest of the page is abandoned; false means rendering
    // goes on.
    JspWriter out = pageContext.getOut();
    // Start of tr tag
    com.adobe.versioncue.faces.vchtmlcomponents.taglib.TrTag _tag_33 = (TrTag) _jspx_tagPool_r_tr.get(com.adobe.versioncue.faces.vchtmlcomponents.taglib.TrTag.class);
    // Page context and parent must be set before doStartTag, because the handler may come from the
    // pool still holding values from an earlier request.
    _tag_33.setPageContext(pageContext);
    _tag_33.setParent((javax.servlet.jsp.tagext.Tag) parent);
    int _eval_tag_33 = _tag_33.doStartTag();
    // Body text and child tags are written only when doStartTag does not return SKIP_BODY;
    // doEndTag runs in either case.
    if (_eval_tag_33 != Tag.SKIP_BODY) {
      out.write("\r\n                            ");
      if (_jspx_meth_r_td_34((JspTag) _tag_33, pageContext))
        return true;
      out
          .write("\r\n\r\n                            ");
      if (_jspx_meth_r_td_35((JspTag) _tag_33, pageContext))
        return true;
      out.write("\r\n                        ");
    }
    // End of tr tag
    if (_tag_33.doEndTag() == Tag.SKIP_PAGE)
      return true;
    // The handler goes back to the pool only after doEndTag completes normally. On SKIP_PAGE or an
    // exception it is not returned.
    _jspx_tagPool_r_tr.reuse(_tag_33);

    return false;
  }

  /**
   * Label cell, right-aligned and kept on one line.
   */
  private boolean _jspx_meth_r_td_34(JspTag parent, PageContext pageContext)
      throws Throwable {
    JspWriter out = pageContext.getOut();
    // Start of td tag
    com.adobe.versioncue.faces.vchtmlcomponents.taglib.TdTag _tag_34 = (TdTag) _jspx_tagPool_r_td_nowrap_align.get(com.adobe.versioncue.faces.vchtmlcomponents.taglib.TdTag.class);
    _tag_34.setPageContext(pageContext);
    _tag_34.setParent((javax.servlet.jsp.tagext.Tag) parent);
    // A null namespace marks the attribute as belonging to the default namespace.
    _tag_34.setDynamicAttribute(null, "align", new String("right"));
    _tag_34.setDynamicAttribute(null, "nowrap", new String("nowrap"));
    int _eval_tag_34 = _tag_34.doStartTag();
    if (_eval_tag_34 != Tag.SKIP_BODY) {
      out.write("\r\n                                ");
      if (_jspx_meth_h_outputText_19((JspTag) _tag_34, pageContext))
        return true;
      out.write("\r\n                            ");
    }
    // End of td tag
    if (_tag_34.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_r_td_nowrap_align.reuse(_tag_34);

    return false;
  }

  private boolean _jspx_meth_h_outputText_19(JspTag parent, PageContext pageContext)
      throws Throwable {
    pageContext.getOut();
    // Start of text tag
    org.apache.myfaces.taglib.html.HtmlOutputTextTag _tag_35 = (HtmlOutputTextTag) _jspx_tagPool_h_outputText_value_styleClass.get(org.apache.myfaces.taglib.html.HtmlOutputTextTag.class);
    _tag_35.setPageContext(pageContext);
    _tag_35.setParent((javax.servlet.jsp.tagext.Tag) parent);
    // The label text is looked up in the bundle under Prefs.HTTPProxy when the page renders.
    _tag_35.setValue("#{bundle['Prefs.HTTPProxy']}");
    _tag_35.setStyleClass("grey10");
    _tag_35.doStartTag();
    // End of text tag
    if (_tag_35.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_h_outputText_value_styleClass.reuse(_tag_35);

    return false;
  }

  /**
   * Cell wrapping the inner table of host and port fields.
   */
  private boolean _jspx_meth_r_td_35(JspTag parent, PageContext pageContext)
      throws Throwable {
    JspWriter out = pageContext.getOut();
    // Start of td tag
    com.adobe.versioncue.faces.vchtmlcomponents.taglib.TdTag _tag_36 = (TdTag) _jspx_tagPool_r_td_nowrap.get(com.adobe.versioncue.faces.vchtmlcomponents.taglib.TdTag.class);
    _tag_36.setPageContext(pageContext);
    _tag_36.setParent((javax.servlet.jsp.tagext.Tag) parent);
    _tag_36.setDynamicAttribute(null, "nowrap", new String("nowrap"));
    int _eval_tag_36 = _tag_36.doStartTag();
    if (_eval_tag_36 != Tag.SKIP_BODY) {
      out.write("\r\n                                ");
      if (_jspx_meth_r_table_7((JspTag) _tag_36, pageContext))
        return true;
      out.write("\r\n                            ");
    }
    // End of td tag
    if (_tag_36.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_r_td_nowrap.reuse(_tag_36);

    return false;
  }

  private boolean _jspx_meth_r_table_7(JspTag parent, PageContext pageContext)
      throws Throwable {
    JspWriter out = pageContext.getOut();
    // Start of table tag
    com.adobe.versioncue.faces.vchtmlcomponents.taglib.TableTag _tag_37 = (TableTag) _jspx_tagPool_r_table_cellspacing_cellpadding_border.get(com.adobe.versioncue.faces.vchtmlcomponents.taglib.TableTag.class);
    _tag_37.setPageContext(pageContext);
    _tag_37.setParent((javax.servlet.jsp.tagext.Tag) parent);
    // Zero border, spacing and padding so the inner table adds no gaps around its cells.
    _tag_37.setDynamicAttribute(null, "border", new String("0"));
    _tag_37.setDynamicAttribute(null, "cellspacing", new String("0"));
    _tag_37.setDynamicAttribute(null, "cellpadding", new String("0"));
    int _eval_tag_37 = _tag_37.doStartTag();
    if (_eval_tag_37 != Tag.SKIP_BODY) {
      out.write("\r\n                                    ");
      if (_jspx_meth_r_tr_19((JspTag) _tag_37, pageContext))
        return true;
      out.write("\r\n                                ");
    }
    // End of table tag
    if (_tag_37.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_r_table_cellspacing_cellpadding_border.reuse(_tag_37);

    return false;
  }

  /**
   * Inner row cells in order: host field, port label, port field.
   */
  private boolean _jspx_meth_r_tr_19(JspTag parent, PageContext pageContext)
      throws Throwable {
    JspWriter out = pageContext.getOut();
    // Start of tr tag
    com.adobe.versioncue.faces.vchtmlcomponents.taglib.TrTag _tag_38 = (TrTag) _jspx_tagPool_r_tr.get(com.adobe.versioncue.faces.vchtmlcomponents.taglib.TrTag.class);
    _tag_38.setPageContext(pageContext);
    _tag_38.setParent((javax.servlet.jsp.tagext.Tag) parent);
    int _eval_tag_38 = _tag_38.doStartTag();
    if (_eval_tag_38 != Tag.SKIP_BODY) {
      out.write("\r\n                                        ");
      if (_jspx_meth_r_td_36((JspTag) _tag_38, pageContext))
        return true;
      out
          .write("\r\n\r\n                                        ");
      if (_jspx_meth_r_td_37((JspTag) _tag_38, pageContext))
        return true;
      out
          .write("\r\n\r\n                                        ");
      if (_jspx_meth_r_td_38((JspTag) _tag_38, pageContext))
        return true;
      out.write("\r\n                                    ");
    }
    // End of tr tag
    if (_tag_38.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_r_tr.reuse(_tag_38);

    return false;
  }
    
  /**
   * Host cell: either the editable field or the read-only value, then a non-breaking space.
   */
  private boolean _jspx_meth_r_td_36(JspTag parent, PageContext pageContext)
      throws Throwable {
    JspWriter out = pageContext.getOut();
    // Start of td tag
    com.adobe.versioncue.faces.vchtmlcomponents.taglib.TdTag _tag_39 = (TdTag) _jspx_tagPool_r_td_nowrap.get(com.adobe.versioncue.faces.vchtmlcomponents.taglib.TdTag.class);
    _tag_39.setPageContext(pageContext);
    _tag_39.setParent((javax.servlet.jsp.tagext.Tag) parent);
    _tag_39.setDynamicAttribute(null, "nowrap", new String("nowrap"));
    int _eval_tag_39 = _tag_39.doStartTag();
    if (_eval_tag_39 != Tag.SKIP_BODY) {
      out.write("\r\n                                        ");
      if (_jspx_meth_h_inputText_4((JspTag) _tag_39, pageContext))
        return true;
      out.write("\r\n                                        ");
      if (_jspx_meth_h_outputText_20((JspTag) _tag_39, pageContext))
        return true;
      out
          .write("\r\n\r\n                                        ");
      if (_jspx_meth_r_nbsp_9((JspTag) _tag_39, pageContext))
        return true;
    }
    // End of td tag
    if (_tag_39.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_r_td_nowrap.reuse(_tag_39);

    return false;
  }

  private boolean _jspx_meth_h_inputText_4(JspTag parent, PageContext pageContext)
      throws Throwable {
    JspWriter out = pageContext.getOut();
    // Start of inputText tag
    org.apache.myfaces.taglib.html.HtmlInputTextTag _tag_40 = (HtmlInputTextTag) _jspx_tagPool_h_inputText_value_size_rendered_id.get(org.apache.myfaces.taglib.html.HtmlInputTextTag.class);
    _tag_40.setPageContext(pageContext);
    _tag_40.setParent((javax.servlet.jsp.tagext.Tag) parent);
    // This id names the host input component; it must stay distinct from httpProxyPort and the
    // other ids in the same form.
    _tag_40.setId("httpProxy");
    _tag_40.setValue("#{preferencesBean.httpProxy}");
    // Editable only when the rights map grants setSettings. _tag_42 uses the negated expression,
    // so for a boolean right exactly one of the two is rendered.
    _tag_40
        .setRendered("#{rights['com.adobe.versioncue.controller.server.setSettings']}");
    // Forty columns wide, against five for the port field.
    _tag_40.setSize("40");
    int _eval_tag_40 = _tag_40.doStartTag();
    if (_eval_tag_40 != Tag.SKIP_BODY) {
      out.write("\r\n                                        \t");
      // Nesting the hostname validator in the input's body attaches it to the httpProxy input.
      if (_jspx_meth_vc_validateHostname_1((JspTag) _tag_40, pageContext))
        return true;
      out.write("\r\n\t\t\t\t\t\t\t\t\t\t");
    }
    // End of inputText tag
    if (_tag_40.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_h_inputText_value_size_rendered_id.reuse(_tag_40);

    return false;
  }

  /**
   * No attributes are set, matching the pool this handler comes from.
   */
  private boolean _jspx_meth_vc_validateHostname_1(JspTag parent, PageContext pageContext)
      throws Throwable {
    pageContext.getOut();
    // Start of validator tag
    com.adobe.versioncue.faces.components.taglib.HostnameValidatorTag _tag_41 = (HostnameValidatorTag) _jspx_tagPool_vc_validateHostname.get(com.adobe.versioncue.faces.components.taglib.HostnameValidatorTag.class);
    _tag_41.setPageContext(pageContext);
    _tag_41.setParent((javax.servlet.jsp.tagext.Tag) parent);
    _tag_41.doStartTag();
    // End of validator tag
    if (_tag_41.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_vc_validateHostname.reuse(_tag_41);

    return false;
  }

  private boolean _jspx_meth_h_outputText_20(JspTag parent, PageContext pageContext)
      throws Throwable {
    pageContext.getOut();
    // Start of text tag
    org.apache.myfaces.taglib.html.HtmlOutputTextTag _tag_42 = (HtmlOutputTextTag) _jspx_tagPool_h_outputText_value_rendered.get(org.apache.myfaces.taglib.html.HtmlOutputTextTag.class);
    _tag_42.setPageContext(pageContext);
    _tag_42.setParent((javax.servlet.jsp.tagext.Tag) parent);
    // Same bean property as the editable field, shown as plain text when the user lacks
    // setSettings.
    _tag_42.setValue("#{preferencesBean.httpProxy}");
    _tag_42
        .setRendered("#{!rights['com.adobe.versioncue.controller.server.setSettings']}");
    _tag_42.doStartTag();
    // End of text tag
    if (_tag_42.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_h_outputText_value_rendered.reuse(_tag_42);

    return false;
  }

  private boolean _jspx_meth_r_nbsp_9(JspTag parent, PageContext pageContext)
      throws Throwable {
    pageContext.getOut();
    // Start of nbsp tag
    com.adobe.versioncue.faces.vchtmlcomponents.taglib.HtmlNbspTag _tag_43 = (HtmlNbspTag) _jspx_tagPool_r_nbsp.get(com.adobe.versioncue.faces.vchtmlcomponents.taglib.HtmlNbspTag.class);
    _tag_43.setPageContext(pageContext);
    _tag_43.setParent((javax.servlet.jsp.tagext.Tag) parent);
    _tag_43.doStartTag();
    // End of nbsp tag
    if (_tag_43.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_r_nbsp.reuse(_tag_43);

    return false;
  }

  /**
   * Port label cell: a leading spacer shown only in read-only mode, the label, then a non-breaking
   * space.
   */
  private boolean _jspx_meth_r_td_37(JspTag parent, PageContext pageContext)
      throws Throwable {
    JspWriter out = pageContext.getOut();
    // Start of td tag
    com.adobe.versioncue.faces.vchtmlcomponents.taglib.TdTag _tag_44 = (TdTag) _jspx_tagPool_r_td_nowrap.get(com.adobe.versioncue.faces.vchtmlcomponents.taglib.TdTag.class);
    _tag_44.setPageContext(pageContext);
    _tag_44.setParent((javax.servlet.jsp.tagext.Tag) parent);
    _tag_44.setDynamicAttribute(null, "nowrap", new String("nowrap"));
    int _eval_tag_44 = _tag_44.doStartTag();
    if (_eval_tag_44 != Tag.SKIP_BODY) {
      out.write("\r\n                                        \t");
      if (_jspx_meth_h_outputText_21((JspTag) _tag_44, pageContext))
        return true;
      out.write("\r\n                                        \t");
      if (_jspx_meth_h_outputText_22((JspTag) _tag_44, pageContext))
        return true;
      out.write("\r\n                                        \t");
      if (_jspx_meth_r_nbsp_10((JspTag) _tag_44, pageContext))
        return true;
      out.write("\r\n                                        ");
    }
    // End of td tag
    if (_tag_44.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_r_td_nowrap.reuse(_tag_44);

    return false;
  }

  private boolean _jspx_meth_h_outputText_21(JspTag parent, PageContext pageContext)
      throws Throwable {
    pageContext.getOut();
    // Start of text tag
    org.apache.myfaces.taglib.html.HtmlOutputTextTag _tag_45 = (HtmlOutputTextTag) _jspx_tagPool_h_outputText_value_rendered_escape.get(org.apache.myfaces.taglib.html.HtmlOutputTextTag.class);
    _tag_45.setPageContext(pageContext);
    _tag_45.setParent((javax.servlet.jsp.tagext.Tag) parent);
    // Escaping is off, so the two entities go out as markup and show as spaces. With escaping on,
    // the page would show the literal text "&nbsp;&nbsp;".
    _tag_45.setValue("&nbsp;&nbsp;");
    _tag_45.setEscape("false");
    // Rendered under the same negated right as the read-only host text, so the spacer appears only
    // alongside it.
    _tag_45
        .setRendered("#{!rights['com.adobe.versioncue.controller.server.setSettings']}");
    _tag_45.doStartTag();
    // End of text tag
    if (_tag_45.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_h_outputText_value_rendered_escape.reuse(_tag_45);

    return false;
  }

  private boolean _jspx_meth_h_outputText_22(JspTag parent, PageContext pageContext)
      throws Throwable {
    pageContext.getOut();
    // Start of text tag
    org.apache.myfaces.taglib.html.HtmlOutputTextTag _tag_46 = (HtmlOutputTextTag) _jspx_tagPool_h_outputText_value_styleClass.get(org.apache.myfaces.taglib.html.HtmlOutputTextTag.class);
    _tag_46.setPageContext(pageContext);
    _tag_46.setParent((javax.servlet.jsp.tagext.Tag) parent);
    // The label text is looked up in the bundle under Misc.Port.
    _tag_46.setValue("#{bundle['Misc.Port']}");
    _tag_46.setStyleClass("grey10");
    _tag_46.doStartTag();
    // End of text tag
    if (_tag_46.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_h_outputText_value_styleClass.reuse(_tag_46);

    return false;
  }

  private boolean _jspx_meth_r_nbsp_10(JspTag parent, PageContext pageContext)
      throws Throwable {
    pageContext.getOut();
    // Start of nbsp tag
    com.adobe.versioncue.faces.vchtmlcomponents.taglib.HtmlNbspTag _tag_47 = (HtmlNbspTag) _jspx_tagPool_r_nbsp.get(com.adobe.versioncue.faces.vchtmlcomponents.taglib.HtmlNbspTag.class);
    _tag_47.setPageContext(pageContext);
    _tag_47.setParent((javax.servlet.jsp.tagext.Tag) parent);
    _tag_47.doStartTag();
    // End of nbsp tag
    if (_tag_47.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_r_nbsp.reuse(_tag_47);

    return false;
  }

  /**
   * Port cell: the editable port field, then its read-only counterpart.
   */
  private boolean _jspx_meth_r_td_38(JspTag parent, PageContext pageContext)
      throws Throwable {
    JspWriter out = pageContext.getOut();
    // Start of td tag
    com.adobe.versioncue.faces.vchtmlcomponents.taglib.TdTag _tag_48 = (TdTag) _jspx_tagPool_r_td_nowrap.get(com.adobe.versioncue.faces.vchtmlcomponents.taglib.TdTag.class);
    _tag_48.setPageContext(pageContext);
    _tag_48.setParent((javax.servlet.jsp.tagext.Tag) parent);
    _tag_48.setDynamicAttribute(null, "nowrap", new String("nowrap"));
    int _eval_tag_48 = _tag_48.doStartTag();
    if (_eval_tag_48 != Tag.SKIP_BODY) {
      out.write("\r\n                                            ");
      if (_jspx_meth_h_inputText_5((JspTag) _tag_48, pageContext))
        return true;
      out
          .write("\r\n\r\n                                            ");
      if (_jspx_meth_h_outputText_23((JspTag) _tag_48, pageContext))
        return true;
      out.write("\r\n                                        ");
    }
    // End of td tag
    if (_tag_48.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_r_td_nowrap.reuse(_tag_48);

    return false;
  }

  private boolean _jspx_meth_h_inputText_5(JspTag parent, PageContext pageContext)
      throws Throwable {
    JspWriter out = pageContext.getOut();
    // Start of inputText tag
    org.apache.myfaces.taglib.html.HtmlInputTextTag _tag_49 = (HtmlInputTextTag) _jspx_tagPool_h_inputText_value_size_rendered_id.get(org.apache.myfaces.taglib.html.HtmlInputTextTag.class);
    _tag_49.setPageContext(pageContext);
    _tag_49.setParent((javax.servlet.jsp.tagext.Tag) parent);
    // This id names the port input component and must stay distinct from httpProxy.
    _tag_49.setId("httpProxyPort");
    _tag_49.setValue("#{preferencesBean.httpProxyPort}");
    // Same rights expression as the host field, so host and port are both editable or both not.
    _tag_49
        .setRendered("#{rights['com.adobe.versioncue.controller.server.setSettings']}");
    // Five columns holds any port number up to 65535.
    _tag_49.setSize("5");
    int _eval_tag_49 = _tag_49.doStartTag();
    if (_eval_tag_49 != Tag.SKIP_BODY) {
      out.write("\r\n                                            \t");
      // Nesting the range validator in the input's body attaches it to the port input.
      if (_jspx_meth_f_validateDoubleRange_2((JspTag) _tag_49, pageContext))
        return true;
      out.write(" \r\n\t\t\t\t\t\t\t\t\t\t\t");
    }
    // End of inputText tag
    if (_tag_49.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_h_inputText_value_size_rendered_id.reuse(_tag_49);

    return false;
  }

}
