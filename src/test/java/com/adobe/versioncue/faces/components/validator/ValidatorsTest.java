package com.adobe.versioncue.faces.components.validator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.faces.FactoryFinder;
import javax.faces.application.FacesMessage;
import javax.faces.component.UIComponent;
import javax.faces.component.UIInput;
import javax.faces.component.UIPanel;
import javax.faces.context.FacesContext;
import javax.faces.context.FacesContextFactory;
import javax.faces.validator.Validator;
import javax.faces.validator.ValidatorException;
import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Runs each validator on one good and one bad value through the JSF Validator interface, in a
 * MyFaces FacesContext over minimal servlet objects.
 */
public class ValidatorsTest {

    private FacesContext context;

    private UIInput input;

    @Before
    public void setUp() {
        FactoryFinder.setFactory(FactoryFinder.APPLICATION_FACTORY, "org.apache.myfaces.application.ApplicationFactoryImpl");
        FactoryFinder.setFactory(FactoryFinder.RENDER_KIT_FACTORY, "org.apache.myfaces.renderkit.RenderKitFactoryImpl");
        FactoryFinder.setFactory(FactoryFinder.FACES_CONTEXT_FACTORY, "org.apache.myfaces.context.FacesContextFactoryImpl");
        FacesContextFactory factory = (FacesContextFactory) FactoryFinder.getFactory(FactoryFinder.FACES_CONTEXT_FACTORY);
        context = factory.getFacesContext(servlet(ServletContext.class), servlet(HttpServletRequest.class),
            servlet(HttpServletResponse.class), null);
        input = new UIInput();
    }

    @After
    public void tearDown() {
        context.release();
        FactoryFinder.releaseFactories();
    }

    @Test
    public void emailValidator() {
        Validator validator = new EmailValidator();
        validator.validate(context, input, "jane.doe@mail.example.com");
        assertRejected(validator, input, "jane.doe@example", "\"jane.doe@example\" is not a valid e-mail address.");
    }

    @Test
    public void equalValidator() {
        UIPanel form = new UIPanel();
        UIInput password = new UIInput();
        password.setId("password");
        password.setSubmittedValue("secret");
        input.setId("repeat");
        form.getChildren().add(password);
        form.getChildren().add(input);
        EqualValidator validator = new EqualValidator();
        validator.setFor("password");

        ((Validator) validator).validate(context, input, "secret");
        assertRejected(validator, input, "Secret", "The entries do not match.");
    }

    @Test
    public void hostnameValidator() {
        Validator validator = new HostnameValidator();
        validator.validate(context, input, "proxy-1.example.com");
        assertRejected(validator, input, "proxy_1.example.com", "\"proxy_1.example.com\" is not a valid host name or IP address.");
    }

    @Test
    public void regularExpressionValidator() {
        RegularExpressionValidator validator = new RegularExpressionValidator();
        validator.setPattern("^.*\\S.*?$");

        ((Validator) validator).validate(context, input, "workspace");
        assertRejected(validator, input, "   ", "\"   \" is not a valid entry.");
    }

    private void assertRejected(Validator validator, UIComponent component, String value, String message) {
        try {
            validator.validate(context, component, value);
            fail("accepted " + value);
        } catch (ValidatorException e) {
            assertEquals(FacesMessage.SEVERITY_ERROR, e.getFacesMessage().getSeverity());
            assertEquals(message, e.getFacesMessage().getDetail());
        }
    }

    /**
     * A servlet object that keeps attributes, speaks English and otherwise answers nothing.
     */
    private static Object servlet(Class type) {
        final Map attributes = new HashMap();
        return Proxy.newProxyInstance(ValidatorsTest.class.getClassLoader(), new Class[] { type }, new InvocationHandler() {
            public Object invoke(Object proxy, Method method, Object[] args) {
                String name = method.getName();
                if (name.equals("getAttribute")) {
                    return attributes.get(args[0]);
                } else if (name.equals("setAttribute")) {
                    attributes.put(args[0], args[1]);
                } else if (name.equals("getAttributeNames")) {
                    return Collections.enumeration(attributes.keySet());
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
