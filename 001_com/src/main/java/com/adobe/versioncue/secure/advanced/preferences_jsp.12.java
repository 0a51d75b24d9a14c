package com.adobe.versioncue.secure.advanced;
import com.adobe.versioncue.faces.components.taglib.IfMessageTag;
import com.adobe.versioncue.faces.components.taglib.RegularExpressionValidatorTag;
import com.adobe.versioncue.faces.vchtmlcomponents.taglib.DivTag;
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
import org.apache.jsp.tag.web.snippets.infoText_tag;
import org.apache.myfaces.taglib.html.HtmlInputTextTag;
import org.apache.myfaces.taglib.html.HtmlMessageTag;
import org.apache.myfaces.taglib.html.HtmlOutputTextTag;

/**
 * Renders the review URL setting of the advanced preferences page. Each private method renders one
 * tag and returns true when the rest of the page must be skipped. Every caller checks that result
 * and returns true at once, so a skip from any nested tag stops the whole page.
 */
public final class preferences_jsp extends HttpJspBase
implements JspSourceDependent {

  /**
   * Each pool hands out handlers for one tag with one fixed attribute set. A handler goes back to
   * the pool it came from, and only after doEndTag finishes without SKIP_PAGE.
   */
  private TagHandlerPool _jspx_tagPool_r_td_height;
  private TagHandlerPool _jspx_tagPool_r_td_nowrap_height;
  private TagHandlerPool _jspx_tagPool_r_nbsp;
  private TagHandlerPool _jspx_tagPool_h_message_styleClass_for;
  private TagHandlerPool _jspx_tagPool_r_tr;
  private TagHandlerPool _jspx_tagPool_r_td;
  private TagHandlerPool _jspx_tagPool_r_tr_height;
  private TagHandlerPool _jspx_tagPool_vc_validateRegExp_pattern_errorKey;
  private TagHandlerPool _jspx_tagPool_h_outputText_value_rendered;
  private TagHandlerPool _jspx_tagPool_vc_ifMessage_for;
  private TagHandlerPool _jspx_tagPool_h_inputText_value_size_rendered_id;
  private TagHandlerPool _jspx_tagPool_r_td_style;
  private TagHandlerPool _jspx_tagPool_r_td_valign_style_nowrap;
  private TagHandlerPool _jspx_tagPool_r_div_style;

  /**
   * Table cell that holds either the editable review URL field or its read-only text, followed by
   * nothing else.
   */
  private boolean _jspx_meth_r_td_44(JspTag parent, PageContext _jspx_page_context) throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    // <r:td>
    TdTag _jspx_th_vc_td_0 = (TdTag)_jspx_tagPool_r_td.get(TdTag.class);
    _jspx_th_vc_td_0.setPageContext(_jspx_page_context);
    _jspx_th_vc_td_0.setParent((Tag) parent);
    int _jspx_eval_vc_td_2 = _jspx_th_vc_td_0.doStartTag();
    // On SKIP_BODY neither the field nor the text is written, but doEndTag still runs.
    if (_jspx_eval_vc_td_2 != Tag.SKIP_BODY) {
      out.write("\r\n                                ");
      if (_jspx_meth_h_inputText_6(_jspx_th_vc_td_0, _jspx_page_context))
        return true;
      out.write("\r\n                                ");
      if (_jspx_meth_h_outputText_25(_jspx_th_vc_td_0, _jspx_page_context))
        return true;
      out.write("\r\n                            ");
    }
    if (_jspx_th_vc_td_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_r_td.reuse(_jspx_th_vc_td_0);
    return false;
  }

  /**
   * The id "reviewUrl" is the key that ifMessage and h:message use in their for attribute.
   * Renaming it here without changing both of those detaches the error display from this field.
   */
  private boolean _jspx_meth_h_inputText_6(JspTag parent, PageContext _jspx_page_context) throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    // <h:inputText id="reviewUrl" value="#{preferencesBean.reviewUrl}" size="40" rendered="#{rights['com.adobe.versioncue.controller.server.setSettings']}">
    HtmlInputTextTag _jspx_th_h_inputText_0 = (HtmlInputTextTag)_jspx_tagPool_h_inputText_value_size_rendered_id.get(HtmlInputTextTag.class);
    _jspx_th_h_inputText_0.setPageContext(_jspx_page_context);
    _jspx_th_h_inputText_0.setParent((Tag) parent);
    _jspx_th_h_inputText_0.setId("reviewUrl");
    _jspx_th_h_inputText_0.setValue("#{preferencesBean.reviewUrl}");
    _jspx_th_h_inputText_0.setSize("40");
    // This is the exact negation of the rendered test on the read-only text. For one rights value
    // only one of the two appears.
    _jspx_th_h_inputText_0.setRendered("#{rights['com.adobe.versioncue.controller.server.setSettings']}");
    int _jspx_eval_h_inputText_0 = _jspx_th_h_inputText_0.doStartTag();
    if (_jspx_eval_h_inputText_0 != Tag.SKIP_BODY) {
      out.write("\r\n                                \t");
      // The validator is nested in the input's body and gets the input tag as parent, so it
      // applies to this field only.
      if (_jspx_meth_vc_validateRegExp_1(_jspx_th_h_inputText_0, _jspx_page_context))
        return true;
      out.write("\r\n                                ");
    }
    if (_jspx_th_h_inputText_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_h_inputText_value_size_rendered_id.reuse(_jspx_th_h_inputText_0);
    return false;
  }

  /**
   * The validator tag has no body, so the result of doStartTag is not checked.
   */
  private boolean _jspx_meth_vc_validateRegExp_1(JspTag parent, PageContext _jspx_page_context) throws Throwable {
    _jspx_page_context.getOut();
    // <vc:validateRegExp pattern="#{validator.MASK_REVIEW_URL}" errorKey="errors_maskReviewUrl"/>
    RegularExpressionValidatorTag _jspx_th_vc_validateRegExp_0 = (RegularExpressionValidatorTag)_jspx_tagPool_vc_validateRegExp_pattern_errorKey.get(RegularExpressionValidatorTag.class);
    _jspx_th_vc_validateRegExp_0.setPageContext(_jspx_page_context);
    _jspx_th_vc_validateRegExp_0.setParent((Tag) parent);
    // The pattern is an EL expression read from the validator bean, not a literal regular
    // expression.
    _jspx_th_vc_validateRegExp_0.setPattern("#{validator.MASK_REVIEW_URL}");
    _jspx_th_vc_validateRegExp_0.setErrorKey("errors_maskReviewUrl");
    _jspx_th_vc_validateRegExp_0.doStartTag();
    if (_jspx_th_vc_validateRegExp_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_vc_validateRegExp_pattern_errorKey.reuse(_jspx_th_vc_validateRegExp_0);
    return false;
  }

  private boolean _jspx_meth_h_outputText_25(JspTag parent, PageContext _jspx_page_context) throws Throwable {
    _jspx_page_context.getOut();
    // <h:outputText value="#{preferencesBean.reviewUrl}" rendered="#{!rights['com.adobe.versioncue.controller.server.setSettings']}"/>
    HtmlOutputTextTag _jspx_th_h_outputText_0 = (HtmlOutputTextTag)_jspx_tagPool_h_outputText_value_rendered.get(HtmlOutputTextTag.class);
    _jspx_th_h_outputText_0.setPageContext(_jspx_page_context);
    _jspx_th_h_outputText_0.setParent((Tag) parent);
    _jspx_th_h_outputText_0.setValue("#{preferencesBean.reviewUrl}");
    // Users without the setSettings right see the current value as plain text instead of an input.
    _jspx_th_h_outputText_0.setRendered("#{!rights['com.adobe.versioncue.controller.server.setSettings']}");
    _jspx_th_h_outputText_0.doStartTag();
    if (_jspx_th_h_outputText_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_h_outputText_value_rendered.reuse(_jspx_th_h_outputText_0);
    return false;
  }

  /**
   * Second row beneath the field. It has an empty first cell, and the info text goes in the
   * second.
   */
  private boolean _jspx_meth_r_tr_23(JspTag parent, PageContext _jspx_page_context) throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    // <r:tr>
    TrTag _jspx_th_vc_tr_0 = (TrTag)_jspx_tagPool_r_tr.get(TrTag.class);
    _jspx_th_vc_tr_0.setPageContext(_jspx_page_context);
    _jspx_th_vc_tr_0.setParent((Tag) parent);
    int _jspx_eval_vc_tr_0 = _jspx_th_vc_tr_0.doStartTag();
    if (_jspx_eval_vc_tr_0 != Tag.SKIP_BODY) {
      out.write("\r\n                        \t");
      if (_jspx_meth_r_td_45(_jspx_th_vc_tr_0, _jspx_page_context))
        return true;
      out.write("\r\n                            ");
      if (_jspx_meth_r_td_46(_jspx_th_vc_tr_0, _jspx_page_context))
        return true;
      out.write("\r\n                        ");
    }
    if (_jspx_th_vc_tr_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_r_tr.reuse(_jspx_th_vc_tr_0);
    return false;
  }

  private boolean _jspx_meth_r_td_45(JspTag parent, PageContext _jspx_page_context) throws Throwable {
    _jspx_page_context.getOut();
    // <r:td style="padding-top: 0px;"/>
    TdTag _jspx_th_vc_td_1 = (TdTag)_jspx_tagPool_r_td_style.get(TdTag.class);
    _jspx_th_vc_td_1.setPageContext(_jspx_page_context);
    _jspx_th_vc_td_1.setParent((Tag) parent);
    // A null namespace URI passes the attribute through as a plain HTML attribute on the cell.
    _jspx_th_vc_td_1.setDynamicAttribute(null, "style", new String("padding-top: 0px;"));
    _jspx_th_vc_td_1.doStartTag();
    if (_jspx_th_vc_td_1.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_r_td_style.reuse(_jspx_th_vc_td_1);
    return false;
  }

  private boolean _jspx_meth_r_td_46(JspTag parent, PageContext _jspx_page_context) throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    // <r:td style="padding-top: 0px;" valign="top" nowrap="nowrap">
    TdTag _jspx_th_vc_td_2 = (TdTag)_jspx_tagPool_r_td_valign_style_nowrap.get(TdTag.class);
    _jspx_th_vc_td_2.setPageContext(_jspx_page_context);
    _jspx_th_vc_td_2.setParent((Tag) parent);
    _jspx_th_vc_td_2.setDynamicAttribute(null, "style", new String("padding-top: 0px;"));
    _jspx_th_vc_td_2.setDynamicAttribute(null, "valign", new String("top"));
    _jspx_th_vc_td_2.setDynamicAttribute(null, "nowrap", new String("nowrap"));
    int _jspx_eval_vc_td_2 = _jspx_th_vc_td_2.doStartTag();
    if (_jspx_eval_vc_td_2 != Tag.SKIP_BODY) {
      out.write("\r\n                                ");
      if (_jspx_meth_r_div_1(_jspx_th_vc_td_2, _jspx_page_context))
        return true;
      out.write("\r\n                            ");
    }
    if (_jspx_th_vc_td_2.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_r_td_valign_style_nowrap.reuse(_jspx_th_vc_td_2);
    return false;
  }

  private boolean _jspx_meth_r_div_1(JspTag parent, PageContext _jspx_page_context) throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    // <r:div style="width: 40em; font-size: 10px;">
    DivTag _jspx_th_vc_div_0 = (DivTag)_jspx_tagPool_r_div_style.get(DivTag.class);
    _jspx_th_vc_div_0.setPageContext(_jspx_page_context);
    _jspx_th_vc_div_0.setParent((Tag) parent);
    _jspx_th_vc_div_0.setDynamicAttribute(null, "style", new String("width: 40em; font-size: 10px;"));
    int _jspx_eval_vc_div_1 = _jspx_th_vc_div_0.doStartTag();
    if (_jspx_eval_vc_div_1 != Tag.SKIP_BODY) {
      out.write("\r\n                                    ");
      if (_jspx_meth_s_infoText_0(_jspx_th_vc_div_0, _jspx_page_context))
        return true;
      out.write("\r\n                                ");
    }
    if (_jspx_th_vc_div_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_r_div_style.reuse(_jspx_th_vc_div_0);
    return false;
  }

  /**
   * infoText is a simple tag. It gets a new instance on every call and is never pooled, so there
   * is nothing to reuse. doTag gives no skip-page signal, so this method always returns false.
   */
  private boolean _jspx_meth_s_infoText_0(JspTag parent, PageContext _jspx_page_context) throws Throwable {
    _jspx_page_context.getOut();
    // <s:infoText key="Prefs_ReviewUrl_Info" style="margin-top: 0px;"/>
    infoText_tag _jspx_th_k_infoText_0 = new infoText_tag();
    _jspx_th_k_infoText_0.setJspContext(_jspx_page_context);
    _jspx_th_k_infoText_0.setParent(parent);
    _jspx_th_k_infoText_0.setKey("Prefs_ReviewUrl_Info");
    _jspx_th_k_infoText_0.setStyle("margin-top: 0px;");
    _jspx_th_k_infoText_0.doTag();
    return false;
  }

  /**
   * Wraps the error row for the reviewUrl field. The for value must match the input's id.
   */
  private boolean _jspx_meth_vc_ifMessage_7(JspTag parent, PageContext _jspx_page_context) throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    // <vc:ifMessage for="reviewUrl">
    IfMessageTag _jspx_th_h_message_0 = (IfMessageTag)_jspx_tagPool_vc_ifMessage_for.get(IfMessageTag.class);
    _jspx_th_h_message_0.setPageContext(_jspx_page_context);
    _jspx_th_h_message_0.setParent((Tag) parent);
    _jspx_th_h_message_0.setFor("reviewUrl");
    int _jspx_eval_h_message_0 = _jspx_th_h_message_0.doStartTag();
    if (_jspx_eval_h_message_0 != Tag.SKIP_BODY) {
      // A buffered body is requested when the result is neither SKIP_BODY nor EVAL_BODY_INCLUDE.
      // pushBody then redirects out to a BodyContent until the matching popBody below.
      if (_jspx_eval_h_message_0 != Tag.EVAL_BODY_INCLUDE) {
        out = _jspx_page_context.pushBody();
        _jspx_th_h_message_0.setBodyContent((BodyContent) out);
        _jspx_th_h_message_0.doInitBody();
      }
      do {
        out.write("\r\n                            ");
        if (_jspx_meth_r_tr_24(_jspx_th_h_message_0, _jspx_page_context))
          return true;
        out.write("\r\n                        ");
        // The body is written again for as long as doAfterBody returns EVAL_BODY_AGAIN. Any other
        // value ends the loop.
        int evalDoAfterBody = _jspx_th_h_message_0.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
      // popBody is called under the same condition as pushBody, which keeps the writer stack
      // balanced.
      if (_jspx_eval_h_message_0 != Tag.EVAL_BODY_INCLUDE)
        _jspx_page_context.popBody();
    }
    if (_jspx_th_h_message_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_vc_ifMessage_for.reuse(_jspx_th_h_message_0);
    return false;
  }

  private boolean _jspx_meth_r_tr_24(JspTag parent, PageContext _jspx_page_context) throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    // <r:tr height="1">
    TrTag _jspx_th_vc_tr_1 = (TrTag)_jspx_tagPool_r_tr_height.get(TrTag.class);
    _jspx_th_vc_tr_1.setPageContext(_jspx_page_context);
    _jspx_th_vc_tr_1.setParent((Tag) parent);
    // A height of "1" keeps this row minimal, so it adds no visible gap when the message is empty.
    _jspx_th_vc_tr_1.setDynamicAttribute(null, "height", new String("1"));
    int _jspx_eval_vc_tr_1 = _jspx_th_vc_tr_1.doStartTag();
    if (_jspx_eval_vc_tr_1 != Tag.SKIP_BODY) {
      out.write("\r\n                                ");
      if (_jspx_meth_r_td_47(_jspx_th_vc_tr_1, _jspx_page_context))
        return true;
      out.write("\r\n                                \r\n                                ");
      if (_jspx_meth_r_td_48(_jspx_th_vc_tr_1, _jspx_page_context))
        return true;
      out.write("\r\n                            ");
    }
    if (_jspx_th_vc_tr_1.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_r_tr_height.reuse(_jspx_th_vc_tr_1);
    return false;
  }

  private boolean _jspx_meth_r_td_47(JspTag parent, PageContext _jspx_page_context) throws Throwable {
    _jspx_page_context.getOut();
    // <r:td nowrap="nowrap" height="1">
    TdTag _jspx_th_vc_td_3 = (TdTag)_jspx_tagPool_r_td_nowrap_height.get(TdTag.class);
    _jspx_th_vc_td_3.setPageContext(_jspx_page_context);
    _jspx_th_vc_td_3.setParent((Tag) parent);
    _jspx_th_vc_td_3.setDynamicAttribute(null, "nowrap", new String("nowrap"));
    _jspx_th_vc_td_3.setDynamicAttribute(null, "height", new String("1"));
    int _jspx_eval_vc_td_5 = _jspx_th_vc_td_3.doStartTag();
    // No whitespace is written around the nbsp, so the cell holds only that character and stays
    // one line high.
    if (_jspx_eval_vc_td_5 != Tag.SKIP_BODY) {
      if (_jspx_meth_r_nbsp_13(_jspx_th_vc_td_3, _jspx_page_context))
        return true;
    }
    if (_jspx_th_vc_td_3.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_r_td_nowrap_height.reuse(_jspx_th_vc_td_3);
    return false;
  }

  private boolean _jspx_meth_r_nbsp_13(JspTag parent, PageContext _jspx_page_context) throws Throwable {
    _jspx_page_context.getOut();
    // <r:nbsp/>
    HtmlNbspTag _jspx_th_vc_nbsp_0 = (HtmlNbspTag)_jspx_tagPool_r_nbsp.get(HtmlNbspTag.class);
    _jspx_th_vc_nbsp_0.setPageContext(_jspx_page_context);
    _jspx_th_vc_nbsp_0.setParent((Tag) parent);
    _jspx_th_vc_nbsp_0.doStartTag();
    if (_jspx_th_vc_nbsp_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_r_nbsp.reuse(_jspx_th_vc_nbsp_0);
    return false;
  }

  private boolean _jspx_meth_r_td_48(JspTag parent, PageContext _jspx_page_context) throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    // <r:td height="1">
    TdTag _jspx_th_vc_td_4 = (TdTag)_jspx_tagPool_r_td_height.get(TdTag.class);
    _jspx_th_vc_td_4.setPageContext(_jspx_page_context);
    _jspx_th_vc_td_4.setParent((Tag) parent);
    _jspx_th_vc_td_4.setDynamicAttribute(null, "height", new String("1"));
    int _jspx_eval_vc_td_7 = _jspx_th_vc_td_4.doStartTag();
    if (_jspx_eval_vc_td_7 != Tag.SKIP_BODY) {
      out.write("\r\n                                    ");
      if (_jspx_meth_h_message_7(_jspx_th_vc_td_4, _jspx_page_context))
        return true;
      out.write("\r\n                                ");
    }
    if (_jspx_th_vc_td_4.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_r_td_height.reuse(_jspx_th_vc_td_4);
    return false;
  }

  /**
   * Shows the message queued for the reviewUrl component, styled with the "error" class.
   */
  private boolean _jspx_meth_h_message_7(JspTag parent, PageContext _jspx_page_context) throws Throwable {
    _jspx_page_context.getOut();
    // <h:message for="reviewUrl" styleClass="error"/>
    HtmlMessageTag _jspx_th_h_message_1 = (HtmlMessageTag)_jspx_tagPool_h_message_styleClass_for.get(HtmlMessageTag.class);
    _jspx_th_h_message_1.setPageContext(_jspx_page_context);
    _jspx_th_h_message_1.setParent((Tag) parent);
    _jspx_th_h_message_1.setFor("reviewUrl");
    _jspx_th_h_message_1.setStyleClass("error");
    _jspx_th_h_message_1.doStartTag();
    if (_jspx_th_h_message_1.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_h_message_styleClass_for.reuse(_jspx_th_h_message_1);
    return false;
  }

}
