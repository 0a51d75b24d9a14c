/*
 * Builds the container's description of BHSettingsSection and keeps it in static fields: a
 * concrete class on table BHSettingsSection whose rows carry a name, two value columns and a
 * nullable settingsId. createClassDescription must run with a non-null project before the
 * descriptors are read, because they are null until then. MDOMgr.registerRelationships joins the
 * single arc, settings, to BHSettings.settingsSections. It uses settingsId as the foreign key and
 * BHSettings.id as the primary key.
 */
package com.adobe.versioncue.edgextend.internal;

import com.melmera.container.ContainerException;
import com.melmera.container.internal.NativeArcDesc;
import com.melmera.container.internal.NativeAttrDesc;
import com.melmera.container.internal.NativeClassDesc;
import com.melmera.container.internal.NativeProjectDesc;

/**
 * Descriptors for BHSettingsSection (table BHSettingsSection).
 */
public class BHSettingsSectionMDO 
{

	
	public static NativeClassDesc m_bHSettingsSection = null;
	public static NativeAttrDesc m_id = null;
	public static NativeAttrDesc m_settingsId = null;
	public static NativeAttrDesc m_name = null;
	public static NativeAttrDesc m_stringValue = null;
	public static NativeAttrDesc m_longStringValue = null;
	public static NativeAttrDesc m_generation = null;
	public static NativeArcDesc m_settings = null;
	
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
			
			m_bHSettingsSection = new NativeClassDesc("BHSettingsSection");
			m_bHSettingsSection.setDefaultTableName("BHSettingsSection");
			m_bHSettingsSection.setConcrete(true);
			proj.addClass(m_bHSettingsSection);
			
			// attribute id
			m_id = new NativeAttrDesc("id");
			m_id.setColumnName("id");
			m_id.setDataType(3);
			m_id.setPartOfPrimaryKey(true);
			m_id.setNullAllowed(false);
			m_bHSettingsSection.addAttribute(m_id);
			
			// attribute settingsId
			m_settingsId = new NativeAttrDesc("settingsId");
			m_settingsId.setColumnName("settingsId");
			m_settingsId.setDataType(3);
			m_settingsId.setNullAllowed(true);
			m_bHSettingsSection.addAttribute(m_settingsId);
			
			// attribute name
			m_name = new NativeAttrDesc("name");
			m_name.setColumnName("name");
			// name uses the same type code and second argument, 240, as BHUser.name. Unlike
			// stringValue below, it may not be null.
			m_name.setDataType(0, 240);
			m_name.setNullAllowed(false);
			m_bHSettingsSection.addAttribute(m_name);
			
			// attribute stringValue
			m_stringValue = new NativeAttrDesc("stringValue");
			m_stringValue.setColumnName("stringValue");
			m_stringValue.setDataType(0, 1000);
			m_stringValue.setNullAllowed(true);
			m_bHSettingsSection.addAttribute(m_stringValue);
			
			// attribute longStringValue
			m_longStringValue = new NativeAttrDesc("longStringValue");
			m_longStringValue.setColumnName("longStringValue");
			// longStringValue has type code 7, the code BHXMPMetadata uses for metadata and
			// keywords. Here, though, nulls are refused, while stringValue allows them.
			m_longStringValue.setDataType(7);
			m_longStringValue.setNullAllowed(false);
			m_bHSettingsSection.addAttribute(m_longStringValue);
			
			// attribute generation
			m_generation = new NativeAttrDesc("generation");
			m_generation.setColumnName("generation");
			m_generation.setDataType(3);
			m_generation.setOptimisticControl(true);
			m_generation.setNullAllowed(false);
			m_bHSettingsSection.addAttribute(m_generation);
			
			// arc settings
			m_settings = new NativeArcDesc("settings", 0, 0);
			m_bHSettingsSection.addArc(m_settings);
			
			m_initialized = true;
		}
		
	}
}
