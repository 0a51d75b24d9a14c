package com.adobe.versioncue.faces.utils;

import com.adobe.versioncue.faces.UIComponent;

import java.lang.reflect.Method;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

import javax.faces.FactoryFinder;
import javax.faces.component.UIViewRoot;
import javax.faces.context.ExternalContext;
import javax.faces.context.FacesContext;
import javax.faces.context.FacesContextFactory;
import javax.faces.el.MethodBinding;
import javax.faces.lifecycle.Lifecycle;
import javax.faces.lifecycle.LifecycleFactory;
import javax.servlet.ServletRequest;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;
import javax.servlet.http.HttpSession;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Captures the parts of a faces request that are needed to run an action method later on a job
 * thread. The constructor keeps the servlet context, a wrapped request, the response and the view
 * root. jobMethod builds a fresh FacesContext from them through the configured lifecycle and
 * invokes the MethodBinding with the progress monitor. Attributes set during the job go into a
 * private map in JobHttpServletRequest instead of the real request. JobWrapperResult carries the
 * return value, the inner context and that map back to JobFactory, which copies them into the
 * polling request.
 */
public class JobWrapper
{
    private MethodBinding mb;
    
    private FacesContext innerContext;
    
    private Object servletContext;
    
    private ServletRequest request;
    
    private Object response;
    
    private UIViewRoot viewRoot;
    
    private final FacesContext facesContext;
    
    
    public JobWrapper(final FacesContext facesContext, final MethodBinding mb)
    {
        this.mb = mb;
        ExternalContext ext = facesContext.getExternalContext(); 
        this.facesContext = facesContext;
        this.servletContext = ext.getContext();
        // The request is wrapped here, on the request thread, so the session is obtained while the
        // original request is still live.
        this.request = new JobHttpServletRequest((HttpServletRequest) ext.getRequest());
        this.response = ext.getResponse();
        this.viewRoot = facesContext.getViewRoot();
    }
    
    /**
     * Returned to Job as the method to call on this wrapper; it is null if the lookup fails.
     */
    public Method getMethod()
    {
        try
        {
            return getClass().getMethod("jobMethod", 
                new Class[] {IProgressMonitor.class});
        }
        catch(Exception e)
        {
            return null;
        }
    }
    
    /**
     * Runs the bound action method in a separate faces context, passing the
     * progress monitor as its only argument.
     */
    public Object jobMethod(final IProgressMonitor monitor)
    {
        FacesContextFactory facesContextFactory = (FacesContextFactory)FactoryFinder
            .getFactory("javax.faces.context.FacesContextFactory");
        LifecycleFactory lifecycleFactory = (LifecycleFactory)FactoryFinder
            .getFactory("javax.faces.lifecycle.LifecycleFactory");
        String lifecycleId = facesContext.getExternalContext()
            .getInitParameter("javax.faces.LIFECYCLE_ID");
        // "DEFAULT" is the standard JSF lifecycle id, used when no init parameter names another.
        String lcid = lifecycleId != null ? lifecycleId : "DEFAULT";
        Lifecycle lifecycle = lifecycleFactory.getLifecycle(lcid);
        // A new context is made on each run and kept in a field, so the JobWrapperResult can hand
        // its messages back.
        this.innerContext = facesContextFactory.getFacesContext(servletContext,
            request, response, lifecycle);
        // Reusing the originating view root lets the action see the same component tree as the
        // request that started it.
        this.innerContext.setViewRoot(viewRoot);
        try
        {
            Method actionMethod = MethodBinding.class.getMethod("invoke", 
                new Class[] {FacesContext.class, Object[].class});
            // Exceptions thrown by the action arrive wrapped in InvocationTargetException and land
            // in the generic catch below, so the job result becomes null.
            Object result = actionMethod.invoke(mb, new Object[] {innerContext,
                new Object[] {monitor}});
            return new JobWrapperResult(result, innerContext,
                (JobHttpServletRequest)request);
        }
        catch(NoSuchMethodException e)
        {
            UIComponent.getInstance().getLog().error(this, "Progress enabled"
                + " action method '" + mb.getExpressionString()
                + "' could not be invoked!", e);
            return null;
        }
        catch(Exception e)
        {
            UIComponent.getInstance().getLog().error(this, "Exception occured"
                + " in action method '" + mb.getExpressionString() + "'!", e);
            return null;
        }
    }
    
    /**
     * Bundles the action's return value with the inner context and the captured attribute map, for
     * JobFactory.updateOuterContext.
     */
    class JobWrapperResult
    {
        private Object result;
        
        private FacesContext innerContext;
        
        private JobHttpServletRequest request;
        
        public JobWrapperResult(final Object result, 
                                final FacesContext innerContext,
                                final JobHttpServletRequest request)
        {
            this.innerContext = innerContext;
            this.result = result;
            this.request = request;
        }
        
        public FacesContext getInnerContext()
        {
            return this.innerContext;
        }
        
        public Map getRequestAttributes()
        {
            return this.request.getRequestAttributes();
        }
        
        public Object getResult()
        {
            return this.result;
        }
    }

    /**
     * Keeps attributes set during the job in its own map. Reads check that map first and then the
     * wrapped request. Removal clears both. getAttributeNames lists only the wrapped request's
     * names, not the map's.
     */
    private class JobHttpServletRequest extends HttpServletRequestWrapper
    {

        private Map attributeMap = new HashMap();
        
        private HttpSession session;

        public JobHttpServletRequest(final HttpServletRequest request)
        {
            super(request);
            // getSession() creates a session if none exists; both getSession overloads later
            // return this one, whatever create flag they get.
            this.session = request.getSession();
        }

        /**
         * @see javax.servlet.ServletRequest#setAttribute(java.lang.String, 
         *      java.lang.Object)
         */
        public void setAttribute(final String name, final Object o)
        {
            attributeMap.put(name, o);
        }

        /**
         * @see javax.servlet.ServletRequest#getAttribute(java.lang.String)
         */
        public Object getAttribute(final String name)
        {
            // A null value stored in the map falls through to the wrapped request's attribute of
            // the same name.
            Object result = attributeMap.get(name);
            return result!=null ? result : super.getAttribute(name);
        }

        /**
         * @see javax.servlet.ServletRequest#getAttributeNames()
         */
        public Enumeration getAttributeNames()
        {
            return super.getAttributeNames();
        }

        /**
         * @see javax.servlet.ServletRequest#removeAttribute(java.lang.String)
         */
        public void removeAttribute(final String name)
        {
            attributeMap.remove(name);
            super.removeAttribute(name);
        }

        public HttpSession getSession()
        {
            return session;
        }

        public HttpSession getSession(boolean create)
        {
            return session;
        }

        public Map getRequestAttributes() {
            return attributeMap;
        }
    }
}
