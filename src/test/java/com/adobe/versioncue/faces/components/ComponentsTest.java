/*
 * setUp gives each test a fresh MyFaces FacesContext from FacesFixture, with a view root set to US
 * English, and tearDown releases it. The parameters map is the one the stub request reads, so
 * values a test puts in it after setUp act as request parameters. The tests cover tab selection
 * through the action listener, the date renderer's script tags, and a failing background job's
 * result.
 */
package com.adobe.versioncue.faces.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.StringWriter;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.faces.component.UIViewRoot;
import javax.faces.context.FacesContext;
import javax.faces.el.EvaluationException;
import javax.faces.el.MethodBinding;
import javax.faces.event.ActionEvent;

import org.apache.myfaces.renderkit.html.HtmlResponseWriterImpl;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.adobe.versioncue.faces.components.renderer.InputDateRenderer;
import com.adobe.versioncue.faces.components.utils.DefaultJobFactory;

/**
 * Runs the components in a MyFaces FacesContext over minimal servlet objects (FacesFixture).
 */
public class ComponentsTest {

    /**
     * The stub request reads this same map object, so later puts show up as request parameters.
     */
    private final Map parameters = new HashMap();

    private FacesContext context;

    @Before
    public void setUp() {
        context = FacesFixture.start(parameters);
        context.setViewRoot(new UIViewRoot());
        context.getViewRoot().setLocale(Locale.US);
    }

    @After
    public void tearDown() {
        FacesFixture.stop(context);
    }

    @Test
    public void tabClickSelectsTheTab() {
        Tabmenu menu = new Tabmenu();
        menu.setId("menu");
        menu.setRendererType(null);
        menu.setMenuTabs(Arrays.asList(new Object[] { FacesFixture.stub(IMenuItem.class, parameters),
            FacesFixture.stub(IMenuItem.class, parameters) }));
        // #{navigation.selected} resolves against this HashMap in the request map, which gives the
        // selection a writable target.
        context.getExternalContext().getRequestMap().put("navigation", new HashMap());
        menu.setValueBinding(Tabmenu.ATTR_SELECTED, context.getApplication().createValueBinding("#{navigation.selected}"));
        // The request parameter named by the menu's id carries the clicked tab, here "1", which
        // the listener is expected to store as the selection.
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
        // With limit -1, split keeps trailing empty pieces, so each count is the number of
        // occurrences plus one. Equal counts mean as many "<script" as "</script>"; one pair gives
        // 2 and 2.
        assertEquals(page, page.split("<script", -1).length, page.split("</script>", -1).length);
    }

    @Test
    public void failedJobHasNoResult() throws Exception {
        DefaultJobFactory jobs = new DefaultJobFactory();
        // The action always throws, so the job completes without producing a value, and its result
        // is expected to be null.
        int taskId = jobs.startAction(new MethodBinding() {
            public Object invoke(FacesContext facesContext, Object[] args) {
                throw new EvaluationException("the action failed");
            }

            public Class getType(FacesContext facesContext) {
                return String.class;
            }
        }).getTaskId();
        // Polls every 10 ms until the progress reports completion, with no time limit.
        while (!jobs.getProgress(taskId).isComplete()) {
            Thread.sleep(10);
        }

        assertNull(jobs.getResult(taskId));
    }
}
