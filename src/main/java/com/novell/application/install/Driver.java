package com.novell.application.install;

import java.util.HashMap;

/**
 * The install driver, shared by all nodes.
 */
public class Driver
{
	private static final Driver instance = new Driver();

	/**
	 * Keyed by location. InstallLocation defines no equals or hashCode, so only the same object
	 * finds its profile again.
	 */
	private HashMap installedProfiles = new HashMap();

	public static Driver getInstance()
	{
		return instance;
	}

	/**
	 * Nodes print as they are added and removed when the system property install.debugNodeAdd
	 * is true.
	 */
	public static boolean debugNodeAdd()
	{
		return Boolean.getBoolean("install.debugNodeAdd");
	}

	/**
	 * @return the Profile of what is installed at the location, made on the first request
	 */
	public synchronized Profile getInstalledProfile(InstallLocationProxy location)
	{
		// Synchronized, so two callers cannot make two profiles for one location.
		Profile profile = (Profile)installedProfiles.get(location);
		if (profile == null)
		{
			profile = new Profile();
			installedProfiles.put(location, profile);
		}
		return profile;
	}
}
