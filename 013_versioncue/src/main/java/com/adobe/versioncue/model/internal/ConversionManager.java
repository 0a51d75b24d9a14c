package com.adobe.versioncue.model.internal;

import com.adobe.versioncue.core.logging.ILog;
import com.adobe.versioncue.model.ModelPlugin;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;
import org.osgi.framework.Bundle;

/**
 * <code>ConversionManager</code> provides data conversion services.
 */
public final class ConversionManager
{
	/** Allows singleton access to this class. */
	private static ConversionManager instance = new ConversionManager();

	/**
	 * Retrieve the singleton instance of <code>ConversionManager</code>.
	 * @return The singleton instance of <code>ConversionManager</code>.
	 */
	public static ConversionManager getInstance()
	{
		return instance;
	}

	private Map<String, Bundle> propertyToBundle;

	/**
	 * Constructor.
	 */
	private ConversionManager()
	{

	}

	/**
	 * Convert an java object to a byte array.
	 * @param object The java object to convert to a byte array.
	 * @return The byte array.
	 * @throws IOException
	 */
	public byte[] convertToByteArray(Object object) throws IOException
	{
		ObjectOutputStream oos = null;

		try
		{
			ByteArrayOutputStream os = new ByteArrayOutputStream();
			oos = new ObjectOutputStream(os);

			oos.writeObject(object);

			// Append a trailing 0xff marker byte.
			os.write(new byte[] { (byte) 0xff });

			return os.toByteArray();
		}
		finally
		{
			oos.close();
		}
	}

	/**
	 * Convert a byte array to a java object.
	 * @param byteArray The byte array to convert to a java object.
	 * @return The java object represented by the byte array.
	 * @throws IOException
	 * @throws ClassNotFoundException
	 */
	public Object convertFromByteArray(byte[] byteArray)
		throws IOException, ClassNotFoundException
	{
		Object result = null;
		ObjectInputStream ois = null;

		try
		{
			ByteArrayInputStream is = new ByteArrayInputStream(byteArray);
			ois = new VersionCueObjectInputStream(is);

			result = ois.readObject();
		}
		catch (InvalidClassException e)
		{
			ILog log = ModelPlugin.getInstance().getLog();
			log.warning(this, "Failed to de-serialize object.", e);
		}
		finally
		{
			if (ois != null)
				ois.close();
		}

		return result;
	}

	/**
	 * Convert the given short to a boolean.
	 * @param shortValue The short to convert.
	 * @return The converted boolean.
	 */
	public boolean shortValueToBooleanValue(short shortValue)
	{
		boolean result;

		switch (shortValue)
		{
			case 1 :
			{
				result = true;
				break;
			}

			default :
			{
				result = false;
				break;
			}
		}

		return result;
	}

	/**
	 * Convert the given boolean to a short.
	 * @param booleanValue The boolean to convert.
	 * @return The converted short.
	 */
	public short booleanValueToShortValue(boolean booleanValue)
	{
		short result;

		if (booleanValue)
			result = (short) 1;
		else
			result = (short) 0;

		return result;
	}

	synchronized Class loadClass(String className)
		throws ClassNotFoundException
	{
		if (propertyToBundle == null)
		{
			IExtensionRegistry registry = Platform.getExtensionRegistry();
			IExtensionPoint extensionPoint =
				registry.getExtensionPoint(
					"com.adobe.versioncue.model.modelObjectProperty");
			IExtension[] extensions = extensionPoint.getExtensions();
			propertyToBundle = new HashMap<String, Bundle>(extensions.length);
			for (int i = 0; i < extensions.length; i++)
			{
				propertyToBundle.put(
					extensions[i].getConfigurationElements()[0].getAttribute(
						"name"),
					Platform.getBundle(extensions[i].getNamespaceIdentifier()));
			}
		}

		Class cls = null;
		Bundle bundle = propertyToBundle.get(className);
		if (bundle == null)
			cls = Class.forName(className);
		else
			cls = bundle.loadClass(className);

		return cls;
	}
}
