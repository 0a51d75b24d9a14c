/*
 * Manages a folder of scratch files, one per content identifier, tracked in a synchronized map.
 * The constructor prepares the folder, createContent adds files, and get and remove prune or
 * delete them.
 */
package com.adobe.versioncue.model.internal.content.difference;

import com.adobe.versioncue.model.content.ContentIdentifier;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class ContentCache {

    private final Map<ContentIdentifier, File> contentMap = Collections.synchronizedMap(new HashMap());
    private final File root;

    public ContentCache(File cacheFolder) throws IOException {
        this.root = cacheFolder;
        initialize(root);
    }

    public File createContent(ContentIdentifier identifier) throws IOException {
        File contentFile = new File(root, map(identifier));
        // createNewFile leaves an existing file of that name untouched, so its old bytes remain.
        contentFile.createNewFile();

        contentMap.put(identifier, contentFile);
        return contentFile;
    }

    public File get(ContentIdentifier identifier) {
        File result = contentMap.get(identifier);
        // A file deleted from disk while still mapped is returned this one time; its entry is
        // dropped, so later calls get null.
        if ((result != null) && (!result.exists())) {
            contentMap.remove(identifier);
        }

        return result;
    }

    public void remove(ContentIdentifier identifier) {
        File result = contentMap.remove(identifier);
        if ((result != null) && (result.exists())) {
            result.delete();
        }
    }

    /**
     * A missing folder is made with mkdir, which creates one level only, so its parent must
     * already exist; an existing folder has its entries deleted so the cache starts empty.
     */
    private void initialize(File root) throws IOException {
        if (!root.exists()) {
            if (!root.mkdir()) {
                throw new IOException("Cannot write to " + root.getAbsolutePath());
            }
        } else {
            for (File dir : root.listFiles()) {
                if (!dir.delete());
            }
        }
    }

    private String map(ContentIdentifier identifier) {
        // '_' and '/' are encoded as distinct two-character sequences so that each path maps to its own file name.
        String fileName = identifier.getPathOnly();
        // For example, the path a_b/c becomes a_ub_sc.
        fileName = fileName.replace("_", "_u").replace("/", "_s");
        return fileName;
    }
}
