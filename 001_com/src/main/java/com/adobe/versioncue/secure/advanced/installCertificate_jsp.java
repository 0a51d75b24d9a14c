/*
 * Renders the first step of importing a certificate from an uploaded file: a JSF form sent as
 * multipart/form-data, holding a grey title band, a Cancel/Import button row, two message panels
 * wrapped in vc:ifMessage, a step heading and a framed box with a file picker and explanatory
 * text. _jspService sets up the page context and hands control to _jspx_meth_h_form_0. From there,
 * one private method per tag runs in document order, and each passes its own handler down as the
 * parent of the next level. Classic tag handlers are borrowed from the TagHandlerPool fields that
 * _jspInit creates and _jspDestroy releases. A handler is handed back with reuse only after its
 * doEndTag finishes normally. A method returns true when its tag, or any tag beneath it, ends with
 * SKIP_PAGE, and every caller then returns true at once so nothing more is written.
 */
package com.adobe.versioncue.secure.advanced;

import com.adobe.versioncue.faces.components.taglib.IfMessageTag;
import com.adobe.versioncue.faces.vchtmlcomponents.taglib.BrTag;
import com.adobe.versioncue.faces.vchtmlcomponents.taglib.DivTag;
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
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.Tag;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.TagHandlerPool;
import org.apache.jsp.tag.web.snippets.hr_tag;
import org.apache.jsp.tag.web.snippets.space_tag;
import org.apache.myfaces.custom.fileupload.HtmlInputFileUploadTag;
import org.apache.myfaces.taglib.html.HtmlCommandButtonTag;
import org.apache.myfaces.taglib.html.HtmlFormTag;
import org.apache.myfaces.taglib.html.HtmlMessageTag;
import org.apache.myfaces.taglib.html.HtmlOutputLabelTag;
import org.apache.myfaces.taglib.html.HtmlOutputTextTag;
import org.apache.myfaces.taglib.html.HtmlPanelGridTag;

/**
 * Generated servlet for the page that imports a certificate from a file (step 1).
 */
public final class installCertificate_jsp
        extends HttpJspBase
    implements JspSourceDependent {

    /**
     * Resources this page is built from, handed to the JSP container through getDependants so that
     * a change to any of them marks the page out of date; filled once in the static block and
     * shared by every instance.
     */
    private static Vector  _jspx_dependants;

    static {
        // Sized for exactly the four entries added next: the shared taglib include, the component
        // tag library descriptor and the two snippet tag files used by the s:hr and s:space tags
        // below.
        _jspx_dependants = new Vector(4);
        _jspx_dependants.add("/includes/taglibs.jsp");
        _jspx_dependants.add("/WEB-INF/taglib/vccomponents.tld");
        _jspx_dependants.add("/WEB-INF/tags/snippets/hr.tag");
        _jspx_dependants.add("/WEB-INF/tags/snippets/space.tag");
    }

    /**
     * Each pool name lists the tag prefix, the tag and the attributes set on handlers drawn from
     * it. Every use of one pool calls the same set of setters, so a recycled handler always has
     * each of its attributes overwritten before it renders again.
     */
    private TagHandlerPool _jspx_tagPool_h_form_id_enctype;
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
     * Kept apart from the pool two lines down because only the Cancel button sets immediate; the
     * Import button's handler never has that setter called.
     */
    private TagHandlerPool _jspx_tagPool_h_commandButton_value_styleClass_immediate_id_action;
    private TagHandlerPool _jspx_tagPool_r_nbsp;
    private TagHandlerPool _jspx_tagPool_h_commandButton_value_styleClass_id_action;
    /**
     * Shared by both vc:ifMessage tags, which set the same id and for attributes, only with
     * different values.
     */
    private TagHandlerPool _jspx_tagPool_vc_ifMessage_id_for;
    /**
     * Shared by both message panels, whose grids set identical attribute values.
     */
    private TagHandlerPool _jspx_tagPool_h_panelGrid_width_style_columns_cellspacing_cellpadding_border_bgcolor;
    private TagHandlerPool _jspx_tagPool_h_message_styleClass_for;
    private TagHandlerPool _jspx_tagPool_r_table_cellspacing_cellpadding_border;
    private TagHandlerPool _jspx_tagPool_r_tr_width;
    /**
     * Attribute-less table cells: td_3, td_4, td_5, td_7 and td_12 all draw from here, some of
     * them while another handler from this pool is still open further up the same tree.
     */
    private TagHandlerPool _jspx_tagPool_r_td;
    private TagHandlerPool _jspx_tagPool_r_div_style_align;
    private TagHandlerPool _jspx_tagPool_r_tr;
    private TagHandlerPool _jspx_tagPool_r_table;
    private TagHandlerPool _jspx_tagPool_r_tr_height;
    private TagHandlerPool _jspx_tagPool_r_table_border;
    private TagHandlerPool _jspx_tagPool_r_td_width_valign_nowrap_id_height_align;
    private TagHandlerPool _jspx_tagPool_h_outputLabel_value_styleClass_for;
    private TagHandlerPool _jspx_tagPool_r_td_valign_nowrap_height_align;
    private TagHandlerPool _jspx_tagPool_x_inputFileUpload_value_storage_size_required_id;
    private TagHandlerPool _jspx_tagPool_r_td_width_valign_nowrap_height_align;

    /**
     * Returns the shared static vector itself, not a copy, so a caller that changed the list would
     * change it for every instance of the page.
     */
    public List getDependants() {
        return _jspx_dependants;
    }

    /**
     * Must run before any request is served, because every rendering method calls get on these
     * fields and would throw NullPointerException on a pool that was never created. Each pool
     * takes its settings from the servlet configuration, and all 30 are built the same way.
     */
    public void _jspInit() {
        _jspx_tagPool_h_form_id_enctype = TagHandlerPool.getTagHandlerPool(getServletConfig());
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
        _jspx_tagPool_h_panelGrid_width_style_columns_cellspacing_cellpadding_border_bgcolor = TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_h_message_styleClass_for = TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_r_table_cellspacing_cellpadding_border = TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_r_tr_width = TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_r_td = TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_r_div_style_align = TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_r_tr = TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_r_table = TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_r_tr_height = TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_r_table_border = TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_r_td_width_valign_nowrap_id_height_align = TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_h_outputLabel_value_styleClass_for = TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_r_td_valign_nowrap_height_align = TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_x_inputFileUpload_value_storage_size_required_id = TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_r_td_width_valign_nowrap_height_align = TagHandlerPool.getTagHandlerPool(getServletConfig());
    }

    /**
     * Releases the handlers held by each of the 30 pools when the page is taken out of service;
     * after this no rendering method may run, since the pools it borrows from have been emptied.
     */
    public void _jspDestroy() {
        _jspx_tagPool_h_form_id_enctype.release();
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
        _jspx_tagPool_h_panelGrid_width_style_columns_cellspacing_cellpadding_border_bgcolor.release();
        _jspx_tagPool_h_message_styleClass_for.release();
        _jspx_tagPool_r_table_cellspacing_cellpadding_border.release();
        _jspx_tagPool_r_tr_width.release();
        _jspx_tagPool_r_td.release();
        _jspx_tagPool_r_div_style_align.release();
        _jspx_tagPool_r_tr.release();
        _jspx_tagPool_r_table.release();
        _jspx_tagPool_r_tr_height.release();
        _jspx_tagPool_r_table_border.release();
        _jspx_tagPool_r_td_width_valign_nowrap_id_height_align.release();
        _jspx_tagPool_h_outputLabel_value_styleClass_for.release();
        _jspx_tagPool_r_td_valign_nowrap_height_align.release();
        _jspx_tagPool_x_inputFileUpload_value_storage_size_required_id.release();
        _jspx_tagPool_r_td_width_valign_nowrap_height_align.release();
    }

    /**
     * Entry point for each request: obtains the page context and its writer, writes the leading
     * whitespace, then delegates all visible output to the form method. Errors are turned into the
     * container's page error handling, and the page context is always released.
     */
    public void _jspService(final HttpServletRequest request, final HttpServletResponse response)
        throws IOException, ServletException {

        JspFactory _jspxFactory = null;
        PageContext pageContext = null;
        HttpSession session = null;
        ServletContext application = null;
        ServletConfig config = null;
        JspWriter out = null;
        // page, session, application and config are the standard implicit objects a JSP exposes;
        // only pageContext and out are read further down.
        Object page = this;
        JspWriter _jspx_out = null;
        PageContext _jspx_page_context = null;


        try {
            // The default factory must be fetched first, because both getPageContext and the
            // releasePageContext call in finally go through it.
            _jspxFactory = JspFactory.getDefaultFactory();
            // Set before the page context and its writer exist, so the header is in place before
            // any byte of output can be committed.
            response.setContentType("text/html");
            // Arguments: no error page URL, a session is required (true), an 8192-character output
            // buffer, and autoflush on, so output that outgrows the buffer is flushed instead of
            // raising an overflow.
            pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
            _jspx_page_context = pageContext;
            application = pageContext.getServletContext();
            config = pageContext.getServletConfig();
            session = pageContext.getSession();
            out = pageContext.getOut();
            _jspx_out = out;

            // Line breaks left from the directive and include lines at the top of the page source,
            // written before any tag output.
            out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
            out.write("\r\n");
            // The whole visible page comes from the form method; a true result means a tag ended
            // with SKIP_PAGE, so nothing else may be written.
            if (_jspx_meth_h_form_0(_jspx_page_context))
                return;
        } catch (Throwable t) {
            // A SkipPageException means a tag asked to stop the page on purpose, so it ends
            // rendering quietly without being reported as an error.
            if (!(t instanceof SkipPageException)){
                out = _jspx_out;
                // Any partial markup still held in the buffer is discarded so the error response
                // does not start with half a page; with a zero-size buffer there is nothing to
                // clear, and output already flushed cannot be taken back.
                if (out != null && out.getBufferSize() != 0)
                    out.clearBuffer();
                // Stays null when getPageContext itself failed; then there is no context to route
                // the error through, and the Throwable is dropped here.
                if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
            }
        } finally {
            // Runs on every path, including the early return and the error path, so the context is
            // returned to the factory once per request; releasePageContext is passed the local
            // variable, which may still be null.
            if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
        }
    }

    /**
     * Renders the h:form that wraps everything on the page, then calls the seven child sections in
     * document order: title band, rule, button bar, the two message panels, step heading and the
     * framed upload box. Returns true as soon as any child reports SKIP_PAGE.
     */
    private boolean _jspx_meth_h_form_0(final PageContext _jspx_page_context)
            throws Throwable {
        final JspWriter out = _jspx_page_context.getOut();
        //  h:form
        final HtmlFormTag _jspx_th_h_form_0 = (HtmlFormTag) _jspx_tagPool_h_form_id_enctype.get(HtmlFormTag.class);
        _jspx_th_h_form_0.setPageContext(_jspx_page_context);
        // Root of the tag tree: the form has no enclosing tag, and every section below receives
        // this handler as its parent.
        _jspx_th_h_form_0.setParent(null);
        // The form id becomes the prefix of its children's client ids, with JSF's default
        // separator; for example, the upload input below would render as
        // certificateInstallation1:inputFile.
        _jspx_th_h_form_0.setId("certificateInstallation1");
        // Browsers only send the contents of a chosen file when the form is encoded as
        // multipart/form-data; with the default encoding the upload further down would arrive
        // without the file's data.
        _jspx_th_h_form_0.setEnctype("multipart/form-data");
        final int _jspx_eval_h_form_0 = _jspx_th_h_form_0.doStartTag();
        // The form body is written only when doStartTag does not return SKIP_BODY; the literal
        // strings between the calls are the whitespace of the page source.
        if (_jspx_eval_h_form_0 != Tag.SKIP_BODY) {
            out.write("\r\n\t\r\n    ");
            // Each child call that returns true makes this method return true immediately,
            // skipping both the remaining children and this form's doEndTag.
            if (_jspx_meth_r_table_0(_jspx_th_h_form_0, _jspx_page_context))
                return true;
            out.write("\r\n\r\n    ");
            if (_jspx_meth_s_hr_0(_jspx_th_h_form_0, _jspx_page_context))
                return true;
            out.write("\r\n\t\r\n\r\n\t\r\n    ");
            if (_jspx_meth_r_table_1(_jspx_th_h_form_0, _jspx_page_context))
                return true;
            out.write("\r\n    ");
            if (_jspx_meth_vc_ifMessage_0(_jspx_th_h_form_0, _jspx_page_context))
                return true;
            out.write("\r\n        ");
            if (_jspx_meth_vc_ifMessage_1(_jspx_th_h_form_0, _jspx_page_context))
                return true;
            out.write("\r\n        ");
            if (_jspx_meth_r_table_2(_jspx_th_h_form_0, _jspx_page_context))
                return true;
            out.write("\r\n\r\n    \r\n\r\n\t\r\n\t    \r\n    \r\n    ");
            if (_jspx_meth_r_div_0(_jspx_th_h_form_0, _jspx_page_context))
                return true;
            out.write("\r\n");
        }
        // SKIP_PAGE from the form's own end tag stops the page just as a child's would.
        if (_jspx_th_h_form_0.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        // Reached only on the normal path; on any early return above, this handler is not handed
        // back to its pool.
        _jspx_tagPool_h_form_id_enctype.reuse(_jspx_th_h_form_0);
        return false;
    }

    /**
     * Full-width grey (#cccccc) title band with 5-pixel cell padding; its single row carries the
     * page heading and its description.
     */
    private boolean _jspx_meth_r_table_0(final JspTag _jspx_th_h_form_0,final PageContext _jspx_page_context)
            throws Throwable {
        final JspWriter out = _jspx_page_context.getOut();
        //  r:table
        final TableTag _jspx_th_r_table_0 = (TableTag) _jspx_tagPool_r_table_width_cellspacing_cellpadding_border_bgcolor.get(TableTag.class);
        _jspx_th_r_table_0.setPageContext(_jspx_page_context);
        _jspx_th_r_table_0.setParent((Tag) _jspx_th_h_form_0);
        // TableTag takes plain HTML attributes through setDynamicAttribute; null is the attribute
        // namespace, and every value is passed as a string, even numbers like the border of 0.
        _jspx_th_r_table_0.setDynamicAttribute(null, "width", new String("100%"));
        _jspx_th_r_table_0.setDynamicAttribute(null, "border", new String("0"));
        _jspx_th_r_table_0.setDynamicAttribute(null, "cellspacing", new String("0"));
        _jspx_th_r_table_0.setDynamicAttribute(null, "cellpadding", new String("5"));
        _jspx_th_r_table_0.setDynamicAttribute(null, "bgcolor", new String("#cccccc"));
        final int _jspx_eval_r_table_0 = _jspx_th_r_table_0.doStartTag();
        // The row method runs only if the table's start tag allows a body; otherwise only the
        // table's end tag follows.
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
     * One 29-pixel, top-aligned row inside the title band holding the heading cell.
     */
    private boolean _jspx_meth_r_tr_0(final JspTag _jspx_th_r_table_0,final PageContext _jspx_page_context)
            throws Throwable {
        final JspWriter out = _jspx_page_context.getOut();
        //  r:tr
        final TrTag _jspx_th_r_tr_0 = (TrTag) _jspx_tagPool_r_tr_valign_height.get(TrTag.class);
        _jspx_th_r_tr_0.setPageContext(_jspx_page_context);
        _jspx_th_r_tr_0.setParent((Tag) _jspx_th_r_table_0);
        _jspx_th_r_tr_0.setDynamicAttribute(null, "valign", new String("top"));
        _jspx_th_r_tr_0.setDynamicAttribute(null, "height", new String("29"));
        final int _jspx_eval_r_tr_0 = _jspx_th_r_tr_0.doStartTag();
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
     * Heading cell: bold heading, line break, then explanatory text, in that order, each rendered
     * by its own method.
     */
    private boolean _jspx_meth_r_td_0(final JspTag _jspx_th_r_tr_0,final PageContext _jspx_page_context)
            throws Throwable {
        final JspWriter out = _jspx_page_context.getOut();
        //  r:td
        final TdTag _jspx_th_r_td_0 = (TdTag) _jspx_tagPool_r_td_height.get(TdTag.class);
        _jspx_th_r_td_0.setPageContext(_jspx_page_context);
        _jspx_th_r_td_0.setParent((Tag) _jspx_th_r_tr_0);
        _jspx_th_r_td_0.setDynamicAttribute(null, "height", new String("29"));
        final int _jspx_eval_r_td_0 = _jspx_th_r_td_0.doStartTag();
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
     * Page heading; the value is a #{...} expression naming a bundle entry, handed to the
     * component as a string to be resolved when JSF renders, not evaluated here.
     */
    private boolean _jspx_meth_h_outputText_0(final JspTag _jspx_th_r_td_0,final PageContext _jspx_page_context)
            throws Throwable {
        _jspx_page_context.getOut();
        //  h:outputText
        final HtmlOutputTextTag _jspx_th_h_outputText_0 = (HtmlOutputTextTag) _jspx_tagPool_h_outputText_value_styleClass.get(HtmlOutputTextTag.class);
        _jspx_th_h_outputText_0.setPageContext(_jspx_page_context);
        _jspx_th_h_outputText_0.setParent((Tag) _jspx_th_r_td_0);
        _jspx_th_h_outputText_0.setValue("#{bundle.Head_InstallCertificate}");
        // head12 is a CSS class the stylesheet supplies; it is also used by the step heading
        // further down.
        _jspx_th_h_outputText_0.setStyleClass("head12");
        _jspx_th_h_outputText_0.doStartTag();
        if (_jspx_th_h_outputText_0.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_h_outputText_value_styleClass.reuse(_jspx_th_h_outputText_0);
        return false;
    }

    /**
     * Line break between the heading and the description in the same cell; the tag takes no
     * attributes.
     */
    private boolean _jspx_meth_r_br_0(final JspTag _jspx_th_r_td_0,final PageContext _jspx_page_context)
            throws Throwable {
        _jspx_page_context.getOut();
        //  r:br
        final BrTag _jspx_th_r_br_0 = (BrTag) _jspx_tagPool_r_br.get(BrTag.class);
        _jspx_th_r_br_0.setPageContext(_jspx_page_context);
        _jspx_th_r_br_0.setParent((Tag) _jspx_th_r_td_0);
        _jspx_th_r_br_0.doStartTag();
        if (_jspx_th_r_br_0.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_r_br.reuse(_jspx_th_r_br_0);
        return false;
    }

    /**
     * Description under the heading, drawn from the same bundle with no style class, so it renders
     * in the cell's default text style.
     */
    private boolean _jspx_meth_h_outputText_1(final JspTag _jspx_th_r_td_0,final PageContext _jspx_page_context)
            throws Throwable {
        _jspx_page_context.getOut();
        //  h:outputText
        final HtmlOutputTextTag _jspx_th_h_outputText_1 = (HtmlOutputTextTag) _jspx_tagPool_h_outputText_value.get(HtmlOutputTextTag.class);
        _jspx_th_h_outputText_1.setPageContext(_jspx_page_context);
        _jspx_th_h_outputText_1.setParent((Tag) _jspx_th_r_td_0);
        _jspx_th_h_outputText_1.setValue("#{bundle.Txt_InstallCertificate}");
        _jspx_th_h_outputText_1.doStartTag();
        if (_jspx_th_h_outputText_1.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_h_outputText_value.reuse(_jspx_th_h_outputText_1);
        return false;
    }

    /**
     * Horizontal rule from the s:hr tag file. This is a simple tag, so a new handler is created on
     * every call instead of being pooled, and doTag renders it in one step. The method always
     * returns false; a tag file that wants to stop the page throws SkipPageException instead,
     * which travels up to the catch in _jspService.
     */
    private boolean _jspx_meth_s_hr_0(final JspTag _jspx_th_h_form_0,final PageContext _jspx_page_context)
            throws Throwable {
        _jspx_page_context.getOut();
        //  s:hr
        final hr_tag _jspx_th_s_hr_0 = new hr_tag();
        // Simple tags receive their context through setJspContext rather than setPageContext, and
        // setParent accepts any JspTag, so the form handler is passed without a cast.
        _jspx_th_s_hr_0.setJspContext(_jspx_page_context);
        _jspx_th_s_hr_0.setParent(_jspx_th_h_form_0);
        _jspx_th_s_hr_0.doTag();
        return false;
    }

    /**
     * Button bar: a full-width table with no padding whose single grey row holds a narrow spacer
     * cell and the Cancel and Import buttons.
     */
    private boolean _jspx_meth_r_table_1(final JspTag _jspx_th_h_form_0,final PageContext _jspx_page_context)
            throws Throwable {
        final JspWriter out = _jspx_page_context.getOut();
        //  r:table
        final TableTag _jspx_th_r_table_1 = (TableTag) _jspx_tagPool_r_table_width_cellspacing_cellpadding_border.get(TableTag.class);
        _jspx_th_r_table_1.setPageContext(_jspx_page_context);
        _jspx_th_r_table_1.setParent((Tag) _jspx_th_h_form_0);
        _jspx_th_r_table_1.setDynamicAttribute(null, "width", new String("100%"));
        _jspx_th_r_table_1.setDynamicAttribute(null, "border", new String("0"));
        _jspx_th_r_table_1.setDynamicAttribute(null, "cellspacing", new String("0"));
        _jspx_th_r_table_1.setDynamicAttribute(null, "cellpadding", new String("0"));
        final int _jspx_eval_r_table_1 = _jspx_th_r_table_1.doStartTag();
        if (_jspx_eval_r_table_1 != Tag.SKIP_BODY) {
            out.write("\r\n        ");
            if (_jspx_meth_r_tr_1(_jspx_th_r_table_1, _jspx_page_context))
                return true;
            out.write("\r\n    ");
        }
        if (_jspx_th_r_table_1.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_r_table_width_cellspacing_cellpadding_border.reuse(_jspx_th_r_table_1);
        return false;
    }

    /**
     * The row repeats the title band's #cccccc background and 29-pixel height, so the button bar
     * matches the band above the rule.
     */
    private boolean _jspx_meth_r_tr_1(final JspTag _jspx_th_r_table_1,final PageContext _jspx_page_context)
            throws Throwable {
        final JspWriter out = _jspx_page_context.getOut();
        //  r:tr
        final TrTag _jspx_th_r_tr_1 = (TrTag) _jspx_tagPool_r_tr_height_bgcolor.get(TrTag.class);
        _jspx_th_r_tr_1.setPageContext(_jspx_page_context);
        _jspx_th_r_tr_1.setParent((Tag) _jspx_th_r_table_1);
        _jspx_th_r_tr_1.setDynamicAttribute(null, "bgcolor", new String("#cccccc"));
        _jspx_th_r_tr_1.setDynamicAttribute(null, "height", new String("29"));
        final int _jspx_eval_r_tr_1 = _jspx_th_r_tr_1.doStartTag();
        if (_jspx_eval_r_tr_1 != Tag.SKIP_BODY) {
            out.write("\r\n            ");
            if (_jspx_meth_r_td_1(_jspx_th_r_tr_1, _jspx_page_context))
                return true;
            out.write("\r\n\r\n            ");
            if (_jspx_meth_r_td_2(_jspx_th_r_tr_1, _jspx_page_context))
                return true;
            out.write("\r\n        ");
        }
        if (_jspx_th_r_tr_1.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_r_tr_height_bgcolor.reuse(_jspx_th_r_tr_1);
        return false;
    }

    /**
     * Five-pixel-wide spacer cell that indents the buttons from the left edge; its only content is
     * the s:space snippet.
     */
    private boolean _jspx_meth_r_td_1(final JspTag _jspx_th_r_tr_1,final PageContext _jspx_page_context)
            throws Throwable {
        final JspWriter out = _jspx_page_context.getOut();
        //  r:td
        final TdTag _jspx_th_r_td_1 = (TdTag) _jspx_tagPool_r_td_width_height.get(TdTag.class);
        _jspx_th_r_td_1.setPageContext(_jspx_page_context);
        _jspx_th_r_td_1.setParent((Tag) _jspx_th_r_tr_1);
        _jspx_th_r_td_1.setDynamicAttribute(null, "width", new String("5"));
        _jspx_th_r_td_1.setDynamicAttribute(null, "height", new String("29"));
        final int _jspx_eval_r_td_1 = _jspx_th_r_td_1.doStartTag();
        if (_jspx_eval_r_td_1 != Tag.SKIP_BODY) {
            out.write("\r\n                ");
            if (_jspx_meth_s_space_0(_jspx_th_r_td_1, _jspx_page_context))
                return true;
            out.write("\r\n            ");
        }
        if (_jspx_th_r_td_1.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_r_td_width_height.reuse(_jspx_th_r_td_1);
        return false;
    }

    /**
     * Spacer from the s:space tag file, new per call like s:hr; the width is passed as the string
     * "5" to match the five-pixel cell around it.
     */
    private boolean _jspx_meth_s_space_0(final JspTag _jspx_th_r_td_1,final PageContext _jspx_page_context)
            throws Throwable {
        _jspx_page_context.getOut();
        //  s:space
        final space_tag _jspx_th_s_space_0 = new space_tag();
        _jspx_th_s_space_0.setJspContext(_jspx_page_context);
        _jspx_th_s_space_0.setParent(_jspx_th_r_td_1);
        _jspx_th_s_space_0.setWidth("5");
        _jspx_th_s_space_0.doTag();
        return false;
    }

    /**
     * nowrap keeps the two buttons and the non-breaking space between them on one line however
     * narrow the window becomes.
     */
    private boolean _jspx_meth_r_td_2(final JspTag _jspx_th_r_tr_1,final PageContext _jspx_page_context)
            throws Throwable {
        final JspWriter out = _jspx_page_context.getOut();
        //  r:td
        final TdTag _jspx_th_r_td_2 = (TdTag) _jspx_tagPool_r_td_nowrap_height.get(TdTag.class);
        _jspx_th_r_td_2.setPageContext(_jspx_page_context);
        _jspx_th_r_td_2.setParent((Tag) _jspx_th_r_tr_1);
        _jspx_th_r_td_2.setDynamicAttribute(null, "nowrap", new String("nowrap"));
        _jspx_th_r_td_2.setDynamicAttribute(null, "height", new String("29"));
        final int _jspx_eval_r_td_2 = _jspx_th_r_td_2.doStartTag();
        if (_jspx_eval_r_td_2 != Tag.SKIP_BODY) {
            out.write("\r\n                ");
            // Order on screen follows the call order: Cancel, then a non-breaking space as a gap,
            // then Import.
            if (_jspx_meth_h_commandButton_0(_jspx_th_r_td_2, _jspx_page_context))
                return true;
            if (_jspx_meth_r_nbsp_0(_jspx_th_r_td_2, _jspx_page_context))
                return true;
            out.write("\r\n                ");
            if (_jspx_meth_h_commandButton_1(_jspx_th_r_td_2, _jspx_page_context))
                return true;
            out.write("\r\n            ");
        }
        if (_jspx_th_r_td_2.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_r_td_nowrap_height.reuse(_jspx_th_r_td_2);
        return false;
    }

    /**
     * Cancel button with id cancel, labelled from the bundle and styled fixedButton like Import.
     */
    private boolean _jspx_meth_h_commandButton_0(final JspTag _jspx_th_r_td_2,final PageContext _jspx_page_context)
            throws Throwable {
        _jspx_page_context.getOut();
        //  h:commandButton
        final HtmlCommandButtonTag _jspx_th_h_commandButton_0 = (HtmlCommandButtonTag) _jspx_tagPool_h_commandButton_value_styleClass_immediate_id_action.get(HtmlCommandButtonTag.class);
        _jspx_th_h_commandButton_0.setPageContext(_jspx_page_context);
        _jspx_th_h_commandButton_0.setParent((Tag) _jspx_th_r_td_2);
        _jspx_th_h_commandButton_0.setId("cancel");
        _jspx_th_h_commandButton_0.setValue("#{bundle.Bt_Cancel}");
        // A literal action string is a fixed navigation outcome: pressing Cancel calls no bean
        // method, and the page's navigation rules decide where the outcome leads.
        _jspx_th_h_commandButton_0.setAction("cancel");
        // immediate makes JSF fire this action during the apply-request-values phase, before
        // validation runs, so Cancel still works when no file was chosen even though the upload
        // field is required.
        _jspx_th_h_commandButton_0.setImmediate("true");
        _jspx_th_h_commandButton_0.setStyleClass("fixedButton");
        _jspx_th_h_commandButton_0.doStartTag();
        if (_jspx_th_h_commandButton_0.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_h_commandButton_value_styleClass_immediate_id_action.reuse(_jspx_th_h_commandButton_0);
        return false;
    }

    /**
     * Non-breaking space between the two buttons; same pool as the other two nbsp tags, none of
     * which set any attribute.
     */
    private boolean _jspx_meth_r_nbsp_0(final JspTag _jspx_th_r_td_2,final PageContext _jspx_page_context)
            throws Throwable {
        _jspx_page_context.getOut();
        //  r:nbsp
        final HtmlNbspTag _jspx_th_r_nbsp_0 = (HtmlNbspTag) _jspx_tagPool_r_nbsp.get(HtmlNbspTag.class);
        _jspx_th_r_nbsp_0.setPageContext(_jspx_page_context);
        _jspx_th_r_nbsp_0.setParent((Tag) _jspx_th_r_td_2);
        _jspx_th_r_nbsp_0.doStartTag();
        if (_jspx_th_r_nbsp_0.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_r_nbsp.reuse(_jspx_th_r_nbsp_0);
        return false;
    }

    /**
     * Import button (id save): submits the form and, once validation passes, calls the import
     * action.
     */
    private boolean _jspx_meth_h_commandButton_1(final JspTag _jspx_th_r_td_2,final PageContext _jspx_page_context)
            throws Throwable {
        _jspx_page_context.getOut();
        //  h:commandButton
        final HtmlCommandButtonTag _jspx_th_h_commandButton_1 = (HtmlCommandButtonTag) _jspx_tagPool_h_commandButton_value_styleClass_id_action.get(HtmlCommandButtonTag.class);
        _jspx_th_h_commandButton_1.setPageContext(_jspx_page_context);
        _jspx_th_h_commandButton_1.setParent((Tag) _jspx_th_r_td_2);
        _jspx_th_h_commandButton_1.setId("save");
        // A method binding, unlike Cancel's literal outcome. JSF invokes it in the
        // invoke-application phase, after validation and after the upload has been stored in
        // securityPreferencesBean.customCertificateFile. The String it returns selects the next
        // page.
        _jspx_th_h_commandButton_1.setAction("#{securityPreferencesActions.loadCertificateFromFile}");
        _jspx_th_h_commandButton_1.setValue("#{bundle.Bt_Import}");
        _jspx_th_h_commandButton_1.setStyleClass("fixedButton");
        _jspx_th_h_commandButton_1.doStartTag();
        if (_jspx_th_h_commandButton_1.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_h_commandButton_value_styleClass_id_action.reuse(_jspx_th_h_commandButton_1);
        return false;
    }

    /**
     * Conditional message panel for the SecurityPreferencesMessage id. The IfMessageTag handler's
     * doStartTag decides whether the grid inside is rendered at all (SKIP_BODY), written straight
     * through (EVAL_BODY_INCLUDE) or captured into a buffer. The loop repeats for as long as
     * doAfterBody asks for the body again.
     */
    private boolean _jspx_meth_vc_ifMessage_0(final JspTag _jspx_th_h_form_0,final PageContext _jspx_page_context)
            throws Throwable {
        JspWriter out = _jspx_page_context.getOut();
        //  vc:ifMessage
        final IfMessageTag _jspx_th_vc_ifMessage_0 = (IfMessageTag) _jspx_tagPool_vc_ifMessage_id_for.get(IfMessageTag.class);
        _jspx_th_vc_ifMessage_0.setPageContext(_jspx_page_context);
        _jspx_th_vc_ifMessage_0.setParent((Tag) _jspx_th_h_form_0);
        _jspx_th_vc_ifMessage_0.setId("SecurityPreferencesMessage");
        // id and for carry the same value here, and the h:message inside targets that same id, so
        // all three refer to one message source.
        _jspx_th_vc_ifMessage_0.setFor("SecurityPreferencesMessage");
        final int _jspx_eval_vc_ifMessage_0 = _jspx_th_vc_ifMessage_0.doStartTag();
        if (_jspx_eval_vc_ifMessage_0 != Tag.SKIP_BODY) {
            // Any result other than the two above means the body is buffered: a BodyContent is
            // pushed and handed to the tag before the first pass.
            if (_jspx_eval_vc_ifMessage_0 != Tag.EVAL_BODY_INCLUDE) {
                // Reassigning out here is what sends the literal whitespace inside the loop into
                // the buffer; the panel method below picks up the same buffer because
                // pageContext.getOut now returns it.
                out = _jspx_page_context.pushBody();
                _jspx_th_vc_ifMessage_0.setBodyContent((BodyContent) out);
                _jspx_th_vc_ifMessage_0.doInitBody();
            }
            // A do-while, so the body runs at least once after doStartTag allowed it; each further
            // pass needs doAfterBody to return EVAL_BODY_AGAIN.
            do {
                out.write("\r\n        ");
                if (_jspx_meth_h_panelGrid_0(_jspx_th_vc_ifMessage_0, _jspx_page_context))
                    return true;
                out.write("\r\n    ");
                int evalDoAfterBody = _jspx_th_vc_ifMessage_0.doAfterBody();
                if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                    break;
            } while (true);
            // Must mirror the earlier pushBody exactly; leaving the pushed body in place would
            // route all later page output into this tag's buffer.
            if (_jspx_eval_vc_ifMessage_0 != Tag.EVAL_BODY_INCLUDE) {
                _jspx_page_context.popBody();
            }
        }
        if (_jspx_th_vc_ifMessage_0.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_vc_ifMessage_id_for.reuse(_jspx_th_vc_ifMessage_0);
        return false;
    }

    /**
     * One-column, full-width grey grid with 5-pixel padding that frames a single h:message; both
     * message panels use this same layout.
     */
    private boolean _jspx_meth_h_panelGrid_0(final JspTag _jspx_th_vc_ifMessage_0,final PageContext _jspx_page_context)
            throws Throwable {
        JspWriter out = _jspx_page_context.getOut();
        //  h:panelGrid
        final HtmlPanelGridTag _jspx_th_h_panelGrid_0 = (HtmlPanelGridTag) _jspx_tagPool_h_panelGrid_width_style_columns_cellspacing_cellpadding_border_bgcolor.get(HtmlPanelGridTag.class);
        _jspx_th_h_panelGrid_0.setPageContext(_jspx_page_context);
        _jspx_th_h_panelGrid_0.setParent((Tag) _jspx_th_vc_ifMessage_0);
        // Every attribute goes through a typed setter as a string, even the column count of 1; the
        // component converts the values itself.
        _jspx_th_h_panelGrid_0.setColumns("1");
        _jspx_th_h_panelGrid_0.setBorder("0");
        _jspx_th_h_panelGrid_0.setWidth("100%");
        _jspx_th_h_panelGrid_0.setBgcolor("#cccccc");
        _jspx_th_h_panelGrid_0.setCellpadding("0");
        _jspx_th_h_panelGrid_0.setCellspacing("0");
        _jspx_th_h_panelGrid_0.setStyle("padding: 5px");
        final int _jspx_eval_h_panelGrid_0 = _jspx_th_h_panelGrid_0.doStartTag();
        if (_jspx_eval_h_panelGrid_0 != Tag.SKIP_BODY) {
            // Same body protocol as the enclosing vc:ifMessage: pushBody only when buffering was
            // requested, and popBody after the loop under the same test.
            if (_jspx_eval_h_panelGrid_0 != Tag.EVAL_BODY_INCLUDE) {
                out = _jspx_page_context.pushBody();
                _jspx_th_h_panelGrid_0.setBodyContent((BodyContent) out);
                _jspx_th_h_panelGrid_0.doInitBody();
            }
            do {
                out.write("\r\n            ");
                if (_jspx_meth_h_message_0(_jspx_th_h_panelGrid_0, _jspx_page_context))
                    return true;
                out.write("\r\n        ");
                int evalDoAfterBody = _jspx_th_h_panelGrid_0.doAfterBody();
                if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                    break;
            } while (true);
            if (_jspx_eval_h_panelGrid_0 != Tag.EVAL_BODY_INCLUDE) {
                _jspx_page_context.popBody();
            }
        }
        if (_jspx_th_h_panelGrid_0.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_h_panelGrid_width_style_columns_cellspacing_cellpadding_border_bgcolor.reuse(_jspx_th_h_panelGrid_0);
        return false;
    }

    /**
     * Error text for the SecurityPreferencesMessage id, styled with the error class.
     */
    private boolean _jspx_meth_h_message_0(final JspTag _jspx_th_h_panelGrid_0,final PageContext _jspx_page_context)
            throws Throwable {
        _jspx_page_context.getOut();
        //  h:message
        final HtmlMessageTag _jspx_th_h_message_0 = (HtmlMessageTag) _jspx_tagPool_h_message_styleClass_for.get(HtmlMessageTag.class);
        _jspx_th_h_message_0.setPageContext(_jspx_page_context);
        _jspx_th_h_message_0.setParent((Tag) _jspx_th_h_panelGrid_0);
        // for names the component id whose queued JSF message is displayed; if none is queued, the
        // tag renders nothing.
        _jspx_th_h_message_0.setFor("SecurityPreferencesMessage");
        _jspx_th_h_message_0.setStyleClass("error");
        _jspx_th_h_message_0.doStartTag();
        if (_jspx_th_h_message_0.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_h_message_styleClass_for.reuse(_jspx_th_h_message_0);
        return false;
    }

    /**
     * Second conditional panel, identical in structure to the first but bound to Initial_Error,
     * drawing a fresh handler from the same pool because the first one was already returned.
     */
    private boolean _jspx_meth_vc_ifMessage_1(final JspTag _jspx_th_h_form_0,final PageContext _jspx_page_context)
            throws Throwable {
        JspWriter out = _jspx_page_context.getOut();
        //  vc:ifMessage
        final IfMessageTag _jspx_th_vc_ifMessage_1 = (IfMessageTag) _jspx_tagPool_vc_ifMessage_id_for.get(IfMessageTag.class);
        _jspx_th_vc_ifMessage_1.setPageContext(_jspx_page_context);
        _jspx_th_vc_ifMessage_1.setParent((Tag) _jspx_th_h_form_0);
        // As in the first panel, id, for and the inner h:message's for all use the same value,
        // here Initial_Error.
        _jspx_th_vc_ifMessage_1.setId("Initial_Error");
        _jspx_th_vc_ifMessage_1.setFor("Initial_Error");
        final int _jspx_eval_vc_ifMessage_1 = _jspx_th_vc_ifMessage_1.doStartTag();
        if (_jspx_eval_vc_ifMessage_1 != Tag.SKIP_BODY) {
            if (_jspx_eval_vc_ifMessage_1 != Tag.EVAL_BODY_INCLUDE) {
                out = _jspx_page_context.pushBody();
                _jspx_th_vc_ifMessage_1.setBodyContent((BodyContent) out);
                _jspx_th_vc_ifMessage_1.doInitBody();
            }
            do {
                out.write("\r\n        ");
                if (_jspx_meth_h_panelGrid_1(_jspx_th_vc_ifMessage_1, _jspx_page_context))
                    return true;
                out.write("\r\n    ");
                int evalDoAfterBody = _jspx_th_vc_ifMessage_1.doAfterBody();
                if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                    break;
            } while (true);
            if (_jspx_eval_vc_ifMessage_1 != Tag.EVAL_BODY_INCLUDE) {
                _jspx_page_context.popBody();
            }
        }
        if (_jspx_th_vc_ifMessage_1.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_vc_ifMessage_id_for.reuse(_jspx_th_vc_ifMessage_1);
        return false;
    }

    /**
     * Grid for the Initial_Error message, with the same attribute values as the first panel's grid
     * so both panels look the same.
     */
    private boolean _jspx_meth_h_panelGrid_1(final JspTag _jspx_th_vc_ifMessage_1,final PageContext _jspx_page_context)
            throws Throwable {
        JspWriter out = _jspx_page_context.getOut();
        //  h:panelGrid
        final HtmlPanelGridTag _jspx_th_h_panelGrid_1 = (HtmlPanelGridTag) _jspx_tagPool_h_panelGrid_width_style_columns_cellspacing_cellpadding_border_bgcolor.get(HtmlPanelGridTag.class);
        _jspx_th_h_panelGrid_1.setPageContext(_jspx_page_context);
        _jspx_th_h_panelGrid_1.setParent((Tag) _jspx_th_vc_ifMessage_1);
        _jspx_th_h_panelGrid_1.setColumns("1");
        _jspx_th_h_panelGrid_1.setBorder("0");
        _jspx_th_h_panelGrid_1.setWidth("100%");
        _jspx_th_h_panelGrid_1.setBgcolor("#cccccc");
        _jspx_th_h_panelGrid_1.setCellpadding("0");
        _jspx_th_h_panelGrid_1.setCellspacing("0");
        _jspx_th_h_panelGrid_1.setStyle("padding: 5px");
        final int _jspx_eval_h_panelGrid_1 = _jspx_th_h_panelGrid_1.doStartTag();
        if (_jspx_eval_h_panelGrid_1 != Tag.SKIP_BODY) {
            if (_jspx_eval_h_panelGrid_1 != Tag.EVAL_BODY_INCLUDE) {
                out = _jspx_page_context.pushBody();
                _jspx_th_h_panelGrid_1.setBodyContent((BodyContent) out);
                _jspx_th_h_panelGrid_1.doInitBody();
            }
            do {
                out.write("\r\n            ");
                if (_jspx_meth_h_message_1(_jspx_th_h_panelGrid_1, _jspx_page_context))
                    return true;
                out.write("\r\n        ");
                int evalDoAfterBody = _jspx_th_h_panelGrid_1.doAfterBody();
                if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                    break;
            } while (true);
            if (_jspx_eval_h_panelGrid_1 != Tag.EVAL_BODY_INCLUDE) {
                _jspx_page_context.popBody();
            }
        }
        if (_jspx_th_h_panelGrid_1.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_h_panelGrid_width_style_columns_cellspacing_cellpadding_border_bgcolor.reuse(_jspx_th_h_panelGrid_1);
        return false;
    }

    /**
     * Shows the message queued for Initial_Error, again with the error style class.
     */
    private boolean _jspx_meth_h_message_1(final JspTag _jspx_th_h_panelGrid_1,final PageContext _jspx_page_context)
            throws Throwable {
        _jspx_page_context.getOut();
        //  h:message
        final HtmlMessageTag _jspx_th_h_message_1 = (HtmlMessageTag) _jspx_tagPool_h_message_styleClass_for.get(HtmlMessageTag.class);
        _jspx_th_h_message_1.setPageContext(_jspx_page_context);
        _jspx_th_h_message_1.setParent((Tag) _jspx_th_h_panelGrid_1);
        _jspx_th_h_message_1.setFor("Initial_Error");
        _jspx_th_h_message_1.setStyleClass("error");
        _jspx_th_h_message_1.doStartTag();
        if (_jspx_th_h_message_1.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_h_message_styleClass_for.reuse(_jspx_th_h_message_1);
        return false;
    }

    /**
     * Step heading table without a width, so it sizes to its text; 15-pixel cell padding separates
     * the heading from the message panels above.
     */
    private boolean _jspx_meth_r_table_2(final JspTag _jspx_th_h_form_0,final PageContext _jspx_page_context)
            throws Throwable {
        final JspWriter out = _jspx_page_context.getOut();
        //  r:table
        final TableTag _jspx_th_r_table_2 = (TableTag) _jspx_tagPool_r_table_cellspacing_cellpadding_border.get(TableTag.class);
        _jspx_th_r_table_2.setPageContext(_jspx_page_context);
        _jspx_th_r_table_2.setParent((Tag) _jspx_th_h_form_0);
        _jspx_th_r_table_2.setDynamicAttribute(null, "border", new String("0"));
        _jspx_th_r_table_2.setDynamicAttribute(null, "cellspacing", new String("0"));
        _jspx_th_r_table_2.setDynamicAttribute(null, "cellpadding", new String("15"));
        final int _jspx_eval_r_table_2 = _jspx_th_r_table_2.doStartTag();
        if (_jspx_eval_r_table_2 != Tag.SKIP_BODY) {
            out.write(" \r\n\t    ");
            if (_jspx_meth_r_tr_2(_jspx_th_r_table_2, _jspx_page_context))
                return true;
            out.write("            \r\n\t");
        }
        if (_jspx_th_r_table_2.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_r_table_cellspacing_cellpadding_border.reuse(_jspx_th_r_table_2);
        return false;
    }

    /**
     * Single row marked 100% wide through a dynamic attribute; the table around it sets no width
     * of its own.
     */
    private boolean _jspx_meth_r_tr_2(final JspTag _jspx_th_r_table_2,final PageContext _jspx_page_context)
            throws Throwable {
        final JspWriter out = _jspx_page_context.getOut();
        //  r:tr
        final TrTag _jspx_th_r_tr_2 = (TrTag) _jspx_tagPool_r_tr_width.get(TrTag.class);
        _jspx_th_r_tr_2.setPageContext(_jspx_page_context);
        _jspx_th_r_tr_2.setParent((Tag) _jspx_th_r_table_2);
        _jspx_th_r_tr_2.setDynamicAttribute(null, "width", new String("100%"));
        final int _jspx_eval_r_tr_2 = _jspx_th_r_tr_2.doStartTag();
        if (_jspx_eval_r_tr_2 != Tag.SKIP_BODY) {
            out.write("\t\t\t    \r\n            \t");
            if (_jspx_meth_r_td_3(_jspx_th_r_tr_2, _jspx_page_context))
                return true;
            out.write("\r\n            ");
        }
        if (_jspx_th_r_tr_2.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_r_tr_width.reuse(_jspx_th_r_tr_2);
        return false;
    }

    /**
     * Plain cell with no attributes, holding only the step heading text.
     */
    private boolean _jspx_meth_r_td_3(final JspTag _jspx_th_r_tr_2,final PageContext _jspx_page_context)
            throws Throwable {
        final JspWriter out = _jspx_page_context.getOut();
        //  r:td
        final TdTag _jspx_th_r_td_3 = (TdTag) _jspx_tagPool_r_td.get(TdTag.class);
        _jspx_th_r_td_3.setPageContext(_jspx_page_context);
        _jspx_th_r_td_3.setParent((Tag) _jspx_th_r_tr_2);
        final int _jspx_eval_r_td_3 = _jspx_th_r_td_3.doStartTag();
        if (_jspx_eval_r_td_3 != Tag.SKIP_BODY) {
            out.write("\r\n                    ");
            if (_jspx_meth_h_outputText_2(_jspx_th_r_td_3, _jspx_page_context))
                return true;
            out.write(" \r\n            \t");
        }
        if (_jspx_th_r_td_3.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_r_td.reuse(_jspx_th_r_td_3);
        return false;
    }

    /**
     * Step heading, in the same head12 style as the page heading.
     */
    private boolean _jspx_meth_h_outputText_2(final JspTag _jspx_th_r_td_3,final PageContext _jspx_page_context)
            throws Throwable {
        _jspx_page_context.getOut();
        //  h:outputText
        final HtmlOutputTextTag _jspx_th_h_outputText_2 = (HtmlOutputTextTag) _jspx_tagPool_h_outputText_value_styleClass.get(HtmlOutputTextTag.class);
        _jspx_th_h_outputText_2.setPageContext(_jspx_page_context);
        _jspx_th_h_outputText_2.setParent((Tag) _jspx_th_r_td_3);
        // The value mixes an expression with literal text, so the result is the bundle string
        // followed by " 1:"; if the entry resolved to "Step", the heading would read "Step 1:".
        _jspx_th_h_outputText_2.setValue("#{bundle.Prefs_CertImport_Process} 1:");
        _jspx_th_h_outputText_2.setStyleClass("head12");
        _jspx_th_h_outputText_2.doStartTag();
        if (_jspx_th_h_outputText_2.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_h_outputText_value_styleClass.reuse(_jspx_th_h_outputText_2);
        return false;
    }

    /**
     * Centered block pushed 30 pixels below the step heading; it holds the framed box with the
     * file picker.
     */
    private boolean _jspx_meth_r_div_0(final JspTag _jspx_th_h_form_0,final PageContext _jspx_page_context)
            throws Throwable {
        final JspWriter out = _jspx_page_context.getOut();
        //  r:div
        final DivTag _jspx_th_r_div_0 = (DivTag) _jspx_tagPool_r_div_style_align.get(DivTag.class);
        _jspx_th_r_div_0.setPageContext(_jspx_page_context);
        _jspx_th_r_div_0.setParent((Tag) _jspx_th_h_form_0);
        _jspx_th_r_div_0.setDynamicAttribute(null, "align", new String("center"));
        _jspx_th_r_div_0.setDynamicAttribute(null, "style", new String("margin-top:30px;"));
        final int _jspx_eval_r_div_0 = _jspx_th_r_div_0.doStartTag();
        if (_jspx_eval_r_div_0 != Tag.SKIP_BODY) {
            out.write("\r\n        ");
            if (_jspx_meth_r_table_3(_jspx_th_r_div_0, _jspx_page_context))
                return true;
            out.write("\r\n    ");
        }
        if (_jspx_th_r_div_0.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_r_div_style_align.reuse(_jspx_th_r_div_0);
        return false;
    }

    /**
     * Outer frame table, 60% of the page width. Its dark #666666 background shows through a
     * 1-pixel cell padding around the white table nested inside, which draws a thin dark border
     * around the box.
     */
    private boolean _jspx_meth_r_table_3(final JspTag _jspx_th_r_div_0,final PageContext _jspx_page_context)
            throws Throwable {
        final JspWriter out = _jspx_page_context.getOut();
        //  r:table
        final TableTag _jspx_th_r_table_3 = (TableTag) _jspx_tagPool_r_table_width_cellspacing_cellpadding_border_bgcolor.get(TableTag.class);
        _jspx_th_r_table_3.setPageContext(_jspx_page_context);
        _jspx_th_r_table_3.setParent((Tag) _jspx_th_r_div_0);
        _jspx_th_r_table_3.setDynamicAttribute(null, "border", new String("0"));
        _jspx_th_r_table_3.setDynamicAttribute(null, "cellspacing", new String("0"));
        _jspx_th_r_table_3.setDynamicAttribute(null, "cellpadding", new String("1"));
        // Draws from the same pool as the title band table, since it sets the same five
        // attributes; only the values differ, and every one of them is overwritten here.
        _jspx_th_r_table_3.setDynamicAttribute(null, "bgcolor", new String("#666666"));
        _jspx_th_r_table_3.setDynamicAttribute(null, "width", new String("60%"));
        final int _jspx_eval_r_table_3 = _jspx_th_r_table_3.doStartTag();
        if (_jspx_eval_r_table_3 != Tag.SKIP_BODY) {
            out.write("\r\n            ");
            if (_jspx_meth_r_tr_3(_jspx_th_r_table_3, _jspx_page_context))
                return true;
            out.write("\r\n\t");
        }
        if (_jspx_th_r_table_3.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_r_table_width_cellspacing_cellpadding_border_bgcolor.reuse(_jspx_th_r_table_3);
        return false;
    }

    /**
     * Single row of the frame table; no attributes, so it draws from the bare r:tr pool.
     */
    private boolean _jspx_meth_r_tr_3(final JspTag _jspx_th_r_table_3,final PageContext _jspx_page_context)
            throws Throwable {
        final JspWriter out = _jspx_page_context.getOut();
        //  r:tr
        final TrTag _jspx_th_r_tr_3 = (TrTag) _jspx_tagPool_r_tr.get(TrTag.class);
        _jspx_th_r_tr_3.setPageContext(_jspx_page_context);
        _jspx_th_r_tr_3.setParent((Tag) _jspx_th_r_table_3);
        final int _jspx_eval_r_tr_3 = _jspx_th_r_tr_3.doStartTag();
        if (_jspx_eval_r_tr_3 != Tag.SKIP_BODY) {
            out.write("\r\n                ");
            if (_jspx_meth_r_td_4(_jspx_th_r_tr_3, _jspx_page_context))
                return true;
            out.write("\r\n\t    ");
        }
        if (_jspx_th_r_tr_3.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_r_tr.reuse(_jspx_th_r_tr_3);
        return false;
    }

    /**
     * The one cell of the frame row. Its handler comes from the bare r:td pool and stays checked
     * out while the nested cells td_5, td_7 and td_12 draw their own handlers from the same pool,
     * since it is returned only after its whole body has rendered.
     */
    private boolean _jspx_meth_r_td_4(final JspTag _jspx_th_r_tr_3,final PageContext _jspx_page_context)
            throws Throwable {
        final JspWriter out = _jspx_page_context.getOut();
        //  r:td
        final TdTag _jspx_th_r_td_4 = (TdTag) _jspx_tagPool_r_td.get(TdTag.class);
        _jspx_th_r_td_4.setPageContext(_jspx_page_context);
        _jspx_th_r_td_4.setParent((Tag) _jspx_th_r_tr_3);
        final int _jspx_eval_r_td_4 = _jspx_th_r_td_4.doStartTag();
        if (_jspx_eval_r_td_4 != Tag.SKIP_BODY) {
            out.write("\r\n                    ");
            if (_jspx_meth_r_table_4(_jspx_th_r_td_4, _jspx_page_context))
                return true;
            out.write("\t\t    \r\n\t\t");
        }
        if (_jspx_th_r_td_4.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_r_td.reuse(_jspx_th_r_td_4);
        return false;
    }

    /**
     * White inner table, filling the frame, with 6-pixel padding. It stacks three rows in a fixed
     * order: the process explanation, the label-and-picker grid, then the advice text.
     */
    private boolean _jspx_meth_r_table_4(final JspTag _jspx_th_r_td_4,final PageContext _jspx_page_context)
            throws Throwable {
        final JspWriter out = _jspx_page_context.getOut();
        //  r:table
        final TableTag _jspx_th_r_table_4 = (TableTag) _jspx_tagPool_r_table_width_cellspacing_cellpadding_border_bgcolor.get(TableTag.class);
        _jspx_th_r_table_4.setPageContext(_jspx_page_context);
        _jspx_th_r_table_4.setParent((Tag) _jspx_th_r_td_4);
        _jspx_th_r_table_4.setDynamicAttribute(null, "border", new String("0"));
        _jspx_th_r_table_4.setDynamicAttribute(null, "cellspacing", new String("0"));
        _jspx_th_r_table_4.setDynamicAttribute(null, "cellpadding", new String("6"));
        _jspx_th_r_table_4.setDynamicAttribute(null, "bgcolor", new String("#ffffff"));
        _jspx_th_r_table_4.setDynamicAttribute(null, "width", new String("100%"));
        final int _jspx_eval_r_table_4 = _jspx_th_r_table_4.doStartTag();
        if (_jspx_eval_r_table_4 != Tag.SKIP_BODY) {
            out.write("\r\n                    \t");
            if (_jspx_meth_r_tr_4(_jspx_th_r_table_4, _jspx_page_context))
                return true;
            out.write("            \r\n\t\t    \t");
            if (_jspx_meth_r_tr_6(_jspx_th_r_table_4, _jspx_page_context))
                return true;
            out.write("\r\n\t            \t");
            if (_jspx_meth_r_tr_9(_jspx_th_r_table_4, _jspx_page_context))
                return true;
            out.write("\r\n\t\t    ");
        }
        if (_jspx_th_r_table_4.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_r_table_width_cellspacing_cellpadding_border_bgcolor.reuse(_jspx_th_r_table_4);
        return false;
    }

    /**
     * First row of the white box, carrying the explanation of the import process.
     */
    private boolean _jspx_meth_r_tr_4(final JspTag _jspx_th_r_table_4,final PageContext _jspx_page_context)
            throws Throwable {
        final JspWriter out = _jspx_page_context.getOut();
        //  r:tr
        final TrTag _jspx_th_r_tr_4 = (TrTag) _jspx_tagPool_r_tr.get(TrTag.class);
        _jspx_th_r_tr_4.setPageContext(_jspx_page_context);
        _jspx_th_r_tr_4.setParent((Tag) _jspx_th_r_table_4);
        final int _jspx_eval_r_tr_4 = _jspx_th_r_tr_4.doStartTag();
        if (_jspx_eval_r_tr_4 != Tag.SKIP_BODY) {
            out.write("\r\n                    \t    ");
            if (_jspx_meth_r_td_5(_jspx_th_r_tr_4, _jspx_page_context))
                return true;
            out.write("\r\n\t\t        ");
        }
        if (_jspx_th_r_tr_4.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_r_tr.reuse(_jspx_th_r_tr_4);
        return false;
    }

    /**
     * Cell wrapping a nested table, so the explanation text gets a fixed 25-pixel row of its own.
     */
    private boolean _jspx_meth_r_td_5(final JspTag _jspx_th_r_tr_4,final PageContext _jspx_page_context)
            throws Throwable {
        final JspWriter out = _jspx_page_context.getOut();
        //  r:td
        final TdTag _jspx_th_r_td_5 = (TdTag) _jspx_tagPool_r_td.get(TdTag.class);
        _jspx_th_r_td_5.setPageContext(_jspx_page_context);
        _jspx_th_r_td_5.setParent((Tag) _jspx_th_r_tr_4);
        final int _jspx_eval_r_td_5 = _jspx_th_r_td_5.doStartTag();
        if (_jspx_eval_r_td_5 != Tag.SKIP_BODY) {
            out.write("\r\n                    \t    \t");
            if (_jspx_meth_r_table_5(_jspx_th_r_td_5, _jspx_page_context))
                return true;
            out.write("\r\n\t            \t    ");
        }
        if (_jspx_th_r_td_5.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_r_td.reuse(_jspx_th_r_td_5);
        return false;
    }

    /**
     * Attribute-less table; the same bare pool also serves the advice table in the third row.
     */
    private boolean _jspx_meth_r_table_5(final JspTag _jspx_th_r_td_5,final PageContext _jspx_page_context)
            throws Throwable {
        final JspWriter out = _jspx_page_context.getOut();
        //  r:table
        final TableTag _jspx_th_r_table_5 = (TableTag) _jspx_tagPool_r_table.get(TableTag.class);
        _jspx_th_r_table_5.setPageContext(_jspx_page_context);
        _jspx_th_r_table_5.setParent((Tag) _jspx_th_r_td_5);
        final int _jspx_eval_r_table_5 = _jspx_th_r_table_5.doStartTag();
        if (_jspx_eval_r_table_5 != Tag.SKIP_BODY) {
            out.write("\r\n                    \t    \t    ");
            if (_jspx_meth_r_tr_5(_jspx_th_r_table_5, _jspx_page_context))
                return true;
            out.write("\r\n\t            \t\t");
        }
        if (_jspx_th_r_table_5.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_r_table.reuse(_jspx_th_r_table_5);
        return false;
    }

    /**
     * 25-pixel row around the explanation cell; the tr_height pool is shared with the other three
     * 25-pixel rows in this box.
     */
    private boolean _jspx_meth_r_tr_5(final JspTag _jspx_th_r_table_5,final PageContext _jspx_page_context)
            throws Throwable {
        final JspWriter out = _jspx_page_context.getOut();
        //  r:tr
        final TrTag _jspx_th_r_tr_5 = (TrTag) _jspx_tagPool_r_tr_height.get(TrTag.class);
        _jspx_th_r_tr_5.setPageContext(_jspx_page_context);
        _jspx_th_r_tr_5.setParent((Tag) _jspx_th_r_table_5);
        _jspx_th_r_tr_5.setDynamicAttribute(null, "height", new String("25"));
        final int _jspx_eval_r_tr_5 = _jspx_th_r_tr_5.doStartTag();
        if (_jspx_eval_r_tr_5 != Tag.SKIP_BODY) {
            out.write("\t\t\t    \r\n\t            \t    \t\t");
            if (_jspx_meth_r_td_6(_jspx_th_r_tr_5, _jspx_page_context))
                return true;
            out.write("\r\n\t            \t\t    ");
        }
        if (_jspx_th_r_tr_5.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_r_tr_height.reuse(_jspx_th_r_tr_5);
        return false;
    }

    /**
     * Shares its pool with the title cell td_0, which sets height 29; the setter below overwrites
     * that value with 25 on each use.
     */
    private boolean _jspx_meth_r_td_6(final JspTag _jspx_th_r_tr_5,final PageContext _jspx_page_context)
            throws Throwable {
        final JspWriter out = _jspx_page_context.getOut();
        //  r:td
        final TdTag _jspx_th_r_td_6 = (TdTag) _jspx_tagPool_r_td_height.get(TdTag.class);
        _jspx_th_r_td_6.setPageContext(_jspx_page_context);
        _jspx_th_r_td_6.setParent((Tag) _jspx_th_r_tr_5);
        _jspx_th_r_td_6.setDynamicAttribute(null, "height", new String("25"));
        final int _jspx_eval_r_td_6 = _jspx_th_r_td_6.doStartTag();
        if (_jspx_eval_r_td_6 != Tag.SKIP_BODY) {
            out.write("\r\n\t                    \t\t    ");
            if (_jspx_meth_h_outputText_3(_jspx_th_r_td_6, _jspx_page_context))
                return true;
            out.write(" \r\n\t            \t    \t\t");
        }
        if (_jspx_th_r_td_6.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_r_td_height.reuse(_jspx_th_r_td_6);
        return false;
    }

    /**
     * Explanation of the import process, shown as plain text from the bundle.
     */
    private boolean _jspx_meth_h_outputText_3(final JspTag _jspx_th_r_td_6,final PageContext _jspx_page_context)
            throws Throwable {
        _jspx_page_context.getOut();
        //  h:outputText
        final HtmlOutputTextTag _jspx_th_h_outputText_3 = (HtmlOutputTextTag) _jspx_tagPool_h_outputText_value.get(HtmlOutputTextTag.class);
        _jspx_th_h_outputText_3.setPageContext(_jspx_page_context);
        _jspx_th_h_outputText_3.setParent((Tag) _jspx_th_r_td_6);
        _jspx_th_h_outputText_3.setValue("#{bundle.Prefs_CertImport_Process_Explain}");
        _jspx_th_h_outputText_3.doStartTag();
        if (_jspx_th_h_outputText_3.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_h_outputText_value.reuse(_jspx_th_h_outputText_3);
        return false;
    }

    /**
     * Second row of the white box, holding the two-row grid with the label, the picker and its
     * hint.
     */
    private boolean _jspx_meth_r_tr_6(final JspTag _jspx_th_r_table_4,final PageContext _jspx_page_context)
            throws Throwable {
        final JspWriter out = _jspx_page_context.getOut();
        //  r:tr
        final TrTag _jspx_th_r_tr_6 = (TrTag) _jspx_tagPool_r_tr.get(TrTag.class);
        _jspx_th_r_tr_6.setPageContext(_jspx_page_context);
        _jspx_th_r_tr_6.setParent((Tag) _jspx_th_r_table_4);
        final int _jspx_eval_r_tr_6 = _jspx_th_r_tr_6.doStartTag();
        if (_jspx_eval_r_tr_6 != Tag.SKIP_BODY) {
            out.write("\r\n                    \t    ");
            if (_jspx_meth_r_td_7(_jspx_th_r_tr_6, _jspx_page_context))
                return true;
            out.write("\r\n\t            \t");
        }
        if (_jspx_th_r_tr_6.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_r_tr.reuse(_jspx_th_r_tr_6);
        return false;
    }

    /**
     * Cell wrapping the picker grid table.
     */
    private boolean _jspx_meth_r_td_7(final JspTag _jspx_th_r_tr_6,final PageContext _jspx_page_context)
            throws Throwable {
        final JspWriter out = _jspx_page_context.getOut();
        //  r:td
        final TdTag _jspx_th_r_td_7 = (TdTag) _jspx_tagPool_r_td.get(TdTag.class);
        _jspx_th_r_td_7.setPageContext(_jspx_page_context);
        _jspx_th_r_td_7.setParent((Tag) _jspx_th_r_tr_6);
        final int _jspx_eval_r_td_7 = _jspx_th_r_td_7.doStartTag();
        if (_jspx_eval_r_td_7 != Tag.SKIP_BODY) {
            out.write("\r\n                    \t    \t");
            if (_jspx_meth_r_table_6(_jspx_th_r_td_7, _jspx_page_context))
                return true;
            out.write("\r\n\t            \t    ");
        }
        if (_jspx_th_r_td_7.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_r_td.reuse(_jspx_th_r_td_7);
        return false;
    }

    /**
     * Two rows of two cells: the first pairs the label with the upload field, the second an empty
     * spacer cell with the hint text, so the hint sits under the picker column.
     */
    private boolean _jspx_meth_r_table_6(final JspTag _jspx_th_r_td_7,final PageContext _jspx_page_context)
            throws Throwable {
        final JspWriter out = _jspx_page_context.getOut();
        //  r:table
        final TableTag _jspx_th_r_table_6 = (TableTag) _jspx_tagPool_r_table_border.get(TableTag.class);
        _jspx_th_r_table_6.setPageContext(_jspx_page_context);
        _jspx_th_r_table_6.setParent((Tag) _jspx_th_r_td_7);
        _jspx_th_r_table_6.setDynamicAttribute(null, "border", new String("0"));
        final int _jspx_eval_r_table_6 = _jspx_th_r_table_6.doStartTag();
        if (_jspx_eval_r_table_6 != Tag.SKIP_BODY) {
            out.write("\r\n\t                        ");
            if (_jspx_meth_r_tr_7(_jspx_th_r_table_6, _jspx_page_context))
                return true;
            out.write("\t\r\n\t                        ");
            if (_jspx_meth_r_tr_8(_jspx_th_r_table_6, _jspx_page_context))
                return true;
            out.write("                                     \t\r\n\t            \t\t");
        }
        if (_jspx_th_r_table_6.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_r_table_border.reuse(_jspx_th_r_table_6);
        return false;
    }

    /**
     * 25-pixel row with the label cell and the picker cell.
     */
    private boolean _jspx_meth_r_tr_7(final JspTag _jspx_th_r_table_6,final PageContext _jspx_page_context)
            throws Throwable {
        final JspWriter out = _jspx_page_context.getOut();
        //  r:tr
        final TrTag _jspx_th_r_tr_7 = (TrTag) _jspx_tagPool_r_tr_height.get(TrTag.class);
        _jspx_th_r_tr_7.setPageContext(_jspx_page_context);
        _jspx_th_r_tr_7.setParent((Tag) _jspx_th_r_table_6);
        _jspx_th_r_tr_7.setDynamicAttribute(null, "height", new String("25"));
        final int _jspx_eval_r_tr_7 = _jspx_th_r_tr_7.doStartTag();
        if (_jspx_eval_r_tr_7 != Tag.SKIP_BODY) {
            out.write("\r\n\t                            ");
            if (_jspx_meth_r_td_8(_jspx_th_r_tr_7, _jspx_page_context))
                return true;
            out.write("\r\n\t                \t\r\n\t                \t    ");
            if (_jspx_meth_r_td_9(_jspx_th_r_tr_7, _jspx_page_context))
                return true;
            out.write("\r\n\t                        ");
        }
        if (_jspx_th_r_tr_7.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_r_tr_height.reuse(_jspx_th_r_tr_7);
        return false;
    }

    /**
     * Label cell: 200 pixels wide, left and vertically centered, no wrapping.
     */
    private boolean _jspx_meth_r_td_8(final JspTag _jspx_th_r_tr_7,final PageContext _jspx_page_context)
            throws Throwable {
        final JspWriter out = _jspx_page_context.getOut();
        //  r:td
        final TdTag _jspx_th_r_td_8 = (TdTag) _jspx_tagPool_r_td_width_valign_nowrap_id_height_align.get(TdTag.class);
        _jspx_th_r_td_8.setPageContext(_jspx_page_context);
        _jspx_th_r_td_8.setParent((Tag) _jspx_th_r_tr_7);
        _jspx_th_r_td_8.setDynamicAttribute(null, "align", new String("left"));
        _jspx_th_r_td_8.setDynamicAttribute(null, "valign", new String("middle"));
        _jspx_th_r_td_8.setDynamicAttribute(null, "nowrap", new String("nowrap"));
        _jspx_th_r_td_8.setDynamicAttribute(null, "height", new String("25"));
        // TdTag has its own setter for id, while the other attributes on this cell go through
        // setDynamicAttribute.
        _jspx_th_r_td_8.setId("other");
        _jspx_th_r_td_8.setDynamicAttribute(null, "width", new String("200"));
        final int _jspx_eval_r_td_8 = _jspx_th_r_td_8.doStartTag();
        if (_jspx_eval_r_td_8 != Tag.SKIP_BODY) {
            out.write("                        \r\n\t\t\t\t\t\t");
            if (_jspx_meth_h_outputLabel_0(_jspx_th_r_td_8, _jspx_page_context))
                return true;
            out.write("\r\n\t                \t    ");
        }
        if (_jspx_th_r_td_8.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_r_td_width_valign_nowrap_id_height_align.reuse(_jspx_th_r_td_8);
        return false;
    }

    /**
     * Label for the file picker, styled grey10, with its text from the bundle.
     */
    private boolean _jspx_meth_h_outputLabel_0(final JspTag _jspx_th_r_td_8,final PageContext _jspx_page_context)
            throws Throwable {
        _jspx_page_context.getOut();
        //  h:outputLabel
        final HtmlOutputLabelTag _jspx_th_h_outputLabel_0 = (HtmlOutputLabelTag) _jspx_tagPool_h_outputLabel_value_styleClass_for.get(HtmlOutputLabelTag.class);
        _jspx_th_h_outputLabel_0.setPageContext(_jspx_page_context);
        _jspx_th_h_outputLabel_0.setParent((Tag) _jspx_th_r_td_8);
        // Must match the upload component's id inputFile; it is resolved against component ids, so
        // renaming either one alone breaks the label's link to the field.
        _jspx_th_h_outputLabel_0.setFor("inputFile");
        _jspx_th_h_outputLabel_0.setValue("#{bundle.Prefs_LoadCustomCert}");
        _jspx_th_h_outputLabel_0.setStyleClass("grey10");
        _jspx_th_h_outputLabel_0.doStartTag();
        if (_jspx_th_h_outputLabel_0.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_h_outputLabel_value_styleClass_for.reuse(_jspx_th_h_outputLabel_0);
        return false;
    }

    /**
     * Picker cell: top-aligned, left-aligned, no wrapping, holding the upload field and a trailing
     * non-breaking space.
     */
    private boolean _jspx_meth_r_td_9(final JspTag _jspx_th_r_tr_7,final PageContext _jspx_page_context)
            throws Throwable {
        final JspWriter out = _jspx_page_context.getOut();
        //  r:td
        final TdTag _jspx_th_r_td_9 = (TdTag) _jspx_tagPool_r_td_valign_nowrap_height_align.get(TdTag.class);
        _jspx_th_r_td_9.setPageContext(_jspx_page_context);
        _jspx_th_r_td_9.setParent((Tag) _jspx_th_r_tr_7);
        _jspx_th_r_td_9.setDynamicAttribute(null, "align", new String("left"));
        _jspx_th_r_td_9.setDynamicAttribute(null, "valign", new String("top"));
        _jspx_th_r_td_9.setDynamicAttribute(null, "nowrap", new String("nowrap"));
        _jspx_th_r_td_9.setDynamicAttribute(null, "height", new String("25"));
        final int _jspx_eval_r_td_9 = _jspx_th_r_td_9.doStartTag();
        if (_jspx_eval_r_td_9 != Tag.SKIP_BODY) {
            out.write("                \t    \t\r\n\t                \t    \t");
            if (_jspx_meth_x_inputFileUpload_0(_jspx_th_r_td_9, _jspx_page_context))
                return true;
            if (_jspx_meth_r_nbsp_1(_jspx_th_r_td_9, _jspx_page_context))
                return true;
            out.write("\r\n\t\t\t\t\t\t            \r\n\t\t\t\t\t            \t\t\r\n\t                \t    ");
        }
        if (_jspx_th_r_td_9.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_r_td_valign_nowrap_height_align.reuse(_jspx_th_r_td_9);
        return false;
    }

    /**
     * File upload input whose submitted file is written into
     * securityPreferencesBean.customCertificateFile during the update-model phase, before the
     * Import action runs.
     */
    private boolean _jspx_meth_x_inputFileUpload_0(final JspTag _jspx_th_r_td_9,final PageContext _jspx_page_context)
            throws Throwable {
        _jspx_page_context.getOut();
        //  x:inputFileUpload
        final HtmlInputFileUploadTag _jspx_th_x_inputFileUpload_0 = (HtmlInputFileUploadTag) _jspx_tagPool_x_inputFileUpload_value_storage_size_required_id.get(HtmlInputFileUploadTag.class);
        _jspx_th_x_inputFileUpload_0.setPageContext(_jspx_page_context);
        _jspx_th_x_inputFileUpload_0.setParent((Tag) _jspx_th_r_td_9);
        // Target of the label's for attribute above; within the form its client id becomes
        // certificateInstallation1:inputFile.
        _jspx_th_x_inputFileUpload_0.setId("inputFile");
        _jspx_th_x_inputFileUpload_0.setValue("#{securityPreferencesBean.customCertificateFile}");
        // storage selects how the upload component keeps the uploaded data; file is chosen here
        // rather than holding it in memory.
        _jspx_th_x_inputFileUpload_0.setStorage("file");
        // Sets the visible width of the field to 55 characters; it does not limit the size of the
        // file.
        _jspx_th_x_inputFileUpload_0.setSize("55");
        // A submit without a file fails validation, so the model is not updated and
        // loadCertificateFromFile is not called; only the immediate Cancel button gets past that.
        _jspx_th_x_inputFileUpload_0.setRequired("true");
        _jspx_th_x_inputFileUpload_0.doStartTag();
        if (_jspx_th_x_inputFileUpload_0.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_x_inputFileUpload_value_storage_size_required_id.reuse(_jspx_th_x_inputFileUpload_0);
        return false;
    }

    /**
     * Non-breaking space after the upload field, drawn from the same pool as the other nbsp tags.
     */
    private boolean _jspx_meth_r_nbsp_1(final JspTag _jspx_th_r_td_9,final PageContext _jspx_page_context)
            throws Throwable {
        _jspx_page_context.getOut();
        //  r:nbsp
        final HtmlNbspTag _jspx_th_r_nbsp_1 = (HtmlNbspTag) _jspx_tagPool_r_nbsp.get(HtmlNbspTag.class);
        _jspx_th_r_nbsp_1.setPageContext(_jspx_page_context);
        _jspx_th_r_nbsp_1.setParent((Tag) _jspx_th_r_td_9);
        _jspx_th_r_nbsp_1.doStartTag();
        if (_jspx_th_r_nbsp_1.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_r_nbsp.reuse(_jspx_th_r_nbsp_1);
        return false;
    }

    /**
     * Second 25-pixel row of the picker grid: a spacer cell under the label and the hint under the
     * picker.
     */
    private boolean _jspx_meth_r_tr_8(final JspTag _jspx_th_r_table_6,final PageContext _jspx_page_context)
            throws Throwable {
        final JspWriter out = _jspx_page_context.getOut();
        //  r:tr
        final TrTag _jspx_th_r_tr_8 = (TrTag) _jspx_tagPool_r_tr_height.get(TrTag.class);
        _jspx_th_r_tr_8.setPageContext(_jspx_page_context);
        _jspx_th_r_tr_8.setParent((Tag) _jspx_th_r_table_6);
        _jspx_th_r_tr_8.setDynamicAttribute(null, "height", new String("25"));
        final int _jspx_eval_r_tr_8 = _jspx_th_r_tr_8.doStartTag();
        if (_jspx_eval_r_tr_8 != Tag.SKIP_BODY) {
            out.write("\r\n\t                            ");
            if (_jspx_meth_r_td_10(_jspx_th_r_tr_8, _jspx_page_context))
                return true;
            out.write("\t                \t\t\r\n\t                \t    ");
            if (_jspx_meth_r_td_11(_jspx_th_r_tr_8, _jspx_page_context))
                return true;
            out.write("\r\n\t                        ");
        }
        if (_jspx_th_r_tr_8.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_r_tr_height.reuse(_jspx_th_r_tr_8);
        return false;
    }

    /**
     * Left cell of the hint row, 20% wide with the same alignment as the label cell above. Its
     * only content is a non-breaking space, which keeps the hint in the second column.
     */
    private boolean _jspx_meth_r_td_10(final JspTag _jspx_th_r_tr_8,final PageContext _jspx_page_context)
            throws Throwable {
        final JspWriter out = _jspx_page_context.getOut();
        //  r:td
        final TdTag _jspx_th_r_td_10 = (TdTag) _jspx_tagPool_r_td_width_valign_nowrap_height_align.get(TdTag.class);
        _jspx_th_r_td_10.setPageContext(_jspx_page_context);
        _jspx_th_r_td_10.setParent((Tag) _jspx_th_r_tr_8);
        _jspx_th_r_td_10.setDynamicAttribute(null, "align", new String("left"));
        _jspx_th_r_td_10.setDynamicAttribute(null, "valign", new String("middle"));
        _jspx_th_r_td_10.setDynamicAttribute(null, "nowrap", new String("nowrap"));
        _jspx_th_r_td_10.setDynamicAttribute(null, "height", new String("25"));
        _jspx_th_r_td_10.setDynamicAttribute(null, "width", new String("20%"));
        final int _jspx_eval_r_td_10 = _jspx_th_r_td_10.doStartTag();
        if (_jspx_eval_r_td_10 != Tag.SKIP_BODY) {
            out.write("   \r\n\t                            \t");
            if (_jspx_meth_r_nbsp_2(_jspx_th_r_td_10, _jspx_page_context))
                return true;
            out.write("\r\n\t                            ");
        }
        if (_jspx_th_r_td_10.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_r_td_width_valign_nowrap_height_align.reuse(_jspx_th_r_td_10);
        return false;
    }

    /**
     * Only content of the spacer cell, so the cell is never empty.
     */
    private boolean _jspx_meth_r_nbsp_2(final JspTag _jspx_th_r_td_10,final PageContext _jspx_page_context)
            throws Throwable {
        _jspx_page_context.getOut();
        //  r:nbsp
        final HtmlNbspTag _jspx_th_r_nbsp_2 = (HtmlNbspTag) _jspx_tagPool_r_nbsp.get(HtmlNbspTag.class);
        _jspx_th_r_nbsp_2.setPageContext(_jspx_page_context);
        _jspx_th_r_nbsp_2.setParent((Tag) _jspx_th_r_td_10);
        _jspx_th_r_nbsp_2.doStartTag();
        if (_jspx_th_r_nbsp_2.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_r_nbsp.reuse(_jspx_th_r_nbsp_2);
        return false;
    }

    /**
     * Hint cell under the picker, using the same alignment attributes and pool as the picker cell
     * td_9.
     */
    private boolean _jspx_meth_r_td_11(final JspTag _jspx_th_r_tr_8,final PageContext _jspx_page_context)
            throws Throwable {
        final JspWriter out = _jspx_page_context.getOut();
        //  r:td
        final TdTag _jspx_th_r_td_11 = (TdTag) _jspx_tagPool_r_td_valign_nowrap_height_align.get(TdTag.class);
        _jspx_th_r_td_11.setPageContext(_jspx_page_context);
        _jspx_th_r_td_11.setParent((Tag) _jspx_th_r_tr_8);
        _jspx_th_r_td_11.setDynamicAttribute(null, "align", new String("left"));
        _jspx_th_r_td_11.setDynamicAttribute(null, "valign", new String("top"));
        _jspx_th_r_td_11.setDynamicAttribute(null, "nowrap", new String("nowrap"));
        _jspx_th_r_td_11.setDynamicAttribute(null, "height", new String("25"));
        final int _jspx_eval_r_td_11 = _jspx_th_r_td_11.doStartTag();
        if (_jspx_eval_r_td_11 != Tag.SKIP_BODY) {
            out.write(" \r\n\t                            \t");
            if (_jspx_meth_h_outputText_4(_jspx_th_r_td_11, _jspx_page_context))
                return true;
            out.write("    \r\n\t                            ");
        }
        if (_jspx_th_r_td_11.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_r_td_valign_nowrap_height_align.reuse(_jspx_th_r_td_11);
        return false;
    }

    /**
     * Hint text for the picker, shown as plain text from the bundle.
     */
    private boolean _jspx_meth_h_outputText_4(final JspTag _jspx_th_r_td_11,final PageContext _jspx_page_context)
            throws Throwable {
        _jspx_page_context.getOut();
        //  h:outputText
        final HtmlOutputTextTag _jspx_th_h_outputText_4 = (HtmlOutputTextTag) _jspx_tagPool_h_outputText_value.get(HtmlOutputTextTag.class);
        _jspx_th_h_outputText_4.setPageContext(_jspx_page_context);
        _jspx_th_h_outputText_4.setParent((Tag) _jspx_th_r_td_11);
        _jspx_th_h_outputText_4.setValue("#{bundle.Prefs_LoadCustomCert_Explain}");
        _jspx_th_h_outputText_4.doStartTag();
        if (_jspx_th_h_outputText_4.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_h_outputText_value.reuse(_jspx_th_h_outputText_4);
        return false;
    }

    /**
     * Third and last row of the white box, holding the advice text.
     */
    private boolean _jspx_meth_r_tr_9(final JspTag _jspx_th_r_table_4,final PageContext _jspx_page_context)
            throws Throwable {
        final JspWriter out = _jspx_page_context.getOut();
        //  r:tr
        final TrTag _jspx_th_r_tr_9 = (TrTag) _jspx_tagPool_r_tr.get(TrTag.class);
        _jspx_th_r_tr_9.setPageContext(_jspx_page_context);
        _jspx_th_r_tr_9.setParent((Tag) _jspx_th_r_table_4);
        final int _jspx_eval_r_tr_9 = _jspx_th_r_tr_9.doStartTag();
        if (_jspx_eval_r_tr_9 != Tag.SKIP_BODY) {
            out.write("\r\n                    \t    ");
            if (_jspx_meth_r_td_12(_jspx_th_r_tr_9, _jspx_page_context))
                return true;
            out.write("\r\n\t\t        ");
        }
        if (_jspx_th_r_tr_9.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_r_tr.reuse(_jspx_th_r_tr_9);
        return false;
    }

    /**
     * Cell wrapping the advice table; it draws from the same bare r:td pool as the other plain
     * cells.
     */
    private boolean _jspx_meth_r_td_12(final JspTag _jspx_th_r_tr_9,final PageContext _jspx_page_context)
            throws Throwable {
        final JspWriter out = _jspx_page_context.getOut();
        //  r:td
        final TdTag _jspx_th_r_td_12 = (TdTag) _jspx_tagPool_r_td.get(TdTag.class);
        _jspx_th_r_td_12.setPageContext(_jspx_page_context);
        _jspx_th_r_td_12.setParent((Tag) _jspx_th_r_tr_9);
        final int _jspx_eval_r_td_12 = _jspx_th_r_td_12.doStartTag();
        if (_jspx_eval_r_td_12 != Tag.SKIP_BODY) {
            out.write("\r\n                    \t    \t");
            if (_jspx_meth_r_table_7(_jspx_th_r_td_12, _jspx_page_context))
                return true;
            out.write("\r\n\t            \t    ");
        }
        if (_jspx_th_r_td_12.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_r_td.reuse(_jspx_th_r_td_12);
        return false;
    }

    /**
     * Attribute-less table, laid out like the explanation table in the first row, that gives the
     * advice its own 25-pixel row.
     */
    private boolean _jspx_meth_r_table_7(final JspTag _jspx_th_r_td_12,final PageContext _jspx_page_context)
            throws Throwable {
        final JspWriter out = _jspx_page_context.getOut();
        //  r:table
        final TableTag _jspx_th_r_table_7 = (TableTag) _jspx_tagPool_r_table.get(TableTag.class);
        _jspx_th_r_table_7.setPageContext(_jspx_page_context);
        _jspx_th_r_table_7.setParent((Tag) _jspx_th_r_td_12);
        final int _jspx_eval_r_table_7 = _jspx_th_r_table_7.doStartTag();
        if (_jspx_eval_r_table_7 != Tag.SKIP_BODY) {
            out.write("\r\n                    \t    \t    ");
            if (_jspx_meth_r_tr_10(_jspx_th_r_table_7, _jspx_page_context))
                return true;
            out.write("\r\n\t            \t\t");
        }
        if (_jspx_th_r_table_7.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_r_table.reuse(_jspx_th_r_table_7);
        return false;
    }

    /**
     * 25-pixel row around the advice cell, drawn from the shared tr_height pool.
     */
    private boolean _jspx_meth_r_tr_10(final JspTag _jspx_th_r_table_7,final PageContext _jspx_page_context)
            throws Throwable {
        final JspWriter out = _jspx_page_context.getOut();
        //  r:tr
        final TrTag _jspx_th_r_tr_10 = (TrTag) _jspx_tagPool_r_tr_height.get(TrTag.class);
        _jspx_th_r_tr_10.setPageContext(_jspx_page_context);
        _jspx_th_r_tr_10.setParent((Tag) _jspx_th_r_table_7);
        _jspx_th_r_tr_10.setDynamicAttribute(null, "height", new String("25"));
        final int _jspx_eval_r_tr_10 = _jspx_th_r_tr_10.doStartTag();
        if (_jspx_eval_r_tr_10 != Tag.SKIP_BODY) {
            out.write("\t\t\t    \r\n\t            \t    \t\t");
            if (_jspx_meth_r_td_13(_jspx_th_r_tr_10, _jspx_page_context))
                return true;
            out.write("\r\n\t            \t\t    ");
        }
        if (_jspx_th_r_tr_10.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_r_tr_height.reuse(_jspx_th_r_tr_10);
        return false;
    }

    /**
     * 25-pixel cell from the same pool as td_0 and td_6; its height setter overwrites whatever
     * value the previous use left.
     */
    private boolean _jspx_meth_r_td_13(final JspTag _jspx_th_r_tr_10,final PageContext _jspx_page_context)
            throws Throwable {
        final JspWriter out = _jspx_page_context.getOut();
        //  r:td
        final TdTag _jspx_th_r_td_13 = (TdTag) _jspx_tagPool_r_td_height.get(TdTag.class);
        _jspx_th_r_td_13.setPageContext(_jspx_page_context);
        _jspx_th_r_td_13.setParent((Tag) _jspx_th_r_tr_10);
        _jspx_th_r_td_13.setDynamicAttribute(null, "height", new String("25"));
        final int _jspx_eval_r_td_13 = _jspx_th_r_td_13.doStartTag();
        if (_jspx_eval_r_td_13 != Tag.SKIP_BODY) {
            out.write("\r\n\t                    \t\t    ");
            if (_jspx_meth_h_outputText_5(_jspx_th_r_td_13, _jspx_page_context))
                return true;
            out.write(" \r\n\t            \t    \t\t");
        }
        if (_jspx_th_r_td_13.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_r_td_height.reuse(_jspx_th_r_td_13);
        return false;
    }

    /**
     * Advice text that closes the box, shown as plain text from the bundle with no style class.
     */
    private boolean _jspx_meth_h_outputText_5(final JspTag _jspx_th_r_td_13,final PageContext _jspx_page_context)
            throws Throwable {
        _jspx_page_context.getOut();
        //  h:outputText
        final HtmlOutputTextTag _jspx_th_h_outputText_5 = (HtmlOutputTextTag) _jspx_tagPool_h_outputText_value.get(HtmlOutputTextTag.class);
        _jspx_th_h_outputText_5.setPageContext(_jspx_page_context);
        _jspx_th_h_outputText_5.setParent((Tag) _jspx_th_r_td_13);
        _jspx_th_h_outputText_5.setValue("#{bundle.Prefs_CertImport_Advice}");
        _jspx_th_h_outputText_5.doStartTag();
        if (_jspx_th_h_outputText_5.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_h_outputText_value.reuse(_jspx_th_h_outputText_5);
        return false;
    }
}
