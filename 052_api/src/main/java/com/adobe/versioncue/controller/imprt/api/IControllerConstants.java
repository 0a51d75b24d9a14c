/*
 * Defines three shared string constants whose values name an import-execution delete function, an
 * import function and an export function.
 */
package com.adobe.versioncue.controller.imprt.api;

public interface IControllerConstants {

	public static final String FN_IMPORT_DELETE_EXECUTION = "importDeleteExecution";
	public static final String FN_IMPORT = "importContent";
	public static final String FN_EXPORT = "exportContent";

}
