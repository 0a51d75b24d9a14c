/*
 * Renders the shared page header of the review web interface as an HTML page and then includes a
 * navigation tile. On each request `_jspService` first makes sure two session-scoped objects,
 * `dataInfo` and `serverInfo`, exist. It then copies the `menu` request parameter into a page
 * attribute and writes the head, a top bar of localized links and a logo. Last, it inserts
 * `/includes/navigation.jsp` and passes `menu` on to it. Each tag is drawn from a handler pool
 * that `_jspInit` creates and `_jspDestroy` releases, and each `_jspx_meth_` helper returns true
 * when its tag asks to skip the rest of the page, which makes the caller return at once.
 */
package com.adobe.versioncue.includes;

import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

/**
 * A JSP page servlet: the container calls `_jspInit` once, `_jspService` for every request, and
 * `_jspDestroy` once before the servlet is taken out of service.
 */
public final class header_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {

    /**
     * Paths of the included page, the tag library descriptors and the head page that this page
     * depends on, kept in one static list shared by all instances and handed out through
     * `getDependants`.
     */
    private static java.util.Vector dependants;
    static {
	// Filled once when the class loads; the initial capacity of 10 matches the ten paths added
	// below.
	dependants = new java.util.Vector(10);
        dependants.add("/includes/taglibs.jsp");
        dependants.add("/WEB-INF/tld/struts-html.tld");
        dependants.add("/WEB-INF/tld/struts-html-el.tld");
        dependants.add("/WEB-INF/tld/struts-bean.tld");
        dependants.add("/WEB-INF/tld/struts-bean-el.tld");
        dependants.add("/WEB-INF/tld/struts-logic.tld");
        dependants.add("/WEB-INF/tld/struts-tiles.tld");
        dependants.add("/WEB-INF/tld/c.tld");
        dependants.add("/WEB-INF/tld/bh.tld");
        dependants.add("/includes/head.jsp");
    }

    /**
     * One tag handler pool per distinct tag-and-attribute combination used on the page; a handler
     * is taken with `get`, configured, run and handed back with `reuse`, so a pool holds instances
     * between requests.
     */
    private org.apache.jasper.runtime.TagHandlerPool _jspx_th_bean_parameter_value_name_id_nobody;
    /**
     * Pool for the `html:html` tag that wraps the whole page body.
     */
    private org.apache.jasper.runtime.TagHandlerPool _jspx_th_html_html_locale;
    /**
     * Shared by all eleven plain message lookups below, which differ only in the key they set.
     */
    private org.apache.jasper.runtime.TagHandlerPool _jspx_th_bean_message_key_nobody;
    private org.apache.jasper.runtime.TagHandlerPool _jspx_th_bh_locStyles_value_nobody;
    private org.apache.jasper.runtime.TagHandlerPool _jspx_th_bh_rewrite_contextUrl_action_nobody;
    /**
     * Pool for the JSTL `out` tag that prints the image path from the session's `dataInfo`.
     */
    private org.apache.jasper.runtime.TagHandlerPool _jspx_th_c_out_value_escapeXml_nobody;
    /**
     * Pool for the EL-capable message tag used twice for the log-out text that carries the user
     * name as an argument.
     */
    private org.apache.jasper.runtime.TagHandlerPool _jspx_th_bean2_message_arg0_key_nobody;
    /**
     * Pool for the tiles insert that pulls in the navigation page; its body holds the tiles put
     * tag from the next pool.
     */
    private org.apache.jasper.runtime.TagHandlerPool _jspx_th_tiles_insert_page_flush_nobody;
    private org.apache.jasper.runtime.TagHandlerPool _jspx_th_tiles_put_content_name_beanName_type_nobody;

    /**
     * Returns the shared static list itself, so callers see the same list object on every call.
     */
    public java.util.List getDependants() {
        return dependants;
    }

    /**
     * Creates every pool from this servlet's configuration; this must run before the first
     * `_jspService`, because every helper assumes its pool field is set.
     */
    public void _jspInit() {
        _jspx_th_bean_parameter_value_name_id_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_th_html_html_locale = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_th_bean_message_key_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_th_bh_locStyles_value_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_th_bh_rewrite_contextUrl_action_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_th_c_out_value_escapeXml_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_th_bean2_message_arg0_key_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_th_tiles_insert_page_flush_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_th_tiles_put_content_name_beanName_type_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    }

    /**
     * Releases each pool's handlers when the servlet is destroyed; after this the pool fields must
     * not be used again.
     */
    public void _jspDestroy() {
        _jspx_th_bean_parameter_value_name_id_nobody.release();
        _jspx_th_html_html_locale.release();
        _jspx_th_bean_message_key_nobody.release();
        _jspx_th_bh_locStyles_value_nobody.release();
        _jspx_th_bh_rewrite_contextUrl_action_nobody.release();
        _jspx_th_c_out_value_escapeXml_nobody.release();
        _jspx_th_bean2_message_arg0_key_nobody.release();
        _jspx_th_tiles_insert_page_flush_nobody.release();
        _jspx_th_tiles_put_content_name_beanName_type_nobody.release();
    }

    /**
     * Builds the page in a fixed order: session objects first, then the `menu` parameter, then the
     * HTML. The EL tags in the helpers read `dataInfo` and `serverInfo` from the session, and the
     * tiles put reads `menu`, so those values must exist before the tags run.
     */
    public void _jspService(javax.servlet.http.HttpServletRequest request, javax.servlet.http.HttpServletResponse response)
        throws java.io.IOException, javax.servlet.ServletException {

        javax.servlet.jsp.JspFactory _jspxFactory = null;
        javax.servlet.jsp.PageContext pageContext = null;
        javax.servlet.http.HttpSession session = null;
        javax.servlet.ServletContext application = null;
        javax.servlet.ServletConfig config = null;
        javax.servlet.jsp.JspWriter out = null;
        java.lang.Object page = this;
        javax.servlet.jsp.JspWriter _jspx_out = null;
        javax.servlet.jsp.PageContext _jspx_page_context = null;

        try {
            // The JSP factory supplies the page context and must get that context back in the
            // finally block.
            _jspxFactory = javax.servlet.jsp.JspFactory.getDefaultFactory();
            // Sets the UTF-8 content type before any output is written, since a response ignores a
            // content type set after it has been committed.
            response.setContentType("text/html;charset=UTF-8");
            // Arguments: errors go to `/errorpage.do`, the page takes part in a session (so
            // `getSession` creates one if needed), the output buffer is 8192 characters and it
            // flushes automatically when full.
            pageContext = _jspxFactory.getPageContext(this, request, response,
			"/errorpage.do", true, 8192, true);
            _jspx_page_context = pageContext;
            application = pageContext.getServletContext();
            config = pageContext.getServletConfig();
            session = pageContext.getSession();
            out = pageContext.getOut();
            // Keeps the original writer so the error handler can clear that buffer even if `out`
            // has been replaced by a body-content writer.
            _jspx_out = out;
            out.write("\r\n");
            out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
            out.write("\r\n");

// Locks on the session so two parallel requests of the same user cannot both see no `dataInfo` and
// each store a different instance; the first request creates it and later ones reuse it.
synchronized (session)
{
    // Looks only in session scope; a missing attribute gives null, which triggers creation below.
    com.adobe.versioncue.ui.internal.review.forms.DataInfo dataInfo = (com.adobe.versioncue.ui.internal.review.forms.DataInfo)_jspx_page_context.getAttribute("dataInfo", PageContext.SESSION_SCOPE);
    if (dataInfo == null)
    {
       dataInfo = new com.adobe.versioncue.ui.internal.review.forms.DataInfo();
       _jspx_page_context.setAttribute("dataInfo", dataInfo, PageContext.SESSION_SCOPE);
    }
}
            out.write("\r\n");

// Same lock-check-create pattern for `serverInfo`, whose `currentUserObj.name` later supplies the
// user name in the log-out text.
synchronized (session)
{
    com.adobe.versioncue.ui.utils.ServerInfo serverInfo = (com.adobe.versioncue.ui.utils.ServerInfo)_jspx_page_context.getAttribute("serverInfo", PageContext.SESSION_SCOPE);
    if (serverInfo == null)
    {
       serverInfo = new com.adobe.versioncue.ui.utils.ServerInfo();
       _jspx_page_context.setAttribute("serverInfo", serverInfo, PageContext.SESSION_SCOPE);
    }
}
            out.write("\r\n");

// get menu input
String menu = null;
// Runs a Struts `bean:parameter` tag by hand: it exposes the request parameter named `menu` as a
// page attribute with the id `menu`.
org.apache.struts.taglib.bean.ParameterTag _jspx_th_bean_parameter_value_name_id_nobody_0 = (org.apache.struts.taglib.bean.ParameterTag) _jspx_th_bean_parameter_value_name_id_nobody.get(org.apache.struts.taglib.bean.ParameterTag.class);
_jspx_th_bean_parameter_value_name_id_nobody_0.setPageContext(_jspx_page_context);
_jspx_th_bean_parameter_value_name_id_nobody_0.setParent(null);
_jspx_th_bean_parameter_value_name_id_nobody_0.setId("menu");
_jspx_th_bean_parameter_value_name_id_nobody_0.setName("menu");
// The tag stores its result during `doStartTag`, so the attribute can be read right after this
// call.
_jspx_th_bean_parameter_value_name_id_nobody_0.doStartTag();
// `findAttribute` searches page, request, session and application scopes in that order, so the
// page attribute just set by the tag is found first.
menu = (String) pageContext.findAttribute("menu");
// A `SKIP_PAGE` result ends the request here without writing any HTML; in that case the handler is
// not handed back to its pool.
if (_jspx_th_bean_parameter_value_name_id_nobody_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
    return;
// Reads the attribute again after `doEndTag`, so `menu` holds the value left in scope once the tag
// has finished.
menu = (String) pageContext.findAttribute("menu");
// Returns the handler to its pool for the next request; it has to stay out of the pool until this
// point because it is still in use above.
_jspx_th_bean_parameter_value_name_id_nobody.reuse(_jspx_th_bean_parameter_value_name_id_nobody_0);
            // Written after the session and parameter work, so the doctype is the first markup in
            // the response apart from leading line breaks.
            out.write("\r\n\r\n<!DOCTYPE html PUBLIC \"-//W3C//DTD HTML 4.01 Transitional//EN\">\r\n\r\n");
            // html:html
            org.apache.struts.taglib.html.HtmlTag _jspx_th_html_html_locale_2 = (org.apache.struts.taglib.html.HtmlTag) _jspx_th_html_html_locale.get(org.apache.struts.taglib.html.HtmlTag.class);
            _jspx_th_html_html_locale_2.setPageContext(_jspx_page_context);
            _jspx_th_html_html_locale_2.setParent((javax.servlet.jsp.tagext.Tag)null);
            // Asks the Struts html tag to apply the user's locale to the page, so the message tags
            // below resolve their keys in that locale.
            _jspx_th_html_html_locale_2.setLocale(true);
            int _jspx_eval_html_html_2 = _jspx_th_html_html_locale_2.doStartTag();
            // Any result other than `SKIP_BODY` means the tag wants its body, so the whole head
            // and top bar are written inside this loop.
            if (_jspx_eval_html_html_2 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                do {
                    out.write("\r\n\t<head>\r\n\t\t");
                    out.write("<meta http-equiv=\"content-type\" content=\"text/html;charset=UTF-8\">\r\n\t\t<meta http-equiv=\"expires\" content=\"0\">\r\n\t\t<meta name=\"generator\" content=\"Adobe GoLive\">\r\n\t\t<title>");
                    // This and each later helper call writes one tag's output in place; a true
                    // result means that tag returned `SKIP_PAGE`, so the method returns at once
                    // and nothing after it is written.
                    if (_jspx_meth_bean_message_0((javax.servlet.jsp.tagext.JspTag)_jspx_th_html_html_locale_2, _jspx_page_context))
                        return;
                    out.write("</title>\r\n\t\t<link href=\"");
                    // The stylesheet URL comes from the loc-styles tag, which receives
                    // `/review/style/main.css` as its body and writes the link target itself.
                    if (_jspx_meth_bh_locStyles_0((javax.servlet.jsp.tagext.JspTag)_jspx_th_html_html_locale_2, _jspx_page_context))
                        return;
                    out.write("\" rel=\"stylesheet\" type=\"text/css\" media=\"all\">\r\n\t\t<!-- the next three tags prevent any browser from caching this page -->\r\n\t\t<meta http-equiv=\"Pragma\" content=\"no-cache\"> <!-- for Communicator -->\r\n\t\t<meta http-equiv=\"expired\" content=\"01-Mar-94 00:00:01 GMT\"> <!-- for the rest -->");
                    // Defines `showAbout`, which opens `/admin/public/about.faces` in a fixed-size
                    // window named `about`; the about link further down calls it.
                    out.write("\t\r\n\t\t<script type=\"text/javascript\"><!--\r\n\t\t\tfunction showAbout()\r\n\t\t\t{\r\n\t\t\t\twindow.open(\"/admin/public/about.faces\",\"about\",\"width=580,height=340,left=0,top=0,scrollbars=no\");\r\n\t\t\t}\r\n\t\t\t// -->\r\n\t\t</script>\r\n\t</head>\r\n\r\n\t<body bgcolor=\"#cccccc\" leftmargin=\"0\" marginheight=\"0\" marginwidth=\"0\" topmargin=\"0\">\r\n\t\t<table width=\"100%\" columns=\"3\" cellspacing=\"0\" cellpadding=\"0\" bgcolor=\"black\" style=\"height: 56px; vertical-align: middle; padding-top: 3px; padding-bottom: 3px; padding-left: 10px; padding-right: 10px\">\r\n\t\t\t<tr bgcolor=\"black\">\r\n\t\t\t\t<td><a href=\"");
                    // The home link's target comes from the rewrite tag applied to
                    // `/review/secure/home/home.do`.
                    if (_jspx_meth_bh_rewrite_0((javax.servlet.jsp.tagext.JspTag)_jspx_th_html_html_locale_2, _jspx_page_context))
                        return;
                    out.write("\" title=\"");
                    if (_jspx_meth_bean_message_1((javax.servlet.jsp.tagext.JspTag)_jspx_th_html_html_locale_2, _jspx_page_context))
                        return;
                    out.write("\" target=\"_top\"><img src=\"");
                    // Prints the image folder taken from the session's `dataInfo.imagePath`; the
                    // literal `/headline.png` written next is appended to it, for example a path
                    // of `/review/img` gives `/review/img/headline.png`.
                    if (_jspx_meth_c_out_0((javax.servlet.jsp.tagext.JspTag)_jspx_th_html_html_locale_2, _jspx_page_context))
                        return;
                    out.write("/headline.png\" alt=\"");
                    if (_jspx_meth_bean_message_2((javax.servlet.jsp.tagext.JspTag)_jspx_th_html_html_locale_2, _jspx_page_context))
                        return;
                    out.write("\" border=\"0\" hspace=\"10\" vspace=\"10\"></a></td>\r\n\t\t\t\t<td align=\"right\" nowrap>\r\n\t\t\t\t\t");
                    // The administration link is a fixed absolute path and opens in the top frame;
                    // its title and text are both resolved from `Misc.AdminLink`.
                    out.write("\r\n\t\t\t\t\t<a href=\"/admin/public/login.faces\" class=\"toplink\" title=\"");
                    if (_jspx_meth_bean_message_3((javax.servlet.jsp.tagext.JspTag)_jspx_th_html_html_locale_2, _jspx_page_context))
                        return;
                    out.write("\" target=\"_top\">");
                    if (_jspx_meth_bean_message_4((javax.servlet.jsp.tagext.JspTag)_jspx_th_html_html_locale_2, _jspx_page_context))
                        return;
                    out.write("</a>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;\r\n\t\t\t\t\t<a href=\"javascript:showAbout();\" class=\"toplink\" title=\"");
                    // The about link uses the `Misc.About` key for both its title and its text,
                    // and it opens the popup through script instead of navigating.
                    if (_jspx_meth_bean_message_5((javax.servlet.jsp.tagext.JspTag)_jspx_th_html_html_locale_2, _jspx_page_context))
                        return;
                    out.write('"');
                    out.write('>');
                    if (_jspx_meth_bean_message_6((javax.servlet.jsp.tagext.JspTag)_jspx_th_html_html_locale_2, _jspx_page_context))
                        return;
                    out.write("</a>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;\r\n\t\t\t\t\t<a href=\"http://www.vendor.example/go/learn_vc_versioncuehelp_cs4\" target=\"_blank\" class=\"toplink\" title=\"");
                    // The help link opens in a new window and uses the `Misc.Help` key for both
                    // its title and its text.
                    if (_jspx_meth_bean_message_7((javax.servlet.jsp.tagext.JspTag)_jspx_th_html_html_locale_2, _jspx_page_context))
                        return;
                    out.write('"');
                    out.write('>');
                    if (_jspx_meth_bean_message_8((javax.servlet.jsp.tagext.JspTag)_jspx_th_html_html_locale_2, _jspx_page_context))
                        return;
                    out.write("</a>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;\r\n\t\t\t\t\t<a href=\"");
                    // The log-out link's target is the rewritten `/review/login/actionLogoff.do`,
                    // and it loads in the top frame.
                    if (_jspx_meth_bh_rewrite_1((javax.servlet.jsp.tagext.JspTag)_jspx_th_html_html_locale_2, _jspx_page_context))
                        return;
                    out.write("\" title=\"");
                    // Title and visible text of the log-out link both come from `Misc.LogOut` with
                    // the current user's name as its first argument.
                    if (_jspx_meth_bean2_message_0((javax.servlet.jsp.tagext.JspTag)_jspx_th_html_html_locale_2, _jspx_page_context))
                        return;
                    out.write("\" target=\"_top\"><span class=\"toplink\">");
                    if (_jspx_meth_bean2_message_1((javax.servlet.jsp.tagext.JspTag)_jspx_th_html_html_locale_2, _jspx_page_context))
                        return;
                    out.write("</span></a>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;\r\n\t\t\t\t\t</td>\r\n\t\t\t\t<td align=\"right\"><a href=\"");
                    // The logo link's own href is a localized message (`AdobeLink.sys`), so the
                    // target can differ by locale; it opens in a named window.
                    if (_jspx_meth_bean_message_9((javax.servlet.jsp.tagext.JspTag)_jspx_th_html_html_locale_2, _jspx_page_context))
                        return;
                    out.write("\" target=\"Adobe\"><img src=\"../img/logo.gif\" title=\"");
                    if (_jspx_meth_bean_message_10((javax.servlet.jsp.tagext.JspTag)_jspx_th_html_html_locale_2, _jspx_page_context))
                        return;
                    out.write("\" border=\"0\"></a></td>\r\n\t\t\t</tr>\r\n\t\t</table>\r\n\t\t\r\n\t\t");
                    // Inserts the navigation tile inside the body, after the top bar, so the menu
                    // appears below it.
                    if (_jspx_meth_tiles_insert_0((javax.servlet.jsp.tagext.JspTag)_jspx_th_html_html_locale_2, _jspx_page_context))
                        return;
                    out.write("\t\r\n\t</body>\r\n");
                    // Lets the html tag decide whether to repeat its body; anything other than
                    // `EVAL_BODY_AGAIN` ends the loop after a single pass.
                    int evalDoAfterBody = _jspx_th_html_html_locale_2.doAfterBody();
                    if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                        break;
                } while (true);
            }
            // As with the other tags, the handler returns to its pool only if the page is not
            // being skipped.
            if (_jspx_th_html_html_locale_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
                return;
            _jspx_th_html_html_locale.reuse(_jspx_th_html_html_locale_2);
        } catch (Throwable t) {
            // A `SkipPageException` only means a tag stopped the page, so it is swallowed without
            // error handling.
            if (!(t instanceof javax.servlet.jsp.SkipPageException)){
                out = _jspx_out;
                // Discards output that is still buffered so the error page does not follow half of
                // this page; with a zero buffer there is nothing to clear.
                if (out != null && out.getBufferSize() != 0)
                    out.clearBuffer();
                // Hands the error to the page context, which forwards to `/errorpage.do`; if
                // creating the context failed, the error is dropped here.
                if (pageContext != null) pageContext.handlePageException(t);
            }
        } finally {
            // Always gives the page context back to the factory, whether the page finished, was
            // skipped or failed.
            if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
        }
    }

    /**
     * Writes the localized page title from the key `Head.Title` into the current output; returns
     * true only when the tag asks to skip the rest of the page.
     */
    private boolean _jspx_meth_bean_message_0(javax.servlet.jsp.tagext.JspTag _jspx_parent, PageContext pageContext)
        throws Throwable {
        pageContext.getOut();
            // A handler taken from the pool must be configured fully here, with page context,
            // parent and key, because it may still hold settings from an earlier use.
            org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_0 = (org.apache.struts.taglib.bean.MessageTag) _jspx_th_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
            _jspx_th_bean_message_0.setPageContext(pageContext);
            _jspx_th_bean_message_0.setParent((javax.servlet.jsp.tagext.Tag)_jspx_parent);
            _jspx_th_bean_message_0.setKey("Head.Title");
            // The message tag writes its text during `doStartTag`, so `doEndTag` only signals
            // whether the page continues.
            _jspx_th_bean_message_0.doStartTag();
            if (_jspx_th_bean_message_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
                return true;
            _jspx_th_bean_message_key_nobody.reuse(_jspx_th_bean_message_0);
            return false;
    }

    /**
     * Runs the loc-styles tag with a fixed body and returns true only if the tag ends the page.
     */
    private boolean _jspx_meth_bh_locStyles_0(javax.servlet.jsp.tagext.JspTag _jspx_parent, PageContext pageContext)
        throws Throwable {
        JspWriter out = pageContext.getOut();
            com.adobe.versioncue.ui.taglib.TagLocStyles _jspx_th_bh_locStyles_0 = (com.adobe.versioncue.ui.taglib.TagLocStyles) _jspx_th_bh_locStyles_value_nobody.get(com.adobe.versioncue.ui.taglib.TagLocStyles.class);
            _jspx_th_bh_locStyles_0.setPageContext(pageContext);
            _jspx_th_bh_locStyles_0.setParent((javax.servlet.jsp.tagext.Tag)_jspx_parent);
            int _jspx_eval_bh_locStyles_0 = _jspx_th_bh_locStyles_0.doStartTag();
            // Three cases: `SKIP_BODY` writes nothing from the body, `EVAL_BODY_INCLUDE` writes
            // the body straight to the page, and any other result buffers it for the tag.
            if (_jspx_eval_bh_locStyles_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                if (_jspx_eval_bh_locStyles_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                    // In the buffered case the body is written into a new body-content writer that
                    // the tag reads, and `doInitBody` runs before the first body pass.
                    out = pageContext.pushBody();
                    _jspx_th_bh_locStyles_0.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
                    _jspx_th_bh_locStyles_0.doInitBody();
                }
                do {
                    // The literal stylesheet path is the tag's body; in the buffered case the tag
                    // itself decides what reaches the page.
                    out.write("/review/style/main.css");
                    int evalDoAfterBody = _jspx_th_bh_locStyles_0.doAfterBody();
                    if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                        break;
                } while (true);
                // Restores the enclosing writer before `doEndTag`, so whatever the tag writes at
                // the end goes to the page and not into its own body buffer.
                if (_jspx_eval_bh_locStyles_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) out = pageContext.popBody();
            }
            if (_jspx_th_bh_locStyles_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
                return true;
            _jspx_th_bh_locStyles_value_nobody.reuse(_jspx_th_bh_locStyles_0);
            return false;
    }

    /**
     * Runs the rewrite tag on the home action path and returns true only if the tag ends the page;
     * the buffering steps follow the same three cases as `_jspx_meth_bh_locStyles_0`.
     */
    private boolean _jspx_meth_bh_rewrite_0(javax.servlet.jsp.tagext.JspTag _jspx_parent, PageContext pageContext)
        throws Throwable {
        JspWriter out = pageContext.getOut();
            com.adobe.versioncue.ui.taglib.TagRewrite _jspx_th_bh_rewrite_0 = (com.adobe.versioncue.ui.taglib.TagRewrite) _jspx_th_bh_rewrite_contextUrl_action_nobody.get(com.adobe.versioncue.ui.taglib.TagRewrite.class);
            _jspx_th_bh_rewrite_0.setPageContext(pageContext);
            _jspx_th_bh_rewrite_0.setParent((javax.servlet.jsp.tagext.Tag)_jspx_parent);
            int _jspx_eval_bh_rewrite_0 = _jspx_th_bh_rewrite_0.doStartTag();
            if (_jspx_eval_bh_rewrite_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                if (_jspx_eval_bh_rewrite_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                    out = pageContext.pushBody();
                    _jspx_th_bh_rewrite_0.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
                    _jspx_th_bh_rewrite_0.doInitBody();
                }
                do {
                    // The path handed to the rewrite tag as its body; any change here changes the
                    // home link target.
                    out.write("/review/secure/home/home.do");
                    int evalDoAfterBody = _jspx_th_bh_rewrite_0.doAfterBody();
                    if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                        break;
                } while (true);
                if (_jspx_eval_bh_rewrite_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) out = pageContext.popBody();
            }
            if (_jspx_th_bh_rewrite_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
                return true;
            _jspx_th_bh_rewrite_contextUrl_action_nobody.reuse(_jspx_th_bh_rewrite_0);
            return false;
    }

    /**
     * Writes the `Navi.Home` text used as the home link's title.
     */
    private boolean _jspx_meth_bean_message_1(javax.servlet.jsp.tagext.JspTag _jspx_parent, PageContext pageContext)
        throws Throwable {
        pageContext.getOut();
            org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_1 = (org.apache.struts.taglib.bean.MessageTag) _jspx_th_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
            _jspx_th_bean_message_1.setPageContext(pageContext);
            _jspx_th_bean_message_1.setParent((javax.servlet.jsp.tagext.Tag)_jspx_parent);
            _jspx_th_bean_message_1.setKey("Navi.Home");
            _jspx_th_bean_message_1.doStartTag();
            if (_jspx_th_bean_message_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
                return true;
            _jspx_th_bean_message_key_nobody.reuse(_jspx_th_bean_message_1);
            return false;
    }

    /**
     * Prints `${dataInfo.imagePath}` with the EL-based JSTL out tag; this relies on `_jspService`
     * having put `dataInfo` into the session first.
     */
    private boolean _jspx_meth_c_out_0(javax.servlet.jsp.tagext.JspTag _jspx_parent, PageContext pageContext)
        throws Throwable {
        pageContext.getOut();
            org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_0 = (org.apache.taglibs.standard.tag.el.core.OutTag) _jspx_th_c_out_value_escapeXml_nobody.get(org.apache.taglibs.standard.tag.el.core.OutTag.class);
            _jspx_th_c_out_0.setPageContext(pageContext);
            _jspx_th_c_out_0.setParent((javax.servlet.jsp.tagext.Tag)_jspx_parent);
            // The value is an expression string that the tag evaluates against the page scopes
            // when it runs.
            _jspx_th_c_out_0.setValue("${dataInfo.imagePath}");
            _jspx_th_c_out_0.doStartTag();
            if (_jspx_th_c_out_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
                return true;
            _jspx_th_c_out_value_escapeXml_nobody.reuse(_jspx_th_c_out_0);
            return false;
    }

    /**
     * Writes `Navi.Home` again, this time as the alt text of the headline image.
     */
    private boolean _jspx_meth_bean_message_2(javax.servlet.jsp.tagext.JspTag _jspx_parent, PageContext pageContext)
        throws Throwable {
        pageContext.getOut();
            org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_2 = (org.apache.struts.taglib.bean.MessageTag) _jspx_th_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
            _jspx_th_bean_message_2.setPageContext(pageContext);
            _jspx_th_bean_message_2.setParent((javax.servlet.jsp.tagext.Tag)_jspx_parent);
            _jspx_th_bean_message_2.setKey("Navi.Home");
            _jspx_th_bean_message_2.doStartTag();
            if (_jspx_th_bean_message_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
                return true;
            _jspx_th_bean_message_key_nobody.reuse(_jspx_th_bean_message_2);
            return false;
    }

    /**
     * Writes `Misc.AdminLink` as the administration link's title attribute.
     */
    private boolean _jspx_meth_bean_message_3(javax.servlet.jsp.tagext.JspTag _jspx_parent, PageContext pageContext)
        throws Throwable {
        pageContext.getOut();
            org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_3 = (org.apache.struts.taglib.bean.MessageTag) _jspx_th_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
            _jspx_th_bean_message_3.setPageContext(pageContext);
            _jspx_th_bean_message_3.setParent((javax.servlet.jsp.tagext.Tag)_jspx_parent);
            _jspx_th_bean_message_3.setKey("Misc.AdminLink");
            _jspx_th_bean_message_3.doStartTag();
            if (_jspx_th_bean_message_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
                return true;
            _jspx_th_bean_message_key_nobody.reuse(_jspx_th_bean_message_3);
            return false;
    }

    /**
     * Writes `Misc.AdminLink` as the administration link's visible text.
     */
    private boolean _jspx_meth_bean_message_4(javax.servlet.jsp.tagext.JspTag _jspx_parent, PageContext pageContext)
        throws Throwable {
        pageContext.getOut();
            org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_4 = (org.apache.struts.taglib.bean.MessageTag) _jspx_th_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
            _jspx_th_bean_message_4.setPageContext(pageContext);
            _jspx_th_bean_message_4.setParent((javax.servlet.jsp.tagext.Tag)_jspx_parent);
            _jspx_th_bean_message_4.setKey("Misc.AdminLink");
            _jspx_th_bean_message_4.doStartTag();
            if (_jspx_th_bean_message_4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
                return true;
            _jspx_th_bean_message_key_nobody.reuse(_jspx_th_bean_message_4);
            return false;
    }

    /**
     * Writes `Misc.About` as the about link's title attribute.
     */
    private boolean _jspx_meth_bean_message_5(javax.servlet.jsp.tagext.JspTag _jspx_parent, PageContext pageContext)
        throws Throwable {
        pageContext.getOut();
            org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_5 = (org.apache.struts.taglib.bean.MessageTag) _jspx_th_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
            _jspx_th_bean_message_5.setPageContext(pageContext);
            _jspx_th_bean_message_5.setParent((javax.servlet.jsp.tagext.Tag)_jspx_parent);
            _jspx_th_bean_message_5.setKey("Misc.About");
            _jspx_th_bean_message_5.doStartTag();
            if (_jspx_th_bean_message_5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
                return true;
            _jspx_th_bean_message_key_nobody.reuse(_jspx_th_bean_message_5);
            return false;
    }

    /**
     * Writes `Misc.About` as the about link's visible text.
     */
    private boolean _jspx_meth_bean_message_6(javax.servlet.jsp.tagext.JspTag _jspx_parent, PageContext pageContext)
        throws Throwable {
        pageContext.getOut();
            org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_6 = (org.apache.struts.taglib.bean.MessageTag) _jspx_th_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
            _jspx_th_bean_message_6.setPageContext(pageContext);
            _jspx_th_bean_message_6.setParent((javax.servlet.jsp.tagext.Tag)_jspx_parent);
            _jspx_th_bean_message_6.setKey("Misc.About");
            _jspx_th_bean_message_6.doStartTag();
            if (_jspx_th_bean_message_6.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
                return true;
            _jspx_th_bean_message_key_nobody.reuse(_jspx_th_bean_message_6);
            return false;
    }

    /**
     * Writes `Misc.Help` as the help link's title attribute.
     */
    private boolean _jspx_meth_bean_message_7(javax.servlet.jsp.tagext.JspTag _jspx_parent, PageContext pageContext)
        throws Throwable {
        pageContext.getOut();
            org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_7 = (org.apache.struts.taglib.bean.MessageTag) _jspx_th_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
            _jspx_th_bean_message_7.setPageContext(pageContext);
            _jspx_th_bean_message_7.setParent((javax.servlet.jsp.tagext.Tag)_jspx_parent);
            _jspx_th_bean_message_7.setKey("Misc.Help");
            _jspx_th_bean_message_7.doStartTag();
            if (_jspx_th_bean_message_7.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
                return true;
            _jspx_th_bean_message_key_nobody.reuse(_jspx_th_bean_message_7);
            return false;
    }

    /**
     * Writes `Misc.Help` as the help link's visible text.
     */
    private boolean _jspx_meth_bean_message_8(javax.servlet.jsp.tagext.JspTag _jspx_parent, PageContext pageContext)
        throws Throwable {
        pageContext.getOut();
            org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_8 = (org.apache.struts.taglib.bean.MessageTag) _jspx_th_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
            _jspx_th_bean_message_8.setPageContext(pageContext);
            _jspx_th_bean_message_8.setParent((javax.servlet.jsp.tagext.Tag)_jspx_parent);
            _jspx_th_bean_message_8.setKey("Misc.Help");
            _jspx_th_bean_message_8.doStartTag();
            if (_jspx_th_bean_message_8.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
                return true;
            _jspx_th_bean_message_key_nobody.reuse(_jspx_th_bean_message_8);
            return false;
    }

    /**
     * Same three-way body handling as `_jspx_meth_bh_rewrite_0`, applied to the log-off action
     * path.
     */
    private boolean _jspx_meth_bh_rewrite_1(javax.servlet.jsp.tagext.JspTag _jspx_parent, PageContext pageContext)
        throws Throwable {
        JspWriter out = pageContext.getOut();
            com.adobe.versioncue.ui.taglib.TagRewrite _jspx_th_bh_rewrite_1 = (com.adobe.versioncue.ui.taglib.TagRewrite) _jspx_th_bh_rewrite_contextUrl_action_nobody.get(com.adobe.versioncue.ui.taglib.TagRewrite.class);
            _jspx_th_bh_rewrite_1.setPageContext(pageContext);
            _jspx_th_bh_rewrite_1.setParent((javax.servlet.jsp.tagext.Tag)_jspx_parent);
            int _jspx_eval_bh_rewrite_1 = _jspx_th_bh_rewrite_1.doStartTag();
            if (_jspx_eval_bh_rewrite_1 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                if (_jspx_eval_bh_rewrite_1 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                    out = pageContext.pushBody();
                    _jspx_th_bh_rewrite_1.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
                    _jspx_th_bh_rewrite_1.doInitBody();
                }
                do {
                    // Changing this path changes where the log-out link points.
                    out.write("/review/login/actionLogoff.do");
                    int evalDoAfterBody = _jspx_th_bh_rewrite_1.doAfterBody();
                    if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                        break;
                } while (true);
                if (_jspx_eval_bh_rewrite_1 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) out = pageContext.popBody();
            }
            if (_jspx_th_bh_rewrite_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
                return true;
            _jspx_th_bh_rewrite_contextUrl_action_nobody.reuse(_jspx_th_bh_rewrite_1);
            return false;
    }

    /**
     * Writes the `Misc.LogOut` message with the current user's name filled in, used as the log-out
     * link's title.
     */
    private boolean _jspx_meth_bean2_message_0(javax.servlet.jsp.tagext.JspTag _jspx_parent, PageContext pageContext)
        throws Throwable {
        pageContext.getOut();
            org.apache.strutsel.taglib.bean.ELMessageTag _jspx_th_bean2_message_0 = (org.apache.strutsel.taglib.bean.ELMessageTag) _jspx_th_bean2_message_arg0_key_nobody.get(org.apache.strutsel.taglib.bean.ELMessageTag.class);
            _jspx_th_bean2_message_0.setPageContext(pageContext);
            _jspx_th_bean2_message_0.setParent((javax.servlet.jsp.tagext.Tag)_jspx_parent);
            // The key is passed as an expression string, and it contains no `${`, so it is used as
            // written.
            _jspx_th_bean2_message_0.setKeyExpr("Misc.LogOut");
            // Supplies argument 0 of the message; for a message such as `Log out {0}` and a user
            // named `user1` the output is `Log out user1`.
            _jspx_th_bean2_message_0.setArg0Expr("${serverInfo.currentUserObj.name}");
            _jspx_th_bean2_message_0.doStartTag();
            if (_jspx_th_bean2_message_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
                return true;
            _jspx_th_bean2_message_arg0_key_nobody.reuse(_jspx_th_bean2_message_0);
            return false;
    }

    /**
     * Same message and argument as `_jspx_meth_bean2_message_0`, written as the visible text of
     * the log-out link.
     */
    private boolean _jspx_meth_bean2_message_1(javax.servlet.jsp.tagext.JspTag _jspx_parent, PageContext pageContext)
        throws Throwable {
        pageContext.getOut();
            org.apache.strutsel.taglib.bean.ELMessageTag _jspx_th_bean2_message_1 = (org.apache.strutsel.taglib.bean.ELMessageTag) _jspx_th_bean2_message_arg0_key_nobody.get(org.apache.strutsel.taglib.bean.ELMessageTag.class);
            _jspx_th_bean2_message_1.setPageContext(pageContext);
            _jspx_th_bean2_message_1.setParent((javax.servlet.jsp.tagext.Tag)_jspx_parent);
            _jspx_th_bean2_message_1.setKeyExpr("Misc.LogOut");
            _jspx_th_bean2_message_1.setArg0Expr("${serverInfo.currentUserObj.name}");
            _jspx_th_bean2_message_1.doStartTag();
            if (_jspx_th_bean2_message_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
                return true;
            _jspx_th_bean2_message_arg0_key_nobody.reuse(_jspx_th_bean2_message_1);
            return false;
    }

    /**
     * Writes the localized `AdobeLink.sys` value, which serves as the logo link's href.
     */
    private boolean _jspx_meth_bean_message_9(javax.servlet.jsp.tagext.JspTag _jspx_parent, PageContext pageContext)
        throws Throwable {
        pageContext.getOut();
            org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_9 = (org.apache.struts.taglib.bean.MessageTag) _jspx_th_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
            _jspx_th_bean_message_9.setPageContext(pageContext);
            _jspx_th_bean_message_9.setParent((javax.servlet.jsp.tagext.Tag)_jspx_parent);
            _jspx_th_bean_message_9.setKey("AdobeLink.sys");
            _jspx_th_bean_message_9.doStartTag();
            if (_jspx_th_bean_message_9.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
                return true;
            _jspx_th_bean_message_key_nobody.reuse(_jspx_th_bean_message_9);
            return false;
    }

    /**
     * Writes the localized `Alt.Adobe` text as the logo image's title.
     */
    private boolean _jspx_meth_bean_message_10(javax.servlet.jsp.tagext.JspTag _jspx_parent, PageContext pageContext)
        throws Throwable {
        pageContext.getOut();
            org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_10 = (org.apache.struts.taglib.bean.MessageTag) _jspx_th_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
            _jspx_th_bean_message_10.setPageContext(pageContext);
            _jspx_th_bean_message_10.setParent((javax.servlet.jsp.tagext.Tag)_jspx_parent);
            _jspx_th_bean_message_10.setKey("Alt.Adobe");
            _jspx_th_bean_message_10.doStartTag();
            if (_jspx_th_bean_message_10.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
                return true;
            _jspx_th_bean_message_key_nobody.reuse(_jspx_th_bean_message_10);
            return false;
    }

    /**
     * Inserts `/includes/navigation.jsp` as a tile; the body runs the nested put tag, so the
     * `menu` value reaches the tile before `doEndTag` performs the insert.
     */
    private boolean _jspx_meth_tiles_insert_0(javax.servlet.jsp.tagext.JspTag _jspx_parent, PageContext pageContext)
        throws Throwable {
        JspWriter out = pageContext.getOut();
            org.apache.struts.taglib.tiles.InsertTag _jspx_th_tiles_insert_0 = (org.apache.struts.taglib.tiles.InsertTag) _jspx_th_tiles_insert_page_flush_nobody.get(org.apache.struts.taglib.tiles.InsertTag.class);
            _jspx_th_tiles_insert_0.setPageContext(pageContext);
            _jspx_th_tiles_insert_0.setParent((javax.servlet.jsp.tagext.Tag)_jspx_parent);
            _jspx_th_tiles_insert_0.setPage("/includes/navigation.jsp");
            // Flushes the output written so far before the tile is included, so the header markup
            // comes before the tile's output.
            _jspx_th_tiles_insert_0.setFlush(true);
            int _jspx_eval_tiles_insert_0 = _jspx_th_tiles_insert_0.doStartTag();
            if (_jspx_eval_tiles_insert_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                do {
                    out.write("\r\n\t\t\t");
                    // The put tag is given this insert tag as its parent, which is how it adds its
                    // attribute to this insert; a true result propagates a skip request upward.
                    if (_jspx_meth_tiles_put_0((javax.servlet.jsp.tagext.JspTag)_jspx_th_tiles_insert_0, pageContext))
                        return true;
                    out.write("\r\n\t\t");
                    // Repeats the body only on `EVAL_BODY_AGAIN`; otherwise a single pass
                    // registers the attribute once.
                    int evalDoAfterBody = _jspx_th_tiles_insert_0.doAfterBody();
                    if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                        break;
                } while (true);
            }
            // The included page is written during `doEndTag`, so a `SKIP_PAGE` from it stops the
            // rest of this page as well.
            if (_jspx_th_tiles_insert_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
                return true;
            _jspx_th_tiles_insert_page_flush_nobody.reuse(_jspx_th_tiles_insert_0);
            return false;
    }

    /**
     * Adds one tile attribute named `menu` to the enclosing insert tag, taking its value from the
     * scoped bean `menu` that `_jspService` set from the request parameter.
     */
    private boolean _jspx_meth_tiles_put_0(javax.servlet.jsp.tagext.JspTag _jspx_parent, PageContext pageContext)
        throws Throwable {
        pageContext.getOut();
            org.apache.struts.taglib.tiles.PutTag _jspx_th_tiles_put_0 = (org.apache.struts.taglib.tiles.PutTag) _jspx_th_tiles_put_content_name_beanName_type_nobody.get(org.apache.struts.taglib.tiles.PutTag.class);
            _jspx_th_tiles_put_0.setPageContext(pageContext);
            _jspx_th_tiles_put_0.setParent((javax.servlet.jsp.tagext.Tag)_jspx_parent);
            _jspx_th_tiles_put_0.setName("menu");
            // Looks up the bean named `menu` in the page scopes, which finds the page attribute
            // set from the request parameter.
            _jspx_th_tiles_put_0.setBeanName("menu");
            // The value is passed to the tile as a string.
            _jspx_th_tiles_put_0.setType("string");
            _jspx_th_tiles_put_0.doStartTag();
            if (_jspx_th_tiles_put_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
                return true;
            _jspx_th_tiles_put_content_name_beanName_type_nobody.reuse(_jspx_th_tiles_put_0);
            return false;
    }
}
