package com.adobe.versioncue.secure.advanced;
import com.adobe.versioncue.faces.vchtmlcomponents.taglib.HtmlNbspTag;
import com.adobe.versioncue.faces.vchtmlcomponents.taglib.TableTag;
import com.adobe.versioncue.faces.vchtmlcomponents.taglib.TdTag;
import com.adobe.versioncue.faces.vchtmlcomponents.taglib.TrTag;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.Tag;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.TagHandlerPool;
import org.apache.myfaces.taglib.html.HtmlCommandLinkTag;
import org.apache.myfaces.taglib.html.HtmlOutputLabelTag;
import org.apache.myfaces.taglib.html.HtmlOutputTextTag;
import org.apache.myfaces.taglib.html.HtmlPanelGroupTag;
import org.apache.myfaces.taglib.html.HtmlSelectBooleanCheckboxTag;

/**
 * Renders the LDAP preferences fragment. Each private _jspx_meth method renders one tag. It takes
 * a handler from that tag's pool, sets the page context, parent and attributes, and runs the tag
 * lifecycle. It returns true when the page must stop, which happens when doEndTag returns 5
 * (SKIP_PAGE); every caller then returns true at once, so the request unwinds without writing
 * more.
 */
public final class ldapPreferences_jsp extends HttpJspBase implements JspSourceDependent {
    /**
     * Each pool holds handlers of one tag class with one fixed attribute set. A handler goes back
     * through reuse only after a normal end, so a stopped page never returns it.
     */
    private TagHandlerPool _jspx_tagPool_h_outputText_value;
    private TagHandlerPool _jspx_tagPool_r_table_width_cellspacing_cellpadding_border;
    private TagHandlerPool _jspx_tagPool_r_td_nowrap_height;
    private TagHandlerPool _jspx_tagPool_r_nbsp;
    private TagHandlerPool _jspx_tagPool_r_tr;
    private TagHandlerPool _jspx_tagPool_r_td;
    private TagHandlerPool _jspx_tagPool_r_tr_height;
    private TagHandlerPool _jspx_tagPool_r_td_width_valign_nowrap_height_align;
    private TagHandlerPool _jspx_tagPool_h_commandLink_title_styleClass_action;
    private TagHandlerPool _jspx_tagPool_h_panelGroup_rendered_id;
    private TagHandlerPool _jspx_tagPool_h_outputLabel_value_styleClass_for;
    private TagHandlerPool _jspx_tagPool_h_selectBooleanCheckbox_value_id;

    private boolean _jspx_meth_h_commandLink_0(JspTag parent, PageContext pageContext) throws Throwable {
        JspWriter out = pageContext.getOut();
        HtmlCommandLinkTag commandLink = (HtmlCommandLinkTag) _jspx_tagPool_h_commandLink_title_styleClass_action.get(HtmlCommandLinkTag.class);
        commandLink.setPageContext(pageContext);
        commandLink.setParent((Tag) parent);
        commandLink.setAction("#{ldapPreferencesActions.enableExternalAuthentication}");
        commandLink.setTitle("#{bundle['Prefs.UseExternalAuthentication']}");
        commandLink.setStyleClass("link12");
        int evalResult = commandLink.doStartTag();
        // 0 is SKIP_BODY. Any other result renders the link text as the body.
        if (evalResult != 0) {
            out.write("\r\n\t\t\t\t\t    \t");
            // The visible link text uses the same bundle key as the link title.
            if (_jspx_meth_h_outputText_3(commandLink, pageContext)) {
                return true;
            }
            out.write("\r\n\t\t\t\t\t    ");
        }
        // 5 is SKIP_PAGE. Returning here skips reuse, so this handler is not put back in the pool.
        if (commandLink.doEndTag() == 5) {
            return true;
        }
        _jspx_tagPool_h_commandLink_title_styleClass_action.reuse(commandLink);
        return false;
    }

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

    private boolean _jspx_meth_r_td_8(JspTag parent, PageContext pageContext) throws Throwable {
        pageContext.getOut();
        TdTag td = (TdTag) _jspx_tagPool_r_td.get(TdTag.class);
        td.setPageContext(pageContext);
        td.setParent((Tag) parent);
        int evalResult = td.doStartTag();
        // The space is rendered only when the cell evaluates its body. When doStartTag returns 0,
        // the && skips the child call.
        if (evalResult != 0 && _jspx_meth_r_nbsp_4(td, pageContext)) {
            return true;
        }
        if (td.doEndTag() == 5) {
            return true;
        }
        _jspx_tagPool_r_td.reuse(td);
        return false;
    }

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

    private boolean _jspx_meth_h_panelGroup_0(JspTag parent, PageContext pageContext)
            throws Throwable {
        // Held as Object because it is replaced by the BodyContent from pushBody when the body is
        // buffered. Every write in the loop below goes to whichever writer is current at that
        // point.
        Object out = pageContext.getOut();
        HtmlPanelGroupTag panelGroup = (HtmlPanelGroupTag) _jspx_tagPool_h_panelGroup_rendered_id.get(HtmlPanelGroupTag.class);
        panelGroup.setPageContext(pageContext);
        panelGroup.setParent((Tag) parent);
        panelGroup.setId("configureLdap");
        // This is the same bean property the checkbox is bound to, so the whole configuration
        // block is shown only while external authentication is on.
        panelGroup.setRendered("#{ldapPreferencesBean.useExternalAuthentication}");
        int evalResult = panelGroup.doStartTag();
        if (evalResult != 0) {
            // Anything other than EVAL_BODY_INCLUDE (1) buffers the body
            if (evalResult != 1) {
                out = pageContext.pushBody();
                panelGroup.setBodyContent((BodyContent) out);
                panelGroup.doInitBody();
            }
            // Any value other than 2 (EVAL_BODY_AGAIN) from doAfterBody ends the loop. A value of
            // 2 renders all nine rows again into the same writer.
            int evalDoAfterBody;
            do {
                ((JspWriter) out).write("\r\n\t\t\t    ");
                // The rows render in this fixed order. A true from any of them returns
                // immediately, so doAfterBody and doEndTag are not reached.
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
            // This pairs with pushBody above and runs only on the buffered path. It restores the
            // enclosing writer before doEndTag runs.
            if (evalResult != 1) {
                pageContext.popBody();
            }
        }
        if (panelGroup.doEndTag() == 5) {
            return true;
        }
        _jspx_tagPool_h_panelGroup_rendered_id.reuse(panelGroup);
        return false;
    }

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

    private boolean _jspx_meth_r_table_6(JspTag parent, PageContext pageContext) throws Throwable {
        JspWriter out = pageContext.getOut();
        TableTag table = (TableTag) _jspx_tagPool_r_table_width_cellspacing_cellpadding_border.get(TableTag.class);
        table.setPageContext(pageContext);
        table.setParent((Tag) parent);
        // These are passed as dynamic attributes with no namespace. The values are plain strings,
        // so "6" and "100%" are handed to the tag exactly as written.
        table.setDynamicAttribute(null, "border", new String("0"));
        table.setDynamicAttribute(null, "cellspacing", new String("0"));
        table.setDynamicAttribute(null, "cellpadding", new String("6"));
        table.setDynamicAttribute(null, "width", new String("100%"));
        int evalResult = table.doStartTag();
        if (evalResult != 0) {
            out.write("\t\r\n\t\t\t\t    \t\t\t\t\r\n\t\t\t\t    \t");
            // The four rows render in order, tr_8 through tr_11. A true from any of them returns
            // before the table's doEndTag and before reuse.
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

    private boolean _jspx_meth_r_tr_8(JspTag parent, PageContext pageContext) throws Throwable {
        JspWriter out = pageContext.getOut();
        // Both this row and _jspx_meth_r_tr_9 set only height="25", so they draw handlers from the
        // same pool.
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

    private boolean _jspx_meth_r_td_10(JspTag parent, PageContext pageContext) throws Throwable {
        JspWriter out = pageContext.getOut();
        // This pool is separate from the plain td pools because the attribute set differs: align,
        // valign, nowrap, height and width.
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

    private boolean _jspx_meth_h_outputLabel_0(JspTag parent, PageContext pageContext) throws Throwable {
        pageContext.getOut();
        HtmlOutputLabelTag outputLabel = (HtmlOutputLabelTag) _jspx_tagPool_h_outputLabel_value_styleClass_for.get(HtmlOutputLabelTag.class);
        outputLabel.setPageContext(pageContext);
        outputLabel.setParent((Tag) parent);
        // This must equal the checkbox id set in _jspx_meth_h_selectBooleanCheckbox_0
        // ("ldapEnabled"). If the two differ, the label no longer points at the checkbox.
        outputLabel.setFor("ldapEnabled");
        // The label shares its bundle key with the command link title and text, so changing the
        // key changes all three.
        outputLabel.setValue("#{bundle['Prefs.UseExternalAuthentication']}");
        outputLabel.setStyleClass("grey10");
        outputLabel.doStartTag();
        if (outputLabel.doEndTag() == 5) {
            return true;
        }
        _jspx_tagPool_h_outputLabel_value_styleClass_for.reuse(outputLabel);
        return false;
    }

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

    private boolean _jspx_meth_h_selectBooleanCheckbox_0(JspTag parent, PageContext pageContext)
            throws Throwable {
        pageContext.getOut();
        HtmlSelectBooleanCheckboxTag checkbox = (HtmlSelectBooleanCheckboxTag) _jspx_tagPool_h_selectBooleanCheckbox_value_id.get(HtmlSelectBooleanCheckboxTag.class);
        checkbox.setPageContext(pageContext);
        checkbox.setParent((Tag) parent);
        // Both reading and writing the checkbox go through this bean property. That property also
        // decides whether panel group "configureLdap" is rendered.
        checkbox.setValue("#{ldapPreferencesBean.useExternalAuthentication}");
        // The label's for attribute refers to this id, so rename both together.
        checkbox.setId("ldapEnabled");
        checkbox.doStartTag();
        if (checkbox.doEndTag() == 5) {
            return true;
        }
        _jspx_tagPool_h_selectBooleanCheckbox_value_id.reuse(checkbox);
        return false;
    }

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
}
