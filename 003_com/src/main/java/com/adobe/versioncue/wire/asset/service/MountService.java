/*
 * Answers a mount request with the projects found for the current context's user across all
 * registered namespaces, followed by the server's UUID. The request's parameters are read and
 * discarded. The project controller's findByUser result is then written as an asset instruction
 * with the fixed section value 2, and the UUID as an additional parameter named serveruuid. A
 * VersionCueException from the project lookup or from reading the server globals replaces both
 * with one error instruction.
 */
package com.adobe.versioncue.wire.asset.service;

import com.adobe.versioncue.controller.core.ControllerCore;
import com.adobe.versioncue.controller.project.api.IProjectController;
import com.adobe.versioncue.controller.project.api.parameter.FindByUserParameter;
import com.adobe.versioncue.controller.server.api.IServerGlobalsController;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.context.Context;
import com.adobe.versioncue.model.identities.IProjectIdentity;
import com.adobe.versioncue.model.server.IServerGlobals;
import com.adobe.versioncue.serialization.IParameter;
import com.adobe.versioncue.serialization.IParameterIterator;
import com.adobe.versioncue.serialization.IResultIteratorWriter;
import com.adobe.versioncue.serialization.ISerializationProgressMonitor;
import com.adobe.versioncue.serialization.cleanup.ICleanUpOnError;
import com.adobe.versioncue.wire.asset.instruction.InstructionWriter;
import com.adobe.versioncue.wire.asset.instruction.dto.InstructionDTO;
import com.adobe.versioncue.wire.base.AbstractBaseService;
import com.adobe.versioncue.wire.base.monitor.ProgressMonitorAdapter;

import java.io.IOException;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * 
 * operation Service that lists the projects of the current user together
 * with the server UUID
 * 
 */
public class MountService extends AbstractAssetService<InstructionDTO>
{

	@Override
	public void execute(ISerializationProgressMonitor monitor,
			IResultIteratorWriter<InstructionDTO> resultWriter,
			IParameterIterator<IParameter> iterator,
			ICleanUpOnError cleanUpOnError) throws IOException
	{

		// read all parameters to terminate the reading correctly
		while (iterator.hasNext())
		{

			iterator.next();
		}

		try
		{

			IProjectController controller = getProjectController();

			FindByUserParameter parameter = new FindByUserParameter(
								Context.currentContext().getUser(),
								ControllerCore.getInstance()
								.getAllRegisteredNamespaces(), null);
		
			// The UUID is fetched before the project query, so if the server globals cannot be
			// read, no project lookup runs.
			String serverUUID = getServerGlobals().getUuid();
			
			final IProgressMonitor pm = new ProgressMonitorAdapter(monitor, 1000);
			
			IProjectIdentity[] identities = 
					controller.findByUser(pm, parameter);

			// The project identities are written first and the UUID afterwards, so the client
			// receives the UUID only when findByUser succeeded.
			InstructionWriter.asset(resultWriter, identities,
					2);

			// also send the server UUID to the client
			InstructionWriter.additionalParameter(
					resultWriter, "serveruuid", serverUUID);
			
			// Reached only after both writes succeed.
			pm.done();
		}
		catch (VersionCueException e)
		{

			AbstractBaseService.IWireStatus wStatus = getStatus(e);

			InstructionWriter.error(resultWriter, wStatus.getCode(), wStatus
					.getMessage());
		}

		resultWriter.close();
	}
	
	
	/**
	 * @return the server globals
	 * @throws VersionCueException
	 */
	protected IServerGlobals getServerGlobals() throws VersionCueException {

		// Any VersionCueException thrown here propagates to the caller; execute catches it and
		// writes an error instruction.
		ControllerCore core = ControllerCore.getInstance();

		// Looked up by interface class; the registered controller must implement
		// IServerGlobalsController.
		IServerGlobalsController globalsCtl = core.getController(IServerGlobalsController.class);
		
		return globalsCtl.getServerGlobals();
	}


}
