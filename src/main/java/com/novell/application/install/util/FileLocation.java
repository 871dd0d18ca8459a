package com.novell.application.install.util;

import java.io.File;

/**
 * A directory on this machine: a root directory (the volume) and a path inside it. Paths use
 * the same separator as the file lists that nodes record.
 */
public class FileLocation
{
	private File root;
	private String path;

	public FileLocation(File root, String path)
	{
		this.root = root;
		this.path = path;
	}

	public String getPath()
	{
		return path;
	}

	public void setPath(String path)
	{
		this.path = path;
	}

	public char getPathSeparator()
	{
		// Always '/', the separator of recorded file lists.
		return '/';
	}

	/**
	 * Deletes fileName in the current path under the root.
	 * @return true when the file was deleted
	 */
	public boolean unlink(String fileName)
	{
		// fileName resolves against root and the path as it is now, so setPath changes which file
		// goes. A directory is deleted only when empty.
		return new File(new File(root, path), fileName).delete();
	}
}
