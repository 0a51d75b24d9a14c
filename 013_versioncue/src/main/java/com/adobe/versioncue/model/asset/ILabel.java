package com.adobe.versioncue.model.asset;

import com.adobe.versioncue.model.IModelObject;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.accesscontrol.IUser;

/**
 * The Interface ILabel must be implemented by the interface implementation which
 * is used by the LabelFactory. A label has a name, a comment, an owner, belongs
 * to a project and has a list of elements. 
 * 
 */
public interface  ILabel extends IModelObject
{
	
	/**
	 * Gets the label's name
	 * @return the name of the label
	 * @throws ModelException
	 * 		Thrown in cases of any errors occurring in the model layer
	 */
    String getName()
        throws ModelException;
	
	/**
     * Gets the label's comment
     * 
     * @return the label's comment
     * @throws ModelException
     *             Thrown if the comment cannot be fetched 
     */
    String getComment()
        throws ModelException;
	
	/**
	 * The project that owns this label
	 * 
	 * @return the project
	 * @throws ModelException
	 *             Thrown if the project cannot be fetched 
	 */
	IProject getProject()
		throws ModelException;

	/**
	 * The user that created this label
	 * 
	 * @return the user
	 * @throws ModelException
	 *             Thrown if the owner cannot be fetched 
	 */
	public IUser getOwner()
		throws ModelException;

	/**
	 * Gets the elements of this label
	 * 
	 * @return the elements of this label
	 * @throws ModelException
	 *             Thrown in the case of any error in the model
	 */
    public IVersion[] getElements()
        throws ModelException;

	/**
	 * Set the elements of this label
	 * 
	 * @param elements old elements in this label are replaced by these
	 * @throws ModelException
	 *             Thrown in the case of any error in the model 
	 */
    public void setElements(IVersion[] elements)
        throws ModelException;
	
}
