import com.nokia.mid.ui.DeviceControl;

import java.io.InputStream;
import java.util.Random;

import javax.microedition.io.Connector;
import javax.microedition.io.file.FileConnection;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class SlideshowCanvas extends Canvas implements Runnable {

	/*
	 * This class is responsible for showing the images as a slideshow using the
	 * effects supported by the applications.
	 */

	private Slide slide = null;
	private Effect effect;

	private Random random;
	private FileLister fileLister;

	private String folder;

	private int canvasWidth;
	private int canvasHeight;

	private String[] files;

	private Image slideImage;
	private Image backgroundImage;

	private Thread worker;

	private static int backgroundIndex = 0;
	private static int lastIndex = 0;
	private static int slideIndex = 1;
	private static int effectMode = 0;

	private boolean randomEffects = false;

	public SlideshowCanvas() {
		setFullScreenMode(true);

		canvasWidth = getWidth();
		canvasHeight = getHeight();

		// Initialize components with the saved settings
		random = new Random();
		folder = Settings.rootPath;
		effectMode = Settings.effectMode;

		// List all image files in the slideshow folder
		fileLister = new FileLister(new String[] { "jpg", "bmp", "png", "gif",
				"jpeg" });
		files = fileLister.listFiles(folder, false);
		lastIndex = files.length - 1;
		backgroundIndex = 0;
		// A single picture is revealed over itself.
		slideIndex = lastIndex > 0 ? 1 : 0;

		// Load slides
		loadBackground();
		loadSlide();

		// Start slideshow thread
		worker = new Thread(this);
		worker.start();
	}

	private void loadSlide() {
		try {
			InputStream is;
			FileConnection fc = (FileConnection) Connector.open(
					new StringBuffer().append("file://").append(folder)
							.append(files[slideIndex]).toString(),
					Connector.READ);
			is = fc.openInputStream();
			try {
				slideImage = Image.createImage(is);
			} finally {
				is.close();
				fc.close();
			}
			slide = new Slide(slideImage);

			// effectMode picks the transition, and randomInRange varies its parameters for each
			// slide. Mode 8 starts with a wipe and turns on random modes.
			if (effectMode == 0) {
				effect = new WipeEffect2(randomInRange(4, 15), 1, 2);
			} else if (effectMode == 1) {
				effect = new ShakeEffect(randomInRange(5, 25), 1);
			} else if (effectMode == 2) {
				effect = new StripEffect(randomInRange(4, 15), 1, 1);
			} else if (effectMode == 3) {
				effect = new WaveEffect(randomInRange(10, 20), randomInRange(8,
						16), 1);
			} else if (effectMode == 4) {
				effect = new RandomTilesEffect(randomInRange(4, 10),
						randomInRange(4, 10), 1);
			} else if (effectMode == 5) {
				effect = new WipeEffect(5, 1);
			} else if (effectMode == 6) {
				effect = new TileEffect(7, randomInRange(4, 10),
						randomInRange(4, 10));
			} else if (effectMode == 7) {
				effect = new CircleEffect(randomInRange(4, 15), randomInRange(
						16, 20), 1, true);
			} else if (effectMode == 8) {
				// Change random effects
				// Set the initial effect
				effect = new WipeEffect2(randomInRange(4, 15), 1, 2);
				randomEffects = true;
			}

			slide.setEffect(effect);
			slide.start(2000);
		} catch (Exception e) {
			// slide stays null, and the worker moves on to the next picture.
		}
	}

	public final void keyPressed(int keyCode) {
		// Key codes -7 through -11 drop the slide and worker references and go back to
		// Main.midlet.mn.
		if (keyCode <= -7 && keyCode >= -11) {
			slide = null;
			worker = null;
			System.gc();
			Main.midlet.dsp.setCurrent(Main.midlet.mn);
		}
	}

	private void loadBackground() {
		try {
			FileConnection fc = (FileConnection) Connector.open(new StringBuffer().append("file://").append(
							folder).append(files[backgroundIndex]).toString(),
					Connector.READ);

			InputStream is = fc.openInputStream();
			try {
				backgroundImage = Image.createImage(is);
			} finally {
				is.close();
				fc.close();
			}
		} catch (Exception e) {
			// A file that fails to load leaves the picture before it in the background.
		}
	}

	private int randomInRange(int min, int max) {
		// The >>> 1 clears the sign bit so the modulo is never negative. The result lies in [min,
		// max - 1], for example 4..14 for (4, 15). max must be greater than min.
		return min + ((random.nextInt() >>> 1) % (max - min));
	}

	private void advanceSlide() {
		slide = null;
		slideIndex++;
		backgroundIndex++;
		// Both indices go back to 0 after the last index, so slideIndex stays one ahead.
		if (backgroundIndex > lastIndex) {
			backgroundIndex = 0;
		}
		if (slideIndex > lastIndex) {
			slideIndex = 0;
		}
		loadBackground();
		loadSlide();
	}

	public final void run() {
		// keyPressed clears worker when the show is left, which ends the loop.
		while (worker != null) {
			// slide is read once, as leaving the show clears it; a slide that failed to load is
			// skipped.
			Slide s = slide;
			if (s == null || s.isFinished()) {
				if (randomEffects) {
					// Only modes 0 to 7 are picked here. randomEffects stays true, so a new mode
					// is chosen for every slide.
					effectMode = (random.nextInt() >>> 1) % 8;
					advanceSlide();
				} else {
					advanceSlide();
				}
			}
			repaint();
			// The backlight is set again on every 120 ms tick so the display stays lit during the
			// show.
			if (Settings.lightsOn) {
				DeviceControl.setLights(0, 100);
			}
			try {
				Thread.sleep(120);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

	public final void paint(Graphics g) {
		g.setColor(0xB3E6C2);
		g.fillRect(0, 0, canvasWidth, canvasHeight);
		// slide is null while the next slide loads, and a message is shown instead. It is read once,
		// as the worker clears it while this paints.
		Slide s = slide;
		if (s != null) {
			// backgroundImage is null while no picture has loaded for the background.
			if (backgroundImage != null) {
				g.drawImage(backgroundImage, (canvasWidth / 2), (canvasHeight / 2),
						Graphics.VCENTER | Graphics.HCENTER);
			}
			s.drawAt(g, (canvasWidth / 2), (canvasHeight / 2),
					Graphics.VCENTER | Graphics.HCENTER);
		} else {
			g.setColor(0x363636);
			g.drawString(Localization.strings[14], (canvasWidth / 2),
					(canvasHeight / 2), Graphics.BASELINE | Graphics.HCENTER);
		}

	}

}
