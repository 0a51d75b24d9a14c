package com.adobe.versioncue.internal.persistence;

import com.adobe.versioncue.core.VersionCueRuntimeException;
import com.adobe.versioncue.persistence.PersistenceException;

import java.util.HashMap;
import java.util.Map;

/**
 * The implementation of a sequence manager using backhand.<br>
 * Each <code>create...Id</code> method draws its id from a sequence
 * identified by a name; several methods may share the same sequence.
 * <p>
 * A different sequence manager can be registered via the static
 * <code>setInstance</code> accessor.
 */
public class SequenceManager 
{
	/**
	 * Ids reserved per database round trip. It is also the most that can be skipped when a
	 * sequence is not written back.
	 */
	static final int PREALLOCATION_SIZE = 500;
	
	private static SequenceManager instance = new SequenceManager();
	
	/**
	 * One sequence per name. Every access is guarded by synchronizing on the map itself.
	 */
	private Map<String,ISequence> sequenceMap = new HashMap<String,ISequence>();
	
	public static SequenceManager getInstance() 
	{
		return instance;
	}

	public static void setInstance( final SequenceManager theInstance ) 
	{
		SequenceManager.instance = theInstance;
	}

	public int createContentId() 
	{
		return getNextSequenceNumber("ContentIdentifier");
	}

	public int createAbstractProcessLogId() 
	{
		return getNextSequenceNumber("BHAbstractProcessLog");
	}

	public int createAssetId()
	{
		return getNextSequenceNumber("BHAsset");
	}

    public int createAssetPropertyId()
    {
        // Asset, asset version, PQ and XMP properties all draw from "BHModelObjectProperty", so
        // their ids never collide with one another.
        return getNextSequenceNumber("BHModelObjectProperty");
    }

    public int createAssetVersionId()
    {
        return getNextSequenceNumber("BHAssetVersion");
    }

    public int createAssetVersionPropertyId() 
    {
        return getNextSequenceNumber("BHModelObjectProperty");
    }

	public int createBackupId() 
	{
		return getNextSequenceNumber("BHBackup");
	}

	public int createBackupExecutionId() 
	{
		// Backup, file transfer and publish executions share the "BHExecution" sequence.
		return getNextSequenceNumber("BHExecution");
	}

	public int createChangelistId() 
	{
		return getNextSequenceNumber("BHChangelist");
	}
	
	public int createFileTransferExecutionId() 
	{
		return getNextSequenceNumber("BHExecution");
	}

    public int createGroupId()
    {
        return getNextSequenceNumber("BHGroup");
    }

	public int createLabelId() 
	{
		return getNextSequenceNumber("BHLabel");
	}
	
	public int createLinkId()
	{
		return getNextSequenceNumber("BHLink");
	}
	
	public int createLockId() 
	{
		return getNextSequenceNumber("BHLock");
	}

	public int createMessageId() 
	{
		return getNextSequenceNumber("BHMessage");
	}

	public int createPQEntryId() 
	{
		return getNextSequenceNumber("BHPQEntry");
	}

	public int createPQPropertyId() 
	{
		return getNextSequenceNumber("BHModelObjectProperty");
	}

	public int createProjectId() 
	{
		// Projects share the "BHAsset" sequence with assets.
		return getNextSequenceNumber("BHAsset");
	}

	public int createProjectToPublishServerId() 
	{
		return getNextSequenceNumber("BHProjectToPublishServer");
	}

	public int createPublishExecutionId() 
	{
		return getNextSequenceNumber("BHExecution");
	}

	public int createPublishServerId() 
	{
		return getNextSequenceNumber("BHPublishServer");
	}

	public int createPublishStateItemId() 
	{
		return getNextSequenceNumber("BHPublishStateItem");
	}

	public int createRoleId() {
		return getNextSequenceNumber("BHRole");
	}

	public int createSettingsId() {
		return getNextSequenceNumber("BHSettings");
	}

	public int createSettingsSectionId() {
		return getNextSequenceNumber("BHSettingsSection");
	}

	public int createUserId() 
	{
		return getNextSequenceNumber("BHUser");
	}

	public int createXMPMetadataId() 
	{
		return getNextSequenceNumber("BHXMPMetadata");
	}

	public int createXMPPropertyId() 
	{
		return getNextSequenceNumber("BHModelObjectProperty");
	}
	
	public int createReviewId()
	{
		return getNextSequenceNumber("BHReview");
	}
	
	public int createReviewCommentId()
	{
		return getNextSequenceNumber("BHReviewComment");
	}
	
	public int createThumbnailId()
	{
		return getNextSequenceNumber("BHThumbnail");
	}
	
	/**
	 * Writes back each sequence's current value. A failure on one sequence does not stop the
	 * others, and the sequences are then dropped so later ids come from a newly reserved block.
	 */
	public void shutdown() 
	{
		synchronized( sequenceMap ) 
		{
			for ( ISequence sequence : sequenceMap.values() ) 
			{
				try 
				{
					sequence.updateSequenceNumbersToActualValues();
				} 
				catch (PersistenceException e) 
				{
					// Continue with the remaining sequences.
				}
			}
			sequenceMap.clear();
		}
	}
	
	/**
	 * The lock is held across the write-back and the clear, so no id is drawn from a sequence that
	 * has just been dropped.
	 */
	public void flush() 
	{
		synchronized( sequenceMap ) 
		{
			shutdown();
			sequenceMap.clear();
		} 
	}
	
	/**
	 * Drops the sequences without writing back. The unissued part of each block is skipped,
	 * because the stored value is already the bound.
	 */
	public void refresh() 
	{
		synchronized( sequenceMap ) 
		{
			sequenceMap.clear();
		} 
	}

	/**
	 * Responsible for creating a new ISequence backhand implementation.
	 * <strong>Important</strong>: this implementation in this class will allocate
	 * PREALLOCATION_SIZE sequence numbers at a time from a backhand table.
	 * If the system is not shut down cleanly you will potentially waste sequence numbers.
	 * To circumvent this problem you can provide your own sequence implementation and
	 * override this method to specify your implementation.
	 */
	protected ISequence createSequence(final String className) throws PersistenceException {
		return new Sequence(className);
	}
	
	/**
	 * Lookup and creation happen under the map lock, so concurrent first calls for a name share
	 * one Sequence. The number itself is drawn under the same lock, so flush cannot drop the
	 * sequence while a number is being drawn from it.
	 */
	private int getNextSequenceNumber(final String sequenceName) 
	{
        try
		{
			ISequence sequence;
			synchronized(  sequenceMap  ) 
			{	
				sequence = sequenceMap.get(sequenceName);
				if (sequence == null)
				{
					sequence = createSequence(sequenceName);
					sequenceMap.put(sequenceName, sequence);
				}
				return sequence.getNextSequenceNumber();
			}	
        }
        catch( PersistenceException exception )
        {
        	// The id accessors declare no checked exceptions, so rethrow unchecked.
            throw new VersionCueRuntimeException(exception.getStatus());
        }
	}
}
