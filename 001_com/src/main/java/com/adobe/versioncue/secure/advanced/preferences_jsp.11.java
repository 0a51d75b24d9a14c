package com.adobe.versioncue.secure.advanced;
import com.adobe.versioncue.faces.components.taglib.IfMessageTag;
import com.adobe.versioncue.faces.vchtmlcomponents.taglib.HtmlNbspTag;
import com.adobe.versioncue.faces.vchtmlcomponents.taglib.TdTag;
import com.adobe.versioncue.faces.vchtmlcomponents.taglib.TrTag;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.BodyTag;
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.Tag;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.TagHandlerPool;
import org.apache.myfaces.taglib.core.ValidateDoubleRangeTag;
import org.apache.myfaces.taglib.html.HtmlMessageTag;
import org.apache.myfaces.taglib.html.HtmlOutputTextTag;

/**
 * Servlet for one part of the advanced preferences page: the error rows for the HTTP proxy fields,
 * a read-only port value and a review URL label. Each _jspx_meth method runs exactly one tag. It
 * returns true only when that tag, or a tag nested in it, asked for the rest of the page to be
 * skipped.
 */
@SuppressWarnings({"unused", "deprecation"})
public final class preferences_jsp extends HttpJspBase implements JspSourceDependent {

    private TagHandlerPool _jspx_tagPool_r_tr;
    private TagHandlerPool _jspx_tagPool_r_td_nowrap_align;
    private TagHandlerPool _jspx_tagPool_r_tr_height;
    private TagHandlerPool _jspx_tagPool_r_td_nowrap_height;
    private TagHandlerPool _jspx_tagPool_h_outputText_value_styleClass;
    private TagHandlerPool _jspx_tagPool_r_nbsp;
    private TagHandlerPool _jspx_tagPool_f_validateDoubleRange_minimum_maximum;
    private TagHandlerPool _jspx_tagPool_h_outputText_value_rendered;
    private TagHandlerPool _jspx_tagPool_vc_ifMessage_for;
    private TagHandlerPool _jspx_tagPool_r_td_height;
    private TagHandlerPool _jspx_tagPool_h_message_styleClass_for;

    // Adds a double-range validator to the enclosing input tag. The bounds are passed as strings
    // and are inclusive, so 1 and 65535 pass while 0 and 65536 fail.
    private boolean _jspx_meth_f_validateDoubleRange_2(JspTag inputTag, PageContext pageContext) throws Throwable {
        JspWriter out = pageContext.getOut();
        ValidateDoubleRangeTag validateDoubleRangeTag = (ValidateDoubleRangeTag) _jspx_tagPool_f_validateDoubleRange_minimum_maximum.get(ValidateDoubleRangeTag.class);
        validateDoubleRangeTag.setPageContext(pageContext);
        validateDoubleRangeTag.setParent((Tag) inputTag);
        validateDoubleRangeTag.setMaximum("65535");
        validateDoubleRangeTag.setMinimum("1");
        validateDoubleRangeTag.doStartTag();
        // A SKIP_PAGE result returns true at once, and the handler is not handed back. On any
        // other result it goes back to its pool with reuse, so a later request can take it. Every
        // method below follows this pattern.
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
        HtmlOutputTextTag outputTextTag2 = (HtmlOutputTextTag) _jspx_tagPool_h_outputText_value_rendered.get(HtmlOutputTextTag.class);
        outputTextTag2.setPageContext(pageContext);
        outputTextTag2.setParent((Tag) tdTag);
        outputTextTag2.setValue("#{preferencesBean.httpProxyPort}");
        // Shown only when the rights entry for the setSettings right is not true, giving users
        // without that right a read-only value. A missing entry evaluates to null, which counts as
        // false, so its negation shows the text.
        outputTextTag2.setRendered("#{!rights['com.adobe.versioncue.controller.server.setSettings']}");
        outputTextTag2.doStartTag();
        if (outputTextTag2.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        } else {
            _jspx_tagPool_h_outputText_value_rendered.reuse(outputTextTag2);
            return false;
        }
    }

    private boolean _jspx_meth_vc_ifMessage_5(JspTag inputTag, PageContext pageContext) throws Throwable {
        JspWriter out = pageContext.getOut();
        // Page context and parent are set before any attribute and before doStartTag, as the tag
        // lifecycle requires. Both ifMessage methods draw from this same pool and differ only in
        // the for value.
        IfMessageTag ifMessageTag = (IfMessageTag) _jspx_tagPool_vc_ifMessage_for.get(IfMessageTag.class);
        ifMessageTag.setPageContext(pageContext);
        ifMessageTag.setParent((Tag) inputTag);
        // This id must match the one given to h:message in _jspx_meth_h_message_5, or the row
        // would show without its message text.
        ifMessageTag.setFor("httpProxy");
        int val = ifMessageTag.doStartTag();
        // The doStartTag result decides the body. SKIP_BODY leaves the row out entirely.
        // EVAL_BODY_INCLUDE writes the body straight to the page writer. Any other value buffers
        // the body in a pushed BodyContent for the tag to handle.
        if (val != Tag.SKIP_BODY) {
            if (val != Tag.EVAL_BODY_INCLUDE) {
                // After pushBody, out is the buffer, so everything the loop writes goes to the
                // tag's body content instead of the page until popBody.
                out = pageContext.pushBody();
                ifMessageTag.setBodyContent((BodyContent) out);
                ifMessageTag.doInitBody();
            }
            // The body is written at least once and repeats for as long as doAfterBody returns
            // EVAL_BODY_AGAIN.
            do {
                out.write("\r\n                            ");
                // A true result from a nested tag is passed up unchanged, so every enclosing
                // method stops writing as well.
                if (_jspx_meth_r_tr_20(ifMessageTag, pageContext))
                    return true;
                out.write("\r\n                        ");
                int evalBody = ifMessageTag.doAfterBody();
                if (evalBody != BodyTag.EVAL_BODY_AGAIN)
                    break;
            } while (true);
            // Pop only when a body was pushed above; EVAL_BODY_INCLUDE wrote directly to the page,
            // so there is nothing to pop.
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

    // One error row for the httpProxy field: a spacer cell, then the message cell.
    private boolean _jspx_meth_r_tr_20(JspTag inputTag, PageContext pageContext) throws Throwable {
        JspWriter out = pageContext.getOut();
        TrTag trTag = (TrTag) _jspx_tagPool_r_tr_height.get(TrTag.class);
        trTag.setPageContext(pageContext);
        trTag.setParent((Tag) inputTag);
        // Attributes set through setDynamicAttribute take a null namespace, which means the
        // default one.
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

    private boolean _jspx_meth_r_td_39(JspTag trTag, PageContext pageContext) throws Throwable {
        JspWriter out = pageContext.getOut();
        TdTag tdTag = (TdTag) _jspx_tagPool_r_td_nowrap_height.get(TdTag.class);
        tdTag.setPageContext(pageContext);
        tdTag.setParent((Tag) trTag);
        tdTag.setDynamicAttribute(null, "nowrap", new String("nowrap"));
        tdTag.setDynamicAttribute(null, "height", new String("1"));
        int val = tdTag.doStartTag();
        if (val != Tag.SKIP_BODY) {
            // The nowrap cell contains nothing but a non-breaking space; the message text always
            // goes in the second cell.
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

    // Writes the messages queued for httpProxy using the error style class. The surrounding
    // ifMessage decides whether this row exists at all.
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

    private boolean _jspx_meth_vc_ifMessage_6(JspTag inputTag, PageContext pageContext) throws Throwable {
        JspWriter out = pageContext.getOut();
        IfMessageTag ifMessageTag2 = (IfMessageTag) _jspx_tagPool_vc_ifMessage_for.get(IfMessageTag.class);
        ifMessageTag2.setPageContext(pageContext);
        ifMessageTag2.setParent((Tag) inputTag);
        // This id must match the one given to h:message in _jspx_meth_h_message_6.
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

    // Same layout as _jspx_meth_r_tr_20, but for httpProxyPort messages.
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

    // Writes the messages queued for httpProxyPort using the error style class.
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

    // Plain row with no attributes. It holds a right-aligned label cell, then the cell from
    // _jspx_meth_r_td_44.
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

    private boolean _jspx_meth_h_outputText_24(JspTag tdTag5, PageContext pageContext) throws Throwable {
        JspWriter out = pageContext.getOut();
        HtmlOutputTextTag outputTextTag7 = (HtmlOutputTextTag) _jspx_tagPool_h_outputText_value_styleClass.get(HtmlOutputTextTag.class);
        outputTextTag7.setPageContext(pageContext);
        outputTextTag7.setParent((Tag) tdTag5);
        // The label text comes from the bundle key Prefs.ReviewUrl, so renaming the key means
        // updating the bundle too.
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

}
