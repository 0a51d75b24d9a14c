package com.adobe.versioncue.controller.internal.imprt;

import com.adobe.versioncue.controller.core.CustomParameterEntry;
import com.adobe.versioncue.controller.core.ICustomParameter;
import com.adobe.versioncue.controller.core.calls.CallContract;
import com.adobe.versioncue.controller.imprt.ImportControllerPlugin;
import com.adobe.versioncue.controller.imprt.api.ImportControllerException;
import com.adobe.versioncue.controller.imprt.api.parameter.ExportProjectParameter;
import com.adobe.versioncue.controller.imprt.messages.IMessageCodes;
import com.adobe.versioncue.core.IStatus;
import com.adobe.versioncue.core.OperationCanceledException;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.core.io.IConnectionInfo;
import com.adobe.versioncue.core.io.IIOHandler;
import com.adobe.versioncue.core.preferences.IPreferences;
import com.adobe.versioncue.core.progress.ProgressMonitorFactory;
import com.adobe.versioncue.core.utils.uri.Path;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.acl.Permission;
import com.adobe.versioncue.model.asset.IAsset;
import com.adobe.versioncue.model.asset.IAssetContainer;
import com.adobe.versioncue.model.asset.IFileRootContainer;
import com.adobe.versioncue.model.asset.IProject;
import com.adobe.versioncue.model.asset.IVersion;
import com.adobe.versioncue.model.asset.IVersionableAsset;
import com.adobe.versioncue.model.processing.IFileTransferExecution;
import com.adobe.versioncue.utils.pax.PaxOutputStream;

import java.io.IOException;
import java.io.InputStream;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Handels the export of a complete project to a file protocol (including ftp
 * and http).
 * 
 */
public class ExportProjectCall extends ImportControllerCall<ExportProjectParameter>
{
    
    /**
     * Number of files that failed during the current export
     */
    private int errorCount;
    
    /**
     * Preference key for the failed-file limit. ImportControllerPlugin sets its default to 5, and
     * reaching the limit aborts the export.
     */
    public static final String MAX_EXPORT_ERRORS_TOLERATED = "maxErrorsTolerated";

   
    /**
     * Constructor
     */
    public ExportProjectCall()
    {
        
        super("exportContent", IMessageCodes.LocFunctionName.EXPORT, true);
        
    }
    
    protected void preCondition( ExportProjectParameter parameter ) throws IllegalArgumentException
    {
        CallContract.checkNotNull( parameter, "Parameter" );
        parameter.validate();
    }
    
    protected void postCondition( Object result ) throws IllegalArgumentException
    {
        // The result must be the execution record saved at the end of the export.
        CallContract.checkInstanceOf( result, IFileTransferExecution.class );
    }
    
    /**
     * Executes the project export.
     */
    protected Object executeItem( IProgressMonitor progressMonitor, ExportProjectParameter parameter )
        throws VersionCueException
    {
        IFileTransferExecution execution = null;
        IIOHandler ioHandler = null;
        // Work split: 500 for the handler, 1000 after the access checks, 8000 for the hierarchy
        // and 500 for saving, 10000 in all.
        progressMonitor.beginTask(null, 10000);

        try
        {
        
            // Get parameter
            IProject project = parameter.getProject();
            IConnectionInfo connection = parameter.getConnection();
            ImportProgress exportProgress = new ImportProgress();
            
            progressMonitor.setTaskName( localize( IMessageCodes.Progress.EXPORT_PROJECT,
                                                   project.getName() ) );
            
            // The connection is opened before the rights checks. If a check fails, the outer
            // finally still calls endTransfer on this handler.
            ioHandler = getIOHandler( ProgressMonitorFactory.createSubMonitor(progressMonitor, 500), connection, parameter.getCustomParameter() );
            
            assert (ioHandler != null) : "ioHandler != null";
                
            checkProjectFunctionRight( project );
            
            checkAssetAccess( project, new Permission[] { Permission.READ } );
            // Only the "files" root container subtree is exported.
            IFileRootContainer fileRoot = (IFileRootContainer)project.getRootContainer( "files" );
            progressMonitor.worked( 1000 );
            
            IStatus statusAllAssetsProcessed = null;
      
            try
            {
                ioHandler.initTransfer();
                exportProjectHierarchy( ProgressMonitorFactory.createSubMonitor( progressMonitor, 8000 ),
                                        fileRoot,
                                        exportProgress,
                                        ioHandler );
                    
            }
            catch( IOException e )
            {
                // Only IOExceptions are converted here. Cancel and too-many-errors exceptions pass
                // through unchanged.
                statusAllAssetsProcessed = createStatus( IStatus.ERROR,
                                                         IMessageCodes.IOError.CODE,
                                                         IMessageCodes.IOError.LOC_ID,
                                                         new Object[] {
                                                                 connection.getDisplayUrl(),
                                                                 e.getMessage() },
                                                         null );
                throw new ImportControllerException( statusAllAssetsProcessed );
            }
            finally
            {
                // The execution is saved even when the export fails or is canceled, so the
                // protocol is kept. If saving throws, that exception replaces the one in flight.
                execution = saveExecution( progressMonitor, project, connection, exportProgress );
            }
        }
        finally
        {
            // always close connection
            try
            {
                if( ioHandler != null )
                {
                    ioHandler.endTransfer();
                }
            }
            catch( IOException ioE )
            { 
                //if we can not close the connection there is nothing we can do
            }
            // Runs after the handler is closed. The errorCount reset below still happens if
            // closing fails.
            progressMonitor.done();
            //reset the error counter, as each export is on its own internal so there can be failing exports 
            //and successfull ones. 
            //Since the error counter is accumulating the errors a reset for each export run is necessary.
            errorCount = 0;
        }
        
        return execution;
    }
    
    /**
     * Saves the result of a file transfer process in an execution entry within
     * the data model.
     * 
     * @param progressMonitor
     *            Display to the user about this operation
     * @param project
     *            The project to export.
     * @param connection
     *            Conection information on where to store the project.
     * @param exportProgress
     *            Status information regarding the export process.
     * @return A execution object describing the status of the export process
     * @throws VersionCueException
     *             if the operation fails.
     */
    protected IFileTransferExecution saveExecution( IProgressMonitor progressMonitor,
                                                    IProject project,
                                                    IConnectionInfo connection,
                                                    ImportProgress exportProgress )
        throws VersionCueException
    {
        SaveExecutionCall saveCall = SaveExecutionCall.getExportInstance();
        return (IFileTransferExecution)saveCall.execute( ProgressMonitorFactory.createSubMonitor(progressMonitor, 500),
                                 new SaveExecutionParameter( project,
                                                             connection,
                                                             exportProgress,
                                                             null ) );
    }
    
    /**
     * Returns an IO handler that can be used for writing the project export.
     * 
     * @param progressMonitor
     *            Progress monitor for showing the user, if that might take
     *            longer
     * @param connection
     *            Connection to the location where to export.
     * @param parameter
     *            additional parameter.
     * @return Ready to use IO Handler. It is already connected to allow
     *         replicating the correct error message when transferring the file.
     * @throws ImportControllerException
     *             if the connection failed.
     */
    protected IIOHandler getIOHandler( IProgressMonitor progressMonitor,
                                       IConnectionInfo connection,
                                       ICustomParameter parameter )
        throws ImportControllerException
    {
        // This changes the caller's connection object: the target root is created if absent, and
        // the connection is made writable.
        connection.setIsCreateRootPath( true );
        connection.setIsReadOnly( false );
        
        //PAX extension
        if( connection.getScheme().equals( "pax" ) )
        {
            // For the pax scheme, the stream comes from a custom parameter entry. The last
            // matching entry wins, and if none matches, null is passed on.
            CustomParameterEntry[] entries = parameter.getEntries();
            PaxOutputStream out = null;
            for( int i = 0; i < entries.length; i++ )
            {
                if( entries[i].getKey().equals( "ProjectExport.paxOutputStream" ) )
                {
                    out = (PaxOutputStream)entries[i].getData();
                }
            }
            
            // The path is made relative, like the asset paths written through this handler.
            return new PaxOutputHandler( out, connection.getPath()
                                                        .forceRelative()
                                                        .toString() );
        }
        else //standard default connection
        {
            // Other schemes go through ConnectionUtils, which has already tested the connection.
            return ConnectionUtils.getIOHandler( progressMonitor, connection );
        }
    }
    
    /**
     * Stores all file elements within the given folder hierarchy into a file
     * system.
     * 
     * @param progressMonitor
     *            Progress monitor will be given the overall progress.
     * @param toExport
     *            The asset to store along with all existing dependencies.
     * @param exportProgress
     *            Status information regarding the export process.
     * @param ioHandler
     *            Handler that will transfer the content
     * @throws IOException
     *             if access to the transport filesystem fails (read or write
     *             error)
     * @throws OperationCanceledException
     *             if the opperation was canceled by the user during execution.
     * @throws VersionCueException
     *             if the operation fails.
     */
    protected void exportProjectHierarchy( IProgressMonitor progressMonitor,
                                           IAsset toExport,
                                           ImportProgress exportProgress,
                                           IIOHandler ioHandler )
        throws IOException, OperationCanceledException, VersionCueException
                                
    {
        // Phantom assets are skipped with no progress work and no protocol entry.
        if( toExport.isPhantom() )
        {
            // do not handle phantom assets
        }
        else if( toExport.isContainer() )
        {
            // Each child gets 100 units, so 4 children give 400. An empty container starts a task
            // of 0 units and still creates its folder.
            IAsset[] children = ( (IAssetContainer)toExport ).assets();
            int childCount = children.length;
            int step = 100;
            
            String progressMsg = localize( IMessageCodes.Progress.EXPORT,
                                           toExport.getName() );
            progressMonitor.beginTask( progressMsg, 100 * childCount );
            
            try
            {
                // Create folder
                Path folderURL = toExport.getURI().getPath();
                
                // Relativation since the server user point will be the root
                // folder of the import.
                folderURL = folderURL.forceRelative();
                try
                {
                    // A failed createFolder is retried once with the flag set. An error is
                    // recorded only if the retry also fails.
                    ioHandler.createFolder( folderURL, false );
                }
                catch( IOException e )
                {
                    // the error handling - by design is done during folder
                    // creation and not in update above currently - also for
                    // files
                    try
                    {
                        ioHandler.createFolder( folderURL, true );
                    }
                    catch( IOException f )
                    {
                        String msg = localize( IMessageCodes.WriteDataError.LOC_ID,
                                               new Object[] { folderURL.toString() } );
                        exportProgress.addFilesTransferredError();
                        exportProgress.writeError( folderURL.toString(),
                                                   msg + " [" + f.getMessage() + "]" );
                        // The first exception is rethrown, and the retry's message appears only in
                        // the error entry. A folder failure aborts the whole export rather than
                        // counting toward the tolerance.
                        throw e;
                    }
                }
                
                // Export children
                for( int i = 0; i < childCount; i++ )
                {
                    // Deleted children are skipped, and their 100 units are never reported.
                    if( !children[i].isDeleted() ) // consider this deleted
                    {
                        exportProjectHierarchy( ProgressMonitorFactory.createSubMonitor( progressMonitor, step ),
                                                children[i],
                                                exportProgress,
                                                ioHandler );
                    }
                }
            }
            finally
            {
                progressMonitor.done();
            }
        }
        else
        {
            try
            {
                String progressMsg = localize( IMessageCodes.Progress.EXPORT,
                                               toExport.getName() );
                progressMonitor.beginTask( progressMsg, 1000 );
                boolean successfull = transferFile( ioHandler,
                                                    (IVersionableAsset)toExport,
                                                    exportProgress,
                                                    ProgressMonitorFactory.createSubMonitor(progressMonitor, 1000) );
                if( !successfull )
                {
                    // The count runs across the whole export, not per folder. With the default of
                    // 5, the fifth failed file throws.
                    errorCount++;
                    
                    // The limit is read again on every failed file.
                    if( errorCount >= getMaxExportErrorsTolerated() )
                    {
                        throw new ImportControllerException( createErrorStatus( IMessageCodes.ToManyErrorsOnExport.CODE,
                                                                                IMessageCodes.ToManyErrorsOnExport.LOC_ID,
                                                                                new Object[] { new Integer( errorCount ) } ) );
                    }
                }
            }
            finally
            {
                progressMonitor.done();
            }
        }
    }
    
    /**
     * Writes a single file to the given folder. In case of errors, an error
     * entry is written to the execution.
     * 
     * @param ioHandler
     *            The IO Handler that gives access to a target destination.
     * @param versAsset
     *            The file to export.
     * @param exportProgress
     *            Execution information to write errors to.
     * @param progressMonitor
     *            Information on the current task for the user.
     * @return true if the file has been written otherwise false
     * @throws OperationCanceledException
     *             if the operation fails due to user interaction
     * @throws VersionCueException
     *             if the operation fails.
     */
    public boolean transferFile( IIOHandler ioHandler,
                                 IVersionableAsset versAsset,
                                 ImportProgress exportProgress,
                                 IProgressMonitor progressMonitor )
        throws VersionCueException
    {
        progressMonitor.beginTask( localize( IMessageCodes.Progress.EXPORT, versAsset.getName() ), 1000 );
        
        try
        {
            IVersion headRev = versAsset.getHead();
            Path fileURL = versAsset.getURI().getPath();
            
            // Relativation since the server user point will be the root folder
            // of the import.
            fileURL = fileURL.forceRelative();
            
            // Cancellation is checked once per file, before this try. A cancel is therefore never
            // recorded as a per-file error and stops the recursion.
            checkExportCanceled( progressMonitor, exportProgress );
           
            try
            {
                InputStream dataStream = headRev.getContent();
                // With no content, nothing is written and no OK entry is made, yet the file still
                // counts as successful.
                if( dataStream != null )
                {
                    ioHandler.write( progressMonitor,
                                     dataStream,
                                     headRev.getContentSize(),
                                     fileURL );
                                     
                    exportProgress.addTransferredBytesForFile( headRev.getContentSize() );
                    exportProgress.writeOK( fileURL.toString() );
                }
                return true;
            }
            catch( IOException e )
            {
                // Read or write failures become an error entry and count toward the tolerated
                // maximum instead of aborting.
                String msg = localize( IMessageCodes.WriteDataError.LOC_ID,
                                       new Object[] { fileURL.toString() } );
                exportProgress.addFilesTransferredError();
                exportProgress.writeError( fileURL.toString(), msg + " [" + e.getMessage()
                                                               + "]" );
                return false;
            }
            catch( Exception e )
            {
                // Any other exception, including one from getContent, is recorded with the
                // ExportError text and also counts as one failed file.
                exportProgress.addFilesTransferredError();
                exportProgress.writeError( fileURL.toString(),
                                           localize( IMessageCodes.ExportError.LOC_ID,
                                                     e.getMessage() ) );
                return false;
            }
        }
        finally
        {
            progressMonitor.done();
        }
    }
    
    /**
     * Will check if the operation has been canceled by the user. In case the
     * operation is canceled, a cancel entry is added to the execution protocol.
     * 
     * @param progressMonitor
     *            The progress monitor that is used to check.
     * @param exportExecution
     *            The execution to write cancel time information to.
     * @throws VersionCueException
     * @throws OperationCanceledException
     *             When the operation is canceled by the user.
     */
    private void checkExportCanceled( IProgressMonitor progressMonitor,
                                      ImportProgress exportExecution )
        throws OperationCanceledException, ModelException
    {
        assert (exportExecution != null) : "execution != null";
        
        try
        {
            checkOperationCanceled( progressMonitor );
        }
        catch( OperationCanceledException e )
        {
            // The canceled flag is set before the entry is written. The same exception is then
            // rethrown so callers still see the cancel.
            exportExecution.setCanceled( true );
            exportExecution.writeCanceled( localize( IMessageCodes.ProcessStopped.LOC_ID ),
                                           localize( IMessageCodes.CanceledByUser.LOC_ID,
                                                     getContextUser().getName() ) );
            throw e;
        }
    }

    /**
     * Returns the max. tolerated amount of errors during a project export
     * @return number of tolerated errors
     */
    private int getMaxExportErrorsTolerated()
    {
        // The default is 5. A stored value of 0 or less makes the first failed file abort, since
        // the count is already 1 when compared.
        IPreferences preferences = ImportControllerPlugin.getInstance().getPreferences();
        return preferences.getInt(MAX_EXPORT_ERRORS_TOLERATED);
    }
}
