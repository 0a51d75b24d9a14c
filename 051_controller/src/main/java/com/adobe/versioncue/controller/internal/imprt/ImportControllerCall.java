package com.adobe.versioncue.controller.internal.imprt;

import com.adobe.versioncue.controller.core.ControllerCore;
import com.adobe.versioncue.controller.core.IControllerParameter;
import com.adobe.versioncue.controller.core.calls.AbstractControllerCall;
import com.adobe.versioncue.controller.imprt.ImportControllerPlugin;
import com.adobe.versioncue.controller.project.api.IProjectController;
import com.adobe.versioncue.core.OperationCanceledException;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.accesscontrol.IUser;
import com.adobe.versioncue.model.context.Context;
import com.adobe.versioncue.model.processing.IFileTransferExecution;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * This is the base class for all calls which are part of the import 
 * subsystem. 
 * 
 */
public abstract class ImportControllerCall<P extends IControllerParameter> extends AbstractControllerCall<P> {
	private String functionRight;
	private String functionNameLocId;
	
	/**
	 * Constructor with the parameters identifying the called function.
	 * <p>
	 * The name of the function for display is determined from 
	 * <code>functionNameLocId</code> by resolving the <code>functionNameLocId</code> 
	 * to a localized message.
	 * </p>
	 * @param functionRightName name of the function right to check for the call.
	 * @param functionNameLocId identifier of function resource to identify function for display. 
	 * @param isReadOnly whether the call only reads data.
	 */
	public ImportControllerCall(String functionRightName, String functionNameLocId, boolean isReadOnly) {
		super(ImportControllerPlugin.getInstance(), isReadOnly);
		
		assert functionRightName != null : "functionRightName != null"; //$NON-NLS-1$
		assert functionNameLocId != null : "functionNameLocId != null"; //$NON-NLS-1$
		
		this.functionRight = functionRightName;
		this.functionNameLocId= functionNameLocId;
	}

	/**
	 * Get the id under which the function of the call must be stored in the resource bundle.
	 * 
	 * @return the id.
	 */
	protected String getFunctionNameLocId() {
		return functionNameLocId;
	}

	/**
	 * Get the function right which must be checked for the call. 
	 * 
	 * @return the function right for the call
	 */
	protected String getFunctionRight() {
		return functionRight;
	}
	
	/**
	 * @see AbstractControllerCall#checkOperationCanceled(IProgressMonitor monitor)
	 */
	protected void checkOperationCanceled(Context context, IProgressMonitor monitor, IFileTransferExecution execution) 
		throws OperationCanceledException, ModelException {
		assert execution != null : "execution != null"; //$NON-NLS-1$
		assert execution.getFileTransferLog() != null : "execution.getFileTransferLog() != null"; //$NON-NLS-1$
		
		try {
			super.checkOperationCanceled(monitor);
		}
		catch(OperationCanceledException e) {
			execution.setCanceled(true);
			
			execution.getFileTransferLog().getFileTransferLogWriter().writeCanceled(
				localize("com.adobe.versioncue.controller.imprt.process_stopped"),
				localize("com.adobe.versioncue.controller.imprt.cancledByUser", //$NON-NLS-1$
					getContextUser().getName()));
			execution.getFileTransferLog().flush();
			
			getUnitOfWork().commitAndResume();
			
			throw e;
		}
	}

	/**
	 * Return the import component.
	 * @return ImportControllerPlugin
	 * @see com.adobe.versioncue.controller.imprt.ImportControllerPlugin#getInstance() 
	 */
	public ImportControllerPlugin getImportComponent() {
		return ImportControllerPlugin.getInstance();
	}
	
	/**
	 * Return the project controller.
	 * @return IProjectController
	 */
	public IProjectController getProjectController() {
		ControllerCore controllerCore = ControllerCore.getInstance();
		return controllerCore.getController(IProjectController.class);
	}
	
	/**
	 * Return the current user of the current context.
	 * @return IUser
	 */
	protected IUser getContextUser() {
		return Context.currentContext().getUser();
	}
}
