/*
 * Collects the names of all supportedMethod elements contributed to the capabilities extension
 * point into one set, built once when the singleton is first requested. getInstance creates the
 * instance, whose constructor scans the extension registry and stores the set in a static field.
 * getDefault returns a read-only view of that field, and setDefault can replace it. Duplicate
 * names and elements with other names are logged and skipped, and the scan carries on.
 */
package com.adobe.versioncue.controller.core;

import com.adobe.versioncue.core.logging.ILog;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;

/**
 * Reads all the capability strings <code>&lt;supportedMethod/&gt;</code> from each active plugin and
 * generates an internal set with those.
 * Singleton.
 * 
 */
public final class VersionCueCapabilities {

   private static VersionCueCapabilities instance;
   
   private static Set<String> defaultCapabilities;
   
   /**
    * Synchronized, so that concurrent first calls create only one instance and scan the registry
    * only once.
    */
   public static synchronized VersionCueCapabilities getInstance() {
      if (instance == null) instance = new VersionCueCapabilities();
      return instance;
   }
   
   /**
    * Returns the unmodifieable default list of supported capabilities from
    * all active plugins.
    * 
    * @return Set<String> unmodifiable set with capabilities
    */
   public Set<String> getDefault() {
      // This is a view, not a copy, so later changes to the underlying set show through.
      return Collections.unmodifiableSet(defaultCapabilities);
   }
   
   /**
    * Sets the list of supported capabilities.
    *
    * @param capabilities
    */
   public void setDefault(final Set<String> capabilities) {
      // Stores the caller's set itself. getInstance never rescans once the instance exists, so
      // this replacement stays until the next setDefault.
      defaultCapabilities = capabilities;
   }
   
   /////////////////////////////////////////////////////////////////////////////
   //
   // INTERNAL
   //
   ///////////////////////////////////////////////////////////////////////////
   
   /**
    * Singleton, private constructor.
    */
   private VersionCueCapabilities() {
      // read capabilities with plugin registry
      this.initCapabilities();      
   }
   
   private void initCapabilities() {
      final IExtensionRegistry registry= Platform.getExtensionRegistry();
      final IExtensionPoint extensionPoint= registry.getExtensionPoint("com.adobe.versioncue.controller.core.capabilities");
      final Set<String> supportedMethodsSet= new HashSet<String>();
      // Get all methods
      final IExtension[] extensions= extensionPoint.getExtensions();
      for (int i= 0; i < extensions.length; i++) {
         IConfigurationElement[] methods= extensions[i].getConfigurationElements();
         for (int j= 0; j < methods.length; j++) {
            if (methods[j].getName().equals("supportedMethod")) { // element name condition
               String methodName= methods[j].getAttribute("name");
               // add returns false when the name is already present. For example, two extensions
               // that both declare the same name give one entry and one error log line.
               boolean isMethodAdded= supportedMethodsSet.add(methodName);
               if (!isMethodAdded) {
                  this.logDuplicateMethod(methodName);
               }
            } else {
               // Any element not named supportedMethod is logged and ignored, and the loop moves
               // on to the next element.
               this.logIllegalElement(methods[j].getName(), extensionPoint.getNamespaceIdentifier());
            }
         }
      }
      // The set is assigned only after all extensions have been read, so readers never see a
      // partly built set.
      defaultCapabilities = supportedMethodsSet;
   }
   
   private void logDuplicateMethod(final String methodName) {
      final ILog log= ControllerCore.getInstance().getLog();
      log.error(this, "Error creating Project Capabilities. Duplicate string found for supported "
            + "method: '" +  methodName + "'. Skipped adding this string.");
   }
   
   private void logIllegalElement(final String name, final String extPointNamespace) {
      final ILog log= ControllerCore.getInstance().getLog();
      log.error(this, "'" + name + "' is no valid element for extension point '" + extPointNamespace);
   }
   
}
