package com.novell.application.install;

import com.novell.application.install.util.FileLocation;
import com.novell.application.install.util.InstallException;

public interface InstallLocationProxy
{
	/** @return the location's directory, or null until validate() has run */
	public FileLocation getFileLocation();
	/**
	 * Must run before getFileLocation() gives a directory.
	 */
	public void validate() throws InstallException;
	/** Takes the location's directory off the disk once it is empty. */
	public void remove();
}
