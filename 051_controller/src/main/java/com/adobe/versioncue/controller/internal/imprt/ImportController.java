package com.adobe.versioncue.controller.internal.imprt;

import com.adobe.versioncue.controller.asset.api.IAssetController;
import com.adobe.versioncue.controller.asset.api.parameter.CreateFileContainerParameter;
import com.adobe.versioncue.controller.core.AccessControlException;
import com.adobe.versioncue.controller.core.ControllerCore;
import com.adobe.versioncue.controller.core.CustomParameterEntry;
import com.adobe.versioncue.controller.core.IAccessControl;
import com.adobe.versioncue.controller.core.ICustomParameter;
import com.adobe.versioncue.controller.imprt.ImportControllerPlugin;
import com.adobe.versioncue.controller.imprt.api.IImportController;
import com.adobe.versioncue.controller.imprt.api.ImportControllerException;
import com.adobe.versioncue.controller.imprt.api.parameter.CheckConnectableParameter;
import com.adobe.versioncue.controller.imprt.api.parameter.CreateProjectAndImportParameter;
import com.adobe.versioncue.controller.imprt.api.parameter.DeleteFileTransferExecutionParameter;
import com.adobe.versioncue.controller.imprt.api.parameter.ExportProjectParameter;
import com.adobe.versioncue.controller.imprt.api.parameter.ImportFromURIParameter;
import com.adobe.versioncue.controller.imprt.messages.IMessageCodes;
import com.adobe.versioncue.controller.project.api.IProjectController;
import com.adobe.versioncue.controller.project.api.parameter.CreateParameter;
import com.adobe.versioncue.controller.project.api.parameter.DeleteParameter;
import com.adobe.versioncue.controller.project.api.parameter.SavePropertiesParameter;
import com.adobe.versioncue.core.CompositeStatus;
import com.adobe.versioncue.core.ICompositeStatus;
import com.adobe.versioncue.core.IStatus;
import com.adobe.versioncue.core.LowDiskSpaceException;
import com.adobe.versioncue.core.OperationCanceledException;
import com.adobe.versioncue.core.Status;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.core.io.IConnectionInfo;
import com.adobe.versioncue.core.io.IIOHandler;
import com.adobe.versioncue.core.io.IOOperationCanceledException;
import com.adobe.versioncue.core.io.internal.ConnectionInfo;
import com.adobe.versioncue.core.io.internal.IOFileInfo;
import com.adobe.versioncue.core.progress.ProgressMonitorFactory;
import com.adobe.versioncue.core.utils.uri.Path;
import com.adobe.versioncue.core.utils.uri.URI;
import com.adobe.versioncue.model.IModelObject;
import com.adobe.versioncue.model.acl.Permission;
import com.adobe.versioncue.model.acl.PermissionSet;
import com.adobe.versioncue.model.asset.IChangelist;
import com.adobe.versioncue.model.asset.IFileContainer;
import com.adobe.versioncue.model.asset.IProject;
import com.adobe.versioncue.model.context.Context;
import com.adobe.versioncue.model.identities.IAssetIdentity;
import com.adobe.versioncue.model.identities.IProjectIdentity;
import com.adobe.versioncue.model.identities.IdentityResolver;
import com.adobe.versioncue.model.internal.CacheFlagManager;
import com.adobe.versioncue.model.internal.ICacheFlags;
import com.adobe.versioncue.model.lock.LockToken;
import com.adobe.versioncue.model.processing.IFileTransferExecution;
import com.adobe.versioncue.utils.ftp.FtpException;
import com.adobe.versioncue.utils.pax.PaxInputStream;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Implements the {@link com.adobe.versioncue.controller.imprt.api.IImportController Import Controller} itself.
 */
public class ImportController implements IImportController, IMessageCodes {

  /**
   * The names of the files that aren't allowed to be added directly to the repository.
   */
  private final List excludeNames = Arrays.asList( new String[] {".DS_Store", ".replicas.xml"} );


  //
  // IImportController implementation:
  //

  /**
   * Imports files and folders from an external source to a VersionCue directory.
   * 
   * @param monitor
   *          the progress monitor.
   * @param parameter
   *          the call parameter.
   * @return the transfer execution.
   * @throws OperationCanceledException
   *           if the operation was canceled.
   */
  public IFileTransferExecution importFromUri( IProgressMonitor monitor, ImportFromURIParameter parameter )
                                                                                                          throws OperationCanceledException,
                                                                                                          ImportControllerException
  {

    // Budget of 10000: 1000 for creating the handler, 9000 for the import.
    monitor.beginTask( null, 10000 );
    try {

      // 0. Retrieve the parameters and check the access rights
      String srcURI = parameter.getSrcURI();
      String srcPath = parameter.getSrcPath();
      IAssetIdentity targetIdentity = parameter.getTargetFolder();

      IFileContainer target = IdentityResolver.resolveFileContainer( targetIdentity );
      // With a null target the write check is skipped.
      checkAccessRights( target );

      // 1. Retrieve the src handler from the factory
      // Parameter description:
      // srcUri - the base URI of the src file system
      // srcPath - the path of the folder to be scanned relative to the base URI
      IConnectionInfo connection = new ConnectionInfo( srcURI, srcPath != null
                                                                              ? Path.newInstance( srcPath )
                                                                              : null );

      IIOHandler handler = getIOHandler( ProgressMonitorFactory.createSubMonitor( monitor, 1000 ),
                                         connection,
                                         null );

      return importFromHandler( ProgressMonitorFactory.createSubMonitor( monitor, 9000 ),
                                connection,
                                handler,
                                target );
    } catch( LowDiskSpaceException e ) {
      // handleException maps low disk space to code 95.
      throw handleException( e );
    } catch( OperationCanceledException e ) {
      // Rethrown unchanged before the VersionCueException clause. OperationCanceledException is a
      // VersionCueException, so otherwise handleException would wrap it as a code 99 system error.
      throw e;
    } catch( VersionCueException e ) {
      throw handleException( e );
    } finally {
      monitor.done();
    }
  }

  private void checkAccessRights( IFileContainer target )
                                                         throws AccessControlException
  {
    if( target == null ){
      // no target folder, nothing to check
      return;
    }

    IAccessControl accessCtl = ControllerCore.getInstance()
                                                              .getController( IAccessControl.class );
    Context context = Context.currentContext();
    // Only WRITE on the target is checked for the current context's user. A denial throws
    // AccessControlException before any connection is made.
    accessCtl.checkUserAccess( target, context.getUser(), new PermissionSet( new Permission[] { Permission.WRITE } ) );

  }

  public IFileTransferExecution createProjectAndImport( IProgressMonitor monitor,
                                                        CreateProjectAndImportParameter parameter ) throws OperationCanceledException,
                                                                                                   ImportControllerException
  {
    IFileTransferExecution execution = null;
    IIOHandler handler = null;
    // Budget of 10000: 500 for the handler, 500 for project creation, 8500 for the import, 500 for
    // saving properties.
    monitor.beginTask( localize( "com.adobe.versioncue.controller.imprt.create_project_progress",
                                 parameter.getProjectName() ), 10000 );
    try {

      // 1. Retrieve the io-handler to read from the outside world
      handler = getIOHandler( ProgressMonitorFactory.createSubMonitor( monitor, 500 ),
                                         parameter.getConnection(),
                                         parameter.getCustomParameter() );

      // 2. Create the project.
      IProjectController projCtl = getProjectController();

      CustomParameter customParameter = new CustomParameter();
      if( parameter.getCustomParameter() != null ){
        customParameter.addCustomParameter( parameter.getCustomParameter() );
      }
      // Project type 1 adds a goliveWebSite = TRUE entry to the client's custom parameters. The
      // import then targets the "web-content" folder.
      if( TYPE_WEB_CONTENT == parameter.getProjectType() ){
        customParameter.addCustomParameter( new ICustomParameter() {

          public CustomParameterEntry[] getEntries()
          {

            return new CustomParameterEntry[] {new CustomParameterEntry( "goliveWebSite",
                                                                        Boolean.TRUE )};
          }
          public String getCreatorId()
          {
            return "com.adobe.versioncue.controller.imprt";
          }
        } );
      }

      CreateParameter param = new CreateParameter( parameter.getProjectName(),
                                                   "com.adobe.versioncue",
                                                   null,
                                                   parameter.isShared(),
                                                   false,
                                                   customParameter );

      IProjectIdentity identity = projCtl.create( ProgressMonitorFactory.createSubMonitor( monitor, 500 ), param );
      IProject createdProj = IdentityResolver.resolveProject( identity );
      try {

        // Assertions are checked only when enabled at runtime.
        assert (createdProj != null) : "project not in payload";

        IFileContainer target = null;
        IFileContainer rootContainer = (IFileContainer) createdProj.getRootContainer( "files" );

        assert (rootContainer != null) : "rootContainer != null";

        // Determine where to import the files
        switch( parameter.getProjectType() ){
          case TYPE_WEB_CONTENT:
            target = (IFileContainer) rootContainer.getChildByName( "web-content" );

            assert (target != null) : "target must not be null";
            break;
          case TYPE_PRINT:
            if( hasDocumentFolder(createdProj) )
              target = (IFileContainer) rootContainer.getChildByName( "documents" );
            else
              target = rootContainer;
            break;
          default:
            target = rootContainer;
        }

        assert (target != null) : "target != null";

        // Import content
        // importFromHandler cleans up the handler from here on.
        IIOHandler importHandler = handler;
        handler = null;
        execution = importFromHandler( ProgressMonitorFactory.createSubMonitor( monitor, 8500 ),
                                       parameter.getConnection(),
                                       importHandler,
                                       target );

        // Save the project properties; the operation returns a new identity for the project.
        identity = projCtl.saveProperties(ProgressMonitorFactory.createSubMonitor(monitor, 500),
                new SavePropertiesParameter(createdProj, null, null, null, Boolean.TRUE, null));
        // Re-resolved from the new identity so the finally block tests isEnabled on the saved
        // state. If the import or save throws, createdProj still holds the project as created, and
        // a disabled one is deleted.
        createdProj = IdentityResolver.resolveProject(identity);
      }
      finally {

        // 4. Remove the project if it is still disabled, i.e. the import did not complete.
        if( !createdProj.isEnabled() ){
          // Deletion uses a null progress monitor so a canceled user monitor cannot abort the
          // cleanup.
          try {
            monitor.setTaskName( localize( "com.adobe.versioncue.controller.imprt.cancel_import_progress", null ) );
            projCtl.delete( ProgressMonitorFactory.getNullProgressMonitor(),
                            // do _not_ send another cancel to the user of the delete
                            // method
                            new DeleteParameter( createdProj, true, null ) );

          } catch( VersionCueException e ) {
            // A failed delete is only logged, so the original exception or result still reaches
            // the caller.
            ImportControllerPlugin.getInstance()
                                  .getLog()
                                  .error( this, "Delete of disabled project fails" );
          }
        }
      }
    } catch( LowDiskSpaceException e ) {
      throw handleException( e );
    } catch( OperationCanceledException e ) {
      throw e;
    } catch( VersionCueException e ) {
      throw handleException( e );
    } finally {
      if( handler != null ){
        try {
          handler.cleanup();
        } catch( IOException ioex ) {
        }
      }
      monitor.done();
    }
    return execution;
  }



  /**
   * Exports files and folders from VersionCue to an external file system.
   * 
   * @param monitor
   *          the progress monitor.
   * @param parameter
   *          the call parameter.
   * @return the transfer execution.
   * @throws com.adobe.versioncue.core.OperationCanceledException
   *           if the operation was canceled.
   * @throws ImportControllerException
   *           if an error in VersionCue occurred.
   */
  public IFileTransferExecution exportProject( IProgressMonitor monitor, ExportProjectParameter parameter )
                                                                                                           throws OperationCanceledException,
                                                                                                           ImportControllerException
  {

    try {
      // ensure the global protocol settings are initialized
      ConnectionUtils.attachGlobalProtocolSettings( parameter.getConnection() );

      // call processor
      ImportControllerCall<ExportProjectParameter> call = new ExportProjectCall();
      return (IFileTransferExecution) call.execute( monitor, parameter );
    } catch( OperationCanceledException e ) {
      // do not handle this in the next clause
      throw e;
    } catch( VersionCueException e ) {
      // any report of VersionCue is turned into an import controller exception
      throw handleException( e );
    }
  }



  /**
   * Deletes a file transfer execution.
   * 
   * @param monitor
   *          the progress monitor.
   * @param parameter
   *          the call parameter.
   * @throws VersionCueException
   *           if the operation failed.
   */
  public void deleteFileTransferExecution( IProgressMonitor monitor, DeleteFileTransferExecutionParameter parameter )
                                                                                                                      throws VersionCueException
  {
    DeleteFileTransferExecutionCall call = new DeleteFileTransferExecutionCall();
    // Exceptions pass through without conversion to ImportControllerException.
    call.execute( monitor, parameter );
  }



  /**
   * Checks if an external server is connectable or not with the currently provided credentials. If the host is not
   * connectable an import controller exception is thrown.
   * 
   * @param monitor
   *          the progress monitor.
   * @param parameter
   *          the call parameter.
   * @throws com.adobe.versioncue.controller.imprt.api.ImportControllerException
   *           if the host is not connectable.
   */
  public void checkConnectable( IProgressMonitor monitor, CheckConnectableParameter parameter )
                                                                                               throws ImportControllerException
  {
    // The whole budget of 1000 goes to handler creation. A cancel here goes through
    // handleException like any other VersionCueException.
    monitor.beginTask( null, 1000 );
    try {

      // 1. Retrieve the src handler from the factory

      IConnectionInfo connection = parameter.getConnection();

      ConnectionUtils.attachGlobalProtocolSettings( connection );

      // The handler is only used for the connect check.
      IIOHandler ioHandler = getIOHandler( ProgressMonitorFactory.createSubMonitor( monitor, 1000 ),
                                           connection,
                                           null );

      // now just check made by the handler itself
      ConnectionUtils.checkConnectable( ioHandler );

    } catch( VersionCueException e ) {
      throw handleException( e );
    } finally {
      monitor.done();
    }
  }



  /**
   * Retrieve the io-handler to read from the outside world.
   * 
   * @param monitor
   *          the progress monitor.
   * @param connection
   *          the connection informations.
   * @param customParameter
   *          the parameter transmitted from the calling client.
   * @return the io-handler. It is the responsibility of the caller to close the handler if no longer needed.
   * @throws ImportControllerException
   *           if the creation of the io-handler fails.
   */
  IIOHandler getIOHandler( IProgressMonitor monitor, IConnectionInfo connection, ICustomParameter customParameter )
                                                                                                                   throws ImportControllerException
  {
    // Non-pax connections are changed in place to read-only with no root path creation, so the
    // caller's connection object is modified.
    if( !connection.getScheme().equals( "pax" ) ){
      // the source is only read, never written
      connection.setIsCreateRootPath( false );
      connection.setIsReadOnly( true );
      return ConnectionUtils.getIOHandler( monitor, connection );
    } else {
      // For "pax", customParameter must be non-null because getEntries is called on it. The stream
      // and folder come from the two keys. A missing key leaves null, and a repeated key keeps its
      // last value.
      String remoteFolder = null;
      PaxInputStream paxInputStream = null;
      CustomParameterEntry[] customParameters = customParameter.getEntries();
      for( int i = 0; i < customParameters.length; i++ ){
        if( customParameters[i].getKey().equals( "ProjectImport.remoteFolder" ) ){
          // The data is cast without checks, so a value of another type throws ClassCastException.
          remoteFolder = (String) customParameters[i].getData();
        } else if( customParameters[i].getKey().equals( "ProjectImport.paxInputStream" ) ){
          paxInputStream = (PaxInputStream) customParameters[i].getData();
        }
      }

      return new PaxInputHandler( paxInputStream, remoteFolder, connection );

    }

  }



  /**
   * Fetches a fixed change list comment.
   * 
   * @param srvRootPath
   *          the root path for displaying in the client.
   * 
   * @return the change list comment.
   */
  private String getChangeListComment( String srvRootPath )
  {
    // The comment names the handler's base path, so all imported versions share one changelist
    // text.
    return ImportControllerPlugin.getInstance()
                                 .getLocMessage( Context.currentContext().getLocale(),
                                                 "com.adobe.versioncue.controller.imprt.importfrom_msg",
                                                 new Object[] {srvRootPath} );
  }



  /**
   * Retrieves the project controller.
   * 
   * @return the project controller.
   */
  private IProjectController getProjectController()
  {
    return ControllerCore.getInstance().getController( IProjectController.class );
  }



  //
  // Internal methods:
  //

  /**
   * Creates an error status for the given message id and given arguments.
   * 
   * @param code
   *          the error code.
   * @param locId
   *          the message id.
   * @param args
   *          the arguments for the message.
   * @param e
   *          the cause, may be <code>null</code>.
   * @return the status.
   */
  IStatus createErrorStatus( final int code, final String locId, final Object[] args, final Exception e )
  {
    String msg = ImportControllerPlugin.getInstance().getLocMessage( Context.currentContext().getLocale(),
                                                                     locId,
                                                                     args );

    // Every status built here uses severity 4 and the import controller's plugin id.
    return new com.adobe.versioncue.core.Status( "com.adobe.versioncue.controller.imprt",
                                                 IStatus.ERROR,
                                                 code,
                                                 msg,
                                                 e );
  }



  /**
   * Does an import from a given src descriptor.
   * 
   * @param monitor
   *          the progress monitor to provide the user some progress.
   * @param connection
   *          the connection info.
   * @param srcHandler
   *          the IO handler to read from the src.
   * @param targetContainer
   *          the target for the imported data.
   * @return the created import execution.
   * @throws VersionCueException
   *           if the import fails.
   */
  IFileTransferExecution importFromHandler( IProgressMonitor monitor, IConnectionInfo connection,
                                            IIOHandler srcHandler, IFileContainer targetContainer )
                                                                                                   throws VersionCueException
  {
    try {
      return startImport( monitor, connection, srcHandler, targetContainer );
    } finally

    {
      // cleanup always runs, whether startImport returned or threw. An IOException from cleanup is
      // dropped so it cannot replace the import's result or exception. This fulfils the close duty
      // that getIOHandler puts on its caller.
      try {
        srcHandler.cleanup();
      } catch( IOException ioex ) {
      }
    }
  }



  //
  // Private methods:
  //

  /**
   * Does an import from a given src descriptor.
   * 
   * @param monitor
   *          the progress monitor to provide the user some progress.
   * @param connectionInfo
   *          the connection info.
   * @param srcHandler
   *          the IO handler to read from the src.
   * @param target
   *          the target for the imported data.
   * @return the created import execution.
   * @throws VersionCueException
   *           if the import fails.
   */
  private IFileTransferExecution startImport( IProgressMonitor monitor, IConnectionInfo connectionInfo,
                                              IIOHandler srcHandler, IFileContainer target ) throws VersionCueException
  {
    // Budget of 10000: 500 after the comment is built, 9000 for the folder tree, 500 for saving
    // the execution.
    monitor.beginTask( null, 10000 );

    // 2. Initialize the io-handler
    try {
      // If initTransfer fails, the error is code 705 with the display URL, and the target is
      // attached as payload. monitor.done is called here because this try lies outside the finally
      // block below.
      srcHandler.initTransfer();
    } catch( IOException e ) {
      monitor.done();
      IStatus status = createErrorStatus( IMessageCodes.IOError.CODE,
                                          "com.adobe.versioncue.controller.imprt.io_error",
                                          new Object[] {connectionInfo.getDisplayUrl(), e.getMessage()},
                                          e );
      ((Status) status).setPayload( new IModelObject[] { target } );
      throw new ImportControllerException( status );
    }

    // 3. scan the src and import each folder
    try {
      URI srcUri = URI.newInstance( connectionInfo.getPath().toString() );
      assert (srcUri != null) : "srcUri must not be null";

      // 300 is only the initial capacity; the list grows as needed.
      ArrayList importedAssetVersionsIds = new ArrayList( 300 );

      // create changelist
      String importComment = getChangeListComment( srcHandler.getBasePath().toString() );

      monitor.worked( 500 );

      ImportProgress progress = new ImportProgress();

      IProgressMonitor subMonitor = ProgressMonitorFactory.createSubMonitor( monitor, 9000 );
      // The one-slot array is the in/out changelist holder. A single instance is passed through
      // the whole recursion, so every level shares the same slot.
      importFolder( subMonitor,
                    importComment,
                    srcHandler,
                    new IChangelist[1],
                    importedAssetVersionsIds,
                    target,
                    Path.newInstance( "" ).forcePathToFolder(),
                    true,
                    progress );

      // The execution records the connection and the successes and errors gathered in progress.
      SaveExecutionCall saveCall = SaveExecutionCall.getImportInstance();

      IFileTransferExecution execution = (IFileTransferExecution) saveCall.execute( ProgressMonitorFactory.createSubMonitor( monitor,
                                                                                                                             500 ),
                                                                                    new SaveExecutionParameter( target.getProject(),
                                                                                                                connectionInfo,
                                                                                                                progress,
                                                                                                                null ) );

      return execution;

    } finally {
      monitor.done();
    }
  }



  /**
   * Imports a folder recursively. Changed files are collected in the given changelist.
   * 
   * @param monitor
   *          the progress monitor to provide the user some progress.
   * @param importComment
   *          the comment for the import.
   * @param ioHandler
   *          the IO handler to read from the src.
   * @param changelist
   *          in/out parameter holding the changelist for changed files.
   * @param importedAssetVersionsIds
   *          list of imported asset versions ids.
   * @param parent
   *          the parent folder container where the src folder will be imported.
   * @param importFolderToScan
   *          the src folder to scan.
   * @param inRoot
   *          <code>true</code> if we are at the beginning of the enumeration &mdash; which means we are at root
   *          level, or <code>false</code> if we are somewhere in depth of the tree.
   * @param progress
   *          collects the progress and errors of the import.
   * @throws VersionCueException
   *           if the import fails.
   */
  private void importFolder( IProgressMonitor monitor, String importComment, IIOHandler ioHandler,
                             IChangelist[] changelist, List importedAssetVersionsIds, IFileContainer parent,
                             Path importFolderToScan, boolean inRoot, ImportProgress progress ) throws VersionCueException
  {

    // Budget of 10000: 1000 to find or create the folder, 2000 to scan, 7000 to import the
    // children.
    monitor.beginTask( null, 10000 );
    try {
      // Checked before any folder is created for this level.
      checkOperationCanceled( monitor );

      // a. Find, create or determine import folder in VersionCue
      IFileContainer projImportFolder = null;
      // At the root level the target container itself receives the content; no folder is created
      // for the empty root path.
      if( !inRoot ){

        String childName = importFolderToScan.lastSegment();

        // access or create the import folder in VersionCue
        try {
          if( !parent.exists( childName ) ){
            // create a new one
            IProgressMonitor subMonitor = ProgressMonitorFactory.createSubMonitor( monitor, 1000 );

            // Create the folder asset in the parent asset folder.
            CreateFileContainerParameter parameter = new CreateFileContainerParameter( parent,
                                                                                       childName,
                                                                                       LockToken.NULL,
                                                                                       null );

            IAssetIdentity identity = getAssetController().createFileContainer( subMonitor, parameter );

            projImportFolder = IdentityResolver.resolveFileContainer( identity );
          } else {
            // access current import folder for inserting
            projImportFolder = (IFileContainer) parent.getChildByName( childName );
            // The existing-folder branch adds the same 1000 units the create branch gives its sub
            // monitor, so the folder step always uses 1000 of the 10000.
            monitor.worked( 1000 );
          }
        } catch( Exception e ) {
          IStatus status = new com.adobe.versioncue.core.Status( "com.adobe.versioncue.controller.imprt",
                                                                 IStatus.WARNING,
                                                                 IMessageCodes.IOFolderError.CODE,
                                                                 ImportControllerPlugin.getInstance()
                                                                                       .getLocMessage( Context.currentContext()
                                                                                                              .getLocale(),
                                                                                                       "com.adobe.versioncue.controller.imprt.accessfolder_error",
                                                                                                       new Object[] {childName} ),
                                                                 e );
          throw new ImportControllerException( status );
        }
      } else {
        projImportFolder = parent;
        monitor.worked( 1000 );
      }

      // c. Scan the subfolder for first level children.
      List scannedChildren = scanFolders( ProgressMonitorFactory.createSubMonitor( monitor, 2000 ),
                                          ioHandler,
                                          importFolderToScan );

      // d. Import all files of this level; sub folders are collected and imported afterwards.
      Object abortState = null;
      // Sub folders are only collected here. All files of a level are imported before any sub
      // folder is descended into.
      List<IOFileInfo> scannedFolders = new ArrayList<IOFileInfo>();
      int childCount = scannedChildren.size();

      // progress units per child
      int step = 10000;

      IProgressMonitor subMon = ProgressMonitorFactory.createSubMonitor( monitor, 7000 );
      // The children budget is childCount * step, and every child uses exactly one step. Files use
      // it through their sub monitor, excluded files through worked(step), and folders in the
      // second loop. For example, 3 files and 2 folders give 50000 units of 10000 each. With no
      // children the task has 0 units.
      subMon.beginTask( null, childCount * step );
      for( int i = 0; i < childCount && abortState == null; i++ ){
        IOFileInfo scannedChild = (IOFileInfo) scannedChildren.get( i );
        if( scannedChild.isDirectory() ){
          scannedFolders.add( scannedChild );
        } else if( !excludeNames.contains( scannedChild.getFileName() ) ){
          try {
            new ImportFileCall().execute( ProgressMonitorFactory.createSubMonitor( subMon, step ),
                                          new ImportFileParameter( importComment,
                                                                   ioHandler,
                                                                   changelist,
                                                                   importedAssetVersionsIds,
                                                                   projImportFolder,
                                                                   scannedChild,
                                                                   progress,
                                                                   null ) );
          } catch( VersionCueException e ) {
            // A cancel must leave the loop unchanged. Without this check it would be recorded as a
            // per-file error and the import would go on.
            if( e instanceof OperationCanceledException ){
              throw e;
            }

            // Code 95 is the low disk space code that handleException assigns. It stops the whole
            // import instead of being recorded per file, because every later file would fail the
            // same way.
            if( hasStatusCode( e.getStatus(), IMessageCodes.LowDiskSpaceError.CODE ) ){
              throw e;
            }

            // The error is recorded under the file's path inside the repository folder, not the
            // source path.
            Path path = projImportFolder.getURI().getPath().append( scannedChild.getFileName(), false );

            // record the error and continue with the next item
            progress.addFilesTransferredError();
            progress.writeError( path.toString(), e.getStatus().getMessage() );

            // pax imports are aborted on the first error
            IConnectionInfo info = ioHandler.getTargetServer();
            // Pax imports stop at the first failed file. Other schemes record the error in
            // progress and continue with the next child.
            if( info != null && "pax".equals( info.getScheme() ) ){
              throw e;
            }
          }
        } else {
          subMon.worked( step );
        }
        // Cancellation is checked after every child, so a long level can be stopped between files.
        checkOperationCanceled( monitor );
      } // end for

      // e. Import all subfolders recursively. Handle the progress.
      int folderCount = scannedFolders.size();
      for( int i = 0; i < folderCount && abortState == null; i++ ){
        IOFileInfo subFolder = scannedFolders.get( i );
        // build the new full path
        Path nextLevelPath = importFolderToScan.append( Path.newInstance( subFolder.getName(), false, false ) );

        subMon.setTaskName( localize( "com.adobe.versioncue.controller.imprt.import_progress", nextLevelPath ) );

        // Recursion depth equals the depth of the source tree. The shared changelist holder, id
        // list and progress are passed to every level.
        importFolder( ProgressMonitorFactory.createSubMonitor( subMon, step ),
                      importComment,
                      ioHandler,
                      changelist,
                      importedAssetVersionsIds,
                      projImportFolder,
                      nextLevelPath,
                      false,
                      progress );
      }
    } finally {
      monitor.done();
    }
  }



  /**
   * Scans an external folder for files and sub-folders.
   * 
   * @param monitor
   *          the progress monitor to provide the user some progress.
   * @param ioHandler
   *          the IO handler to retrieve scan informations from the external server.
   * @param importFolderToScan
   *          the src folder to scan.
   * @return the list of <code>IOFileInfo</code> objects describing the first level children of the folder.
   * @throws ImportControllerException
   *           thrown in/ forwarded by the IIOHandler implementations.
   */
  List scanFolders( IProgressMonitor monitor, IIOHandler ioHandler, Path importFolderToScan )
                                                                                             throws ImportControllerException
  {
    List scannedChildren = null;
    try {
      scannedChildren = ioHandler.scan( monitor, importFolderToScan );
    } catch( SocketException e ) {
      // The connection-loss clauses come before the IOException clause. Any other IOException
      // falls through to code 710. The message uses the host from getTargetServer().
      IStatus status = createErrorStatus( IMessageCodes.ServerConnectionLost.CODE,
                                          "com.adobe.versioncue.controller.imprt.connectionlost",
                                          new Object[] {ioHandler.getTargetServer().getHost(), e.getMessage()},
                                          e );
      throw new ImportControllerException( status );
    } catch( SocketTimeoutException e ) {
      IStatus status = createErrorStatus( IMessageCodes.ServerConnectionLost.CODE,
                                          "com.adobe.versioncue.controller.imprt.connectionlost",
                                          new Object[] {ioHandler.getTargetServer().getHost(), e.getMessage()},
                                          e );
      throw new ImportControllerException( status );
    } catch( FtpException e ) {
      IStatus status = createErrorStatus( IMessageCodes.ServerConnectionLost.CODE,
                                          "com.adobe.versioncue.controller.imprt.connectionlost",
                                          new Object[] {ioHandler.getTargetServer().getHost(), e.getMessage()},
                                          e );
      throw new ImportControllerException( status );
    } catch( IOOperationCanceledException e ) {
      // A cancel raised inside scan is reported as code 750 in an ImportControllerException, not
      // as an OperationCanceledException.
      IStatus status = createErrorStatus( IMessageCodes.CanceledByUser.CODE,
                                          "com.adobe.versioncue.controller.imprt.cancledByUser",
                                          new Object[] {importFolderToScan.toString()},
                                          e );
      throw new ImportControllerException( status );
    } catch( IOException e ) {
      IStatus status = createErrorStatus( IMessageCodes.IOFolderError.CODE,
                                          "com.adobe.versioncue.controller.imprt.accessfolder_error",
                                          new Object[] {importFolderToScan.toString()},
                                          e );
      throw new ImportControllerException( status );
    }

    return scannedChildren;
  }



  /**
   * Checks if an operation cancellation is requested by the user.
   * 
   * @param monitor
   *          the progress monitor.
   * @throws com.adobe.versioncue.core.OperationCanceledException
   *           if the operation was canceled by the user.
   */
  void checkOperationCanceled( IProgressMonitor monitor ) throws OperationCanceledException
  {
    if( monitor.isCanceled() ){
      Locale locale = Context.currentContext().getLocale();
      // The exception is built with the current context's locale.
      throw new OperationCanceledException( "com.adobe.versioncue.controller.imprt", locale );
    }
  }



  /**
   * Only the direct children of a composite status are checked, not the composite's own code and
   * not deeper levels. handleException wraps a VersionCueException in a composite with code 99 and
   * the original status as its child, so a wrapped code 95 is still found. A status with code 95
   * nested two levels down is not.
   */
  private static boolean hasStatusCode( IStatus status, int code )
  {
    if( status.isCompositeStatus() ){
      IStatus[] children = ((ICompositeStatus) status).getChildren();
      for( int i = 0; i < children.length; i++ ){
        if( children[i].getCode() == code ){
          return true;
        }
      }

      return false;
    } else {
      return status.getCode() == code;
    }
  }



  /**
   * Creates a localized message.
   * 
   * @param locId
   *          the message id.
   * @param arg
   *          the message argument.
   * @return the localized message.
   */
  String localize( String locId, Object arg )
  {
    return ImportControllerPlugin.getInstance()
                                 .getLocMessage( Context.currentContext().getLocale(),
                                                 locId,
                                                 new Object[] {arg} );
  }



  /**
   * Handles exceptions occurring during the import process and puts them to a controller exception.
   * 
   * @param t
   *          the original thrown exception.
   * @return the resulting exception.
   */
  ImportControllerException handleException( Throwable t )
  {
    // An ImportControllerException is returned as is, so already converted errors are not wrapped
    // twice.
    assert t != null : "t != null";

    if( t instanceof ImportControllerException ){
      return (ImportControllerException) t;
    } else if( t instanceof InvocationTargetException ){
      // Unwraps recursively to the cause. A null cause fails the assertion only when assertions
      // are enabled.
      return handleException( ((InvocationTargetException) t).getCause() );
    } else if( t instanceof LowDiskSpaceException ){
      // Tested before the general VersionCueException branch so low disk space gets its own code
      // 95. The import loop checks for that code. No cause is attached, only the message.
      IStatus status = createErrorStatus( IMessageCodes.LowDiskSpaceError.CODE,
                                          "com.adobe.versioncue.controller.imprt.lowdiskspace_error",
                                          new Object[] {t.getMessage()},
                                          null );
      return new ImportControllerException( status );
    } else if( t instanceof VersionCueException ){
      String msg = ImportControllerPlugin.getInstance()
                                         .getLocMessage( Context.currentContext().getLocale(),
                                                         "com.adobe.versioncue.controller.imprt.system_error" );
      CompositeStatus status = new CompositeStatus( "com.adobe.versioncue.controller.imprt", IMessageCodes.SystemError.CODE, msg );
      // The original status is kept as the only child of a code 99 composite. hasStatusCode looks
      // at that child.
      status.add( ((VersionCueException) t).getStatus() );
      return new ImportControllerException( status );
    } else {
      String msg = ImportControllerPlugin.getInstance()
                                         .getLocMessage( Context.currentContext().getLocale(),
                                                         "com.adobe.versioncue.controller.imprt.system_error" );
      // Exceptions from outside VersionCue keep the throwable as the cause of a code 99 status.
      Status status = new Status( "com.adobe.versioncue.controller.imprt", IStatus.ERROR, IMessageCodes.SystemError.CODE, msg, t );
      return new ImportControllerException( status );
    }
  }



  /**
   * The custom parameters are used to transport additional data from the client into the controller.
   */

  private class CustomParameter implements ICustomParameter {

    /**
     * Entries are concatenated in the order the parameters were added. Duplicate keys are kept.
     */
    private List<ICustomParameter> cpList = new ArrayList<ICustomParameter>();

    public void addCustomParameter( ICustomParameter customParameter ){
      cpList.add( customParameter );
    }

    /**
     * The merged wrapper reports the import controller as creator, whatever the creators of the
     * added parameters are.
     */
    public String getCreatorId()
    {
      // we are in the import controller
      return "com.adobe.versioncue.controller.imprt";
    }



    public CustomParameterEntry[] getEntries()
    {
      List<CustomParameterEntry> entries = new ArrayList<CustomParameterEntry>();
      for( ICustomParameter cp : cpList ){
        entries.addAll( Arrays.asList( cp.getEntries() ) );
      }

      // With no parameters or no entries this returns an empty array.
      return entries.toArray( new CustomParameterEntry[0] );
    }
  }

  private IAssetController getAssetController()
  {
    return ControllerCore.getInstance().getController( IAssetController.class );
  }

  protected boolean hasDocumentFolder( IProject project )
  {
    // Flag 0 decides whether type 3 imports go into the "documents" subfolder.
    return CacheFlagManager.getInstance().getFlag( project, ICacheFlags.ASSET_FLAG_HAS_DOCUMENTS_FOLDER );
  }
}
