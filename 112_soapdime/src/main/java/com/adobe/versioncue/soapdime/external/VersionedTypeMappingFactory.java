/*
 * Holds one VersionedTypeMapping for the process and exposes it as the registration interface and
 * as an Axis TypeMapping. On the first call it reads a platform debug option and picks either the
 * plain mapping or the timing subclass. That choice is fixed for the rest of the run.
 */
package com.adobe.versioncue.soapdime.external;

import com.adobe.versioncue.soapdime.type.VersionedTypeMapping;

import org.apache.axis.encoding.TypeMapping;
import org.eclipse.core.runtime.Platform;

public final class VersionedTypeMappingFactory {

    private static VersionedTypeMapping instance;

    private VersionedTypeMappingFactory() {

    }

    public static ISoapRegisterTypeMapping getRegisterInstance() {

        return getInstance();
    }

    public static TypeMapping getTypeMapping() {

        return getInstance();
    }

    private static VersionedTypeMapping getInstance() {

        if (instance == null) {
            // When the option is absent this yields null, and Boolean.valueOf(null) is false, so
            // the plain mapping is used; for example, only "true" in any letter case selects the
            // timing subclass.
            String monitorOption = Platform.getDebugOption("com.adobe.versioncue.soapdime/monitor/typemapping");
            boolean debugMonitor = Boolean.valueOf(monitorOption);
            if (!debugMonitor) {
                instance = new VersionedTypeMapping();
            } else {
                instance = new VersionedTypeMappingDecorator();
            }
        }
        return instance;
    }
}
