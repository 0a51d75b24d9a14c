package com.adobe.versioncue.secure.advanced;
import com.adobe.versioncue.faces.components.taglib.IfMessageTag;
import com.adobe.versioncue.faces.components.taglib.RegularExpressionValidatorTag;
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
import org.apache.myfaces.taglib.core.ValidateLengthTag;
import org.apache.myfaces.taglib.html.HtmlInputTextTag;
import org.apache.myfaces.taglib.html.HtmlMessageTag;
import org.apache.myfaces.taglib.html.HtmlOutputTextTag;
import org.apache.myfaces.taglib.html.HtmlSelectOneMenuTag;

/**
 * The JSP class that renders the preferences page.
 *
 */
public final class preferences_jsp extends HttpJspBase
	implements JspSourceDependent {

    // Tag handlers
    private TagHandlerPool _jspx_tagPool_r_td_height;
    /**
     * Each pool holds handlers for one tag with one fixed set of attributes, named by the field. A
     * handler taken with get() goes back to the same pool with reuse() only once its doEndTag()
     * has finished without SKIP_PAGE.
     */
    private TagHandlerPool _jspx_tagPool_h_outputText_value_styleClass;
    private TagHandlerPool _jspx_tagPool_r_nbsp;
    private TagHandlerPool _jspx_tagPool_h_message_styleClass_for;
    private TagHandlerPool _jspx_tagPool_r_tr;
    private TagHandlerPool _jspx_tagPool_r_td;
    private TagHandlerPool _jspx_tagPool_r_tr_height;
    private TagHandlerPool _jspx_tagPool_r_td_width_nowrap_height_align;
    private TagHandlerPool _jspx_tagPool_h_inputText_value_size_required_rendered_maxlength_id;
    private TagHandlerPool _jspx_tagPool_f_validateLength_minimum_maximum;
    private TagHandlerPool _jspx_tagPool_vc_validateRegExp_pattern_errorKey;
    private TagHandlerPool _jspx_tagPool_h_outputText_value_rendered;
    private TagHandlerPool _jspx_tagPool_vc_ifMessage_for;
    private TagHandlerPool _jspx_tagPool_h_selectOneMenu_value_id_disabled;

    /**
     * Renders the editable workspace name field and its two validators. It returns true when a tag
     * asked to skip the rest of the page, and the caller must then stop rendering at once. The
     * same true-means-stop rule holds for every helper below.
     */
    private boolean _jspx_meth_h_inputText_0(JspTag _jspx_th_r_td_5,PageContext _jspx_page_context)
        throws Throwable {
        JspWriter out = _jspx_page_context.getOut();
        //  h:inputText
        HtmlInputTextTag _jspx_th_h_inputText_0 = (HtmlInputTextTag) _jspx_tagPool_h_inputText_value_size_required_rendered_maxlength_id.get(HtmlInputTextTag.class);
        _jspx_th_h_inputText_0.setPageContext(_jspx_page_context);
        _jspx_th_h_inputText_0.setParent((Tag) _jspx_th_r_td_5);
        // The id "workspaceName" is also the "for" target of vc:ifMessage and h:message further
        // down. Renaming it here means renaming it in both places, or the error row and message
        // stop matching this field.
        _jspx_th_h_inputText_0.setId("workspaceName");
        _jspx_th_h_inputText_0.setRequired("true");
        _jspx_th_h_inputText_0.setValue("#{preferencesBean.workspaceName}");
        _jspx_th_h_inputText_0.setSize("40");
        // The 64-character maxlength only limits typing in the browser. Length on the server side
        // is checked by the nested validateLength, whose bounds come from the validator bean.
        _jspx_th_h_inputText_0.setMaxlength("64");
        // This field is rendered only with the setSettings right. _jspx_meth_h_outputText_2 uses
        // the negated expression, so it shows the same value read-only. Change both expressions
        // together, or the page shows both views or neither.
        _jspx_th_h_inputText_0.setRendered("#{rights['com.adobe.versioncue.controller.server.setSettings']}");
        int _jspx_eval_h_inputText_0 = _jspx_th_h_inputText_0.doStartTag();
        if (_jspx_eval_h_inputText_0 != Tag.SKIP_BODY) {
            out.write("\r\n                                \t");
            // The validators are written as children of the input tag so that they attach to this
            // component. Their order here is the order they are registered.
            if (_jspx_meth_f_validateLength_0(_jspx_th_h_inputText_0, _jspx_page_context))
                return true;
            out.write("\r\n                                \t");
            if (_jspx_meth_vc_validateRegExp_0(_jspx_th_h_inputText_0, _jspx_page_context))
                return true;
            out.write("\r\n                                ");
        }
        // On SKIP_PAGE the handler is not returned to the pool. The true result makes every caller
        // up the chain return at once.
        if (_jspx_th_h_inputText_0.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_h_inputText_value_size_required_rendered_maxlength_id.reuse(_jspx_th_h_inputText_0);
        return false;
    }

    private boolean _jspx_meth_f_validateLength_0(JspTag _jspx_th_h_inputText_0,PageContext _jspx_page_context)
        throws Throwable {
        _jspx_page_context.getOut();
        //  f:validateLength
        ValidateLengthTag _jspx_th_f_validateLength_0 = (ValidateLengthTag) _jspx_tagPool_f_validateLength_minimum_maximum.get(ValidateLengthTag.class);
        _jspx_th_f_validateLength_0.setPageContext(_jspx_page_context);
        _jspx_th_f_validateLength_0.setParent((Tag) _jspx_th_h_inputText_0);
        // Both bounds are expressions on the validator bean, not literals. Changing the allowed
        // length means changing that bean, not this page.
        _jspx_th_f_validateLength_0.setMaximum("#{validator.MAX_LENGTH}");
        _jspx_th_f_validateLength_0.setMinimum("#{validator.MIN_LENGTH}");
        _jspx_th_f_validateLength_0.doStartTag();
        if (_jspx_th_f_validateLength_0.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_f_validateLength_minimum_maximum.reuse(_jspx_th_f_validateLength_0);
        return false;
    }

    private boolean _jspx_meth_vc_validateRegExp_0(JspTag _jspx_th_h_inputText_0,PageContext _jspx_page_context)
        throws Throwable {
        _jspx_page_context.getOut();
        //  vc:validateRegExp
        RegularExpressionValidatorTag _jspx_th_vc_validateRegExp_0 = (RegularExpressionValidatorTag) _jspx_tagPool_vc_validateRegExp_pattern_errorKey.get(RegularExpressionValidatorTag.class);
        _jspx_th_vc_validateRegExp_0.setPageContext(_jspx_page_context);
        _jspx_th_vc_validateRegExp_0.setParent((Tag) _jspx_th_h_inputText_0);
        // The error key is reported when the value does not match the pattern. The key must exist
        // in the message bundle for the error to show readable text.
        _jspx_th_vc_validateRegExp_0.setPattern("#{validator.MASK_NO_BLANKS}");
        _jspx_th_vc_validateRegExp_0.setErrorKey("errors_maskEmpty");
        _jspx_th_vc_validateRegExp_0.doStartTag();
        if (_jspx_th_vc_validateRegExp_0.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_vc_validateRegExp_pattern_errorKey.reuse(_jspx_th_vc_validateRegExp_0);
        return false;
    }

    private boolean _jspx_meth_h_outputText_2(JspTag _jspx_th_r_td_5,PageContext _jspx_page_context)
        throws Throwable {
        _jspx_page_context.getOut();
        //  h:outputText
        HtmlOutputTextTag _jspx_th_h_outputText_2 = (HtmlOutputTextTag) _jspx_tagPool_h_outputText_value_rendered.get(HtmlOutputTextTag.class);
        _jspx_th_h_outputText_2.setPageContext(_jspx_page_context);
        _jspx_th_h_outputText_2.setParent((Tag) _jspx_th_r_td_5);
        _jspx_th_h_outputText_2.setValue("#{preferencesBean.workspaceName}");
        // This is the read-only twin of the input in _jspx_meth_h_inputText_0. The value binding
        // is the same, and the rendered condition is the exact negation of that input's condition.
        _jspx_th_h_outputText_2.setRendered("#{!rights['com.adobe.versioncue.controller.server.setSettings']}");
        _jspx_th_h_outputText_2.doStartTag();
        if (_jspx_th_h_outputText_2.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_h_outputText_value_rendered.reuse(_jspx_th_h_outputText_2);
        return false;
    }

    /**
     * Renders the error row for "workspaceName" through a body tag. The handler's doStartTag()
     * decides whether the body is skipped, written straight through, or buffered.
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
            // Any result other than SKIP_BODY or EVAL_BODY_INCLUDE means the body is buffered. A
            // BodyContent is pushed and handed to the tag before doInitBody(). From then on, out
            // points at that buffer and no longer at the page writer.
            if (_jspx_eval_vc_ifMessage_1 != Tag.EVAL_BODY_INCLUDE) {
                out = _jspx_page_context.pushBody();
                _jspx_th_vc_ifMessage_1.setBodyContent((BodyContent) out);
                _jspx_th_vc_ifMessage_1.doInitBody();
            }
            int evalDoAfterBody;
            // The body is written at least once. It is repeated for as long as doAfterBody()
            // returns EVAL_BODY_AGAIN.
            do {
                out.write("\r\n                            ");
                if (_jspx_meth_r_tr_4(_jspx_th_vc_ifMessage_1, _jspx_page_context))
                    return true;
                out.write("\r\n                        ");
                evalDoAfterBody = _jspx_th_vc_ifMessage_1.doAfterBody();
            } while (evalDoAfterBody == BodyTag.EVAL_BODY_AGAIN);
            // The pop must match the push above. Otherwise later output would go into this tag's
            // buffer instead of the page.
            if (_jspx_eval_vc_ifMessage_1 != Tag.EVAL_BODY_INCLUDE) {
                _jspx_page_context.popBody();
            }
        }
        if (_jspx_th_vc_ifMessage_1.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_vc_ifMessage_for.reuse(_jspx_th_vc_ifMessage_1);
        return false;
    }

    /**
     * Builds a row of height 1 that holds a spacer cell and the message cell for "workspaceName".
     */
    private boolean _jspx_meth_r_tr_4(JspTag _jspx_th_vc_ifMessage_1,PageContext _jspx_page_context)
        throws Throwable {
        JspWriter out = _jspx_page_context.getOut();
        //  r:tr
        TrTag _jspx_th_r_tr_4 = (TrTag) _jspx_tagPool_r_tr_height.get(TrTag.class);
        _jspx_th_r_tr_4.setPageContext(_jspx_page_context);
        _jspx_th_r_tr_4.setParent((Tag) _jspx_th_vc_ifMessage_1);
        // A null namespace URI passes "height" through as a plain attribute. The tag has no setter
        // for it.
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

    private boolean _jspx_meth_r_td_6(JspTag _jspx_th_r_tr_4,PageContext _jspx_page_context)
        throws Throwable {
        _jspx_page_context.getOut();
        //  r:td
        TdTag _jspx_th_r_td_6 = (TdTag) _jspx_tagPool_r_td_height.get(TdTag.class);
        _jspx_th_r_td_6.setPageContext(_jspx_page_context);
        _jspx_th_r_td_6.setParent((Tag) _jspx_th_r_tr_4);
        _jspx_th_r_td_6.setDynamicAttribute(null, "height", new String("1"));
        int _jspx_eval_r_td_6 = _jspx_th_r_td_6.doStartTag();
        // The spacer cell is filled with a non-breaking space so that the cell is not left empty.
        // A true result from the nbsp helper stops the page just as a SKIP_PAGE from this cell
        // would.
        if (_jspx_eval_r_td_6 != Tag.SKIP_BODY && _jspx_meth_r_nbsp_2(_jspx_th_r_td_6, _jspx_page_context))
            return true;
        if (_jspx_th_r_td_6.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_r_td_height.reuse(_jspx_th_r_td_6);
        return false;
    }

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

    private boolean _jspx_meth_h_message_1(JspTag _jspx_th_r_td_7,PageContext _jspx_page_context)
        throws Throwable {
        _jspx_page_context.getOut();
        //  h:message
        HtmlMessageTag _jspx_th_h_message_1 = (HtmlMessageTag) _jspx_tagPool_h_message_styleClass_for.get(HtmlMessageTag.class);
        _jspx_th_h_message_1.setPageContext(_jspx_page_context);
        _jspx_th_h_message_1.setParent((Tag) _jspx_th_r_td_7);
        // Shows the conversion or validation message queued for the component with id
        // "workspaceName". That message includes the errors_maskEmpty case.
        _jspx_th_h_message_1.setFor("workspaceName");
        _jspx_th_h_message_1.setStyleClass("error");
        _jspx_th_h_message_1.doStartTag();
        if (_jspx_th_h_message_1.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_h_message_styleClass_for.reuse(_jspx_th_h_message_1);
        return false;
    }

    /**
     * Builds the visibility row: a label cell followed by the drop-down cell, in that order.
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

    private boolean _jspx_meth_r_td_8(JspTag _jspx_th_r_tr_5,PageContext _jspx_page_context)
        throws Throwable {
        JspWriter out = _jspx_page_context.getOut();
        //  r:td
        TdTag _jspx_th_r_td_8 = (TdTag) _jspx_tagPool_r_td_width_nowrap_height_align.get(TdTag.class);
        _jspx_th_r_td_8.setPageContext(_jspx_page_context);
        _jspx_th_r_td_8.setParent((Tag) _jspx_th_r_tr_5);
        // The label cell is right-aligned and does not wrap. It takes 25% of the row width, and
        // the control cell gets the rest.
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
     * Renders the visibility drop-down. Users without the setSettings right see it disabled rather
     * than hidden, unlike the workspace name field, which is swapped for plain text.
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
            // The two selectItem children are rendered in this order, and that order is the order
            // of the options in the menu.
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

}
