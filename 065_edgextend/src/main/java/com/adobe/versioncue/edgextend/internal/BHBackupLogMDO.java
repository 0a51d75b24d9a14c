package com.adobe.versioncue.edgextend.internal;

import com.melmera.container.ContainerException;
import com.melmera.container.internal.NativeClassDesc;
import com.melmera.container.internal.NativeProjectDesc;

/**
 * Descriptors for BHBackupLog, whose parent is BHAbstractProcessLog.
 */
public class BHBackupLogMDO extends BHAbstractProcessLogMDO 
{

	
	public static NativeClassDesc m_bHBackupLog = null;
	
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
			
			m_bHBackupLog = new NativeClassDesc("BHBackupLog");
			m_bHBackupLog.setDefaultTableName("BHBackupLog");
			m_bHBackupLog.setParent(BHAbstractProcessLogMDO.m_bHAbstractProcessLog);
			m_bHBackupLog.setConcrete(true);
			proj.addClass(m_bHBackupLog);
			
			m_initialized = true;
		}
		
	}
}
