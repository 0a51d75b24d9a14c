/*
 * Renders the top of an HTML page: it makes sure two session beans exist, reads the "menu" request
 * parameter, and then writes the head, a black banner with home, admin, about, help, log-off and
 * logo links, and finally a navigation tile that receives the menu value. _jspService sets up the
 * page context and writes the prologue, then hands off to htmlTag, which drives the html:html body
 * and calls one helper per embedded tag, in the order the output needs. Each helper takes a
 * handler from its pool, runs the tag lifecycle, returns it to the pool, and returns true when the
 * tag asks to skip the rest of the page. The pools are created in _jspInit and released in
 * _jspDestroy, so _jspInit must run before any request is served.
 */
package com.adobe.versioncue.includes;

import com.adobe.versioncue.ui.internal.review.forms.DataInfo;
import com.adobe.versioncue.ui.taglib.TagLocStyles;
import com.adobe.versioncue.ui.taglib.TagRewrite;
import com.adobe.versioncue.ui.utils.ServerInfo;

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
import org.apache.struts.taglib.bean.MessageTag;
import org.apache.struts.taglib.bean.ParameterTag;
import org.apache.struts.taglib.html.HtmlTag;
import org.apache.struts.taglib.tiles.InsertTag;
import org.apache.struts.taglib.tiles.PutTag;
import org.apache.strutsel.taglib.bean.ELMessageTag;
import org.apache.taglibs.standard.tag.el.core.OutTag;

/**
 * Servlet for the header page. The container calls _jspInit once, _jspService for each request,
 * and _jspDestroy once at the end.
 */
public final class header_jsp extends HttpJspBase
    implements JspSourceDependent {

    /**
     * Paths of the tag library descriptors and included pages this page depends on. The static
     * block fills it once per class load, and getDependants exposes it to the container.
     */
    private static Vector _jspx_includes;

  /**
   * Returns the shared static Vector itself rather than a copy, so a caller that changes the list
   * changes it for every instance.
   */
  public List getDependants() {
    return _jspx_includes;
  }

  /**
   * Creates one pool for each combination of tag and attribute names the page uses, all from the
   * same servlet config. Every helper method dereferences these fields, so a request served before
   * this runs would fail with a NullPointerException.
   */
  public void _jspInit() {
    _jspx_tagPool_bean_parameter_name_id = TagHandlerPool.getTagHandlerPool( getServletConfig() );
    _jspx_tagPool_html_html_locale = TagHandlerPool.getTagHandlerPool( getServletConfig() );
    _jspx_tagPool_bean_message_key = TagHandlerPool.getTagHandlerPool( getServletConfig() );
    _jspx_tagPool_bh_locStyles = TagHandlerPool.getTagHandlerPool( getServletConfig() );
    _jspx_tagPool_bh_rewrite = TagHandlerPool.getTagHandlerPool( getServletConfig() );
    _jspx_tagPool_c_out_value = TagHandlerPool.getTagHandlerPool( getServletConfig() );
    _jspx_tagPool_bean2_message_key_arg0 = TagHandlerPool.getTagHandlerPool( getServletConfig() );
    _jspx_tagPool_tiles_insert_page_flush = TagHandlerPool.getTagHandlerPool( getServletConfig() );
    _jspx_tagPool_tiles_put_type_name_beanName = TagHandlerPool.getTagHandlerPool( getServletConfig() );
  }

  /**
   * Releases every pool, which lets go of the handlers pooled in it. The pools must not be used
   * after this.
   */
  public void _jspDestroy() {
    _jspx_tagPool_bean_parameter_name_id.release();
    _jspx_tagPool_html_html_locale.release();
    _jspx_tagPool_bean_message_key.release();
    _jspx_tagPool_bh_locStyles.release();
    _jspx_tagPool_bh_rewrite.release();
    _jspx_tagPool_c_out_value.release();
    _jspx_tagPool_bean2_message_key_arg0.release();
    _jspx_tagPool_tiles_insert_page_flush.release();
    _jspx_tagPool_tiles_put_type_name_beanName.release();
  }

  /**
   * Handles one request. It writes whitespace and the doctype, ensures the dataInfo and serverInfo
   * session beans exist, and stores the menu request parameter as a page attribute. It then
   * renders the rest through htmlTag. Any failure is passed to the page context so the error page
   * can handle it.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException {

    // Everything starts as null so the catch and finally blocks can tell how far setup got before
    // a failure.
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
      // The content type and charset are set before the page context obtains the writer, so the
      // writer encodes its output as UTF-8.
      response.setContentType("text/html;charset=UTF-8");
      // The arguments are the error page "/errorpage.do", a request that needs a session, an
      // 8192-byte buffer and auto-flush enabled. handlePageException in the catch block forwards
      // failures to that error page.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			"/errorpage.do", true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      // The page-level writer is kept here so the catch block can clear its buffer even after the
      // local writer variable changes.
      _jspx_out = out;
      out.write('\r');
      out.write('\n');
      out.write("\r\n" +
                "\r\n" +
                "\r\n" +
                "\r\n" +
                "\r\n" +
                "\r\n" +
                "\r\n" +
                "\r\n");
      out.write('\r');
      out.write('\n');

	// Gets the session-scoped DataInfo, or creates and stores one on first use. imagePathOut later
	// reads dataInfo.imagePath through an EL expression, so the bean must exist before the html
	// tag runs.
	DataInfo dataInfo = null;
	
	// The check and the store happen under the session's lock. Without it, two concurrent requests
	// in one session could each see null, and each would create and store its own bean, so one
	// request would render with a bean the session no longer holds.
	synchronized( session )  // synchronizing the session object
	{
		dataInfo = (DataInfo)_jspx_page_context.getAttribute("dataInfo", PageContext.SESSION_SCOPE);
		if (dataInfo == null) {
			dataInfo = new DataInfo();
			_jspx_page_context.setAttribute("dataInfo", dataInfo, PageContext.SESSION_SCOPE);
		}
	}

      out.write('\r');
      out.write('\n');

	// Same get-or-create pattern, under the same lock, for ServerInfo. The two log-off messages
	// resolve serverInfo.currentUserObj.name against this session attribute.
	ServerInfo serverInfo = null;
	
	synchronized( session )  // synchronizing the session object
	{
		serverInfo = (ServerInfo)_jspx_page_context.getAttribute("serverInfo", PageContext.SESSION_SCOPE);
		if (serverInfo == null) {
			serverInfo = new ServerInfo();
			_jspx_page_context.setAttribute("serverInfo", serverInfo, PageContext.SESSION_SCOPE);
		}
	}

      out.write('\r');
      out.write('\n');

	// evaluate menu parameter
	String menu = null;
    {
      // The bean:parameter tag copies the request parameter "menu" into a page attribute with id
      // "menu". findAttribute reads it back after doStartTag and again after doEndTag. Later,
      // menuPut passes that same attribute to the navigation tile.
      ParameterTag _jspx_th_bean_parameter_0 = (ParameterTag) _jspx_tagPool_bean_parameter_name_id.get(ParameterTag.class);
      _jspx_th_bean_parameter_0.setPageContext(_jspx_page_context);
      _jspx_th_bean_parameter_0.setParent(null);
      _jspx_th_bean_parameter_0.setId("menu");
      _jspx_th_bean_parameter_0.setName("menu");
      _jspx_th_bean_parameter_0.doStartTag();
      menu = (String) _jspx_page_context.findAttribute("menu");
      // If the tag asks to skip the page, the method returns at once. The handler is then not put
      // back into its pool, and the finally block still releases the page context.
      if (_jspx_th_bean_parameter_0.doEndTag() == Tag.SKIP_PAGE)
        return;
      menu = (String) _jspx_page_context.findAttribute("menu");
      _jspx_tagPool_bean_parameter_name_id.reuse(_jspx_th_bean_parameter_0);
    }
      // The doctype goes out before the html:html tag, so it comes first in the response.
      out.write("\r\n" +
                "\r\n" +
                "<!DOCTYPE html PUBLIC \"-//W3C//DTD HTML 4.01 Transitional//EN\">\r\n" +
                "\r\n");
      // A true result means some nested tag returned SKIP_PAGE. Nothing more is written, and only
      // the finally block runs.
      if (htmlTag( _jspx_page_context))
        return;
    } catch (Throwable t) {
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // Runs on every path, including the early returns, so the page context always goes back to
      // the factory once it was obtained.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }
  /**
   * Each pool's name records the tag prefix and the attribute names set on its handlers. Tags that
   * use different attribute sets, such as bean:message and bean2:message, therefore never share
   * handlers.
   */
  private TagHandlerPool _jspx_tagPool_bean_parameter_name_id;
  private TagHandlerPool _jspx_tagPool_html_html_locale;
  private TagHandlerPool _jspx_tagPool_bean_message_key;
  private TagHandlerPool _jspx_tagPool_bh_locStyles;
  private TagHandlerPool _jspx_tagPool_bh_rewrite;
  private TagHandlerPool _jspx_tagPool_c_out_value;
  private TagHandlerPool _jspx_tagPool_bean2_message_key_arg0;
  private TagHandlerPool _jspx_tagPool_tiles_insert_page_flush;
  private TagHandlerPool _jspx_tagPool_tiles_put_type_name_beanName;
  static {
    _jspx_includes = new Vector(10);
    _jspx_includes.add("/includes/taglibs.jsp");
    _jspx_includes.add("/WEB-INF/tld/struts-html.tld");
    _jspx_includes.add("/WEB-INF/tld/struts-html-el.tld");
    _jspx_includes.add("/WEB-INF/tld/struts-bean.tld");
    _jspx_includes.add("/WEB-INF/tld/struts-bean-el.tld");
    _jspx_includes.add("/WEB-INF/tld/struts-logic.tld");
    _jspx_includes.add("/WEB-INF/tld/struts-tiles.tld");
    _jspx_includes.add("/WEB-INF/tld/c.tld");
    _jspx_includes.add("/WEB-INF/tld/bh.tld");
    _jspx_includes.add("/includes/head.jsp");
  }

  /**
   * Runs the html:html tag with locale set to true, and writes the whole head and body inside it.
   * The body is written straight to the current writer, and no body content is pushed. Each helper
   * writes into that same writer, so the order of the calls below is the order of the HTML. The
   * method returns true as soon as any nested tag returns SKIP_PAGE, skipping everything after it
   * and leaving the html handler out of its pool.
   */
  private boolean htmlTag(PageContext _jspx_page_context)
    throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    //  html:html
    HtmlTag _jspx_th_html_html_0 = (HtmlTag) _jspx_tagPool_html_html_locale.get(HtmlTag.class);
    _jspx_th_html_html_0.setPageContext(_jspx_page_context);
    _jspx_th_html_html_0.setParent(null);
    _jspx_th_html_html_0.setLocale(true);
    int _jspx_eval_html_html_0 = _jspx_th_html_html_0.doStartTag();
    // SKIP_BODY leaves the element empty. Any other result runs the body at least once.
    if (_jspx_eval_html_html_0 != Tag.SKIP_BODY) {
      do {
        out.write("\r\n" +
                  "\t<head>\r\n" +
                  "\t\t");
        out.write("<meta http-equiv=\"content-type\" content=\"text/html;charset=UTF-8\">\r\n" +
                  "\t\t<meta http-equiv=\"expires\" content=\"0\">\r\n" +
                  "\t\t<meta name=\"generator\" content=\"Adobe GoLive\">\r\n" +
                  "\t\t<title>");
        // Each helper fills the text or attribute value between the literal pieces around it. Its
        // true result is passed straight up so that _jspService stops too.
        if (titleMessage( _jspx_th_html_html_0,  _jspx_page_context))
          return true;
        out.write("</title>\r\n" +
                  "\t\t<link href=\"");
        if (stylesPath( _jspx_th_html_html_0,  _jspx_page_context))
          return true;
        out.write("\" rel=\"stylesheet\" type=\"text/css\" media=\"all\">\r\n" +
                  "\t\t<!-- the next three tags prevent any browser from caching this page -->\r\n" +
                  "\t\t<meta http-equiv=\"Pragma\" content=\"no-cache\"> <!-- for Communicator -->\r\n" +
                  "\t\t<meta http-equiv=\"expired\" content=\"01-Mar-94 00:00:01 GMT\"> <!-- for the rest -->");
        out.write("\t\r\n" +
                  "\t\t<script type=\"text/javascript\"><!--\r\n" +
                  "\t\t\tfunction showAbout()\r\n" +
                  "\t\t\t{\r\n" +
                  "\t\t\t\twindow.open(\"/admin/public/about.faces\",\"about\",\"width=580,height=340,left=0,top=0,scrollbars=no\");\r\n" +
                  "\t\t\t}\r\n" +
                  "\t\t\t// -->\r\n" +
                  "\t\t</script>\r\n" +
                  "\t</head>\r\n" +
                  "\r\n" +
                  "\t<body bgcolor=\"#cccccc\" leftmargin=\"0\" marginheight=\"0\" marginwidth=\"0\" topmargin=\"0\">\r\n" +
                  "\t\t<table width=\"100%\" columns=\"3\" cellspacing=\"0\" cellpadding=\"0\" bgcolor=\"black\" style=\"height: 56px; vertical-align: middle; padding-top: 3px; padding-bottom: 3px; padding-left: 10px; padding-right: 10px\">\r\n" +
                  "\t\t\t<tr bgcolor=\"black\">\r\n" +
                  "\t\t\t\t<td><a href=\"");
        if (homeRewrite( _jspx_th_html_html_0,  _jspx_page_context))
          return true;
        out.write("\" title=\"");
        if (homeTitleMessage( _jspx_th_html_html_0,  _jspx_page_context))
          return true;
        out.write("\" target=\"_top\"><img src=\"");
        if (imagePathOut( _jspx_th_html_html_0,  _jspx_page_context))
          return true;
        out.write("/headline.png\" alt=\"");
        if (homeAltMessage( _jspx_th_html_html_0,  _jspx_page_context))
          return true;
        out.write("\" border=\"0\" hspace=\"10\" vspace=\"10\"></a></td>\r\n" +
                  "\t\t\t\t<td align=\"right\" nowrap>\r\n" +
                  "\t\t\t\t\t\r\n" +
                  "\t\t\t\t\t<a href=\"/admin/public/login.faces\" class=\"toplink\" title=\"");
        if (adminLinkTitleMessage( _jspx_th_html_html_0,  _jspx_page_context))
          return true;
        out.write("\" target=\"_top\">");
        if (adminLinkMessage( _jspx_th_html_html_0,  _jspx_page_context))
          return true;
        out.write("</a>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;\r\n" +
                  "\t\t\t\t\t<a href=\"javascript:showAbout();\" class=\"toplink\" title=\"");
        if (aboutTitleMessage( _jspx_th_html_html_0,  _jspx_page_context))
          return true;
        out.write('"');
        out.write('>');
        if (aboutMessage( _jspx_th_html_html_0,  _jspx_page_context))
          return true;
        out.write("</a>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;\r\n" +
                  "\t\t\t\t\t<a href=\"http://www.adobe.com/go/learn_vc_help\" target=\"_blank\" class=\"toplink\" title=\"");
        if (helpTitleMessage( _jspx_th_html_html_0,  _jspx_page_context))
          return true;
        out.write('"');
        out.write('>');
        if (helpMessage( _jspx_th_html_html_0,  _jspx_page_context))
          return true;
        out.write("</a>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;\r\n" +
                  "\t\t\t\t\t<a href=\"");
        if (logoffRewrite( _jspx_th_html_html_0,  _jspx_page_context))
          return true;
        out.write("\" title=\"");
        if (logOutTitleMessage( _jspx_th_html_html_0,  _jspx_page_context))
          return true;
        out.write("\" target=\"_top\"><span class=\"toplink\">");
        if (logOutMessage( _jspx_th_html_html_0,  _jspx_page_context))
          return true;
        out.write("</span></a>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;\r\n" +
                  "\t\t\t\t\t</td>\r\n" +
                  "\t\t\t\t<td align=\"right\"><a href=\"");
        if (adobeLinkMessage( _jspx_th_html_html_0,  _jspx_page_context))
          return true;
        out.write("\" target=\"Adobe\"><img src=\"../img/logo.gif\" title=\"");
        if (adobeAltMessage( _jspx_th_html_html_0,  _jspx_page_context))
          return true;
        out.write("\" border=\"0\"></a></td>\r\n" +
                  "\t\t\t</tr>\r\n" +
                  "\t\t</table>\r\n" +
                  "\t\t\r\n" +
                  "\t\t");
        if (navigationInsert( _jspx_th_html_html_0,  _jspx_page_context))
          return true;
        out.write("\t\r\n" +
                  "\t</body>\r\n");
        // The body is repeated only while the tag returns EVAL_BODY_AGAIN. Any other value ends
        // the loop after one pass.
        int evalDoAfterBody = _jspx_th_html_html_0.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    // The handler goes back to its pool only when the page continues. On SKIP_PAGE the method
    // returns before reuse.
    if (_jspx_th_html_html_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_html_html_locale.reuse(_jspx_th_html_html_0);
    return false;
  }

  /**
   * Writes the resource message for key Head.Title as the page title. The bean:message tag writes
   * through the page context itself, so the result of getOut is not needed here.
   */
  private boolean titleMessage(JspTag parent, PageContext _jspx_page_context)
    throws Throwable {
    _jspx_page_context.getOut();
    //  bean:message
    MessageTag _jspx_th_bean_message_0 = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
    _jspx_th_bean_message_0.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_0.setParent((Tag) parent);
    _jspx_th_bean_message_0.setKey("Head.Title");
    _jspx_th_bean_message_0.doStartTag();
    if (_jspx_th_bean_message_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_0);
    return false;
  }

  /**
   * Runs the bh:locStyles tag around the literal body "/review/style/main.css", which becomes the
   * stylesheet href. If doStartTag returns anything other than SKIP_BODY or EVAL_BODY_INCLUDE, the
   * body is captured in a pushed BodyContent and handed to the tag, and popBody then restores the
   * enclosing writer. For example, EVAL_BODY_INCLUDE writes the path straight into the page, while
   * a buffered result leaves the output to the tag. Each push must be matched by its pop, or all
   * later output would go into the captured body.
   */
  private boolean stylesPath(JspTag parent, PageContext _jspx_page_context)
    throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    //  bh:locStyles
    TagLocStyles _jspx_th_bh_locStyles_0 = (TagLocStyles) _jspx_tagPool_bh_locStyles.get(TagLocStyles.class);
    _jspx_th_bh_locStyles_0.setPageContext(_jspx_page_context);
    _jspx_th_bh_locStyles_0.setParent((Tag) parent);
    int _jspx_eval_bh_locStyles_0 = _jspx_th_bh_locStyles_0.doStartTag();
    if (_jspx_eval_bh_locStyles_0 != Tag.SKIP_BODY) {
      // Only the buffered case needs doInitBody and a pushed BodyContent. With EVAL_BODY_INCLUDE
      // the body goes straight to the page writer.
      if (_jspx_eval_bh_locStyles_0 != Tag.EVAL_BODY_INCLUDE) {
        out = _jspx_page_context.pushBody();
        _jspx_th_bh_locStyles_0.setBodyContent((BodyContent) out);
        _jspx_th_bh_locStyles_0.doInitBody();
      }
      do {
        out.write("/review/style/main.css");
        int evalDoAfterBody = _jspx_th_bh_locStyles_0.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
      if (_jspx_eval_bh_locStyles_0 != Tag.EVAL_BODY_INCLUDE)
        _jspx_page_context.popBody();
    }
    if (_jspx_th_bh_locStyles_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_bh_locStyles.reuse(_jspx_th_bh_locStyles_0);
    return false;
  }

  /**
   * Same buffered-body pattern as stylesPath, with "/review/secure/home/home.do" as the body of
   * the bh:rewrite tag. What the tag finally writes becomes the href of the banner image link.
   */
  private boolean homeRewrite(JspTag parent, PageContext _jspx_page_context)
    throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    //  bh:rewrite
    TagRewrite _jspx_th_bh_rewrite_0 = (TagRewrite) _jspx_tagPool_bh_rewrite.get(TagRewrite.class);
    _jspx_th_bh_rewrite_0.setPageContext(_jspx_page_context);
    _jspx_th_bh_rewrite_0.setParent((Tag) parent);
    int _jspx_eval_bh_rewrite_0 = _jspx_th_bh_rewrite_0.doStartTag();
    if (_jspx_eval_bh_rewrite_0 != Tag.SKIP_BODY) {
      if (_jspx_eval_bh_rewrite_0 != Tag.EVAL_BODY_INCLUDE) {
        out = _jspx_page_context.pushBody();
        _jspx_th_bh_rewrite_0.setBodyContent((BodyContent) out);
        _jspx_th_bh_rewrite_0.doInitBody();
      }
      do {
        out.write("/review/secure/home/home.do");
        int evalDoAfterBody = _jspx_th_bh_rewrite_0.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
      if (_jspx_eval_bh_rewrite_0 != Tag.EVAL_BODY_INCLUDE)
        _jspx_page_context.popBody();
    }
    if (_jspx_th_bh_rewrite_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_bh_rewrite.reuse(_jspx_th_bh_rewrite_0);
    return false;
  }

  /**
   * Writes the Navi.Home message as the title attribute of the home link. homeAltMessage writes
   * the same key again for the image's alt text, and each call borrows its own handler from the
   * shared pool.
   */
  private boolean homeTitleMessage(JspTag parent, PageContext _jspx_page_context)
    throws Throwable {
    _jspx_page_context.getOut();
    //  bean:message
    MessageTag _jspx_th_bean_message_1 = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
    _jspx_th_bean_message_1.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_1.setParent((Tag) parent);
    _jspx_th_bean_message_1.setKey("Navi.Home");
    _jspx_th_bean_message_1.doStartTag();
    if (_jspx_th_bean_message_1.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_1);
    return false;
  }

  /**
   * c:out evaluates ${dataInfo.imagePath} against the scoped attributes, which finds the session
   * bean created in _jspService, and writes the result. That result is the directory part of the
   * src for "/headline.png". For example, an imagePath of "/img" gives "/img/headline.png". Under
   * standard JSTL defaults the output is XML-escaped.
   */
  private boolean imagePathOut(JspTag parent, PageContext _jspx_page_context)
    throws Throwable {
    _jspx_page_context.getOut();
    //  c:out
    OutTag _jspx_th_c_out_0 = (OutTag) _jspx_tagPool_c_out_value.get(OutTag.class);
    _jspx_th_c_out_0.setPageContext(_jspx_page_context);
    _jspx_th_c_out_0.setParent((Tag) parent);
    _jspx_th_c_out_0.setValue("${dataInfo.imagePath}");
    _jspx_th_c_out_0.doStartTag();
    if (_jspx_th_c_out_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_out_value.reuse(_jspx_th_c_out_0);
    return false;
  }

  /**
   * Writes the Navi.Home message a second time, this time inside the image's alt attribute.
   */
  private boolean homeAltMessage(JspTag parent, PageContext _jspx_page_context)
    throws Throwable {
    _jspx_page_context.getOut();
    //  bean:message
    MessageTag _jspx_th_bean_message_2 = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
    _jspx_th_bean_message_2.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_2.setParent((Tag) parent);
    _jspx_th_bean_message_2.setKey("Navi.Home");
    _jspx_th_bean_message_2.doStartTag();
    if (_jspx_th_bean_message_2.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_2);
    return false;
  }

  /**
   * Writes Misc.AdminLink as the admin link's title attribute. adminLinkMessage writes the same
   * key as the visible link text.
   */
  private boolean adminLinkTitleMessage(JspTag parent, PageContext _jspx_page_context)
    throws Throwable {
    _jspx_page_context.getOut();
    //  bean:message
    MessageTag _jspx_th_bean_message_3 = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
    _jspx_th_bean_message_3.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_3.setParent((Tag) parent);
    _jspx_th_bean_message_3.setKey("Misc.AdminLink");
    _jspx_th_bean_message_3.doStartTag();
    if (_jspx_th_bean_message_3.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_3);
    return false;
  }

  /**
   * Writes Misc.AdminLink as the text of the admin link, between the opening and closing anchor
   * tags.
   */
  private boolean adminLinkMessage(JspTag parent, PageContext _jspx_page_context)
    throws Throwable {
    _jspx_page_context.getOut();
    //  bean:message
    MessageTag _jspx_th_bean_message_4 = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
    _jspx_th_bean_message_4.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_4.setParent((Tag) parent);
    _jspx_th_bean_message_4.setKey("Misc.AdminLink");
    _jspx_th_bean_message_4.doStartTag();
    if (_jspx_th_bean_message_4.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_4);
    return false;
  }

  /**
   * Writes Misc.About into the title attribute of the link that calls the page's showAbout script.
   */
  private boolean aboutTitleMessage(JspTag parent, PageContext _jspx_page_context)
    throws Throwable {
    _jspx_page_context.getOut();
    //  bean:message
    MessageTag _jspx_th_bean_message_5 = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
    _jspx_th_bean_message_5.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_5.setParent((Tag) parent);
    _jspx_th_bean_message_5.setKey("Misc.About");
    _jspx_th_bean_message_5.doStartTag();
    if (_jspx_th_bean_message_5.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_5);
    return false;
  }

  /**
   * Writes Misc.About as the visible text of that same link.
   */
  private boolean aboutMessage(JspTag parent, PageContext _jspx_page_context)
    throws Throwable {
    _jspx_page_context.getOut();
    //  bean:message
    MessageTag _jspx_th_bean_message_6 = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
    _jspx_th_bean_message_6.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_6.setParent((Tag) parent);
    _jspx_th_bean_message_6.setKey("Misc.About");
    _jspx_th_bean_message_6.doStartTag();
    if (_jspx_th_bean_message_6.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_6);
    return false;
  }

  /**
   * Writes Misc.Help as the help link's title attribute.
   */
  private boolean helpTitleMessage(JspTag parent, PageContext _jspx_page_context)
    throws Throwable {
    _jspx_page_context.getOut();
    //  bean:message
    MessageTag _jspx_th_bean_message_7 = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
    _jspx_th_bean_message_7.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_7.setParent((Tag) parent);
    _jspx_th_bean_message_7.setKey("Misc.Help");
    _jspx_th_bean_message_7.doStartTag();
    if (_jspx_th_bean_message_7.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_7);
    return false;
  }

  /**
   * Writes Misc.Help as the help link's visible text.
   */
  private boolean helpMessage(JspTag parent, PageContext _jspx_page_context)
    throws Throwable {
    _jspx_page_context.getOut();
    //  bean:message
    MessageTag _jspx_th_bean_message_8 = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
    _jspx_th_bean_message_8.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_8.setParent((Tag) parent);
    _jspx_th_bean_message_8.setKey("Misc.Help");
    _jspx_th_bean_message_8.doStartTag();
    if (_jspx_th_bean_message_8.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_8);
    return false;
  }

  /**
   * Same buffered-body pattern as homeRewrite, with "/review/login/actionLogoff.do" as the body.
   * The tag's output becomes the href of the log-off link.
   */
  private boolean logoffRewrite(JspTag parent, PageContext _jspx_page_context)
    throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    //  bh:rewrite
    TagRewrite _jspx_th_bh_rewrite_1 = (TagRewrite) _jspx_tagPool_bh_rewrite.get(TagRewrite.class);
    _jspx_th_bh_rewrite_1.setPageContext(_jspx_page_context);
    _jspx_th_bh_rewrite_1.setParent((Tag) parent);
    int _jspx_eval_bh_rewrite_1 = _jspx_th_bh_rewrite_1.doStartTag();
    if (_jspx_eval_bh_rewrite_1 != Tag.SKIP_BODY) {
      if (_jspx_eval_bh_rewrite_1 != Tag.EVAL_BODY_INCLUDE) {
        out = _jspx_page_context.pushBody();
        _jspx_th_bh_rewrite_1.setBodyContent((BodyContent) out);
        _jspx_th_bh_rewrite_1.doInitBody();
      }
      do {
        out.write("/review/login/actionLogoff.do");
        int evalDoAfterBody = _jspx_th_bh_rewrite_1.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
      if (_jspx_eval_bh_rewrite_1 != Tag.EVAL_BODY_INCLUDE)
        _jspx_page_context.popBody();
    }
    if (_jspx_th_bh_rewrite_1.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_bh_rewrite.reuse(_jspx_th_bh_rewrite_1);
    return false;
  }

  /**
   * The EL variant of bean:message takes its key and its arg0 as expressions, which the tag
   * evaluates itself. arg0 resolves to the current user's name through the serverInfo session
   * bean, so the message can include who is logged in. This is the log-off link's title attribute.
   * logOutMessage repeats it as the link text, and both use the bean2 pool.
   */
  private boolean logOutTitleMessage(JspTag parent, PageContext _jspx_page_context)
    throws Throwable {
    _jspx_page_context.getOut();
    //  bean2:message
    ELMessageTag _jspx_th_bean2_message_0 = (ELMessageTag) _jspx_tagPool_bean2_message_key_arg0.get(ELMessageTag.class);
    _jspx_th_bean2_message_0.setPageContext(_jspx_page_context);
    _jspx_th_bean2_message_0.setParent((Tag) parent);
    _jspx_th_bean2_message_0.setKeyExpr("Misc.LogOut");
    _jspx_th_bean2_message_0.setArg0Expr("${serverInfo.currentUserObj.name}");
    _jspx_th_bean2_message_0.doStartTag();
    if (_jspx_th_bean2_message_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_bean2_message_key_arg0.reuse(_jspx_th_bean2_message_0);
    return false;
  }

  /**
   * Writes the same parameterized Misc.LogOut message as the log-off link's visible text, using
   * the current user's name as arg0.
   */
  private boolean logOutMessage(JspTag parent, PageContext _jspx_page_context)
    throws Throwable {
    _jspx_page_context.getOut();
    //  bean2:message
    ELMessageTag _jspx_th_bean2_message_1 = (ELMessageTag) _jspx_tagPool_bean2_message_key_arg0.get(ELMessageTag.class);
    _jspx_th_bean2_message_1.setPageContext(_jspx_page_context);
    _jspx_th_bean2_message_1.setParent((Tag) parent);
    _jspx_th_bean2_message_1.setKeyExpr("Misc.LogOut");
    _jspx_th_bean2_message_1.setArg0Expr("${serverInfo.currentUserObj.name}");
    _jspx_th_bean2_message_1.doStartTag();
    if (_jspx_th_bean2_message_1.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_bean2_message_key_arg0.reuse(_jspx_th_bean2_message_1);
    return false;
  }

  /**
   * Writes a message as the href of the logo link on the right, so the target address comes from
   * the resource bundle rather than from the page.
   */
  private boolean adobeLinkMessage(JspTag parent, PageContext _jspx_page_context)
    throws Throwable {
    _jspx_page_context.getOut();
    //  bean:message
    MessageTag _jspx_th_bean_message_9 = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
    _jspx_th_bean_message_9.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_9.setParent((Tag) parent);
    _jspx_th_bean_message_9.setKey("AdobeLink.sys");
    _jspx_th_bean_message_9.doStartTag();
    if (_jspx_th_bean_message_9.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_9);
    return false;
  }

  /**
   * Writes the Alt.Adobe message as the title attribute of the logo image.
   */
  private boolean adobeAltMessage(JspTag parent, PageContext _jspx_page_context)
    throws Throwable {
    _jspx_page_context.getOut();
    //  bean:message
    MessageTag _jspx_th_bean_message_10 = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
    _jspx_th_bean_message_10.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_10.setParent((Tag) parent);
    _jspx_th_bean_message_10.setKey("Alt.Adobe");
    _jspx_th_bean_message_10.doStartTag();
    if (_jspx_th_bean_message_10.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_10);
    return false;
  }

  /**
   * Runs tiles:insert for "/includes/navigation.jsp" with flush set, so output written so far is
   * flushed before the tile is included. The body is written straight to the current writer.
   * menuPut must run inside this body, with the insert tag as its parent, so its attribute is
   * registered before doEndTag performs the insertion.
   */
  private boolean navigationInsert(JspTag parent, PageContext _jspx_page_context)
    throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    //  tiles:insert
    InsertTag _jspx_th_tiles_insert_0 = (InsertTag) _jspx_tagPool_tiles_insert_page_flush.get(InsertTag.class);
    _jspx_th_tiles_insert_0.setPageContext(_jspx_page_context);
    _jspx_th_tiles_insert_0.setParent((Tag) parent);
    _jspx_th_tiles_insert_0.setPage("/includes/navigation.jsp");
    _jspx_th_tiles_insert_0.setFlush(true);
    int _jspx_eval_tiles_insert_0 = _jspx_th_tiles_insert_0.doStartTag();
    if (_jspx_eval_tiles_insert_0 != Tag.SKIP_BODY) {
      do {
        out.write("\r\n" +
                  "\t\t\t");
        if (menuPut( _jspx_th_tiles_insert_0,  _jspx_page_context))
          return true;
        out.write("\r\n" +
                  "\t\t");
        int evalDoAfterBody = _jspx_th_tiles_insert_0.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_tiles_insert_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_tiles_insert_page_flush.reuse(_jspx_th_tiles_insert_0);
    return false;
  }

  /**
   * Uses tiles:put with name "menu", bean name "menu" and type "string". It passes the value found
   * under the attribute name "menu", which is the one stored by bean:parameter in _jspService, to
   * the inserted navigation page as its "menu" attribute. The put tag finds its enclosing insert
   * through the parent set here.
   */
  private boolean menuPut(JspTag parent, PageContext _jspx_page_context)
    throws Throwable {
    _jspx_page_context.getOut();
    //  tiles:put
    PutTag _jspx_th_tiles_put_0 = (PutTag) _jspx_tagPool_tiles_put_type_name_beanName.get(PutTag.class);
    _jspx_th_tiles_put_0.setPageContext(_jspx_page_context);
    _jspx_th_tiles_put_0.setParent((Tag) parent);
    _jspx_th_tiles_put_0.setName("menu");
    _jspx_th_tiles_put_0.setBeanName("menu");
    _jspx_th_tiles_put_0.setType("string");
    _jspx_th_tiles_put_0.doStartTag();
    if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_tiles_put_type_name_beanName.reuse(_jspx_th_tiles_put_0);
    return false;
  }
}
