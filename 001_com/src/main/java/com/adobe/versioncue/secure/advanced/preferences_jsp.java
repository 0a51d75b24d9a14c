/*
 * Renders a server preferences form as HTML by driving JSP and JSF tag handlers through a chain of
 * private methods, one per tag, each called between its parent's start and end tags. _jspService
 * sets up the page context and calls the form method, which writes a heading, a button bar, a page
 * message panel and a bordered settings table, row by row. Handlers come from pools built in
 * _jspInit and released in _jspDestroy. A method returns true only when some end tag asks to skip
 * the rest of the page, and every caller then returns at once.
 */
package com.adobe.versioncue.secure.advanced;
import com.adobe.versioncue.faces.components.taglib.HostnameValidatorTag;
import com.adobe.versioncue.faces.components.taglib.IfMessageTag;
import com.adobe.versioncue.faces.components.taglib.RegularExpressionValidatorTag;
import com.adobe.versioncue.faces.vchtmlcomponents.taglib.BrTag;
import com.adobe.versioncue.faces.vchtmlcomponents.taglib.DivTag;
import com.adobe.versioncue.faces.vchtmlcomponents.taglib.HtmlNbspTag;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.BodyTag;
import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.TagHandlerPool;
import org.apache.jsp.tag.web.snippets.hr_tag;
import org.apache.jsp.tag.web.snippets.infoText_tag;
import org.apache.jsp.tag.web.snippets.space_tag;
import org.apache.myfaces.taglib.core.ValidateDoubleRangeTag;
import org.apache.myfaces.taglib.core.ValidateLengthTag;
import org.apache.myfaces.taglib.html.HtmlCommandButtonTag;
import org.apache.myfaces.taglib.html.HtmlInputTextTag;
import org.apache.myfaces.taglib.html.HtmlMessageTag;
import org.apache.myfaces.taglib.html.HtmlOutputLabelTag;
import org.apache.myfaces.taglib.html.HtmlOutputTextTag;
import org.apache.myfaces.taglib.html.HtmlSelectOneMenuTag;
import com.adobe.versioncue.faces.vchtmlcomponents.taglib.TableTag;
import com.adobe.versioncue.faces.vchtmlcomponents.taglib.TdTag;
import com.adobe.versioncue.faces.vchtmlcomponents.taglib.TrTag;

import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.Tag;

/**
 * HttpJspBase supplies the servlet lifecycle and routes each request to _jspService, and
 * JspSourceDependent asks only for getDependants. The instance fields are the pools alone, filled
 * once in _jspInit. Concurrent requests therefore share those pools, while everything specific to
 * one request lives in local variables and its own PageContext.
 */
public final class preferences_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {

  /**
   * Lists the five resources the page depends on: the shared taglib include, the component TLD and
   * three snippet tag files. The list is static, so one copy serves every instance. The static
   * block fills it at class load and getDependants hands it out, which lets the JSP engine notice
   * when any of those files changes.
   */
  private static java.util.Vector _jspx_dependants = new java.util.Vector<>(5);

  /**
   * Each pool field below keeps reusable handlers for one tag with one exact attribute set,
   * spelled out in the field's name; this one serves the form tag, on which only id is set.
   * Because a pool is tied to one attribute set, every handler taken from it gets the same setters
   * called again, so no value left over from an earlier use goes unset.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_h_form_id;
  /**
   * Shared by three tables: the grey heading band, the dark outer frame and the white settings
   * table. The white table is taken while the frame is still open. That works because get hands
   * out a second instance, and the first one goes back to the pool only through reuse after its
   * end tag.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_r_table_width_cellspacing_cellpadding_border_bgcolor;
  /**
   * Used only by the heading row, which sets valign top and a height of 29 each time it takes a
   * handler.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_r_tr_valign_height;
  /**
   * Serves td handlers that carry just a height: 29 for the heading cell, 25 for the server-name
   * input cell and 1 for the message cells of the error rows. Each caller sets its own height
   * before doStartTag, so a reused handler does not keep the height of the cell it last drew.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_r_td_height;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_h_outputText_value_styleClass;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_r_br;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_h_outputText_value;
  /**
   * Only the button-bar table uses this pool. It has no bgcolor attribute, so the grey behind the
   * buttons comes from the row and not from the table.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_r_table_width_cellspacing_cellpadding_border;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_r_tr_height_bgcolor;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_r_td_width_height;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_r_td_nowrap_height;
  /**
   * Handlers for Back, Cancel and Reset, the buttons that set immediate. Save has no immediate
   * attribute, so it draws from the separate pool on the next line and never receives a handler
   * that had immediate set.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_h_commandButton_value_styleClass_rendered_immediate_id_action;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_r_nbsp;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_h_commandButton_value_styleClass_rendered_id_action;
  /**
   * Only the page-level message block sets id as well as for on ifMessage, so it alone needs this
   * pool; the seven per-field blocks use the for-only pool further down.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_vc_ifMessage_id_for;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_h_panelGrid_width_style_columns_cellspacing_cellpadding_border_bgcolor;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_h_message_styleClass_for;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_r_div_style_align;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_r_tr;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_r_td;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_r_tr_height;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_r_td_width_nowrap_height_align;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_h_outputLabel_value_styleClass_for;
  /**
   * Only the workspaceName input sets maxlength, so it alone draws from this pool. Keeping it
   * separate means no other input is handed a handler whose maxlength was set by an earlier use.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_h_inputText_value_size_required_rendered_maxlength_id;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_f_validateLength_minimum_maximum;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_vc_validateRegExp_pattern_errorKey;
  /**
   * The read-only counterparts of editable fields draw from here: server name, log level text, log
   * file size, both proxy hosts, the HTTP proxy port and reviewUrl. Each one pairs a bean value
   * with the negated rights test.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_h_outputText_value_rendered;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_vc_ifMessage_for;
  /**
   * The visibility and user-account menus are disabled rather than hidden for users without the
   * right, so they use this pool with disabled. The log level menu is hidden instead and uses the
   * rendered pool three lines down.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_h_selectOneMenu_value_id_disabled;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_f_selectItem_itemValue_itemLabel;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_r_td_nowrap_align;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_h_selectOneMenu_value_rendered_id;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_f_selectItems_value;
  /**
   * Borderless tables with no spacing or padding that keep an input and its neighbours on one
   * line. The log file size, compress checkbox, FTP proxy and HTTP proxy rows each use one.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_r_table_cellspacing_cellpadding_border;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_h_inputText_value_size_required_rendered_id;
  /**
   * Range validators for the log file size, 1 to 4096, and for both proxy ports, 1 to 65535. Each
   * caller sets minimum and maximum afresh on the handler it takes.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_f_validateDoubleRange_minimum_maximum;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_h_selectBooleanCheckbox_value_styleClass_id_disabled;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_r_td_nowrap;
  /**
   * Optional text inputs without required: the two proxy hosts, the two proxy ports and reviewUrl.
   * Five methods draw from this one pool.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_h_inputText_value_size_rendered_id;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_vc_validateHostname;
  /**
   * Texts written with escape set to false: the two non-breaking-space spacers in the proxy rows
   * and the FTP proxy port value.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_h_outputText_value_rendered_escape;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_r_td_style;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_r_td_valign_style_nowrap;
  /**
   * Serves the single div that carries only a style, the one wrapping the info text below the
   * reviewUrl field. The centred outer div uses the style-and-align pool instead.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_r_div_style;

  static {
    // Runs once when the class loads, before any instance can answer getDependants, so all five
    // paths are present from the first call. A sixth include would need a sixth add here before it
    // could be tracked.
    _jspx_dependants.add("/includes/taglibs.jsp");
    _jspx_dependants.add("/WEB-INF/taglib/vccomponents.tld");
    _jspx_dependants.add("/WEB-INF/tags/snippets/hr.tag");
    _jspx_dependants.add("/WEB-INF/tags/snippets/space.tag");
    _jspx_dependants.add("/WEB-INF/tags/snippets/infoText.tag");
  }

  /**
   * Returns the static list itself, not a copy. Every caller sees the same five entries, and a
   * caller that modified it would change it for all instances.
   */
  public java.util.List getDependants() {
    return _jspx_dependants;
  }

  /**
   * Builds each pool from the servlet configuration. HttpJspBase calls this from its init before
   * any request is served, so every pool field is set when _jspService first runs. A render method
   * reached before this point would fail on a null pool.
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
   * Releases every pool built in _jspInit, and with it the handlers those pools hold. HttpJspBase
   * calls this from destroy when the page is taken out of service; after that no render method may
   * run, since the pools are spent.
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

  /**
   * Handles one request. It sets the content type, obtains a PageContext and its writer, writes
   * the leading line breaks, renders the form tree and writes the trailing line breaks. A failure
   * other than SkipPageException clears the unsent buffer and goes to handlePageException, and the
   * page context is released in every case.
   */
  public void _jspService(final javax.servlet.http.HttpServletRequest request,
      final javax.servlet.http.HttpServletResponse response)
      throws java.io.IOException, javax.servlet.ServletException {

    // Declared before the try so the catch and finally blocks can see them. If getPageContext
    // throws, _jspx_page_context is still null and the catch block skips handlePageException.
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
      // Set before the writer is obtained, so the header is fixed before any output is buffered or
      // sent.
      response.setContentType("text/html");
      // The arguments name no error page, ask for a session, set an 8192-character buffer and turn
      // autoFlush on. Up to 8192 characters are held before anything reaches the client, which is
      // what lets the catch block discard a partly rendered page. With no error page named,
      // handlePageException has nowhere to forward and passes the failure on to the container.
      pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      // A second handle on the top-level writer; the catch block works from this copy when it
      // clears the buffer.
      _jspx_out = out;

      // Template text only: the line breaks that come before the form in the page source, written
      // as they stand. They add no markup, and dropping them would change only the whitespace of
      // the HTML.
      out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
      out.write('\r');
      out.write('\n');

      // Renders everything inside the form. True means an end tag asked to skip the rest of the
      // page, so the method returns before the trailing line breaks; the finally block still
      // releases the page context.
      if (_jspx_meth_h_form_0(_jspx_page_context)) {
        return;
      }

      out.write("\r\n\r\n");
    } catch (final java.lang.Throwable t) {
      if (!(t instanceof javax.servlet.jsp.SkipPageException)) {
        out = _jspx_out;
        // clearBuffer drops only what has not been sent yet. If the page failed after 5000
        // characters, all of them are still buffered and are discarded; after 10000 characters,
        // autoFlush has already sent the first 8192 and only the rest is cleared. A buffer size of
        // 0 means nothing is held, so there is nothing to clear.
        if (out != null && out.getBufferSize() != 0) {
          out.clearBuffer();
        }
        // Null only when getPageContext itself failed, in which case there is no context to report
        // through.
        if (_jspx_page_context != null) {
          _jspx_page_context.handlePageException(t);
        }
      }
    } finally {
      // Runs after success, a skipped page or a failure alike, and returns the page context to the
      // factory. The factory is null only when getDefaultFactory gave nothing, and then no context
      // was ever obtained.
      if (_jspxFactory != null) {
        _jspxFactory.releasePageContext(_jspx_page_context);
      }
    }
  }

  /**
   * Opens the MyFaces form with id preferencesForm and, unless its start tag returns SKIP_BODY,
   * writes six sections in page order: heading table, rule, button bar, page message, rule and
   * settings block. The inputs further down sit inside this form, so JSF qualifies their client
   * ids with it; workspaceName becomes preferencesForm:workspaceName with the default separator.
   */
  private boolean _jspx_meth_h_form_0(final PageContext pageContext) throws Throwable {
    JspWriter out = pageContext.getOut();
    // form
    final org.apache.myfaces.taglib.html.HtmlFormTag _jspx_th_h_form_0 = (org.apache.myfaces.taglib.html.HtmlFormTag) _jspx_tagPool_h_form_id
        .get(org.apache.myfaces.taglib.html.HtmlFormTag.class);
    _jspx_th_h_form_0.setPageContext(pageContext);
    // The form is the outermost custom tag, so it has no parent. Every nested method instead
    // receives its enclosing handler and passes it to setParent, which is how a child finds the
    // form or table around it.
    _jspx_th_h_form_0.setParent(null);
    _jspx_th_h_form_0.setId("preferencesForm");
    // Any result other than SKIP_BODY lets the six sections render. The body is written straight
    // to the current writer; nothing here pushes a buffer.
    final int _jspx_eval_h_form_0 = _jspx_th_h_form_0.doStartTag();
    if (_jspx_eval_h_form_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      out.write("\r\n    ");

      if (_jspx_meth_r_table_0(_jspx_th_h_form_0, pageContext)) {
        return true;
      }

      out.write("\r\n\r\n    ");

      // The rule snippets are simple tags, and their methods always return false. A simple tag
      // stops a page by throwing SkipPageException instead, which _jspService catches.
      if (_jspx_meth_s_hr_0(_jspx_th_h_form_0, pageContext)) {
        return true;
      }

      out.write("\r\n    \r\n    ");

      if (_jspx_meth_r_table_1(_jspx_th_h_form_0, pageContext)) {
        return true;
      }

      out.write("\r\n\t\r\n    ");

      // Placed between the button bar and the second rule, so a message for
      // preferencesActionMessage appears just below the buttons.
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
    // The end tag is checked even when the body was skipped, so a form end asking for SKIP_PAGE
    // stops the page either way. The handler goes back to the pool only when rendering continues.
    if (_jspx_th_h_form_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    // After reuse the instance may be handed to the next caller of this pool, so the handler must
    // not be touched again in this method.
    _jspx_tagPool_h_form_id.reuse(_jspx_th_h_form_0);
    return false;
  }

  /**
   * Heading band: a full-width, borderless table with grey #cccccc background and 5 pixels of cell
   * padding. It holds one row whose cell shows the page title above a line of description.
   */
  private boolean _jspx_meth_r_table_0(final JspTag parentForm, final PageContext pageContext)
      throws Throwable {
    JspWriter out = pageContext.getOut();
    // table
    final TableTag _jspx_th_r_table_0 = (TableTag) _jspx_tagPool_r_table_width_cellspacing_cellpadding_border_bgcolor
        .get(TableTag.class);
    _jspx_th_r_table_0.setPageContext(pageContext);
    _jspx_th_r_table_0.setParent((Tag) parentForm);
    // Attributes go in as dynamic attributes with a null namespace, so TableTag receives each one
    // by name and value instead of through a typed setter. The strings pass through unchanged;
    // width stays the text 100%.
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
   * The only heading row. valign top keeps the title and description at the top of the 29-pixel
   * band if the cell grows taller.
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
   * Heading cell holding the title, a break and the description, each written by its own child
   * method. The whitespace writes between them only lay out the HTML source.
   */
  private boolean _jspx_meth_r_td_0(final JspTag parentTr, final PageContext pageContext)
      throws Throwable {
    JspWriter out = pageContext.getOut();
    // td
    final TdTag _jspx_th_r_td_0 = (TdTag) _jspx_tagPool_r_td_height
        .get(TdTag.class);
    _jspx_th_r_td_0.setPageContext(pageContext);
    _jspx_th_r_td_0.setParent((Tag) parentTr);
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


  /*
 * Compiled JSP for the preferences page of the advanced section.
 */

	private boolean _jspx_meth_h_outputText_0(JspTag _jspx_th_vch_0, PageContext _jspx_page_context)
		throws Throwable
	{
		_jspx_page_context.getOut();
		// Title text from bundle entry Head_Preferences with style class head12. The value is a
		// JSF expression resolved at render time, not literal text. An outputText takes no body,
		// so its start result is ignored and only its end result is checked.
		HtmlOutputTextTag _jspx_th_h_outputText0_0 = (HtmlOutputTextTag) _jspx_tagPool_h_outputText_value_styleClass.get(HtmlOutputTextTag.class);
		_jspx_th_h_outputText0_0.setPageContext(_jspx_page_context);
		_jspx_th_h_outputText0_0.setParent((Tag) _jspx_th_vch_0);
		_jspx_th_h_outputText0_0.setValue("#{bundle.Head_Preferences}");
		_jspx_th_h_outputText0_0.setStyleClass("head12");
		_jspx_th_h_outputText0_0.doStartTag();
		// 5 is the value of Tag.SKIP_PAGE, the same test the other methods write out by name.
		if (_jspx_th_h_outputText0_0.doEndTag() == 5)
			return true;
		_jspx_tagPool_h_outputText_value_styleClass.reuse(_jspx_th_h_outputText0_0);
		return false;
	}

	/**
	 * Line break between title and description. BrTag takes no attributes, so one bare pool serves
	 * every break on the page; as with the other body-less tags, only its end result matters.
	 */
	private boolean _jspx_meth_r_br_0(JspTag _jspx_th_vch_0, PageContext _jspx_page_context)
		throws Throwable
	{
		_jspx_page_context.getOut();
		BrTag _jspx_th_vch_br0_1 = (BrTag) _jspx_tagPool_r_br.get(BrTag.class);
		_jspx_th_vch_br0_1.setPageContext(_jspx_page_context);
		_jspx_th_vch_br0_1.setParent((Tag) _jspx_th_vch_0);
		_jspx_th_vch_br0_1.doStartTag();
		if (_jspx_th_vch_br0_1.doEndTag() == 5)
			return true;
		_jspx_tagPool_r_br.reuse(_jspx_th_vch_br0_1);
		return false;
	}

	/**
	 * Description below the title, from bundle entry Txt_Prefs1. It sets no style class, so it
	 * draws from the value-only pool and never shares a handler with the styled texts.
	 */
	private boolean _jspx_meth_h_outputText_1(JspTag _jspx_th_vch_0, PageContext _jspx_page_context)
		throws Throwable
	{
		_jspx_page_context.getOut();
		HtmlOutputTextTag _jspx_th_h_outputText1_2 = (HtmlOutputTextTag) _jspx_tagPool_h_outputText_value.get(HtmlOutputTextTag.class);
		_jspx_th_h_outputText1_2.setPageContext(_jspx_page_context);
		_jspx_th_h_outputText1_2.setParent((Tag) _jspx_th_vch_0);
		_jspx_th_h_outputText1_2.setValue("#{bundle.Txt_Prefs1}");
		_jspx_th_h_outputText1_2.doStartTag();
		if (_jspx_th_h_outputText1_2.doEndTag() == 5)
			return true;
		_jspx_tagPool_h_outputText_value.reuse(_jspx_th_h_outputText1_2);
		return false;
	}

	/**
	 * First horizontal rule, from the hr snippet tag file. As a simple tag it is created new on
	 * every render instead of being pooled, takes the page through setJspContext and runs in one
	 * doTag call. This method therefore always returns false, and the handler is dropped
	 * afterwards.
	 */
	private boolean _jspx_meth_s_hr_0(JspTag _jspx_th_h_form_3, PageContext _jspx_page_context)
		throws Throwable
	{
		_jspx_page_context.getOut();
		hr_tag _jspx_th_tag_hr_0 = new hr_tag();
		_jspx_th_tag_hr_0.setJspContext(_jspx_page_context);
		_jspx_th_tag_hr_0.setParent(_jspx_th_h_form_3);
		_jspx_th_tag_hr_0.doTag();
		return false;
	}

	// Lays out 'Back', 'Cancel', 'Reset' or 'Save' button based on rendered attribute values.
	private boolean _jspx_meth_r_table_1(JspTag _jspx_th_h_form_3, PageContext _jspx_page_context)
		throws Throwable
	{
		JspWriter out = _jspx_page_context.getOut();
		// Button bar: a full-width table with no border, spacing or padding, from the pool without
		// bgcolor; its grey is set on the row instead.
		TableTag _jspx_th_h_panelGrid1_4 = (TableTag) _jspx_tagPool_r_table_width_cellspacing_cellpadding_border.get(TableTag.class);
		_jspx_th_h_panelGrid1_4.setPageContext(_jspx_page_context);
		_jspx_th_h_panelGrid1_4.setParent((Tag) _jspx_th_h_form_3);
		_jspx_th_h_panelGrid1_4.setDynamicAttribute(null, "width", new String("100%"));
		_jspx_th_h_panelGrid1_4.setDynamicAttribute(null, "border", new String("0"));
		_jspx_th_h_panelGrid1_4.setDynamicAttribute(null, "cellspacing", new String("0"));
		_jspx_th_h_panelGrid1_4.setDynamicAttribute(null, "cellpadding", new String("0"));
		int _jspx_eval_h_panelGrid1_4 = _jspx_th_h_panelGrid1_4.doStartTag();
		// 0 is the value of Tag.SKIP_BODY, so the row is written unless the table's start tag
		// declines its body.
		if (_jspx_eval_h_panelGrid1_4 != 0) {
			out.write("\r\n        ");
			if (_jspx_meth_r_tr_1(_jspx_th_h_panelGrid1_4, _jspx_page_context))
				return true;
			out.write("\r\n    ");
		}
		if (_jspx_th_h_panelGrid1_4.doEndTag() == 5)
			return true;
		_jspx_tagPool_r_table_width_cellspacing_cellpadding_border.reuse(_jspx_th_h_panelGrid1_4);
		return false;
	}

	/**
	 * The button row, grey #cccccc and 29 pixels tall. A 5-pixel spacer cell comes first, then the
	 * nowrap cell holding the buttons.
	 */
	private boolean _jspx_meth_r_tr_1(JspTag _jspx_th_h_panelGrid1_4, PageContext _jspx_page_context)
		throws Throwable
	{
		JspWriter out = _jspx_page_context.getOut();
		TrTag _jspx_th_h_panelGrid2_5 = (TrTag) _jspx_tagPool_r_tr_height_bgcolor.get(TrTag.class);
		_jspx_th_h_panelGrid2_5.setPageContext(_jspx_page_context);
		_jspx_th_h_panelGrid2_5.setParent((Tag) _jspx_th_h_panelGrid1_4);
		_jspx_th_h_panelGrid2_5.setDynamicAttribute(null, "bgcolor", new String("#cccccc"));
		_jspx_th_h_panelGrid2_5.setDynamicAttribute(null, "height", new String("29"));
		int _jspx_eval_h_panelGrid2_5 = _jspx_th_h_panelGrid2_5.doStartTag();
		if (_jspx_eval_h_panelGrid2_5 != 0) {
			out.write("\r\n            ");
			if (_jspx_meth_r_td_1(_jspx_th_h_panelGrid2_5, _jspx_page_context))
				return true;
			out.write("\r\n\t\t\t\r\n            ");
			if (_jspx_meth_r_td_2(_jspx_th_h_panelGrid2_5, _jspx_page_context))
				return true;
			out.write("\r\n        ");
		}
		if (_jspx_th_h_panelGrid2_5.doEndTag() == 5)
			return true;
		_jspx_tagPool_r_tr_height_bgcolor.reuse(_jspx_th_h_panelGrid2_5);
		return false;
	}

	/**
	 * Narrow first cell, width 5, filled by the space snippet at the same width, so the buttons
	 * start 5 pixels in from the left edge.
	 */
	private boolean _jspx_meth_r_td_1(JspTag _jspx_th_h_panelGrid2_5, PageContext _jspx_page_context)
		throws Throwable
	{
		JspWriter out = _jspx_page_context.getOut();
		TdTag _jspx_th_h_panelGrid3_6 = (TdTag) _jspx_tagPool_r_td_width_height.get(TdTag.class);
		_jspx_th_h_panelGrid3_6.setPageContext(_jspx_page_context);
		_jspx_th_h_panelGrid3_6.setParent((Tag) _jspx_th_h_panelGrid2_5);
		_jspx_th_h_panelGrid3_6.setDynamicAttribute(null, "width", new String("5"));
		_jspx_th_h_panelGrid3_6.setDynamicAttribute(null, "height", new String("29"));
		int _jspx_eval_h_panelGrid3_6 = _jspx_th_h_panelGrid3_6.doStartTag();
		if (_jspx_eval_h_panelGrid3_6 != 0) {
			out.write("\r\n                ");
			if (_jspx_meth_s_space_0(_jspx_th_h_panelGrid3_6, _jspx_page_context))
				return true;
			out.write("\r\n            ");
		}
		if (_jspx_th_h_panelGrid3_6.doEndTag() == 5)
			return true;
		_jspx_tagPool_r_td_width_height.reuse(_jspx_th_h_panelGrid3_6);
		return false;
	}

	/**
	 * Space snippet as a simple tag: created new on each render, given width 5 to match its cell
	 * and run once. It returns false because a simple tag can stop the page only by throwing.
	 */
	private boolean _jspx_meth_s_space_0(JspTag _jspx_th_h_panelGrid3_6, PageContext _jspx_page_context)
		throws Throwable
	{
		_jspx_page_context.getOut();
		space_tag _jspx_th_tag_space_1 = new space_tag();
		_jspx_th_tag_space_1.setJspContext(_jspx_page_context);
		_jspx_th_tag_space_1.setParent(_jspx_th_h_panelGrid3_6);
		_jspx_th_tag_space_1.setWidth("5");
		_jspx_th_tag_space_1.doTag();
		return false;
	}

	/**
	 * Nowrap button cell, so the buttons never break onto a second line. Order is Back, Cancel,
	 * space, Reset, space, Save. The spaces have no rendered condition, so a user with the
	 * setSettings right sees Cancel, Reset and Save with spaces between them, while a user without
	 * it sees Back followed by the two spaces.
	 */
	private boolean _jspx_meth_r_td_2(JspTag _jspx_th_h_panelGrid2_5, PageContext _jspx_page_context)
		throws Throwable
	{
		JspWriter out = _jspx_page_context.getOut();
		TdTag _jspx_th_h_panelGrid3_7 = (TdTag) _jspx_tagPool_r_td_nowrap_height.get(TdTag.class);
		_jspx_th_h_panelGrid3_7.setPageContext(_jspx_page_context);
		_jspx_th_h_panelGrid3_7.setParent((Tag) _jspx_th_h_panelGrid2_5);
		_jspx_th_h_panelGrid3_7.setDynamicAttribute(null, "nowrap", new String("nowrap"));
		_jspx_th_h_panelGrid3_7.setDynamicAttribute(null, "height", new String("29"));
		int _jspx_eval_h_panelGrid3_7 = _jspx_th_h_panelGrid3_7.doStartTag();
		if (_jspx_eval_h_panelGrid3_7 != 0) {
			out.write("\r\n\t\t\t\t");
			if (_jspx_meth_h_commandButton_0(_jspx_th_h_panelGrid3_7, _jspx_page_context))
				return true;
			out.write("\r\n\t\t\t\t");
			if (_jspx_meth_h_commandButton_1(_jspx_th_h_panelGrid3_7, _jspx_page_context))
				return true;
			out.write("\r\n\t\t\t\t");
			if (_jspx_meth_r_nbsp_0(_jspx_th_h_panelGrid3_7, _jspx_page_context))
				return true;
			out.write("\r\n\t\t\t\t");
			if (_jspx_meth_h_commandButton_2(_jspx_th_h_panelGrid3_7, _jspx_page_context))
				return true;
			out.write("\r\n\t\t\t\t");
			if (_jspx_meth_r_nbsp_1(_jspx_th_h_panelGrid3_7, _jspx_page_context))
				return true;
			out.write("\r\n\t\t\t\t");
			if (_jspx_meth_h_commandButton_3(_jspx_th_h_panelGrid3_7, _jspx_page_context))
				return true;
			out.write("\r\n            ");
		}
		if (_jspx_th_h_panelGrid3_7.doEndTag() == 5)
			return true;
		_jspx_tagPool_r_td_nowrap_height.reuse(_jspx_th_h_panelGrid3_7);
		return false;
	}

	/**
	 * Back button, shown only to users lacking the setSettings right, as the ! in its rendered
	 * expression shows. Its action is the literal outcome cancel, so no bean method runs; where
	 * that outcome leads is set outside this page.
	 */
	private boolean _jspx_meth_h_commandButton_0(JspTag _jspx_th_h_panelGrid3_7, PageContext _jspx_page_context)
		throws Throwable
	{
		_jspx_page_context.getOut();
		HtmlCommandButtonTag _jspx_th_h_commandButton0_8 = (HtmlCommandButtonTag) _jspx_tagPool_h_commandButton_value_styleClass_rendered_immediate_id_action.get(HtmlCommandButtonTag.class);
		_jspx_th_h_commandButton0_8.setPageContext(_jspx_page_context);
		_jspx_th_h_commandButton0_8.setParent((Tag) _jspx_th_h_panelGrid3_7);
		_jspx_th_h_commandButton0_8.setId("back");
		_jspx_th_h_commandButton0_8.setValue("#{bundle.Bt_Back}");
		_jspx_th_h_commandButton0_8.setAction("cancel");
		// immediate true fires the action in the apply-request-values phase, ahead of validation.
		// Leaving the page therefore works even while a field holds a value the validators would
		// reject, such as a port of 0.
		_jspx_th_h_commandButton0_8.setImmediate("true");
		_jspx_th_h_commandButton0_8.setStyleClass("fixedButton");
		// The key is looked up in the rights map on each render, so the button follows the user's
		// current right rather than one fixed when the page was first built.
		_jspx_th_h_commandButton0_8.setRendered("#{!rights['com.adobe.versioncue.controller.server.setSettings']}");
		_jspx_th_h_commandButton0_8.doStartTag();
		if (_jspx_th_h_commandButton0_8.doEndTag() == 5)
			return true;
		_jspx_tagPool_h_commandButton_value_styleClass_rendered_immediate_id_action.reuse(_jspx_th_h_commandButton0_8);
		return false;
	}

	/**
	 * Cancel button, the editing user's counterpart of Back: same outcome and immediate flag, but
	 * rendered only with the setSettings right. The two rendered expressions negate each other, so
	 * exactly one of Back and Cancel shows.
	 */
	private boolean _jspx_meth_h_commandButton_1(JspTag _jspx_th_h_panelGrid3_7, PageContext _jspx_page_context)
		throws Throwable
	{
		_jspx_page_context.getOut();
		HtmlCommandButtonTag _jspx_th_h_commandButton1_9 = (HtmlCommandButtonTag) _jspx_tagPool_h_commandButton_value_styleClass_rendered_immediate_id_action.get(HtmlCommandButtonTag.class);
		_jspx_th_h_commandButton1_9.setPageContext(_jspx_page_context);
		_jspx_th_h_commandButton1_9.setParent((Tag) _jspx_th_h_panelGrid3_7);
		_jspx_th_h_commandButton1_9.setId("cancel");
		_jspx_th_h_commandButton1_9.setValue("#{bundle.Bt_Cancel}");
		_jspx_th_h_commandButton1_9.setAction("cancel");
		_jspx_th_h_commandButton1_9.setImmediate("true");
		_jspx_th_h_commandButton1_9.setStyleClass("fixedButton");
		_jspx_th_h_commandButton1_9.setRendered("#{rights['com.adobe.versioncue.controller.server.setSettings']}");
		_jspx_th_h_commandButton1_9.doStartTag();
		if (_jspx_th_h_commandButton1_9.doEndTag() == 5)
			return true;
		_jspx_tagPool_h_commandButton_value_styleClass_rendered_immediate_id_action.reuse(_jspx_th_h_commandButton1_9);
		return false;
	}

	/**
	 * Space between Back or Cancel and Reset; it is written whatever the rights are.
	 */
	private boolean _jspx_meth_r_nbsp_0(JspTag _jspx_th_h_panelGrid3_7, PageContext _jspx_page_context)
		throws Throwable
	{
		_jspx_page_context.getOut();
		HtmlNbspTag _jspx_th_vch_nbsp0_10 = (HtmlNbspTag) _jspx_tagPool_r_nbsp.get(HtmlNbspTag.class);
		_jspx_th_vch_nbsp0_10.setPageContext(_jspx_page_context);
		_jspx_th_vch_nbsp0_10.setParent((Tag) _jspx_th_h_panelGrid3_7);
		_jspx_th_vch_nbsp0_10.doStartTag();
		if (_jspx_th_vch_nbsp0_10.doEndTag() == 5)
			return true;
		_jspx_tagPool_r_nbsp.reuse(_jspx_th_vch_nbsp0_10);
		return false;
	}

	/**
	 * Reset button, shown only with the setSettings right. It calls
	 * preferencesActions.resetPreferences and is immediate, so that method runs before validation
	 * and before any submitted value reaches preferencesBean.
	 */
	private boolean _jspx_meth_h_commandButton_2(JspTag _jspx_th_h_panelGrid3_7, PageContext _jspx_page_context)
		throws Throwable
	{
		_jspx_page_context.getOut();
		HtmlCommandButtonTag _jspx_th_h_commandButton2_11 = (HtmlCommandButtonTag) _jspx_tagPool_h_commandButton_value_styleClass_rendered_immediate_id_action.get(HtmlCommandButtonTag.class);
		_jspx_th_h_commandButton2_11.setPageContext(_jspx_page_context);
		_jspx_th_h_commandButton2_11.setParent((Tag) _jspx_th_h_panelGrid3_7);
		_jspx_th_h_commandButton2_11.setId("reset");
		_jspx_th_h_commandButton2_11.setAction("#{preferencesActions.resetPreferences}");
		_jspx_th_h_commandButton2_11.setImmediate("true");
		_jspx_th_h_commandButton2_11.setValue("#{bundle.Bt_Reset}");
		_jspx_th_h_commandButton2_11.setStyleClass("fixedButton");
		_jspx_th_h_commandButton2_11.setRendered("#{rights['com.adobe.versioncue.controller.server.setSettings']}");
		_jspx_th_h_commandButton2_11.doStartTag();
		if (_jspx_th_h_commandButton2_11.doEndTag() == 5)
			return true;
		_jspx_tagPool_h_commandButton_value_styleClass_rendered_immediate_id_action.reuse(_jspx_th_h_commandButton2_11);
		return false;
	}

	private boolean _jspx_meth_r_nbsp_1(JspTag _jspx_th_h_panelGrid3_7, PageContext _jspx_page_context)
		throws Throwable
	{
		_jspx_page_context.getOut();
		HtmlNbspTag _jspx_th_vch_nbsp1_12 = (HtmlNbspTag) _jspx_tagPool_r_nbsp.get(HtmlNbspTag.class);
		_jspx_th_vch_nbsp1_12.setPageContext(_jspx_page_context);
		_jspx_th_vch_nbsp1_12.setParent((Tag) _jspx_th_h_panelGrid3_7);
		_jspx_th_vch_nbsp1_12.doStartTag();
		if (_jspx_th_vch_nbsp1_12.doEndTag() == 5)
			return true;
		_jspx_tagPool_r_nbsp.reuse(_jspx_th_vch_nbsp1_12);
		return false;
	}

	/**
	 * Save button, shown only with the setSettings right. It is not immediate, so every field
	 * validator runs first. If any rejects its value, the form is shown again with the messages
	 * and savePreferences is not called; only when all fields pass does the action run, after the
	 * values have been written into preferencesBean.
	 */
	private boolean _jspx_meth_h_commandButton_3(JspTag _jspx_th_h_panelGrid3_7, PageContext _jspx_page_context)
		throws Throwable
	{
		_jspx_page_context.getOut();
		HtmlCommandButtonTag _jspx_th_h_commandButton3_13 = (HtmlCommandButtonTag) _jspx_tagPool_h_commandButton_value_styleClass_rendered_id_action.get(HtmlCommandButtonTag.class);
		_jspx_th_h_commandButton3_13.setPageContext(_jspx_page_context);
		_jspx_th_h_commandButton3_13.setParent((Tag) _jspx_th_h_panelGrid3_7);
		_jspx_th_h_commandButton3_13.setId("save");
		_jspx_th_h_commandButton3_13.setAction("#{preferencesActions.savePreferences}");
		_jspx_th_h_commandButton3_13.setValue("#{bundle.Bt_Save}");
		_jspx_th_h_commandButton3_13.setStyleClass("fixedButton");
		_jspx_th_h_commandButton3_13.setRendered("#{rights['com.adobe.versioncue.controller.server.setSettings']}");
		_jspx_th_h_commandButton3_13.doStartTag();
		if (_jspx_th_h_commandButton3_13.doEndTag() == 5)
			return true;
		_jspx_tagPool_h_commandButton_value_styleClass_rendered_id_action.reuse(_jspx_th_h_commandButton3_13);
		return false;
	}

	/**
	 * Page-level message block, given both id and for of preferencesActionMessage; the h:message
	 * inside reports on that same id. IfMessageTag's start tag decides whether the body is
	 * produced, and a buffered body is handled through pushBody and popBody below.
	 */
	private boolean _jspx_meth_vc_ifMessage_0(JspTag _jspx_th_h_form_3, PageContext _jspx_page_context)
		throws Throwable
	{
		JspWriter out = _jspx_page_context.getOut();
		IfMessageTag _jspx_th_vch_ifMessage0_14 = (IfMessageTag) _jspx_tagPool_vc_ifMessage_id_for.get(IfMessageTag.class);
		_jspx_th_vch_ifMessage0_14.setPageContext(_jspx_page_context);
		_jspx_th_vch_ifMessage0_14.setParent((Tag) _jspx_th_h_form_3);
		_jspx_th_vch_ifMessage0_14.setId("preferencesActionMessage");
		_jspx_th_vch_ifMessage0_14.setFor("preferencesActionMessage");
		int _jspx_eval_vch_ifMessage0_14 = _jspx_th_vch_ifMessage0_14.doStartTag();
		if (_jspx_eval_vch_ifMessage0_14 != 0) {
			// 1 is the value of Tag.EVAL_BODY_INCLUDE, which writes the body straight out. Any
			// other non-zero result asks for buffering, so a BodyContent is pushed, handed to the
			// tag and initialised before the first pass.
			if (_jspx_eval_vch_ifMessage0_14 != 1) {
				out = _jspx_page_context.pushBody();
				_jspx_th_vch_ifMessage0_14.setBodyContent((BodyContent) out);
				_jspx_th_vch_ifMessage0_14.doInitBody();
			}
			// The body is written, then doAfterBody decides whether it runs again; the loop
			// repeats only on EVAL_BODY_AGAIN. Child methods call getOut themselves, so while a
			// body is pushed their markup goes into that buffer and not onto the page.
			do {
				out.write("\r\n        ");
				if (_jspx_meth_h_panelGrid_0(_jspx_th_vch_ifMessage0_14, _jspx_page_context))
					return true;
				out.write("\r\n    ");
				int evalDoAfterBody = _jspx_th_vch_ifMessage0_14.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
			// Undoes the pushBody above and restores the enclosing writer, so later siblings write
			// to the page and not into this tag's buffer. In the include case nothing was pushed,
			// so nothing is popped.
			if (_jspx_eval_vch_ifMessage0_14 != 1)
				_jspx_page_context.popBody();
		}
		if (_jspx_th_vch_ifMessage0_14.doEndTag() == 5)
			return true;
		_jspx_tagPool_vc_ifMessage_id_for.reuse(_jspx_th_vch_ifMessage0_14);
		return false;
	}




    /**
     * One-column grid around the page-level message: full width, grey #cccccc, with no border,
     * spacing or cell padding. Its 5 pixels of padding are set through style instead.
     */
    private boolean _jspx_meth_h_panelGrid_0(javax.servlet.jsp.tagext.JspTag _jspx_th_vc_ifMessage_0, javax.servlet.jsp.PageContext _jspx_page_context)
    throws Throwable {
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  h:panelGrid
    org.apache.myfaces.taglib.html.HtmlPanelGridTag _jspx_th_h_panelGrid_0 = (org.apache.myfaces.taglib.html.HtmlPanelGridTag) _jspx_tagPool_h_panelGrid_width_style_columns_cellspacing_cellpadding_border_bgcolor.get(org.apache.myfaces.taglib.html.HtmlPanelGridTag.class);
    _jspx_th_h_panelGrid_0.setPageContext(_jspx_page_context);
    _jspx_th_h_panelGrid_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_vc_ifMessage_0);
    _jspx_th_h_panelGrid_0.setColumns("1");
    _jspx_th_h_panelGrid_0.setBorder("0");
    _jspx_th_h_panelGrid_0.setWidth("100%");
    _jspx_th_h_panelGrid_0.setBgcolor("#cccccc");
    _jspx_th_h_panelGrid_0.setCellpadding("0");
    _jspx_th_h_panelGrid_0.setCellspacing("0");
    _jspx_th_h_panelGrid_0.setStyle("padding: 5px");
    int _jspx_eval_h_panelGrid_0 = _jspx_th_h_panelGrid_0.doStartTag();
    if (_jspx_eval_h_panelGrid_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      // Same buffering protocol as ifMessage: unless the start result is EVAL_BODY_INCLUDE, the
      // body goes into a pushed BodyContent that the grid handler receives.
      if (_jspx_eval_h_panelGrid_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
        out = _jspx_page_context.pushBody();
        _jspx_th_h_panelGrid_0.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
        _jspx_th_h_panelGrid_0.doInitBody();
      }
      do {
        out.write("\r\n            ");
        if (_jspx_meth_h_message_0((javax.servlet.jsp.tagext.JspTag) _jspx_th_h_panelGrid_0, _jspx_page_context))
          return true;
        out.write("\r\n        ");
        int evalDoAfterBody = _jspx_th_h_panelGrid_0.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
      if (_jspx_eval_h_panelGrid_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
        // Restores the writer that was current before pushBody, matching the push made under the
        // same condition.
        out = _jspx_page_context.popBody();
      }
    }
    if (_jspx_th_h_panelGrid_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_h_panelGrid_width_style_columns_cellspacing_cellpadding_border_bgcolor.reuse(_jspx_th_h_panelGrid_0);
    return false;
  }

  /**
   * Shows messages for preferencesActionMessage with style class error; when none are queued, the
   * standard h:message writes no visible text. It has no body, so only its end result is tested.
   */
  private boolean _jspx_meth_h_message_0(javax.servlet.jsp.tagext.JspTag _jspx_th_h_panelGrid_0, javax.servlet.jsp.PageContext _jspx_page_context)
    throws Throwable {
    _jspx_page_context.getOut();
    //  h:message
    org.apache.myfaces.taglib.html.HtmlMessageTag _jspx_th_h_message_0 = (org.apache.myfaces.taglib.html.HtmlMessageTag) _jspx_tagPool_h_message_styleClass_for.get(org.apache.myfaces.taglib.html.HtmlMessageTag.class);
    _jspx_th_h_message_0.setPageContext(_jspx_page_context);
    _jspx_th_h_message_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_h_panelGrid_0);
    _jspx_th_h_message_0.setFor("preferencesActionMessage");
    _jspx_th_h_message_0.setStyleClass("error");
    _jspx_th_h_message_0.doStartTag();
    if (_jspx_th_h_message_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_h_message_styleClass_for.reuse(_jspx_th_h_message_0);
    return false;
  }

  /**
   * Second rule, between the message area and the settings block. Like the first, it is created
   * new and run once.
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

  /**
   * Centred container for the settings, with a 30-pixel top margin that separates it from the rule
   * above.
   */
  private boolean _jspx_meth_r_div_0(javax.servlet.jsp.tagext.JspTag _jspx_th_h_form_0, javax.servlet.jsp.PageContext _jspx_page_context)
    throws Throwable {
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  r:div
    com.adobe.versioncue.faces.vchtmlcomponents.taglib.DivTag _jspx_th_r_div_0 = (com.adobe.versioncue.faces.vchtmlcomponents.taglib.DivTag) _jspx_tagPool_r_div_style_align.get(com.adobe.versioncue.faces.vchtmlcomponents.taglib.DivTag.class);
    _jspx_th_r_div_0.setPageContext(_jspx_page_context);
    _jspx_th_r_div_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_h_form_0);
    _jspx_th_r_div_0.setDynamicAttribute(null, "align", new String("center"));
    _jspx_th_r_div_0.setDynamicAttribute(null, "style", new String("margin-top:30px;"));
    int _jspx_eval_r_div_0 = _jspx_th_r_div_0.doStartTag();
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

  /**
   * Outer frame: 60% of the page wide, background #666666 and cell padding 1. The white table
   * inside fills the frame's only cell, so that 1 pixel of padding shows as a dark one-pixel line
   * around the settings.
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
    _jspx_th_r_table_2.setDynamicAttribute(null, "cellpadding", new String("1"));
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

  /**
   * The frame table's single row. It sets no attributes and uses the bare tr pool.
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
      out.write("\r\n            ");
    }
    if (_jspx_th_r_tr_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_r_tr.reuse(_jspx_th_r_tr_2);
    return false;
  }

  /**
   * The frame's single cell. The 1-pixel gap around its content comes from the frame table's
   * cellpadding, not from this cell.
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

  /**
   * White settings table, as wide as the frame, with padding 6. Its body writes rows in page
   * order: server name, visibility, user accounts and their explanation, log level, log file size,
   * compress option, FTP proxy, HTTP proxy, reviewUrl and its info text. Each field that can carry
   * an error is followed by its ifMessage block, so an error row appears directly under its field.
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
    _jspx_th_r_table_3.setDynamicAttribute(null, "cellpadding", new String("6"));
    _jspx_th_r_table_3.setDynamicAttribute(null, "bgcolor", new String("#ffffff"));
    _jspx_th_r_table_3.setDynamicAttribute(null, "width", new String("100%"));
    int _jspx_eval_r_table_3 = _jspx_th_r_table_3.doStartTag();
    if (_jspx_eval_r_table_3 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      out.write("\r\n                    \t\r\n                    \t\r\n                    \t\r\n                        ");
      if (_jspx_meth_r_tr_3((javax.servlet.jsp.tagext.JspTag) _jspx_th_r_table_3, _jspx_page_context))
        return true;
      out.write("\r\n\r\n                        ");
      // Error block for workspaceName, placed between that field's row and the visibility row.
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
      // Error block for logFileSize; the compress checkbox row comes right after it.
      if (_jspx_meth_vc_ifMessage_2((javax.servlet.jsp.tagext.JspTag) _jspx_th_r_table_3, _jspx_page_context))
        return true;
      out.write("\r\n\r\n                        ");
      if (_jspx_meth_r_tr_12((javax.servlet.jsp.tagext.JspTag) _jspx_th_r_table_3, _jspx_page_context))
        return true;
      out.write("\r\n\r\n                        ");
      if (_jspx_meth_r_tr_14((javax.servlet.jsp.tagext.JspTag) _jspx_th_r_table_3, _jspx_page_context))
        return true;
      out.write("\r\n\r\n                        ");
      // Two error blocks follow the FTP proxy row, one for the host and one for the port, so each
      // can appear on its own.
      if (_jspx_meth_vc_ifMessage_3((javax.servlet.jsp.tagext.JspTag) _jspx_th_r_table_3, _jspx_page_context))
        return true;
      out.write("\r\n\r\n                        ");
      if (_jspx_meth_vc_ifMessage_4((javax.servlet.jsp.tagext.JspTag) _jspx_th_r_table_3, _jspx_page_context))
        return true;
      out.write("\r\n\r\n                        ");
      if (_jspx_meth_r_tr_18((javax.servlet.jsp.tagext.JspTag) _jspx_th_r_table_3, _jspx_page_context))
        return true;
      out.write("\r\n\r\n                        ");
      // Host and port error blocks for the HTTP proxy, in the same order as for FTP.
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
      // Last element of the table body: the error block for reviewUrl, placed after its info row.
      if (_jspx_meth_vc_ifMessage_7((javax.servlet.jsp.tagext.JspTag) _jspx_th_r_table_3, _jspx_page_context))
        return true;
      out.write("\r\n                        \r\n                    ");
    }
    if (_jspx_th_r_table_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_r_table_width_cellspacing_cellpadding_border_bgcolor.reuse(_jspx_th_r_table_3);
    return false;
  }

  /**
   * Server name row, 25 pixels tall, with a label cell and a value cell.
   */
  private boolean _jspx_meth_r_tr_3(javax.servlet.jsp.tagext.JspTag _jspx_th_r_table_3, javax.servlet.jsp.PageContext _jspx_page_context)
    throws Throwable {
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  r:tr
    com.adobe.versioncue.faces.vchtmlcomponents.taglib.TrTag _jspx_th_r_tr_3 = (com.adobe.versioncue.faces.vchtmlcomponents.taglib.TrTag) _jspx_tagPool_r_tr_height.get(com.adobe.versioncue.faces.vchtmlcomponents.taglib.TrTag.class);
    _jspx_th_r_tr_3.setPageContext(_jspx_page_context);
    _jspx_th_r_tr_3.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_r_table_3);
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

  /**
   * Label cell, right-aligned and nowrap, so the label sits against the value column. Its 25%
   * width, repeated on the next rows, sets the width of the label column for the whole table.
   */
  private boolean _jspx_meth_r_td_4(javax.servlet.jsp.tagext.JspTag _jspx_th_r_tr_3, javax.servlet.jsp.PageContext _jspx_page_context)
    throws Throwable {
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  r:td
    com.adobe.versioncue.faces.vchtmlcomponents.taglib.TdTag _jspx_th_r_td_4 = (com.adobe.versioncue.faces.vchtmlcomponents.taglib.TdTag) _jspx_tagPool_r_td_width_nowrap_height_align.get(com.adobe.versioncue.faces.vchtmlcomponents.taglib.TdTag.class);
    _jspx_th_r_td_4.setPageContext(_jspx_page_context);
    _jspx_th_r_td_4.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_r_tr_3);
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

  /**
   * Label bound to the component id workspaceName, so clicking it focuses the input when that
   * input is rendered. The key is written with brackets because it contains a dot;
   * bundle.Prefs.ServerName would look up Prefs and then ServerName on it.
   */
  private boolean _jspx_meth_h_outputLabel_0(javax.servlet.jsp.tagext.JspTag _jspx_th_r_td_4, javax.servlet.jsp.PageContext _jspx_page_context)
    throws Throwable {
    _jspx_page_context.getOut();
    //  h:outputLabel
    org.apache.myfaces.taglib.html.HtmlOutputLabelTag _jspx_th_h_outputLabel_0 = (org.apache.myfaces.taglib.html.HtmlOutputLabelTag) _jspx_tagPool_h_outputLabel_value_styleClass_for.get(org.apache.myfaces.taglib.html.HtmlOutputLabelTag.class);
    _jspx_th_h_outputLabel_0.setPageContext(_jspx_page_context);
    _jspx_th_h_outputLabel_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_r_td_4);
    _jspx_th_h_outputLabel_0.setFor("workspaceName");
    _jspx_th_h_outputLabel_0.setValue("#{bundle['Prefs.ServerName']}");
    _jspx_th_h_outputLabel_0.setStyleClass("grey10");
    _jspx_th_h_outputLabel_0.doStartTag();
    if (_jspx_th_h_outputLabel_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_h_outputLabel_value_styleClass_for.reuse(_jspx_th_h_outputLabel_0);
    return false;
  }

  /**
   * Value cell holding both the input and the read-only text. Their rendered expressions are
   * opposite, so exactly one of them appears.
   */
  private boolean _jspx_meth_r_td_5(javax.servlet.jsp.tagext.JspTag _jspx_th_r_tr_3, javax.servlet.jsp.PageContext _jspx_page_context)
    throws Throwable {
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  r:td
    com.adobe.versioncue.faces.vchtmlcomponents.taglib.TdTag _jspx_th_r_td_5 = (com.adobe.versioncue.faces.vchtmlcomponents.taglib.TdTag) _jspx_tagPool_r_td_height.get(com.adobe.versioncue.faces.vchtmlcomponents.taglib.TdTag.class);
    _jspx_th_r_td_5.setPageContext(_jspx_page_context);
    _jspx_th_r_td_5.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_r_tr_3);
    _jspx_th_r_td_5.setDynamicAttribute(null, "height", new String("25"));
    int _jspx_eval_r_td_5 = _jspx_th_r_td_5.doStartTag();
    if (_jspx_eval_r_td_5 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      out.write("\r\n                                ");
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



  /*
 * The JSP class that renders the preferences page.
 *
 */

    private boolean _jspx_meth_h_inputText_0(JspTag _jspx_th_r_td_5,PageContext _jspx_page_context)
        throws Throwable {
        JspWriter out = _jspx_page_context.getOut();
        //  h:inputText
        HtmlInputTextTag _jspx_th_h_inputText_0 = (HtmlInputTextTag) _jspx_tagPool_h_inputText_value_size_required_rendered_maxlength_id.get(HtmlInputTextTag.class);
        _jspx_th_h_inputText_0.setPageContext(_jspx_page_context);
        _jspx_th_h_inputText_0.setParent((Tag) _jspx_th_r_td_5);
        _jspx_th_h_inputText_0.setId("workspaceName");
        // required true means an empty submission fails before the validators in the body are
        // consulted, and a message goes to workspaceName.
        _jspx_th_h_inputText_0.setRequired("true");
        _jspx_th_h_inputText_0.setValue("#{preferencesBean.workspaceName}");
        _jspx_th_h_inputText_0.setSize("40");
        // maxlength 64 only limits typing in the browser; the server-side length bounds come from
        // validateLength in the body. Size 40 sets the box's visible width in characters.
        _jspx_th_h_inputText_0.setMaxlength("64");
        // Shown only with the setSettings right; h_outputText_2 writes the read-only text for
        // users without it.
        _jspx_th_h_inputText_0.setRendered("#{rights['com.adobe.versioncue.controller.server.setSettings']}");
        int _jspx_eval_h_inputText_0 = _jspx_th_h_inputText_0.doStartTag();
        // The body holds the two validators. The input handler is their parent, and that is how
        // they attach to this input.
        if (_jspx_eval_h_inputText_0 != Tag.SKIP_BODY) {
            out.write("\r\n                                \t");
            if (_jspx_meth_f_validateLength_0(_jspx_th_h_inputText_0, _jspx_page_context))
                return true;
            out.write("\r\n                                \t");
            if (_jspx_meth_vc_validateRegExp_0(_jspx_th_h_inputText_0, _jspx_page_context))
                return true;
            out.write("\r\n                                ");
        }
        if (_jspx_th_h_inputText_0.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_h_inputText_value_size_required_rendered_maxlength_id.reuse(_jspx_th_h_inputText_0);
        return false;
    }

    /**
     * Length check whose two bounds come from the validator bean's MIN_LENGTH and MAX_LENGTH, so
     * they can change without touching this page. It is registered before the pattern check.
     */
    private boolean _jspx_meth_f_validateLength_0(JspTag _jspx_th_h_inputText_0,PageContext _jspx_page_context)
        throws Throwable {
        _jspx_page_context.getOut();
        //  f:validateLength
        ValidateLengthTag _jspx_th_f_validateLength_0 = (ValidateLengthTag) _jspx_tagPool_f_validateLength_minimum_maximum.get(ValidateLengthTag.class);
        _jspx_th_f_validateLength_0.setPageContext(_jspx_page_context);
        _jspx_th_f_validateLength_0.setParent((Tag) _jspx_th_h_inputText_0);
        _jspx_th_f_validateLength_0.setMaximum("#{validator.MAX_LENGTH}");
        _jspx_th_f_validateLength_0.setMinimum("#{validator.MIN_LENGTH}");
        _jspx_th_f_validateLength_0.doStartTag();
        if (_jspx_th_f_validateLength_0.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_f_validateLength_minimum_maximum.reuse(_jspx_th_f_validateLength_0);
        return false;
    }

    /**
     * Pattern check whose pattern comes from validator.MASK_NO_BLANKS; a mismatch reports through
     * the bundle key errors_maskEmpty. It sits after the length check in the body, so it is added
     * second.
     */
    private boolean _jspx_meth_vc_validateRegExp_0(JspTag _jspx_th_h_inputText_0,PageContext _jspx_page_context)
        throws Throwable {
        _jspx_page_context.getOut();
        //  vc:validateRegExp
        RegularExpressionValidatorTag _jspx_th_vc_validateRegExp_0 = (RegularExpressionValidatorTag) _jspx_tagPool_vc_validateRegExp_pattern_errorKey.get(RegularExpressionValidatorTag.class);
        _jspx_th_vc_validateRegExp_0.setPageContext(_jspx_page_context);
        _jspx_th_vc_validateRegExp_0.setParent((Tag) _jspx_th_h_inputText_0);
        _jspx_th_vc_validateRegExp_0.setPattern("#{validator.MASK_NO_BLANKS}");
        _jspx_th_vc_validateRegExp_0.setErrorKey("errors_maskEmpty");
        _jspx_th_vc_validateRegExp_0.doStartTag();
        if (_jspx_th_vc_validateRegExp_0.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_vc_validateRegExp_pattern_errorKey.reuse(_jspx_th_vc_validateRegExp_0);
        return false;
    }

    /**
     * Read-only server name for users without the setSettings right, from the same bean property
     * the input edits.
     */
    private boolean _jspx_meth_h_outputText_2(JspTag _jspx_th_r_td_5,PageContext _jspx_page_context)
        throws Throwable {
        _jspx_page_context.getOut();
        //  h:outputText
        HtmlOutputTextTag _jspx_th_h_outputText_2 = (HtmlOutputTextTag) _jspx_tagPool_h_outputText_value_rendered.get(HtmlOutputTextTag.class);
        _jspx_th_h_outputText_2.setPageContext(_jspx_page_context);
        _jspx_th_h_outputText_2.setParent((Tag) _jspx_th_r_td_5);
        _jspx_th_h_outputText_2.setValue("#{preferencesBean.workspaceName}");
        _jspx_th_h_outputText_2.setRendered("#{!rights['com.adobe.versioncue.controller.server.setSettings']}");
        _jspx_th_h_outputText_2.doStartTag();
        if (_jspx_th_h_outputText_2.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_h_outputText_value_rendered.reuse(_jspx_th_h_outputText_2);
        return false;
    }

    /**
     * Error block for workspaceName. It follows the usual body protocol but tests doAfterBody in
     * the loop condition instead of breaking out; either way the body repeats only on
     * EVAL_BODY_AGAIN.
     */
    private boolean _jspx_meth_vc_ifMessage_1(JspTag _jspx_th_r_table_3,PageContext _jspx_page_context)
        throws Throwable {
        JspWriter out = _jspx_page_context.getOut();
        //  vc:ifMessage
        IfMessageTag _jspx_th_vc_ifMessage_1 = (IfMessageTag) _jspx_tagPool_vc_ifMessage_for.get(IfMessageTag.class);
        _jspx_th_vc_ifMessage_1.setPageContext(_jspx_page_context);
        _jspx_th_vc_ifMessage_1.setParent((Tag) _jspx_th_r_table_3);
        _jspx_th_vc_ifMessage_1.setFor("workspaceName");
        int _jspx_eval_vc_ifMessage_1 = _jspx_th_vc_ifMessage_1.doStartTag();
        if (_jspx_eval_vc_ifMessage_1 != Tag.SKIP_BODY) {
            if (_jspx_eval_vc_ifMessage_1 != Tag.EVAL_BODY_INCLUDE) {
                // Buffered case: the error row written by r_tr_4 goes into this BodyContent, and
                // what reaches the page from it is then up to the tag's own end handling.
                out = _jspx_page_context.pushBody();
                _jspx_th_vc_ifMessage_1.setBodyContent((BodyContent) out);
                _jspx_th_vc_ifMessage_1.doInitBody();
            }
            int evalDoAfterBody;
            do {
                out.write("\r\n                            ");
                if (_jspx_meth_r_tr_4(_jspx_th_vc_ifMessage_1, _jspx_page_context))
                    return true;
                out.write("\r\n                        ");
                // doAfterBody runs after each pass; EVAL_BODY_AGAIN would write the error row once
                // more.
                evalDoAfterBody = _jspx_th_vc_ifMessage_1.doAfterBody();
            } while (evalDoAfterBody == BodyTag.EVAL_BODY_AGAIN);
            if (_jspx_eval_vc_ifMessage_1 != Tag.EVAL_BODY_INCLUDE) {
                // Pops the buffer pushed above. The test mirrors the push condition exactly, so
                // the include case, which pushed nothing, pops nothing.
                _jspx_page_context.popBody();
            }
        }
        if (_jspx_th_vc_ifMessage_1.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_vc_ifMessage_for.reuse(_jspx_th_vc_ifMessage_1);
        return false;
    }

    /**
     * Error row with height 1, so it stays as short as its content allows: a spacer cell under the
     * labels and a cell holding the message.
     */
    private boolean _jspx_meth_r_tr_4(JspTag _jspx_th_vc_ifMessage_1,PageContext _jspx_page_context)
        throws Throwable {
        JspWriter out = _jspx_page_context.getOut();
        //  r:tr
        TrTag _jspx_th_r_tr_4 = (TrTag) _jspx_tagPool_r_tr_height.get(TrTag.class);
        _jspx_th_r_tr_4.setPageContext(_jspx_page_context);
        _jspx_th_r_tr_4.setParent((Tag) _jspx_th_vc_ifMessage_1);
        _jspx_th_r_tr_4.setDynamicAttribute(null, "height", new String("1"));
        int _jspx_eval_r_tr_4 = _jspx_th_r_tr_4.doStartTag();
        if (_jspx_eval_r_tr_4 != Tag.SKIP_BODY) {
            out.write("\r\n                                ");
            if (_jspx_meth_r_td_6(_jspx_th_r_tr_4, _jspx_page_context))
                return true;
            out.write("\r\n\r\n                                ");
            if (_jspx_meth_r_td_7(_jspx_th_r_tr_4, _jspx_page_context))
                return true;
            out.write("\r\n                            ");
        }
        if (_jspx_th_r_tr_4.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_r_tr_height.reuse(_jspx_th_r_tr_4);
        return false;
    }

    /**
     * Spacer cell under the label column, from the height-only td pool.
     */
    private boolean _jspx_meth_r_td_6(JspTag _jspx_th_r_tr_4,PageContext _jspx_page_context)
        throws Throwable {
        _jspx_page_context.getOut();
        //  r:td
        TdTag _jspx_th_r_td_6 = (TdTag) _jspx_tagPool_r_td_height.get(TdTag.class);
        _jspx_th_r_td_6.setPageContext(_jspx_page_context);
        _jspx_th_r_td_6.setParent((Tag) _jspx_th_r_tr_4);
        _jspx_th_r_td_6.setDynamicAttribute(null, "height", new String("1"));
        int _jspx_eval_r_td_6 = _jspx_th_r_td_6.doStartTag();
        // The && skips the nbsp child when the start tag returns SKIP_BODY, and the method returns
        // true only if that child reports SKIP_PAGE.
        if (_jspx_eval_r_td_6 != Tag.SKIP_BODY && _jspx_meth_r_nbsp_2(_jspx_th_r_td_6, _jspx_page_context))
            return true;
        if (_jspx_th_r_td_6.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_r_td_height.reuse(_jspx_th_r_td_6);
        return false;
    }

    /**
     * Non-breaking space in the spacer cell, so the cell has content and keeps its place in the
     * row.
     */
    private boolean _jspx_meth_r_nbsp_2(JspTag _jspx_th_r_td_6,PageContext _jspx_page_context)
        throws Throwable {
        _jspx_page_context.getOut();
        //  r:nbsp
        HtmlNbspTag _jspx_th_r_nbsp_2 = (HtmlNbspTag) _jspx_tagPool_r_nbsp.get(HtmlNbspTag.class);
        _jspx_th_r_nbsp_2.setPageContext(_jspx_page_context);
        _jspx_th_r_nbsp_2.setParent((Tag) _jspx_th_r_td_6);
        _jspx_th_r_nbsp_2.doStartTag();
        if (_jspx_th_r_nbsp_2.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_r_nbsp.reuse(_jspx_th_r_nbsp_2);
        return false;
    }

    /**
     * Message cell under the workspaceName input, height 1 like its row.
     */
    private boolean _jspx_meth_r_td_7(JspTag _jspx_th_r_tr_4,PageContext _jspx_page_context)
        throws Throwable {
        JspWriter out = _jspx_page_context.getOut();
        //  r:td
        TdTag _jspx_th_r_td_7 = (TdTag) _jspx_tagPool_r_td_height.get(TdTag.class);
        _jspx_th_r_td_7.setPageContext(_jspx_page_context);
        _jspx_th_r_td_7.setParent((Tag) _jspx_th_r_tr_4);
        _jspx_th_r_td_7.setDynamicAttribute(null, "height", new String("1"));
        int _jspx_eval_r_td_7 = _jspx_th_r_td_7.doStartTag();
        if (_jspx_eval_r_td_7 != Tag.SKIP_BODY) {
            out.write("\r\n                                    ");
            if (_jspx_meth_h_message_1(_jspx_th_r_td_7, _jspx_page_context))
                return true;
            out.write("\r\n                                ");
        }
        if (_jspx_th_r_td_7.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_r_td_height.reuse(_jspx_th_r_td_7);
        return false;
    }

    /**
     * Shows messages for workspaceName with style class error, including the required failure and
     * the two validators' failures from the input above.
     */
    private boolean _jspx_meth_h_message_1(JspTag _jspx_th_r_td_7,PageContext _jspx_page_context)
        throws Throwable {
        _jspx_page_context.getOut();
        //  h:message
        HtmlMessageTag _jspx_th_h_message_1 = (HtmlMessageTag) _jspx_tagPool_h_message_styleClass_for.get(HtmlMessageTag.class);
        _jspx_th_h_message_1.setPageContext(_jspx_page_context);
        _jspx_th_h_message_1.setParent((Tag) _jspx_th_r_td_7);
        _jspx_th_h_message_1.setFor("workspaceName");
        _jspx_th_h_message_1.setStyleClass("error");
        _jspx_th_h_message_1.doStartTag();
        if (_jspx_th_h_message_1.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_h_message_styleClass_for.reuse(_jspx_th_h_message_1);
        return false;
    }

    /**
     * Visibility row, with a styled label cell and a cell holding the private or public menu.
     */
    private boolean _jspx_meth_r_tr_5(JspTag _jspx_th_r_table_3,PageContext _jspx_page_context)
        throws Throwable {
        JspWriter out = _jspx_page_context.getOut();
        //  r:tr
        TrTag _jspx_th_r_tr_5 = (TrTag) _jspx_tagPool_r_tr.get(TrTag.class);
        _jspx_th_r_tr_5.setPageContext(_jspx_page_context);
        _jspx_th_r_tr_5.setParent((Tag) _jspx_th_r_table_3);
        int _jspx_eval_r_tr_5 = _jspx_th_r_tr_5.doStartTag();
        if (_jspx_eval_r_tr_5 != Tag.SKIP_BODY) {
            out.write("\r\n                            ");
            if (_jspx_meth_r_td_8(_jspx_th_r_tr_5, _jspx_page_context))
                return true;
            out.write("\r\n\t\t\t\t\t\t\t\r\n                            ");
            if (_jspx_meth_r_td_9(_jspx_th_r_tr_5, _jspx_page_context))
                return true;
            out.write("\r\n                        ");
        }
        if (_jspx_th_r_tr_5.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_r_tr.reuse(_jspx_th_r_tr_5);
        return false;
    }

    /**
     * Label cell with the same right alignment, nowrap, 25-pixel height and 25% width as the
     * server-name label cell, so the labels line up.
     */
    private boolean _jspx_meth_r_td_8(JspTag _jspx_th_r_tr_5,PageContext _jspx_page_context)
        throws Throwable {
        JspWriter out = _jspx_page_context.getOut();
        //  r:td
        TdTag _jspx_th_r_td_8 = (TdTag) _jspx_tagPool_r_td_width_nowrap_height_align.get(TdTag.class);
        _jspx_th_r_td_8.setPageContext(_jspx_page_context);
        _jspx_th_r_td_8.setParent((Tag) _jspx_th_r_tr_5);
        _jspx_th_r_td_8.setDynamicAttribute(null, "align", new String("right"));
        _jspx_th_r_td_8.setDynamicAttribute(null, "nowrap", new String("nowrap"));
        _jspx_th_r_td_8.setDynamicAttribute(null, "height", new String("25"));
        _jspx_th_r_td_8.setDynamicAttribute(null, "width", new String("25%"));
        int _jspx_eval_r_td_8 = _jspx_th_r_td_8.doStartTag();
        if (_jspx_eval_r_td_8 != Tag.SKIP_BODY) {
            out.write("\r\n                            \t");
            if (_jspx_meth_h_outputText_3(_jspx_th_r_td_8, _jspx_page_context))
                return true;
            out.write("\r\n                            ");
        }
        if (_jspx_th_r_td_8.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_r_td_width_nowrap_height_align.reuse(_jspx_th_r_td_8);
        return false;
    }

    /**
     * Label text from bundle entry Prefs_Visibility, written as plain outputText; unlike the
     * server-name label, it is not tied to its menu through for.
     */
    private boolean _jspx_meth_h_outputText_3(JspTag _jspx_th_r_td_8,PageContext _jspx_page_context)
        throws Throwable {
        _jspx_page_context.getOut();
        //  h:outputText
        HtmlOutputTextTag _jspx_th_h_outputText_3 = (HtmlOutputTextTag) _jspx_tagPool_h_outputText_value_styleClass.get(HtmlOutputTextTag.class);
        _jspx_th_h_outputText_3.setPageContext(_jspx_page_context);
        _jspx_th_h_outputText_3.setParent((Tag) _jspx_th_r_td_8);
        _jspx_th_h_outputText_3.setValue("#{bundle.Prefs_Visibility}");
        _jspx_th_h_outputText_3.setStyleClass("grey10");
        _jspx_th_h_outputText_3.doStartTag();
        if (_jspx_th_h_outputText_3.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_h_outputText_value_styleClass.reuse(_jspx_th_h_outputText_3);
        return false;
    }

    /**
     * Value cell with no attributes, from the bare td pool.
     */
    private boolean _jspx_meth_r_td_9(JspTag _jspx_th_r_tr_5,PageContext _jspx_page_context)
        throws Throwable {
        JspWriter out = _jspx_page_context.getOut();
        //  r:td
        TdTag _jspx_th_r_td_9 = (TdTag) _jspx_tagPool_r_td.get(TdTag.class);
        _jspx_th_r_td_9.setPageContext(_jspx_page_context);
        _jspx_th_r_td_9.setParent((Tag) _jspx_th_r_tr_5);
        int _jspx_eval_r_td_9 = _jspx_th_r_td_9.doStartTag();
        if (_jspx_eval_r_td_9 != Tag.SKIP_BODY) {
            out.write("\r\n                            \t");
            if (_jspx_meth_h_selectOneMenu_0(_jspx_th_r_td_9, _jspx_page_context))
                return true;
            out.write("\r\n                            ");
        }
        if (_jspx_th_r_td_9.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_r_td.reuse(_jspx_th_r_td_9);
        return false;
    }

    /**
     * Visibility menu bound to preferencesBean.visibility. Users without the setSettings right see
     * it disabled rather than hidden, so the current choice stays readable; browsers do not submit
     * disabled controls, so such a user cannot change the value.
     */
    private boolean _jspx_meth_h_selectOneMenu_0(JspTag _jspx_th_r_td_9,PageContext _jspx_page_context)
        throws Throwable {
        JspWriter out = _jspx_page_context.getOut();
        //  h:selectOneMenu
        HtmlSelectOneMenuTag _jspx_th_h_selectOneMenu_0 = (HtmlSelectOneMenuTag) _jspx_tagPool_h_selectOneMenu_value_id_disabled.get(HtmlSelectOneMenuTag.class);
        _jspx_th_h_selectOneMenu_0.setPageContext(_jspx_page_context);
        _jspx_th_h_selectOneMenu_0.setParent((Tag) _jspx_th_r_td_9);
        _jspx_th_h_selectOneMenu_0.setId("visibleToOthers");
        _jspx_th_h_selectOneMenu_0.setValue("#{preferencesBean.visibility}");
        _jspx_th_h_selectOneMenu_0.setDisabled("#{!rights['com.adobe.versioncue.controller.server.setSettings']}");
        int _jspx_eval_h_selectOneMenu_0 = _jspx_th_h_selectOneMenu_0.doStartTag();
        if (_jspx_eval_h_selectOneMenu_0 != Tag.SKIP_BODY) {
            out.write("\r\n\t\t\t\t\t\t\t\t\t");
            if (_jspx_meth_f_selectItem_0(_jspx_th_h_selectOneMenu_0, _jspx_page_context))
                return true;
            out.write("\r\n\t\t\t\t\t\t\t\t\t");
            if (_jspx_meth_f_selectItem_1(_jspx_th_h_selectOneMenu_0, _jspx_page_context))
                return true;
            out.write("\r\n                            \t");
        }
        if (_jspx_th_h_selectOneMenu_0.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_h_selectOneMenu_value_id_disabled.reuse(_jspx_th_h_selectOneMenu_0);
        return false;
    }






  /**
   * First option, value false, labelled from bundle entry Prefs_ServerPrivate; picking it sends
   * the string false to the menu's value binding.
   */
  private boolean _jspx_meth_f_selectItem_0(javax.servlet.jsp.tagext.JspTag _jspx_th_h_selectOneMenu_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    _jspx_page_context.getOut();
    org.apache.myfaces.taglib.core.SelectItemTag _jspx_th_f_selectItem_0 = (org.apache.myfaces.taglib.core.SelectItemTag) _jspx_tagPool_f_selectItem_itemValue_itemLabel.get(org.apache.myfaces.taglib.core.SelectItemTag.class);
    _jspx_th_f_selectItem_0.setPageContext(_jspx_page_context);
    _jspx_th_f_selectItem_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_h_selectOneMenu_0);
    _jspx_th_f_selectItem_0.setItemValue("false");
    _jspx_th_f_selectItem_0.setItemLabel("#{bundle.Prefs_ServerPrivate}");
    _jspx_th_f_selectItem_0.doStartTag();
    if (_jspx_th_f_selectItem_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_f_selectItem_itemValue_itemLabel.reuse(_jspx_th_f_selectItem_0);
    return false;
  }

  /**
   * Second option, value true, labelled from bundle entry Prefs_ServerPublic. Options appear in
   * call order, so private is listed first.
   */
  private boolean _jspx_meth_f_selectItem_1(javax.servlet.jsp.tagext.JspTag _jspx_th_h_selectOneMenu_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    _jspx_page_context.getOut();
    org.apache.myfaces.taglib.core.SelectItemTag _jspx_th_f_selectItem_1 = (org.apache.myfaces.taglib.core.SelectItemTag) _jspx_tagPool_f_selectItem_itemValue_itemLabel.get(org.apache.myfaces.taglib.core.SelectItemTag.class);
    _jspx_th_f_selectItem_1.setPageContext(_jspx_page_context);
    _jspx_th_f_selectItem_1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_h_selectOneMenu_0);
    _jspx_th_f_selectItem_1.setItemValue("true");
    _jspx_th_f_selectItem_1.setItemLabel("#{bundle.Prefs_ServerPublic}");
    _jspx_th_f_selectItem_1.doStartTag();
    if (_jspx_th_f_selectItem_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_f_selectItem_itemValue_itemLabel.reuse(_jspx_th_f_selectItem_1);
    return false;
  }

  /**
   * User accounts row: label cell, then the menu for automatic user creation.
   */
  private boolean _jspx_meth_r_tr_6(javax.servlet.jsp.tagext.JspTag _jspx_th_r_table_3, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    com.adobe.versioncue.faces.vchtmlcomponents.taglib.TrTag _jspx_th_r_tr_6 = (com.adobe.versioncue.faces.vchtmlcomponents.taglib.TrTag) _jspx_tagPool_r_tr.get(com.adobe.versioncue.faces.vchtmlcomponents.taglib.TrTag.class);
    _jspx_th_r_tr_6.setPageContext(_jspx_page_context);
    _jspx_th_r_tr_6.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_r_table_3);
    int _jspx_eval_r_tr_6 = _jspx_th_r_tr_6.doStartTag();
    if (_jspx_eval_r_tr_6 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      out.write("\r\n                            ");
      if (_jspx_meth_r_td_10(_jspx_th_r_tr_6, _jspx_page_context))
        return true;
      out.write("\r\n                            ");
      if (_jspx_meth_r_td_11(_jspx_th_r_tr_6, _jspx_page_context))
        return true;
      out.write("\r\n                        ");
    }
    if (_jspx_th_r_tr_6.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_r_tr.reuse(_jspx_th_r_tr_6);
    return false;
  }

  /**
   * Label cell with the same four layout attributes as the other labelled rows above.
   */
  private boolean _jspx_meth_r_td_10(javax.servlet.jsp.tagext.JspTag _jspx_th_r_tr_6, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    com.adobe.versioncue.faces.vchtmlcomponents.taglib.TdTag _jspx_th_r_td_10 = (com.adobe.versioncue.faces.vchtmlcomponents.taglib.TdTag) _jspx_tagPool_r_td_width_nowrap_height_align.get(com.adobe.versioncue.faces.vchtmlcomponents.taglib.TdTag.class);
    _jspx_th_r_td_10.setPageContext(_jspx_page_context);
    _jspx_th_r_td_10.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_r_tr_6);
    _jspx_th_r_td_10.setDynamicAttribute(null, "align", new String("right"));
    _jspx_th_r_td_10.setDynamicAttribute(null, "nowrap", new String("nowrap"));
    _jspx_th_r_td_10.setDynamicAttribute(null, "height", new String("25"));
    _jspx_th_r_td_10.setDynamicAttribute(null, "width", new String("25%"));
    int _jspx_eval_r_td_10 = _jspx_th_r_td_10.doStartTag();
    if (_jspx_eval_r_td_10 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      out.write("\r\n\t\t\t\t\t\t\t\t");
      if (_jspx_meth_h_outputText_4(_jspx_th_r_td_10, _jspx_page_context))
        return true;
      out.write("\r\n                            ");
    }
    if (_jspx_th_r_td_10.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_r_td_width_nowrap_height_align.reuse(_jspx_th_r_td_10);
    return false;
  }

  /**
   * Label from bundle entry Prefs_UserAccounts in style grey10, matching the other row labels.
   */
  private boolean _jspx_meth_h_outputText_4(javax.servlet.jsp.tagext.JspTag _jspx_th_r_td_10, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    _jspx_page_context.getOut();
    org.apache.myfaces.taglib.html.HtmlOutputTextTag _jspx_th_h_outputText_4 = (org.apache.myfaces.taglib.html.HtmlOutputTextTag) _jspx_tagPool_h_outputText_value_styleClass.get(org.apache.myfaces.taglib.html.HtmlOutputTextTag.class);
    _jspx_th_h_outputText_4.setPageContext(_jspx_page_context);
    _jspx_th_h_outputText_4.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_r_td_10);
    _jspx_th_h_outputText_4.setValue("#{bundle.Prefs_UserAccounts}");
    _jspx_th_h_outputText_4.setStyleClass("grey10");
    _jspx_th_h_outputText_4.doStartTag();
    if (_jspx_th_h_outputText_4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_h_outputText_value_styleClass.reuse(_jspx_th_h_outputText_4);
    return false;
  }

  /**
   * Value cell without attributes that holds the user-creation menu.
   */
  private boolean _jspx_meth_r_td_11(javax.servlet.jsp.tagext.JspTag _jspx_th_r_tr_6, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    com.adobe.versioncue.faces.vchtmlcomponents.taglib.TdTag _jspx_th_r_td_11 = (com.adobe.versioncue.faces.vchtmlcomponents.taglib.TdTag) _jspx_tagPool_r_td.get(com.adobe.versioncue.faces.vchtmlcomponents.taglib.TdTag.class);
    _jspx_th_r_td_11.setPageContext(_jspx_page_context);
    _jspx_th_r_td_11.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_r_tr_6);
    int _jspx_eval_r_td_11 = _jspx_th_r_td_11.doStartTag();
    if (_jspx_eval_r_td_11 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      out.write("\r\n\t\t\t\t\t\t\t\t");
      if (_jspx_meth_h_selectOneMenu_1(_jspx_th_r_td_11, _jspx_page_context))
        return true;
      out.write("\r\n                            ");
    }
    if (_jspx_th_r_td_11.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_r_td.reuse(_jspx_th_r_td_11);
    return false;
  }

  /**
   * Automatic user creation menu bound to preferencesBean.autoUsers. Like the visibility menu, it
   * is disabled, not hidden, for users without the setSettings right.
   */
  private boolean _jspx_meth_h_selectOneMenu_1(javax.servlet.jsp.tagext.JspTag _jspx_th_r_td_11, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    org.apache.myfaces.taglib.html.HtmlSelectOneMenuTag _jspx_th_h_selectOneMenu_1 = (org.apache.myfaces.taglib.html.HtmlSelectOneMenuTag) _jspx_tagPool_h_selectOneMenu_value_id_disabled.get(org.apache.myfaces.taglib.html.HtmlSelectOneMenuTag.class);
    _jspx_th_h_selectOneMenu_1.setPageContext(_jspx_page_context);
    _jspx_th_h_selectOneMenu_1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_r_td_11);
    _jspx_th_h_selectOneMenu_1.setId("autoUserCreation");
    _jspx_th_h_selectOneMenu_1.setValue("#{preferencesBean.autoUsers}");
    _jspx_th_h_selectOneMenu_1.setDisabled("#{!rights['com.adobe.versioncue.controller.server.setSettings']}");
    int _jspx_eval_h_selectOneMenu_1 = _jspx_th_h_selectOneMenu_1.doStartTag();
    if (_jspx_eval_h_selectOneMenu_1 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      out.write("\r\n\t\t\t\t\t\t\t\t\t");
      if (_jspx_meth_f_selectItem_2(_jspx_th_h_selectOneMenu_1, _jspx_page_context))
        return true;
      out.write("\r\n\t\t\t\t\t\t\t\t\t");
      if (_jspx_meth_f_selectItem_3(_jspx_th_h_selectOneMenu_1, _jspx_page_context))
        return true;
      out.write("\r\n\t\t\t\t\t\t\t\t");
    }
    if (_jspx_th_h_selectOneMenu_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_h_selectOneMenu_value_id_disabled.reuse(_jspx_th_h_selectOneMenu_1);
    return false;
  }

  /**
   * Off option with value false. Its label key, Prefs_AutoUserCreation_Off, is reused as a heading
   * in the explanation row below.
   */
  private boolean _jspx_meth_f_selectItem_2(javax.servlet.jsp.tagext.JspTag _jspx_th_h_selectOneMenu_1, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    _jspx_page_context.getOut();
    org.apache.myfaces.taglib.core.SelectItemTag _jspx_th_f_selectItem_2 = (org.apache.myfaces.taglib.core.SelectItemTag) _jspx_tagPool_f_selectItem_itemValue_itemLabel.get(org.apache.myfaces.taglib.core.SelectItemTag.class);
    _jspx_th_f_selectItem_2.setPageContext(_jspx_page_context);
    _jspx_th_f_selectItem_2.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_h_selectOneMenu_1);
    _jspx_th_f_selectItem_2.setItemValue("false");
    _jspx_th_f_selectItem_2.setItemLabel("#{bundle.Prefs_AutoUserCreation_Off}");
    _jspx_th_f_selectItem_2.doStartTag();
    if (_jspx_th_f_selectItem_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_f_selectItem_itemValue_itemLabel.reuse(_jspx_th_f_selectItem_2);
    return false;
  }

  /**
   * On option with value true. Its label key, Prefs_AutoUserCreation_On, is also reused in the
   * explanation row.
   */
  private boolean _jspx_meth_f_selectItem_3(javax.servlet.jsp.tagext.JspTag _jspx_th_h_selectOneMenu_1, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    _jspx_page_context.getOut();
    org.apache.myfaces.taglib.core.SelectItemTag _jspx_th_f_selectItem_3 = (org.apache.myfaces.taglib.core.SelectItemTag) _jspx_tagPool_f_selectItem_itemValue_itemLabel.get(org.apache.myfaces.taglib.core.SelectItemTag.class);
    _jspx_th_f_selectItem_3.setPageContext(_jspx_page_context);
    _jspx_th_f_selectItem_3.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_h_selectOneMenu_1);
    _jspx_th_f_selectItem_3.setItemValue("true");
    _jspx_th_f_selectItem_3.setItemLabel("#{bundle.Prefs_AutoUserCreation_On}");
    _jspx_th_f_selectItem_3.doStartTag();
    if (_jspx_th_f_selectItem_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_f_selectItem_itemValue_itemLabel.reuse(_jspx_th_f_selectItem_3);
    return false;
  }

  /**
   * Explanation row for the user-account menu: an empty label-column cell, then a cell with two
   * headings and their details.
   */
  private boolean _jspx_meth_r_tr_7(javax.servlet.jsp.tagext.JspTag _jspx_th_r_table_3, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    com.adobe.versioncue.faces.vchtmlcomponents.taglib.TrTag _jspx_th_r_tr_7 = (com.adobe.versioncue.faces.vchtmlcomponents.taglib.TrTag) _jspx_tagPool_r_tr.get(com.adobe.versioncue.faces.vchtmlcomponents.taglib.TrTag.class);
    _jspx_th_r_tr_7.setPageContext(_jspx_page_context);
    _jspx_th_r_tr_7.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_r_table_3);
    int _jspx_eval_r_tr_7 = _jspx_th_r_tr_7.doStartTag();
    if (_jspx_eval_r_tr_7 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      out.write("\r\n\t\t\t\t\t\t\t");
      if (_jspx_meth_r_td_12(_jspx_th_r_tr_7, _jspx_page_context))
        return true;
      out.write("\r\n\t\t\t\t\t\t\t");
      if (_jspx_meth_r_td_13(_jspx_th_r_tr_7, _jspx_page_context))
        return true;
      out.write("\r\n\t\t\t\t\t\t");
    }
    if (_jspx_th_r_tr_7.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_r_tr.reuse(_jspx_th_r_tr_7);
    return false;
  }

  /**
   * Empty cell in the label column. It has no body, so its start result is ignored, and it keeps
   * the 25% width of the other label cells.
   */
  private boolean _jspx_meth_r_td_12(javax.servlet.jsp.tagext.JspTag _jspx_th_r_tr_7, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    _jspx_page_context.getOut();
    com.adobe.versioncue.faces.vchtmlcomponents.taglib.TdTag _jspx_th_r_td_12 = (com.adobe.versioncue.faces.vchtmlcomponents.taglib.TdTag) _jspx_tagPool_r_td_width_nowrap_height_align.get(com.adobe.versioncue.faces.vchtmlcomponents.taglib.TdTag.class);
    _jspx_th_r_td_12.setPageContext(_jspx_page_context);
    _jspx_th_r_td_12.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_r_tr_7);
    _jspx_th_r_td_12.setDynamicAttribute(null, "align", new String("right"));
    _jspx_th_r_td_12.setDynamicAttribute(null, "nowrap", new String("nowrap"));
    _jspx_th_r_td_12.setDynamicAttribute(null, "height", new String("25"));
    _jspx_th_r_td_12.setDynamicAttribute(null, "width", new String("25%"));
    _jspx_th_r_td_12.doStartTag();
    if (_jspx_th_r_td_12.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_r_td_width_nowrap_height_align.reuse(_jspx_th_r_td_12);
    return false;
  }

  /**
   * Explanation cell: Off heading, break, Off detail, break, On heading, break, On detail. The
   * headings reuse the menu's option labels, so the text matches the choices word for word.
   */
  private boolean _jspx_meth_r_td_13(javax.servlet.jsp.tagext.JspTag _jspx_th_r_tr_7, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    com.adobe.versioncue.faces.vchtmlcomponents.taglib.TdTag _jspx_th_r_td_13 = (com.adobe.versioncue.faces.vchtmlcomponents.taglib.TdTag) _jspx_tagPool_r_td.get(com.adobe.versioncue.faces.vchtmlcomponents.taglib.TdTag.class);
    _jspx_th_r_td_13.setPageContext(_jspx_page_context);
    _jspx_th_r_td_13.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_r_tr_7);
    int _jspx_eval_r_td_13 = _jspx_th_r_td_13.doStartTag();
    if (_jspx_eval_r_td_13 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      out.write("\r\n\t\t\t\t\t\t\t\t");
      if (_jspx_meth_h_outputText_5(_jspx_th_r_td_13, _jspx_page_context))
        return true;
      out.write("\r\n\t\t\t\t\t\t\t\t");
      if (_jspx_meth_r_br_1(_jspx_th_r_td_13, _jspx_page_context))
        return true;
      out.write("\r\n\t\t\t\t\t\t\t\t");
      if (_jspx_meth_h_outputText_6(_jspx_th_r_td_13, _jspx_page_context))
        return true;
      out.write("\r\n\t\t\t\t\t\t\t\t");
      if (_jspx_meth_r_br_2(_jspx_th_r_td_13, _jspx_page_context))
        return true;
      out.write("\r\n\t\t\t\t\t\t\t\t");
      if (_jspx_meth_h_outputText_7(_jspx_th_r_td_13, _jspx_page_context))
        return true;
      out.write("\r\n\t\t\t\t\t\t\t\t");
      if (_jspx_meth_r_br_3(_jspx_th_r_td_13, _jspx_page_context))
        return true;
      out.write("\r\n\t\t\t\t\t\t\t\t");
      if (_jspx_meth_h_outputText_8(_jspx_th_r_td_13, _jspx_page_context))
        return true;
      out.write("\r\n\t\t\t\t\t\t\t");
    }
    if (_jspx_th_r_td_13.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_r_td.reuse(_jspx_th_r_td_13);
    return false;
  }

  /**
   * Off heading in style grey9, a different class from the grey10 row labels.
   */
  private boolean _jspx_meth_h_outputText_5(javax.servlet.jsp.tagext.JspTag _jspx_th_r_td_13, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    _jspx_page_context.getOut();
    org.apache.myfaces.taglib.html.HtmlOutputTextTag _jspx_th_h_outputText_5 = (org.apache.myfaces.taglib.html.HtmlOutputTextTag) _jspx_tagPool_h_outputText_value_styleClass.get(org.apache.myfaces.taglib.html.HtmlOutputTextTag.class);
    _jspx_th_h_outputText_5.setPageContext(_jspx_page_context);
    _jspx_th_h_outputText_5.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_r_td_13);
    _jspx_th_h_outputText_5.setValue("#{bundle.Prefs_AutoUserCreation_Off}");
    _jspx_th_h_outputText_5.setStyleClass("grey9");
    _jspx_th_h_outputText_5.doStartTag();
    if (_jspx_th_h_outputText_5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_h_outputText_value_styleClass.reuse(_jspx_th_h_outputText_5);
    return false;
  }

  /**
   * Break after the Off heading, so the detail starts on its own line.
   */
  private boolean _jspx_meth_r_br_1(javax.servlet.jsp.tagext.JspTag _jspx_th_r_td_13, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    _jspx_page_context.getOut();
    com.adobe.versioncue.faces.vchtmlcomponents.taglib.BrTag _jspx_th_r_br_1 = (com.adobe.versioncue.faces.vchtmlcomponents.taglib.BrTag) _jspx_tagPool_r_br.get(com.adobe.versioncue.faces.vchtmlcomponents.taglib.BrTag.class);
    _jspx_th_r_br_1.setPageContext(_jspx_page_context);
    _jspx_th_r_br_1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_r_td_13);
    _jspx_th_r_br_1.doStartTag();
    if (_jspx_th_r_br_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_r_br.reuse(_jspx_th_r_br_1);
    return false;
  }

  /**
   * Off detail from Prefs_AutoUserCreation_Off_Detail in style infoText.
   */
  private boolean _jspx_meth_h_outputText_6(javax.servlet.jsp.tagext.JspTag _jspx_th_r_td_13, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    _jspx_page_context.getOut();
    org.apache.myfaces.taglib.html.HtmlOutputTextTag _jspx_th_h_outputText_6 = (org.apache.myfaces.taglib.html.HtmlOutputTextTag) _jspx_tagPool_h_outputText_value_styleClass.get(org.apache.myfaces.taglib.html.HtmlOutputTextTag.class);
    _jspx_th_h_outputText_6.setPageContext(_jspx_page_context);
    _jspx_th_h_outputText_6.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_r_td_13);
    _jspx_th_h_outputText_6.setValue("#{bundle.Prefs_AutoUserCreation_Off_Detail}");
    _jspx_th_h_outputText_6.setStyleClass("infoText");
    _jspx_th_h_outputText_6.doStartTag();
    if (_jspx_th_h_outputText_6.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_h_outputText_value_styleClass.reuse(_jspx_th_h_outputText_6);
    return false;
  }

  /**
   * Break between the Off detail and the On heading.
   */
  private boolean _jspx_meth_r_br_2(javax.servlet.jsp.tagext.JspTag _jspx_th_r_td_13, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    _jspx_page_context.getOut();
    com.adobe.versioncue.faces.vchtmlcomponents.taglib.BrTag _jspx_th_r_br_2 = (com.adobe.versioncue.faces.vchtmlcomponents.taglib.BrTag) _jspx_tagPool_r_br.get(com.adobe.versioncue.faces.vchtmlcomponents.taglib.BrTag.class);
    _jspx_th_r_br_2.setPageContext(_jspx_page_context);
    _jspx_th_r_br_2.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_r_td_13);
    _jspx_th_r_br_2.doStartTag();
    if (_jspx_th_r_br_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_r_br.reuse(_jspx_th_r_br_2);
    return false;
  }

  /**
   * On heading in grey9, from the same key as the On option.
   */
  private boolean _jspx_meth_h_outputText_7(javax.servlet.jsp.tagext.JspTag _jspx_th_r_td_13, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    _jspx_page_context.getOut();
    org.apache.myfaces.taglib.html.HtmlOutputTextTag _jspx_th_h_outputText_7 = (org.apache.myfaces.taglib.html.HtmlOutputTextTag) _jspx_tagPool_h_outputText_value_styleClass.get(org.apache.myfaces.taglib.html.HtmlOutputTextTag.class);
    _jspx_th_h_outputText_7.setPageContext(_jspx_page_context);
    _jspx_th_h_outputText_7.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_r_td_13);
    _jspx_th_h_outputText_7.setValue("#{bundle.Prefs_AutoUserCreation_On}");
    _jspx_th_h_outputText_7.setStyleClass("grey9");
    _jspx_th_h_outputText_7.doStartTag();
    if (_jspx_th_h_outputText_7.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_h_outputText_value_styleClass.reuse(_jspx_th_h_outputText_7);
    return false;
  }

  /**
   * Break after the On heading; the On detail follows as the cell's last item.
   */
  private boolean _jspx_meth_r_br_3(javax.servlet.jsp.tagext.JspTag _jspx_th_r_td_13, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    _jspx_page_context.getOut();
    com.adobe.versioncue.faces.vchtmlcomponents.taglib.BrTag _jspx_th_r_br_3 = (com.adobe.versioncue.faces.vchtmlcomponents.taglib.BrTag) _jspx_tagPool_r_br.get(com.adobe.versioncue.faces.vchtmlcomponents.taglib.BrTag.class);
    _jspx_th_r_br_3.setPageContext(_jspx_page_context);
    _jspx_th_r_br_3.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_r_td_13);
    _jspx_th_r_br_3.doStartTag();
    if (_jspx_th_r_br_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_r_br.reuse(_jspx_th_r_br_3);
    return false;
  }




  /**
   * On detail from Prefs_AutoUserCreation_On_Detail in style infoText. No break follows, so the
   * cell ends here.
   */
  private boolean _jspx_meth_h_outputText_8(javax.servlet.jsp.tagext.JspTag _jspx_th_r_td_13, javax.servlet.jsp.PageContext _jspx_page_context) throws Throwable {
    _jspx_page_context.getOut();
    //  h:outputText
    org.apache.myfaces.taglib.html.HtmlOutputTextTag _jspx_th_h_outputText_8 = (org.apache.myfaces.taglib.html.HtmlOutputTextTag) _jspx_tagPool_h_outputText_value_styleClass.get(org.apache.myfaces.taglib.html.HtmlOutputTextTag.class);
    _jspx_th_h_outputText_8.setPageContext(_jspx_page_context);
    _jspx_th_h_outputText_8.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_r_td_13);
    _jspx_th_h_outputText_8.setValue("#{bundle.Prefs_AutoUserCreation_On_Detail}");
    _jspx_th_h_outputText_8.setStyleClass("infoText");
    _jspx_th_h_outputText_8.doStartTag();
    if (_jspx_th_h_outputText_8.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_h_outputText_value_styleClass.reuse(_jspx_th_h_outputText_8);
    return false;
  }

  /**
   * Log level row, 25 pixels tall: a label cell and a cell with the menu or its read-only text.
   */
  private boolean _jspx_meth_r_tr_8(javax.servlet.jsp.tagext.JspTag _jspx_th_r_table_3, javax.servlet.jsp.PageContext _jspx_page_context) throws Throwable {
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  r:tr
    com.adobe.versioncue.faces.vchtmlcomponents.taglib.TrTag _jspx_th_r_tr_8 = (com.adobe.versioncue.faces.vchtmlcomponents.taglib.TrTag) _jspx_tagPool_r_tr_height.get(com.adobe.versioncue.faces.vchtmlcomponents.taglib.TrTag.class);
    _jspx_th_r_tr_8.setPageContext(_jspx_page_context);
    _jspx_th_r_tr_8.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_r_table_3);
    _jspx_th_r_tr_8.setDynamicAttribute(null, "height", new String("25"));
    int _jspx_eval_r_tr_8 = _jspx_th_r_tr_8.doStartTag();
    if (_jspx_eval_r_tr_8 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      out.write("\r\n                            ");
      if (_jspx_meth_r_td_14(_jspx_th_r_tr_8, _jspx_page_context))
        return true;
      out.write("\r\n\r\n                            ");
      if (_jspx_meth_r_td_15(_jspx_th_r_tr_8, _jspx_page_context))
        return true;
      out.write("\r\n                        ");
    }
    if (_jspx_th_r_tr_8.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_r_tr_height.reuse(_jspx_th_r_tr_8);
    return false;
  }

  /**
   * Label cell without width or height; the 25% cells above have already set the column width.
   */
  private boolean _jspx_meth_r_td_14(javax.servlet.jsp.tagext.JspTag _jspx_th_r_tr_8, javax.servlet.jsp.PageContext _jspx_page_context) throws Throwable {
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  r:td
    com.adobe.versioncue.faces.vchtmlcomponents.taglib.TdTag _jspx_th_r_td_14 = (com.adobe.versioncue.faces.vchtmlcomponents.taglib.TdTag) _jspx_tagPool_r_td_nowrap_align.get(com.adobe.versioncue.faces.vchtmlcomponents.taglib.TdTag.class);
    _jspx_th_r_td_14.setPageContext(_jspx_page_context);
    _jspx_th_r_td_14.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_r_tr_8);
    _jspx_th_r_td_14.setDynamicAttribute(null, "align", new String("right"));
    _jspx_th_r_td_14.setDynamicAttribute(null, "nowrap", new String("nowrap"));
    int _jspx_eval_r_td_14 = _jspx_th_r_td_14.doStartTag();
    if (_jspx_eval_r_td_14 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      out.write("\r\n                                ");
      if (_jspx_meth_h_outputText_9(_jspx_th_r_td_14, _jspx_page_context))
        return true;
      out.write("\r\n                            ");
    }
    if (_jspx_th_r_td_14.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_r_td_nowrap_align.reuse(_jspx_th_r_td_14);
    return false;
  }

  /**
   * Label from the bracketed key Prefs.LogLevel, bracketed because the key contains a dot.
   */
  private boolean _jspx_meth_h_outputText_9(javax.servlet.jsp.tagext.JspTag _jspx_th_r_td_14, javax.servlet.jsp.PageContext _jspx_page_context) throws Throwable {
    _jspx_page_context.getOut();
    //  h:outputText
    org.apache.myfaces.taglib.html.HtmlOutputTextTag _jspx_th_h_outputText_9 = (org.apache.myfaces.taglib.html.HtmlOutputTextTag) _jspx_tagPool_h_outputText_value_styleClass.get(org.apache.myfaces.taglib.html.HtmlOutputTextTag.class);
    _jspx_th_h_outputText_9.setPageContext(_jspx_page_context);
    _jspx_th_h_outputText_9.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_r_td_14);
    _jspx_th_h_outputText_9.setValue("#{bundle['Prefs.LogLevel']}");
    _jspx_th_h_outputText_9.setStyleClass("grey10");
    _jspx_th_h_outputText_9.doStartTag();
    if (_jspx_th_h_outputText_9.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_h_outputText_value_styleClass.reuse(_jspx_th_h_outputText_9);
    return false;
  }

  /**
   * Value cell holding the menu for editors and the level text for everyone else.
   */
  private boolean _jspx_meth_r_td_15(javax.servlet.jsp.tagext.JspTag _jspx_th_r_tr_8, javax.servlet.jsp.PageContext _jspx_page_context) throws Throwable {
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  r:td
    com.adobe.versioncue.faces.vchtmlcomponents.taglib.TdTag _jspx_th_r_td_15 = (com.adobe.versioncue.faces.vchtmlcomponents.taglib.TdTag) _jspx_tagPool_r_td.get(com.adobe.versioncue.faces.vchtmlcomponents.taglib.TdTag.class);
    _jspx_th_r_td_15.setPageContext(_jspx_page_context);
    _jspx_th_r_td_15.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_r_tr_8);
    int _jspx_eval_r_td_15 = _jspx_th_r_td_15.doStartTag();
    if (_jspx_eval_r_td_15 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      out.write("\r\n                                ");
      if (_jspx_meth_h_selectOneMenu_2(_jspx_th_r_td_15, _jspx_page_context))
        return true;
      out.write("\r\n\r\n                                ");
      if (_jspx_meth_h_outputText_10(_jspx_th_r_td_15, _jspx_page_context))
        return true;
      out.write("\r\n                            ");
    }
    if (_jspx_th_r_td_15.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_r_td.reuse(_jspx_th_r_td_15);
    return false;
  }

  /**
   * Log level menu bound to preferencesBean.logLevel and shown only with the setSettings right.
   * Unlike the two menus above, it is hidden rather than disabled, and a text takes its place.
   */
  private boolean _jspx_meth_h_selectOneMenu_2(javax.servlet.jsp.tagext.JspTag _jspx_th_r_td_15, javax.servlet.jsp.PageContext _jspx_page_context) throws Throwable {
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  h:selectOneMenu
    org.apache.myfaces.taglib.html.HtmlSelectOneMenuTag _jspx_th_h_selectOneMenu_2 = (org.apache.myfaces.taglib.html.HtmlSelectOneMenuTag) _jspx_tagPool_h_selectOneMenu_value_rendered_id.get(org.apache.myfaces.taglib.html.HtmlSelectOneMenuTag.class);
    _jspx_th_h_selectOneMenu_2.setPageContext(_jspx_page_context);
    _jspx_th_h_selectOneMenu_2.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_r_td_15);
    _jspx_th_h_selectOneMenu_2.setId("logLevel");
    _jspx_th_h_selectOneMenu_2.setRendered("#{rights['com.adobe.versioncue.controller.server.setSettings']}");
    _jspx_th_h_selectOneMenu_2.setValue("#{preferencesBean.logLevel}");
    int _jspx_eval_h_selectOneMenu_2 = _jspx_th_h_selectOneMenu_2.doStartTag();
    if (_jspx_eval_h_selectOneMenu_2 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      out.write("\r\n                                    ");
      if (_jspx_meth_f_selectItems_0(_jspx_th_h_selectOneMenu_2, _jspx_page_context))
        return true;
      out.write("\r\n                                ");
    }
    if (_jspx_th_h_selectOneMenu_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_h_selectOneMenu_value_rendered_id.reuse(_jspx_th_h_selectOneMenu_2);
    return false;
  }

  /**
   * Fills the menu from preferencesBean.logLevelList, so the choices come from the bean instead of
   * from fixed items as in the visibility menu.
   */
  private boolean _jspx_meth_f_selectItems_0(javax.servlet.jsp.tagext.JspTag _jspx_th_h_selectOneMenu_2, javax.servlet.jsp.PageContext _jspx_page_context) throws Throwable {
    _jspx_page_context.getOut();
    //  f:selectItems
    org.apache.myfaces.taglib.core.SelectItemsTag _jspx_th_f_selectItems_0 = (org.apache.myfaces.taglib.core.SelectItemsTag) _jspx_tagPool_f_selectItems_value.get(org.apache.myfaces.taglib.core.SelectItemsTag.class);
    _jspx_th_f_selectItems_0.setPageContext(_jspx_page_context);
    _jspx_th_f_selectItems_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_h_selectOneMenu_2);
    _jspx_th_f_selectItems_0.setValue("#{preferencesBean.logLevelList}");
    _jspx_th_f_selectItems_0.doStartTag();
    if (_jspx_th_f_selectItems_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_f_selectItems_value.reuse(_jspx_th_f_selectItems_0);
    return false;
  }

  /**
   * Read-only level for users without the setSettings right, from preferencesBean.logLevelString
   * rather than logLevel, so the bean supplies the text to show instead of the raw selected value.
   */
  private boolean _jspx_meth_h_outputText_10(javax.servlet.jsp.tagext.JspTag _jspx_th_r_td_15, javax.servlet.jsp.PageContext _jspx_page_context) throws Throwable {
    _jspx_page_context.getOut();
    //  h:outputText
    org.apache.myfaces.taglib.html.HtmlOutputTextTag _jspx_th_h_outputText_10 = (org.apache.myfaces.taglib.html.HtmlOutputTextTag) _jspx_tagPool_h_outputText_value_rendered.get(org.apache.myfaces.taglib.html.HtmlOutputTextTag.class);
    _jspx_th_h_outputText_10.setPageContext(_jspx_page_context);
    _jspx_th_h_outputText_10.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_r_td_15);
    _jspx_th_h_outputText_10.setValue("#{preferencesBean.logLevelString}");
    _jspx_th_h_outputText_10.setRendered("#{!rights['com.adobe.versioncue.controller.server.setSettings']}");
    _jspx_th_h_outputText_10.doStartTag();
    if (_jspx_th_h_outputText_10.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_h_outputText_value_rendered.reuse(_jspx_th_h_outputText_10);
    return false;
  }

  /**
   * Log file size row: a label cell, then a nested table with the size field and its unit.
   */
  private boolean _jspx_meth_r_tr_9(javax.servlet.jsp.tagext.JspTag _jspx_th_r_table_3, javax.servlet.jsp.PageContext _jspx_page_context) throws Throwable {
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  r:tr
    com.adobe.versioncue.faces.vchtmlcomponents.taglib.TrTag _jspx_th_r_tr_9 = (com.adobe.versioncue.faces.vchtmlcomponents.taglib.TrTag) _jspx_tagPool_r_tr.get(com.adobe.versioncue.faces.vchtmlcomponents.taglib.TrTag.class);
    _jspx_th_r_tr_9.setPageContext(_jspx_page_context);
    _jspx_th_r_tr_9.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_r_table_3);
    int _jspx_eval_r_tr_9 = _jspx_th_r_tr_9.doStartTag();
    if (_jspx_eval_r_tr_9 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      out.write("\r\n                            ");
      if (_jspx_meth_r_td_16(_jspx_th_r_tr_9, _jspx_page_context))
        return true;
      out.write("\r\n\r\n                            ");
      if (_jspx_meth_r_td_17(_jspx_th_r_tr_9, _jspx_page_context))
        return true;
      out.write("\r\n                        ");
    }
    if (_jspx_th_r_tr_9.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_r_tr.reuse(_jspx_th_r_tr_9);
    return false;
  }

  /**
   * Label cell from the nowrap-and-align pool, with no width or height of its own.
   */
  private boolean _jspx_meth_r_td_16(javax.servlet.jsp.tagext.JspTag _jspx_th_r_tr_9, javax.servlet.jsp.PageContext _jspx_page_context) throws Throwable {
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  r:td
    com.adobe.versioncue.faces.vchtmlcomponents.taglib.TdTag _jspx_th_r_td_16 = (com.adobe.versioncue.faces.vchtmlcomponents.taglib.TdTag) _jspx_tagPool_r_td_nowrap_align.get(com.adobe.versioncue.faces.vchtmlcomponents.taglib.TdTag.class);
    _jspx_th_r_td_16.setPageContext(_jspx_page_context);
    _jspx_th_r_td_16.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_r_tr_9);
    _jspx_th_r_td_16.setDynamicAttribute(null, "align", new String("right"));
    _jspx_th_r_td_16.setDynamicAttribute(null, "nowrap", new String("nowrap"));
    int _jspx_eval_r_td_16 = _jspx_th_r_td_16.doStartTag();
    if (_jspx_eval_r_td_16 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      out.write("\r\n                                ");
      if (_jspx_meth_h_outputText_11(_jspx_th_r_td_16, _jspx_page_context))
        return true;
      out.write("\r\n                            ");
    }
    if (_jspx_th_r_td_16.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_r_td_nowrap_align.reuse(_jspx_th_r_td_16);
    return false;
  }

  /**
   * Label from the bracketed key Prefs.LogFileSize in grey10.
   */
  private boolean _jspx_meth_h_outputText_11(javax.servlet.jsp.tagext.JspTag _jspx_th_r_td_16, javax.servlet.jsp.PageContext _jspx_page_context) throws Throwable {
    _jspx_page_context.getOut();
    //  h:outputText
    org.apache.myfaces.taglib.html.HtmlOutputTextTag _jspx_th_h_outputText_11 = (org.apache.myfaces.taglib.html.HtmlOutputTextTag) _jspx_tagPool_h_outputText_value_styleClass.get(org.apache.myfaces.taglib.html.HtmlOutputTextTag.class);
    _jspx_th_h_outputText_11.setPageContext(_jspx_page_context);
    _jspx_th_h_outputText_11.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_r_td_16);
    _jspx_th_h_outputText_11.setValue("#{bundle['Prefs.LogFileSize']}");
    _jspx_th_h_outputText_11.setStyleClass("grey10");
    _jspx_th_h_outputText_11.doStartTag();
    if (_jspx_th_h_outputText_11.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_h_outputText_value_styleClass.reuse(_jspx_th_h_outputText_11);
    return false;
  }

  /**
   * Value cell wrapping the inner table that keeps the size and the unit label together.
   */
  private boolean _jspx_meth_r_td_17(javax.servlet.jsp.tagext.JspTag _jspx_th_r_tr_9, javax.servlet.jsp.PageContext _jspx_page_context) throws Throwable {
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  r:td
    com.adobe.versioncue.faces.vchtmlcomponents.taglib.TdTag _jspx_th_r_td_17 = (com.adobe.versioncue.faces.vchtmlcomponents.taglib.TdTag) _jspx_tagPool_r_td.get(com.adobe.versioncue.faces.vchtmlcomponents.taglib.TdTag.class);
    _jspx_th_r_td_17.setPageContext(_jspx_page_context);
    _jspx_th_r_td_17.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_r_tr_9);
    int _jspx_eval_r_td_17 = _jspx_th_r_td_17.doStartTag();
    if (_jspx_eval_r_td_17 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      out.write("\r\n                                ");
      if (_jspx_meth_r_table_4(_jspx_th_r_td_17, _jspx_page_context))
        return true;
      out.write("\r\n                            ");
    }
    if (_jspx_th_r_td_17.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_r_td.reuse(_jspx_th_r_td_17);
    return false;
  }

  /**
   * Borderless table with no spacing or padding, so the size field and the KBytes label sit side
   * by side in two cells.
   */
  private boolean _jspx_meth_r_table_4(javax.servlet.jsp.tagext.JspTag _jspx_th_r_td_17, javax.servlet.jsp.PageContext _jspx_page_context) throws Throwable {
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  r:table
    com.adobe.versioncue.faces.vchtmlcomponents.taglib.TableTag _jspx_th_r_table_4 = (com.adobe.versioncue.faces.vchtmlcomponents.taglib.TableTag) _jspx_tagPool_r_table_cellspacing_cellpadding_border.get(com.adobe.versioncue.faces.vchtmlcomponents.taglib.TableTag.class);
    _jspx_th_r_table_4.setPageContext(_jspx_page_context);
    _jspx_th_r_table_4.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_r_td_17);
    _jspx_th_r_table_4.setDynamicAttribute(null, "border", new String("0"));
    _jspx_th_r_table_4.setDynamicAttribute(null, "cellspacing", new String("0"));
    _jspx_th_r_table_4.setDynamicAttribute(null, "cellpadding", new String("0"));
    int _jspx_eval_r_table_4 = _jspx_th_r_table_4.doStartTag();
    if (_jspx_eval_r_table_4 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      out.write("\r\n                                    ");
      if (_jspx_meth_r_tr_10(_jspx_th_r_table_4, _jspx_page_context))
        return true;
      out.write("\r\n                                ");
    }
    if (_jspx_th_r_table_4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_r_table_cellspacing_cellpadding_border.reuse(_jspx_th_r_table_4);
    return false;
  }

  /**
   * The size table's single row: value cell, then unit cell.
   */
  private boolean _jspx_meth_r_tr_10(javax.servlet.jsp.tagext.JspTag _jspx_th_r_table_4, javax.servlet.jsp.PageContext _jspx_page_context) throws Throwable {
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  r:tr
    com.adobe.versioncue.faces.vchtmlcomponents.taglib.TrTag _jspx_th_r_tr_10 = (com.adobe.versioncue.faces.vchtmlcomponents.taglib.TrTag) _jspx_tagPool_r_tr.get(com.adobe.versioncue.faces.vchtmlcomponents.taglib.TrTag.class);
    _jspx_th_r_tr_10.setPageContext(_jspx_page_context);
    _jspx_th_r_tr_10.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_r_table_4);
    int _jspx_eval_r_tr_10 = _jspx_th_r_tr_10.doStartTag();
    if (_jspx_eval_r_tr_10 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      out.write("\r\n                                        ");
      if (_jspx_meth_r_td_18(_jspx_th_r_tr_10, _jspx_page_context))
        return true;
      out.write("\r\n\r\n                                        ");
      if (_jspx_meth_r_td_19(_jspx_th_r_tr_10, _jspx_page_context))
        return true;
      out.write("\r\n                                    ");
    }
    if (_jspx_th_r_tr_10.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_r_tr.reuse(_jspx_th_r_tr_10);
    return false;
  }

  /**
   * Value cell with the editable field or, for other users, the stored size.
   */
  private boolean _jspx_meth_r_td_18(javax.servlet.jsp.tagext.JspTag _jspx_th_r_tr_10, javax.servlet.jsp.PageContext _jspx_page_context) throws Throwable {
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  r:td
    com.adobe.versioncue.faces.vchtmlcomponents.taglib.TdTag _jspx_th_r_td_18 = (com.adobe.versioncue.faces.vchtmlcomponents.taglib.TdTag) _jspx_tagPool_r_td.get(com.adobe.versioncue.faces.vchtmlcomponents.taglib.TdTag.class);
    _jspx_th_r_td_18.setPageContext(_jspx_page_context);
    _jspx_th_r_td_18.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_r_tr_10);
    int _jspx_eval_r_td_18 = _jspx_th_r_td_18.doStartTag();
    if (_jspx_eval_r_td_18 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      out.write("\r\n                                            ");
      if (_jspx_meth_h_inputText_1(_jspx_th_r_td_18, _jspx_page_context))
        return true;
      out.write("\r\n\r\n                                            ");
      if (_jspx_meth_h_outputText_12(_jspx_th_r_td_18, _jspx_page_context))
        return true;
      out.write("\r\n                                        ");
    }
    if (_jspx_th_r_td_18.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_r_td.reuse(_jspx_th_r_td_18);
    return false;
  }

  /**
   * Log file size input, eight characters wide, bound to preferencesBean.logFileSize and shown
   * only with the setSettings right. required true means an empty entry fails before the range
   * check runs.
   */
  private boolean _jspx_meth_h_inputText_1(javax.servlet.jsp.tagext.JspTag _jspx_th_r_td_18, javax.servlet.jsp.PageContext _jspx_page_context) throws Throwable {
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  h:inputText
    org.apache.myfaces.taglib.html.HtmlInputTextTag _jspx_th_h_inputText_1 = (org.apache.myfaces.taglib.html.HtmlInputTextTag) _jspx_tagPool_h_inputText_value_size_required_rendered_id.get(org.apache.myfaces.taglib.html.HtmlInputTextTag.class);
    _jspx_th_h_inputText_1.setPageContext(_jspx_page_context);
    _jspx_th_h_inputText_1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_r_td_18);
    _jspx_th_h_inputText_1.setId("logFileSize");
    _jspx_th_h_inputText_1.setRequired("true");
    _jspx_th_h_inputText_1.setValue("#{preferencesBean.logFileSize}");
    _jspx_th_h_inputText_1.setSize("8");
    _jspx_th_h_inputText_1.setRendered("#{rights['com.adobe.versioncue.controller.server.setSettings']}");
    int _jspx_eval_h_inputText_1 = _jspx_th_h_inputText_1.doStartTag();
    if (_jspx_eval_h_inputText_1 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      out.write("\r\n                                            \t");
      if (_jspx_meth_f_validateDoubleRange_0(_jspx_th_h_inputText_1, _jspx_page_context))
        return true;
      out.write("\r\n                                            ");
    }
    if (_jspx_th_h_inputText_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_h_inputText_value_size_required_rendered_id.reuse(_jspx_th_h_inputText_1);
    return false;
  }

  /**
   * Range 1 to 4096 inclusive. With the KBytes label beside the field, 4096 allows files up to
   * 4096 KB; an entry of 0 or 5000 fails and puts a message on logFileSize.
   */
  private boolean _jspx_meth_f_validateDoubleRange_0(javax.servlet.jsp.tagext.JspTag _jspx_th_h_inputText_1, javax.servlet.jsp.PageContext _jspx_page_context) throws Throwable {
    _jspx_page_context.getOut();
    //  f:validateDoubleRange
    org.apache.myfaces.taglib.core.ValidateDoubleRangeTag _jspx_th_f_validateDoubleRange_0 = (org.apache.myfaces.taglib.core.ValidateDoubleRangeTag) _jspx_tagPool_f_validateDoubleRange_minimum_maximum.get(org.apache.myfaces.taglib.core.ValidateDoubleRangeTag.class);
    _jspx_th_f_validateDoubleRange_0.setPageContext(_jspx_page_context);
    _jspx_th_f_validateDoubleRange_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_h_inputText_1);
    _jspx_th_f_validateDoubleRange_0.setMaximum("4096");
    _jspx_th_f_validateDoubleRange_0.setMinimum("1");
    _jspx_th_f_validateDoubleRange_0.doStartTag();
    if (_jspx_th_f_validateDoubleRange_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_f_validateDoubleRange_minimum_maximum.reuse(_jspx_th_f_validateDoubleRange_0);
    return false;
  }



  /**
   * Read-only size for users without the setSettings right, from the same bean property the input
   * edits.
   */
  private boolean _jspx_meth_h_outputText_12(javax.servlet.jsp.tagext.JspTag _jspx_th_r_td_18, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  h:outputText
    org.apache.myfaces.taglib.html.HtmlOutputTextTag _jspx_th_h_outputText_12 = (org.apache.myfaces.taglib.html.HtmlOutputTextTag) _jspx_tagPool_h_outputText_value_rendered.get(org.apache.myfaces.taglib.html.HtmlOutputTextTag.class);
    _jspx_th_h_outputText_12.setPageContext(_jspx_page_context);
    _jspx_th_h_outputText_12.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_r_td_18);
    _jspx_th_h_outputText_12.setValue("#{preferencesBean.logFileSize}");
    _jspx_th_h_outputText_12.setRendered("#{!rights['com.adobe.versioncue.controller.server.setSettings']}");
    int _jspx_eval_h_outputText_12 = _jspx_th_h_outputText_12.doStartTag();
    if (_jspx_th_h_outputText_12.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_h_outputText_value_rendered.reuse(_jspx_th_h_outputText_12);
    return false;
  }

  /**
   * Unit cell holding a non-breaking space, a plain space and the KBytes label. It has no rendered
   * condition, so the unit appears beside either the input or the read-only value.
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
      if (_jspx_meth_r_nbsp_3(_jspx_th_r_td_19, _jspx_page_context))
        return true;
      // The space and line break written here collapse in HTML to a single space, so the gap
      // before the unit is the non-breaking space plus one ordinary space.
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

  /**
   * The non-breaking space that starts the unit cell.
   */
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

  /**
   * Unit text from the bracketed key Misc.KBytes, with no style class, so it comes from the
   * value-only pool.
   */
  private boolean _jspx_meth_h_outputText_13(javax.servlet.jsp.tagext.JspTag _jspx_th_r_td_19, PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  h:outputText
    org.apache.myfaces.taglib.html.HtmlOutputTextTag _jspx_th_h_outputText_13 = (org.apache.myfaces.taglib.html.HtmlOutputTextTag) _jspx_tagPool_h_outputText_value.get(org.apache.myfaces.taglib.html.HtmlOutputTextTag.class);
    _jspx_th_h_outputText_13.setPageContext(_jspx_page_context);
    _jspx_th_h_outputText_13.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_r_td_19);
    _jspx_th_h_outputText_13.setValue("#{bundle['Misc.KBytes']}");
    int _jspx_eval_h_outputText_13 = _jspx_th_h_outputText_13.doStartTag();
    if (_jspx_th_h_outputText_13.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_h_outputText_value.reuse(_jspx_th_h_outputText_13);
    return false;
  }

  /**
   * Error block for logFileSize, covering both the required check and the 1 to 4096 range.
   */
  private boolean _jspx_meth_vc_ifMessage_2(javax.servlet.jsp.tagext.JspTag _jspx_th_r_table_3, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  vc:ifMessage
    com.adobe.versioncue.faces.components.taglib.IfMessageTag _jspx_th_vc_ifMessage_2 = (com.adobe.versioncue.faces.components.taglib.IfMessageTag) _jspx_tagPool_vc_ifMessage_for.get(com.adobe.versioncue.faces.components.taglib.IfMessageTag.class);
    _jspx_th_vc_ifMessage_2.setPageContext(_jspx_page_context);
    _jspx_th_vc_ifMessage_2.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_r_table_3);
    _jspx_th_vc_ifMessage_2.setFor("logFileSize");
    int _jspx_eval_vc_ifMessage_2 = _jspx_th_vc_ifMessage_2.doStartTag();
    if (_jspx_eval_vc_ifMessage_2 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      // Buffered case: the row that follows is written into this BodyContent instead of onto the
      // page.
      if (_jspx_eval_vc_ifMessage_2 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
        out = _jspx_page_context.pushBody();
        _jspx_th_vc_ifMessage_2.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
        _jspx_th_vc_ifMessage_2.doInitBody();
      }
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
      // popBody returns the enclosing writer, and out is pointed back at it.
      if (_jspx_eval_vc_ifMessage_2 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE)
        out = _jspx_page_context.popBody();
    }
    if (_jspx_th_vc_ifMessage_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_vc_ifMessage_for.reuse(_jspx_th_vc_ifMessage_2);
    return false;
  }

  /**
   * One-pixel-high error row for logFileSize: spacer cell, then message cell.
   */
  private boolean _jspx_meth_r_tr_11(javax.servlet.jsp.tagext.JspTag _jspx_th_vc_ifMessage_2, PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  r:tr
    com.adobe.versioncue.faces.vchtmlcomponents.taglib.TrTag _jspx_th_r_tr_11 = (com.adobe.versioncue.faces.vchtmlcomponents.taglib.TrTag) _jspx_tagPool_r_tr_height.get(com.adobe.versioncue.faces.vchtmlcomponents.taglib.TrTag.class);
    _jspx_th_r_tr_11.setPageContext(_jspx_page_context);
    _jspx_th_r_tr_11.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_vc_ifMessage_2);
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
   * Spacer cell, nowrap and height 1, whose only content is a non-breaking space.
   */
  private boolean _jspx_meth_r_td_20(javax.servlet.jsp.tagext.JspTag _jspx_th_r_tr_11, PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  r:td
    com.adobe.versioncue.faces.vchtmlcomponents.taglib.TdTag _jspx_th_r_td_20 = (com.adobe.versioncue.faces.vchtmlcomponents.taglib.TdTag) _jspx_tagPool_r_td_nowrap_height.get(com.adobe.versioncue.faces.vchtmlcomponents.taglib.TdTag.class);
    _jspx_th_r_td_20.setPageContext(_jspx_page_context);
    _jspx_th_r_td_20.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_r_tr_11);
    _jspx_th_r_td_20.setDynamicAttribute(null, "nowrap", new String("nowrap"));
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
   * The space that keeps the spacer cell from being empty.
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
   * Message cell for logFileSize, height 1.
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
   * Reports logFileSize errors in style class error; an entry of 5000, for example, yields the
   * range validator's message here.
   */
  private boolean _jspx_meth_h_message_2(javax.servlet.jsp.tagext.JspTag _jspx_th_r_td_21, PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  h:message
    org.apache.myfaces.taglib.html.HtmlMessageTag _jspx_th_h_message_2 = (org.apache.myfaces.taglib.html.HtmlMessageTag) _jspx_tagPool_h_message_styleClass_for.get(org.apache.myfaces.taglib.html.HtmlMessageTag.class);
    _jspx_th_h_message_2.setPageContext(_jspx_page_context);
    _jspx_th_h_message_2.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_r_td_21);
    _jspx_th_h_message_2.setFor("logFileSize");
    _jspx_th_h_message_2.setStyleClass("error");
    int _jspx_eval_h_message_2 = _jspx_th_h_message_2.doStartTag();
    if (_jspx_th_h_message_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_h_message_styleClass_for.reuse(_jspx_th_h_message_2);
    return false;
  }

  /**
   * Compress option row, 25 pixels tall: an empty label cell, then the checkbox with its label and
   * a break.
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
   * Empty label-column cell. Its start result is ignored and no body is written, so the checkbox
   * lines up under the value column.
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
   * Value cell: a small table with the checkbox and its label, then a break.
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
   * Borderless, unpadded table that keeps the checkbox and its label on one line.
   */
  private boolean _jspx_meth_r_table_5(javax.servlet.jsp.tagext.JspTag _jspx_th_r_td_23, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  r:table
    com.adobe.versioncue.faces.vchtmlcomponents.taglib.TableTag _jspx_th_r_table_5 = (com.adobe.versioncue.faces.vchtmlcomponents.taglib.TableTag) _jspx_tagPool_r_table_cellspacing_cellpadding_border.get(com.adobe.versioncue.faces.vchtmlcomponents.taglib.TableTag.class);
    _jspx_th_r_table_5.setPageContext(_jspx_page_context);
    _jspx_th_r_table_5.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_r_td_23);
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
   * The checkbox table's single row with one cell.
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
   * Cell holding the checkbox followed by its label.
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
   * Checkbox bound to preferencesBean.compressLogFile, styled prefCheckbox. Without the
   * setSettings right it is disabled but still shown, so the setting can be read but not changed.
   */
  private boolean _jspx_meth_h_selectBooleanCheckbox_0(javax.servlet.jsp.tagext.JspTag _jspx_th_r_td_24, PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  h:selectBooleanCheckbox
    org.apache.myfaces.taglib.html.HtmlSelectBooleanCheckboxTag _jspx_th_h_selectBooleanCheckbox_0 = (org.apache.myfaces.taglib.html.HtmlSelectBooleanCheckboxTag) _jspx_tagPool_h_selectBooleanCheckbox_value_styleClass_id_disabled.get(org.apache.myfaces.taglib.html.HtmlSelectBooleanCheckboxTag.class);
    _jspx_th_h_selectBooleanCheckbox_0.setPageContext(_jspx_page_context);
    _jspx_th_h_selectBooleanCheckbox_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_r_td_24);
    _jspx_th_h_selectBooleanCheckbox_0.setId("compressLogFile");
    _jspx_th_h_selectBooleanCheckbox_0.setValue("#{preferencesBean.compressLogFile}");
    _jspx_th_h_selectBooleanCheckbox_0.setStyleClass("prefCheckbox");
    _jspx_th_h_selectBooleanCheckbox_0.setDisabled("#{!rights['com.adobe.versioncue.controller.server.setSettings']}");
    int _jspx_eval_h_selectBooleanCheckbox_0 = _jspx_th_h_selectBooleanCheckbox_0.doStartTag();
    if (_jspx_th_h_selectBooleanCheckbox_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_h_selectBooleanCheckbox_value_styleClass_id_disabled.reuse(_jspx_th_h_selectBooleanCheckbox_0);
    return false;
  }




    /**
     * Label for compressLogFile from the key Prefs.CompressLog, sharing the prefCheckbox style.
     * The for link lets a click on the text toggle the box while it is enabled.
     */
    private boolean _jspx_meth_h_outputLabel_1(JspTag _jspx_th_r_td_24, PageContext _jspx_page_context)
            throws Throwable {
        _jspx_page_context.getOut();
        //  h:outputLabel
        HtmlOutputLabelTag _jspx_th_h_outputLabel_1 = (HtmlOutputLabelTag) _jspx_tagPool_h_outputLabel_value_styleClass_for.get(HtmlOutputLabelTag.class);
        _jspx_th_h_outputLabel_1.setPageContext(_jspx_page_context);
        _jspx_th_h_outputLabel_1.setParent((Tag) _jspx_th_r_td_24);
        _jspx_th_h_outputLabel_1.setFor("compressLogFile");
        _jspx_th_h_outputLabel_1.setValue("#{bundle['Prefs.CompressLog']}");
        _jspx_th_h_outputLabel_1.setStyleClass("prefCheckbox");
        _jspx_th_h_outputLabel_1.doStartTag();
        if (_jspx_th_h_outputLabel_1.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_h_outputLabel_value_styleClass_for.reuse(_jspx_th_h_outputLabel_1);
        return false;
    }

    /**
     * Break at the end of the compress cell, after the checkbox table.
     */
    private boolean _jspx_meth_r_br_4(JspTag _jspx_th_r_td_23, PageContext _jspx_page_context)
            throws Throwable {
        _jspx_page_context.getOut();
        //  r:br
        BrTag _jspx_th_r_br_4 = (BrTag) _jspx_tagPool_r_br.get(BrTag.class);
        _jspx_th_r_br_4.setPageContext(_jspx_page_context);
        _jspx_th_r_br_4.setParent((Tag) _jspx_th_r_td_23);
        _jspx_th_r_br_4.doStartTag();
        if (_jspx_th_r_br_4.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_r_br.reuse(_jspx_th_r_br_4);
        return false;
    }

    /**
     * Table row showing the FTP proxy setting
     */
    private boolean _jspx_meth_r_tr_14(JspTag _jspx_th_r_table_3, PageContext _jspx_page_context)
            throws Throwable {
        JspWriter out = _jspx_page_context.getOut();
        //  r:tr
        TrTag _jspx_th_r_tr_14 = (TrTag) _jspx_tagPool_r_tr.get(TrTag.class);
        _jspx_th_r_tr_14.setPageContext(_jspx_page_context);
        _jspx_th_r_tr_14.setParent((Tag) _jspx_th_r_table_3);
        int _jspx_eval_r_tr_14 = _jspx_th_r_tr_14.doStartTag();
        if (_jspx_eval_r_tr_14 != 0) {
            out.write("\r\n                            ");
            if (_jspx_meth_r_td_25(_jspx_th_r_tr_14, _jspx_page_context))
                return true;
            out.write("\r\n\r\n                            ");
            if (_jspx_meth_r_td_26(_jspx_th_r_tr_14, _jspx_page_context))
                return true;
            out.write("\r\n                        ");
        }
        if (_jspx_th_r_tr_14.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_r_tr.reuse(_jspx_th_r_tr_14);
        return false;
    }

    /**
     * Right-aligned cell holding the FTP proxy label
     */
    private boolean _jspx_meth_r_td_25(JspTag _jspx_th_r_tr_14, PageContext _jspx_page_context)
            throws Throwable {
        JspWriter out = _jspx_page_context.getOut();
        //  r:td
        TdTag _jspx_th_r_td_25 = (TdTag) _jspx_tagPool_r_td_nowrap_align.get(TdTag.class);
        _jspx_th_r_td_25.setPageContext(_jspx_page_context);
        _jspx_th_r_td_25.setParent((Tag) _jspx_th_r_tr_14);
        _jspx_th_r_td_25.setDynamicAttribute(null, "align", new String("right"));
        _jspx_th_r_td_25.setDynamicAttribute(null, "nowrap", new String("nowrap"));
        int _jspx_eval_r_td_25 = _jspx_th_r_td_25.doStartTag();
        if (_jspx_eval_r_td_25 != 0) {
            out.write("\r\n                                ");
            if (_jspx_meth_h_outputText_14(_jspx_th_r_td_25, _jspx_page_context))
                return true;
            out.write("\r\n                            ");
        }
        if (_jspx_th_r_td_25.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_r_td_nowrap_align.reuse(_jspx_th_r_td_25);
        return false;
    }

    /**
     * Label from the bracketed key Prefs.FTPProxy in grey10.
     */
    private boolean _jspx_meth_h_outputText_14(JspTag _jspx_th_r_td_25, PageContext _jspx_page_context)
            throws Throwable {
        _jspx_page_context.getOut();
        //  h:outputText
        HtmlOutputTextTag _jspx_th_h_outputText_14 = (HtmlOutputTextTag) _jspx_tagPool_h_outputText_value_styleClass.get(HtmlOutputTextTag.class);
        _jspx_th_h_outputText_14.setPageContext(_jspx_page_context);
        _jspx_th_h_outputText_14.setParent((Tag) _jspx_th_r_td_25);
        _jspx_th_h_outputText_14.setValue("#{bundle['Prefs.FTPProxy']}");
        _jspx_th_h_outputText_14.setStyleClass("grey10");
        _jspx_th_h_outputText_14.doStartTag();
        if (_jspx_th_h_outputText_14.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_h_outputText_value_styleClass.reuse(_jspx_th_h_outputText_14);
        return false;
    }

    /**
     * Value cell, nowrap, so host, Port label and port never wrap apart.
     */
    private boolean _jspx_meth_r_td_26(JspTag _jspx_th_r_tr_14, PageContext _jspx_page_context)
            throws Throwable {
        JspWriter out = _jspx_page_context.getOut();
        //  r:td
        TdTag _jspx_th_r_td_26 = (TdTag) _jspx_tagPool_r_td_nowrap.get(TdTag.class);
        _jspx_th_r_td_26.setPageContext(_jspx_page_context);
        _jspx_th_r_td_26.setParent((Tag) _jspx_th_r_tr_14);
        _jspx_th_r_td_26.setDynamicAttribute(null, "nowrap", new String("nowrap"));
        int _jspx_eval_r_td_26 = _jspx_th_r_td_26.doStartTag();
        if (_jspx_eval_r_td_26 != 0) {
            out.write("\r\n                                ");
            if (_jspx_meth_r_table_6(_jspx_th_r_td_26, _jspx_page_context))
                return true;
            out.write("\r\n                            ");
        }
        if (_jspx_th_r_td_26.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_r_td_nowrap.reuse(_jspx_th_r_td_26);
        return false;
    }

    /**
     * Contents of the td in the FTP proxy row
     **/
    private boolean _jspx_meth_r_table_6(JspTag _jspx_th_r_td_26, PageContext _jspx_page_context)
            throws Throwable {
        JspWriter out = _jspx_page_context.getOut();
        //  r:table
        TableTag _jspx_th_r_table_6 = (TableTag) _jspx_tagPool_r_table_cellspacing_cellpadding_border.get(TableTag.class);
        _jspx_th_r_table_6.setPageContext(_jspx_page_context);
        _jspx_th_r_table_6.setParent((Tag) _jspx_th_r_td_26);
        _jspx_th_r_table_6.setDynamicAttribute(null, "border", new String("0"));
        _jspx_th_r_table_6.setDynamicAttribute(null, "cellspacing", new String("0"));
        _jspx_th_r_table_6.setDynamicAttribute(null, "cellpadding", new String("0"));
        int _jspx_eval_r_table_6 = _jspx_th_r_table_6.doStartTag();
        if (_jspx_eval_r_table_6 != 0) {
            out.write("\r\n                                    ");
            if (_jspx_meth_r_tr_15(_jspx_th_r_table_6, _jspx_page_context))
                return true;
            out.write("\r\n                                ");
        }
        if (_jspx_th_r_table_6.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_r_table_cellspacing_cellpadding_border.reuse(_jspx_th_r_table_6);
        return false;
    }

    /**
     * Row with the FTP proxy host and its port
     **/
    private boolean _jspx_meth_r_tr_15(JspTag _jspx_th_r_table_6, PageContext _jspx_page_context)
            throws Throwable {
        JspWriter out = _jspx_page_context.getOut();
        //  r:tr
        TrTag _jspx_th_r_tr_15 = (TrTag) _jspx_tagPool_r_tr.get(TrTag.class);
        _jspx_th_r_tr_15.setPageContext(_jspx_page_context);
        _jspx_th_r_tr_15.setParent((Tag) _jspx_th_r_table_6);
        int _jspx_eval_r_tr_15 = _jspx_th_r_tr_15.doStartTag();
        if (_jspx_eval_r_tr_15 != 0) {
            out.write("\r\n                                        ");
            if (_jspx_meth_r_td_27(_jspx_th_r_tr_15, _jspx_page_context))
                return true;
            out.write("\r\n\r\n                                        ");
            if (_jspx_meth_r_td_28(_jspx_th_r_tr_15, _jspx_page_context))
                return true;
            out.write("\r\n\r\n                                        ");
            if (_jspx_meth_r_td_29(_jspx_th_r_tr_15, _jspx_page_context))
                return true;
            out.write("\r\n                                    ");
        }
        if (_jspx_th_r_tr_15.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_r_tr.reuse(_jspx_th_r_tr_15);
        return false;
    }

    /**
     * FTP proxy host: an input field with the setSettings right, plain text without it
     **/
    private boolean _jspx_meth_r_td_27(JspTag _jspx_th_r_tr_15, PageContext _jspx_page_context)
            throws Throwable {
        JspWriter out = _jspx_page_context.getOut();
        //  r:td
        TdTag _jspx_th_r_td_27 = (TdTag) _jspx_tagPool_r_td_nowrap.get(TdTag.class);
        _jspx_th_r_td_27.setPageContext(_jspx_page_context);
        _jspx_th_r_td_27.setParent((Tag) _jspx_th_r_tr_15);
        _jspx_th_r_td_27.setDynamicAttribute(null, "nowrap", new String("nowrap"));
        int _jspx_eval_r_td_27 = _jspx_th_r_td_27.doStartTag();
        if (_jspx_eval_r_td_27 != 0) {
            out.write("\r\n                                        ");
            if (_jspx_meth_h_inputText_2(_jspx_th_r_td_27, _jspx_page_context))
                return true;
            out.write("\r\n\r\n                                        ");
            if (_jspx_meth_h_outputText_15(_jspx_th_r_td_27, _jspx_page_context))
                return true;
            out.write("\r\n\r\n                                        ");
            // The non-breaking space after the host comes last in this cell; the Port label starts
            // in the next cell.
            if (_jspx_meth_r_nbsp_5(_jspx_th_r_td_27, _jspx_page_context))
                return true;
        }
        if (_jspx_th_r_td_27.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_r_td_nowrap.reuse(_jspx_th_r_td_27);
        return false;
    }

    /**
     * FTP proxy host input, 40 wide, bound to preferencesBean.ftpProxy and shown only with the
     * setSettings right. It is not required, and standard JSF runs validators only on non-empty
     * values, so a blank host is accepted and the hostname check applies only once something is
     * typed.
     */
    private boolean _jspx_meth_h_inputText_2(JspTag _jspx_th_r_td_27, PageContext _jspx_page_context)
            throws Throwable {
        JspWriter out = _jspx_page_context.getOut();
        //  h:inputText
        HtmlInputTextTag _jspx_th_h_inputText_2 = (HtmlInputTextTag) _jspx_tagPool_h_inputText_value_size_rendered_id.get(HtmlInputTextTag.class);
        _jspx_th_h_inputText_2.setPageContext(_jspx_page_context);
        _jspx_th_h_inputText_2.setParent((Tag) _jspx_th_r_td_27);
        _jspx_th_h_inputText_2.setId("ftpProxy");
        _jspx_th_h_inputText_2.setValue("#{preferencesBean.ftpProxy}");
        _jspx_th_h_inputText_2.setRendered(
                "#{rights['com.adobe.versioncue.controller.server.setSettings']}");
        _jspx_th_h_inputText_2.setSize("40");
        int _jspx_eval_h_inputText_2 = _jspx_th_h_inputText_2.doStartTag();
        if (_jspx_eval_h_inputText_2 != 0) {
            out.write("\r\n                                        \t");
            if (_jspx_meth_vc_validateHostname_0(_jspx_th_h_inputText_2, _jspx_page_context))
                return true;
            out.write("\r\n                                        ");
        }
        if (_jspx_th_h_inputText_2.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_h_inputText_value_size_rendered_id.reuse(_jspx_th_h_inputText_2);
        return false;
    }

    /**
     * Hostname validator with no attributes. Whatever rule it applies lives in
     * HostnameValidatorTag, and a failure is reported against ftpProxy.
     */
    private boolean _jspx_meth_vc_validateHostname_0(JspTag _jspx_th_h_inputText_2,
                                                     PageContext _jspx_page_context)
            throws Throwable {
        _jspx_page_context.getOut();
        //  vc:validateHostname
        HostnameValidatorTag _jspx_th_vc_validateHostname_0 = (HostnameValidatorTag) _jspx_tagPool_vc_validateHostname.get(HostnameValidatorTag.class);
        _jspx_th_vc_validateHostname_0.setPageContext(_jspx_page_context);
        _jspx_th_vc_validateHostname_0.setParent((Tag) _jspx_th_h_inputText_2);
        _jspx_th_vc_validateHostname_0.doStartTag();
        if (_jspx_th_vc_validateHostname_0.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_vc_validateHostname.reuse(_jspx_th_vc_validateHostname_0);
        return false;
    }

    /**
     * Read-only FTP proxy host for users without the setSettings right, HTML-escaped by default
     * since escape is not set.
     */
    private boolean _jspx_meth_h_outputText_15(JspTag _jspx_th_r_td_27, PageContext _jspx_page_context)
            throws Throwable {
        _jspx_page_context.getOut();
        //  h:outputText
        HtmlOutputTextTag _jspx_th_h_outputText_15 = (HtmlOutputTextTag) _jspx_tagPool_h_outputText_value_rendered.get(HtmlOutputTextTag.class);
        _jspx_th_h_outputText_15.setPageContext(_jspx_page_context);
        _jspx_th_h_outputText_15.setParent((Tag) _jspx_th_r_td_27);
        _jspx_th_h_outputText_15.setValue("#{preferencesBean.ftpProxy}");
        _jspx_th_h_outputText_15.setRendered(
                "#{!rights['com.adobe.versioncue.controller.server.setSettings']}");
        _jspx_th_h_outputText_15.doStartTag();
        if (_jspx_th_h_outputText_15.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_h_outputText_value_rendered.reuse(_jspx_th_h_outputText_15);
        return false;
    }

    /**
     * Space after the host in both the edit and the read-only layout, since it has no rendered
     * condition.
     */
    private boolean _jspx_meth_r_nbsp_5(JspTag _jspx_th_r_td_27, PageContext _jspx_page_context)
            throws Throwable {
        _jspx_page_context.getOut();
        //  r:nbsp
        HtmlNbspTag _jspx_th_r_nbsp_5 = (HtmlNbspTag) _jspx_tagPool_r_nbsp.get(HtmlNbspTag.class);
        _jspx_th_r_nbsp_5.setPageContext(_jspx_page_context);
        _jspx_th_r_nbsp_5.setParent((Tag) _jspx_th_r_td_27);
        _jspx_th_r_nbsp_5.doStartTag();
        if (_jspx_th_r_nbsp_5.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_r_nbsp.reuse(_jspx_th_r_nbsp_5);
        return false;
    }

    /**
     * Middle cell of the FTP line: two extra spaces for read-only users, the Port label and a
     * trailing non-breaking space.
     */
    private boolean _jspx_meth_r_td_28(JspTag _jspx_th_r_tr_15, PageContext _jspx_page_context)
            throws Throwable {
        JspWriter out = _jspx_page_context.getOut();
        //  r:td
        TdTag _jspx_th_r_td_28 = (TdTag) _jspx_tagPool_r_td_nowrap.get(TdTag.class);
        _jspx_th_r_td_28.setPageContext(_jspx_page_context);
        _jspx_th_r_td_28.setParent((Tag) _jspx_th_r_tr_15);
        _jspx_th_r_td_28.setDynamicAttribute(null, "nowrap", new String("nowrap"));
        int _jspx_eval_r_td_28 = _jspx_th_r_td_28.doStartTag();
        if (_jspx_eval_r_td_28 != 0) {
            out.write("\r\n                                        \t");
            if (_jspx_meth_h_outputText_16(_jspx_th_r_td_28, _jspx_page_context))
                return true;
            out.write("\r\n                                        \t");
            if (_jspx_meth_h_outputText_17(_jspx_th_r_td_28, _jspx_page_context))
                return true;
            out.write("\r\n                                        \t");
            if (_jspx_meth_r_nbsp_6(_jspx_th_r_td_28, _jspx_page_context))
                return true;
            out.write("\r\n                                        ");
        }
        if (_jspx_th_r_td_28.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_r_td_nowrap.reuse(_jspx_th_r_td_28);
        return false;
    }

    private boolean _jspx_meth_h_outputText_16(JspTag _jspx_th_r_td_28, PageContext _jspx_page_context)
            throws Throwable {
        _jspx_page_context.getOut();
        //  h:outputText
        HtmlOutputTextTag _jspx_th_h_outputText_16 = (HtmlOutputTextTag) _jspx_tagPool_h_outputText_value_rendered_escape.get(HtmlOutputTextTag.class);
        _jspx_th_h_outputText_16.setPageContext(_jspx_page_context);
        _jspx_th_h_outputText_16.setParent((Tag) _jspx_th_r_td_28);
        _jspx_th_h_outputText_16.setValue("&nbsp;&nbsp;");
        // With escape "false" the entities reach the page as spaces. With escaping on, the text
        // "&nbsp;&nbsp;" would appear as written.
        _jspx_th_h_outputText_16.setEscape("false");
        // Shown only without the setSettings right, so only the read-only layout gets these two
        // extra spaces before the Port label.
        _jspx_th_h_outputText_16.setRendered("#{!rights['com.adobe.versioncue.controller.server.setSettings']}");
        _jspx_th_h_outputText_16.doStartTag();
        if (_jspx_th_h_outputText_16.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_h_outputText_value_rendered_escape.reuse(_jspx_th_h_outputText_16);
        return false;
    }

    /**
     * Port label from the bracketed key Misc.Port, shared with the HTTP proxy row.
     */
    private boolean _jspx_meth_h_outputText_17(JspTag _jspx_th_r_td_28, PageContext _jspx_page_context)
            throws Throwable {
        _jspx_page_context.getOut();
        //  h:outputText
        HtmlOutputTextTag _jspx_th_h_outputText_17 = (HtmlOutputTextTag) _jspx_tagPool_h_outputText_value_styleClass.get(HtmlOutputTextTag.class);
        _jspx_th_h_outputText_17.setPageContext(_jspx_page_context);
        _jspx_th_h_outputText_17.setParent((Tag) _jspx_th_r_td_28);
        _jspx_th_h_outputText_17.setValue("#{bundle['Misc.Port']}");
        _jspx_th_h_outputText_17.setStyleClass("grey10");
        _jspx_th_h_outputText_17.doStartTag();
        if (_jspx_th_h_outputText_17.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_h_outputText_value_styleClass.reuse(_jspx_th_h_outputText_17);
        return false;
    }

    /**
     * Non-breaking space between the Port label and the port field.
     */
    private boolean _jspx_meth_r_nbsp_6(JspTag _jspx_th_r_td_28, PageContext _jspx_page_context)
            throws Throwable {
        _jspx_page_context.getOut();
        //  r:nbsp
        HtmlNbspTag _jspx_th_r_nbsp_6 = (HtmlNbspTag) _jspx_tagPool_r_nbsp.get(HtmlNbspTag.class);
        _jspx_th_r_nbsp_6.setPageContext(_jspx_page_context);
        _jspx_th_r_nbsp_6.setParent((Tag) _jspx_th_r_td_28);
        _jspx_th_r_nbsp_6.doStartTag();
        if (_jspx_th_r_nbsp_6.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_r_nbsp.reuse(_jspx_th_r_nbsp_6);
        return false;
    }




    /**
     * Last cell of the FTP line: the port input for editors, the port text for others.
     */
    private boolean _jspx_meth_r_td_29(javax.servlet.jsp.tagext.JspTag _jspx_th_r_tr_15, javax.servlet.jsp.PageContext _jspx_page_context)
                    throws java.lang.Throwable {
      javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
      com.adobe.versioncue.faces.vchtmlcomponents.taglib.TdTag _jspx_th_r_td_29 
      	= (com.adobe.versioncue.faces.vchtmlcomponents.taglib.TdTag) _jspx_tagPool_r_td_nowrap.get(com.adobe.versioncue.faces.vchtmlcomponents.taglib.TdTag.class);
      _jspx_th_r_td_29.setPageContext(_jspx_page_context);
      _jspx_th_r_td_29.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_r_tr_15);
      _jspx_th_r_td_29.setDynamicAttribute(null, "nowrap", new String("nowrap"));
      int _jspx_eval_r_td_29 = _jspx_th_r_td_29.doStartTag();
      if (_jspx_eval_r_td_29 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
          out.write("\r\n                                            ");
          if (_jspx_meth_h_inputText_3(_jspx_th_r_td_29, _jspx_page_context))
            return true;
          out.write("\r\n\t\t\t\t\t\t\t\t\t\t\t\r\n                                            ");
          if (_jspx_meth_h_outputText_18(_jspx_th_r_td_29, _jspx_page_context))
            return true;
          out.write("\r\n                                        ");
      }
      if (_jspx_th_r_td_29.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
        return true;
        _jspx_tagPool_r_td_nowrap.reuse(_jspx_th_r_td_29);
        return false;
      }
      /**
       * FTP proxy port input, 5 characters wide, just enough for 65535. It is bound to
       * preferencesBean.ftpProxyPort, not required, and shown only with the setSettings right.
       */
      private boolean _jspx_meth_h_inputText_3(javax.servlet.jsp.tagext.JspTag _jspx_th_r_td_29, javax.servlet.jsp.PageContext _jspx_page_context)
                    throws java.lang.Throwable {
      javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
      org.apache.myfaces.taglib.html.HtmlInputTextTag _jspx_th_h_inputText_3 
      	= (org.apache.myfaces.taglib.html.HtmlInputTextTag) _jspx_tagPool_h_inputText_value_size_rendered_id.get(org.apache.myfaces.taglib.html.HtmlInputTextTag.class);
      _jspx_th_h_inputText_3.setPageContext(_jspx_page_context);
      _jspx_th_h_inputText_3.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_r_td_29);
      _jspx_th_h_inputText_3.setId("ftpProxyPort");
      _jspx_th_h_inputText_3.setValue("#{preferencesBean.ftpProxyPort}");
      _jspx_th_h_inputText_3.setRendered("#{rights['com.adobe.versioncue.controller.server.setSettings']}");
      _jspx_th_h_inputText_3.setSize("5");
      int _jspx_eval_h_inputText_3 = _jspx_th_h_inputText_3.doStartTag();
      if (_jspx_eval_h_inputText_3 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
          out.write("\r\n                                            \t");
          if (_jspx_meth_f_validateDoubleRange_1(_jspx_th_h_inputText_3, _jspx_page_context))
            return true;
          out.write(" \r\n\t\t\t\t\t\t\t\t\t\t\t");
      }
      if (_jspx_th_h_inputText_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
        return true;
        _jspx_tagPool_h_inputText_value_size_rendered_id.reuse(_jspx_th_h_inputText_3);
        return false;
      }
      /**
       * Range 1 to 65535 inclusive for the FTP port: 21 or 8080 pass, while 0 and 70000 fail with
       * a message on ftpProxyPort. An empty field is not range-checked, since the input is not
       * required.
       */
      private boolean _jspx_meth_f_validateDoubleRange_1(javax.servlet.jsp.tagext.JspTag _jspx_th_h_inputText_3, javax.servlet.jsp.PageContext _jspx_page_context)
                    throws java.lang.Throwable {
      _jspx_page_context.getOut();
      org.apache.myfaces.taglib.core.ValidateDoubleRangeTag _jspx_th_f_validateDoubleRange_1 
      	= (org.apache.myfaces.taglib.core.ValidateDoubleRangeTag) _jspx_tagPool_f_validateDoubleRange_minimum_maximum.get(org.apache.myfaces.taglib.core.ValidateDoubleRangeTag.class);
      _jspx_th_f_validateDoubleRange_1.setPageContext(_jspx_page_context);
      _jspx_th_f_validateDoubleRange_1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_h_inputText_3);
      _jspx_th_f_validateDoubleRange_1.setMaximum("65535");
      _jspx_th_f_validateDoubleRange_1.setMinimum("1");
      _jspx_th_f_validateDoubleRange_1.doStartTag();
      if (_jspx_th_f_validateDoubleRange_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
        return true;
        _jspx_tagPool_f_validateDoubleRange_minimum_maximum.reuse(_jspx_th_f_validateDoubleRange_1);
        return false;
      }
      /**
       * Read-only FTP port for users without the setSettings right, written with escape false, so
       * the bean value goes into the HTML as it stands.
       */
      private boolean _jspx_meth_h_outputText_18(javax.servlet.jsp.tagext.JspTag _jspx_th_r_td_29, javax.servlet.jsp.PageContext _jspx_page_context)
                    throws java.lang.Throwable {
      _jspx_page_context.getOut();
      org.apache.myfaces.taglib.html.HtmlOutputTextTag _jspx_th_h_outputText_18 
      	= (org.apache.myfaces.taglib.html.HtmlOutputTextTag) _jspx_tagPool_h_outputText_value_rendered_escape.get(org.apache.myfaces.taglib.html.HtmlOutputTextTag.class);
      _jspx_th_h_outputText_18.setPageContext(_jspx_page_context);
      _jspx_th_h_outputText_18.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_r_td_29);
      _jspx_th_h_outputText_18.setValue("#{preferencesBean.ftpProxyPort}");
      _jspx_th_h_outputText_18.setEscape("false");
      _jspx_th_h_outputText_18.setRendered("#{!rights['com.adobe.versioncue.controller.server.setSettings']}");
      _jspx_th_h_outputText_18.doStartTag();
      if (_jspx_th_h_outputText_18.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
        return true;
        _jspx_tagPool_h_outputText_value_rendered_escape.reuse(_jspx_th_h_outputText_18);
        return false;
      }
      /**
       * Error block for ftpProxy, so a rejected host gets its own row under the FTP line.
       */
      private boolean _jspx_meth_vc_ifMessage_3(javax.servlet.jsp.tagext.JspTag _jspx_th_r_table_3, javax.servlet.jsp.PageContext _jspx_page_context)
                    throws java.lang.Throwable {
      javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
      com.adobe.versioncue.faces.components.taglib.IfMessageTag _jspx_th_vc_ifMessage_3 
      	= (com.adobe.versioncue.faces.components.taglib.IfMessageTag) _jspx_tagPool_vc_ifMessage_for.get(com.adobe.versioncue.faces.components.taglib.IfMessageTag.class);
      _jspx_th_vc_ifMessage_3.setPageContext(_jspx_page_context);
      _jspx_th_vc_ifMessage_3.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_r_table_3);
      _jspx_th_vc_ifMessage_3.setFor("ftpProxy");
      int _jspx_eval_vc_ifMessage_3 = _jspx_th_vc_ifMessage_3.doStartTag();
      if (_jspx_eval_vc_ifMessage_3 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
        // As in the other blocks, any start result other than EVAL_BODY_INCLUDE diverts the row
        // into a pushed buffer.
        if (_jspx_eval_vc_ifMessage_3 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          out = _jspx_page_context.pushBody();
          _jspx_th_vc_ifMessage_3.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
          _jspx_th_vc_ifMessage_3.doInitBody();
        }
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
      /**
       * One-pixel-high error row for ftpProxy: spacer cell, then message cell.
       */
      private boolean _jspx_meth_r_tr_16(javax.servlet.jsp.tagext.JspTag _jspx_th_vc_ifMessage_3, javax.servlet.jsp.PageContext _jspx_page_context)
                    throws java.lang.Throwable {
      javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
      com.adobe.versioncue.faces.vchtmlcomponents.taglib.TrTag _jspx_th_r_tr_16 
      	= (com.adobe.versioncue.faces.vchtmlcomponents.taglib.TrTag) _jspx_tagPool_r_tr_height.get(com.adobe.versioncue.faces.vchtmlcomponents.taglib.TrTag.class);
      _jspx_th_r_tr_16.setPageContext(_jspx_page_context);
      _jspx_th_r_tr_16.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_vc_ifMessage_3);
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
      /**
       * Spacer cell under the labels, nowrap and height 1, holding one non-breaking space.
       */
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
          if (_jspx_meth_r_nbsp_7(_jspx_th_r_td_30, _jspx_page_context))
            return true;
      }
      if (_jspx_th_r_td_30.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
        return true;
        _jspx_tagPool_r_td_nowrap_height.reuse(_jspx_th_r_td_30);
        return false;
      }
      /**
       * The space that keeps the ftpProxy spacer cell filled.
       */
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
      /**
       * Message cell for ftpProxy, from the height-only td pool.
       */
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
      /**
       * Shows the hostname validator's messages for ftpProxy in style error.
       */
      private boolean _jspx_meth_h_message_3(javax.servlet.jsp.tagext.JspTag _jspx_th_r_td_31, javax.servlet.jsp.PageContext _jspx_page_context)
                    throws java.lang.Throwable {
      _jspx_page_context.getOut();
      org.apache.myfaces.taglib.html.HtmlMessageTag _jspx_th_h_message_3 
      	= (org.apache.myfaces.taglib.html.HtmlMessageTag) _jspx_tagPool_h_message_styleClass_for.get(org.apache.myfaces.taglib.html.HtmlMessageTag.class);
      _jspx_th_h_message_3.setPageContext(_jspx_page_context);
      _jspx_th_h_message_3.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_r_td_31);
      _jspx_th_h_message_3.setFor("ftpProxy");
      _jspx_th_h_message_3.setStyleClass("error");
      _jspx_th_h_message_3.doStartTag();
      if (_jspx_th_h_message_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
        return true;
        _jspx_tagPool_h_message_styleClass_for.reuse(_jspx_th_h_message_3);
        return false;
      }
      /**
       * Error block for ftpProxyPort, separate from the host's so both can appear at once; a bad
       * host together with a port of 0 gives two rows.
       */
      private boolean _jspx_meth_vc_ifMessage_4(javax.servlet.jsp.tagext.JspTag _jspx_th_r_table_3, javax.servlet.jsp.PageContext _jspx_page_context)
                    throws java.lang.Throwable {
      javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
      com.adobe.versioncue.faces.components.taglib.IfMessageTag _jspx_th_vc_ifMessage_4 
      	= (com.adobe.versioncue.faces.components.taglib.IfMessageTag) _jspx_tagPool_vc_ifMessage_for.get(com.adobe.versioncue.faces.components.taglib.IfMessageTag.class);
      _jspx_th_vc_ifMessage_4.setPageContext(_jspx_page_context);
      _jspx_th_vc_ifMessage_4.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_r_table_3);
      _jspx_th_vc_ifMessage_4.setFor("ftpProxyPort");
      int _jspx_eval_vc_ifMessage_4 = _jspx_th_vc_ifMessage_4.doStartTag();
      if (_jspx_eval_vc_ifMessage_4 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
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
      /**
       * One-pixel-high error row for ftpProxyPort.
       */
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
      /**
       * Spacer cell in the ftpProxyPort error row, nowrap and height 1.
       */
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
      /**
       * The space for the ftpProxyPort spacer cell.
       */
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
      /**
       * Message cell for ftpProxyPort.
       */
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
      /**
       * Shows the range messages for ftpProxyPort in style error.
       */
      private boolean _jspx_meth_h_message_4(javax.servlet.jsp.tagext.JspTag _jspx_th_r_td_33, javax.servlet.jsp.PageContext _jspx_page_context)
                    throws java.lang.Throwable {
      _jspx_page_context.getOut();
      org.apache.myfaces.taglib.html.HtmlMessageTag _jspx_th_h_message_4 
      	= (org.apache.myfaces.taglib.html.HtmlMessageTag) _jspx_tagPool_h_message_styleClass_for.get(org.apache.myfaces.taglib.html.HtmlMessageTag.class);
      _jspx_th_h_message_4.setPageContext(_jspx_page_context);
      _jspx_th_h_message_4.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_r_td_33);
      _jspx_th_h_message_4.setFor("ftpProxyPort");
      _jspx_th_h_message_4.setStyleClass("error");
      _jspx_th_h_message_4.doStartTag();
      if (_jspx_th_h_message_4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
        return true;
        _jspx_tagPool_h_message_styleClass_for.reuse(_jspx_th_h_message_4);
        return false;
      }



  /*
 * Tag rendering methods for the HTTP proxy host and port rows of the
 * settings form.
 */

  /* HTTP Proxy Settings Section */
  private boolean _jspx_meth_r_tr_18(JspTag parent, PageContext pageContext)
      throws Throwable {
    JspWriter out = pageContext.getOut();
    // Start of tr tag
    com.adobe.versioncue.faces.vchtmlcomponents.taglib.TrTag _tag_33 = (TrTag) _jspx_tagPool_r_tr.get(com.adobe.versioncue.faces.vchtmlcomponents.taglib.TrTag.class);
    _tag_33.setPageContext(pageContext);
    _tag_33.setParent((javax.servlet.jsp.tagext.Tag) parent);
    int _eval_tag_33 = _tag_33.doStartTag();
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
    _jspx_tagPool_r_tr.reuse(_tag_33);

    return false;
  }

  /**
   * Right-aligned, nowrap label cell for the HTTP proxy.
   */
  private boolean _jspx_meth_r_td_34(JspTag parent, PageContext pageContext)
      throws Throwable {
    JspWriter out = pageContext.getOut();
    // Start of td tag
    com.adobe.versioncue.faces.vchtmlcomponents.taglib.TdTag _tag_34 = (TdTag) _jspx_tagPool_r_td_nowrap_align.get(com.adobe.versioncue.faces.vchtmlcomponents.taglib.TdTag.class);
    _tag_34.setPageContext(pageContext);
    _tag_34.setParent((javax.servlet.jsp.tagext.Tag) parent);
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

  /**
   * Label from the bracketed key Prefs.HTTPProxy in grey10.
   */
  private boolean _jspx_meth_h_outputText_19(JspTag parent, PageContext pageContext)
      throws Throwable {
    pageContext.getOut();
    // Start of text tag
    org.apache.myfaces.taglib.html.HtmlOutputTextTag _tag_35 = (HtmlOutputTextTag) _jspx_tagPool_h_outputText_value_styleClass.get(org.apache.myfaces.taglib.html.HtmlOutputTextTag.class);
    _tag_35.setPageContext(pageContext);
    _tag_35.setParent((javax.servlet.jsp.tagext.Tag) parent);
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
   * Value cell, nowrap, wrapping the host and port table.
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

  /**
   * Borderless, unpadded table keeping host, Port label and port on one line.
   */
  private boolean _jspx_meth_r_table_7(JspTag parent, PageContext pageContext)
      throws Throwable {
    JspWriter out = pageContext.getOut();
    // Start of table tag
    com.adobe.versioncue.faces.vchtmlcomponents.taglib.TableTag _tag_37 = (TableTag) _jspx_tagPool_r_table_cellspacing_cellpadding_border.get(com.adobe.versioncue.faces.vchtmlcomponents.taglib.TableTag.class);
    _tag_37.setPageContext(pageContext);
    _tag_37.setParent((javax.servlet.jsp.tagext.Tag) parent);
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
   * Row of three cells: host, Port label, port.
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
   * Host cell holding the input or the text, then a non-breaking space.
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

  /**
   * HTTP proxy host input bound to preferencesBean.httpProxy, 40 wide and shown only with the
   * setSettings right. It is not required, so a blank value skips the hostname check.
   */
  private boolean _jspx_meth_h_inputText_4(JspTag parent, PageContext pageContext)
      throws Throwable {
    JspWriter out = pageContext.getOut();
    // Start of inputText tag
    org.apache.myfaces.taglib.html.HtmlInputTextTag _tag_40 = (HtmlInputTextTag) _jspx_tagPool_h_inputText_value_size_rendered_id.get(org.apache.myfaces.taglib.html.HtmlInputTextTag.class);
    _tag_40.setPageContext(pageContext);
    _tag_40.setParent((javax.servlet.jsp.tagext.Tag) parent);
    _tag_40.setId("httpProxy");
    _tag_40.setValue("#{preferencesBean.httpProxy}");
    _tag_40
        .setRendered("#{rights['com.adobe.versioncue.controller.server.setSettings']}");
    _tag_40.setSize("40");
    int _eval_tag_40 = _tag_40.doStartTag();
    if (_eval_tag_40 != Tag.SKIP_BODY) {
      out.write("\r\n                                        \t");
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
   * Hostname validator for httpProxy; its rule lives in HostnameValidatorTag.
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

  /**
   * Read-only HTTP proxy host for users without the setSettings right.
   */
  private boolean _jspx_meth_h_outputText_20(JspTag parent, PageContext pageContext)
      throws Throwable {
    pageContext.getOut();
    // Start of text tag
    org.apache.myfaces.taglib.html.HtmlOutputTextTag _tag_42 = (HtmlOutputTextTag) _jspx_tagPool_h_outputText_value_rendered.get(org.apache.myfaces.taglib.html.HtmlOutputTextTag.class);
    _tag_42.setPageContext(pageContext);
    _tag_42.setParent((javax.servlet.jsp.tagext.Tag) parent);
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

  /**
   * Space after the HTTP host in either layout.
   */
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
   * Middle cell: read-only spacer, Port label and a non-breaking space, as in the FTP row.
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
    // Only the read-only layout gets the two spaces, as in the FTP row.
    _tag_45
        .setRendered("#{!rights['com.adobe.versioncue.controller.server.setSettings']}");
    _tag_45.doStartTag();
    // End of text tag
    if (_tag_45.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_h_outputText_value_rendered_escape.reuse(_tag_45);

    return false;
  }

  /**
   * Port label from the same key as in the FTP row.
   */
  private boolean _jspx_meth_h_outputText_22(JspTag parent, PageContext pageContext)
      throws Throwable {
    pageContext.getOut();
    // Start of text tag
    org.apache.myfaces.taglib.html.HtmlOutputTextTag _tag_46 = (HtmlOutputTextTag) _jspx_tagPool_h_outputText_value_styleClass.get(org.apache.myfaces.taglib.html.HtmlOutputTextTag.class);
    _tag_46.setPageContext(pageContext);
    _tag_46.setParent((javax.servlet.jsp.tagext.Tag) parent);
    _tag_46.setValue("#{bundle['Misc.Port']}");
    _tag_46.setStyleClass("grey10");
    _tag_46.doStartTag();
    // End of text tag
    if (_tag_46.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_h_outputText_value_styleClass.reuse(_tag_46);

    return false;
  }

  /**
   * Space between the Port label and the HTTP port field.
   */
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
   * Port cell: input for editors, text for others.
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

  /**
   * HTTP proxy port input, 5 wide so that 65535 fits, bound to preferencesBean.httpProxyPort and
   * not required.
   */
  private boolean _jspx_meth_h_inputText_5(JspTag parent, PageContext pageContext)
      throws Throwable {
    JspWriter out = pageContext.getOut();
    // Start of inputText tag
    org.apache.myfaces.taglib.html.HtmlInputTextTag _tag_49 = (HtmlInputTextTag) _jspx_tagPool_h_inputText_value_size_rendered_id.get(org.apache.myfaces.taglib.html.HtmlInputTextTag.class);
    _tag_49.setPageContext(pageContext);
    _tag_49.setParent((javax.servlet.jsp.tagext.Tag) parent);
    _tag_49.setId("httpProxyPort");
    _tag_49.setValue("#{preferencesBean.httpProxyPort}");
    _tag_49
        .setRendered("#{rights['com.adobe.versioncue.controller.server.setSettings']}");
    _tag_49.setSize("5");
    int _eval_tag_49 = _tag_49.doStartTag();
    if (_eval_tag_49 != Tag.SKIP_BODY) {
      out.write("\r\n                                            \t");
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




    /**
     * Range 1 to 65535 for the HTTP port, the same bounds as the FTP port: 3128 passes, while 0
     * and 65536 fail.
     */
    private boolean _jspx_meth_f_validateDoubleRange_2(JspTag inputTag, PageContext pageContext) throws Throwable {
        JspWriter out = pageContext.getOut();
        ValidateDoubleRangeTag validateDoubleRangeTag = (ValidateDoubleRangeTag) _jspx_tagPool_f_validateDoubleRange_minimum_maximum.get(ValidateDoubleRangeTag.class);
        validateDoubleRangeTag.setPageContext(pageContext);
        validateDoubleRangeTag.setParent((Tag) inputTag);
        validateDoubleRangeTag.setMaximum("65535");
        validateDoubleRangeTag.setMinimum("1");
        validateDoubleRangeTag.doStartTag();
        if (validateDoubleRangeTag.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        } else {
            _jspx_tagPool_f_validateDoubleRange_minimum_maximum.reuse(validateDoubleRangeTag);
            return false;
        }
    }

    // #{preferencesBean.httpProxyPort}
    private boolean _jspx_meth_h_outputText_23(JspTag tdTag, PageContext pageContext) throws Throwable {
        JspWriter out = pageContext.getOut();
        // Read-only HTTP port from the value-and-rendered pool, so it is escaped by default,
        // whereas the FTP port text sets escape false.
        HtmlOutputTextTag outputTextTag2 = (HtmlOutputTextTag) _jspx_tagPool_h_outputText_value_rendered.get(HtmlOutputTextTag.class);
        outputTextTag2.setPageContext(pageContext);
        outputTextTag2.setParent((Tag) tdTag);
        outputTextTag2.setValue("#{preferencesBean.httpProxyPort}");
        outputTextTag2.setRendered("#{!rights['com.adobe.versioncue.controller.server.setSettings']}");
        outputTextTag2.doStartTag();
        if (outputTextTag2.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        } else {
            _jspx_tagPool_h_outputText_value_rendered.reuse(outputTextTag2);
            return false;
        }
    }

    /**
     * Error block for httpProxy. Its parameter named inputTag receives the settings table handler
     * from r_table_3, which becomes the parent.
     */
    private boolean _jspx_meth_vc_ifMessage_5(JspTag inputTag, PageContext pageContext) throws Throwable {
        JspWriter out = pageContext.getOut();
        IfMessageTag ifMessageTag = (IfMessageTag) _jspx_tagPool_vc_ifMessage_for.get(IfMessageTag.class);
        ifMessageTag.setPageContext(pageContext);
        ifMessageTag.setParent((Tag) inputTag);
        ifMessageTag.setFor("httpProxy");
        int val = ifMessageTag.doStartTag();
        if (val != Tag.SKIP_BODY) {
            // Buffering starts here only when the start result is neither SKIP_BODY nor
            // EVAL_BODY_INCLUDE.
            if (val != Tag.EVAL_BODY_INCLUDE) {
                out = pageContext.pushBody();
                ifMessageTag.setBodyContent((BodyContent) out);
                ifMessageTag.doInitBody();
            }
            do {
                out.write("\r\n                            ");
                if (_jspx_meth_r_tr_20(ifMessageTag, pageContext))
                    return true;
                out.write("\r\n                        ");
                int evalBody = ifMessageTag.doAfterBody();
                if (evalBody != BodyTag.EVAL_BODY_AGAIN)
                    break;
            } while (true);
            // Pops under the same condition as the push, so the writer stack is back where it was
            // before this tag.
            if (val != Tag.EVAL_BODY_INCLUDE)
                out = pageContext.popBody();
        }
        if (ifMessageTag.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        } else {
            _jspx_tagPool_vc_ifMessage_for.reuse(ifMessageTag);
            return false;
        }
    }

    /**
     * One-pixel-high error row for httpProxy.
     */
    private boolean _jspx_meth_r_tr_20(JspTag inputTag, PageContext pageContext) throws Throwable {
        JspWriter out = pageContext.getOut();
        TrTag trTag = (TrTag) _jspx_tagPool_r_tr_height.get(TrTag.class);
        trTag.setPageContext(pageContext);
        trTag.setParent((Tag) inputTag);
        trTag.setDynamicAttribute(null, "height", new String("1"));
        int val = trTag.doStartTag();
        if (val != Tag.SKIP_BODY) {
            out.write("\r\n                                ");
            if (_jspx_meth_r_td_39(trTag, pageContext))
                return true;
            out.write("\r\n\r\n                                ");
            if (_jspx_meth_r_td_40(trTag, pageContext))
                return true;
            out.write("\r\n                            ");
        }
        if (trTag.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        } else {
            _jspx_tagPool_r_tr_height.reuse(trTag);
            return false;
        }
    }

    /**
     * Spacer cell for the httpProxy error row, nowrap and height 1.
     */
    private boolean _jspx_meth_r_td_39(JspTag trTag, PageContext pageContext) throws Throwable {
        JspWriter out = pageContext.getOut();
        TdTag tdTag = (TdTag) _jspx_tagPool_r_td_nowrap_height.get(TdTag.class);
        tdTag.setPageContext(pageContext);
        tdTag.setParent((Tag) trTag);
        tdTag.setDynamicAttribute(null, "nowrap", new String("nowrap"));
        tdTag.setDynamicAttribute(null, "height", new String("1"));
        int val = tdTag.doStartTag();
        if (val != Tag.SKIP_BODY) {
            if (_jspx_meth_r_nbsp_11(tdTag, pageContext))
                return true;
        }
        if (tdTag.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        } else {
            _jspx_tagPool_r_td_nowrap_height.reuse(tdTag);
            return false;
        }
    }

    /**
     * The space that keeps that spacer cell filled.
     */
    private boolean _jspx_meth_r_nbsp_11(JspTag tdTag, PageContext pageContext) throws Throwable {
        JspWriter out = pageContext.getOut();
        HtmlNbspTag nbspTag = (HtmlNbspTag) _jspx_tagPool_r_nbsp.get(HtmlNbspTag.class);
        nbspTag.setPageContext(pageContext);
        nbspTag.setParent((Tag) tdTag);
        nbspTag.doStartTag();
        if (nbspTag.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        } else {
            _jspx_tagPool_r_nbsp.reuse(nbspTag);
            return false;
        }
    }

    /**
     * Message cell for httpProxy.
     */
    private boolean _jspx_meth_r_td_40(JspTag trTag, PageContext pageContext) throws Throwable {
        JspWriter out = pageContext.getOut();
        TdTag tdTag2 = (TdTag) _jspx_tagPool_r_td_height.get(TdTag.class);
        tdTag2.setPageContext(pageContext);
        tdTag2.setParent((Tag) trTag);
        tdTag2.setDynamicAttribute(null, "height", new String("1"));
        int val = tdTag2.doStartTag();
        if (val != Tag.SKIP_BODY) {
            out.write("\r\n                                    ");
            if (_jspx_meth_h_message_5(tdTag2, pageContext))
                return true;
            out.write("\r\n                                ");
        }
        if (tdTag2.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        } else {
            _jspx_tagPool_r_td_height.reuse(tdTag2);
            return false;
        }
    }

    /**
     * Shows the hostname messages for httpProxy in style error.
     */
    private boolean _jspx_meth_h_message_5(JspTag tdTag2, PageContext pageContext) throws Throwable {
        JspWriter out = pageContext.getOut();
        HtmlMessageTag messageTag = (HtmlMessageTag) _jspx_tagPool_h_message_styleClass_for.get(HtmlMessageTag.class);
        messageTag.setPageContext(pageContext);
        messageTag.setParent((Tag) tdTag2);
        messageTag.setFor("httpProxy");
        messageTag.setStyleClass("error");
        messageTag.doStartTag();
        if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        } else {
            _jspx_tagPool_h_message_styleClass_for.reuse(messageTag);
            return false;
        }
    }

    /**
     * Error block for httpProxyPort, separate from the host's.
     */
    private boolean _jspx_meth_vc_ifMessage_6(JspTag inputTag, PageContext pageContext) throws Throwable {
        JspWriter out = pageContext.getOut();
        IfMessageTag ifMessageTag2 = (IfMessageTag) _jspx_tagPool_vc_ifMessage_for.get(IfMessageTag.class);
        ifMessageTag2.setPageContext(pageContext);
        ifMessageTag2.setParent((Tag) inputTag);
        ifMessageTag2.setFor("httpProxyPort");
        int val = ifMessageTag2.doStartTag();
        if (val != Tag.SKIP_BODY) {
            if (val != Tag.EVAL_BODY_INCLUDE) {
                out = pageContext.pushBody();
                ifMessageTag2.setBodyContent((BodyContent) out);
                ifMessageTag2.doInitBody();
            }
            do {
                out.write("\r\n                            ");
                if (_jspx_meth_r_tr_21(ifMessageTag2, pageContext))
                    return true;
                out.write("\r\n                        ");
                int evalBody = ifMessageTag2.doAfterBody();
                if (evalBody != BodyTag.EVAL_BODY_AGAIN)
                    break;
            } while (true);
            if (val != Tag.EVAL_BODY_INCLUDE)
                out = pageContext.popBody();
        }
        if (ifMessageTag2.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        } else {
            _jspx_tagPool_vc_ifMessage_for.reuse(ifMessageTag2);
            return false;
        }
    }

    /**
     * One-pixel-high error row for httpProxyPort.
     */
    private boolean _jspx_meth_r_tr_21(JspTag inputTag, PageContext pageContext) throws Throwable {
        JspWriter out = pageContext.getOut();
        TrTag trTag = (TrTag) _jspx_tagPool_r_tr_height.get(TrTag.class);
        trTag.setPageContext(pageContext);
        trTag.setParent((Tag) inputTag);
        trTag.setDynamicAttribute(null, "height", new String("1"));
        int val = trTag.doStartTag();
        if (val != Tag.SKIP_BODY) {
            out.write("\r\n                                ");
            if (_jspx_meth_r_td_41(trTag, pageContext))
                return true;
            out.write("\r\n\r\n                                ");
            if (_jspx_meth_r_td_42(trTag, pageContext))
                return true;
            out.write("\r\n                            ");
        }
        if (trTag.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        } else {
            _jspx_tagPool_r_tr_height.reuse(trTag);
            return false;
        }
    }

    /**
     * Spacer cell for the httpProxyPort error row.
     */
    private boolean _jspx_meth_r_td_41(JspTag trTag, PageContext pageContext) throws Throwable {
        JspWriter out = pageContext.getOut();
        TdTag tdTag3 = (TdTag) _jspx_tagPool_r_td_nowrap_height.get(TdTag.class);
        tdTag3.setPageContext(pageContext);
        tdTag3.setParent((Tag) trTag);
        tdTag3.setDynamicAttribute(null, "nowrap", new String("nowrap"));
        tdTag3.setDynamicAttribute(null, "height", new String("1"));
        int val = tdTag3.doStartTag();
        if (val != Tag.SKIP_BODY) {
            if (_jspx_meth_r_nbsp_12(tdTag3, pageContext))
                return true;
        }
        if (tdTag3.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        } else {
            _jspx_tagPool_r_td_nowrap_height.reuse(tdTag3);
            return false;
        }
    }

    /**
     * The space for that spacer cell.
     */
    private boolean _jspx_meth_r_nbsp_12(JspTag tdTag3, PageContext pageContext) throws Throwable {
        JspWriter out = pageContext.getOut();
        HtmlNbspTag nbspTag2 = (HtmlNbspTag) _jspx_tagPool_r_nbsp.get(HtmlNbspTag.class);
        nbspTag2.setPageContext(pageContext);
        nbspTag2.setParent((Tag) tdTag3);
        nbspTag2.doStartTag();
        if (nbspTag2.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        } else {
            _jspx_tagPool_r_nbsp.reuse(nbspTag2);
            return false;
        }
    }

    /**
     * Message cell for httpProxyPort.
     */
    private boolean _jspx_meth_r_td_42(JspTag trTag, PageContext pageContext) throws Throwable {
        JspWriter out = pageContext.getOut();
        TdTag tdTag4 = (TdTag) _jspx_tagPool_r_td_height.get(TdTag.class);
        tdTag4.setPageContext(pageContext);
        tdTag4.setParent((Tag) trTag);
        tdTag4.setDynamicAttribute(null, "height", new String("1"));
        int val = tdTag4.doStartTag();
        if (val != Tag.SKIP_BODY) {
            out.write("\r\n                                    ");
            if (_jspx_meth_h_message_6(tdTag4, pageContext))
                return true;
            out.write("\r\n                                ");
        }
        if (tdTag4.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        } else {
            _jspx_tagPool_r_td_height.reuse(tdTag4);
            return false;
        }
    }

    /**
     * Shows the range messages for httpProxyPort; a port of 70000 yields one here.
     */
    private boolean _jspx_meth_h_message_6(JspTag tdTag4, PageContext pageContext) throws Throwable {
        JspWriter out = pageContext.getOut();
        HtmlMessageTag messageTag2 = (HtmlMessageTag) _jspx_tagPool_h_message_styleClass_for.get(HtmlMessageTag.class);
        messageTag2.setPageContext(pageContext);
        messageTag2.setParent((Tag) tdTag4);
        messageTag2.setFor("httpProxyPort");
        messageTag2.setStyleClass("error");
        messageTag2.doStartTag();
        if (messageTag2.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        } else {
            _jspx_tagPool_h_message_styleClass_for.reuse(messageTag2);
            return false;
        }
    }

    /**
     * reviewUrl row: a label cell, then the cell with the input or its text.
     */
    private boolean _jspx_meth_r_tr_22(JspTag inputTag, PageContext pageContext) throws Throwable {
        JspWriter out = pageContext.getOut();
        TrTag trTag2 = (TrTag) _jspx_tagPool_r_tr.get(TrTag.class);
        trTag2.setPageContext(pageContext);
        trTag2.setParent((Tag) inputTag);
        int val = trTag2.doStartTag();
        if (val != Tag.SKIP_BODY) {
            out.write("\r\n                            ");
            if (_jspx_meth_r_td_43(trTag2, pageContext))
                return true;
            out.write("\r\n                            ");
            if (_jspx_meth_r_td_44(trTag2, pageContext))
                return true;
            out.write("\r\n                        ");
        }
        if (trTag2.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        } else {
            _jspx_tagPool_r_tr.reuse(trTag2);
            return false;
        }
    }

    /**
     * Right-aligned, nowrap label cell for the reviewUrl field.
     */
    private boolean _jspx_meth_r_td_43(JspTag trTag2, PageContext pageContext) throws Throwable {
        JspWriter out = pageContext.getOut();
        TdTag tdTag5 = (TdTag) _jspx_tagPool_r_td_nowrap_align.get(TdTag.class);
        tdTag5.setPageContext(pageContext);
        tdTag5.setParent((Tag) trTag2);
        tdTag5.setDynamicAttribute(null, "align", new String("right"));
        tdTag5.setDynamicAttribute(null, "nowrap", new String("nowrap"));
        int evalDoStartTag = tdTag5.doStartTag();
        if (evalDoStartTag != Tag.SKIP_BODY) {
            out.write("\r\n                                ");
            if (_jspx_meth_h_outputText_24(tdTag5, pageContext))
                return true;
            out.write("\r\n                            ");
        }
        if (tdTag5.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        } else {
            _jspx_tagPool_r_td_nowrap_align.reuse(tdTag5);
            return false;
        }
    }

    /**
     * Label from the bracketed key Prefs.ReviewUrl in grey10.
     */
    private boolean _jspx_meth_h_outputText_24(JspTag tdTag5, PageContext pageContext) throws Throwable {
        JspWriter out = pageContext.getOut();
        HtmlOutputTextTag outputTextTag7 = (HtmlOutputTextTag) _jspx_tagPool_h_outputText_value_styleClass.get(HtmlOutputTextTag.class);
        outputTextTag7.setPageContext(pageContext);
        outputTextTag7.setParent((Tag) tdTag5);
        outputTextTag7.setValue("#{bundle['Prefs.ReviewUrl']}");
        outputTextTag7.setStyleClass("grey10");
        outputTextTag7.doStartTag();
        if (outputTextTag7.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        } else {
            _jspx_tagPool_h_outputText_value_styleClass.reuse(outputTextTag7);
            return false;
        }
    }




  /**
   * Value cell without attributes, holding the reviewUrl input or its text.
   */
  private boolean _jspx_meth_r_td_44(JspTag parent, PageContext _jspx_page_context) throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    // <r:td>
    TdTag _jspx_th_vc_td_0 = (TdTag)_jspx_tagPool_r_td.get(TdTag.class);
    _jspx_th_vc_td_0.setPageContext(_jspx_page_context);
    _jspx_th_vc_td_0.setParent((Tag) parent);
    int _jspx_eval_vc_td_2 = _jspx_th_vc_td_0.doStartTag();
    if (_jspx_eval_vc_td_2 != Tag.SKIP_BODY) {
      out.write("\r\n                                ");
      if (_jspx_meth_h_inputText_6(_jspx_th_vc_td_0, _jspx_page_context))
        return true;
      out.write("\r\n                                ");
      if (_jspx_meth_h_outputText_25(_jspx_th_vc_td_0, _jspx_page_context))
        return true;
      out.write("\r\n                            ");
    }
    if (_jspx_th_vc_td_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_r_td.reuse(_jspx_th_vc_td_0);
    return false;
  }

  /**
   * reviewUrl input bound to preferencesBean.reviewUrl, 40 wide and shown only with the
   * setSettings right. It is not required, so a blank value skips the pattern check.
   */
  private boolean _jspx_meth_h_inputText_6(JspTag parent, PageContext _jspx_page_context) throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    // <h:inputText id="reviewUrl" value="#{preferencesBean.reviewUrl}" size="40" rendered="#{rights['com.adobe.versioncue.controller.server.setSettings']}">
    HtmlInputTextTag _jspx_th_h_inputText_0 = (HtmlInputTextTag)_jspx_tagPool_h_inputText_value_size_rendered_id.get(HtmlInputTextTag.class);
    _jspx_th_h_inputText_0.setPageContext(_jspx_page_context);
    _jspx_th_h_inputText_0.setParent((Tag) parent);
    _jspx_th_h_inputText_0.setId("reviewUrl");
    _jspx_th_h_inputText_0.setValue("#{preferencesBean.reviewUrl}");
    _jspx_th_h_inputText_0.setSize("40");
    _jspx_th_h_inputText_0.setRendered("#{rights['com.adobe.versioncue.controller.server.setSettings']}");
    int _jspx_eval_h_inputText_0 = _jspx_th_h_inputText_0.doStartTag();
    if (_jspx_eval_h_inputText_0 != Tag.SKIP_BODY) {
      out.write("\r\n                                \t");
      if (_jspx_meth_vc_validateRegExp_1(_jspx_th_h_inputText_0, _jspx_page_context))
        return true;
      out.write("\r\n                                ");
    }
    if (_jspx_th_h_inputText_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_h_inputText_value_size_rendered_id.reuse(_jspx_th_h_inputText_0);
    return false;
  }

  /**
   * Pattern from validator.MASK_REVIEW_URL; a mismatch reports through the bundle key
   * errors_maskReviewUrl against reviewUrl.
   */
  private boolean _jspx_meth_vc_validateRegExp_1(JspTag parent, PageContext _jspx_page_context) throws Throwable {
    _jspx_page_context.getOut();
    // <vc:validateRegExp pattern="#{validator.MASK_REVIEW_URL}" errorKey="errors_maskReviewUrl"/>
    RegularExpressionValidatorTag _jspx_th_vc_validateRegExp_0 = (RegularExpressionValidatorTag)_jspx_tagPool_vc_validateRegExp_pattern_errorKey.get(RegularExpressionValidatorTag.class);
    _jspx_th_vc_validateRegExp_0.setPageContext(_jspx_page_context);
    _jspx_th_vc_validateRegExp_0.setParent((Tag) parent);
    _jspx_th_vc_validateRegExp_0.setPattern("#{validator.MASK_REVIEW_URL}");
    _jspx_th_vc_validateRegExp_0.setErrorKey("errors_maskReviewUrl");
    _jspx_th_vc_validateRegExp_0.doStartTag();
    if (_jspx_th_vc_validateRegExp_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_vc_validateRegExp_pattern_errorKey.reuse(_jspx_th_vc_validateRegExp_0);
    return false;
  }

  /**
   * Read-only reviewUrl for users without the setSettings right.
   */
  private boolean _jspx_meth_h_outputText_25(JspTag parent, PageContext _jspx_page_context) throws Throwable {
    _jspx_page_context.getOut();
    // <h:outputText value="#{preferencesBean.reviewUrl}" rendered="#{!rights['com.adobe.versioncue.controller.server.setSettings']}"/>
    HtmlOutputTextTag _jspx_th_h_outputText_0 = (HtmlOutputTextTag)_jspx_tagPool_h_outputText_value_rendered.get(HtmlOutputTextTag.class);
    _jspx_th_h_outputText_0.setPageContext(_jspx_page_context);
    _jspx_th_h_outputText_0.setParent((Tag) parent);
    _jspx_th_h_outputText_0.setValue("#{preferencesBean.reviewUrl}");
    _jspx_th_h_outputText_0.setRendered("#{!rights['com.adobe.versioncue.controller.server.setSettings']}");
    _jspx_th_h_outputText_0.doStartTag();
    if (_jspx_th_h_outputText_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_h_outputText_value_rendered.reuse(_jspx_th_h_outputText_0);
    return false;
  }

  /**
   * Info row under the reviewUrl field: an empty cell, then the info text.
   */
  private boolean _jspx_meth_r_tr_23(JspTag parent, PageContext _jspx_page_context) throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    // <r:tr>
    TrTag _jspx_th_vc_tr_0 = (TrTag)_jspx_tagPool_r_tr.get(TrTag.class);
    _jspx_th_vc_tr_0.setPageContext(_jspx_page_context);
    _jspx_th_vc_tr_0.setParent((Tag) parent);
    int _jspx_eval_vc_tr_0 = _jspx_th_vc_tr_0.doStartTag();
    if (_jspx_eval_vc_tr_0 != Tag.SKIP_BODY) {
      out.write("\r\n                        \t");
      if (_jspx_meth_r_td_45(_jspx_th_vc_tr_0, _jspx_page_context))
        return true;
      out.write("\r\n                            ");
      if (_jspx_meth_r_td_46(_jspx_th_vc_tr_0, _jspx_page_context))
        return true;
      out.write("\r\n                        ");
    }
    if (_jspx_th_vc_tr_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_r_tr.reuse(_jspx_th_vc_tr_0);
    return false;
  }

  /**
   * Empty label-column cell with zero top padding; no body is written.
   */
  private boolean _jspx_meth_r_td_45(JspTag parent, PageContext _jspx_page_context) throws Throwable {
    _jspx_page_context.getOut();
    // <r:td style="padding-top: 0px;"/>
    TdTag _jspx_th_vc_td_1 = (TdTag)_jspx_tagPool_r_td_style.get(TdTag.class);
    _jspx_th_vc_td_1.setPageContext(_jspx_page_context);
    _jspx_th_vc_td_1.setParent((Tag) parent);
    _jspx_th_vc_td_1.setDynamicAttribute(null, "style", new String("padding-top: 0px;"));
    _jspx_th_vc_td_1.doStartTag();
    if (_jspx_th_vc_td_1.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_r_td_style.reuse(_jspx_th_vc_td_1);
    return false;
  }

  /**
   * Info cell: zero top padding and valign top pull the text up against the field row, and nowrap
   * leaves the div's own width in charge of line length.
   */
  private boolean _jspx_meth_r_td_46(JspTag parent, PageContext _jspx_page_context) throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    // <r:td style="padding-top: 0px;" valign="top" nowrap="nowrap">
    TdTag _jspx_th_vc_td_2 = (TdTag)_jspx_tagPool_r_td_valign_style_nowrap.get(TdTag.class);
    _jspx_th_vc_td_2.setPageContext(_jspx_page_context);
    _jspx_th_vc_td_2.setParent((Tag) parent);
    _jspx_th_vc_td_2.setDynamicAttribute(null, "style", new String("padding-top: 0px;"));
    _jspx_th_vc_td_2.setDynamicAttribute(null, "valign", new String("top"));
    _jspx_th_vc_td_2.setDynamicAttribute(null, "nowrap", new String("nowrap"));
    int _jspx_eval_vc_td_2 = _jspx_th_vc_td_2.doStartTag();
    if (_jspx_eval_vc_td_2 != Tag.SKIP_BODY) {
      out.write("\r\n                                ");
      if (_jspx_meth_r_div_1(_jspx_th_vc_td_2, _jspx_page_context))
        return true;
      out.write("\r\n                            ");
    }
    if (_jspx_th_vc_td_2.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_r_td_valign_style_nowrap.reuse(_jspx_th_vc_td_2);
    return false;
  }

  /**
   * Div 40em wide in 10px type, so the info text wraps at that width instead of stretching the
   * table.
   */
  private boolean _jspx_meth_r_div_1(JspTag parent, PageContext _jspx_page_context) throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    // <r:div style="width: 40em; font-size: 10px;">
    DivTag _jspx_th_vc_div_0 = (DivTag)_jspx_tagPool_r_div_style.get(DivTag.class);
    _jspx_th_vc_div_0.setPageContext(_jspx_page_context);
    _jspx_th_vc_div_0.setParent((Tag) parent);
    _jspx_th_vc_div_0.setDynamicAttribute(null, "style", new String("width: 40em; font-size: 10px;"));
    int _jspx_eval_vc_div_1 = _jspx_th_vc_div_0.doStartTag();
    if (_jspx_eval_vc_div_1 != Tag.SKIP_BODY) {
      out.write("\r\n                                    ");
      if (_jspx_meth_s_infoText_0(_jspx_th_vc_div_0, _jspx_page_context))
        return true;
      out.write("\r\n                                ");
    }
    if (_jspx_th_vc_div_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_r_div_style.reuse(_jspx_th_vc_div_0);
    return false;
  }

  /**
   * Info snippet as a simple tag with key Prefs_ReviewUrl_Info and a zero top margin. It is
   * created new and run once, and this method always returns false.
   */
  private boolean _jspx_meth_s_infoText_0(JspTag parent, PageContext _jspx_page_context) throws Throwable {
    _jspx_page_context.getOut();
    // <s:infoText key="Prefs_ReviewUrl_Info" style="margin-top: 0px;"/>
    infoText_tag _jspx_th_k_infoText_0 = new infoText_tag();
    _jspx_th_k_infoText_0.setJspContext(_jspx_page_context);
    _jspx_th_k_infoText_0.setParent(parent);
    _jspx_th_k_infoText_0.setKey("Prefs_ReviewUrl_Info");
    _jspx_th_k_infoText_0.setStyle("margin-top: 0px;");
    _jspx_th_k_infoText_0.doTag();
    return false;
  }

  /**
   * Error block for reviewUrl, the last element of the settings table.
   */
  private boolean _jspx_meth_vc_ifMessage_7(JspTag parent, PageContext _jspx_page_context) throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    // <vc:ifMessage for="reviewUrl">
    IfMessageTag _jspx_th_h_message_0 = (IfMessageTag)_jspx_tagPool_vc_ifMessage_for.get(IfMessageTag.class);
    _jspx_th_h_message_0.setPageContext(_jspx_page_context);
    _jspx_th_h_message_0.setParent((Tag) parent);
    _jspx_th_h_message_0.setFor("reviewUrl");
    int _jspx_eval_h_message_0 = _jspx_th_h_message_0.doStartTag();
    if (_jspx_eval_h_message_0 != Tag.SKIP_BODY) {
      // Buffered case: the error row goes into a pushed BodyContent handed to this tag.
      if (_jspx_eval_h_message_0 != Tag.EVAL_BODY_INCLUDE) {
        out = _jspx_page_context.pushBody();
        _jspx_th_h_message_0.setBodyContent((BodyContent) out);
        _jspx_th_h_message_0.doInitBody();
      }
      do {
        out.write("\r\n                            ");
        if (_jspx_meth_r_tr_24(_jspx_th_h_message_0, _jspx_page_context))
          return true;
        out.write("\r\n                        ");
        int evalDoAfterBody = _jspx_th_h_message_0.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
      if (_jspx_eval_h_message_0 != Tag.EVAL_BODY_INCLUDE)
        _jspx_page_context.popBody();
    }
    if (_jspx_th_h_message_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_vc_ifMessage_for.reuse(_jspx_th_h_message_0);
    return false;
  }

  /**
   * One-pixel-high error row for reviewUrl.
   */
  private boolean _jspx_meth_r_tr_24(JspTag parent, PageContext _jspx_page_context) throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    // <r:tr height="1">
    TrTag _jspx_th_vc_tr_1 = (TrTag)_jspx_tagPool_r_tr_height.get(TrTag.class);
    _jspx_th_vc_tr_1.setPageContext(_jspx_page_context);
    _jspx_th_vc_tr_1.setParent((Tag) parent);
    _jspx_th_vc_tr_1.setDynamicAttribute(null, "height", new String("1"));
    int _jspx_eval_vc_tr_1 = _jspx_th_vc_tr_1.doStartTag();
    if (_jspx_eval_vc_tr_1 != Tag.SKIP_BODY) {
      out.write("\r\n                                ");
      if (_jspx_meth_r_td_47(_jspx_th_vc_tr_1, _jspx_page_context))
        return true;
      out.write("\r\n                                \r\n                                ");
      if (_jspx_meth_r_td_48(_jspx_th_vc_tr_1, _jspx_page_context))
        return true;
      out.write("\r\n                            ");
    }
    if (_jspx_th_vc_tr_1.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_r_tr_height.reuse(_jspx_th_vc_tr_1);
    return false;
  }

  /**
   * Spacer cell for the reviewUrl error row, nowrap and height 1.
   */
  private boolean _jspx_meth_r_td_47(JspTag parent, PageContext _jspx_page_context) throws Throwable {
    _jspx_page_context.getOut();
    // <r:td nowrap="nowrap" height="1">
    TdTag _jspx_th_vc_td_3 = (TdTag)_jspx_tagPool_r_td_nowrap_height.get(TdTag.class);
    _jspx_th_vc_td_3.setPageContext(_jspx_page_context);
    _jspx_th_vc_td_3.setParent((Tag) parent);
    _jspx_th_vc_td_3.setDynamicAttribute(null, "nowrap", new String("nowrap"));
    _jspx_th_vc_td_3.setDynamicAttribute(null, "height", new String("1"));
    int _jspx_eval_vc_td_5 = _jspx_th_vc_td_3.doStartTag();
    if (_jspx_eval_vc_td_5 != Tag.SKIP_BODY) {
      if (_jspx_meth_r_nbsp_13(_jspx_th_vc_td_3, _jspx_page_context))
        return true;
    }
    if (_jspx_th_vc_td_3.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_r_td_nowrap_height.reuse(_jspx_th_vc_td_3);
    return false;
  }

  /**
   * The space that keeps that spacer cell filled.
   */
  private boolean _jspx_meth_r_nbsp_13(JspTag parent, PageContext _jspx_page_context) throws Throwable {
    _jspx_page_context.getOut();
    // <r:nbsp/>
    HtmlNbspTag _jspx_th_vc_nbsp_0 = (HtmlNbspTag)_jspx_tagPool_r_nbsp.get(HtmlNbspTag.class);
    _jspx_th_vc_nbsp_0.setPageContext(_jspx_page_context);
    _jspx_th_vc_nbsp_0.setParent((Tag) parent);
    _jspx_th_vc_nbsp_0.doStartTag();
    if (_jspx_th_vc_nbsp_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_r_nbsp.reuse(_jspx_th_vc_nbsp_0);
    return false;
  }

  /**
   * Message cell for reviewUrl.
   */
  private boolean _jspx_meth_r_td_48(JspTag parent, PageContext _jspx_page_context) throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    // <r:td height="1">
    TdTag _jspx_th_vc_td_4 = (TdTag)_jspx_tagPool_r_td_height.get(TdTag.class);
    _jspx_th_vc_td_4.setPageContext(_jspx_page_context);
    _jspx_th_vc_td_4.setParent((Tag) parent);
    _jspx_th_vc_td_4.setDynamicAttribute(null, "height", new String("1"));
    int _jspx_eval_vc_td_7 = _jspx_th_vc_td_4.doStartTag();
    if (_jspx_eval_vc_td_7 != Tag.SKIP_BODY) {
      out.write("\r\n                                    ");
      if (_jspx_meth_h_message_7(_jspx_th_vc_td_4, _jspx_page_context))
        return true;
      out.write("\r\n                                ");
    }
    if (_jspx_th_vc_td_4.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_r_td_height.reuse(_jspx_th_vc_td_4);
    return false;
  }

  /**
   * Shows the pattern messages for reviewUrl in style error.
   */
  private boolean _jspx_meth_h_message_7(JspTag parent, PageContext _jspx_page_context) throws Throwable {
    _jspx_page_context.getOut();
    // <h:message for="reviewUrl" styleClass="error"/>
    HtmlMessageTag _jspx_th_h_message_1 = (HtmlMessageTag)_jspx_tagPool_h_message_styleClass_for.get(HtmlMessageTag.class);
    _jspx_th_h_message_1.setPageContext(_jspx_page_context);
    _jspx_th_h_message_1.setParent((Tag) parent);
    _jspx_th_h_message_1.setFor("reviewUrl");
    _jspx_th_h_message_1.setStyleClass("error");
    _jspx_th_h_message_1.doStartTag();
    if (_jspx_th_h_message_1.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_h_message_styleClass_for.reuse(_jspx_th_h_message_1);
    return false;
  }

}
