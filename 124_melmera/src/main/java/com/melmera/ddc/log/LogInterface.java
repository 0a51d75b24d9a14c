package com.melmera.ddc.log;

/**
 * A log of one level. Every entry names the class and the method it comes from.
 */
public interface LogInterface
{
	/**
	 * Logs a message about an object.
	 *
	 * @param className The class the entry comes from.
	 * @param methodName The method the entry comes from.
	 * @param message The message.
	 * @param object The object the message is about.
	 */
	public void log(String className, String methodName, String message, Object object);

	/**
	 * Logs a message.
	 */
	public void log(String className, String methodName, String message);

	/**
	 * Logs a throwable.
	 */
	public void log(String className, String methodName, Throwable throwable);
}
