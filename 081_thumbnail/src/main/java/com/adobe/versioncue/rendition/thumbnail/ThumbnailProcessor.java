/*
 * Turns one input file into JPEG thumbnails, one per recipe, by way of the bridge IO service. Any
 * input mime type is declared as producing JPEG, and a recipe is accepted only if it asks for JPEG
 * output. Execute gathers a pixel size from each recipe, makes a single bridge call for all sizes,
 * and wraps each returned thumbnail's bytes and dimensions in a result paired with the recipe at
 * the same index.
 */
package com.adobe.versioncue.rendition.thumbnail;

import com.adobe.versioncue.bridge.BridgePlugin;
import com.adobe.versioncue.bridge.IBridgeIO;
import com.adobe.versioncue.bridge.IFileSpec;
import com.adobe.versioncue.bridge.IThumbnail;
import com.adobe.versioncue.bridge.param.FileSpec;
import com.adobe.versioncue.core.IStatus;
import com.adobe.versioncue.core.Status;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.rendition.IContentInput;
import com.adobe.versioncue.rendition.IRecipe;
import com.adobe.versioncue.rendition.IRenditionProcessor;
import com.adobe.versioncue.rendition.IRenditionResult;
import com.adobe.versioncue.rendition.IReturnCodes;
import com.adobe.versioncue.rendition.RenditionResult;
import com.adobe.versioncue.rendition.StreamContentInput;
import com.adobe.versioncue.rendition.thumbnail.IConstants.IProcessorParameterKey;

import java.io.ByteArrayInputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class ThumbnailProcessor implements IRenditionProcessor
{
	/** Predefined size of thumbnail if unspecified. */
	private static final int DEFAULT_SIZE = 512;

	/** File extension for JPEG files. */
	private static final String EXTENSION_JPEG = "jpeg"; //$NON-NLS-1$

	/** Mimetype for JPEG files. */
	private static final String MIMETYPE_JPEG = "image/jpeg"; //$NON-NLS-1$

	/** Wildcard for any mimetype. */
	private static final String ALL_MIMETYPE = "*/*"; //$NON-NLS-1$

	/**
	 * Configuration to support any input mimetype producing JPEG output
	 * mimetype.
	 */
	private static final Map<String, String> CONFIG = Collections.singletonMap(ALL_MIMETYPE, MIMETYPE_JPEG);

	/**
	 * {@inheritDoc}
	 * 
	 * @see com.adobe.versioncue.rendition.IRenditionProcessor#getRenditionTypes()
	 */
	public Map<String, String> getRenditionTypes()
	{
		// The single wildcard entry maps every input mime type to JPEG output.
		return CONFIG;
	}

    /**
     * {@inheritDoc}
     *
     * @see com.adobe.versioncue.rendition.IRenditionProcessor#isRecipeSupported(java.lang.String, com.adobe.versioncue.rendition.IRecipe)
     */
	public boolean isRecipeSupported(final String mimeType, final IRecipe recipe)
	    throws VersionCueException
	{
	    // A null mime type or recipe is reported as unsupported rather than raising an error.
	    if ((null == mimeType) || (null == recipe)) {
	        return false;
        }

	    // The input mime type is never checked, so any input is accepted once the recipe asks for
	    // JPEG.
	    if (!recipe.getRenditionMimeType().equals(MIMETYPE_JPEG)) {
	        return false;
        }

	    return true;
	}

	public IRenditionResult[] execute(final IContentInput contentInput,
									  final IRecipe[] recipes)
		throws VersionCueException
	{
		IThumbnail[] thumbnails;
		IRenditionResult[] results = null;
		String extension = null;
		Integer size;
		// Each slot holds the size for the recipe at the same index.
		int[] sizes = new int[recipes.length];

		// Read size from recipes
		for (int i = 0; i < recipes.length; ++i) {
			// Reset on every pass so a recipe without instructions gets the default instead of the
			// previous recipe's size, e.g. sizes 128 then none give {128, 512}.
			size = null;
			Map instructions = recipes[i].getProcessorInstructions();
			if (instructions != null) {
				// The cast runs before the try block, so a non-Integer value escapes as a
				// ClassCastException rather than a VersionCueException.
				size = (Integer) instructions.get(IProcessorParameterKey.SIZE);
				// Overwritten on each pass, so the bridge receives the value from the last recipe
				// with non-null instructions, even if that value is null.
				extension = (String) instructions.get(IProcessorParameterKey.FILE_EXTENSION);
			}

			sizes[i] = (size != null ? size.intValue() : DEFAULT_SIZE);
		}

		thumbnails = null;
		try {
			IFileSpec fspec = new FileSpec(contentInput.getFile(),
										   contentInput.getMimeType(),
										   extension);
			IBridgeIO bio = getBridgeIO();
            // One call serves every recipe; the loop below relies on thumbnails[i] matching
            // sizes[i] and recipes[i].
            thumbnails = bio.createThumbnail(fspec, sizes);
			results = new IRenditionResult[sizes.length];
			for (int i = 0; i < sizes.length; ++i) {
				// Store additional metadata as processor parameters
				Map<String, Object> thumbData = new HashMap<String, Object>(4);
				// Width, height, format and mime type come from the generated thumbnail, not from
				// the requested size.
				thumbData.put(IProcessorParameterKey.WIDTH, thumbnails[i].getWidth());
				thumbData.put(IProcessorParameterKey.HEIGHT, thumbnails[i].getHeight());
				thumbData.put(IProcessorParameterKey.FORMAT, thumbnails[i].getFormat());
				thumbData.put(IProcessorParameterKey.MIME_TYPE, thumbnails[i].getMimetype());

				// Create result entry with generated data
				byte[] thumbdata = thumbnails[i].getData();
				final ByteArrayInputStream byteStream = new ByteArrayInputStream(thumbdata);
				// The content length is taken from the byte array, and the output is always
				// labelled as JPEG with a jpeg extension.
				results[i] = new RenditionResult(new StreamContentInput(byteStream,
																		thumbdata.length,
																		MIMETYPE_JPEG,
																		EXTENSION_JPEG),
												 recipes[i],
												 thumbData,
												 new Status(RenditionThumbnailPlugIn.ID));
			}
		}
		catch(Exception e) {
			// Severity 4 (error), status code 1805
			throw new VersionCueException(new Status(RenditionThumbnailPlugIn.ID,
														IStatus.ERROR,
														IReturnCodes.ERROR_GENERATE_RENDITION,
														e.getMessage(),
														e));
		}

		// The result array has one entry per recipe, in recipe order.
		return results;

	}

	/**
	 * Gets the bridge IO.
	 * 
	 * @return the bridge IO
	 */
	private IBridgeIO getBridgeIO()
	{
		// Looked up again on each execute call rather than stored in a field.
		return BridgePlugin.getInstance().getBridgeIO();
	}
}
