package com.adobe.versioncue.controller.internal.link;

import com.adobe.versioncue.core.utils.uri.Path;
import com.adobe.versioncue.core.utils.uri.URI;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.asset.IProject;

/**
 * The URIMapper is responsible for converting between internal VersionCue URIs
 * and external file paths. All files in a VersionCue asset are relative to a
 * project. In an external file system, for example, the web-content folder,
 * this asset would be located there and be relative to this folder. This class
 * provides a simple method of converting the file system path to an internal
 * VersionCue URI and back again.
 * 
 * @see com.adobe.versioncue.model.asset.IProject
 */
class URIMapper {

    /**
     * Creates a new instannce of URIMapper.
     */
    public URIMapper() {
    }

    /**
     * Converts an external file path to an internal VersionCue URI.
     * 
     * @param project
     *            The <code>IProject</code> that asset is a part of.
     * @param uri
     *            The <tt>URI</tt>.
     * @return The internal VersionCue URI.
     * @exception ModelException
     *                In case of errors.
     */
    public URI toInternal(IProject project, URI uri) throws ModelException {

        // Only URIs that report isInternal are mapped; all others come back unchanged.
        if (!uri.isInternal()) {
            return uri;
        }

        Path path = uri.getPath();
        assert path.isAbsolute() : "path.isAbsolute()";

        // Prefixes project name and web-content. Project "proj" and /img/a.gif give a files URI
        // with path /proj/web-content/img/a.gif.
        path = Path.newInstance(project.getName())
                .append("web-content")
                .append(path).forceAbsolute();

        String uriString = "files" + "://" + path.toString();

        return URI.newInstance(uriString);

    }

    /**
     * Converts an internal VersionCue URI to an external file path.
     * 
     * @param project
     *            The project.
     * @param uri
     *            The URI.
     * @return The external file path.
     */
    public URI toExternal(IProject project, URI uri) {

        // check scheme
        final String scheme = uri.getScheme();
        // Only the files scheme is mapped; other URIs are returned as given.
        if (scheme.equals("files")) {

            // remove project name
            Path path = uri.getPath();
            // Assumes the first segment is the project name; the project argument is not compared
            // with it.
            path = path.removeFirstSegment();

            // check for first segment
            if (path.firstSegment().equals("web-content")) {
                // Only under web-content is the prefix removed and the path forced absolute.
                // /proj/web-content/img/a.gif becomes /img/a.gif.
                path = path.removeFirstSegment();

                // force absolute
                path = path.forceAbsolute();
            }

            // The result carries only the path, with no scheme.
            return URI.newInstance(path.toString());

        }

        // not a versioncue URI scheme
        return uri;

    }

}
