package com.adobe.versioncue.secure.advanced;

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

/**
 * Renders LDAP preference rows. Each row pairs a right-aligned label with a 30-column text field
 * bound to a property of ldapPreferencesBean.
 */
public final class ldapPreferences_jsp extends HttpJspBase implements JspSourceDependent {

    /**
     * Each pool is named after the exact set of attributes its handlers receive. A pooled handler
     * may still hold values from its last use, so it should only go back to a pool whose users set
     * the same attributes.
     */
    private TagHandlerPool _jspx_tagPool_r_td_nowrap_height;
    private TagHandlerPool _jspx_tagPool_r_tr;
    /**
     * Only the first label cell sets a width (25%). It draws from its own pool so that width
     * cannot reach cells that do not set one.
     */
    private TagHandlerPool _jspx_tagPool_r_td_width_valign_nowrap_height_align;
    /**
     * Shared by every label in these rows. All of them set for, value and styleClass.
     */
    private TagHandlerPool _jspx_tagPool_h_outputLabel_value_styleClass_for;
    private TagHandlerPool _jspx_tagPool_r_td_valign_nowrap_height_align;
    /**
     * Shared by every text field. All of them set id, value and size.
     */
    private TagHandlerPool _jspx_tagPool_h_inputText_value_size_id;

    /**
     * Writes one row: the user-id-key label cell, then its text field cell. Returns true when a
     * tag asked to skip the rest of the page, and the caller should then stop rendering. Returns
     * false when rendering should go on.
     */
    private boolean _jspx_meth_r_tr_26(JspTag _jspx_th_r_table_12, PageContext _jspx_page_context)
            throws Throwable {
        JspWriter out = _jspx_page_context.getOut();
        //  r:tr
        TrTag _jspx_th_r_tr_26 = (TrTag) _jspx_tagPool_r_tr.get(TrTag.class);
        // The page context and parent must be set before any attribute or doStartTag, as the JSP
        // tag lifecycle requires.
        _jspx_th_r_tr_26.setPageContext(_jspx_page_context);
        _jspx_th_r_tr_26.setParent((Tag) _jspx_th_r_table_12);
        int _jspx_eval_r_tr_26 = _jspx_th_r_tr_26.doStartTag();
        // The row's body, meaning both cells and the whitespace between them, is written only when
        // the tag did not ask to skip its body.
        if (_jspx_eval_r_tr_26 != Tag.SKIP_BODY) {
            out.write("\r\n\t\t                            ");
            // A true from a child stops the page at once. This row's doEndTag is not called and
            // its handler is not returned to the pool.
            if (_jspx_meth_r_td_35(_jspx_th_r_tr_26, _jspx_page_context))
                return true;
            out.write("\r\n\t\t\r\n\t\t                            ");
            if (_jspx_meth_r_td_36(_jspx_th_r_tr_26, _jspx_page_context))
                return true;
            out.write("\r\n\t\t                        ");
        }
        // On SKIP_PAGE the handler is not reused. Reuse happens only after a normal end.
        if (_jspx_th_r_tr_26.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_r_tr.reuse(_jspx_th_r_tr_26);
        return false;
    }

    /**
     * Label cell of the user-id-key row. It is the only cell that also fixes the column width,
     * which then applies to the whole label column.
     */
    private boolean _jspx_meth_r_td_35(JspTag _jspx_th_r_tr_26, PageContext _jspx_page_context)
            throws Throwable {
        JspWriter out = _jspx_page_context.getOut();
        //  r:td
        TdTag _jspx_th_r_td_35 = (TdTag) _jspx_tagPool_r_td_width_valign_nowrap_height_align.get(TdTag.class);
        _jspx_th_r_td_35.setPageContext(_jspx_page_context);
        _jspx_th_r_td_35.setParent((Tag) _jspx_th_r_tr_26);
        // Attributes go in as dynamic attributes with no namespace, as plain strings. Their order
        // does not matter, but all of them must be set before doStartTag.
        _jspx_th_r_td_35.setDynamicAttribute(null, "align", new String("right"));
        _jspx_th_r_td_35.setDynamicAttribute(null, "valign", new String("middle"));
        _jspx_th_r_td_35.setDynamicAttribute(null, "nowrap", new String("nowrap"));
        _jspx_th_r_td_35.setDynamicAttribute(null, "height", new String("25"));
        // A percentage string, "25%", not a pixel count like the height.
        _jspx_th_r_td_35.setDynamicAttribute(null, "width", new String("25%"));
        int _jspx_eval_r_td_35 = _jspx_th_r_td_35.doStartTag();
        if (_jspx_eval_r_td_35 != Tag.SKIP_BODY) {
            out.write("\r\n\t\t                                ");
            if (_jspx_meth_h_outputLabel_8(_jspx_th_r_td_35, _jspx_page_context))
                return true;
            out.write("\r\n\t\t                            ");
        }
        if (_jspx_th_r_td_35.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_r_td_width_valign_nowrap_height_align.reuse(_jspx_th_r_td_35);
        return false;
    }

    /**
     * The label's for value must equal the id of the text field it names. If one changes, the
     * other must change with it, or the label will point at nothing.
     */
    private boolean _jspx_meth_h_outputLabel_8(JspTag _jspx_th_r_td_35, PageContext _jspx_page_context)
            throws Throwable {
        _jspx_page_context.getOut();
        //  h:outputLabel
        HtmlOutputLabelTag _jspx_th_h_outputLabel_8 = (HtmlOutputLabelTag) _jspx_tagPool_h_outputLabel_value_styleClass_for.get(HtmlOutputLabelTag.class);
        _jspx_th_h_outputLabel_8.setPageContext(_jspx_page_context);
        _jspx_th_h_outputLabel_8.setParent((Tag) _jspx_th_r_td_35);
        _jspx_th_h_outputLabel_8.setFor("ldapUserIdKey");
        // A deferred expression that looks up the key Prefs.LDAPUserIdKey in bundle. It is
        // evaluated by the component, not here.
        _jspx_th_h_outputLabel_8.setValue("#{bundle['Prefs.LDAPUserIdKey']}");
        _jspx_th_h_outputLabel_8.setStyleClass("grey10");
        // The start result is ignored. This label has no body, so only the end result can stop the
        // page.
        _jspx_th_h_outputLabel_8.doStartTag();
        if (_jspx_th_h_outputLabel_8.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_h_outputLabel_value_styleClass_for.reuse(_jspx_th_h_outputLabel_8);
        return false;
    }

    /**
     * Field cell of the user-id-key row. It sets only height and nowrap, so it uses the smaller
     * pool.
     */
    private boolean _jspx_meth_r_td_36(JspTag _jspx_th_r_tr_26, PageContext _jspx_page_context)
            throws Throwable {
        JspWriter out = _jspx_page_context.getOut();
        //  r:td
        TdTag _jspx_th_r_td_36 = (TdTag) _jspx_tagPool_r_td_nowrap_height.get(TdTag.class);
        _jspx_th_r_td_36.setPageContext(_jspx_page_context);
        _jspx_th_r_td_36.setParent((Tag) _jspx_th_r_tr_26);
        _jspx_th_r_td_36.setDynamicAttribute(null, "height", new String("25"));
        _jspx_th_r_td_36.setDynamicAttribute(null, "nowrap", new String("wrap"));
        int _jspx_eval_r_td_36 = _jspx_th_r_td_36.doStartTag();
        if (_jspx_eval_r_td_36 != Tag.SKIP_BODY) {
            out.write("\r\n\t\t                            \t");
            if (_jspx_meth_h_inputText_5(_jspx_th_r_td_36, _jspx_page_context))
                return true;
            out.write("\r\n\t\t                            ");
        }
        if (_jspx_th_r_td_36.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_r_td_nowrap_height.reuse(_jspx_th_r_td_36);
        return false;
    }

    /**
     * Text field for the LDAP user id key. Its value binds to ldapPreferencesBean.ldapUserIdKey,
     * which supplies the shown value and receives what the user submits.
     */
    private boolean _jspx_meth_h_inputText_5(JspTag _jspx_th_r_td_36, PageContext _jspx_page_context)
            throws Throwable {
        _jspx_page_context.getOut();
        //  h:inputText
        HtmlInputTextTag _jspx_th_h_inputText_5 = (HtmlInputTextTag) _jspx_tagPool_h_inputText_value_size_id.get(HtmlInputTextTag.class);
        _jspx_th_h_inputText_5.setPageContext(_jspx_page_context);
        _jspx_th_h_inputText_5.setParent((Tag) _jspx_th_r_td_36);
        // Must stay equal to the for value of the label in the neighbouring cell.
        _jspx_th_h_inputText_5.setId("ldapUserIdKey");
        _jspx_th_h_inputText_5.setValue("#{ldapPreferencesBean.ldapUserIdKey}");
        // The width in characters, passed as the string "30" like every attribute here.
        _jspx_th_h_inputText_5.setSize("30");
        _jspx_th_h_inputText_5.doStartTag();
        if (_jspx_th_h_inputText_5.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_h_inputText_value_size_id.reuse(_jspx_th_h_inputText_5);
        return false;
    }

    /**
     * Phone-attribute row. It has the same structure and return rule as the user-id-key row.
     */
    private boolean _jspx_meth_r_tr_27(JspTag _jspx_th_r_table_12, PageContext _jspx_page_context)
            throws Throwable {
        JspWriter out = _jspx_page_context.getOut();
        //  r:tr
        TrTag _jspx_th_r_tr_27 = (TrTag) _jspx_tagPool_r_tr.get(TrTag.class);
        _jspx_th_r_tr_27.setPageContext(_jspx_page_context);
        _jspx_th_r_tr_27.setParent((Tag) _jspx_th_r_table_12);
        int _jspx_eval_r_tr_27 = _jspx_th_r_tr_27.doStartTag();
        if (_jspx_eval_r_tr_27 != Tag.SKIP_BODY) {
            out.write("\r\n\t\t                            ");
            if (_jspx_meth_r_td_37(_jspx_th_r_tr_27, _jspx_page_context))
                return true;
            out.write("\r\n\t\t\r\n\t\t                            ");
            if (_jspx_meth_r_td_38(_jspx_th_r_tr_27, _jspx_page_context))
                return true;
            out.write("\r\n\t\t                        ");
        }
        if (_jspx_th_r_tr_27.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_r_tr.reuse(_jspx_th_r_tr_27);
        return false;
    }

    /**
     * Label cell without a width. The column width comes from the first row's label cell.
     */
    private boolean _jspx_meth_r_td_37(JspTag _jspx_th_r_tr_27, PageContext _jspx_page_context)
            throws Throwable {
        JspWriter out = _jspx_page_context.getOut();
        //  r:td
        TdTag _jspx_th_r_td_37 = (TdTag) _jspx_tagPool_r_td_valign_nowrap_height_align.get(TdTag.class);
        _jspx_th_r_td_37.setPageContext(_jspx_page_context);
        _jspx_th_r_td_37.setParent((Tag) _jspx_th_r_tr_27);
        _jspx_th_r_td_37.setDynamicAttribute(null, "align", new String("right"));
        _jspx_th_r_td_37.setDynamicAttribute(null, "valign", new String("middle"));
        _jspx_th_r_td_37.setDynamicAttribute(null, "nowrap", new String("nowrap"));
        _jspx_th_r_td_37.setDynamicAttribute(null, "height", new String("25"));
        int _jspx_eval_r_td_37 = _jspx_th_r_td_37.doStartTag();
        if (_jspx_eval_r_td_37 != Tag.SKIP_BODY) {
            out.write("\r\n\t\t                                ");
            if (_jspx_meth_h_outputLabel_9(_jspx_th_r_td_37, _jspx_page_context))
                return true;
            out.write("\r\n\t\t                            ");
        }
        if (_jspx_th_r_td_37.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_r_td_valign_nowrap_height_align.reuse(_jspx_th_r_td_37);
        return false;
    }

    private boolean _jspx_meth_h_outputLabel_9(JspTag _jspx_th_r_td_37, PageContext _jspx_page_context)
            throws Throwable {
        _jspx_page_context.getOut();
        //  h:outputLabel
        HtmlOutputLabelTag _jspx_th_h_outputLabel_9 = (HtmlOutputLabelTag) _jspx_tagPool_h_outputLabel_value_styleClass_for.get(HtmlOutputLabelTag.class);
        _jspx_th_h_outputLabel_9.setPageContext(_jspx_page_context);
        _jspx_th_h_outputLabel_9.setParent((Tag) _jspx_th_r_td_37);
        // Pairs with the text field whose id is ldapMappingPhoneAttribute.
        _jspx_th_h_outputLabel_9.setFor("ldapMappingPhoneAttribute");
        _jspx_th_h_outputLabel_9.setValue("#{bundle['Prefs.LDAPMappingPhoneAttribute']}");
        _jspx_th_h_outputLabel_9.setStyleClass("grey10");
        _jspx_th_h_outputLabel_9.doStartTag();
        if (_jspx_th_h_outputLabel_9.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_h_outputLabel_value_styleClass_for.reuse(_jspx_th_h_outputLabel_9);
        return false;
    }

    private boolean _jspx_meth_r_td_38(JspTag _jspx_th_r_tr_27, PageContext _jspx_page_context)
            throws Throwable {
        JspWriter out = _jspx_page_context.getOut();
        //  r:td
        TdTag _jspx_th_r_td_38 = (TdTag) _jspx_tagPool_r_td_nowrap_height.get(TdTag.class);
        _jspx_th_r_td_38.setPageContext(_jspx_page_context);
        _jspx_th_r_td_38.setParent((Tag) _jspx_th_r_tr_27);
        _jspx_th_r_td_38.setDynamicAttribute(null, "height", new String("25"));
        _jspx_th_r_td_38.setDynamicAttribute(null, "nowrap", new String("wrap"));
        int _jspx_eval_r_td_38 = _jspx_th_r_td_38.doStartTag();
        if (_jspx_eval_r_td_38 != Tag.SKIP_BODY) {
            out.write("\r\n\t\t                            \t");
            if (_jspx_meth_h_inputText_6(_jspx_th_r_td_38, _jspx_page_context))
                return true;
            out.write("\r\n\t\t                            ");
        }
        if (_jspx_th_r_td_38.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_r_td_nowrap_height.reuse(_jspx_th_r_td_38);
        return false;
    }

    private boolean _jspx_meth_h_inputText_6(JspTag _jspx_th_r_td_38, PageContext _jspx_page_context)
            throws Throwable {
        _jspx_page_context.getOut();
        //  h:inputText
        HtmlInputTextTag _jspx_th_h_inputText_6 = (HtmlInputTextTag) _jspx_tagPool_h_inputText_value_size_id.get(HtmlInputTextTag.class);
        _jspx_th_h_inputText_6.setPageContext(_jspx_page_context);
        _jspx_th_h_inputText_6.setParent((Tag) _jspx_th_r_td_38);
        // Must match the for value of the phone label.
        _jspx_th_h_inputText_6.setId("ldapMappingPhoneAttribute");
        // Binds to ldapPreferencesBean.ldapMappingPhoneAttribute.
        _jspx_th_h_inputText_6.setValue("#{ldapPreferencesBean.ldapMappingPhoneAttribute}");
        _jspx_th_h_inputText_6.setSize("30");
        _jspx_th_h_inputText_6.doStartTag();
        if (_jspx_th_h_inputText_6.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_h_inputText_value_size_id.reuse(_jspx_th_h_inputText_6);
        return false;
    }

    /**
     * Email-attribute row. It has the same structure and return rule as the rows above.
     */
    private boolean _jspx_meth_r_tr_28(JspTag _jspx_th_r_table_12, PageContext _jspx_page_context)
            throws Throwable {
        JspWriter out = _jspx_page_context.getOut();
        //  r:tr
        TrTag _jspx_th_r_tr_28 = (TrTag) _jspx_tagPool_r_tr.get(TrTag.class);
        _jspx_th_r_tr_28.setPageContext(_jspx_page_context);
        _jspx_th_r_tr_28.setParent((Tag) _jspx_th_r_table_12);
        int _jspx_eval_r_tr_28 = _jspx_th_r_tr_28.doStartTag();
        if (_jspx_eval_r_tr_28 != Tag.SKIP_BODY) {
            out.write("\r\n\t\t                            ");
            if (_jspx_meth_r_td_39(_jspx_th_r_tr_28, _jspx_page_context))
                return true;
            out.write("\r\n\t\t\r\n\t\t                            ");
            if (_jspx_meth_r_td_40(_jspx_th_r_tr_28, _jspx_page_context))
                return true;
            out.write("\r\n\t\t                        ");
        }
        if (_jspx_th_r_tr_28.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_r_tr.reuse(_jspx_th_r_tr_28);
        return false;
    }

    private boolean _jspx_meth_r_td_39(JspTag _jspx_th_r_tr_28, PageContext _jspx_page_context)
            throws Throwable {
        JspWriter out = _jspx_page_context.getOut();
        //  r:td
        TdTag _jspx_th_r_td_39 = (TdTag) _jspx_tagPool_r_td_valign_nowrap_height_align.get(TdTag.class);
        _jspx_th_r_td_39.setPageContext(_jspx_page_context);
        _jspx_th_r_td_39.setParent((Tag) _jspx_th_r_tr_28);
        _jspx_th_r_td_39.setDynamicAttribute(null, "align", new String("right"));
        _jspx_th_r_td_39.setDynamicAttribute(null, "valign", new String("middle"));
        _jspx_th_r_td_39.setDynamicAttribute(null, "nowrap", new String("nowrap"));
        _jspx_th_r_td_39.setDynamicAttribute(null, "height", new String("25"));
        int _jspx_eval_r_td_39 = _jspx_th_r_td_39.doStartTag();
        if (_jspx_eval_r_td_39 != Tag.SKIP_BODY) {
            out.write("\r\n\t\t                                ");
            if (_jspx_meth_h_outputLabel_10(_jspx_th_r_td_39, _jspx_page_context))
                return true;
            out.write("\r\n\t\t                            ");
        }
        if (_jspx_th_r_td_39.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_r_td_valign_nowrap_height_align.reuse(_jspx_th_r_td_39);
        return false;
    }

    private boolean _jspx_meth_h_outputLabel_10(JspTag _jspx_th_r_td_39, PageContext _jspx_page_context)
            throws Throwable {
        _jspx_page_context.getOut();
        //  h:outputLabel
        HtmlOutputLabelTag _jspx_th_h_outputLabel_10 = (HtmlOutputLabelTag) _jspx_tagPool_h_outputLabel_value_styleClass_for.get(HtmlOutputLabelTag.class);
        _jspx_th_h_outputLabel_10.setPageContext(_jspx_page_context);
        _jspx_th_h_outputLabel_10.setParent((Tag) _jspx_th_r_td_39);
        // Pairs with the text field whose id is ldapMappingEmailAttribute.
        _jspx_th_h_outputLabel_10.setFor("ldapMappingEmailAttribute");
        _jspx_th_h_outputLabel_10.setValue("#{bundle['Prefs.LDAPMappingEmailAttribute']}");
        _jspx_th_h_outputLabel_10.setStyleClass("grey10");
        _jspx_th_h_outputLabel_10.doStartTag();
        if (_jspx_th_h_outputLabel_10.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_h_outputLabel_value_styleClass_for.reuse(_jspx_th_h_outputLabel_10);
        return false;
    }

    private boolean _jspx_meth_r_td_40(JspTag _jspx_th_r_tr_28, PageContext _jspx_page_context)
            throws Throwable {
        JspWriter out = _jspx_page_context.getOut();
        //  r:td
        TdTag _jspx_th_r_td_40 = (TdTag) _jspx_tagPool_r_td_nowrap_height.get(TdTag.class);
        _jspx_th_r_td_40.setPageContext(_jspx_page_context);
        _jspx_th_r_td_40.setParent((Tag) _jspx_th_r_tr_28);
        _jspx_th_r_td_40.setDynamicAttribute(null, "height", new String("25"));
        _jspx_th_r_td_40.setDynamicAttribute(null, "nowrap", new String("wrap"));
        int _jspx_eval_r_td_40 = _jspx_th_r_td_40.doStartTag();
        if (_jspx_eval_r_td_40 != Tag.SKIP_BODY) {
            out.write("\r\n\t\t                            \t");
            if (_jspx_meth_h_inputText_7(_jspx_th_r_td_40, _jspx_page_context))
                return true;
            out.write("\r\n\t\t                            ");
        }
        if (_jspx_th_r_td_40.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_r_td_nowrap_height.reuse(_jspx_th_r_td_40);
        return false;
    }

    private boolean _jspx_meth_h_inputText_7(JspTag _jspx_th_r_td_40, PageContext _jspx_page_context)
            throws Throwable {
        _jspx_page_context.getOut();
        //  h:inputText
        HtmlInputTextTag _jspx_th_h_inputText_7 = (HtmlInputTextTag) _jspx_tagPool_h_inputText_value_size_id.get(HtmlInputTextTag.class);
        _jspx_th_h_inputText_7.setPageContext(_jspx_page_context);
        _jspx_th_h_inputText_7.setParent((Tag) _jspx_th_r_td_40);
        // Must match the for value of the email label.
        _jspx_th_h_inputText_7.setId("ldapMappingEmailAttribute");
        // Binds to ldapPreferencesBean.ldapMappingEmailAttribute.
        _jspx_th_h_inputText_7.setValue("#{ldapPreferencesBean.ldapMappingEmailAttribute}");
        _jspx_th_h_inputText_7.setSize("30");
        _jspx_th_h_inputText_7.doStartTag();
        if (_jspx_th_h_inputText_7.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_h_inputText_value_size_id.reuse(_jspx_th_h_inputText_7);
        return false;
    }

    /**
     * Fourth row of the same table. Like the other rows, it is parented to the table tag it is
     * given.
     */
    private boolean _jspx_meth_r_tr_29(JspTag _jspx_th_r_table_12, PageContext _jspx_page_context)
            throws Throwable {
        JspWriter out = _jspx_page_context.getOut();
        //  r:tr
        TrTag _jspx_th_r_tr_29 = (TrTag) _jspx_tagPool_r_tr.get(TrTag.class);
        _jspx_th_r_tr_29.setPageContext(_jspx_page_context);
        _jspx_th_r_tr_29.setParent((Tag) _jspx_th_r_table_12);
        int _jspx_eval_r_tr_29 = _jspx_th_r_tr_29.doStartTag();
        if (_jspx_eval_r_tr_29 != Tag.SKIP_BODY) {
            out.write("\r\n\t\t                            ");
            if (_jspx_meth_r_td_41(_jspx_th_r_tr_29, _jspx_page_context))
                return true;
            out.write("\r\n\t\t\r\n\t\t                            ");
            if (_jspx_meth_r_td_42(_jspx_th_r_tr_29, _jspx_page_context))
                return true;
            out.write("\r\n\t\t                        ");
        }
        if (_jspx_th_r_tr_29.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_r_tr.reuse(_jspx_th_r_tr_29);
        return false;
    }

    /**
     * Label cell of the fourth row. It sets the same attributes as the other width-less label
     * cells, so it shares their pool.
     */
    private boolean _jspx_meth_r_td_41(JspTag _jspx_th_r_tr_29, PageContext _jspx_page_context)
            throws Throwable {
        JspWriter out = _jspx_page_context.getOut();
        //  r:td
        TdTag _jspx_th_r_td_41 = (TdTag) _jspx_tagPool_r_td_valign_nowrap_height_align.get(TdTag.class);
        _jspx_th_r_td_41.setPageContext(_jspx_page_context);
        _jspx_th_r_td_41.setParent((Tag) _jspx_th_r_tr_29);
        _jspx_th_r_td_41.setDynamicAttribute(null, "align", new String("right"));
        _jspx_th_r_td_41.setDynamicAttribute(null, "valign", new String("middle"));
        _jspx_th_r_td_41.setDynamicAttribute(null, "nowrap", new String("nowrap"));
        _jspx_th_r_td_41.setDynamicAttribute(null, "height", new String("25"));
        int _jspx_eval_r_td_41 = _jspx_th_r_td_41.doStartTag();
        if (_jspx_eval_r_td_41 != Tag.SKIP_BODY) {
            out.write("\r\n\t\t                                ");
            if (_jspx_meth_h_outputLabel_11(_jspx_th_r_td_41, _jspx_page_context))
                return true;
            out.write("\r\n\t\t                            ");
        }
        if (_jspx_th_r_td_41.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_r_td_valign_nowrap_height_align.reuse(_jspx_th_r_td_41);
        return false;
    }
}
