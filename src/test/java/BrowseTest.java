/*
 * Drives the folder browser opened from the settings form over a real folder tree in the
 * emulator's file system. Entries, path and selection are read by reflection. FIRE opens a folder,
 * LEFT goes up a level and leaves at the root, and the left soft key (-6) hands the folder to the
 * form. The files stay in the shared file system for later tests in the same JVM.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.Arrays;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.TextField;

import org.junit.Test;

public class BrowseTest {
	/** Presses the settings form's Browse button, as a phone fires the item's default command. */
	static BrowserCanvas open() throws Exception {
		SettingsForm form = SettingsTest.open();
		// The item is passed as the source, the way an item command reaches its listener.
		form.commandAction((Command) Emulator.field(form, "browseCommand"), (Item) Emulator.field(form, "browseItem"));
		Emulator.waitFor(() -> Emulator.current() instanceof BrowserCanvas);
		return (BrowserCanvas) Emulator.current();
	}

	static String[] entries(BrowserCanvas browser) throws Exception {
		return (String[]) Emulator.field(browser, "entries");
	}

	static String path(BrowserCanvas browser) throws Exception {
		return (String) Emulator.field(browser, "currentPath");
	}

	/** Selects the entry with DOWN and opens it with FIRE. */
	static void openEntry(BrowserCanvas browser, String name) throws Exception {
		// The loop ends only once the name is selected, so the name must be among the entries.
		while (!entries(browser)[Emulator.number(browser, "selectedIndex")].equals(name))
			browser.keyPressed(browser.getKeyCode(Canvas.DOWN));
		browser.keyPressed(browser.getKeyCode(Canvas.FIRE));
	}

	@Test
	public void listsFoldersFirstThenPicturesAndGoesBackUp() throws Exception {
		Emulator.start();
		File folder = new File(Emulator.fileSystem, "e/pics");
		// The folder holds one subfolder, two pictures with different letter cases and a text
		// file.
		new File(folder, "sub").mkdirs();
		for (String name : new String[] { "a.png", "b.JPG", "notes.txt" })
			new File(folder, name).createNewFile();
		BrowserCanvas browser = open();
		assertEquals("/", path(browser));
		// At the root the browser lists "e/", the folder "e" under the file system root.
		assertTrue(Arrays.asList(entries(browser)).contains("e/"));

		openEntry(browser, "e/");
		openEntry(browser, "pics/");
		assertEquals("/e/pics/", path(browser));
		String[] listed = entries(browser);
		// The folder comes first. The order of the pictures is not fixed, so only the tail is
		// sorted before comparing.
		assertEquals("sub/", listed[0]);
		Arrays.sort(listed, 1, listed.length);
		// notes.txt is left out and b.JPG is kept, so the picture filter ignores letter case.
		assertArrayEquals(new String[] { "sub/", "a.png", "b.JPG" }, listed);
		Emulator.paint(browser);

		browser.keyPressed(browser.getKeyCode(Canvas.LEFT));
		assertEquals("/e/", path(browser));
		browser.keyPressed(browser.getKeyCode(Canvas.LEFT));
		assertEquals("/", path(browser));
		// LEFT at "/" has no level left and returns to the settings form.
		browser.keyPressed(browser.getKeyCode(Canvas.LEFT));
		Emulator.waitFor(() -> Emulator.current() == Main.midlet.st);
	}

	@Test
	public void leftSoftKeyPutsTheFolderIntoTheForm() throws Exception {
		Emulator.start();
		new File(Emulator.fileSystem, "e").mkdirs();
		BrowserCanvas browser = open();
		openEntry(browser, "e/");
		// The left soft key at /e/ returns to the form with "/e/" in its folder field.
		browser.keyPressed(-6);
		Emulator.waitFor(() -> Emulator.current() == Main.midlet.st);
		assertEquals("/e/", ((TextField) Emulator.field(Main.midlet.st, "folderField")).getString());
	}
}
