/*
 * Holds the three persistent attributes shared by install objects and exposes them by name.
 * setAttribute and getAttribute switch on the attribute name, while getAttrCount and getAttrItem
 * index a class-wide list of descriptions built on first use. setProfile must run before dbRemove
 * has a profile to leave. The profile field is transient, so after deserialization dbRemove does
 * nothing but return true.
 */
package com.novell.application.install;

import com.novell.application.install.util.InstallLog;
import com.novell.application.install.util.PropertiesMsgFile;

import java.io.Serializable;

/**
 * An object of an install profile, with its ID name, object name and session number.
 */
public class IpInstallObject implements InstallObjectProxy, Serializable
{
	private String IDName;
	private String objName;
	private long sessionNumber;

	private transient Profile profile = null;

	/**
	 * Records the profile and adds this object to it.
	 */
	public void setProfile(Profile profile) throws ProfileException
	{
		this.profile = profile;
		profile.objAdd(this);
	}

	/**
	 * Takes this object out of its profile.
	 */
	public boolean dbRemove(InstallLog log)
	{
		if (profile != null)
			profile.objDelete(this);
		// Reports success whether or not there was a profile to leave.
		return true;
	}

	public String getIDName()
	{
		return IDName;
	}

	public String getObjName()
	{
		return objName;
	}

	/**
	 * Memory diagnostics print when the system property install.memoryDiagnostics is true.
	 */
	protected boolean printMemoryDiagnostics()
	{
		return Boolean.getBoolean("install.memoryDiagnostics");
	}

	public int compareVersions(InstallNodeProxy node)
	{
		// Always throws, with its text taken from the message resource.
		throw new IllegalStateException(
			(new PropertiesMsgFile()).getMessage("InstallNode.MethodNotImplemented"));
	}

	/**
	 * Unknown names are ignored, and a value of the wrong type throws ClassCastException.
	 */
	public void setAttribute(String attrName, Object attrValue)
	{
		if(attrName.equals("IDName")) {
			IDName = (String)attrValue;
		}
		else if(attrName.equals("objName")) {
			objName = (String)attrValue;
		}
		else if(attrName.equals("sessionNumber")) {
			sessionNumber = (Long)attrValue;
		}
	}

	public Object getAttribute(String attrName)
	{
		if(attrName.equals("IDName")) {
			return IDName;
		}
		else if(attrName.equals("objName")) {
			return objName;
		}
		else if(attrName.equals("sessionNumber")) {
			// The primitive is boxed again, so callers get back a Long, the same type setAttribute
			// takes.
			return new Long(sessionNumber);
		}
		else
			return null;
	}

	/**
	 * Shared by every instance and null until checkAndInitAttributeList builds it. Its order
	 * (IDName, objName, sessionNumber) fixes each attribute's index.
	 */
	static private IpClassInfo[] attributeList = null;

	static private void checkAndInitAttributeList()
		throws ClassNotFoundException
	{
		if(attributeList == null) {
			attributeList = new IpClassInfo[] {
				new IpClassInfo("IDName", Class.forName("java.lang.String"), null, null),
				new IpClassInfo("objName", Class.forName("java.lang.String"), null, null),
				new IpClassInfo("sessionNumber", Class.forName("java.lang.Long"), null, null)
			};
		}
	}

	public int getAttrCount()
		throws ClassNotFoundException
	{
		checkAndInitAttributeList();
		return attributeList.length;
	}

	public ClassInfoProxy getAttrItem(int posIndex)
		throws ClassNotFoundException
	{
		checkAndInitAttributeList();
		// Index 3 or beyond gives null instead of an exception.
		if(posIndex < attributeList.length)
			return attributeList[posIndex];
		return null;
	}

	public void dump()
	{
		System.out.println(getClass().getName());
		System.out.println("  IDName         = "+IDName);
		System.out.println("  objName        = "+objName);
		System.out.println("  sessionNumber  = "+sessionNumber);
	}
}
