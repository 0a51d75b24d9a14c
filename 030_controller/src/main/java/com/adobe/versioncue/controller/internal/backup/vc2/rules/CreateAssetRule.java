/*
 * Builds persistent asset objects while a backup XML document is parsed. Each element name is
 * looked up as a class name to get a type code, and a new record of that type is created, wrapped
 * and pushed on the digester stack so that nested rules work on it. When the element ends, the
 * asset is popped and, if it still has no parent, added to the container beneath it. A listener,
 * if given, may first have the chain of parentless ancestors linked together, and is then told the
 * object is finished. The ProjectImport at the stack root supplies each asset's owner and project.
 */
package com.adobe.versioncue.controller.internal.backup.vc2.rules;

import com.adobe.versioncue.controller.internal.backup.vc2.IDigesterListener;
import com.adobe.versioncue.controller.internal.backup.vc2.dataobjects.ProjectImport;
import com.adobe.versioncue.edgextend.BHAssetLeafHome;
import com.adobe.versioncue.edgextend.BHProjectHome;
import com.adobe.versioncue.internal.persistence.SequenceManager;
import com.adobe.versioncue.model.IModelObject;
import com.adobe.versioncue.model.ITypes;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.asset.IAsset;
import com.adobe.versioncue.model.asset.IAssetContainer;
import com.adobe.versioncue.model.asset.collections.IAlternateCollection;
import com.adobe.versioncue.model.internal.ConversionManager;
import com.adobe.versioncue.model.internal.IWrapManager;
import com.adobe.versioncue.model.internal.WrapManager;
import com.adobe.versioncue.model.internal.asset.Asset;
import com.adobe.versioncue.model.internal.asset.Project;
import com.adobe.versioncue.model.internal.asset.collections.AlternateCollection;
import com.adobe.versioncue.model.internal.asset.collections.CollectionRootContainer;
import com.adobe.versioncue.model.internal.asset.collections.ModifiableCollection;
import com.adobe.versioncue.model.internal.asset.colors.Color;
import com.adobe.versioncue.model.internal.asset.colors.ColorContainer;
import com.adobe.versioncue.model.internal.asset.colors.ColorItemRef;
import com.adobe.versioncue.model.internal.asset.colors.ColorRootContainer;
import com.adobe.versioncue.model.internal.asset.colors.MasterColorRootContainer;
import com.adobe.versioncue.model.internal.asset.externals.External;
import com.adobe.versioncue.model.internal.asset.externals.ExternalContainer;
import com.adobe.versioncue.model.internal.asset.externals.ExternalItemRef;
import com.adobe.versioncue.model.internal.asset.externals.ExternalRootContainer;
import com.adobe.versioncue.model.internal.asset.externals.MasterExternalRootContainer;
import com.adobe.versioncue.model.internal.asset.files.File;
import com.adobe.versioncue.model.internal.asset.files.FileContainer;
import com.adobe.versioncue.model.internal.asset.files.FileItemPhantom;
import com.adobe.versioncue.model.internal.asset.files.FileItemRef;
import com.adobe.versioncue.model.internal.asset.files.FileRootContainer;
import com.adobe.versioncue.model.internal.asset.fonts.Font;
import com.adobe.versioncue.model.internal.asset.fonts.FontContainer;
import com.adobe.versioncue.model.internal.asset.fonts.FontItemRef;
import com.adobe.versioncue.model.internal.asset.fonts.FontRootContainer;
import com.adobe.versioncue.model.internal.asset.fonts.MasterFontRootContainer;
import com.adobe.versioncue.model.internal.asset.generic.GenericContainer;
import com.adobe.versioncue.model.internal.asset.generic.GenericRef;
import com.adobe.versioncue.model.internal.asset.generic.GenericRootContainer;
import com.melmera.ddc.pdo.PDO;
import com.melmera.ddc.pdo.PDOException;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.beanutils.MethodUtils;
import org.apache.commons.digester.Digester;
import org.apache.commons.digester.Rule;
import org.xml.sax.Attributes;

/**
 * A digester rule that works with <code>IAsset</code> objects by creating a <b>real</b> instance based upon
 * the name of the element.
 * This implies that all meta data of type <code>IAsset</code> need to have its own type defined and mapped.
 */
public class CreateAssetRule extends Rule
{
	/**
	 * Optional. When null, end only attaches the asset and skips both the ancestor linking and the
	 * notification.
	 */
	private final IDigesterListener listener;

	/**
	 * Shared by all instances and filled once by the static block. Keys are fully qualified class
	 * names and values are boxed type codes.
	 */
	private static Map classToTypeMap = new HashMap();
	static
	{
		// Element names in the XML must match these strings exactly, for example the value of
		// Project.class.getName().
		String[] classNames =
			{
				Project.class.getName(),
				FileRootContainer.class.getName(),
				File.class.getName(),
				FileContainer.class.getName(),
				FileItemRef.class.getName(),
				FileItemPhantom.class.getName(),
				ColorContainer.class.getName(),
				ColorItemRef.class.getName(),
				Color.class.getName(),
				ColorRootContainer.class.getName(),
				MasterColorRootContainer.class.getName(),
				ExternalContainer.class.getName(),
				ExternalItemRef.class.getName(),
				External.class.getName(),
				ExternalRootContainer.class.getName(),
				MasterExternalRootContainer.class.getName(),
				FontContainer.class.getName(),
				FontItemRef.class.getName(),
				Font.class.getName(),
				FontRootContainer.class.getName(),
				MasterFontRootContainer.class.getName(),
				GenericContainer.class.getName(),
				GenericRef.class.getName(),
				GenericRootContainer.class.getName(),
				CollectionRootContainer.class.getName(),
				ModifiableCollection.class.getName(),
				AlternateCollection.class.getName()};
		// Parallel to classNames: the entry at each index is the type code for the class at the
		// same index, so both arrays must keep the same order and length.
		int[] types =
			{
				ITypes.TYPE_PROJECT,
				ITypes.TYPE_FILE_ROOT_CONTAINER,
				ITypes.TYPE_FILE,
				ITypes.TYPE_FILE_CONTAINER,
				ITypes.TYPE_FILE_ITEM_REF,
				ITypes.TYPE_FILE_ITEM_PHANTOM,
				ITypes.TYPE_COLOR_CONTAINER,
				ITypes.TYPE_COLOR_ITEM_REF,
				ITypes.TYPE_COLOR,
				ITypes.TYPE_COLOR_ROOT_CONTAINER,
				ITypes.TYPE_MASTER_COLOR_ROOT_CONTAINER,
				ITypes.TYPE_EXTERNAL_CONTAINER,
				ITypes.TYPE_EXTERNAL_ITEM_REF,
				ITypes.TYPE_EXTERNAL,
				ITypes.TYPE_EXTERNAL_ROOT_CONTAINER,
				ITypes.TYPE_MASTER_EXTERNAL_ROOT_CONTAINER,
				ITypes.TYPE_FONT_CONTAINER,
				ITypes.TYPE_FONT_ITEM_REF,
				ITypes.TYPE_FONT,
				ITypes.TYPE_FONT_ROOT_CONTAINER,
				ITypes.TYPE_MASTER_FONT_ROOT_CONTAINER,
				ITypes.TYPE_GENERIC_CONTAINER,
				ITypes.TYPE_GENERIC_ITEM_REF,
				ITypes.TYPE_GENERIC_ROOT_CONTAINER,
				ITypes.TYPE_COLLECTION_ROOT_CONTAINER,
				ITypes.TYPE_MODIFIABLE_COLLECTION,
				ITypes.TYPE_ALTERNATE_COLLECTION
			};

		// The loop bound comes from classNames, so a class added without a matching type would
		// throw ArrayIndexOutOfBoundsException while the class initializes.
		for (int i = 0; i < classNames.length; i++)
		{
			classToTypeMap.put(classNames[i], new Integer(types[i]));
		}
	}

	/**
	 * Creates an instance of this rule with a listener attached to it.
	 * @param listener the listener to notify about events in this rule
	 */
	public CreateAssetRule(IDigesterListener listener)
	{
		this.listener = listener;
	}

	/**
	 * Precondition: the element name must be a key of classToTypeMap. The assert reports a missing
	 * key only when assertions are enabled.
	 */
	public void begin(String namespace, String element, Attributes attributes) throws ModelException
	{
		try
		{
			Integer type = (Integer) classToTypeMap.get(element);
			assert type != null : "type != null";

			PDO pdo = null;
			// A type code of 3 is created through the project home with a new project id, and
			// every other code goes through the asset-leaf home with a new asset id. Both start
			// with an empty fourth argument and two false flags converted to shorts.
			if (type.intValue() == 3)
            {
                pdo = BHProjectHome.getInstance().create(
                    SequenceManager.getInstance().createProjectId(),
                    "Project",
                    type,
                    "", // TODO: Set Project Path
                    ConversionManager.getInstance().booleanValueToShortValue(false),
                    ConversionManager.getInstance().booleanValueToShortValue(false));
            }
            else
            {
			    pdo = BHAssetLeafHome.getInstance().create(
				    SequenceManager.getInstance().createAssetId(),
				    "AssetLeaf",
				    type,
				    "", // TODO: Set Asset Path
				    ConversionManager.getInstance().booleanValueToShortValue(false),
				    ConversionManager.getInstance().booleanValueToShortValue(false));
            }

			// Wrapping returns the model object for the persistent record, which is why it can be
			// cast to IAsset here and to Asset below.
			IAsset asset = (IAsset) WrapManager.getInstance().wrapObject(pdo);

			if (asset instanceof IAlternateCollection)
			{
				((IAlternateCollection) asset).add(asset);
			}

			// initialize current owner
			ProjectImport projectImport = (ProjectImport) digester.getRoot();
			((Asset) asset).setOwner(projectImport.getOwner());
			((Asset) asset).setProject(projectImport.getProject());

			// Owner and project are copied from the ProjectImport held as the digester root. The
			// project is whatever CreateProjectRule stored there, so the project element must
			// begin before any asset element. Once pushed, the asset stays the top object for
			// nested rules until end pops it.
			digester.push(asset);
		}
		catch (PDOException pe)
		{
			// Persistence failures are rethrown as ModelException, the only checked type begin
			// declares.
			throw ModelException.wrap(pe);
		}
	}

	/**
	 * Relies on begin having pushed the asset, so the top of the stack is this element's asset and
	 * the entry under it is the enclosing object.
	 */
	public void end(String namespace, String name) throws Exception
	{
		Digester digester = getDigester();
		IWrapManager manager = WrapManager.getInstance();

		Asset asset = (Asset) digester.pop();
		// Assets already placed by nested rules keep their parent. Only parentless ones are
		// attached to the object below on the stack.
		if (asset.getParent() == null)
		{
			IAssetContainer container = (IAssetContainer) manager.normalizeObject((IModelObject) digester.peek());
			// MethodUtils finds an accessible add method that accepts the asset's runtime class,
			// so the container's own overloads decide which one runs.
			MethodUtils.invokeMethod(container, "add", asset);
		}

		if (listener != null)
		{
			if (listener.willTriggerAction(asset))
			{
				IAssetContainer container;
				IAsset child = (IAsset) manager.normalizeObject((IModelObject) digester.peek());
				// Walks down the stack from the enclosing object. While the current object has no
				// parent and the next lower entry is an IAssetContainer, the object is added to
				// that container, which becomes the current object. Example: with the import root,
				// a project, folder A and folder B on the stack and both folders parentless, B is
				// added to A and then A to the project. The walk stops once an object already has
				// a parent or the next entry is not an asset container.
				for (int level = 1; child.getParent() == null && getDigester().peek(level) instanceof IAssetContainer; level++)
				{
					container = (IAssetContainer) manager.normalizeObject((IModelObject) digester.peek(level));
					container.add(child);
					child = container;
				}
			}

			// Called for every finished asset whether or not the action check passed, and always
			// after the asset has been attached.
			listener.finishedObject(asset);
		}
	}
}
