package com.adobe.versioncue.edgextend.internal;

import com.melmera.container.ContainerException;
import com.melmera.container.internal.NativeClassDesc;
import com.melmera.container.internal.NativeProjectDesc;

/**
 * Descriptors for BHProcessLog, whose parent is BHAbstractProcessLog.
 */
public class BHProcessLogMDO extends BHAbstractProcessLogMDO 
{

	
	public static NativeClassDesc m_bHProcessLog = null;
	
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
			
			m_bHProcessLog = new NativeClassDesc("BHProcessLog");
			m_bHProcessLog.setDefaultTableName("BHProcessLog");
			m_bHProcessLog.setParent(BHAbstractProcessLogMDO.m_bHAbstractProcessLog);
			m_bHProcessLog.setConcrete(true);
			proj.addClass(m_bHProcessLog);
			
			m_initialized = true;
		}
		
	}
}
