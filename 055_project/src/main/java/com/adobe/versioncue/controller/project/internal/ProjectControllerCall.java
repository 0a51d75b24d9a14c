package com.adobe.versioncue.controller.project.internal;

import com.adobe.versioncue.controller.core.IControllerParameter;
import com.adobe.versioncue.controller.core.calls.AbstractControllerCall;
import com.adobe.versioncue.controller.project.ProjectControllerException;
import com.adobe.versioncue.controller.project.api.ProjectNameUnique;
import com.adobe.versioncue.controller.project.messages.IMessageCodes;
import com.adobe.versioncue.core.IStatus;
import com.adobe.versioncue.core.Status;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.core.progress.ProgressMonitorFactory;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.asset.IAsset;
import com.adobe.versioncue.model.asset.IProject;
import com.adobe.versioncue.model.asset.ProjectFactory;
import com.adobe.versioncue.model.context.Context;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Base for all project calls. It binds each call to the project plugin and records the function
 * right name and localization id that the call is checked and reported under.
 */
public abstract class ProjectControllerCall<P extends IControllerParameter>
        extends AbstractControllerCall<P> {

    private String functionNameLocId;

    private String functionRightName;

    /**
     * constructor for absract project controller call
     * 
     * @param functionRightName
     * @param functionNameLocId
     * @param readonly
     */
    public ProjectControllerCall(final String functionRightName,
            final String functionNameLocId, final boolean readonly) {
        // The readonly flag goes to the base call; calls that modify projects pass false.
        super(ProjectPlugin.getInstance(), readonly);

        // These asserts only run with assertions enabled; without them a null name is stored as
        // is.
        assert functionRightName != null : "functionRightName != null";
        assert functionNameLocId != null : "callNameLocId != null";

        this.functionRightName = functionRightName;
        this.functionNameLocId = functionNameLocId;
    }

    /**
     * returns ID of controller call used for NLS-ranslation.
     * 
     * @return ID
     */
    public String getFunctionNameLocId() {
        return functionNameLocId;
    }

    /**
     * returns regular right name as defined in the fkt call security schema
     * 
     * @return functionRightName
     */
    public String getFunctionRight() {
        return functionRightName;
    }

    protected IStatus createErrorStatus(int errorCode,
            final String messageLocId, final Object[] args) {
        return createErrorStatus(errorCode, messageLocId, args, null);
    }

    /**
     * Create an error status object with an additional payload.
     * 
     * @param errorCode
     *            Error code to be used
     * @param messageLocId
     *            Localization id fragment
     * @param args
     *            Array with message arguments
     * @param payload
     *            Asset to be used for the payload
     * 
     * @return the newly created IStatus
     */
    protected IStatus createErrorStatusPayload(int errorCode,
            final String messageLocId, final Object[] args, IAsset payload) {
        // Same as createErrorStatus but with the asset attached as payload, so a caller can tell
        // which project caused the error.
        return createStatus(IStatus.ERROR, errorCode, messageLocId, args,
                payload);
    }

    /**
     * check for infotext > 512 chars (error 840)
     * 
     * @param infotext
     * @throws ProjectControllerException
     * 
     */
    protected void checkValidInfotext(String infotext)
            throws ProjectControllerException {
        // Null infotext is accepted. The limit is strict: 512 characters pass, 513 fail with error
        // 840. The limit itself is passed as the message argument.
        if ((infotext != null)
                && (infotext.length() > IProject.MAX_INFOTEXT_LENGTH)) {
            IStatus status = createErrorStatus(
                    IMessageCodes.ProjectInfotextInvalid.CODE,
                    "com.adobe.versioncue.controller.project.infotext_not_valid",
                    new Object[] { new Integer(IProject.MAX_INFOTEXT_LENGTH) });
            throw new ProjectControllerException(status);
        }
    }

    /**
     * check for missing ProjectName or ProjectName > 64 chars (error 835)
     * 
     * @param name
     * @throws ProjectControllerException
     * 
     */
    protected void checkValidProjectName(String name)
            throws ProjectControllerException {
        // A missing name and a name over 64 characters both raise error 835. An empty string
        // passes here. 64 characters pass, 65 fail.
        if ((name == null)
                || (name.length() > IProject.MAX_PROJECT_NAME_LENGTH)) {
            IStatus status = createErrorStatus(
                    IMessageCodes.ProjectnameLengthInvalid.CODE,
                    "com.adobe.versioncue.controller.project.projectname_too_long",
                    new Object[] { new Integer(IProject.MAX_PROJECT_NAME_LENGTH) });
            throw new ProjectControllerException(status);
        }
    }

    /**
     * Checks if project with specified name already exists. If a project exists
     * then an exception will be thrown. Else the method will return without
     * further action.
     * 
     * @param project
     *            project model object, may be null
     * @param name
     *            name of project
     * @throws ModelException
     * @throws ProjectControllerException
     */
    protected void checkProjectExists(IProject project, String name)
            throws ModelException, ProjectControllerException {
        // check by name
        IProject exists = ProjectFactory.findByNameIgnoreCase(name);
        // if project exists by name and not the same model or if not a rename

        if ((exists != null) && (!exists.equals(project))) {
            // The lookup ignores case, so "Demo" blocks "demo". A hit equal to the given project
            // is not a conflict, so renaming a project to a different case of its own name passes.
            IStatus errorStatus;

            // A non-null project means a rename: error 810 with the project as payload. Null means
            // a create: error 806.
            if (project != null) {
                // rename with err_exists
                errorStatus = createErrorStatusPayload(
                        IMessageCodes.Rename.EXISTS_ERR_CODE,
                        "com.adobe.versioncue.controller.project.rename_exists_error",
                        new Object[] { name, project.getName() }, project);
            } else {
                errorStatus = createErrorStatus(
                        IMessageCodes.Create.EXISTS_ERR_CODE,
                        "com.adobe.versioncue.controller.project.create_exists_error",
                        new Object[] { name });
            }
            throw new ProjectControllerException(errorStatus);
        }

    }

    /**
     * Checks if non Version Cue collection with specified name already exists.
     * If a project with the same collection name exists then an exception with
     * the error code error code will be thrown. Else the method will return
     * without further action.
     * 
     * @param projectName
     *            The project name
     * @param errorCode
     *            The error code to be used if a non Version Cue collection with
     *            the same name already exist
     * @param errorLocId
     *            The message id used for error message
     * @param errorArgs
     *            Array with the argument for the error message
     * 
     * @throws VersionCueException
     */
    protected void checkNonVCProjectExist(String projectName, int errorCode,
            final String errorLocId, final Object[] errorArgs)
            throws VersionCueException {

        // A null monitor is used, so this check never advances the caller's progress.
        IProgressMonitor monitor = ProgressMonitorFactory
                .getNullProgressMonitor();
        // A true result from ProjectNameUnique.validate is treated as a clash. The message is
        // localized with the current context's locale.
        if (ProjectNameUnique.validate(monitor, projectName,
                "com.adobe.versioncue")) {
            throw new VersionCueException(new Status(ProjectPlugin.ID,
                    IStatus.ERROR, errorCode, ProjectPlugin.getInstance().getLocMessage(
                            Context.currentContext().getLocale(), errorLocId,
                            errorArgs)));
        }
    }

}
