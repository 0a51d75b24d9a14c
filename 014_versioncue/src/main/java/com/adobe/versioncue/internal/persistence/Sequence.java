package com.adobe.versioncue.internal.persistence;

import com.adobe.versioncue.core.IStatus;
import com.adobe.versioncue.core.Status;
import com.adobe.versioncue.core.logging.ILog;
import com.adobe.versioncue.edgextend.BHSequence;
import com.adobe.versioncue.edgextend.BHSequenceHome;
import com.adobe.versioncue.edgextend.BHSequenceKey;
import com.adobe.versioncue.persistence.PersistenceComponent;
import com.adobe.versioncue.persistence.PersistenceException;
import com.melmera.container.ContainerException;
import com.melmera.container.internal.NativeTransaction;
import com.melmera.container.internal.NativeTransactionMgr;
import com.melmera.ddc.pdo.PDOObjectNotFoundException;

/**
 * The implementation of a BH backed DSF sequence object.
 */
public class Sequence implements ISequence 
{
	/**
	 * The value is also passed straight to findByPrimaryKeyWithSource as the find source.
	 */
	private static final int SOURCE_DB_ONLY = 0;
	private static final int SOURCE_CACHE_THEN_DB = 1;
	
	private final BHSequenceKey sequenceKey;
	/**
	 * current is the last number handed out and bound is the last number reserved. Both are -1
	 * after a failed write, so current == bound forces a new allocation.
	 */
	private int current;
	private int bound;
	
	public Sequence(final String theSequenceName) throws PersistenceException 
	{
		sequenceKey = new BHSequenceKey(theSequenceName);
		// The first block is read from the database only, so no cached sequence value is used to
		// start numbering.
		allocateSequenceNumbers(SOURCE_DB_ONLY);
	}

	/* (non-Javadoc)
	 * @see com.adobe.versioncue.internal.persistence.ISequence#getNextSequenceNumber()
	 */
	public synchronized int getNextSequenceNumber() throws PersistenceException 
	{
		// When the block is exhausted, the next block is reserved, e.g. after 1500 with bound
		// 1500.
		if ((getCurrent() == getBound())) 
		{
			allocateSequenceNumbers(SOURCE_CACHE_THEN_DB);
		}
		// Increments before returning, so the first id of a block is the stored value plus one.
		return setCurrent(getCurrent() + 1);
	}

	/* (non-Javadoc)
	 * @see com.adobe.versioncue.internal.persistence.ISequence#updateSequenceNumbersToActualValues()
	 */
	public synchronized void updateSequenceNumbersToActualValues()
			throws PersistenceException 
	{
		NativeTransactionMgr txManager = NativeTransactionMgr.getInstance();
		NativeTransaction oldTransaction = null;
		try 
		{
			// Detach the transaction that this api was called within, if one exists
			oldTransaction = txManager.detachNativeTransaction();
			
			// Start the new transaction for this method call.
			txManager.begin();
			
			BHSequence sequence = BHSequenceHome.getInstance().findByPrimaryKey(getSequenceKey());
			sequence.setSeqNo(getCurrent());
			txManager.commit();
			 
		} 
		catch (ContainerException e) 
		{
			// Reset the sequence numbers so that the next call to getNextSequenceNumber() causes new numbers to be allocated
			setBound(-1);
			setCurrent(-1);
			
			try 
			{
				txManager.rollback();
			} 
			catch (ContainerException e1) 
			{
				ILog log = PersistenceComponent.getInstance().getLog();
				log.fatal(this, "rollback() failed!", e);
			}
			
			Status status = createStatus(e);
			throw new PersistenceException(status);
		} 
		finally
		{			
			// The caller's transaction is reattached even after a failure. A failure here replaces
			// any exception already being thrown.
			if (oldTransaction != null) 
			{
				try 
				{
					txManager.attachNativeTransaction(oldTransaction, 0);
				} 
				catch (ContainerException e1) 
				{
					Status status = createStatus(e1);
					throw new PersistenceException(status);
				}
			}
		}
	}

	BHSequenceKey getSequenceKey() 
	{
		return sequenceKey;
	}

	int setCurrent(final int current) 
	{
		this.current = current;
		return current;
	}

	int getCurrent() 
	{
		return current;
	}

	void setBound(final int bound) 
	{
		this.bound = bound;
	}

	int getBound() 
	{
		return bound;
	}

	/**
	 * Reserves the next PREALLOCATION_SIZE numbers in a separate transaction, leaving any caller
	 * transaction untouched.
	 */
	void allocateSequenceNumbers( final int findSource ) throws PersistenceException 
	{
		final NativeTransactionMgr txManager = NativeTransactionMgr.getInstance();
    	NativeTransaction oldTransaction = null;
		try 
		{
			// Detach the transaction that this api was called within, if one exists
			oldTransaction = txManager.detachNativeTransaction();
			
			// Start the new transaction for this method call.
			txManager.begin();
			
			BHSequence sequence;
			
			// If no backhand sequence for this name is found then we will catch the
			// not-found exception so that it can be created with a 0 sequence number.
			try
			{
				if( findSource == SOURCE_DB_ONLY )
				{
					sequence = BHSequenceHome.getInstance().findByPrimaryKeyWithSource(getSequenceKey(), SOURCE_DB_ONLY );
	   				sequence.load();
				}
				else 
				{
					sequence = BHSequenceHome.getInstance().findByPrimaryKey(getSequenceKey() );
				}
			
   				setCurrent(sequence.getSeqNo());
   			}
   			catch( PDOObjectNotFoundException nfe )
   			{
   				// When no row exists yet, it is created with 0, so the first id handed out is 1.
   				sequence = BHSequenceHome.getInstance().create( getSequenceKey().getName(), 0 );
   				setCurrent(0);
   			}
			
			// e.g. a stored value of 1000 gives current 1000 and bound 1500, which yields ids 1001
			// to 1500.
			setBound(getCurrent() + SequenceManager.PREALLOCATION_SIZE);
			
			// The stored value becomes the bound, so a restart without a write-back begins after
			// every number this block could issue.
			sequence.setSeqNo( getBound());
			txManager.commit();
		} 
		catch (ContainerException e) 
		{
			// Reset the sequence numbers so that the next call to getNextSequenceNumber() causes new numbers to be allocated
			setBound(-1);
			setCurrent(-1);
			
			try 
			{
				txManager.rollback();
			} 
			catch (ContainerException e1) 
			{
				ILog log = PersistenceComponent.getInstance().getLog();
				log.fatal(this, "rollback() failed!", e);
			}
			
			Status status = createStatus(e);
			throw new PersistenceException(status);
		}
		finally
		{
			if (oldTransaction != null) 
			{
				try 
				{
					txManager.attachNativeTransaction(oldTransaction, 0);
				} 
				catch (ContainerException e1) 
				{
					Status status = createStatus(e1);
					throw new PersistenceException(status);
				}
			}
		}
	}
	
	private Status createStatus( final ContainerException e )
	{
    	final String message = "A persistence operation unexpectedly failed.";
		return new Status("com.adobe.versioncue.persistence", IStatus.ERROR, 0, message, e);
	}
}
