import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Files;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.microemu.app.Headless;

/**
 * Test helper: starts the MIDlet once per JVM (one a test class) in the in-process headless MicroEmulator, with
 * the JSR-75 file system under a temporary user.home, and reads its screens.
 */
final class Emulator {
	/** The root folder of the emulator's file system; a folder "e" in it is the root e/. */
	static File fileSystem;

	static synchronized void start() throws Exception {
		// Only the first call starts the emulator, so all tests share one MIDlet and its state.
		if (fileSystem != null) return;
		File home = Files.createTempDirectory("emulator").toFile();
		// This is set before the emulator starts, so its file system lands in the temporary
		// folder.
		System.setProperty("user.home", home.getPath());
		fileSystem = new File(home, ".microemulator/filesystem");
		fileSystem.mkdirs();
		// Headless.main runs on its own thread, and the wait below tells when the MIDlet is up.
		new Thread(() -> Headless.main(new String[] {
			"--usesystemclassloader", "--impl", "org.microemu.cldc.file.FileSystem", "Main" })).start();
		// The terms are checked in order, because midlet and mn stay null until the MIDlet sets
		// them.
		waitFor(() -> Main.midlet != null && Main.midlet.mn != null && current() == Main.midlet.mn);
	}

	/** Shows the main menu with its first entry selected, as after the start. */
	static MenuCanvas menu() throws Exception {
		start();
		MenuCanvas menu = Main.midlet.mn;
		// UP presses then wrap back to entry 0 from wherever a test left the menu.
		Main.midlet.dsp.setCurrent(menu);
		while (number(menu, "selectedIndex") != 0) menu.keyPressed(menu.getKeyCode(Canvas.UP));
		waitFor(() -> current() == menu);
		return menu;
	}

	static Displayable current() {
		return Main.midlet.dsp.getCurrent();
	}

	interface Condition {
		boolean holds() throws Exception;
	}

	static void waitFor(Condition c) throws Exception {
		// Conditions get 20 s, polled every 20 ms, and an exception from holds() ends the wait at
		// once.
		long end = System.currentTimeMillis() + 20000;
		while (!c.holds()) {
			if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
			Thread.sleep(20);
		}
	}

	static Object field(Object o, String name) throws Exception {
		Field f = o.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(o);
	}

	static int number(Object o, String name) throws Exception {
		// A byte field comes back as a Byte, so this cast fails on it.
		return ((Integer) field(o, name)).intValue();
	}

	/** Paints the canvas into an image of its size, as the display does, and returns it. */
	static Image paint(Canvas c) throws Exception {
		Image image = Image.createImage(c.getWidth(), c.getHeight());
		// Only a paint declared on the canvas's own class is found, not one it inherits.
		Method paint = c.getClass().getDeclaredMethod("paint", Graphics.class);
		paint.setAccessible(true);
		paint.invoke(c, image.getGraphics());
		return image;
	}

	static int pixel(Image image, int x, int y) {
		int[] rgb = new int[1];
		image.getRGB(rgb, 0, 1, x, y, 1, 1);
		// Alpha is dropped so results compare with 0xRRGGBB constants.
		return rgb[0] & 0xFFFFFF;
	}
}
