/*
 * setUp gives each test a context with no request parameters and a fresh UIInput, and tearDown
 * releases the context. Each test calls validate directly with an accepted value, where a thrown
 * exception fails the test. It then passes a rejected value to assertRejected, which expects a
 * ValidatorException with error severity and the exact detail text.
 */
package com.adobe.versioncue.faces.components.validator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.util.Collections;

import javax.faces.application.FacesMessage;
import javax.faces.component.UIComponent;
import javax.faces.component.UIInput;
import javax.faces.component.UIPanel;
import javax.faces.context.FacesContext;
import javax.faces.validator.Validator;
import javax.faces.validator.ValidatorException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.adobe.versioncue.faces.components.FacesFixture;

/**
 * Runs each validator on one good and one bad value through the JSF Validator interface, in a
 * MyFaces FacesContext over minimal servlet objects (FacesFixture).
 */
public class ValidatorsTest {

    private FacesContext context;

    private UIInput input;

    @Before
    public void setUp() {
        context = FacesFixture.start(Collections.EMPTY_MAP);
        input = new UIInput();
    }

    @After
    public void tearDown() {
        FacesFixture.stop(context);
    }

    @Test
    public void emailValidator() {
        Validator validator = new EmailValidator();
        validator.validate(context, input, "jane.doe@mail.example.com");
        assertRejected(validator, input, "jane.doe@example", "\"jane.doe@example\" is not a valid e-mail address.");
    }

    @Test
    public void equalValidator() {
        // The partner field is a sibling with id "password" under the same parent, and only its
        // submitted value is set. The pair "secret" and "Secret" shows that the comparison is
        // case-sensitive.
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
        // The pattern needs at least one non-blank character, so "workspace" matches and three
        // spaces do not.
        validator.setPattern("^.*\\S.*?$");

        ((Validator) validator).validate(context, input, "workspace");
        assertRejected(validator, input, "   ", "\"   \" is not a valid entry.");
    }

    /**
     * fail() throws an AssertionError, which the catch for ValidatorException does not swallow, so
     * a value that is wrongly accepted fails the test with "accepted " plus the value.
     */
    private void assertRejected(Validator validator, UIComponent component, String value, String message) {
        try {
            validator.validate(context, component, value);
            fail("accepted " + value);
        } catch (ValidatorException e) {
            assertEquals(FacesMessage.SEVERITY_ERROR, e.getFacesMessage().getSeverity());
            assertEquals(message, e.getFacesMessage().getDetail());
        }
    }
}
