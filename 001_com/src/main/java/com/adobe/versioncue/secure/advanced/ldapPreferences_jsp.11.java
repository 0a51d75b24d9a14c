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
import org.apache.myfaces.taglib.core.SelectItemTag;
import org.apache.myfaces.taglib.html.HtmlInputTextTag;
import org.apache.myfaces.taglib.html.HtmlMessageTag;
import org.apache.myfaces.taglib.html.HtmlOutputLabelTag;
import org.apache.myfaces.taglib.html.HtmlSelectOneMenuTag;

/**
 * Renders the LDAP synchronization period row: a label, a text field, a unit menu, and an error
 * row for that field. Each helper returns true when some handler's doEndTag returned SKIP_PAGE,
 * and every caller passes that straight up so nothing more is written.
 */
public final class ldapPreferences_jsp extends HttpJspBase implements JspSourceDependent {

    /**
     * There is one pool per tag with a given set of attribute names, not values. Tags with the
     * same names share a pool and must set every value again after get().
     */
    private TagHandlerPool _jspx_tagPool_r_td_height;
    private TagHandlerPool _jspx_tagPool_r_td_nowrap_height;
    private TagHandlerPool _jspx_tagPool_r_nbsp;
    private TagHandlerPool _jspx_tagPool_vc_ifMessage_id_for;
    private TagHandlerPool _jspx_tagPool_h_message_styleClass_for;
    private TagHandlerPool _jspx_tagPool_r_tr_height;
    private TagHandlerPool _jspx_tagPool_h_outputLabel_value_styleClass_for;
    private TagHandlerPool _jspx_tagPool_r_td_valign_nowrap_height_align;
    private TagHandlerPool _jspx_tagPool_h_inputText_value_size_id;
    private TagHandlerPool _jspx_tagPool_h_selectOneMenu_value_id;
    private TagHandlerPool _jspx_tagPool_f_selectItem_itemValue_itemLabel;

    /**
     * Period input row (height 25), with the label cell and then the input cell. The cell order
     * decides the on-screen column order.
     */
    private boolean _jspx_meth_r_tr_34(JspTag _jspx_th_r_table_14, PageContext _jspx_page_context)
        throws Throwable {
        JspWriter out = _jspx_page_context.getOut();
        //  r:tr
        TrTag _jspx_th_r_tr_34 = (TrTag) _jspx_tagPool_r_tr_height.get(TrTag.class);
        // The JSP Tag contract needs the page context and parent set before doStartTag. The parent
        // is the enclosing table handler passed in by the caller.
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
        // On SKIP_PAGE the handler is not given back to the pool. Only a normal end, with no
        // exception, returns it for reuse.
        if (_jspx_th_r_tr_34.doEndTag() == Tag.SKIP_PAGE)
            return true;
        // Returning the handler here, after doEndTag, lets the next get() on this pool hand out
        // the same instance.
        _jspx_tagPool_r_tr_height.reuse(_jspx_th_r_tr_34);
        return false;
    }

    /**
     * Label cell, right-aligned and unwrapped so that it lines up against the input cell.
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

    private boolean _jspx_meth_h_outputLabel_13(JspTag _jspx_th_r_td_48, PageContext _jspx_page_context)
        throws Throwable {
        _jspx_page_context.getOut();
        //  h:outputLabel
        HtmlOutputLabelTag _jspx_th_h_outputLabel_13 = (HtmlOutputLabelTag) _jspx_tagPool_h_outputLabel_value_styleClass_for.get(HtmlOutputLabelTag.class);
        _jspx_th_h_outputLabel_13.setPageContext(_jspx_page_context);
        _jspx_th_h_outputLabel_13.setParent((Tag) _jspx_th_r_td_48);
        // This must match the id set on the text field, "synchronizationPeriod". If the id is
        // renamed, this label, vc:ifMessage and h:message must change with it.
        _jspx_th_h_outputLabel_13.setFor("synchronizationPeriod");
        // The text comes from the "bundle" resource map, not from a literal string.
        _jspx_th_h_outputLabel_13.setValue("#{bundle['Prefs.LDAPSynchronizationPeriod']}");
        _jspx_th_h_outputLabel_13.setStyleClass("grey10");
        _jspx_th_h_outputLabel_13.doStartTag();
        if (_jspx_th_h_outputLabel_13.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_h_outputLabel_value_styleClass_for.reuse(_jspx_th_h_outputLabel_13);
        return false;
    }

    /**
     * Input cell: the numeric field, a non-breaking space, and then the unit menu, in that order.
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

    private boolean _jspx_meth_h_inputText_9(JspTag _jspx_th_r_td_49, PageContext _jspx_page_context)
        throws Throwable {
        _jspx_page_context.getOut();
        //  h:inputText
        HtmlInputTextTag _jspx_th_h_inputText_9 = (HtmlInputTextTag) _jspx_tagPool_h_inputText_value_size_id.get(HtmlInputTextTag.class);
        _jspx_th_h_inputText_9.setPageContext(_jspx_page_context);
        _jspx_th_h_inputText_9.setParent((Tag) _jspx_th_r_td_49);
        // Other tags on the page refer to this id through their "for" attribute: the label,
        // vc:ifMessage and h:message.
        _jspx_th_h_inputText_9.setId("synchronizationPeriod");
        // The value is bound as a string property. Any conversion or check of the number happens
        // outside this page.
        _jspx_th_h_inputText_9.setValue("#{ldapPreferencesBean.synchronizationPeriodString}");
        _jspx_th_h_inputText_9.setSize("15");
        _jspx_th_h_inputText_9.doStartTag();
        if (_jspx_th_h_inputText_9.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_h_inputText_value_size_id.reuse(_jspx_th_h_inputText_9);
        return false;
    }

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
     * Unit menu bound to the bean's qualifier property. The submitted value is the itemValue of
     * the chosen item.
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
        // The items are written in menu order: week, day, hour.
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

    private boolean _jspx_meth_f_selectItem_0(JspTag _jspx_th_h_selectOneMenu_0, PageContext _jspx_page_context)
        throws Throwable {
        _jspx_page_context.getOut();
        //  f:selectItem
        SelectItemTag _jspx_th_f_selectItem_0 = (SelectItemTag) _jspx_tagPool_f_selectItem_itemValue_itemLabel.get(SelectItemTag.class);
        _jspx_th_f_selectItem_0.setPageContext(_jspx_page_context);
        _jspx_th_f_selectItem_0.setParent((Tag) _jspx_th_h_selectOneMenu_0);
        // The value "0" goes with the week label. The item values 0, 1 and 2 are what the
        // qualifier property receives, so keep each value with its label.
        _jspx_th_f_selectItem_0.setItemValue("0");
        _jspx_th_f_selectItem_0.setItemLabel("#{bundle['Prefs.LDAPSynchronizationPeriodWeek']}");
        _jspx_th_f_selectItem_0.doStartTag();
        if (_jspx_th_f_selectItem_0.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_f_selectItem_itemValue_itemLabel.reuse(_jspx_th_f_selectItem_0);
        return false;
    }

    private boolean _jspx_meth_f_selectItem_1(JspTag _jspx_th_h_selectOneMenu_0, PageContext _jspx_page_context)
        throws Throwable {
        _jspx_page_context.getOut();
        //  f:selectItem
        SelectItemTag _jspx_th_f_selectItem_1 = (SelectItemTag) _jspx_tagPool_f_selectItem_itemValue_itemLabel.get(SelectItemTag.class);
        _jspx_th_f_selectItem_1.setPageContext(_jspx_page_context);
        _jspx_th_f_selectItem_1.setParent((Tag) _jspx_th_h_selectOneMenu_0);
        // The value "1" goes with the day label.
        _jspx_th_f_selectItem_1.setItemValue("1");
        _jspx_th_f_selectItem_1.setItemLabel("#{bundle['Prefs.LDAPSynchronizationPeriodDay']}");
        _jspx_th_f_selectItem_1.doStartTag();
        if (_jspx_th_f_selectItem_1.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_f_selectItem_itemValue_itemLabel.reuse(_jspx_th_f_selectItem_1);
        return false;
    }

    private boolean _jspx_meth_f_selectItem_2(JspTag _jspx_th_h_selectOneMenu_0, PageContext _jspx_page_context)
        throws Throwable {
        _jspx_page_context.getOut();
        //  f:selectItem
        SelectItemTag _jspx_th_f_selectItem_2 = (SelectItemTag) _jspx_tagPool_f_selectItem_itemValue_itemLabel.get(SelectItemTag.class);
        _jspx_th_f_selectItem_2.setPageContext(_jspx_page_context);
        _jspx_th_f_selectItem_2.setParent((Tag) _jspx_th_h_selectOneMenu_0);
        // The value "2" goes with the hour label.
        _jspx_th_f_selectItem_2.setItemValue("2");
        _jspx_th_f_selectItem_2.setItemLabel("#{bundle['Prefs.LDAPSynchronizationPeriodHour']}");
        _jspx_th_f_selectItem_2.doStartTag();
        if (_jspx_th_f_selectItem_2.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_f_selectItem_itemValue_itemLabel.reuse(_jspx_th_f_selectItem_2);
        return false;
    }

    /**
     * Error row holder tied to the period field by its "for" attribute. Whether the body is
     * written depends on what doStartTag returns.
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
            // Any result other than SKIP_BODY or EVAL_BODY_INCLUDE means the body is buffered.
            // Output goes to a pushed BodyContent, which the tag itself handles.
            if (_jspx_eval_vc_ifMessage_2 != Tag.EVAL_BODY_INCLUDE) {
                // out is reassigned, so body writes below go into the buffer and not to the page
                // writer.
                out = _jspx_page_context.pushBody();
                _jspx_th_vc_ifMessage_2.setBodyContent((BodyContent) out);
                _jspx_th_vc_ifMessage_2.doInitBody();
            }
            // The body is written at least once, and again each time doAfterBody asks for
            // EVAL_BODY_AGAIN.
            do {
                out.write("\r\n                            \t\t");
                if (_jspx_meth_r_tr_35(_jspx_th_vc_ifMessage_2, _jspx_page_context))
                    return true;
                out.write("\r\n\t\t                        ");
                int evalDoAfterBody = _jspx_th_vc_ifMessage_2.doAfterBody();
                if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                    break;
            } while (true);
            // This pairs with the pushBody above and restores the outer writer. It runs only when
            // a buffer was pushed.
            if (_jspx_eval_vc_ifMessage_2 != Tag.EVAL_BODY_INCLUDE)
                out = _jspx_page_context.popBody();
        }
        if (_jspx_th_vc_ifMessage_2.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_vc_ifMessage_id_for.reuse(_jspx_th_vc_ifMessage_2);
        return false;
    }

    /**
     * One-pixel row so that the error text takes no visible height when it is empty. It uses the
     * same pool as the 25-high input row, so height is set here again.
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
     * Spacer cell under the label column, so the message lines up under the input cell.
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
        // The nbsp is rendered only when the cell asks for its body. The && also means a SKIP_PAGE
        // from the nbsp returns before this cell's doEndTag.
        if (_jspx_eval_r_td_50 != Tag.SKIP_BODY && _jspx_meth_r_nbsp_6(_jspx_th_r_td_50, _jspx_page_context))
            return true;
        if (_jspx_th_r_td_50.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_r_td_height.reuse(_jspx_th_r_td_50);
        return false;
    }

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
     * Shows the message queued for the period field, using the "error" style class.
     */
    private boolean _jspx_meth_h_message_2(JspTag _jspx_th_r_td_51, PageContext _jspx_page_context)
        throws Throwable {
        _jspx_page_context.getOut();
        //  h:message
        HtmlMessageTag _jspx_th_h_message_2 = (HtmlMessageTag) _jspx_tagPool_h_message_styleClass_for.get(HtmlMessageTag.class);
        _jspx_th_h_message_2.setPageContext(_jspx_page_context);
        _jspx_th_h_message_2.setParent((Tag) _jspx_th_r_td_51);
        // This must stay equal to the text field's id, or the message will not be found for that
        // field.
        _jspx_th_h_message_2.setFor("synchronizationPeriod");
        _jspx_th_h_message_2.setStyleClass("error");
        _jspx_th_h_message_2.doStartTag();
        if (_jspx_th_h_message_2.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_h_message_styleClass_for.reuse(_jspx_th_h_message_2);
        return false;
    }
}
