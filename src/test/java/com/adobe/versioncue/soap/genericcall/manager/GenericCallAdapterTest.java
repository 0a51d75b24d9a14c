/*
 * Gives GenericCallAdapter an execute that returns a status with error code 1305, and checks that
 * executeInternal copies that code into the SResult3 status and sets its category to the error
 * category.
 */
package com.adobe.versioncue.soap.genericcall.manager;

import static org.junit.Assert.assertEquals;

import com.adobe.versioncue.core.progress.ProgressMonitorFactory;
import com.adobe.versioncue.soap.base.isobject.version2.ISStatus2;
import com.adobe.versioncue.soap.base.version3.serialize.SResult3;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.IProgressMonitor;
import org.junit.Test;

/**
 * A generic call of a plug-in answers with the status that it returns.
 */
public class GenericCallAdapterTest {

    @Test
    public void failedCallAnswersAnError() {
        GenericCallAdapter adapter = new GenericCallAdapter() {
            protected GenericCallStatus execute(IProgressMonitor progressMonitor, Map parameter) {
                return new GenericCallStatus(1305, 0, "failed", null);
            }
        };
        // An empty parameter map is enough, because the overridden execute never reads its
        // parameters.
        SResult3 result = adapter.executeInternal(ProgressMonitorFactory.getNullProgressMonitor(), new HashMap());
        assertEquals(1305, result.getStatus().getErrorcode());
        assertEquals(ISStatus2.CATEGORY_ERROR, result.getStatus().getCategory());
    }
}
