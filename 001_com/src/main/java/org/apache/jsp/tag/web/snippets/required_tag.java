/*
 * Writes the localized required-field marker. doTag creates one pool, runs a single
 * HtmlOutputTextTag that shows bundle.Misc_Required with the style class "required", and releases
 * the pool in its finally block.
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
import javax.servlet.jsp.tagext.Tag;

import org.apache.jasper.runtime.TagHandlerPool;

public final class required_tag
    extends javax.servlet.jsp.tagext.SimpleTagSupport
    implements org.apache.jasper.runtime.JspSourceDependent {
    
    private static java.util.Vector dependants;
    
    private JspContext jspContext;
    private java.io.Writer writer;
    
    /**
     * Stores a JspContextWrapper around the container's context. doTag casts it to PageContext and
     * calls syncEndTagFile on it, so this must run first.
     */
    public void setJspContext(JspContext ctx) {
       super.setJspContext(ctx);
       java.util.ArrayList temp = null;
            this.jspContext = new org.apache.jasper.runtime.JspContextWrapper(ctx, temp, temp, temp, null);
    }
    
    public JspContext getJspContext() { 
        return jspContext;
    }
    private TagHandlerPool outputTextPool;

    public java.util.List getDependants() {
        return dependants;
    }
    
    /**
     * Creates the one pool at the start of each doTag; _jspDestroy releases it in doTag's finally
     * block, so the pool lasts for a single call.
     */
    private void initPools(ServletConfig config) {
      outputTextPool = TagHandlerPool.getTagHandlerPool(config);
    }
    public void _jspDestroy() {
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
      
      initPools(config);
    
      
      try {
        out.write("\r\n\r\n\r\n\r\n");
        if (doOutputText(pageContext)) return;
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
     * Because escaping is set to "false", markup in the bundle value reaches the page as markup
     * rather than escaped text. The tag has no parent and no body.
     */
    private boolean doOutputText(PageContext pageContext) throws Throwable {
        JspWriter out = pageContext.getOut();
      org.apache.myfaces.taglib.html.HtmlOutputTextTag _jspx_th_h_outputText_0 = (org.apache.myfaces.taglib.html.HtmlOutputTextTag) outputTextPool.get(org.apache.myfaces.taglib.html.HtmlOutputTextTag.class);
      _jspx_th_h_outputText_0.setPageContext(pageContext);
      _jspx_th_h_outputText_0.setParent(null);
      _jspx_th_h_outputText_0.setValue("#{bundle.Misc_Required}");
      _jspx_th_h_outputText_0.setEscape("false");
      _jspx_th_h_outputText_0.setStyleClass("required");
      int _jspx_eval_h_outputText_0 = _jspx_th_h_outputText_0.doStartTag();
      // A SKIP_PAGE result is turned into a SkipPageException, which doTag passes through. The
      // handler is returned to the pool only after a normal end.
      if (_jspx_th_h_outputText_0.doEndTag() == Tag.SKIP_PAGE) {
        throw new SkipPageException();
      }
      outputTextPool.reuse(_jspx_th_h_outputText_0);
      return false;
    }
}
