/*
 * Checks that GetServerDetailsCall does not keep a server name that went stale while the details
 * were being built. The overridden getServerGlobals captures the current name, renames the server
 * and fires changeEvent, then returns globals that still report the captured name, so a change
 * arrives in the middle of a rebuild. The first executeItem must show the old name, and the second
 * must rebuild and show the new one.
 */
package com.adobe.versioncue.soap.service.manager.calls;

import static org.junit.Assert.assertEquals;

import com.adobe.versioncue.core.progress.ProgressMonitorFactory;
import com.adobe.versioncue.model.server.IServerGlobals;
import com.adobe.versioncue.soap.base.visitor.ISoapVisitor;
import com.adobe.versioncue.soap.service.leaf.ServerDetailsLeaf;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import org.junit.Test;

/**
 * The server details that a client asks for, cached until the server globals change.
 */
public class GetServerDetailsCallTest {

    @Test
    public void renameDuringARebuildIsShownNextTime() throws Exception {
        final String[] name = { "old" };
        // Every visitor method throws, so the test fails loudly if executeItem calls into the
        // visitor.
        ISoapVisitor visitor = (ISoapVisitor) Proxy.newProxyInstance(ISoapVisitor.class.getClassLoader(),
                new Class[] { ISoapVisitor.class }, new InvocationHandler() {
                    public Object invoke(Object proxy, Method method, Object[] args) {
                        throw new UnsupportedOperationException(method.getName());
                    }
                });
        GetServerDetailsCall call = new GetServerDetailsCall(visitor) {
            protected IServerGlobals getServerGlobals() {
                final String current = name[0];
                // the server is renamed while this rebuild reads the old name
                name[0] = "new";
                GetServerDetailsCall.changeEvent();
                return (IServerGlobals) Proxy.newProxyInstance(IServerGlobals.class.getClassLoader(),
                        new Class[] { IServerGlobals.class }, new InvocationHandler() {
                            public Object invoke(Object proxy, Method method, Object[] args) {
                                // Only getName answers; any other globals method returns null.
                                return method.getName().equals("getName") ? current : null;
                            }
                        });
            }

            protected String getBuildNumber() {
                return "1";
            }
        };
        // A change is fired first so that a cache left by another test is not reused and the first
        // call rebuilds.
        GetServerDetailsCall.changeEvent();
        assertEquals("old", serverName(call));
        assertEquals("new", serverName(call));
    }

    private static String serverName(GetServerDetailsCall call) throws Exception {
        // executeItem is called directly with a null item and no cleanup task; its first leaf
        // carries the details.
        ServerDetailsLeaf leaf = (ServerDetailsLeaf) call.executeItem(ProgressMonitorFactory.getNullProgressMonitor(), null, null)[0];
        return leaf.getServerDetails().getServerName();
    }
}
