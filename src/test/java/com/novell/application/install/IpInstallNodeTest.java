/*
 * Checks IpInstallNode against real files in a JUnit temporary folder. The tests cover its flag
 * bits, the zipped file list, and removal from disk and from the Driver's installed profile. They
 * also cover destination lookup through parents, attribute listing, cloning, equality,
 * serialization and dumping. Helpers build the files and nodes, and installedNode registers each
 * node in the profile that Driver keeps per location. InstallLocation does not override equals or
 * hashCode, so every new location object gets its own profile, and tests sharing the Driver
 * singleton never see each other's nodes.
 */
package com.novell.application.install;

import static org.junit.Assert.*;

import com.novell.application.install.util.InstallException;
import com.novell.application.install.util.InstallLog;
import com.novell.application.install.util.PropertiesMsgFile;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.PrintStream;
import java.util.BitSet;
import java.util.Date;
import java.util.function.BooleanSupplier;

import org.junit.Rule;
import org.junit.Test;
import org.junit.function.ThrowingRunnable;
import org.junit.rules.TemporaryFolder;

public class IpInstallNodeTest
{
	/**
	 * Gives each test a fresh root directory, removed afterwards, so files made by one test never
	 * reach another.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Reads the flags attribute as a BitSet and folds its lowest 64 bits into a number. The int
	 * cast keeps bits 0 to 31, so bit 31 comes back as the sign bit.
	 */
	private static int flags(IpInstallNode node)
	{
		return (int)IpClassInfo.convertBitSetToLong((BitSet)node.getAttribute("flags"));
	}

	/**
	 * Fetches the expected text from the message resource and fails at once on a missing key, so
	 * later assertEquals calls never compare two nulls.
	 */
	private static String message(String key)
	{
		String text = new PropertiesMsgFile().getMessage(key);
		assertNotNull(key, text);
		return text;
	}

	/**
	 * Checks that set turns on exactly the given bit and leaves the rest as before, then, when
	 * unSet is given, that it clears just that bit. For example, with before 4 (bit 2, selected)
	 * and bit 0, set must give 5 and unSet must give 4.
	 */
	private static void assertOwnBit(IpInstallNode node, Runnable set, Runnable unSet, BooleanSupplier isSet, int bit)
	{
		int before = flags(node);
		set.run();
		// For bit 31, 1 << 31 is Integer.MIN_VALUE, which matches the sign bit that flags()
		// yields.
		assertEquals(before | (1 << bit), flags(node));
		assertTrue(isSet.getAsBoolean());
		// A null unSet skips the clearing half, for bits 26 to 29, which have no unSet method.
		if (unSet != null)
		{
			unSet.run();
			assertEquals(before & ~(1 << bit), flags(node));
			assertFalse(isSet.getAsBoolean());
		}
	}

	/**
	 * Makes an empty file at path under the temporary root, creating its parent directories.
	 * createNewFile returns false for an existing file, so reusing a path fails the test.
	 */
	private File file(String path) throws Exception
	{
		File f = new File(tmp.getRoot(), path);
		f.getParentFile().mkdirs();
		assertTrue(f.createNewFile());
		return f;
	}

	/**
	 * Builds a node with its list in compressed form, points it at location and registers it in
	 * the Driver's profile for that exact location object, which objFind later searches.
	 */
	private IpInstallNode installedNode(String idName, InstallLocation location, String list) throws Exception
	{
		IpInstallNode node = new IpInstallNode();
		node.setAttribute("IDName", idName);
		node.setFileList(node.compressString(list));
		node.setDestinationLocation(location);
		node.setProfile(Driver.getInstance().getInstalledProfile(location));
		return node;
	}

	@Test
	public void eachFlagSetterChangesOnlyItsOwnBit()
	{
		IpInstallNode n = new IpInstallNode();
		// A new node starts selected and children-inclusive but not displayable. These defaults
		// are the before values that assertOwnBit measures against.
		assertTrue(n.selected());
		assertFalse(n.displayable());
		assertTrue(n.childrenInclusive());
		assertOwnBit(n, n::setProduct, n::unSetProduct, n::product, 0);
		assertOwnBit(n, n::setChangeable, n::unSetChangeable, n::changeable, 1);
		assertOwnBit(n, n::setSelected, n::unSetSelected, n::selected, 2);
		assertOwnBit(n, n::setDisplayable, n::unSetDisplayable, n::displayable, 3);
		assertOwnBit(n, n::setChildrenInclusive, n::unSetChildrenInclusive, n::childrenInclusive, 4);
		assertOwnBit(n, n::setLegacy, n::unSetLegacy, n::legacy, 5);
		assertOwnBit(n, n::setDontRemove, n::unSetDontRemove, n::dontRemove, 7);
		assertOwnBit(n, n::setDisplayedFlag, n::unSetDisplayedFlag, n::displayed, 31);
		assertOwnBit(n, n::setFile, null, n::isFile, 26);
		assertOwnBit(n, n::setFileGroup, null, n::isFileGroup, 27);
		assertOwnBit(n, n::setModule, null, n::isModule, 28);
		assertOwnBit(n, n::setBundle, null, n::isBundle, 29);
	}

	@Test
	public void fileListComesBackFromItsZipForm()
	{
		IpInstallNode node = new IpInstallNode();
		// The accented and CJK characters check that the round trip keeps characters outside ASCII
		// intact.
		StringBuilder list = new StringBuilder("dir/\u00e9t\u00e9 \u65e5\u672c.txt|0");
		// The seed is 16 characters long, so the first pair appended is |app/file16|1, and padding
		// goes on until the list reaches at least 4096 characters.
		while (list.length() < 4096)
			list.append("|app/file").append(list.length()).append("|1");
		node.setFileList(node.compressString(list.toString()));
		assertEquals(list.toString(), node.deCompressString(node.getFileList()));
		// Null input and bytes that are not zip data both give null instead of an exception.
		assertNull(node.deCompressString(null));
		assertNull(node.deCompressString("not a zip".getBytes()));
	}

	@Test
	public void nodeRemoveDeletesOnlyTheFilesItAdded() throws Exception
	{
		// There are three files: tool inside the location's own directory, top.txt at the root,
		// and readme beside bin.
		File added = file("app/bin/tool"), kept = file("app/readme"), top = file("top.txt");
		InstallLocation location = new InstallLocation(tmp.getRoot(), "app/bin");
		// Each path is followed by 0 or 1. The 0 entries (tool, top.txt) were added by the install
		// and must go, while the 1 entry (readme) was there before and must stay.
		IpInstallNode node = installedNode("tool", location, "app/bin/tool|0|top.txt|0|app/readme|1");
		assertSame(node, Driver.getInstance().getInstalledProfile(location).objFind("tool"));

		assertEquals(0, node.nodeRemove((byte)0, location));
		assertFalse(added.exists());
		assertFalse(top.exists());
		assertTrue(kept.exists());
		// getFileLocation is non-null only after validate, so nodeRemove validated the location,
		// and the path still reads app/bin afterwards.
		assertEquals("app/bin", location.getFileLocation().getPath());
		// bin is gone once tool is deleted, since File.delete succeeds on an empty directory,
		// while app still holds readme.
		assertFalse(added.getParentFile().exists());
		assertTrue(kept.getParentFile().exists());
		// The node drops its destination and leaves the profile.
		assertEquals(0, node.getDestinationLocationCnt());
		assertNull(Driver.getInstance().getInstalledProfile(location).objFind("tool"));
	}

	@Test
	public void nodeRemoveSparesDontRemoveAndParentedNodes() throws Exception
	{
		File kept = file("app/lib");
		InstallLocation location = new InstallLocation(tmp.getRoot(), "app");
		IpInstallNode guarded = installedNode("guarded", location, "app/lib|0");
		// A dontRemove node keeps its files on disk yet still leaves the profile.
		guarded.setDontRemove();
		guarded.nodeRemove((byte)0, location);
		assertTrue(kept.exists());
		assertNull(Driver.getInstance().getInstalledProfile(location).objFind("guarded"));

		IpInstallNode child = installedNode("child", location, "app/lib|0");
		// A node with a parent is left alone entirely: its file stays and it remains in the
		// profile.
		child.setParentVariable(new IpInstallNode());
		child.nodeRemove((byte)0, location);
		assertTrue(kept.exists());
		assertSame(child, Driver.getInstance().getInstalledProfile(location).objFind("child"));
	}

	@Test
	public void destinationLocationsRunThroughParents() throws Exception
	{
		InstallLocation own = new InstallLocation(tmp.getRoot(), "a");
		IpInstallNode top = new IpInstallNode(), middle = new IpInstallNode(), leaf = new IpInstallNode();
		top.setDestinationLocation(own);
		// The chain runs leaf to middle to top, and only top has a location of its own.
		middle.setParentVariable(top);
		leaf.setParentVariable(middle);
		// deep=true counts locations found through parents, here the one from top, while false
		// counts only leaf's own, which is none.
		assertEquals(1, leaf.getDestinationLocationCnt(true));
		assertEquals(0, leaf.getDestinationLocationCnt(false));
		// Index 0 on leaf resolves to top's location.
		assertSame(own, leaf.getDestinationLocation(0));
		assertEquals(0, new IpInstallNode().getDestinationLocationCnt());

		String invalid = message("InstallNode.InvalidDestinationLocation");
		// An index past the count throws InstallException with the resource's text, whether the
		// node holds the location itself or reaches it through parents.
		assertEquals(invalid, assertThrows(InstallException.class, () -> top.getDestinationLocation(1)).getMessage());
		assertEquals(invalid, assertThrows(InstallException.class, () -> leaf.getDestinationLocation(1)).getMessage());
	}

	@Test
	public void attributesFollowTheInheritedOnes() throws Exception
	{
		IpInstallNode node = new IpInstallNode();
		BitSet flags = new BitSet();
		flags.set(0);
		flags.set(7);
		// The first three names come from IpInstallObject and the node adds five more; getAttrItem
		// must list all eight in this order.
		String[] names = { "IDName", "objName", "sessionNumber", "sourceLocation", "destinationLocation",
			"flags", "overwriteOption", "parent" };
		Object[] values = { "id", "obj", 42L, new InstallLocation(tmp.getRoot(), "s"),
			new InstallLocation(tmp.getRoot(), "d"), flags, 2, new IpInstallNode() };

		assertEquals(names.length, node.getAttrCount());
		for (int i = 0; i < names.length; i++)
		{
			assertEquals(names[i], node.getAttrItem(i).getName());
			node.setAttribute(names[i], values[i]);
			// Each value set by name reads back equal, so getAttribute returns what setAttribute
			// stored.
			assertEquals(names[i], values[i], node.getAttribute(names[i]));
		}
		assertNull(node.getAttrItem(names.length));
		// Setting flags replaces the whole set. Bits 0 and 7 make the node a product that must not
		// be removed, and selected, on by default, is now off.
		assertTrue(node.product() && node.dontRemove() && !node.selected());
		assertEquals("id", node.getIDName());

		IpInstallNode container = new IpInstallNode()
		{
			public boolean isContainer()
			{
				return true;
			}
		};
		// A container lists one attribute fewer, and the missing one is the last, parent, so index
		// 7 gives null.
		assertEquals(names.length - 1, container.getAttrCount());
		assertNull(container.getAttrItem(names.length - 1));
	}

	@Test
	public void dbRemoveClearsLocationsAndLeavesTheProfile() throws Exception
	{
		Profile profile = new Profile();
		InstallLocation location = new InstallLocation(tmp.getRoot(), "a");
		IpInstallNode node = new IpInstallNode();
		node.setAttribute("IDName", "db");
		node.setSourceLocation(location);
		node.setDestinationLocation(location);
		node.setProfile(profile);
		assertSame(node, profile.objFind("db"));

		// dbRemove clears both locations and takes the node out of the profile it was added to.
		node.dbRemove(new InstallLog());
		assertNull(node.getAttribute("sourceLocation"));
		assertNull(node.getAttribute("destinationLocation"));
		assertNull(profile.objFind("db"));
	}

	@Test
	public void loopCheckCloneAndEquals() throws Exception
	{
		InstallLocation location = new InstallLocation(tmp.getRoot(), "a");
		IpInstallNode node = new IpInstallNode();
		node.setAttribute("IDName", "n");
		int before = flags(node);
		// A node with no parent or children has no loop, and the check leaves its flags untouched.
		assertNull(node.checkForLoop());
		assertEquals(before, flags(node));

		node.setLegacy();
		node.setOverwriteOption(1);
		node.setSourceLocation(location);
		node.setDestinationLocation(location);
		// clone copies the flags and the overwrite option but neither location, while the original
		// keeps its own.
		IpInstallNode copy = (IpInstallNode)node.clone();
		assertEquals(flags(node), flags(copy));
		assertEquals(1, copy.getOverwriteOption());
		assertNull(copy.getAttribute("sourceLocation"));
		assertNull(copy.getAttribute("destinationLocation"));
		assertSame(location, node.getAttribute("destinationLocation"));

		// equals fails while only the copy lacks a destination, holds once the copy gets the same
		// location, and fails again when IDName differs.
		assertFalse(node.equals(copy));
		copy.setDestinationLocation(location);
		assertTrue(node.equals(copy));
		copy.setAttribute("IDName", "other");
		assertFalse(node.equals(copy));
		// getNodeID gives the IDName.
		assertEquals("n", node.getNodeID());
	}

	@Test
	public void unimplementedMembersThrowTheMessage()
	{
		IpInstallNode node = new IpInstallNode(), plain = new IpInstallNode();
		String notImplemented = message("InstallNode.MethodNotImplemented");
		// Each of these five calls throws IllegalStateException carrying the MethodNotImplemented
		// message.
		ThrowingRunnable[] calls = { () -> node.getChild(0), () -> node.setLicense(null),
			() -> node.updateCumulative(1, 1), () -> node.addChild(plain), () -> node.setParent(plain) };
		for (ThrowingRunnable call : calls)
			assertEquals(notImplemented, assertThrows(IllegalStateException.class, call).getMessage());
	}

	@Test
	public void versionCompareWithoutInstalledNodeGivesFour() throws Exception
	{
		InstallNodeProxy[][] nodes = new InstallNodeProxy[1][];
		InstallLocationProxy[][] found = new InstallLocationProxy[1][];
		// With nothing installed at the location, nodeCompareVersions returns 4 and writes nothing
		// into either one-slot output array.
		assertEquals(4, new IpInstallNode().nodeCompareVersions(new InstallLocation(tmp.getRoot(), "a"), nodes, found));
		assertNull(nodes[0]);
		assertNull(found[0]);
	}

	@Test
	public void savedNodeKeepsItsState() throws Exception
	{
		IpInstallNode node = new IpInstallNode();
		node.setAttribute("IDName", "saved");
		node.setLegacy();
		node.setOverwriteOption(2);
		node.setFileList(node.compressString("a|0"));
		node.setDate(new Date(1000));
		node.setDestinationLocation(new InstallLocation(tmp.getRoot(), "a"));
		// stringFileList is set directly so the round trip can show it is not carried through
		// serialization.
		node.stringFileList = "a|0";

		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		new ObjectOutputStream(bytes).writeObject(node);
		IpInstallNode back = (IpInstallNode)new ObjectInputStream(
			new ByteArrayInputStream(bytes.toByteArray())).readObject();
		// Every other field set above comes back after the round trip, including the destination
		// location.
		assertEquals(flags(node), flags(back));
		assertEquals(2, back.getOverwriteOption());
		assertArrayEquals(node.getFileList(), back.getFileList());
		assertEquals(new Date(1000), back.getDate());
		assertEquals("saved", back.getIDName());
		assertEquals(1, back.getDestinationLocationCnt());
		assertNull(back.stringFileList);
	}

	@Test
	public void dumpPrintsNameFileListAndLocation() throws Exception
	{
		InstallLocation location = new InstallLocation(tmp.getRoot(), "a");
		IpInstallNode parent = new IpInstallNode(), node = new IpInstallNode();
		parent.setDestinationLocation(location);
		// node has no location of its own, so the printed location must come through its parent.
		node.setParentVariable(parent);
		node.setAttribute("IDName", "dumped");
		node.setFileList(node.compressString("a/x|0"));

		// System.out is swapped for a buffer and put back in finally, so a failing dumpAll cannot
		// leave later output captured.
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		try
		{
			node.dumpAll(0);
		}
		finally
		{
			System.setOut(out);
		}
		String text = printed.toString();
		// InstallLocation has no toString of its own, so the text must contain the default Object
		// string of this very location object.
		assertTrue(text, text.contains("dumped") && text.contains("a/x|0") && text.contains(location.toString()));
	}
}
