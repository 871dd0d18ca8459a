/*
 * Represents one node of an install graph and supplies the base behaviour that richer node kinds
 * build on: many hooks return a fixed default, and many setters and child accessors throw
 * IllegalStateException until a subclass overrides them. A node keeps its state in one packed int
 * of flags, a single parent reference, an optional own destination location (otherwise the
 * locations are gathered from its parents) and a zip-compressed byte list of the files it
 * installed. Removal runs from nodeRemove through nodeRemoveCustom, which deletes the recorded
 * files that did not exist before install, then unlinks and removes children last to first and
 * deletes the node from the installed profile. Attributes are read and written by name through a
 * static descriptor list that is rebuilt when the node kind asks for a different length.
 */
package com.novell.application.install;

import com.novell.application.install.util.Browsable;
import com.novell.application.install.util.FileLocation;
import com.novell.application.install.util.InstallException;
import com.novell.application.install.util.InstallLog;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.ResponseFile;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.BitSet;
import java.util.Date;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/** 
 * Node of the install graph, holding its locations, flags and the
 * compressed list of files it installed.
 */
public class IpInstallNode extends IpInstallObject implements Cloneable, Serializable,
                                                                                                               InstallNodeProxy
{
	static final long serialVersionUID = -1277631648648401226L;
	private static boolean debug = true;

	/**
	 * Each flag has a bit position and a matching mask equal to 1 shifted left by that position;
	 * bits 0 to 7 are the flags named in the "flags" attribute choice list, in the same order.
	 */
	private static final int PRODUCT = 0;
	private static final int PRODUCT_MASK = 0x1;
	private static final int CHANGEABLE = 1;
	private static final int CHANGEABLE_MASK = 0x2;
	private static final int SELECTED = 2;
	private static final int SELECTED_MASK = 0x4;
	private static final int DISPLAYABLE = 3;
	private static final int DISPLAYABLE_MASK = 0x8;
	private static final int CHILDREN_INCLUSIVE = 4;
	private static final int CHILDREN_INCLUSIVE_MASK = 0x10;
	private static final int LEGACY = 5;
	private static final int LEGACY_MASK = 0x20;
	private static final int WANTS_LICENSE_ENVELOPE = 6;
	private static final int WANTS_LICENSE_ENVELOPE_MASK = 0x40;
	/** 
	 * DONT_REMOVE is set to indicate that an object should not be removed.
	 */
	private static final int DONT_REMOVE = 7;
	private static final int DONT_REMOVE_MASK = 0x80;
	/**
	 * The DISPLAYED flag marks a node that has already been displayed.
	 */
	private static final int DISPLAYED = 31;
	/**
	 * This mask is the int sign bit, so a node with DISPLAYED set has a negative flags value;
	 * tests compare against zero with != and not with >.
	 */
	private static final int DISPLAYED_MASK = 0x80000000;
	/**
	 * The BEENHERE flag marks nodes already visited while walking the graph,
	 * so that loops can be detected.
	 */
	private static final int BEEN_HERE = 30;
	private static final int BEEN_HERE_MASK = 0x40000000;
	/**
	 * Bits 26 to 29 mark the node kind; each kind has a setter and a test but no clearing method,
	 * and setFlags or the "flags" attribute replaces them along with every other bit.
	 */
	private static final int BUNDLE = 29;
	private static final int BUNDLE_MASK = 0x20000000;
	private static final int MODULE = 28;
	private static final int MODULE_MASK = 0x10000000;
	private static final int FILEGROUP = 27;
	private static final int FILEGROUP_MASK = 0x08000000;
	private static final int FILE = 26;
	private static final int FILE_MASK = 0x04000000;
	
	/**
	 * Size of each chunk read from the zip stream in deCompressString; the total length of the
	 * list is not limited by it.
	 */
	private static final int BYTE_BUFFER_SIZE = 4096;
	
	protected static final int ZIP_READ = 1;
	protected static final int ZIP_WRITE = 2;
	
	protected static final int FILE_NAME = 0;
	protected static final int FILE_PATH = 1;
	
	/**
	 * Sign factors passed to updateParentCumulative so one method can both add this node's totals
	 * to its parents and take them away.
	 */
	protected static final long ADD = 1;
	protected static final long SUB = -1;
		
	/** Child types used with getAChildCnt and getAChild. */
	protected static final byte TYPE_SELECTED = 0;
	protected static final byte TYPE_CHANGEABLE = 1;
	protected static final byte TYPE_DISPLAYABLE = 2;

	/**
	 * Flag tokens written after each path in the file list; nodeRemoveCustom tests only for
	 * FILE_EXISTS, so any other value, this one included, lets the file be deleted.
	 */
	static final String FILE_DOESNT_EXIST = "0";
	static final String FILE_EXISTS = "1";
	
	static boolean isFirstInterviewComplete = true;	

	//fileList is a zip-compressed string of '|' separated tokens, each file
	//path followed by a flag telling whether the file existed before install

	protected transient String stringFileList = null;

	/**
	 * Serialized with the node, unlike stringFileList, which is transient and refilled from these
	 * bytes by nodeRemoveCustom.
	 */
	protected byte[] fileList;

	/**
	 * The node's own locations; when destinationLocation is null, getDestinationLocation and
	 * getDestinationLocationCnt look through the parents instead.
	 */
	private InstallLocationProxy sourceLocation;
	private InstallLocationProxy destinationLocation;

	/**
	 * Packed flag bits described by the masks above; the constructor leaves it at 0x14, that is
	 * SELECTED (0x4) plus CHILDREN_INCLUSIVE (0x10).
	 */
	private int flags;
	private int overwriteOption = 4;

	/**
	 * Single parent slot, so getParentCnt is at most 1 here; it is set by setParentVariable or the
	 * "parent" attribute, not by setParent.
	 */
	private InstallNodeProxy parent;	
	
	/**
	 * One-shot guard used by nodeInitialize.
	 */
	private boolean nodeInitilized = false;

	private Date saveDate;
	
	/**
	 * Transient, so it is null after deserialization; nothing in this class fills it.
	 */
	private transient Vector installedClones=null;
	
	/**
	 * New nodes start selected, hidden and children-inclusive; the other flags, and all kind bits,
	 * start clear.
	 */
	public IpInstallNode()
	{
		setSelected(true);
		setDisplayable(false);
		setChildrenInclusive(true);
	}

	public void setProfile(Profile profile) throws ProfileException
	{
		super.setProfile(profile);
	}

	public Date getDate()
	{
		return saveDate;
	}

	public void setDate(Date date)
	{
		saveDate = date;
	}

	public boolean hasDisplayableChildren()
	{
		return false;
	}

	protected boolean checkForLocations(InstallLog log)
	{
		return true;
	}

	/**
	 * overwrite exiseting dbValidate - defaults to true
	 * @param	log			the InstallLog to which errors would be reported
	 * @returns	boolean	true when object needs to keep this object.
	 */
	public boolean dbValidate(InstallLog log)
	{
		return true;
	}

	/**
	 * Clears both locations before handing removal to the superclass, so the removed node no
	 * longer references them.
	 */
	public boolean dbRemove(InstallLog log)
	{
		setSourceLocation(null);
		setDestinationLocation(null);
		return (super.dbRemove(log));
	}

	public boolean nodeAnalyze(){return preSelectionAnalyze();}
	public boolean evaluateFilters() { return true;}

	public boolean preSelectionAnalyze() {return true;}
	public void initialize() {}

	public void registerSettingsPanels(PanelManager pm) {}
	public void registerFilterPanels(PanelManager pm) {}
	public void registerLicensePanels(PanelManager pm) {}
	public void registerDestLocationPanels(PanelManager pm) throws InstallException {}

	/**
	 * Runs once per object; the reinitialize argument is not consulted, so a second call returns
	 * early either way.
	 */
	public void nodeInitialize(boolean reinitialize)
	{
		if ( nodeInitilized ) {
			return;
		}

		nodeInitilized = true;
	}

	public void saveSettingsToResponseFile() {}

	/**
	 * Returns at once if BEEN_HERE is already set, otherwise sets it; the flag stays set after the
	 * method returns.
	 */
	private void saveSelectedChildrenStatus(ResponseFile rf)
	{
		if (beenHere()) 
			return;		

		setBeenHere(true);
	}

	public void interviewComplete() throws InstallException {}
	public void preInstallValidate(InstallLocationProxy destinationLocation) {}
	public int install(InstallLocationProxy destinationLocation) {return 0;}

	/**
	 * The caller passes outer arrays of length at least 1; on a match slot 0 of each receives a
	 * one-element array holding the found node and its location.
	 */
	public int nodeCompareVersions(InstallLocationProxy destLocation, InstallNodeProxy[][] nodes, InstallLocationProxy[][] foundLocations) throws ProfileException, InstallException
	{
		// Result returned when no destination node is found; since getDestinationNode returns null
		// in this class, only subclasses that override it get a compareVersions result.
		int nodeStatus = 4;
		InstallNodeProxy parentNode;
		InstallLocationProxy[] foundLocationArray = new InstallLocationProxy[1];

		parentNode = getDestinationNode(destLocation, foundLocationArray);

		if (parentNode != null) { 
			nodes[0] = new InstallNodeProxy[1];
			nodes[0][0] = parentNode;

			foundLocations[0] = new InstallLocationProxy[1];
			foundLocations[0][0] = foundLocationArray[0];
			nodeStatus = compareVersions(parentNode);
		}
		return nodeStatus;
	} //nodeCompareVersions

	/**
	 * Fills foundLocation[0] with the location where the node was found; this base version finds
	 * nothing.
	 */
	protected InstallNodeProxy getDestinationNode(InstallLocationProxy destLocation, 
			InstallLocationProxy[] foundLocation) throws ProfileException, InstallException
	{
		return null;
	}

	public boolean haveInstallDecision(InstallLocationProxy destLocation) {return false;}
	public void nodeValidate(InstallLocationProxy destinationLocation) throws ProfileException, InstallException {}
	public boolean nodeFileCopyComplete() { return true; }

	public boolean preCopyValidate(int totalNodes, PanelManager pm) throws InstallException, ProfileException
	{
		return true;
	}// preCopyValidate

	protected void beFixup(InstallNodeProxy parentNode, InstallLocationProxy destinationLocation)
	throws ProfileException, InstallException
	{
		//Nothing to do
	}//beFixup

	public int nodeAdd(byte selectionType, InstallLocationProxy destinationLocation, 
			InstallNodeProxy parentNode, InstallNodeProxy addNode, InstallNodeProxy[] linkNodes )
	throws ProfileException, InstallException
	{
		return 0;
	}

	/**
	 * Only a node with no parent goes through the full removal below; either way the method ends
	 * by calling remove with the location that is in effect.
	 */
	public int nodeRemove(byte selectionType, InstallLocationProxy destinationLocation)
	throws InstallException
	{
		// The Node Has No Parents
		if ( getParentCnt() == 0)
		{
			try
			{
				// Replacing the parameter means the file deletion, the profile lookup and the
				// child removals all use the node's own location when it has one.
				if ( this.destinationLocation != null )
				{
					// The node's own destination location takes precedence
					destinationLocation = this.destinationLocation;
				}
				if(Driver.debugNodeAdd()){
					System.out.println("IpInstallNode.nodeRemove: removing IP node "+this+", location "+destinationLocation);
				}
				// A result of 1 from the custom step stops removal here, leaving children,
				// location and profile entry untouched.
				if (nodeRemoveCustom(destinationLocation) == 1)
					return 1;

				// The field is cleared before remove is called on the location so the node no
				// longer points at a location being removed.
				if (this.destinationLocation != null)
				{
					this.destinationLocation = null;					
					destinationLocation.remove();
				}

				// Looked up before the children are removed, and used after the loop to delete
				// this node from that profile.
				Profile installedProfile = Driver.getInstance().getInstalledProfile(destinationLocation);
				// Walking from the last child down means unlinking index i-1 leaves every lower
				// index unchanged; with 3 children it takes indices 2, 1, 0.
				for(long i=this.getChildCnt(); i > 0; i--)
				{
					InstallNodeProxy childNode = getChild(i-1);
					
					//unlink the child from the parent before removing it
					removeChild(childNode);
					
					childNode.nodeRemove(selectionType, destinationLocation);
				}//for
				
				// ProfileException from any step above is turned into InstallException with the
				// same text.
				installedProfile.objDelete(this);
				
			}//try
			catch (ProfileException e)
			{
				e.printStackTrace();
				throw new InstallException(e.toString());
			}
		}// No Parent Nodes

		else 
			if(Driver.debugNodeAdd())
				System.out.println("IpInstallNode.nodeRemove:getParentCnt>0");

		return remove(destinationLocation);
	}
	
	
	/**
	 * Deletes from the destination the files listed in the compressed file list, skipping any
	 * marked as present before install; it returns 0 on every path here.
	 */
	public int nodeRemoveCustom(InstallLocationProxy destinationLocation)
	throws InstallException
	{
		// A node marked DONT_REMOVE, or one with no destination, deletes nothing.
		if (dontRemove())
			return 0;
		
		if (destinationLocation == null) return 0;
		
		// When the location has no file location yet, validate is called and the file location is
		// read again; if it is still null nothing is deleted.
		if ( destinationLocation.getFileLocation() == null ) {
			destinationLocation.validate();
		}

		FileLocation fileLocation = destinationLocation.getFileLocation();
		String currentPath = null;
		String pathAndFileName [] = new String[2];
		if (fileLocation != null)
		{
			currentPath = fileLocation.getPath();
			char pathSep = fileLocation.getPathSeparator();
			//Remove file(s) as specified in the fileList attribute
			stringFileList = deCompressString(fileList);

			// The list alternates path and flag, e.g. "sys/a.nlm|0|sys/b.nlm|1" deletes sys/a.nlm
			// and keeps sys/b.nlm.
			if ((stringFileList != null) && (!stringFileList.equals("")))
			{
				StringTokenizer fileTokens = new StringTokenizer(stringFileList, "|");

				while (fileTokens.hasMoreTokens())
				{
					String fileNameWithPath = fileTokens.nextToken();
					// A trailing path without a flag is still deleted after the message is
					// printed.
					if(fileTokens.hasMoreTokens())
					{
						// Only remove the files that were not present at install time
						if((fileTokens.nextToken()).equals(FILE_EXISTS))
						{
							continue;
						}
						
					}
					else
					{
						System.out.println("IpInstallNode.nodeRemoveCustom:no flags token");
					}
					// Each path is split at its last separator so the location can be pointed at
					// the directory before unlinking by bare name.
					pathAndFileName = getPathAndFileName(fileNameWithPath, pathSep);

					if (pathAndFileName == null) 
					{
						continue;
					}

					// This changes the shared file location's path for each file; the original
					// path is put back once the loop ends.
					fileLocation.setPath(pathAndFileName[FILE_PATH]);
					fileLocation.unlink(pathAndFileName[FILE_NAME]);
				}//fileTokens

				// Restores the path read before the loop so later users of the location see it
				// unchanged.
				fileLocation.setPath(currentPath);
			}//if filelist != null && != ""
		}//if fileLocation != null
		return 0;
	}//nodeRemoveCustom

	/**
	 * Joins path and file name with exactly one separator: "sys/lib" or "sys/lib/" with "a.nlm"
	 * and '/' both give "sys/lib/a.nlm"; a null name counts as empty.
	 */
	private int setFileLocationPath(FileLocation fileLocation, String path, String fileName, char pathSep)
	{
		if (fileName == null) fileName = "";

		String newPath = path;
		if (path.endsWith(new Character(pathSep).toString()) )
		{
			newPath = newPath + fileName;
		}
		else
			newPath = newPath + pathSep + fileName;
		fileLocation.setPath(newPath);

		return 0;
	}


	// get path without trailing path separator and filename
	protected String [] getPathAndFileName(String fileNameWithPath, char pathSep)
	{
		// Index FILE_NAME holds the part after the last separator and FILE_PATH the part before
		// it, without the separator; null or empty input gives two empty strings.
		String pathAndFileName[] = new String[2];

		if (fileNameWithPath == null || fileNameWithPath.equals("") )
		{
			pathAndFileName[FILE_NAME] = "";
			pathAndFileName[FILE_PATH] = "";
			return pathAndFileName;
		}

		try
		{
			int occurrence = fileNameWithPath.lastIndexOf(pathSep);
			// Only a separator after the first character splits the string; "/a.nlm" has it at
			// index 0 and so becomes name "/a.nlm" with an empty path.
			if ( occurrence > 0 )
			{
				pathAndFileName[FILE_NAME] = fileNameWithPath.substring(occurrence + 1 );
				pathAndFileName[FILE_PATH] = fileNameWithPath.substring(0, occurrence );
			}
			else
			{
				pathAndFileName[FILE_NAME] = fileNameWithPath;
				pathAndFileName[FILE_PATH] = "";
			}
		}// try

		catch (StringIndexOutOfBoundsException e)
		{
			// A null result makes nodeRemoveCustom skip that entry.
			return null;
		}

		return pathAndFileName;
	}	

	/**
	 * Passes this node's whole totals, multiplied by ADD or SUB, to each parent; with 500 bytes
	 * and 3 files, SUB sends -500 and -3.
	 */
	private void updateParentCumulative(long factor)
	{
		for(long pc=0; pc < getParentCnt(); pc++)
		{
			parent = getParent(pc);
			// The int cast applies to factor before the multiplication, so the file count is
			// computed in int.
			getParent(pc).updateCumulative(factor*getCumulativeDiskSpace(), (int)factor*getNumberOfFiles());
		}
	}//updateParentCumulative

	/**
	 * Adds the deltas to this node and then to every ancestor, so a change of +100 bytes and +2
	 * files raises each node on the parent chain by the same amounts; the setters it calls throw
	 * in this class, so it works only where a subclass overrides them.
	 */
	public void updateCumulative(long increase, int numberOfFiles)
	{
		setCumulativeDiskSpace(getCumulativeDiskSpace() + increase);
		setNumberOfFiles(getNumberOfFiles() + numberOfFiles);
		if (getParentCnt() == 0) return;
		
		// Each parent recurses upward in turn; a node whose parents lead back to itself would not
		// end.
		for (long pc = 0; pc < getParentCnt(); pc++)
		{
			parent = getParent(pc);
			parent.updateCumulative(increase, numberOfFiles);
		}
		
	}//updateCumulative

	/**
	 * The flag tests here read the packed bits only; the selection methods select and unSelect
	 * below do not change them.
	 */
	public boolean selected()
	{
		return (flags & SELECTED_MASK) != 0;
	}

	public boolean nodeSelected() { return true; }

	public void select()
	{
	}

	public void unSelect()
	{
	}

	public void select( boolean v )
	{
	}

	public boolean changeable()
	{
		return (flags & CHANGEABLE_MASK) != 0;
	}

	public boolean hasChangeableChildren()
	{
		return false;
	}

	public boolean hasChoiceScreen()
	{
		return false;
	}

	public boolean displayable()
	{
		return (flags & DISPLAYABLE_MASK) != 0;
	}

	public boolean childrenInclusive()
	{
		return (flags & CHILDREN_INCLUSIVE_MASK) != 0;
	}

	/**
	 * The kind flags are independent bits, so a node could carry more than one kind at once.
	 */
	public boolean isBundle()
	{
		return (flags & BUNDLE_MASK) != 0;
	}

	public void setBundle()
	{
		flags |= BUNDLE_MASK;
	}

	public boolean isModule()
	{
		return (flags & MODULE_MASK) != 0;
	}

	public void setModule()
	{
		flags |= MODULE_MASK;
	}

	public boolean isFileGroup()
	{
		return (flags & FILEGROUP_MASK) != 0;
	}

	public void setFileGroup()
	{
		flags |= FILEGROUP_MASK;
	}

	public boolean isFile()
	{
		return (flags & FILE_MASK) != 0;
	}

	public void setFile()
	{
		flags |= FILE_MASK;
	}

	public void setProduct()
	{
		flags |= PRODUCT_MASK;
	}

	public void unSetProduct()
	{
		flags &= ~PRODUCT_MASK;
	}

	public boolean product()
	{
		return isProduct();
	}

	public boolean isProduct()
	{
		return (flags & PRODUCT_MASK) != 0;
	}

	public void setChangeable()
	{
		setChangeable(true);
	}

	public void unSetChangeable()
	{
		setChangeable(false);
	}

	public void setChangeable(boolean v)
	{
		if ( v ) {
			flags |= CHANGEABLE_MASK;
		} else {
			flags &= ~CHANGEABLE_MASK;
		}
	}

	public void setSelected()
	{
		setSelected(true);
	}

	public void unSetSelected()
	{
		setSelected(false);
	}

	public void setSelected(boolean v)
	{
		if ( v )
		{
			flags |= SELECTED_MASK;
		} else
			flags &= ~SELECTED_MASK;
	}

	public void setDisplayable()
	{
		setDisplayable(true);
	}

	public void unSetDisplayable()
	{
		setDisplayable(false);
	}

	public void setDisplayable(boolean v)
	{
		if ( v ) {
			flags |= DISPLAYABLE_MASK;
		} else {
			flags &= ~DISPLAYABLE_MASK;
		}
	}

	public void setChildrenInclusive()
	{
		setChildrenInclusive(true);
	}

	public void unSetChildrenInclusive()
	{
		setChildrenInclusive(false);
	}

	public void setChildrenInclusive(boolean v)
	{
		if ( v ) {
			flags |= CHILDREN_INCLUSIVE_MASK;
		} else {
			flags &= ~CHILDREN_INCLUSIVE_MASK;
		}
	}

	public void checkAndSetInstallFlag(InstallLocationProxy destinationLocation) throws ProfileException, InstallException
	{
		checkAndSetInstallFlag(true, destinationLocation);
	}

	public void checkAndUnSetInstallFlag(InstallLocationProxy destinationLocation) throws ProfileException, InstallException
	{
		checkAndSetInstallFlag(false, destinationLocation);
	}

	/**
	 * Both install-flag variants throw IllegalStateException here, so the convenience methods
	 * above them throw too unless a subclass overrides these.
	 */
	public void checkAndSetInstallFlag(boolean flag, InstallLocationProxy destinationLocation) throws ProfileException, InstallException
	{
		throwMethodNotImplemented();
	}

	public void setInstallFlag(InstallLocationProxy destinationLocation)
	{
		setInstallFlag(true, destinationLocation);
	}

	public void unSetInstallFlag(InstallLocationProxy destinationLocation)
	{
		setInstallFlag(false, destinationLocation);
	}

	public void setInstallFlag(boolean v, InstallLocationProxy destinationLocation)
	{
		throwMethodNotImplemented();
	}

	public boolean needLegacySet( InstallLocationProxy destinationLocation ) {
		return false;
	}

	public boolean installFlag(InstallLocationProxy destinationLocation)
	{
		return true;
	}

	public void setInstalled( InstallLocationProxy destinationLocation ) {}
	public boolean installed( InstallLocationProxy destLocation) { return false; }


	/**
	 * DISPLAYED, like BEEN_HERE, is a runtime bit outside the eight named in the "flags"
	 * attribute, but it still travels with the int when flags is copied or serialized.
	 */
	public boolean displayed()
	{
		return (flags & DISPLAYED_MASK) != 0;
	}

	public void setDisplayedFlag()
	{
		setDisplayedFlag(true);
	}

	public void unSetDisplayedFlag()
	{
		setDisplayedFlag(false);
	}

	public void setDisplayedFlag(boolean v)
	{
		if(v)
		{
			flags |= DISPLAYED_MASK;
		}
		else
		{
			flags &= ~DISPLAYED_MASK;
		}
	}

	public boolean legacy()
	{
		return (flags & LEGACY_MASK) != 0;
	}

	public void setLegacy()
	{
		setLegacy(true);
	}

	public void unSetLegacy()
	{
		setLegacy(false);
	}

	public void setLegacy(boolean v)
	{
		if ( v )
			flags |= LEGACY_MASK;
		else
			flags &= ~LEGACY_MASK;
	}

	public boolean wantsLicenseEnvelope() 
	{
		return (flags & WANTS_LICENSE_ENVELOPE_MASK) != 0;
	}

	public boolean dontRemove()
	{
		return (flags & DONT_REMOVE_MASK) != 0;
	}

	public void setDontRemove()
	{
		setDontRemove(true);
	}

	public void unSetDontRemove()
	{
		setDontRemove(false);
	}

	public void setDontRemove(boolean v)
	{
		if ( v )
			flags |= DONT_REMOVE_MASK;
		else
			flags &= ~DONT_REMOVE_MASK;
	}


	/**
	 * BEEN_HERE marks nodes on the current walk in checkForLoop and the node visited by
	 * saveSelectedChildrenStatus.
	 */
	private void setBeenHere()
	{
		setBeenHere(true);
	}

	private void unSetBeenHere()
	{
		setBeenHere(false);
	}

	private void setBeenHere(boolean v)
	{
		if ( v ) { // Set
			flags |= BEEN_HERE_MASK;
		} else { //Unset
			flags &= ~BEEN_HERE_MASK;
		}
	}

	private boolean beenHere()
	{
		return (flags & BEEN_HERE_MASK) != 0 ;
	}

	/**
	 * Locations are matched by reference, not equality; 0 is returned for a miss or an exception,
	 * so it cannot be told apart from a match at the first location.
	 */
	protected int findLocationIndex(InstallLocationProxy destLocation) 
	{
		int destLocationCnt =  getDestinationLocationCnt(true );
		for ( int i = 0; i < destLocationCnt; ++i ) {
			try {
				if ( destLocation == getDestinationLocation(i) ) {
					return i;
				}
			}
			catch(InstallException ie) {
				return 0;
			}			
		}
		return 0;
	}

	public void setOverwriteOption( int oo )
	{
		overwriteOption = oo;
	}

	public int getOverwriteOption()
	{
		return overwriteOption;
	}

	public long getChildCnt() { return 0; }
	/**
	 * Message text comes from the properties message file under the given key; every stub below
	 * that calls this throws IllegalStateException at run time.
	 */
	void throwMethodNotImplemented() { throw new IllegalStateException(
			(new PropertiesMsgFile()).getMessage("InstallNode.MethodNotImplemented"));
	}

	public InstallNodeProxy getChild(long index) { throwMethodNotImplemented(); return null;}
	public InstallNodeProxy getDisplayableChild(long index) { throwMethodNotImplemented(); return null;}
	public int getAChildCnt(int childType) { return 0; }
	public InstallNodeProxy getAChild(int index,int childType) { throwMethodNotImplemented(); return null;}
	/**
	 * These four route through getAChildCnt and getAChild with a TYPE_ code; in this class the
	 * counts are 0 and the lookups throw.
	 */
	public int getSelectedChildCnt() { return getAChildCnt(TYPE_SELECTED); }
	public InstallNodeProxy getSelectedChild(int index) { return getAChild(index,TYPE_SELECTED); }
	public int getDisplayableChildCnt() { return getAChildCnt(TYPE_DISPLAYABLE); }
	public InstallNodeProxy getDisplayableChild(int index) { return getAChild(index,TYPE_DISPLAYABLE); }

	/**
	 * Counts the single parent slot, so it returns only 0 or 1.
	 */
	public long getParentCnt()
	{
		if ( parent != null ) {
			return 1;
		} else {
			return 0;
		}
	}
	
	/**
	 * The index is ignored; any index returns the one parent or null.
	 */
	public InstallNodeProxy getParent(long index)
	{
		if ( parent != null ) {
			return parent;
		} else {
			return null;
		}
	}

	public NNLProxy getParentNNL(InstallNodeProxy linkTo) { return null; }

	public long getFilterCnt() { return 0; }
	public Filter getFilter(long index) { throwMethodNotImplemented(); return null; }
	public NFL getNFL( long n ) { throwMethodNotImplemented(); return null; }

	public void addFilterEvaluateLink(Filter filter, FilterItem item, boolean option1, boolean option2, boolean option3)
	throws InstallException
	{
		throwMethodNotImplemented();
	}

	public void addFilterWithLink(Filter filter, NFL link) { throwMethodNotImplemented(); }
	public void addFilterDisplayLink(Filter filter) { throwMethodNotImplemented(); }

	public String getBitmapFileName() { return ""; }
	public void setBitmapFileName(String path) { throwMethodNotImplemented(); }

	public String getDescriptiveName() {return "";}
	public void setDescriptiveName(String val) {throwMethodNotImplemented();}

	public String getLongDescription() {return "";}
	public void setLongDescription(String val) {throwMethodNotImplemented();}

	public String getProductID() {return "";}
	public void setProductID(String val) {throwMethodNotImplemented();}

	public InstallLocationProxy getSourceLocation( boolean deep ) {return null;}
	public void setSourceLocation(InstallLocationProxy location){sourceLocation=location;}

	/**
	 * Own location answers only index 0; otherwise parents' locations are numbered in parent
	 * order, so with parents holding 2 and 3 locations index 3 skips the first parent (dlcnt
	 * becomes 2) and asks the second for its index 1.
	 */
	public InstallLocationProxy getDestinationLocation(int index) throws InstallException {
		if (destinationLocation!=null) {
			if ( index == 0 ) {
				return destinationLocation;
			} else {
				PropertiesMsgFile msgFile = new PropertiesMsgFile();
		        throw new InstallException( msgFile.getMessage("InstallNode.InvalidDestinationLocation") );
			}
		} else {
			long pc = getParentCnt();
			int dlcnt = 0;
			for ( long i = 0; i < pc; ++i ) {
				InstallNodeProxy p = getParent(i);
				int dlc = p.getDestinationLocationCnt(true);

				// An index past the total of all parents falls through to the exception below.
				if ( index < dlcnt + dlc ) {
					return p.getDestinationLocation(index-dlcnt);
				}
				dlcnt += dlc;
			}
		}
		PropertiesMsgFile msgFile = new PropertiesMsgFile();
        throw new InstallException( msgFile.getMessage("InstallNode.InvalidDestinationLocation") );
	}

	public int getDestinationLocationCnt() {
		return getDestinationLocationCnt(true);
	}

	/**
	 * Own location counts as exactly 1; otherwise deep asks each parent recursively and shallow
	 * reports 0.
	 */
	public int getDestinationLocationCnt(boolean deep ) {
		if ( destinationLocation != null ) {
			return 1;
		} else {
			if ( ! deep ) {
				return 0;
			}
		}

		long c = getParentCnt();
		int n = 0;

		for ( long i = 0; i < c; ++i ) {
			n += getParent(i).getDestinationLocationCnt(true);
		}

		return n;
	}

	public void setDestinationLocation(InstallLocationProxy location){destinationLocation=location;}

	public ProductLicenseProxy getLicense() { return null; }
	public void setLicense(ProductLicenseProxy pl)
	{
		throwMethodNotImplemented();
	}

	public Ad getAd() { return null; }
	public void setAd(Ad ad) { throwMethodNotImplemented(); }

	/**
	 * Replaces every bit, including the runtime DISPLAYED and BEEN_HERE bits and the kind bits.
	 */
	public void setFlags(int f){flags=f;}
	
	/**
	 * Totals are 0 here and their setters throw, which is why updateCumulative needs a subclass
	 * that stores them.
	 */
	public long getCumulativeDiskSpace() { return 0; }
	public void setCumulativeDiskSpace(long val){throwMethodNotImplemented();}
	public int getNumberOfFiles() { return 0; }
	public void setNumberOfFiles(int val){throwMethodNotImplemented();}

	public void addDiskSpace(InstallLocationProxy l) throws ProfileException, InstallException {}
	public void subDiskSpace(InstallLocationProxy l) throws ProfileException, InstallException {}

	public int nodeAddCustom(InstallLocationProxy l) throws InstallException { return 0; }

	/**
	 * Walks the children looking for a loop in the graph.
	 * @return InstallNodeProxy the node that was reached twice, or null when there is no loop.
	 */
	public InstallNodeProxy checkForLoop() {
		// Depth-first walk where BEEN_HERE marks the nodes on the current path; meeting a marked
		// node returns it as the place where a loop closes.
		InstallNodeProxy rval = null;
		// Only nodes still on the path are marked, so a node reached twice through two separate
		// branches is not reported as a loop.
		if ( beenHere() ) {
			return this;
		}
		setBeenHere(true);
		for ( int i = 0; i < getChildCnt(); ++i ) {
			rval = getChild(i).checkForLoop();
			if (rval != null) {
				break;
			}
		}
		// The mark is cleared on the way out even when a loop was found, so the walk leaves no
		// BEEN_HERE bits behind.
		setBeenHere(false);
		return rval;
	}
	
	public String getImage() { return ""; }
	
	/**
	 * The copy keeps the flags and overwrite option but starts with no source or destination
	 * location, so it does not share the original's locations.
	 */
	public Object clone() throws CloneNotSupportedException
	{
		InstallNodeProxy clone = (InstallNodeProxy)super.clone();
		clone.setDestinationLocation(null);
		clone.setSourceLocation(null);
		clone.setOverwriteOption(getOverwriteOption());
		clone.setFlags(flags);
		
		return clone;
	}

	/**
	 * equals because of ID name, Destination Location count and child count
	 * @param ob InstallNode to be compared
	 * @return boolean
	 */
	public boolean equals(InstallNodeProxy ob) {
		// Matches on ID name, deep destination location count and child count only; as an overload
		// taking InstallNodeProxy it is chosen only when the argument's static type is that
		// interface, and equals(Object) is left as inherited.
		boolean rc = false;
		
		if ( getIDName().equals(ob.getIDName()) ) {
			if ( getDestinationLocationCnt(true ) == ob.getDestinationLocationCnt(true ) ) {
				if ( getChildCnt() == ob.getChildCnt() ) {
					rc = true;
				}
			}
		}
		return rc;
	}

	public void resetValidateScreen(int screenType){}
	public void resetSettings(int screenType){}
	public void resetFilters(int screenType){}
	public void resetLicense(int screenType){}
	public void resetLocation(int screenType){}

	public boolean hasLicense() { return false; }

	public boolean qualifyDestinationLocation(Browsable b,String block) {return true;}

	public boolean validateDestinationLocation(String blocn){return true;}

	public String getHelp(){return "";};

		 public Vector getListOfInstalledClones()
		 {
			 return installedClones;
		 }
	public void gcChildren() {
	}
	
	/**
	 * Prints a memory diagnostic when the node is collected.
	 */
	protected void finalize() {
		// printMemoryDiagnostics comes from the superclass and decides whether anything is
		// printed.
		if ( printMemoryDiagnostics() ) {
			System.out.print("Node gc ");
			System.out.println( getObjName() );
		}
	}		
	/**
	 * Default deserialization restores the non-transient fields, so stringFileList and
	 * installedClones come back null.
	 */
	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException, ProfileException {
		in.defaultReadObject();
	}

	public void firstInitialize() {
	}
	
	public void applySettings(){}
	public void spApplySettings(){applySettings();}
	public void ipApplySettings(InstallNodeProxy parent) {}
	
	/**
	 * Final step of nodeRemove for nodes with and without parents; it returns 0 here.
	 */
	public int remove(InstallLocationProxy destinationLocation)
	{
		return 0;
	}
	
	/**
	 * Install completion forwards to complete, which does nothing here.
	 */
	public void installComplete(InstallLocationProxy destinationLocation)
	{
		complete(destinationLocation);
	}
	
	public void complete(InstallLocationProxy destinationLocation)
	{
		
	}
	
	public String getNodeID() {
		
		return getIDName();
		
	}
	
	public boolean isContainer(){
		return false;
	}
	
	public LinkArrayProxy getChildren(){
		throwMethodNotImplemented();
		return null;}
	public void setChildren(LinkArrayProxy val){throwMethodNotImplemented();}
	public LinkArrayProxy getParents(){
		throwMethodNotImplemented();
		return null;}
	public void setParents(LinkArrayProxy val){throwMethodNotImplemented();}
	public LinkArrayProxy getFilters(){
		throwMethodNotImplemented();
		return null;}
	public void setFilters(LinkArrayProxy val){throwMethodNotImplemented();}
	
	
	/**
	 * The four link methods all funnel into addRelationship or removeRelationship with this node
	 * on the child or parent side as named.
	 */
	public void addChild(InstallNodeProxy child) throws ProfileException
	{
		addRelationship(this,child,null);
	}
	
	public void removeChild(InstallNodeProxy child) throws ProfileException
	{
		removeRelationship(this,child);
	}
	
	public void addParent(InstallNodeProxy parent) throws ProfileException
	{
		addRelationship(parent,this,null);
	}
	
	public void addParentWithLink(InstallNodeProxy parent,NNLProxy link) throws ProfileException
	{
		addRelationship(parent,this,link);
	}
	
	public void removeParent(InstallNodeProxy parent) throws ProfileException
	{
		removeRelationship(parent,this);
	}
	
	/**
	 * Work is handed to the from node when it reports being a container; a plain from node makes
	 * this throw IllegalStateException.
	 */
	public void addRelationship(InstallNodeProxy fromNode, InstallNodeProxy toNode, NNLProxy nnl) throws ProfileException
	{
		if(fromNode.isContainer()){
			fromNode.addRelationship(fromNode,toNode,nnl);
		}
		else
		{
			throwMethodNotImplemented();
		}
		
	}
	
	public void removeRelationship(InstallNodeProxy fromNode, InstallNodeProxy toNode) throws ProfileException
	{
		if(fromNode.isContainer()){
			fromNode.removeRelationship(fromNode,toNode);
		}
		else
		{
			throwMethodNotImplemented();
		}
	}
	
	
	/**
	 * Sets the parent field directly without going through addRelationship, unlike setParent.
	 */
	public void setParentVariable(InstallNodeProxy parent)
	{
		this.parent = parent;
	}
	public long getProcessChildCnt(){return 0;}
	public InstallNodeProxy getProcessingChild(long index){
		throwMethodNotImplemented();
		return null;}
	public boolean nodeValidateSelection(){return true;}
	public void onRewalk(PanelManager pm){}
	public void registerPanels(PanelManager pm){}
	public NNLProxy getChildNNL(long index){return null;}
	public NNLProxy getParentNNL(long index){return null;}
	/**
	 * Containers print a message and return null instead of their parent.
	 */
	public InstallNodeProxy getParent()
	{
		if ( isContainer() ) {
			System.out.println("This is an InstallContainer!!!  Use getParent()");
			return null;
		}
		return parent;
	}
	/**
	 * For a plain node this goes through addParent, which needs the new parent to be a container;
	 * a ProfileException is printed and not passed on, and the parent field is not set here.
	 */
	public void setParent(InstallNodeProxy val)
	{
		if ( isContainer() ) {
			System.out.println("This is an InstallContainer!!!  Use addParent()");
			return;
		}
		try{
			
			addParent(val);
		}
		catch(ProfileException pe){
			pe.printStackTrace();
		}
	}
	
	

	protected boolean dbValidParent(InstallNodeProxy parent)
	{
		return dbValidRelationship(parent,this);
	}
	
	protected boolean dbValidChild(InstallNodeProxy child)
	{

		return dbValidRelationship(this,child);
	}

	/**
	 * Relationship checks used by dbValidParent and dbValidChild always pass here.
	 */
	protected boolean dbValidRelationship( InstallNodeProxy parent, InstallNodeProxy child) {
		return true;
	}
	
	public Vector getListOfInstalledProfiles() throws InstallException
	{
		return null;
	}
	
	public void addToListOfInstalledProfiles(Vector v){
		throwMethodNotImplemented();
	}
	
	public void setFileList(byte[] compressedFileList)
	{
				
		fileList = compressedFileList;
		
	}
	
	public byte[] getFileList()
	{
		
		return fileList;
	}
	
	
	
	/**
	 * Turns the string into two bytes per char, high byte first, and stores them as a single zip
	 * entry named "fileList"; deCompressString reverses both steps.
	 */
	protected byte[] compressString(String fl)
	{
		char [] chars = fl.toCharArray();
		byte [] compressedString;
		
		int byteLocation = 0;		
		// A string of n chars gives exactly 2n raw bytes before zipping.
		compressedString = new byte[chars.length * 2]; //two bytes per char	
		
		for (int i = 0; i<chars.length; i++)
		{
			char toCompress = chars[i];			
			// For 'A' (0x0041) this writes 0x00 and then 0x41.
			byte mostSignificantByte = (byte) (toCompress >> 8);
			compressedString[byteLocation++] = mostSignificantByte;					
			byte leastSignificantByte = (byte) (toCompress & 0xFF);					
			compressedString[byteLocation++] = leastSignificantByte;		
		}

		try
		{
			
			// The stream is finished and the entry closed before toByteArray so the returned bytes
			// hold the complete archive.
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			ZipEntry zipEntry = new ZipEntry("fileList");			
		    ZipOutputStream zos = new ZipOutputStream(baos);
		    zos.putNextEntry(zipEntry);		   
		    zos.write(compressedString, 0, compressedString.length);	
		   
		   	zos.finish(); 
		   	zos.closeEntry();    
		    // If writing fails before this line, the unzipped two-byte array is what gets
		    // returned.
		    compressedString = baos.toByteArray();		    	
		   
		    zos.close();    
		    		        
		}
		catch(IOException ioe1)
		{
		}
    
		return compressedString;
	}
	
	/**
	 * Returns null for null input, for an archive with no entry, or when any exception is thrown
	 * while reading; only the first entry is read.
	 */
	protected String deCompressString(byte[] compressedString)
	{
		byte [] streamBytes = null;
		
		if (compressedString == null) return null;
		
		byte [] bytes = new byte[BYTE_BUFFER_SIZE];
		ZipEntry zipEntry;
	   	ZipInputStream zin;
		ByteArrayInputStream baip;
		ByteArrayOutputStream baop = null;
		
		try{
			baip = new ByteArrayInputStream(compressedString);	
			baop = new ByteArrayOutputStream();
			zin = new ZipInputStream(baip);	
			zipEntry = zin.getNextEntry();
			// Reads the entry to its end in BYTE_BUFFER_SIZE chunks, collecting the bytes in
			// memory.
			if (zipEntry == null) return null;
			
			
			int bytesRead = 0;			
			while (bytesRead != -1)
			{
				bytesRead = zin.read(bytes, 0, BYTE_BUFFER_SIZE);
				if (bytesRead != -1)
					baop.write(bytes, 0, bytesRead);
			}//end while
			
			streamBytes = baop.toByteArray();
			zin.close();
			baop.close();
		}
		catch(Exception e)
		{
			e.printStackTrace();
			return null;
		}
		
		
		
		// Each pair of bytes becomes one char, so 4 bytes give 2 chars.
		char[] realChars = new char[streamBytes.length/2];
		
		int charLocation = 0;
		
		for (int i = 0; i<streamBytes.length; i+=2)
		{	
							
			int theCurrentChar = 0;			
			// A high byte of 0xE9 reads as -23 and shifts to 0xFFFFE900, but the cast to char
			// keeps only the low 16 bits, giving 0xE9 followed by the low byte.
			theCurrentChar = streamBytes[i] << 8;
			theCurrentChar = theCurrentChar | (streamBytes[i+1] & 0xFF);
								
			realChars[charLocation++] = (char) theCurrentChar;
		}//end decompression		
		return new String(realChars);
		
	}
	
	/**
	 * Handles this class's five named attributes and passes every other name to the superclass;
	 * the value must already have the type expected for the name or the cast throws
	 * ClassCastException.
	 */
	public void setAttribute(String attrName,
						  Object attrValue)
	{
		if(attrName.equals("sourceLocation")) {
			setSourceLocation((InstallLocationProxy)attrValue);
		}
		else if(attrName.equals("destinationLocation")) {
			setDestinationLocation((InstallLocationProxy)attrValue);
		}
		else if(attrName.equals("flags")) {
			// The BitSet is turned into a long and then narrowed to int, so only bits 0 to 31 are
			// kept.
			flags = (int)IpClassInfo.convertBitSetToLong((BitSet)attrValue);
		}
		else if(attrName.equals("overwriteOption")) { 	
			// The Integer is unboxed, so a null value throws NullPointerException.
			setOverwriteOption((Integer)attrValue);
		}
		else if(attrName.equals("parent")) { 	
			parent = (InstallNodeProxy)attrValue;
		}
		else {			
			super.setAttribute(attrName,attrValue);
		}
    }
	
	/**
	 * Mirrors setAttribute: flags are returned as a new BitSet built from the int, and
	 * overwriteOption as a new Integer.
	 */
	public Object getAttribute(String attrName)
	{
		if(attrName.equals("sourceLocation")) {
			return sourceLocation;
		}
		else if(attrName.equals("destinationLocation")) {
			return destinationLocation;
		}
		else if(attrName.equals("flags")) {
			return IpClassInfo.convertLongToBitSet(flags);
		}
		else if(attrName.equals("overwriteOption")) { 	
			return new Integer(overwriteOption);
		}
		else if(attrName.equals("parent")) { 	
			return parent;
		}
		else
			return super.getAttribute(attrName);
		
	}
	
	/**
	 * Shared by every node in the process; its length shows which node kind it was last built for.
	 */
	static private IpClassInfo[] attributeList = null;
	
	/**
	 * The list is built with the size for the calling node's kind, and built again when a node of
	 * the other kind asks, so only plain nodes list the parent attribute.
	 */
	static private void checkAndInitAttributeList(boolean isContainer) 
		throws ClassNotFoundException 
	{
		// Builds the list when missing or of the other kind's length, 4 entries for containers and
		// 5 for plain nodes, so calls alternating between the kinds rebuild it each time.
		if(attributeList == null || attributeList.length != (isContainer ? 4 : 5)) {
			int pos = 0;
			String val = null;
    
			BitSet flags = new BitSet();
			// Only the overwriteOption descriptor receives this BitSet, with bit 2 set.
			flags.set(2);
			
			if (isContainer)
				attributeList = new IpClassInfo[4];
			else
				attributeList = new IpClassInfo[5];
			
			attributeList[pos++] = 
				new IpClassInfo("sourceLocation",
							 Class.forName("com.novell.application.install.InstallLocation"),
							 null /* choices */,
							 null /* flags */);
			attributeList[pos++] =  
				new IpClassInfo("destinationLocation",
							 Class.forName("com.novell.application.install.InstallLocation"),
							 null /* choices */,
							 null /* flags */);
			
			// Choice names in bit order 0 to 7, matching the PRODUCT to DONT_REMOVE positions
			// above.
			val = "PRODUCT,CHANGEABLE,SELECTED,DISPLAYABLE," +
			      "CHILDREN_INCLUSIVE,LEGACY," +
			      "WANTS_LICENSE_ENVELOPE,DONT_REMOVE";
			  
			attributeList[pos++] =
			  new IpClassInfo("flags",
			                  Class.forName("java.util.BitSet"),
			                  val,
			                  null);
			
			val = "ALWAYS,IF_NOT_PRESENT,IF_NOT_PRESENT_PROMPT," +
				  "IF_NOT_PRESENT_OR_NOT_LESS,IF_NOT_PRESENT_OR_NOT_LESS_PROMPT," +
				  "IF_PRESENT,IF_PRESENT_AND_NOT_LESS,IF_PRESENT_AND_NOT_LESS_PROMPT," +
				  "IF_NOT_PRESENT_OR_GREATER,IF_PRESENT_AND_GREATER";
				  
			attributeList[pos++] =
		  		new IpClassInfo("overwriteOption",
		        	          Class.forName("java.lang.Integer"),
		        	          val,
		            	      flags);
			// Only the plain-node list has the fifth entry, "parent".
			if (!isContainer)
			{
				val = "com.novell.application.install.InstallNodeProxy";
				attributeList[pos++] = 
					new IpClassInfo("parent",
									 Class.forName(val),
									 null /* choices */,
									 null /* flags */);
			}
    }
  }
  
  /**
   * Total is the superclass count plus this class's 4 or 5 entries.
   */
  public int getAttrCount() 
	  throws ClassNotFoundException 
  {
  	  checkAndInitAttributeList(isContainer());
  	  return ( 
  	  	attributeList.length+
  	  	super.getAttrCount());
  	  
  }
  
  /**
   * Positions below the superclass count go to the superclass; the next ones map into this list,
   * so with a superclass count of 6 position 8 returns attributeList[2], and anything past the end
   * returns null.
   */
  public 
    ClassInfoProxy getAttrItem(int posIndex)
         throws ClassNotFoundException 
  {
  	checkAndInitAttributeList(isContainer());
  	int cnt = super.getAttrCount();
  	
  	if(posIndex < cnt) 
  		return super.getAttrItem(posIndex);
  	if(posIndex < (cnt+attributeList.length))
  		return attributeList[posIndex-cnt];
  	return null;
  }
	
	/**
	 * Prints the superclass dump, then the decompressed file list, the first destination location
	 * if there is one, and each parent; an exception from these lookups is printed and ends the
	 * dump.
	 */
	public void dump()
	{
		
		super.dump();

		try {
			System.out.println("  fileList       = "+deCompressString(fileList));
			
			if(this.getDestinationLocationCnt()>0){
				System.out.println("  destinationLoc = "+this.getDestinationLocation(0));	
			}
			
			for(long i=0; i < this.getParentCnt(); i++){
				System.out.println("  parent           "+this.getParent(i));	
			}
		}
		catch(Exception e)
		{
			System.out.println("IpInstallNode.dump:Exception Thrown");
			e.printStackTrace();
		}
		
	}
	
	/**
	 * pretty print this object's properties and those of its descendants
	 */
	public void dumpAll(int layer)
	{
			// Prints this node and then each child in turn with layer one higher, giving a
			// pre-order listing of the subtree.
			this.dump();
		System.out.println("InstallNode.dumpAll:layer="+layer);
		for(int i=0; i<this.getChildCnt(); i++){
			this.getChild(i).dumpAll(layer+1);
		}
	}
	
}
