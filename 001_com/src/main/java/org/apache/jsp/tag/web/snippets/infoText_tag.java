/*
 * Renders an info line as a one-row table holding an icon cell and a cell that shows the bundle
 * text selected by the key attribute. doTag stores the key, style and styleClass attributes in
 * page scope. Three set tags then copy each one into request scope, and doTable builds the nested
 * row, the two cells, the image and the output text. Tag handlers come from pools that doTag
 * creates at the start of each call and releases in its finally block, so no pool outlives one
 * doTag call.
 */
package org.apache.jsp.tag.web.snippets;

import javax.servlet.ServletConfig;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspContext;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.Tag;

import org.apache.jasper.runtime.TagHandlerPool;

public final class infoText_tag
    extends javax.servlet.jsp.tagext.SimpleTagSupport
    implements org.apache.jasper.runtime.JspSourceDependent {
    
    /**
     * Resource paths this tag depends on, returned by getDependants; the static block fills it
     * once per class load with two entries.
     */
    private static java.util.Vector dependants;
    static {
      dependants = new java.util.Vector(2);
      dependants.add("/includes/taglibs.jsp");
      dependants.add("/WEB-INF/taglib/vccomponents.tld");
    }
    
    private JspContext jspContext;
    private java.io.Writer writer;
    
    /**
     * Keeps the container's context in the superclass and stores a JspContextWrapper around it in
     * the field. doTag casts this wrapper to PageContext and calls syncEndTagFile on it, so
     * setJspContext must run before doTag.
     */
    public void setJspContext(JspContext ctx) {
       super.setJspContext(ctx);
       java.util.ArrayList temp = null;
            this.jspContext = new org.apache.jasper.runtime.JspContextWrapper(ctx, temp, temp, temp, null);
    }
    
    public JspContext getJspContext() { 
        return jspContext;
    }
    /**
     * One pool for each nested tag use. All are null until initPools runs inside doTag.
     * tdWidthPool and tdPool both hold TdTag handlers but are kept apart.
     */
    private TagHandlerPool setVarValueScopePool;
    private TagHandlerPool tablePool;
    private TagHandlerPool trPool;
    private TagHandlerPool tdWidthPool;
    private TagHandlerPool graphicImagePool;
    private TagHandlerPool tdPool;
    private TagHandlerPool outputTextPool;
    /**
     * Names the bundle entry to show. doTag copies it into page scope, and doSetKey then copies it
     * into request scope, where doOutputText reads it.
     */
    private java.lang.String key;
    public java.lang.String getKey() {
        return this.key;
    }
    public void setKey(java.lang.String key) {
        this.key = key;
    }
    /**
     * Inline style for the table; when empty, the table's style expression falls back to
     * padding-top:5px.
     */
    private java.lang.String style;
    public java.lang.String getStyle() {
        return this.style;
    }
    public void setStyle(java.lang.String style) {
        this.style = style;
    }
    /**
     * CSS class for the text; when empty, the output text expression falls back to infoText.
     */
    private java.lang.String styleClass;
    public java.lang.String getStyleClass() {
        return this.styleClass;
    }
    public void setStyleClass(java.lang.String styleClass) {
        this.styleClass = styleClass;
    }
    
    public java.util.List getDependants() {
        return dependants;
    }
    
    /**
     * Each pool is obtained from the same config. This must run before any helper that takes from
     * a pool, because the fields are null until then.
     */
    private void initPools(ServletConfig config) {
      setVarValueScopePool = TagHandlerPool.getTagHandlerPool(config);
      tablePool = TagHandlerPool.getTagHandlerPool(config);
      trPool = TagHandlerPool.getTagHandlerPool(config);
      tdWidthPool = TagHandlerPool.getTagHandlerPool(config);
      graphicImagePool = TagHandlerPool.getTagHandlerPool(config);
      tdPool = TagHandlerPool.getTagHandlerPool(config);
      outputTextPool = TagHandlerPool.getTagHandlerPool(config);
    }
    /**
     * Releases every pool, and doTag calls this from its finally block. It dereferences each
     * field, so calling it before initPools would throw NullPointerException.
     */
    public void _jspDestroy() {
      setVarValueScopePool.release();
      tablePool.release();
      trPool.release();
      tdWidthPool.release();
      graphicImagePool.release();
      tdPool.release();
      outputTextPool.release();
    }
    
    public void doTag() throws JspException, java.io.IOException {
      PageContext pageContext = (PageContext) jspContext;
      HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();
      HttpServletResponse response = (HttpServletResponse) pageContext.getResponse();
      javax.servlet.http.HttpSession session = pageContext.getSession();
      javax.servlet.ServletContext application = pageContext.getServletContext();
      ServletConfig config = pageContext.getServletConfig();
      JspWriter out = jspContext.getOut();
      
      // The pools are built here, outside the try, so the finally block that releases them only
      // runs once they are set.
      initPools(config);
    
      // Only non-null attributes are put in page scope. The set tags below read them back through
      // ${key}, ${style} and ${styleClass}.
      if (this.getKey() != null)
      pageContext.setAttribute("key", (java.lang.String) this.getKey());
      if (this.getStyle() != null)
      pageContext.setAttribute("style", (java.lang.String) this.getStyle());
      if (this.getStyleClass() != null)
      pageContext.setAttribute("styleClass", (java.lang.String) this.getStyleClass());
    
      
      try {
        out.write("\r\n\r\n\r\n\r\n\r\n");
        out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
        out.write('\r');
        out.write('\n');
        // The three request-scope copies come before doTable because the output text reads
        // requestScope.key, and the table and text read style and styleClass. A true result from
        // any helper ends the tag without writing the rest.
        if (doSetKey(pageContext)) return;
        out.write('\r');
        out.write('\n');
        if (doSetStyle(pageContext)) return;
        out.write('\r');
        out.write('\n');
        if (doSetStyleClass(pageContext)) return;
        out.write("\r\n\r\n");
        if (doTable(pageContext)) return;
        out.write('\r');
        out.write('\n');
      } catch( Throwable t ) {
        if (t instanceof SkipPageException)
            throw (SkipPageException) t;
        if (t instanceof java.io.IOException)
            throw (java.io.IOException) t;
        if (t instanceof java.lang.IllegalStateException)
            throw (java.lang.IllegalStateException) t;
        if (t instanceof JspException)
            throw (JspException) t;
        throw new JspException(t);
      } finally {
        ((org.apache.jasper.runtime.JspContextWrapper) this.jspContext).syncEndTagFile();
        _jspDestroy();
      }
    }
    
    /**
     * Runs a standard set tag that evaluates ${key} and stores the result as request attribute
     * "key". Only doEndTag's result is checked, and the handler goes back to the pool only when
     * that tag ends normally.
     */
    private boolean doSetKey(PageContext pageContext) throws Throwable {
        JspWriter out = pageContext.getOut();
      org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_c_set_0 = (org.apache.taglibs.standard.tag.el.core.SetTag) setVarValueScopePool.get(org.apache.taglibs.standard.tag.el.core.SetTag.class);
      _jspx_th_c_set_0.setPageContext(pageContext);
      _jspx_th_c_set_0.setParent(null);
      _jspx_th_c_set_0.setVar("key");
      _jspx_th_c_set_0.setValue("${key}");
      _jspx_th_c_set_0.setScope("request");
      int _jspx_eval_c_set_0 = _jspx_th_c_set_0.doStartTag();
      // A SKIP_PAGE result becomes a SkipPageException, which doTag rethrows unchanged to stop the
      // rest of the page.
      if (_jspx_th_c_set_0.doEndTag() == Tag.SKIP_PAGE) {
        throw new SkipPageException();
      }
      setVarValueScopePool.reuse(_jspx_th_c_set_0);
      return false;
    }
    
    /**
     * Same steps as doSetKey, storing ${style} as request attribute "style".
     */
    private boolean doSetStyle(PageContext pageContext) throws Throwable {
        JspWriter out = pageContext.getOut();
      org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_c_set_1 = (org.apache.taglibs.standard.tag.el.core.SetTag) setVarValueScopePool.get(org.apache.taglibs.standard.tag.el.core.SetTag.class);
      _jspx_th_c_set_1.setPageContext(pageContext);
      _jspx_th_c_set_1.setParent(null);
      _jspx_th_c_set_1.setVar("style");
      _jspx_th_c_set_1.setValue("${style}");
      _jspx_th_c_set_1.setScope("request");
      int _jspx_eval_c_set_1 = _jspx_th_c_set_1.doStartTag();
      if (_jspx_th_c_set_1.doEndTag() == Tag.SKIP_PAGE) {
        throw new SkipPageException();
      }
      setVarValueScopePool.reuse(_jspx_th_c_set_1);
      return false;
    }
    
    /**
     * Same steps as doSetKey, storing ${styleClass} as request attribute "styleClass".
     */
    private boolean doSetStyleClass(PageContext pageContext) throws Throwable {
        JspWriter out = pageContext.getOut();
      org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_c_set_2 = (org.apache.taglibs.standard.tag.el.core.SetTag) setVarValueScopePool.get(org.apache.taglibs.standard.tag.el.core.SetTag.class);
      _jspx_th_c_set_2.setPageContext(pageContext);
      _jspx_th_c_set_2.setParent(null);
      _jspx_th_c_set_2.setVar("styleClass");
      _jspx_th_c_set_2.setValue("${styleClass}");
      _jspx_th_c_set_2.setScope("request");
      int _jspx_eval_c_set_2 = _jspx_th_c_set_2.doStartTag();
      if (_jspx_th_c_set_2.doEndTag() == Tag.SKIP_PAGE) {
        throw new SkipPageException();
      }
      setVarValueScopePool.reuse(_jspx_th_c_set_2);
      return false;
    }
    
    /**
     * Opens the table with border, cellspacing and cellpadding set to 0 and a style expression. If
     * style is unset or empty, that expression yields padding-top:5px; if style is "margin:2px",
     * it yields margin:2px. The row is written only when doStartTag does not return SKIP_BODY, and
     * doEndTag runs in either case.
     */
    private boolean doTable(PageContext pageContext) throws Throwable {
        JspWriter out = pageContext.getOut();
      com.adobe.versioncue.faces.vchtmlcomponents.taglib.TableTag _jspx_th_vc_table_0 = (com.adobe.versioncue.faces.vchtmlcomponents.taglib.TableTag) tablePool.get(com.adobe.versioncue.faces.vchtmlcomponents.taglib.TableTag.class);
      _jspx_th_vc_table_0.setPageContext(pageContext);
      _jspx_th_vc_table_0.setParent(null);
      _jspx_th_vc_table_0.setDynamicAttribute(null, "border", new java.lang.String("0"));
      _jspx_th_vc_table_0.setDynamicAttribute(null, "cellspacing", new java.lang.String("0"));
      _jspx_th_vc_table_0.setDynamicAttribute(null, "cellpadding", new java.lang.String("0"));
      _jspx_th_vc_table_0.setDynamicAttribute(null, "style", new java.lang.String("#{empty style ? 'padding-top:5px' : style}"));
      int _jspx_eval_vc_table_0 = _jspx_th_vc_table_0.doStartTag();
      if (_jspx_eval_vc_table_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
        out.write('\r');
        out.write('\n');
        out.write('\t');
        // A true result from doRow is passed straight up, before doEndTag runs and before the
        // handler returns to the pool.
        if (doRow((com.adobe.versioncue.faces.vchtmlcomponents.taglib.TableTag) _jspx_th_vc_table_0, pageContext)) return true;
        out.write('\r');
        out.write('\n');
      }
      if (_jspx_th_vc_table_0.doEndTag() == Tag.SKIP_PAGE) {
        throw new SkipPageException();
      }
      tablePool.reuse(_jspx_th_vc_table_0);
      return false;
    }
    
    /**
     * Builds the single top-aligned row as a child of the table, holding the icon cell and then
     * the text cell, in that order.
     */
    private boolean doRow(com.adobe.versioncue.faces.vchtmlcomponents.taglib.TableTag _jspx_th_vc_table_0, PageContext pageContext) throws Throwable {
        JspWriter out = pageContext.getOut();
      com.adobe.versioncue.faces.vchtmlcomponents.taglib.TrTag _jspx_th_vc_tr_0 = (com.adobe.versioncue.faces.vchtmlcomponents.taglib.TrTag) trPool.get(com.adobe.versioncue.faces.vchtmlcomponents.taglib.TrTag.class);
      _jspx_th_vc_tr_0.setPageContext(pageContext);
      _jspx_th_vc_tr_0.setParent(_jspx_th_vc_table_0);
      _jspx_th_vc_tr_0.setDynamicAttribute(null, "valign", new java.lang.String("top"));
      int _jspx_eval_vc_tr_0 = _jspx_th_vc_tr_0.doStartTag();
      if (_jspx_eval_vc_tr_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
        out.write("\r\n\t\t");
        if (doWidthCell((com.adobe.versioncue.faces.vchtmlcomponents.taglib.TrTag) _jspx_th_vc_tr_0, pageContext)) return true;
        out.write("\r\n\t\t");
        if (doTextCell((com.adobe.versioncue.faces.vchtmlcomponents.taglib.TrTag) _jspx_th_vc_tr_0, pageContext)) return true;
        out.write('\r');
        out.write('\n');
        out.write('\t');
      }
      if (_jspx_th_vc_tr_0.doEndTag() == Tag.SKIP_PAGE) {
        throw new SkipPageException();
      }
      trPool.reuse(_jspx_th_vc_tr_0);
      return false;
    }
    
    /**
     * Icon cell with a fixed width of 25. It takes its handler from tdWidthPool rather than
     * tdPool.
     */
    private boolean doWidthCell(com.adobe.versioncue.faces.vchtmlcomponents.taglib.TrTag _jspx_th_vc_tr_0, PageContext pageContext) throws Throwable {
        JspWriter out = pageContext.getOut();
      com.adobe.versioncue.faces.vchtmlcomponents.taglib.TdTag _jspx_th_vc_td_0 = (com.adobe.versioncue.faces.vchtmlcomponents.taglib.TdTag) tdWidthPool.get(com.adobe.versioncue.faces.vchtmlcomponents.taglib.TdTag.class);
      _jspx_th_vc_td_0.setPageContext(pageContext);
      _jspx_th_vc_td_0.setParent(_jspx_th_vc_tr_0);
      _jspx_th_vc_td_0.setDynamicAttribute(null, "width", new java.lang.String("25"));
      int _jspx_eval_vc_td_0 = _jspx_th_vc_td_0.doStartTag();
      if (_jspx_eval_vc_td_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
        out.write("\r\n\t\t\t");
        if (doImage((com.adobe.versioncue.faces.vchtmlcomponents.taglib.TdTag) _jspx_th_vc_td_0, pageContext)) return true;
        out.write("\r\n\t\t");
      }
      if (_jspx_th_vc_td_0.doEndTag() == Tag.SKIP_PAGE) {
        throw new SkipPageException();
      }
      tdWidthPool.reuse(_jspx_th_vc_td_0);
      return false;
    }
    
    /**
     * Emits the icon, whose URL is the imagePath expression followed by /ic_info.gif, with an
     * empty alt text.
     */
    private boolean doImage(com.adobe.versioncue.faces.vchtmlcomponents.taglib.TdTag _jspx_th_vc_td_0, PageContext pageContext) throws Throwable {
        JspWriter out = pageContext.getOut();
      org.apache.myfaces.taglib.html.HtmlGraphicImageTag _jspx_th_h_graphicImage_0 = (org.apache.myfaces.taglib.html.HtmlGraphicImageTag) graphicImagePool.get(org.apache.myfaces.taglib.html.HtmlGraphicImageTag.class);
      _jspx_th_h_graphicImage_0.setPageContext(pageContext);
      _jspx_th_h_graphicImage_0.setParent(_jspx_th_vc_td_0);
      _jspx_th_h_graphicImage_0.setUrl("#{imagePath}/ic_info.gif");
      _jspx_th_h_graphicImage_0.setAlt("");
      int _jspx_eval_h_graphicImage_0 = _jspx_th_h_graphicImage_0.doStartTag();
      if (_jspx_th_h_graphicImage_0.doEndTag() == Tag.SKIP_PAGE) {
        throw new SkipPageException();
      }
      graphicImagePool.reuse(_jspx_th_h_graphicImage_0);
      return false;
    }
    
    /**
     * Text cell with no attributes of its own; it is the parent of the output text and comes from
     * tdPool.
     */
    private boolean doTextCell(com.adobe.versioncue.faces.vchtmlcomponents.taglib.TrTag _jspx_th_vc_tr_0, PageContext pageContext) throws Throwable {
        JspWriter out = pageContext.getOut();
      com.adobe.versioncue.faces.vchtmlcomponents.taglib.TdTag _jspx_th_vc_td_1 = (com.adobe.versioncue.faces.vchtmlcomponents.taglib.TdTag) tdPool.get(com.adobe.versioncue.faces.vchtmlcomponents.taglib.TdTag.class);
      _jspx_th_vc_td_1.setPageContext(pageContext);
      _jspx_th_vc_td_1.setParent(_jspx_th_vc_tr_0);
      int _jspx_eval_vc_td_1 = _jspx_th_vc_td_1.doStartTag();
      if (_jspx_eval_vc_td_1 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
        out.write("\r\n\t\t\t");
        if (doOutputText((com.adobe.versioncue.faces.vchtmlcomponents.taglib.TdTag) _jspx_th_vc_td_1, pageContext)) return true;
        out.write("\r\n\t\t");
      }
      if (_jspx_th_vc_td_1.doEndTag() == Tag.SKIP_PAGE) {
        throw new SkipPageException();
      }
      tdPool.reuse(_jspx_th_vc_td_1);
      return false;
    }
    
    /**
     * The value expression indexes the bundle by requestScope.key, so a key value K shows the
     * bundle entry named K. This relies on doSetKey having stored the key in request scope first.
     * The class falls back to infoText when styleClass is empty. The parent arrives as JspTag and
     * is cast to Tag for setParent.
     */
    private boolean doOutputText(JspTag _jspx_th_vc_td_1, PageContext pageContext) throws Throwable {
        JspWriter out = pageContext.getOut();
      org.apache.myfaces.taglib.html.HtmlOutputTextTag _jspx_th_h_outputText_0 = (org.apache.myfaces.taglib.html.HtmlOutputTextTag) outputTextPool.get(org.apache.myfaces.taglib.html.HtmlOutputTextTag.class);
      _jspx_th_h_outputText_0.setPageContext(pageContext);
      _jspx_th_h_outputText_0.setParent((Tag) _jspx_th_vc_td_1);
      _jspx_th_h_outputText_0.setValue("#{bundle[requestScope.key]}");
      _jspx_th_h_outputText_0.setStyleClass("#{empty styleClass ? 'infoText' : styleClass}");
      int _jspx_eval_h_outputText_0 = _jspx_th_h_outputText_0.doStartTag();
      if (_jspx_th_h_outputText_0.doEndTag() == Tag.SKIP_PAGE) {
        throw new SkipPageException();
      }
      outputTextPool.reuse(_jspx_th_h_outputText_0);
      return false;
    }
}
