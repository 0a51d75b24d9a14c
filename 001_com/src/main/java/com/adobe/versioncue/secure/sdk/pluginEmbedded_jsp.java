/*
 * Renders the plugin administration form as HTML, then includes the plugin's own view from the URL
 * held by the `PluginAdmin` bean in the session. `_jspService` opens one form tag and calls the
 * render helpers in page order: header table, rule, button table, conditional message panel, rule.
 * Each pooled helper borrows a handler from a per-tag pool, sets its attributes, runs start, body
 * and end, and gives the handler back. A helper returns true only when an end tag, its own or a
 * nested one, answered `SKIP_PAGE`, so every caller returns at once. `_jspInit` must fill the pool
 * fields before any service call, and `_jspDestroy` empties them afterwards.
 */
package com.adobe.versioncue.secure.sdk;

import com.adobe.versioncue.faces.admin.beans.PluginAdmin;
import com.adobe.versioncue.faces.components.taglib.IfMessageTag;
import com.adobe.versioncue.faces.vchtmlcomponents.taglib.BrTag;
import com.adobe.versioncue.faces.vchtmlcomponents.taglib.TableTag;
import com.adobe.versioncue.faces.vchtmlcomponents.taglib.TdTag;
import com.adobe.versioncue.faces.vchtmlcomponents.taglib.TrTag;

import javax.servlet.RequestDispatcher;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.TagHandlerPool;

/**
 * Renders the embedded plugin administration page: the headline and summary
 * of the session's {@link PluginAdmin} bean, the back and apply buttons, the
 * message panel, and the plugin's own view, included from its view URL.
 */
public final class pluginEmbedded_jsp
    extends HttpJspBase
    implements JspSourceDependent 
{

    /**
     * Resources this page is built from, which the JSP runtime can check for changes; the initial
     * capacity of four matches the four entries added in the static block below.
     */
    private static java.util.Vector dependants= new java.util.Vector(4);
    static {
        dependants.add("/includes/taglibs.jsp");
        dependants.add("/WEB-INF/taglib/vccomponents.tld");
        dependants.add("/WEB-INF/tags/snippets/hr.tag");
        dependants.add("/WEB-INF/tags/snippets/space.tag");
    }

    /**
     * Hands back the shared static list itself rather than a copy, so anything that modifies the
     * result changes it for every caller.
     */
    public java.util.List getDependants() {
        return dependants;
    }

    /**
     * One pool per tag class and attribute set; a handler is only taken back from a pool whose
     * every user sets the same attributes, so leftover values from an earlier use are always
     * overwritten.
     */
    private TagHandlerPool formPool;
    private TagHandlerPool tablePool;
    /**
     * `TrTag` has two pools, this one for rows that set only valign and `trHeightPool` for rows
     * that set only height, so a row handler never keeps the other kind's attribute.
     */
    private TagHandlerPool trValignPool;
    private TagHandlerPool tdPool;
    private TagHandlerPool outputTextStyleClassPool;
    private TagHandlerPool brPool;
    private TagHandlerPool outputTextPool;
    private TagHandlerPool trHeightPool;
    private TagHandlerPool tdValignPool;
    /**
     * Shared by the back and apply buttons because both set the same five attributes: id, action,
     * immediate, value and style class.
     */
    private TagHandlerPool commandButtonPool;
    private TagHandlerPool ifMessagePool;
    private TagHandlerPool panelGridPool;
    private TagHandlerPool messagePool;

    /**
     * Builds every pool from this servlet's configuration; the render helpers dereference these
     * fields without checks, so this must run before the first request is served.
     */
    public void _jspInit() {
        formPool= TagHandlerPool.getTagHandlerPool(getServletConfig());
        tablePool= TagHandlerPool.getTagHandlerPool(getServletConfig());
        trValignPool= TagHandlerPool.getTagHandlerPool(getServletConfig());
        tdPool= TagHandlerPool.getTagHandlerPool(getServletConfig());
        outputTextStyleClassPool= TagHandlerPool.getTagHandlerPool(getServletConfig());
        brPool= TagHandlerPool.getTagHandlerPool(getServletConfig());
        outputTextPool= TagHandlerPool.getTagHandlerPool(getServletConfig());
        trHeightPool= TagHandlerPool.getTagHandlerPool(getServletConfig());
        tdValignPool= TagHandlerPool.getTagHandlerPool(getServletConfig());
        commandButtonPool= TagHandlerPool.getTagHandlerPool(getServletConfig());
        ifMessagePool= TagHandlerPool.getTagHandlerPool(getServletConfig());
        panelGridPool= TagHandlerPool.getTagHandlerPool(getServletConfig());
        messagePool= TagHandlerPool.getTagHandlerPool(getServletConfig());
    }

    /**
     * Releases the handlers held by each pool; the fields still point at the released pools
     * afterwards, so no request should be served after this call.
     */
    public void _jspDestroy() {
        formPool.release();
        tablePool.release();
        trValignPool.release();
        tdPool.release();
        outputTextStyleClassPool.release();
        brPool.release();
        outputTextPool.release();
        trHeightPool.release();
        tdValignPool.release();
        commandButtonPool.release();
        ifMessagePool.release();
        panelGridPool.release();
        messagePool.release();
    }

    /**
     * Sets up the page context, renders the form and its nested blocks through the helpers,
     * includes the plugin view inside the form body, then closes the form. Any failure except a
     * skip-page signal clears the buffered output and is passed to the page context's error
     * handling; the page context is released in every case.
     */
    public void _jspService(javax.servlet.http.HttpServletRequest request, javax.servlet.http.HttpServletResponse response)
        throws java.io.IOException, javax.servlet.ServletException {

        javax.servlet.jsp.JspFactory _jspxFactory= null;
        javax.servlet.jsp.PageContext pageContext= null;
        javax.servlet.http.HttpSession session= null;
        javax.servlet.ServletContext application= null;
        javax.servlet.ServletConfig config= null;
        javax.servlet.jsp.JspWriter out= null;
        java.lang.Object page= this;
        javax.servlet.jsp.JspWriter _jspx_out= null;
        javax.servlet.jsp.PageContext _jspx_page_context= null;


        try {
            _jspxFactory= javax.servlet.jsp.JspFactory.getDefaultFactory();
            response.setContentType("text/html");
            // Arguments: no error page URL, a session is required, an 8192-byte buffer and
            // auto-flush; because a session is required, `session` below is non-null when the bean
            // is read from it.
            pageContext= _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
            _jspx_page_context= pageContext;
            application= pageContext.getServletContext();
            config= pageContext.getServletConfig();
            session= pageContext.getSession();
            out= pageContext.getOut();
            _jspx_out= out;

            // Template whitespace is written before the form so the output keeps the page's line
            // layout.
            out.write(' ');
            out.write('\r');
            out.write('\n');
            out.write('\r');
            out.write('\n');
            out.write('\r');
            out.write('\n');
            out.write('\r');
            out.write('\n');
            out.write('\r');
            out.write('\n');
            out.write('\r');
            out.write('\n');
            out.write('\r');
            out.write('\n');
            out.write('\r');
            out.write('\n');
            out.write('\r');
            out.write('\n');
            out.write('\r');
            out.write('\n');

            out.write("\r\n\r\n");
            out.write("\r\n\r\n");
            // h:form
            org.apache.myfaces.taglib.html.HtmlFormTag _jspx_th_h_005fform_005f0= (org.apache.myfaces.taglib.html.HtmlFormTag) formPool.get(org.apache.myfaces.taglib.html.HtmlFormTag.class);
            _jspx_th_h_005fform_005f0.setPageContext(_jspx_page_context);
            _jspx_th_h_005fform_005f0.setParent(null);
            // The form id is the naming container for the component ids used inside it, such as
            // back, apply and pluginAdminMessage.
            _jspx_th_h_005fform_005f0.setId("pluginAdminForm");
            int _jspx_eval_h_005fform_005f0= _jspx_th_h_005fform_005f0.doStartTag();
            // The whole form body, including the plugin view include, is skipped when the form's
            // start tag returns `SKIP_BODY`.
            if (_jspx_eval_h_005fform_005f0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                out.write("\r\n\r\n");
                // On a true result the method returns without ending the form or returning its
                // handler to `formPool`; the finally block still releases the page context.
                if (renderTable0(_jspx_th_h_005fform_005f0, _jspx_page_context))
                    return;
                out.write("\r\n\r\n");
                if (renderRule0(_jspx_th_h_005fform_005f0, _jspx_page_context))
                    return;
                out.write("\r\n\r\n");
                if (renderTable1(_jspx_th_h_005fform_005f0, _jspx_page_context))
                    return;
                out.write("\r\n\r\n");
                if (renderMessageIf(_jspx_th_h_005fform_005f0, _jspx_page_context))
                    return;
                out.write("\r\n\r\n");
                if (renderRule1(_jspx_th_h_005fform_005f0, _jspx_page_context))
                    return;
                out.write("\r\n\r\n\r\n");
    
            // The page expects a `PluginAdmin` stored under the session attribute "pluginAdmin";
            // its view URL is passed to `getRequestDispatcher` as a context-relative path.
            PluginAdmin addPlugin= (PluginAdmin) session.getAttribute("pluginAdmin");
            String viewUrl= addPlugin.getViewUrl();
            RequestDispatcher rd= application.getRequestDispatcher(viewUrl);
            // The form markup so far sits in the page buffer while the include writes straight to
            // the response, so without this flush the plugin view would appear ahead of the
            // header, buttons and messages.
            out.flush();
            rd.include(request, response);
        
                out.write("\r\n\r\n");
            }
            // A `SKIP_PAGE` answer from the form's end tag ends the request here, and the form
            // handler is not reused.
            if (_jspx_th_h_005fform_005f0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
                return;
            // Returned to the pool only after a normal end, so the next request may receive the
            // same handler instance.
            formPool.reuse(_jspx_th_h_005fform_005f0);
        } catch (Throwable t) {
            // `SkipPageException` only signals that the rest of the page was dropped on purpose,
            // so it is swallowed without clearing output or reporting an error.
            if (!(t instanceof javax.servlet.jsp.SkipPageException)) {
                out= _jspx_out;
                // Buffered partial markup is discarded so the error handling starts from an empty
                // response body; with an unbuffered writer there is nothing to clear.
                if (out != null && out.getBufferSize() != 0)
                    out.clearBuffer();
                if (_jspx_page_context != null)
                    _jspx_page_context.handlePageException(t);
            }
        } finally {
            // Runs after a normal end, an early return or an exception, so the page context and
            // its writer go back to the factory on every path.
            if (_jspxFactory != null)
                _jspxFactory.releasePageContext(_jspx_page_context);
        }
    }

    /**
     * Header table of full width with cellpadding 5; its single row holds the headline and summary
     * cell. Returns true if the row or the table's end tag stopped the page, otherwise returns the
     * handler to `tablePool` and yields false.
     */
    private boolean renderTable0(javax.servlet.jsp.tagext.JspTag _jspx_th_h_005fform_005f0, PageContext _jspx_page_context)
        throws Throwable {
        PageContext pageContext= _jspx_page_context;
        JspWriter out= pageContext.getOut();
        //  r:table
        TableTag _jspx_th_vch_005ftable_005f0= (TableTag) tablePool.get(TableTag.class);
        _jspx_th_vch_005ftable_005f0.setPageContext(_jspx_page_context);
        _jspx_th_vch_005ftable_005f0.setParent((javax.servlet.jsp.tagext.Tag)_jspx_th_h_005fform_005f0);
        // Dynamic attributes are passed with a null namespace and string values; `TableTag`
        // decides how they appear in the markup.
        _jspx_th_vch_005ftable_005f0.setDynamicAttribute(null, "width", new String("100%"));
        _jspx_th_vch_005ftable_005f0.setDynamicAttribute(null, "border", new String("0"));
        _jspx_th_vch_005ftable_005f0.setDynamicAttribute(null, "cellspacing", new String("0"));
        _jspx_th_vch_005ftable_005f0.setDynamicAttribute(null, "cellpadding", new String("5"));
        _jspx_th_vch_005ftable_005f0.setDynamicAttribute(null, "bgcolor", new String("#cccccc"));
        // The start tag can skip the body; if it does, no row is rendered but the end tag still
        // runs.
        int _jspx_eval_vch_005ftable_005f0= _jspx_th_vch_005ftable_005f0.doStartTag();
        if (_jspx_eval_vch_005ftable_005f0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            // The do-while(false) runs the body exactly once; the table offers no repeat step.
            do {
                out.write("\r\n\t");
                if (renderRow0(_jspx_th_vch_005ftable_005f0, _jspx_page_context))
                    return true;
                out.write("\r\n");
            }
            while (false);

        }
        if (_jspx_th_vch_005ftable_005f0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
            return true;
        tablePool.reuse(_jspx_th_vch_005ftable_005f0);
        return false;
    }

    /**
     * Top-aligned row from `trValignPool`; its body is the one cell built by `renderCell0`, and a
     * true result from that cell is passed straight up.
     */
    private boolean renderRow0(javax.servlet.jsp.tagext.JspTag _jspx_th_vch_005ftable_005f0, PageContext _jspx_page_context)
        throws Throwable {
        PageContext pageContext= _jspx_page_context;
        JspWriter out= pageContext.getOut();
        //  r:tr
        TrTag _jspx_th_vch_005ftr_005f0= (TrTag) trValignPool.get(TrTag.class);
        _jspx_th_vch_005ftr_005f0.setPageContext(_jspx_page_context);
        _jspx_th_vch_005ftr_005f0.setParent((javax.servlet.jsp.tagext.Tag)_jspx_th_vch_005ftable_005f0);
        _jspx_th_vch_005ftr_005f0.setDynamicAttribute(null, "valign", new String("top"));
        int _jspx_eval_vch_005ftr_005f0= _jspx_th_vch_005ftr_005f0.doStartTag();
        if (_jspx_eval_vch_005ftr_005f0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
                out.write("\r\n\t\t");
                if (renderCell0(_jspx_th_vch_005ftr_005f0, _jspx_page_context))
                    return true;
                out.write("\r\n\t");
            }
            while (false);

        }
        if (_jspx_th_vch_005ftr_005f0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
            return true;
        trValignPool.reuse(_jspx_th_vch_005ftr_005f0);
        return false;
    }

    /**
     * Cell with no attributes whose body writes, in order, the headline, a line break and the
     * summary; the first helper to return true stops the rest and the cell's end tag.
     */
    private boolean renderCell0(javax.servlet.jsp.tagext.JspTag _jspx_th_vch_005ftr_005f0, PageContext _jspx_page_context)
        throws Throwable {
        PageContext pageContext= _jspx_page_context;
        JspWriter out= pageContext.getOut();
        //  r:td
        TdTag _jspx_th_vch_005ftd_005f0= (TdTag) tdPool.get(TdTag.class);
        _jspx_th_vch_005ftd_005f0.setPageContext(_jspx_page_context);
        _jspx_th_vch_005ftd_005f0.setParent((javax.servlet.jsp.tagext.Tag)_jspx_th_vch_005ftr_005f0);
        int _jspx_eval_vch_005ftd_005f0= _jspx_th_vch_005ftd_005f0.doStartTag();
        if (_jspx_eval_vch_005ftd_005f0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
                out.write("\r\n\t\t\t");
                if (renderHeadline(_jspx_th_vch_005ftd_005f0, _jspx_page_context))
                    return true;
                out.write("\r\n\t\t\t");
                if (renderBreak(_jspx_th_vch_005ftd_005f0, _jspx_page_context))
                    return true;
                out.write("\r\n\t\t\t");
                if (renderSummary(_jspx_th_vch_005ftd_005f0, _jspx_page_context))
                    return true;
                out.write("\r\n\t\t");
            }
            while (false);

        }
        if (_jspx_th_vch_005ftd_005f0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
            return true;
        tdPool.reuse(_jspx_th_vch_005ftd_005f0);
        return false;
    }

    /**
     * Writes the bean's headline in the head12 style with an output-text handler from
     * `outputTextStyleClassPool`, which is used only for output text that sets a style class.
     */
    private boolean renderHeadline(javax.servlet.jsp.tagext.JspTag _jspx_th_vch_005ftd_005f0, PageContext _jspx_page_context)
        throws Throwable {
        PageContext pageContext= _jspx_page_context;
        JspWriter out= pageContext.getOut();
        //  h:outputText
        org.apache.myfaces.taglib.html.HtmlOutputTextTag _jspx_th_h_005foutputText_005fstyleClass_005f0= (org.apache.myfaces.taglib.html.HtmlOutputTextTag) outputTextStyleClassPool.get(org.apache.myfaces.taglib.html.HtmlOutputTextTag.class);
        _jspx_th_h_005foutputText_005fstyleClass_005f0.setPageContext(_jspx_page_context);
        _jspx_th_h_005foutputText_005fstyleClass_005f0.setParent((javax.servlet.jsp.tagext.Tag)_jspx_th_vch_005ftd_005f0);
        // The value is handed over as an unevaluated expression string; the output-text tag
        // resolves `pluginAdmin.headline` when it renders.
        _jspx_th_h_005foutputText_005fstyleClass_005f0.setValue("#{pluginAdmin.headline}");
        _jspx_th_h_005foutputText_005fstyleClass_005f0.setStyleClass("head12");
        // The start result is ignored because this tag has no body; only the end tag can stop the
        // page.
        _jspx_th_h_005foutputText_005fstyleClass_005f0.doStartTag();
        if (_jspx_th_h_005foutputText_005fstyleClass_005f0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
            return true;
        outputTextStyleClassPool.reuse(_jspx_th_h_005foutputText_005fstyleClass_005f0);
        return false;
    }

    /**
     * Writes a line break between headline and summary; the tag takes no attributes, so only page
     * context and parent are set.
     */
    private boolean renderBreak(javax.servlet.jsp.tagext.JspTag _jspx_th_vch_005ftd_005f0, PageContext _jspx_page_context)
        throws Throwable {
        PageContext pageContext= _jspx_page_context;
        JspWriter out= pageContext.getOut();
        //  r:br
        BrTag _jspx_th_vch_005fbr_005f0= (BrTag) brPool.get(BrTag.class);
        _jspx_th_vch_005fbr_005f0.setPageContext(_jspx_page_context);
        _jspx_th_vch_005fbr_005f0.setParent((javax.servlet.jsp.tagext.Tag)_jspx_th_vch_005ftd_005f0);
        _jspx_th_vch_005fbr_005f0.doStartTag();
        if (_jspx_th_vch_005fbr_005f0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
            return true;
        brPool.reuse(_jspx_th_vch_005fbr_005f0);
        return false;
    }

    /**
     * Writes the bean's summary with no style class, so its handler comes from `outputTextPool`
     * and not from the styled pool used by `renderHeadline`.
     */
    private boolean renderSummary(javax.servlet.jsp.tagext.JspTag _jspx_th_vch_005ftd_005f0, PageContext _jspx_page_context)
        throws Throwable {
        PageContext pageContext= _jspx_page_context;
        JspWriter out= pageContext.getOut();
        //  h:outputText
        org.apache.myfaces.taglib.html.HtmlOutputTextTag _jspx_th_h_005foutputText_005f0= (org.apache.myfaces.taglib.html.HtmlOutputTextTag) outputTextPool.get(org.apache.myfaces.taglib.html.HtmlOutputTextTag.class);
        _jspx_th_h_005foutputText_005f0.setPageContext(_jspx_page_context);
        _jspx_th_h_005foutputText_005f0.setParent((javax.servlet.jsp.tagext.Tag)_jspx_th_vch_005ftd_005f0);
        _jspx_th_h_005foutputText_005f0.setValue("#{pluginAdmin.summary}");
        _jspx_th_h_005foutputText_005f0.doStartTag();
        if (_jspx_th_h_005foutputText_005f0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
            return true;
        outputTextPool.reuse(_jspx_th_h_005foutputText_005f0);
        return false;
    }

    /**
     * Writes the horizontal rule snippet between the header table and the button table. The
     * snippet handler is created fresh on every call, not pooled, and run through `doTag`, so this
     * method returns false in every case and can never stop the page.
     */
    private boolean renderRule0(javax.servlet.jsp.tagext.JspTag parent, PageContext _jspx_page_context)
        throws Throwable {
        PageContext pageContext= _jspx_page_context;
        JspWriter out= pageContext.getOut();
        //  s:hr
        org.apache.jsp.tag.web.snippets.hr_tag _jspx_th_vch_005fsnippet_005fhr_005f0= new org.apache.jsp.tag.web.snippets.hr_tag();
        // The simple tag receives the page context as its JSP context, so it writes through the
        // current page writer.
        _jspx_th_vch_005fsnippet_005fhr_005f0.setJspContext(pageContext);
        _jspx_th_vch_005fsnippet_005fhr_005f0.setParent((javax.servlet.jsp.tagext.JspTag) parent);
        _jspx_th_vch_005fsnippet_005fhr_005f0.doTag();
        return false;
    }

    /**
     * Button table with the same attribute names as the header table, so it shares `tablePool`; it
     * differs in cellpadding, and its single row holds the back and apply buttons.
     */
    private boolean renderTable1(javax.servlet.jsp.tagext.JspTag _jspx_th_h_005fform_005f0, PageContext _jspx_page_context)
        throws Throwable {
        PageContext pageContext= _jspx_page_context;
        JspWriter out= pageContext.getOut();
        //  r:table
        TableTag _jspx_th_vch_005ftable_005f1= (TableTag) tablePool.get(TableTag.class);
        _jspx_th_vch_005ftable_005f1.setPageContext(_jspx_page_context);
        _jspx_th_vch_005ftable_005f1.setParent((javax.servlet.jsp.tagext.Tag)_jspx_th_h_005fform_005f0);
        _jspx_th_vch_005ftable_005f1.setDynamicAttribute(null, "width", new String("100%"));
        _jspx_th_vch_005ftable_005f1.setDynamicAttribute(null, "border", new String("0"));
        _jspx_th_vch_005ftable_005f1.setDynamicAttribute(null, "cellspacing", new String("0"));
        // Cellpadding 0 here against 5 in the header table; spacing in the button cell comes from
        // its own left padding instead.
        _jspx_th_vch_005ftable_005f1.setDynamicAttribute(null, "cellpadding", new String("0"));
        _jspx_th_vch_005ftable_005f1.setDynamicAttribute(null, "bgcolor", new String("#cccccc"));
        int _jspx_eval_vch_005ftable_005f1= _jspx_th_vch_005ftable_005f1.doStartTag();
        if (_jspx_eval_vch_005ftable_005f1 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
                out.write("\r\n\t");
                if (renderRow1(_jspx_th_vch_005ftable_005f1, _jspx_page_context))
                    return true;
                out.write("\r\n");
            }
            while (false);

        }
        if (_jspx_th_vch_005ftable_005f1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
            return true;
        tablePool.reuse(_jspx_th_vch_005ftable_005f1);
        return false;
    }

    /**
     * Row of height 30 from `trHeightPool`, the pool for rows that set height rather than valign.
     */
    private boolean renderRow1(javax.servlet.jsp.tagext.JspTag _jspx_th_vch_005ftable_005f1, PageContext _jspx_page_context)
        throws Throwable {
        PageContext pageContext= _jspx_page_context;
        JspWriter out= pageContext.getOut();
        //  r:tr
        TrTag _jspx_th_vch_005ftr_005f1= (TrTag) trHeightPool.get(TrTag.class);
        _jspx_th_vch_005ftr_005f1.setPageContext(_jspx_page_context);
        _jspx_th_vch_005ftr_005f1.setParent((javax.servlet.jsp.tagext.Tag)_jspx_th_vch_005ftable_005f1);
        _jspx_th_vch_005ftr_005f1.setDynamicAttribute(null, "height", new String("30"));
        int _jspx_eval_vch_005ftr_005f1= _jspx_th_vch_005ftr_005f1.doStartTag();
        if (_jspx_eval_vch_005ftr_005f1 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
                out.write("\r\n\t\t");
                if (renderCell1(_jspx_th_vch_005ftr_005f1, _jspx_page_context))
                    return true;
                out.write("\r\n\t");
            }
            while (false);

        }
        if (_jspx_th_vch_005ftr_005f1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
            return true;
        trHeightPool.reuse(_jspx_th_vch_005ftr_005f1);
        return false;
    }

    /**
     * Middle-aligned, non-wrapping cell of height 30 with a 5px left padding; the back button is
     * written before the apply button, and a true result from either stops the rest.
     */
    private boolean renderCell1(javax.servlet.jsp.tagext.JspTag _jspx_th_vch_005ftr_005f1, PageContext _jspx_page_context)
        throws Throwable {
        PageContext pageContext= _jspx_page_context;
        JspWriter out= pageContext.getOut();
        //  r:td
        TdTag _jspx_th_vch_005ftd_005f1= (TdTag) tdValignPool.get(TdTag.class);
        _jspx_th_vch_005ftd_005f1.setPageContext(_jspx_page_context);
        _jspx_th_vch_005ftd_005f1.setParent((javax.servlet.jsp.tagext.Tag)_jspx_th_vch_005ftr_005f1);
        // All four attributes are set on each use, so the handler taken from `tdValignPool` keeps
        // nothing from an earlier request.
        _jspx_th_vch_005ftd_005f1.setDynamicAttribute(null, "valign", new String("middle"));
        _jspx_th_vch_005ftd_005f1.setDynamicAttribute(null, "nowrap", new String("true"));
        _jspx_th_vch_005ftd_005f1.setDynamicAttribute(null, "height", new String("30"));
        _jspx_th_vch_005ftd_005f1.setDynamicAttribute(null, "style", new String("padding-left: 5px"));
        int _jspx_eval_vch_005ftd_005f1= _jspx_th_vch_005ftd_005f1.doStartTag();
        if (_jspx_eval_vch_005ftd_005f1 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
                out.write("\r\n\t\t\t");
                if (renderBackButton(_jspx_th_vch_005ftd_005f1, _jspx_page_context))
                    return true;
                out.write("\r\n\t\t\t");
                if (renderApplyButton(_jspx_th_vch_005ftd_005f1, _jspx_page_context))
                    return true;
                out.write("\r\n\t\t");
            }
            while (false);

        }
        if (_jspx_th_vch_005ftd_005f1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
            return true;
        tdValignPool.reuse(_jspx_th_vch_005ftd_005f1);
        return false;
    }

    /**
     * Back button labelled from the `bundle.Bt_Back` message and styled fixedButton.
     */
    private boolean renderBackButton(javax.servlet.jsp.tagext.JspTag _jspx_th_vch_005ftd_005f1, PageContext _jspx_page_context)
        throws Throwable {
        PageContext pageContext= _jspx_page_context;
        JspWriter out= pageContext.getOut();
        //  h:commandButton
        org.apache.myfaces.taglib.html.HtmlCommandButtonTag _jspx_th_h_005fcommandButton_005fstyleClass_005f0= (org.apache.myfaces.taglib.html.HtmlCommandButtonTag) commandButtonPool.get(org.apache.myfaces.taglib.html.HtmlCommandButtonTag.class);
        _jspx_th_h_005fcommandButton_005fstyleClass_005f0.setPageContext(_jspx_page_context);
        _jspx_th_h_005fcommandButton_005fstyleClass_005f0.setParent((javax.servlet.jsp.tagext.Tag)_jspx_th_vch_005ftd_005f1);
        _jspx_th_h_005fcommandButton_005fstyleClass_005f0.setId("back");
        // The action is the literal outcome "back", not a method expression, so navigation depends
        // only on the navigation rules for that outcome.
        _jspx_th_h_005fcommandButton_005fstyleClass_005f0.setAction("back");
        // Marked immediate so that, in standard JSF processing, the button acts before validation
        // and leaving the page does not require valid input.
        _jspx_th_h_005fcommandButton_005fstyleClass_005f0.setImmediate("true");
        _jspx_th_h_005fcommandButton_005fstyleClass_005f0.setValue("#{bundle.Bt_Back}");
        _jspx_th_h_005fcommandButton_005fstyleClass_005f0.setStyleClass("fixedButton");
        _jspx_th_h_005fcommandButton_005fstyleClass_005f0.doStartTag();
        if (_jspx_th_h_005fcommandButton_005fstyleClass_005f0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
            return true;
        commandButtonPool.reuse(_jspx_th_h_005fcommandButton_005fstyleClass_005f0);
        return false;
    }

    /**
     * Apply button labelled from `bundle.Bt_Apply`, drawn from the same pool as the back button.
     * It may get the same handler back, which is why all five attributes are set again.
     */
    private boolean renderApplyButton(javax.servlet.jsp.tagext.JspTag _jspx_th_vch_005ftd_005f1, PageContext _jspx_page_context)
        throws Throwable {
        PageContext pageContext= _jspx_page_context;
        JspWriter out= pageContext.getOut();
        //  h:commandButton
        org.apache.myfaces.taglib.html.HtmlCommandButtonTag _jspx_th_h_005fcommandButton_005fstyleClass_005f1= (org.apache.myfaces.taglib.html.HtmlCommandButtonTag) commandButtonPool.get(org.apache.myfaces.taglib.html.HtmlCommandButtonTag.class);
        _jspx_th_h_005fcommandButton_005fstyleClass_005f1.setPageContext(_jspx_page_context);
        _jspx_th_h_005fcommandButton_005fstyleClass_005f1.setParent((javax.servlet.jsp.tagext.Tag)_jspx_th_vch_005ftd_005f1);
        _jspx_th_h_005fcommandButton_005fstyleClass_005f1.setId("apply");
        // The action is a method expression on `pluginActions`, so the save method's result
        // decides navigation.
        _jspx_th_h_005fcommandButton_005fstyleClass_005f1.setAction("#{pluginActions.savePluginSettings}");
        _jspx_th_h_005fcommandButton_005fstyleClass_005f1.setImmediate("false");
        _jspx_th_h_005fcommandButton_005fstyleClass_005f1.setValue("#{bundle.Bt_Apply}");
        _jspx_th_h_005fcommandButton_005fstyleClass_005f1.setStyleClass("fixedButton");
        _jspx_th_h_005fcommandButton_005fstyleClass_005f1.doStartTag();
        if (_jspx_th_h_005fcommandButton_005fstyleClass_005f1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
            return true;
        commandButtonPool.reuse(_jspx_th_h_005fcommandButton_005fstyleClass_005f1);
        return false;
    }

    /**
     * Renders the message block inside the vc ifMessage tag, whose id and target are both
     * pluginAdminMessage. The tag's start result decides whether its body is skipped, written
     * directly, or buffered, and `doAfterBody` decides how often the panel is rendered.
     */
    private boolean renderMessageIf(javax.servlet.jsp.tagext.JspTag _jspx_th_h_005fform_005f0, PageContext _jspx_page_context)
        throws Throwable {
        PageContext pageContext= _jspx_page_context;
        JspWriter out= pageContext.getOut();
        //  vc:ifMessage
        IfMessageTag _jspx_th_vch_005fif_005fmessage_005f0= (IfMessageTag) ifMessagePool.get(IfMessageTag.class);
        _jspx_th_vch_005fif_005fmessage_005f0.setPageContext(_jspx_page_context);
        _jspx_th_vch_005fif_005fmessage_005f0.setParent((javax.servlet.jsp.tagext.Tag)_jspx_th_h_005fform_005f0);
        _jspx_th_vch_005fif_005fmessage_005f0.setId("pluginAdminMessage");
        // The target id matches the one `renderMessage` reports for, so the condition and the
        // message refer to the same client id.
        _jspx_th_vch_005fif_005fmessage_005f0.setFor("pluginAdminMessage");
        int _jspx_eval_vch_005fif_005fmessage_005f0= _jspx_th_vch_005fif_005fmessage_005f0.doStartTag();
        if (_jspx_eval_vch_005fif_005fmessage_005f0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            // Any start result other than `SKIP_BODY` or `EVAL_BODY_INCLUDE` asks for buffering,
            // so a body writer is pushed and given to the tag before `doInitBody`.
            if (_jspx_eval_vch_005fif_005fmessage_005f0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                // After the push, `pageContext.getOut()` returns this body writer, so the nested
                // helpers write into the tag's body and not into the page.
                out= pageContext.pushBody();
                _jspx_th_vch_005fif_005fmessage_005f0.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
                _jspx_th_vch_005fif_005fmessage_005f0.doInitBody();
            }
            int evalDoAfterBody;
            // Renders the panel at least once and again each time `doAfterBody` returns
            // `EVAL_BODY_AGAIN`.
            do {
                out.write("\r\n\t");
                if (renderMessagePanel(_jspx_th_vch_005fif_005fmessage_005f0, _jspx_page_context))
                    return true;
                out.write("\r\n");
                evalDoAfterBody= _jspx_th_vch_005fif_005fmessage_005f0.doAfterBody();
            }
            while (evalDoAfterBody == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);

            // Pops the body writer only when one was pushed, restoring the enclosing writer for
            // the rest of the form.
            if (_jspx_eval_vch_005fif_005fmessage_005f0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE)
                out= pageContext.popBody();
        }
        if (_jspx_th_vch_005fif_005fmessage_005f0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
            return true;
        ifMessagePool.reuse(_jspx_th_vch_005fif_005fmessage_005f0);
        return false;
    }

    /**
     * One-column panel grid of full width, no border, zero cellpadding and cellspacing, 5px
     * padding, and the same background as the tables. Its body gets the same push, loop and pop
     * handling as the ifMessage tag, and it holds only the message.
     */
    private boolean renderMessagePanel(javax.servlet.jsp.tagext.JspTag _jspx_th_vch_005fif_005fmessage_005f0, PageContext _jspx_page_context)
        throws Throwable {
        PageContext pageContext= _jspx_page_context;
        JspWriter out= pageContext.getOut();
        //  h:panelGrid
        org.apache.myfaces.taglib.html.HtmlPanelGridTag _jspx_th_h_005fpanelGrid_005f0= (org.apache.myfaces.taglib.html.HtmlPanelGridTag) panelGridPool.get(org.apache.myfaces.taglib.html.HtmlPanelGridTag.class);
        _jspx_th_h_005fpanelGrid_005f0.setPageContext(_jspx_page_context);
        _jspx_th_h_005fpanelGrid_005f0.setParent((javax.servlet.jsp.tagext.Tag)_jspx_th_vch_005fif_005fmessage_005f0);
        // Grid settings are passed as strings and converted by the panel-grid tag.
        _jspx_th_h_005fpanelGrid_005f0.setColumns("1");
        _jspx_th_h_005fpanelGrid_005f0.setBorder("0");
        _jspx_th_h_005fpanelGrid_005f0.setWidth("100%");
        _jspx_th_h_005fpanelGrid_005f0.setBgcolor("#cccccc");
        _jspx_th_h_005fpanelGrid_005f0.setCellpadding("0");
        _jspx_th_h_005fpanelGrid_005f0.setCellspacing("0");
        _jspx_th_h_005fpanelGrid_005f0.setStyle("padding: 5px");
        int _jspx_eval_h_005fpanelGrid_005f0= _jspx_th_h_005fpanelGrid_005f0.doStartTag();
        if (_jspx_eval_h_005fpanelGrid_005f0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            if (_jspx_eval_h_005fpanelGrid_005f0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                out= pageContext.pushBody();
                _jspx_th_h_005fpanelGrid_005f0.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
                _jspx_th_h_005fpanelGrid_005f0.doInitBody();
            }
            int evalDoAfterBody;
            do {
                out.write("\r\n\t\t");
                if (renderMessage(_jspx_th_h_005fpanelGrid_005f0, _jspx_page_context))
                    return true;
                out.write("\r\n\t");
                evalDoAfterBody= _jspx_th_h_005fpanelGrid_005f0.doAfterBody();
            }
            while (evalDoAfterBody == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);

            if (_jspx_eval_h_005fpanelGrid_005f0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE)
                out= pageContext.popBody();
        }
        if (_jspx_th_h_005fpanelGrid_005f0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
            return true;
        panelGridPool.reuse(_jspx_th_h_005fpanelGrid_005f0);
        return false;
    }

    /**
     * Writes the message queued for pluginAdminMessage; the handler comes from `messagePool` and
     * has no body, so only its end tag can stop the page.
     */
    private boolean renderMessage(javax.servlet.jsp.tagext.JspTag _jspx_th_h_005fpanelGrid_005f0, PageContext _jspx_page_context)
        throws Throwable {
        PageContext pageContext= _jspx_page_context;
        JspWriter out= pageContext.getOut();
        //  h:message
        org.apache.myfaces.taglib.html.HtmlMessageTag _jspx_th_h_005fmessage_005fstyleClass_005f0= (org.apache.myfaces.taglib.html.HtmlMessageTag) messagePool.get(org.apache.myfaces.taglib.html.HtmlMessageTag.class);
        _jspx_th_h_005fmessage_005fstyleClass_005f0.setPageContext(_jspx_page_context);
        _jspx_th_h_005fmessage_005fstyleClass_005f0.setParent((javax.servlet.jsp.tagext.Tag)_jspx_th_h_005fpanelGrid_005f0);
        _jspx_th_h_005fmessage_005fstyleClass_005f0.setFor("pluginAdminMessage");
        _jspx_th_h_005fmessage_005fstyleClass_005f0.setStyleClass("info");
        // Info messages get the info class and error messages the error class; the base style
        // class is also info.
        _jspx_th_h_005fmessage_005fstyleClass_005f0.setInfoClass("info");
        _jspx_th_h_005fmessage_005fstyleClass_005f0.setErrorClass("error");
        _jspx_th_h_005fmessage_005fstyleClass_005f0.doStartTag();
        if (_jspx_th_h_005fmessage_005fstyleClass_005f0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
            return true;
        messagePool.reuse(_jspx_th_h_005fmessage_005fstyleClass_005f0);
        return false;
    }

    /**
     * Writes the second horizontal rule, after the message block and just before the plugin view
     * include. Like `renderRule0`, it uses a fresh unpooled snippet handler and returns false in
     * every case.
     */
    private boolean renderRule1(javax.servlet.jsp.tagext.JspTag parent, PageContext _jspx_page_context)
        throws Throwable {
        PageContext pageContext= _jspx_page_context;
        JspWriter out= pageContext.getOut();
        //  s:hr
        org.apache.jsp.tag.web.snippets.hr_tag _jspx_th_vch_005fsnippet_005fhr_005f1= new org.apache.jsp.tag.web.snippets.hr_tag();
        _jspx_th_vch_005fsnippet_005fhr_005f1.setJspContext(pageContext);
        _jspx_th_vch_005fsnippet_005fhr_005f1.setParent((javax.servlet.jsp.tagext.JspTag) parent);
        _jspx_th_vch_005fsnippet_005fhr_005f1.doTag();
        return false;
    }

}
