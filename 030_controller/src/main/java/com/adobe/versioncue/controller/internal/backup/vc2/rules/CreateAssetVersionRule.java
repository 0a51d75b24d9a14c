/*
 * Creates a Version for each version element and attaches it to the versionable asset whose
 * element encloses it. begin creates and wraps a new persistent version record, stamps it with the
 * current time and pushes it. end pops it and adds it to the asset under it on the stack. It also
 * hands over any pending thumbnails and the import's active changelist, then marks cache flags on
 * the asset and its parent.
 */
package com.adobe.versioncue.controller.internal.backup.vc2.rules;

import com.adobe.versioncue.controller.internal.backup.vc2.dataobjects.ProjectImport;
import com.adobe.versioncue.edgextend.BHAssetVersion;
import com.adobe.versioncue.edgextend.BHAssetVersionHome;
import com.adobe.versioncue.internal.persistence.SequenceManager;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.accesscontrol.UserFactory;
import com.adobe.versioncue.model.asset.ChangelistFactory;
import com.adobe.versioncue.model.asset.IChangelist;
import com.adobe.versioncue.model.asset.IVersion;
import com.adobe.versioncue.model.internal.CacheFlagManager;
import com.adobe.versioncue.model.internal.ConversionManager;
import com.adobe.versioncue.model.internal.ICacheFlags;
import com.adobe.versioncue.model.internal.WrapManager;
import com.adobe.versioncue.model.internal.asset.Version;
import com.adobe.versioncue.model.internal.asset.VersionableAsset;
import com.melmera.ddc.pdo.PDOException;

import java.util.Date;

import org.apache.commons.digester.Rule;
import org.xml.sax.Attributes;

/**
 * A digester rule to create <code>Version</code> objects and attach them to the enclosing versionable asset.
 */
public class CreateAssetVersionRule extends Rule
{
	public CreateAssetVersionRule()
	{
		super();
	}

	public void begin(String namespace, String name, Attributes attributes) throws ModelException
	{
		try
		{
			short booleanValue = ConversionManager.getInstance().booleanValueToShortValue(false);
			// The id comes from the sequence manager, and the numeric argument and all four flags
			// start as 0 and false.
			BHAssetVersion pdo = BHAssetVersionHome.getInstance().create(
				SequenceManager.getInstance().createAssetVersionId(),
				0,
				booleanValue,
				booleanValue,
				booleanValue,
				booleanValue);

			Version assetVersion = (Version) WrapManager.getInstance().wrapObject(pdo);

			// The creation date is the time of the import, not a value this rule reads from the
			// XML.
			assetVersion.setCreationDate(new Date());

			getDigester().push(assetVersion);
		}
		catch (PDOException pe)
		{
			throw ModelException.wrap(pe);
		}
	}

	public void end(String namespace, String name) throws Exception
	{
		IVersion assetVersion = (IVersion) getDigester().pop();
		// The entry under the version must be a VersionableAsset, as pushed by CreateAssetRule for
		// the enclosing element.
		VersionableAsset versionedAsset = (VersionableAsset) getDigester().peek();
		ProjectImport projectImport = (ProjectImport) getDigester().getRoot();

		versionedAsset.addVersion(assetVersion);
		// Thumbnails collected on the ProjectImport go to this version only. Clearing them keeps
		// the next version from receiving the same set.
		if (projectImport.getCurrentThumbnails() != null)
		{
			assetVersion.addThumbnails(projectImport.getCurrentThumbnails());
			projectImport.setCurrentThumbnails(null);
		}

		IChangelist changelist = projectImport.getActiveChangelist();
		// The first version that finds no active changelist creates a default one named
		// TEMP-DEFAULTCHANGELIST for the system user and stores it, so every later version in the
		// import joins the same changelist.
		if (changelist == null)
		{
			// create default changelist on demand
			changelist = ChangelistFactory.create(
				"TEMP-DEFAULTCHANGELIST",
				UserFactory.findByName("system"),
				new IVersion[0]);
			projectImport.setActiveChangelist(changelist);
		}
		else
		{
			// An existing changelist is normalized through the wrap manager before versions are
			// added to it.
			changelist = (IChangelist) WrapManager.getInstance().normalizeObject(changelist);
		}
		changelist.add(assetVersion);

		// Touching the versions flag of the asset and the content flag of its parent marks their
		// cached data as changed, after the version has been added.
		CacheFlagManager.getInstance().touch(versionedAsset, ICacheFlags.ASSET_VERSIONS);
		CacheFlagManager.getInstance().touch(versionedAsset.getParent(), ICacheFlags.ASSET_CONTENT);
	}
}
