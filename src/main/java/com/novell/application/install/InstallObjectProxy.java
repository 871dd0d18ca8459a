/*
 * Gives an install object its ID name, which Profile.objFind matches on.
 */
package com.novell.application.install;

public interface InstallObjectProxy
{
	public String getIDName();
}
