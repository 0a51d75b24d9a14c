package com.melmera.ddc.bootstrap.internal;

import com.melmera.ddc.bootstrap.ValidationException;
import com.melmera.ddc.log.LogMgr;

import java.util.Vector;

/**
 * Base of the descriptor implementations: how their validate methods gather the problems they
 * find. Each problem is one message; a descriptor throws one ValidationException with all of them
 * at the end of its validation. When only warnings are wanted, the problems are logged as warnings
 * instead, and the validation passes.
 */
public abstract class DescriptorImpl
{
	private static final String m_cname = DescriptorImpl.class.getName();

	/**
	 * Records one problem.
	 *
	 * @param message the description of the problem.
	 * @param warningOnly if true, the problem is logged as a warning rather than recorded.
	 * @param exceptions the messages of the problems recorded so far.
	 */
	protected void buildValidationException(String message, boolean warningOnly, Vector exceptions)
	{
		if (warningOnly)
		{
			LogMgr.warning().log(m_cname, "validate", message);
		}
		else
		{
			exceptions.add(message);
		}
	}

	/**
	 * Records the problems of a nested descriptor, under a heading naming that descriptor.
	 *
	 * @param heading names the nested descriptor, for example its element and name.
	 * @param nested the exception the nested descriptor threw.
	 * @param warningOnly if true, the problems are logged as warnings rather than recorded.
	 * @param exceptions the messages of the problems recorded so far.
	 */
	protected void buildNestedValidationException(String heading, ValidationException nested, boolean warningOnly,
		Vector exceptions)
	{
		buildValidationException(new StringBuffer(heading).append('\n').append(nested.getMessage()).toString(),
			warningOnly, exceptions);
	}
}
