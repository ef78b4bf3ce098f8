import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

import javax.microedition.io.Connector;
import javax.microedition.io.file.FileConnection;
import javax.microedition.io.file.FileSystemRegistry;

public final class FileLister {

	/*
	 * This class is responsible for listing the files in a folder (or SD card
	 * roots). This is implemented by reading the entries of a given directory
	 * and filtering those entries by the file's extensions when a filter is
	 * set; the getDirs argument also keeps folders while filtering.
	 */

	private boolean filterEnabled;
	private String[] extensions;
	private Enumeration entries;

	/*
	 * The constructor has as a single argument the file extensions to filter
	 * by; a null argument disables filtering.
	 */
	public FileLister(String[] filter) {
		if (filter == null) {
			filterEnabled = false;
		} else {
			filterEnabled = true;
			extensions = filter;
		}
	}

	/*
	 * Lists the entries of a directory. When filtering, the getDirs argument
	 * also keeps the folders of the directory (folders, in the file system,
	 * are distinguished by having a ending "/" character).
	 */
	public final String[] listFiles(String currentDir, boolean getDirs) {
		Vector v = new Vector();
		FileConnection fc = null;
		try {
			// "/" is treated as the top level. It lists the file system roots from the registry
			// instead of opening a connection, so fc stays null and nothing is closed for it.
			if ("/".equals(currentDir)) {
				entries = FileSystemRegistry.listRoots();
			} else {
				fc = (FileConnection) Connector.open(new StringBuffer().append(
						"file://").append(currentDir).toString(),
						Connector.READ);
				entries = fc.list();
			}

			while (entries.hasMoreElements()) {
				String fileName = (String) entries.nextElement();
				if (filterEnabled) {
					// Check if the file extension is listed in the
					// filter array.
					for (int i = 0; i < extensions.length; i++) {
						// Only the entry name is lowercased, so filter extensions are expected in
						// lowercase. For example "photo.JPG" matches "jpg".
						if (fileName.toLowerCase().endsWith(
								new StringBuffer().append(".").append(
										extensions[i]).toString())) {
							v.addElement(fileName);
							break;
						} else if (getDirs) {
							if (fileName.endsWith("/")) {
								v.addElement(fileName);
								break;
							}
						}
					}
				} else {
					v.addElement(fileName);
				}
			}

			// fc is null when the roots were listed.
			if (fc != null) {
				fc.close();
			}

		} catch (IOException ioe) {
			// On an I/O error, whatever was collected before the failure is still sorted and
			// returned, and an open connection is closed.
			ioe.printStackTrace();
			try {
				if (fc != null) {
					fc.close();
				}
			} catch (IOException e) {
			}
		}
		return sortDirectoriesFirst(v);
	}

	/*
	 * Sort entries by showing folders (ending with "/" character) first.
	 */
	private static String[] sortDirectoriesFirst(Vector v) {
		// Two passes keep the original relative order: entries containing "/" come first, then the
		// rest. For example [a.jpg, b/, c.png] becomes [b/, a.jpg, c.png].
		int n = v.size();
		String[] list = new String[n];
		int j = 0;
		for (int i = 0; i < n; i++) {
			if (((String) (v.elementAt(i))).indexOf("/") != -1) {
				list[j] = (String) (v.elementAt(i));
				j++;
			}
		}
		for (int i = 0; i < n; i++) {
			if (((String) (v.elementAt(i))).indexOf("/") == -1) {
				list[j] = (String) (v.elementAt(i));
				j++;
			}
		}
		return list;
	}

}
