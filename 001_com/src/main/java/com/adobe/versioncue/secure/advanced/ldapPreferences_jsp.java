/*
 * Renders the LDAP preferences form as a servlet page. _jspService opens a page context and hands
 * control to _jspx_meth_h_form_0, which walks a tree of private helpers, one per tag, each given
 * its parent tag and the shared PageContext. Most helpers borrow a handler from a TagHandlerPool
 * field, set its parent and attributes, and run doStartTag. They call their child helpers unless
 * the body is skipped, then run doEndTag and hand the handler back. A true result means some
 * doEndTag returned SKIP_PAGE, and every caller then returns true at once. The pools exist only
 * between _jspInit and _jspDestroy.
 */
package com.adobe.versioncue.secure.advanced;
import com.adobe.versioncue.faces.components.taglib.IfMessageTag;
import com.adobe.versioncue.faces.vchtmlcomponents.taglib.HtmlNbspTag;
import com.adobe.versioncue.faces.vchtmlcomponents.taglib.ThTag;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.BodyTag;
import org.apache.myfaces.taglib.core.SelectItemTag;
import org.apache.myfaces.taglib.html.HtmlCommandLinkTag;
import org.apache.myfaces.taglib.html.HtmlInputSecretTag;
import org.apache.myfaces.taglib.html.HtmlInputTextTag;
import org.apache.myfaces.taglib.html.HtmlMessageTag;
import org.apache.myfaces.taglib.html.HtmlOutputLabelTag;
import org.apache.myfaces.taglib.html.HtmlPanelGroupTag;
import org.apache.myfaces.taglib.html.HtmlSelectBooleanCheckboxTag;
import org.apache.myfaces.taglib.html.HtmlSelectOneMenuTag;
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
 * HttpJspBase routes each request to _jspService and routes servlet init and destroy to _jspInit
 * and _jspDestroy. Implementing JspSourceDependent lets the Jasper runtime ask which other files
 * this page depends on. One instance serves concurrent requests. Per-request state therefore lives
 * only in locals and the PageContext, and the pool fields are the only instance state, assigned
 * once in _jspInit and read by every helper.
 */
public final class ldapPreferences_jsp extends HttpJspBase
    implements JspSourceDependent {

  /**
   * Static list of the resources this page's output depends on: an include file, a tag library
   * descriptor and two tag files. It is shared by every instance and filled once by the static
   * initializer below. getDependants returns this same object.
   */
  private static Vector _jspx_dependants;

  static {
    // The capacity of 4 equals the number of paths added right after. A Vector grows on demand, so
    // adding a fifth dependency needs no change here.
    _jspx_dependants = new Vector(4);
    _jspx_dependants.add("/includes/taglibs.jsp");
    _jspx_dependants.add("/WEB-INF/taglib/vccomponents.tld");
    _jspx_dependants.add("/WEB-INF/tags/snippets/hr.tag");
    _jspx_dependants.add("/WEB-INF/tags/snippets/space.tag");
  }

  /**
   * Each pool holds reusable handlers for one tag with one fixed set of attribute names. A helper
   * takes a handler with get, configures it, and returns it with reuse only after doEndTag. Tags
   * of the same kind that are open at once, such as nested cells, therefore each hold their own
   * handler. On the SKIP_PAGE path a handler is not returned. All of these fields are assigned in
   * _jspInit and released in _jspDestroy.
   */
  private TagHandlerPool _jspx_tagPool_h_form_id;
  /**
   * Shared by the grey header table in _jspx_meth_r_table_0 and by the dark frame table and white
   * content table of the centred panel. All three set the same five attribute names: width,
   * border, cellspacing, cellpadding and bgcolor. The pool key depends on names, not values.
   */
  private TagHandlerPool _jspx_tagPool_r_table_width_cellspacing_cellpadding_border_bgcolor;
  /**
   * Only the header row uses this pool; it is the single row on the page that sets valign together
   * with height.
   */
  private TagHandlerPool _jspx_tagPool_r_tr_valign_height;
  /**
   * Used by the heading cell (height 29) and by both cells of the 1-pixel error row under the
   * synchronization period. Those two error cells are open one after the other, never at the same
   * time.
   */
  private TagHandlerPool _jspx_tagPool_r_td_height;
  /**
   * Serves every output text that sets both value and styleClass: the heading, and all grey10
   * explanation texts and mapping column headers inside the panel.
   */
  private TagHandlerPool _jspx_tagPool_h_outputText_value_styleClass;
  private TagHandlerPool _jspx_tagPool_r_br;
  /**
   * Output texts that set only a value: the description under the heading and the visible text of
   * the enable link.
   */
  private TagHandlerPool _jspx_tagPool_h_outputText_value;
  /**
   * Plain layout tables with width, border, cellspacing and cellpadding but no bgcolor. The button
   * bar and every inner table of the settings panel draw from it. They are opened in sequence
   * rather than inside one another.
   */
  private TagHandlerPool _jspx_tagPool_r_table_width_cellspacing_cellpadding_border;
  /**
   * Only the grey button-bar row uses this pool; it is the one row whose background is set on the
   * row rather than on its table.
   */
  private TagHandlerPool _jspx_tagPool_r_tr_height_bgcolor;
  private TagHandlerPool _jspx_tagPool_r_td_width_height;
  /**
   * Value cells to the right of labels, plus the button cell. Entries set the same two attribute
   * names with different nowrap strings. Because the pool key covers names only, they still share
   * handlers.
   */
  private TagHandlerPool _jspx_tagPool_r_td_nowrap_height;
  private TagHandlerPool _jspx_tagPool_h_commandButton_value_styleClass_immediate_id_action;
  /**
   * Serves every non-breaking-space tag on the page. No nbsp helper calls another, and each
   * returns its handler before the next one runs. On the normal path a single handler can
   * therefore serve all of them.
   */
  private TagHandlerPool _jspx_tagPool_r_nbsp;
  private TagHandlerPool _jspx_tagPool_h_commandButton_value_styleClass_id_action;
  /**
   * Shared by the three conditional message blocks: the one next to Save, the action-message block
   * under the bar, and the one for the synchronization period.
   */
  private TagHandlerPool _jspx_tagPool_vc_ifMessage_id_for;
  /**
   * Shared by the three message tags. Each is styled error and aimed with for at one component id:
   * save, preferencesActionMessage or synchronizationPeriod.
   */
  private TagHandlerPool _jspx_tagPool_h_message_styleClass_for;
  private TagHandlerPool _jspx_tagPool_h_panelGrid_width_style_columns_cellspacing_cellpadding_border_bgcolor;
  private TagHandlerPool _jspx_tagPool_r_div_style_align;
  /**
   * Rows without attributes. In the centred panel up to three handlers from this pool are out at
   * once. For example, _jspx_meth_r_tr_2 is still open while _jspx_meth_r_tr_3 and then
   * _jspx_meth_r_tr_4 take their own handlers.
   */
  private TagHandlerPool _jspx_tagPool_r_tr;
  /**
   * Cells without attributes. They nest like the plain rows: _jspx_meth_r_td_3 contains
   * _jspx_meth_r_td_4, which contains _jspx_meth_r_td_5, each with a separate handler from this
   * pool.
   */
  private TagHandlerPool _jspx_tagPool_r_td;
  /**
   * Used only by the row that offers the enable link. Its handler is given a rendered expression
   * instead of HTML attributes.
   */
  private TagHandlerPool _jspx_tagPool_r_tr_rendered;
  /**
   * Rows set to height 25 for label and field pairs, plus the 1-pixel error row. Heights are
   * passed as strings, so "1" and "25" share this pool.
   */
  private TagHandlerPool _jspx_tagPool_r_tr_height;
  /**
   * Right-aligned, vertically centred, non-wrapping cells that also fix width at 25%. They hold
   * the enable link and some of the field labels.
   */
  private TagHandlerPool _jspx_tagPool_r_td_width_valign_nowrap_height_align;
  private TagHandlerPool _jspx_tagPool_h_commandLink_title_styleClass_action;
  private TagHandlerPool _jspx_tagPool_h_panelGroup_rendered_id;
  private TagHandlerPool _jspx_tagPool_h_outputLabel_value_styleClass_for;
  /**
   * Checkboxes that set value and id only: the external-authentication switch and the
   * automatic-synchronization switch. The secure-communication checkbox also sets rendered and has
   * its own pool.
   */
  private TagHandlerPool _jspx_tagPool_h_selectBooleanCheckbox_value_id;
  /**
   * Label cells with the same alignment as the 25% cells but no width attribute, so they cannot
   * share that pool.
   */
  private TagHandlerPool _jspx_tagPool_r_td_valign_nowrap_height_align;
  /**
   * Serves all ten text fields. Nine use size 30 and the synchronization period amount uses 15.
   */
  private TagHandlerPool _jspx_tagPool_h_inputText_value_size_id;
  /**
   * Only the password field uses this pool. It is the sole input with redisplay and a value-change
   * listener.
   */
  private TagHandlerPool _jspx_tagPool_h_inputSecret_valueChangeListener_value_size_redisplay_id;
  /**
   * Only the secure-communication label uses this pool; it is the one label that also sets
   * rendered.
   */
  private TagHandlerPool _jspx_tagPool_h_outputLabel_value_styleClass_rendered_for;
  private TagHandlerPool _jspx_tagPool_h_selectBooleanCheckbox_value_rendered_id;
  private TagHandlerPool _jspx_tagPool_r_th_nowrap_align;
  private TagHandlerPool _jspx_tagPool_h_selectOneMenu_value_id;
  /**
   * Holds handlers for the three fixed options of the period unit menu. Each option is taken,
   * configured and returned in turn.
   */
  private TagHandlerPool _jspx_tagPool_f_selectItem_itemValue_itemLabel;

  /**
   * Returns the static Vector itself rather than a copy. Every instance reports the same four
   * paths, and any change made through the returned list would be seen by all of them.
   */
  public List getDependants() {
    return _jspx_dependants;
  }

  /**
   * Creates one pool per tag and attribute-name combination from this servlet's configuration. The
   * container calls it before the first request. The helpers dereference these fields without null
   * checks, so a request served before this ran would fail on the first get.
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
   * Calls release on each pool, which passes release on to the handlers it still holds. Handlers
   * that were never returned because of SKIP_PAGE are not in any pool and are not reached here.
   * After this the fields still point at released pools, so no further request may be served.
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
   * Handles one request. It sets the content type, obtains a PageContext and renders the form. Any
   * Throwable other than SkipPageException has buffered output discarded and goes to
   * handlePageException. The finally block releases the page context on every exit, including the
   * early return taken when the form reports SKIP_PAGE.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException {

    // Declared before the try and initialised to null so the catch and finally blocks can tell how
    // far setup got. For example, if getPageContext throws, out and _jspx_page_context stay null,
    // and neither clearBuffer nor handlePageException runs.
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
      // Set before the page context and writer exist, because a content type set after the
      // response writer is obtained may not take effect.
      response.setContentType("text/html");
      // Arguments in order: this servlet, the request and response, no error page URL, session
      // needed, an 8192-character buffer and autoFlush on. With autoFlush the buffer is flushed
      // when full instead of raising an overflow, so the catch can discard only output not yet
      // flushed.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      // Keeps the page writer separately from out so the catch uses the writer obtained here even
      // if out were reassigned in between.
      _jspx_out = out;

      // Leading line breaks sent before the form: eleven CRLF pairs here, then one more CR and LF
      // written singly below, twelve line breaks in all.
      out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
      out.write('\r');
      out.write('\n');
      // The form helper returns true only when a tag asked to skip the rest of the page. Returning
      // here ends the request early but still runs the finally block.
      if (_jspx_meth_h_form_0(_jspx_page_context))
        return;
    } catch (Throwable t) {
      // SkipPageException is a request to stop, not an error, so it skips both clearing and error
      // handling. The hr and space snippet helpers call doTag without catching anything, so a
      // SkipPageException from them arrives here.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        // Discards output not yet flushed, so an error response does not begin with half a form.
        // This is skipped when no writer was obtained or when the writer is unbuffered, with a
        // buffer size of 0.
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        // Passes the throwable to the page context, which reports it according to the page's error
        // setup. Nothing happens here when the page context was never obtained.
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // Runs on every exit path, so each request returns its PageContext to the factory exactly
      // once, provided the factory itself was obtained.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  /**
   * Root of the render tree. It handles the form with id ldapPreferences and has no parent tag.
   * The body is written in a fixed order: header table, horizontal rule, button bar,
   * action-message block, then the centred settings panel. A true from any child aborts the rest,
   * and the form handler is then not returned to its pool.
   */
  private boolean _jspx_meth_h_form_0(PageContext _jspx_page_context)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    //  h:form
    HtmlFormTag _jspx_th_h_form_0 = (HtmlFormTag) _jspx_tagPool_h_form_id.get(HtmlFormTag.class);
    _jspx_th_h_form_0.setPageContext(_jspx_page_context);
    _jspx_th_h_form_0.setParent(null);
    // The form id becomes the prefix of the client ids of the components inside it, for example
    // ldapPreferences:save. Changing it changes every client-side id on the page.
    _jspx_th_h_form_0.setId("ldapPreferences");
    int _jspx_eval_h_form_0 = _jspx_th_h_form_0.doStartTag();
    // The children run only if doStartTag does not return SKIP_BODY. No body buffer is pushed for
    // the form, so its children write straight to the page writer.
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
    // doEndTag runs whether or not the body ran. A SKIP_PAGE result stops the page and leaves this
    // handler checked out.
    if (_jspx_th_h_form_0.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    // Reached only on the normal path. Returning the handler lets a later request reuse it through
    // the same pool.
    _jspx_tagPool_h_form_id.reuse(_jspx_th_h_form_0);
    return false;
  }

  /**
   * Grey full-width header table: background #cccccc, cellpadding 5, no border or spacing. It
   * holds one row with the heading. Attributes go through setDynamicAttribute with a null
   * namespace, so the table tag receives them as plain name and value pairs rather than through
   * typed setters.
   */
  private boolean _jspx_meth_r_table_0(JspTag _jspx_th_h_form_0, PageContext _jspx_page_context)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    //  r:table
    TableTag _jspx_th_r_table_0 = (TableTag) _jspx_tagPool_r_table_width_cellspacing_cellpadding_border_bgcolor.get(TableTag.class);
    _jspx_th_r_table_0.setPageContext(_jspx_page_context);
    _jspx_th_r_table_0.setParent((Tag) _jspx_th_h_form_0);
    _jspx_th_r_table_0.setDynamicAttribute(null, "width", new String("100%"));
    _jspx_th_r_table_0.setDynamicAttribute(null, "border", new String("0"));
    _jspx_th_r_table_0.setDynamicAttribute(null, "cellspacing", new String("0"));
    _jspx_th_r_table_0.setDynamicAttribute(null, "cellpadding", new String("5"));
    _jspx_th_r_table_0.setDynamicAttribute(null, "bgcolor", new String("#cccccc"));
    int _jspx_eval_r_table_0 = _jspx_th_r_table_0.doStartTag();
    // The table tag decides in doStartTag whether its row is written at all. doEndTag below runs
    // either way.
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
   * Single header row, 29 pixels tall, with content aligned to the top. Its only cell holds the
   * heading, a break and the description.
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
   * Heading cell, 29 pixels high. It writes, in order, the heading text, a line break and the
   * descriptive paragraph, with literal whitespace between them. A true from any of the three
   * stops the cell before doEndTag.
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
   * Heading text from the bundle key Head_LDAPPreferences, styled head12. The expression is passed
   * as a string and resolved by the JSF output component, not by this method. The tag has no body,
   * so the doStartTag result is stored but not consulted.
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

  /**
   * Line break between the heading and the description. It sets no attributes, which is why it has
   * its own attribute-less pool.
   */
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

  /**
   * Description under the heading. The bracket form bundle['Txt.LDAPPreferences'] is required
   * because the key contains a dot. Written as bundle.Txt.LDAPPreferences, the expression would
   * look up a property named LDAPPreferences on an entry named Txt.
   */
  private boolean _jspx_meth_h_outputText_1(JspTag _jspx_th_r_td_0, PageContext _jspx_page_context)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    //  h:outputText
    HtmlOutputTextTag _jspx_th_h_outputText_1 = (HtmlOutputTextTag) _jspx_tagPool_h_outputText_value.get(HtmlOutputTextTag.class);
    _jspx_th_h_outputText_1.setPageContext(_jspx_page_context);
    _jspx_th_h_outputText_1.setParent((Tag) _jspx_th_r_td_0);
    _jspx_th_h_outputText_1.setValue("#{bundle['Txt.LDAPPreferences']}");
    int _jspx_eval_h_outputText_1 = _jspx_th_h_outputText_1.doStartTag();
    if (_jspx_th_h_outputText_1.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_h_outputText_value.reuse(_jspx_th_h_outputText_1);
    return false;
  }

  /**
   * Horizontal rule from a tag file. Simple tags are not pooled: a new hr_tag is created for every
   * request, given the page context and the form as parent, and doTag runs once. This helper
   * always returns false, so the tag can stop the page only by throwing SkipPageException, which
   * _jspService absorbs.
   */
  private boolean _jspx_meth_s_hr_0(JspTag _jspx_th_h_form_0, PageContext _jspx_page_context)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    //  s:hr
    hr_tag _jspx_th_s_hr_0 = new hr_tag();
    _jspx_th_s_hr_0.setJspContext(_jspx_page_context);
    _jspx_th_s_hr_0.setParent(_jspx_th_h_form_0);
    _jspx_th_s_hr_0.doTag();
    return false;
  }


    
    /**
     * Full-width button bar table with padding and spacing 0. It sets no bgcolor, since its single
     * row carries the grey background. That row holds a spacer cell and the button cell.
     */
    private boolean _jspx_meth_r_table_1(javax.servlet.jsp.tagext.JspTag form, javax.servlet.jsp.PageContext pageContext)
    throws java.lang.Throwable
    {
    javax.servlet.jsp.JspWriter out = pageContext.getOut();

    com.adobe.versioncue.faces.vchtmlcomponents.taglib.TableTag table = (com.adobe.versioncue.faces.vchtmlcomponents.taglib.TableTag) _jspx_tagPool_r_table_width_cellspacing_cellpadding_border.get(com.adobe.versioncue.faces.vchtmlcomponents.taglib.TableTag.class);
    table.setPageContext(pageContext);
    table.setParent((javax.servlet.jsp.tagext.Tag) form);
    
    table.setDynamicAttribute(null, "width", new java.lang.String("100%"));
    
    table.setDynamicAttribute(null, "border", new java.lang.String("0"));
    
    table.setDynamicAttribute(null, "cellspacing", new java.lang.String("0"));
    
    table.setDynamicAttribute(null, "cellpadding", new java.lang.String("0"));
    int tableEval = table.doStartTag();
    // The row is written only when the table tag evaluates its body. A true from the row helper
    // stops here without calling doEndTag.
    if (tableEval != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
    out.write("\r\n        ");
    if (_jspx_meth_r_tr_1(table, pageContext)) {
    return true;
    }
    out.write("\r\n    ");
    }
    if (table.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    return true;
    }
    _jspx_tagPool_r_table_width_cellspacing_cellpadding_border.reuse(table);
    return false;
    }
    
    
    /**
     * Bar row, 29 pixels high, with background #cccccc. It has two cells in order: a 5-pixel
     * spacer, then the buttons followed by the save message slot.
     */
    private boolean _jspx_meth_r_tr_1(javax.servlet.jsp.tagext.JspTag table, javax.servlet.jsp.PageContext pageContext)
    throws java.lang.Throwable
    {
    javax.servlet.jsp.JspWriter out = pageContext.getOut();

    com.adobe.versioncue.faces.vchtmlcomponents.taglib.TrTag tr = (com.adobe.versioncue.faces.vchtmlcomponents.taglib.TrTag) _jspx_tagPool_r_tr_height_bgcolor.get(com.adobe.versioncue.faces.vchtmlcomponents.taglib.TrTag.class);
    tr.setPageContext(pageContext);
    tr.setParent((javax.servlet.jsp.tagext.Tag) table);
    
    tr.setDynamicAttribute(null, "bgcolor", new java.lang.String("#cccccc"));
    
    tr.setDynamicAttribute(null, "height", new java.lang.String("29"));
    int trEval = tr.doStartTag();
    if (trEval != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
    out.write("\r\n            ");
    if (_jspx_meth_r_td_1(tr, pageContext)) {
    return true;
    }
    out.write("\r\n\r\n            ");
    if (_jspx_meth_r_td_2(tr, pageContext)) {
    return true;
    }
    out.write("\r\n        ");
    }
    if (tr.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    return true;
    }
    _jspx_tagPool_r_tr_height_bgcolor.reuse(tr);
    return false;
    }
    
    
    /**
     * Spacer cell, width 5 and height 29. Its only content is the space snippet, given the same
     * width of 5.
     */
    private boolean _jspx_meth_r_td_1(javax.servlet.jsp.tagext.JspTag tr, javax.servlet.jsp.PageContext pageContext)
    throws java.lang.Throwable
    {
    javax.servlet.jsp.JspWriter out = pageContext.getOut();

    com.adobe.versioncue.faces.vchtmlcomponents.taglib.TdTag td = (com.adobe.versioncue.faces.vchtmlcomponents.taglib.TdTag) _jspx_tagPool_r_td_width_height.get(com.adobe.versioncue.faces.vchtmlcomponents.taglib.TdTag.class);
    td.setPageContext(pageContext);
    td.setParent((javax.servlet.jsp.tagext.Tag) tr);
    
    td.setDynamicAttribute(null, "width", new java.lang.String("5"));
    
    td.setDynamicAttribute(null, "height", new java.lang.String("29"));
    int tdEval = td.doStartTag();
    if (tdEval != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
    out.write("\r\n                ");
    if (_jspx_meth_s_space_0(td, pageContext)) {
    return true;
    }
    out.write("\r\n            ");
    }
    if (td.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    return true;
    }
    _jspx_tagPool_r_td_width_height.reuse(td);
    return false;
    }
    
    
    /**
     * Space snippet from a tag file, created fresh on each call and never pooled. Under the
     * simple-tag lifecycle setJspContext, setParent and setWidth must all run before doTag. The
     * helper always returns false, like the hr helper.
     */
    private boolean _jspx_meth_s_space_0(javax.servlet.jsp.tagext.JspTag td, javax.servlet.jsp.PageContext pageContext)
    throws java.lang.Throwable
    {
    javax.servlet.jsp.JspWriter out = pageContext.getOut();
    org.apache.jsp.tag.web.snippets.space_tag _jspx_th_snippets_space_0 = new org.apache.jsp.tag.web.snippets.space_tag();
    _jspx_th_snippets_space_0.setJspContext(pageContext);
    _jspx_th_snippets_space_0.setParent((javax.servlet.jsp.tagext.JspTag) td);
    _jspx_th_snippets_space_0.setWidth("5");
    _jspx_th_snippets_space_0.doTag();
    return false;
    }
    
    
    /**
     * Button cell kept on one line by nowrap. Cancel is followed directly by one space, and Save
     * directly by three spaces, because those nbsp helpers run back to back with no text written
     * between them. The conditional message for the save button comes last.
     */
    private boolean _jspx_meth_r_td_2(javax.servlet.jsp.tagext.JspTag tr, javax.servlet.jsp.PageContext pageContext)
    throws java.lang.Throwable
    {
    javax.servlet.jsp.JspWriter out = pageContext.getOut();

    com.adobe.versioncue.faces.vchtmlcomponents.taglib.TdTag td = (com.adobe.versioncue.faces.vchtmlcomponents.taglib.TdTag) _jspx_tagPool_r_td_nowrap_height.get(com.adobe.versioncue.faces.vchtmlcomponents.taglib.TdTag.class);
    td.setPageContext(pageContext);
    td.setParent((javax.servlet.jsp.tagext.Tag) tr);
    
    td.setDynamicAttribute(null, "nowrap", new java.lang.String("nowrap"));
    
    td.setDynamicAttribute(null, "height", new java.lang.String("29"));
    int tdEval = td.doStartTag();
    if (tdEval != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
    out.write("\r\n                ");
    if (_jspx_meth_h_commandButton_0(td, pageContext)) {
    return true;
    }
    if (_jspx_meth_r_nbsp_0(td, pageContext)) {
    return true;
    }
    out.write("\r\n                ");
    if (_jspx_meth_h_commandButton_1(td, pageContext)) {
    return true;
    }
    if (_jspx_meth_r_nbsp_1(td, pageContext)) {
    return true;
    }
    if (_jspx_meth_r_nbsp_2(td, pageContext)) {
    return true;
    }
    if (_jspx_meth_r_nbsp_3(td, pageContext)) {
    return true;
    }
    out.write("\r\n                ");
    if (_jspx_meth_vc_ifMessage_0(td, pageContext)) {
    return true;
    }
    out.write("\r\n            ");
    }
    if (td.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    return true;
    }
    _jspx_tagPool_r_td_nowrap_height.reuse(td);
    return false;
    }
    
    
    /**
     * Cancel button. Its action is the literal outcome cancel rather than a method expression, so
     * navigation comes straight from that outcome. With immediate set to true, JSF runs the action
     * in Apply Request Values, before validation and model update. Edits in the form are then not
     * stored, and invalid fields cannot block leaving.
     */
    private boolean _jspx_meth_h_commandButton_0(javax.servlet.jsp.tagext.JspTag td, javax.servlet.jsp.PageContext pageContext)
    throws java.lang.Throwable
    {
    javax.servlet.jsp.JspWriter out = pageContext.getOut();

    org.apache.myfaces.taglib.html.HtmlCommandButtonTag button = (org.apache.myfaces.taglib.html.HtmlCommandButtonTag) _jspx_tagPool_h_commandButton_value_styleClass_immediate_id_action.get(org.apache.myfaces.taglib.html.HtmlCommandButtonTag.class);
    button.setPageContext(pageContext);
    button.setParent((javax.servlet.jsp.tagext.Tag) td);
    button.setId("cancel");
    button.setValue("#{bundle.Bt_Cancel}");
    button.setAction("cancel");
    button.setImmediate("true");
    button.setStyleClass("fixedButton");
    button.doStartTag();
    if (button.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    return true;
    }
    _jspx_tagPool_h_commandButton_value_styleClass_immediate_id_action.reuse(button);
    return false;
    }
    
    
    /**
     * Single space between Cancel and Save. It is returned to the pool before the next helper
     * runs, so the following nbsp helpers can receive the same handler.
     */
    private boolean _jspx_meth_r_nbsp_0(javax.servlet.jsp.tagext.JspTag td, javax.servlet.jsp.PageContext pageContext)
    throws java.lang.Throwable
    {
    javax.servlet.jsp.JspWriter out = pageContext.getOut();

    com.adobe.versioncue.faces.vchtmlcomponents.taglib.HtmlNbspTag nbsp = (com.adobe.versioncue.faces.vchtmlcomponents.taglib.HtmlNbspTag) _jspx_tagPool_r_nbsp.get(com.adobe.versioncue.faces.vchtmlcomponents.taglib.HtmlNbspTag.class);
    nbsp.setPageContext(pageContext);
    nbsp.setParent((javax.servlet.jsp.tagext.Tag) td);
    nbsp.doStartTag();
    if (nbsp.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    return true;
    }
    _jspx_tagPool_r_nbsp.reuse(nbsp);
    return false;
    }
    
    
    /**
     * Save button. Its action is the method expression ldapPreferencesActions.savePreferences,
     * which runs in Invoke Application after validation and model update, so it sees the values
     * entered in this form. Its id save is the for target of the ifMessage and message tags in the
     * same cell, so renaming it means changing those attributes too.
     */
    private boolean _jspx_meth_h_commandButton_1(javax.servlet.jsp.tagext.JspTag td, javax.servlet.jsp.PageContext pageContext)
    throws java.lang.Throwable
    {
    javax.servlet.jsp.JspWriter out = pageContext.getOut();

    org.apache.myfaces.taglib.html.HtmlCommandButtonTag button = (org.apache.myfaces.taglib.html.HtmlCommandButtonTag) _jspx_tagPool_h_commandButton_value_styleClass_id_action.get(org.apache.myfaces.taglib.html.HtmlCommandButtonTag.class);
    button.setPageContext(pageContext);
    button.setParent((javax.servlet.jsp.tagext.Tag) td);
    button.setId("save");
    // Unlike the Cancel button, the action is a method expression and immediate is not set, so
    // every input in the form is validated before the action runs.
    button.setAction("#{ldapPreferencesActions.savePreferences}");
    button.setValue("#{bundle.Bt_Save}");
    button.setStyleClass("fixedButton");
    button.doStartTag();
    if (button.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    return true;
    }
    _jspx_tagPool_h_commandButton_value_styleClass_id_action.reuse(button);
    return false;
    }
    
    
    /**
     * First of the three spaces after Save. Like every nbsp helper, it has no body and returns
     * true only if doEndTag gives SKIP_PAGE.
     */
    private boolean _jspx_meth_r_nbsp_1(javax.servlet.jsp.tagext.JspTag td, javax.servlet.jsp.PageContext pageContext)
    throws java.lang.Throwable
    {
    javax.servlet.jsp.JspWriter out = pageContext.getOut();

    com.adobe.versioncue.faces.vchtmlcomponents.taglib.HtmlNbspTag nbsp = (com.adobe.versioncue.faces.vchtmlcomponents.taglib.HtmlNbspTag) _jspx_tagPool_r_nbsp.get(com.adobe.versioncue.faces.vchtmlcomponents.taglib.HtmlNbspTag.class);
    nbsp.setPageContext(pageContext);
    nbsp.setParent((javax.servlet.jsp.tagext.Tag) td);
    nbsp.doStartTag();
    if (nbsp.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    return true;
    }
    _jspx_tagPool_r_nbsp.reuse(nbsp);
    return false;
    }
    
    
    /**
     * Second of the three spaces after Save, written straight after the first with no text between
     * them.
     */
    private boolean _jspx_meth_r_nbsp_2(javax.servlet.jsp.tagext.JspTag td, javax.servlet.jsp.PageContext pageContext)
    throws java.lang.Throwable
    {
    javax.servlet.jsp.JspWriter out = pageContext.getOut();

    com.adobe.versioncue.faces.vchtmlcomponents.taglib.HtmlNbspTag nbsp = (com.adobe.versioncue.faces.vchtmlcomponents.taglib.HtmlNbspTag) _jspx_tagPool_r_nbsp.get(com.adobe.versioncue.faces.vchtmlcomponents.taglib.HtmlNbspTag.class);
    nbsp.setPageContext(pageContext);
    nbsp.setParent((javax.servlet.jsp.tagext.Tag) td);
    nbsp.doStartTag();
    if (nbsp.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    return true;
    }
    _jspx_tagPool_r_nbsp.reuse(nbsp);
    return false;
    }
    
    
    /**
     * Third space after Save. The save message slot follows only after a line of literal
     * whitespace.
     */
    private boolean _jspx_meth_r_nbsp_3(javax.servlet.jsp.tagext.JspTag td, javax.servlet.jsp.PageContext pageContext)
    throws java.lang.Throwable
    {
    javax.servlet.jsp.JspWriter out = pageContext.getOut();

    com.adobe.versioncue.faces.vchtmlcomponents.taglib.HtmlNbspTag nbsp = (com.adobe.versioncue.faces.vchtmlcomponents.taglib.HtmlNbspTag) _jspx_tagPool_r_nbsp.get(com.adobe.versioncue.faces.vchtmlcomponents.taglib.HtmlNbspTag.class);
    nbsp.setPageContext(pageContext);
    nbsp.setParent((javax.servlet.jsp.tagext.Tag) td);
    nbsp.doStartTag();
    if (nbsp.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    return true;
    }
    _jspx_tagPool_r_nbsp.reuse(nbsp);
    return false;
    }
    
    
    /**
     * Wraps the error message for the save button. IfMessageTag's own doStartTag decides whether
     * the body runs at all. If it asks for buffering, meaning any value other than SKIP_BODY and
     * EVAL_BODY_INCLUDE, the body is written into a pushed BodyContent the tag can inspect.
     * doAfterBody may then request another pass with EVAL_BODY_AGAIN.
     */
    private boolean _jspx_meth_vc_ifMessage_0(javax.servlet.jsp.tagext.JspTag td, javax.servlet.jsp.PageContext pageContext)
    throws java.lang.Throwable
    {
    javax.servlet.jsp.JspWriter out = pageContext.getOut();

    com.adobe.versioncue.faces.components.taglib.IfMessageTag ifMessage = (com.adobe.versioncue.faces.components.taglib.IfMessageTag) _jspx_tagPool_vc_ifMessage_id_for.get(com.adobe.versioncue.faces.components.taglib.IfMessageTag.class);
    ifMessage.setPageContext(pageContext);
    ifMessage.setParent((javax.servlet.jsp.tagext.Tag) td);
    ifMessage.setFor("save");
    ifMessage.setId("ldap_wrong_value");
    int ifMessageEval = ifMessage.doStartTag();
    if (ifMessageEval != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
    if (ifMessageEval != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
    // pushBody swaps the page context's current writer for a BodyContent. Child helpers fetch
    // their writer from the page context, so their output lands in this buffer. The local out is
    // switched as well, so the literal whitespace written here follows it.
    out = pageContext.pushBody();
    ifMessage.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
    ifMessage.doInitBody();
    }
    // Body loop: one pass, plus one more each time doAfterBody returns EVAL_BODY_AGAIN. If
    // doAfterBody returns SKIP_BODY after the first pass, the message is written once.
    do {
    out.write("\r\n\t\t    ");
    if (_jspx_meth_h_message_0(ifMessage, pageContext)) {
    return true;
    }
    out.write("\r\n                ");
    int evalDoAfterBody = ifMessage.doAfterBody();
    if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
    break;
    } while (true);
    // Restores the enclosing writer, but only when a body was pushed above, so pushes and pops
    // stay paired for both start results.
    if (ifMessageEval != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
    pageContext.popBody();
    }
    }
    // doEndTag also runs when the body was skipped. This is where a tag that buffered its body can
    // decide what of it to emit.
    if (ifMessage.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    return true;
    }
    _jspx_tagPool_vc_ifMessage_id_for.reuse(ifMessage);
    return false;
    }
    
    
    /**
     * Shows messages queued for the component with id save, in the error style. JSF resolves the
     * for value relative to the enclosing form, so it must stay equal to the Save button's id.
     */
    private boolean _jspx_meth_h_message_0(javax.servlet.jsp.tagext.JspTag ifMessage, javax.servlet.jsp.PageContext pageContext)
    throws java.lang.Throwable
    {
    javax.servlet.jsp.JspWriter out = pageContext.getOut();

    org.apache.myfaces.taglib.html.HtmlMessageTag message = (org.apache.myfaces.taglib.html.HtmlMessageTag) _jspx_tagPool_h_message_styleClass_for.get(org.apache.myfaces.taglib.html.HtmlMessageTag.class);
    message.setPageContext(pageContext);
    message.setParent((javax.servlet.jsp.tagext.Tag) ifMessage);
    message.setFor("save");
    message.setStyleClass("error");
    message.doStartTag();
    if (message.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    return true;
    }
    _jspx_tagPool_h_message_styleClass_for.reuse(message);
    return false;
    }
    
    
	/**
	 * Conditional block under the button bar. Both its own id and its for target are
	 * preferencesActionMessage. It wraps a one-column grey panel that holds the message addressed
	 * to that same id.
	 */
	private boolean _jspx_meth_vc_ifMessage_1(javax.servlet.jsp.tagext.JspTag form, javax.servlet.jsp.PageContext pageContext)
	throws java.lang.Throwable
	{
	javax.servlet.jsp.JspWriter out = pageContext.getOut();
	
	com.adobe.versioncue.faces.components.taglib.IfMessageTag ifMessage = (com.adobe.versioncue.faces.components.taglib.IfMessageTag) _jspx_tagPool_vc_ifMessage_id_for.get(com.adobe.versioncue.faces.components.taglib.IfMessageTag.class);
	ifMessage.setPageContext(pageContext);
	ifMessage.setParent((javax.servlet.jsp.tagext.Tag) form);
	ifMessage.setId("preferencesActionMessage");
	ifMessage.setFor("preferencesActionMessage");
	int ifMessageEval = ifMessage.doStartTag();
	// The same body-tag protocol as for the save message: skip, include directly, or push a
	// BodyContent, then loop on doAfterBody.
	if (ifMessageEval != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
	if (ifMessageEval != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
	out = pageContext.pushBody();
	ifMessage.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
	ifMessage.doInitBody();
	}
	do {
	out.write("\r\n        ");
	if (_jspx_meth_h_panelGrid_0(ifMessage, pageContext)) {
	return true;
	}
	out.write("\r\n    ");
	int evalDoAfterBody = ifMessage.doAfterBody();
	if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
	break;
	} while (true);
	if (ifMessageEval != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
	pageContext.popBody();
	}
	}
	if (ifMessage.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
	return true;
	}
	_jspx_tagPool_vc_ifMessage_id_for.reuse(ifMessage);
	return false;
	}
		
	
	/**
	 * One-column, full-width grey grid around the action message, with background #cccccc, no
	 * border or spacing, and 5px padding from its inline style. It uses typed setters rather than
	 * dynamic attributes. It runs the full body-tag protocol, so a buffering start result pushes a
	 * BodyContent that nests inside the one the ifMessage block may already have pushed.
	 */
	private boolean _jspx_meth_h_panelGrid_0(javax.servlet.jsp.tagext.JspTag ifMessage, javax.servlet.jsp.PageContext pageContext)
	throws java.lang.Throwable
	{
	javax.servlet.jsp.JspWriter out = pageContext.getOut();
	
	org.apache.myfaces.taglib.html.HtmlPanelGridTag panelGrid = (org.apache.myfaces.taglib.html.HtmlPanelGridTag) _jspx_tagPool_h_panelGrid_width_style_columns_cellspacing_cellpadding_border_bgcolor.get(org.apache.myfaces.taglib.html.HtmlPanelGridTag.class);
	panelGrid.setPageContext(pageContext);
	panelGrid.setParent((javax.servlet.jsp.tagext.Tag) ifMessage);
	panelGrid.setColumns("1");
	panelGrid.setBorder("0");
	panelGrid.setWidth("100%");
	panelGrid.setBgcolor("#cccccc");
	panelGrid.setCellpadding("0");
	panelGrid.setCellspacing("0");
	panelGrid.setStyle("padding: 5px");
	int panelGridEval = panelGrid.doStartTag();
	if (panelGridEval != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
	if (panelGridEval != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
	out = pageContext.pushBody();
	panelGrid.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
	panelGrid.doInitBody();
	}
	do {
	out.write("\r\n            ");
	if (_jspx_meth_h_message_1(panelGrid, pageContext)) {
	return true;
	}
	out.write("\r\n        ");
	// A doAfterBody result of EVAL_BODY_AGAIN writes the message slot again; any other value ends
	// the loop.
	int evalDoAfterBody = panelGrid.doAfterBody();
	if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
	break;
	} while (true);
	if (panelGridEval != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
	pageContext.popBody();
	}
	}
	if (panelGrid.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
	return true;
	}
	_jspx_tagPool_h_panelGrid_width_style_columns_cellspacing_cellpadding_border_bgcolor.reuse(panelGrid);
	return false;
	}
		
	
	/**
	 * Message slot for preferencesActionMessage, styled error. It shares its pool with the save
	 * message, whose handler was returned long before this runs.
	 */
	private boolean _jspx_meth_h_message_1(javax.servlet.jsp.tagext.JspTag panelGrid, javax.servlet.jsp.PageContext pageContext)
	throws java.lang.Throwable
	{
	javax.servlet.jsp.JspWriter out = pageContext.getOut();
	
	org.apache.myfaces.taglib.html.HtmlMessageTag message = (org.apache.myfaces.taglib.html.HtmlMessageTag) _jspx_tagPool_h_message_styleClass_for.get(org.apache.myfaces.taglib.html.HtmlMessageTag.class);
	message.setPageContext(pageContext);
	message.setParent((javax.servlet.jsp.tagext.Tag) panelGrid);
	message.setFor("preferencesActionMessage");
	message.setStyleClass("error");
	message.doStartTag();
	if (message.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
	return true;
	}
	_jspx_tagPool_h_message_styleClass_for.reuse(message);
	return false;
	}




  /**
   * Centred block 30 pixels below the message area. The whole LDAP settings panel lives inside it
   * as one table tree.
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
   * Outer table, 60% wide, with a dark grey #666666 background, cellpadding 1 and no spacing. The
   * white content table fills its only cell, so the dark background shows only in that 1-pixel
   * padding, as a frame.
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
   * Only row of the frame table. Its single cell holds the white content table.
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
   * Only cell of the frame row. Its handler stays checked out from the plain cell pool while the
   * deeper cells of the panel take their own handlers from the same pool.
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
   * White (#ffffff), full-width content table with cellpadding 6. Its body has three parts in
   * order: the explanation row, the enable-link row that appears only while external
   * authentication is off, and the configureLdap group that appears only while it is on.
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
   * Row holding the introductory explanation. It has no rendered expression, so it is written
   * whatever the authentication setting is.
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

  /**
   * Cell around the explanation's own table. It is the second plain-pool cell open at this point,
   * inside the frame cell.
   */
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
   * Inner table for the explanation text: full width, padding 6, no background, taken from the
   * plain table pool.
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

  /**
   * Single row of the explanation table. It is the third plain-pool row open at once, counting the
   * frame row and the row above.
   */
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

  /**
   * Cell holding the explanation text. It is the deepest of the three nested plain-pool cells.
   */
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
   * Explanation of external authentication, from key Txt.LDAPExternalAuthentication.Explain,
   * styled grey10. The quoted bracket form is needed because the key contains dots.
   */
  private boolean _jspx_meth_h_outputText_2(javax.servlet.jsp.tagext.JspTag _jspx_th_r_td_5, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
      _jspx_page_context.getOut();
      //  h:outputText
      org.apache.myfaces.taglib.html.HtmlOutputTextTag _jspx_th_h_outputText_2 = (org.apache.myfaces.taglib.html.HtmlOutputTextTag) _jspx_tagPool_h_outputText_value_styleClass.get(org.apache.myfaces.taglib.html.HtmlOutputTextTag.class);
      _jspx_th_h_outputText_2.setPageContext(_jspx_page_context);
      _jspx_th_h_outputText_2.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_r_td_5);
      _jspx_th_h_outputText_2.setValue("#{bundle['Txt.LDAPExternalAuthentication.Explain']}");
      _jspx_th_h_outputText_2.setStyleClass("grey10");
      _jspx_th_h_outputText_2.doStartTag();
      if (_jspx_th_h_outputText_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
        return true;
      _jspx_tagPool_h_outputText_value_styleClass.reuse(_jspx_th_h_outputText_2);
      return false;
  }

  /**
   * Row meant for when external authentication is off. Its rendered expression negates
   * ldapPreferencesBean.useExternalAuthentication, while the configureLdap group uses the property
   * as it stands. For any value one expression is true and the other false. For example, with the
   * property false this row's expression gives true and the group's gives false.
   */
  private boolean _jspx_meth_r_tr_5(javax.servlet.jsp.tagext.JspTag _jspx_th_r_table_3, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
      javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
      //  r:tr
      com.adobe.versioncue.faces.vchtmlcomponents.taglib.TrTag _jspx_th_r_tr_5 = (com.adobe.versioncue.faces.vchtmlcomponents.taglib.TrTag) _jspx_tagPool_r_tr_rendered.get(com.adobe.versioncue.faces.vchtmlcomponents.taglib.TrTag.class);
      _jspx_th_r_tr_5.setPageContext(_jspx_page_context);
      _jspx_th_r_tr_5.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_r_table_3);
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
   * Cell around the enable-link table. It is written whenever the row tag evaluates its body.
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
   * Inner table of the enable-link row: full width, padding 6, no background.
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
   * Row 25 pixels high: the link cell on the left, then a spacer cell holding one space.
   */
  private boolean _jspx_meth_r_tr_6(javax.servlet.jsp.tagext.JspTag _jspx_th_r_table_5, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
      javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
      //  r:tr
      com.adobe.versioncue.faces.vchtmlcomponents.taglib.TrTag _jspx_th_r_tr_6 = (com.adobe.versioncue.faces.vchtmlcomponents.taglib.TrTag) _jspx_tagPool_r_tr_height.get(com.adobe.versioncue.faces.vchtmlcomponents.taglib.TrTag.class);
      _jspx_th_r_tr_6.setPageContext(_jspx_page_context);
      _jspx_th_r_tr_6.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_r_table_5);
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
   * Right-aligned, vertically centred, non-wrapping cell at 25% width and 25 pixels height,
   * holding the enable link.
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
      _jspx_th_r_td_7.setDynamicAttribute(null, "nowrap", new String("nowrap"));
      _jspx_th_r_td_7.setDynamicAttribute(null, "height", new String("25"));
      _jspx_th_r_td_7.setDynamicAttribute(null, "width", new String("25%"));
      int _jspx_eval_r_td_7 = _jspx_th_r_td_7.doStartTag();
      if (_jspx_eval_r_td_7 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
        out.write("\t           \t    \t\t\t\t\r\n    \t\t\t\t\t    ");
        if (_jspx_meth_h_commandLink_0((javax.servlet.jsp.tagext.JspTag) _jspx_th_r_td_7, _jspx_page_context))
          return true;
        out.write("\t\t\t\t\t\t\t\r\n\t                            \t");
      }
      if (_jspx_th_r_td_7.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
        return true;
      _jspx_tagPool_r_td_width_valign_nowrap_height_align.reuse(_jspx_th_r_td_7);
      return false;
  }




    /**
     * Link whose action is ldapPreferencesActions.enableExternalAuthentication; clicking it
     * submits the form. Its tooltip title and its visible text use the same bundle key,
     * Prefs.UseExternalAuthentication. The numeric comparisons below use JSP tag constants by
     * value.
     */
    private boolean _jspx_meth_h_commandLink_0(JspTag parent, PageContext pageContext) throws Throwable {
        JspWriter out = pageContext.getOut();
        HtmlCommandLinkTag commandLink = (HtmlCommandLinkTag) _jspx_tagPool_h_commandLink_title_styleClass_action.get(HtmlCommandLinkTag.class);
        commandLink.setPageContext(pageContext);
        commandLink.setParent((Tag) parent);
        commandLink.setAction("#{ldapPreferencesActions.enableExternalAuthentication}");
        commandLink.setTitle("#{bundle['Prefs.UseExternalAuthentication']}");
        commandLink.setStyleClass("link12");
        int evalResult = commandLink.doStartTag();
        // 0 is Tag.SKIP_BODY. The link text is written only when the link tag evaluates its body,
        // which places the text inside the link.
        if (evalResult != 0) {
            out.write("\r\n\t\t\t\t\t    \t");
            if (_jspx_meth_h_outputText_3(commandLink, pageContext)) {
                return true;
            }
            out.write("\r\n\t\t\t\t\t    ");
        }
        // 5 is Tag.SKIP_PAGE. The link handler is returned to its pool only when the page
        // continues.
        if (commandLink.doEndTag() == 5) {
            return true;
        }
        _jspx_tagPool_h_commandLink_title_styleClass_action.reuse(commandLink);
        return false;
    }

    /**
     * Visible text of the enable link. It is a child of the link tag, so JSF renders it inside the
     * link. It shares the value-only pool with the description under the heading.
     */
    private boolean _jspx_meth_h_outputText_3(JspTag parent, PageContext pageContext)
            throws Throwable {
        pageContext.getOut();
        HtmlOutputTextTag outputText = (HtmlOutputTextTag) _jspx_tagPool_h_outputText_value.get(HtmlOutputTextTag.class);
        outputText.setPageContext(pageContext);
        outputText.setParent((Tag) parent);
        outputText.setValue("#{bundle['Prefs.UseExternalAuthentication']}");
        outputText.doStartTag();
        if (outputText.doEndTag() == 5) {
            return true;
        }
        _jspx_tagPool_h_outputText_value.reuse(outputText);
        return false;
    }

    /**
     * Empty right-hand cell holding a single space. The && evaluates the nbsp helper only when the
     * body is not skipped, and a true from it returns before doEndTag. 0 and 5 are SKIP_BODY and
     * SKIP_PAGE.
     */
    private boolean _jspx_meth_r_td_8(JspTag parent, PageContext pageContext) throws Throwable {
        pageContext.getOut();
        TdTag td = (TdTag) _jspx_tagPool_r_td.get(TdTag.class);
        td.setPageContext(pageContext);
        td.setParent((Tag) parent);
        int evalResult = td.doStartTag();
        if (evalResult != 0 && _jspx_meth_r_nbsp_4(td, pageContext)) {
            return true;
        }
        if (td.doEndTag() == 5) {
            return true;
        }
        _jspx_tagPool_r_td.reuse(td);
        return false;
    }

    /**
     * Space inside the empty cell beside the enable link. 5 is Tag.SKIP_PAGE.
     */
    private boolean _jspx_meth_r_nbsp_4(JspTag parent, PageContext pageContext) throws Throwable {
        pageContext.getOut();
        HtmlNbspTag nbsp = (HtmlNbspTag) _jspx_tagPool_r_nbsp.get(HtmlNbspTag.class);
        nbsp.setPageContext(pageContext);
        nbsp.setParent((Tag) parent);
        nbsp.doStartTag();
        if (nbsp.doEndTag() == 5) {
            return true;
        }
        _jspx_tagPool_r_nbsp.reuse(nbsp);
        return false;
    }

    /**
     * Group with id configureLdap, rendered only while useExternalAuthentication is true. It holds
     * nine rows in fixed order: server settings, login explanation, login fields,
     * secure-communication explanation, its checkbox, mapping explanation, mapping table,
     * synchronization explanation and synchronization settings. It runs the full body-tag
     * protocol, so the rows may be written into a BodyContent for the group.
     */
    private boolean _jspx_meth_h_panelGroup_0(JspTag parent, PageContext pageContext)
            throws Throwable {
        // Typed as Object and cast at each write, because after pushBody it refers to the
        // BodyContent instead of the page writer. BodyContent extends JspWriter, so both casts
        // succeed.
        Object out = pageContext.getOut();
        HtmlPanelGroupTag panelGroup = (HtmlPanelGroupTag) _jspx_tagPool_h_panelGroup_rendered_id.get(HtmlPanelGroupTag.class);
        panelGroup.setPageContext(pageContext);
        panelGroup.setParent((Tag) parent);
        panelGroup.setId("configureLdap");
        panelGroup.setRendered("#{ldapPreferencesBean.useExternalAuthentication}");
        int evalResult = panelGroup.doStartTag();
        // 0 is Tag.SKIP_BODY. When doStartTag returns it, none of the nine rows is written, but
        // doEndTag still runs below.
        if (evalResult != 0) {
            // Anything other than EVAL_BODY_INCLUDE (1) buffers the body
            if (evalResult != 1) {
                // From here until popBody, every child helper's getOut returns this BodyContent,
                // so all nine rows are written into it.
                out = pageContext.pushBody();
                panelGroup.setBodyContent((BodyContent) out);
                panelGroup.doInitBody();
            }
            int evalDoAfterBody;
            // One pass writes all nine rows. 2 is EVAL_BODY_AGAIN, so if doAfterBody returns 2 the
            // rows are written again into the same body.
            do {
                ((JspWriter) out).write("\r\n\t\t\t    ");
                if (_jspx_meth_r_tr_7(panelGroup, pageContext)) {
                    return true;
                }
                ((JspWriter) out).write("\r\n\t\t\t        ");
                if (_jspx_meth_r_tr_12(panelGroup, pageContext)) {
                    return true;
                }
                ((JspWriter) out).write("\r\n\t\t\t        ");
                if (_jspx_meth_r_tr_14(panelGroup, pageContext)) {
                    return true;
                }
                ((JspWriter) out).write("\r\n\t\t\t\t");
                if (_jspx_meth_r_tr_17(panelGroup, pageContext)) {
                    return true;
                }
                ((JspWriter) out).write("\r\n\t\t\t        ");
                if (_jspx_meth_r_tr_19(panelGroup, pageContext)) {
                    return true;
                }
                ((JspWriter) out).write("\t\t\t\r\n\t\t\t\t");
                if (_jspx_meth_r_tr_21(panelGroup, pageContext)) {
                    return true;
                }
                ((JspWriter) out).write("\r\n\t\t\t        ");
                if (_jspx_meth_r_tr_23(panelGroup, pageContext)) {
                    return true;
                }
                ((JspWriter) out).write("\r\n\t\t\t\t");
                if (_jspx_meth_r_tr_30(panelGroup, pageContext)) {
                    return true;
                }
                ((JspWriter) out).write("\r\n\t\t\t        ");
                if (_jspx_meth_r_tr_32(panelGroup, pageContext)) {
                    return true;
                }
                ((JspWriter) out).write("\t\t\t\r\n\t    \t\t");
                evalDoAfterBody = panelGroup.doAfterBody();
            } while (evalDoAfterBody == 2);
            // Pops only when the start result pushed a body, keeping the writer stack balanced.
            if (evalResult != 1) {
                pageContext.popBody();
            }
        }
        // 5 is Tag.SKIP_PAGE. The group handler is returned only on the normal path.
        if (panelGroup.doEndTag() == 5) {
            return true;
        }
        _jspx_tagPool_h_panelGroup_rendered_id.reuse(panelGroup);
        return false;
    }

    /**
     * First group row. Its cell holds the server-settings table with the enable checkbox, address,
     * port and search base.
     */
    private boolean _jspx_meth_r_tr_7(JspTag parent, PageContext pageContext) throws Throwable {
        JspWriter out = pageContext.getOut();
        TrTag tr = (TrTag) _jspx_tagPool_r_tr.get(TrTag.class);
        tr.setPageContext(pageContext);
        tr.setParent((Tag) parent);
        int evalResult = tr.doStartTag();
        if (evalResult != 0) {
            out.write("\r\n\t\t            \t");
            if (_jspx_meth_r_td_9(tr, pageContext)) {
                return true;
            }
            out.write("\r\n\t\t\t        ");
        }
        if (tr.doEndTag() == 5) {
            return true;
        }
        _jspx_tagPool_r_tr.reuse(tr);
        return false;
    }

    /**
     * Cell around the server-settings table. 0 and 5 are SKIP_BODY and SKIP_PAGE.
     */
    private boolean _jspx_meth_r_td_9(JspTag parent, PageContext pageContext) throws Throwable {
        JspWriter out = pageContext.getOut();
        TdTag td = (TdTag) _jspx_tagPool_r_td.get(TdTag.class);
        td.setPageContext(pageContext);
        td.setParent((Tag) parent);
        int evalResult = td.doStartTag();
        if (evalResult != 0) {
            out.write("\r\n\t\t\t\t    ");
            if (_jspx_meth_r_table_6(td, pageContext)) {
                return true;
            }
            out.write("\r\n\t\t\t            ");
        }
        if (td.doEndTag() == 5) {
            return true;
        }
        _jspx_tagPool_r_td.reuse(td);
        return false;
    }

    /**
     * Four 25-pixel rows in order: the external-authentication checkbox, then server address,
     * server port and search base. Literal whitespace separates them, and a true from any row
     * stops the table before doEndTag.
     */
    private boolean _jspx_meth_r_table_6(JspTag parent, PageContext pageContext) throws Throwable {
        JspWriter out = pageContext.getOut();
        TableTag table = (TableTag) _jspx_tagPool_r_table_width_cellspacing_cellpadding_border.get(TableTag.class);
        table.setPageContext(pageContext);
        table.setParent((Tag) parent);
        table.setDynamicAttribute(null, "border", new String("0"));
        table.setDynamicAttribute(null, "cellspacing", new String("0"));
        table.setDynamicAttribute(null, "cellpadding", new String("6"));
        table.setDynamicAttribute(null, "width", new String("100%"));
        int evalResult = table.doStartTag();
        if (evalResult != 0) {
            out.write("\t\r\n\t\t\t\t    \t\t\t\t\r\n\t\t\t\t    \t");
            if (_jspx_meth_r_tr_8(table, pageContext)) {
                return true;
            }
            out.write("\t\t\t\r\n\t                            \t\t\t\t\r\n\t                            \t\t\t\t\t\t\r\n\t\t\t\t\t\t\t\t\r\n\t\t                        ");
            if (_jspx_meth_r_tr_9(table, pageContext)) {
                return true;
            }
            out.write("\r\n\t\t\t\t\t\t\t\t\r\n\t\t\r\n\t\t\t\t\t\t\t\t\r\n\t\t                        ");
            if (_jspx_meth_r_tr_10(table, pageContext)) {
                return true;
            }
            out.write("\r\n\t\t\t\t\t\t\t\t\r\n\r\n\t\t\t\t\t\t\t\t\r\n\t\t                        ");
            if (_jspx_meth_r_tr_11(table, pageContext)) {
                return true;
            }
            out.write("\r\n\t\t\t\t\t\t\t\t\r\n\t\t\t\t\t");
        }
        if (table.doEndTag() == 5) {
            return true;
        }
        _jspx_tagPool_r_table_width_cellspacing_cellpadding_border.reuse(table);
        return false;
    }

    /**
     * Row pairing the Prefs.UseExternalAuthentication label with the ldapEnabled checkbox.
     */
    private boolean _jspx_meth_r_tr_8(JspTag parent, PageContext pageContext) throws Throwable {
        JspWriter out = pageContext.getOut();
        TrTag tr = (TrTag) _jspx_tagPool_r_tr_height.get(TrTag.class);
        tr.setPageContext(pageContext);
        tr.setParent((Tag) parent);
        tr.setDynamicAttribute(null, "height", new String("25"));
        int evalResult = tr.doStartTag();
        if (evalResult != 0) {
            out.write("\t                            \t\t\t\t\r\n\t                            \t    ");
            if (_jspx_meth_r_td_10(tr, pageContext)) {
                return true;
            }
            out.write("\r\n\t\t\t\t\t    ");
            if (_jspx_meth_r_td_11(tr, pageContext)) {
                return true;
            }
            out.write("\r\n\t                            \t");
        }
        if (tr.doEndTag() == 5) {
            return true;
        }
        _jspx_tagPool_r_tr_height.reuse(tr);
        return false;
    }

    /**
     * Label cell with width 25%, right-aligned and vertically centred. It is the first label cell
     * of this table.
     */
    private boolean _jspx_meth_r_td_10(JspTag parent, PageContext pageContext) throws Throwable {
        JspWriter out = pageContext.getOut();
        TdTag td = (TdTag) _jspx_tagPool_r_td_width_valign_nowrap_height_align.get(TdTag.class);
        td.setPageContext(pageContext);
        td.setParent((Tag) parent);
        td.setDynamicAttribute(null, "align", new String("right"));
        td.setDynamicAttribute(null, "valign", new String("middle"));
        td.setDynamicAttribute(null, "nowrap", new String("nowrap"));
        td.setDynamicAttribute(null, "height", new String("25"));
        td.setDynamicAttribute(null, "width", new String("25%"));
        int evalResult = td.doStartTag();
        if (evalResult != 0) {
            out.write("\r\n\t                                    \t");
            if (_jspx_meth_h_outputLabel_0(td, pageContext)) {
                return true;
            }
            out.write("\r\n\t                            \t    ");
        }
        if (td.doEndTag() == 5) {
            return true;
        }
        _jspx_tagPool_r_td_width_valign_nowrap_height_align.reuse(td);
        return false;
    }

    /**
     * The label's for value ldapEnabled equals the id set in _jspx_meth_h_selectBooleanCheckbox_0.
     * JSF resolves it to that checkbox's client id, so the two must change together.
     */
    private boolean _jspx_meth_h_outputLabel_0(JspTag parent, PageContext pageContext) throws Throwable {
        pageContext.getOut();
        HtmlOutputLabelTag outputLabel = (HtmlOutputLabelTag) _jspx_tagPool_h_outputLabel_value_styleClass_for.get(HtmlOutputLabelTag.class);
        outputLabel.setPageContext(pageContext);
        outputLabel.setParent((Tag) parent);
        outputLabel.setFor("ldapEnabled");
        outputLabel.setValue("#{bundle['Prefs.UseExternalAuthentication']}");
        outputLabel.setStyleClass("grey10");
        outputLabel.doStartTag();
        if (outputLabel.doEndTag() == 5) {
            return true;
        }
        _jspx_tagPool_h_outputLabel_value_styleClass_for.reuse(outputLabel);
        return false;
    }

    /**
     * Value cell for the checkbox, 25 pixels high. The body is checked against 0, SKIP_BODY,
     * before the checkbox helper runs.
     */
    private boolean _jspx_meth_r_td_11(JspTag parent, PageContext pageContext) throws Throwable {
        JspWriter out = pageContext.getOut();
        TdTag td = (TdTag) _jspx_tagPool_r_td_nowrap_height.get(TdTag.class);
        td.setPageContext(pageContext);
        td.setParent((Tag) parent);
        td.setDynamicAttribute(null, "height", new String("25"));
        td.setDynamicAttribute(null, "nowrap", new String("wrap"));
        int evalResult = td.doStartTag();
        if (evalResult != 0) {
            out.write("\r\n\t                            \t    \t");
            if (_jspx_meth_h_selectBooleanCheckbox_0(td, pageContext)) {
                return true;
            }
            out.write("\t                            \t    \t\t\t\r\n\t                            \t    ");
        }
        if (td.doEndTag() == 5) {
            return true;
        }
        _jspx_tagPool_r_td_nowrap_height.reuse(td);
        return false;
    }

    /**
     * Checkbox bound two-way to useExternalAuthentication, the same property that decides whether
     * this group and the enable-link row render. Unticking it and submitting sets the property to
     * false in Update Model Values. A later render of this page then offers the enable link
     * instead of this group.
     */
    private boolean _jspx_meth_h_selectBooleanCheckbox_0(JspTag parent, PageContext pageContext)
            throws Throwable {
        pageContext.getOut();
        HtmlSelectBooleanCheckboxTag checkbox = (HtmlSelectBooleanCheckboxTag) _jspx_tagPool_h_selectBooleanCheckbox_value_id.get(HtmlSelectBooleanCheckboxTag.class);
        checkbox.setPageContext(pageContext);
        checkbox.setParent((Tag) parent);
        checkbox.setValue("#{ldapPreferencesBean.useExternalAuthentication}");
        checkbox.setId("ldapEnabled");
        checkbox.doStartTag();
        if (checkbox.doEndTag() == 5) {
            return true;
        }
        _jspx_tagPool_h_selectBooleanCheckbox_value_id.reuse(checkbox);
        return false;
    }

    /**
     * Server address row: a right-aligned label cell without a width, then the field cell.
     */
    private boolean _jspx_meth_r_tr_9(JspTag parent, PageContext pageContext) throws Throwable {
        JspWriter out = pageContext.getOut();
        TrTag tr = (TrTag) _jspx_tagPool_r_tr_height.get(TrTag.class);
        tr.setPageContext(pageContext);
        tr.setParent((Tag) parent);
        tr.setDynamicAttribute(null, "height", new String("25"));
        int evalResult = tr.doStartTag();
        if (evalResult != 0) {
            out.write("\r\n\t\t                            ");
            if (_jspx_meth_r_td_12(tr, pageContext)) {
                return true;
            }
            out.write("\r\n\t\t\r\n\t\t                            ");
            if (_jspx_meth_r_td_13(tr, pageContext)) {
                return true;
            }
            out.write("\r\n\t\t                        ");
        }
        if (tr.doEndTag() == 5) {
            return true;
        }
        _jspx_tagPool_r_tr_height.reuse(tr);
        return false;
    }



  /*
 * Generated page class for the LDAP preferences view. These methods build
 * the table rows, cells, labels and text inputs for the LDAP server
 * address, server port and search base fields.
 */
  
  private boolean _jspx_meth_r_td_12(JspTag _jspx_th_r_tr_9, PageContext _jspx_page_context)
          throws Throwable {
    // Server address label cell, right-aligned and vertically centred. It sets no width, unlike
    // the checkbox row's label cell, so its attribute set is different and it draws from the
    // width-free pool.
    PageContext pageContext = _jspx_page_context;
    JspWriter out = pageContext.getOut();
    //  r:td
    TdTag _jspx_th_r_td_12 = (TdTag) _jspx_tagPool_r_td_valign_nowrap_height_align.get(TdTag.class);
    _jspx_th_r_td_12.setPageContext(_jspx_page_context);
    _jspx_th_r_td_12.setParent((Tag) _jspx_th_r_tr_9);
    _jspx_th_r_td_12.setDynamicAttribute(null, "align", new String("right"));
    _jspx_th_r_td_12.setDynamicAttribute(null, "valign", new String("middle"));
    _jspx_th_r_td_12.setDynamicAttribute(null, "nowrap", new String("nowrap"));
    _jspx_th_r_td_12.setDynamicAttribute(null, "height", new String("25"));
    int _jspx_eval_r_td_12 = _jspx_th_r_td_12.doStartTag();
    if (_jspx_eval_r_td_12 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      out.write("\r\n\t\t                                ");
      if (_jspx_meth_h_outputLabel_1(_jspx_th_r_td_12, _jspx_page_context))
        return true;
      out.write("\r\n\t\t                            ");
    }
    if (_jspx_th_r_td_12.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_r_td_valign_nowrap_height_align.reuse(_jspx_th_r_td_12);
    return false;
  }
  
  /**
   * Label for ldapServerAddress from key Prefs.LDAPServerAddress. The for value must stay equal to
   * the id given in _jspx_meth_h_inputText_0.
   */
  private boolean _jspx_meth_h_outputLabel_1(JspTag _jspx_th_r_td_12, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    pageContext.getOut();
    //  h:outputLabel
    HtmlOutputLabelTag _jspx_th_h_outputLabel_1 = (HtmlOutputLabelTag) _jspx_tagPool_h_outputLabel_value_styleClass_for.get(HtmlOutputLabelTag.class);
    _jspx_th_h_outputLabel_1.setPageContext(_jspx_page_context);
    _jspx_th_h_outputLabel_1.setParent((Tag) _jspx_th_r_td_12);
    _jspx_th_h_outputLabel_1.setFor("ldapServerAddress");
    _jspx_th_h_outputLabel_1.setValue("#{bundle['Prefs.LDAPServerAddress']}");
    _jspx_th_h_outputLabel_1.setStyleClass("grey10");
    _jspx_th_h_outputLabel_1.doStartTag();
    if (_jspx_th_h_outputLabel_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_h_outputLabel_value_styleClass_for.reuse(_jspx_th_h_outputLabel_1);
    return false;
  }
  
  /**
   * Value cell for the server address field, from the same pool as the other value cells.
   */
  private boolean _jspx_meth_r_td_13(JspTag _jspx_th_r_tr_9, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = pageContext.getOut();
    //  r:td
    TdTag _jspx_th_r_td_13 = (TdTag) _jspx_tagPool_r_td_nowrap_height.get(TdTag.class);
    _jspx_th_r_td_13.setPageContext(_jspx_page_context);
    _jspx_th_r_td_13.setParent((Tag) _jspx_th_r_tr_9);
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
   * 30-character field with id ldapServerAddress. The id and the bound property name,
   * ldapServerAdress, are spelled differently. The expression must match the bean's accessor
   * names, and the id must match the label's for, so each keeps its own spelling.
   */
  private boolean _jspx_meth_h_inputText_0(JspTag _jspx_th_r_td_13, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    pageContext.getOut();
    //  h:inputText
    HtmlInputTextTag _jspx_th_h_inputText_0 = (HtmlInputTextTag) _jspx_tagPool_h_inputText_value_size_id.get(HtmlInputTextTag.class);
    _jspx_th_h_inputText_0.setPageContext(_jspx_page_context);
    _jspx_th_h_inputText_0.setParent((Tag) _jspx_th_r_td_13);
    _jspx_th_h_inputText_0.setId("ldapServerAddress");
    _jspx_th_h_inputText_0.setValue("#{ldapPreferencesBean.ldapServerAdress}");
    _jspx_th_h_inputText_0.setSize("30");
    _jspx_th_h_inputText_0.doStartTag();
    if (_jspx_th_h_inputText_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_h_inputText_value_size_id.reuse(_jspx_th_h_inputText_0);
    return false;
  }
  
  /**
   * Server port row: label cell, then field cell, the same structure as the address row.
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
   * Port label cell without a width, sharing a pool with the address label cell.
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
   * Label for ldapServerPort from key Prefs.LDAPServerPort. It must match the id in
   * _jspx_meth_h_inputText_1.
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
    _jspx_th_h_outputLabel_2.setValue("#{bundle['Prefs.LDAPServerPort']}");
    _jspx_th_h_outputLabel_2.setStyleClass("grey10");
    _jspx_th_h_outputLabel_2.doStartTag();
    if (_jspx_th_h_outputLabel_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_h_outputLabel_value_styleClass_for.reuse(_jspx_th_h_outputLabel_2);
    return false;
  }
  
  /**
   * Value cell for the port field.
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
   * Port field, id ldapServerPort, bound to ldapPreferencesBean.ldapServerPort. No converter or
   * validator is attached here, so converting the typed text depends on the property's type on the
   * bean.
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
   * Search base row, the last of the four server-settings rows.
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
   * Search base label cell. Unlike the address and port label cells it also fixes width 25%, which
   * is why it uses the width-aware pool.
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
   * Label for ldapSearchBase from key Prefs.LDAPSearchBase, matching the id in
   * _jspx_meth_h_inputText_2.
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
    _jspx_th_h_outputLabel_3.setValue("#{bundle['Prefs.LDAPSearchBase']}");
    _jspx_th_h_outputLabel_3.setStyleClass("grey10");
    _jspx_th_h_outputLabel_3.doStartTag();
    if (_jspx_th_h_outputLabel_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_h_outputLabel_value_styleClass_for.reuse(_jspx_th_h_outputLabel_3);
    return false;
  }
  
  /**
   * Value cell for the search base field.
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
   * Search base field, 30 characters wide, bound to ldapPreferencesBean.ldapSearchBase.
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
   * Second group row. It holds the login explanation in its own nested table.
   */
  private boolean _jspx_meth_r_tr_12(JspTag _jspx_th_h_panelGroup_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = pageContext.getOut();
    //  r:tr
    TrTag _jspx_th_r_tr_12 = (TrTag) _jspx_tagPool_r_tr.get(TrTag.class);
    _jspx_th_r_tr_12.setPageContext(_jspx_page_context);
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
   * Cell around the login explanation table.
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
   * Login explanation table: full width, padding 6, a single row.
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
      if (_jspx_meth_r_tr_13(_jspx_th_r_table_7, _jspx_page_context))
        return true;
      out.write("\r\n\t\t\t        \t");
    }
    if (_jspx_th_r_table_7.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_r_table_width_cellspacing_cellpadding_border.reuse(_jspx_th_r_table_7);
    return false;
  }




  /**
   * Only row of the login explanation table. The start result is compared only with SKIP_BODY.
   */
  private boolean _jspx_meth_r_tr_13(JspTag parentTable, PageContext pageContext) throws Throwable {
    JspWriter out = pageContext.getOut();
            TrTag tr = (TrTag) _jspx_tagPool_r_tr.get(TrTag.class);
            tr.setPageContext(pageContext);
            tr.setParent((Tag) parentTable);
        
    int _jspx_eval_ui_005fpanelLayout_005f0 = tr.doStartTag();
            if (_jspx_eval_ui_005fpanelLayout_005f0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            out.write("\r\n\t\t\t            \t\t");
            if (_jspx_meth_r_td_19(tr, pageContext))
                return true;
            out.write("\r\n\t\t\t        \t    ");
      }
          if (tr.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
              return true;
          _jspx_tagPool_r_tr.reuse(tr);
          return false;
  }

  /**
   * Cell holding the login explanation text.
   */
  private boolean _jspx_meth_r_td_19(JspTag parentRow, PageContext pageContext) throws Throwable {
    JspWriter out = pageContext.getOut();
            TdTag td = (TdTag) _jspx_tagPool_r_td.get(TdTag.class);
            td.setPageContext(pageContext);
            td.setParent((Tag) parentRow);
        
    int _jspx_eval_ui_005fpanelLayoutCell_005f0 = td.doStartTag();
            if (_jspx_eval_ui_005fpanelLayoutCell_005f0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            out.write("\r\n\t\t\t                    \t    ");
            if (_jspx_meth_h_outputText_4(td, pageContext))
                return true;
            out.write("\t\r\n\t\t\t            \t\t");
      }
          if (td.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
              return true;
          _jspx_tagPool_r_td.reuse(td);
          return false;
  }

  /**
   * Login explanation from Txt.LDAPLogin.Explain, styled grey10 like the other explanations.
   */
  private boolean _jspx_meth_h_outputText_4(JspTag parentCell, PageContext pageContext) throws Throwable {
    pageContext.getOut();
            HtmlOutputTextTag explain = (HtmlOutputTextTag) _jspx_tagPool_h_outputText_value_styleClass.get(HtmlOutputTextTag.class);
            explain.setPageContext(pageContext);
            explain.setParent((Tag) parentCell);
            explain.setValue("#{bundle['Txt.LDAPLogin.Explain']}");
            explain.setStyleClass("grey10");
        
    explain.doStartTag();
            if (explain.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
              return true;
            _jspx_tagPool_h_outputText_value_styleClass.reuse(explain);
            return false;
  }

  /**
   * Third group row. It holds the credentials table with username and password.
   */
  private boolean _jspx_meth_r_tr_14(JspTag parentPanel, PageContext pageContext) throws Throwable {
    JspWriter out = pageContext.getOut();
            TrTag tr = (TrTag) _jspx_tagPool_r_tr.get(TrTag.class);
            tr.setPageContext(pageContext);
            tr.setParent((Tag) parentPanel);
        
    int _jspx_eval_ui_005fpanelLayout_005f1 = tr.doStartTag();
            if (_jspx_eval_ui_005fpanelLayout_005f1 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            out.write("\r\n\t\t\t            ");
            if (_jspx_meth_r_td_20(tr, pageContext))
                return true;
            out.write("\r\n\t\t\t        ");
      }
          if (tr.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
              return true;
          _jspx_tagPool_r_tr.reuse(tr);
          return false;
  }

  /**
   * Cell around the credentials table.
   */
  private boolean _jspx_meth_r_td_20(JspTag parentRow, PageContext pageContext) throws Throwable {
    JspWriter out = pageContext.getOut();
            TdTag td = (TdTag) _jspx_tagPool_r_td.get(TdTag.class);
            td.setPageContext(pageContext);
            td.setParent((Tag) parentRow);
        
    int _jspx_eval_ui_005fpanelLayoutCell_005f1 = td.doStartTag();
            if (_jspx_eval_ui_005fpanelLayoutCell_005f1 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            out.write("\r\n\t\t           \t    \t");
            if (_jspx_meth_r_table_8(td, pageContext))
                return true;
            out.write("\r\n\t\t\t            ");
      }
          if (td.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
              return true;
          _jspx_tagPool_r_td.reuse(td);
          return false;
  }

  /**
   * Credentials table with two 25-pixel rows: username first, then password.
   */
  private boolean _jspx_meth_r_table_8(JspTag parentCell, PageContext pageContext) throws Throwable {
    JspWriter out = pageContext.getOut();
            TableTag innerTable = (TableTag) _jspx_tagPool_r_table_width_cellspacing_cellpadding_border.get(TableTag.class);
            innerTable.setPageContext(pageContext);
            innerTable.setParent((Tag) parentCell);
            innerTable.setDynamicAttribute(null,"border",new String("0"));
            innerTable.setDynamicAttribute(null,"cellspacing",new String("0"));
            innerTable.setDynamicAttribute(null,"cellpadding",new String("6"));
            innerTable.setDynamicAttribute(null,"width",new String("100%"));
        
    int _jspx_eval_h_005fdataTable_005f0 = innerTable.doStartTag();
            if (_jspx_eval_h_005fdataTable_005f0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            out.write("\t\t\t\r\n\t\t\t\t\t\t\t\t\r\n\t\t                        ");
            if (_jspx_meth_r_tr_15(innerTable, pageContext))
                return true;
            out.write("\r\n\t\t\t\t\t\t\t\t\r\n\t\t\t\t\t\t\t\t\r\n\t\t\t\t\t\t\t\t\r\n\t\t                        ");
            if (_jspx_meth_r_tr_16(innerTable, pageContext))
                return true;
            out.write("\r\n\t\t\t\t\t\t\t\t\r\n\t\t\t\t\t");
      }
          if (innerTable.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
              return true;
          _jspx_tagPool_r_table_width_cellspacing_cellpadding_border.reuse(innerTable);
          return false;
  }

  /**
   * Username row: a 25% label cell, then the field cell.
   */
  private boolean _jspx_meth_r_tr_15(JspTag parentTable, PageContext pageContext) throws Throwable {
    JspWriter out = pageContext.getOut();
            TrTag tr = (TrTag) _jspx_tagPool_r_tr_height.get(TrTag.class);
            tr.setPageContext(pageContext);
            tr.setParent((Tag) parentTable);
            tr.setDynamicAttribute(null,"height",new String("25"));
        
    int _jspx_eval_ui_005fpanelLayout_005f2 = tr.doStartTag();
            if (_jspx_eval_ui_005fpanelLayout_005f2 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            out.write("\r\n\t\t                            ");
            if (_jspx_meth_r_td_21(tr, pageContext))
                return true;
            out.write("\r\n\t\t\r\n\t\t                            ");
            if (_jspx_meth_r_td_22(tr, pageContext))
                return true;
            out.write("\r\n\t\t                        ");
      }
          if (tr.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
              return true;
          _jspx_tagPool_r_tr_height.reuse(tr);
          return false;
  }

  /**
   * Username label cell, right-aligned, vertically centred and 25% wide.
   */
  private boolean _jspx_meth_r_td_21(JspTag parentRow, PageContext pageContext) throws Throwable {
    JspWriter out = pageContext.getOut();
            TdTag td = (TdTag) _jspx_tagPool_r_td_width_valign_nowrap_height_align.get(TdTag.class);
            td.setPageContext(pageContext);
            td.setParent((Tag) parentRow);
            td.setDynamicAttribute(null,"align",new String("right"));
            td.setDynamicAttribute(null,"valign",new String("middle"));
            td.setDynamicAttribute(null,"nowrap",new String("nowrap"));
            td.setDynamicAttribute(null,"height",new String("25"));
            td.setDynamicAttribute(null,"width",new String("25%"));
        
    int _jspx_eval_ui_005fpanelLayoutCell_005f2 = td.doStartTag();
            if (_jspx_eval_ui_005fpanelLayoutCell_005f2 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            out.write("\r\n\t\t                                ");
            if (_jspx_meth_h_outputLabel_4(td, pageContext))
                return true;
            out.write("\r\n\t\t                            ");
      }
          if (td.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
              return true;
          _jspx_tagPool_r_td_width_valign_nowrap_height_align.reuse(td);
          return false;
  }

  /**
   * Label for ldapUsername from key Prefs.LDAPUsername. It must match the id in
   * _jspx_meth_h_inputText_3.
   */
  private boolean _jspx_meth_h_outputLabel_4(JspTag parentCell, PageContext pageContext) throws Throwable {
    pageContext.getOut();
            HtmlOutputLabelTag ldapUserName = (HtmlOutputLabelTag) _jspx_tagPool_h_outputLabel_value_styleClass_for.get(HtmlOutputLabelTag.class);
            ldapUserName.setPageContext(pageContext);
            ldapUserName.setParent((Tag) parentCell);
            ldapUserName.setFor("ldapUsername");
            ldapUserName.setValue("#{bundle['Prefs.LDAPUsername']}");
            ldapUserName.setStyleClass("grey10");
        
    ldapUserName.doStartTag();
            if (ldapUserName.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
              return true;
            _jspx_tagPool_h_outputLabel_value_styleClass_for.reuse(ldapUserName);
            return false;
  }

  /**
   * Value cell for the username field.
   */
  private boolean _jspx_meth_r_td_22(JspTag parentRow, PageContext pageContext) throws Throwable {
    JspWriter out = pageContext.getOut();
            TdTag td = (TdTag) _jspx_tagPool_r_td_nowrap_height.get(TdTag.class);
            td.setPageContext(pageContext);
            td.setParent((Tag) parentRow);
            td.setDynamicAttribute(null,"height",new String("25"));
            td.setDynamicAttribute(null,"nowrap",new String("wrap"));
        
    int _jspx_eval_ui_005fpanelLayoutCell_005f3 = td.doStartTag();
            if (_jspx_eval_ui_005fpanelLayoutCell_005f3 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            out.write("\r\n\t\t                            \t");
            if (_jspx_meth_h_inputText_3(td, pageContext))
                return true;
            out.write("\r\n\t\t                            ");
      }
          if (td.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
              return true;
          _jspx_tagPool_r_td_nowrap_height.reuse(td);
          return false;
  }

  /**
   * Username field, 30 characters wide, bound to ldapPreferencesBean.ldapUsername.
   */
  private boolean _jspx_meth_h_inputText_3(JspTag parentCell, PageContext pageContext) throws Throwable {
    pageContext.getOut();
            HtmlInputTextTag ldapUserName = (HtmlInputTextTag) _jspx_tagPool_h_inputText_value_size_id.get(HtmlInputTextTag.class);
            ldapUserName.setPageContext(pageContext);
            ldapUserName.setParent((Tag) parentCell);
            ldapUserName.setId("ldapUsername");
            ldapUserName.setValue("#{ldapPreferencesBean.ldapUsername}");
            ldapUserName.setSize("30");
        
    ldapUserName.doStartTag();
            if (ldapUserName.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
              return true;
            _jspx_tagPool_h_inputText_value_size_id.reuse(ldapUserName);
            return false;
  }

  /**
   * Password row: a label cell without a width, then the password field cell.
   */
  private boolean _jspx_meth_r_tr_16(JspTag parentTable, PageContext pageContext) throws Throwable {
    JspWriter out = pageContext.getOut();
            TrTag tr = (TrTag) _jspx_tagPool_r_tr_height.get(TrTag.class);
            tr.setPageContext(pageContext);
            tr.setParent((Tag) parentTable);
            tr.setDynamicAttribute(null,"height",new String("25"));
        
    int _jspx_eval_ui_005fpanelLayout_005f3 = tr.doStartTag();
            if (_jspx_eval_ui_005fpanelLayout_005f3 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            out.write("\r\n\t\t                            ");
            if (_jspx_meth_r_td_23(tr, pageContext))
                return true;
            out.write("\r\n\t\t\r\n\t\t                            ");
            if (_jspx_meth_r_td_24(tr, pageContext))
                return true;
            out.write("\r\n\t\t                        ");
      }
          if (tr.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
              return true;
          _jspx_tagPool_r_tr_height.reuse(tr);
          return false;
  }

  /**
   * Password label cell, from the width-free label pool.
   */
  private boolean _jspx_meth_r_td_23(JspTag parentRow, PageContext pageContext) throws Throwable {
    JspWriter out = pageContext.getOut();
            TdTag td = (TdTag) _jspx_tagPool_r_td_valign_nowrap_height_align.get(TdTag.class);
            td.setPageContext(pageContext);
            td.setParent((Tag) parentRow);
            td.setDynamicAttribute(null,"align",new String("right"));
            td.setDynamicAttribute(null,"valign",new String("middle"));
            td.setDynamicAttribute(null,"nowrap",new String("nowrap"));
            td.setDynamicAttribute(null,"height",new String("25"));
        
    int _jspx_eval_ui_005fpanelLayoutCell_005f4 = td.doStartTag();
            if (_jspx_eval_ui_005fpanelLayoutCell_005f4 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            out.write("\r\n\t\t                                ");
            if (_jspx_meth_h_outputLabel_5(td, pageContext))
                return true;
            out.write("\r\n\t\t                            ");
      }
          if (td.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
              return true;
          _jspx_tagPool_r_td_valign_nowrap_height_align.reuse(td);
          return false;
  }

  /**
   * Label for ldapUserPassword from key Prefs.LDAPUserPassword. It must match the id of the
   * password field.
   */
  private boolean _jspx_meth_h_outputLabel_5(JspTag parentCell, PageContext pageContext) throws Throwable {
    pageContext.getOut();
            HtmlOutputLabelTag ldapLogin = (HtmlOutputLabelTag) _jspx_tagPool_h_outputLabel_value_styleClass_for.get(HtmlOutputLabelTag.class);
            ldapLogin.setPageContext(pageContext);
            ldapLogin.setParent((Tag) parentCell);
            ldapLogin.setFor("ldapUserPassword");
            ldapLogin.setValue("#{bundle['Prefs.LDAPUserPassword']}");
            ldapLogin.setStyleClass("grey10");
        
    ldapLogin.doStartTag();
            if (ldapLogin.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
              return true;
            _jspx_tagPool_h_outputLabel_value_styleClass_for.reuse(ldapLogin);
            return false;
  }

  /**
   * Value cell for the password field.
   */
  private boolean _jspx_meth_r_td_24(JspTag parentRow, PageContext pageContext) throws Throwable {
    JspWriter out = pageContext.getOut();
            TdTag td = (TdTag) _jspx_tagPool_r_td_nowrap_height.get(TdTag.class);
            td.setPageContext(pageContext);
            td.setParent((Tag) parentRow);
            td.setDynamicAttribute(null,"height",new String("25"));
            td.setDynamicAttribute(null,"nowrap",new String("wrap"));
        
    int _jspx_eval_ui_005fpanelLayoutCell_005f5 = td.doStartTag();
            if (_jspx_eval_ui_005fpanelLayoutCell_005f5 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            out.write("\r\n\t\t                            \t");
            if (_jspx_meth_h_inputSecret_0(td, pageContext))
                return true;
            out.write("\r\n\t\t                            ");
      }
          if (td.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
              return true;
          _jspx_tagPool_r_td_nowrap_height.reuse(td);
          return false;
  }

  /**
   * Password field. With redisplay set to true, JSF writes the current password into the rendered
   * input instead of leaving it empty. passwordChanged on the bean is the value-change listener.
   * It runs after validation only when the submitted value differs from the previous one. For
   * example, submitting the redisplayed value unchanged causes no call.
   */
  private boolean _jspx_meth_h_inputSecret_0(JspTag parentCell, PageContext pageContext) throws Throwable {
    pageContext.getOut();
            HtmlInputSecretTag ldapLogin = (HtmlInputSecretTag) _jspx_tagPool_h_inputSecret_valueChangeListener_value_size_redisplay_id.get(HtmlInputSecretTag.class);
            ldapLogin.setPageContext(pageContext);
            ldapLogin.setParent((Tag) parentCell);
            ldapLogin.setId("ldapUserPassword");
            ldapLogin.setValueChangeListener("#{ldapPreferencesBean.passwordChanged}");
            ldapLogin.setRedisplay("true");
            ldapLogin.setValue("#{ldapPreferencesBean.ldapUserPassword}");
            ldapLogin.setSize("30");
        
    ldapLogin.doStartTag();
            if (ldapLogin.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
              return true;
            _jspx_tagPool_h_inputSecret_valueChangeListener_value_size_redisplay_id.reuse(ldapLogin);
            return false;
  }





/**
 * Fourth group row. It holds the secure-communication explanation.
 */
private boolean _jspx_meth_r_tr_17(JspTag _jspx_th_h_panelGroup_0, PageContext _jspx_page_context)
        throws Throwable {

 
    JspWriter out = _jspx_page_context.getOut();

    TrTag _jspx_th_r_tr_17 = (TrTag) _jspx_tagPool_r_tr.get(TrTag.class);
    _jspx_th_r_tr_17.setPageContext(_jspx_page_context);
    _jspx_th_r_tr_17.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_h_panelGroup_0);
    int _jspx_eval_r_tr_17 = _jspx_th_r_tr_17.doStartTag();
    if (_jspx_eval_r_tr_17 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      out.write("\r\n\t\t\t            ");
      if (_jspx_meth_r_td_25(_jspx_th_r_tr_17, _jspx_page_context))
        return true;
      out.write("\r\n\t\t\t        ");
    }
    if (_jspx_th_r_tr_17.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_r_tr.reuse(_jspx_th_r_tr_17);
    return false;
  }

  /**
   * Cell around the secure-communication explanation table.
   */
  private boolean _jspx_meth_r_td_25(JspTag _jspx_th_r_tr_17, PageContext _jspx_page_context)
          throws Throwable {

   
      JspWriter out = _jspx_page_context.getOut();

      TdTag _jspx_th_r_td_25 = (TdTag) _jspx_tagPool_r_td.get(TdTag.class);
      _jspx_th_r_td_25.setPageContext(_jspx_page_context);
      _jspx_th_r_td_25.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_r_tr_17);
      int _jspx_eval_r_td_25 = _jspx_th_r_td_25.doStartTag();
      if (_jspx_eval_r_td_25 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
        out.write("\r\n\t\t           \t    \t");
        if (_jspx_meth_r_table_9(_jspx_th_r_td_25, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t            ");
      }
      if (_jspx_th_r_td_25.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return true;
      }
      _jspx_tagPool_r_td.reuse(_jspx_th_r_td_25);
      return false;
    }

  /**
   * Explanation table: full width, padding 6, a single row.
   */
  private boolean _jspx_meth_r_table_9(JspTag _jspx_th_r_td_25, PageContext _jspx_page_context)
          throws Throwable {


    JspWriter out = _jspx_page_context.getOut();

    TableTag _jspx_th_r_table_9 = (TableTag) _jspx_tagPool_r_table_width_cellspacing_cellpadding_border.get(TableTag.class);
    _jspx_th_r_table_9.setPageContext(_jspx_page_context);
    _jspx_th_r_table_9.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_r_td_25);
    _jspx_th_r_table_9.setDynamicAttribute(null, "border", new String("0"));
    _jspx_th_r_table_9.setDynamicAttribute(null, "cellspacing", new String("0"));
    _jspx_th_r_table_9.setDynamicAttribute(null, "cellpadding", new String("6"));
    _jspx_th_r_table_9.setDynamicAttribute(null, "width", new String("100%"));
    int _jspx_eval_r_table_9 = _jspx_th_r_table_9.doStartTag();
    if (_jspx_eval_r_table_9 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      out.write("\t           \t   \r\n\t\t\t\t\t    ");
      if (_jspx_meth_r_tr_18(_jspx_th_r_table_9, _jspx_page_context))
        return true;
      out.write("\r\n\t\t\t        \t");
    }
    if (_jspx_th_r_table_9.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_r_table_width_cellspacing_cellpadding_border.reuse(_jspx_th_r_table_9);
    return false;
  }

  /**
   * Only row of the secure-communication explanation table.
   */
  private boolean _jspx_meth_r_tr_18(JspTag _jspx_th_r_table_9, PageContext _jspx_page_context)
          throws Throwable {


    JspWriter out = _jspx_page_context.getOut();

    TrTag _jspx_th_r_tr_18 = (TrTag) _jspx_tagPool_r_tr.get(TrTag.class);
    _jspx_th_r_tr_18.setPageContext(_jspx_page_context);
    _jspx_th_r_tr_18.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_r_table_9);
    int _jspx_eval_r_tr_18 = _jspx_th_r_tr_18.doStartTag();
    if (_jspx_eval_r_tr_18 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      out.write("\r\n\t\t\t            \t\t");
      if (_jspx_meth_r_td_26(_jspx_th_r_tr_18, _jspx_page_context))
        return true;
      out.write("\r\n\t\t\t        \t    ");
    }
    if (_jspx_th_r_tr_18.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_r_tr.reuse(_jspx_th_r_tr_18);
    return false;
  }

  /**
   * Cell holding the secure-communication explanation text.
   */
  private boolean _jspx_meth_r_td_26(JspTag _jspx_th_r_tr_18, PageContext _jspx_page_context)
          throws Throwable {

   
      JspWriter out = _jspx_page_context.getOut();

      TdTag _jspx_th_r_td_26 = (TdTag) _jspx_tagPool_r_td.get(TdTag.class);
      _jspx_th_r_td_26.setPageContext(_jspx_page_context);
      _jspx_th_r_td_26.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_r_tr_18);
      int _jspx_eval_r_td_26 = _jspx_th_r_td_26.doStartTag();
      if (_jspx_eval_r_td_26 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
        out.write("\r\n\t\t\t                    \t    ");
        if (_jspx_meth_h_outputText_5(_jspx_th_r_td_26, _jspx_page_context))
          return true;
        out.write("\t\r\n\t\t\t            \t\t");
      }
      if (_jspx_th_r_td_26.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return true;
      }
      _jspx_tagPool_r_td.reuse(_jspx_th_r_td_26);
      return false;
    }

  /**
   * Secure-communication explanation from Txt.LDAPSSL.Explain, styled grey10.
   */
  private boolean _jspx_meth_h_outputText_5(JspTag _jspx_th_r_td_26, PageContext _jspx_page_context)
          throws Throwable {

    _jspx_page_context.getOut();

    HtmlOutputTextTag _jspx_th_h_outputText_5 = (HtmlOutputTextTag) _jspx_tagPool_h_outputText_value_styleClass.get(HtmlOutputTextTag.class);
    _jspx_th_h_outputText_5.setPageContext(_jspx_page_context);
    _jspx_th_h_outputText_5.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_r_td_26);
    _jspx_th_h_outputText_5.setValue("#{bundle['Txt.LDAPSSL.Explain']}");
    _jspx_th_h_outputText_5.setStyleClass("grey10");
    _jspx_th_h_outputText_5.doStartTag();
    if (_jspx_th_h_outputText_5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_h_outputText_value_styleClass.reuse(_jspx_th_h_outputText_5);
    return false;
  }
  /**
   * Fifth group row. It holds the secure-communication checkbox in its own table.
   */
  private boolean _jspx_meth_r_tr_19(JspTag _jspx_th_h_panelGroup_0, PageContext _jspx_page_context)
          throws Throwable {

    JspWriter out = _jspx_page_context.getOut();

    TrTag _jspx_th_r_tr_19 = (TrTag) _jspx_tagPool_r_tr.get(TrTag.class);
    _jspx_th_r_tr_19.setPageContext(_jspx_page_context);
    _jspx_th_r_tr_19.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_h_panelGroup_0);
    int _jspx_eval_r_tr_19 = _jspx_th_r_tr_19.doStartTag();
    if (_jspx_eval_r_tr_19 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      out.write("\r\n\t\t\t            ");
      if (_jspx_meth_r_td_27(_jspx_th_r_tr_19, _jspx_page_context))
        return true;
      out.write("\r\n\t\t\t        ");
    }
    if (_jspx_th_r_tr_19.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_r_tr.reuse(_jspx_th_r_tr_19);
    return false;
  }

  /**
   * Cell around the secure-communication table.
   */
  private boolean _jspx_meth_r_td_27(JspTag _jspx_th_r_tr_19, PageContext _jspx_page_context)
          throws Throwable {

    JspWriter out = _jspx_page_context.getOut();

    TdTag _jspx_th_r_td_27 = (TdTag) _jspx_tagPool_r_td.get(TdTag.class);
    _jspx_th_r_td_27.setPageContext(_jspx_page_context);
    _jspx_th_r_td_27.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_r_tr_19);
    int _jspx_eval_r_td_27 = _jspx_th_r_td_27.doStartTag();
    if (_jspx_eval_r_td_27 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      out.write("\r\n\t\t           \t    \t");
      if (_jspx_meth_r_table_10(_jspx_th_r_td_27, _jspx_page_context))
        return true;
      out.write("\r\n\t\t\t            ");
    }
    if (_jspx_th_r_td_27.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_r_td.reuse(_jspx_th_r_td_27);
    return false;
  }

/**
 * Table with one 25-pixel row: label, then checkbox.
 */
private boolean _jspx_meth_r_table_10(JspTag _jspx_th_r_td_27, PageContext _jspx_page_context)
          throws Throwable {


    JspWriter out = _jspx_page_context.getOut();

    TableTag _jspx_th_r_table_10 = (TableTag) _jspx_tagPool_r_table_width_cellspacing_cellpadding_border.get(TableTag.class);
    _jspx_th_r_table_10.setPageContext(_jspx_page_context);
    _jspx_th_r_table_10.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_r_td_27);
    _jspx_th_r_table_10.setDynamicAttribute(null, "border", new String("0"));
    _jspx_th_r_table_10.setDynamicAttribute(null, "cellspacing", new String("0"));
    _jspx_th_r_table_10.setDynamicAttribute(null, "cellpadding", new String("6"));
    _jspx_th_r_table_10.setDynamicAttribute(null, "width", new String("100%"));
    int _jspx_eval_r_table_10 = _jspx_th_r_table_10.doStartTag();
    if (_jspx_eval_r_table_10 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      out.write("\r\n\t\t\t\t\t\t\t\t\r\n\t\t\t\t\t\t\t\t\r\n\t\t                        ");
      if (_jspx_meth_r_tr_20(_jspx_th_r_table_10, _jspx_page_context))
        return true;
      out.write("\r\n\t\t\t\t\t\t\t\t\r\n\t\t\t\t\t");
    }
    if (_jspx_th_r_table_10.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_r_table_width_cellspacing_cellpadding_border.reuse(_jspx_th_r_table_10);
    return false;
  }

  /**
   * Row pairing the secure-communication label with its checkbox.
   */
  private boolean _jspx_meth_r_tr_20(JspTag _jspx_th_r_table_10, PageContext _jspx_page_context)
          throws Throwable {

    JspWriter out = _jspx_page_context.getOut();

    TrTag _jspx_th_r_tr_20 = (TrTag) _jspx_tagPool_r_tr_height.get(TrTag.class);
    _jspx_th_r_tr_20.setPageContext(_jspx_page_context);
    _jspx_th_r_tr_20.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_r_table_10);
    _jspx_th_r_tr_20.setDynamicAttribute(null, "height", new String("25"));
    int _jspx_eval_r_tr_20 = _jspx_th_r_tr_20.doStartTag();
    if (_jspx_eval_r_tr_20 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      out.write("\r\n\t\t                            ");
      if (_jspx_meth_r_td_28(_jspx_th_r_tr_20, _jspx_page_context))
        return true;
      out.write("\r\n\t\t\r\n\t\t                            ");
      if (_jspx_meth_r_td_29(_jspx_th_r_tr_20, _jspx_page_context))
        return true;
      out.write("\r\n\t\t                        ");
    }
    if (_jspx_th_r_tr_20.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_r_tr_height.reuse(_jspx_th_r_tr_20);
    return false;
  }

  /**
   * Label cell at 25% width, right-aligned and vertically centred.
   */
  private boolean _jspx_meth_r_td_28(JspTag _jspx_th_r_tr_20, PageContext _jspx_page_context)
          throws Throwable {

    JspWriter out = _jspx_page_context.getOut();

    TdTag _jspx_th_r_td_28 = (TdTag) _jspx_tagPool_r_td_width_valign_nowrap_height_align.get(TdTag.class);
    _jspx_th_r_td_28.setPageContext(_jspx_page_context);
    _jspx_th_r_td_28.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_r_tr_20);
    _jspx_th_r_td_28.setDynamicAttribute(null, "align", new String("right"));
    _jspx_th_r_td_28.setDynamicAttribute(null, "valign", new String("middle"));
    _jspx_th_r_td_28.setDynamicAttribute(null, "nowrap", new String("nowrap"));
    _jspx_th_r_td_28.setDynamicAttribute(null, "height", new String("25"));
    _jspx_th_r_td_28.setDynamicAttribute(null, "width", new String("25%"));
    int _jspx_eval_r_td_28 = _jspx_th_r_td_28.doStartTag();
    if (_jspx_eval_r_td_28 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      out.write("\r\n\t\t                                ");
      if (_jspx_meth_h_outputLabel_6(_jspx_th_r_td_28, _jspx_page_context))
        return true;
      out.write("\r\n\t\t                            ");
    }
    if (_jspx_th_r_td_28.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_r_td_width_valign_nowrap_height_align.reuse(_jspx_th_r_td_28);
    return false;
  }

  /**
   * Label for the secure-communication checkbox. rendered is set to the literal true, so the
   * component's own setting never hides it. That extra attribute also gives it a separate pool
   * from the other labels.
   */
  private boolean _jspx_meth_h_outputLabel_6(JspTag _jspx_th_r_td_28, PageContext _jspx_page_context)
          throws Throwable {

    _jspx_page_context.getOut();

    HtmlOutputLabelTag _jspx_th_h_outputLabel_6 = (HtmlOutputLabelTag) _jspx_tagPool_h_outputLabel_value_styleClass_rendered_for.get(HtmlOutputLabelTag.class);
    _jspx_th_h_outputLabel_6.setPageContext(_jspx_page_context);
    _jspx_th_h_outputLabel_6.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_r_td_28);
    _jspx_th_h_outputLabel_6.setFor("ldapSecureCommunication");
    _jspx_th_h_outputLabel_6.setValue("#{bundle['Prefs.LDAPSecureCommunication']}");
    _jspx_th_h_outputLabel_6.setStyleClass("grey10");
    _jspx_th_h_outputLabel_6.setRendered("true");
    _jspx_th_h_outputLabel_6.doStartTag();
    if (_jspx_th_h_outputLabel_6.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_h_outputLabel_value_styleClass_rendered_for.reuse(_jspx_th_h_outputLabel_6);
    return false;
  }

  /**
   * Value cell for the secure-communication checkbox.
   */
  private boolean _jspx_meth_r_td_29(JspTag _jspx_th_r_tr_20, PageContext _jspx_page_context)
          throws Throwable {
 
    JspWriter out = _jspx_page_context.getOut();

    TdTag _jspx_th_r_td_29 = (TdTag) _jspx_tagPool_r_td_nowrap_height.get(TdTag.class);
    _jspx_th_r_td_29.setPageContext(_jspx_page_context);
    _jspx_th_r_td_29.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_r_tr_20);
    _jspx_th_r_td_29.setDynamicAttribute(null, "height", new String("25"));
    _jspx_th_r_td_29.setDynamicAttribute(null, "nowrap", new String("wrap"));
    int _jspx_eval_r_td_29 = _jspx_th_r_td_29.doStartTag();
    if (_jspx_eval_r_td_29 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      out.write("\r\n\t\t                            \t");
      if (_jspx_meth_h_selectBooleanCheckbox_1(_jspx_th_r_td_29, _jspx_page_context))
        return true;
      out.write("\r\n\t\t                            ");
    }
    if (_jspx_th_r_td_29.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_r_td_nowrap_height.reuse(_jspx_th_r_td_29);
    return false;
  }

  /**
   * Checkbox bound to useSecureCommunication, with rendered fixed to true like its label. Its id,
   * ldapSecureCommunication, is the label's for value.
   */
  private boolean _jspx_meth_h_selectBooleanCheckbox_1(JspTag _jspx_th_r_td_29, PageContext _jspx_page_context)
          throws Throwable {
      
    _jspx_page_context.getOut();

    HtmlSelectBooleanCheckboxTag _jspx_th_h_selectBooleanCheckbox_1 = (HtmlSelectBooleanCheckboxTag) _jspx_tagPool_h_selectBooleanCheckbox_value_rendered_id.get(HtmlSelectBooleanCheckboxTag.class);
    _jspx_th_h_selectBooleanCheckbox_1.setPageContext(_jspx_page_context);
    _jspx_th_h_selectBooleanCheckbox_1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_r_td_29);
    _jspx_th_h_selectBooleanCheckbox_1.setId("ldapSecureCommunication");
    _jspx_th_h_selectBooleanCheckbox_1.setValue("#{ldapPreferencesBean.useSecureCommunication}");
    _jspx_th_h_selectBooleanCheckbox_1.setRendered("true");
    _jspx_th_h_selectBooleanCheckbox_1.doStartTag();
    if (_jspx_th_h_selectBooleanCheckbox_1.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_h_selectBooleanCheckbox_value_rendered_id.reuse(_jspx_th_h_selectBooleanCheckbox_1);
    return false;
  }

  /**
   * Sixth group row. It holds the attribute-mapping explanation.
   */
  private boolean _jspx_meth_r_tr_21(JspTag _jspx_th_h_panelGroup_0, PageContext _jspx_page_context)
          throws Throwable {

    JspWriter out = _jspx_page_context.getOut();

    TrTag _jspx_th_r_tr_21 = (TrTag) _jspx_tagPool_r_tr.get(TrTag.class);
    _jspx_th_r_tr_21.setPageContext(_jspx_page_context);
    _jspx_th_r_tr_21.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_h_panelGroup_0);
    int _jspx_eval_r_tr_21 = _jspx_th_r_tr_21.doStartTag();
    if (_jspx_eval_r_tr_21 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      out.write("\r\n\t\t\t            ");
      if (_jspx_meth_r_td_30(_jspx_th_r_tr_21, _jspx_page_context))
        return true;
      out.write("\r\n\t\t\t        ");
    }
    if (_jspx_th_r_tr_21.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_r_tr.reuse(_jspx_th_r_tr_21);
    return false;
  }

  /**
   * Cell around the mapping explanation table.
   */
  private boolean _jspx_meth_r_td_30(JspTag _jspx_th_r_tr_21, PageContext _jspx_page_context)
          throws Throwable {

   
    JspWriter out = _jspx_page_context.getOut();

    TdTag _jspx_th_r_td_30 = (TdTag) _jspx_tagPool_r_td.get(TdTag.class);
    _jspx_th_r_td_30.setPageContext(_jspx_page_context);
    _jspx_th_r_td_30.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_r_tr_21);
    int _jspx_eval_r_td_30 = _jspx_th_r_td_30.doStartTag();
    if (_jspx_eval_r_td_30 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      out.write("\r\n\t\t           \t    \t\r\n\t\t           \t    \t");
      if (_jspx_meth_r_table_11(_jspx_th_r_td_30, _jspx_page_context))
        return true;
      out.write("\r\n\r\n\t\t\t            ");
    }
    if (_jspx_th_r_td_30.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_r_td.reuse(_jspx_th_r_td_30);
    return false;
  }

  /**
   * Explanation table for the mappings: full width, padding 6, a single row.
   */
  private boolean _jspx_meth_r_table_11(JspTag _jspx_th_r_td_30, PageContext _jspx_page_context)
          throws Throwable {


    JspWriter out = _jspx_page_context.getOut();

    TableTag _jspx_th_r_table_11 = (TableTag) _jspx_tagPool_r_table_width_cellspacing_cellpadding_border.get(TableTag.class);
    _jspx_th_r_table_11.setPageContext(_jspx_page_context);
    _jspx_th_r_table_11.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_r_td_30);
    _jspx_th_r_table_11.setDynamicAttribute(null, "border", new String("0"));
    _jspx_th_r_table_11.setDynamicAttribute(null, "cellspacing", new String("0"));
    _jspx_th_r_table_11.setDynamicAttribute(null, "cellpadding", new String("6"));
    _jspx_th_r_table_11.setDynamicAttribute(null, "width", new String("100%"));
    int _jspx_eval_r_table_11 = _jspx_th_r_table_11.doStartTag();
    if (_jspx_eval_r_table_11 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      out.write("\t           \t   \r\n\t\t\t\t\t    ");
      if (_jspx_meth_r_tr_22(_jspx_th_r_table_11, _jspx_page_context))
        return true;
      out.write("\t\t\t        \t    \r\n\t\t\t        \t");
    }
    if (_jspx_th_r_table_11.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_r_table_width_cellspacing_cellpadding_border.reuse(_jspx_th_r_table_11);
    return false;
  }



  // Renders the rows and cells of the LDAP mapping table, including the attribute
// labels and the display name input.
  
   private boolean _jspx_meth_r_tr_22(JspTag parent, PageContext pageContext)
           throws Throwable {
        // Row inside the mapping explanation table. Its one cell holds the text from
        // Txt.LDAPMappings.Explain.
        PageContext _jspx_page_context = pageContext;
        JspWriter out = pageContext.getOut();
        TrTag _jspx_th_r_tr_22 = (TrTag) _jspx_tagPool_r_tr.get(TrTag.class);
        _jspx_th_r_tr_22.setPageContext(_jspx_page_context);
        _jspx_th_r_tr_22.setParent((Tag) parent);
        int _jspx_eval_r_tr_22 = _jspx_th_r_tr_22.doStartTag();
        if (_jspx_eval_r_tr_22 != Tag.SKIP_BODY) {
            out.write("\r\n\t\t\t            \t\t");
            if (_jspx_meth_r_td_31(_jspx_th_r_tr_22, _jspx_page_context))
                return true;
            out.write("\r\n\t\t\t        \t    ");
        }
        if (_jspx_th_r_tr_22.doEndTag() == Tag.SKIP_PAGE) return true;
        _jspx_tagPool_r_tr.reuse(_jspx_th_r_tr_22);
        return false;
    }

	/**
	 * Cell holding the mapping explanation text.
	 */
	private boolean _jspx_meth_r_td_31(JspTag parent, PageContext pageContext)
	        throws Throwable {
	    PageContext _jspx_page_context = pageContext;
	    JspWriter out = pageContext.getOut();
	    TdTag _jspx_th_r_td_31 = (TdTag) _jspx_tagPool_r_td.get(TdTag.class);
	    _jspx_th_r_td_31.setPageContext(_jspx_page_context);
	    _jspx_th_r_td_31.setParent((Tag) parent);
	    int _jspx_eval_r_td_31 = _jspx_th_r_td_31.doStartTag();
	    if (_jspx_eval_r_td_31 != Tag.SKIP_BODY) {
	        out.write("\r\n\t\t\t                    \t    ");
	        if (_jspx_meth_h_outputText_6(_jspx_th_r_td_31, _jspx_page_context))
	            return true;
	        out.write("\t\r\n\t\t\t            \t\t");
	    }
	    if (_jspx_th_r_td_31.doEndTag() == Tag.SKIP_PAGE) return true;
	    _jspx_tagPool_r_td.reuse(_jspx_th_r_td_31);
	    return false;
	}

	/**
	 * Mapping explanation from Txt.LDAPMappings.Explain, styled grey10.
	 */
	private boolean _jspx_meth_h_outputText_6(JspTag parent, PageContext pageContext)
	        throws Throwable {
	    PageContext _jspx_page_context = pageContext;
	    pageContext.getOut();
	    HtmlOutputTextTag _jspx_th_h_outputText_6 = (HtmlOutputTextTag) _jspx_tagPool_h_outputText_value_styleClass.get(HtmlOutputTextTag.class);
	    _jspx_th_h_outputText_6.setPageContext(_jspx_page_context);
	    _jspx_th_h_outputText_6.setParent((Tag) parent);
	    _jspx_th_h_outputText_6.setValue("#{bundle['Txt.LDAPMappings.Explain']}");
	    _jspx_th_h_outputText_6.setStyleClass("grey10");
	    _jspx_th_h_outputText_6.doStartTag();
	    if (_jspx_th_h_outputText_6.doEndTag() == Tag.SKIP_PAGE) return true;
	    _jspx_tagPool_h_outputText_value_styleClass.reuse(_jspx_th_h_outputText_6);
	    return false;
	}

	/**
	 * Seventh group row. It holds the mapping table.
	 */
	private boolean _jspx_meth_r_tr_23(JspTag parent,
	        PageContext pageContext) throws Throwable {
	    PageContext _jspx_page_context = pageContext;
	    JspWriter out = pageContext.getOut();
	    TrTag _jspx_th_r_tr_23 = (TrTag) _jspx_tagPool_r_tr.get(TrTag.class);
	    _jspx_th_r_tr_23.setPageContext(_jspx_page_context);
	    _jspx_th_r_tr_23.setParent((Tag) parent);
	    int _jspx_eval_r_tr_23 = _jspx_th_r_tr_23.doStartTag();
	    if (_jspx_eval_r_tr_23 != Tag.SKIP_BODY) {
	        out.write("\r\n\t                            ");
	        if (_jspx_meth_r_td_32(_jspx_th_r_tr_23, _jspx_page_context))
	            return true;
	        out.write("\r\n\t\t\t        ");
	    }
	    if (_jspx_th_r_tr_23.doEndTag() == Tag.SKIP_PAGE) return true;
	    _jspx_tagPool_r_tr.reuse(_jspx_th_r_tr_23);
	    return false;
	}

	/**
	 * Cell around the mapping table.
	 */
	private boolean _jspx_meth_r_td_32(JspTag parent,
	        PageContext pageContext) throws Throwable {
	    PageContext _jspx_page_context = pageContext;
	    JspWriter out = pageContext.getOut();
	    TdTag _jspx_th_r_td_32 = (TdTag) _jspx_tagPool_r_td.get(TdTag.class);
	    _jspx_th_r_td_32.setPageContext(_jspx_page_context);
	    _jspx_th_r_td_32.setParent((Tag) parent);
	    int _jspx_eval_r_td_32 = _jspx_th_r_td_32.doStartTag();
	    if (_jspx_eval_r_td_32 != Tag.SKIP_BODY) {
	        out.write("\r\n\t\t           \t    \t");
	        if (_jspx_meth_r_table_12(_jspx_th_r_td_32, _jspx_page_context))
	            return true;
	        out.write("\r\n\t\t\t            ");
	    }
	    if (_jspx_th_r_td_32.doEndTag() == Tag.SKIP_PAGE) return true;
	    _jspx_tagPool_r_td.reuse(_jspx_th_r_td_32);
	    return false;
	}

	/**
	 * Mapping table: a header row of two column titles, then five label and field rows for display
	 * name, user id key, phone, email and info. In each pair the label's for and the field's id
	 * are the same string.
	 */
	private boolean _jspx_meth_r_table_12(JspTag parent, PageContext pageContext)
	        throws Throwable {
	    PageContext _jspx_page_context = pageContext;
	    JspWriter out = pageContext.getOut();
	    TableTag _jspx_th_r_table_12 = (TableTag) _jspx_tagPool_r_table_width_cellspacing_cellpadding_border.get(TableTag.class);
	    _jspx_th_r_table_12.setPageContext(_jspx_page_context);
	    _jspx_th_r_table_12.setParent((Tag) parent);
	    _jspx_th_r_table_12.setDynamicAttribute(null, "border", new String("0"));
	    _jspx_th_r_table_12.setDynamicAttribute(null, "cellspacing", new String("0"));
	    _jspx_th_r_table_12.setDynamicAttribute(null, "cellpadding", new String("6"));
	    _jspx_th_r_table_12.setDynamicAttribute(null, "width", new String("100%"));
	    int _jspx_eval_r_table_12 = _jspx_th_r_table_12.doStartTag();
	    if (_jspx_eval_r_table_12 != Tag.SKIP_BODY) {
	        out.write("\t\t\t\t\t\r\n\t\t\t\t\t    ");
	        if (_jspx_meth_r_tr_24(_jspx_th_r_table_12, _jspx_page_context))
	            return true;
	        out.write("\r\n\t\t\t\t\t\t\t\t\r\n\t\t                        ");
	        if (_jspx_meth_r_tr_25(_jspx_th_r_table_12, _jspx_page_context))
	            return true;
	        out.write("\r\n\t\t\t\t\t\t\t\t\t\t\t\t\t\r\n\t\t\t\t\t\t\t\t\r\n\t\t                        ");
	        if (_jspx_meth_r_tr_26(_jspx_th_r_table_12, _jspx_page_context))
	            return true;
	        out.write("\r\n\t\t\t\t\t\t\t\t\r\n\t\t\t\t\t\t\t\t\r\n\t\t                        ");
	        if (_jspx_meth_r_tr_27(_jspx_th_r_table_12, _jspx_page_context))
	            return true;
	        out.write("\r\n\t\t\t\t\t\t\t\t\t\t\r\n\t\t\t\t\t\t\t\t\r\n\t\t                        ");
	        if (_jspx_meth_r_tr_28(_jspx_th_r_table_12, _jspx_page_context))
	            return true;
	        out.write("\r\n\t\t\t\t\t\t\t\t\t\t\r\n\t\t\t\t\t\t\t\t\r\n\t\t                        ");
	        if (_jspx_meth_r_tr_29(_jspx_th_r_table_12, _jspx_page_context))
	            return true;
	        out.write("\r\n\t\t\t\t\t\t\t\t\t\t\r\n\t\t\t\t\t");
	    }
	    if (_jspx_th_r_table_12.doEndTag() == Tag.SKIP_PAGE) return true;
	    _jspx_tagPool_r_table_width_cellspacing_cellpadding_border.reuse(_jspx_th_r_table_12);
	    return false;
	}

	/**
	 * Header row with two header cells, written before the mapping rows so the titles sit above
	 * the label and field columns.
	 */
	private boolean _jspx_meth_r_tr_24(JspTag parent, PageContext pageContext)
	        throws Throwable {
	    PageContext _jspx_page_context = pageContext;
	    JspWriter out = pageContext.getOut();
	    TrTag _jspx_th_r_tr_24 = (TrTag) _jspx_tagPool_r_tr.get(TrTag.class);
	    _jspx_th_r_tr_24.setPageContext(_jspx_page_context);
	    _jspx_th_r_tr_24.setParent((Tag) parent);
	    int _jspx_eval_r_tr_24 = _jspx_th_r_tr_24.doStartTag();
	    if (_jspx_eval_r_tr_24 != Tag.SKIP_BODY) {
	        out.write("\r\n                \t\t\t\t\r\n\t\t\t\t\t\t\t            \t");
	        if (_jspx_meth_r_th_0(_jspx_th_r_tr_24, _jspx_page_context))
	            return true;
	        out.write("\r\n\t\t\t\t\t\t\t\t    \t\r\n\t\t                            \t\t\t    \r\n\t\t\t\t\t\t\t            \t\r\n\t\t\t\t\t\t\t\t    \t");
	        if (_jspx_meth_r_th_1(_jspx_th_r_tr_24, _jspx_page_context))
	            return true;
	        out.write("\r\n\t\t                            \t\t\t   \r\n\t\t\t\t\t    ");
	    }
	    if (_jspx_th_r_tr_24.doEndTag() == Tag.SKIP_PAGE) return true;
	    _jspx_tagPool_r_tr.reuse(_jspx_th_r_tr_24);
	    return false;
	}

	/**
	 * Right-aligned, non-wrapping header over the label column, lined up with the right-aligned
	 * labels below.
	 */
	private boolean _jspx_meth_r_th_0(JspTag parent, PageContext pageContext)
	        throws Throwable {
	    PageContext _jspx_page_context = pageContext;
	    JspWriter out = pageContext.getOut();
	    ThTag _jspx_th_r_th_0 = (ThTag) _jspx_tagPool_r_th_nowrap_align.get(ThTag.class);
	    _jspx_th_r_th_0.setPageContext(_jspx_page_context);
	    _jspx_th_r_th_0.setParent((Tag) parent);
	    _jspx_th_r_th_0.setDynamicAttribute(null, "align", new String("right"));
	    _jspx_th_r_th_0.setDynamicAttribute(null, "nowrap", new String("nowrap"));
	    int _jspx_eval_r_th_0 = _jspx_th_r_th_0.doStartTag();
	    if (_jspx_eval_r_th_0 != Tag.SKIP_BODY) {
	        out.write("\r\n\t\t                                \t\t\t    ");
	        if (_jspx_meth_h_outputText_7(_jspx_th_r_th_0, _jspx_page_context))
	            return true;
	        out.write("\r\n\t\t\t\t\t\t\t\t\t");
	    }
	    if (_jspx_th_r_th_0.doEndTag() == Tag.SKIP_PAGE) return true;
	    _jspx_tagPool_r_th_nowrap_align.reuse(_jspx_th_r_th_0);
	    return false;
	}

	/**
	 * Title of the label column, taken from the bundle and styled grey10.
	 */
	private boolean _jspx_meth_h_outputText_7(JspTag parent, PageContext pageContext)
	        throws Throwable {
	    PageContext _jspx_page_context = pageContext;
	    pageContext.getOut();
	    HtmlOutputTextTag _jspx_th_h_outputText_7 = (HtmlOutputTextTag) _jspx_tagPool_h_outputText_value_styleClass.get(HtmlOutputTextTag.class);
	    _jspx_th_h_outputText_7.setPageContext(_jspx_page_context);
	    _jspx_th_h_outputText_7.setParent((Tag) parent);
	    _jspx_th_h_outputText_7.setValue("#{bundle['Prefs.LDAPVersionCueAttribute']}");
	    _jspx_th_h_outputText_7.setStyleClass("grey10");
	    _jspx_th_h_outputText_7.doStartTag();
	    if (_jspx_th_h_outputText_7.doEndTag() == Tag.SKIP_PAGE) return true;
	    _jspx_tagPool_h_outputText_value_styleClass.reuse(_jspx_th_h_outputText_7);
	    return false;
	}

	/**
	 * Left-aligned, non-wrapping header over the field column.
	 */
	private boolean _jspx_meth_r_th_1(JspTag parent, PageContext pageContext)
	        throws Throwable {
	    PageContext _jspx_page_context = pageContext;
	    JspWriter out = pageContext.getOut();
	    ThTag _jspx_th_r_th_1 = (ThTag) _jspx_tagPool_r_th_nowrap_align.get(ThTag.class);
	    _jspx_th_r_th_1.setPageContext(_jspx_page_context);
	    _jspx_th_r_th_1.setParent((Tag) parent);
	    _jspx_th_r_th_1.setDynamicAttribute(null, "align", new String("left"));
	    _jspx_th_r_th_1.setDynamicAttribute(null, "nowrap", new String("nowrap"));
	    int _jspx_eval_r_th_1 = _jspx_th_r_th_1.doStartTag();
	    if (_jspx_eval_r_th_1 != Tag.SKIP_BODY) {
	        out.write("\r\n\t\t                            \t\t\t\t    ");
	        if (_jspx_meth_h_outputText_8(_jspx_th_r_th_1, _jspx_page_context))
	            return true;
	        out.write("\r\n\t\t                            \t\t\t\t");
	    }
	    if (_jspx_th_r_th_1.doEndTag() == Tag.SKIP_PAGE) return true;
	    _jspx_tagPool_r_th_nowrap_align.reuse(_jspx_th_r_th_1);
	    return false;
	}

	/**
	 * Title of the field column from Prefs.LDAPServerAttribute, styled grey10.
	 */
	private boolean _jspx_meth_h_outputText_8(JspTag parent, PageContext pageContext)
	        throws Throwable {
	    PageContext _jspx_page_context = pageContext;
	    pageContext.getOut();
	    HtmlOutputTextTag _jspx_th_h_outputText_8 = (HtmlOutputTextTag) _jspx_tagPool_h_outputText_value_styleClass.get(HtmlOutputTextTag.class);
	    _jspx_th_h_outputText_8.setPageContext(_jspx_page_context);
	    _jspx_th_h_outputText_8.setParent((Tag) parent);
	    _jspx_th_h_outputText_8.setValue("#{bundle['Prefs.LDAPServerAttribute']}");
	    _jspx_th_h_outputText_8.setStyleClass("grey10");
	    _jspx_th_h_outputText_8.doStartTag();
	    if (_jspx_th_h_outputText_8.doEndTag() == Tag.SKIP_PAGE) return true;
	    _jspx_tagPool_h_outputText_value_styleClass.reuse(_jspx_th_h_outputText_8);
	    return false;
	}

	/**
	 * Display name mapping row. It is drawn from the plain row pool without a height, unlike the
	 * 25-pixel rows elsewhere.
	 */
	private boolean _jspx_meth_r_tr_25(JspTag parent, PageContext pageContext)
	        throws Throwable {
	    PageContext _jspx_page_context = pageContext;
	    JspWriter out = pageContext.getOut();
	    TrTag _jspx_th_r_tr_25 = (TrTag) _jspx_tagPool_r_tr.get(TrTag.class);
	    _jspx_th_r_tr_25.setPageContext(_jspx_page_context);
	    _jspx_th_r_tr_25.setParent((Tag) parent);
	    int _jspx_eval_r_tr_25 = _jspx_th_r_tr_25.doStartTag();
	    if (_jspx_eval_r_tr_25 != Tag.SKIP_BODY) {
	        out.write("\r\n\t\t                            ");
	        if (_jspx_meth_r_td_33(_jspx_th_r_tr_25, _jspx_page_context))
	            return true;
	        out.write("\r\n\t\t\r\n\t\t                            ");
	        if (_jspx_meth_r_td_34(_jspx_th_r_tr_25, _jspx_page_context))
	            return true;
	        out.write("\r\n\t\t                        ");
	    }
	    if (_jspx_th_r_tr_25.doEndTag() == Tag.SKIP_PAGE) return true;
	    _jspx_tagPool_r_tr.reuse(_jspx_th_r_tr_25);
	    return false;
	}

	/**
	 * Display name label cell without a width.
	 */
	private boolean _jspx_meth_r_td_33(JspTag parent, PageContext pageContext)
	        throws Throwable {
	    PageContext _jspx_page_context = pageContext;
	    JspWriter out = pageContext.getOut();
	    TdTag _jspx_th_r_td_33 = (TdTag) _jspx_tagPool_r_td_valign_nowrap_height_align.get(TdTag.class);
	    _jspx_th_r_td_33.setPageContext(_jspx_page_context);
	    _jspx_th_r_td_33.setParent((Tag) parent);
	    _jspx_th_r_td_33.setDynamicAttribute(null, "align", new String("right"));
	    _jspx_th_r_td_33.setDynamicAttribute(null, "valign", new String("middle"));
	    _jspx_th_r_td_33.setDynamicAttribute(null, "nowrap", new String("nowrap"));
	    _jspx_th_r_td_33.setDynamicAttribute(null, "height", new String("25"));
	    int _jspx_eval_r_td_33 = _jspx_th_r_td_33.doStartTag();
	    if (_jspx_eval_r_td_33 != Tag.SKIP_BODY) {
	        out.write("\r\n\t\t                                ");
	        if (_jspx_meth_h_outputLabel_7(_jspx_th_r_td_33, _jspx_page_context))
	            return true;
	        out.write("\r\n\t\t                            ");
	    }
	    if (_jspx_th_r_td_33.doEndTag() == Tag.SKIP_PAGE) return true;
	    _jspx_tagPool_r_td_valign_nowrap_height_align.reuse(_jspx_th_r_td_33);
	    return false;
	}

	/**
	 * Label for ldapMappingDisplaynameAttribute, matching the id in _jspx_meth_h_inputText_4.
	 */
	private boolean _jspx_meth_h_outputLabel_7(JspTag parent, PageContext pageContext)
	        throws Throwable {
	    PageContext _jspx_page_context = pageContext;
	    pageContext.getOut();
	    HtmlOutputLabelTag _jspx_th_h_outputLabel_7 = (HtmlOutputLabelTag) _jspx_tagPool_h_outputLabel_value_styleClass_for.get(HtmlOutputLabelTag.class);
	    _jspx_th_h_outputLabel_7.setPageContext(_jspx_page_context);
	    _jspx_th_h_outputLabel_7.setParent((Tag) parent);
	    _jspx_th_h_outputLabel_7.setFor("ldapMappingDisplaynameAttribute");
	    _jspx_th_h_outputLabel_7.setValue("#{bundle['Prefs.LDAPMappingDisplaynameAttribute']}");
	    _jspx_th_h_outputLabel_7.setStyleClass("grey10");
	    _jspx_th_h_outputLabel_7.doStartTag();
	    if (_jspx_th_h_outputLabel_7.doEndTag() == Tag.SKIP_PAGE) return true;
	    _jspx_tagPool_h_outputLabel_value_styleClass_for.reuse(_jspx_th_h_outputLabel_7);
	    return false;
	}

	/**
	 * Value cell for the display name field.
	 */
	private boolean _jspx_meth_r_td_34(JspTag parent, PageContext pageContext)
	        throws Throwable {
	    PageContext _jspx_page_context = pageContext;
	    JspWriter out = pageContext.getOut();
	    TdTag _jspx_th_r_td_34 = (TdTag) _jspx_tagPool_r_td_nowrap_height.get(TdTag.class);
	    _jspx_th_r_td_34.setPageContext(_jspx_page_context);
	    _jspx_th_r_td_34.setParent((Tag) parent);
	    _jspx_th_r_td_34.setDynamicAttribute(null, "height", new String("25"));
	    _jspx_th_r_td_34.setDynamicAttribute(null, "nowrap", new String("wrap"));
	    int _jspx_eval_r_td_34 = _jspx_th_r_td_34.doStartTag();
	    if (_jspx_eval_r_td_34 != Tag.SKIP_BODY) {
	        out.write("\r\n\t\t                            \t");
	        if (_jspx_meth_h_inputText_4(_jspx_th_r_td_34, _jspx_page_context))
	            return true;
	        out.write("\r\n\t\t                            ");
	    }
	    if (_jspx_th_r_td_34.doEndTag() == Tag.SKIP_PAGE) return true;
	    _jspx_tagPool_r_td_nowrap_height.reuse(_jspx_th_r_td_34);
	    return false;
	}

	/**
	 * Display name attribute field, bound to ldapPreferencesBean.ldapMappingDisplaynameAttribute.
	 */
	private boolean _jspx_meth_h_inputText_4(JspTag parent, PageContext pageContext)
	        throws Throwable {
	    PageContext _jspx_page_context = pageContext;
	    pageContext.getOut();
	    HtmlInputTextTag _jspx_th_h_inputText_4 = (HtmlInputTextTag) _jspx_tagPool_h_inputText_value_size_id.get(HtmlInputTextTag.class);
	    _jspx_th_h_inputText_4.setPageContext(_jspx_page_context);
	    _jspx_th_h_inputText_4.setParent((Tag) parent);
	    _jspx_th_h_inputText_4.setId("ldapMappingDisplaynameAttribute");
	    _jspx_th_h_inputText_4.setValue("#{ldapPreferencesBean.ldapMappingDisplaynameAttribute}");
	    _jspx_th_h_inputText_4.setSize("30");
	    _jspx_th_h_inputText_4.doStartTag();
	    if (_jspx_th_h_inputText_4.doEndTag() == Tag.SKIP_PAGE) return true;
	    _jspx_tagPool_h_inputText_value_size_id.reuse(_jspx_th_h_inputText_4);
	    return false;
	}




    /**
     * User id key row, a plain row like the other mapping rows.
     */
    private boolean _jspx_meth_r_tr_26(JspTag _jspx_th_r_table_12, PageContext _jspx_page_context)
            throws Throwable {
        JspWriter out = _jspx_page_context.getOut();
        //  r:tr
        TrTag _jspx_th_r_tr_26 = (TrTag) _jspx_tagPool_r_tr.get(TrTag.class);
        _jspx_th_r_tr_26.setPageContext(_jspx_page_context);
        _jspx_th_r_tr_26.setParent((Tag) _jspx_th_r_table_12);
        int _jspx_eval_r_tr_26 = _jspx_th_r_tr_26.doStartTag();
        if (_jspx_eval_r_tr_26 != Tag.SKIP_BODY) {
            out.write("\r\n\t\t                            ");
            if (_jspx_meth_r_td_35(_jspx_th_r_tr_26, _jspx_page_context))
                return true;
            out.write("\r\n\t\t\r\n\t\t                            ");
            if (_jspx_meth_r_td_36(_jspx_th_r_tr_26, _jspx_page_context))
                return true;
            out.write("\r\n\t\t                        ");
        }
        if (_jspx_th_r_tr_26.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_r_tr.reuse(_jspx_th_r_tr_26);
        return false;
    }

    /**
     * User id key label cell. It is the only mapping label cell that fixes width 25%.
     */
    private boolean _jspx_meth_r_td_35(JspTag _jspx_th_r_tr_26, PageContext _jspx_page_context)
            throws Throwable {
        JspWriter out = _jspx_page_context.getOut();
        //  r:td
        TdTag _jspx_th_r_td_35 = (TdTag) _jspx_tagPool_r_td_width_valign_nowrap_height_align.get(TdTag.class);
        _jspx_th_r_td_35.setPageContext(_jspx_page_context);
        _jspx_th_r_td_35.setParent((Tag) _jspx_th_r_tr_26);
        _jspx_th_r_td_35.setDynamicAttribute(null, "align", new String("right"));
        _jspx_th_r_td_35.setDynamicAttribute(null, "valign", new String("middle"));
        _jspx_th_r_td_35.setDynamicAttribute(null, "nowrap", new String("nowrap"));
        _jspx_th_r_td_35.setDynamicAttribute(null, "height", new String("25"));
        _jspx_th_r_td_35.setDynamicAttribute(null, "width", new String("25%"));
        int _jspx_eval_r_td_35 = _jspx_th_r_td_35.doStartTag();
        if (_jspx_eval_r_td_35 != Tag.SKIP_BODY) {
            out.write("\r\n\t\t                                ");
            if (_jspx_meth_h_outputLabel_8(_jspx_th_r_td_35, _jspx_page_context))
                return true;
            out.write("\r\n\t\t                            ");
        }
        if (_jspx_th_r_td_35.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_r_td_width_valign_nowrap_height_align.reuse(_jspx_th_r_td_35);
        return false;
    }

    /**
     * Label for ldapUserIdKey from key Prefs.LDAPUserIdKey, matching the id in
     * _jspx_meth_h_inputText_5.
     */
    private boolean _jspx_meth_h_outputLabel_8(JspTag _jspx_th_r_td_35, PageContext _jspx_page_context)
            throws Throwable {
        _jspx_page_context.getOut();
        //  h:outputLabel
        HtmlOutputLabelTag _jspx_th_h_outputLabel_8 = (HtmlOutputLabelTag) _jspx_tagPool_h_outputLabel_value_styleClass_for.get(HtmlOutputLabelTag.class);
        _jspx_th_h_outputLabel_8.setPageContext(_jspx_page_context);
        _jspx_th_h_outputLabel_8.setParent((Tag) _jspx_th_r_td_35);
        _jspx_th_h_outputLabel_8.setFor("ldapUserIdKey");
        _jspx_th_h_outputLabel_8.setValue("#{bundle['Prefs.LDAPUserIdKey']}");
        _jspx_th_h_outputLabel_8.setStyleClass("grey10");
        _jspx_th_h_outputLabel_8.doStartTag();
        if (_jspx_th_h_outputLabel_8.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_h_outputLabel_value_styleClass_for.reuse(_jspx_th_h_outputLabel_8);
        return false;
    }

    /**
     * Value cell for the user id key field.
     */
    private boolean _jspx_meth_r_td_36(JspTag _jspx_th_r_tr_26, PageContext _jspx_page_context)
            throws Throwable {
        JspWriter out = _jspx_page_context.getOut();
        //  r:td
        TdTag _jspx_th_r_td_36 = (TdTag) _jspx_tagPool_r_td_nowrap_height.get(TdTag.class);
        _jspx_th_r_td_36.setPageContext(_jspx_page_context);
        _jspx_th_r_td_36.setParent((Tag) _jspx_th_r_tr_26);
        _jspx_th_r_td_36.setDynamicAttribute(null, "height", new String("25"));
        _jspx_th_r_td_36.setDynamicAttribute(null, "nowrap", new String("wrap"));
        int _jspx_eval_r_td_36 = _jspx_th_r_td_36.doStartTag();
        if (_jspx_eval_r_td_36 != Tag.SKIP_BODY) {
            out.write("\r\n\t\t                            \t");
            if (_jspx_meth_h_inputText_5(_jspx_th_r_td_36, _jspx_page_context))
                return true;
            out.write("\r\n\t\t                            ");
        }
        if (_jspx_th_r_td_36.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_r_td_nowrap_height.reuse(_jspx_th_r_td_36);
        return false;
    }

    /**
     * User id key field, 30 characters wide, bound to ldapPreferencesBean.ldapUserIdKey.
     */
    private boolean _jspx_meth_h_inputText_5(JspTag _jspx_th_r_td_36, PageContext _jspx_page_context)
            throws Throwable {
        _jspx_page_context.getOut();
        //  h:inputText
        HtmlInputTextTag _jspx_th_h_inputText_5 = (HtmlInputTextTag) _jspx_tagPool_h_inputText_value_size_id.get(HtmlInputTextTag.class);
        _jspx_th_h_inputText_5.setPageContext(_jspx_page_context);
        _jspx_th_h_inputText_5.setParent((Tag) _jspx_th_r_td_36);
        _jspx_th_h_inputText_5.setId("ldapUserIdKey");
        _jspx_th_h_inputText_5.setValue("#{ldapPreferencesBean.ldapUserIdKey}");
        _jspx_th_h_inputText_5.setSize("30");
        _jspx_th_h_inputText_5.doStartTag();
        if (_jspx_th_h_inputText_5.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_h_inputText_value_size_id.reuse(_jspx_th_h_inputText_5);
        return false;
    }

    /**
     * Phone mapping row.
     */
    private boolean _jspx_meth_r_tr_27(JspTag _jspx_th_r_table_12, PageContext _jspx_page_context)
            throws Throwable {
        JspWriter out = _jspx_page_context.getOut();
        //  r:tr
        TrTag _jspx_th_r_tr_27 = (TrTag) _jspx_tagPool_r_tr.get(TrTag.class);
        _jspx_th_r_tr_27.setPageContext(_jspx_page_context);
        _jspx_th_r_tr_27.setParent((Tag) _jspx_th_r_table_12);
        int _jspx_eval_r_tr_27 = _jspx_th_r_tr_27.doStartTag();
        if (_jspx_eval_r_tr_27 != Tag.SKIP_BODY) {
            out.write("\r\n\t\t                            ");
            if (_jspx_meth_r_td_37(_jspx_th_r_tr_27, _jspx_page_context))
                return true;
            out.write("\r\n\t\t\r\n\t\t                            ");
            if (_jspx_meth_r_td_38(_jspx_th_r_tr_27, _jspx_page_context))
                return true;
            out.write("\r\n\t\t                        ");
        }
        if (_jspx_th_r_tr_27.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_r_tr.reuse(_jspx_th_r_tr_27);
        return false;
    }

    /**
     * Phone label cell without a width.
     */
    private boolean _jspx_meth_r_td_37(JspTag _jspx_th_r_tr_27, PageContext _jspx_page_context)
            throws Throwable {
        JspWriter out = _jspx_page_context.getOut();
        //  r:td
        TdTag _jspx_th_r_td_37 = (TdTag) _jspx_tagPool_r_td_valign_nowrap_height_align.get(TdTag.class);
        _jspx_th_r_td_37.setPageContext(_jspx_page_context);
        _jspx_th_r_td_37.setParent((Tag) _jspx_th_r_tr_27);
        _jspx_th_r_td_37.setDynamicAttribute(null, "align", new String("right"));
        _jspx_th_r_td_37.setDynamicAttribute(null, "valign", new String("middle"));
        _jspx_th_r_td_37.setDynamicAttribute(null, "nowrap", new String("nowrap"));
        _jspx_th_r_td_37.setDynamicAttribute(null, "height", new String("25"));
        int _jspx_eval_r_td_37 = _jspx_th_r_td_37.doStartTag();
        if (_jspx_eval_r_td_37 != Tag.SKIP_BODY) {
            out.write("\r\n\t\t                                ");
            if (_jspx_meth_h_outputLabel_9(_jspx_th_r_td_37, _jspx_page_context))
                return true;
            out.write("\r\n\t\t                            ");
        }
        if (_jspx_th_r_td_37.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_r_td_valign_nowrap_height_align.reuse(_jspx_th_r_td_37);
        return false;
    }

    /**
     * Label for ldapMappingPhoneAttribute, matching the id in _jspx_meth_h_inputText_6.
     */
    private boolean _jspx_meth_h_outputLabel_9(JspTag _jspx_th_r_td_37, PageContext _jspx_page_context)
            throws Throwable {
        _jspx_page_context.getOut();
        //  h:outputLabel
        HtmlOutputLabelTag _jspx_th_h_outputLabel_9 = (HtmlOutputLabelTag) _jspx_tagPool_h_outputLabel_value_styleClass_for.get(HtmlOutputLabelTag.class);
        _jspx_th_h_outputLabel_9.setPageContext(_jspx_page_context);
        _jspx_th_h_outputLabel_9.setParent((Tag) _jspx_th_r_td_37);
        _jspx_th_h_outputLabel_9.setFor("ldapMappingPhoneAttribute");
        _jspx_th_h_outputLabel_9.setValue("#{bundle['Prefs.LDAPMappingPhoneAttribute']}");
        _jspx_th_h_outputLabel_9.setStyleClass("grey10");
        _jspx_th_h_outputLabel_9.doStartTag();
        if (_jspx_th_h_outputLabel_9.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_h_outputLabel_value_styleClass_for.reuse(_jspx_th_h_outputLabel_9);
        return false;
    }

    /**
     * Value cell for the phone field.
     */
    private boolean _jspx_meth_r_td_38(JspTag _jspx_th_r_tr_27, PageContext _jspx_page_context)
            throws Throwable {
        JspWriter out = _jspx_page_context.getOut();
        //  r:td
        TdTag _jspx_th_r_td_38 = (TdTag) _jspx_tagPool_r_td_nowrap_height.get(TdTag.class);
        _jspx_th_r_td_38.setPageContext(_jspx_page_context);
        _jspx_th_r_td_38.setParent((Tag) _jspx_th_r_tr_27);
        _jspx_th_r_td_38.setDynamicAttribute(null, "height", new String("25"));
        _jspx_th_r_td_38.setDynamicAttribute(null, "nowrap", new String("wrap"));
        int _jspx_eval_r_td_38 = _jspx_th_r_td_38.doStartTag();
        if (_jspx_eval_r_td_38 != Tag.SKIP_BODY) {
            out.write("\r\n\t\t                            \t");
            if (_jspx_meth_h_inputText_6(_jspx_th_r_td_38, _jspx_page_context))
                return true;
            out.write("\r\n\t\t                            ");
        }
        if (_jspx_th_r_td_38.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_r_td_nowrap_height.reuse(_jspx_th_r_td_38);
        return false;
    }

    /**
     * Phone attribute field, bound to ldapPreferencesBean.ldapMappingPhoneAttribute.
     */
    private boolean _jspx_meth_h_inputText_6(JspTag _jspx_th_r_td_38, PageContext _jspx_page_context)
            throws Throwable {
        _jspx_page_context.getOut();
        //  h:inputText
        HtmlInputTextTag _jspx_th_h_inputText_6 = (HtmlInputTextTag) _jspx_tagPool_h_inputText_value_size_id.get(HtmlInputTextTag.class);
        _jspx_th_h_inputText_6.setPageContext(_jspx_page_context);
        _jspx_th_h_inputText_6.setParent((Tag) _jspx_th_r_td_38);
        _jspx_th_h_inputText_6.setId("ldapMappingPhoneAttribute");
        _jspx_th_h_inputText_6.setValue("#{ldapPreferencesBean.ldapMappingPhoneAttribute}");
        _jspx_th_h_inputText_6.setSize("30");
        _jspx_th_h_inputText_6.doStartTag();
        if (_jspx_th_h_inputText_6.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_h_inputText_value_size_id.reuse(_jspx_th_h_inputText_6);
        return false;
    }

    /**
     * Email mapping row.
     */
    private boolean _jspx_meth_r_tr_28(JspTag _jspx_th_r_table_12, PageContext _jspx_page_context)
            throws Throwable {
        JspWriter out = _jspx_page_context.getOut();
        //  r:tr
        TrTag _jspx_th_r_tr_28 = (TrTag) _jspx_tagPool_r_tr.get(TrTag.class);
        _jspx_th_r_tr_28.setPageContext(_jspx_page_context);
        _jspx_th_r_tr_28.setParent((Tag) _jspx_th_r_table_12);
        int _jspx_eval_r_tr_28 = _jspx_th_r_tr_28.doStartTag();
        if (_jspx_eval_r_tr_28 != Tag.SKIP_BODY) {
            out.write("\r\n\t\t                            ");
            if (_jspx_meth_r_td_39(_jspx_th_r_tr_28, _jspx_page_context))
                return true;
            out.write("\r\n\t\t\r\n\t\t                            ");
            if (_jspx_meth_r_td_40(_jspx_th_r_tr_28, _jspx_page_context))
                return true;
            out.write("\r\n\t\t                        ");
        }
        if (_jspx_th_r_tr_28.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_r_tr.reuse(_jspx_th_r_tr_28);
        return false;
    }

    /**
     * Email label cell without a width.
     */
    private boolean _jspx_meth_r_td_39(JspTag _jspx_th_r_tr_28, PageContext _jspx_page_context)
            throws Throwable {
        JspWriter out = _jspx_page_context.getOut();
        //  r:td
        TdTag _jspx_th_r_td_39 = (TdTag) _jspx_tagPool_r_td_valign_nowrap_height_align.get(TdTag.class);
        _jspx_th_r_td_39.setPageContext(_jspx_page_context);
        _jspx_th_r_td_39.setParent((Tag) _jspx_th_r_tr_28);
        _jspx_th_r_td_39.setDynamicAttribute(null, "align", new String("right"));
        _jspx_th_r_td_39.setDynamicAttribute(null, "valign", new String("middle"));
        _jspx_th_r_td_39.setDynamicAttribute(null, "nowrap", new String("nowrap"));
        _jspx_th_r_td_39.setDynamicAttribute(null, "height", new String("25"));
        int _jspx_eval_r_td_39 = _jspx_th_r_td_39.doStartTag();
        if (_jspx_eval_r_td_39 != Tag.SKIP_BODY) {
            out.write("\r\n\t\t                                ");
            if (_jspx_meth_h_outputLabel_10(_jspx_th_r_td_39, _jspx_page_context))
                return true;
            out.write("\r\n\t\t                            ");
        }
        if (_jspx_th_r_td_39.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_r_td_valign_nowrap_height_align.reuse(_jspx_th_r_td_39);
        return false;
    }

    /**
     * Label for ldapMappingEmailAttribute, matching the id in _jspx_meth_h_inputText_7.
     */
    private boolean _jspx_meth_h_outputLabel_10(JspTag _jspx_th_r_td_39, PageContext _jspx_page_context)
            throws Throwable {
        _jspx_page_context.getOut();
        //  h:outputLabel
        HtmlOutputLabelTag _jspx_th_h_outputLabel_10 = (HtmlOutputLabelTag) _jspx_tagPool_h_outputLabel_value_styleClass_for.get(HtmlOutputLabelTag.class);
        _jspx_th_h_outputLabel_10.setPageContext(_jspx_page_context);
        _jspx_th_h_outputLabel_10.setParent((Tag) _jspx_th_r_td_39);
        _jspx_th_h_outputLabel_10.setFor("ldapMappingEmailAttribute");
        _jspx_th_h_outputLabel_10.setValue("#{bundle['Prefs.LDAPMappingEmailAttribute']}");
        _jspx_th_h_outputLabel_10.setStyleClass("grey10");
        _jspx_th_h_outputLabel_10.doStartTag();
        if (_jspx_th_h_outputLabel_10.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_h_outputLabel_value_styleClass_for.reuse(_jspx_th_h_outputLabel_10);
        return false;
    }

    /**
     * Value cell for the email field.
     */
    private boolean _jspx_meth_r_td_40(JspTag _jspx_th_r_tr_28, PageContext _jspx_page_context)
            throws Throwable {
        JspWriter out = _jspx_page_context.getOut();
        //  r:td
        TdTag _jspx_th_r_td_40 = (TdTag) _jspx_tagPool_r_td_nowrap_height.get(TdTag.class);
        _jspx_th_r_td_40.setPageContext(_jspx_page_context);
        _jspx_th_r_td_40.setParent((Tag) _jspx_th_r_tr_28);
        _jspx_th_r_td_40.setDynamicAttribute(null, "height", new String("25"));
        _jspx_th_r_td_40.setDynamicAttribute(null, "nowrap", new String("wrap"));
        int _jspx_eval_r_td_40 = _jspx_th_r_td_40.doStartTag();
        if (_jspx_eval_r_td_40 != Tag.SKIP_BODY) {
            out.write("\r\n\t\t                            \t");
            if (_jspx_meth_h_inputText_7(_jspx_th_r_td_40, _jspx_page_context))
                return true;
            out.write("\r\n\t\t                            ");
        }
        if (_jspx_th_r_td_40.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_r_td_nowrap_height.reuse(_jspx_th_r_td_40);
        return false;
    }

    /**
     * Email attribute field, bound to ldapPreferencesBean.ldapMappingEmailAttribute.
     */
    private boolean _jspx_meth_h_inputText_7(JspTag _jspx_th_r_td_40, PageContext _jspx_page_context)
            throws Throwable {
        _jspx_page_context.getOut();
        //  h:inputText
        HtmlInputTextTag _jspx_th_h_inputText_7 = (HtmlInputTextTag) _jspx_tagPool_h_inputText_value_size_id.get(HtmlInputTextTag.class);
        _jspx_th_h_inputText_7.setPageContext(_jspx_page_context);
        _jspx_th_h_inputText_7.setParent((Tag) _jspx_th_r_td_40);
        _jspx_th_h_inputText_7.setId("ldapMappingEmailAttribute");
        _jspx_th_h_inputText_7.setValue("#{ldapPreferencesBean.ldapMappingEmailAttribute}");
        _jspx_th_h_inputText_7.setSize("30");
        _jspx_th_h_inputText_7.doStartTag();
        if (_jspx_th_h_inputText_7.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_h_inputText_value_size_id.reuse(_jspx_th_h_inputText_7);
        return false;
    }

    /**
     * Info mapping row, the last row of the mapping table.
     */
    private boolean _jspx_meth_r_tr_29(JspTag _jspx_th_r_table_12, PageContext _jspx_page_context)
            throws Throwable {
        JspWriter out = _jspx_page_context.getOut();
        //  r:tr
        TrTag _jspx_th_r_tr_29 = (TrTag) _jspx_tagPool_r_tr.get(TrTag.class);
        _jspx_th_r_tr_29.setPageContext(_jspx_page_context);
        _jspx_th_r_tr_29.setParent((Tag) _jspx_th_r_table_12);
        int _jspx_eval_r_tr_29 = _jspx_th_r_tr_29.doStartTag();
        if (_jspx_eval_r_tr_29 != Tag.SKIP_BODY) {
            out.write("\r\n\t\t                            ");
            if (_jspx_meth_r_td_41(_jspx_th_r_tr_29, _jspx_page_context))
                return true;
            out.write("\r\n\t\t\r\n\t\t                            ");
            if (_jspx_meth_r_td_42(_jspx_th_r_tr_29, _jspx_page_context))
                return true;
            out.write("\r\n\t\t                        ");
        }
        if (_jspx_th_r_tr_29.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_r_tr.reuse(_jspx_th_r_tr_29);
        return false;
    }

    /**
     * Info label cell without a width.
     */
    private boolean _jspx_meth_r_td_41(JspTag _jspx_th_r_tr_29, PageContext _jspx_page_context)
            throws Throwable {
        JspWriter out = _jspx_page_context.getOut();
        //  r:td
        TdTag _jspx_th_r_td_41 = (TdTag) _jspx_tagPool_r_td_valign_nowrap_height_align.get(TdTag.class);
        _jspx_th_r_td_41.setPageContext(_jspx_page_context);
        _jspx_th_r_td_41.setParent((Tag) _jspx_th_r_tr_29);
        _jspx_th_r_td_41.setDynamicAttribute(null, "align", new String("right"));
        _jspx_th_r_td_41.setDynamicAttribute(null, "valign", new String("middle"));
        _jspx_th_r_td_41.setDynamicAttribute(null, "nowrap", new String("nowrap"));
        _jspx_th_r_td_41.setDynamicAttribute(null, "height", new String("25"));
        int _jspx_eval_r_td_41 = _jspx_th_r_td_41.doStartTag();
        if (_jspx_eval_r_td_41 != Tag.SKIP_BODY) {
            out.write("\r\n\t\t                                ");
            if (_jspx_meth_h_outputLabel_11(_jspx_th_r_td_41, _jspx_page_context))
                return true;
            out.write("\r\n\t\t                            ");
        }
        if (_jspx_th_r_td_41.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_r_td_valign_nowrap_height_align.reuse(_jspx_th_r_td_41);
        return false;
    }




  /**
   * Label for ldapMappingInfoAttribute, matching the id in _jspx_meth_h_inputText_8.
   */
  private boolean _jspx_meth_h_outputLabel_11(javax.servlet.jsp.tagext.JspTag _jspx_th_r_td_41, PageContext pageContext)
          throws Throwable {
    PageContext _jspx_page_context = pageContext;
    pageContext.getOut();
    //  h:outputLabel
    org.apache.myfaces.taglib.html.HtmlOutputLabelTag _jspx_th_h_outputLabel_11 = (org.apache.myfaces.taglib.html.HtmlOutputLabelTag)_jspx_tagPool_h_outputLabel_value_styleClass_for.get(org.apache.myfaces.taglib.html.HtmlOutputLabelTag.class);
    _jspx_th_h_outputLabel_11.setPageContext(_jspx_page_context);
    _jspx_th_h_outputLabel_11.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_r_td_41);
    _jspx_th_h_outputLabel_11.setFor("ldapMappingInfoAttribute");
    _jspx_th_h_outputLabel_11.setValue("#{bundle['Prefs.LDAPMappingInfoAttribute']}");
    _jspx_th_h_outputLabel_11.setStyleClass("grey10");
    _jspx_th_h_outputLabel_11.doStartTag();
    if (_jspx_th_h_outputLabel_11.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_h_outputLabel_value_styleClass_for.reuse(_jspx_th_h_outputLabel_11);
    return false;
  }

  /**
   * Value cell for the info field.
   */
  private boolean _jspx_meth_r_td_42(javax.servlet.jsp.tagext.JspTag _jspx_th_r_tr_29, PageContext pageContext)
          throws Throwable {
    PageContext _jspx_page_context = pageContext;
    javax.servlet.jsp.JspWriter out = pageContext.getOut();
    //  r:td
    com.adobe.versioncue.faces.vchtmlcomponents.taglib.TdTag _jspx_th_r_td_42 = (com.adobe.versioncue.faces.vchtmlcomponents.taglib.TdTag)_jspx_tagPool_r_td_nowrap_height.get(com.adobe.versioncue.faces.vchtmlcomponents.taglib.TdTag.class);
    _jspx_th_r_td_42.setPageContext(_jspx_page_context);
    _jspx_th_r_td_42.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_r_tr_29);
    _jspx_th_r_td_42.setDynamicAttribute(null, "height", new String("25") );
    _jspx_th_r_td_42.setDynamicAttribute(null, "nowrap", new String("wrap") );
    int _jspx_eval_r_td_42 = _jspx_th_r_td_42.doStartTag();
    if (_jspx_eval_r_td_42 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      out.write("\r\n\t\t                            \t");
      if (_jspx_meth_h_inputText_8(_jspx_th_r_td_42, _jspx_page_context))
              return true;
      out.write("\r\n\t\t                            ");
    }
    if (_jspx_th_r_td_42.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_r_td_nowrap_height.reuse(_jspx_th_r_td_42);
    return false;
  }

  /**
   * Info attribute field, bound to ldapPreferencesBean.ldapMappingInfoAttribute.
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
    _jspx_th_h_inputText_8.setSize("30");
    _jspx_th_h_inputText_8.doStartTag();
    if (_jspx_th_h_inputText_8.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_h_inputText_value_size_id.reuse(_jspx_th_h_inputText_8);
    return false;
  }

  /**
   * Eighth group row. It holds the automatic-synchronization explanation.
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
   * Cell around the synchronization explanation table.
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
   * Explanation table for synchronization: full width, padding 6, a single row.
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
   * Only row of the synchronization explanation table.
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

  /**
   * Cell holding the synchronization explanation text.
   */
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
   * Synchronization explanation from Txt.LDAPAutomaticSynchronization.Explain, styled grey10.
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
   * Ninth and last group row. It holds the synchronization settings.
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
   * Cell around the synchronization settings table.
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
   * Synchronization table: the enable checkbox row, the period row, then the conditional error
   * row. The error row is written after the period row, so any message appears beneath the period
   * field.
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
   * Row pairing the automatic-synchronization label with its checkbox.
   */
  private boolean _jspx_meth_r_tr_33(javax.servlet.jsp.tagext.JspTag _jspx_th_r_table_14, PageContext pageContext)
          throws Throwable {
    PageContext _jspx_page_context = pageContext;
    javax.servlet.jsp.JspWriter out = pageContext.getOut();
    //  r:tr
    com.adobe.versioncue.faces.vchtmlcomponents.taglib.TrTag _jspx_th_r_tr_33 = (com.adobe.versioncue.faces.vchtmlcomponents.taglib.TrTag)_jspx_tagPool_r_tr_height.get(com.adobe.versioncue.faces.vchtmlcomponents.taglib.TrTag.class);
    _jspx_th_r_tr_33.setPageContext(_jspx_page_context);
    _jspx_th_r_tr_33.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_r_table_14);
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
   * Label cell at 25% width for the synchronization switch.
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
   * Label for ldapSynchronizationEnabled from key Prefs.UseAutomaticSynchronization. It must match
   * the checkbox id in _jspx_meth_h_selectBooleanCheckbox_2.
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
   * Value cell for the synchronization checkbox.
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
   * Checkbox bound to useAutomaticSynchronization. It has no rendered expression, so the period
   * fields below are written whether it is ticked or not.
   */
  private boolean _jspx_meth_h_selectBooleanCheckbox_2(javax.servlet.jsp.tagext.JspTag _jspx_th_r_td_47, PageContext pageContext)
          throws Throwable {
    PageContext _jspx_page_context = pageContext;
    pageContext.getOut();
    //  h:selectBooleanCheckbox
    org.apache.myfaces.taglib.html.HtmlSelectBooleanCheckboxTag _jspx_th_h_selectBooleanCheckbox_2 = (org.apache.myfaces.taglib.html.HtmlSelectBooleanCheckboxTag)_jspx_tagPool_h_selectBooleanCheckbox_value_id.get(org.apache.myfaces.taglib.html.HtmlSelectBooleanCheckboxTag.class);
    _jspx_th_h_selectBooleanCheckbox_2.setPageContext(_jspx_page_context);
    _jspx_th_h_selectBooleanCheckbox_2.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_r_td_47);
    _jspx_th_h_selectBooleanCheckbox_2.setValue("#{ldapPreferencesBean.useAutomaticSynchronization}");
    _jspx_th_h_selectBooleanCheckbox_2.setId("ldapSynchronizationEnabled");
    _jspx_th_h_selectBooleanCheckbox_2.doStartTag();
    if (_jspx_th_h_selectBooleanCheckbox_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_h_selectBooleanCheckbox_value_id.reuse(_jspx_th_h_selectBooleanCheckbox_2);
    return false;
  }




    /**
     * Period row: a label cell, then one cell holding both the amount and the unit.
     */
    private boolean _jspx_meth_r_tr_34(JspTag _jspx_th_r_table_14, PageContext _jspx_page_context)
        throws Throwable {
        JspWriter out = _jspx_page_context.getOut();
        //  r:tr
        TrTag _jspx_th_r_tr_34 = (TrTag) _jspx_tagPool_r_tr_height.get(TrTag.class);
        _jspx_th_r_tr_34.setPageContext(_jspx_page_context);
        _jspx_th_r_tr_34.setParent((Tag) _jspx_th_r_table_14);
        _jspx_th_r_tr_34.setDynamicAttribute(null, "height", new String("25"));
        int _jspx_eval_r_tr_34 = _jspx_th_r_tr_34.doStartTag();
        if (_jspx_eval_r_tr_34 != Tag.SKIP_BODY) {
            out.write("\r\n\t\t                            ");
            if (_jspx_meth_r_td_48(_jspx_th_r_tr_34, _jspx_page_context))
                return true;
            out.write("\r\n\t\t\r\n\t\t                            ");
            if (_jspx_meth_r_td_49(_jspx_th_r_tr_34, _jspx_page_context))
                return true;
            out.write("\r\n\t\t                        ");
        }
        if (_jspx_th_r_tr_34.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_r_tr_height.reuse(_jspx_th_r_tr_34);
        return false;
    }

    /**
     * Period label cell without a width.
     */
    private boolean _jspx_meth_r_td_48(JspTag _jspx_th_r_tr_34, PageContext _jspx_page_context)
        throws Throwable {
        JspWriter out = _jspx_page_context.getOut();
        //  r:td
        TdTag _jspx_th_r_td_48 = (TdTag) _jspx_tagPool_r_td_valign_nowrap_height_align.get(TdTag.class);
        _jspx_th_r_td_48.setPageContext(_jspx_page_context);
        _jspx_th_r_td_48.setParent((Tag) _jspx_th_r_tr_34);
        _jspx_th_r_td_48.setDynamicAttribute(null, "align", new String("right"));
        _jspx_th_r_td_48.setDynamicAttribute(null, "valign", new String("middle"));
        _jspx_th_r_td_48.setDynamicAttribute(null, "nowrap", new String("nowrap"));
        _jspx_th_r_td_48.setDynamicAttribute(null, "height", new String("25"));
        int _jspx_eval_r_td_48 = _jspx_th_r_td_48.doStartTag();
        if (_jspx_eval_r_td_48 != Tag.SKIP_BODY) {
            out.write("\r\n\t\t                                ");
            if (_jspx_meth_h_outputLabel_13(_jspx_th_r_td_48, _jspx_page_context))
                return true;
            out.write("\r\n\t\t                            ");
        }
        if (_jspx_th_r_td_48.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_r_td_valign_nowrap_height_align.reuse(_jspx_th_r_td_48);
        return false;
    }

    /**
     * Label for synchronizationPeriod from key Prefs.LDAPSynchronizationPeriod. It points at the
     * amount field, not the unit menu.
     */
    private boolean _jspx_meth_h_outputLabel_13(JspTag _jspx_th_r_td_48, PageContext _jspx_page_context)
        throws Throwable {
        _jspx_page_context.getOut();
        //  h:outputLabel
        HtmlOutputLabelTag _jspx_th_h_outputLabel_13 = (HtmlOutputLabelTag) _jspx_tagPool_h_outputLabel_value_styleClass_for.get(HtmlOutputLabelTag.class);
        _jspx_th_h_outputLabel_13.setPageContext(_jspx_page_context);
        _jspx_th_h_outputLabel_13.setParent((Tag) _jspx_th_r_td_48);
        _jspx_th_h_outputLabel_13.setFor("synchronizationPeriod");
        _jspx_th_h_outputLabel_13.setValue("#{bundle['Prefs.LDAPSynchronizationPeriod']}");
        _jspx_th_h_outputLabel_13.setStyleClass("grey10");
        _jspx_th_h_outputLabel_13.doStartTag();
        if (_jspx_th_h_outputLabel_13.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_h_outputLabel_value_styleClass_for.reuse(_jspx_th_h_outputLabel_13);
        return false;
    }

    /**
     * Period cell. It writes, in order, the 15-character amount field, one space and the unit
     * menu. A true from any of them stops before doEndTag.
     */
    private boolean _jspx_meth_r_td_49(JspTag _jspx_th_r_tr_34, PageContext _jspx_page_context)
        throws Throwable {
        JspWriter out = _jspx_page_context.getOut();
        //  r:td
        TdTag _jspx_th_r_td_49 = (TdTag) _jspx_tagPool_r_td_nowrap_height.get(TdTag.class);
        _jspx_th_r_td_49.setPageContext(_jspx_page_context);
        _jspx_th_r_td_49.setParent((Tag) _jspx_th_r_tr_34);
        _jspx_th_r_td_49.setDynamicAttribute(null, "height", new String("25"));
        _jspx_th_r_td_49.setDynamicAttribute(null, "nowrap", new String("wrap"));
        int _jspx_eval_r_td_49 = _jspx_th_r_td_49.doStartTag();
        if (_jspx_eval_r_td_49 != Tag.SKIP_BODY) {
            out.write("\r\n\t\t                            \t");
            if (_jspx_meth_h_inputText_9(_jspx_th_r_td_49, _jspx_page_context))
                return true;
            out.write("\r\n\t\t                            \t");
            if (_jspx_meth_r_nbsp_5(_jspx_th_r_td_49, _jspx_page_context))
                return true;
            out.write("\r\n\t\t                            \t");
            if (_jspx_meth_h_selectOneMenu_0(_jspx_th_r_td_49, _jspx_page_context))
                return true;
            out.write("\r\n\t\t                            ");
        }
        if (_jspx_th_r_td_49.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_r_td_nowrap_height.reuse(_jspx_th_r_td_49);
        return false;
    }

    /**
     * Period amount bound to synchronizationPeriodString. No converter or validator is attached
     * here, so any check on the amount happens elsewhere. Its id, synchronizationPeriod, is the
     * target of the label, the ifMessage block and the message tag, so all four must change
     * together.
     */
    private boolean _jspx_meth_h_inputText_9(JspTag _jspx_th_r_td_49, PageContext _jspx_page_context)
        throws Throwable {
        _jspx_page_context.getOut();
        //  h:inputText
        HtmlInputTextTag _jspx_th_h_inputText_9 = (HtmlInputTextTag) _jspx_tagPool_h_inputText_value_size_id.get(HtmlInputTextTag.class);
        _jspx_th_h_inputText_9.setPageContext(_jspx_page_context);
        _jspx_th_h_inputText_9.setParent((Tag) _jspx_th_r_td_49);
        _jspx_th_h_inputText_9.setId("synchronizationPeriod");
        _jspx_th_h_inputText_9.setValue("#{ldapPreferencesBean.synchronizationPeriodString}");
        _jspx_th_h_inputText_9.setSize("15");
        _jspx_th_h_inputText_9.doStartTag();
        if (_jspx_th_h_inputText_9.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_h_inputText_value_size_id.reuse(_jspx_th_h_inputText_9);
        return false;
    }

    /**
     * Space separating the amount field from the unit menu.
     */
    private boolean _jspx_meth_r_nbsp_5(JspTag _jspx_th_r_td_49, PageContext _jspx_page_context)
        throws Throwable {
        _jspx_page_context.getOut();
        //  r:nbsp
        HtmlNbspTag _jspx_th_r_nbsp_5 = (HtmlNbspTag) _jspx_tagPool_r_nbsp.get(HtmlNbspTag.class);
        _jspx_th_r_nbsp_5.setPageContext(_jspx_page_context);
        _jspx_th_r_nbsp_5.setParent((Tag) _jspx_th_r_td_49);
        _jspx_th_r_nbsp_5.doStartTag();
        if (_jspx_th_r_nbsp_5.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_r_nbsp.reuse(_jspx_th_r_nbsp_5);
        return false;
    }

    /**
     * Unit menu, id periodQualifier, bound to synchronizationPeriodQualifier. Its options are
     * child tags, written in the order week, day, hour. For example, choosing the day label
     * submits item value 1, which is stored in the bound property after any conversion its type
     * needs.
     */
    private boolean _jspx_meth_h_selectOneMenu_0(JspTag _jspx_th_r_td_49, PageContext _jspx_page_context)
        throws Throwable {
        JspWriter out = _jspx_page_context.getOut();
        //  h:selectOneMenu
        HtmlSelectOneMenuTag _jspx_th_h_selectOneMenu_0 = (HtmlSelectOneMenuTag) _jspx_tagPool_h_selectOneMenu_value_id.get(HtmlSelectOneMenuTag.class);
        _jspx_th_h_selectOneMenu_0.setPageContext(_jspx_page_context);
        _jspx_th_h_selectOneMenu_0.setParent((Tag) _jspx_th_r_td_49);
        _jspx_th_h_selectOneMenu_0.setId("periodQualifier");
        _jspx_th_h_selectOneMenu_0.setValue("#{ldapPreferencesBean.synchronizationPeriodQualifier}");
        int _jspx_eval_h_selectOneMenu_0 = _jspx_th_h_selectOneMenu_0.doStartTag();
        if (_jspx_eval_h_selectOneMenu_0 != Tag.SKIP_BODY) {
            out.write("\r\n\t\t                            \t\t");
            if (_jspx_meth_f_selectItem_0(_jspx_th_h_selectOneMenu_0, _jspx_page_context))
                return true;
            out.write("\r\n\t\t                            \t\t");
            if (_jspx_meth_f_selectItem_1(_jspx_th_h_selectOneMenu_0, _jspx_page_context))
                return true;
            out.write("\r\n\t\t                            \t\t");
            if (_jspx_meth_f_selectItem_2(_jspx_th_h_selectOneMenu_0, _jspx_page_context))
                return true;
            out.write("\r\n\t\t                            \t");
        }
        if (_jspx_th_h_selectOneMenu_0.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_h_selectOneMenu_value_id.reuse(_jspx_th_h_selectOneMenu_0);
        return false;
    }

    /**
     * Week option with item value 0. The values 0, 1 and 2 are what the bean receives, so a label
     * must not be moved without its value.
     */
    private boolean _jspx_meth_f_selectItem_0(JspTag _jspx_th_h_selectOneMenu_0, PageContext _jspx_page_context)
        throws Throwable {
        _jspx_page_context.getOut();
        //  f:selectItem
        SelectItemTag _jspx_th_f_selectItem_0 = (SelectItemTag) _jspx_tagPool_f_selectItem_itemValue_itemLabel.get(SelectItemTag.class);
        _jspx_th_f_selectItem_0.setPageContext(_jspx_page_context);
        _jspx_th_f_selectItem_0.setParent((Tag) _jspx_th_h_selectOneMenu_0);
        _jspx_th_f_selectItem_0.setItemValue("0");
        _jspx_th_f_selectItem_0.setItemLabel("#{bundle['Prefs.LDAPSynchronizationPeriodWeek']}");
        _jspx_th_f_selectItem_0.doStartTag();
        if (_jspx_th_f_selectItem_0.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_f_selectItem_itemValue_itemLabel.reuse(_jspx_th_f_selectItem_0);
        return false;
    }

    /**
     * Day option with item value 1, label from Prefs.LDAPSynchronizationPeriodDay.
     */
    private boolean _jspx_meth_f_selectItem_1(JspTag _jspx_th_h_selectOneMenu_0, PageContext _jspx_page_context)
        throws Throwable {
        _jspx_page_context.getOut();
        //  f:selectItem
        SelectItemTag _jspx_th_f_selectItem_1 = (SelectItemTag) _jspx_tagPool_f_selectItem_itemValue_itemLabel.get(SelectItemTag.class);
        _jspx_th_f_selectItem_1.setPageContext(_jspx_page_context);
        _jspx_th_f_selectItem_1.setParent((Tag) _jspx_th_h_selectOneMenu_0);
        _jspx_th_f_selectItem_1.setItemValue("1");
        _jspx_th_f_selectItem_1.setItemLabel("#{bundle['Prefs.LDAPSynchronizationPeriodDay']}");
        _jspx_th_f_selectItem_1.doStartTag();
        if (_jspx_th_f_selectItem_1.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_f_selectItem_itemValue_itemLabel.reuse(_jspx_th_f_selectItem_1);
        return false;
    }

    /**
     * Hour option with item value 2, label from Prefs.LDAPSynchronizationPeriodHour.
     */
    private boolean _jspx_meth_f_selectItem_2(JspTag _jspx_th_h_selectOneMenu_0, PageContext _jspx_page_context)
        throws Throwable {
        _jspx_page_context.getOut();
        //  f:selectItem
        SelectItemTag _jspx_th_f_selectItem_2 = (SelectItemTag) _jspx_tagPool_f_selectItem_itemValue_itemLabel.get(SelectItemTag.class);
        _jspx_th_f_selectItem_2.setPageContext(_jspx_page_context);
        _jspx_th_f_selectItem_2.setParent((Tag) _jspx_th_h_selectOneMenu_0);
        _jspx_th_f_selectItem_2.setItemValue("2");
        _jspx_th_f_selectItem_2.setItemLabel("#{bundle['Prefs.LDAPSynchronizationPeriodHour']}");
        _jspx_th_f_selectItem_2.doStartTag();
        if (_jspx_th_f_selectItem_2.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_f_selectItem_itemValue_itemLabel.reuse(_jspx_th_f_selectItem_2);
        return false;
    }

    /**
     * Conditional error row for the period field, with for set to synchronizationPeriod and id
     * wrong_synchronization_period. It uses the same body-tag protocol as the save message block:
     * skip, include directly, or buffer into a pushed BodyContent and loop on doAfterBody.
     */
    private boolean _jspx_meth_vc_ifMessage_2(JspTag _jspx_th_r_table_14, PageContext _jspx_page_context)
        throws Throwable {
        JspWriter out = _jspx_page_context.getOut();
        //  vc:ifMessage
        IfMessageTag _jspx_th_vc_ifMessage_2 = (IfMessageTag) _jspx_tagPool_vc_ifMessage_id_for.get(IfMessageTag.class);
        _jspx_th_vc_ifMessage_2.setPageContext(_jspx_page_context);
        _jspx_th_vc_ifMessage_2.setParent((Tag) _jspx_th_r_table_14);
        _jspx_th_vc_ifMessage_2.setFor("synchronizationPeriod");
        _jspx_th_vc_ifMessage_2.setId("wrong_synchronization_period");
        int _jspx_eval_vc_ifMessage_2 = _jspx_th_vc_ifMessage_2.doStartTag();
        if (_jspx_eval_vc_ifMessage_2 != Tag.SKIP_BODY) {
            if (_jspx_eval_vc_ifMessage_2 != Tag.EVAL_BODY_INCLUDE) {
                out = _jspx_page_context.pushBody();
                _jspx_th_vc_ifMessage_2.setBodyContent((BodyContent) out);
                _jspx_th_vc_ifMessage_2.doInitBody();
            }
            do {
                out.write("\r\n                            \t\t");
                if (_jspx_meth_r_tr_35(_jspx_th_vc_ifMessage_2, _jspx_page_context))
                    return true;
                out.write("\r\n\t\t                        ");
                int evalDoAfterBody = _jspx_th_vc_ifMessage_2.doAfterBody();
                if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                    break;
            } while (true);
            // The restored writer is assigned back to out here. out is not written again
            // afterwards, so this ends the same way as the other body tags.
            if (_jspx_eval_vc_ifMessage_2 != Tag.EVAL_BODY_INCLUDE)
                out = _jspx_page_context.popBody();
        }
        if (_jspx_th_vc_ifMessage_2.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_vc_ifMessage_id_for.reuse(_jspx_th_vc_ifMessage_2);
        return false;
    }

    /**
     * Error row, 1 pixel high. The left cell is a spacer under the label column, and the right
     * cell holds the message under the field.
     */
    private boolean _jspx_meth_r_tr_35(JspTag _jspx_th_vc_ifMessage_2, PageContext _jspx_page_context)
        throws Throwable {
        JspWriter out = _jspx_page_context.getOut();
        //  r:tr
        TrTag _jspx_th_r_tr_35 = (TrTag) _jspx_tagPool_r_tr_height.get(TrTag.class);
        _jspx_th_r_tr_35.setPageContext(_jspx_page_context);
        _jspx_th_r_tr_35.setParent((Tag) _jspx_th_vc_ifMessage_2);
        _jspx_th_r_tr_35.setDynamicAttribute(null, "height", new String("1"));
        int _jspx_eval_r_tr_35 = _jspx_th_r_tr_35.doStartTag();
        if (_jspx_eval_r_tr_35 != Tag.SKIP_BODY) {
            out.write("\r\n\t\t                            ");
            if (_jspx_meth_r_td_50(_jspx_th_r_tr_35, _jspx_page_context))
                return true;
            out.write("\r\n\t\t                            ");
            if (_jspx_meth_r_td_51(_jspx_th_r_tr_35, _jspx_page_context))
                return true;
            out.write("\r\n\t\t                        ");
        }
        if (_jspx_th_r_tr_35.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_r_tr_height.reuse(_jspx_th_r_tr_35);
        return false;
    }

    /**
     * Spacer cell, 1 pixel high, holding one space. The && runs the nbsp helper only when the body
     * is not skipped.
     */
    private boolean _jspx_meth_r_td_50(JspTag _jspx_th_r_tr_35, PageContext _jspx_page_context)
        throws Throwable {
        _jspx_page_context.getOut();
        //  r:td
        TdTag _jspx_th_r_td_50 = (TdTag) _jspx_tagPool_r_td_height.get(TdTag.class);
        _jspx_th_r_td_50.setPageContext(_jspx_page_context);
        _jspx_th_r_td_50.setParent((Tag) _jspx_th_r_tr_35);
        _jspx_th_r_td_50.setDynamicAttribute(null, "height", new String("1"));
        int _jspx_eval_r_td_50 = _jspx_th_r_td_50.doStartTag();
        if (_jspx_eval_r_td_50 != Tag.SKIP_BODY && _jspx_meth_r_nbsp_6(_jspx_th_r_td_50, _jspx_page_context))
            return true;
        if (_jspx_th_r_td_50.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_r_td_height.reuse(_jspx_th_r_td_50);
        return false;
    }

    /**
     * Space inside the spacer cell of the error row.
     */
    private boolean _jspx_meth_r_nbsp_6(JspTag _jspx_th_r_td_50, PageContext _jspx_page_context)
        throws Throwable {
        _jspx_page_context.getOut();
        //  r:nbsp
        HtmlNbspTag _jspx_th_r_nbsp_6 = (HtmlNbspTag) _jspx_tagPool_r_nbsp.get(HtmlNbspTag.class);
        _jspx_th_r_nbsp_6.setPageContext(_jspx_page_context);
        _jspx_th_r_nbsp_6.setParent((Tag) _jspx_th_r_td_50);
        _jspx_th_r_nbsp_6.doStartTag();
        if (_jspx_th_r_nbsp_6.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_r_nbsp.reuse(_jspx_th_r_nbsp_6);
        return false;
    }

    /**
     * Message cell of the error row, 1 pixel high, from the same pool as the spacer cell before
     * it.
     */
    private boolean _jspx_meth_r_td_51(JspTag _jspx_th_r_tr_35, PageContext _jspx_page_context)
        throws Throwable {
        JspWriter out = _jspx_page_context.getOut();
        //  r:td
        TdTag _jspx_th_r_td_51 = (TdTag) _jspx_tagPool_r_td_height.get(TdTag.class);
        _jspx_th_r_td_51.setPageContext(_jspx_page_context);
        _jspx_th_r_td_51.setParent((Tag) _jspx_th_r_tr_35);
        _jspx_th_r_td_51.setDynamicAttribute(null, "height", new String("1"));
        int _jspx_eval_r_td_51 = _jspx_th_r_td_51.doStartTag();
        if (_jspx_eval_r_td_51 != Tag.SKIP_BODY) {
            out.write("\r\n\t\t                                ");
            if (_jspx_meth_h_message_2(_jspx_th_r_td_51, _jspx_page_context))
                return true;
            out.write("\r\n\t\t                            ");
        }
        if (_jspx_th_r_td_51.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_r_td_height.reuse(_jspx_th_r_td_51);
        return false;
    }

    /**
     * Shows messages queued for synchronizationPeriod in the error style, directly beneath the
     * period field.
     */
    private boolean _jspx_meth_h_message_2(JspTag _jspx_th_r_td_51, PageContext _jspx_page_context)
        throws Throwable {
        _jspx_page_context.getOut();
        //  h:message
        HtmlMessageTag _jspx_th_h_message_2 = (HtmlMessageTag) _jspx_tagPool_h_message_styleClass_for.get(HtmlMessageTag.class);
        _jspx_th_h_message_2.setPageContext(_jspx_page_context);
        _jspx_th_h_message_2.setParent((Tag) _jspx_th_r_td_51);
        _jspx_th_h_message_2.setFor("synchronizationPeriod");
        _jspx_th_h_message_2.setStyleClass("error");
        _jspx_th_h_message_2.doStartTag();
        if (_jspx_th_h_message_2.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_h_message_styleClass_for.reuse(_jspx_th_h_message_2);
        return false;
    }

}
