/*
 * Immutable bundle of arguments for saving new content to an existing asset given by an
 * IAssetIdentity, optionally with a modification date and a move to another container and name.
 * The three constructors chain down to the fullest one. It hands the metadata, its type, the
 * changelist and the custom parameter to StoreContentParameter, and replaces a missing lock token
 * with LockToken.NULL. Every field except the content stream carries ParameterTrace. validate runs
 * the superclass changelist check and then requires the asset, and getType reports TYPE_SAVE so
 * this kind can be told apart from the other store kinds.
 */
package com.adobe.versioncue.controller.asset.api.parameter;

import com.adobe.versioncue.controller.core.ICustomParameter;
import com.adobe.versioncue.controller.core.calls.CallContract;
import com.adobe.versioncue.model.asset.IChangelistDescriptor;
import com.adobe.versioncue.model.asset.MimeType;
import com.adobe.versioncue.model.identities.IAssetIdentity;
import com.adobe.versioncue.model.lock.LockToken;
import com.adobe.versioncue.utils.objectvisitor.ParameterTrace;

import java.io.InputStream;
import java.util.Date;

public final class SaveParameter extends StoreContentParameter {

	@ParameterTrace
	private final IAssetIdentity fileToSave;
	@ParameterTrace
	private final Date modificationDate;
	// Note that content field is not included in parameter's trace
	private final InputStream content;
	@ParameterTrace
	private final long contentSize;
	@ParameterTrace
	private final MimeType mimeType;
	@ParameterTrace
	private final LockToken lockToken;
	@ParameterTrace
	private final boolean overwriteLocks;
	@ParameterTrace
	private final boolean unlockAfterSave;
	@ParameterTrace
	private final IAssetIdentity moveDestinationContainer;
	@ParameterTrace
	private final String moveDestinationName;

	public SaveParameter(final IAssetIdentity fileToSave, final Date modificationDate,
			final LockToken lockToken, final InputStream content,final long contentSize, final MimeType mimeType,
			final boolean overwriteLocks, final boolean unlockAfterSave, final IChangelistDescriptor changelistHandler,
			final byte[] xmpMetadata, final int xmpMetadataType, final IAssetIdentity destinationContainerIdentity,
			final String destinationResourceName, final ICustomParameter customParameter)
	{
		super(customParameter, xmpMetadata, xmpMetadataType, changelistHandler);
		this.fileToSave = fileToSave;
		this.modificationDate = modificationDate;

		this.moveDestinationContainer = destinationContainerIdentity;
		this.moveDestinationName = destinationResourceName;

		// A null token becomes LockToken.NULL, so getLockToken never returns null.
		this.lockToken = lockToken != null ? lockToken : LockToken.NULL;
		this.content = content;
		this.contentSize = contentSize;
		this.mimeType = mimeType;
		this.overwriteLocks = overwriteLocks;
		this.unlockAfterSave = unlockAfterSave;
	}

	public SaveParameter(final IAssetIdentity fileToSave, final LockToken lockToken, final InputStream content,
			final long contentSize, final MimeType mimeType, final boolean overwriteLocks,
			final boolean unlockAfterSave, final IChangelistDescriptor changelistHandler,
			final byte[] xmpMetadata, final int xmpMetadataType,
			final ICustomParameter customParameter)
	{
		// The modification date and both move targets are passed as null, so this form saves in
		// place without a date.
		this(fileToSave, (Date) null, lockToken, content, contentSize, mimeType, overwriteLocks, unlockAfterSave, changelistHandler,
				xmpMetadata, xmpMetadataType, null, null, customParameter);
	}

	public SaveParameter(final IAssetIdentity fileToSave, final LockToken lockToken, final InputStream content,
			final Long contentSize, final MimeType mimeType, final boolean overwriteLocks,
			final boolean unlockAfterSave, final IChangelistDescriptor changelistHandler,
			final ICustomParameter customParameter)
	{
		// The unboxing of contentSize throws NullPointerException for a null Long here, before
		// validate can run. No metadata is passed: the bytes are null and the type is
		// METADATA_TYPE_UNDEFINED.
		this(fileToSave, lockToken, content, contentSize.longValue(), mimeType, overwriteLocks, unlockAfterSave, changelistHandler,
				null, StoreContentParameter.METADATA_TYPE_UNDEFINED, customParameter);
	}

	@Override
    public int getType() {
		return StoreContentParameter.TYPE_SAVE;
	}

	public IAssetIdentity getFileToSave() {
		return fileToSave;
	}

	public Date getModificationDate() {
		return modificationDate;
	}

	public InputStream getContent() {
		return content;
	}

	public long getContentSize() {
		return contentSize;
	}

	public MimeType getMimeType() {
		return mimeType;
	}

	public LockToken getLockToken() {
		return lockToken;
	}

	public boolean isOverwriteLocks() {
		return overwriteLocks;
	}

	public boolean isDoUnlock() {
		return unlockAfterSave;
	}
	
	public IAssetIdentity getMoveDestinationContainer() {
		return moveDestinationContainer;
	}

	public String getMoveDestinationName() {
		return moveDestinationName;
	}

	public Object getPayload() {
		// The payload is the asset being saved, the same object getFileToSave returns.
		return fileToSave;
	}

	public String[] getNamespaces() {
		// Builds a one-element array holding the asset's namespace. A null fileToSave makes this
		// throw NullPointerException, a case validate reports through CallContract instead.
		return new String[]{ fileToSave.getNamespace() };
	}

	@Override
    public void validate() throws IllegalArgumentException {
		// The superclass check runs first, so a missing changelist is reported before a missing
		// asset.
		super.validate();
		CallContract.checkNotNull(this.fileToSave, "the File to save");
		// TODO: validate the rest
	}
}
