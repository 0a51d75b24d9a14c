/*
 * Rebuilds a changelist from a changelist element of the backup XML. begin clears and pushes a
 * shared ChangelistInfo for nested rules to fill. end pops it and maps each recorded version
 * reference from its old asset id to the asset created during this import. It then creates the
 * changelist from the comment, owner and versions found, and copies the submission date when one
 * was read.
 */
package com.adobe.versioncue.controller.internal.backup.vc2.rules;

import com.adobe.versioncue.controller.internal.backup.vc2.dataobjects.ChangelistInfo;
import com.adobe.versioncue.controller.internal.backup.vc2.dataobjects.ProjectImport;
import com.adobe.versioncue.core.IStatus;
import com.adobe.versioncue.core.Status;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.asset.AssetFactory;
import com.adobe.versioncue.model.asset.ChangelistFactory;
import com.adobe.versioncue.model.asset.IAsset;
import com.adobe.versioncue.model.asset.IChangelist;
import com.adobe.versioncue.model.asset.IVersion;
import com.adobe.versioncue.model.asset.IVersionableAsset;
import com.adobe.versioncue.model.internal.asset.Changelist;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.digester.Rule;
import org.xml.sax.Attributes;

/**
 * A digester rule to create <code>Changelist</code> objects.
 */
public class CreateChangelistRule extends Rule
{
    /**
     * One instance is reused for every element, so changelist elements must not nest.
     */
    private final ChangelistInfo info = new ChangelistInfo();

	public void begin(String namespace, String name, Attributes attributes)
    {
        info.clear();
        digester.push(info);
	}

	public void end(String namespace, String name) throws Exception
    {
        digester.pop();

		// read versions
        ProjectImport projpickup = (ProjectImport) digester.getRoot();
		// Maps old asset ids from the backup to the ids assigned on import, keyed by Integer.
		Map oldIds = projpickup.getOldIds();

		Set importVersions = info.getVersionIds();
        List versions = new ArrayList(importVersions.size());
		IVersion version;
        IAsset asset;
        Integer newId;
        Iterator i = importVersions.iterator();
		while (i.hasNext())
		{
			// Each entry has the form oldAssetId:revision. For 42:3, old id 42 is mapped to its
			// new id and revision 3 is looked up on that asset. Both parts must parse as integers.
			String[] idRevPair = ((String) i.next()).split(":");
			newId = (Integer) oldIds.get(Integer.valueOf(idRevPair[0]));
			// An old id with no mapping aborts the whole changelist with a VersionCueException.
			if (newId == null)
			{
                Status status = new Status(
                    "com.adobe.versioncue.controller.backup",
                    IStatus.ERROR,
                    -1,
                    "No match for old asset ID from changelist.");
                throw new VersionCueException(status);
            }
            asset = AssetFactory.findById(newId);
			// A null result from findById also fails this instanceof check and ends in the
			// not-versionable error.
			if (asset instanceof IVersionableAsset)
			{
                IVersionableAsset versionedAsset = (IVersionableAsset) asset;
                // A revision the asset does not have is skipped without error. Only a revision
                // reported as present whose lookup returns null is an error.
                if (versionedAsset.hasVersion(Integer.parseInt(idRevPair[1])))
				{
                    version = versionedAsset.getVersion(Integer.parseInt(idRevPair[1]));
                    if (version != null)
                    {
                        versions.add(version);
                    }
					else
					{
                        Status status = new Status(
                            "com.adobe.versioncue.controller.backup",
                            IStatus.ERROR,
                            -1,
                            "Asset version not found.");
                        throw new VersionCueException(status);
					}
				}
			}
			else
			{
                Status status = new Status(
                    "com.adobe.versioncue.controller.backup",
                    IStatus.ERROR,
                    -1,
                    "Not an IVersionableAsset referenced in changelist.");
                throw new VersionCueException(status);
			}
		}

		// Versions keep the iteration order of the id set. The submission date is copied only when
		// present and when the factory returned the internal Changelist class.
		IChangelist changelist = ChangelistFactory.create(
			info.getComment(), info.getOwner(), (IVersion[]) versions.toArray(new IVersion[versions.size()]));

        // set timestamp
        if (info.getSubmissionDate() != null && changelist instanceof Changelist)
		{
            ((Changelist) changelist).setSubmissionDate(info.getSubmissionDate());
		}
    }
}
