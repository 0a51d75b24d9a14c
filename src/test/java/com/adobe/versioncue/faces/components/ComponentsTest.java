package com.adobe.versioncue.faces.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.StringWriter;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.faces.FactoryFinder;
import javax.faces.component.UIViewRoot;
import javax.faces.context.FacesContext;
import javax.faces.context.FacesContextFactory;
import javax.faces.el.EvaluationException;
import javax.faces.el.MethodBinding;
import javax.faces.event.ActionEvent;
import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.myfaces.renderkit.html.HtmlResponseWriterImpl;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.adobe.versioncue.faces.components.renderer.InputDateRenderer;
import com.adobe.versioncue.faces.components.utils.DefaultJobFactory;

/**
 * Runs the components in a MyFaces FacesContext over minimal servlet objects.
 */
public class ComponentsTest {

    private final Map parameters = new HashMap();

    private FacesContext context;

    @Before
    public void setUp() {
        FactoryFinder.setFactory(FactoryFinder.APPLICATION_FACTORY, "org.apache.myfaces.application.ApplicationFactoryImpl");
        FactoryFinder.setFactory(FactoryFinder.RENDER_KIT_FACTORY, "org.apache.myfaces.renderkit.RenderKitFactoryImpl");
        FactoryFinder.setFactory(FactoryFinder.FACES_CONTEXT_FACTORY, "org.apache.myfaces.context.FacesContextFactoryImpl");
        FacesContextFactory factory = (FacesContextFactory) FactoryFinder.getFactory(FactoryFinder.FACES_CONTEXT_FACTORY);
        context = factory.getFacesContext(stub(ServletContext.class), stub(HttpServletRequest.class),
            stub(HttpServletResponse.class), null);
        context.setViewRoot(new UIViewRoot());
        context.getViewRoot().setLocale(Locale.US);
    }

    @After
    public void tearDown() {
        context.release();
        FactoryFinder.releaseFactories();
    }

    @Test
    public void tabClickSelectsTheTab() {
        Tabmenu menu = new Tabmenu();
        menu.setId("menu");
        menu.setRendererType(null);
        menu.setMenuTabs(Arrays.asList(new Object[] { stub(IMenuItem.class), stub(IMenuItem.class) }));
        context.getExternalContext().getRequestMap().put("navigation", new HashMap());
        menu.setValueBinding(Tabmenu.ATTR_SELECTED, context.getApplication().createValueBinding("#{navigation.selected}"));
        parameters.put("menu", "1");

        new TabmenuActionListener().processAction(new ActionEvent(menu));

        assertEquals("1", menu.getSelected());
    }

    @Test
    public void dateInputClosesEachElement() throws Exception {
        InputDate date = new InputDate();
        date.setId("date");
        date.setRendererType(null);
        StringWriter html = new StringWriter();
        context.setResponseWriter(new HtmlResponseWriterImpl(html, "text/html", "UTF-8"));

        new InputDateRenderer().encodeEnd(context, date);

        String page = html.toString();
        assertEquals(page, page.split("<script", -1).length, page.split("</script>", -1).length);
    }

    @Test
    public void failedJobHasNoResult() throws Exception {
        DefaultJobFactory jobs = new DefaultJobFactory();
        int taskId = jobs.startAction(new MethodBinding() {
            public Object invoke(FacesContext facesContext, Object[] args) {
                throw new EvaluationException("the action failed");
            }

            public Class getType(FacesContext facesContext) {
                return String.class;
            }
        }).getTaskId();
        while (!jobs.getProgress(taskId).isComplete()) {
            Thread.sleep(10);
        }

        assertNull(jobs.getResult(taskId));
    }

    /**
     * A stand-in that keeps attributes, reads the request parameters of the test, speaks English
     * and otherwise answers nothing.
     */
    private Object stub(Class type) {
        final Map attributes = new HashMap();
        return Proxy.newProxyInstance(ComponentsTest.class.getClassLoader(), new Class[] { type }, new InvocationHandler() {
            public Object invoke(Object proxy, Method method, Object[] args) {
                String name = method.getName();
                if (name.equals("getAttribute")) {
                    return attributes.get(args[0]);
                } else if (name.equals("setAttribute")) {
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
                return null;
            }
        });
    }
}
