/*
 * Shows a browsable list of the folders and picture files under currentPath, composed in an
 * off-screen image and copied to the screen in one draw. Entries come from a FileLister that keeps
 * the listed picture extensions plus folders. keyPressed moves the highlight through
 * selectedIndex, firstIndex and scrollOffset, edits currentPath to enter or leave folders, and
 * reloads the list after each path change. Key code -6, and going up from "/", switch the display
 * to Main.midlet.st.
 */
import java.util.Calendar;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class BrowserCanvas extends Canvas {

	/*
	 * This class is responsible for listing the folders and files inside a
	 * folder or microSD card to select the images for the slideshow.
	 */

	private Image backBuffer;

	private Graphics bufferGraphics;

	private int canvasWidth;
	private int canvasHeight;
	private int headerHeight;
	private int columnWidth;
	private int footerHeight;
	private int lineHeight;

	private Font font;

	private HeaderFooterPainter renderer;

	private FileLister fileLister;
	private String currentPath;
	private String[] imageExtensions = new String[] { "jpg", "bmp", "png",
			"gif", "jpeg" };
	private String entries[];
	/**
	 * Index into entries of the highlighted row; firstIndex is the first row drawn, and
	 * scrollOffset is the highlighted row's pixel distance below the list top, always a multiple
	 * of lineHeight.
	 */
	private int selectedIndex;
	private int entryCount;
	/**
	 * Running y of the next row during paint, relative to the header; the row where it equals
	 * scrollOffset is the highlighted one.
	 */
	private int drawY;
	private int scrollOffset;
	private int firstIndex;

	public BrowserCanvas(String path) {
		setFullScreenMode(true);

		canvasWidth = getWidth();
		canvasHeight = getHeight();
		backBuffer = Image.createImage(canvasWidth, canvasHeight);
		bufferGraphics = backBuffer.getGraphics();

		font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
		lineHeight = font.getHeight();
		// Header and footer drawer
		renderer = new HeaderFooterPainter(font);

		// Lists the image files and folders of the current folder
		fileLister = new FileLister(imageExtensions);

		// Current folder is set to the default folder.
		currentPath = path;

		// Initialize variables
		entryCount = 0;
		selectedIndex = 0;
		firstIndex = 0;
		scrollOffset = 0;
		drawY = 0;

		// Icons.icons must already be loaded, since the icon column is the first icon's width plus
		// two pixels.
		columnWidth = Icons.icons[0].getWidth() + 2;
		reloadEntries();
	}

	protected final void paint(Graphics g) {

		Graphics b = bufferGraphics;

		// Clear back buffer
		b.setColor(0x000000);
		b.fillRect(0, 0, canvasWidth, canvasHeight);

		// Draw header and footer
		String ts;
		Calendar t = Calendar.getInstance();
		int hour = t.get(Calendar.HOUR_OF_DAY);
		int minute = t.get(Calendar.MINUTE);

		StringBuffer sb = new StringBuffer();
		// Zero-pads hour and minute, so 9:05 becomes "09:05".
		if (hour <= 9) {
			sb.append('0');
		}
		sb.append(hour);
		sb.append(':');
		if (minute <= 9) {
			sb.append('0');
		}
		sb.append(minute);
		ts = sb.toString();

		// Header and footer heights are refreshed on every paint, and keyPressed reads them to
		// size the list area; the footer's right label is string 13 at the root "/" and string 2
		// elsewhere.
		headerHeight = renderer.drawHeader(b, currentPath, ts) + 1;
		footerHeight = renderer.drawFooter(b, Localization.strings[0],
				Localization.strings[1],
				Localization.strings[(currentPath.equals("/") ? 13 : 2)]
						.trim());

		// Draw icon column background
		b.setColor(0x100C35);
		b.fillRect(0, headerHeight, columnWidth, canvasHeight
				- footerHeight - headerHeight);

		// Paint selected background
		if (entryCount > 0) {
			b.setColor(0x2A1CA4);
			b.fillRect(0, scrollOffset + headerHeight, columnWidth,
					lineHeight);
			b.setColor(0x363636);
			b.fillRect(columnWidth, scrollOffset + headerHeight,
					canvasWidth, lineHeight);
		}

		drawY = 0;

		// Draw file names
		b.setFont(font);
		for (int i = firstIndex; i < entryCount; i++) {
			// Use the file icon by default
			int fi = 3;
			// Define unselected text color as default
			int color = 0xE06F0B;
			String fname = entries[i].toLowerCase();

			if (drawY == scrollOffset) {
				color = 0xCCEEB9;
			} else {
				// Picture names get one green, folders orange and other names another green; the
				// loop stops at the first matching extension.
				for (int j = 0; j < imageExtensions.length; j++) {
					if (fname.endsWith(new StringBuffer().append(".").append(
							imageExtensions[j]).toString())) {
						color = 0x54BD0F;
						break;
					} else if (entries[i].endsWith("/")) {
						color = 0xE06F0B;
					} else {
						color = 0x62C82A;
					}
				}
			}

			// A name ending "c:/" in any case gets icon 0, other names ending ":/" icon 1, other
			// names with "/" icon 2, and the rest icon 3.
			if (fname.endsWith("c:/")) {
				fi = 0;
			} else if (entries[i].endsWith(":/")) {
				fi = 1;
			} else if (entries[i].indexOf("/") != -1) {
				fi = 2;
			}

			b.setColor(color);
			b.drawImage(Icons.icons[fi], 1, drawY + 1 + headerHeight,
					Graphics.TOP | Graphics.LEFT);
			b.drawString(entries[i], columnWidth + 5, drawY
					+ headerHeight, Graphics.TOP | Graphics.LEFT);

			drawY += lineHeight;
			// Stops once the next row would pass the list area less 3 pixels.
			if (drawY > canvasHeight
					- (headerHeight + footerHeight) - 3) {
				break;
			}
		}

		// Draws the back buffer to the screen
		g.drawImage(backBuffer, 0, 0, Graphics.TOP | Graphics.LEFT);
	}

	protected final void keyPressed(int keyCode) {
		int keyAct = getGameAction(keyCode);

		if (keyAct == Canvas.LEFT || keyCode == -7
				|| keyCode == Canvas.KEY_POUND) {

			// The code below still runs at the root: searching "/" from index -1 finds nothing, so
			// the path stays "/".
			if (currentPath.equals("/")) {
				Main.midlet.dsp.setCurrent(Main.midlet.st);
			}

			// If not on the root folders, go to the parent
			int index = currentPath.lastIndexOf('/',
					currentPath.length() - 2);

			// Searching from length - 2 skips the trailing slash: "E:/Images/" finds the slash at
			// 2 and becomes "E:/", while "E:/" finds none and becomes "/".
			if (index != -1) {
				currentPath = currentPath.substring(0, index + 1);
				reloadEntries();
				scrollOffset = 0;
				firstIndex = 0;
				selectedIndex = 0;
			} else {
				currentPath = "/";
				reloadEntries();
				scrollOffset = 0;
				firstIndex = 0;
				selectedIndex = 0;
			}

		} else if (keyAct == Canvas.DOWN) {

			// From the last entry the highlight wraps to the top; otherwise it moves down until
			// two rows above the list bottom, then firstIndex advances instead. With a 200-pixel
			// area and 20-pixel rows the highlight stops at offset 160.
			if (entries.length > 0) {
				if (selectedIndex == entries.length - 1) {
					scrollOffset = 0;
					selectedIndex = 0;
					firstIndex = 0;
				} else if (selectedIndex > (canvasHeight
						- (headerHeight + footerHeight))
						/ lineHeight - 3) {
					if (scrollOffset >= canvasHeight
							- (headerHeight + footerHeight)
							- 2 * lineHeight) {
						firstIndex++;
						selectedIndex++;
					} else {
						selectedIndex++;
						scrollOffset += lineHeight;
					}
				} else {
					scrollOffset += lineHeight;
					selectedIndex++;
				}
			}

		} else if (keyAct == Canvas.UP) {

			if (entries.length > 0) {
				// Wrapping to the last entry puts it one row above the bottom: 15 entries and 10
				// rows give firstIndex 6 and scrollOffset 8 rows.
				if (selectedIndex == 0) {
					selectedIndex = entries.length - 1;
					if (entries.length > (canvasHeight
							- (headerHeight + footerHeight))
							/ lineHeight) {
						firstIndex = entries.length
								- ((canvasHeight - (headerHeight + footerHeight)) / lineHeight)
								+ 1;
						scrollOffset = ((entries.length - 1) - firstIndex)
								* lineHeight;
					} else {
						scrollOffset = ((entries.length - 1))
								* lineHeight;
					}
				} else if (scrollOffset == 0 & selectedIndex > 0) {
					// With the highlight on the top row, the list scrolls instead.
					firstIndex--;
					selectedIndex--;
				} else if (scrollOffset > 0) {
					scrollOffset -= lineHeight;
					selectedIndex--;
				}
			}

		} else if (keyAct == Canvas.FIRE || keyAct == Canvas.RIGHT) {

			if (entries.length > 0) {
				String item = entries[selectedIndex];

				// Only names containing "/" are entered; picking a file does nothing.
				if (item.indexOf("/") != -1) { // FOLDER
					currentPath = new StringBuffer().append(currentPath)
							.append(item).toString();
					reloadEntries();
					scrollOffset = 0;
					firstIndex = 0;
					selectedIndex = 0;
				}
			}

		} else if (keyCode == -6) {

			Main.midlet.st.setInputText(currentPath);
			Main.midlet.dsp.setCurrent(Main.midlet.st);

		}

		repaint();
	}

	protected final void keyRepeated(int keyCode) {
		// Held keys repeat the same action, so the list keeps scrolling.
		this.keyPressed(keyCode);
	}

	private void reloadEntries() {
		// Callers reset the selection afterwards, as old indices may exceed the new list.
		entries = fileLister.listFiles(currentPath, true);
		entryCount = entries.length;
	}

}
