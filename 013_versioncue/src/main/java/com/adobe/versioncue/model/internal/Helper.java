package com.adobe.versioncue.model.internal;

/**
 * <code>Helper</code> provides assorted service methods for the model package.
 */
public final class Helper
{
	/**
	 * Constructor.
	 */
	private Helper()
	{

	}

	/**
	 * Get the unqualified class name of the given class.
	 * @param clazz The class who's unqualified class name is requested.
	 * @return The unqualified class name of the given class.
	 */
	public static String getClassName(Class clazz)
	{
		assert clazz != null : "clazz != null";

		String completeClassName = clazz.getName();
		int lastDot = completeClassName.lastIndexOf('.');
		String className = completeClassName.substring(lastDot + 1);

		return className;
	}
}
