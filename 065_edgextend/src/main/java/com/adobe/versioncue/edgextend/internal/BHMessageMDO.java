/*
 * Builds, once, the descriptor for BHMessage: a concrete class with no parent, eight attributes
 * and one arc to the receiver, each kept in a public static field. Every attribute in this class
 * is declared with setNullAllowed(false).
 */
package com.adobe.versioncue.edgextend.internal;

import com.melmera.container.ContainerException;
import com.melmera.container.internal.NativeArcDesc;
import com.melmera.container.internal.NativeAttrDesc;
import com.melmera.container.internal.NativeClassDesc;
import com.melmera.container.internal.NativeProjectDesc;

/**
 * Descriptors for BHMessage (table BHMessage).
 */
public class BHMessageMDO 
{

	
	public static NativeClassDesc m_bHMessage = null;
	public static NativeAttrDesc m_id = null;
	public static NativeAttrDesc m_generation = null;
	public static NativeAttrDesc m_priority = null;
	public static NativeAttrDesc m_subject = null;
	public static NativeAttrDesc m_content = null;
	public static NativeAttrDesc m_receiverId = null;
	public static NativeAttrDesc m_sendDate = null;
	public static NativeAttrDesc m_isRead = null;
	public static NativeArcDesc m_receiver = null;
	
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
			
			m_bHMessage = new NativeClassDesc("BHMessage");
			m_bHMessage.setDefaultTableName("BHMessage");
			m_bHMessage.setConcrete(true);
			// Registered with proj before the attributes below are added to the same descriptor.
			proj.addClass(m_bHMessage);
			
			// attribute id
			m_id = new NativeAttrDesc("id");
			m_id.setColumnName("id");
			m_id.setDataType(3);
			m_id.setPartOfPrimaryKey(true);
			m_id.setNullAllowed(false);
			m_bHMessage.addAttribute(m_id);
			
			// attribute generation
			m_generation = new NativeAttrDesc("generation");
			m_generation.setColumnName("generation");
			m_generation.setDataType(3);
			// generation comes second here, right after the key, and is the one attribute flagged
			// for optimistic control.
			m_generation.setOptimisticControl(true);
			m_generation.setNullAllowed(false);
			m_bHMessage.addAttribute(m_generation);
			
			// attribute priority
			m_priority = new NativeAttrDesc("priority");
			m_priority.setColumnName("priority");
			m_priority.setDataType(3);
			m_priority.setNullAllowed(false);
			m_bHMessage.addAttribute(m_priority);
			
			// attribute subject
			m_subject = new NativeAttrDesc("subject");
			m_subject.setColumnName("subject");
			// subject takes the second argument 240, matching BHLabel.name and
			// BHLock.identification.
			m_subject.setDataType(0, 240);
			m_subject.setNullAllowed(false);
			m_bHMessage.addAttribute(m_subject);
			
			// attribute content
			m_content = new NativeAttrDesc("content");
			m_content.setColumnName("content");
			// content uses code 7, which no other attribute in these descriptors uses, and unlike
			// subject it gets no second argument.
			m_content.setDataType(7);
			m_content.setNullAllowed(false);
			m_bHMessage.addAttribute(m_content);
			
			// attribute receiverId
			m_receiverId = new NativeAttrDesc("receiverId");
			m_receiverId.setColumnName("receiverId");
			m_receiverId.setDataType(3);
			// receiverId is required, and the receiver arc below is this class's only arc; it
			// carries only a name and 0, 0.
			m_receiverId.setNullAllowed(false);
			m_bHMessage.addAttribute(m_receiverId);
			
			// attribute sendDate
			m_sendDate = new NativeAttrDesc("sendDate");
			m_sendDate.setColumnName("sendDate");
			m_sendDate.setDataType(10);
			m_sendDate.setNullAllowed(false);
			m_bHMessage.addAttribute(m_sendDate);
			
			// attribute isRead
			m_isRead = new NativeAttrDesc("isRead");
			m_isRead.setColumnName("isRead");
			// isRead shares code 2 with BHLink.isRelative and BHLink.isDirty.
			m_isRead.setDataType(2);
			m_isRead.setNullAllowed(false);
			m_bHMessage.addAttribute(m_isRead);
			
			// arc receiver
			m_receiver = new NativeArcDesc("receiver", 0, 0);
			m_bHMessage.addArc(m_receiver);
			
			// Reached only after all eight attributes and the arc are attached.
			m_initialized = true;
		}
		
	}
}
