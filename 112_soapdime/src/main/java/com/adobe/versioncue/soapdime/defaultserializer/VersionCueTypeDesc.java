package com.adobe.versioncue.soapdime.defaultserializer;

import java.util.ArrayList;

import org.apache.axis.description.TypeDesc;
import org.apache.axis.utils.BeanPropertyDescriptor;

public class VersionCueTypeDesc extends TypeDesc{

	/**
	 * Creates a new VersionCueTypeDesc instance.
	 *
	 * @param javaClass Class
	 */
	public VersionCueTypeDesc(final Class javaClass) {
		super(javaClass);
	}
	
	/**
	 * Returns the bean PropertyDescriptors for this class that have a field
	 * description, or null.
	 */
	@Override
	public BeanPropertyDescriptor[] getPropertyDescriptors() {
		// Example: for Binary, getInputStream yields an "inputStream" property with no FieldDesc,
		// so it is dropped and only "datahandler" remains. A null result from super stays null. No
		// matches give an empty array.
		BeanPropertyDescriptor[] beanDesc = super.getPropertyDescriptors();
		
		if(beanDesc != null) {
			ArrayList beanDescList = new ArrayList(beanDesc.length);
			
			for(int i = 0; i < beanDesc.length; i++) {
				if(getFieldByName(beanDesc[i].getName()) != null) {
					beanDescList.add(beanDesc[i]);	
				}
			}
			
			beanDesc = new BeanPropertyDescriptor[beanDescList.size()];
			beanDescList.toArray(beanDesc);
		}
		
		return beanDesc;
	}

}
