/*
 * Base rule set for asset elements. CreateAssetRule handles each element that matches the pattern,
 * and child rules fill in the name, creation and modification dates, and deleted flag. Subclasses
 * pass their asset class, call this addRuleInstances first, and then add rules for further
 * children under getPattern. The pattern is derived from getType, so overriding getType or
 * getPattern changes which elements match.
 */
package com.adobe.versioncue.controller.internal.backup.vc2.rulesets;

import com.adobe.versioncue.controller.internal.backup.vc2.IDigesterListener;
import com.adobe.versioncue.controller.internal.backup.vc2.rules.CreateAssetRule;
import com.adobe.versioncue.controller.internal.backup.vc2.rules.SetBooleanRule;
import com.adobe.versioncue.controller.internal.backup.vc2.rules.SetDateRule;

import org.apache.commons.digester.Digester;
import org.apache.commons.digester.RuleSet;

public abstract class AssetRuleSet implements RuleSet {
	
	private final Class type;	
	/**
	 * Handed to every CreateAssetRule this set registers. The one-argument constructor leaves it
	 * null.
	 */
	private final IDigesterListener listener;
	
	
	public AssetRuleSet(Class theType) {
		this(theType, null);
	}
	
	
	public AssetRuleSet(Class theType, IDigesterListener listener) {
		this.type = theType;
		this.listener = listener;
	}
	
	public String getNamespaceURI() {
		return null;
	}

	public void addRuleInstances(Digester digester) {
		assert digester != null : "digester != null";
		
		String pattern = getPattern();
		assert pattern != null : "pattern != null";
        
		Class checkedType = getType();
		assert checkedType != null : "checkedType != null";
            
		digester.addRule(pattern, 
		                 new CreateAssetRule(listener));
                         
		// With zero parameters, the element's body text becomes the only argument to setName on
		// the object at the top of the stack.
		digester.addCallMethod(	pattern + "/name",
		                       	"setName",
								0);
                         
		// The dates and the deleted flag go through rules that convert the text before calling the
		// named setter.
		digester.addRule(pattern + "/creationDate", 
		                 new SetDateRule("setCreationDate"));
                         
		digester.addRule(pattern + "/modificationDate", 
		                 new SetDateRule("setModificationDate"));
                         
		digester.addRule(pattern + "/deleted", 
		                 new SetBooleanRule("setDeleted"));
	}
		
	protected String getPattern() {
		return "*/" + getType().getName();
	}
		
	Class getType() {
		return this.type;
	}
	
}
