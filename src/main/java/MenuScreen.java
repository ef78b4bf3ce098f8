/*
 * Shows localized string 17 as scrollable text between a title bar and a footer bar; UP and DOWN
 * page through it and key code -7 returns to Main.midlet.mn.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class MenuScreen extends Canvas {

	/*
	 * This class draws a scrollable text screen with a header and a footer.
	 */

	private ScrollingText text;
	private Font font;

	private int screenWidth;
	private int screenHeight;
	private int lineHeight;

	private boolean firstPaint;

	public MenuScreen() {
		// The ScrollingText is built on the first paint because its init takes the paint's
		// Graphics.
		firstPaint = true;

		setFullScreenMode(true);

		screenWidth = getWidth();
		screenHeight = getHeight();

		font = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN,
				Font.SIZE_SMALL);
		// Each bar is one font line plus 3 pixels tall, and the text area fills the height between
		// them.
		lineHeight = font.getHeight() + 3;
	}

	public final void paint(Graphics g) {
		if (firstPaint) {
			text = new ScrollingText();
			text.init(0, lineHeight, screenWidth, screenHeight - lineHeight
					- lineHeight, 5, font, g, Localization.strings[17]);
			firstPaint = false;
		}
		g.setColor(0xB3E6C2);
		g.fillRect(0, 0, screenWidth, screenHeight);
		g.setColor(0x000000);
		// Draw scrolling text.
		text.draw(g);

		// Draw header and footer
		g.setColor(0x276B27);
		// Bars are painted after the text so they stay on top of it.
		g.fillRect(0, 0, screenWidth, lineHeight);
		g.fillRect(0, screenHeight - lineHeight, screenWidth, lineHeight);
		g.setColor(0xCCEEB9);
		g.setFont(font);
		g.drawString(Localization.strings[6], screenWidth / 2, 2,
				Graphics.HCENTER | Graphics.TOP);
		g.drawString(Localization.strings[2], screenWidth - 4, screenHeight - 2,
				Graphics.RIGHT | Graphics.BOTTOM);
	}

	protected final void keyPressed(int keyCode) {
		int keyAct = getGameAction(keyCode);
		if (keyAct == Canvas.UP) {
			text.pageUp();
		} else if (keyAct == Canvas.DOWN) {
			text.pageDown();
		} else if (keyCode == -7) {
			Main.midlet.dsp.setCurrent(Main.midlet.mn);
		}

		repaint();
	}

}
