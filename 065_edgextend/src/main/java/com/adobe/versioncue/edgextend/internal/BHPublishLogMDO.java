package com.adobe.versioncue.edgextend.internal;

import com.melmera.container.ContainerException;
import com.melmera.container.internal.NativeClassDesc;
import com.melmera.container.internal.NativeProjectDesc;

/**
 * Descriptors for BHPublishLog, whose parent is BHAbstractProcessLog.
 */
public class BHPublishLogMDO extends BHAbstractProcessLogMDO 
{

	
	public static NativeClassDesc m_bHPublishLog = null;
	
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
			
			m_bHPublishLog = new NativeClassDesc("BHPublishLog");
			m_bHPublishLog.setDefaultTableName("BHPublishLog");
			m_bHPublishLog.setParent(BHAbstractProcessLogMDO.m_bHAbstractProcessLog);
			m_bHPublishLog.setConcrete(true);
			proj.addClass(m_bHPublishLog);
			
			m_initialized = true;
		}
		
	}
}
