/*
 * Adjusts the persistent asset and version properties of a restored project to the new asset ids.
 * Converters are loaded once from the propertyConverterVC2 extension point and indexed by every
 * property name they report as supported. convertProperties visits each asset of the project and
 * passes each of its properties, along with the old-to-new id map, to all converters registered
 * for that name. If any property fails, one BackupException lists all the failures, one per line.
 */
package com.adobe.versioncue.controller.internal.backup.vc2;

import com.adobe.versioncue.controller.backup.BackupException;
import com.adobe.versioncue.controller.backup.IPropertyConverterVC2;
import com.adobe.versioncue.controller.backup.messages.IMessageCodes;
import com.adobe.versioncue.controller.internal.backup.BackupControllerPlugin;
import com.adobe.versioncue.core.IStatus;
import com.adobe.versioncue.core.Status;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.core.logging.ILog;
import com.adobe.versioncue.core.progress.ProgressMonitorFactory;
import com.adobe.versioncue.model.IModelObjectProperty;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.asset.AssetVisitorAdapter;
import com.adobe.versioncue.model.asset.IAsset;
import com.adobe.versioncue.model.asset.IProject;
import com.adobe.versioncue.model.asset.IVersion;
import com.adobe.versioncue.model.asset.IVersionableAsset;
import com.adobe.versioncue.model.internal.asset.AssetProperty;
import com.adobe.versioncue.model.internal.asset.AssetVersionProperty;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Platform;

public final class ProjectImportUpgrade {
    /**
     * Maps a property name to a list of converters in registration order; one converter may appear
     * under several names. The map is filled only in the static initializer.
     */
    private static final Map CONVERTERS = new HashMap();

    static {
        List conv = new ArrayList();
        IExtensionRegistry extRegistry = Platform.getExtensionRegistry();
        for (IExtension extension : extRegistry.getExtensionPoint("com.adobe.versioncue.controller.backup.propertyConverterVC2").getExtensions()) {
            for (IConfigurationElement cfgElem : extension.getConfigurationElements()) {
                // Any configuration element other than "propertyConverter" is logged and skipped.
                if (!cfgElem.getName().equals("propertyConverter")) {
                    getLog().warning(ProjectImportUpgrade.class, new StringBuffer().append("Ignoring configuration element: ").append(cfgElem.getName()).toString());
                } else {
                    try {
                        // If a converter cannot be instantiated, the error is logged and loading
                        // continues without that converter.
                        conv.add(cfgElem.createExecutableExtension("class"));
                    } catch (CoreException e) {
                        getLog().error(ProjectImportUpgrade.class, "Converter creation failed", e);
                    }
                }
            }
        }
        Iterator it = conv.iterator();
        while (it.hasNext()) {
            IPropertyConverterVC2 c = (IPropertyConverterVC2) it.next();
            String[] props = c.supportedProperties();
            // A converter that returns null is registered under no name and is never called.
            if (props != null) {
                for (String str : props) {
                    // If converters A and B both support "x", the map ends up holding "x" -> [A,
                    // B].
                    List converters = (List) CONVERTERS.get(str);
                    if (converters == null) {
                        converters = new ArrayList();
                        CONVERTERS.put(str, converters);
                    }
                    converters.add(c);
                }
            }
        }
    }

    /** Runs the registered converters over the asset and version properties of every visited asset. */
    private static final class PropertyConversionVisitor extends AssetVisitorAdapter {
        /**
         * The old-to-new asset id map, handed unchanged to every converter.
         */
        private final Map assetIdMap;
        /**
         * Maps each failed property to its exception, or to null when the property type is
         * unsupported.
         */
        private final Map errors;

        PropertyConversionVisitor(Map assetIdMap, Map errors) {
            this.assetIdMap = assetIdMap;
            this.errors = errors;
        }

        /**
         * Converts the asset's own persistent properties first, then those of each of its
         * versions. A ModelException is wrapped in InvocationTargetException, which
         * convertProperties declares.
         */
        public void visitAsset(IProgressMonitor progressMonitor, IAsset asset) throws InvocationTargetException {
            progressMonitor.beginTask(null, 1000);
            try {
                for (IModelObjectProperty p : asset.getPersistentProperties()) {
                    convertProperty(p);
                }
                if (asset instanceof IVersionableAsset) {
                    for (IVersion version : ((IVersionableAsset) asset).versions()) {
                        for (IModelObjectProperty p2 : version.getVersionPersistentProperties()) {
                            convertProperty(p2);
                        }
                    }
                }
            } catch (ModelException e) {
                throw new InvocationTargetException(e);
            } finally {
                progressMonitor.done();
            }
        }

        /**
         * A property without a registered converter is left untouched. A property that is neither
         * an AssetProperty nor an AssetVersionProperty is recorded as failed with a null cause.
         * Because errors is keyed by property, a later converter's failure replaces an earlier one
         * for the same property.
         */
        private void convertProperty(IModelObjectProperty prop) throws ModelException {
            List converters = (List) ProjectImportUpgrade.CONVERTERS.get(prop.getName());
            if (converters != null) {
                Iterator it = converters.iterator();
                while (it.hasNext()) {
                    IPropertyConverterVC2 conv = (IPropertyConverterVC2) it.next();
                    try {
                        if (prop instanceof AssetProperty) {
                            conv.convertAssetProperty((AssetProperty) prop, this.assetIdMap);
                        } else if (prop instanceof AssetVersionProperty) {
                            conv.convertAssetVersionProperty((AssetVersionProperty) prop, this.assetIdMap);
                        } else {
                            this.errors.put(prop, null);
                        }
                    } catch (VersionCueException e) {
                        this.errors.put(prop, e);
                    }
                }
            }
        }
    }

    /**
     * Only the static members are used; no instances are created.
     */
    private ProjectImportUpgrade() {
    }

    /**
     * Runs the visitor with a null progress monitor. Collected failures are joined into one
     * localized message using the default locale. For example, errors {p1: null, p2: e} become
     * "p1: null\np2: " followed by e's text and a newline.
     */
    public static void convertProperties(IProject rootAsset, Map assetIdMap) throws VersionCueException, InvocationTargetException {
        Map errors = new HashMap();
        rootAsset.accept(ProgressMonitorFactory.getNullProgressMonitor(), new PropertyConversionVisitor(assetIdMap, errors));
        if (errors.size() != 0) {
            StringBuffer result = new StringBuffer();
            Iterator it = errors.keySet().iterator();
            while (it.hasNext()) {
                IModelObjectProperty prop = (IModelObjectProperty) it.next();
                result.append(prop.getName()).append(": ");
                result.append(errors.get(prop)).append('\n');
            }
            throw new BackupException(new Status("com.adobe.versioncue.controller.backup", IStatus.ERROR, IMessageCodes.RestoreProjectBackup.PROPCONVERSION_FAILED_ERROR_CODE, BackupControllerPlugin.getInstance().getLocMessage(Locale.getDefault(), "restore_project_backup_property_conversion", new Object[]{result.toString()})));
        }
    }

    private static ILog getLog() {
        return BackupControllerPlugin.getInstance().getLog();
    }
}
