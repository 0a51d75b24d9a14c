package com.adobe.versioncue.internal.webapp;

import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.asset.IProject;
import com.adobe.versioncue.model.asset.ProjectFactory;
import com.adobe.versioncue.webapp.IRequestValidator;
import com.adobe.versioncue.webapp.UnauthorizedException;
import com.adobe.versioncue.webapp.VersionCueRequest;

import javax.servlet.ServletException;

public class VersionCueRequestValidator implements IRequestValidator
{

    /**
     * The constructor
     * 
     * @param valve
     */
    public VersionCueRequestValidator(VersionCueValve valve)
    {
        this.valve = valve;
    }
    
    /**
     * Validate the given request
     * 
     * @param vcRequest the request to validate
     * @return True if this request should be allowed to proceed
     * @throws ServletException, UnauthorizedException
     */
    public boolean validate (VersionCueRequest vcRequest) 
        throws ServletException, UnauthorizedException
    {
        boolean allow = false;
        try
        {
            IProject project = findProjectById(vcRequest.getProjectId());
    
            allow = validateProjectAccess(vcRequest, project);

            if (allow)
            {
                allow = valve.userCanAccessProject(project, vcRequest.getUsername());
                if (!allow)
                {
                    throw new UnauthorizedException();
                }
            }
        }
        catch (ModelException e)
        {
            throw new ServletException(e);
        }
        
        return allow;
    }

    /*
     *  Returns the project with the given ID.
     */
    private IProject findProjectById(int projectId) throws ModelException
    {
        return ProjectFactory.findById(projectId);
    }
    
    /*
     * Checks whether access to the given project object is allowed.
     * First it is checked if the project exists and if it has not been deleted.
     * Then it is checked if the project is visible to the request and
     * if the requested project name still matches.
     */
    private boolean validateProjectAccess(VersionCueRequest request, IProject project) throws ModelException
    {
        // validate if we have a project and it's not deleted
        if ( project != null && !project.isDeleted())
        {
            if (!valve.projectIsVisible(project, request.isLocal()))
            {
                // the project is not visible to this request, send back an error page
                request.sendProjectUnshared();
                return false;
            }
            else
            {
                // Check the name is still correct
                String requestedProjectName = request.getProjectName();
                if (requestedProjectName == null)
                {
                    return true;
                }
                else
                {
                    if (!( project.getName() ).equals( requestedProjectName ) )
                    {
                        // sorry the project has been renamed, send back an error page
                        request.sendProjectRenamed();
                        return false;
                    }
                    else
                    {
                        return true;
                    }
                }           
            }
        }
        else
        {
            // sorry the project has been deleted, send back an error page
            request.sendProjectDeleted();
            return false;
        }       
    }
    
    private final VersionCueValve valve;
}
