/*
 * Renders a migration page as an HTML form of JSF components and layout tags, run by the Jasper
 * servlet runtime. _jspService writes template whitespace, calls _jspx_meth_h_form_0 and then
 * _jspx_meth_f_verbatim_0; each helper drives one tag handler through its lifecycle and calls the
 * helpers for the tags in its body, depth first in page order. Every classic handler comes from
 * one of the pools created in _jspInit and released in _jspDestroy, while the hr, space and
 * required snippet tags are new objects on each use. Each helper returns true when a tag ended
 * with SKIP_PAGE, and that flag passes straight up so _jspService stops writing. Inside the form,
 * JSTL choose blocks select one of three blocks: an unreachable-server message, a missing-plugin
 * message, or login fields bound to migrationBean.
 */
package com.adobe.versioncue.secure.advanced;

import com.adobe.versioncue.faces.components.taglib.IfMessageTag;
import com.adobe.versioncue.faces.vchtmlcomponents.taglib.BrTag;
import com.adobe.versioncue.faces.vchtmlcomponents.taglib.HtmlNbspTag;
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
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.BodyTag;
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.Tag;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.TagHandlerPool;
import org.apache.jsp.tag.web.snippets.hr_tag;
import org.apache.jsp.tag.web.snippets.required_tag;
import org.apache.jsp.tag.web.snippets.space_tag;
import org.apache.myfaces.taglib.core.VerbatimTag;
import org.apache.myfaces.taglib.html.HtmlCommandButtonTag;
import org.apache.myfaces.taglib.html.HtmlFormTag;
import org.apache.myfaces.taglib.html.HtmlInputSecretTag;
import org.apache.myfaces.taglib.html.HtmlInputTextTag;
import org.apache.myfaces.taglib.html.HtmlMessageTag;
import org.apache.myfaces.taglib.html.HtmlOutputTextTag;
import org.apache.taglibs.standard.tag.common.core.ChooseTag;
import org.apache.taglibs.standard.tag.common.core.OtherwiseTag;
import org.apache.taglibs.standard.tag.el.core.WhenTag;

/**
 * HttpJspBase routes each request to _jspService and calls _jspInit and _jspDestroy around the
 * servlet's life; JspSourceDependent is the interface through which the container asks for
 * getDependants.
 */
public final class migration_jsp extends HttpJspBase
    implements JspSourceDependent {

  /**
   * Holds the included page, the tag library descriptor and the three snippet tag files this page
   * uses. The capacity of 5 matches the five entries added in the static block; the list is
   * static, so every instance shares it.
   */
  private static Vector _jspx_dependants = new Vector(5);

  /**
   * One pool per tag class and set of attribute names. A handler taken from a pool goes back to
   * the same pool, so the next user of that handler always sets every attribute it holds again and
   * no value leaks from an earlier use. Each field is created in _jspInit and released in
   * _jspDestroy; a tag use with a new attribute set needs a new field in all three places.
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
  /**
   * Used by the Cancel button only; it differs from the Retry pool below by lacking the rendered
   * attribute.
   */
  private TagHandlerPool _jspx_tagPool_h_commandButton_value_styleClass_immediate_id_action;
  private TagHandlerPool _jspx_tagPool_r_nbsp;
  /**
   * Used by the Retry button only, because its extra rendered attribute makes a different
   * attribute set from Cancel.
   */
  private TagHandlerPool _jspx_tagPool_h_commandButton_value_styleClass_rendered_immediate_id_action;
  private TagHandlerPool _jspx_tagPool_r_table_cellspacing_cellpadding_border;
  /**
   * Shared by every plain row without attributes, across several helpers; each row returns its
   * handler before the next sibling row takes one.
   */
  private TagHandlerPool _jspx_tagPool_r_tr;
  private TagHandlerPool _jspx_tagPool_r_td;
  private TagHandlerPool _jspx_tagPool_h_outputText_value_styleClass_id;
  /**
   * Shared by the outer and the nested choose. The outer handler is still in use while the inner
   * one is taken, so the pool hands out a second instance for the nested tag.
   */
  private TagHandlerPool _jspx_tagPool_c_choose;
  private TagHandlerPool _jspx_tagPool_c_when_test;
  private TagHandlerPool _jspx_tagPool_r_table_valign_cellspacing_cellpadding_border;
  private TagHandlerPool _jspx_tagPool_c_otherwise;
  private TagHandlerPool _jspx_tagPool_r_table_width_valign_cellspacing_cellpadding;
  private TagHandlerPool _jspx_tagPool_r_table_id_cellspacing_cellpadding_border;
  private TagHandlerPool _jspx_tagPool_vc_ifMessage_for;
  private TagHandlerPool _jspx_tagPool_r_tr_height;
  private TagHandlerPool _jspx_tagPool_h_message_styleClass_for;
  private TagHandlerPool _jspx_tagPool_r_table_style_cellspacing_cellpadding_border;
  private TagHandlerPool _jspx_tagPool_r_td_nowrap_align;
  private TagHandlerPool _jspx_tagPool_h_inputText_value_required_onkeypress_id;
  private TagHandlerPool _jspx_tagPool_h_inputSecret_value_required_onkeypress_id;
  /**
   * Used by the Clear button, the only button here with type and onclick set.
   */
  private TagHandlerPool _jspx_tagPool_h_commandButton_value_type_styleClass_onclick_id;
  private TagHandlerPool _jspx_tagPool_h_commandButton_value_styleClass_id_action;
  /**
   * Used by the script block written after the form.
   */
  private TagHandlerPool _jspx_tagPool_f_verbatim;

  static {
    // The entries added here are the whole of what getDependants reports; the order has no effect
    // on the rendered output.
    _jspx_dependants.add("/includes/taglibs.jsp");
    _jspx_dependants.add("/WEB-INF/taglib/vccomponents.tld");
    _jspx_dependants.add("/WEB-INF/tags/snippets/hr.tag");
    _jspx_dependants.add("/WEB-INF/tags/snippets/space.tag");
    _jspx_dependants.add("/WEB-INF/tags/snippets/required.tag");
  }

  /**
   * Returns the shared static list itself, so any change made through the returned reference is
   * seen by every later call.
   */
  public List getDependants() {
    return _jspx_dependants;
  }

  /**
   * Runs before the first request is served; every pool field stays null until then, so no helper
   * may run earlier. Each pool is built from this servlet's configuration.
   */
  public void _jspInit() {
    // Every pool is obtained with the same call; the field it is stored in decides which tag uses
    // it.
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
    _jspx_tagPool_h_commandButton_value_styleClass_rendered_immediate_id_action = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_r_table_cellspacing_cellpadding_border = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_r_tr = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_r_td = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_h_outputText_value_styleClass_id = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_c_choose = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_c_when_test = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_r_table_valign_cellspacing_cellpadding_border = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_c_otherwise = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_r_table_width_valign_cellspacing_cellpadding = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_r_table_id_cellspacing_cellpadding_border = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_vc_ifMessage_for = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_r_tr_height = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_h_message_styleClass_for = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_r_table_style_cellspacing_cellpadding_border = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_r_td_nowrap_align = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_h_inputText_value_required_onkeypress_id = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_h_inputSecret_value_required_onkeypress_id = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_h_commandButton_value_type_styleClass_onclick_id = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_h_commandButton_value_styleClass_id_action = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_f_verbatim = TagHandlerPool.getTagHandlerPool(getServletConfig());
  }

  /**
   * Called when the servlet is taken out of service; it must name the same pools as _jspInit,
   * since a pool left out here is never released.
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
    _jspx_tagPool_h_commandButton_value_styleClass_rendered_immediate_id_action.release();
    _jspx_tagPool_r_table_cellspacing_cellpadding_border.release();
    _jspx_tagPool_r_tr.release();
    _jspx_tagPool_r_td.release();
    _jspx_tagPool_h_outputText_value_styleClass_id.release();
    _jspx_tagPool_c_choose.release();
    _jspx_tagPool_c_when_test.release();
    _jspx_tagPool_r_table_valign_cellspacing_cellpadding_border.release();
    _jspx_tagPool_c_otherwise.release();
    _jspx_tagPool_r_table_width_valign_cellspacing_cellpadding.release();
    _jspx_tagPool_r_table_id_cellspacing_cellpadding_border.release();
    _jspx_tagPool_vc_ifMessage_for.release();
    _jspx_tagPool_r_tr_height.release();
    _jspx_tagPool_h_message_styleClass_for.release();
    _jspx_tagPool_r_table_style_cellspacing_cellpadding_border.release();
    _jspx_tagPool_r_td_nowrap_align.release();
    _jspx_tagPool_h_inputText_value_required_onkeypress_id.release();
    _jspx_tagPool_h_inputSecret_value_required_onkeypress_id.release();
    _jspx_tagPool_h_commandButton_value_type_styleClass_onclick_id.release();
    _jspx_tagPool_h_commandButton_value_styleClass_id_action.release();
    _jspx_tagPool_f_verbatim.release();
  }

  /**
   * Handles one request: fixes the content type, obtains a PageContext, writes the form and then
   * the script block, and releases the context in finally on every path.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException {

    // Declared before the try so the catch and finally blocks can read them; they are still null
    // if setup fails early, which is why both blocks test for null before use.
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
      // Set before anything is written, so the response carries text/html from its first byte.
      response.setContentType("text/html");
      // The arguments give no error page URL, require a session, use an 8192-character buffer and
      // turn on auto-flush; while output stays within that buffer the catch block can still
      // discard it.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      // Template line breaks that come before the form; they add only whitespace to the HTML.
      out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
      out.write('\r');
      out.write('\n');
      // True means a tag ended the page with SKIP_PAGE; returning here also skips the script
      // block, while finally still releases the context.
      if (_jspx_meth_h_form_0(_jspx_page_context))
        return;
      out.write("\r\n\r\n");
      // The script is written after the form and outside it. The inputs already reference
      // handleEnter in onkeypress, which works because the browser resolves that name only when a
      // key is pressed.
      if (_jspx_meth_f_verbatim_0(_jspx_page_context))
        return;
      out.write('\r');
      out.write('\n');
    } catch (Throwable t) {
      // SkipPageException is the normal way for a tag to stop the page, so it ends the request
      // quietly; any other Throwable is handed to the page's error handling.
      if (!(t instanceof SkipPageException)){
        // Uses the writer captured right after setup, the top-level writer of this PageContext.
        out = _jspx_out;
        // Discards buffered but unflushed output so error output does not follow a half-written
        // form; a buffer size of 0 means there is nothing buffered to clear.
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        // Null when getPageContext itself failed, in which case there is no context to hand the
        // error to.
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // Runs on every path, including the early return after SKIP_PAGE and the exception path, so
      // the PageContext always goes back to the factory.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  /**
   * Drives the form with id migrationForm and writes, in order, the header table, a rule, the
   * button bar, a second rule, the welcome table and the choose block. Like every helper here it
   * returns true only when this tag or a nested one ended with SKIP_PAGE; on true it returns at
   * once, skipping the rest of its body and its own doEndTag, and the handler is then not given
   * back to its pool.
   */
  private boolean _jspx_meth_h_form_0(PageContext _jspx_page_context)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    //  h:form
    HtmlFormTag _jspx_th_h_form_0 = (HtmlFormTag) _jspx_tagPool_h_form_id.get(HtmlFormTag.class);
    // Page context and parent must be set before the other setters and doStartTag; the parent is
    // null because the form is a top-level tag.
    _jspx_th_h_form_0.setPageContext(_jspx_page_context);
    _jspx_th_h_form_0.setParent(null);
    // This id becomes the middle part of the client ids of every nested field; the Clear button
    // and handleEnter look elements up as content:migrationForm:..., so those strings must change
    // with it.
    _jspx_th_h_form_0.setId("migrationForm");
    int _jspx_eval_h_form_0 = _jspx_th_h_form_0.doStartTag();
    // The body is written only when doStartTag did not return SKIP_BODY, and only once, since the
    // form has no body loop.
    if (_jspx_eval_h_form_0 != Tag.SKIP_BODY) {
      out.write("\r\n    ");
      if (_jspx_meth_r_table_0(_jspx_th_h_form_0, _jspx_page_context))
        return true;
      out.write("\r\n    ");
      if (_jspx_meth_s_hr_0(_jspx_th_h_form_0, _jspx_page_context))
        return true;
      out.write("    \r\n    ");
      if (_jspx_meth_r_table_1(_jspx_th_h_form_0, _jspx_page_context))
        return true;
      out.write("\r\n    ");
      if (_jspx_meth_s_hr_1(_jspx_th_h_form_0, _jspx_page_context))
        return true;
      out.write("\r\n    ");
      if (_jspx_meth_r_table_2(_jspx_th_h_form_0, _jspx_page_context))
        return true;
      out.write("\r\n    ");
      if (_jspx_meth_c_choose_0(_jspx_th_h_form_0, _jspx_page_context))
        return true;
      out.write('\r');
      out.write('\n');
    }
    // doEndTag runs after the body; SKIP_PAGE here stops the page and leaves the handler out of
    // the pool.
    if (_jspx_th_h_form_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    // Reached only after a normal end, so a handler is back in the pool only once its tag has
    // fully finished.
    _jspx_tagPool_h_form_id.reuse(_jspx_th_h_form_0);
    return false;
  }

  /**
   * Header table: full width, no border, grey #cccccc background, padding 5, with one row holding
   * the page title. The parent arrives as JspTag and is cast to Tag because classic handlers take
   * a Tag parent.
   */
  private boolean _jspx_meth_r_table_0(JspTag _jspx_th_h_form_0, PageContext _jspx_page_context)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    //  r:table
    TableTag _jspx_th_r_table_0 = (TableTag) _jspx_tagPool_r_table_width_cellspacing_cellpadding_border_bgcolor.get(TableTag.class);
    _jspx_th_r_table_0.setPageContext(_jspx_page_context);
    _jspx_th_r_table_0.setParent((Tag) _jspx_th_h_form_0);
    // A null namespace passes plain HTML attributes through as dynamic attributes; each value is a
    // string, so values such as 100% or 5 are not checked as numbers here.
    _jspx_th_r_table_0.setDynamicAttribute(null, "width", new String("100%"));
    _jspx_th_r_table_0.setDynamicAttribute(null, "border", new String("0"));
    _jspx_th_r_table_0.setDynamicAttribute(null, "cellspacing", new String("0"));
    _jspx_th_r_table_0.setDynamicAttribute(null, "cellpadding", new String("5"));
    _jspx_th_r_table_0.setDynamicAttribute(null, "bgcolor", new String("#cccccc"));
    // The table has a body, so its doStartTag result decides whether the row is written at all.
    int _jspx_eval_r_table_0 = _jspx_th_r_table_0.doStartTag();
    if (_jspx_eval_r_table_0 != Tag.SKIP_BODY) {
      out.write("\r\n        ");
      if (_jspx_meth_r_tr_0(_jspx_th_r_table_0, _jspx_page_context))
        return true;
      out.write("      \r\n    ");
    }
    if (_jspx_th_r_table_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_r_table_width_cellspacing_cellpadding_border_bgcolor.reuse(_jspx_th_r_table_0);
    return false;
  }

  /**
   * Single row of the header table, containing only the title cell.
   */
  private boolean _jspx_meth_r_tr_0(JspTag _jspx_th_r_table_0, PageContext _jspx_page_context)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    //  r:tr
    TrTag _jspx_th_r_tr_0 = (TrTag) _jspx_tagPool_r_tr_valign_height.get(TrTag.class);
    _jspx_th_r_tr_0.setPageContext(_jspx_page_context);
    _jspx_th_r_tr_0.setParent((Tag) _jspx_th_r_table_0);
    // Top alignment and a height of 29 match the title cell's own height of 29.
    _jspx_th_r_tr_0.setDynamicAttribute(null, "valign", new String("top"));
    _jspx_th_r_tr_0.setDynamicAttribute(null, "height", new String("29"));
    int _jspx_eval_r_tr_0 = _jspx_th_r_tr_0.doStartTag();
    if (_jspx_eval_r_tr_0 != Tag.SKIP_BODY) {
      out.write("\r\n            ");
      if (_jspx_meth_r_td_0(_jspx_th_r_tr_0, _jspx_page_context))
        return true;
      out.write("\r\n        ");
    }
    if (_jspx_th_r_tr_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_r_tr_valign_height.reuse(_jspx_th_r_tr_0);
    return false;
  }

  /**
   * Title cell: the Adv_Migration1 heading, a line break, then the Adv_Migration2 text, in that
   * order.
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
      // The whitespace strings written between children are template indentation; they change only
      // the HTML source, not the layout.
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
    if (_jspx_th_r_td_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_r_td_height.reuse(_jspx_th_r_td_0);
    return false;
  }

  /**
   * Writes the Adv_Migration1 entry in style class head12. The #{...} string is a JSF value
   * binding resolved against a variable named bundle, not literal text.
   */
  private boolean _jspx_meth_h_outputText_0(JspTag _jspx_th_r_td_0, PageContext _jspx_page_context)
          throws Throwable {
    _jspx_page_context.getOut();
    //  h:outputText
    HtmlOutputTextTag _jspx_th_h_outputText_0 = (HtmlOutputTextTag) _jspx_tagPool_h_outputText_value_styleClass.get(HtmlOutputTextTag.class);
    _jspx_th_h_outputText_0.setPageContext(_jspx_page_context);
    _jspx_th_h_outputText_0.setParent((Tag) _jspx_th_r_td_0);
    // The value is passed as an expression string and evaluated later by the component, not by
    // this method.
    _jspx_th_h_outputText_0.setValue("#{bundle.Adv_Migration1}");
    _jspx_th_h_outputText_0.setStyleClass("head12");
    // This tag has no body, so the doStartTag result is not tested and doEndTag follows directly;
    // the other body-less helpers work the same way.
    _jspx_th_h_outputText_0.doStartTag();
    if (_jspx_th_h_outputText_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_h_outputText_value_styleClass.reuse(_jspx_th_h_outputText_0);
    return false;
  }

  /**
   * Line break between the two header texts; BrTag takes no attributes, so one pool serves every
   * br on the page.
   */
  private boolean _jspx_meth_r_br_0(JspTag _jspx_th_r_td_0, PageContext _jspx_page_context)
          throws Throwable {
    _jspx_page_context.getOut();
    //  r:br
    BrTag _jspx_th_r_br_0 = (BrTag) _jspx_tagPool_r_br.get(BrTag.class);
    _jspx_th_r_br_0.setPageContext(_jspx_page_context);
    _jspx_th_r_br_0.setParent((Tag) _jspx_th_r_td_0);
    _jspx_th_r_br_0.doStartTag();
    if (_jspx_th_r_br_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_r_br.reuse(_jspx_th_r_br_0);
    return false;
  }

  /**
   * Second header line without a style class, which is why it takes a handler from the value-only
   * pool and not the value-and-styleClass pool used by the heading.
   */
  private boolean _jspx_meth_h_outputText_1(JspTag _jspx_th_r_td_0, PageContext _jspx_page_context)
          throws Throwable {
    _jspx_page_context.getOut();
    //  h:outputText
    HtmlOutputTextTag _jspx_th_h_outputText_1 = (HtmlOutputTextTag) _jspx_tagPool_h_outputText_value.get(HtmlOutputTextTag.class);
    _jspx_th_h_outputText_1.setPageContext(_jspx_page_context);
    _jspx_th_h_outputText_1.setParent((Tag) _jspx_th_r_td_0);
    _jspx_th_h_outputText_1.setValue("#{bundle.Adv_Migration2}");
    _jspx_th_h_outputText_1.doStartTag();
    if (_jspx_th_h_outputText_1.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_h_outputText_value.reuse(_jspx_th_h_outputText_1);
    return false;
  }

  /**
   * hr is a simple tag: a new handler on each call, setJspContext instead of setPageContext, and
   * one doTag. It has no SKIP_PAGE return to report, so this helper always returns false; a
   * SkipPageException thrown by doTag propagates to the catch in _jspService instead.
   */
  private boolean _jspx_meth_s_hr_0(JspTag _jspx_th_h_form_0, PageContext _jspx_page_context)
          throws Throwable {
    _jspx_page_context.getOut();
    //  s:hr
    hr_tag _jspx_th_s_hr_0 = new hr_tag();
    _jspx_th_s_hr_0.setJspContext(_jspx_page_context);
    // The form handler is passed without a cast because simple tags accept any JspTag as parent.
    _jspx_th_s_hr_0.setParent(_jspx_th_h_form_0);
    // A fresh handler is not pooled and not reused, so nothing needs to be returned after doTag.
    _jspx_th_s_hr_0.doTag();
    return false;
  }

  /**
   * Button bar: full-width table with no padding and one grey row that holds a spacer cell and the
   * button cell.
   */
  private boolean _jspx_meth_r_table_1(JspTag _jspx_th_h_form_0, PageContext _jspx_page_context)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    //  r:table
    TableTag _jspx_th_r_table_1 = (TableTag) _jspx_tagPool_r_table_width_cellspacing_cellpadding_border.get(TableTag.class);
    _jspx_th_r_table_1.setPageContext(_jspx_page_context);
    _jspx_th_r_table_1.setParent((Tag) _jspx_th_h_form_0);
    _jspx_th_r_table_1.setDynamicAttribute(null, "width", new String("100%"));
    _jspx_th_r_table_1.setDynamicAttribute(null, "border", new String("0"));
    _jspx_th_r_table_1.setDynamicAttribute(null, "cellspacing", new String("0"));
    // Padding 0 here, unlike 5 in the header table, which is why the two tables need different
    // pools despite both having width, border and cellspacing.
    _jspx_th_r_table_1.setDynamicAttribute(null, "cellpadding", new String("0"));
    int _jspx_eval_r_table_1 = _jspx_th_r_table_1.doStartTag();
    if (_jspx_eval_r_table_1 != Tag.SKIP_BODY) {
      out.write("\r\n        ");
      if (_jspx_meth_r_tr_1(_jspx_th_r_table_1, _jspx_page_context))
        return true;
      out.write("\r\n    ");
    }
    if (_jspx_th_r_table_1.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_r_table_width_cellspacing_cellpadding_border.reuse(_jspx_th_r_table_1);
    return false;
  }

  /**
   * The row writes the spacer cell first, then the button cell, so the buttons start after the
   * spacer.
   */
  private boolean _jspx_meth_r_tr_1(JspTag _jspx_th_r_table_1, PageContext _jspx_page_context)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    //  r:tr
    TrTag _jspx_th_r_tr_1 = (TrTag) _jspx_tagPool_r_tr_height_bgcolor.get(TrTag.class);
    _jspx_th_r_tr_1.setPageContext(_jspx_page_context);
    _jspx_th_r_tr_1.setParent((Tag) _jspx_th_r_table_1);
    // Same grey and height 29 as the header, so the bar matches the header row.
    _jspx_th_r_tr_1.setDynamicAttribute(null, "bgcolor", new String("#cccccc"));
    _jspx_th_r_tr_1.setDynamicAttribute(null, "height", new String("29"));
    int _jspx_eval_r_tr_1 = _jspx_th_r_tr_1.doStartTag();
    if (_jspx_eval_r_tr_1 != Tag.SKIP_BODY) {
      out.write("\r\n            ");
      if (_jspx_meth_r_td_1(_jspx_th_r_tr_1, _jspx_page_context))
        return true;
      out.write("\r\n\r\n            ");
      if (_jspx_meth_r_td_2(_jspx_th_r_tr_1, _jspx_page_context))
        return true;
      out.write("\r\n        ");
    }
    if (_jspx_th_r_tr_1.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_r_tr_height_bgcolor.reuse(_jspx_th_r_tr_1);
    return false;
  }

  /**
   * Spacer cell 5 wide and 29 high, holding the space snippet with the same width.
   */
  private boolean _jspx_meth_r_td_1(JspTag _jspx_th_r_tr_1, PageContext _jspx_page_context)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    //  r:td
    TdTag _jspx_th_r_td_1 = (TdTag) _jspx_tagPool_r_td_width_height.get(TdTag.class);
    _jspx_th_r_td_1.setPageContext(_jspx_page_context);
    _jspx_th_r_td_1.setParent((Tag) _jspx_th_r_tr_1);
    _jspx_th_r_td_1.setDynamicAttribute(null, "width", new String("5"));
    _jspx_th_r_td_1.setDynamicAttribute(null, "height", new String("29"));
    int _jspx_eval_r_td_1 = _jspx_th_r_td_1.doStartTag();
    if (_jspx_eval_r_td_1 != Tag.SKIP_BODY) {
      out.write("\r\n                ");
      if (_jspx_meth_s_space_0(_jspx_th_r_td_1, _jspx_page_context))
        return true;
      out.write("\r\n            ");
    }
    if (_jspx_th_r_td_1.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_r_td_width_height.reuse(_jspx_th_r_td_1);
    return false;
  }

  /**
   * Space snippet inside the spacer cell; as a simple tag it is created fresh each time, so its
   * width never carries over from an earlier request.
   */
  private boolean _jspx_meth_s_space_0(JspTag _jspx_th_r_td_1, PageContext _jspx_page_context)
          throws Throwable {
    _jspx_page_context.getOut();
    //  s:space
    space_tag _jspx_th_s_space_0 = new space_tag();
    _jspx_th_s_space_0.setJspContext(_jspx_page_context);
    _jspx_th_s_space_0.setParent(_jspx_th_r_td_1);
    // setWidth must come before doTag, because doTag renders with whatever width has been set.
    _jspx_th_s_space_0.setWidth("5");
    _jspx_th_s_space_0.doTag();
    return false;
  }

  /**
   * Button cell: Cancel, a non-breaking space, Retry and another non-breaking space, in that
   * order.
   */
  private boolean _jspx_meth_r_td_2(JspTag _jspx_th_r_tr_1, PageContext _jspx_page_context)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    //  r:td
    TdTag _jspx_th_r_td_2 = (TdTag) _jspx_tagPool_r_td_nowrap_height.get(TdTag.class);
    _jspx_th_r_td_2.setPageContext(_jspx_page_context);
    _jspx_th_r_td_2.setParent((Tag) _jspx_th_r_tr_1);
    // The nowrap value keeps both buttons on one line in the cell.
    _jspx_th_r_td_2.setDynamicAttribute(null, "nowrap", new String("nowrap"));
    _jspx_th_r_td_2.setDynamicAttribute(null, "height", new String("29"));
    int _jspx_eval_r_td_2 = _jspx_th_r_td_2.doStartTag();
    if (_jspx_eval_r_td_2 != Tag.SKIP_BODY) {
      out.write("\r\n                ");
      // No template text is written between a button and its non-breaking space, so the two are
      // adjacent in the output.
      if (_jspx_meth_h_commandButton_0(_jspx_th_r_td_2, _jspx_page_context))
        return true;
      if (_jspx_meth_r_nbsp_0(_jspx_th_r_td_2, _jspx_page_context))
        return true;
      out.write("\r\n\t        ");
      if (_jspx_meth_h_commandButton_1(_jspx_th_r_td_2, _jspx_page_context))
        return true;
      if (_jspx_meth_r_nbsp_1(_jspx_th_r_td_2, _jspx_page_context))
        return true;
      out.write("\r\n            ");
    }
    if (_jspx_th_r_td_2.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_r_td_nowrap_height.reuse(_jspx_th_r_td_2);
    return false;
  }

  /**
   * Cancel button with id cancel. It always renders, unlike Retry, because it has no rendered
   * attribute.
   */
  private boolean _jspx_meth_h_commandButton_0(JspTag _jspx_th_r_td_2, PageContext _jspx_page_context)
          throws Throwable {
    _jspx_page_context.getOut();
    //  h:commandButton
    HtmlCommandButtonTag _jspx_th_h_commandButton_0 = (HtmlCommandButtonTag) _jspx_tagPool_h_commandButton_value_styleClass_immediate_id_action.get(HtmlCommandButtonTag.class);
    _jspx_th_h_commandButton_0.setPageContext(_jspx_page_context);
    _jspx_th_h_commandButton_0.setParent((Tag) _jspx_th_r_td_2);
    _jspx_th_h_commandButton_0.setId("cancel");
    _jspx_th_h_commandButton_0.setValue("#{bundle.Bt_Cancel}");
    // A literal outcome, not a method binding, so the navigation depends only on the rules for the
    // outcome toAdvanced.
    _jspx_th_h_commandButton_0.setAction("toAdvanced");
    // immediate true makes JSF run the action in the apply-request-values phase, before
    // validation, so required inputs in the form do not block it.
    _jspx_th_h_commandButton_0.setImmediate("true");
    _jspx_th_h_commandButton_0.setStyleClass("fixedButton");
    _jspx_th_h_commandButton_0.doStartTag();
    if (_jspx_th_h_commandButton_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_h_commandButton_value_styleClass_immediate_id_action.reuse(_jspx_th_h_commandButton_0);
    return false;
  }

  /**
   * Non-breaking space after Cancel; it is written whether or not Retry renders.
   */
  private boolean _jspx_meth_r_nbsp_0(JspTag _jspx_th_r_td_2, PageContext _jspx_page_context)
          throws Throwable {
    _jspx_page_context.getOut();
    //  r:nbsp
    HtmlNbspTag _jspx_th_r_nbsp_0 = (HtmlNbspTag) _jspx_tagPool_r_nbsp.get(HtmlNbspTag.class);
    _jspx_th_r_nbsp_0.setPageContext(_jspx_page_context);
    _jspx_th_r_nbsp_0.setParent((Tag) _jspx_th_r_td_2);
    _jspx_th_r_nbsp_0.doStartTag();
    if (_jspx_th_r_nbsp_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_r_nbsp.reuse(_jspx_th_r_nbsp_0);
    return false;
  }

  /**
   * Retry button with id retry; it calls migrationActions.checkVC2Server and is immediate, so its
   * action runs before validation like Cancel.
   */
  private boolean _jspx_meth_h_commandButton_1(JspTag _jspx_th_r_td_2, PageContext _jspx_page_context)
          throws Throwable {
    _jspx_page_context.getOut();
    //  h:commandButton
    HtmlCommandButtonTag _jspx_th_h_commandButton_1 = (HtmlCommandButtonTag) _jspx_tagPool_h_commandButton_value_styleClass_rendered_immediate_id_action.get(HtmlCommandButtonTag.class);
    _jspx_th_h_commandButton_1.setPageContext(_jspx_page_context);
    _jspx_th_h_commandButton_1.setParent((Tag) _jspx_th_r_td_2);
    _jspx_th_h_commandButton_1.setId("retry");
    _jspx_th_h_commandButton_1.setValue("#{bundle.Bt_Retry}");
    _jspx_th_h_commandButton_1.setAction("#{migrationActions.checkVC2Server}");
    _jspx_th_h_commandButton_1.setImmediate("true");
    _jspx_th_h_commandButton_1.setStyleClass("fixedButton");
    // Same property that the c:when test reads, so the Retry button and the unreachable-server
    // message appear together; here it is a JSF binding evaluated when the component renders.
    _jspx_th_h_commandButton_1.setRendered("#{migrationBean.serverUnreachable}");
    _jspx_th_h_commandButton_1.doStartTag();
    if (_jspx_th_h_commandButton_1.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_h_commandButton_value_styleClass_rendered_immediate_id_action.reuse(_jspx_th_h_commandButton_1);
    return false;
  }

  /**
   * Second non-breaking space, after Retry, and written even when Retry is not rendered.
   */
  private boolean _jspx_meth_r_nbsp_1(JspTag _jspx_th_r_td_2, PageContext _jspx_page_context)
          throws Throwable {
    _jspx_page_context.getOut();
    //  r:nbsp
    HtmlNbspTag _jspx_th_r_nbsp_1 = (HtmlNbspTag) _jspx_tagPool_r_nbsp.get(HtmlNbspTag.class);
    _jspx_th_r_nbsp_1.setPageContext(_jspx_page_context);
    _jspx_th_r_nbsp_1.setParent((Tag) _jspx_th_r_td_2);
    _jspx_th_r_nbsp_1.doStartTag();
    if (_jspx_th_r_nbsp_1.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_r_nbsp.reuse(_jspx_th_r_nbsp_1);
    return false;
  }

  /**
   * Second rule, between the button bar and the welcome table, handled like _jspx_meth_s_hr_0 with
   * its own fresh handler.
   */
  private boolean _jspx_meth_s_hr_1(JspTag _jspx_th_h_form_0, PageContext _jspx_page_context)
          throws Throwable {
    _jspx_page_context.getOut();
    //  s:hr
    hr_tag _jspx_th_s_hr_1 = new hr_tag();
    _jspx_th_s_hr_1.setJspContext(_jspx_page_context);
    _jspx_th_s_hr_1.setParent(_jspx_th_h_form_0);
    _jspx_th_s_hr_1.doTag();
    return false;
  }

  /**
   * Welcome table: no border, no spacing, padding 15, holding one row with the welcome text.
   */
  private boolean _jspx_meth_r_table_2(JspTag _jspx_th_h_form_0, PageContext _jspx_page_context)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    //  r:table
    TableTag _jspx_th_r_table_2 = (TableTag) _jspx_tagPool_r_table_cellspacing_cellpadding_border.get(TableTag.class);
    _jspx_th_r_table_2.setPageContext(_jspx_page_context);
    _jspx_th_r_table_2.setParent((Tag) _jspx_th_h_form_0);
    _jspx_th_r_table_2.setDynamicAttribute(null, "border", new String("0"));
    _jspx_th_r_table_2.setDynamicAttribute(null, "cellspacing", new String("0"));
    // Padding 15 is the value the later message and login tables also use, keeping their text
    // aligned with the welcome text.
    _jspx_th_r_table_2.setDynamicAttribute(null, "cellpadding", new String("15"));
    int _jspx_eval_r_table_2 = _jspx_th_r_table_2.doStartTag();
    if (_jspx_eval_r_table_2 != Tag.SKIP_BODY) {
      out.write('\r');
      out.write('\n');
      out.write('\t');
      if (_jspx_meth_r_tr_2(_jspx_th_r_table_2, _jspx_page_context))
        return true;
      out.write("\r\n    ");
    }
    if (_jspx_th_r_table_2.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_r_table_cellspacing_cellpadding_border.reuse(_jspx_th_r_table_2);
    return false;
  }

  /**
   * Plain row taken from the shared r_tr pool; it holds a single cell.
   */
  private boolean _jspx_meth_r_tr_2(JspTag _jspx_th_r_table_2, PageContext _jspx_page_context)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    //  r:tr
    TrTag _jspx_th_r_tr_2 = (TrTag) _jspx_tagPool_r_tr.get(TrTag.class);
    _jspx_th_r_tr_2.setPageContext(_jspx_page_context);
    _jspx_th_r_tr_2.setParent((Tag) _jspx_th_r_table_2);
    int _jspx_eval_r_tr_2 = _jspx_th_r_tr_2.doStartTag();
    if (_jspx_eval_r_tr_2 != Tag.SKIP_BODY) {
      out.write("\r\n\t    ");
      if (_jspx_meth_r_td_3(_jspx_th_r_tr_2, _jspx_page_context))
        return true;
      out.write("\r\n    ");
    }
    if (_jspx_th_r_tr_2.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_r_tr.reuse(_jspx_th_r_tr_2);
    return false;
  }

  /**
   * Welcome cell: the welcome heading, two line breaks, then the explanation.
   */
  private boolean _jspx_meth_r_td_3(JspTag _jspx_th_r_tr_2, PageContext _jspx_page_context)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    //  r:td
    TdTag _jspx_th_r_td_3 = (TdTag) _jspx_tagPool_r_td.get(TdTag.class);
    _jspx_th_r_td_3.setPageContext(_jspx_page_context);
    _jspx_th_r_td_3.setParent((Tag) _jspx_th_r_tr_2);
    int _jspx_eval_r_td_3 = _jspx_th_r_td_3.doStartTag();
    if (_jspx_eval_r_td_3 != Tag.SKIP_BODY) {
      out.write("\r\n            ");
      if (_jspx_meth_h_outputText_2(_jspx_th_r_td_3, _jspx_page_context))
        return true;
      out.write("\r\n\t\t    ");
      // Two breaks in a row with nothing between them leave an empty line between the heading and
      // the explanation.
      if (_jspx_meth_r_br_1(_jspx_th_r_td_3, _jspx_page_context))
        return true;
      if (_jspx_meth_r_br_2(_jspx_th_r_td_3, _jspx_page_context))
        return true;
      out.write("\r\n            ");
      if (_jspx_meth_h_outputText_3(_jspx_th_r_td_3, _jspx_page_context))
        return true;
      out.write("\t\r\n        ");
    }
    if (_jspx_th_r_td_3.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_r_td.reuse(_jspx_th_r_td_3);
    return false;
  }

  /**
   * Welcome heading with id welcome and class head12; having an id, it uses a different pool than
   * the header heading.
   */
  private boolean _jspx_meth_h_outputText_2(JspTag _jspx_th_r_td_3, PageContext _jspx_page_context)
          throws Throwable {
    _jspx_page_context.getOut();
    //  h:outputText
    HtmlOutputTextTag _jspx_th_h_outputText_2 = (HtmlOutputTextTag) _jspx_tagPool_h_outputText_value_styleClass_id.get(HtmlOutputTextTag.class);
    _jspx_th_h_outputText_2.setPageContext(_jspx_page_context);
    _jspx_th_h_outputText_2.setParent((Tag) _jspx_th_r_td_3);
    _jspx_th_h_outputText_2.setId("welcome");
    _jspx_th_h_outputText_2.setValue("#{bundle.Migration_Welcome}");
    _jspx_th_h_outputText_2.setStyleClass("head12");
    _jspx_th_h_outputText_2.doStartTag();
    if (_jspx_th_h_outputText_2.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_h_outputText_value_styleClass_id.reuse(_jspx_th_h_outputText_2);
    return false;
  }

  /**
   * First of the two breaks after the welcome heading; it reuses the shared br pool.
   */
  private boolean _jspx_meth_r_br_1(JspTag _jspx_th_r_td_3, PageContext _jspx_page_context)
          throws Throwable {
    _jspx_page_context.getOut();
    //  r:br
    BrTag _jspx_th_r_br_1 = (BrTag) _jspx_tagPool_r_br.get(BrTag.class);
    _jspx_th_r_br_1.setPageContext(_jspx_page_context);
    _jspx_th_r_br_1.setParent((Tag) _jspx_th_r_td_3);
    _jspx_th_r_br_1.doStartTag();
    if (_jspx_th_r_br_1.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_r_br.reuse(_jspx_th_r_br_1);
    return false;
  }

  /**
   * Second break; _jspx_meth_r_br_1 has already returned its handler, so the pool can hand the
   * same instance out again here.
   */
  private boolean _jspx_meth_r_br_2(JspTag _jspx_th_r_td_3, PageContext _jspx_page_context)
          throws Throwable {
    _jspx_page_context.getOut();
    //  r:br
    BrTag _jspx_th_r_br_2 = (BrTag) _jspx_tagPool_r_br.get(BrTag.class);
    _jspx_th_r_br_2.setPageContext(_jspx_page_context);
    _jspx_th_r_br_2.setParent((Tag) _jspx_th_r_td_3);
    _jspx_th_r_br_2.doStartTag();
    if (_jspx_th_r_br_2.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_r_br.reuse(_jspx_th_r_br_2);
    return false;
  }

  /**
   * Explanation text under the welcome heading, with no id or style class.
   */
  private boolean _jspx_meth_h_outputText_3(JspTag _jspx_th_r_td_3, PageContext _jspx_page_context)
          throws Throwable {
    _jspx_page_context.getOut();
    //  h:outputText
    HtmlOutputTextTag _jspx_th_h_outputText_3 = (HtmlOutputTextTag) _jspx_tagPool_h_outputText_value.get(HtmlOutputTextTag.class);
    _jspx_th_h_outputText_3.setPageContext(_jspx_page_context);
    _jspx_th_h_outputText_3.setParent((Tag) _jspx_th_r_td_3);
    _jspx_th_h_outputText_3.setValue("#{bundle.Migration_Welcome_Explain}");
    _jspx_th_h_outputText_3.doStartTag();
    if (_jspx_th_h_outputText_3.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_h_outputText_value.reuse(_jspx_th_h_outputText_3);
    return false;
  }

  /**
   * Outer choice after the welcome table: the when branch writes only the unreachable-server
   * message, and the otherwise branch holds a second choice between the missing-plugin message and
   * the login form. JSTL runs at most one branch of a choose and runs otherwise only when no when
   * ran, so exactly one of the three blocks is written.
   */
  private boolean _jspx_meth_c_choose_0(JspTag _jspx_th_h_form_0, PageContext _jspx_page_context)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    //  c:choose
    ChooseTag _jspx_th_c_choose_0 = (ChooseTag) _jspx_tagPool_c_choose.get(ChooseTag.class);
    _jspx_th_c_choose_0.setPageContext(_jspx_page_context);
    _jspx_th_c_choose_0.setParent((Tag) _jspx_th_h_form_0);
    int _jspx_eval_c_choose_0 = _jspx_th_c_choose_0.doStartTag();
    if (_jspx_eval_c_choose_0 != Tag.SKIP_BODY) {
      // Iteration loop: the body repeats only while doAfterBody returns EVAL_BODY_AGAIN; any other
      // result ends it after one pass.
      do {
        out.write('\r');
        out.write('\n');
        out.write('\t');
        if (_jspx_meth_c_when_0(_jspx_th_c_choose_0, _jspx_page_context))
          return true;
        out.write('\r');
        out.write('\n');
        out.write('\t');
        if (_jspx_meth_c_otherwise_0(_jspx_th_c_choose_0, _jspx_page_context))
          return true;
        out.write("\t\r\n    ");
        // The when and otherwise children are evaluated in this order; the choose handler lets
        // only the first matching one write its body.
        int evalDoAfterBody = _jspx_th_c_choose_0.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_c_choose_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_choose.reuse(_jspx_th_c_choose_0);
    return false;
  }

  /**
   * First branch, taken when the server is unreachable; it writes the error table and nothing
   * else.
   */
  private boolean _jspx_meth_c_when_0(JspTag _jspx_th_c_choose_0, PageContext _jspx_page_context)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    //  c:when
    WhenTag _jspx_th_c_when_0 = (WhenTag) _jspx_tagPool_c_when_test.get(WhenTag.class);
    _jspx_th_c_when_0.setPageContext(_jspx_page_context);
    _jspx_th_c_when_0.setParent((Tag) _jspx_th_c_choose_0);
    // ${...} is JSP EL, evaluated when this tag runs, unlike the #{...} bindings the JSF
    // components evaluate themselves.
    _jspx_th_c_when_0.setTest("${migrationBean.serverUnreachable}");
    int _jspx_eval_c_when_0 = _jspx_th_c_when_0.doStartTag();
    if (_jspx_eval_c_when_0 != Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t    ");
        if (_jspx_meth_r_table_3(_jspx_th_c_when_0, _jspx_page_context))
          return true;
        out.write('\r');
        out.write('\n');
        out.write('\t');
        int evalDoAfterBody = _jspx_th_c_when_0.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_c_when_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_when_test.reuse(_jspx_th_c_when_0);
    return false;
  }

  /**
   * Error table: no border, padding 15, valign center, one row with the unreachable-server
   * message.
   */
  private boolean _jspx_meth_r_table_3(JspTag _jspx_th_c_when_0, PageContext _jspx_page_context)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    //  r:table
    TableTag _jspx_th_r_table_3 = (TableTag) _jspx_tagPool_r_table_valign_cellspacing_cellpadding_border.get(TableTag.class);
    _jspx_th_r_table_3.setPageContext(_jspx_page_context);
    _jspx_th_r_table_3.setParent((Tag) _jspx_th_c_when_0);
    _jspx_th_r_table_3.setDynamicAttribute(null, "border", new String("0"));
    _jspx_th_r_table_3.setDynamicAttribute(null, "cellspacing", new String("0"));
    _jspx_th_r_table_3.setDynamicAttribute(null, "cellpadding", new String("15"));
    // Uses the same pool as no other table here, because its attribute names include valign
    // without width.
    _jspx_th_r_table_3.setDynamicAttribute(null, "valign", new String("center"));
    int _jspx_eval_r_table_3 = _jspx_th_r_table_3.doStartTag();
    if (_jspx_eval_r_table_3 != Tag.SKIP_BODY) {
      out.write("\r\n\t\t");
      if (_jspx_meth_r_tr_3(_jspx_th_r_table_3, _jspx_page_context))
        return true;
      out.write("\r\n\t    ");
    }
    if (_jspx_th_r_table_3.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_r_table_valign_cellspacing_cellpadding_border.reuse(_jspx_th_r_table_3);
    return false;
  }

  /**
   * Plain row of the error table, holding one cell.
   */
  private boolean _jspx_meth_r_tr_3(JspTag _jspx_th_r_table_3, PageContext _jspx_page_context)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    //  r:tr
    TrTag _jspx_th_r_tr_3 = (TrTag) _jspx_tagPool_r_tr.get(TrTag.class);
    _jspx_th_r_tr_3.setPageContext(_jspx_page_context);
    _jspx_th_r_tr_3.setParent((Tag) _jspx_th_r_table_3);
    int _jspx_eval_r_tr_3 = _jspx_th_r_tr_3.doStartTag();
    if (_jspx_eval_r_tr_3 != Tag.SKIP_BODY) {
      out.write("\r\n\t\t    ");
      if (_jspx_meth_r_td_4(_jspx_th_r_tr_3, _jspx_page_context))
        return true;
      out.write("\r\n\t        ");
    }
    if (_jspx_th_r_tr_3.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_r_tr.reuse(_jspx_th_r_tr_3);
    return false;
  }

  /**
   * Cell holding only the unreachable-server message.
   */
  private boolean _jspx_meth_r_td_4(JspTag _jspx_th_r_tr_3, PageContext _jspx_page_context)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    //  r:td
    TdTag _jspx_th_r_td_4 = (TdTag) _jspx_tagPool_r_td.get(TdTag.class);
    _jspx_th_r_td_4.setPageContext(_jspx_page_context);
    _jspx_th_r_td_4.setParent((Tag) _jspx_th_r_tr_3);
    int _jspx_eval_r_td_4 = _jspx_th_r_td_4.doStartTag();
    if (_jspx_eval_r_td_4 != Tag.SKIP_BODY) {
      out.write("\r\n\t\t        ");
      if (_jspx_meth_h_outputText_4(_jspx_th_r_td_4, _jspx_page_context))
        return true;
      out.write("\r\n\t            ");
    }
    if (_jspx_th_r_td_4.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_r_td.reuse(_jspx_th_r_td_4);
    return false;
  }

  /**
   * Writes the Migration_VC2Unreachable entry in style class error with id b, sharing the
   * id-and-styleClass pool with the welcome heading.
   */
  private boolean _jspx_meth_h_outputText_4(JspTag _jspx_th_r_td_4, PageContext _jspx_page_context)
          throws Throwable {
    _jspx_page_context.getOut();
    //  h:outputText
    HtmlOutputTextTag _jspx_th_h_outputText_4 = (HtmlOutputTextTag) _jspx_tagPool_h_outputText_value_styleClass_id.get(HtmlOutputTextTag.class);
    _jspx_th_h_outputText_4.setPageContext(_jspx_page_context);
    _jspx_th_h_outputText_4.setParent((Tag) _jspx_th_r_td_4);
    _jspx_th_h_outputText_4.setId("b");
    _jspx_th_h_outputText_4.setValue("#{bundle.Migration_VC2Unreachable}");
    _jspx_th_h_outputText_4.setStyleClass("error");
    _jspx_th_h_outputText_4.doStartTag();
    if (_jspx_th_h_outputText_4.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_h_outputText_value_styleClass_id.reuse(_jspx_th_h_outputText_4);
    return false;
  }

  /**
   * Runs only when the when branch before it did not, so the plugin check and login form appear
   * only for a reachable server.
   */
  private boolean _jspx_meth_c_otherwise_0(JspTag _jspx_th_c_choose_0, PageContext _jspx_page_context)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    //  c:otherwise
    OtherwiseTag _jspx_th_c_otherwise_0 = (OtherwiseTag) _jspx_tagPool_c_otherwise.get(OtherwiseTag.class);
    _jspx_th_c_otherwise_0.setPageContext(_jspx_page_context);
    _jspx_th_c_otherwise_0.setParent((Tag) _jspx_th_c_choose_0);
    int _jspx_eval_c_otherwise_0 = _jspx_th_c_otherwise_0.doStartTag();
    if (_jspx_eval_c_otherwise_0 != Tag.SKIP_BODY) {
      do {
        // The nested choose is the whole content of this branch, apart from whitespace.
        out.write("\r\n\t    ");
        if (_jspx_meth_c_choose_1(_jspx_th_c_otherwise_0, _jspx_page_context))
          return true;
        out.write('\r');
        out.write('\n');
        out.write('\t');
        int evalDoAfterBody = _jspx_th_c_otherwise_0.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_c_otherwise_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_otherwise.reuse(_jspx_th_c_otherwise_0);
    return false;
  }

  /**
   * Nested choice between the missing-plugin message and the login form; its handler comes from
   * the same pool as the outer choose, as a second instance.
   */
  private boolean _jspx_meth_c_choose_1(JspTag _jspx_th_c_otherwise_0, PageContext _jspx_page_context)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    //  c:choose
    ChooseTag _jspx_th_c_choose_1 = (ChooseTag) _jspx_tagPool_c_choose.get(ChooseTag.class);
    _jspx_th_c_choose_1.setPageContext(_jspx_page_context);
    // The parent is the otherwise handler, so this choose is scoped to that branch.
    _jspx_th_c_choose_1.setParent((Tag) _jspx_th_c_otherwise_0);
    int _jspx_eval_c_choose_1 = _jspx_th_c_choose_1.doStartTag();
    if (_jspx_eval_c_choose_1 != Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t");
        if (_jspx_meth_c_when_1(_jspx_th_c_choose_1, _jspx_page_context))
          return true;
        out.write("\r\n\t\t");
        if (_jspx_meth_c_otherwise_1(_jspx_th_c_choose_1, _jspx_page_context))
          return true;
        out.write("\t\r\n    \t    ");
        int evalDoAfterBody = _jspx_th_c_choose_1.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_c_choose_1.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_choose.reuse(_jspx_th_c_choose_1);
    return false;
  }

  /**
   * Taken when the plugin is missing; then the otherwise branch with the login form is skipped.
   */
  private boolean _jspx_meth_c_when_1(JspTag _jspx_th_c_choose_1, PageContext _jspx_page_context)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    //  c:when
    WhenTag _jspx_th_c_when_1 = (WhenTag) _jspx_tagPool_c_when_test.get(WhenTag.class);
    _jspx_th_c_when_1.setPageContext(_jspx_page_context);
    _jspx_th_c_when_1.setParent((Tag) _jspx_th_c_choose_1);
    // Evaluated only after the unreachable test was false, so a missing plugin is reported only
    // when the server was reachable.
    _jspx_th_c_when_1.setTest("${migrationBean.pluginMissing}");
    int _jspx_eval_c_when_1 = _jspx_th_c_when_1.doStartTag();
    if (_jspx_eval_c_when_1 != Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t    ");
        if (_jspx_meth_r_table_4(_jspx_th_c_when_1, _jspx_page_context))
          return true;
        out.write("\r\n\t\t");
        int evalDoAfterBody = _jspx_th_c_when_1.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_c_when_1.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_when_test.reuse(_jspx_th_c_when_1);
    return false;
  }

  /**
   * Missing-plugin table: width 700, padding 15, valign center, with one row holding the message
   * and its explanation.
   */
  private boolean _jspx_meth_r_table_4(JspTag _jspx_th_c_when_1, PageContext _jspx_page_context)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    //  r:table
    TableTag _jspx_th_r_table_4 = (TableTag) _jspx_tagPool_r_table_width_valign_cellspacing_cellpadding.get(TableTag.class);
    _jspx_th_r_table_4.setPageContext(_jspx_page_context);
    _jspx_th_r_table_4.setParent((Tag) _jspx_th_c_when_1);
    // This table sets width but no border, which is why its pool differs from the error table's.
    _jspx_th_r_table_4.setDynamicAttribute(null, "width", new String("700"));
    _jspx_th_r_table_4.setDynamicAttribute(null, "cellspacing", new String("0"));
    _jspx_th_r_table_4.setDynamicAttribute(null, "cellpadding", new String("15"));
    _jspx_th_r_table_4.setDynamicAttribute(null, "valign", new String("center"));
    int _jspx_eval_r_table_4 = _jspx_th_r_table_4.doStartTag();
    if (_jspx_eval_r_table_4 != Tag.SKIP_BODY) {
      out.write("\r\n\t\t\t");
      if (_jspx_meth_r_tr_4(_jspx_th_r_table_4, _jspx_page_context))
        return true;
      out.write("\r\n\t\t    ");
    }
    if (_jspx_th_r_table_4.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_r_table_width_valign_cellspacing_cellpadding.reuse(_jspx_th_r_table_4);
    return false;
  }

  /**
   * Plain row of the missing-plugin table, holding one cell.
   */
  private boolean _jspx_meth_r_tr_4(JspTag _jspx_th_r_table_4, PageContext _jspx_page_context)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    //  r:tr
    TrTag _jspx_th_r_tr_4 = (TrTag) _jspx_tagPool_r_tr.get(TrTag.class);
    _jspx_th_r_tr_4.setPageContext(_jspx_page_context);
    _jspx_th_r_tr_4.setParent((Tag) _jspx_th_r_table_4);
    int _jspx_eval_r_tr_4 = _jspx_th_r_tr_4.doStartTag();
    if (_jspx_eval_r_tr_4 != Tag.SKIP_BODY) {
      out.write("\r\n\t\t\t    ");
      if (_jspx_meth_r_td_5(_jspx_th_r_tr_4, _jspx_page_context))
        return true;
      out.write("\r\n\t\t    ");
    }
    if (_jspx_th_r_tr_4.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_r_tr.reuse(_jspx_th_r_tr_4);
    return false;
  }

  /**
   * Cell: plugin message, two line breaks, then the explanation, mirroring the welcome cell
   * layout.
   */
  private boolean _jspx_meth_r_td_5(JspTag _jspx_th_r_tr_4, PageContext _jspx_page_context)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    //  r:td
    TdTag _jspx_th_r_td_5 = (TdTag) _jspx_tagPool_r_td.get(TdTag.class);
    _jspx_th_r_td_5.setPageContext(_jspx_page_context);
    _jspx_th_r_td_5.setParent((Tag) _jspx_th_r_tr_4);
    int _jspx_eval_r_td_5 = _jspx_th_r_td_5.doStartTag();
    if (_jspx_eval_r_td_5 != Tag.SKIP_BODY) {
      out.write("\r\n\t\t\t        ");
      if (_jspx_meth_h_outputText_5(_jspx_th_r_td_5, _jspx_page_context))
        return true;
      out.write("\r\n\t\t\t\t    ");
      if (_jspx_meth_r_br_3(_jspx_th_r_td_5, _jspx_page_context))
        return true;
      if (_jspx_meth_r_br_4(_jspx_th_r_td_5, _jspx_page_context))
        return true;
      out.write("\r\n                    ");
      if (_jspx_meth_h_outputText_6(_jspx_th_r_td_5, _jspx_page_context))
        return true;
      out.write("\r\n\t\t        ");
    }
    if (_jspx_th_r_td_5.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_r_td.reuse(_jspx_th_r_td_5);
    return false;
  }

  /**
   * Writes Migration_VC2Plugin in class error; having value and styleClass only, it shares a pool
   * with the header heading.
   */
  private boolean _jspx_meth_h_outputText_5(JspTag _jspx_th_r_td_5, PageContext _jspx_page_context)
          throws Throwable {
    _jspx_page_context.getOut();
    //  h:outputText
    HtmlOutputTextTag _jspx_th_h_outputText_5 = (HtmlOutputTextTag) _jspx_tagPool_h_outputText_value_styleClass.get(HtmlOutputTextTag.class);
    _jspx_th_h_outputText_5.setPageContext(_jspx_page_context);
    _jspx_th_h_outputText_5.setParent((Tag) _jspx_th_r_td_5);
    _jspx_th_h_outputText_5.setValue("#{bundle.Migration_VC2Plugin}");
    _jspx_th_h_outputText_5.setStyleClass("error");
    _jspx_th_h_outputText_5.doStartTag();
    if (_jspx_th_h_outputText_5.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_h_outputText_value_styleClass.reuse(_jspx_th_h_outputText_5);
    return false;
  }

  /**
   * First break after the plugin message.
   */
  private boolean _jspx_meth_r_br_3(JspTag _jspx_th_r_td_5, PageContext _jspx_page_context)
          throws Throwable {
    _jspx_page_context.getOut();
    //  r:br
    BrTag _jspx_th_r_br_3 = (BrTag) _jspx_tagPool_r_br.get(BrTag.class);
    _jspx_th_r_br_3.setPageContext(_jspx_page_context);
    _jspx_th_r_br_3.setParent((Tag) _jspx_th_r_td_5);
    _jspx_th_r_br_3.doStartTag();
    if (_jspx_th_r_br_3.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_r_br.reuse(_jspx_th_r_br_3);
    return false;
  }

  /**
   * Second break, leaving an empty line before the explanation.
   */
  private boolean _jspx_meth_r_br_4(JspTag _jspx_th_r_td_5, PageContext _jspx_page_context)
          throws Throwable {
    _jspx_page_context.getOut();
    //  r:br
    BrTag _jspx_th_r_br_4 = (BrTag) _jspx_tagPool_r_br.get(BrTag.class);
    _jspx_th_r_br_4.setPageContext(_jspx_page_context);
    _jspx_th_r_br_4.setParent((Tag) _jspx_th_r_td_5);
    _jspx_th_r_br_4.doStartTag();
    if (_jspx_th_r_br_4.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_r_br.reuse(_jspx_th_r_br_4);
    return false;
  }

  /**
   * Explanation of the missing plugin, with no id or style class.
   */
  private boolean _jspx_meth_h_outputText_6(JspTag _jspx_th_r_td_5, PageContext _jspx_page_context)
          throws Throwable {
    _jspx_page_context.getOut();
    //  h:outputText
    HtmlOutputTextTag _jspx_th_h_outputText_6 = (HtmlOutputTextTag) _jspx_tagPool_h_outputText_value.get(HtmlOutputTextTag.class);
    _jspx_th_h_outputText_6.setPageContext(_jspx_page_context);
    _jspx_th_h_outputText_6.setParent((Tag) _jspx_th_r_td_5);
    _jspx_th_h_outputText_6.setValue("#{bundle.Migration_VC2Plugin_Explain}");
    _jspx_th_h_outputText_6.doStartTag();
    if (_jspx_th_h_outputText_6.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_h_outputText_value.reuse(_jspx_th_h_outputText_6);
    return false;
  }

  /**
   * Shown when the server is reachable and the plugin is present: a message table followed by the
   * login field table.
   */
  private boolean _jspx_meth_c_otherwise_1(JspTag _jspx_th_c_choose_1, PageContext _jspx_page_context)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    //  c:otherwise
    OtherwiseTag _jspx_th_c_otherwise_1 = (OtherwiseTag) _jspx_tagPool_c_otherwise.get(OtherwiseTag.class);
    _jspx_th_c_otherwise_1.setPageContext(_jspx_page_context);
    _jspx_th_c_otherwise_1.setParent((Tag) _jspx_th_c_choose_1);
    int _jspx_eval_c_otherwise_1 = _jspx_th_c_otherwise_1.doStartTag();
    if (_jspx_eval_c_otherwise_1 != Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t    ");
        if (_jspx_meth_r_table_5(_jspx_th_c_otherwise_1, _jspx_page_context))
          return true;
        out.write("\r\n\t\t    ");
        // The login fields table follows the message table, so messages and the prompt appear
        // above the fields.
        if (_jspx_meth_r_table_6(_jspx_th_c_otherwise_1, _jspx_page_context))
          return true;
        out.write("\r\n\t    \t");
        int evalDoAfterBody = _jspx_th_c_otherwise_1.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_c_otherwise_1.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_otherwise.reuse(_jspx_th_c_otherwise_1);
    return false;
  }

  /**
   * Message table: no border, no spacing, padding 15, containing an optional error row and then
   * the login prompt row.
   */
  private boolean _jspx_meth_r_table_5(JspTag _jspx_th_c_otherwise_1, PageContext _jspx_page_context)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    //  r:table
    TableTag _jspx_th_r_table_5 = (TableTag) _jspx_tagPool_r_table_id_cellspacing_cellpadding_border.get(TableTag.class);
    _jspx_th_r_table_5.setPageContext(_jspx_page_context);
    _jspx_th_r_table_5.setParent((Tag) _jspx_th_c_otherwise_1);
    // This id is the name the ifMessage and message tags pass as their for attribute; renaming it
    // means renaming all three.
    _jspx_th_r_table_5.setId("Migration_VC2Login");
    _jspx_th_r_table_5.setDynamicAttribute(null, "border", new String("0"));
    _jspx_th_r_table_5.setDynamicAttribute(null, "cellspacing", new String("0"));
    _jspx_th_r_table_5.setDynamicAttribute(null, "cellpadding", new String("15"));
    int _jspx_eval_r_table_5 = _jspx_th_r_table_5.doStartTag();
    if (_jspx_eval_r_table_5 != Tag.SKIP_BODY) {
      out.write("\r\n\t\t        ");
      // The error row is written before the prompt row, so any message appears above the prompt.
      if (_jspx_meth_vc_ifMessage_0(_jspx_th_r_table_5, _jspx_page_context))
        return true;
      out.write("\r\n\t\t\t");
      if (_jspx_meth_r_tr_6(_jspx_th_r_table_5, _jspx_page_context))
        return true;
      out.write("\r\n\t\t    ");
    }
    if (_jspx_th_r_table_5.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_r_table_id_cellspacing_cellpadding_border.reuse(_jspx_th_r_table_5);
    return false;
  }

  /**
   * Conditional wrapper around the error row, keyed to Migration_VC2Login. Whether its body is
   * written, written directly or captured is decided by the result of the handler's doStartTag.
   */
  private boolean _jspx_meth_vc_ifMessage_0(JspTag _jspx_th_r_table_5, PageContext _jspx_page_context)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    //  vc:ifMessage
    IfMessageTag _jspx_th_vc_ifMessage_0 = (IfMessageTag) _jspx_tagPool_vc_ifMessage_for.get(IfMessageTag.class);
    _jspx_th_vc_ifMessage_0.setPageContext(_jspx_page_context);
    _jspx_th_vc_ifMessage_0.setParent((Tag) _jspx_th_r_table_5);
    // Must match the table id set above; the message tag inside uses the same name.
    _jspx_th_vc_ifMessage_0.setFor("Migration_VC2Login");
    int _jspx_eval_vc_ifMessage_0 = _jspx_th_vc_ifMessage_0.doStartTag();
    if (_jspx_eval_vc_ifMessage_0 != Tag.SKIP_BODY) {
      // Any result other than EVAL_BODY_INCLUDE, such as EVAL_BODY_BUFFERED, redirects the writer
      // into a new BodyContent so the handler receives the body text instead of it going straight
      // to the response. setBodyContent and doInitBody must follow pushBody, in that order, before
      // the first body write.
      if (_jspx_eval_vc_ifMessage_0 != Tag.EVAL_BODY_INCLUDE) {
        out = _jspx_page_context.pushBody();
        _jspx_th_vc_ifMessage_0.setBodyContent((BodyContent) out);
        _jspx_th_vc_ifMessage_0.doInitBody();
      }
      // Repeats while doAfterBody returns EVAL_BODY_AGAIN; any other result ends the loop after
      // one pass.
      do {
        out.write(" \r\n\t\t\t    ");
        // Nested helpers read the writer from the page context themselves, so while the body is
        // pushed they also write into the BodyContent.
        if (_jspx_meth_r_tr_5(_jspx_th_vc_ifMessage_0, _jspx_page_context))
          return true;
        out.write("\t\t\t\r\n\t\t\t");
        int evalDoAfterBody = _jspx_th_vc_ifMessage_0.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
      // popBody must mirror the earlier pushBody so the enclosing writer is current again before
      // doEndTag, which can then write the captured body out.
      if (_jspx_eval_vc_ifMessage_0 != Tag.EVAL_BODY_INCLUDE)
        out = _jspx_page_context.popBody();
    }
    // doEndTag comes after popBody; SKIP_PAGE here stops the page like any other tag.
    if (_jspx_th_vc_ifMessage_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_vc_ifMessage_for.reuse(_jspx_th_vc_ifMessage_0);
    return false;
  }

  /**
   * Error row 20 high, holding one cell with the message.
   */
  private boolean _jspx_meth_r_tr_5(JspTag _jspx_th_vc_ifMessage_0, PageContext _jspx_page_context)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    //  r:tr
    TrTag _jspx_th_r_tr_5 = (TrTag) _jspx_tagPool_r_tr_height.get(TrTag.class);
    _jspx_th_r_tr_5.setPageContext(_jspx_page_context);
    _jspx_th_r_tr_5.setParent((Tag) _jspx_th_vc_ifMessage_0);
    _jspx_th_r_tr_5.setDynamicAttribute(null, "height", new String("20"));
    int _jspx_eval_r_tr_5 = _jspx_th_r_tr_5.doStartTag();
    if (_jspx_eval_r_tr_5 != Tag.SKIP_BODY) {
      out.write("\t\t\t\t\t\t\r\n\t\t\t\t");
      if (_jspx_meth_r_td_6(_jspx_th_r_tr_5, _jspx_page_context))
        return true;
      out.write("\r\n\t\t\t    ");
    }
    if (_jspx_th_r_tr_5.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_r_tr_height.reuse(_jspx_th_r_tr_5);
    return false;
  }

  /**
   * Message cell; it shares the height pool with the title cell even though the value differs,
   * since pools depend on attribute names, not values.
   */
  private boolean _jspx_meth_r_td_6(JspTag _jspx_th_r_tr_5, PageContext _jspx_page_context)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    //  r:td
    TdTag _jspx_th_r_td_6 = (TdTag) _jspx_tagPool_r_td_height.get(TdTag.class);
    _jspx_th_r_td_6.setPageContext(_jspx_page_context);
    _jspx_th_r_td_6.setParent((Tag) _jspx_th_r_tr_5);
    // Height 20 matches the enclosing row.
    _jspx_th_r_td_6.setDynamicAttribute(null, "height", new String("20"));
    int _jspx_eval_r_td_6 = _jspx_th_r_td_6.doStartTag();
    if (_jspx_eval_r_td_6 != Tag.SKIP_BODY) {
      out.write("\r\n\t\t\t\t\t");
      if (_jspx_meth_h_message_0(_jspx_th_r_td_6, _jspx_page_context))
        return true;
      out.write("\r\n\t\t\t\t");
    }
    if (_jspx_th_r_td_6.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_r_td_height.reuse(_jspx_th_r_td_6);
    return false;
  }

  /**
   * Writes the JSF message queued for the component named Migration_VC2Login, in style class
   * error.
   */
  private boolean _jspx_meth_h_message_0(JspTag _jspx_th_r_td_6, PageContext _jspx_page_context)
          throws Throwable {
    _jspx_page_context.getOut();
    //  h:message
    HtmlMessageTag _jspx_th_h_message_0 = (HtmlMessageTag) _jspx_tagPool_h_message_styleClass_for.get(HtmlMessageTag.class);
    _jspx_th_h_message_0.setPageContext(_jspx_page_context);
    _jspx_th_h_message_0.setParent((Tag) _jspx_th_r_td_6);
    _jspx_th_h_message_0.setStyleClass("error");
    // The for value names the table id, not one of the input fields.
    _jspx_th_h_message_0.setFor("Migration_VC2Login");
    _jspx_th_h_message_0.doStartTag();
    if (_jspx_th_h_message_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_h_message_styleClass_for.reuse(_jspx_th_h_message_0);
    return false;
  }

  /**
   * Prompt row of the message table, holding one cell.
   */
  private boolean _jspx_meth_r_tr_6(JspTag _jspx_th_r_table_5, PageContext _jspx_page_context)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    //  r:tr
    TrTag _jspx_th_r_tr_6 = (TrTag) _jspx_tagPool_r_tr.get(TrTag.class);
    _jspx_th_r_tr_6.setPageContext(_jspx_page_context);
    _jspx_th_r_tr_6.setParent((Tag) _jspx_th_r_table_5);
    int _jspx_eval_r_tr_6 = _jspx_th_r_tr_6.doStartTag();
    if (_jspx_eval_r_tr_6 != Tag.SKIP_BODY) {
      out.write("\r\n\t\t\t    ");
      if (_jspx_meth_r_td_7(_jspx_th_r_tr_6, _jspx_page_context))
        return true;
      out.write("\r\n\t\t        ");
    }
    if (_jspx_th_r_tr_6.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_r_tr.reuse(_jspx_th_r_tr_6);
    return false;
  }

  /**
   * Cell holding only the login prompt text.
   */
  private boolean _jspx_meth_r_td_7(JspTag _jspx_th_r_tr_6, PageContext _jspx_page_context)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    //  r:td
    TdTag _jspx_th_r_td_7 = (TdTag) _jspx_tagPool_r_td.get(TdTag.class);
    _jspx_th_r_td_7.setPageContext(_jspx_page_context);
    _jspx_th_r_td_7.setParent((Tag) _jspx_th_r_tr_6);
    int _jspx_eval_r_td_7 = _jspx_th_r_td_7.doStartTag();
    if (_jspx_eval_r_td_7 != Tag.SKIP_BODY) {
      out.write("\r\n\t\t\t\t");
      if (_jspx_meth_h_outputText_7(_jspx_th_r_td_7, _jspx_page_context))
        return true;
      out.write("\r\n\t\t            ");
    }
    if (_jspx_th_r_td_7.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_r_td.reuse(_jspx_th_r_td_7);
    return false;
  }

  /**
   * Login prompt text from the Migration_VC2Login bundle entry.
   */
  private boolean _jspx_meth_h_outputText_7(JspTag _jspx_th_r_td_7, PageContext _jspx_page_context)
          throws Throwable {
    _jspx_page_context.getOut();
    //  h:outputText
    HtmlOutputTextTag _jspx_th_h_outputText_7 = (HtmlOutputTextTag) _jspx_tagPool_h_outputText_value.get(HtmlOutputTextTag.class);
    _jspx_th_h_outputText_7.setPageContext(_jspx_page_context);
    _jspx_th_h_outputText_7.setParent((Tag) _jspx_th_r_td_7);
    _jspx_th_h_outputText_7.setValue("#{bundle.Migration_VC2Login}");
    _jspx_th_h_outputText_7.doStartTag();
    if (_jspx_th_h_outputText_7.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_h_outputText_value.reuse(_jspx_th_h_outputText_7);
    return false;
  }

  /**
   * Login field table with padding 6 and inline margins; four rows in order: login name, password,
   * buttons, required-field hint. Each row has a label or empty cell on the left and content on
   * the right, so the columns line up.
   */
  private boolean _jspx_meth_r_table_6(JspTag _jspx_th_c_otherwise_1, PageContext _jspx_page_context)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    //  r:table
    TableTag _jspx_th_r_table_6 = (TableTag) _jspx_tagPool_r_table_style_cellspacing_cellpadding_border.get(TableTag.class);
    _jspx_th_r_table_6.setPageContext(_jspx_page_context);
    _jspx_th_r_table_6.setParent((Tag) _jspx_th_c_otherwise_1);
    _jspx_th_r_table_6.setDynamicAttribute(null, "border", new String("0"));
    _jspx_th_r_table_6.setDynamicAttribute(null, "cellspacing", new String("0"));
    _jspx_th_r_table_6.setDynamicAttribute(null, "cellpadding", new String("6"));
    // The margins give 20 pixels to the left and 30 above and below the fields.
    _jspx_th_r_table_6.setDynamicAttribute(null, "style", new String("margin-left: 20px; margin-top: 30px; margin-bottom: 30px"));
    int _jspx_eval_r_table_6 = _jspx_th_r_table_6.doStartTag();
    if (_jspx_eval_r_table_6 != Tag.SKIP_BODY) {
      out.write("\r\n\t\t\t");
      if (_jspx_meth_r_tr_7(_jspx_th_r_table_6, _jspx_page_context))
        return true;
      out.write("\r\n\t\t\t");
      if (_jspx_meth_r_tr_8(_jspx_th_r_table_6, _jspx_page_context))
        return true;
      out.write("\r\n\t\t\t");
      if (_jspx_meth_r_tr_9(_jspx_th_r_table_6, _jspx_page_context))
        return true;
      out.write("\r\n\t\t\t");
      if (_jspx_meth_r_tr_10(_jspx_th_r_table_6, _jspx_page_context))
        return true;
      out.write("\r\n\t\t    ");
    }
    if (_jspx_th_r_table_6.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_r_table_style_cellspacing_cellpadding_border.reuse(_jspx_th_r_table_6);
    return false;
  }

  /**
   * Login name row: label cell, then the input cell.
   */
  private boolean _jspx_meth_r_tr_7(JspTag _jspx_th_r_table_6, PageContext _jspx_page_context)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    //  r:tr
    TrTag _jspx_th_r_tr_7 = (TrTag) _jspx_tagPool_r_tr.get(TrTag.class);
    _jspx_th_r_tr_7.setPageContext(_jspx_page_context);
    _jspx_th_r_tr_7.setParent((Tag) _jspx_th_r_table_6);
    int _jspx_eval_r_tr_7 = _jspx_th_r_tr_7.doStartTag();
    if (_jspx_eval_r_tr_7 != Tag.SKIP_BODY) {
      out.write("\r\n\t\t\t\t");
      if (_jspx_meth_r_td_8(_jspx_th_r_tr_7, _jspx_page_context))
        return true;
      out.write("\t\t\t\t\r\n\t\t\t\t");
      if (_jspx_meth_r_td_9(_jspx_th_r_tr_7, _jspx_page_context))
        return true;
      out.write("\r\n\t\t\t");
    }
    if (_jspx_th_r_tr_7.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_r_tr.reuse(_jspx_th_r_tr_7);
    return false;
  }

  /**
   * Right-aligned, non-wrapping label cell, so each label sits against its field.
   */
  private boolean _jspx_meth_r_td_8(JspTag _jspx_th_r_tr_7, PageContext _jspx_page_context)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    //  r:td
    TdTag _jspx_th_r_td_8 = (TdTag) _jspx_tagPool_r_td_nowrap_align.get(TdTag.class);
    _jspx_th_r_td_8.setPageContext(_jspx_page_context);
    _jspx_th_r_td_8.setParent((Tag) _jspx_th_r_tr_7);
    _jspx_th_r_td_8.setDynamicAttribute(null, "align", new String("right"));
    _jspx_th_r_td_8.setDynamicAttribute(null, "nowrap", new String("true"));
    int _jspx_eval_r_td_8 = _jspx_th_r_td_8.doStartTag();
    if (_jspx_eval_r_td_8 != Tag.SKIP_BODY) {
      out.write("\r\n\t\t\t\t\t");
      if (_jspx_meth_h_outputText_8(_jspx_th_r_td_8, _jspx_page_context))
        return true;
      out.write("\r\n\t\t\t\t");
    }
    if (_jspx_th_r_td_8.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_r_td_nowrap_align.reuse(_jspx_th_r_td_8);
    return false;
  }

  /**
   * Login name label with id VC2LoginName, style class grey12.
   */
  private boolean _jspx_meth_h_outputText_8(JspTag _jspx_th_r_td_8, PageContext _jspx_page_context)
          throws Throwable {
    _jspx_page_context.getOut();
    //  h:outputText
    HtmlOutputTextTag _jspx_th_h_outputText_8 = (HtmlOutputTextTag) _jspx_tagPool_h_outputText_value_styleClass_id.get(HtmlOutputTextTag.class);
    _jspx_th_h_outputText_8.setPageContext(_jspx_page_context);
    _jspx_th_h_outputText_8.setParent((Tag) _jspx_th_r_td_8);
    _jspx_th_h_outputText_8.setId("VC2LoginName");
    _jspx_th_h_outputText_8.setValue("#{bundle.Usr_LoginName}");
    _jspx_th_h_outputText_8.setStyleClass("grey12");
    _jspx_th_h_outputText_8.doStartTag();
    if (_jspx_th_h_outputText_8.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_h_outputText_value_styleClass_id.reuse(_jspx_th_h_outputText_8);
    return false;
  }

  /**
   * Input cell: the username field followed by the required marker.
   */
  private boolean _jspx_meth_r_td_9(JspTag _jspx_th_r_tr_7, PageContext _jspx_page_context)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    //  r:td
    TdTag _jspx_th_r_td_9 = (TdTag) _jspx_tagPool_r_td.get(TdTag.class);
    _jspx_th_r_td_9.setPageContext(_jspx_page_context);
    _jspx_th_r_td_9.setParent((Tag) _jspx_th_r_tr_7);
    int _jspx_eval_r_td_9 = _jspx_th_r_td_9.doStartTag();
    if (_jspx_eval_r_td_9 != Tag.SKIP_BODY) {
      out.write("\r\n\t\t\t\t\t");
      if (_jspx_meth_h_inputText_0(_jspx_th_r_td_9, _jspx_page_context))
        return true;
      out.write("\r\n\t\t\t\t\t");
      // The marker follows the field, after a line of template whitespace.
      if (_jspx_meth_s_required_0(_jspx_th_r_td_9, _jspx_page_context))
        return true;
      out.write("\r\n\t\t\t\t");
    }
    if (_jspx_th_r_td_9.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_r_td.reuse(_jspx_th_r_td_9);
    return false;
  }

  /**
   * Username field j_username bound to migrationBean.vc2Username; on submit, a valid value is
   * stored into the bean before the login action runs.
   */
  private boolean _jspx_meth_h_inputText_0(JspTag _jspx_th_r_td_9, PageContext _jspx_page_context)
          throws Throwable {
    _jspx_page_context.getOut();
    //  h:inputText
    HtmlInputTextTag _jspx_th_h_inputText_0 = (HtmlInputTextTag) _jspx_tagPool_h_inputText_value_required_onkeypress_id.get(HtmlInputTextTag.class);
    _jspx_th_h_inputText_0.setPageContext(_jspx_page_context);
    _jspx_th_h_inputText_0.setParent((Tag) _jspx_th_r_td_9);
    _jspx_th_h_inputText_0.setId("j_username");
    // Required means JSF validation rejects an empty value and queues a message; the Login button
    // is not immediate, so its action is not called in that case.
    _jspx_th_h_inputText_0.setRequired("true");
    _jspx_th_h_inputText_0.setValue("#{migrationBean.vc2Username}");
    // Returning false from handleEnter cancels the key's default action; true lets the key
    // through.
    _jspx_th_h_inputText_0.setOnkeypress("return handleEnter(event)");
    _jspx_th_h_inputText_0.doStartTag();
    if (_jspx_th_h_inputText_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_h_inputText_value_required_onkeypress_id.reuse(_jspx_th_h_inputText_0);
    return false;
  }

  /**
   * Required marker snippet after the username field; a fresh simple-tag handler with no
   * attributes, so this helper always returns false.
   */
  private boolean _jspx_meth_s_required_0(JspTag _jspx_th_r_td_9, PageContext _jspx_page_context)
          throws Throwable {
    _jspx_page_context.getOut();
    //  s:required
    required_tag _jspx_th_s_required_0 = new required_tag();
    _jspx_th_s_required_0.setJspContext(_jspx_page_context);
    _jspx_th_s_required_0.setParent(_jspx_th_r_td_9);
    _jspx_th_s_required_0.doTag();
    return false;
  }

  /**
   * Password row: label cell, then the input cell.
   */
  private boolean _jspx_meth_r_tr_8(JspTag _jspx_th_r_table_6, PageContext _jspx_page_context)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    //  r:tr
    TrTag _jspx_th_r_tr_8 = (TrTag) _jspx_tagPool_r_tr.get(TrTag.class);
    _jspx_th_r_tr_8.setPageContext(_jspx_page_context);
    _jspx_th_r_tr_8.setParent((Tag) _jspx_th_r_table_6);
    int _jspx_eval_r_tr_8 = _jspx_th_r_tr_8.doStartTag();
    if (_jspx_eval_r_tr_8 != Tag.SKIP_BODY) {
      out.write("\r\n\t\t\t\t");
      if (_jspx_meth_r_td_10(_jspx_th_r_tr_8, _jspx_page_context))
        return true;
      out.write("\r\n\t\t\t\t");
      if (_jspx_meth_r_td_11(_jspx_th_r_tr_8, _jspx_page_context))
        return true;
      out.write("\r\n\t\t\t");
    }
    if (_jspx_th_r_tr_8.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_r_tr.reuse(_jspx_th_r_tr_8);
    return false;
  }

  /**
   * Right-aligned, non-wrapping label cell for the password.
   */
  private boolean _jspx_meth_r_td_10(JspTag _jspx_th_r_tr_8, PageContext _jspx_page_context)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    //  r:td
    TdTag _jspx_th_r_td_10 = (TdTag) _jspx_tagPool_r_td_nowrap_align.get(TdTag.class);
    _jspx_th_r_td_10.setPageContext(_jspx_page_context);
    _jspx_th_r_td_10.setParent((Tag) _jspx_th_r_tr_8);
    _jspx_th_r_td_10.setDynamicAttribute(null, "align", new String("right"));
    _jspx_th_r_td_10.setDynamicAttribute(null, "nowrap", new String("true"));
    int _jspx_eval_r_td_10 = _jspx_th_r_td_10.doStartTag();
    if (_jspx_eval_r_td_10 != Tag.SKIP_BODY) {
      out.write("\r\n\t\t\t\t\t");
      if (_jspx_meth_h_outputText_9(_jspx_th_r_td_10, _jspx_page_context))
        return true;
      out.write("\r\n\t\t\t\t");
    }
    if (_jspx_th_r_td_10.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_r_td_nowrap_align.reuse(_jspx_th_r_td_10);
    return false;
  }

  /**
   * Password label with id VC2Password, style class grey12.
   */
  private boolean _jspx_meth_h_outputText_9(JspTag _jspx_th_r_td_10, PageContext _jspx_page_context)
          throws Throwable {
    _jspx_page_context.getOut();
    //  h:outputText
    HtmlOutputTextTag _jspx_th_h_outputText_9 = (HtmlOutputTextTag) _jspx_tagPool_h_outputText_value_styleClass_id.get(HtmlOutputTextTag.class);
    _jspx_th_h_outputText_9.setPageContext(_jspx_page_context);
    _jspx_th_h_outputText_9.setParent((Tag) _jspx_th_r_td_10);
    _jspx_th_h_outputText_9.setId("VC2Password");
    _jspx_th_h_outputText_9.setValue("#{bundle.Misc_Password}");
    _jspx_th_h_outputText_9.setStyleClass("grey12");
    _jspx_th_h_outputText_9.doStartTag();
    if (_jspx_th_h_outputText_9.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_h_outputText_value_styleClass_id.reuse(_jspx_th_h_outputText_9);
    return false;
  }

  /**
   * Input cell: the password field followed by the required marker.
   */
  private boolean _jspx_meth_r_td_11(JspTag _jspx_th_r_tr_8, PageContext _jspx_page_context)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    //  r:td
    TdTag _jspx_th_r_td_11 = (TdTag) _jspx_tagPool_r_td.get(TdTag.class);
    _jspx_th_r_td_11.setPageContext(_jspx_page_context);
    _jspx_th_r_td_11.setParent((Tag) _jspx_th_r_tr_8);
    int _jspx_eval_r_td_11 = _jspx_th_r_td_11.doStartTag();
    if (_jspx_eval_r_td_11 != Tag.SKIP_BODY) {
      out.write("\r\n\t\t\t\t\t");
      if (_jspx_meth_h_inputSecret_0(_jspx_th_r_td_11, _jspx_page_context))
        return true;
      out.write("\r\n\t\t\t\t\t");
      if (_jspx_meth_s_required_1(_jspx_th_r_td_11, _jspx_page_context))
        return true;
      out.write("\t\t\t\r\n\t\t\t\t");
    }
    if (_jspx_th_r_td_11.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_r_td.reuse(_jspx_th_r_td_11);
    return false;
  }

  /**
   * Password field j_password bound to migrationBean.vc2Password; as an inputSecret it renders a
   * password input, and by JSF's default the current value is not written back into it.
   */
  private boolean _jspx_meth_h_inputSecret_0(JspTag _jspx_th_r_td_11, PageContext _jspx_page_context)
          throws Throwable {
    _jspx_page_context.getOut();
    //  h:inputSecret
    HtmlInputSecretTag _jspx_th_h_inputSecret_0 = (HtmlInputSecretTag) _jspx_tagPool_h_inputSecret_value_required_onkeypress_id.get(HtmlInputSecretTag.class);
    _jspx_th_h_inputSecret_0.setPageContext(_jspx_page_context);
    _jspx_th_h_inputSecret_0.setParent((Tag) _jspx_th_r_td_11);
    _jspx_th_h_inputSecret_0.setId("j_password");
    // Same rule as the username field: an empty password fails validation and the Login action is
    // not called.
    _jspx_th_h_inputSecret_0.setRequired("true");
    _jspx_th_h_inputSecret_0.setValue("#{migrationBean.vc2Password}");
    _jspx_th_h_inputSecret_0.setOnkeypress("return handleEnter(event)");
    _jspx_th_h_inputSecret_0.doStartTag();
    if (_jspx_th_h_inputSecret_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_h_inputSecret_value_required_onkeypress_id.reuse(_jspx_th_h_inputSecret_0);
    return false;
  }

  /**
   * Required marker after the password field, handled like _jspx_meth_s_required_0.
   */
  private boolean _jspx_meth_s_required_1(JspTag _jspx_th_r_td_11, PageContext _jspx_page_context)
          throws Throwable {
    _jspx_page_context.getOut();
    //  s:required
    required_tag _jspx_th_s_required_1 = new required_tag();
    _jspx_th_s_required_1.setJspContext(_jspx_page_context);
    _jspx_th_s_required_1.setParent(_jspx_th_r_td_11);
    _jspx_th_s_required_1.doTag();
    return false;
  }

  /**
   * Button row: an empty left cell, then the Clear and Login buttons.
   */
  private boolean _jspx_meth_r_tr_9(JspTag _jspx_th_r_table_6, PageContext _jspx_page_context)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    //  r:tr
    TrTag _jspx_th_r_tr_9 = (TrTag) _jspx_tagPool_r_tr.get(TrTag.class);
    _jspx_th_r_tr_9.setPageContext(_jspx_page_context);
    _jspx_th_r_tr_9.setParent((Tag) _jspx_th_r_table_6);
    int _jspx_eval_r_tr_9 = _jspx_th_r_tr_9.doStartTag();
    if (_jspx_eval_r_tr_9 != Tag.SKIP_BODY) {
      out.write("\r\n\t\t\t\t");
      if (_jspx_meth_r_td_12(_jspx_th_r_tr_9, _jspx_page_context))
        return true;
      out.write("\r\n\t\t\t\t");
      if (_jspx_meth_r_td_13(_jspx_th_r_tr_9, _jspx_page_context))
        return true;
      out.write("\r\n\t\t\t");
    }
    if (_jspx_th_r_tr_9.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_r_tr.reuse(_jspx_th_r_tr_9);
    return false;
  }

  /**
   * Empty left cell that keeps the buttons under the fields; it has no body, so the doStartTag
   * result is not tested.
   */
  private boolean _jspx_meth_r_td_12(JspTag _jspx_th_r_tr_9, PageContext _jspx_page_context)
          throws Throwable {
    _jspx_page_context.getOut();
    //  r:td
    TdTag _jspx_th_r_td_12 = (TdTag) _jspx_tagPool_r_td.get(TdTag.class);
    _jspx_th_r_td_12.setPageContext(_jspx_page_context);
    _jspx_th_r_td_12.setParent((Tag) _jspx_th_r_tr_9);
    _jspx_th_r_td_12.doStartTag();
    if (_jspx_th_r_td_12.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_r_td.reuse(_jspx_th_r_td_12);
    return false;
  }

  /**
   * Button cell: Clear, a non-breaking space, then Login.
   */
  private boolean _jspx_meth_r_td_13(JspTag _jspx_th_r_tr_9, PageContext _jspx_page_context)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    //  r:td
    TdTag _jspx_th_r_td_13 = (TdTag) _jspx_tagPool_r_td.get(TdTag.class);
    _jspx_th_r_td_13.setPageContext(_jspx_page_context);
    _jspx_th_r_td_13.setParent((Tag) _jspx_th_r_tr_9);
    int _jspx_eval_r_td_13 = _jspx_th_r_td_13.doStartTag();
    if (_jspx_eval_r_td_13 != Tag.SKIP_BODY) {
      out.write("\r\n\t\t\t\t\t");
      if (_jspx_meth_h_commandButton_2(_jspx_th_r_td_13, _jspx_page_context))
        return true;
      if (_jspx_meth_r_nbsp_2(_jspx_th_r_td_13, _jspx_page_context))
        return true;
      out.write("\r\n\t\t\t\t\t");
      if (_jspx_meth_h_commandButton_3(_jspx_th_r_td_13, _jspx_page_context))
        return true;
      out.write("\r\n\t\t\t\t");
    }
    if (_jspx_th_r_td_13.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_r_td.reuse(_jspx_th_r_td_13);
    return false;
  }

  /**
   * Clear button VC2_reset. The onclick empties both fields and returns false, so the browser does
   * not run its reset to the initial values and no request reaches the server.
   */
  private boolean _jspx_meth_h_commandButton_2(JspTag _jspx_th_r_td_13, PageContext _jspx_page_context)
          throws Throwable {
    _jspx_page_context.getOut();
    //  h:commandButton
    HtmlCommandButtonTag _jspx_th_h_commandButton_2 = (HtmlCommandButtonTag) _jspx_tagPool_h_commandButton_value_type_styleClass_onclick_id.get(HtmlCommandButtonTag.class);
    _jspx_th_h_commandButton_2.setPageContext(_jspx_page_context);
    _jspx_th_h_commandButton_2.setParent((Tag) _jspx_th_r_td_13);
    // type reset means the button does not submit the form when clicked.
    _jspx_th_h_commandButton_2.setType("reset");
    _jspx_th_h_commandButton_2.setId("VC2_reset");
    _jspx_th_h_commandButton_2.setValue("#{bundle.Bt_Clear2}");
    _jspx_th_h_commandButton_2.setStyleClass("fixedButton");
    // Client ids join naming containers with colons: content, then the form id migrationForm, then
    // the field id; changing any of these ids means changing both strings here and the one in
    // handleEnter.
    _jspx_th_h_commandButton_2.setOnclick("document.getElementById('content:migrationForm:j_username').value='';document.getElementById('content:migrationForm:j_password').value='';return false;");
    _jspx_th_h_commandButton_2.doStartTag();
    if (_jspx_th_h_commandButton_2.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_h_commandButton_value_type_styleClass_onclick_id.reuse(_jspx_th_h_commandButton_2);
    return false;
  }

  private boolean _jspx_meth_r_nbsp_2(JspTag _jspx_th_r_td_13, PageContext _jspx_page_context)
          throws Throwable {
    _jspx_page_context.getOut();
    //  r:nbsp
    HtmlNbspTag _jspx_th_r_nbsp_2 = (HtmlNbspTag) _jspx_tagPool_r_nbsp.get(HtmlNbspTag.class);
    _jspx_th_r_nbsp_2.setPageContext(_jspx_page_context);
    _jspx_th_r_nbsp_2.setParent((Tag) _jspx_th_r_td_13);
    _jspx_th_r_nbsp_2.doStartTag();
    if (_jspx_th_r_nbsp_2.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_r_nbsp.reuse(_jspx_th_r_nbsp_2);
    return false;
  }

  /**
   * Login button VC2_login, not immediate: the required checks on both fields run first, so
   * getVC2ProjectList is called only when both have values. handleEnter clicks this button by its
   * client id when Enter is pressed in either field.
   */
  private boolean _jspx_meth_h_commandButton_3(JspTag _jspx_th_r_td_13, PageContext _jspx_page_context)
          throws Throwable {
    _jspx_page_context.getOut();
    //  h:commandButton
    HtmlCommandButtonTag _jspx_th_h_commandButton_3 = (HtmlCommandButtonTag) _jspx_tagPool_h_commandButton_value_styleClass_id_action.get(HtmlCommandButtonTag.class);
    _jspx_th_h_commandButton_3.setPageContext(_jspx_page_context);
    _jspx_th_h_commandButton_3.setParent((Tag) _jspx_th_r_td_13);
    _jspx_th_h_commandButton_3.setId("VC2_login");
    _jspx_th_h_commandButton_3.setValue("#{bundle.Bt_Login}");
    _jspx_th_h_commandButton_3.setStyleClass("fixedButton");
    // A method binding; the string it returns decides the navigation after login.
    _jspx_th_h_commandButton_3.setAction("#{migrationActions.getVC2ProjectList}");
    _jspx_th_h_commandButton_3.doStartTag();
    if (_jspx_th_h_commandButton_3.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_h_commandButton_value_styleClass_id_action.reuse(_jspx_th_h_commandButton_3);
    return false;
  }

  /**
   * Hint row: an empty left cell, then the required-field hint.
   */
  private boolean _jspx_meth_r_tr_10(JspTag _jspx_th_r_table_6, PageContext _jspx_page_context)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    //  r:tr
    TrTag _jspx_th_r_tr_10 = (TrTag) _jspx_tagPool_r_tr.get(TrTag.class);
    _jspx_th_r_tr_10.setPageContext(_jspx_page_context);
    _jspx_th_r_tr_10.setParent((Tag) _jspx_th_r_table_6);
    int _jspx_eval_r_tr_10 = _jspx_th_r_tr_10.doStartTag();
    if (_jspx_eval_r_tr_10 != Tag.SKIP_BODY) {
      out.write("\r\n\t\t\t\t");
      if (_jspx_meth_r_td_14(_jspx_th_r_tr_10, _jspx_page_context))
        return true;
      out.write("\r\n\t\t\t\t");
      if (_jspx_meth_r_td_15(_jspx_th_r_tr_10, _jspx_page_context))
        return true;
      out.write("\r\n\t\t\t");
    }
    if (_jspx_th_r_tr_10.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_r_tr.reuse(_jspx_th_r_tr_10);
    return false;
  }

  /**
   * Empty left cell that aligns the hint under the fields.
   */
  private boolean _jspx_meth_r_td_14(JspTag _jspx_th_r_tr_10, PageContext _jspx_page_context)
          throws Throwable {
    _jspx_page_context.getOut();
    //  r:td
    TdTag _jspx_th_r_td_14 = (TdTag) _jspx_tagPool_r_td.get(TdTag.class);
    _jspx_th_r_td_14.setPageContext(_jspx_page_context);
    _jspx_th_r_td_14.setParent((Tag) _jspx_th_r_tr_10);
    _jspx_th_r_td_14.doStartTag();
    if (_jspx_th_r_td_14.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_r_td.reuse(_jspx_th_r_td_14);
    return false;
  }

  /**
   * Cell holding only the required-field hint.
   */
  private boolean _jspx_meth_r_td_15(JspTag _jspx_th_r_tr_10, PageContext _jspx_page_context)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    //  r:td
    TdTag _jspx_th_r_td_15 = (TdTag) _jspx_tagPool_r_td.get(TdTag.class);
    _jspx_th_r_td_15.setPageContext(_jspx_page_context);
    _jspx_th_r_td_15.setParent((Tag) _jspx_th_r_tr_10);
    int _jspx_eval_r_td_15 = _jspx_th_r_td_15.doStartTag();
    if (_jspx_eval_r_td_15 != Tag.SKIP_BODY) {
      out.write("\r\n\t\t\t\t\t");
      if (_jspx_meth_h_outputText_10(_jspx_th_r_td_15, _jspx_page_context))
        return true;
      out.write("\r\n\t\t\t\t");
    }
    if (_jspx_th_r_td_15.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_r_td.reuse(_jspx_th_r_td_15);
    return false;
  }

  /**
   * Hint text with id bundle_Misc_RequiredText, small class hint9, placed last in the login table
   * under the fields it explains.
   */
  private boolean _jspx_meth_h_outputText_10(JspTag _jspx_th_r_td_15, PageContext _jspx_page_context)
          throws Throwable {
    _jspx_page_context.getOut();
    //  h:outputText
    HtmlOutputTextTag _jspx_th_h_outputText_10 = (HtmlOutputTextTag) _jspx_tagPool_h_outputText_value_styleClass_id.get(HtmlOutputTextTag.class);
    _jspx_th_h_outputText_10.setPageContext(_jspx_page_context);
    _jspx_th_h_outputText_10.setParent((Tag) _jspx_th_r_td_15);
    _jspx_th_h_outputText_10.setId("bundle_Misc_RequiredText");
    _jspx_th_h_outputText_10.setValue("#{bundle.Misc_RequiredText}");
    _jspx_th_h_outputText_10.setStyleClass("hint9");
    _jspx_th_h_outputText_10.doStartTag();
    if (_jspx_th_h_outputText_10.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_h_outputText_value_styleClass_id.reuse(_jspx_th_h_outputText_10);
    return false;
  }

  /**
   * Emits the handleEnter script through a JSF verbatim tag outside the form, using the same push
   * and pop body handling as the ifMessage tag.
   */
  private boolean _jspx_meth_f_verbatim_0(PageContext _jspx_page_context)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    //  f:verbatim
    VerbatimTag _jspx_th_f_verbatim_0 = (VerbatimTag) _jspx_tagPool_f_verbatim.get(VerbatimTag.class);
    _jspx_th_f_verbatim_0.setPageContext(_jspx_page_context);
    // Parent null because the tag sits at top level, after the form has ended.
    _jspx_th_f_verbatim_0.setParent(null);
    int _jspx_eval_f_verbatim_0 = _jspx_th_f_verbatim_0.doStartTag();
    if (_jspx_eval_f_verbatim_0 != Tag.SKIP_BODY) {
      // When the handler asks for a buffered body, the script text goes into a BodyContent that
      // the tag takes over instead of straight into the response.
      if (_jspx_eval_f_verbatim_0 != Tag.EVAL_BODY_INCLUDE) {
        out = _jspx_page_context.pushBody();
        _jspx_th_f_verbatim_0.setBodyContent((BodyContent) out);
        _jspx_th_f_verbatim_0.doInitBody();
      }
      do {
        // handleEnter: for keyCode 13 (Enter) it clicks the Login button when that element has a
        // click method and returns false, so the key's default action is cancelled; any other key
        // returns true and typing goes on. Under HTML implicit submission, Enter would otherwise
        // press the form's first submit button, Cancel here.
        out.write("\r\n<script type=\"text/javascript\">\r\nfunction handleEnter(event)\r\n{\r\n\tvar code = event.keyCode;\r\n\tif (code == 13)\r\n\t{\r\n\t\tvar button = document.getElementById('content:migrationForm:VC2_login');\r\n\t\tif (typeof button.click != 'undefined')\r\n\t\t{\r\n\t\t\tbutton.click();\r\n\t\t}\r\n\t\treturn false;\r\n\t}\r\n\telse\r\n\t{\r\n\t\treturn true;\r\n\t}\r\n}\r\n</script>\r\n");
        int evalDoAfterBody = _jspx_th_f_verbatim_0.doAfterBody();
        // One pass unless the handler returns EVAL_BODY_AGAIN.
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
      // Restores the enclosing writer, mirroring the pushBody above, before doEndTag runs.
      if (_jspx_eval_f_verbatim_0 != Tag.EVAL_BODY_INCLUDE)
        out = _jspx_page_context.popBody();
    }
    // On SKIP_PAGE the handler stays out of the pool, and _jspService returns at once.
    if (_jspx_th_f_verbatim_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_f_verbatim.reuse(_jspx_th_f_verbatim_0);
    return false;
  }
}
