/*
 * Creates labels tied to a project and an owner, lists the labels on a version, and deletes labels
 * through the current unit of work. create builds a BHLabel with a fresh id and the current time,
 * links the project and owner on the raw record, wraps it, and hands the wrapper to the supplier's
 * fillLabel. findForAssetVersion follows a version's label-to-version links back to their labels,
 * and both delete methods get their unit of work from getContextUnitOfWork.
 */
package com.adobe.versioncue.internal.persistence.asset;

import com.adobe.versioncue.edgextend.BHAssetVersion;
import com.adobe.versioncue.edgextend.BHLabel;
import com.adobe.versioncue.edgextend.BHLabelHome;
import com.adobe.versioncue.edgextend.BHLabelToVersion;
import com.adobe.versioncue.edgextend.BHProject;
import com.adobe.versioncue.edgextend.BHUser;
import com.adobe.versioncue.internal.persistence.SequenceManager;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.accesscontrol.IUser;
import com.adobe.versioncue.model.asset.ILabel;
import com.adobe.versioncue.model.asset.ILabelAssetVersionSupplier;
import com.adobe.versioncue.model.asset.IVersion;
import com.adobe.versioncue.model.asset.LabelFactory;
import com.adobe.versioncue.model.context.Context;
import com.adobe.versioncue.model.internal.IWrapManager;
import com.adobe.versioncue.model.internal.WrapManager;
import com.adobe.versioncue.model.internal.asset.Label;
import com.adobe.versioncue.persistence.IUnitOfWork;
import com.adobe.versioncue.persistence.PersistenceException;
import com.adobe.versioncue.persistence.UnitOfWork;
import com.melmera.ddc.pdo.PDOException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;

/**
 * Factory for BHLabel objects.
 */
public class LabelFactoryImpl
    implements LabelFactory.IFactory
{
    /**
     * Create a label.
     */
    public ILabel create(
        final String name,
        final String comment,
        final IUser owner,
        final ILabelAssetVersionSupplier assetVersionSupplier
    ) throws ModelException
    {
        assert name != null : "name != null";
        assert comment != null : "comment != null";
        assert assetVersionSupplier != null : "assetVersionSupplier != null";

        try
        {
            final IWrapManager wrapManager = WrapManager.getInstance();
            // The project comes from the supplier rather than from a parameter. owner is not
            // asserted, so whatever is passed goes straight to unwrapObject.
            final BHProject projectPdo =
                (BHProject)wrapManager.unwrapObject(assetVersionSupplier.getProject());

            final BHUser ownerPdo = (BHUser)wrapManager.unwrapObject(owner);

            // The creation time is taken from the system clock when this call is made.
            final BHLabel pdo =
                BHLabelHome.getInstance().create(SequenceManager.getInstance().createLabelId(), 
                                                 name,
                                                 comment,
                                                 new Date());

            // Project and owner are set on the raw record before wrapping, so the wrapper handed
            // to fillLabel already carries them.
            pdo.setProject(projectPdo);
            pdo.setOwner(ownerPdo);

            final Label result = (Label)wrapManager.wrapObject(pdo);
            // fillLabel runs only after the label exists and is wrapped, and any PDOException it
            // raises becomes a ModelException.
            assetVersionSupplier.fillLabel(result);

            return result;
        }
        catch (PDOException e)
        {
            throw ModelException.wrap(e);
        }
    }
    
    /**
     * Returns the label objects for the given {@link IVersion}
     * 
     * @param version the version to use
     * 
     * @return the labels or an empty array
     * 
     * @throws ModelException
     */
    public ILabel[] findForAssetVersion(
        final IVersion version
    ) throws ModelException
    {
        assert version != null : "version != null";
        
        try
        {
            final BHAssetVersion pdo = 
                (BHAssetVersion)WrapManager.getInstance().unwrapObject(version);
            
            final Collection labelToVersions = pdo.getLabelToVersions();
            // Each link contributes one label, in the iteration order of the link collection; a
            // version with no links gives an empty array.
            final ArrayList result = new ArrayList(labelToVersions.size());
            
            for (final Iterator it = labelToVersions.iterator(); it.hasNext();)
            {
                final BHLabelToVersion labelToVersion = (BHLabelToVersion)it.next();
                result.add(WrapManager.getInstance().wrapObject(labelToVersion.getLabel()));
            }
            
            return (ILabel[])result.toArray(new ILabel[result.size()]);
        }
        catch (PDOException e)
        {
            throw ModelException.wrap(e);
        }
    }
    
   /**
    * @inheritDoc
    */
	public void deleteLabel(
      final ILabel label
   ) throws ModelException
      {
      assert label != null : "label != null";
         
      try 
         {         
         IUnitOfWork unitOfWork =
             getContextUnitOfWork(Context.currentContext());
         // The wrapper itself is passed to deleteObject, and a PersistenceException is rethrown as
         // a ModelException that carries only its status.
         unitOfWork.deleteObject(label);
         }
      catch (PersistenceException e)
         {
         throw new ModelException(e.getStatus());
         }
      }

	/**
	 * Deletes all labels.
	 * 
	 * @throws ModelException
	 */
	public void deleteAllLabels()
		throws ModelException
		{
        IUnitOfWork unitOfWork =
            getContextUnitOfWork(Context.currentContext());
		// Link rows are removed before labels, so no link row is left pointing at a deleted label;
		// both statements go through the same current unit of work.
		unitOfWork.sendNonSelectSQL("BHAsset",
				                    "DELETE FROM BHLabelToVersion;");
		unitOfWork.sendNonSelectSQL("BHAsset",
				                    "DELETE FROM BHLabel;");	
	    }
	
    /**
     * Both delete methods get their unit of work only through this helper, so a change here
     * changes where both of them send their work.
     */
    private IUnitOfWork getContextUnitOfWork(Context context){
    	return UnitOfWork.currentUnitOfWork();
    }
}
