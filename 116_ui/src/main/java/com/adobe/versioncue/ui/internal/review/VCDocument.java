/*
 * Presents one VersionCue version as a review document: ids, size and dates come straight from the
 * version, while URLs are built from the HttpServletRequest held by the owning connection. The
 * getters declare no checked exceptions, so model errors there become unchecked
 * VersionCueRuntimeException, whereas getFile reports them as ReviewException. Only the single
 * backing version is known, so the latest version number equals this one and getLatestVersion is
 * unsupported.
 */
package com.adobe.versioncue.ui.internal.review;

import com.adobe.review.bridge.DMSConnection;
import com.adobe.review.bridge.DMSDocument;
import com.adobe.review.exception.ReviewException;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.core.VersionCueRuntimeException;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.ModelPlugin;
import com.adobe.versioncue.model.asset.IVersion;
import com.adobe.versioncue.model.content.ContentStore;
import com.adobe.versioncue.model.content.IContent;
import com.adobe.versioncue.model.review.IReview;

import java.io.File;
import java.util.Date;

import javax.servlet.http.HttpServletRequest;

/**
 * A VersionCue backed version of a Review API document.
 */
public class VCDocument extends DMSDocument {

	////////////////////////////////////////////////////////////////////////////
	///////////////// DMS Implementation ///////////////////////////////////////
	////////////////////////////////////////////////////////////////////////////

	/**
	 * The backing VersionCue version.
	 */
	private final IVersion version;

	/**
	 * The connection to the DMS.
	 */
	private DMSConnection connection;

	/**
	 * The constructor.
	 * @param	theConnection	The connection to the DMS.
	 * @param	theVersion		The backing VersionCue version.
	 */
	public VCDocument(DMSConnection theConnection, IVersion theVersion) {
		connection = theConnection;
		version = theVersion;
	}

	/**
	 * Illustrator names are reported with a PDF extension: "logo.ai" drops its last three
	 * characters to "logo" and becomes "logo.pdf"; the check is case sensitive, so "logo.AI" is
	 * returned unchanged.
	 */
	public String getFilename() {
		try {
			String result = version.getAsset().getName();
			if (result.endsWith(".ai")) { //$NON-NLS-1$
				// We use .pdf from Illustrator files.
				result = result.substring(0, result.length() - 3) + ".pdf"; //$NON-NLS-1$
			}
			return result;
		} catch (ModelException e) {
			throw new VersionCueRuntimeException(e.getStatus());
		}
	}

	public String getDocId() {
		try {
			return String.valueOf(version.getVersionId());
		} catch (ModelException e) {
			throw new VersionCueRuntimeException(e.getStatus());
		}
	}

	public String getVerNum() {
		try {
			return String.valueOf(version.getVersionNumber());
		} catch (ModelException e) {
			throw new VersionCueRuntimeException(e.getStatus());
		}
	}

	/**
	 * Same value as getVerNum, since the document is bound to one version.
	 */
	public String getLatestVerNum() {
		return getVerNum();
	}

	public DMSDocument getLatestVersion() {
		// Callers cannot ask for a newer document; this always throws.
		throw new UnsupportedOperationException();
	}

	public long getSize() {
		try {
			return version.getContentSize();
		} catch (ModelException e) {
			throw new VersionCueRuntimeException(e.getStatus());
		}
	}

	public String getURL() {
		HttpServletRequest request = connection.getHttpServletRequest();
		int port = request.getServerPort();
		String scheme = request.getScheme().toLowerCase();
		String portLabel = ((port == 80) && (scheme.equals("http"))) ? "" : (":" + port);
		String baseURL = request.getScheme() + "://" + request.getServerName() + portLabel + request.getContextPath(); //$NON-NLS-1$
		// The fetch path is built for this document's own version number.
		String relativeURL = getRelativeDocumentURL(getVerNum());
		return baseURL + relativeURL;
	}

    public java.util.Date getModifiedDate() {
        try {
            return version.getModificationDate();
        } catch (ModelException e) {
            throw new VersionCueRuntimeException(e.getStatus());
        }
    }

    /**
     * Uses the same base URL rules as getURL and points at the annotation endpoint, passing the
     * document id and version number as query parameters.
     */
    public String getAnnotateURL() {
		HttpServletRequest request = connection.getHttpServletRequest();
		int port = request.getServerPort();
		String scheme = request.getScheme().toLowerCase();
		String portLabel = ((port == 80) && (scheme.equals("http"))) ? "" : (":" + port);
		String baseURL = request.getScheme() + "://" + request.getServerName() + portLabel + request.getContextPath(); //$NON-NLS-1$
		String relativeUrl = "/acrobat/Annotate.fdf?docId=" + getDocId() + "&verNum=" + getVerNum();
		return baseURL + relativeUrl;
    }

	/**
	 * Content comes from the review version when this version has a review for the current user
	 * that names one; otherwise it comes from this version itself.
	 */
	public File getFile() throws ReviewException {
		IContent content = null;
		IVersion pdfVersion = version;
		try {
			IReview review = pdfVersion.getReviewForMe();
			if (review != null) {
				// get the actual version to read the content from
				IVersion tempVersion = review.getReviewVersion();
				if (tempVersion != null)
					pdfVersion = tempVersion;
			}

			ContentStore store = ModelPlugin.getInstance().getContentStore();
			content = store.retrieveContent(null, pdfVersion.getContentIdentifier());
			return content.getFile();
		} catch (VersionCueException e) {
			// Only the message is kept; the original exception is not attached as a cause.
			throw new ReviewException(e.getMessage());
		} finally {
			// The content handle is released in finally on both success and failure, after its
			// file has been taken.
			if (content != null)
				content.release();
		}
	}

	////////////////////////////////////////////////////////////////////////////
	///////////////// Other Methods ////////////////////////////////////////////
	////////////////////////////////////////////////////////////////////////////

    /**
     * Gets the document's fetch path, relative to the context root, for the
     * given version number.
     *
     * @param version the version number to fetch
     * @return the relative document URL
     */
	private String getRelativeDocumentURL(String version) {
		// For document id 12 and version "3" this yields "/acrobat/misc/FetchPDF/" plus the
		// encoded filename, then "?docId=12&verNum=3".
		String result = "/acrobat/misc/FetchPDF/" + getEncodedFilename() + "?docId=" + getDocId() + "&verNum="
				+ String.valueOf(version);
		return result;
	}
}
