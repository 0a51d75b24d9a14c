/*
 * Stores an asset's access control list as serialized bytes on its persistent BHAsset record, next
 * to a short flag that marks whether an ACL is present. Reading checks the flag, loads the record
 * if the bytes are not present yet, and rebuilds an AccessControlList through readExternal.
 * Writing runs writeExternal into a byte buffer, or clears both fields when the list is empty.
 * convertFromByteArray and convertToByteArray do the same serialization without touching an asset,
 * and copy moves the flag and bytes from one asset record to another. I/O and class-loading
 * failures become a ModelException that carries an error Status.
 */
package com.adobe.versioncue.internal.persistence.acl;

import com.adobe.versioncue.core.IStatus;
import com.adobe.versioncue.core.Status;
import com.adobe.versioncue.edgextend.BHAsset;
import com.adobe.versioncue.internal.model.acl.AccessControlList;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.acl.AccessControlFactory;
import com.adobe.versioncue.model.asset.IAsset;
import com.adobe.versioncue.model.internal.ConversionManager;
import com.adobe.versioncue.model.internal.WrapManager;
import com.melmera.ddc.pdo.PDOException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class AccessControlFactoryImpl  implements AccessControlFactory.IFactory
{
	// --- AccessControlFactory.IFactory ----------------------------

	public AccessControlList getAccessControlList(IAsset asset) throws ModelException
	{
		assert asset != null : "asset != null";

		// The model asset is unwrapped to its BHAsset record to reach the flag and the ACL bytes.
		BHAsset assetp = (BHAsset) WrapManager.getInstance().unwrapObject(asset);
		try
		{
			// When the flag is off, a new list bound to the asset is returned and no bytes are
			// read.
			if (!ConversionManager.getInstance().shortValueToBooleanValue(
					assetp.getHasAcl()))
			{
				// FIXME duplicated alloc - split factory?
				return new AccessControlList(asset);
			}

			byte[] aclBytes = assetp.getAcl();
			// The flag can be set while the bytes on this record are still null. load fills them
			// in, after which they are expected to be present.
			if (aclBytes == null)
			{
				// ACL bytes not loaded yet, load the full object
				assetp.load();
				aclBytes = assetp.getAcl();
				assert aclBytes != null : "acl not set after reloading";
			}

			ByteArrayInputStream bin = new ByteArrayInputStream(aclBytes);
			ObjectInputStream oin = new ObjectInputStream(bin);
			// FIXME duplicated allocation - split factory?
			AccessControlList acl = new AccessControlList(asset);
			acl.readExternal(oin);
			return acl;
		}
		catch (ClassNotFoundException ex)
		{
			// ClassNotFoundException and IOException from deserialization produce the same message
			// and error status.
			String message = "Failed to read ACL.";
			Status status = new Status("com.adobe.versioncue.model", IStatus.ERROR, 0, message, ex);
			throw new ModelException(status);
		}
		catch (IOException ex)
		{
			String message = "Failed to read ACL.";
			Status status = new Status("com.adobe.versioncue.model", IStatus.ERROR, 0, message, ex);
			throw new ModelException(status);
		}
		catch (PDOException ex)
		{
			throw ModelException.wrap(ex);
		}
	}


	public void setAccessControlList(AccessControlList accessControlList) throws ModelException
	{
		assert accessControlList != null : "accessControlList != null";

		try
		{
			IAsset asset = accessControlList.getAsset();
			BHAsset assetp = (BHAsset) WrapManager.getInstance().unwrapObject(asset);

			// An empty list clears both the flag and the bytes, so a later read takes the no-ACL
			// path and returns a new list.
			if (accessControlList.isEmpty())
			{
				assetp.setHasAcl(ConversionManager.getInstance().booleanValueToShortValue(false));
				assetp.setAcl(null);
			}
			else
			{
				ByteArrayOutputStream bos = new ByteArrayOutputStream();
				ObjectOutputStream oos = new ObjectOutputStream(bos);
				accessControlList.writeExternal(oos);
				// Flushing first pushes the ObjectOutputStream's buffered output into bos, so
				// bos.size() counts the serialized bytes before the size check.
				oos.flush();

				// pad data of exactly 100 bytes with one extra byte
				if (bos.size() == 100)
				{
					bos.write(0);
				}
				
				// The stream is closed only after the size check and the padding; bos keeps all
				// the bytes, which toByteArray returns as a copy below.
				oos.close();

				// The flag and the bytes are set together, which keeps the flag consistent with
				// the presence of bytes for getAccessControlList.
				assetp.setHasAcl(ConversionManager.getInstance().booleanValueToShortValue(true));
				assetp.setAcl(bos.toByteArray());
			}
		}
		catch (IOException ex)
		{
			String message = "Failed to write ACL.";
			Status status = new Status("com.adobe.versioncue.model", IStatus.ERROR, 0, message, ex);
			throw new ModelException(status);
		}
		catch (PDOException ex)
		{
			throw ModelException.wrap(ex);
		}
	}


	public AccessControlList convertFromByteArray(byte[] aclBytes) throws ModelException
	{
		assert aclBytes != null : "aclBytes != null";

		ByteArrayInputStream bin = new ByteArrayInputStream(aclBytes);
		ObjectInputStream oin = null;
		try
		{
			oin = new ObjectInputStream(bin);
			
			// FIXME duplicated allocation - split factory?
			AccessControlList acl = new AccessControlList(null);
			acl.readExternal(oin);
			return acl;
		}
		catch (ClassNotFoundException ex)
		{
			String message = "Failed to read ACL.";
			Status status = new Status("com.adobe.versioncue.model", IStatus.ERROR, 0, message, ex);
			throw new ModelException(status);
		}
		catch (IOException ex)
		{
			String message = "Failed to read ACL.";
			Status status = new Status("com.adobe.versioncue.model", IStatus.ERROR, 0, message, ex);
			throw new ModelException(status);
		}
		finally
		{
			// Closing runs whether or not the read failed. An IOException while closing is
			// ignored, so it cannot replace the returned list or the original exception.
			try
			{
				if (oin != null)
				{
					oin.close();
				}
			}
			catch (IOException ex)
			{
				// nothing sensible to do
			}
		}
	}


	public byte[] convertToByteArray(AccessControlList accessControlList) throws ModelException
	{
		assert accessControlList != null : "accessControlList != null";

		ByteArrayOutputStream bout = new ByteArrayOutputStream();
		ObjectOutputStream oout = null;
		try
		{
			oout = new ObjectOutputStream(bout);
			accessControlList.writeExternal(oout);
		}
		catch (IOException ex)
		{
			String message = "Failed to read ACL.";
			Status status = new Status("com.adobe.versioncue.model", IStatus.ERROR, 0, message, ex);
			throw new ModelException(status);
		}
		finally
		{
			try
			{
				if (oout != null)
				{
					oout.close();
				}
			}
			catch (IOException ex)
			{
				// nothing sensible to do
			}
		}

		// The bytes are taken only after the finally block has closed oout, and closing flushes
		// any output still buffered in the object stream into bout.
		return bout.toByteArray();
	}

    /**
     * Copies the stored flag and bytes at the record level, without deserializing the list.
     */
    public void copy(IAsset from, IAsset to) throws ModelException {
        assert from != null : "from != null";
        assert to != null : "to";

        try {
            BHAsset fromp = (BHAsset) WrapManager.getInstance().unwrapObject(from);
            BHAsset top = (BHAsset) WrapManager.getInstance().unwrapObject(to);

            ConversionManager conv = ConversionManager.getInstance();
            // When the source has no ACL, the target's flag and bytes are cleared only if its flag
            // is set; otherwise the target is left as it is.
            if (!conv.shortValueToBooleanValue(fromp.getHasAcl())) {
                // If the from asset has no acl to copy we only
                // have to clear the acl of the to asset if it has one
                if (conv.shortValueToBooleanValue(top.getHasAcl())) {
                    top.setHasAcl(conv.booleanValueToShortValue(false));
                    top.setAcl(null);
                }
            } else {
                // as the from asset has an acl we have to copy
                // it to the top asset as well
                byte[] aclBytes = fromp.getAcl();
                // As in getAccessControlList, bytes that are not loaded yet are fetched with load.
                // The target's flag is then set, and the target receives that byte array.
                if (aclBytes == null) {
                    // ACL bytes not loaded yet, load the full object
                    fromp.load();
                    aclBytes = fromp.getAcl();
                }
                top.setHasAcl(conv.booleanValueToShortValue(true));
                top.setAcl(aclBytes);
            }

        } catch (PDOException ex) {
            throw ModelException.wrap(ex);
        }
    }
}
