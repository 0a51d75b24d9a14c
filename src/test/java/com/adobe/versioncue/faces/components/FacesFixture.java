/*
 * start() registers the MyFaces application, render kit and context factories by class name, then
 * asks the context factory for a context over proxies built by stub(). stop() releases the context
 * and the factories, so each test's start() registers them afresh. stub() answers through one
 * InvocationHandler that dispatches on the method name. Methods without a named case get a
 * fallback value chosen by return type.
 */
package com.adobe.versioncue.faces.components;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.faces.FactoryFinder;
import javax.faces.context.FacesContext;
import javax.faces.context.FacesContextFactory;
import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * A MyFaces FacesContext over minimal servlet objects, for the components' tests.
 */
public class FacesFixture {

    /** A context whose request has the given parameters. */
    public static FacesContext start(Map parameters) {
        // The factories must be set before getFactory is called.
        FactoryFinder.setFactory(FactoryFinder.APPLICATION_FACTORY, "org.apache.myfaces.application.ApplicationFactoryImpl");
        FactoryFinder.setFactory(FactoryFinder.RENDER_KIT_FACTORY, "org.apache.myfaces.renderkit.RenderKitFactoryImpl");
        FactoryFinder.setFactory(FactoryFinder.FACES_CONTEXT_FACTORY, "org.apache.myfaces.context.FacesContextFactoryImpl");
        FacesContextFactory factory = (FacesContextFactory) FactoryFinder.getFactory(FactoryFinder.FACES_CONTEXT_FACTORY);
        // All three proxies read the same parameter map, but each has its own attribute map; the
        // lifecycle argument is null.
        return factory.getFacesContext(stub(ServletContext.class, parameters), stub(HttpServletRequest.class, parameters),
            stub(HttpServletResponse.class, parameters), null);
    }

    public static void stop(FacesContext context) {
        context.release();
        // Releasing the factories clears the registrations, so the next start() sets them again.
        FactoryFinder.releaseFactories();
    }

    /**
     * A stand-in that keeps attributes, reads the given request parameters, speaks English and
     * otherwise answers nothing.
     */
    public static Object stub(Class type, final Map parameters) {
        // Created per call, so each proxy keeps its own attributes.
        final Map attributes = new HashMap();
        return Proxy.newProxyInstance(FacesFixture.class.getClassLoader(), new Class[] { type }, new InvocationHandler() {
            public Object invoke(Object proxy, Method method, Object[] args) {
                String name = method.getName();
                if (name.equals("getAttribute")) {
                    return attributes.get(args[0]);
                } else if (name.equals("setAttribute")) {
                    // setAttribute and removeAttribute fall through to return null, which is what
                    // a void method needs.
                    attributes.put(args[0], args[1]);
                } else if (name.equals("removeAttribute")) {
                    attributes.remove(args[0]);
                } else if (name.equals("getAttributeNames")) {
                    return Collections.enumeration(attributes.keySet());
                } else if (name.equals("getParameter")) {
                    return parameters.get(args[0]);
                } else if (name.equals("getLocale")) {
                    return Locale.ENGLISH;
                } else if (name.equals("getLocales")) {
                    return Collections.enumeration(Collections.singletonList(Locale.ENGLISH));
                } else if (method.getReturnType() == Enumeration.class) {
                    return Collections.enumeration(Collections.EMPTY_LIST);
                } else if (method.getReturnType() == boolean.class) {
                    return Boolean.FALSE;
                } else if (method.getReturnType() == int.class) {
                    return new Integer(0);
                }
                // Any other method, including those returning objects such as Strings, gets null.
                return null;
            }
        });
    }
}
