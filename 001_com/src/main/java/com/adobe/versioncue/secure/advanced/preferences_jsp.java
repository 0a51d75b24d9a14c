package com.adobe.versioncue.secure.advanced;
import com.adobe.versioncue.faces.vchtmlcomponents.taglib.TableTag;
import com.adobe.versioncue.faces.vchtmlcomponents.taglib.TdTag;
import com.adobe.versioncue.faces.vchtmlcomponents.taglib.TrTag;

import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.Tag;

/**
 * Servlet for the advanced preferences page. Tag handlers come from per-attribute-set pools
 * created in _jspInit and released in _jspDestroy.
 */
public final class preferences_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {

  /**
   * Initial capacity 5 matches the five paths added in the static block.
   */
  private static java.util.Vector _jspx_dependants = new java.util.Vector<>(5);

  /**
   * Each pool serves exactly one tag class used with one fixed attribute set, as its name spells
   * out. A handler reused from a pool therefore only ever receives the attributes it had before. A
   * new attribute combination needs its own pool, plus matching lines in _jspInit and _jspDestroy.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_h_form_id;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_r_table_width_cellspacing_cellpadding_border_bgcolor;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_r_tr_valign_height;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_r_td_height;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_h_outputText_value_styleClass;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_r_br;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_h_outputText_value;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_r_table_width_cellspacing_cellpadding_border;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_r_tr_height_bgcolor;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_r_td_width_height;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_r_td_nowrap_height;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_h_commandButton_value_styleClass_rendered_immediate_id_action;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_r_nbsp;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_h_commandButton_value_styleClass_rendered_id_action;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_vc_ifMessage_id_for;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_h_panelGrid_width_style_columns_cellspacing_cellpadding_border_bgcolor;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_h_message_styleClass_for;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_r_div_style_align;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_r_tr;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_r_td;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_r_tr_height;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_r_td_width_nowrap_height_align;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_h_outputLabel_value_styleClass_for;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_h_inputText_value_size_required_rendered_maxlength_id;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_f_validateLength_minimum_maximum;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_vc_validateRegExp_pattern_errorKey;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_h_outputText_value_rendered;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_vc_ifMessage_for;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_h_selectOneMenu_value_id_disabled;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_f_selectItem_itemValue_itemLabel;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_r_td_nowrap_align;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_h_selectOneMenu_value_rendered_id;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_f_selectItems_value;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_r_table_cellspacing_cellpadding_border;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_h_inputText_value_size_required_rendered_id;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_f_validateDoubleRange_minimum_maximum;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_h_selectBooleanCheckbox_value_styleClass_id_disabled;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_r_td_nowrap;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_h_inputText_value_size_rendered_id;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_vc_validateHostname;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_h_outputText_value_rendered_escape;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_r_td_style;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_r_td_valign_style_nowrap;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_r_div_style;

  static {
    _jspx_dependants.add("/includes/taglibs.jsp");
    _jspx_dependants.add("/WEB-INF/taglib/vccomponents.tld");
    _jspx_dependants.add("/WEB-INF/tags/snippets/hr.tag");
    _jspx_dependants.add("/WEB-INF/tags/snippets/space.tag");
    _jspx_dependants.add("/WEB-INF/tags/snippets/infoText.tag");
  }

  public java.util.List getDependants() {
    return _jspx_dependants;
  }

  /**
   * Every pool field must be assigned here before _jspService runs, because the render methods
   * call get and reuse on them without null checks.
   */
  public void _jspInit() {
    _jspx_tagPool_h_form_id = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(
        getServletConfig());
    _jspx_tagPool_r_table_width_cellspacing_cellpadding_border_bgcolor = org.apache.jasper.runtime.TagHandlerPool
        .getTagHandlerPool(getServletConfig());
    _jspx_tagPool_r_tr_valign_height = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(
        getServletConfig());
    _jspx_tagPool_r_td_height = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(
        getServletConfig());
    _jspx_tagPool_h_outputText_value_styleClass = org.apache.jasper.runtime.TagHandlerPool
        .getTagHandlerPool(getServletConfig());
    _jspx_tagPool_r_br = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_h_outputText_value = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(
        getServletConfig());
    _jspx_tagPool_r_table_width_cellspacing_cellpadding_border = org.apache.jasper.runtime.TagHandlerPool
        .getTagHandlerPool(getServletConfig());
    _jspx_tagPool_r_tr_height_bgcolor = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(
        getServletConfig());
    _jspx_tagPool_r_td_width_height = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(
        getServletConfig());
    _jspx_tagPool_r_td_nowrap_height = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(
        getServletConfig());
    _jspx_tagPool_h_commandButton_value_styleClass_rendered_immediate_id_action = org.apache.jasper.runtime.TagHandlerPool
        .getTagHandlerPool(getServletConfig());
    _jspx_tagPool_r_nbsp = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_h_commandButton_value_styleClass_rendered_id_action = org.apache.jasper.runtime.TagHandlerPool
        .getTagHandlerPool(getServletConfig());
    _jspx_tagPool_vc_ifMessage_id_for = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(
        getServletConfig());
    _jspx_tagPool_h_panelGrid_width_style_columns_cellspacing_cellpadding_border_bgcolor = org.apache.jasper.runtime.TagHandlerPool
        .getTagHandlerPool(getServletConfig());
    _jspx_tagPool_h_message_styleClass_for = org.apache.jasper.runtime.TagHandlerPool
        .getTagHandlerPool(getServletConfig());
    _jspx_tagPool_r_div_style_align = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(
        getServletConfig());
    _jspx_tagPool_r_tr = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_r_td = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_r_tr_height = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(
        getServletConfig());
    _jspx_tagPool_r_td_width_nowrap_height_align = org.apache.jasper.runtime.TagHandlerPool
        .getTagHandlerPool(getServletConfig());
    _jspx_tagPool_h_outputLabel_value_styleClass_for = org.apache.jasper.runtime.TagHandlerPool
        .getTagHandlerPool(getServletConfig());
    _jspx_tagPool_h_inputText_value_size_required_rendered_maxlength_id = org.apache.jasper.runtime.TagHandlerPool
        .getTagHandlerPool(getServletConfig());
    _jspx_tagPool_f_validateLength_minimum_maximum = org.apache.jasper.runtime.TagHandlerPool
        .getTagHandlerPool(getServletConfig());
    _jspx_tagPool_vc_validateRegExp_pattern_errorKey = org.apache.jasper.runtime.TagHandlerPool
        .getTagHandlerPool(getServletConfig());
    _jspx_tagPool_h_outputText_value_rendered = org.apache.jasper.runtime.TagHandlerPool
        .getTagHandlerPool(getServletConfig());
    _jspx_tagPool_vc_ifMessage_for = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(
        getServletConfig());
    _jspx_tagPool_h_selectOneMenu_value_id_disabled = org.apache.jasper.runtime.TagHandlerPool
        .getTagHandlerPool(getServletConfig());
    _jspx_tagPool_f_selectItem_itemValue_itemLabel = org.apache.jasper.runtime.TagHandlerPool
        .getTagHandlerPool(getServletConfig());
    _jspx_tagPool_r_td_nowrap_align = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(
        getServletConfig());
    _jspx_tagPool_h_selectOneMenu_value_rendered_id = org.apache.jasper.runtime.TagHandlerPool
        .getTagHandlerPool(getServletConfig());
    _jspx_tagPool_f_selectItems_value = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(
        getServletConfig());
    _jspx_tagPool_r_table_cellspacing_cellpadding_border = org.apache.jasper.runtime.TagHandlerPool
        .getTagHandlerPool(getServletConfig());
    _jspx_tagPool_h_inputText_value_size_required_rendered_id = org.apache.jasper.runtime.TagHandlerPool
        .getTagHandlerPool(getServletConfig());
    _jspx_tagPool_f_validateDoubleRange_minimum_maximum = org.apache.jasper.runtime.TagHandlerPool
        .getTagHandlerPool(getServletConfig());
    _jspx_tagPool_h_selectBooleanCheckbox_value_styleClass_id_disabled = org.apache.jasper.runtime.TagHandlerPool
        .getTagHandlerPool(getServletConfig());
    _jspx_tagPool_r_td_nowrap = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(
        getServletConfig());
    _jspx_tagPool_h_inputText_value_size_rendered_id = org.apache.jasper.runtime.TagHandlerPool
        .getTagHandlerPool(getServletConfig());
    _jspx_tagPool_vc_validateHostname = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(
        getServletConfig());
    _jspx_tagPool_h_outputText_value_rendered_escape = org.apache.jasper.runtime.TagHandlerPool
        .getTagHandlerPool(getServletConfig());
    _jspx_tagPool_r_td_style = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(
        getServletConfig());
    _jspx_tagPool_r_td_valign_style_nowrap = org.apache.jasper.runtime.TagHandlerPool
        .getTagHandlerPool(getServletConfig());
    _jspx_tagPool_r_div_style = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(
        getServletConfig());
  }

  /**
   * Must release the same pools _jspInit created. A pool left out here keeps its handlers alive
   * without release being called on them.
   */
  public void _jspDestroy() {
    _jspx_tagPool_h_form_id.release();
    _jspx_tagPool_r_table_width_cellspacing_cellpadding_border_bgcolor.release();
    _jspx_tagPool_r_tr_valign_height.release();
    _jspx_tagPool_r_td_height.release();
    _jspx_tagPool_h_outputText_value_styleClass.release();
    _jspx_tagPool_r_br.release();
    _jspx_tagPool_h_outputText_value.release();
    _jspx_tagPool_r_table_width_cellspacing_cellpadding_border.release();
    _jspx_tagPool_r_tr_height_bgcolor.release();
    _jspx_tagPool_r_td_width_height.release();
    _jspx_tagPool_r_td_nowrap_height.release();
    _jspx_tagPool_h_commandButton_value_styleClass_rendered_immediate_id_action.release();
    _jspx_tagPool_r_nbsp.release();
    _jspx_tagPool_h_commandButton_value_styleClass_rendered_id_action.release();
    _jspx_tagPool_vc_ifMessage_id_for.release();
    _jspx_tagPool_h_panelGrid_width_style_columns_cellspacing_cellpadding_border_bgcolor.release();
    _jspx_tagPool_h_message_styleClass_for.release();
    _jspx_tagPool_r_div_style_align.release();
    _jspx_tagPool_r_tr.release();
    _jspx_tagPool_r_td.release();
    _jspx_tagPool_r_tr_height.release();
    _jspx_tagPool_r_td_width_nowrap_height_align.release();
    _jspx_tagPool_h_outputLabel_value_styleClass_for.release();
    _jspx_tagPool_h_inputText_value_size_required_rendered_maxlength_id.release();
    _jspx_tagPool_f_validateLength_minimum_maximum.release();
    _jspx_tagPool_vc_validateRegExp_pattern_errorKey.release();
    _jspx_tagPool_h_outputText_value_rendered.release();
    _jspx_tagPool_vc_ifMessage_for.release();
    _jspx_tagPool_h_selectOneMenu_value_id_disabled.release();
    _jspx_tagPool_f_selectItem_itemValue_itemLabel.release();
    _jspx_tagPool_r_td_nowrap_align.release();
    _jspx_tagPool_h_selectOneMenu_value_rendered_id.release();
    _jspx_tagPool_f_selectItems_value.release();
    _jspx_tagPool_r_table_cellspacing_cellpadding_border.release();
    _jspx_tagPool_h_inputText_value_size_required_rendered_id.release();
    _jspx_tagPool_f_validateDoubleRange_minimum_maximum.release();
    _jspx_tagPool_h_selectBooleanCheckbox_value_styleClass_id_disabled.release();
    _jspx_tagPool_r_td_nowrap.release();
    _jspx_tagPool_h_inputText_value_size_rendered_id.release();
    _jspx_tagPool_vc_validateHostname.release();
    _jspx_tagPool_h_outputText_value_rendered_escape.release();
    _jspx_tagPool_r_td_style.release();
    _jspx_tagPool_r_td_valign_style_nowrap.release();
    _jspx_tagPool_r_div_style.release();
  }

  public void _jspService(final javax.servlet.http.HttpServletRequest request,
      final javax.servlet.http.HttpServletResponse response)
      throws java.io.IOException, javax.servlet.ServletException {

    javax.servlet.jsp.JspFactory _jspxFactory = null;
    javax.servlet.jsp.PageContext pageContext = null;
    javax.servlet.http.HttpSession session = null;
    javax.servlet.ServletContext application = null;
    javax.servlet.ServletConfig config = null;
    javax.servlet.jsp.JspWriter out = null;
    final java.lang.Object page = this;
    javax.servlet.jsp.JspWriter _jspx_out = null;
    javax.servlet.jsp.PageContext _jspx_page_context = null;

    try {
      _jspxFactory = javax.servlet.jsp.JspFactory.getDefaultFactory();
      // Content type is set before getPageContext obtains the writer, because later changes can be
      // ignored once output has started.
      response.setContentType("text/html");
      // Buffer is 8192 bytes with autoflush on, and the session flag is true, so a session is
      // created when none exists. Once more than 8192 bytes are written, output is flushed to the
      // client and can no longer be cleared by the error path below.
      pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
      out.write('\r');
      out.write('\n');

      // A true result means a tag ended with SKIP_PAGE. No further text is written, but the
      // finally block still releases the page context.
      if (_jspx_meth_h_form_0(_jspx_page_context)) {
        return;
      }

      out.write("\r\n\r\n");
    } catch (final java.lang.Throwable t) {
      // SkipPageException only ends the page quietly. It is not reported through
      // handlePageException and leaves already written output in place.
      if (!(t instanceof javax.servlet.jsp.SkipPageException)) {
        out = _jspx_out;
        // Discards only output still held in the buffer. An unbuffered writer holds nothing to
        // discard, so the call is skipped.
        if (out != null && out.getBufferSize() != 0) {
          out.clearBuffer();
        }
        // Stays null if getPageContext itself failed. In that case the throwable is swallowed here
        // and not reported.
        if (_jspx_page_context != null) {
          _jspx_page_context.handlePageException(t);
        }
      }
    } finally {
      // Runs on every exit, including the early return when the form asks to skip the page and the
      // exception path, so the page context always goes back to the factory.
      if (_jspxFactory != null) {
        _jspxFactory.releasePageContext(_jspx_page_context);
      }
    }
  }

  /**
   * Renders the form with id "preferencesForm" and its children in page order: table, rule, table,
   * message block, rule, div. Returns true as soon as any child or the form's own end tag asks to
   * skip the rest of the page, and every caller must then return true as well.
   */
  private boolean _jspx_meth_h_form_0(final PageContext pageContext) throws Throwable {
    JspWriter out = pageContext.getOut();
    // form
    final org.apache.myfaces.taglib.html.HtmlFormTag _jspx_th_h_form_0 = (org.apache.myfaces.taglib.html.HtmlFormTag) _jspx_tagPool_h_form_id
        .get(org.apache.myfaces.taglib.html.HtmlFormTag.class);
    _jspx_th_h_form_0.setPageContext(pageContext);
    // Outermost tag on the page, so it has no enclosing tag.
    _jspx_th_h_form_0.setParent(null);
    _jspx_th_h_form_0.setId("preferencesForm");
    final int _jspx_eval_h_form_0 = _jspx_th_h_form_0.doStartTag();
    // On SKIP_BODY none of the children below are rendered, but doEndTag still runs.
    if (_jspx_eval_h_form_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      out.write("\r\n    ");

      if (_jspx_meth_r_table_0(_jspx_th_h_form_0, pageContext)) {
        return true;
      }

      out.write("\r\n\r\n    ");

      if (_jspx_meth_s_hr_0(_jspx_th_h_form_0, pageContext)) {
        return true;
      }

      out.write("\r\n    \r\n    ");

      if (_jspx_meth_r_table_1(_jspx_th_h_form_0, pageContext)) {
        return true;
      }

      out.write("\r\n\t\r\n    ");

      if (_jspx_meth_vc_ifMessage_0(_jspx_th_h_form_0, pageContext)) {
        return true;
      }

      out.write("\r\n\r\n    ");

      if (_jspx_meth_s_hr_1(_jspx_th_h_form_0, pageContext)) {
        return true;
      }

      out.write("\r\n    \r\n    ");

      if (_jspx_meth_r_div_0(_jspx_th_h_form_0, pageContext)) {
        return true;
      }

      out.write('\r');
      out.write('\n');
    }
    if (_jspx_th_h_form_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    // The handler goes back to the pool only after doEndTag completes without SKIP_PAGE. Any early
    // return leaves it out of the pool.
    _jspx_tagPool_h_form_id.reuse(_jspx_th_h_form_0);
    return false;
  }

  /**
   * Outer grey banner table, 100% wide with 5px padding, holding a single row. Returns true only
   * when a descendant or its own end tag requests SKIP_PAGE.
   */
  private boolean _jspx_meth_r_table_0(final JspTag parentForm, final PageContext pageContext)
      throws Throwable {
    JspWriter out = pageContext.getOut();
    // table
    final TableTag _jspx_th_r_table_0 = (TableTag) _jspx_tagPool_r_table_width_cellspacing_cellpadding_border_bgcolor
        .get(TableTag.class);
    _jspx_th_r_table_0.setPageContext(pageContext);
    // Setting the enclosing form as parent lets the table's handler find its ancestors through
    // findAncestorWithClass.
    _jspx_th_r_table_0.setParent((Tag) parentForm);
    // A null namespace URI marks a plain attribute with no prefix, passed through under the given
    // name.
    _jspx_th_r_table_0.setDynamicAttribute(null, "width", new String("100%"));
    _jspx_th_r_table_0.setDynamicAttribute(null, "border", new String("0"));
    _jspx_th_r_table_0.setDynamicAttribute(null, "cellspacing", new String("0"));
    _jspx_th_r_table_0.setDynamicAttribute(null, "cellpadding", new String("5"));
    _jspx_th_r_table_0.setDynamicAttribute(null, "bgcolor", new String("#cccccc"));
    final int _jspx_eval_r_table_0 = _jspx_th_r_table_0.doStartTag();
    if (_jspx_eval_r_table_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      out.write("\r\n        ");

      if (_jspx_meth_r_tr_0(_jspx_th_r_table_0, pageContext)) {
        return true;
      }

      out.write("\r\n    ");
    }
    if (_jspx_th_r_table_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_r_table_width_cellspacing_cellpadding_border_bgcolor.reuse(_jspx_th_r_table_0);
    return false;
  }

  /**
   * Single top-aligned row. Its height of 29 matches the cell height set in _jspx_meth_r_td_0.
   */
  private boolean _jspx_meth_r_tr_0(final JspTag parentTable, final PageContext pageContext)
      throws Throwable {
    JspWriter out = pageContext.getOut();
    // tr
    final TrTag _jspx_th_r_tr_0 = (TrTag) _jspx_tagPool_r_tr_valign_height
        .get(TrTag.class);
    _jspx_th_r_tr_0.setPageContext(pageContext);
    _jspx_th_r_tr_0.setParent((Tag) parentTable);
    _jspx_th_r_tr_0.setDynamicAttribute(null, "valign", new String("top"));
    _jspx_th_r_tr_0.setDynamicAttribute(null, "height", new String("29"));
    final int _jspx_eval_r_tr_0 = _jspx_th_r_tr_0.doStartTag();
    if (_jspx_eval_r_tr_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      out.write("\r\n            ");

      if (_jspx_meth_r_td_0(_jspx_th_r_tr_0, pageContext)) {
        return true;
      }

      out.write("\r\n        ");
    }
    if (_jspx_th_r_tr_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_r_tr_valign_height.reuse(_jspx_th_r_tr_0);
    return false;
  }

  /**
   * Banner cell holding two text outputs separated by a line break. Its children are rendered
   * strictly in that order.
   */
  private boolean _jspx_meth_r_td_0(final JspTag parentTr, final PageContext pageContext)
      throws Throwable {
    JspWriter out = pageContext.getOut();
    // td
    final TdTag _jspx_th_r_td_0 = (TdTag) _jspx_tagPool_r_td_height
        .get(TdTag.class);
    _jspx_th_r_td_0.setPageContext(pageContext);
    _jspx_th_r_td_0.setParent((Tag) parentTr);
    // Kept equal to the row height of 29 so the cell fills the row.
    _jspx_th_r_td_0.setDynamicAttribute(null, "height", new String("29"));
    final int _jspx_eval_r_td_0 = _jspx_th_r_td_0.doStartTag();
    if (_jspx_eval_r_td_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      out.write("\r\n                ");

      if (_jspx_meth_h_outputText_0(_jspx_th_r_td_0, pageContext)) {
        return true;
      }

      out.write("\r\n                ");

      if (_jspx_meth_r_br_0(_jspx_th_r_td_0, pageContext)) {
        return true;
      }

      out.write("\r\n                ");

      if (_jspx_meth_h_outputText_1(_jspx_th_r_td_0, pageContext)) {
        return true;
      }

      out.write("\r\n            ");
    }
    if (_jspx_th_r_td_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_r_td_height.reuse(_jspx_th_r_td_0);
    return false;
  }

}
