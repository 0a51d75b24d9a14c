package com.adobe.versioncue.soapdime;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import org.junit.Test;
import org.osgi.framework.Bundle;

public class SoapDimeUtilsTest {

    @Test
    public void plainClassNameIsLoadedAsItIs() throws Exception {
        Bundle bundle = (Bundle) Proxy.newProxyInstance(Bundle.class.getClassLoader(),
                new Class[] { Bundle.class }, new InvocationHandler() {
                    public Object invoke(Object proxy, Method method, Object[] args) throws Exception {
                        // The bundle proxy answers every call, loadClass included, with
                        // Class.forName on its first argument.
                        return Class.forName((String) args[0]);
                    }
                });

        assertEquals(String.class, SoapDimeUtils.getClass("java.lang.String", bundle));
        assertEquals(Integer.TYPE, SoapDimeUtils.getClass("I", bundle));
    }
}
