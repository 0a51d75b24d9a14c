package com.adobe.versioncue.controller.project.api;

import com.adobe.versioncue.controller.core.VersionCueCapabilities;
import com.adobe.versioncue.controller.core.calls.CallContract;

import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * ProjectCapabilitiesFactory is responsible for the creation of well known
 * IProjectCapabilities.
 */
public final class ProjectCapabilitiesFactory {

    /**
     * Id used only by getDefault. The other factory methods take their id from the caller.
     */
    private static final String VC_CAPABILITIES_ID = "com.adobe.versioncue/capabilities";

    /**
     * Returns an immutable instance of {@link IProjectCapabilities}.
     * The id of the capabilities is
     * {@value ProjectCapabilitiesFactory#VC_CAPABILITIES_ID} and contains all
     * controller methods provided by the {@link VersionCueCapabilities}.
     */
    public static IProjectCapabilities getDefault() {
        Set<String> defaultCapabilities = VersionCueCapabilities.getInstance().getDefault();
        return new ProjectCapabilities(ProjectCapabilitiesFactory.VC_CAPABILITIES_ID, defaultCapabilities);
    }

    /**
     * Create an immutable instance of {@link IProjectCapabilities} from the
     * default {@link VersionCueCapabilities} with a specified id and a set of
     * methods that will not be included in the supportedMethods of the created
     * object.
     * 
     * @param id
     *            the capabilities id
     * @param notSupportedMethods
     *            the capabiltites set of methods which are not included in the
     *            created object
     */
    public static IProjectCapabilities createFromDefaultBySubtraction(String id, Set<String> notSupportedMethods) {
        // A null id or set is rejected here, before the ProjectCapabilities assertions, which only
        // run when assertions are enabled.
        CallContract.checkNotNull(id, "capability id");
        CallContract.checkNotNull(notSupportedMethods, "notSupportedMethods");

        Set<String> defaultSet = VersionCueCapabilities.getInstance().getDefault();

        // Copied so that removeAll leaves the set from getDefault unchanged. Names in
        // notSupportedMethods that are not defaults are ignored, and an empty set gives the full
        // default.
        LinkedHashSet<String> supportedMethodSet = new LinkedHashSet<String>(defaultSet);
        supportedMethodSet.removeAll(notSupportedMethods);

        return new ProjectCapabilities(id, supportedMethodSet);
    }

    /**
     * Create an immutable instance of {@link IProjectCapabilities} from
     * {@link VersionCueCapabilities} with a specified id and a set of methods
     * that will be added to the supportedMethods of the created object.
     * 
     * @param id
     *            the capabilities id
     * @param additionalMethods
     *            the capabilities methods which will be added to the created
     *            object
     */
    public static IProjectCapabilities createFromDefaultByAddition(String id, Set<String> additionalMethods) {
        CallContract.checkNotNull(id, "capability id");
        CallContract.checkNotNull(additionalMethods, "additionalMethods");

        Set<String> defaultSet = VersionCueCapabilities.getInstance().getDefault();

        // The copy keeps the default set unchanged. Names present both in the additions and the
        // defaults appear only once.
        HashSet<String> supportedMethodSet = new HashSet<String>(defaultSet);
        supportedMethodSet.addAll(additionalMethods);

        return new ProjectCapabilities(id, supportedMethodSet);
    }

    /**
     * Create an immutable instance of {@link IProjectCapabilities} from a set
     * of supportedMethods.
     */
    public static IProjectCapabilities createCustom(String id, Set<String> supportedMethods) {
        CallContract.checkNotNull(id, "capability id");
        CallContract.checkNotNull(supportedMethods, "supportedMethods");

        // Taken as given, without the defaults. An empty set yields capabilities that support no
        // methods.
        return new ProjectCapabilities(id, supportedMethods);
    }

    /**
     * Only the static factory methods create instances.
     */
    private ProjectCapabilitiesFactory() {
    }
}
