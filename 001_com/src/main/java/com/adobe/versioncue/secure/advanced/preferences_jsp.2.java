package com.adobe.versioncue.secure.advanced;
import com.adobe.versioncue.faces.components.taglib.IfMessageTag;
import com.adobe.versioncue.faces.vchtmlcomponents.taglib.BrTag;
import com.adobe.versioncue.faces.vchtmlcomponents.taglib.HtmlNbspTag;
import com.adobe.versioncue.faces.vchtmlcomponents.taglib.TableTag;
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
import org.apache.jsp.tag.web.snippets.hr_tag;
import org.apache.jsp.tag.web.snippets.space_tag;
import org.apache.myfaces.taglib.html.HtmlCommandButtonTag;
import org.apache.myfaces.taglib.html.HtmlOutputTextTag;

/**
 * Compiled JSP for the preferences page of the advanced section.
 */
public final class preferences_jsp extends HttpJspBase implements JspSourceDependent
{
	/**
	 * Each pool holds handlers for one exact set of attributes, named in the field. A handler
	 * taken from a pool always gets every one of those setters called again, so values left over
	 * from its last use are overwritten. A tag with a different attribute set needs its own pool.
	 */
	private TagHandlerPool _jspx_tagPool_h_outputText_value_styleClass;
	private TagHandlerPool _jspx_tagPool_r_br;
	private TagHandlerPool _jspx_tagPool_h_outputText_value;
	private TagHandlerPool _jspx_tagPool_r_table_width_cellspacing_cellpadding_border;
	private TagHandlerPool _jspx_tagPool_r_tr_height_bgcolor;
	private TagHandlerPool _jspx_tagPool_r_td_width_height;
	private TagHandlerPool _jspx_tagPool_r_td_nowrap_height;
	private TagHandlerPool _jspx_tagPool_h_commandButton_value_styleClass_rendered_immediate_id_action;
	private TagHandlerPool _jspx_tagPool_r_nbsp;
	private TagHandlerPool _jspx_tagPool_h_commandButton_value_styleClass_rendered_id_action;
	private TagHandlerPool _jspx_tagPool_vc_ifMessage_id_for;

	private boolean _jspx_meth_h_outputText_0(JspTag _jspx_th_vch_0, PageContext _jspx_page_context)
		throws Throwable
	{
		_jspx_page_context.getOut();
		HtmlOutputTextTag _jspx_th_h_outputText0_0 = (HtmlOutputTextTag) _jspx_tagPool_h_outputText_value_styleClass.get(HtmlOutputTextTag.class);
		_jspx_th_h_outputText0_0.setPageContext(_jspx_page_context);
		_jspx_th_h_outputText0_0.setParent((Tag) _jspx_th_vch_0);
		_jspx_th_h_outputText0_0.setValue("#{bundle.Head_Preferences}");
		_jspx_th_h_outputText0_0.setStyleClass("head12");
		_jspx_th_h_outputText0_0.doStartTag();
		// 5 is Tag.SKIP_PAGE. Returning true tells every caller to return at once and stop
		// rendering the page. In that case the handler is never handed back to its pool.
		if (_jspx_th_h_outputText0_0.doEndTag() == 5)
			return true;
		// The handler goes back to the pool only after doEndTag has finished normally. After this
		// it must not be touched again in this method.
		_jspx_tagPool_h_outputText_value_styleClass.reuse(_jspx_th_h_outputText0_0);
		return false;
	}

	private boolean _jspx_meth_r_br_0(JspTag _jspx_th_vch_0, PageContext _jspx_page_context)
		throws Throwable
	{
		_jspx_page_context.getOut();
		BrTag _jspx_th_vch_br0_1 = (BrTag) _jspx_tagPool_r_br.get(BrTag.class);
		_jspx_th_vch_br0_1.setPageContext(_jspx_page_context);
		_jspx_th_vch_br0_1.setParent((Tag) _jspx_th_vch_0);
		_jspx_th_vch_br0_1.doStartTag();
		if (_jspx_th_vch_br0_1.doEndTag() == 5)
			return true;
		_jspx_tagPool_r_br.reuse(_jspx_th_vch_br0_1);
		return false;
	}

	private boolean _jspx_meth_h_outputText_1(JspTag _jspx_th_vch_0, PageContext _jspx_page_context)
		throws Throwable
	{
		_jspx_page_context.getOut();
		HtmlOutputTextTag _jspx_th_h_outputText1_2 = (HtmlOutputTextTag) _jspx_tagPool_h_outputText_value.get(HtmlOutputTextTag.class);
		_jspx_th_h_outputText1_2.setPageContext(_jspx_page_context);
		_jspx_th_h_outputText1_2.setParent((Tag) _jspx_th_vch_0);
		_jspx_th_h_outputText1_2.setValue("#{bundle.Txt_Prefs1}");
		_jspx_th_h_outputText1_2.doStartTag();
		if (_jspx_th_h_outputText1_2.doEndTag() == 5)
			return true;
		_jspx_tagPool_h_outputText_value.reuse(_jspx_th_h_outputText1_2);
		return false;
	}

	/**
	 * Simple tags like this one are created fresh for each use and never pooled. This method
	 * always returns false. A SkipPageException thrown by doTag still propagates through the
	 * throws clause.
	 */
	private boolean _jspx_meth_s_hr_0(JspTag _jspx_th_h_form_3, PageContext _jspx_page_context)
		throws Throwable
	{
		_jspx_page_context.getOut();
		hr_tag _jspx_th_tag_hr_0 = new hr_tag();
		_jspx_th_tag_hr_0.setJspContext(_jspx_page_context);
		_jspx_th_tag_hr_0.setParent(_jspx_th_h_form_3);
		_jspx_th_tag_hr_0.doTag();
		return false;
	}

	// Lays out 'Back', 'Cancel', 'Reset' or 'Save' button based on rendered attribute values.
	private boolean _jspx_meth_r_table_1(JspTag _jspx_th_h_form_3, PageContext _jspx_page_context)
		throws Throwable
	{
		JspWriter out = _jspx_page_context.getOut();
		TableTag _jspx_th_h_panelGrid1_4 = (TableTag) _jspx_tagPool_r_table_width_cellspacing_cellpadding_border.get(TableTag.class);
		_jspx_th_h_panelGrid1_4.setPageContext(_jspx_page_context);
		_jspx_th_h_panelGrid1_4.setParent((Tag) _jspx_th_h_form_3);
		// A null namespace URI means an attribute written in the page without a prefix. The values
		// are passed as strings, so 100% stays a literal percentage.
		_jspx_th_h_panelGrid1_4.setDynamicAttribute(null, "width", new String("100%"));
		_jspx_th_h_panelGrid1_4.setDynamicAttribute(null, "border", new String("0"));
		_jspx_th_h_panelGrid1_4.setDynamicAttribute(null, "cellspacing", new String("0"));
		_jspx_th_h_panelGrid1_4.setDynamicAttribute(null, "cellpadding", new String("0"));
		int _jspx_eval_h_panelGrid1_4 = _jspx_th_h_panelGrid1_4.doStartTag();
		// 0 is SKIP_BODY. Only for any other result are the row and its surrounding whitespace
		// written.
		if (_jspx_eval_h_panelGrid1_4 != 0) {
			out.write("\r\n        ");
			// A true result from a nested tag is passed straight up. The table handler is then not
			// released, which keeps the skip-page rule unbroken through every level.
			if (_jspx_meth_r_tr_1(_jspx_th_h_panelGrid1_4, _jspx_page_context))
				return true;
			out.write("\r\n    ");
		}
		if (_jspx_th_h_panelGrid1_4.doEndTag() == 5)
			return true;
		_jspx_tagPool_r_table_width_cellspacing_cellpadding_border.reuse(_jspx_th_h_panelGrid1_4);
		return false;
	}

	private boolean _jspx_meth_r_tr_1(JspTag _jspx_th_h_panelGrid1_4, PageContext _jspx_page_context)
		throws Throwable
	{
		JspWriter out = _jspx_page_context.getOut();
		TrTag _jspx_th_h_panelGrid2_5 = (TrTag) _jspx_tagPool_r_tr_height_bgcolor.get(TrTag.class);
		_jspx_th_h_panelGrid2_5.setPageContext(_jspx_page_context);
		_jspx_th_h_panelGrid2_5.setParent((Tag) _jspx_th_h_panelGrid1_4);
		_jspx_th_h_panelGrid2_5.setDynamicAttribute(null, "bgcolor", new String("#cccccc"));
		// The row height of 29 matches the height set on both cells below. Changing one without
		// the others makes the cells and row disagree.
		_jspx_th_h_panelGrid2_5.setDynamicAttribute(null, "height", new String("29"));
		int _jspx_eval_h_panelGrid2_5 = _jspx_th_h_panelGrid2_5.doStartTag();
		if (_jspx_eval_h_panelGrid2_5 != 0) {
			out.write("\r\n            ");
			if (_jspx_meth_r_td_1(_jspx_th_h_panelGrid2_5, _jspx_page_context))
				return true;
			out.write("\r\n\t\t\t\r\n            ");
			if (_jspx_meth_r_td_2(_jspx_th_h_panelGrid2_5, _jspx_page_context))
				return true;
			out.write("\r\n        ");
		}
		if (_jspx_th_h_panelGrid2_5.doEndTag() == 5)
			return true;
		_jspx_tagPool_r_tr_height_bgcolor.reuse(_jspx_th_h_panelGrid2_5);
		return false;
	}

	private boolean _jspx_meth_r_td_1(JspTag _jspx_th_h_panelGrid2_5, PageContext _jspx_page_context)
		throws Throwable
	{
		JspWriter out = _jspx_page_context.getOut();
		TdTag _jspx_th_h_panelGrid3_6 = (TdTag) _jspx_tagPool_r_td_width_height.get(TdTag.class);
		_jspx_th_h_panelGrid3_6.setPageContext(_jspx_page_context);
		_jspx_th_h_panelGrid3_6.setParent((Tag) _jspx_th_h_panelGrid2_5);
		// The cell width of 5 matches the space tag width set in _jspx_meth_s_space_0.
		_jspx_th_h_panelGrid3_6.setDynamicAttribute(null, "width", new String("5"));
		_jspx_th_h_panelGrid3_6.setDynamicAttribute(null, "height", new String("29"));
		int _jspx_eval_h_panelGrid3_6 = _jspx_th_h_panelGrid3_6.doStartTag();
		if (_jspx_eval_h_panelGrid3_6 != 0) {
			out.write("\r\n                ");
			if (_jspx_meth_s_space_0(_jspx_th_h_panelGrid3_6, _jspx_page_context))
				return true;
			out.write("\r\n            ");
		}
		if (_jspx_th_h_panelGrid3_6.doEndTag() == 5)
			return true;
		_jspx_tagPool_r_td_width_height.reuse(_jspx_th_h_panelGrid3_6);
		return false;
	}

	private boolean _jspx_meth_s_space_0(JspTag _jspx_th_h_panelGrid3_6, PageContext _jspx_page_context)
		throws Throwable
	{
		_jspx_page_context.getOut();
		space_tag _jspx_th_tag_space_1 = new space_tag();
		_jspx_th_tag_space_1.setJspContext(_jspx_page_context);
		_jspx_th_tag_space_1.setParent(_jspx_th_h_panelGrid3_6);
		_jspx_th_tag_space_1.setWidth("5");
		_jspx_th_tag_space_1.doTag();
		return false;
	}

	private boolean _jspx_meth_r_td_2(JspTag _jspx_th_h_panelGrid2_5, PageContext _jspx_page_context)
		throws Throwable
	{
		JspWriter out = _jspx_page_context.getOut();
		TdTag _jspx_th_h_panelGrid3_7 = (TdTag) _jspx_tagPool_r_td_nowrap_height.get(TdTag.class);
		_jspx_th_h_panelGrid3_7.setPageContext(_jspx_page_context);
		_jspx_th_h_panelGrid3_7.setParent((Tag) _jspx_th_h_panelGrid2_5);
		_jspx_th_h_panelGrid3_7.setDynamicAttribute(null, "nowrap", new String("nowrap"));
		_jspx_th_h_panelGrid3_7.setDynamicAttribute(null, "height", new String("29"));
		int _jspx_eval_h_panelGrid3_7 = _jspx_th_h_panelGrid3_7.doStartTag();
		if (_jspx_eval_h_panelGrid3_7 != 0) {
			out.write("\r\n\t\t\t\t");
			// Back and Cancel sit next to each other with no spacer because their rendered
			// conditions are exact opposites. Exactly one of them appears.
			if (_jspx_meth_h_commandButton_0(_jspx_th_h_panelGrid3_7, _jspx_page_context))
				return true;
			out.write("\r\n\t\t\t\t");
			if (_jspx_meth_h_commandButton_1(_jspx_th_h_panelGrid3_7, _jspx_page_context))
				return true;
			out.write("\r\n\t\t\t\t");
			// The spacers are always written, even when the buttons around them are not rendered.
			if (_jspx_meth_r_nbsp_0(_jspx_th_h_panelGrid3_7, _jspx_page_context))
				return true;
			out.write("\r\n\t\t\t\t");
			if (_jspx_meth_h_commandButton_2(_jspx_th_h_panelGrid3_7, _jspx_page_context))
				return true;
			out.write("\r\n\t\t\t\t");
			if (_jspx_meth_r_nbsp_1(_jspx_th_h_panelGrid3_7, _jspx_page_context))
				return true;
			out.write("\r\n\t\t\t\t");
			if (_jspx_meth_h_commandButton_3(_jspx_th_h_panelGrid3_7, _jspx_page_context))
				return true;
			out.write("\r\n            ");
		}
		if (_jspx_th_h_panelGrid3_7.doEndTag() == 5)
			return true;
		_jspx_tagPool_r_td_nowrap_height.reuse(_jspx_th_h_panelGrid3_7);
		return false;
	}

	private boolean _jspx_meth_h_commandButton_0(JspTag _jspx_th_h_panelGrid3_7, PageContext _jspx_page_context)
		throws Throwable
	{
		_jspx_page_context.getOut();
		HtmlCommandButtonTag _jspx_th_h_commandButton0_8 = (HtmlCommandButtonTag) _jspx_tagPool_h_commandButton_value_styleClass_rendered_immediate_id_action.get(HtmlCommandButtonTag.class);
		_jspx_th_h_commandButton0_8.setPageContext(_jspx_page_context);
		_jspx_th_h_commandButton0_8.setParent((Tag) _jspx_th_h_panelGrid3_7);
		_jspx_th_h_commandButton0_8.setId("back");
		_jspx_th_h_commandButton0_8.setValue("#{bundle.Bt_Back}");
		_jspx_th_h_commandButton0_8.setAction("cancel");
		// With immediate set to true, JSF runs the action without validating or applying the
		// submitted form values. The preferences in the form are therefore discarded.
		_jspx_th_h_commandButton0_8.setImmediate("true");
		_jspx_th_h_commandButton0_8.setStyleClass("fixedButton");
		// Back is shown only when the user lacks the setSettings right. Such a user sees no Reset
		// or Save button and can only leave the page.
		_jspx_th_h_commandButton0_8.setRendered("#{!rights['com.adobe.versioncue.controller.server.setSettings']}");
		_jspx_th_h_commandButton0_8.doStartTag();
		if (_jspx_th_h_commandButton0_8.doEndTag() == 5)
			return true;
		_jspx_tagPool_h_commandButton_value_styleClass_rendered_immediate_id_action.reuse(_jspx_th_h_commandButton0_8);
		return false;
	}

	private boolean _jspx_meth_h_commandButton_1(JspTag _jspx_th_h_panelGrid3_7, PageContext _jspx_page_context)
		throws Throwable
	{
		_jspx_page_context.getOut();
		HtmlCommandButtonTag _jspx_th_h_commandButton1_9 = (HtmlCommandButtonTag) _jspx_tagPool_h_commandButton_value_styleClass_rendered_immediate_id_action.get(HtmlCommandButtonTag.class);
		_jspx_th_h_commandButton1_9.setPageContext(_jspx_page_context);
		_jspx_th_h_commandButton1_9.setParent((Tag) _jspx_th_h_panelGrid3_7);
		_jspx_th_h_commandButton1_9.setId("cancel");
		_jspx_th_h_commandButton1_9.setValue("#{bundle.Bt_Cancel}");
		// Cancel uses the same literal outcome "cancel" as Back. Both buttons therefore navigate
		// the same way; only their label and rendered condition differ.
		_jspx_th_h_commandButton1_9.setAction("cancel");
		_jspx_th_h_commandButton1_9.setImmediate("true");
		_jspx_th_h_commandButton1_9.setStyleClass("fixedButton");
		// Cancel, Reset and Save share this exact rendered expression. A change to the right key
		// must be made in all three, and negated in Back.
		_jspx_th_h_commandButton1_9.setRendered("#{rights['com.adobe.versioncue.controller.server.setSettings']}");
		_jspx_th_h_commandButton1_9.doStartTag();
		if (_jspx_th_h_commandButton1_9.doEndTag() == 5)
			return true;
		_jspx_tagPool_h_commandButton_value_styleClass_rendered_immediate_id_action.reuse(_jspx_th_h_commandButton1_9);
		return false;
	}

	private boolean _jspx_meth_r_nbsp_0(JspTag _jspx_th_h_panelGrid3_7, PageContext _jspx_page_context)
		throws Throwable
	{
		_jspx_page_context.getOut();
		HtmlNbspTag _jspx_th_vch_nbsp0_10 = (HtmlNbspTag) _jspx_tagPool_r_nbsp.get(HtmlNbspTag.class);
		_jspx_th_vch_nbsp0_10.setPageContext(_jspx_page_context);
		_jspx_th_vch_nbsp0_10.setParent((Tag) _jspx_th_h_panelGrid3_7);
		_jspx_th_vch_nbsp0_10.doStartTag();
		if (_jspx_th_vch_nbsp0_10.doEndTag() == 5)
			return true;
		_jspx_tagPool_r_nbsp.reuse(_jspx_th_vch_nbsp0_10);
		return false;
	}

	private boolean _jspx_meth_h_commandButton_2(JspTag _jspx_th_h_panelGrid3_7, PageContext _jspx_page_context)
		throws Throwable
	{
		_jspx_page_context.getOut();
		HtmlCommandButtonTag _jspx_th_h_commandButton2_11 = (HtmlCommandButtonTag) _jspx_tagPool_h_commandButton_value_styleClass_rendered_immediate_id_action.get(HtmlCommandButtonTag.class);
		_jspx_th_h_commandButton2_11.setPageContext(_jspx_page_context);
		_jspx_th_h_commandButton2_11.setParent((Tag) _jspx_th_h_panelGrid3_7);
		_jspx_th_h_commandButton2_11.setId("reset");
		_jspx_th_h_commandButton2_11.setAction("#{preferencesActions.resetPreferences}");
		// Reset is immediate, so invalid values typed into the form do not block it.
		_jspx_th_h_commandButton2_11.setImmediate("true");
		_jspx_th_h_commandButton2_11.setValue("#{bundle.Bt_Reset}");
		_jspx_th_h_commandButton2_11.setStyleClass("fixedButton");
		_jspx_th_h_commandButton2_11.setRendered("#{rights['com.adobe.versioncue.controller.server.setSettings']}");
		_jspx_th_h_commandButton2_11.doStartTag();
		if (_jspx_th_h_commandButton2_11.doEndTag() == 5)
			return true;
		_jspx_tagPool_h_commandButton_value_styleClass_rendered_immediate_id_action.reuse(_jspx_th_h_commandButton2_11);
		return false;
	}

	private boolean _jspx_meth_r_nbsp_1(JspTag _jspx_th_h_panelGrid3_7, PageContext _jspx_page_context)
		throws Throwable
	{
		_jspx_page_context.getOut();
		HtmlNbspTag _jspx_th_vch_nbsp1_12 = (HtmlNbspTag) _jspx_tagPool_r_nbsp.get(HtmlNbspTag.class);
		_jspx_th_vch_nbsp1_12.setPageContext(_jspx_page_context);
		_jspx_th_vch_nbsp1_12.setParent((Tag) _jspx_th_h_panelGrid3_7);
		_jspx_th_vch_nbsp1_12.doStartTag();
		if (_jspx_th_vch_nbsp1_12.doEndTag() == 5)
			return true;
		_jspx_tagPool_r_nbsp.reuse(_jspx_th_vch_nbsp1_12);
		return false;
	}

	private boolean _jspx_meth_h_commandButton_3(JspTag _jspx_th_h_panelGrid3_7, PageContext _jspx_page_context)
		throws Throwable
	{
		_jspx_page_context.getOut();
		// Save is not immediate, so it takes the pool without the immediate attribute. Submitted
		// values are validated and applied before savePreferences runs. A validation failure keeps
		// the action from running.
		HtmlCommandButtonTag _jspx_th_h_commandButton3_13 = (HtmlCommandButtonTag) _jspx_tagPool_h_commandButton_value_styleClass_rendered_id_action.get(HtmlCommandButtonTag.class);
		_jspx_th_h_commandButton3_13.setPageContext(_jspx_page_context);
		_jspx_th_h_commandButton3_13.setParent((Tag) _jspx_th_h_panelGrid3_7);
		_jspx_th_h_commandButton3_13.setId("save");
		_jspx_th_h_commandButton3_13.setAction("#{preferencesActions.savePreferences}");
		_jspx_th_h_commandButton3_13.setValue("#{bundle.Bt_Save}");
		_jspx_th_h_commandButton3_13.setStyleClass("fixedButton");
		_jspx_th_h_commandButton3_13.setRendered("#{rights['com.adobe.versioncue.controller.server.setSettings']}");
		_jspx_th_h_commandButton3_13.doStartTag();
		if (_jspx_th_h_commandButton3_13.doEndTag() == 5)
			return true;
		_jspx_tagPool_h_commandButton_value_styleClass_rendered_id_action.reuse(_jspx_th_h_commandButton3_13);
		return false;
	}

	private boolean _jspx_meth_vc_ifMessage_0(JspTag _jspx_th_h_form_3, PageContext _jspx_page_context)
		throws Throwable
	{
		JspWriter out = _jspx_page_context.getOut();
		IfMessageTag _jspx_th_vch_ifMessage0_14 = (IfMessageTag) _jspx_tagPool_vc_ifMessage_id_for.get(IfMessageTag.class);
		_jspx_th_vch_ifMessage0_14.setPageContext(_jspx_page_context);
		_jspx_th_vch_ifMessage0_14.setParent((Tag) _jspx_th_h_form_3);
		_jspx_th_vch_ifMessage0_14.setId("preferencesActionMessage");
		// The id and the for attribute are the same string. Renaming one without the other changes
		// which component the tag refers to.
		_jspx_th_vch_ifMessage0_14.setFor("preferencesActionMessage");
		int _jspx_eval_vch_ifMessage0_14 = _jspx_th_vch_ifMessage0_14.doStartTag();
		// 0 (SKIP_BODY) skips the body entirely. 1 (EVAL_BODY_INCLUDE) writes it straight to the
		// current writer. Any other result buffers it.
		if (_jspx_eval_vch_ifMessage0_14 != 0) {
			if (_jspx_eval_vch_ifMessage0_14 != 1) {
				// Buffered mode swaps out for a BodyContent. Every write in the loop below then
				// goes into the tag's buffer rather than the page.
				out = _jspx_page_context.pushBody();
				_jspx_th_vch_ifMessage0_14.setBodyContent((BodyContent) out);
				_jspx_th_vch_ifMessage0_14.doInitBody();
			}
			do {
				out.write("\r\n        ");
				if (_jspx_meth_h_panelGrid_0(_jspx_th_vch_ifMessage0_14, _jspx_page_context))
					return true;
				out.write("\r\n    ");
				int evalDoAfterBody = _jspx_th_vch_ifMessage0_14.doAfterBody();
				// The body repeats for as long as doAfterBody returns EVAL_BODY_AGAIN.
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
			// popBody runs under the same condition as pushBody, which keeps the writer stack
			// balanced. doEndTag then sees the page writer again.
			if (_jspx_eval_vch_ifMessage0_14 != 1)
				_jspx_page_context.popBody();
		}
		if (_jspx_th_vch_ifMessage0_14.doEndTag() == 5)
			return true;
		_jspx_tagPool_vc_ifMessage_id_for.reuse(_jspx_th_vch_ifMessage0_14);
		return false;
	}
}
