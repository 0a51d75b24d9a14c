/*
 * Creates persistent thumbnail records, each with an id from SequenceManager's thumbnail sequence,
 * and wraps them as Thumbnail objects. createThumbnail records the given type name, size and
 * format with the no-data storage type, then hands the image bytes to the wrapper.
 * createHourglassThumbnail makes a fixed placeholder: small type, 64 by 64, "JPEG", hourglass
 * storage type, and no data set. PDOException is rethrown as ModelException.
 */
package com.adobe.versioncue.internal.persistence.asset;

import com.adobe.versioncue.edgextend.BHThumbnail;
import com.adobe.versioncue.edgextend.BHThumbnailHome;
import com.adobe.versioncue.internal.persistence.SequenceManager;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.asset.IThumbnail;
import com.adobe.versioncue.model.asset.ThumbnailFactory;
import com.adobe.versioncue.model.asset.ThumbnailTypeEnum;
import com.adobe.versioncue.model.internal.WrapManager;
import com.adobe.versioncue.model.internal.asset.Thumbnail;
import com.melmera.ddc.pdo.PDOException;

/**
 * ThumbnailFactoryImpl.java
 */
public class ThumbnailFactoryImpl implements ThumbnailFactory.IFactory
{
    public IThumbnail createThumbnail(ThumbnailTypeEnum type,int widthPixels,int heightPixels,String format,byte[] data)throws ModelException
    {
        assert (type != null) : "type != null";
        assert (format != null) : "format != null";
        assert (data != null) : "data != null";
        try
        {
            // The record starts with the no-data storage type; the bytes are given to the wrapper
            // only after creation, through setData.
            int storage = Thumbnail.STORAGETYPE_NODATA;
            int uniqueId = SequenceManager.getInstance().createThumbnailId();
            BHThumbnailHome fact = BHThumbnailHome.getInstance();
            BHThumbnail resultPdo = fact.create(uniqueId,
                                               type.toString(),
                                               widthPixels,
                                               heightPixels,
                                               format,
                                               storage
                                              );
            // The wrapped object is cast to the concrete Thumbnail class, on which setData is then
            // called.
            Thumbnail result = (Thumbnail)WrapManager.getInstance().wrapObject(resultPdo);
            result.setData(data);
            return result;
        }
        catch (PDOException ex)
        {
            throw ModelException.wrap(ex);
        }
    }

    /**
     * @see ThumbnailFactory.IFactory#createHourglassThumbnail()
     */
    public IThumbnail createHourglassThumbnail() throws ModelException
    {
        try
        {
            int storage = Thumbnail.STORAGETYPE_HOURGLASS;
            int uniqueId = SequenceManager.getInstance().createThumbnailId();
            BHThumbnailHome fact = BHThumbnailHome.getInstance();
            BHThumbnail resultPdo = fact.create(uniqueId,
                                               ThumbnailTypeEnum.SMALL.toString(),
                                               64,
                                               64,
                                               "JPEG",
                                                storage
                                              );
            // No data is attached here, unlike createThumbnail.
            return (Thumbnail)WrapManager.getInstance().wrapObject(resultPdo);
        }
        catch (PDOException ex)
        {
            throw ModelException.wrap(ex);
        }
    }

} // ThumbnailFactoryImpl
