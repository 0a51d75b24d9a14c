/*
 * Checks that VisitableObject.toString writes a field marked with ParameterTrace under the
 * annotation's label, with its value in quotes.
 */
package com.adobe.versioncue.utils.objectvisitor;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class VisitableObjectTest
{
	static class Call
	{
		@ParameterTrace(label = "project")
		private String projectName = "Brochure";
	}

	@Test
	public void toStringHoldsTheAnnotatedFields()
	{
		String text = VisitableObject.toString(ParameterTrace.class, new Call());

		assertTrue(text, text.contains("project=\"Brochure\""));
	}
}
