package com.adobe.versioncue.model.asset;

import com.adobe.versioncue.core.utils.unicode.Unicode;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.ModelPlugin;
import com.adobe.versioncue.model.accesscontrol.IUser;

/**
 * Provides operations to access particular {@link ILabel} objects.
 * 
 */
public final class LabelFactory
{
	/**
	 * Creates a new, distinct <code>ILabel</code>. The name is Unicode-normalized before use.
	 * 
	 * @param name the name to set for this <code>ILabel</code>
	 * @param comment the comment associated with this <code>ILabel</code>
	 * @param supplier an instance of <code>ILabelAssetVersionSupplier</code> that can be used by this
	 * <code>ILabel</code> to create a collection of version and asset pairs
	 * @param owner the entity to use for the ownership of this label
	 *  
	 * @return the <code>ILabel</code> that was created
	 * @throws ModelException if the label could not be created
	 */
	public static ILabel create(String name, String comment, IUser owner, ILabelAssetVersionSupplier supplier) throws ModelException
	{
		// The name is Unicode-normalized so that differently composed but equivalent names are
		// stored in one form; the comment is passed on as given.
		return getInstance().create(Unicode.normalized(name), comment, owner, supplier);
	}
	
	/**
	 * Deletes the <code>ILabel</code> corresponding to the specified <code>label</code> and 
	 * the associated relationships between this label's associated 
	 * <code>IVersion</code> objects.
	 * 
	 * @param label the <code>ILabel</code> to delete
	 * @throws ModelException if the specified label could not be deleted
	 */
	public static void deleteLabel(ILabel label) throws ModelException
	{
		getInstance().deleteLabel(label);
	}
	
	/**
	 * Deletes all <code>ILabel</code> objects in the model space.
	 * 
	 * @throws ModelException if the labels could not be deleted
	 */
	public static void deleteAllLabels() throws ModelException
	{
		getInstance().deleteAllLabels();
	}
	
	/**
	 * Returns all of the labels associated with the specified {@link IVersion}.
	 * 
	 * @param version the version to look up labels for
	 * @return the labels associated with the specified {@link IVersion}
	 * @throws ModelException if the labels for this <code>IVersion</code> could not be determined
	 */
	public static ILabel[] findForAssetVersion(IVersion version) throws ModelException
	{
		return getInstance().findForAssetVersion(version);		
	}

	/**
	 * The default private constructor disables instantiation of this factory.
	 */
	private LabelFactory()
	{
		// Never reached from outside; the class only offers static methods.
		return;
	}
	
	/**
	 * Returns the in-process implementation of this factory
	 * @return the in-process implementation of this factory
	 */
	private static final IFactory getInstance()
	{
		// Looked up on every call rather than cached, so whichever label factory the plugin's
		// factory manager holds at call time does the work.
		return ModelPlugin.getFactoryManager().getLabelFactory();
	}
	
	/**
	 * Describes the contract for the factory implementor.
	 * 
	 */
	public static interface IFactory
	{
		/**
		 * Called through create, implementations always receive the name already normalized.
		 */
		public ILabel create(String name, String comment, IUser owner, ILabelAssetVersionSupplier supplier) throws ModelException;
		
		public ILabel[] findForAssetVersion(IVersion version) throws ModelException;

		public void deleteLabel(ILabel label) throws ModelException;

		public void deleteAllLabels() throws ModelException;
	}
}
