/*
 * Settings-specific storage that reuses the backup schedule FileStorage but keeps its data in
 * settings-data.bin inside the plugin's state location. getDataMap loads a single serialized Map
 * from that file, and put delegates to the parent and then calls initStorage.
 */
package com.adobe.versioncue.controller.internal.centralizedsettings.storage;

import com.adobe.versioncue.controller.centralizedsettings.CentralizedSettingsPlugin;
import com.adobe.versioncue.core.io.streams.VCFileInputStream;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.Map;

public class FileStorage extends com.adobe.versioncue.backup.internal.schedule.FileStorage
{
	private static final String SETTINGS_DATA_BIN = "settings-data.bin";

	/**
	 * A missing file, an I/O error or a class error is logged and yields null rather than
	 * throwing.
	 */
	protected Map getDataMap()
	{
		Map result = null;

		ObjectInputStream inputStream = null;
		InputStream fileInputStream = null;
		try
		{
			fileInputStream = new VCFileInputStream(getStorageFile());
			inputStream = new ObjectInputStream(fileInputStream);

			result = (Map) inputStream.readObject();
		}
		catch (FileNotFoundException e)
		{
			getLog().error(this, "Error", e);
		}
		catch (IOException e)
		{
			getLog().error(this, "Error", e);
		}
		catch (ClassNotFoundException e)
		{
			getLog().error(this, "Error", e);
		}
		finally
		{
			// Closing the ObjectInputStream also closes the file stream beneath it; the file
			// stream is closed directly only when the ObjectInputStream could not be built.
			if (inputStream != null)
			{
				try
				{
					inputStream.close();
				}
				catch (IOException ex)
				{
					getLog().error(this, "Error", ex);
				}
			}
			else if (fileInputStream != null)
			{
				try
				{
					fileInputStream.close();
				}
				catch (IOException ex)
				{
					getLog().error(this, "Error", ex);
				}
			}
		}

		return result;
	}

	protected File getStorageFile()
	{
		return new File(CentralizedSettingsPlugin.getInstance().getStateLocation(), SETTINGS_DATA_BIN);
	}

	@SuppressWarnings("unchecked")
	@Override
	public Object put(Object key, Object data)
	{
		// The value replaced by super.put is returned after initStorage has run.
		Object oldData = super.put(key, data);
		super.initStorage();
		return oldData;
	}
}
