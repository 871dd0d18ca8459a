package com.novell.application.install;

import com.novell.application.install.util.FileLocation;

import java.io.File;
import java.io.Serializable;

/**
 * A place to install to: a root directory and a path inside it.
 */
public class InstallLocation implements InstallLocationProxy, Serializable
{
	private File root;
	private String path;

	/**
	 * Transient, so it is null after deserialization and until validate() runs.
	 */
	private transient FileLocation fileLocation = null;

	public InstallLocation(File root, String path)
	{
		this.root = root;
		this.path = path;
	}

	public FileLocation getFileLocation()
	{
		return fileLocation;
	}

	public void validate()
	{
		// Each call makes a new FileLocation, so a path set on the old one is dropped.
		fileLocation = new FileLocation(root, path);
	}

	/**
	 * A directory that still holds files is not deleted, so it stays.
	 */
	public void remove()
	{
		// The result of delete is ignored; callers look at the disk.
		new File(root, path).delete();
	}
}
