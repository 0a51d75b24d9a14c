package com.adobe.versioncue.soap.base.resultcontainer;

import com.adobe.versioncue.core.IStatus;
import com.adobe.versioncue.core.Status;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.context.Context;
import com.adobe.versioncue.soap.base.component.SoapBasePlugin;
import com.adobe.versioncue.soap.base.leafs.ISoapLeaf;
import com.adobe.versioncue.soap.base.messages.IMessageCodes;
import com.adobe.versioncue.soap.base.visitor.ISoapVisitable;
import com.adobe.versioncue.soap.base.visitor.ISoapVisitor;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Contains the SOAP leafs and some status information.
 */
public class ResultContainer implements ISoapVisitable
{
	/**
	 * List of added leafs
	 */
	private List<ISoapLeaf> children = new ArrayList<ISoapLeaf>();
	
	/**
	 * Over all status for this result container
	 */
	private SoapStatus overAllStatus;
	private IAddSoapLeafListener addListener;

    public ResultContainer()
    {
    }

    /**
     * Gets the over all status for this result container.
     * 
     * @return over all status for this result container
     */
    public SoapStatus getStatus()
    {
        // Created lazily and localised on first call. Once it is set, add() no longer switches to
        // MultiError, so a failing leaf added after this call leaves the status OK.
        if(overAllStatus == null)
        {
            setOverAllStatus(getSoapStatus(SoapStatus.OK, IMessageCodes.OK.CODE, IMessageCodes.OK.LOC_ID));
        }
        return overAllStatus;
    }

    protected void setMultiErrorStatus()
    {
        setOverAllStatus(getSoapStatus(SoapStatus.ERROR, IMessageCodes.MultiError.CODE, IMessageCodes.MultiError.LOC_ID));
    }

    protected SoapStatus getSoapStatus(int severity, int errCode, String locMessage)
    {
        // The message is looked up with the locale of the current Context, so this must run while
        // a context is active.
        String message = SoapBasePlugin.getInstance().getLocMessage(Context.currentContext().getLocale(), locMessage);
        return new SoapStatus("com.adobe.versioncue.soap.base", severity, errCode, message, null);
    }

    /**
	 * Sets the over all status of this container.
	 * 
	 * @param status new over all status of this container 
	 */
	public void setOverAllStatus(SoapStatus status)
	{
		// The check only runs with assertions enabled. Otherwise a null is stored, and getStatus
		// then replaces it with OK.
		assert status != null : "status != null";
		
		overAllStatus = status;
	}
	
	/**
	 * Adds a new leaf to the result container.
	 * 
	 * @param leaf new leaf
	 * @return an indicator if the leaf storage was changed
	 */
	public boolean add(ISoapLeaf leaf)
	{
        // Only the first failing leaf sets MultiError, and only while no status exists yet. A leaf
        // with a null status counts as OK, and a null leaf throws here.
        if(   leaf.getStatus() != null
           && leaf.getStatus().isOk() == false
           && overAllStatus == null
          )
        {
            setMultiErrorStatus();
        }
        children.add(leaf);
        if (addListener != null)
        	addListener.added(leaf);
		// Always true in this class; the subclasses return false for leaves they filter out.
		return true;
	}

	/**
	 * Adds new leafs to the result container.
	 * 
	 * @param addLeafs the new leafs.
	 * @return an indicator if the leaf storage was changed
	 */
	public boolean add(ISoapLeaf[] addLeafs)
	{
		boolean result = false;
		
		// Goes through the overridable add(ISoapLeaf), so subclass filters apply to each element.
		// An empty array returns false, and a null array throws.
		for (int i = 0; i < addLeafs.length; i++)
		{
			boolean changed = add(addLeafs[i]);
			
			if (changed)
				result = true;
		}
		
		return result;
	}

	/**
	 * Gets the leafs from this container.
	 * 
	 * @return leafs from this container
	 */
	public ISoapLeaf[] getSoapLeafs()
	{
		// Returns a new array, so changes to it do not affect the stored leaves.
		return children.toArray(new ISoapLeaf[]{});
	}

	/* (non-Javadoc)
	 * @see com.adobe.versioncue.soap.base.visitor.ISoapVisitable#accept(org.eclipse.core.runtime.IProgressMonitor, com.adobe.versioncue.soap.base.visitor.ISoapVisitor)
	 */
	public Object accept(IProgressMonitor monitor, ISoapVisitor visitor)
	{
		return visitor.convertResultContainer(monitor, this);
	}

	public IAddSoapLeafListener getAddListener()
	{
		return addListener;
	}

	public void setAddListener(IAddSoapLeafListener addListener)
	{
		this.addListener = addListener;
	}
	
	public void clearContent()
	{
		// The overall status is kept; only the leaves and the listener content are reset.
		children.clear();
		if (addListener != null)
			addListener.clearContent();
	}
	
	public ResultContainer cloneForChunking() throws VersionCueException
	{
		try
		{
			// Keeps the subclass and its filtering, which requires a public no-argument
			// constructor. The status object is shared, the leaf list is copied shallowly, and the
			// listener is cloned. Any failure becomes an ERROR-severity VersionCueException.
			ResultContainer clone = (ResultContainer)getClass().newInstance();
			clone.overAllStatus = overAllStatus;
			clone.children = new ArrayList<ISoapLeaf>(this.children);
			clone.addListener = (addListener != null) ? addListener.clone() : null;
			return clone;
		}
		catch(Exception e)
		{
			throw new VersionCueException(new Status("com.adobe.versioncue.soap.base", IStatus.ERROR, 4, "error creating ResultContainer"));
		}
	}
}
