/*
 * Recreates a link between imported assets from a link element. begin clears and pushes a shared
 * LinkInfo for nested rules to fill. end pops it and maps the stored source and destination ids to
 * the assets created in this import. It then builds the link through LinkFactory, applies the
 * subtype, relative flag and type-specific fields, and notifies the listener if one was given.
 */
package com.adobe.versioncue.controller.internal.backup.vc2.rules;

import com.adobe.versioncue.controller.internal.backup.vc2.IDigesterListener;
import com.adobe.versioncue.controller.internal.backup.vc2.dataobjects.LinkInfo;
import com.adobe.versioncue.controller.internal.backup.vc2.dataobjects.ProjectImport;
import com.adobe.versioncue.model.ITypes;
import com.adobe.versioncue.model.asset.AssetFactory;
import com.adobe.versioncue.model.asset.IAsset;
import com.adobe.versioncue.model.link.ILink;
import com.adobe.versioncue.model.link.ILogicalLink;
import com.adobe.versioncue.model.link.IURILink;
import com.adobe.versioncue.model.link.LinkFactory;

import java.util.Map;

import org.apache.commons.digester.Rule;
import org.xml.sax.Attributes;

/**
 * A digester rule to create <code>Link</code> objects.
 */
public class CreateLinkRule extends Rule
{
    /**
     * One instance is reused for every element, so link elements must not nest.
     */
    private final LinkInfo info = new LinkInfo();
    private final IDigesterListener listener;

    public CreateLinkRule(final IDigesterListener listener)
    {
        this.listener = listener;
	}

	public void begin(String namespace, String name, Attributes attributes)
    {
        info.clear();
        digester.push(info);
	}

	public void end(String namespace, String name) throws Exception
    {
        digester.pop();

		// map the old asset ids to the newly created assets
        ProjectImport projpickup = (ProjectImport) digester.getRoot();
        Map oldIds = projpickup.getOldIds();

        Integer srcId = (Integer) oldIds.get(info.getSrcId());
        // An unmapped destination id yields a null destination asset rather than an error.
        Integer dstId = (Integer) oldIds.get(info.getDstId());
        IAsset srcAsset = AssetFactory.findById(srcId);
        IAsset dstAsset = dstId != null ? AssetFactory.findById(dstId.intValue()) : null;

        String realURI = info.getRealUriInFile();
        // A null real URI becomes an empty byte array.
        char[] realURIArray = realURI != null ? realURI.toCharArray() : new char[0];
        byte[] realUriInFile = new byte[realURIArray.length];
        // Each char is cast to a byte, keeping only its low eight bits. 'a' (0x61) stays 0x61 and
        // 'é' (0xE9) becomes 0xE9, while a char above 0xFF loses its high byte.
        for (int i = 0; i < realURIArray.length; i++)
        {
            realUriInFile[i] = (byte) realURIArray[i];
        }
        ILink link = LinkFactory.createLink(info.getType(), srcAsset, dstAsset, info.getUriInFile(), realUriInFile);
        if (info.getSubType() != null)
        {
            link.setSubType(info.getSubType());
        }
		link.setRelative(info.isRelative());
        // URI links take the dirty flag and optional link text, and logical links store the link
        // text as their data. Other types get only the common fields set above.
        if (info.getType() == ITypes.TYPE_URI_LINK)
        {
            IURILink uriLink = (IURILink) link;
            uriLink.setDirty(info.isDirty());
            if (info.getLinkText() != null)
            {
                uriLink.setLinkText(info.getLinkText());
			}
		}
        else if (info.getType() == ITypes.TYPE_LOGICAL_LINK)
		{
            ILogicalLink logicalLink = (ILogicalLink) link;
            if (info.getLinkText() != null)
            {
                logicalLink.setData(info.getLinkText());
            }
        }

		// The listener is told only after every field of the link has been set.
		if (listener != null)
		{
			listener.finishedObject(link);
		}
    }
}
