package com.adobe.versioncue.edgextend.internal;

/**
 * Converts the native persistent objects of the entities in com.adobe.versioncue.edgextend to
 * their PDO implementations. The single instance registers itself when it is created, so
 * getInstance must run before the first conversion; the homes call it from their static
 * initializers.
 */
public class PDOConverter extends com.melmera.ddc.pdo.PDOConverter
{
	private static PDOConverter instance = null;

	public static synchronized PDOConverter getInstance()
	{
		if (instance == null)
		{
			instance = new PDOConverter();
			registerPDOConverter(instance);
		}
		return instance;
	}

	private PDOConverter()
	{
		super();
	}

	/**
	 * Loads the PDO implementation classes through the class loader of this package, which sees
	 * the entity classes.
	 */
	protected Class getClassForName(String name) throws ClassNotFoundException
	{
		return Class.forName(name);
	}
}
