package com.adobe.versioncue.nativecomm;

/**
 * A pool of connections to native helper processes that serve named calls.
 */
public interface INativeService {

	/**
	 * A new request for the named call; nothing is sent before IRequest.execute().
	 */
	public IRequest request(String function);

	/**
	 * Closes every connection and ends the helper processes.
	 */
	public void dispose();

	public boolean isValid();

}
