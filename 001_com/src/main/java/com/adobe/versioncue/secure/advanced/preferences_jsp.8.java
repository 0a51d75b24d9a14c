package com.adobe.versioncue.secure.advanced;

import com.adobe.versioncue.faces.components.taglib.HostnameValidatorTag;
import com.adobe.versioncue.faces.vchtmlcomponents.taglib.BrTag;
import com.adobe.versioncue.faces.vchtmlcomponents.taglib.HtmlNbspTag;
import com.adobe.versioncue.faces.vchtmlcomponents.taglib.TableTag;
import com.adobe.versioncue.faces.vchtmlcomponents.taglib.TdTag;
import com.adobe.versioncue.faces.vchtmlcomponents.taglib.TrTag;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.Tag;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.TagHandlerPool;
import org.apache.myfaces.taglib.html.HtmlInputTextTag;
import org.apache.myfaces.taglib.html.HtmlOutputLabelTag;
import org.apache.myfaces.taglib.html.HtmlOutputTextTag;

/**
 * Renders part of the preferences page as a tree of nested tag handlers. Each _jspx_meth_ method
 * runs one tag and returns true only when that tag's doEndTag asked for SKIP_PAGE. Every caller
 * must return true at once when it gets true back, so the rest of the page is never written.
 */
public final class preferences_jsp extends HttpJspBase implements JspSourceDependent {
    /**
     * One TagHandlerPool per tag type and attribute set. Handlers with the same attribute set
     * share a pool, as outputText_14 and outputText_17 share this one. A handler taken from a pool
     * must go back to the same pool.
     */
    private TagHandlerPool _jspx_tagPool_h_outputText_value_styleClass;
    private TagHandlerPool _jspx_tagPool_r_tr;
    private TagHandlerPool _jspx_tagPool_r_br;
    private TagHandlerPool _jspx_tagPool_r_nbsp;
    private TagHandlerPool _jspx_tagPool_h_outputLabel_value_styleClass_for;
    private TagHandlerPool _jspx_tagPool_h_outputText_value_rendered;
    private TagHandlerPool _jspx_tagPool_r_td_nowrap_align;
    private TagHandlerPool _jspx_tagPool_r_table_cellspacing_cellpadding_border;
    private TagHandlerPool _jspx_tagPool_r_td_nowrap;
    private TagHandlerPool _jspx_tagPool_h_inputText_value_size_rendered_id;
    private TagHandlerPool _jspx_tagPool_vc_validateHostname;
    private TagHandlerPool _jspx_tagPool_h_outputText_value_rendered_escape;

    /**
     * Label for the component with id "compressLogFile". If that id changes, this "for" value must
     * change with it, or the label no longer points at the checkbox.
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
        // On SKIP_PAGE the handler is not returned to the pool and the method returns true. Only a
        // tag that ends normally is handed back for reuse.
        if (_jspx_th_h_outputLabel_1.doEndTag() == Tag.SKIP_PAGE)
            return true;
        // reuse comes after doEndTag because the handler must not be given out again while it is
        // still running.
        _jspx_tagPool_h_outputLabel_value_styleClass_for.reuse(_jspx_th_h_outputLabel_1);
        return false;
    }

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
        // A nonzero doStartTag result means the body is evaluated. On SKIP_BODY (0) the two cells
        // and the whitespace between them are left out, and the row closes empty.
        if (_jspx_eval_r_tr_14 != 0) {
            out.write("\r\n                            ");
            // A true result from a child means the page is being skipped. This row's handler is
            // then left out of the pool and doEndTag is never called on it.
            if (_jspx_meth_r_td_25(_jspx_th_r_tr_14, _jspx_page_context))
                return true;
            out.write("\r\n\r\n                            ");
            if (_jspx_meth_r_td_26(_jspx_th_r_tr_14, _jspx_page_context))
                return true;
            out.write("\r\n                        ");
        }
        // doEndTag runs even when the body was skipped, so the closing tag is always written once
        // the start tag succeeded.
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
        // Attributes not declared by TdTag go through setDynamicAttribute with a null namespace.
        // They are set before doStartTag because the start tag's output is written from them.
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
        // The same SKIP_PAGE convention holds for leaf tags with no body. A true return stops
        // every ancestor in turn.
        if (_jspx_th_h_outputText_14.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_h_outputText_value_styleClass.reuse(_jspx_th_h_outputText_14);
        return false;
    }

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
        // The JSP tag lifecycle requires setPageContext and setParent before any attribute setter
        // and before doStartTag.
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
            if (_jspx_meth_r_nbsp_5(_jspx_th_r_td_27, _jspx_page_context))
                return true;
        }
        if (_jspx_th_r_td_27.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_r_td_nowrap.reuse(_jspx_th_r_td_27);
        return false;
    }

    private boolean _jspx_meth_h_inputText_2(JspTag _jspx_th_r_td_27, PageContext _jspx_page_context)
            throws Throwable {
        JspWriter out = _jspx_page_context.getOut();
        //  h:inputText
        HtmlInputTextTag _jspx_th_h_inputText_2 = (HtmlInputTextTag) _jspx_tagPool_h_inputText_value_size_rendered_id.get(HtmlInputTextTag.class);
        _jspx_th_h_inputText_2.setPageContext(_jspx_page_context);
        _jspx_th_h_inputText_2.setParent((Tag) _jspx_th_r_td_27);
        // The id "ftpProxy" names this input component. Only the input gets it; the read-only
        // outputText_15 showing the same value has no id.
        _jspx_th_h_inputText_2.setId("ftpProxy");
        _jspx_th_h_inputText_2.setValue("#{preferencesBean.ftpProxy}");
        // The input and outputText_15 take the same rights entry, negated for the text. For a
        // given user exactly one of them renders: an editable field with the setSettings right,
        // plain text without it.
        _jspx_th_h_inputText_2.setRendered(
                "#{rights['com.adobe.versioncue.controller.server.setSettings']}");
        _jspx_th_h_inputText_2.setSize("40");
        // The size "40" is passed as a string, like the other attribute values, and is resolved by
        // the tag.
        int _jspx_eval_h_inputText_2 = _jspx_th_h_inputText_2.doStartTag();
        // The validator is attached as a body child of the input. If doStartTag returned
        // SKIP_BODY, the field would be rendered with no hostname check.
        if (_jspx_eval_h_inputText_2 != 0) {
            out.write("\r\n                                        \t");
            // The validator's parent is the input tag, which is what binds the check to the
            // "ftpProxy" value on submit.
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

    private boolean _jspx_meth_h_outputText_15(JspTag _jspx_th_r_td_27, PageContext _jspx_page_context)
            throws Throwable {
        _jspx_page_context.getOut();
        //  h:outputText
        HtmlOutputTextTag _jspx_th_h_outputText_15 = (HtmlOutputTextTag) _jspx_tagPool_h_outputText_value_rendered.get(HtmlOutputTextTag.class);
        _jspx_th_h_outputText_15.setPageContext(_jspx_page_context);
        _jspx_th_h_outputText_15.setParent((Tag) _jspx_th_r_td_27);
        // Shows the same bean property the input edits, so a user without the right still sees the
        // current FTP proxy host.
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
        // The value is literal markup: two non-breaking space entities.
        _jspx_th_h_outputText_16.setValue("&nbsp;&nbsp;");
        // With escape "false" the entities reach the page as spaces. With escaping on, the text
        // "&nbsp;&nbsp;" would appear as written.
        _jspx_th_h_outputText_16.setEscape("false");
        // Rendered under the same negated rights check as outputText_15, so the extra spacing
        // before the port label appears only when the host is shown as plain text and not as an
        // input field.
        _jspx_th_h_outputText_16.setRendered("#{!rights['com.adobe.versioncue.controller.server.setSettings']}");
        _jspx_th_h_outputText_16.doStartTag();
        if (_jspx_th_h_outputText_16.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_h_outputText_value_rendered_escape.reuse(_jspx_th_h_outputText_16);
        return false;
    }

    private boolean _jspx_meth_h_outputText_17(JspTag _jspx_th_r_td_28, PageContext _jspx_page_context)
            throws Throwable {
        _jspx_page_context.getOut();
        //  h:outputText
        HtmlOutputTextTag _jspx_th_h_outputText_17 = (HtmlOutputTextTag) _jspx_tagPool_h_outputText_value_styleClass.get(HtmlOutputTextTag.class);
        _jspx_th_h_outputText_17.setPageContext(_jspx_page_context);
        _jspx_th_h_outputText_17.setParent((Tag) _jspx_th_r_td_28);
        // The label text comes from the "bundle" messages under the key 'Misc.Port'. A missing key
        // shows up on the page, not at compile time.
        _jspx_th_h_outputText_17.setValue("#{bundle['Misc.Port']}");
        _jspx_th_h_outputText_17.setStyleClass("grey10");
        _jspx_th_h_outputText_17.doStartTag();
        if (_jspx_th_h_outputText_17.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_h_outputText_value_styleClass.reuse(_jspx_th_h_outputText_17);
        return false;
    }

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

}
