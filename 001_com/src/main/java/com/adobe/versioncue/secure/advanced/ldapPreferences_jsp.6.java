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
import org.apache.myfaces.taglib.html.HtmlInputSecretTag;
import org.apache.myfaces.taglib.html.HtmlInputTextTag;
import org.apache.myfaces.taglib.html.HtmlOutputLabelTag;
import org.apache.myfaces.taglib.html.HtmlOutputTextTag;

/**
 * Renders the LDAP login part of the preferences page. An explanatory row comes first, then a row
 * holding a two-row table. That table pairs a username input and a password input with their
 * labels, and both inputs are bound to ldapPreferencesBean.
 */
public final class ldapPreferences_jsp extends HttpJspBase
    implements JspSourceDependent {

  /**
   * One pool per tag type and attribute set. A handler is taken with get and returned with reuse
   * on the same pool.
   */
  private TagHandlerPool _jspx_tagPool_h_outputText_value_styleClass;
  private TagHandlerPool _jspx_tagPool_r_table_width_cellspacing_cellpadding_border;
  private TagHandlerPool _jspx_tagPool_r_td_nowrap_height;
  private TagHandlerPool _jspx_tagPool_r_tr;
  private TagHandlerPool _jspx_tagPool_r_td;
  private TagHandlerPool _jspx_tagPool_r_tr_height;
  private TagHandlerPool _jspx_tagPool_r_td_width_valign_nowrap_height_align;
  private TagHandlerPool _jspx_tagPool_h_outputLabel_value_styleClass_for;
  private TagHandlerPool _jspx_tagPool_r_td_valign_nowrap_height_align;
  private TagHandlerPool _jspx_tagPool_h_inputText_value_size_id;
  private TagHandlerPool _jspx_tagPool_h_inputSecret_valueChangeListener_value_size_redisplay_id;

  /**
   * Every render method returns true only when a tag's doEndTag asked for SKIP_PAGE. Callers must
   * then return true at once, so nothing more is written for the rest of the page.
   */
  private boolean _jspx_meth_r_tr_13(JspTag parentTable, PageContext pageContext) throws Throwable {
    JspWriter out = pageContext.getOut();
            TrTag tr = (TrTag) _jspx_tagPool_r_tr.get(TrTag.class);
            // The page context and parent must be set before doStartTag, because the tag looks up
            // its enclosing table through the parent.
            tr.setPageContext(pageContext);
            tr.setParent((Tag) parentTable);
        
    int _jspx_eval_ui_005fpanelLayout_005f0 = tr.doStartTag();
            // When the start tag returns SKIP_BODY, the nested cell and surrounding whitespace are
            // left out, but doEndTag below still runs.
            if (_jspx_eval_ui_005fpanelLayout_005f0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            out.write("\r\n\t\t\t            \t\t");
            if (_jspx_meth_r_td_19(tr, pageContext))
                return true;
            out.write("\r\n\t\t\t        \t    ");
      }
          if (tr.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
              return true;
          // The handler goes back to the pool only after a normal doEndTag. On an early return or
          // a thrown exception it is never reused, so a half-used handler cannot be handed out
          // again.
          _jspx_tagPool_r_tr.reuse(tr);
          return false;
  }

  private boolean _jspx_meth_r_td_19(JspTag parentRow, PageContext pageContext) throws Throwable {
    JspWriter out = pageContext.getOut();
            TdTag td = (TdTag) _jspx_tagPool_r_td.get(TdTag.class);
            td.setPageContext(pageContext);
            td.setParent((Tag) parentRow);
        
    int _jspx_eval_ui_005fpanelLayoutCell_005f0 = td.doStartTag();
            if (_jspx_eval_ui_005fpanelLayoutCell_005f0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            out.write("\r\n\t\t\t                    \t    ");
            if (_jspx_meth_h_outputText_4(td, pageContext))
                return true;
            out.write("\t\r\n\t\t\t            \t\t");
      }
          if (td.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
              return true;
          _jspx_tagPool_r_td.reuse(td);
          return false;
  }

  private boolean _jspx_meth_h_outputText_4(JspTag parentCell, PageContext pageContext) throws Throwable {
    pageContext.getOut();
            HtmlOutputTextTag explain = (HtmlOutputTextTag) _jspx_tagPool_h_outputText_value_styleClass.get(HtmlOutputTextTag.class);
            explain.setPageContext(pageContext);
            explain.setParent((Tag) parentCell);
            // The value is a deferred expression, looked up in the message bundle at render time,
            // not a literal.
            explain.setValue("#{bundle['Txt.LDAPLogin.Explain']}");
            explain.setStyleClass("grey10");
        
    // The result is not checked, since this tag has no body here; only doEndTag can stop the page.
    explain.doStartTag();
            if (explain.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
              return true;
            _jspx_tagPool_h_outputText_value_styleClass.reuse(explain);
            return false;
  }

  private boolean _jspx_meth_r_tr_14(JspTag parentPanel, PageContext pageContext) throws Throwable {
    JspWriter out = pageContext.getOut();
            TrTag tr = (TrTag) _jspx_tagPool_r_tr.get(TrTag.class);
            tr.setPageContext(pageContext);
            tr.setParent((Tag) parentPanel);
        
    int _jspx_eval_ui_005fpanelLayout_005f1 = tr.doStartTag();
            if (_jspx_eval_ui_005fpanelLayout_005f1 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            out.write("\r\n\t\t\t            ");
            if (_jspx_meth_r_td_20(tr, pageContext))
                return true;
            out.write("\r\n\t\t\t        ");
      }
          if (tr.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
              return true;
          _jspx_tagPool_r_tr.reuse(tr);
          return false;
  }

  private boolean _jspx_meth_r_td_20(JspTag parentRow, PageContext pageContext) throws Throwable {
    JspWriter out = pageContext.getOut();
            TdTag td = (TdTag) _jspx_tagPool_r_td.get(TdTag.class);
            td.setPageContext(pageContext);
            td.setParent((Tag) parentRow);
        
    int _jspx_eval_ui_005fpanelLayoutCell_005f1 = td.doStartTag();
            if (_jspx_eval_ui_005fpanelLayoutCell_005f1 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            out.write("\r\n\t\t           \t    \t");
            if (_jspx_meth_r_table_8(td, pageContext))
                return true;
            out.write("\r\n\t\t\t            ");
      }
          if (td.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
              return true;
          _jspx_tagPool_r_td.reuse(td);
          return false;
  }

  private boolean _jspx_meth_r_table_8(JspTag parentCell, PageContext pageContext) throws Throwable {
    JspWriter out = pageContext.getOut();
            TableTag innerTable = (TableTag) _jspx_tagPool_r_table_width_cellspacing_cellpadding_border.get(TableTag.class);
            innerTable.setPageContext(pageContext);
            innerTable.setParent((Tag) parentCell);
            // Table attributes are passed as dynamic attributes, so the tag writes them through as
            // given. A cellpadding of 6 spaces both rows of the inner table.
            innerTable.setDynamicAttribute(null,"border",new String("0"));
            innerTable.setDynamicAttribute(null,"cellspacing",new String("0"));
            innerTable.setDynamicAttribute(null,"cellpadding",new String("6"));
            innerTable.setDynamicAttribute(null,"width",new String("100%"));
        
    int _jspx_eval_h_005fdataTable_005f0 = innerTable.doStartTag();
            if (_jspx_eval_h_005fdataTable_005f0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            // The template whitespace only shapes the HTML source. Changing it does not alter the
            // rows.
            out.write("\t\t\t\r\n\t\t\t\t\t\t\t\t\r\n\t\t                        ");
            // The username row is rendered before the password row. If it stops the page, the
            // password row is never written.
            if (_jspx_meth_r_tr_15(innerTable, pageContext))
                return true;
            out.write("\r\n\t\t\t\t\t\t\t\t\r\n\t\t\t\t\t\t\t\t\r\n\t\t\t\t\t\t\t\t\r\n\t\t                        ");
            if (_jspx_meth_r_tr_16(innerTable, pageContext))
                return true;
            out.write("\r\n\t\t\t\t\t\t\t\t\r\n\t\t\t\t\t");
      }
          if (innerTable.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
              return true;
          _jspx_tagPool_r_table_width_cellspacing_cellpadding_border.reuse(innerTable);
          return false;
  }

  private boolean _jspx_meth_r_tr_15(JspTag parentTable, PageContext pageContext) throws Throwable {
    JspWriter out = pageContext.getOut();
            // Pools are split by the set of attributes a handler gets. This row sets height, so it
            // must come from and go back to the height pool, not the plain row pool used at 36.
            TrTag tr = (TrTag) _jspx_tagPool_r_tr_height.get(TrTag.class);
            tr.setPageContext(pageContext);
            tr.setParent((Tag) parentTable);
            // Both rows of the inner table use the same 25 height as their cells.
            tr.setDynamicAttribute(null,"height",new String("25"));
        
    int _jspx_eval_ui_005fpanelLayout_005f2 = tr.doStartTag();
            if (_jspx_eval_ui_005fpanelLayout_005f2 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            out.write("\r\n\t\t                            ");
            if (_jspx_meth_r_td_21(tr, pageContext))
                return true;
            out.write("\r\n\t\t\r\n\t\t                            ");
            if (_jspx_meth_r_td_22(tr, pageContext))
                return true;
            out.write("\r\n\t\t                        ");
      }
          if (tr.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
              return true;
          _jspx_tagPool_r_tr_height.reuse(tr);
          return false;
  }

  private boolean _jspx_meth_r_td_21(JspTag parentRow, PageContext pageContext) throws Throwable {
    JspWriter out = pageContext.getOut();
            TdTag td = (TdTag) _jspx_tagPool_r_td_width_valign_nowrap_height_align.get(TdTag.class);
            td.setPageContext(pageContext);
            td.setParent((Tag) parentRow);
            td.setDynamicAttribute(null,"align",new String("right"));
            td.setDynamicAttribute(null,"valign",new String("middle"));
            td.setDynamicAttribute(null,"nowrap",new String("nowrap"));
            td.setDynamicAttribute(null,"height",new String("25"));
            // The label column takes 25% of the inner table, which is 100% of its cell. The input
            // column gets the rest.
            td.setDynamicAttribute(null,"width",new String("25%"));
        
    int _jspx_eval_ui_005fpanelLayoutCell_005f2 = td.doStartTag();
            if (_jspx_eval_ui_005fpanelLayoutCell_005f2 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            out.write("\r\n\t\t                                ");
            if (_jspx_meth_h_outputLabel_4(td, pageContext))
                return true;
            out.write("\r\n\t\t                            ");
      }
          if (td.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
              return true;
          _jspx_tagPool_r_td_width_valign_nowrap_height_align.reuse(td);
          return false;
  }

  private boolean _jspx_meth_h_outputLabel_4(JspTag parentCell, PageContext pageContext) throws Throwable {
    pageContext.getOut();
            HtmlOutputLabelTag ldapUserName = (HtmlOutputLabelTag) _jspx_tagPool_h_outputLabel_value_styleClass_for.get(HtmlOutputLabelTag.class);
            ldapUserName.setPageContext(pageContext);
            ldapUserName.setParent((Tag) parentCell);
            // This must equal the id set on the username input at 240, or the label will no longer
            // point at its field.
            ldapUserName.setFor("ldapUsername");
            ldapUserName.setValue("#{bundle['Prefs.LDAPUsername']}");
            ldapUserName.setStyleClass("grey10");
        
    ldapUserName.doStartTag();
            if (ldapUserName.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
              return true;
            _jspx_tagPool_h_outputLabel_value_styleClass_for.reuse(ldapUserName);
            return false;
  }

  private boolean _jspx_meth_r_td_22(JspTag parentRow, PageContext pageContext) throws Throwable {
    JspWriter out = pageContext.getOut();
            // The input cell comes from the pool for height and nowrap only, which matches the two
            // attributes set below.
            TdTag td = (TdTag) _jspx_tagPool_r_td_nowrap_height.get(TdTag.class);
            td.setPageContext(pageContext);
            td.setParent((Tag) parentRow);
            td.setDynamicAttribute(null,"height",new String("25"));
            td.setDynamicAttribute(null,"nowrap",new String("wrap"));
        
    int _jspx_eval_ui_005fpanelLayoutCell_005f3 = td.doStartTag();
            if (_jspx_eval_ui_005fpanelLayoutCell_005f3 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            out.write("\r\n\t\t                            \t");
            if (_jspx_meth_h_inputText_3(td, pageContext))
                return true;
            out.write("\r\n\t\t                            ");
      }
          if (td.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
              return true;
          _jspx_tagPool_r_td_nowrap_height.reuse(td);
          return false;
  }

  private boolean _jspx_meth_h_inputText_3(JspTag parentCell, PageContext pageContext) throws Throwable {
    pageContext.getOut();
            HtmlInputTextTag ldapUserName = (HtmlInputTextTag) _jspx_tagPool_h_inputText_value_size_id.get(HtmlInputTextTag.class);
            ldapUserName.setPageContext(pageContext);
            ldapUserName.setParent((Tag) parentCell);
            ldapUserName.setId("ldapUsername");
            // The field reads and writes ldapPreferencesBean.ldapUsername. The id above is what
            // the label at 203 refers to.
            ldapUserName.setValue("#{ldapPreferencesBean.ldapUsername}");
            // Size is given as a string and converted by the tag. It holds the field at 30
            // characters wide, the same as the password field.
            ldapUserName.setSize("30");
        
    ldapUserName.doStartTag();
            if (ldapUserName.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
              return true;
            _jspx_tagPool_h_inputText_value_size_id.reuse(ldapUserName);
            return false;
  }

  private boolean _jspx_meth_r_tr_16(JspTag parentTable, PageContext pageContext) throws Throwable {
    JspWriter out = pageContext.getOut();
            TrTag tr = (TrTag) _jspx_tagPool_r_tr_height.get(TrTag.class);
            tr.setPageContext(pageContext);
            tr.setParent((Tag) parentTable);
            tr.setDynamicAttribute(null,"height",new String("25"));
        
    int _jspx_eval_ui_005fpanelLayout_005f3 = tr.doStartTag();
            if (_jspx_eval_ui_005fpanelLayout_005f3 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            out.write("\r\n\t\t                            ");
            if (_jspx_meth_r_td_23(tr, pageContext))
                return true;
            out.write("\r\n\t\t\r\n\t\t                            ");
            if (_jspx_meth_r_td_24(tr, pageContext))
                return true;
            out.write("\r\n\t\t                        ");
      }
          if (tr.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
              return true;
          _jspx_tagPool_r_tr_height.reuse(tr);
          return false;
  }

  private boolean _jspx_meth_r_td_23(JspTag parentRow, PageContext pageContext) throws Throwable {
    JspWriter out = pageContext.getOut();
            // This cell sets no width, unlike the username label cell, so it must come from the
            // pool without width.
            TdTag td = (TdTag) _jspx_tagPool_r_td_valign_nowrap_height_align.get(TdTag.class);
            td.setPageContext(pageContext);
            td.setParent((Tag) parentRow);
            td.setDynamicAttribute(null,"align",new String("right"));
            td.setDynamicAttribute(null,"valign",new String("middle"));
            td.setDynamicAttribute(null,"nowrap",new String("nowrap"));
            td.setDynamicAttribute(null,"height",new String("25"));
        
    int _jspx_eval_ui_005fpanelLayoutCell_005f4 = td.doStartTag();
            if (_jspx_eval_ui_005fpanelLayoutCell_005f4 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            out.write("\r\n\t\t                                ");
            if (_jspx_meth_h_outputLabel_5(td, pageContext))
                return true;
            out.write("\r\n\t\t                            ");
      }
          if (td.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
              return true;
          _jspx_tagPool_r_td_valign_nowrap_height_align.reuse(td);
          return false;
  }

  private boolean _jspx_meth_h_outputLabel_5(JspTag parentCell, PageContext pageContext) throws Throwable {
    pageContext.getOut();
            HtmlOutputLabelTag ldapLogin = (HtmlOutputLabelTag) _jspx_tagPool_h_outputLabel_value_styleClass_for.get(HtmlOutputLabelTag.class);
            ldapLogin.setPageContext(pageContext);
            ldapLogin.setParent((Tag) parentCell);
            // This must equal the id set on the password input at 339. Despite its name, this
            // handler renders the password label.
            ldapLogin.setFor("ldapUserPassword");
            ldapLogin.setValue("#{bundle['Prefs.LDAPUserPassword']}");
            ldapLogin.setStyleClass("grey10");
        
    ldapLogin.doStartTag();
            if (ldapLogin.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
              return true;
            _jspx_tagPool_h_outputLabel_value_styleClass_for.reuse(ldapLogin);
            return false;
  }

  private boolean _jspx_meth_r_td_24(JspTag parentRow, PageContext pageContext) throws Throwable {
    JspWriter out = pageContext.getOut();
            TdTag td = (TdTag) _jspx_tagPool_r_td_nowrap_height.get(TdTag.class);
            td.setPageContext(pageContext);
            td.setParent((Tag) parentRow);
            td.setDynamicAttribute(null,"height",new String("25"));
            td.setDynamicAttribute(null,"nowrap",new String("wrap"));
        
    int _jspx_eval_ui_005fpanelLayoutCell_005f5 = td.doStartTag();
            if (_jspx_eval_ui_005fpanelLayoutCell_005f5 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            out.write("\r\n\t\t                            \t");
            if (_jspx_meth_h_inputSecret_0(td, pageContext))
                return true;
            out.write("\r\n\t\t                            ");
      }
          if (td.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
              return true;
          _jspx_tagPool_r_td_nowrap_height.reuse(td);
          return false;
  }

  private boolean _jspx_meth_h_inputSecret_0(JspTag parentCell, PageContext pageContext) throws Throwable {
    pageContext.getOut();
            // This pool is for handlers with valueChangeListener, value, size, redisplay and id.
            // All five are set below, so the handler must go back to this same pool.
            HtmlInputSecretTag ldapLogin = (HtmlInputSecretTag) _jspx_tagPool_h_inputSecret_valueChangeListener_value_size_redisplay_id.get(HtmlInputSecretTag.class);
            ldapLogin.setPageContext(pageContext);
            ldapLogin.setParent((Tag) parentCell);
            ldapLogin.setId("ldapUserPassword");
            // JSF calls this listener only when the submitted password differs from the value the
            // component held before.
            ldapLogin.setValueChangeListener("#{ldapPreferencesBean.passwordChanged}");
            // With redisplay on, the bean's current password is written back into the field on
            // each render. Without it the field would come back empty, and a later submit would
            // send an empty value.
            ldapLogin.setRedisplay("true");
            ldapLogin.setValue("#{ldapPreferencesBean.ldapUserPassword}");
            ldapLogin.setSize("30");
        
    ldapLogin.doStartTag();
            if (ldapLogin.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
              return true;
            _jspx_tagPool_h_inputSecret_valueChangeListener_value_size_redisplay_id.reuse(ldapLogin);
            return false;
  }
}
