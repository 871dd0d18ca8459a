import com.novell.application.install.Driver;
import com.novell.application.install.InstallLocation;
import com.novell.application.install.IpInstallNode;
import com.novell.application.install.Profile;

import java.io.File;

/**
 * Records a file list on a node installed at ROOT/DIR, uninstalls the node with nodeRemove and
 * prints what is left.
 * Run: java -cp target/classes examples/Uninstall.java ROOT DIR LIST
 * where LIST is a file list as the node stores it, such as app/a.txt|0|app/b.txt|1
 * (0: the install added the file, 1: the file was there before).
 */
public class Uninstall
{
	/** A node records its list through the protected compressString. */
	static class RecordedNode extends IpInstallNode
	{
		/**
		 * compressString is protected, so only a subclass can record a list from plain text.
		 */
		RecordedNode(String list)
		{
			setFileList(compressString(list));
		}
	}

	public static void main(String[] args) throws Exception
	{
		File root = new File(args[0]);
		InstallLocation location = new InstallLocation(root, args[1]);
		IpInstallNode node = new RecordedNode(args[2]);
		node.setAttribute("IDName", "example");
		node.setDestinationLocation(location);
		// Profiles are keyed by the location object, so nodeRemove and the last objFind see this
		// same profile.
		Profile profile = Driver.getInstance().getInstalledProfile(location);
		node.setProfile(profile);

		// Selection type 0, the same value the tests pass.
		node.nodeRemove((byte)0, location);

		String[] tokens = args[2].split("\\|");
		// Tokens alternate path and marker, so every second token is a path.
		for (int i = 0; i < tokens.length; i += 2)
			System.out.println(tokens[i] + (new File(root, tokens[i]).exists() ? ": left" : ": deleted"));
		System.out.println(args[1] + (new File(root, args[1]).exists() ? ": left" : ": removed"));
		System.out.println("profile holds the node: " + (profile.objFind("example") != null));
	}
}
