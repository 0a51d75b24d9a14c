/*
 * Wraps a thumbnail record held in a BHThumbnail PDO and exposes it through IThumbnail. Each
 * getter and setter reads or writes the PDO through _getThumbnail and turns a PDOException into a
 * ModelException via handleException, and setters call assertWriteInvariant first. getData picks
 * its bytes by the stored storage type. The hourglass type is served from one image bundled with
 * the model plugin, which is loaded once and shared by all instances.
 */
package com.adobe.versioncue.model.internal.asset;

import com.adobe.versioncue.core.io.streams.VCFileInputStream;
import com.adobe.versioncue.core.logging.ILog;
import com.adobe.versioncue.edgextend.BHThumbnail;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.ModelPlugin;
import com.adobe.versioncue.model.asset.IThumbnail;
import com.adobe.versioncue.model.asset.ThumbnailTypeEnum;
import com.adobe.versioncue.model.internal.ModelObject;
import com.melmera.ddc.pdo.PDO;
import com.melmera.ddc.pdo.PDOException;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.URL;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.Path;
import org.osgi.framework.Bundle;

public class Thumbnail extends ModelObject implements IThumbnail
{
	/**
	 * Cached image bytes shared by every Thumbnail. Null means not loaded yet, and an empty array
	 * means loading failed and is not tried again.
	 */
	private static byte[] hourglass = null;
	
	/**
	 * Synchronized so that concurrent first callers load the file only once. Every caller receives
	 * the same shared array.
	 */
	private static synchronized byte[] getHourglassData()
	{
		if (hourglass == null)
		{
			VCFileInputStream in = null;
			try
			{
				Bundle bundle = ModelPlugin.getInstance().getBundle();
				// Resolves the image inside the model plugin's bundle, then toFileURL gives a file
				// URL so the bytes can be read as a plain File.
				URL platformUrl = FileLocator.find(bundle, new Path("images/hourglass.jpg"), null);
				File hourglassFile = new File(FileLocator.toFileURL(platformUrl).getPath());
				
				in = new VCFileInputStream(hourglassFile);
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				
				byte[] buffer = new byte[16*1024];
				
				int len;				
				// Copies in 16 KiB chunks until read returns -1, so a 40 KiB image takes three
				// reads of 16, 16 and 8 KiB.
				while ((len = in.read(buffer)) != -1)
				    out.write(buffer, 0, len);
				
				out.close();
				
				hourglass = out.toByteArray();
			}
			catch (IOException e)
			{
				ILog log = ModelPlugin.getInstance().getLog();
				log.error(Thumbnail.class, "Failed to load hourglass image.", e);
				// Caching an empty array instead of leaving null stops later calls from repeating
				// the failed load and logging again.
				hourglass = new byte[0];
			}
			finally
			{
				// A failure to close only logs a warning, so bytes already read are still cached
				// and returned.
				if (in != null)
				{
					try
					{
						in.close();
					}
					catch (IOException e)
					{
						ILog log = ModelPlugin.getInstance().getLog();
						log.warning(Thumbnail.class, "Failed to close input stream.", e);
					}
				}
			}
		}
		
		return hourglass;
	}
	
	//
	// Storage type enum
	//
	
	public static final int STORAGETYPE_NODATA = 0;
	/**
	 * Values kept in the PDO's storage type field; getData and isHourglassThumbnail branch on
	 * them.
	 */
	public static final int STORAGETYPE_BIN = 1;
	public static final int STORAGETYPE_SMALLBIN = 2;
	public static final int STORAGETYPE_HOURGLASS = 3;
	
	//
	// Object lifecycle
	//
	
	public Thumbnail(PDO pdo)
	{
		super(pdo);
	}

	//
	// IThumbnail
	//
	
	public int getWidth() throws ModelException { try { return _getThumbnail().getWidth(); } catch (PDOException e) { throw handleException(e); } }
	/**
	 * The positive-size assertion runs only when assertions are enabled; with them off, the value
	 * goes to the PDO unchecked.
	 */
	public void setWidth(int width) throws ModelException { assertWriteInvariant(); assert width > 0 : "width > 0 ";
	                                                        try { _getThumbnail().setWidth(width); } catch (PDOException e) { throw handleException(e); } }
	public int getHeight() throws ModelException { try { return _getThumbnail().getHeight(); } catch (PDOException e) { throw handleException(e); } }
	public void setHeigth(int height) throws ModelException { assertWriteInvariant(); assert height > 0 : "height > 0";
                                                           try { _getThumbnail().setHeight(height); } catch (PDOException e) { throw handleException(e); } }
	/**
	 * The type is stored as a string: getType parses it back with valueOf, and setType writes
	 * type.toString().
	 */
	public ThumbnailTypeEnum getType() throws ModelException { try { return ThumbnailTypeEnum.valueOf(_getThumbnail().getType()); } catch (PDOException e) { throw handleException(e); } }
	public void setType(ThumbnailTypeEnum type) throws ModelException { assertWriteInvariant(); assert type != null : "type != null";
                                                             try { _getThumbnail().setType(type.toString()); } catch (PDOException e) { throw handleException(e); } }
	public byte[] getData() throws ModelException { try {
		
		// The storage type decides where the bytes come from: 0 gives null, 1 the stored binary
		// value, and 3 the shared hourglass image. Any other value, 2 included, throws
		// IllegalStateException.
		int storageType = _getThumbnail().getStorageType();
		switch (storageType)
		{
		case STORAGETYPE_NODATA:
			return null;
		case STORAGETYPE_BIN:
			return _getThumbnail().getBinValue();
		case STORAGETYPE_HOURGLASS:
			return getHourglassData();
		default:
			throw new IllegalStateException("Unknown storage type: " + storageType);
		}
		
		} catch (PDOException e) { throw handleException(e); } }

	public void setData(byte[] data) throws ModelException { assertWriteInvariant(); assert data != null : "data != null";
                                                            // Writing the bytes and then switching storage to
                                                            // BIN means a no-data or hourglass thumbnail returns
                                                            // these bytes from getData afterwards.
                                                            try { _getThumbnail().setBinValue(data); _getThumbnail().setStorageType(STORAGETYPE_BIN);}
	                                                          catch (PDOException e) { throw handleException(e); } }
	public String getFormat() throws ModelException { try { return _getThumbnail().getFormat(); } catch (PDOException e) { throw handleException(e); } }
	public void setFormat(String format) throws ModelException { assertWriteInvariant();
	                                                             try { _getThumbnail().setFormat(format); } catch (PDOException e) { throw handleException(e); } }
	
	//
	// ModelObject
	//

	public boolean isHourglassThumbnail() throws ModelException { try { return _getThumbnail().getStorageType() == STORAGETYPE_HOURGLASS; } catch (PDOException e) { throw handleException(e); } }
	/**
	 * Boxes the PDO's int id into the Integer that ModelObject expects.
	 */
	protected Integer internalGetId() throws ModelException { try { return new Integer(_getThumbnail().getId()); } catch (PDOException e) { throw handleException(e); } }
	
	//
	// Helpers
	//
	
	private BHThumbnail _getThumbnail() { return (BHThumbnail) _getPDO(); }
}
