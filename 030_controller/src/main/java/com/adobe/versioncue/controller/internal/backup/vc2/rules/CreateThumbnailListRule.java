/*
 * Gathers the thumbnail entries parsed inside one element and stores them as model thumbnails on
 * the project import. begin pushes an empty list for child elements to fill with ThumbnailInfo
 * objects. end pops that list, converts each entry through ThumbnailFactory and hands the array to
 * the ProjectImport, which must be the digester's root.
 */
package com.adobe.versioncue.controller.internal.backup.vc2.rules;

import com.adobe.versioncue.controller.internal.backup.vc2.dataobjects.ProjectImport;
import com.adobe.versioncue.controller.internal.backup.vc2.dataobjects.ThumbnailInfo;
import com.adobe.versioncue.model.asset.IThumbnail;
import com.adobe.versioncue.model.asset.ThumbnailFactory;
import com.adobe.versioncue.model.asset.ThumbnailTypeEnum;

import java.util.ArrayList;

import org.apache.commons.digester.Rule;
import org.xml.sax.Attributes;

/**
 * Digester rule for collecting thumbnail infos and setting the resulting
 * thumbnails as the current thumbnails of the project import.
 * 
 */
public class CreateThumbnailListRule extends Rule {
    /**
     * @see org.apache.commons.digester.Rule#begin(java.lang.String,
     *      java.lang.String, org.xml.sax.Attributes)
     */
    @Override
    public void begin(String namespace, String theName,
    		@SuppressWarnings("unused") Attributes attributes) throws Exception {
        getDigester().push(new ArrayList<ThumbnailInfo>());

    }

    /**
     * @see org.apache.commons.digester.Rule#end(java.lang.String,
     *      java.lang.String)
     */
    @Override
    public void end(@SuppressWarnings("unused") String namespace,
    		@SuppressWarnings("unused") String name) throws Exception {
        ArrayList list = (ArrayList) getDigester().pop();
        // An empty list leaves the project's current thumbnails untouched rather than replacing
        // them with a zero-length array.
        if (!list.isEmpty()) {
            IThumbnail[] thumbnails = new IThumbnail[list.size()];
            for (int i = 0; i < thumbnails.length; i++) {
                ThumbnailInfo thumbnailInfo = (ThumbnailInfo) list.get(i);
                // The stored type string must match a ThumbnailTypeEnum constant name exactly, or
                // valueOf throws IllegalArgumentException and the parse fails.
                thumbnails[i] = ThumbnailFactory.createThumbnail(
                        ThumbnailTypeEnum.valueOf(thumbnailInfo.getType()),
                        thumbnailInfo.getWidth(), thumbnailInfo.getHeight(),
                        thumbnailInfo.getFormat(), thumbnailInfo.getData());
            }

            // The root is used, not the stack, so the thumbnails reach the project import however
            // deeply the list element is nested.
            ProjectImport projectImport = (ProjectImport) getDigester().getRoot();
            projectImport.setCurrentThumbnails(thumbnails);
        }
    }

}
