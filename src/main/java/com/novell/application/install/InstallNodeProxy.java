/*
 * Declares the calls that one install node makes on another. They cover reading and setting its
 * locations, setting its overwrite option and flags, and counting its children. They also cover
 * removing it from a destination, checking for loops, dumping it, and adding or dropping
 * relationships between nodes. Extending InstallObjectProxy gives every node an ID name as well.
 */
package com.novell.application.install;

import com.novell.application.install.util.InstallException;

/**
 * What a node of the install graph calls on its parents, children and clones.
 */
public interface InstallNodeProxy extends InstallObjectProxy
{
	/**
	 * With deep set, locations reached through parents count as well as the node's own.
	 */
	public int getDestinationLocationCnt(boolean deep);
	public InstallLocationProxy getDestinationLocation(int index) throws InstallException;
	public void setDestinationLocation(InstallLocationProxy location);
	public void setSourceLocation(InstallLocationProxy location);
	public void setOverwriteOption(int oo);
	public void setFlags(int f);
	public long getChildCnt();
	public boolean isContainer();
	public int nodeRemove(byte selectionType, InstallLocationProxy destinationLocation) throws InstallException;
	public void updateCumulative(long increase, int numberOfFiles);
	public InstallNodeProxy checkForLoop();
	public void dumpAll(int layer);
	public void addRelationship(InstallNodeProxy fromNode, InstallNodeProxy toNode, NNLProxy nnl) throws ProfileException;
	public void removeRelationship(InstallNodeProxy fromNode, InstallNodeProxy toNode) throws ProfileException;
}
