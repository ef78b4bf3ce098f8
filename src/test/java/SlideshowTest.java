/*
 * Writes solid-colour PNGs the size of the screen into folders under /e/ and runs the slide show
 * on them. Each test reads the colour at the screen's centre from repeated paints. The helpers are
 * shared: makePictures sets Settings.rootPath, openShow sets the effect mode and presses FIRE on
 * menu entry 0, and leave presses -7 and checks that the show's worker thread ends without
 * throwing. The tests cover the order of slides, one picture, a file that is not a picture,
 * folders with no usable picture and each effect mode 0 to 8.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;

import org.junit.Test;

public class SlideshowTest {
	static final int BLUE = 0x0000FF, GREEN = 0x00FF00, RED = 0xFF0000;

	/** Makes /e/photos/ with blue.png, green.png and red.png of the screen's size. */
	static void makePictures() throws Exception {
		makePictures("photos", new String[] { "blue", "green", "red" }, new int[] { BLUE, GREEN, RED });
	}

	/** Makes /e/<name>/ with a picture of the screen's size for each colour, and sets it as the folder. */
	static File makePictures(String name, String[] names, int[] colours) throws Exception {
		Emulator.start();
		File folder = new File(Emulator.fileSystem, "e/" + name);
		folder.mkdirs();
		for (int i = 0; i < names.length; i++) {
			// Each picture has the main menu's width and height, so it fills the show's screen and
			// its centre pixel is the pure colour.
			BufferedImage image = new BufferedImage(Main.midlet.mn.getWidth(), Main.midlet.mn.getHeight(), BufferedImage.TYPE_INT_RGB);
			for (int x = 0; x < image.getWidth(); x++)
				for (int y = 0; y < image.getHeight(); y++)
					image.setRGB(x, y, colours[i]);
			ImageIO.write(image, "png", new File(folder, names[i] + ".png"));
		}
		// The folder "e" under the file system root appears as /e/, so this path points the show
		// at the new folder.
		Settings.rootPath = "/e/" + name + "/";
		return folder;
	}

	static SlideshowCanvas startShow(int effectMode) throws Exception {
		makePictures();
		return openShow(effectMode);
	}

	/** Opens the show of the folder set in Settings from the main menu. */
	static SlideshowCanvas openShow(int effectMode) throws Exception {
		Settings.effectMode = (byte) effectMode;
		MenuCanvas menu = Emulator.menu();
		menu.keyPressed(menu.getKeyCode(Canvas.FIRE));
		Emulator.waitFor(() -> Emulator.current() instanceof SlideshowCanvas);
		return (SlideshowCanvas) Emulator.current();
	}

	/** Leaves the show with -7 and checks that the worker ends by itself. */
	static void leave(SlideshowCanvas show) throws Exception {
		Thread worker = (Thread) Emulator.field(show, "worker");
		Throwable[] failure = new Throwable[1];
		// The handler is set before -7, so an exception thrown while the worker stops is still
		// caught and fails the assert below.
		worker.setUncaughtExceptionHandler((t, e) -> failure[0] = e);
		assertTrue(worker.isAlive());
		show.keyPressed(-7);
		Emulator.waitFor(() -> Emulator.current() == Main.midlet.mn);
		// The worker has up to 2 s to end by itself after the screen is left.
		worker.join(2000);
		assertFalse(worker.isAlive());
		assertNull(failure[0]);
	}

	@Test
	public void showRevealsEachPictureInTurnTwiceAndStopsWhenLeft() throws Exception {
		// The show runs twice, to check that it starts again after it is left.
		for (int show = 0; show < 2; show++) {
			SlideshowCanvas canvas = startShow(5);
			List<Integer> seen = new ArrayList<>();
			long end = System.currentTimeMillis() + 7500;
			while (System.currentTimeMillis() < end && seen.size() < 4) {
				Image frame = Emulator.paint(canvas);
				int centre = Emulator.pixel(frame, canvas.getWidth() / 2, canvas.getHeight() / 2);
				// A colour is added only when it differs from the last one kept. A slide held over
				// many paints therefore counts once, and mixed frames during an effect are
				// skipped.
				if ((centre == BLUE || centre == GREEN || centre == RED) && (seen.isEmpty() || seen.get(seen.size() - 1) != centre))
					seen.add(centre);
				Thread.sleep(30);
			}
			// Blue, green, red, blue means the pictures come in name order and the show wraps back
			// to the first one.
			assertEquals(Arrays.asList(BLUE, GREEN, RED, BLUE), seen);
			leave(canvas);
		}
	}

	/** Paints the show until the centre of the screen has the colour. */
	static void waitForCentre(SlideshowCanvas show, int colour) throws Exception {
		// This times out through waitFor if the colour never appears.
		Emulator.waitFor(() -> Emulator.pixel(Emulator.paint(show), show.getWidth() / 2, show.getHeight() / 2) == colour);
	}

	@Test
	public void aSinglePictureIsShown() throws Exception {
		makePictures("one", new String[] { "green" }, new int[] { GREEN });
		SlideshowCanvas show = openShow(5);
		waitForCentre(show, GREEN);
		leave(show);
	}

	@Test
	public void aPictureThatFailsToLoadIsSkipped() throws Exception {
		File folder = makePictures("mixed", new String[] { "green" }, new int[] { GREEN });
		// bad.png holds text bytes, so it has a .png name but cannot be decoded.
		Files.write(new File(folder, "bad.png").toPath(), "no picture".getBytes());
		SlideshowCanvas show = openShow(5);
		waitForCentre(show, GREEN);
		// 2.5 s takes the show past a slide of bad.png, whichever order the files are listed in
		Thread.sleep(2500);
		leave(show);
	}

	@Test
	public void aFolderWithNoPictureThatLoadsOpensTheShowAndLeavesIt() throws Exception {
		// Called with no names, makePictures only creates the folder.
		File empty = makePictures("empty", new String[0], new int[0]);
		File bad = makePictures("bad", new String[0], new int[0]);
		Files.write(new File(bad, "bad.png").toPath(), "no picture".getBytes());
		for (File folder : new File[] { empty, bad }) {
			// rootPath is set again here, because each makePictures call above overwrote it.
			Settings.rootPath = "/e/" + folder.getName() + "/";
			SlideshowCanvas show = openShow(5);
			// The show gets 300 ms to try its folder, and painting it then must not throw.
			Thread.sleep(300);
			Emulator.paint(show);
			leave(show);
		}
	}

	@Test
	public void everyEffectModeDrawsAWholeRun() throws Exception {
		for (int mode = 0; mode <= 8; mode++) {
			SlideshowCanvas show = startShow(mode);
			Effect effect = (Effect) Emulator.field(show, "effect");
			// The mode is in the message, so a failure names the mode without an effect.
			assertTrue("mode " + mode, effect != null);
			effect.start(300);
			Image frame = Image.createImage(show.getWidth(), show.getHeight());
			Image slide = Image.createImage(show.getWidth(), show.getHeight());
			// The loop ends only when the effect reports that it has finished.
			while (!effect.isFinished())
				effect.render(frame.getGraphics(), slide);
			leave(show);
		}
	}
}
