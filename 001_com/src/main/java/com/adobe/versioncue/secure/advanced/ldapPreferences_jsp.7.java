package com.adobe.versioncue.secure.advanced;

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
import org.apache.myfaces.taglib.html.HtmlOutputLabelTag;
import org.apache.myfaces.taglib.html.HtmlOutputTextTag;
import org.apache.myfaces.taglib.html.HtmlSelectBooleanCheckboxTag;

/**
 * Renders the LDAP secure-communication section of the preferences page as nested table rows. Each
 * private method handles one tag and returns true only when that tag's doEndTag asked for
 * SKIP_PAGE. Every caller then returns true at once, so the rest of the page is not written.
 */
public final class ldapPreferences_jsp extends HttpJspBase implements JspSourceDependent {


  /**
   * Each pool holds handlers that were set up with exactly the attributes named in the field. A
   * handler taken from a pool has every one of those attributes overwritten before use. A tag that
   * sets a different attribute set needs its own pool, or a reused handler could keep values from
   * its last use.
   */
  private TagHandlerPool _jspx_tagPool_h_outputText_value_styleClass;
  private TagHandlerPool _jspx_tagPool_r_table_width_cellspacing_cellpadding_border;
  private TagHandlerPool _jspx_tagPool_r_td_nowrap_height;
  private TagHandlerPool _jspx_tagPool_r_tr;
  private TagHandlerPool _jspx_tagPool_r_td;
  private TagHandlerPool _jspx_tagPool_r_tr_height;
  private TagHandlerPool _jspx_tagPool_r_td_width_valign_nowrap_height_align;
  private TagHandlerPool _jspx_tagPool_h_outputLabel_value_styleClass_rendered_for;
  private TagHandlerPool _jspx_tagPool_h_selectBooleanCheckbox_value_rendered_id;


/**
 * Row holding the explanatory text. Its parent is passed as JspTag but cast to Tag, so the parent
 * must be a classic Tag handler or the cast throws ClassCastException.
 */
private boolean _jspx_meth_r_tr_17(JspTag _jspx_th_h_panelGroup_0, PageContext _jspx_page_context)
        throws Throwable {

 
    JspWriter out = _jspx_page_context.getOut();

    // Page context and parent must be set before doStartTag, because the handler resolves its
    // output and enclosing tags through them.
    TrTag _jspx_th_r_tr_17 = (TrTag) _jspx_tagPool_r_tr.get(TrTag.class);
    _jspx_th_r_tr_17.setPageContext(_jspx_page_context);
    _jspx_th_r_tr_17.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_h_panelGroup_0);
    int _jspx_eval_r_tr_17 = _jspx_th_r_tr_17.doStartTag();
    // The literal whitespace written around the child only shapes the HTML source. Skipping it
    // when the body is skipped keeps the row empty.
    if (_jspx_eval_r_tr_17 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      out.write("\r\n\t\t\t            ");
      if (_jspx_meth_r_td_25(_jspx_th_r_tr_17, _jspx_page_context))
        return true;
      out.write("\r\n\t\t\t        ");
    }
    // On SKIP_PAGE the handler is not put back into the pool. The page is ending, so the pool
    // loses that one instance instead of handing out a handler that may still be mid-request.
    if (_jspx_th_r_tr_17.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    // The handler is back in the pool from here on and must not be touched again in this method.
    _jspx_tagPool_r_tr.reuse(_jspx_th_r_tr_17);
    return false;
  }

  private boolean _jspx_meth_r_td_25(JspTag _jspx_th_r_tr_17, PageContext _jspx_page_context)
          throws Throwable {

   
      JspWriter out = _jspx_page_context.getOut();

      TdTag _jspx_th_r_td_25 = (TdTag) _jspx_tagPool_r_td.get(TdTag.class);
      _jspx_th_r_td_25.setPageContext(_jspx_page_context);
      _jspx_th_r_td_25.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_r_tr_17);
      int _jspx_eval_r_td_25 = _jspx_th_r_td_25.doStartTag();
      if (_jspx_eval_r_td_25 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
        out.write("\r\n\t\t           \t    \t");
        if (_jspx_meth_r_table_9(_jspx_th_r_td_25, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t            ");
      }
      if (_jspx_th_r_td_25.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return true;
      }
      _jspx_tagPool_r_td.reuse(_jspx_th_r_td_25);
      return false;
    }

  private boolean _jspx_meth_r_table_9(JspTag _jspx_th_r_td_25, PageContext _jspx_page_context)
          throws Throwable {


    JspWriter out = _jspx_page_context.getOut();

    // This table, and the two below it, use border 0, cellspacing 0, cellpadding 6 and width 100%.
    // Changing one alone makes the sections line up differently.
    TableTag _jspx_th_r_table_9 = (TableTag) _jspx_tagPool_r_table_width_cellspacing_cellpadding_border.get(TableTag.class);
    _jspx_th_r_table_9.setPageContext(_jspx_page_context);
    _jspx_th_r_table_9.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_r_td_25);
    // A null namespace makes these plain, unprefixed attributes passed straight to the tag.
    _jspx_th_r_table_9.setDynamicAttribute(null, "border", new String("0"));
    _jspx_th_r_table_9.setDynamicAttribute(null, "cellspacing", new String("0"));
    _jspx_th_r_table_9.setDynamicAttribute(null, "cellpadding", new String("6"));
    _jspx_th_r_table_9.setDynamicAttribute(null, "width", new String("100%"));
    int _jspx_eval_r_table_9 = _jspx_th_r_table_9.doStartTag();
    if (_jspx_eval_r_table_9 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      out.write("\t           \t   \r\n\t\t\t\t\t    ");
      if (_jspx_meth_r_tr_18(_jspx_th_r_table_9, _jspx_page_context))
        return true;
      out.write("\r\n\t\t\t        \t");
    }
    if (_jspx_th_r_table_9.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_r_table_width_cellspacing_cellpadding_border.reuse(_jspx_th_r_table_9);
    return false;
  }

  private boolean _jspx_meth_r_tr_18(JspTag _jspx_th_r_table_9, PageContext _jspx_page_context)
          throws Throwable {


    JspWriter out = _jspx_page_context.getOut();

    TrTag _jspx_th_r_tr_18 = (TrTag) _jspx_tagPool_r_tr.get(TrTag.class);
    _jspx_th_r_tr_18.setPageContext(_jspx_page_context);
    _jspx_th_r_tr_18.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_r_table_9);
    int _jspx_eval_r_tr_18 = _jspx_th_r_tr_18.doStartTag();
    if (_jspx_eval_r_tr_18 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      out.write("\r\n\t\t\t            \t\t");
      if (_jspx_meth_r_td_26(_jspx_th_r_tr_18, _jspx_page_context))
        return true;
      out.write("\r\n\t\t\t        \t    ");
    }
    if (_jspx_th_r_tr_18.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_r_tr.reuse(_jspx_th_r_tr_18);
    return false;
  }

  private boolean _jspx_meth_r_td_26(JspTag _jspx_th_r_tr_18, PageContext _jspx_page_context)
          throws Throwable {

   
      JspWriter out = _jspx_page_context.getOut();

      TdTag _jspx_th_r_td_26 = (TdTag) _jspx_tagPool_r_td.get(TdTag.class);
      _jspx_th_r_td_26.setPageContext(_jspx_page_context);
      _jspx_th_r_td_26.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_r_tr_18);
      int _jspx_eval_r_td_26 = _jspx_th_r_td_26.doStartTag();
      if (_jspx_eval_r_td_26 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
        out.write("\r\n\t\t\t                    \t    ");
        if (_jspx_meth_h_outputText_5(_jspx_th_r_td_26, _jspx_page_context))
          return true;
        out.write("\t\r\n\t\t\t            \t\t");
      }
      if (_jspx_th_r_td_26.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return true;
      }
      _jspx_tagPool_r_td.reuse(_jspx_th_r_td_26);
      return false;
    }

  /**
   * Leaf tag with no body, so the result of doStartTag is ignored and only doEndTag decides
   * whether the page continues.
   */
  private boolean _jspx_meth_h_outputText_5(JspTag _jspx_th_r_td_26, PageContext _jspx_page_context)
          throws Throwable {

    _jspx_page_context.getOut();

    HtmlOutputTextTag _jspx_th_h_outputText_5 = (HtmlOutputTextTag) _jspx_tagPool_h_outputText_value_styleClass.get(HtmlOutputTextTag.class);
    _jspx_th_h_outputText_5.setPageContext(_jspx_page_context);
    _jspx_th_h_outputText_5.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_r_td_26);
    // The deferred expression is resolved at render time against the "bundle" variable, so the key
    // must exist in that bundle for the explanation to appear.
    _jspx_th_h_outputText_5.setValue("#{bundle['Txt.LDAPSSL.Explain']}");
    _jspx_th_h_outputText_5.setStyleClass("grey10");
    _jspx_th_h_outputText_5.doStartTag();
    if (_jspx_th_h_outputText_5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_h_outputText_value_styleClass.reuse(_jspx_th_h_outputText_5);
    return false;
  }
  /**
   * Row holding the label and the checkbox for secure LDAP communication.
   */
  private boolean _jspx_meth_r_tr_19(JspTag _jspx_th_h_panelGroup_0, PageContext _jspx_page_context)
          throws Throwable {

    JspWriter out = _jspx_page_context.getOut();

    TrTag _jspx_th_r_tr_19 = (TrTag) _jspx_tagPool_r_tr.get(TrTag.class);
    _jspx_th_r_tr_19.setPageContext(_jspx_page_context);
    _jspx_th_r_tr_19.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_h_panelGroup_0);
    int _jspx_eval_r_tr_19 = _jspx_th_r_tr_19.doStartTag();
    if (_jspx_eval_r_tr_19 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      out.write("\r\n\t\t\t            ");
      if (_jspx_meth_r_td_27(_jspx_th_r_tr_19, _jspx_page_context))
        return true;
      out.write("\r\n\t\t\t        ");
    }
    if (_jspx_th_r_tr_19.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_r_tr.reuse(_jspx_th_r_tr_19);
    return false;
  }

  private boolean _jspx_meth_r_td_27(JspTag _jspx_th_r_tr_19, PageContext _jspx_page_context)
          throws Throwable {

    JspWriter out = _jspx_page_context.getOut();

    TdTag _jspx_th_r_td_27 = (TdTag) _jspx_tagPool_r_td.get(TdTag.class);
    _jspx_th_r_td_27.setPageContext(_jspx_page_context);
    _jspx_th_r_td_27.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_r_tr_19);
    int _jspx_eval_r_td_27 = _jspx_th_r_td_27.doStartTag();
    if (_jspx_eval_r_td_27 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      out.write("\r\n\t\t           \t    \t");
      if (_jspx_meth_r_table_10(_jspx_th_r_td_27, _jspx_page_context))
        return true;
      out.write("\r\n\t\t\t            ");
    }
    if (_jspx_th_r_td_27.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_r_td.reuse(_jspx_th_r_td_27);
    return false;
  }

private boolean _jspx_meth_r_table_10(JspTag _jspx_th_r_td_27, PageContext _jspx_page_context)
          throws Throwable {


    JspWriter out = _jspx_page_context.getOut();

    TableTag _jspx_th_r_table_10 = (TableTag) _jspx_tagPool_r_table_width_cellspacing_cellpadding_border.get(TableTag.class);
    _jspx_th_r_table_10.setPageContext(_jspx_page_context);
    _jspx_th_r_table_10.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_r_td_27);
    _jspx_th_r_table_10.setDynamicAttribute(null, "border", new String("0"));
    _jspx_th_r_table_10.setDynamicAttribute(null, "cellspacing", new String("0"));
    _jspx_th_r_table_10.setDynamicAttribute(null, "cellpadding", new String("6"));
    _jspx_th_r_table_10.setDynamicAttribute(null, "width", new String("100%"));
    int _jspx_eval_r_table_10 = _jspx_th_r_table_10.doStartTag();
    if (_jspx_eval_r_table_10 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      out.write("\r\n\t\t\t\t\t\t\t\t\r\n\t\t\t\t\t\t\t\t\r\n\t\t                        ");
      if (_jspx_meth_r_tr_20(_jspx_th_r_table_10, _jspx_page_context))
        return true;
      out.write("\r\n\t\t\t\t\t\t\t\t\r\n\t\t\t\t\t");
    }
    if (_jspx_th_r_table_10.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_r_table_width_cellspacing_cellpadding_border.reuse(_jspx_th_r_table_10);
    return false;
  }

  private boolean _jspx_meth_r_tr_20(JspTag _jspx_th_r_table_10, PageContext _jspx_page_context)
          throws Throwable {

    JspWriter out = _jspx_page_context.getOut();

    // This row sets height, so it comes from the pool named for height rather than the plain row
    // pool used for attribute-free rows.
    TrTag _jspx_th_r_tr_20 = (TrTag) _jspx_tagPool_r_tr_height.get(TrTag.class);
    _jspx_th_r_tr_20.setPageContext(_jspx_page_context);
    _jspx_th_r_tr_20.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_r_table_10);
    // Height 25 matches the height given to both cells in this row.
    _jspx_th_r_tr_20.setDynamicAttribute(null, "height", new String("25"));
    int _jspx_eval_r_tr_20 = _jspx_th_r_tr_20.doStartTag();
    if (_jspx_eval_r_tr_20 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      out.write("\r\n\t\t                            ");
      if (_jspx_meth_r_td_28(_jspx_th_r_tr_20, _jspx_page_context))
        return true;
      out.write("\r\n\t\t\r\n\t\t                            ");
      if (_jspx_meth_r_td_29(_jspx_th_r_tr_20, _jspx_page_context))
        return true;
      out.write("\r\n\t\t                        ");
    }
    if (_jspx_th_r_tr_20.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_r_tr_height.reuse(_jspx_th_r_tr_20);
    return false;
  }

  private boolean _jspx_meth_r_td_28(JspTag _jspx_th_r_tr_20, PageContext _jspx_page_context)
          throws Throwable {

    JspWriter out = _jspx_page_context.getOut();

    // Label cell: right-aligned and not wrapped, taking 25% of the width, so the label sits
    // against the checkbox cell beside it.
    TdTag _jspx_th_r_td_28 = (TdTag) _jspx_tagPool_r_td_width_valign_nowrap_height_align.get(TdTag.class);
    _jspx_th_r_td_28.setPageContext(_jspx_page_context);
    _jspx_th_r_td_28.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_r_tr_20);
    _jspx_th_r_td_28.setDynamicAttribute(null, "align", new String("right"));
    _jspx_th_r_td_28.setDynamicAttribute(null, "valign", new String("middle"));
    _jspx_th_r_td_28.setDynamicAttribute(null, "nowrap", new String("nowrap"));
    _jspx_th_r_td_28.setDynamicAttribute(null, "height", new String("25"));
    _jspx_th_r_td_28.setDynamicAttribute(null, "width", new String("25%"));
    int _jspx_eval_r_td_28 = _jspx_th_r_td_28.doStartTag();
    if (_jspx_eval_r_td_28 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      out.write("\r\n\t\t                                ");
      if (_jspx_meth_h_outputLabel_6(_jspx_th_r_td_28, _jspx_page_context))
        return true;
      out.write("\r\n\t\t                            ");
    }
    if (_jspx_th_r_td_28.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_r_td_width_valign_nowrap_height_align.reuse(_jspx_th_r_td_28);
    return false;
  }

  private boolean _jspx_meth_h_outputLabel_6(JspTag _jspx_th_r_td_28, PageContext _jspx_page_context)
          throws Throwable {

    _jspx_page_context.getOut();

    HtmlOutputLabelTag _jspx_th_h_outputLabel_6 = (HtmlOutputLabelTag) _jspx_tagPool_h_outputLabel_value_styleClass_rendered_for.get(HtmlOutputLabelTag.class);
    _jspx_th_h_outputLabel_6.setPageContext(_jspx_page_context);
    _jspx_th_h_outputLabel_6.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_r_td_28);
    // Must equal the checkbox id set in _jspx_meth_h_selectBooleanCheckbox_1, or the label is tied
    // to no control and clicking it does not toggle the box.
    _jspx_th_h_outputLabel_6.setFor("ldapSecureCommunication");
    _jspx_th_h_outputLabel_6.setValue("#{bundle['Prefs.LDAPSecureCommunication']}");
    _jspx_th_h_outputLabel_6.setStyleClass("grey10");
    // Rendered is fixed to "true", so the label always appears together with the always-rendered
    // checkbox it names.
    _jspx_th_h_outputLabel_6.setRendered("true");
    _jspx_th_h_outputLabel_6.doStartTag();
    if (_jspx_th_h_outputLabel_6.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_h_outputLabel_value_styleClass_rendered_for.reuse(_jspx_th_h_outputLabel_6);
    return false;
  }

  private boolean _jspx_meth_r_td_29(JspTag _jspx_th_r_tr_20, PageContext _jspx_page_context)
          throws Throwable {
 
    JspWriter out = _jspx_page_context.getOut();

    // Checkbox cell sets only height and nowrap, so it uses the pool for exactly those two
    // attributes.
    TdTag _jspx_th_r_td_29 = (TdTag) _jspx_tagPool_r_td_nowrap_height.get(TdTag.class);
    _jspx_th_r_td_29.setPageContext(_jspx_page_context);
    _jspx_th_r_td_29.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_r_tr_20);
    _jspx_th_r_td_29.setDynamicAttribute(null, "height", new String("25"));
    _jspx_th_r_td_29.setDynamicAttribute(null, "nowrap", new String("wrap"));
    int _jspx_eval_r_td_29 = _jspx_th_r_td_29.doStartTag();
    if (_jspx_eval_r_td_29 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      out.write("\r\n\t\t                            \t");
      if (_jspx_meth_h_selectBooleanCheckbox_1(_jspx_th_r_td_29, _jspx_page_context))
        return true;
      out.write("\r\n\t\t                            ");
    }
    if (_jspx_th_r_td_29.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_r_td_nowrap_height.reuse(_jspx_th_r_td_29);
    return false;
  }

  /**
   * Both reads and writes the preference. On render the box shows the bean value, and on submit
   * the posted state is written back through the same binding.
   */
  private boolean _jspx_meth_h_selectBooleanCheckbox_1(JspTag _jspx_th_r_td_29, PageContext _jspx_page_context)
          throws Throwable {
      
    _jspx_page_context.getOut();

    HtmlSelectBooleanCheckboxTag _jspx_th_h_selectBooleanCheckbox_1 = (HtmlSelectBooleanCheckboxTag) _jspx_tagPool_h_selectBooleanCheckbox_value_rendered_id.get(HtmlSelectBooleanCheckboxTag.class);
    _jspx_th_h_selectBooleanCheckbox_1.setPageContext(_jspx_page_context);
    _jspx_th_h_selectBooleanCheckbox_1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_r_td_29);
    // The id is what the label's "for" refers to, so renaming it means changing the label too.
    _jspx_th_h_selectBooleanCheckbox_1.setId("ldapSecureCommunication");
    // Binding to ldapPreferencesBean.useSecureCommunication means the bean must expose that
    // property as a boolean-compatible value for the checkbox to convert it.
    _jspx_th_h_selectBooleanCheckbox_1.setValue("#{ldapPreferencesBean.useSecureCommunication}");
    _jspx_th_h_selectBooleanCheckbox_1.setRendered("true");
    _jspx_th_h_selectBooleanCheckbox_1.doStartTag();
    if (_jspx_th_h_selectBooleanCheckbox_1.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_h_selectBooleanCheckbox_value_rendered_id.reuse(_jspx_th_h_selectBooleanCheckbox_1);
    return false;
  }

  /**
   * Third section row. Like the first, it wraps a full-width table inside a single cell.
   */
  private boolean _jspx_meth_r_tr_21(JspTag _jspx_th_h_panelGroup_0, PageContext _jspx_page_context)
          throws Throwable {

    JspWriter out = _jspx_page_context.getOut();

    TrTag _jspx_th_r_tr_21 = (TrTag) _jspx_tagPool_r_tr.get(TrTag.class);
    _jspx_th_r_tr_21.setPageContext(_jspx_page_context);
    _jspx_th_r_tr_21.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_h_panelGroup_0);
    int _jspx_eval_r_tr_21 = _jspx_th_r_tr_21.doStartTag();
    if (_jspx_eval_r_tr_21 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      out.write("\r\n\t\t\t            ");
      if (_jspx_meth_r_td_30(_jspx_th_r_tr_21, _jspx_page_context))
        return true;
      out.write("\r\n\t\t\t        ");
    }
    if (_jspx_th_r_tr_21.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_r_tr.reuse(_jspx_th_r_tr_21);
    return false;
  }

  private boolean _jspx_meth_r_td_30(JspTag _jspx_th_r_tr_21, PageContext _jspx_page_context)
          throws Throwable {

   
    JspWriter out = _jspx_page_context.getOut();

    TdTag _jspx_th_r_td_30 = (TdTag) _jspx_tagPool_r_td.get(TdTag.class);
    _jspx_th_r_td_30.setPageContext(_jspx_page_context);
    _jspx_th_r_td_30.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_r_tr_21);
    int _jspx_eval_r_td_30 = _jspx_th_r_td_30.doStartTag();
    if (_jspx_eval_r_td_30 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      out.write("\r\n\t\t           \t    \t\r\n\t\t           \t    \t");
      if (_jspx_meth_r_table_11(_jspx_th_r_td_30, _jspx_page_context))
        return true;
      out.write("\r\n\r\n\t\t\t            ");
    }
    if (_jspx_th_r_td_30.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_r_td.reuse(_jspx_th_r_td_30);
    return false;
  }

  /**
   * Same table settings as the other two sections, taken from the same pool, so every attribute is
   * set again here before doStartTag.
   */
  private boolean _jspx_meth_r_table_11(JspTag _jspx_th_r_td_30, PageContext _jspx_page_context)
          throws Throwable {


    JspWriter out = _jspx_page_context.getOut();

    TableTag _jspx_th_r_table_11 = (TableTag) _jspx_tagPool_r_table_width_cellspacing_cellpadding_border.get(TableTag.class);
    _jspx_th_r_table_11.setPageContext(_jspx_page_context);
    _jspx_th_r_table_11.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_r_td_30);
    _jspx_th_r_table_11.setDynamicAttribute(null, "border", new String("0"));
    _jspx_th_r_table_11.setDynamicAttribute(null, "cellspacing", new String("0"));
    _jspx_th_r_table_11.setDynamicAttribute(null, "cellpadding", new String("6"));
    _jspx_th_r_table_11.setDynamicAttribute(null, "width", new String("100%"));
    int _jspx_eval_r_table_11 = _jspx_th_r_table_11.doStartTag();
    if (_jspx_eval_r_table_11 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      out.write("\t           \t   \r\n\t\t\t\t\t    ");
      if (_jspx_meth_r_tr_22(_jspx_th_r_table_11, _jspx_page_context))
        return true;
      out.write("\t\t\t        \t    \r\n\t\t\t        \t");
    }
    if (_jspx_th_r_table_11.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_r_table_width_cellspacing_cellpadding_border.reuse(_jspx_th_r_table_11);
    return false;
  }

}
