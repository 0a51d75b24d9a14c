/*
 * Read-only contract for a menu entry's labels, two icon paths and target URL.
 */
package com.adobe.versioncue.faces.admin.beans;

public interface IMenuItem
{
	public String getName();

	public String getHeadline();

	public String getIconPath();

	public String getIconPathHl();

	public String getUrl();
}
