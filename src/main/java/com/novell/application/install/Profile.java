package com.novell.application.install;

import java.util.Vector;

/**
 * The install objects of one profile.
 */
public class Profile
{
	/**
	 * Kept in insertion order, so objFind returns the first object added with a name.
	 */
	private Vector objects = new Vector();

	void objAdd(InstallObjectProxy obj)
	{
		objects.addElement(obj);
	}

	public void objDelete(InstallObjectProxy obj)
	{
		// Removes only the first element that is equal by equals.
		objects.removeElement(obj);
	}

	/**
	 * @return the object with that ID name, or null when the profile holds none
	 */
	public InstallObjectProxy objFind(String idName)
	{
		for (int i = 0; i < objects.size(); i++)
		{
			InstallObjectProxy obj = (InstallObjectProxy)objects.elementAt(i);
			// idName must not be null. An object with a null ID name never matches.
			if (idName.equals(obj.getIDName()))
				return obj;
		}
		return null;
	}
}
