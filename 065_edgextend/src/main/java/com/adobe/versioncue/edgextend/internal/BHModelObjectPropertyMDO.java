/*
 * Builds the schema description of the BHModelObjectProperty persistent class and registers it
 * with a given project descriptor, doing the work only once. The single method creates a class
 * descriptor and adds it to the project. It then creates one attribute descriptor per column,
 * stores each in a public static field and attaches it to the class. A static flag turns later
 * calls into no-ops, so every caller shares the descriptors built by the first successful call.
 * The columns are a key, a category, a name, a type, a family of nullable value columns and a
 * generation column.
 */
package com.adobe.versioncue.edgextend.internal;

import com.melmera.container.ContainerException;
import com.melmera.container.internal.NativeAttrDesc;
import com.melmera.container.internal.NativeClassDesc;
import com.melmera.container.internal.NativeProjectDesc;

public class BHModelObjectPropertyMDO 
{

  
  	/**
  	 * Holds the class descriptor built by createClassDescription and stays null until that method
  	 * has run once, so callers reading these static fields must make sure it was called first.
  	 */
  	public static NativeClassDesc m_bHModelObjectProperty = null;
	public static NativeAttrDesc m_id = null;
	public static NativeAttrDesc m_category = null;
	public static NativeAttrDesc m_name = null;
	public static NativeAttrDesc m_type = null;
	public static NativeAttrDesc m_intValue = null;
	public static NativeAttrDesc m_stringValue = null;
	public static NativeAttrDesc m_smallStringValue = null;
	public static NativeAttrDesc m_md5sum = null;
	public static NativeAttrDesc m_dateValue = null;
	public static NativeAttrDesc m_booleanValue = null;
	public static NativeAttrDesc m_floatValue = null;
	public static NativeAttrDesc m_binValue = null;
	public static NativeAttrDesc m_generation = null;
	
	
	/**
	 * Set only as the last step of a complete run; if any call before it throws, the flag stays
	 * false, and the next call builds every descriptor anew and adds the class to the project
	 * again.
	 */
	public static boolean m_initialized = false;
	
	/**
	 * The project argument matters only on the first call: once initialized, any later call
	 * returns at once and registers nothing, even when given null or a different project.
	 */
	public static void createClassDescription(NativeProjectDesc proj) throws ContainerException {
		
		if (!m_initialized) {
			
			// Checked inside the guard, so a null project is rejected only while nothing has been
			// built yet.
			if (proj == null) {
				throw new IllegalStateException("Project has not yet been created");
			}
			
			// Unlike the other class descriptions in this package, this one is not marked
			// concrete.
			m_bHModelObjectProperty = new NativeClassDesc("BHModelObjectProperty");
			m_bHModelObjectProperty.setDefaultTableName("");
			proj.addClass(m_bHModelObjectProperty);
			
			// attribute id
			m_id = new NativeAttrDesc("id");
			m_id.setColumnName("id");
			m_id.setDataType(3);
			// id is the only attribute flagged as part of the primary key, and it is required.
			m_id.setPartOfPrimaryKey(true);
			m_id.setNullAllowed(false);
			m_bHModelObjectProperty.addAttribute(m_id);
			
			// attribute category
			m_category = new NativeAttrDesc("category");
			m_category.setColumnName("category");
			m_category.setDataType(3);
			m_category.setNullAllowed(false);
			m_bHModelObjectProperty.addAttribute(m_category);
			
			// attribute name
			m_name = new NativeAttrDesc("name");
			m_name.setColumnName("name");
			// Code 0 takes a second number here; the same two-argument form appears below with
			// 1000 and 32, while the single-argument codes carry no such number.
			m_name.setDataType(0, 240);
			m_name.setNullAllowed(false);
			m_bHModelObjectProperty.addAttribute(m_name);
			
			// attribute type
			m_type = new NativeAttrDesc("type");
			m_type.setColumnName("type");
			m_type.setDataType(3);
			// type and every value column after it allow null, so a row need fill only the value
			// column that fits; only id, category, name and generation are required.
			m_type.setNullAllowed(true);
			m_bHModelObjectProperty.addAttribute(m_type);
			
			// attribute intValue
			m_intValue = new NativeAttrDesc("intValue");
			m_intValue.setColumnName("intValue");
			m_intValue.setDataType(3);
			m_intValue.setNullAllowed(true);
			m_bHModelObjectProperty.addAttribute(m_intValue);
			
			// attribute stringValue
			m_stringValue = new NativeAttrDesc("stringValue");
			m_stringValue.setColumnName("stringValue");
			m_stringValue.setDataType(7);
			m_stringValue.setNullAllowed(true);
			m_bHModelObjectProperty.addAttribute(m_stringValue);
			
			// attribute smallStringValue
			m_smallStringValue = new NativeAttrDesc("smallStringValue");
			m_smallStringValue.setColumnName("smallStringValue");
			// smallStringValue uses code 0 with 1000, whereas stringValue above uses the
			// single-argument code 7, so these two columns do not share a data type.
			m_smallStringValue.setDataType(0, 1000);
			m_smallStringValue.setNullAllowed(true);
			m_bHModelObjectProperty.addAttribute(m_smallStringValue);
			
			// attribute md5sum
			m_md5sum = new NativeAttrDesc("md5sum");
			m_md5sum.setColumnName("md5sum");
			m_md5sum.setDataType(0, 32);
			m_md5sum.setNullAllowed(true);
			m_bHModelObjectProperty.addAttribute(m_md5sum);
			
			// attribute dateValue
			m_dateValue = new NativeAttrDesc("dateValue");
			m_dateValue.setColumnName("dateValue");
			m_dateValue.setDataType(10);
			m_dateValue.setNullAllowed(true);
			m_bHModelObjectProperty.addAttribute(m_dateValue);
			
			// attribute booleanValue
			m_booleanValue = new NativeAttrDesc("booleanValue");
			m_booleanValue.setColumnName("booleanValue");
			m_booleanValue.setDataType(2);
			m_booleanValue.setNullAllowed(true);
			m_bHModelObjectProperty.addAttribute(m_booleanValue);
			
			// attribute floatValue
			m_floatValue = new NativeAttrDesc("floatValue");
			m_floatValue.setColumnName("floatValue");
			m_floatValue.setDataType(5);
			m_floatValue.setNullAllowed(true);
			m_bHModelObjectProperty.addAttribute(m_floatValue);
			
			// attribute binValue
			m_binValue = new NativeAttrDesc("binValue");
			m_binValue.setColumnName("binValue");
			m_binValue.setDataType(8);
			m_binValue.setNullAllowed(true);
			m_bHModelObjectProperty.addAttribute(m_binValue);
			
			// attribute generation
			m_generation = new NativeAttrDesc("generation");
			m_generation.setColumnName("generation");
			m_generation.setDataType(3);
			// Marks generation as the optimistic-control attribute; it is also required, unlike
			// the value columns.
			m_generation.setOptimisticControl(true);
			m_generation.setNullAllowed(false);
			m_bHModelObjectProperty.addAttribute(m_generation);
		
			m_initialized = true;
		}
			
	}
}
