package com.adobe.versioncue.edgextend.internal;

import com.melmera.container.ContainerException;
import com.melmera.container.internal.NativeClassDesc;
import com.melmera.container.internal.NativeProjectDesc;

/**
 * Descriptors for BHFileTransferLog, whose parent is BHAbstractProcessLog.
 */
public class BHFileTransferLogMDO extends BHAbstractProcessLogMDO 
{

	
	public static NativeClassDesc m_bHFileTransferLog = null;
	
	public static boolean m_initialized = false;
	
	/**
	 * Only the first call does any work. m_initialized is set last, so a failed run starts over on
	 * the next call.
	 */
	public static void createClassDescription(NativeProjectDesc proj) throws ContainerException {
		
		if (!m_initialized) {
			
			if (proj == null) {
				throw new IllegalStateException("Project has not yet been created");
			}
			
			m_bHFileTransferLog = new NativeClassDesc("BHFileTransferLog");
			m_bHFileTransferLog.setDefaultTableName("BHFileTransferLog");
			m_bHFileTransferLog.setParent(BHAbstractProcessLogMDO.m_bHAbstractProcessLog);
			m_bHFileTransferLog.setConcrete(true);
			proj.addClass(m_bHFileTransferLog);
			
			m_initialized = true;
		}
		
	}
}
