/*
 * Presents one process queue row, held as a BHPQEntry PDO, through the IPQEntry model interface.
 * Readers pull each value from the PDO on demand and turn a PDOException into a ModelException
 * through handleException, while the one writer, setAssetVersion, calls assertWriteInvariant
 * first. The asset version is kept only as an integer id, so getAssetVersion resolves it through
 * BHAssetVersionHome and WrapManager on every call.
 */
package com.adobe.versioncue.model.internal.processqueue;

import com.adobe.versioncue.core.VersionCueRuntimeException;
import com.adobe.versioncue.edgextend.BHAssetVersion;
import com.adobe.versioncue.edgextend.BHAssetVersionHome;
import com.adobe.versioncue.edgextend.BHAssetVersionKey;
import com.adobe.versioncue.edgextend.BHPQEntry;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.asset.IVersion;
import com.adobe.versioncue.model.internal.Helper;
import com.adobe.versioncue.model.internal.ModelObject;
import com.adobe.versioncue.model.internal.WrapManager;
import com.adobe.versioncue.model.processqueue.IPQEntry;
import com.melmera.ddc.pdo.PDO;
import com.melmera.ddc.pdo.PDOException;

import java.util.Date;

public class PQEntry extends ModelObject implements IPQEntry
{
    public PQEntry(PDO pdo)
    {
        super(pdo);
        try
        {
            // Reading the id here makes a bad row fail at construction time; the constructor
            // declares no checked exception, so the ModelException is rethrown as a
            // VersionCueRuntimeException carrying the same status.
            getId();
        }
        catch (ModelException me)
        {
            throw new VersionCueRuntimeException(me.getStatus());
        }
    }
    
    public IVersion getAssetVersion() throws ModelException
    {
        try
        {
            // The row stores only the version's id, so the version is looked up again by primary
            // key and then wrapped into its model type.
            BHAssetVersionKey versionKey = new BHAssetVersionKey(_getPQEntry().getAssetVersionId());
            BHAssetVersion bhAssetVersion = BHAssetVersionHome.getInstance().findByPrimaryKey(versionKey);
            return (IVersion)WrapManager.getInstance().wrapObject(bhAssetVersion);
        } catch (PDOException pe)
        {
            throw handleException(pe);
        }
    }

    public Integer getAssetVersionId() throws ModelException
    {
        try
        {
            // Boxes the stored id without the lookup that getAssetVersion performs, so callers
            // needing only the key avoid loading the version.
            return new Integer(_getPQEntry().getAssetVersionId());
        }
        catch (PDOException pe)
        {
            throw handleException(pe);
        }
    }

    public void setAssetVersion(IVersion version) throws ModelException
    {
        assertWriteInvariant();
        try
        {
            // Only the unwrapped version's id is written, so the entry refers to the version by
            // key rather than holding the object itself.
            BHAssetVersion bhVersion = (BHAssetVersion)WrapManager.getInstance().unwrapObject(version);
            _getPQEntry().setAssetVersionId(bhVersion.getId());
        }
        catch (PDOException pe)
        {
            throw handleException(pe);
        }
    }

    public Date getCreationDate() throws ModelException
    {
        try
        {
            return _getPQEntry().getCreationDate();
        }
        catch (PDOException pe)
        {
            throw handleException(pe);
        }
    }

    public Integer getType() throws ModelException
    {
        try
        {
            return new Integer(_getPQEntry().getType());

        }
        catch (PDOException pe)
        {
            throw handleException(pe);
        }
    }

    public String getTypeDescription() throws ModelException
    {
        try
        {
            return _getPQEntry().getTypeDesc();
        }
        catch (PDOException pe)
        {
            throw handleException(pe);
        }
    }
    
    public String toString()
    {
        // A ModelException from getId or getType is returned as its own text, so toString does not
        // throw it.
        try
        {
            StringBuffer b = new StringBuffer();
    
            b.append(Helper.getClassName(getClass())).append(" { ");
            b.append("id = ").append(getId());
            b.append(", type = ").append(getType());
            b.append(" }");
    
            return b.toString();
        } catch (ModelException e) {
            return e.toString();
        }
    }

    protected Integer internalGetId() throws ModelException
    {
        try
        {
            return new Integer(_getPQEntry().getId());
        }
        catch (PDOException pe)
        {
            throw handleException(pe);
        }
    }

    private BHPQEntry _getPQEntry()
    {
        // The cast requires the PDO given to the constructor to be a BHPQEntry; any other type
        // fails here with a ClassCastException.
        return (BHPQEntry)_getPDO();
    }
}
