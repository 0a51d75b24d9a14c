package com.adobe.versioncue.secure.advanced;

import com.adobe.versioncue.faces.vchtmlcomponents.taglib.TableTag;
import com.adobe.versioncue.faces.vchtmlcomponents.taglib.TdTag;
import com.adobe.versioncue.faces.vchtmlcomponents.taglib.ThTag;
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

// Renders the rows and cells of the LDAP mapping table, including the attribute
// labels and the display name input.
public final class ldapPreferences_jsp extends HttpJspBase
    implements JspSourceDependent {

   private TagHandlerPool _jspx_tagPool_h_outputText_value_styleClass;
   private TagHandlerPool _jspx_tagPool_r_table_width_cellspacing_cellpadding_border;
   private TagHandlerPool _jspx_tagPool_r_td_nowrap_height;
   private TagHandlerPool _jspx_tagPool_r_tr;
   private TagHandlerPool _jspx_tagPool_r_td;
   private TagHandlerPool _jspx_tagPool_h_outputLabel_value_styleClass_for;
   private TagHandlerPool _jspx_tagPool_r_td_valign_nowrap_height_align;
   private TagHandlerPool _jspx_tagPool_h_inputText_value_size_id;
   private TagHandlerPool _jspx_tagPool_r_th_nowrap_align;
  
   /**
    * Writes one table row whose only cell holds the explanatory text for the LDAP mappings.
    * Returns true when the rest of the page must be skipped, and the caller then returns at once
    * without writing anything more.
    */
   private boolean _jspx_meth_r_tr_22(JspTag parent, PageContext pageContext)
           throws Throwable {
        PageContext _jspx_page_context = pageContext;
        JspWriter out = pageContext.getOut();
        // The handler comes from the row pool and goes back to that same pool at the end. Page
        // context and parent must both be set before doStartTag, because the tag resolves its
        // enclosing tag and writer through them.
        TrTag _jspx_th_r_tr_22 = (TrTag) _jspx_tagPool_r_tr.get(TrTag.class);
        _jspx_th_r_tr_22.setPageContext(_jspx_page_context);
        _jspx_th_r_tr_22.setParent((Tag) parent);
        int _jspx_eval_r_tr_22 = _jspx_th_r_tr_22.doStartTag();
        if (_jspx_eval_r_tr_22 != Tag.SKIP_BODY) {
            out.write("\r\n\t\t\t            \t\t");
            // A true result from a nested tag means SKIP_PAGE was requested. It is passed straight
            // up, so the closing whitespace and doEndTag of this row are never reached.
            if (_jspx_meth_r_td_31(_jspx_th_r_tr_22, _jspx_page_context))
                return true;
            out.write("\r\n\t\t\t        \t    ");
        }
        // The handler is returned to the pool only on a normal finish. After SKIP_PAGE or an
        // exception it is left out of the pool.
        if (_jspx_th_r_tr_22.doEndTag() == Tag.SKIP_PAGE) return true;
        _jspx_tagPool_r_tr.reuse(_jspx_th_r_tr_22);
        return false;
    }

	/**
	 * Writes the cell that wraps the explanation text. It follows the same start, body, end and
	 * reuse order as the row above.
	 */
	private boolean _jspx_meth_r_td_31(JspTag parent, PageContext pageContext)
	        throws Throwable {
	    PageContext _jspx_page_context = pageContext;
	    JspWriter out = pageContext.getOut();
	    TdTag _jspx_th_r_td_31 = (TdTag) _jspx_tagPool_r_td.get(TdTag.class);
	    _jspx_th_r_td_31.setPageContext(_jspx_page_context);
	    _jspx_th_r_td_31.setParent((Tag) parent);
	    int _jspx_eval_r_td_31 = _jspx_th_r_td_31.doStartTag();
	    if (_jspx_eval_r_td_31 != Tag.SKIP_BODY) {
	        out.write("\r\n\t\t\t                    \t    ");
	        if (_jspx_meth_h_outputText_6(_jspx_th_r_td_31, _jspx_page_context))
	            return true;
	        out.write("\t\r\n\t\t\t            \t\t");
	    }
	    if (_jspx_th_r_td_31.doEndTag() == Tag.SKIP_PAGE) return true;
	    _jspx_tagPool_r_td.reuse(_jspx_th_r_td_31);
	    return false;
	}

	/**
	 * Prints the localized explanation from the bundle in the grey10 style. The tag has no body,
	 * so the result of doStartTag is not checked and only doEndTag can stop the page.
	 */
	private boolean _jspx_meth_h_outputText_6(JspTag parent, PageContext pageContext)
	        throws Throwable {
	    PageContext _jspx_page_context = pageContext;
	    pageContext.getOut();
	    HtmlOutputTextTag _jspx_th_h_outputText_6 = (HtmlOutputTextTag) _jspx_tagPool_h_outputText_value_styleClass.get(HtmlOutputTextTag.class);
	    _jspx_th_h_outputText_6.setPageContext(_jspx_page_context);
	    _jspx_th_h_outputText_6.setParent((Tag) parent);
	    _jspx_th_h_outputText_6.setValue("#{bundle['Txt.LDAPMappings.Explain']}");
	    _jspx_th_h_outputText_6.setStyleClass("grey10");
	    _jspx_th_h_outputText_6.doStartTag();
	    if (_jspx_th_h_outputText_6.doEndTag() == Tag.SKIP_PAGE) return true;
	    _jspx_tagPool_h_outputText_value_styleClass.reuse(_jspx_th_h_outputText_6);
	    return false;
	}

	/**
	 * Writes the row whose single cell holds the nested mapping table.
	 */
	private boolean _jspx_meth_r_tr_23(JspTag parent,
	        PageContext pageContext) throws Throwable {
	    PageContext _jspx_page_context = pageContext;
	    JspWriter out = pageContext.getOut();
	    TrTag _jspx_th_r_tr_23 = (TrTag) _jspx_tagPool_r_tr.get(TrTag.class);
	    _jspx_th_r_tr_23.setPageContext(_jspx_page_context);
	    _jspx_th_r_tr_23.setParent((Tag) parent);
	    int _jspx_eval_r_tr_23 = _jspx_th_r_tr_23.doStartTag();
	    if (_jspx_eval_r_tr_23 != Tag.SKIP_BODY) {
	        out.write("\r\n\t                            ");
	        if (_jspx_meth_r_td_32(_jspx_th_r_tr_23, _jspx_page_context))
	            return true;
	        out.write("\r\n\t\t\t        ");
	    }
	    if (_jspx_th_r_tr_23.doEndTag() == Tag.SKIP_PAGE) return true;
	    _jspx_tagPool_r_tr.reuse(_jspx_th_r_tr_23);
	    return false;
	}

	/**
	 * Writes the cell that contains the mapping table. A stop request from inside the table ends
	 * this cell without reusing its handler.
	 */
	private boolean _jspx_meth_r_td_32(JspTag parent,
	        PageContext pageContext) throws Throwable {
	    PageContext _jspx_page_context = pageContext;
	    JspWriter out = pageContext.getOut();
	    TdTag _jspx_th_r_td_32 = (TdTag) _jspx_tagPool_r_td.get(TdTag.class);
	    _jspx_th_r_td_32.setPageContext(_jspx_page_context);
	    _jspx_th_r_td_32.setParent((Tag) parent);
	    int _jspx_eval_r_td_32 = _jspx_th_r_td_32.doStartTag();
	    if (_jspx_eval_r_td_32 != Tag.SKIP_BODY) {
	        out.write("\r\n\t\t           \t    \t");
	        if (_jspx_meth_r_table_12(_jspx_th_r_td_32, _jspx_page_context))
	            return true;
	        out.write("\r\n\t\t\t            ");
	    }
	    if (_jspx_th_r_td_32.doEndTag() == Tag.SKIP_PAGE) return true;
	    _jspx_tagPool_r_td.reuse(_jspx_th_r_td_32);
	    return false;
	}

	/**
	 * Writes the mapping table with no border or spacing, 6 pixels of padding and full width. The
	 * header row 24 is written first, then rows 25 to 29 in that order. The first row that
	 * requests SKIP_PAGE stops the rest from being written.
	 */
	private boolean _jspx_meth_r_table_12(JspTag parent, PageContext pageContext)
	        throws Throwable {
	    PageContext _jspx_page_context = pageContext;
	    JspWriter out = pageContext.getOut();
	    // The pool is named for the attribute set this tag uses. The handler goes back to this
	    // pool at the end and to no other.
	    TableTag _jspx_th_r_table_12 = (TableTag) _jspx_tagPool_r_table_width_cellspacing_cellpadding_border.get(TableTag.class);
	    _jspx_th_r_table_12.setPageContext(_jspx_page_context);
	    _jspx_th_r_table_12.setParent((Tag) parent);
	    _jspx_th_r_table_12.setDynamicAttribute(null, "border", new String("0"));
	    _jspx_th_r_table_12.setDynamicAttribute(null, "cellspacing", new String("0"));
	    _jspx_th_r_table_12.setDynamicAttribute(null, "cellpadding", new String("6"));
	    _jspx_th_r_table_12.setDynamicAttribute(null, "width", new String("100%"));
	    int _jspx_eval_r_table_12 = _jspx_th_r_table_12.doStartTag();
	    if (_jspx_eval_r_table_12 != Tag.SKIP_BODY) {
	        out.write("\t\t\t\t\t\r\n\t\t\t\t\t    ");
	        if (_jspx_meth_r_tr_24(_jspx_th_r_table_12, _jspx_page_context))
	            return true;
	        out.write("\r\n\t\t\t\t\t\t\t\t\r\n\t\t                        ");
	        if (_jspx_meth_r_tr_25(_jspx_th_r_table_12, _jspx_page_context))
	            return true;
	        out.write("\r\n\t\t\t\t\t\t\t\t\t\t\t\t\t\r\n\t\t\t\t\t\t\t\t\r\n\t\t                        ");
	        if (_jspx_meth_r_tr_26(_jspx_th_r_table_12, _jspx_page_context))
	            return true;
	        out.write("\r\n\t\t\t\t\t\t\t\t\r\n\t\t\t\t\t\t\t\t\r\n\t\t                        ");
	        if (_jspx_meth_r_tr_27(_jspx_th_r_table_12, _jspx_page_context))
	            return true;
	        out.write("\r\n\t\t\t\t\t\t\t\t\t\t\r\n\t\t\t\t\t\t\t\t\r\n\t\t                        ");
	        if (_jspx_meth_r_tr_28(_jspx_th_r_table_12, _jspx_page_context))
	            return true;
	        out.write("\r\n\t\t\t\t\t\t\t\t\t\t\r\n\t\t\t\t\t\t\t\t\r\n\t\t                        ");
	        if (_jspx_meth_r_tr_29(_jspx_th_r_table_12, _jspx_page_context))
	            return true;
	        out.write("\r\n\t\t\t\t\t\t\t\t\t\t\r\n\t\t\t\t\t");
	    }
	    if (_jspx_th_r_table_12.doEndTag() == Tag.SKIP_PAGE) return true;
	    _jspx_tagPool_r_table_width_cellspacing_cellpadding_border.reuse(_jspx_th_r_table_12);
	    return false;
	}

	/**
	 * Writes the header row with two columns: the attribute name on this side on the left and the
	 * server attribute on the right.
	 */
	private boolean _jspx_meth_r_tr_24(JspTag parent, PageContext pageContext)
	        throws Throwable {
	    PageContext _jspx_page_context = pageContext;
	    JspWriter out = pageContext.getOut();
	    TrTag _jspx_th_r_tr_24 = (TrTag) _jspx_tagPool_r_tr.get(TrTag.class);
	    _jspx_th_r_tr_24.setPageContext(_jspx_page_context);
	    _jspx_th_r_tr_24.setParent((Tag) parent);
	    int _jspx_eval_r_tr_24 = _jspx_th_r_tr_24.doStartTag();
	    if (_jspx_eval_r_tr_24 != Tag.SKIP_BODY) {
	        out.write("\r\n                \t\t\t\t\r\n\t\t\t\t\t\t\t            \t");
	        // This header is right-aligned to sit above the right-aligned labels of the data rows.
	        if (_jspx_meth_r_th_0(_jspx_th_r_tr_24, _jspx_page_context))
	            return true;
	        out.write("\r\n\t\t\t\t\t\t\t\t    \t\r\n\t\t                            \t\t\t    \r\n\t\t\t\t\t\t\t            \t\r\n\t\t\t\t\t\t\t\t    \t");
	        // This header is left-aligned to sit above the input fields of the data rows.
	        if (_jspx_meth_r_th_1(_jspx_th_r_tr_24, _jspx_page_context))
	            return true;
	        out.write("\r\n\t\t                            \t\t\t   \r\n\t\t\t\t\t    ");
	    }
	    if (_jspx_th_r_tr_24.doEndTag() == Tag.SKIP_PAGE) return true;
	    _jspx_tagPool_r_tr.reuse(_jspx_th_r_tr_24);
	    return false;
	}

	/**
	 * Writes the first header cell, right-aligned and not wrapping.
	 */
	private boolean _jspx_meth_r_th_0(JspTag parent, PageContext pageContext)
	        throws Throwable {
	    PageContext _jspx_page_context = pageContext;
	    JspWriter out = pageContext.getOut();
	    ThTag _jspx_th_r_th_0 = (ThTag) _jspx_tagPool_r_th_nowrap_align.get(ThTag.class);
	    _jspx_th_r_th_0.setPageContext(_jspx_page_context);
	    _jspx_th_r_th_0.setParent((Tag) parent);
	    _jspx_th_r_th_0.setDynamicAttribute(null, "align", new String("right"));
	    _jspx_th_r_th_0.setDynamicAttribute(null, "nowrap", new String("nowrap"));
	    int _jspx_eval_r_th_0 = _jspx_th_r_th_0.doStartTag();
	    if (_jspx_eval_r_th_0 != Tag.SKIP_BODY) {
	        out.write("\r\n\t\t                                \t\t\t    ");
	        if (_jspx_meth_h_outputText_7(_jspx_th_r_th_0, _jspx_page_context))
	            return true;
	        out.write("\r\n\t\t\t\t\t\t\t\t\t");
	    }
	    if (_jspx_th_r_th_0.doEndTag() == Tag.SKIP_PAGE) return true;
	    _jspx_tagPool_r_th_nowrap_align.reuse(_jspx_th_r_th_0);
	    return false;
	}

	/**
	 * Prints the header text for this side's attribute name.
	 */
	private boolean _jspx_meth_h_outputText_7(JspTag parent, PageContext pageContext)
	        throws Throwable {
	    PageContext _jspx_page_context = pageContext;
	    pageContext.getOut();
	    HtmlOutputTextTag _jspx_th_h_outputText_7 = (HtmlOutputTextTag) _jspx_tagPool_h_outputText_value_styleClass.get(HtmlOutputTextTag.class);
	    _jspx_th_h_outputText_7.setPageContext(_jspx_page_context);
	    _jspx_th_h_outputText_7.setParent((Tag) parent);
	    _jspx_th_h_outputText_7.setValue("#{bundle['Prefs.LDAPVersionCueAttribute']}");
	    _jspx_th_h_outputText_7.setStyleClass("grey10");
	    _jspx_th_h_outputText_7.doStartTag();
	    if (_jspx_th_h_outputText_7.doEndTag() == Tag.SKIP_PAGE) return true;
	    _jspx_tagPool_h_outputText_value_styleClass.reuse(_jspx_th_h_outputText_7);
	    return false;
	}

	/**
	 * Writes the second header cell, left-aligned and not wrapping.
	 */
	private boolean _jspx_meth_r_th_1(JspTag parent, PageContext pageContext)
	        throws Throwable {
	    PageContext _jspx_page_context = pageContext;
	    JspWriter out = pageContext.getOut();
	    ThTag _jspx_th_r_th_1 = (ThTag) _jspx_tagPool_r_th_nowrap_align.get(ThTag.class);
	    _jspx_th_r_th_1.setPageContext(_jspx_page_context);
	    _jspx_th_r_th_1.setParent((Tag) parent);
	    _jspx_th_r_th_1.setDynamicAttribute(null, "align", new String("left"));
	    _jspx_th_r_th_1.setDynamicAttribute(null, "nowrap", new String("nowrap"));
	    int _jspx_eval_r_th_1 = _jspx_th_r_th_1.doStartTag();
	    if (_jspx_eval_r_th_1 != Tag.SKIP_BODY) {
	        out.write("\r\n\t\t                            \t\t\t\t    ");
	        if (_jspx_meth_h_outputText_8(_jspx_th_r_th_1, _jspx_page_context))
	            return true;
	        out.write("\r\n\t\t                            \t\t\t\t");
	    }
	    if (_jspx_th_r_th_1.doEndTag() == Tag.SKIP_PAGE) return true;
	    _jspx_tagPool_r_th_nowrap_align.reuse(_jspx_th_r_th_1);
	    return false;
	}

	/**
	 * Prints the header text for the LDAP server's attribute name.
	 */
	private boolean _jspx_meth_h_outputText_8(JspTag parent, PageContext pageContext)
	        throws Throwable {
	    PageContext _jspx_page_context = pageContext;
	    pageContext.getOut();
	    HtmlOutputTextTag _jspx_th_h_outputText_8 = (HtmlOutputTextTag) _jspx_tagPool_h_outputText_value_styleClass.get(HtmlOutputTextTag.class);
	    _jspx_th_h_outputText_8.setPageContext(_jspx_page_context);
	    _jspx_th_h_outputText_8.setParent((Tag) parent);
	    _jspx_th_h_outputText_8.setValue("#{bundle['Prefs.LDAPServerAttribute']}");
	    _jspx_th_h_outputText_8.setStyleClass("grey10");
	    _jspx_th_h_outputText_8.doStartTag();
	    if (_jspx_th_h_outputText_8.doEndTag() == Tag.SKIP_PAGE) return true;
	    _jspx_tagPool_h_outputText_value_styleClass.reuse(_jspx_th_h_outputText_8);
	    return false;
	}

	/**
	 * Writes the data row for the display name mapping: a label cell followed by an input cell.
	 */
	private boolean _jspx_meth_r_tr_25(JspTag parent, PageContext pageContext)
	        throws Throwable {
	    PageContext _jspx_page_context = pageContext;
	    JspWriter out = pageContext.getOut();
	    TrTag _jspx_th_r_tr_25 = (TrTag) _jspx_tagPool_r_tr.get(TrTag.class);
	    _jspx_th_r_tr_25.setPageContext(_jspx_page_context);
	    _jspx_th_r_tr_25.setParent((Tag) parent);
	    int _jspx_eval_r_tr_25 = _jspx_th_r_tr_25.doStartTag();
	    if (_jspx_eval_r_tr_25 != Tag.SKIP_BODY) {
	        out.write("\r\n\t\t                            ");
	        if (_jspx_meth_r_td_33(_jspx_th_r_tr_25, _jspx_page_context))
	            return true;
	        out.write("\r\n\t\t\r\n\t\t                            ");
	        if (_jspx_meth_r_td_34(_jspx_th_r_tr_25, _jspx_page_context))
	            return true;
	        out.write("\r\n\t\t                        ");
	    }
	    if (_jspx_th_r_tr_25.doEndTag() == Tag.SKIP_PAGE) return true;
	    _jspx_tagPool_r_tr.reuse(_jspx_th_r_tr_25);
	    return false;
	}

	/**
	 * Writes the label cell: right-aligned, vertically centered and 25 pixels high. The height
	 * matches the input cell in the same row, so the label and the field line up.
	 */
	private boolean _jspx_meth_r_td_33(JspTag parent, PageContext pageContext)
	        throws Throwable {
	    PageContext _jspx_page_context = pageContext;
	    JspWriter out = pageContext.getOut();
	    TdTag _jspx_th_r_td_33 = (TdTag) _jspx_tagPool_r_td_valign_nowrap_height_align.get(TdTag.class);
	    _jspx_th_r_td_33.setPageContext(_jspx_page_context);
	    _jspx_th_r_td_33.setParent((Tag) parent);
	    _jspx_th_r_td_33.setDynamicAttribute(null, "align", new String("right"));
	    _jspx_th_r_td_33.setDynamicAttribute(null, "valign", new String("middle"));
	    _jspx_th_r_td_33.setDynamicAttribute(null, "nowrap", new String("nowrap"));
	    _jspx_th_r_td_33.setDynamicAttribute(null, "height", new String("25"));
	    int _jspx_eval_r_td_33 = _jspx_th_r_td_33.doStartTag();
	    if (_jspx_eval_r_td_33 != Tag.SKIP_BODY) {
	        out.write("\r\n\t\t                                ");
	        if (_jspx_meth_h_outputLabel_7(_jspx_th_r_td_33, _jspx_page_context))
	            return true;
	        out.write("\r\n\t\t                            ");
	    }
	    if (_jspx_th_r_td_33.doEndTag() == Tag.SKIP_PAGE) return true;
	    _jspx_tagPool_r_td_valign_nowrap_height_align.reuse(_jspx_th_r_td_33);
	    return false;
	}

	/**
	 * Prints the label for the display name attribute.
	 */
	private boolean _jspx_meth_h_outputLabel_7(JspTag parent, PageContext pageContext)
	        throws Throwable {
	    PageContext _jspx_page_context = pageContext;
	    pageContext.getOut();
	    HtmlOutputLabelTag _jspx_th_h_outputLabel_7 = (HtmlOutputLabelTag) _jspx_tagPool_h_outputLabel_value_styleClass_for.get(HtmlOutputLabelTag.class);
	    _jspx_th_h_outputLabel_7.setPageContext(_jspx_page_context);
	    _jspx_th_h_outputLabel_7.setParent((Tag) parent);
	    _jspx_th_h_outputLabel_7.setFor("ldapMappingDisplaynameAttribute");
	    _jspx_th_h_outputLabel_7.setValue("#{bundle['Prefs.LDAPUsername']}");
	    _jspx_th_h_outputLabel_7.setStyleClass("grey10");
	    _jspx_th_h_outputLabel_7.doStartTag();
	    if (_jspx_th_h_outputLabel_7.doEndTag() == Tag.SKIP_PAGE) return true;
	    _jspx_tagPool_h_outputLabel_value_styleClass_for.reuse(_jspx_th_h_outputLabel_7);
	    return false;
	}

	/**
	 * Writes the input cell, 25 pixels high to match the label cell.
	 */
	private boolean _jspx_meth_r_td_34(JspTag parent, PageContext pageContext)
	        throws Throwable {
	    PageContext _jspx_page_context = pageContext;
	    JspWriter out = pageContext.getOut();
	    TdTag _jspx_th_r_td_34 = (TdTag) _jspx_tagPool_r_td_nowrap_height.get(TdTag.class);
	    _jspx_th_r_td_34.setPageContext(_jspx_page_context);
	    _jspx_th_r_td_34.setParent((Tag) parent);
	    _jspx_th_r_td_34.setDynamicAttribute(null, "height", new String("25"));
	    _jspx_th_r_td_34.setDynamicAttribute(null, "nowrap", new String("wrap"));
	    int _jspx_eval_r_td_34 = _jspx_th_r_td_34.doStartTag();
	    if (_jspx_eval_r_td_34 != Tag.SKIP_BODY) {
	        out.write("\r\n\t\t                            \t");
	        if (_jspx_meth_h_inputText_4(_jspx_th_r_td_34, _jspx_page_context))
	            return true;
	        out.write("\r\n\t\t                            ");
	    }
	    if (_jspx_th_r_td_34.doEndTag() == Tag.SKIP_PAGE) return true;
	    _jspx_tagPool_r_td_nowrap_height.reuse(_jspx_th_r_td_34);
	    return false;
	}

	/**
	 * Writes the text field for the display name attribute, 30 characters wide.
	 */
	private boolean _jspx_meth_h_inputText_4(JspTag parent, PageContext pageContext)
	        throws Throwable {
	    PageContext _jspx_page_context = pageContext;
	    pageContext.getOut();
	    HtmlInputTextTag _jspx_th_h_inputText_4 = (HtmlInputTextTag) _jspx_tagPool_h_inputText_value_size_id.get(HtmlInputTextTag.class);
	    _jspx_th_h_inputText_4.setPageContext(_jspx_page_context);
	    _jspx_th_h_inputText_4.setParent((Tag) parent);
	    _jspx_th_h_inputText_4.setId("ldapMappingDisplaynameAttribute");
	    // The value expression binds the field to the bean property. The shown value comes from
	    // that property, and a submitted value is written back to it.
	    _jspx_th_h_inputText_4.setValue("#{ldapPreferencesBean.ldapMappingDisplaynameAttribute}");
	    _jspx_th_h_inputText_4.setSize("30");
	    _jspx_th_h_inputText_4.doStartTag();
	    if (_jspx_th_h_inputText_4.doEndTag() == Tag.SKIP_PAGE) return true;
	    _jspx_tagPool_h_inputText_value_size_id.reuse(_jspx_th_h_inputText_4);
	    return false;
	}
}
