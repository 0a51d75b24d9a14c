package com.adobe.versioncue.secure.advanced;
import com.adobe.versioncue.faces.vchtmlcomponents.taglib.BrTag;
import com.adobe.versioncue.faces.vchtmlcomponents.taglib.TableTag;
import com.adobe.versioncue.faces.vchtmlcomponents.taglib.TdTag;
import com.adobe.versioncue.faces.vchtmlcomponents.taglib.TrTag;

import java.io.IOException;
import java.util.List;
import java.util.Vector;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.Tag;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.TagHandlerPool;
import org.apache.jsp.tag.web.snippets.hr_tag;
import org.apache.myfaces.taglib.html.HtmlFormTag;
import org.apache.myfaces.taglib.html.HtmlOutputTextTag;

/**
 * Servlet for the LDAP preferences page. It renders one JSF form: a grey heading table, a
 * horizontal rule, a settings table, an optional message block and a closing div, written in that
 * order.
 */
public final class ldapPreferences_jsp extends HttpJspBase
    implements JspSourceDependent {

  /**
   * Files this page was built from. The container can compare their timestamps to decide whether
   * the page must be rebuilt, so keep this list in step with the includes and tag libraries the
   * page uses.
   */
  private static Vector _jspx_dependants;

  static {
    // Initial capacity 4 matches the four entries added below.
    _jspx_dependants = new Vector(4);
    _jspx_dependants.add("/includes/taglibs.jsp");
    _jspx_dependants.add("/WEB-INF/taglib/vccomponents.tld");
    _jspx_dependants.add("/WEB-INF/tags/snippets/hr.tag");
    _jspx_dependants.add("/WEB-INF/tags/snippets/space.tag");
  }

  /**
   * One pool per tag and attribute combination. A handler taken from a pool keeps only that
   * combination's setters in use, so pools are not shared between differently attributed uses of
   * the same tag.
   */
  private TagHandlerPool _jspx_tagPool_h_form_id;
  private TagHandlerPool _jspx_tagPool_r_table_width_cellspacing_cellpadding_border_bgcolor;
  private TagHandlerPool _jspx_tagPool_r_tr_valign_height;
  private TagHandlerPool _jspx_tagPool_r_td_height;
  private TagHandlerPool _jspx_tagPool_h_outputText_value_styleClass;
  private TagHandlerPool _jspx_tagPool_r_br;
  private TagHandlerPool _jspx_tagPool_h_outputText_value;
  private TagHandlerPool _jspx_tagPool_r_table_width_cellspacing_cellpadding_border;
  private TagHandlerPool _jspx_tagPool_r_tr_height_bgcolor;
  private TagHandlerPool _jspx_tagPool_r_td_width_height;
  private TagHandlerPool _jspx_tagPool_r_td_nowrap_height;
  private TagHandlerPool _jspx_tagPool_h_commandButton_value_styleClass_immediate_id_action;
  private TagHandlerPool _jspx_tagPool_r_nbsp;
  private TagHandlerPool _jspx_tagPool_h_commandButton_value_styleClass_id_action;
  private TagHandlerPool _jspx_tagPool_vc_ifMessage_id_for;
  private TagHandlerPool _jspx_tagPool_h_message_styleClass_for;
  private TagHandlerPool _jspx_tagPool_h_panelGrid_width_style_columns_cellspacing_cellpadding_border_bgcolor;
  private TagHandlerPool _jspx_tagPool_r_div_style_align;
  private TagHandlerPool _jspx_tagPool_r_tr;
  private TagHandlerPool _jspx_tagPool_r_td;
  private TagHandlerPool _jspx_tagPool_r_tr_rendered;
  private TagHandlerPool _jspx_tagPool_r_tr_height;
  private TagHandlerPool _jspx_tagPool_r_td_width_valign_nowrap_height_align;
  private TagHandlerPool _jspx_tagPool_h_commandLink_title_styleClass_action;
  private TagHandlerPool _jspx_tagPool_h_panelGroup_rendered_id;
  private TagHandlerPool _jspx_tagPool_h_outputLabel_value_styleClass_for;
  private TagHandlerPool _jspx_tagPool_h_selectBooleanCheckbox_value_id;
  private TagHandlerPool _jspx_tagPool_r_td_valign_nowrap_height_align;
  private TagHandlerPool _jspx_tagPool_h_inputText_value_size_id;
  private TagHandlerPool _jspx_tagPool_h_inputSecret_valueChangeListener_value_size_redisplay_id;
  private TagHandlerPool _jspx_tagPool_h_outputLabel_value_styleClass_rendered_for;
  private TagHandlerPool _jspx_tagPool_h_selectBooleanCheckbox_value_rendered_id;
  private TagHandlerPool _jspx_tagPool_r_th_nowrap_align;
  private TagHandlerPool _jspx_tagPool_h_selectOneMenu_value_id;
  private TagHandlerPool _jspx_tagPool_f_selectItem_itemValue_itemLabel;

  /**
   * Returns the shared static list itself, so callers must not modify it.
   */
  public List getDependants() {
    return _jspx_dependants;
  }

  /**
   * Every pool created here must also be released in _jspDestroy. A new tag use needs an entry in
   * the fields, here, and there.
   */
  public void _jspInit() {
    _jspx_tagPool_h_form_id = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_r_table_width_cellspacing_cellpadding_border_bgcolor = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_r_tr_valign_height = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_r_td_height = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_h_outputText_value_styleClass = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_r_br = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_h_outputText_value = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_r_table_width_cellspacing_cellpadding_border = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_r_tr_height_bgcolor = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_r_td_width_height = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_r_td_nowrap_height = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_h_commandButton_value_styleClass_immediate_id_action = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_r_nbsp = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_h_commandButton_value_styleClass_id_action = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_vc_ifMessage_id_for = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_h_message_styleClass_for = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_h_panelGrid_width_style_columns_cellspacing_cellpadding_border_bgcolor = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_r_div_style_align = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_r_tr = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_r_td = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_r_tr_rendered = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_r_tr_height = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_r_td_width_valign_nowrap_height_align = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_h_commandLink_title_styleClass_action = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_h_panelGroup_rendered_id = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_h_outputLabel_value_styleClass_for = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_h_selectBooleanCheckbox_value_id = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_r_td_valign_nowrap_height_align = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_h_inputText_value_size_id = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_h_inputSecret_valueChangeListener_value_size_redisplay_id = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_h_outputLabel_value_styleClass_rendered_for = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_h_selectBooleanCheckbox_value_rendered_id = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_r_th_nowrap_align = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_h_selectOneMenu_value_id = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_f_selectItem_itemValue_itemLabel = TagHandlerPool.getTagHandlerPool(getServletConfig());
  }

  /**
   * Releases all pooled handlers. It is valid only after _jspInit, because any pool left null
   * would throw here.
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
    _jspx_tagPool_h_commandButton_value_styleClass_immediate_id_action.release();
    _jspx_tagPool_r_nbsp.release();
    _jspx_tagPool_h_commandButton_value_styleClass_id_action.release();
    _jspx_tagPool_vc_ifMessage_id_for.release();
    _jspx_tagPool_h_message_styleClass_for.release();
    _jspx_tagPool_h_panelGrid_width_style_columns_cellspacing_cellpadding_border_bgcolor.release();
    _jspx_tagPool_r_div_style_align.release();
    _jspx_tagPool_r_tr.release();
    _jspx_tagPool_r_td.release();
    _jspx_tagPool_r_tr_rendered.release();
    _jspx_tagPool_r_tr_height.release();
    _jspx_tagPool_r_td_width_valign_nowrap_height_align.release();
    _jspx_tagPool_h_commandLink_title_styleClass_action.release();
    _jspx_tagPool_h_panelGroup_rendered_id.release();
    _jspx_tagPool_h_outputLabel_value_styleClass_for.release();
    _jspx_tagPool_h_selectBooleanCheckbox_value_id.release();
    _jspx_tagPool_r_td_valign_nowrap_height_align.release();
    _jspx_tagPool_h_inputText_value_size_id.release();
    _jspx_tagPool_h_inputSecret_valueChangeListener_value_size_redisplay_id.release();
    _jspx_tagPool_h_outputLabel_value_styleClass_rendered_for.release();
    _jspx_tagPool_h_selectBooleanCheckbox_value_rendered_id.release();
    _jspx_tagPool_r_th_nowrap_align.release();
    _jspx_tagPool_h_selectOneMenu_value_id.release();
    _jspx_tagPool_f_selectItem_itemValue_itemLabel.release();
  }

  /**
   * Handles each request. Any Throwable other than SkipPageException goes to the page's error
   * handling, and the page context is always released.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException {

    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    HttpSession session = null;
    ServletContext application = null;
    ServletConfig config = null;
    JspWriter out = null;
    Object page = this;
    JspWriter _jspx_out = null;
    PageContext _jspx_page_context = null;


    try {
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html");
      // Arguments: no error page URL, session required, 8192-char buffer, autoflush on.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      // Blank lines left by the directives ahead of the form; they only affect output whitespace.
      out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
      out.write('\r');
      out.write('\n');
      if (_jspx_meth_h_form_0(_jspx_page_context))
        return;
    } catch (Throwable t) {
      // SkipPageException means a tag asked to stop the page; it is swallowed, not reported.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        // Discards buffered partial output so the error response is not mixed with page content.
        // out is still null if getPageContext failed.
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // Runs on success, skip or error. releasePageContext tolerates the null context left when
      // setup failed.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  /**
   * Renders the h:form and its children in order. A true return means some tag returned SKIP_PAGE,
   * and every caller up to _jspService stops writing at once.
   */
  private boolean _jspx_meth_h_form_0(PageContext _jspx_page_context)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    //  h:form
    HtmlFormTag _jspx_th_h_form_0 = (HtmlFormTag) _jspx_tagPool_h_form_id.get(HtmlFormTag.class);
    _jspx_th_h_form_0.setPageContext(_jspx_page_context);
    // Top-level tag, so it has no enclosing tag handler.
    _jspx_th_h_form_0.setParent(null);
    // h:form is a JSF naming container, so child component client ids are prefixed with
    // "ldapPreferences:". Changing this id changes every field name posted by the page.
    _jspx_th_h_form_0.setId("ldapPreferences");
    int _jspx_eval_h_form_0 = _jspx_th_h_form_0.doStartTag();
    // Children are rendered only when the form tag does not skip its body.
    if (_jspx_eval_h_form_0 != Tag.SKIP_BODY) {
      out.write("\r\n\t\r\n    ");
      if (_jspx_meth_r_table_0(_jspx_th_h_form_0, _jspx_page_context))
        return true;
      out.write("\r\n\r\n    ");
      if (_jspx_meth_s_hr_0(_jspx_th_h_form_0, _jspx_page_context))
        return true;
      out.write("\r\n\t\r\n\r\n\t\r\n    ");
      if (_jspx_meth_r_table_1(_jspx_th_h_form_0, _jspx_page_context))
        return true;
      out.write("\r\n\r\n    ");
      if (_jspx_meth_vc_ifMessage_1(_jspx_th_h_form_0, _jspx_page_context))
        return true;
      out.write("\r\n\r\n\t\r\n\t    \r\n    \r\n    ");
      if (_jspx_meth_r_div_0(_jspx_th_h_form_0, _jspx_page_context))
        return true;
      out.write('\r');
      out.write('\n');
    }
    // On SKIP_PAGE the handler is returned without going back to the pool. This pattern repeats in
    // every method below.
    if (_jspx_th_h_form_0.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    // Returned to the pool only after a normal end, so a handler is never reused mid-page.
    _jspx_tagPool_h_form_id.reuse(_jspx_th_h_form_0);
    return false;
  }

  /**
   * Heading table: full width, no border or spacing, padding 5, grey background. Its one row holds
   * the title and the description.
   */
  private boolean _jspx_meth_r_table_0(JspTag _jspx_th_h_form_0, PageContext _jspx_page_context)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    //  r:table
    TableTag _jspx_th_r_table_0 = (TableTag) _jspx_tagPool_r_table_width_cellspacing_cellpadding_border_bgcolor.get(TableTag.class);
    _jspx_th_r_table_0.setPageContext(_jspx_page_context);
    _jspx_th_r_table_0.setParent((Tag) _jspx_th_h_form_0);
    // Dynamic attributes use a null namespace and are passed through as plain HTML attribute
    // values.
    _jspx_th_r_table_0.setDynamicAttribute(null, "width", new String("100%"));
    _jspx_th_r_table_0.setDynamicAttribute(null, "border", new String("0"));
    _jspx_th_r_table_0.setDynamicAttribute(null, "cellspacing", new String("0"));
    _jspx_th_r_table_0.setDynamicAttribute(null, "cellpadding", new String("5"));
    _jspx_th_r_table_0.setDynamicAttribute(null, "bgcolor", new String("#cccccc"));
    int _jspx_eval_r_table_0 = _jspx_th_r_table_0.doStartTag();
    if (_jspx_eval_r_table_0 != Tag.SKIP_BODY) {
      out.write("\r\n        ");
      if (_jspx_meth_r_tr_0(_jspx_th_r_table_0, _jspx_page_context))
        return true;
      out.write("\r\n    ");
    }
    if (_jspx_th_r_table_0.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_r_table_width_cellspacing_cellpadding_border_bgcolor.reuse(_jspx_th_r_table_0);
    return false;
  }

  /**
   * Single heading row, top-aligned, 29 high. It returns true only if its cell or the row ends the
   * page.
   */
  private boolean _jspx_meth_r_tr_0(JspTag _jspx_th_r_table_0, PageContext _jspx_page_context)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    //  r:tr
    TrTag _jspx_th_r_tr_0 = (TrTag) _jspx_tagPool_r_tr_valign_height.get(TrTag.class);
    _jspx_th_r_tr_0.setPageContext(_jspx_page_context);
    _jspx_th_r_tr_0.setParent((Tag) _jspx_th_r_table_0);
    _jspx_th_r_tr_0.setDynamicAttribute(null, "valign", new String("top"));
    _jspx_th_r_tr_0.setDynamicAttribute(null, "height", new String("29"));
    int _jspx_eval_r_tr_0 = _jspx_th_r_tr_0.doStartTag();
    if (_jspx_eval_r_tr_0 != Tag.SKIP_BODY) {
      out.write("\r\n            ");
      if (_jspx_meth_r_td_0(_jspx_th_r_tr_0, _jspx_page_context))
        return true;
      out.write("\r\n        ");
    }
    if (_jspx_th_r_tr_0.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_r_tr_valign_height.reuse(_jspx_th_r_tr_0);
    return false;
  }

  /**
   * Heading cell: title text, a line break, then the description text, in that order.
   */
  private boolean _jspx_meth_r_td_0(JspTag _jspx_th_r_tr_0, PageContext _jspx_page_context)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    //  r:td
    TdTag _jspx_th_r_td_0 = (TdTag) _jspx_tagPool_r_td_height.get(TdTag.class);
    _jspx_th_r_td_0.setPageContext(_jspx_page_context);
    _jspx_th_r_td_0.setParent((Tag) _jspx_th_r_tr_0);
    _jspx_th_r_td_0.setDynamicAttribute(null, "height", new String("29"));
    int _jspx_eval_r_td_0 = _jspx_th_r_td_0.doStartTag();
    if (_jspx_eval_r_td_0 != Tag.SKIP_BODY) {
      out.write("\r\n                ");
      if (_jspx_meth_h_outputText_0(_jspx_th_r_td_0, _jspx_page_context))
        return true;
      out.write("\r\n                ");
      if (_jspx_meth_r_br_0(_jspx_th_r_td_0, _jspx_page_context))
        return true;
      out.write("\r\n                ");
      if (_jspx_meth_h_outputText_1(_jspx_th_r_td_0, _jspx_page_context))
        return true;
      out.write("\r\n            ");
    }
    if (_jspx_th_r_td_0.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_r_td_height.reuse(_jspx_th_r_td_0);
    return false;
  }

  /**
   * Page title from the resource bundle, styled head12. The tag has no body, so the doStartTag
   * result is not inspected.
   */
  private boolean _jspx_meth_h_outputText_0(JspTag _jspx_th_r_td_0, PageContext _jspx_page_context)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    //  h:outputText
    HtmlOutputTextTag _jspx_th_h_outputText_0 = (HtmlOutputTextTag) _jspx_tagPool_h_outputText_value_styleClass.get(HtmlOutputTextTag.class);
    _jspx_th_h_outputText_0.setPageContext(_jspx_page_context);
    _jspx_th_h_outputText_0.setParent((Tag) _jspx_th_r_td_0);
    _jspx_th_h_outputText_0.setValue("#{bundle.Head_LDAPPreferences}");
    _jspx_th_h_outputText_0.setStyleClass("head12");
    int _jspx_eval_h_outputText_0 = _jspx_th_h_outputText_0.doStartTag();
    if (_jspx_th_h_outputText_0.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_h_outputText_value_styleClass.reuse(_jspx_th_h_outputText_0);
    return false;
  }

  private boolean _jspx_meth_r_br_0(JspTag _jspx_th_r_td_0, PageContext _jspx_page_context)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    //  r:br
    BrTag _jspx_th_r_br_0 = (BrTag) _jspx_tagPool_r_br.get(BrTag.class);
    _jspx_th_r_br_0.setPageContext(_jspx_page_context);
    _jspx_th_r_br_0.setParent((Tag) _jspx_th_r_td_0);
    int _jspx_eval_r_br_0 = _jspx_th_r_br_0.doStartTag();
    if (_jspx_th_r_br_0.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_r_br.reuse(_jspx_th_r_br_0);
    return false;
  }

  private boolean _jspx_meth_h_outputText_1(JspTag _jspx_th_r_td_0, PageContext _jspx_page_context)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    //  h:outputText
    HtmlOutputTextTag _jspx_th_h_outputText_1 = (HtmlOutputTextTag) _jspx_tagPool_h_outputText_value.get(HtmlOutputTextTag.class);
    _jspx_th_h_outputText_1.setPageContext(_jspx_page_context);
    _jspx_th_h_outputText_1.setParent((Tag) _jspx_th_r_td_0);
    // Bracket syntax is needed because the key contains a dot. #{bundle.Txt.LDAPPreferences} would
    // be read as property LDAPPreferences of entry Txt.
    _jspx_th_h_outputText_1.setValue("#{bundle['Txt.LDAPPreferences']}");
    int _jspx_eval_h_outputText_1 = _jspx_th_h_outputText_1.doStartTag();
    if (_jspx_th_h_outputText_1.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_h_outputText_value.reuse(_jspx_th_h_outputText_1);
    return false;
  }

  /**
   * Horizontal rule from the hr.tag file.
   */
  private boolean _jspx_meth_s_hr_0(JspTag _jspx_th_h_form_0, PageContext _jspx_page_context)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    //  s:hr
    hr_tag _jspx_th_s_hr_0 = new hr_tag();
    _jspx_th_s_hr_0.setJspContext(_jspx_page_context);
    _jspx_th_s_hr_0.setParent(_jspx_th_h_form_0);
    _jspx_th_s_hr_0.doTag();
    // doTag has no SKIP_PAGE result, so this always returns false and never stops the page; a
    // SkipPageException from doTag propagates up instead.
    return false;
  }

}
