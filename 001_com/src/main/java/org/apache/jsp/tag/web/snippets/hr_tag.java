/*
 * Renders a fixed HTML fragment as a simple tag. After a run of blank lines it emits a table of
 * 100% width with zero border, spacing and padding. The table holds two rows of height 1, the
 * first with bgcolor #666666 and the second white, and each row has one cell of height 1 whose
 * content comes from a nested space_tag. doTag builds three handler pools through _jspInit, then
 * calls the table method; that method calls each row method, each row calls its cell method, and
 * each cell runs a space_tag, with every handler given its enclosing handler as parent. The pools
 * are released in doTag's finally block, so they last for a single call, and setJspContext must
 * run before doTag because doTag reads the context it stores.
 */
package org.apache.jsp.tag.web.snippets;

import javax.servlet.ServletConfig;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.Tag;

/**
 * Implements JspSourceDependent so the container can ask, through getDependants, which resources
 * this tag was built from.
 */
public final class hr_tag
    extends javax.servlet.jsp.tagext.SimpleTagSupport
    implements org.apache.jasper.runtime.JspSourceDependent {

  /**
   * Static, so one list is shared by every instance; it is filled once in the static block below.
   */
  private static java.util.Vector<String> _jspx_dependants;

  static {
    // The initial capacity of 3 matches the three paths added next.
    _jspx_dependants = new java.util.Vector<String>(3);
    _jspx_dependants.add("/includes/taglibs.jsp");
    _jspx_dependants.add("/WEB-INF/taglib/vccomponents.tld");
    _jspx_dependants.add("/WEB-INF/tags/snippets/space.tag");
  }

  /**
   * Holds the JspContextWrapper built in setJspContext, not the raw context passed in; doTag and
   * getJspContext both read it, so it is null until setJspContext has run.
   */
  private javax.servlet.jsp.JspContext jspContext;
  private java.io.Writer _jspx_sout;

  /**
   * One pool per distinct tag and attribute-name combination; the second row and second cell draw
   * from the same pools as the first ones because they use the same attribute names.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_th_vc_0026_005ftable_005f0_005ftagPool_005fvc_005ftable_0026_005fwidth_005fborder_005fcellspacing_005fcellpadding;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_th_vc_0026_005ftr_005f1_005ftagPool_005fvc_005ftr_0026_005fbgcolor_005fheight;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_th_vc_0026_005ftd_005f1_005ftagPool_005fvc_005ftd_0026_005fheight;

  public void setJspContext(javax.servlet.jsp.JspContext ctx) {
    // The base class keeps the original context, while this class keeps the wrapper, and
    // getJspContext below returns the wrapper rather than what was passed in.
    super.setJspContext(ctx);
    java.util.ArrayList _jspx_nested = null;
    java.util.ArrayList _jspx_at_begin = null;
    java.util.ArrayList _jspx_at_end = null;
    // The wrapper gets no nested, at-begin or at-end variable lists and no alias map, so it has no
    // variables to carry between this tag and the invoking page.
    this.jspContext = new org.apache.jasper.runtime.JspContextWrapper(ctx, _jspx_nested, _jspx_at_begin, _jspx_at_end, null);
  }

  public javax.servlet.jsp.JspContext getJspContext() {
    return this.jspContext;
  }

  /**
   * Returns the static list itself, so all instances hand out the same object.
   */
  public java.util.List getDependants() {
    return _jspx_dependants;
  }

  /**
   * Each call creates fresh pools from the servlet config; doTag calls this at the start of every
   * invocation, and _jspDestroy releases them in its finally block.
   */
  private void _jspInit(ServletConfig config) {
    _jspx_th_vc_0026_005ftable_005f0_005ftagPool_005fvc_005ftable_0026_005fwidth_005fborder_005fcellspacing_005fcellpadding = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(config);
    _jspx_th_vc_0026_005ftr_005f1_005ftagPool_005fvc_005ftr_0026_005fbgcolor_005fheight = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(config);
    _jspx_th_vc_0026_005ftd_005f1_005ftagPool_005fvc_005ftd_0026_005fheight = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(config);
  }

  /**
   * Although public, it is called here from doTag's finally block; release tells each pool to let
   * go of the handlers it is holding.
   */
  public void _jspDestroy() {
    _jspx_th_vc_0026_005ftable_005f0_005ftagPool_005fvc_005ftable_0026_005fwidth_005fborder_005fcellspacing_005fcellpadding.release();
    _jspx_th_vc_0026_005ftr_005f1_005ftagPool_005fvc_005ftr_0026_005fbgcolor_005fheight.release();
    _jspx_th_vc_0026_005ftd_005f1_005ftagPool_005fvc_005ftd_0026_005fheight.release();
  }

  public void doTag() throws JspException, java.io.IOException {
    // The cast works because setJspContext stored a JspContextWrapper, which is a PageContext; if
    // setJspContext never ran, the cast yields null and getRequest throws a NullPointerException.
    PageContext _jspx_page_context = (PageContext)jspContext;
    HttpServletRequest request = (HttpServletRequest)_jspx_page_context.getRequest();
    HttpServletResponse response = (HttpServletResponse)_jspx_page_context.getResponse();
    _jspx_page_context.getSession();
    _jspx_page_context.getServletContext();
    ServletConfig config = _jspx_page_context.getServletConfig();
    JspWriter out = jspContext.getOut();
    // The pools must exist before the nested methods call get on them, so this runs before the try
    // block.
    _jspInit(config);

    try {

      out.write('\r');
      out.write('\n');
      // Eleven CRLF pairs here and two more below are written before the table.
      out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
      out.write("\r\n\r\n");

    // A true result would end doTag here with nothing more written, though the finally block still
    // runs; every path in the shown methods returns false.
    if( _jspx_meth_vc_0026_005ftable_005f0(_jspx_page_context) )
      return;

  } catch( Throwable t ) {
  	// SkipPageException passes through unwrapped so the invoking page can stop rendering.
  	if( t instanceof SkipPageException )
    	throw (SkipPageException) t;
  	
    if( t instanceof java.io.IOException )
        throw (java.io.IOException) t;
    if( t instanceof IllegalStateException )
        throw (IllegalStateException) t;
    if( t instanceof JspException )
        throw (JspException) t;
    // Any other Throwable, including other runtime exceptions and Errors, is wrapped, so only
    // IOException, IllegalStateException and JspException types leave this method.
    throw new JspException(t);
  }
  finally {
    ((org.apache.jasper.runtime.JspContextWrapper)this.jspContext).syncEndTagFile();
    _jspDestroy();
  }
}

  /**
   * Takes a TableTag from its pool and gives it no parent, since it is the outermost handler here.
   * It then sets the four attributes with a null namespace and writes the two rows only when
   * doStartTag does not return SKIP_BODY. It returns true only if a row method did; otherwise it
   * hands the handler back to the pool and returns false.
   */
  private boolean _jspx_meth_vc_0026_005ftable_005f0(PageContext _jspx_page_context)
          throws Throwable
  {
    JspWriter out = _jspx_page_context.getOut();
    //  r:table
    com.adobe.versioncue.faces.vchtmlcomponents.taglib.TableTag _jspx_th_vc_0026_005ftable_005f0 = (com.adobe.versioncue.faces.vchtmlcomponents.taglib.TableTag) _jspx_th_vc_0026_005ftable_005f0_005ftagPool_005fvc_005ftable_0026_005fwidth_005fborder_005fcellspacing_005fcellpadding.get(com.adobe.versioncue.faces.vchtmlcomponents.taglib.TableTag.class);
    _jspx_th_vc_0026_005ftable_005f0.setPageContext(_jspx_page_context);
    _jspx_th_vc_0026_005ftable_005f0.setParent(null);
    _jspx_th_vc_0026_005ftable_005f0.setDynamicAttribute(null, "width", new String("100%"));
    _jspx_th_vc_0026_005ftable_005f0.setDynamicAttribute(null, "border", new String("0"));
    _jspx_th_vc_0026_005ftable_005f0.setDynamicAttribute(null, "cellspacing", new String("0"));
    _jspx_th_vc_0026_005ftable_005f0.setDynamicAttribute(null, "cellpadding", new String("0"));
    int _jspx_eval_vc_0026_005ftable_005f0 = _jspx_th_vc_0026_005ftable_005f0.doStartTag();
    // On SKIP_BODY neither row nor the whitespace around them is written, but doEndTag is still
    // called.
    if (_jspx_eval_vc_0026_005ftable_005f0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
        out.write('\r');
        out.write('\n');
        out.write('\t');
        if( _jspx_meth_vc_0026_005ftr_005f1(_jspx_th_vc_0026_005ftable_005f0, _jspx_page_context) )
          return true;
        out.write('\r');
        out.write('\n');
        out.write('\t');
        if( _jspx_meth_vc_0026_005ftr_005f2(_jspx_th_vc_0026_005ftable_005f0, _jspx_page_context) )
          return true;
        out.write('\r');
        out.write('\n');
    }
    // SKIP_PAGE from doEndTag becomes a SkipPageException, which doTag rethrows unchanged; on that
    // path reuse below is not reached.
    if (_jspx_th_vc_0026_005ftable_005f0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE )
      throw new SkipPageException();
    _jspx_th_vc_0026_005ftable_005f0_005ftagPool_005fvc_005ftable_0026_005fwidth_005fborder_005fcellspacing_005fcellpadding.reuse(_jspx_th_vc_0026_005ftable_005f0);
    return false;
  }

  /**
   * Renders the first row with bgcolor #666666. The table handler arrives as a plain JspTag and is
   * cast to Tag because setParent takes a Tag. Its body is CRLF and two tabs, the cell, then CRLF
   * and a tab.
   */
  private boolean _jspx_meth_vc_0026_005ftr_005f1(JspTag _jspx_th_vc_0026_005ftable_005f0, PageContext _jspx_page_context)
          throws Throwable
  {
    JspWriter out = _jspx_page_context.getOut();
    //  r:tr
    com.adobe.versioncue.faces.vchtmlcomponents.taglib.TrTag _jspx_th_vc_0026_005ftr_005f1 = (com.adobe.versioncue.faces.vchtmlcomponents.taglib.TrTag) _jspx_th_vc_0026_005ftr_005f1_005ftagPool_005fvc_005ftr_0026_005fbgcolor_005fheight.get(com.adobe.versioncue.faces.vchtmlcomponents.taglib.TrTag.class);
    _jspx_th_vc_0026_005ftr_005f1.setPageContext(_jspx_page_context);
    _jspx_th_vc_0026_005ftr_005f1.setParent((Tag)_jspx_th_vc_0026_005ftable_005f0);
    _jspx_th_vc_0026_005ftr_005f1.setDynamicAttribute(null, "bgcolor", new String("#666666"));
    _jspx_th_vc_0026_005ftr_005f1.setDynamicAttribute(null, "height", new String("1"));
    int _jspx_eval_vc_0026_005ftr_005f1 = _jspx_th_vc_0026_005ftr_005f1.doStartTag();
    if (_jspx_eval_vc_0026_005ftr_005f1 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
        out.write("\r\n\t\t");
        if( _jspx_meth_vc_0026_005ftd_005f1(_jspx_th_vc_0026_005ftr_005f1, _jspx_page_context) )
          return true;
        out.write('\r');
        out.write('\n');
        out.write('	');
    }
    if (_jspx_th_vc_0026_005ftr_005f1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE )
      throw new SkipPageException();
    _jspx_th_vc_0026_005ftr_005f1_005ftagPool_005fvc_005ftr_0026_005fbgcolor_005fheight.reuse(_jspx_th_vc_0026_005ftr_005f1);
    return false;
  }

  /**
   * Renders the first row's cell at height 1; its body is only the nested space tag with no
   * surrounding text, and the writer from getOut is not kept.
   */
  private boolean _jspx_meth_vc_0026_005ftd_005f1(JspTag _jspx_th_vc_0026_005ftr_005f1, PageContext _jspx_page_context)
          throws Throwable
  {
    _jspx_page_context.getOut();
    //  r:td
    com.adobe.versioncue.faces.vchtmlcomponents.taglib.TdTag _jspx_th_vc_0026_005ftd_005f1 = (com.adobe.versioncue.faces.vchtmlcomponents.taglib.TdTag) _jspx_th_vc_0026_005ftd_005f1_005ftagPool_005fvc_005ftd_0026_005fheight.get(com.adobe.versioncue.faces.vchtmlcomponents.taglib.TdTag.class);
    _jspx_th_vc_0026_005ftd_005f1.setPageContext(_jspx_page_context);
    _jspx_th_vc_0026_005ftd_005f1.setParent((Tag)_jspx_th_vc_0026_005ftr_005f1);
    _jspx_th_vc_0026_005ftd_005f1.setDynamicAttribute(null, "height", new String("1"));
    int _jspx_eval_vc_0026_005ftd_005f1 = _jspx_th_vc_0026_005ftd_005f1.doStartTag();
    if (_jspx_eval_vc_0026_005ftd_005f1 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
        if( _jspx_meth_snippets_005fspace_0(_jspx_th_vc_0026_005ftd_005f1, _jspx_page_context) )
          return true;
    }
    if (_jspx_th_vc_0026_005ftd_005f1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE )
      throw new SkipPageException();
    _jspx_th_vc_0026_005ftd_005f1_005ftagPool_005fvc_005ftd_0026_005fheight.reuse(_jspx_th_vc_0026_005ftd_005f1);
    return false;
  }

  /**
   * space_tag is created with new rather than taken from a pool. Its doTag runs at once with the
   * page context and the cell handler as parent, and this method returns false whatever it writes.
   */
  private boolean _jspx_meth_snippets_005fspace_0(JspTag _jspx_th_vc_0026_005ftd_005f1, PageContext _jspx_page_context)
          throws Throwable
  {
    _jspx_page_context.getOut();
    //  s:space
    space_tag _jspx_th_snippets_005fspace_005f0 = new space_tag();
    _jspx_th_snippets_005fspace_005f0.setJspContext(_jspx_page_context);
    _jspx_th_snippets_005fspace_005f0.setParent(_jspx_th_vc_0026_005ftd_005f1);
    _jspx_th_snippets_005fspace_005f0.doTag();
    return false;
  }

  /**
   * Mirrors the first row but with bgcolor white. It gets and returns its TrTag through the first
   * row's pool; by the time this runs the first row's handler has already been passed to reuse, so
   * the pool may hand back that same instance.
   */
  private boolean _jspx_meth_vc_0026_005ftr_005f2(JspTag _jspx_th_vc_0026_005ftable_005f0, PageContext _jspx_page_context)
          throws Throwable
  {
    JspWriter out = _jspx_page_context.getOut();
    //  r:tr
    com.adobe.versioncue.faces.vchtmlcomponents.taglib.TrTag _jspx_th_vc_0026_005ftr_005f2 = (com.adobe.versioncue.faces.vchtmlcomponents.taglib.TrTag) _jspx_th_vc_0026_005ftr_005f1_005ftagPool_005fvc_005ftr_0026_005fbgcolor_005fheight.get(com.adobe.versioncue.faces.vchtmlcomponents.taglib.TrTag.class);
    _jspx_th_vc_0026_005ftr_005f2.setPageContext(_jspx_page_context);
    _jspx_th_vc_0026_005ftr_005f2.setParent((Tag)_jspx_th_vc_0026_005ftable_005f0);
    _jspx_th_vc_0026_005ftr_005f2.setDynamicAttribute(null, "bgcolor", new String("white"));
    _jspx_th_vc_0026_005ftr_005f2.setDynamicAttribute(null, "height", new String("1"));
    int _jspx_eval_vc_0026_005ftr_005f2 = _jspx_th_vc_0026_005ftr_005f2.doStartTag();
    if (_jspx_eval_vc_0026_005ftr_005f2 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
        out.write("\r\n\t\t");
        if( _jspx_meth_vc_0026_005ftd_005f2(_jspx_th_vc_0026_005ftr_005f2, _jspx_page_context) )
          return true;
        out.write('\r');
        out.write('\n');
        out.write('	');
    }
    if (_jspx_th_vc_0026_005ftr_005f2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE )
      throw new SkipPageException();
    _jspx_th_vc_0026_005ftr_005f1_005ftagPool_005fvc_005ftr_0026_005fbgcolor_005fheight.reuse(_jspx_th_vc_0026_005ftr_005f2);
    return false;
  }

  /**
   * Mirrors the first cell, drawing from and returning to the same TdTag pool, with the second row
   * handler as parent.
   */
  private boolean _jspx_meth_vc_0026_005ftd_005f2(JspTag _jspx_th_vc_0026_005ftr_005f2, PageContext _jspx_page_context)
          throws Throwable
  {
    _jspx_page_context.getOut();
    //  r:td
    com.adobe.versioncue.faces.vchtmlcomponents.taglib.TdTag _jspx_th_vc_0026_005ftd_005f2 = (com.adobe.versioncue.faces.vchtmlcomponents.taglib.TdTag) _jspx_th_vc_0026_005ftd_005f1_005ftagPool_005fvc_005ftd_0026_005fheight.get(com.adobe.versioncue.faces.vchtmlcomponents.taglib.TdTag.class);
    _jspx_th_vc_0026_005ftd_005f2.setPageContext(_jspx_page_context);
    _jspx_th_vc_0026_005ftd_005f2.setParent((Tag)_jspx_th_vc_0026_005ftr_005f2);
    _jspx_th_vc_0026_005ftd_005f2.setDynamicAttribute(null, "height", new String("1"));
    int _jspx_eval_vc_0026_005ftd_005f2 = _jspx_th_vc_0026_005ftd_005f2.doStartTag();
    if (_jspx_eval_vc_0026_005ftd_005f2 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
        if( _jspx_meth_snippets_005fspace_1(_jspx_th_vc_0026_005ftd_005f2, _jspx_page_context) )
          return true;
    }
    if (_jspx_th_vc_0026_005ftd_005f2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE )
      throw new SkipPageException();
    _jspx_th_vc_0026_005ftd_005f1_005ftagPool_005fvc_005ftd_0026_005fheight.reuse(_jspx_th_vc_0026_005ftd_005f2);
    return false;
  }

  /**
   * A second fresh space_tag, parented to the second cell; like the first, it is not pooled and
   * always yields false.
   */
  private boolean _jspx_meth_snippets_005fspace_1(JspTag _jspx_th_vc_0026_005ftd_005f2, PageContext _jspx_page_context)
          throws Throwable
  {
    _jspx_page_context.getOut();
    //  s:space
    space_tag _jspx_th_snippets_005fspace_005f1 = new space_tag();
    _jspx_th_snippets_005fspace_005f1.setJspContext(_jspx_page_context);
    _jspx_th_snippets_005fspace_005f1.setParent(_jspx_th_vc_0026_005ftd_005f2);
    _jspx_th_snippets_005fspace_005f1.doTag();
    return false;
  }
}
