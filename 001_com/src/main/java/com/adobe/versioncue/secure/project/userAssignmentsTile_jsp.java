/*
 * Renders the project user-assignments tile: a toolbar with a set-all role menu, paging icons, a
 * range summary and a rows-per-page chooser, then optional message panels, then a sorted, paged
 * table of user assignments with role, publish and review-start columns. _jspService imports the
 * projectBean attribute and opens the projectUserAssignments subview. Each helper takes a pooled
 * tag handler, sets its parent and attributes, runs its start, body and end calls, calls the
 * helpers for its children, and returns the handler to its pool. A true result means a tag asked
 * to skip the page, and every caller passes it straight up. Inline script keeps each row's
 * checkboxes consistent with its role menu.
 */
package com.adobe.versioncue.secure.project;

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

/**
 * A servlet built on the Jasper HttpJspBase runtime. The container calls _jspInit once, then
 * _jspService for each request, then _jspDestroy. All tag-handler pools are per-instance fields
 * shared by concurrent requests. Per-request state lives only in locals and in the PageContext
 * passed down to every helper, so no helper keeps request data in a field.
 */
public final class userAssignmentsTile_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {


    /**
     * Holds the two resources reported by getDependants: the shared taglib include and the
     * component tag library descriptor. It is filled once in the static initializer and never
     * changed afterwards, so every instance returns the same list.
     */
    private static java.util.Vector jspDependants = new java.util.Vector(2);

    static {
        // The include comes first and the descriptor second. The Vector was sized for exactly
        // these two entries.
        jspDependants.add("/includes/taglibs.jsp");
        jspDependants.add("/WEB-INF/taglib/vccomponents.tld");
    }

    /**
     * Satisfies JspSourceDependent by returning the shared static list itself rather than a copy.
     * A caller that modified it would change what every instance reports.
     */
    public java.util.List getDependants() {
        return jspDependants;
    }

    /**
     * There is one pool per distinct combination of tag and attribute names used on the page.
     * Handlers with the same combination share a pool, so a handler is only ever reused with the
     * same set of setters. Every pool is created in _jspInit and released in _jspDestroy, and
     * adding a tag usage with a new attribute set needs a field here and an entry in both methods.
     */
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_tiles_importAttribute_scope_name;
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_f_subview_id;
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_f_verbatim_escape;
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_h_panelGroup;
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_r_table_width_cellspacing_cellpadding_border_bgcolor;
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_r_tr;
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_r_td;
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_h_outputLabel_value_style_for;
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_r_nbsp;
    /**
     * Serves only the set-all menu in the toolbar. The per-row role menu also sets value and
     * rendered, so it draws from a separate pool.
     */
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_h_selectOneMenu_onchange_id;
    /**
     * Shared by all eight select items, the four in the set-all menu and the four in each row's
     * role menu. Each helper takes a handler, sets label and value, and returns it to the pool
     * before the next item asks, so one handler can serve them all in turn.
     */
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_f_selectItem_itemValue_itemLabel;
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_r_td_align;
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_vc_dataNavigation_type_style_previousMessage_nextMessage_lastMessage_id_for_firstMessage;
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_r_td_nowrap_align;
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_vc_datatableState_varLastItem_varFirstItem_varCount_for;
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_h_outputText_value_style;
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_vc_rowsToDisplay_id_for_displayAll;
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_vc_ifMessage_for;
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_h_panelGrid_width_style_columns_cellspacing_cellpadding_border_bgcolor;
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_h_message_styleClass_for;
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_vc_ifMessage_id_for;
    /**
     * Backs the single sorted data table that holds every row of the assignments list. The name
     * lists all sixteen attributes that _jspx_meth_vc_sortedDataTable_0 sets on the handler.
     */
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_vc_sortedDataTable_width_varIndex_varCount_var_value_sortedColumnHeaderClass_sortColumn_sortAscending_rows_rowClasses_id_headerClass_columnHeaderClass_columnClasses_cellspacing_cellpadding;
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_h_column_id;
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_f_facet_name;
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_vc_sortCommand_style_linkText;
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_vc_sortCommand_linkText;
    /**
     * Shared by the three read-only text outputs in the role, publish and review columns. Each of
     * them sets a value and a rendered condition, which is why they do not use the value-and-style
     * pool.
     */
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_h_outputText_value_rendered;
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_h_selectOneMenu_value_rendered_onchange_id;
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_h_selectBooleanCheckbox_value_rendered_id_disabled;
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_vc_convertCustomBoolean_textTrue_textFalse;
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_h_inputHidden_value_rendered_id;

    /**
     * Obtains each pool from TagHandlerPool.getTagHandlerPool with this servlet's config. That
     * call lets the servlet configuration choose the pool implementation or turn pooling off. It
     * must complete before any request, because every helper dereferences its pool field without a
     * null check.
     */
    public void _jspInit() {
        _jspx_tagPool_tiles_importAttribute_scope_name = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_f_subview_id = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_f_verbatim_escape = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_h_panelGroup = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_r_table_width_cellspacing_cellpadding_border_bgcolor = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_r_tr = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_r_td = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_h_outputLabel_value_style_for = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_r_nbsp = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_h_selectOneMenu_onchange_id = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_f_selectItem_itemValue_itemLabel = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_r_td_align = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_vc_dataNavigation_type_style_previousMessage_nextMessage_lastMessage_id_for_firstMessage = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_r_td_nowrap_align = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_vc_datatableState_varLastItem_varFirstItem_varCount_for = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_h_outputText_value_style = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_vc_rowsToDisplay_id_for_displayAll = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_vc_ifMessage_for = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_h_panelGrid_width_style_columns_cellspacing_cellpadding_border_bgcolor = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_h_message_styleClass_for = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_vc_ifMessage_id_for = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_vc_sortedDataTable_width_varIndex_varCount_var_value_sortedColumnHeaderClass_sortColumn_sortAscending_rows_rowClasses_id_headerClass_columnHeaderClass_columnClasses_cellspacing_cellpadding = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_h_column_id = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_f_facet_name = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_vc_sortCommand_style_linkText = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_vc_sortCommand_linkText = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_h_outputText_value_rendered = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_h_selectOneMenu_value_rendered_onchange_id = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_h_selectBooleanCheckbox_value_rendered_id_disabled = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_vc_convertCustomBoolean_textTrue_textFalse = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_h_inputHidden_value_rendered_id = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    }

    /**
     * Releases every pool that _jspInit created, in the same order, so pooled handlers get their
     * release callback. After this runs, no request may reach a helper, because get and reuse
     * would act on released pools.
     */
    public void _jspDestroy() {
        _jspx_tagPool_tiles_importAttribute_scope_name.release();
        _jspx_tagPool_f_subview_id.release();
        _jspx_tagPool_f_verbatim_escape.release();
        _jspx_tagPool_h_panelGroup.release();
        _jspx_tagPool_r_table_width_cellspacing_cellpadding_border_bgcolor.release();
        _jspx_tagPool_r_tr.release();
        _jspx_tagPool_r_td.release();
        _jspx_tagPool_h_outputLabel_value_style_for.release();
        _jspx_tagPool_r_nbsp.release();
        _jspx_tagPool_h_selectOneMenu_onchange_id.release();
        _jspx_tagPool_f_selectItem_itemValue_itemLabel.release();
        _jspx_tagPool_r_td_align.release();
        _jspx_tagPool_vc_dataNavigation_type_style_previousMessage_nextMessage_lastMessage_id_for_firstMessage.release();
        _jspx_tagPool_r_td_nowrap_align.release();
        _jspx_tagPool_vc_datatableState_varLastItem_varFirstItem_varCount_for.release();
        _jspx_tagPool_h_outputText_value_style.release();
        _jspx_tagPool_vc_rowsToDisplay_id_for_displayAll.release();
        _jspx_tagPool_vc_ifMessage_for.release();
        _jspx_tagPool_h_panelGrid_width_style_columns_cellspacing_cellpadding_border_bgcolor.release();
        _jspx_tagPool_h_message_styleClass_for.release();
        _jspx_tagPool_vc_ifMessage_id_for.release();
        _jspx_tagPool_vc_sortedDataTable_width_varIndex_varCount_var_value_sortedColumnHeaderClass_sortColumn_sortAscending_rows_rowClasses_id_headerClass_columnHeaderClass_columnClasses_cellspacing_cellpadding.release();
        _jspx_tagPool_h_column_id.release();
        _jspx_tagPool_f_facet_name.release();
        _jspx_tagPool_vc_sortCommand_style_linkText.release();
        _jspx_tagPool_vc_sortCommand_linkText.release();
        _jspx_tagPool_h_outputText_value_rendered.release();
        _jspx_tagPool_h_selectOneMenu_value_rendered_onchange_id.release();
        _jspx_tagPool_h_selectBooleanCheckbox_value_rendered_id_disabled.release();
        _jspx_tagPool_vc_convertCustomBoolean_textTrue_textFalse.release();
        _jspx_tagPool_h_inputHidden_value_rendered_id.release();
    }

    /**
     * Per-request entry point. It sets up the page context and writer, runs the tile import, then
     * the subview that draws everything else. A true return from either helper means a tag
     * requested SKIP_PAGE, so the method returns at once and leaves the rest of the page
     * unwritten. Any failure is routed to the page-exception handling below, and the page context
     * is always released.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response)
          throws java.io.IOException, ServletException {

        JspFactory _jspxFactory = null;
        javax.servlet.jsp.PageContext pageContext = null;
        HttpSession session = null;
        ServletContext application = null;
        ServletConfig config = null;
        JspWriter out = null;
        Object page = this;
        JspWriter _jspx_out = null;
        PageContext _jspx_page_context = null;


        try {
            // The default JspFactory supplies and later recycles the PageContext. It is captured
            // first so the finally block can release the context even if a later step throws.
            _jspxFactory = JspFactory.getDefaultFactory();
            response.setContentType("text/html");
            // The arguments are this servlet, no error page, session participation on, an
            // 8192-character output buffer and autoflush on. With session on,
            // pageContext.getSession creates or joins an HTTP session, which the tile import later
            // writes to.
            pageContext = _jspxFactory.getPageContext(this, request, response,
            			null, true, 8192, true);
            _jspx_page_context = pageContext;
            application = pageContext.getServletContext();
            config = pageContext.getServletConfig();
            session = pageContext.getSession();
            out = pageContext.getOut();
            _jspx_out = out;

            // These newlines and the bare carriage return and line feed reproduce whitespace
            // between page directives. They reach the client only as blank lines before the tile
            // content.
            out.write("\r\n");
            out.write("\r\n");
            out.write("\r\n");
            out.write("\r\n");
            out.write("\r\n");
            out.write("\r\n");
            out.write("\r\n");
            out.write("\r\n");
            out.write("\r\n");
            out.write("\r\n");
            out.write("\r\n");
            out.write('\r');
            out.write('\n');
            // The import must run before the subview, because expressions inside the subview may
            // resolve projectBean from session scope. If it reports SKIP_PAGE, the subview is
            // never drawn.
            if (_jspx_meth_tiles_importAttribute_0(_jspx_page_context))
                return;
            out.write("\r\n");
            out.write("\r\n");
            // The whole visible tile, including the script, toolbar, messages and table, is
            // produced by this one call. A true return skips the trailing space written after it.
            if (_jspx_meth_f_subview_0(_jspx_page_context))
                return;
            out.write(' ');
        } catch (Throwable t) {
            // SkipPageException is the normal way a tag ends a page, so it is swallowed silently.
            // Any other Throwable first discards buffered but unflushed output, so a partial tile
            // does not mix with the error page, and is then handed to handlePageException. If the
            // page context was never created, the error is swallowed here.
            if (!(t instanceof SkipPageException)){
                out = _jspx_out;
                if (out != null && out.getBufferSize() != 0)
                    out.clearBuffer();
                if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
            }
        } finally {
            // Runs on success, skip and failure alike. It returns the page context to the factory,
            // which also flushes the buffered writer. The guard covers a failure in
            // getDefaultFactory itself.
            if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
        }
    }

    /**
     * Uses the Struts Tiles importAttribute tag to copy the tile attribute projectBean into
     * session scope. The tag has no body, so only its start and end calls run. It returns true
     * only when doEndTag answers SKIP_PAGE, and in that case the handler is not returned to its
     * pool.
     */
    private boolean _jspx_meth_tiles_importAttribute_0(PageContext _jspx_page_context)
            throws Throwable {
        _jspx_page_context.getOut();
        //  tiles:importAttribute
        org.apache.struts.taglib.tiles.ImportAttributeTag _jspx_th_tiles_importAttribute_0 = (org.apache.struts.taglib.tiles.ImportAttributeTag) _jspx_tagPool_tiles_importAttribute_scope_name.get(org.apache.struts.taglib.tiles.ImportAttributeTag.class);
        _jspx_th_tiles_importAttribute_0.setPageContext(_jspx_page_context);
        _jspx_th_tiles_importAttribute_0.setParent(null);
        // The name must match the attribute supplied by the enclosing tile definition. Scope
        // session makes the value outlive this request.
        _jspx_th_tiles_importAttribute_0.setName("projectBean");
        _jspx_th_tiles_importAttribute_0.setScope("session");
        _jspx_th_tiles_importAttribute_0.doStartTag();
        // Every helper ends with this same check. SKIP_PAGE turns into a true result, and each
        // caller up the chain returns true in turn until _jspService stops. EVAL_PAGE falls
        // through to pool reuse.
        if (_jspx_th_tiles_importAttribute_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
        // Returns the handler to the pool matching its attribute set, so the next request, or a
        // later tag of the same kind, can take it.
        _jspx_tagPool_tiles_importAttribute_scope_name.reuse(_jspx_th_tiles_importAttribute_0);
        return false;
    }

    /**
     * Opens the MyFaces subview that names the container for all components inside. Its id becomes
     * part of every client id below, which the inline script depends on. Children are drawn in
     * order: first the verbatim script block, then the panel group with the toolbar, messages and
     * table.
     */
    private boolean _jspx_meth_f_subview_0(PageContext _jspx_page_context)
            throws Throwable {
        JspWriter out = _jspx_page_context.getOut();
        //  f:subview
        org.apache.myfaces.taglib.core.SubviewTag _jspx_th_f_subview_0 = (org.apache.myfaces.taglib.core.SubviewTag) _jspx_tagPool_f_subview_id.get(org.apache.myfaces.taglib.core.SubviewTag.class);
        _jspx_th_f_subview_0.setPageContext(_jspx_page_context);
        _jspx_th_f_subview_0.setParent(null);
        // Changing this id breaks the script. setAllProjectRights builds element ids containing
        // :projectUserAssignments:, so with a different id none of the row menus would be found.
        _jspx_th_f_subview_0.setId("projectUserAssignments");
        int _jspx_eval_f_subview_0 = _jspx_th_f_subview_0.doStartTag();
        // The subview body is written straight to the page writer, with no pushBody. The body runs
        // only when doStartTag does not answer SKIP_BODY, and it is not looped.
        if (_jspx_eval_f_subview_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            out.write("\r\n");
            out.write("\r\n");
            // The script block is emitted before the table. The onchange handlers of the set-all
            // menu and the row menus call functions it defines, and those functions must exist
            // before a user can change a menu.
            if (_jspx_meth_f_verbatim_0(_jspx_th_f_subview_0, _jspx_page_context))
                return true;
            out.write("\r\n");
            out.write("\r\n");
            if (_jspx_meth_h_panelGroup_0(_jspx_th_f_subview_0, _jspx_page_context))
                return true;
            out.write("\r\n");
            out.write("\r\n");
        }
        if (_jspx_th_f_subview_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_f_subview_id.reuse(_jspx_th_f_subview_0);
        return false;
    }

    /**
     * Writes a fixed JavaScript block through a MyFaces verbatim tag. If the tag buffers its body,
     * the output is captured in a pushed BodyContent and handed to the tag. If it asks for
     * EVAL_BODY_INCLUDE, the text goes straight to the current writer. out is typed Object because
     * it switches between the page writer and the body content.
     */
    private boolean _jspx_meth_f_verbatim_0(javax.servlet.jsp.tagext.JspTag _jspx_th_f_subview_0, PageContext _jspx_page_context)
            throws Throwable {
        Object out = _jspx_page_context.getOut();
        //  f:verbatim
        org.apache.myfaces.taglib.core.VerbatimTag _jspx_th_f_verbatim_0 = (org.apache.myfaces.taglib.core.VerbatimTag) _jspx_tagPool_f_verbatim_escape.get(org.apache.myfaces.taglib.core.VerbatimTag.class);
        _jspx_th_f_verbatim_0.setPageContext(_jspx_page_context);
        _jspx_th_f_verbatim_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_f_subview_0);
        // With escape false the tag emits its body as markup. Escaped, the script tags would reach
        // the browser as visible text, and the functions would never be defined.
        _jspx_th_f_verbatim_0.setEscape("false");
        int _jspx_eval_f_verbatim_0 = _jspx_th_f_verbatim_0.doStartTag();
        // The body also defines checkRoles(selectMenu, systemRoleNone). It strips roleToSelect
        // from the menu's id and appends publish or startReview to find the row's two checkboxes.
        // For example, F:projectUserAssignments:userAssignments_2:roleToSelect gives
        // F:projectUserAssignments:userAssignments_2:publish. Index 1 enables publish and unchecks
        // and disables review. Indexes 2 and 3 enable publish and enable review unless
        // systemRoleNone is true. Any other index, including 0, unchecks and disables both
        // checkboxes.
        if (_jspx_eval_f_verbatim_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            // Any start result other than SKIP_BODY or EVAL_BODY_INCLUDE means the tag wants its
            // body buffered. pushBody swaps in a BodyContent that the tag receives before
            // doInitBody runs.
            if (_jspx_eval_f_verbatim_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                out = _jspx_page_context.pushBody();
                _jspx_th_f_verbatim_0.setBodyContent((BodyContent) out);
                _jspx_th_f_verbatim_0.doInitBody();
            }
            // The first function written here is setAllProjectRights(selectValue). It takes the
            // name of the first form and, for i from 0 up to that form's element count, looks up
            // id name:projectUserAssignments:userAssignments_i:roleToSelect. Each menu it finds
            // gets its selectedIndex set to selectValue, then its onchange handler is fired.
            // Missing ids, such as rows not on the current page, are skipped by the if (el) check.
            do {
                ((JspWriter) out).write("\r\n\t<script type=\"text/javascript\"><!--\r\n\r\n\t\tfunction setAllProjectRights(selectValue)\r\n\t\t{\r\n\t\t\t// content:(new)projectBean:projectUserAssignments:userAssignments_1:roleToSelect\r\n\t\t\tvar formName = document.forms[0].name;\t\r\n\t\t\r\n\t\t\tfor (var i = 0; i < document.forms[0].elements.length; i++)\r\n\t\t\t{\r\n\t\t\t\tvar elName = formName +':projectUserAssignments:userAssignments_' + i +':roleToSelect';\r\n\t\t\t\tvar el = document.getElementById(elName);\r\n\t\t\t\tif(el)\r\n\t\t\t\t{\r\n\t\t\t\t\tel.options.selectedIndex=selectValue;\r\n\t\t\t\t\tel.onchange();\r\n\t\t\t\t}\r\n\t\t\t}\r\n\t\t}\r\n\t\t\r\n\t\t\r\n\t\tfunction checkRoles(selectMenu, systemRoleNone)\r\n\t\t{\r\n\t\t\t// content:projectBean:projectUserAssignments:userAssignments_2:startReview\r\n\t\t\t// content:projectBean:projectUserAssignments:userAssignments_2:publish\r\n\t\t\t\r\n\t\t\tvar publishName = selectMenu.id.substring(0, selectMenu.id.indexOf(\"roleToSelect\")) +\r\n\t\t\t\t\"publish\";\r\n\t\t\tvar reviewName = selectMenu.id.substring(0, selectMenu.id.indexOf(\"roleToSelect\")) +\r\n\t\t\t\t\"startReview\";\r\n\t\t\tvar publish = document.getElementById(publishName);\r\n");
                ((JspWriter) out).write("\t\t\tvar review = document.getElementById(reviewName);\r\n\r\n\t\t\tswitch (selectMenu.options.selectedIndex)\r\n\t\t\t{\r\n\t\t\t\t// none\r\n\t\t\t\tdefault:\r\n\t\t\t\t\tpublish.checked = false;\r\n\t\t\t\t\tpublish.disabled = true;\r\n\t\t\t\t\treview.checked = false;\r\n\t\t\t\t\treview.disabled = true;\r\n\t\t\t\t\tbreak;\r\n\r\n\t\t\t\t// readonly\r\n\t\t\t\tcase 1:\r\n\t\t\t\t\tpublish.disabled = false;\r\n\t\t\t\t\treview.checked = false;\r\n\t\t\t\t\treview.disabled = true;\r\n\t\t\t\t\tbreak;\r\n\r\n\t\t\t\t// read-write\r\n\t\t\t\tcase 2:\r\n\t\t\t\t// administrate\r\n\t\t\t\tcase 3:\r\n\t\t\t\t\tpublish.disabled = false;\r\n\t\t\t\t\tif (systemRoleNone)\r\n\t\t\t\t\t{\r\n\t\t\t\t\t\treview.checked = false;\r\n\t\t\t\t\t\treview.disabled = true;\r\n\t\t\t\t\t}\r\n\t\t\t\t\telse\r\n\t\t\t\t\t{\r\n\t\t\t\t\t\treview.disabled = false;\r\n\t\t\t\t\t}\r\n\t\t\t\t\t\r\n\t\t\t\t\tbreak;\r\n\t\t\t}\t\r\n\t\t}\r\n\t\t\r\n\t\t// -->\r\n\t</script>\r\n");
                // The body is written again each time doAfterBody answers EVAL_BODY_AGAIN. Any
                // other answer ends the loop, so a tag that repeats without limit would write the
                // script without limit.
                int evalDoAfterBody = _jspx_th_f_verbatim_0.doAfterBody();
                if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                    break;
            } while (true);
            // Pops only when a body was pushed, using the same condition as the push. Popping
            // after an include would unbalance the writer stack and send later output to the wrong
            // writer.
            if (_jspx_eval_f_verbatim_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE)
                out = _jspx_page_context.popBody();
        }
        if (_jspx_th_f_verbatim_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_f_verbatim_escape.reuse(_jspx_th_f_verbatim_0);
        return false;
    }

    /**
     * Groups the toolbar table, the two conditional message panels and the data table into one
     * MyFaces panel group, drawn in that order. The body may be buffered as BodyContent like the
     * verbatim block, and any child that reports SKIP_PAGE ends the group at once.
     */
    private boolean _jspx_meth_h_panelGroup_0(javax.servlet.jsp.tagext.JspTag _jspx_th_f_subview_0, PageContext _jspx_page_context)
            throws Throwable {
        Object out = _jspx_page_context.getOut();
        //  h:panelGroup
        org.apache.myfaces.taglib.html.HtmlPanelGroupTag _jspx_th_h_panelGroup_0 = (org.apache.myfaces.taglib.html.HtmlPanelGroupTag) _jspx_tagPool_h_panelGroup.get(org.apache.myfaces.taglib.html.HtmlPanelGroupTag.class);
        _jspx_th_h_panelGroup_0.setPageContext(_jspx_page_context);
        _jspx_th_h_panelGroup_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_f_subview_0);
        int _jspx_eval_h_panelGroup_0 = _jspx_th_h_panelGroup_0.doStartTag();
        if (_jspx_eval_h_panelGroup_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            // Same buffer-or-include choice as the other body tags. Every write in the loop goes
            // through out, so the group's children's surrounding whitespace lands wherever the tag
            // chose.
            if (_jspx_eval_h_panelGroup_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                out = _jspx_page_context.pushBody();
                _jspx_th_h_panelGroup_0.setBodyContent((BodyContent) out);
                _jspx_th_h_panelGroup_0.doInitBody();
            }
            // The first pass draws all four children. A tag that answered EVAL_BODY_AGAIN would
            // have every child drawn again, including the whole data table.
            do {
                ((JspWriter) out).write('\r');
                ((JspWriter) out).write('\n');
                ((JspWriter) out).write('\t');
                // The toolbar comes first, so its controls render above the messages and the table
                // they act on.
                if (_jspx_meth_r_table_0(_jspx_th_h_panelGroup_0, _jspx_page_context))
                    return true;
                ((JspWriter) out).write('\r');
                ((JspWriter) out).write('\n');
                ((JspWriter) out).write('\t');
                // The two message panels sit between the toolbar and the table. The first shows
                // messages for the table, the second messages for the component id error.
                if (_jspx_meth_vc_ifMessage_0(_jspx_th_h_panelGroup_0, _jspx_page_context))
                    return true;
                ((JspWriter) out).write('\r');
                ((JspWriter) out).write('\n');
                ((JspWriter) out).write('\t');
                if (_jspx_meth_vc_ifMessage_1(_jspx_th_h_panelGroup_0, _jspx_page_context))
                    return true;
                ((JspWriter) out).write("\r\n\r\n\t");
                // The table is drawn last. Components above it refer to it by the id
                // userAssignments, and its rows and column ids are what the script and the paging
                // controls act on.
                if (_jspx_meth_vc_sortedDataTable_0(_jspx_th_h_panelGroup_0, _jspx_page_context))
                    return true;
                ((JspWriter) out).write("\t\t\t\t\t\t\t\t\r\n");
                // Repeats the whole group only if the tag answers EVAL_BODY_AGAIN. Otherwise
                // control goes to the pop and then the end tag.
                int evalDoAfterBody = _jspx_th_h_panelGroup_0.doAfterBody();
                if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                    break;
            } while (true);
            // Restores the writer that was active before the push. It must happen before doEndTag,
            // so that anything the tag writes at its end goes to the enclosing writer.
            if (_jspx_eval_h_panelGroup_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE)
                out = _jspx_page_context.popBody();
        }
        if (_jspx_th_h_panelGroup_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_h_panelGroup.reuse(_jspx_th_h_panelGroup_0);
        return false;
    }

    /**
     * Draws the grey toolbar table through the custom TableTag. Its attributes are passed as
     * dynamic attributes, and its single row is drawn by _jspx_meth_r_tr_0. The body is written
     * straight to the page writer.
     */
    private boolean _jspx_meth_r_table_0(javax.servlet.jsp.tagext.JspTag _jspx_th_h_panelGroup_0, PageContext _jspx_page_context)
            throws Throwable {
        JspWriter out = _jspx_page_context.getOut();
        //  r:table
        com.adobe.versioncue.faces.vchtmlcomponents.taglib.TableTag _jspx_th_r_table_0 = (com.adobe.versioncue.faces.vchtmlcomponents.taglib.TableTag) _jspx_tagPool_r_table_width_cellspacing_cellpadding_border_bgcolor.get(com.adobe.versioncue.faces.vchtmlcomponents.taglib.TableTag.class);
        _jspx_th_r_table_0.setPageContext(_jspx_page_context);
        _jspx_th_r_table_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_h_panelGroup_0);
        // Each value goes through setDynamicAttribute with a null namespace, as name and value
        // strings. The tag receives border 0, full width, grey background, padding 5 and no
        // spacing, in that order. A misspelt name is not rejected here, it just becomes another
        // dynamic attribute.
        _jspx_th_r_table_0.setDynamicAttribute(null, "border", new String("0"));
        _jspx_th_r_table_0.setDynamicAttribute(null, "width", new String("100%"));
        _jspx_th_r_table_0.setDynamicAttribute(null, "bgcolor", new String("#cccccc"));
        _jspx_th_r_table_0.setDynamicAttribute(null, "cellpadding", new String("5"));
        _jspx_th_r_table_0.setDynamicAttribute(null, "cellspacing", new String("0"));
        int _jspx_eval_r_table_0 = _jspx_th_r_table_0.doStartTag();
        if (_jspx_eval_r_table_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            out.write("\r\n\t\t");
            // The table holds exactly one row. If the row returns true, the table skips its end
            // tag and pool reuse and returns true too.
            if (_jspx_meth_r_tr_0(_jspx_th_r_table_0, _jspx_page_context))
                return true;
            out.write("\r\n\t\t\r\n\t");
        }
        if (_jspx_th_r_table_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_r_table_width_cellspacing_cellpadding_border_bgcolor.reuse(_jspx_th_r_table_0);
        return false;
    }

    /**
     * Draws the single toolbar row. Its four cells appear left to right in call order: the set-all
     * menu, the paging icons, the range summary, and the rows-per-page chooser.
     */
    private boolean _jspx_meth_r_tr_0(javax.servlet.jsp.tagext.JspTag _jspx_th_r_table_0, PageContext _jspx_page_context)
            throws Throwable {
        JspWriter out = _jspx_page_context.getOut();
        //  r:tr
        com.adobe.versioncue.faces.vchtmlcomponents.taglib.TrTag _jspx_th_r_tr_0 = (com.adobe.versioncue.faces.vchtmlcomponents.taglib.TrTag) _jspx_tagPool_r_tr.get(com.adobe.versioncue.faces.vchtmlcomponents.taglib.TrTag.class);
        _jspx_th_r_tr_0.setPageContext(_jspx_page_context);
        _jspx_th_r_tr_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_r_table_0);
        int _jspx_eval_r_tr_0 = _jspx_th_r_tr_0.doStartTag();
        if (_jspx_eval_r_tr_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            // Call order is column order. Moving one of these calls moves that control to another
            // place in the toolbar.
            out.write("\r\n\t\t\t");
            if (_jspx_meth_r_td_0(_jspx_th_r_tr_0, _jspx_page_context))
                return true;
            out.write("\t\r\n\t\t\t");
            if (_jspx_meth_r_td_1(_jspx_th_r_tr_0, _jspx_page_context))
                return true;
            out.write("\t\r\n\t\t\t");
            if (_jspx_meth_r_td_2(_jspx_th_r_tr_0, _jspx_page_context))
                return true;
            out.write("\t\r\n\t\t\t");
            if (_jspx_meth_r_td_3(_jspx_th_r_tr_0, _jspx_page_context))
                return true;
            out.write("\t\r\n\t\t");
        }
        if (_jspx_th_r_tr_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_r_tr.reuse(_jspx_th_r_tr_0);
        return false;
    }

    /**
     * First toolbar cell. It writes the Set all to label, a non-breaking space, and the set-all
     * role menu, in that order, through a plain td handler with no attributes.
     */
    private boolean _jspx_meth_r_td_0(javax.servlet.jsp.tagext.JspTag _jspx_th_r_tr_0, PageContext _jspx_page_context)
            throws Throwable {
        JspWriter out = _jspx_page_context.getOut();
        //  r:td
        com.adobe.versioncue.faces.vchtmlcomponents.taglib.TdTag _jspx_th_r_td_0 = (com.adobe.versioncue.faces.vchtmlcomponents.taglib.TdTag) _jspx_tagPool_r_td.get(com.adobe.versioncue.faces.vchtmlcomponents.taglib.TdTag.class);
        _jspx_th_r_td_0.setPageContext(_jspx_page_context);
        _jspx_th_r_td_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_r_tr_0);
        int _jspx_eval_r_td_0 = _jspx_th_r_td_0.doStartTag();
        if (_jspx_eval_r_td_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            out.write("\r\n                ");
            // No whitespace is written between the label and the nbsp tag, so the label and the
            // spacer render directly next to each other.
            if (_jspx_meth_h_outputLabel_0(_jspx_th_r_td_0, _jspx_page_context))
                return true;
            if (_jspx_meth_r_nbsp_0(_jspx_th_r_td_0, _jspx_page_context))
                return true;
            out.write("\r\n\t\t\t\t");
            if (_jspx_meth_h_selectOneMenu_0(_jspx_th_r_td_0, _jspx_page_context))
                return true;
            out.write("\r\n\t\t\t");
        }
        if (_jspx_th_r_td_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_r_td.reuse(_jspx_th_r_td_0);
        return false;
    }

    /**
     * Label for the set-all menu. Its text comes from the bundle key Misc_SetAllTo, and it is
     * indented 15px.
     */
    private boolean _jspx_meth_h_outputLabel_0(javax.servlet.jsp.tagext.JspTag _jspx_th_r_td_0, PageContext _jspx_page_context)
            throws Throwable {
        _jspx_page_context.getOut();
        //  h:outputLabel
        org.apache.myfaces.taglib.html.HtmlOutputLabelTag _jspx_th_h_outputLabel_0 = (org.apache.myfaces.taglib.html.HtmlOutputLabelTag) _jspx_tagPool_h_outputLabel_value_style_for.get(org.apache.myfaces.taglib.html.HtmlOutputLabelTag.class);
        _jspx_th_h_outputLabel_0.setPageContext(_jspx_page_context);
        _jspx_th_h_outputLabel_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_r_td_0);
        // for must name the menu's component id, setAllAssignments, so the rendered label points
        // at that menu's client id.
        _jspx_th_h_outputLabel_0.setFor("setAllAssignments");
        _jspx_th_h_outputLabel_0.setValue("#{bundle.Misc_SetAllTo}");
        _jspx_th_h_outputLabel_0.setStyle("margin-left: 15px");
        _jspx_th_h_outputLabel_0.doStartTag();
        if (_jspx_th_h_outputLabel_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_h_outputLabel_value_style_for.reuse(_jspx_th_h_outputLabel_0);
        return false;
    }

    /**
     * Body-less custom tag that emits a non-breaking space between a label and the control it
     * labels. It is used in the first and last toolbar cells, each with its own handler from the
     * same pool.
     */
    private boolean _jspx_meth_r_nbsp_0(javax.servlet.jsp.tagext.JspTag _jspx_th_r_td_0, PageContext _jspx_page_context)
            throws Throwable {
        _jspx_page_context.getOut();
        //  r:nbsp
        com.adobe.versioncue.faces.vchtmlcomponents.taglib.HtmlNbspTag _jspx_th_r_nbsp_0 = (com.adobe.versioncue.faces.vchtmlcomponents.taglib.HtmlNbspTag) _jspx_tagPool_r_nbsp.get(com.adobe.versioncue.faces.vchtmlcomponents.taglib.HtmlNbspTag.class);
        _jspx_th_r_nbsp_0.setPageContext(_jspx_page_context);
        _jspx_th_r_nbsp_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_r_td_0);
        _jspx_th_r_nbsp_0.doStartTag();
        if (_jspx_th_r_nbsp_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_r_nbsp.reuse(_jspx_th_r_nbsp_0);
        return false;
    }

    /**
     * Builds the set-all role menu. It has no value binding, so the choice is never stored on the
     * server. It only drives the browser script through onchange, and its four items are added in
     * order.
     */
    private boolean _jspx_meth_h_selectOneMenu_0(javax.servlet.jsp.tagext.JspTag _jspx_th_r_td_0, PageContext _jspx_page_context)
            throws Throwable {
        JspWriter out = _jspx_page_context.getOut();
        //  h:selectOneMenu
        org.apache.myfaces.taglib.html.HtmlSelectOneMenuTag _jspx_th_h_selectOneMenu_0 = (org.apache.myfaces.taglib.html.HtmlSelectOneMenuTag) _jspx_tagPool_h_selectOneMenu_onchange_id.get(org.apache.myfaces.taglib.html.HtmlSelectOneMenuTag.class);
        _jspx_th_h_selectOneMenu_0.setPageContext(_jspx_page_context);
        _jspx_th_h_selectOneMenu_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_r_td_0);
        // Referred to by the label's for attribute. Renaming it without changing the label would
        // point the label at nothing.
        _jspx_th_h_selectOneMenu_0.setId("setAllAssignments");
        // Passes the chosen item's value to setAllProjectRights, which applies it as a
        // selectedIndex on each row menu. This works because both menus list None, Read, Write and
        // Administrate with values 0 to 3 in the same order. Picking Write passes 2, and each row
        // menu then shows its third entry.
        _jspx_th_h_selectOneMenu_0.setOnchange("setAllProjectRights(this.options[this.selectedIndex].value)");
        int _jspx_eval_h_selectOneMenu_0 = _jspx_th_h_selectOneMenu_0.doStartTag();
        if (_jspx_eval_h_selectOneMenu_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            out.write("\r\n\t\t\t\t\t");
            // The order of these calls fixes the option order, and so the index the script uses.
            // Reordering them would make values and indexes disagree across the two menus.
            if (_jspx_meth_f_selectItem_0(_jspx_th_h_selectOneMenu_0, _jspx_page_context))
                return true;
            out.write("\r\n\t\t\t\t\t");
            if (_jspx_meth_f_selectItem_1(_jspx_th_h_selectOneMenu_0, _jspx_page_context))
                return true;
            out.write("\r\n\t\t\t\t\t");
            if (_jspx_meth_f_selectItem_2(_jspx_th_h_selectOneMenu_0, _jspx_page_context))
                return true;
            out.write("\r\n\t\t\t\t\t");
            if (_jspx_meth_f_selectItem_3(_jspx_th_h_selectOneMenu_0, _jspx_page_context))
                return true;
            out.write("\r\n\t\t\t\t");
        }
        if (_jspx_th_h_selectOneMenu_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_h_selectOneMenu_onchange_id.reuse(_jspx_th_h_selectOneMenu_0);
        return false;
    }

    /**
     * Option None, value 0. At index 0, checkRoles leaves both checkboxes unchecked and disabled.
     */
    private boolean _jspx_meth_f_selectItem_0(javax.servlet.jsp.tagext.JspTag _jspx_th_h_selectOneMenu_0, PageContext _jspx_page_context)
            throws Throwable {
        _jspx_page_context.getOut();
        //  f:selectItem
        org.apache.myfaces.taglib.core.SelectItemTag _jspx_th_f_selectItem_0 = (org.apache.myfaces.taglib.core.SelectItemTag) _jspx_tagPool_f_selectItem_itemValue_itemLabel.get(org.apache.myfaces.taglib.core.SelectItemTag.class);
        _jspx_th_f_selectItem_0.setPageContext(_jspx_page_context);
        _jspx_th_f_selectItem_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_h_selectOneMenu_0);
        _jspx_th_f_selectItem_0.setItemLabel("#{bundle.Pop_None}");
        // This value becomes the selectedIndex of each row menu, so it must stay equal to this
        // item's position, 0.
        _jspx_th_f_selectItem_0.setItemValue("0");
        _jspx_th_f_selectItem_0.doStartTag();
        if (_jspx_th_f_selectItem_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_f_selectItem_itemValue_itemLabel.reuse(_jspx_th_f_selectItem_0);
        return false;
    }

    /**
     * Option Read, value 1. At index 1 the row's publish checkbox is enabled and review is
     * unchecked and disabled.
     */
    private boolean _jspx_meth_f_selectItem_1(javax.servlet.jsp.tagext.JspTag _jspx_th_h_selectOneMenu_0, PageContext _jspx_page_context)
            throws Throwable {
        _jspx_page_context.getOut();
        //  f:selectItem
        org.apache.myfaces.taglib.core.SelectItemTag _jspx_th_f_selectItem_1 = (org.apache.myfaces.taglib.core.SelectItemTag) _jspx_tagPool_f_selectItem_itemValue_itemLabel.get(org.apache.myfaces.taglib.core.SelectItemTag.class);
        _jspx_th_f_selectItem_1.setPageContext(_jspx_page_context);
        _jspx_th_f_selectItem_1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_h_selectOneMenu_0);
        _jspx_th_f_selectItem_1.setItemLabel("#{bundle.Pop_Read}");
        _jspx_th_f_selectItem_1.setItemValue("1");
        _jspx_th_f_selectItem_1.doStartTag();
        if (_jspx_th_f_selectItem_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_f_selectItem_itemValue_itemLabel.reuse(_jspx_th_f_selectItem_1);
        return false;
    }

    /**
     * Option Write, value 2. It enables publish, and enables review unless that row's user has
     * systemRoleNone set.
     */
    private boolean _jspx_meth_f_selectItem_2(javax.servlet.jsp.tagext.JspTag _jspx_th_h_selectOneMenu_0, PageContext _jspx_page_context)
            throws Throwable {
        _jspx_page_context.getOut();
        //  f:selectItem
        org.apache.myfaces.taglib.core.SelectItemTag _jspx_th_f_selectItem_2 = (org.apache.myfaces.taglib.core.SelectItemTag) _jspx_tagPool_f_selectItem_itemValue_itemLabel.get(org.apache.myfaces.taglib.core.SelectItemTag.class);
        _jspx_th_f_selectItem_2.setPageContext(_jspx_page_context);
        _jspx_th_f_selectItem_2.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_h_selectOneMenu_0);
        _jspx_th_f_selectItem_2.setItemLabel("#{bundle.Pop_Write}");
        _jspx_th_f_selectItem_2.setItemValue("2");
        _jspx_th_f_selectItem_2.doStartTag();
        if (_jspx_th_f_selectItem_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_f_selectItem_itemValue_itemLabel.reuse(_jspx_th_f_selectItem_2);
        return false;
    }

    /**
     * Option Administrate, value 3. checkRoles treats it exactly like Write.
     */
    private boolean _jspx_meth_f_selectItem_3(javax.servlet.jsp.tagext.JspTag _jspx_th_h_selectOneMenu_0, PageContext _jspx_page_context)
            throws Throwable {
        _jspx_page_context.getOut();
        //  f:selectItem
        org.apache.myfaces.taglib.core.SelectItemTag _jspx_th_f_selectItem_3 = (org.apache.myfaces.taglib.core.SelectItemTag) _jspx_tagPool_f_selectItem_itemValue_itemLabel.get(org.apache.myfaces.taglib.core.SelectItemTag.class);
        _jspx_th_f_selectItem_3.setPageContext(_jspx_page_context);
        _jspx_th_f_selectItem_3.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_h_selectOneMenu_0);
        _jspx_th_f_selectItem_3.setItemLabel("#{bundle.Pop_Administrate}");
        _jspx_th_f_selectItem_3.setItemValue("3");
        _jspx_th_f_selectItem_3.doStartTag();
        if (_jspx_th_f_selectItem_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_f_selectItem_itemValue_itemLabel.reuse(_jspx_th_f_selectItem_3);
        return false;
    }

    /**
     * Second toolbar cell, right-aligned. It holds only the icon paging control for the
     * user-assignments table.
     */
    private boolean _jspx_meth_r_td_1(javax.servlet.jsp.tagext.JspTag _jspx_th_r_tr_0, PageContext _jspx_page_context)
            throws Throwable {
        JspWriter out = _jspx_page_context.getOut();
        //  r:td
        com.adobe.versioncue.faces.vchtmlcomponents.taglib.TdTag _jspx_th_r_td_1 = (com.adobe.versioncue.faces.vchtmlcomponents.taglib.TdTag) _jspx_tagPool_r_td_align.get(com.adobe.versioncue.faces.vchtmlcomponents.taglib.TdTag.class);
        _jspx_th_r_td_1.setPageContext(_jspx_page_context);
        _jspx_th_r_td_1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_r_tr_0);
        // The only dynamic attribute on this cell is align right, and its handler comes from the
        // td pool reserved for that attribute set.
        _jspx_th_r_td_1.setDynamicAttribute(null, "align", new String("right"));
        int _jspx_eval_r_td_1 = _jspx_th_r_td_1.doStartTag();
        if (_jspx_eval_r_td_1 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            out.write("\r\n\t\t\t\t");
            if (_jspx_meth_vc_dataNavigation_0(_jspx_th_r_td_1, _jspx_page_context))
                return true;
            out.write("\r\n\t\t\t");
        }
        if (_jspx_th_r_td_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_r_td_align.reuse(_jspx_th_r_td_1);
        return false;
    }

    /**
     * Paging control for the table, showing first, previous, next and last as icons with tooltips
     * or labels drawn from the bundle. It is linked to the table by component id, not by
     * reference.
     */
    private boolean _jspx_meth_vc_dataNavigation_0(javax.servlet.jsp.tagext.JspTag _jspx_th_r_td_1, PageContext _jspx_page_context)
            throws Throwable {
        _jspx_page_context.getOut();
        //  vc:dataNavigation
        com.adobe.versioncue.faces.components.taglib.DataNavigationTag _jspx_th_vc_dataNavigation_0 = (com.adobe.versioncue.faces.components.taglib.DataNavigationTag) _jspx_tagPool_vc_dataNavigation_type_style_previousMessage_nextMessage_lastMessage_id_for_firstMessage.get(com.adobe.versioncue.faces.components.taglib.DataNavigationTag.class);
        _jspx_th_vc_dataNavigation_0.setPageContext(_jspx_page_context);
        _jspx_th_vc_dataNavigation_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_r_td_1);
        _jspx_th_vc_dataNavigation_0.setFirstMessage("#{bundle.NaviFirst}");
        _jspx_th_vc_dataNavigation_0.setPreviousMessage("#{bundle.NaviPrevious}");
        _jspx_th_vc_dataNavigation_0.setNextMessage("#{bundle.NaviNext}");
        _jspx_th_vc_dataNavigation_0.setLastMessage("#{bundle.NaviLast}");
        _jspx_th_vc_dataNavigation_0.setId("iconNavigation");
        // Must match the data table's id, userAssignments, or the control has no table to page.
        _jspx_th_vc_dataNavigation_0.setFor("userAssignments");
        // Selects the icon form of the control. The four message values supply the text for each
        // direction.
        _jspx_th_vc_dataNavigation_0.setType("icon");
        _jspx_th_vc_dataNavigation_0.setStyle("margin-left: 15px");
        _jspx_th_vc_dataNavigation_0.doStartTag();
        if (_jspx_th_vc_dataNavigation_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_vc_dataNavigation_type_style_previousMessage_nextMessage_lastMessage_id_for_firstMessage.reuse(_jspx_th_vc_dataNavigation_0);
        return false;
    }

    /**
     * Third toolbar cell, right-aligned and kept from wrapping. It holds the datatableState tag,
     * whose body prints a summary of the rows shown.
     */
    private boolean _jspx_meth_r_td_2(javax.servlet.jsp.tagext.JspTag _jspx_th_r_tr_0, PageContext _jspx_page_context)
            throws Throwable {
        JspWriter out = _jspx_page_context.getOut();
        //  r:td
        com.adobe.versioncue.faces.vchtmlcomponents.taglib.TdTag _jspx_th_r_td_2 = (com.adobe.versioncue.faces.vchtmlcomponents.taglib.TdTag) _jspx_tagPool_r_td_nowrap_align.get(com.adobe.versioncue.faces.vchtmlcomponents.taglib.TdTag.class);
        _jspx_th_r_td_2.setPageContext(_jspx_page_context);
        _jspx_th_r_td_2.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_r_tr_0);
        _jspx_th_r_td_2.setDynamicAttribute(null, "nowrap", new String("true"));
        _jspx_th_r_td_2.setDynamicAttribute(null, "align", new String("right"));
        int _jspx_eval_r_td_2 = _jspx_th_r_td_2.doStartTag();
        if (_jspx_eval_r_td_2 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            out.write("\t\t\t\t\t\t\r\n\t\t\t\t");
            if (_jspx_meth_vc_datatableState_0(_jspx_th_r_td_2, _jspx_page_context))
                return true;
            out.write("\r\n\t\t\t");
        }
        if (_jspx_th_r_td_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_r_td_nowrap_align.reuse(_jspx_th_r_td_2);
        return false;
    }

    /**
     * Reads the paging state of the userAssignments table and exposes three values, under the
     * names set below, to the tags in its body. The body is written directly only when the tag
     * does not answer SKIP_BODY.
     */
    private boolean _jspx_meth_vc_datatableState_0(javax.servlet.jsp.tagext.JspTag _jspx_th_r_td_2, PageContext _jspx_page_context)
            throws Throwable {
        JspWriter out = _jspx_page_context.getOut();
        //  vc:datatableState
        com.adobe.versioncue.faces.components.taglib.DatatableStateTag _jspx_th_vc_datatableState_0 = (com.adobe.versioncue.faces.components.taglib.DatatableStateTag) _jspx_tagPool_vc_datatableState_varLastItem_varFirstItem_varCount_for.get(com.adobe.versioncue.faces.components.taglib.DatatableStateTag.class);
        _jspx_th_vc_datatableState_0.setPageContext(_jspx_page_context);
        _jspx_th_vc_datatableState_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_r_td_2);
        _jspx_th_vc_datatableState_0.setFor("userAssignments");
        // These three names must match the ones used in the summary expression of
        // _jspx_meth_h_outputText_0. Renaming one here without changing it there breaks the
        // summary text.
        _jspx_th_vc_datatableState_0.setVarFirstItem("first");
        _jspx_th_vc_datatableState_0.setVarLastItem("last");
        _jspx_th_vc_datatableState_0.setVarCount("count");
        int _jspx_eval_vc_datatableState_0 = _jspx_th_vc_datatableState_0.doStartTag();
        if (_jspx_eval_vc_datatableState_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            out.write("\r\n\t\t\t\t\t");
            if (_jspx_meth_h_outputText_0(_jspx_th_vc_datatableState_0, _jspx_page_context))
                return true;
            out.write("\r\n\t\t\t\t");
        }
        if (_jspx_th_vc_datatableState_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_vc_datatableState_varLastItem_varFirstItem_varCount_for.reuse(_jspx_th_vc_datatableState_0);
        return false;
    }

    /**
     * Prints the range summary, using the variables exposed by the enclosing datatableState tag.
     * It is indented 15px like the other toolbar controls.
     */
    private boolean _jspx_meth_h_outputText_0(javax.servlet.jsp.tagext.JspTag _jspx_th_vc_datatableState_0, PageContext _jspx_page_context)
            throws Throwable {
        _jspx_page_context.getOut();
        //  h:outputText
        org.apache.myfaces.taglib.html.HtmlOutputTextTag _jspx_th_h_outputText_0 = (org.apache.myfaces.taglib.html.HtmlOutputTextTag) _jspx_tagPool_h_outputText_value_style.get(org.apache.myfaces.taglib.html.HtmlOutputTextTag.class);
        _jspx_th_h_outputText_0.setPageContext(_jspx_page_context);
        _jspx_th_h_outputText_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_vc_datatableState_0);
        // bundleFormat is indexed three times, with first, last and count in that order, and the
        // result is the Label_DataTableState message with those three values filled in. Swapping
        // the brackets would fill the placeholders in a different order.
        _jspx_th_h_outputText_0.setValue("#{bundleFormat.Label_DataTableState[first][last][count]}");
        _jspx_th_h_outputText_0.setStyle("margin-left: 15px");
        _jspx_th_h_outputText_0.doStartTag();
        if (_jspx_th_h_outputText_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_h_outputText_value_style.reuse(_jspx_th_h_outputText_0);
        return false;
    }

    /**
     * Last toolbar cell, right-aligned and no-wrap. It writes a label, a spacer and the
     * rows-per-page chooser. It shares the nowrap-align td pool with the third cell.
     */
    private boolean _jspx_meth_r_td_3(javax.servlet.jsp.tagext.JspTag _jspx_th_r_tr_0, PageContext _jspx_page_context)
            throws Throwable {
        JspWriter out = _jspx_page_context.getOut();
        //  r:td
        com.adobe.versioncue.faces.vchtmlcomponents.taglib.TdTag _jspx_th_r_td_3 = (com.adobe.versioncue.faces.vchtmlcomponents.taglib.TdTag) _jspx_tagPool_r_td_nowrap_align.get(com.adobe.versioncue.faces.vchtmlcomponents.taglib.TdTag.class);
        _jspx_th_r_td_3.setPageContext(_jspx_page_context);
        _jspx_th_r_td_3.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_r_tr_0);
        _jspx_th_r_td_3.setDynamicAttribute(null, "nowrap", new String("true"));
        _jspx_th_r_td_3.setDynamicAttribute(null, "align", new String("right"));
        int _jspx_eval_r_td_3 = _jspx_th_r_td_3.doStartTag();
        if (_jspx_eval_r_td_3 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            out.write("\r\n                ");
            if (_jspx_meth_h_outputLabel_1(_jspx_th_r_td_3, _jspx_page_context))
                return true;
            out.write("\r\n                ");
            if (_jspx_meth_r_nbsp_1(_jspx_th_r_td_3, _jspx_page_context))
                return true;
            out.write("\r\n\t\t\t\t");
            // The chooser comes after its label and spacer, so the label reads to its left.
            if (_jspx_meth_vc_rowsToDisplay_0(_jspx_th_r_td_3, _jspx_page_context))
                return true;
            out.write("\r\n\t\t\t");
        }
        if (_jspx_th_r_td_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_r_td_nowrap_align.reuse(_jspx_th_r_td_3);
        return false;
    }

    /**
     * Label for the rows-per-page chooser, keyed Label_RowsToDisplay. It points at the chooser by
     * the id displayedRows.
     */
    private boolean _jspx_meth_h_outputLabel_1(javax.servlet.jsp.tagext.JspTag _jspx_th_r_td_3, PageContext _jspx_page_context)
            throws Throwable {
        _jspx_page_context.getOut();
        //  h:outputLabel
        org.apache.myfaces.taglib.html.HtmlOutputLabelTag _jspx_th_h_outputLabel_1 = (org.apache.myfaces.taglib.html.HtmlOutputLabelTag) _jspx_tagPool_h_outputLabel_value_style_for.get(org.apache.myfaces.taglib.html.HtmlOutputLabelTag.class);
        _jspx_th_h_outputLabel_1.setPageContext(_jspx_page_context);
        _jspx_th_h_outputLabel_1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_r_td_3);
        // Must equal the chooser's id set in _jspx_meth_vc_rowsToDisplay_0.
        _jspx_th_h_outputLabel_1.setFor("displayedRows");
        _jspx_th_h_outputLabel_1.setValue("#{bundle.Label_RowsToDisplay}");
        _jspx_th_h_outputLabel_1.setStyle("margin-left: 15px");
        _jspx_th_h_outputLabel_1.doStartTag();
        if (_jspx_th_h_outputLabel_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_h_outputLabel_value_style_for.reuse(_jspx_th_h_outputLabel_1);
        return false;
    }

    private boolean _jspx_meth_r_nbsp_1(javax.servlet.jsp.tagext.JspTag _jspx_th_r_td_3, PageContext _jspx_page_context)
            throws Throwable {
        _jspx_page_context.getOut();
        //  r:nbsp
        com.adobe.versioncue.faces.vchtmlcomponents.taglib.HtmlNbspTag _jspx_th_r_nbsp_1 = (com.adobe.versioncue.faces.vchtmlcomponents.taglib.HtmlNbspTag) _jspx_tagPool_r_nbsp.get(com.adobe.versioncue.faces.vchtmlcomponents.taglib.HtmlNbspTag.class);
        _jspx_th_r_nbsp_1.setPageContext(_jspx_page_context);
        _jspx_th_r_nbsp_1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_r_td_3);
        _jspx_th_r_nbsp_1.doStartTag();
        if (_jspx_th_r_nbsp_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_r_nbsp.reuse(_jspx_th_r_nbsp_1);
        return false;
    }

    /**
     * Lets the user pick how many table rows to show per page. The text for the show-everything
     * choice comes from RowsToDisplay_all, and the control is linked to the table by id.
     */
    private boolean _jspx_meth_vc_rowsToDisplay_0(javax.servlet.jsp.tagext.JspTag _jspx_th_r_td_3, PageContext _jspx_page_context)
            throws Throwable {
        _jspx_page_context.getOut();
        //  vc:rowsToDisplay
        com.adobe.versioncue.faces.components.taglib.RowsToDisplayTag _jspx_th_vc_rowsToDisplay_0 = (com.adobe.versioncue.faces.components.taglib.RowsToDisplayTag) _jspx_tagPool_vc_rowsToDisplay_id_for_displayAll.get(com.adobe.versioncue.faces.components.taglib.RowsToDisplayTag.class);
        _jspx_th_vc_rowsToDisplay_0.setPageContext(_jspx_page_context);
        _jspx_th_vc_rowsToDisplay_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_r_td_3);
        // The id displayedRows is what the label above points to, and for names the table whose
        // page size the chooser changes.
        _jspx_th_vc_rowsToDisplay_0.setId("displayedRows");
        _jspx_th_vc_rowsToDisplay_0.setFor("userAssignments");
        _jspx_th_vc_rowsToDisplay_0.setDisplayAll("#{bundle.RowsToDisplay_all}");
        _jspx_th_vc_rowsToDisplay_0.doStartTag();
        if (_jspx_th_vc_rowsToDisplay_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_vc_rowsToDisplay_id_for_displayAll.reuse(_jspx_th_vc_rowsToDisplay_0);
        return false;
    }

    /**
     * Conditional block keyed to messages for the userAssignments table. The tag decides through
     * its start and after-body results whether the message grid below is drawn. Buffering and pop
     * follow the same condition as the other body tags.
     */
    private boolean _jspx_meth_vc_ifMessage_0(javax.servlet.jsp.tagext.JspTag _jspx_th_h_panelGroup_0, PageContext _jspx_page_context)
            throws Throwable {
        Object out = _jspx_page_context.getOut();
        //  vc:ifMessage
        com.adobe.versioncue.faces.components.taglib.IfMessageTag _jspx_th_vc_ifMessage_0 = (com.adobe.versioncue.faces.components.taglib.IfMessageTag) _jspx_tagPool_vc_ifMessage_for.get(com.adobe.versioncue.faces.components.taglib.IfMessageTag.class);
        _jspx_th_vc_ifMessage_0.setPageContext(_jspx_page_context);
        _jspx_th_vc_ifMessage_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_h_panelGroup_0);
        // The table id here has to match the data table's id, otherwise the block watches a
        // component that does not exist.
        _jspx_th_vc_ifMessage_0.setFor("userAssignments");
        // When the tag answers SKIP_BODY, nothing inside is written, so no grey message bar
        // appears for a table with no messages.
        int _jspx_eval_vc_ifMessage_0 = _jspx_th_vc_ifMessage_0.doStartTag();
        if (_jspx_eval_vc_ifMessage_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            if (_jspx_eval_vc_ifMessage_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                out = _jspx_page_context.pushBody();
                _jspx_th_vc_ifMessage_0.setBodyContent((BodyContent) out);
                _jspx_th_vc_ifMessage_0.doInitBody();
            }
            do {
                ((JspWriter) out).write("\r\n\t\t");
                if (_jspx_meth_h_panelGrid_0(_jspx_th_vc_ifMessage_0, _jspx_page_context))
                    return true;
                ((JspWriter) out).write('\r');
                ((JspWriter) out).write('\n');
                ((JspWriter) out).write('\t');
                int evalDoAfterBody = _jspx_th_vc_ifMessage_0.doAfterBody();
                if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                    break;
            } while (true);
            if (_jspx_eval_vc_ifMessage_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE)
                out = _jspx_page_context.popBody();
        }
        if (_jspx_th_vc_ifMessage_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_vc_ifMessage_for.reuse(_jspx_th_vc_ifMessage_0);
        return false;
    }

    /**
     * One-column grey grid around a single h:message. It shares its pool with the error panel's
     * grid, because both set the same seven attributes.
     */
    private boolean _jspx_meth_h_panelGrid_0(javax.servlet.jsp.tagext.JspTag _jspx_th_vc_ifMessage_0, PageContext _jspx_page_context)
            throws Throwable {
        Object out = _jspx_page_context.getOut();
        //  h:panelGrid
        org.apache.myfaces.taglib.html.HtmlPanelGridTag _jspx_th_h_panelGrid_0 = (org.apache.myfaces.taglib.html.HtmlPanelGridTag) _jspx_tagPool_h_panelGrid_width_style_columns_cellspacing_cellpadding_border_bgcolor.get(org.apache.myfaces.taglib.html.HtmlPanelGridTag.class);
        _jspx_th_h_panelGrid_0.setPageContext(_jspx_page_context);
        _jspx_th_h_panelGrid_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_vc_ifMessage_0);
        // One column means each child gets its own row. With a single message child, the grid is
        // one cell at full width.
        _jspx_th_h_panelGrid_0.setColumns("1");
        _jspx_th_h_panelGrid_0.setBorder("0");
        _jspx_th_h_panelGrid_0.setWidth("100%");
        _jspx_th_h_panelGrid_0.setBgcolor("#cccccc");
        _jspx_th_h_panelGrid_0.setCellpadding("0");
        _jspx_th_h_panelGrid_0.setCellspacing("0");
        _jspx_th_h_panelGrid_0.setStyle("padding: 5px");
        int _jspx_eval_h_panelGrid_0 = _jspx_th_h_panelGrid_0.doStartTag();
        if (_jspx_eval_h_panelGrid_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            if (_jspx_eval_h_panelGrid_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                out = _jspx_page_context.pushBody();
                _jspx_th_h_panelGrid_0.setBodyContent((BodyContent) out);
                _jspx_th_h_panelGrid_0.doInitBody();
            }
            do {
                ((JspWriter) out).write("\r\n\t\t\t");
                if (_jspx_meth_h_message_0(_jspx_th_h_panelGrid_0, _jspx_page_context))
                    return true;
                ((JspWriter) out).write("\r\n\t\t");
                int evalDoAfterBody = _jspx_th_h_panelGrid_0.doAfterBody();
                if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                    break;
            } while (true);
            if (_jspx_eval_h_panelGrid_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE)
                out = _jspx_page_context.popBody();
        }
        if (_jspx_th_h_panelGrid_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_h_panelGrid_width_style_columns_cellspacing_cellpadding_border_bgcolor.reuse(_jspx_th_h_panelGrid_0);
        return false;
    }

    /**
     * Shows the message queued for the userAssignments table with CSS class error. It is the only
     * child of the first message grid.
     */
    private boolean _jspx_meth_h_message_0(javax.servlet.jsp.tagext.JspTag _jspx_th_h_panelGrid_0, PageContext _jspx_page_context)
            throws Throwable {
        _jspx_page_context.getOut();
        //  h:message
        org.apache.myfaces.taglib.html.HtmlMessageTag _jspx_th_h_message_0 = (org.apache.myfaces.taglib.html.HtmlMessageTag) _jspx_tagPool_h_message_styleClass_for.get(org.apache.myfaces.taglib.html.HtmlMessageTag.class);
        _jspx_th_h_message_0.setPageContext(_jspx_page_context);
        _jspx_th_h_message_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_h_panelGrid_0);
        _jspx_th_h_message_0.setFor("userAssignments");
        // The error class is applied to the message for the table, not only to the one for the
        // error component.
        _jspx_th_h_message_0.setStyleClass("error");
        _jspx_th_h_message_0.doStartTag();
        if (_jspx_th_h_message_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_h_message_styleClass_for.reuse(_jspx_th_h_message_0);
        return false;
    }

    /**
     * Second conditional message block, watching messages for the component id error. It also sets
     * its own id to error. Otherwise it works like _jspx_meth_vc_ifMessage_0.
     */
    private boolean _jspx_meth_vc_ifMessage_1(javax.servlet.jsp.tagext.JspTag _jspx_th_h_panelGroup_0, PageContext _jspx_page_context)
            throws Throwable {
        Object out = _jspx_page_context.getOut();
        //  vc:ifMessage
        com.adobe.versioncue.faces.components.taglib.IfMessageTag _jspx_th_vc_ifMessage_1 = (com.adobe.versioncue.faces.components.taglib.IfMessageTag) _jspx_tagPool_vc_ifMessage_id_for.get(com.adobe.versioncue.faces.components.taglib.IfMessageTag.class);
        _jspx_th_vc_ifMessage_1.setPageContext(_jspx_page_context);
        _jspx_th_vc_ifMessage_1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_h_panelGroup_0);
        // Both id and for are error, so the block watches messages for an id it also uses itself.
        _jspx_th_vc_ifMessage_1.setId("error");
        _jspx_th_vc_ifMessage_1.setFor("error");
        int _jspx_eval_vc_ifMessage_1 = _jspx_th_vc_ifMessage_1.doStartTag();
        if (_jspx_eval_vc_ifMessage_1 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            if (_jspx_eval_vc_ifMessage_1 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                out = _jspx_page_context.pushBody();
                _jspx_th_vc_ifMessage_1.setBodyContent((BodyContent) out);
                _jspx_th_vc_ifMessage_1.doInitBody();
            }
            do {
                ((JspWriter) out).write(" \r\n\t\t");
                if (_jspx_meth_h_panelGrid_1(_jspx_th_vc_ifMessage_1, _jspx_page_context))
                    return true;
                ((JspWriter) out).write('\r');
                ((JspWriter) out).write('\n');
                ((JspWriter) out).write('\t');
                int evalDoAfterBody = _jspx_th_vc_ifMessage_1.doAfterBody();
                if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                    break;
            } while (true);
            if (_jspx_eval_vc_ifMessage_1 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE)
                out = _jspx_page_context.popBody();
        }
        if (_jspx_th_vc_ifMessage_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_vc_ifMessage_id_for.reuse(_jspx_th_vc_ifMessage_1);
        return false;
    }

    /**
     * Grey one-column grid for the error panel. Its attributes are the same as the table-message
     * grid, so both panels look alike.
     */
    private boolean _jspx_meth_h_panelGrid_1(javax.servlet.jsp.tagext.JspTag _jspx_th_vc_ifMessage_1, PageContext _jspx_page_context)
            throws Throwable {
        Object out = _jspx_page_context.getOut();
        //  h:panelGrid
        org.apache.myfaces.taglib.html.HtmlPanelGridTag _jspx_th_h_panelGrid_1 = (org.apache.myfaces.taglib.html.HtmlPanelGridTag) _jspx_tagPool_h_panelGrid_width_style_columns_cellspacing_cellpadding_border_bgcolor.get(org.apache.myfaces.taglib.html.HtmlPanelGridTag.class);
        _jspx_th_h_panelGrid_1.setPageContext(_jspx_page_context);
        _jspx_th_h_panelGrid_1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_vc_ifMessage_1);
        _jspx_th_h_panelGrid_1.setColumns("1");
        _jspx_th_h_panelGrid_1.setBorder("0");
        _jspx_th_h_panelGrid_1.setWidth("100%");
        _jspx_th_h_panelGrid_1.setBgcolor("#cccccc");
        _jspx_th_h_panelGrid_1.setCellpadding("0");
        _jspx_th_h_panelGrid_1.setCellspacing("0");
        _jspx_th_h_panelGrid_1.setStyle("padding: 5px");
        int _jspx_eval_h_panelGrid_1 = _jspx_th_h_panelGrid_1.doStartTag();
        if (_jspx_eval_h_panelGrid_1 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            if (_jspx_eval_h_panelGrid_1 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                out = _jspx_page_context.pushBody();
                _jspx_th_h_panelGrid_1.setBodyContent((BodyContent) out);
                _jspx_th_h_panelGrid_1.doInitBody();
            }
            do {
                ((JspWriter) out).write("\r\n\t\t\t");
                if (_jspx_meth_h_message_1(_jspx_th_h_panelGrid_1, _jspx_page_context))
                    return true;
                ((JspWriter) out).write("\r\n\t\t");
                int evalDoAfterBody = _jspx_th_h_panelGrid_1.doAfterBody();
                if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                    break;
            } while (true);
            if (_jspx_eval_h_panelGrid_1 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE)
                out = _jspx_page_context.popBody();
        }
        if (_jspx_th_h_panelGrid_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_h_panelGrid_width_style_columns_cellspacing_cellpadding_border_bgcolor.reuse(_jspx_th_h_panelGrid_1);
        return false;
    }

    /**
     * Shows any message for the component id error in the error style.
     */
    private boolean _jspx_meth_h_message_1(javax.servlet.jsp.tagext.JspTag _jspx_th_h_panelGrid_1, PageContext _jspx_page_context)
            throws Throwable {
        _jspx_page_context.getOut();
        //  h:message
        org.apache.myfaces.taglib.html.HtmlMessageTag _jspx_th_h_message_1 = (org.apache.myfaces.taglib.html.HtmlMessageTag) _jspx_tagPool_h_message_styleClass_for.get(org.apache.myfaces.taglib.html.HtmlMessageTag.class);
        _jspx_th_h_message_1.setPageContext(_jspx_page_context);
        _jspx_th_h_message_1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_h_panelGrid_1);
        _jspx_th_h_message_1.setFor("error");
        _jspx_th_h_message_1.setStyleClass("error");
        _jspx_th_h_message_1.doStartTag();
        if (_jspx_th_h_message_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_h_message_styleClass_for.reuse(_jspx_th_h_message_1);
        return false;
    }

    /**
     * Builds the sortable, paged data table of user assignments. The table is bound to
     * projectAssignmentListBean for its rows and sort state, and holds four columns drawn in
     * order: user name, project role, publish right and review-start right. Each column's header
     * facet holds a sort link.
     */
    private boolean _jspx_meth_vc_sortedDataTable_0(javax.servlet.jsp.tagext.JspTag _jspx_th_h_panelGroup_0, PageContext _jspx_page_context)
            throws Throwable {
        Object out = _jspx_page_context.getOut();
        //  vc:sortedDataTable
        com.adobe.versioncue.faces.components.taglib.SortedDataTableTag _jspx_th_vc_sortedDataTable_0 = (com.adobe.versioncue.faces.components.taglib.SortedDataTableTag) _jspx_tagPool_vc_sortedDataTable_width_varIndex_varCount_var_value_sortedColumnHeaderClass_sortColumn_sortAscending_rows_rowClasses_id_headerClass_columnHeaderClass_columnClasses_cellspacing_cellpadding.get(com.adobe.versioncue.faces.components.taglib.SortedDataTableTag.class);
        _jspx_th_vc_sortedDataTable_0.setPageContext(_jspx_page_context);
        _jspx_th_vc_sortedDataTable_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_h_panelGroup_0);
        // userAssignments is the id that the paging icons, state summary, rows chooser, message
        // block and message all refer to. The row script builds ids containing userAssignments_
        // plus the row number, so renaming it breaks all of them.
        _jspx_th_vc_sortedDataTable_0.setId("userAssignments");
        // Ten rows per page by default. With 23 assignments, paging gives pages of 10, 10 and 3,
        // until the rows chooser changes the count.
        _jspx_th_vc_sortedDataTable_0.setRows("10");
        // The row data and the sort state are read from and written back to
        // projectAssignmentListBean. The bean's sortColumn and sortAscending properties must be
        // writable for sort clicks to persist.
        _jspx_th_vc_sortedDataTable_0.setValue("#{projectAssignmentListBean.list}");
        _jspx_th_vc_sortedDataTable_0.setSortColumn("#{projectAssignmentListBean.sortColumn}");
        _jspx_th_vc_sortedDataTable_0.setSortAscending("#{projectAssignmentListBean.sortAscending}");
        // Each row's object is exposed as userAssignment. All cell expressions below, such as
        // userName, projectRole, publishRight and editable, go through this name.
        _jspx_th_vc_sortedDataTable_0.setVar("userAssignment");
        _jspx_th_vc_sortedDataTable_0.setWidth("100%");
        _jspx_th_vc_sortedDataTable_0.setCellspacing("0");
        _jspx_th_vc_sortedDataTable_0.setCellpadding("3");
        _jspx_th_vc_sortedDataTable_0.setHeaderClass("tableheader");
        _jspx_th_vc_sortedDataTable_0.setColumnHeaderClass("col_header");
        _jspx_th_vc_sortedDataTable_0.setSortedColumnHeaderClass("col_sort");
        // Row classes cycle through the list, so rows 1, 2 and 3 get tablerow_odd, tablerow_even
        // and tablerow_odd.
        _jspx_th_vc_sortedDataTable_0.setRowClasses("tablerow_odd, tablerow_even");
        _jspx_th_vc_sortedDataTable_0.setColumnClasses("col, col, col, col, col");
        // Exposes the row index as index and the list size as listSize for the cell expressions.
        _jspx_th_vc_sortedDataTable_0.setVarIndex("index");
        _jspx_th_vc_sortedDataTable_0.setVarCount("listSize");
        int _jspx_eval_vc_sortedDataTable_0 = _jspx_th_vc_sortedDataTable_0.doStartTag();
        if (_jspx_eval_vc_sortedDataTable_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            if (_jspx_eval_vc_sortedDataTable_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                out = _jspx_page_context.pushBody();
                _jspx_th_vc_sortedDataTable_0.setBodyContent((BodyContent) out);
                _jspx_th_vc_sortedDataTable_0.doInitBody();
            }
            // Column order on screen follows these calls. The header facets hold the sort links,
            // and the cells hold the row-bound components.
            do {
                ((JspWriter) out).write("\r\n\r\n\r\n\t\t\r\n\t\t");
                if (_jspx_meth_h_column_0(_jspx_th_vc_sortedDataTable_0, _jspx_page_context))
                    return true;
                ((JspWriter) out).write("\r\n\t\t\r\n\t\t\r\n\t\t");
                if (_jspx_meth_h_column_1(_jspx_th_vc_sortedDataTable_0, _jspx_page_context))
                    return true;
                ((JspWriter) out).write("\r\n\r\n\t\t\r\n\t\t");
                if (_jspx_meth_h_column_2(_jspx_th_vc_sortedDataTable_0, _jspx_page_context))
                    return true;
                ((JspWriter) out).write("\r\n\t\t\r\n\t\t\r\n\t\t");
                if (_jspx_meth_h_column_3(_jspx_th_vc_sortedDataTable_0, _jspx_page_context))
                    return true;
                ((JspWriter) out).write('\r');
                ((JspWriter) out).write('\n');
                ((JspWriter) out).write('\t');
                int evalDoAfterBody = _jspx_th_vc_sortedDataTable_0.doAfterBody();
                if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                    break;
            } while (true);
            if (_jspx_eval_vc_sortedDataTable_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE)
                out = _jspx_page_context.popBody();
        }
        if (_jspx_th_vc_sortedDataTable_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_vc_sortedDataTable_width_varIndex_varCount_var_value_sortedColumnHeaderClass_sortColumn_sortAscending_rows_rowClasses_id_headerClass_columnHeaderClass_columnClasses_cellspacing_cellpadding.reuse(_jspx_th_vc_sortedDataTable_0);
        return false;
    }

    /**
     * First column, with id userName. It has a sortable header and shows the user's name with a
     * 5px indent. The body may be buffered and is popped under the same condition it was pushed.
     */
    private boolean _jspx_meth_h_column_0(javax.servlet.jsp.tagext.JspTag _jspx_th_vc_sortedDataTable_0, PageContext _jspx_page_context)
            throws Throwable {
        Object out = _jspx_page_context.getOut();
        //  h:column
        org.apache.myfaces.taglib.html.HtmlColumnTag _jspx_th_h_column_0 = (org.apache.myfaces.taglib.html.HtmlColumnTag) _jspx_tagPool_h_column_id.get(org.apache.myfaces.taglib.html.HtmlColumnTag.class);
        _jspx_th_h_column_0.setPageContext(_jspx_page_context);
        _jspx_th_h_column_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_vc_sortedDataTable_0);
        _jspx_th_h_column_0.setId("userName");
        int _jspx_eval_h_column_0 = _jspx_th_h_column_0.doStartTag();
        if (_jspx_eval_h_column_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            if (_jspx_eval_h_column_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                out = _jspx_page_context.pushBody();
                _jspx_th_h_column_0.setBodyContent((BodyContent) out);
                _jspx_th_h_column_0.doInitBody();
            }
            do {
                ((JspWriter) out).write("\r\n\t\t\t");
                if (_jspx_meth_f_facet_0(_jspx_th_h_column_0, _jspx_page_context))
                    return true;
                ((JspWriter) out).write("\r\n\r\n\t\t\t");
                if (_jspx_meth_h_outputText_1(_jspx_th_h_column_0, _jspx_page_context))
                    return true;
                ((JspWriter) out).write("\r\n\t\t");
                int evalDoAfterBody = _jspx_th_h_column_0.doAfterBody();
                if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                    break;
            } while (true);
            if (_jspx_eval_h_column_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE)
                out = _jspx_page_context.popBody();
        }
        if (_jspx_th_h_column_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_h_column_id.reuse(_jspx_th_h_column_0);
        return false;
    }

    /**
     * Attaches the sort link as this column's header facet. The facet body is written straight to
     * the page writer with no pushBody, but is still repeated while doAfterBody answers
     * EVAL_BODY_AGAIN.
     */
    private boolean _jspx_meth_f_facet_0(javax.servlet.jsp.tagext.JspTag _jspx_th_h_column_0, PageContext _jspx_page_context)
            throws Throwable {
        JspWriter out = _jspx_page_context.getOut();
        //  f:facet
        javax.faces.webapp.FacetTag _jspx_th_f_facet_0 = (javax.faces.webapp.FacetTag) _jspx_tagPool_f_facet_name.get(javax.faces.webapp.FacetTag.class);
        _jspx_th_f_facet_0.setPageContext(_jspx_page_context);
        _jspx_th_f_facet_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_h_column_0);
        _jspx_th_f_facet_0.setName("header");
        int _jspx_eval_f_facet_0 = _jspx_th_f_facet_0.doStartTag();
        // Unlike the column tags, there is no buffering branch, because the facet is drawn
        // straight into whichever writer is current, including a column's pushed body.
        if (_jspx_eval_f_facet_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
                out.write("\r\n\t\t\t\t");
                if (_jspx_meth_vc_sortCommand_0(_jspx_th_f_facet_0, _jspx_page_context))
                    return true;
                out.write("\r\n\t\t\t");
                int evalDoAfterBody = _jspx_th_f_facet_0.doAfterBody();
                if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                    break;
            } while (true);
        }
        if (_jspx_th_f_facet_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_f_facet_name.reuse(_jspx_th_f_facet_0);
        return false;
    }

    /**
     * Sort link for the user-name column, labelled by Cpt_UserName and indented 5px to line up
     * with the cells below. It gets its handler from the pool that also sets style, unlike the
     * other three sort links.
     */
    private boolean _jspx_meth_vc_sortCommand_0(javax.servlet.jsp.tagext.JspTag _jspx_th_f_facet_0, PageContext _jspx_page_context)
            throws Throwable {
        _jspx_page_context.getOut();
        //  vc:sortCommand
        com.adobe.versioncue.faces.components.taglib.SortCommandTag _jspx_th_vc_sortCommand_0 = (com.adobe.versioncue.faces.components.taglib.SortCommandTag) _jspx_tagPool_vc_sortCommand_style_linkText.get(com.adobe.versioncue.faces.components.taglib.SortCommandTag.class);
        _jspx_th_vc_sortCommand_0.setPageContext(_jspx_page_context);
        _jspx_th_vc_sortCommand_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_f_facet_0);
        _jspx_th_vc_sortCommand_0.setLinkText("#{bundle.Cpt_UserName}");
        _jspx_th_vc_sortCommand_0.setStyle("margin-left: 5px");
        _jspx_th_vc_sortCommand_0.doStartTag();
        if (_jspx_th_vc_sortCommand_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_vc_sortCommand_style_linkText.reuse(_jspx_th_vc_sortCommand_0);
        return false;
    }

    /**
     * Cell content for the user-name column. It reads userName from the current row and has no
     * rendered condition, so every row shows a name.
     */
    private boolean _jspx_meth_h_outputText_1(javax.servlet.jsp.tagext.JspTag _jspx_th_h_column_0, PageContext _jspx_page_context)
            throws Throwable {
        _jspx_page_context.getOut();
        //  h:outputText
        org.apache.myfaces.taglib.html.HtmlOutputTextTag _jspx_th_h_outputText_1 = (org.apache.myfaces.taglib.html.HtmlOutputTextTag) _jspx_tagPool_h_outputText_value_style.get(org.apache.myfaces.taglib.html.HtmlOutputTextTag.class);
        _jspx_th_h_outputText_1.setPageContext(_jspx_page_context);
        _jspx_th_h_outputText_1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_h_column_0);
        _jspx_th_h_outputText_1.setValue("#{userAssignment.userName}");
        _jspx_th_h_outputText_1.setStyle("margin-left: 5px");
        _jspx_th_h_outputText_1.doStartTag();
        if (_jspx_th_h_outputText_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_h_outputText_value_style.reuse(_jspx_th_h_outputText_1);
        return false;
    }

    /**
     * Second column, with id projectRole. Each row shows either read-only role text or an editable
     * role menu. Which one appears is decided per row by the two rendered expressions.
     */
    private boolean _jspx_meth_h_column_1(javax.servlet.jsp.tagext.JspTag _jspx_th_vc_sortedDataTable_0, PageContext _jspx_page_context)
            throws Throwable {
        Object out = _jspx_page_context.getOut();
        //  h:column
        org.apache.myfaces.taglib.html.HtmlColumnTag _jspx_th_h_column_1 = (org.apache.myfaces.taglib.html.HtmlColumnTag) _jspx_tagPool_h_column_id.get(org.apache.myfaces.taglib.html.HtmlColumnTag.class);
        _jspx_th_h_column_1.setPageContext(_jspx_page_context);
        _jspx_th_h_column_1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_vc_sortedDataTable_0);
        _jspx_th_h_column_1.setId("projectRole");
        int _jspx_eval_h_column_1 = _jspx_th_h_column_1.doStartTag();
        if (_jspx_eval_h_column_1 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            if (_jspx_eval_h_column_1 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                out = _jspx_page_context.pushBody();
                _jspx_th_h_column_1.setBodyContent((BodyContent) out);
                _jspx_th_h_column_1.doInitBody();
            }
            do {
                ((JspWriter) out).write("\t\r\n\t\t\t");
                if (_jspx_meth_f_facet_1(_jspx_th_h_column_1, _jspx_page_context))
                    return true;
                ((JspWriter) out).write("\r\n\r\n\t\t\t");
                // The text and the menu have complementary rendered conditions. The text needs
                // !right || !editable and the menu needs right && editable, so exactly one of them
                // renders in each row.
                if (_jspx_meth_h_outputText_2(_jspx_th_h_column_1, _jspx_page_context))
                    return true;
                ((JspWriter) out).write("\r\n\t\t\t");
                if (_jspx_meth_h_selectOneMenu_1(_jspx_th_h_column_1, _jspx_page_context))
                    return true;
                ((JspWriter) out).write("\r\n\t\t");
                int evalDoAfterBody = _jspx_th_h_column_1.doAfterBody();
                if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                    break;
            } while (true);
            if (_jspx_eval_h_column_1 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE)
                out = _jspx_page_context.popBody();
        }
        if (_jspx_th_h_column_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_h_column_id.reuse(_jspx_th_h_column_1);
        return false;
    }

    private boolean _jspx_meth_f_facet_1(javax.servlet.jsp.tagext.JspTag _jspx_th_h_column_1, PageContext _jspx_page_context)
            throws Throwable {
        JspWriter out = _jspx_page_context.getOut();
        //  f:facet
        javax.faces.webapp.FacetTag _jspx_th_f_facet_1 = (javax.faces.webapp.FacetTag) _jspx_tagPool_f_facet_name.get(javax.faces.webapp.FacetTag.class);
        _jspx_th_f_facet_1.setPageContext(_jspx_page_context);
        _jspx_th_f_facet_1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_h_column_1);
        _jspx_th_f_facet_1.setName("header");
        int _jspx_eval_f_facet_1 = _jspx_th_f_facet_1.doStartTag();
        if (_jspx_eval_f_facet_1 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
                out.write("\r\n\t\t\t\t");
                if (_jspx_meth_vc_sortCommand_1(_jspx_th_f_facet_1, _jspx_page_context))
                    return true;
                out.write("\r\n\t\t\t");
                int evalDoAfterBody = _jspx_th_f_facet_1.doAfterBody();
                if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                    break;
            } while (true);
        }
        if (_jspx_th_f_facet_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_f_facet_name.reuse(_jspx_th_f_facet_1);
        return false;
    }

    private boolean _jspx_meth_vc_sortCommand_1(javax.servlet.jsp.tagext.JspTag _jspx_th_f_facet_1, PageContext _jspx_page_context)
            throws Throwable {
        _jspx_page_context.getOut();
        //  vc:sortCommand
        com.adobe.versioncue.faces.components.taglib.SortCommandTag _jspx_th_vc_sortCommand_1 = (com.adobe.versioncue.faces.components.taglib.SortCommandTag) _jspx_tagPool_vc_sortCommand_linkText.get(com.adobe.versioncue.faces.components.taglib.SortCommandTag.class);
        _jspx_th_vc_sortCommand_1.setPageContext(_jspx_page_context);
        _jspx_th_vc_sortCommand_1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_f_facet_1);
        _jspx_th_vc_sortCommand_1.setLinkText("#{bundle.Cpt_ProjectPrivileges}");
        _jspx_th_vc_sortCommand_1.doStartTag();
        if (_jspx_th_vc_sortCommand_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_vc_sortCommand_linkText.reuse(_jspx_th_vc_sortCommand_1);
        return false;
    }

    /**
     * Read-only role text, shown when the viewer lacks the assignProjectRoleToUser right for the
     * row's project, or when the row is not editable. It shows projectRoleStr, not the numeric
     * role.
     */
    private boolean _jspx_meth_h_outputText_2(javax.servlet.jsp.tagext.JspTag _jspx_th_h_column_1, PageContext _jspx_page_context)
            throws Throwable {
        _jspx_page_context.getOut();
        //  h:outputText
        org.apache.myfaces.taglib.html.HtmlOutputTextTag _jspx_th_h_outputText_2 = (org.apache.myfaces.taglib.html.HtmlOutputTextTag) _jspx_tagPool_h_outputText_value_rendered.get(org.apache.myfaces.taglib.html.HtmlOutputTextTag.class);
        _jspx_th_h_outputText_2.setPageContext(_jspx_page_context);
        _jspx_th_h_outputText_2.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_h_column_1);
        _jspx_th_h_outputText_2.setValue("#{userAssignment.projectRoleStr}");
        // rights is indexed first by the row's projectId and then by the fully qualified right
        // name. Changing either key here means changing it in all six rendered expressions of the
        // three columns.
        _jspx_th_h_outputText_2.setRendered("#{!rights[userAssignment.projectId]['com.adobe.versioncue.controller.accesscontrol.assignProjectRoleToUser']  ||  !userAssignment.editable}");
        _jspx_th_h_outputText_2.doStartTag();
        if (_jspx_th_h_outputText_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_h_outputText_value_rendered.reuse(_jspx_th_h_outputText_2);
        return false;
    }

    /**
     * Editable role menu for one row. It writes the chosen value back to
     * userAssignment.projectRole on submit, and on change it calls checkRoles so the row's
     * checkboxes follow the new role at once. Its four items are built by
     * _jspx_meth_f_selectItem_4 to _jspx_meth_f_selectItem_7.
     */
    private boolean _jspx_meth_h_selectOneMenu_1(javax.servlet.jsp.tagext.JspTag _jspx_th_h_column_1, PageContext _jspx_page_context)
            throws Throwable {
        JspWriter out = _jspx_page_context.getOut();
        //  h:selectOneMenu
        org.apache.myfaces.taglib.html.HtmlSelectOneMenuTag _jspx_th_h_selectOneMenu_1 = (org.apache.myfaces.taglib.html.HtmlSelectOneMenuTag) _jspx_tagPool_h_selectOneMenu_value_rendered_onchange_id.get(org.apache.myfaces.taglib.html.HtmlSelectOneMenuTag.class);
        _jspx_th_h_selectOneMenu_1.setPageContext(_jspx_page_context);
        _jspx_th_h_selectOneMenu_1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_h_column_1);
        // The id roleToSelect is the last segment of every client id that setAllProjectRights
        // looks up. checkRoles also cuts it out of the id to find the sibling checkboxes.
        _jspx_th_h_selectOneMenu_1.setId("roleToSelect");
        _jspx_th_h_selectOneMenu_1.setValue("#{userAssignment.projectRole}");
        // The opposite of the read-only text's condition, so this menu appears only when the
        // viewer has the right for this project and the row is editable.
        _jspx_th_h_selectOneMenu_1.setRendered("#{rights[userAssignment.projectId]['com.adobe.versioncue.controller.accesscontrol.assignProjectRoleToUser']  &&  userAssignment.editable}");
        // The row's systemRoleNone value is inserted into the handler text as a literal when the
        // page renders. For a true value the browser runs checkRoles(this, true), which keeps
        // review disabled for roles 2 and 3.
        _jspx_th_h_selectOneMenu_1.setOnchange("checkRoles(this, #{userAssignment.systemRoleNone})");
        int _jspx_eval_h_selectOneMenu_1 = _jspx_th_h_selectOneMenu_1.doStartTag();
        if (_jspx_eval_h_selectOneMenu_1 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            out.write("\r\n\t\t\t\t");
            // Items are added with values 0 to 3 in the same order as in the set-all menu.
            // Changing only one of the menus breaks the index match the script relies on.
            if (_jspx_meth_f_selectItem_4(_jspx_th_h_selectOneMenu_1, _jspx_page_context))
                return true;
            out.write("\r\n\t\t\t\t");
            if (_jspx_meth_f_selectItem_5(_jspx_th_h_selectOneMenu_1, _jspx_page_context))
                return true;
            out.write("\r\n\t\t\t\t");
            if (_jspx_meth_f_selectItem_6(_jspx_th_h_selectOneMenu_1, _jspx_page_context))
                return true;
            out.write("\r\n\t\t\t\t");
            if (_jspx_meth_f_selectItem_7(_jspx_th_h_selectOneMenu_1, _jspx_page_context))
                return true;
            out.write("\r\n\t\t\t");
        }
        if (_jspx_th_h_selectOneMenu_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_h_selectOneMenu_value_rendered_onchange_id.reuse(_jspx_th_h_selectOneMenu_1);
        return false;
    }

    /**
     * Row option None, value 0. It matches the server rule that disables publish when projectRole
     * is below 1.
     */
    private boolean _jspx_meth_f_selectItem_4(javax.servlet.jsp.tagext.JspTag _jspx_th_h_selectOneMenu_1, PageContext _jspx_page_context)
            throws Throwable {
        _jspx_page_context.getOut();
        //  f:selectItem
        org.apache.myfaces.taglib.core.SelectItemTag _jspx_th_f_selectItem_4 = (org.apache.myfaces.taglib.core.SelectItemTag) _jspx_tagPool_f_selectItem_itemValue_itemLabel.get(org.apache.myfaces.taglib.core.SelectItemTag.class);
        _jspx_th_f_selectItem_4.setPageContext(_jspx_page_context);
        _jspx_th_f_selectItem_4.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_h_selectOneMenu_1);
        _jspx_th_f_selectItem_4.setItemLabel("#{bundle.Pop_None}");
        _jspx_th_f_selectItem_4.setItemValue("0");
        _jspx_th_f_selectItem_4.doStartTag();
        if (_jspx_th_f_selectItem_4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_f_selectItem_itemValue_itemLabel.reuse(_jspx_th_f_selectItem_4);
        return false;
    }

    /**
     * Row option Read, value 1. It enables publish, while review stays disabled because the server
     * disables it below 2.
     */
    private boolean _jspx_meth_f_selectItem_5(javax.servlet.jsp.tagext.JspTag _jspx_th_h_selectOneMenu_1, PageContext _jspx_page_context)
            throws Throwable {
        _jspx_page_context.getOut();
        //  f:selectItem
        org.apache.myfaces.taglib.core.SelectItemTag _jspx_th_f_selectItem_5 = (org.apache.myfaces.taglib.core.SelectItemTag) _jspx_tagPool_f_selectItem_itemValue_itemLabel.get(org.apache.myfaces.taglib.core.SelectItemTag.class);
        _jspx_th_f_selectItem_5.setPageContext(_jspx_page_context);
        _jspx_th_f_selectItem_5.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_h_selectOneMenu_1);
        _jspx_th_f_selectItem_5.setItemLabel("#{bundle.Pop_Read}");
        _jspx_th_f_selectItem_5.setItemValue("1");
        _jspx_th_f_selectItem_5.doStartTag();
        if (_jspx_th_f_selectItem_5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_f_selectItem_itemValue_itemLabel.reuse(_jspx_th_f_selectItem_5);
        return false;
    }

    /**
     * Row option Write, value 2, the lowest role at which the review checkbox can be enabled.
     */
    private boolean _jspx_meth_f_selectItem_6(javax.servlet.jsp.tagext.JspTag _jspx_th_h_selectOneMenu_1, PageContext _jspx_page_context)
            throws Throwable {
        _jspx_page_context.getOut();
        //  f:selectItem
        org.apache.myfaces.taglib.core.SelectItemTag _jspx_th_f_selectItem_6 = (org.apache.myfaces.taglib.core.SelectItemTag) _jspx_tagPool_f_selectItem_itemValue_itemLabel.get(org.apache.myfaces.taglib.core.SelectItemTag.class);
        _jspx_th_f_selectItem_6.setPageContext(_jspx_page_context);
        _jspx_th_f_selectItem_6.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_h_selectOneMenu_1);
        _jspx_th_f_selectItem_6.setItemLabel("#{bundle.Pop_Write}");
        _jspx_th_f_selectItem_6.setItemValue("2");
        _jspx_th_f_selectItem_6.doStartTag();
        if (_jspx_th_f_selectItem_6.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_f_selectItem_itemValue_itemLabel.reuse(_jspx_th_f_selectItem_6);
        return false;
    }

    /**
     * Row option Administrate, value 3, the last entry. It must stay at index 3 for the script's
     * case 3.
     */
    private boolean _jspx_meth_f_selectItem_7(javax.servlet.jsp.tagext.JspTag _jspx_th_h_selectOneMenu_1, PageContext _jspx_page_context)
            throws Throwable {
        _jspx_page_context.getOut();
        //  f:selectItem
        org.apache.myfaces.taglib.core.SelectItemTag _jspx_th_f_selectItem_7 = (org.apache.myfaces.taglib.core.SelectItemTag) _jspx_tagPool_f_selectItem_itemValue_itemLabel.get(org.apache.myfaces.taglib.core.SelectItemTag.class);
        _jspx_th_f_selectItem_7.setPageContext(_jspx_page_context);
        _jspx_th_f_selectItem_7.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_h_selectOneMenu_1);
        _jspx_th_f_selectItem_7.setItemLabel("#{bundle.Pop_Administrate}");
        _jspx_th_f_selectItem_7.setItemValue("3");
        _jspx_th_f_selectItem_7.doStartTag();
        if (_jspx_th_f_selectItem_7.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_f_selectItem_itemValue_itemLabel.reuse(_jspx_th_f_selectItem_7);
        return false;
    }

    /**
     * Third column, with id publishRight. Each row has an editable checkbox or read-only Allowed
     * or Not Allowed text, plus a hidden field for rows that need authentication and cannot be
     * edited. The checkbox and text follow the same complementary rendering as the role column.
     */
    private boolean _jspx_meth_h_column_2(javax.servlet.jsp.tagext.JspTag _jspx_th_vc_sortedDataTable_0, PageContext _jspx_page_context)
            throws Throwable {
        Object out = _jspx_page_context.getOut();
        //  h:column
        org.apache.myfaces.taglib.html.HtmlColumnTag _jspx_th_h_column_2 = (org.apache.myfaces.taglib.html.HtmlColumnTag) _jspx_tagPool_h_column_id.get(org.apache.myfaces.taglib.html.HtmlColumnTag.class);
        _jspx_th_h_column_2.setPageContext(_jspx_page_context);
        _jspx_th_h_column_2.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_vc_sortedDataTable_0);
        _jspx_th_h_column_2.setId("publishRight");
        int _jspx_eval_h_column_2 = _jspx_th_h_column_2.doStartTag();
        if (_jspx_eval_h_column_2 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            if (_jspx_eval_h_column_2 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                out = _jspx_page_context.pushBody();
                _jspx_th_h_column_2.setBodyContent((BodyContent) out);
                _jspx_th_h_column_2.doInitBody();
            }
            do {
                ((JspWriter) out).write("\r\n\t\t\t");
                if (_jspx_meth_f_facet_2(_jspx_th_h_column_2, _jspx_page_context))
                    return true;
                ((JspWriter) out).write("\r\n\r\n\t\t\t");
                // The checkbox is drawn before the text and the hidden field. For an editable row
                // with the right, only the checkbox appears, and for any other row the text
                // appears.
                if (_jspx_meth_h_selectBooleanCheckbox_0(_jspx_th_h_column_2, _jspx_page_context))
                    return true;
                ((JspWriter) out).write("\r\n\t\t\t");
                if (_jspx_meth_h_outputText_3(_jspx_th_h_column_2, _jspx_page_context))
                    return true;
                ((JspWriter) out).write("\t\r\n\t\t\t");
                if (_jspx_meth_h_inputHidden_0(_jspx_th_h_column_2, _jspx_page_context))
                    return true;
                ((JspWriter) out).write("\r\n\t\t");
                int evalDoAfterBody = _jspx_th_h_column_2.doAfterBody();
                if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                    break;
            } while (true);
            if (_jspx_eval_h_column_2 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE)
                out = _jspx_page_context.popBody();
        }
        if (_jspx_th_h_column_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_h_column_id.reuse(_jspx_th_h_column_2);
        return false;
    }

    private boolean _jspx_meth_f_facet_2(javax.servlet.jsp.tagext.JspTag _jspx_th_h_column_2, PageContext _jspx_page_context)
            throws Throwable {
        JspWriter out = _jspx_page_context.getOut();
        //  f:facet
        javax.faces.webapp.FacetTag _jspx_th_f_facet_2 = (javax.faces.webapp.FacetTag) _jspx_tagPool_f_facet_name.get(javax.faces.webapp.FacetTag.class);
        _jspx_th_f_facet_2.setPageContext(_jspx_page_context);
        _jspx_th_f_facet_2.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_h_column_2);
        _jspx_th_f_facet_2.setName("header");
        int _jspx_eval_f_facet_2 = _jspx_th_f_facet_2.doStartTag();
        if (_jspx_eval_f_facet_2 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
                out.write("\r\n\t\t\t\t");
                if (_jspx_meth_vc_sortCommand_2(_jspx_th_f_facet_2, _jspx_page_context))
                    return true;
                out.write("\r\n\t\t\t");
                int evalDoAfterBody = _jspx_th_f_facet_2.doAfterBody();
                if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                    break;
            } while (true);
        }
        if (_jspx_th_f_facet_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_f_facet_name.reuse(_jspx_th_f_facet_2);
        return false;
    }

    private boolean _jspx_meth_vc_sortCommand_2(javax.servlet.jsp.tagext.JspTag _jspx_th_f_facet_2, PageContext _jspx_page_context)
            throws Throwable {
        _jspx_page_context.getOut();
        //  vc:sortCommand
        com.adobe.versioncue.faces.components.taglib.SortCommandTag _jspx_th_vc_sortCommand_2 = (com.adobe.versioncue.faces.components.taglib.SortCommandTag) _jspx_tagPool_vc_sortCommand_linkText.get(com.adobe.versioncue.faces.components.taglib.SortCommandTag.class);
        _jspx_th_vc_sortCommand_2.setPageContext(_jspx_page_context);
        _jspx_th_vc_sortCommand_2.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_f_facet_2);
        _jspx_th_vc_sortCommand_2.setLinkText("#{bundle.Cpt_PublishRight}");
        _jspx_th_vc_sortCommand_2.doStartTag();
        if (_jspx_th_vc_sortCommand_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_vc_sortCommand_linkText.reuse(_jspx_th_vc_sortCommand_2);
        return false;
    }

    /**
     * Publish checkbox bound to userAssignment.publishRight. Its id, publish, is the suffix
     * checkRoles appends to find it. It is rendered under the same right-and-editable condition as
     * the role menu.
     */
    private boolean _jspx_meth_h_selectBooleanCheckbox_0(javax.servlet.jsp.tagext.JspTag _jspx_th_h_column_2, PageContext _jspx_page_context)
            throws Throwable {
        _jspx_page_context.getOut();
        //  h:selectBooleanCheckbox
        org.apache.myfaces.taglib.html.HtmlSelectBooleanCheckboxTag _jspx_th_h_selectBooleanCheckbox_0 = (org.apache.myfaces.taglib.html.HtmlSelectBooleanCheckboxTag) _jspx_tagPool_h_selectBooleanCheckbox_value_rendered_id_disabled.get(org.apache.myfaces.taglib.html.HtmlSelectBooleanCheckboxTag.class);
        _jspx_th_h_selectBooleanCheckbox_0.setPageContext(_jspx_page_context);
        _jspx_th_h_selectBooleanCheckbox_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_h_column_2);
        _jspx_th_h_selectBooleanCheckbox_0.setId("publish");
        _jspx_th_h_selectBooleanCheckbox_0.setValue("#{userAssignment.publishRight}");
        _jspx_th_h_selectBooleanCheckbox_0.setRendered("#{rights[userAssignment.projectId]['com.adobe.versioncue.controller.accesscontrol.assignProjectRoleToUser']  &&  userAssignment.editable}");
        // Disabled on the server for role 0, the same as the script's default case, so the first
        // render and later menu changes agree. A row with projectRole 1 renders it enabled.
        _jspx_th_h_selectBooleanCheckbox_0.setDisabled("#{userAssignment.projectRole < 1}");
        _jspx_th_h_selectBooleanCheckbox_0.doStartTag();
        if (_jspx_th_h_selectBooleanCheckbox_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_h_selectBooleanCheckbox_value_rendered_id_disabled.reuse(_jspx_th_h_selectBooleanCheckbox_0);
        return false;
    }

    /**
     * Read-only publish value for rows where the checkbox is not rendered. Its body attaches a
     * converter that turns the boolean into bundle text.
     */
    private boolean _jspx_meth_h_outputText_3(javax.servlet.jsp.tagext.JspTag _jspx_th_h_column_2, PageContext _jspx_page_context)
            throws Throwable {
        JspWriter out = _jspx_page_context.getOut();
        //  h:outputText
        org.apache.myfaces.taglib.html.HtmlOutputTextTag _jspx_th_h_outputText_3 = (org.apache.myfaces.taglib.html.HtmlOutputTextTag) _jspx_tagPool_h_outputText_value_rendered.get(org.apache.myfaces.taglib.html.HtmlOutputTextTag.class);
        _jspx_th_h_outputText_3.setPageContext(_jspx_page_context);
        _jspx_th_h_outputText_3.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_h_column_2);
        _jspx_th_h_outputText_3.setValue("#{userAssignment.publishRight}");
        _jspx_th_h_outputText_3.setRendered("#{!rights[userAssignment.projectId]['com.adobe.versioncue.controller.accesscontrol.assignProjectRoleToUser']  ||  !userAssignment.editable}");
        int _jspx_eval_h_outputText_3 = _jspx_th_h_outputText_3.doStartTag();
        // The converter tag is written inside the output's body only when the output does not
        // answer SKIP_BODY. It registers itself on the enclosing component.
        if (_jspx_eval_h_outputText_3 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            out.write("\r\n\t\t\t\t");
            if (_jspx_meth_vc_convertCustomBoolean_0(_jspx_th_h_outputText_3, _jspx_page_context))
                return true;
            out.write("\r\n\t\t\t");
        }
        if (_jspx_th_h_outputText_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_h_outputText_value_rendered.reuse(_jspx_th_h_outputText_3);
        return false;
    }

    /**
     * Boolean converter that shows true as the Usr_Allowed text and false as the Usr_NotAllowed
     * text.
     */
    private boolean _jspx_meth_vc_convertCustomBoolean_0(javax.servlet.jsp.tagext.JspTag _jspx_th_h_outputText_3, PageContext _jspx_page_context)
            throws Throwable {
        _jspx_page_context.getOut();
        //  vc:convertCustomBoolean
        com.adobe.versioncue.faces.components.taglib.CustomBooleanConverterTag _jspx_th_vc_convertCustomBoolean_0 = (com.adobe.versioncue.faces.components.taglib.CustomBooleanConverterTag) _jspx_tagPool_vc_convertCustomBoolean_textTrue_textFalse.get(com.adobe.versioncue.faces.components.taglib.CustomBooleanConverterTag.class);
        _jspx_th_vc_convertCustomBoolean_0.setPageContext(_jspx_page_context);
        _jspx_th_vc_convertCustomBoolean_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_h_outputText_3);
        _jspx_th_vc_convertCustomBoolean_0.setTextTrue("#{bundle.Usr_Allowed}");
        _jspx_th_vc_convertCustomBoolean_0.setTextFalse("#{bundle.Usr_NotAllowed}");
        _jspx_th_vc_convertCustomBoolean_0.doStartTag();
        if (_jspx_th_vc_convertCustomBoolean_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_vc_convertCustomBoolean_textTrue_textFalse.reuse(_jspx_th_vc_convertCustomBoolean_0);
        return false;
    }

    /**
     * Hidden field that still sends publishRight in the form for rows that are not editable but
     * have authRequired set, because the checkbox is not rendered for those rows.
     */
    private boolean _jspx_meth_h_inputHidden_0(javax.servlet.jsp.tagext.JspTag _jspx_th_h_column_2, PageContext _jspx_page_context)
            throws Throwable {
        _jspx_page_context.getOut();
        //  h:inputHidden
        org.apache.myfaces.taglib.html.HtmlInputHiddenTag _jspx_th_h_inputHidden_0 = (org.apache.myfaces.taglib.html.HtmlInputHiddenTag) _jspx_tagPool_h_inputHidden_value_rendered_id.get(org.apache.myfaces.taglib.html.HtmlInputHiddenTag.class);
        _jspx_th_h_inputHidden_0.setPageContext(_jspx_page_context);
        _jspx_th_h_inputHidden_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_h_column_2);
        _jspx_th_h_inputHidden_0.setId("publishHidden");
        _jspx_th_h_inputHidden_0.setValue("#{userAssignment.publishRight}");
        // Needs both authRequired true and editable false. A non-editable row without authRequired
        // posts no publish value at all.
        _jspx_th_h_inputHidden_0.setRendered("#{userAssignment.authRequired && !userAssignment.editable}");
        _jspx_th_h_inputHidden_0.doStartTag();
        if (_jspx_th_h_inputHidden_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_h_inputHidden_value_rendered_id.reuse(_jspx_th_h_inputHidden_0);
        return false;
    }

    /**
     * Fourth column, with id startReviewRight. It has the same layout as the publish column: a
     * sort header, a checkbox or read-only text, and a conditional hidden field, all bound to
     * startReviewRight.
     */
    private boolean _jspx_meth_h_column_3(javax.servlet.jsp.tagext.JspTag _jspx_th_vc_sortedDataTable_0, PageContext _jspx_page_context)
            throws Throwable {
        Object out = _jspx_page_context.getOut();
        //  h:column
        org.apache.myfaces.taglib.html.HtmlColumnTag _jspx_th_h_column_3 = (org.apache.myfaces.taglib.html.HtmlColumnTag) _jspx_tagPool_h_column_id.get(org.apache.myfaces.taglib.html.HtmlColumnTag.class);
        _jspx_th_h_column_3.setPageContext(_jspx_page_context);
        _jspx_th_h_column_3.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_vc_sortedDataTable_0);
        _jspx_th_h_column_3.setId("startReviewRight");
        int _jspx_eval_h_column_3 = _jspx_th_h_column_3.doStartTag();
        if (_jspx_eval_h_column_3 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            if (_jspx_eval_h_column_3 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                out = _jspx_page_context.pushBody();
                _jspx_th_h_column_3.setBodyContent((BodyContent) out);
                _jspx_th_h_column_3.doInitBody();
            }
            do {
                ((JspWriter) out).write("\t\r\n\t\t\t");
                if (_jspx_meth_f_facet_3(_jspx_th_h_column_3, _jspx_page_context))
                    return true;
                ((JspWriter) out).write("\r\n\r\n\t\t\t");
                if (_jspx_meth_h_selectBooleanCheckbox_1(_jspx_th_h_column_3, _jspx_page_context))
                    return true;
                ((JspWriter) out).write("\r\n\t\t\t");
                if (_jspx_meth_h_outputText_4(_jspx_th_h_column_3, _jspx_page_context))
                    return true;
                ((JspWriter) out).write("\t\r\n\t\t\t");
                if (_jspx_meth_h_inputHidden_1(_jspx_th_h_column_3, _jspx_page_context))
                    return true;
                ((JspWriter) out).write("\r\n\t\t");
                int evalDoAfterBody = _jspx_th_h_column_3.doAfterBody();
                if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                    break;
            } while (true);
            if (_jspx_eval_h_column_3 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE)
                out = _jspx_page_context.popBody();
        }
        if (_jspx_th_h_column_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_h_column_id.reuse(_jspx_th_h_column_3);
        return false;
    }

    private boolean _jspx_meth_f_facet_3(javax.servlet.jsp.tagext.JspTag _jspx_th_h_column_3, PageContext _jspx_page_context)
            throws Throwable {
        JspWriter out = _jspx_page_context.getOut();
        //  f:facet
        javax.faces.webapp.FacetTag _jspx_th_f_facet_3 = (javax.faces.webapp.FacetTag) _jspx_tagPool_f_facet_name.get(javax.faces.webapp.FacetTag.class);
        _jspx_th_f_facet_3.setPageContext(_jspx_page_context);
        _jspx_th_f_facet_3.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_h_column_3);
        _jspx_th_f_facet_3.setName("header");
        int _jspx_eval_f_facet_3 = _jspx_th_f_facet_3.doStartTag();
        if (_jspx_eval_f_facet_3 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
                out.write("\r\n\t\t\t\t");
                if (_jspx_meth_vc_sortCommand_3(_jspx_th_f_facet_3, _jspx_page_context))
                    return true;
                out.write("\r\n\t\t\t");
                int evalDoAfterBody = _jspx_th_f_facet_3.doAfterBody();
                if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                    break;
            } while (true);
        }
        if (_jspx_th_f_facet_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_f_facet_name.reuse(_jspx_th_f_facet_3);
        return false;
    }

    /**
     * Sort link for the review-start column, labelled by Cpt_ReviewInitiation with no extra style.
     * It shares its pool with the role and publish sort links.
     */
    private boolean _jspx_meth_vc_sortCommand_3(javax.servlet.jsp.tagext.JspTag _jspx_th_f_facet_3, PageContext _jspx_page_context)
            throws Throwable {
        _jspx_page_context.getOut();
        //  vc:sortCommand
        com.adobe.versioncue.faces.components.taglib.SortCommandTag _jspx_th_vc_sortCommand_3 = (com.adobe.versioncue.faces.components.taglib.SortCommandTag) _jspx_tagPool_vc_sortCommand_linkText.get(com.adobe.versioncue.faces.components.taglib.SortCommandTag.class);
        _jspx_th_vc_sortCommand_3.setPageContext(_jspx_page_context);
        _jspx_th_vc_sortCommand_3.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_f_facet_3);
        _jspx_th_vc_sortCommand_3.setLinkText("#{bundle.Cpt_ReviewInitiation}");
        _jspx_th_vc_sortCommand_3.doStartTag();
        if (_jspx_th_vc_sortCommand_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_vc_sortCommand_linkText.reuse(_jspx_th_vc_sortCommand_3);
        return false;
    }

    /**
     * Review-start checkbox bound to userAssignment.startReviewRight. Its id, startReview, is the
     * second suffix checkRoles builds from the role menu's id.
     */
    private boolean _jspx_meth_h_selectBooleanCheckbox_1(javax.servlet.jsp.tagext.JspTag _jspx_th_h_column_3, PageContext _jspx_page_context)
            throws Throwable {
        _jspx_page_context.getOut();
        //  h:selectBooleanCheckbox
        org.apache.myfaces.taglib.html.HtmlSelectBooleanCheckboxTag _jspx_th_h_selectBooleanCheckbox_1 = (org.apache.myfaces.taglib.html.HtmlSelectBooleanCheckboxTag) _jspx_tagPool_h_selectBooleanCheckbox_value_rendered_id_disabled.get(org.apache.myfaces.taglib.html.HtmlSelectBooleanCheckboxTag.class);
        _jspx_th_h_selectBooleanCheckbox_1.setPageContext(_jspx_page_context);
        _jspx_th_h_selectBooleanCheckbox_1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_h_column_3);
        _jspx_th_h_selectBooleanCheckbox_1.setId("startReview");
        _jspx_th_h_selectBooleanCheckbox_1.setValue("#{userAssignment.startReviewRight}");
        _jspx_th_h_selectBooleanCheckbox_1.setRendered("#{rights[userAssignment.projectId]['com.adobe.versioncue.controller.accesscontrol.assignProjectRoleToUser']  &&  userAssignment.editable}");
        // This matches the script's rule: disabled when the user's systemRoleNone is set or the
        // role is below Write. Roles 0 and 1 are disabled, and roles 2 and 3 are enabled unless
        // systemRoleNone is true.
        _jspx_th_h_selectBooleanCheckbox_1.setDisabled("#{userAssignment.systemRoleNone || userAssignment.projectRole < 2}");
        _jspx_th_h_selectBooleanCheckbox_1.doStartTag();
        if (_jspx_th_h_selectBooleanCheckbox_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_h_selectBooleanCheckbox_value_rendered_id_disabled.reuse(_jspx_th_h_selectBooleanCheckbox_1);
        return false;
    }

    /**
     * Read-only review-start value for rows without an editable checkbox. It converts the boolean
     * to text with a converter added in its body.
     */
    private boolean _jspx_meth_h_outputText_4(javax.servlet.jsp.tagext.JspTag _jspx_th_h_column_3, PageContext _jspx_page_context)
            throws Throwable {
        JspWriter out = _jspx_page_context.getOut();
        //  h:outputText
        org.apache.myfaces.taglib.html.HtmlOutputTextTag _jspx_th_h_outputText_4 = (org.apache.myfaces.taglib.html.HtmlOutputTextTag) _jspx_tagPool_h_outputText_value_rendered.get(org.apache.myfaces.taglib.html.HtmlOutputTextTag.class);
        _jspx_th_h_outputText_4.setPageContext(_jspx_page_context);
        _jspx_th_h_outputText_4.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_h_column_3);
        _jspx_th_h_outputText_4.setValue("#{userAssignment.startReviewRight}");
        _jspx_th_h_outputText_4.setRendered("#{!rights[userAssignment.projectId]['com.adobe.versioncue.controller.accesscontrol.assignProjectRoleToUser']  ||  !userAssignment.editable}");
        int _jspx_eval_h_outputText_4 = _jspx_th_h_outputText_4.doStartTag();
        if (_jspx_eval_h_outputText_4 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            out.write("\r\n\t\t\t\t");
            if (_jspx_meth_vc_convertCustomBoolean_1(_jspx_th_h_outputText_4, _jspx_page_context))
                return true;
            out.write("\r\n\t\t\t");
        }
        if (_jspx_th_h_outputText_4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_h_outputText_value_rendered.reuse(_jspx_th_h_outputText_4);
        return false;
    }

    /**
     * Same true and false texts as the publish column's converter, so both right columns read
     * alike.
     */
    private boolean _jspx_meth_vc_convertCustomBoolean_1(javax.servlet.jsp.tagext.JspTag _jspx_th_h_outputText_4, PageContext _jspx_page_context)
            throws Throwable {
        _jspx_page_context.getOut();
        //  vc:convertCustomBoolean
        com.adobe.versioncue.faces.components.taglib.CustomBooleanConverterTag _jspx_th_vc_convertCustomBoolean_1 = (com.adobe.versioncue.faces.components.taglib.CustomBooleanConverterTag) _jspx_tagPool_vc_convertCustomBoolean_textTrue_textFalse.get(com.adobe.versioncue.faces.components.taglib.CustomBooleanConverterTag.class);
        _jspx_th_vc_convertCustomBoolean_1.setPageContext(_jspx_page_context);
        _jspx_th_vc_convertCustomBoolean_1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_h_outputText_4);
        _jspx_th_vc_convertCustomBoolean_1.setTextTrue("#{bundle.Usr_Allowed}");
        _jspx_th_vc_convertCustomBoolean_1.setTextFalse("#{bundle.Usr_NotAllowed}");
        _jspx_th_vc_convertCustomBoolean_1.doStartTag();
        if (_jspx_th_vc_convertCustomBoolean_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_vc_convertCustomBoolean_textTrue_textFalse.reuse(_jspx_th_vc_convertCustomBoolean_1);
        return false;
    }

    /**
     * Hidden copy of startReviewRight for non-editable rows that have authRequired set. It pairs
     * with publishHidden so both rights are sent in the form for those rows.
     */
    private boolean _jspx_meth_h_inputHidden_1(javax.servlet.jsp.tagext.JspTag _jspx_th_h_column_3, PageContext _jspx_page_context)
            throws Throwable {
        _jspx_page_context.getOut();
        //  h:inputHidden
        org.apache.myfaces.taglib.html.HtmlInputHiddenTag _jspx_th_h_inputHidden_1 = (org.apache.myfaces.taglib.html.HtmlInputHiddenTag) _jspx_tagPool_h_inputHidden_value_rendered_id.get(org.apache.myfaces.taglib.html.HtmlInputHiddenTag.class);
        _jspx_th_h_inputHidden_1.setPageContext(_jspx_page_context);
        _jspx_th_h_inputHidden_1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_h_column_3);
        _jspx_th_h_inputHidden_1.setId("startReviewHidden");
        _jspx_th_h_inputHidden_1.setValue("#{userAssignment.startReviewRight}");
        // Same condition as publishHidden. Changing one without the other means the two rights are
        // posted under different conditions.
        _jspx_th_h_inputHidden_1.setRendered("#{userAssignment.authRequired && !userAssignment.editable}");
        _jspx_th_h_inputHidden_1.doStartTag();
        if (_jspx_th_h_inputHidden_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_h_inputHidden_value_rendered_id.reuse(_jspx_th_h_inputHidden_1);
        return false;
    }
}
