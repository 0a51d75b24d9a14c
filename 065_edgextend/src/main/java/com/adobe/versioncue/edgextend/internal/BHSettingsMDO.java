/*
 * Builds the container's description of the BHSettings entity and keeps it in static fields: a
 * concrete class on table BHSettings with an id primary key, an optimistic-control generation
 * attribute and two arcs. createClassDescription must run with a non-null project before any field
 * is read, because every descriptor is null until then. MDOMgr.registerRelationships then joins
 * the asset arc to BHAsset.settings and the settingsSections arc to BHSettingsSection.settings.
 */
package com.adobe.versioncue.edgextend.internal;

import com.melmera.container.ContainerException;
import com.melmera.container.internal.NativeArcDesc;
import com.melmera.container.internal.NativeAttrDesc;
import com.melmera.container.internal.NativeClassDesc;
import com.melmera.container.internal.NativeProjectDesc;

/**
 * Descriptors for BHSettings (table BHSettings).
 */
public class BHSettingsMDO 
{

	
	public static NativeClassDesc m_bHSettings = null;
	public static NativeAttrDesc m_id = null;
	public static NativeAttrDesc m_generation = null;
	public static NativeArcDesc m_asset = null;
	public static NativeArcDesc m_settingsSections = null;
	
	public static boolean m_initialized = false;
	
	/**
	 * Only the first call does any work. m_initialized is set last, so a failed run starts over on
	 * the next call.
	 */
	public static void createClassDescription(NativeProjectDesc proj) throws ContainerException {
		
		if (!m_initialized) {
			
			// This check comes before any field is assigned, so a null project leaves every
			// descriptor null and m_initialized false.
			if (proj == null) {
				throw new IllegalStateException("Project has not yet been created");
			}
			
			m_bHSettings = new NativeClassDesc("BHSettings");
			m_bHSettings.setDefaultTableName("BHSettings");
			m_bHSettings.setConcrete(true);
			proj.addClass(m_bHSettings);
			
			// attribute id
			m_id = new NativeAttrDesc("id");
			m_id.setColumnName("id");
			m_id.setDataType(3);
			m_id.setPartOfPrimaryKey(true);
			m_id.setNullAllowed(false);
			m_bHSettings.addAttribute(m_id);
			
			// attribute generation
			m_generation = new NativeAttrDesc("generation");
			m_generation.setColumnName("generation");
			m_generation.setDataType(3);
			// generation is marked for optimistic control and, unlike id, is not part of the
			// primary key.
			m_generation.setOptimisticControl(true);
			m_generation.setNullAllowed(false);
			m_bHSettings.addAttribute(m_generation);
			
			// arc asset
			m_asset = new NativeArcDesc("asset", 0, 0);
			m_bHSettings.addArc(m_asset);
			
			// arc settingsSections
			m_settingsSections = new NativeArcDesc("settingsSections", 1, 1);
			m_bHSettings.addArc(m_settingsSections);
			
			m_initialized = true;
		}
		
	}
}
