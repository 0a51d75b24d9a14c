package com.adobe.versioncue.core;

/**
 * Interface implemented by classes that can serve as proxies for different types.
 * 
 * <pre>
 * ((IAdaptable)myObject).getAdapter(MyAdapter.class);
 * </pre>
 * 
 * @see IAdapterManager
 */
public interface IAdaptable {
	/**
	 * The result is typed by the class passed in, so call sites need no cast.
	 */
	public <T> T getAdapter(Class<T> adapterType);
}
