import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Главное меню
 * 
 */
public final class MenuCanvas extends Canvas {
	/** пункты меню */
	private String[] menuItems;
	private int selectedIndex;
	private Font normalFont;
	private Font selectedFont;
	private int screenWidth, screenHeight, rowHeight, itemGap;
	private int centerX;
	private int startY;
	private Image logo;

	/**
	 * Создаем главное меню; размеры рассчитываются от размеров экрана.
	 */
	public MenuCanvas() {
		this.setFullScreenMode(true);
		menuItems =
			new String[] {
				Localization.strings[4],
				Localization.strings[5],
				Localization.strings[6],
				Localization.strings[3] };

		normalFont = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_MEDIUM);
		selectedFont = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_MEDIUM);

		screenWidth = getWidth();
		screenHeight = getHeight();
		// The row step is a tenth of the screen height minus 5, e.g. 320 high gives 27.
		itemGap = screenHeight / 10 - 5;
		centerX = screenWidth / 2;
		// Items start at the screen middle, leaving the top half for the logo.
		startY = screenHeight / 2;

		rowHeight = selectedFont.getHeight() + 3;

		selectedIndex = 0;
		try {
			logo = Image.createImage("/res/logo.png");
		} catch (final Exception e) {
		}
	}

	/**
	 * Отображение пунктов меню; выбранный пункт подсвечивается прямоугольником
	 * 
	 * @param g
	 *            Объект {@linkplain Graphics} для 2D-отрисовки на экране
	 */
	protected final void paint(final Graphics g) {
		// фон
		g.setColor(0xB3E6C2);
		g.fillRect(0, 0, screenWidth, screenHeight);
		{ // логотип
			// If the logo failed to load it stays null and is left out.
			if (logo != null) g.drawImage(logo, centerX, screenHeight / 30, Graphics.TOP | Graphics.HCENTER);
		}

		for (int i = 0; i < menuItems.length; i++) {
			if (selectedIndex == i) {
				g.setColor(0x363636); // подсветка выбранного пункта
				// The highlight bar height comes from the bold font and does not depend on
				// itemGap.
				g.fillRect(0, startY + itemGap * selectedIndex, screenWidth, rowHeight);
				g.setColor(0xCCEEB9); // text active RGB
				g.setFont(selectedFont);
			} else {
				g.setColor(0x62C82A); // text color RGB
				g.setFont(normalFont);
			}
			g.drawString(menuItems[i], centerX, startY + itemGap * i, Graphics.TOP | Graphics.HCENTER);
		}
	}

	/**
	 * Навигация по меню
	 * 
	 * @param keyCode
	 *            Код обрабатываемой клавиши
	 */
	public final void keyPressed(final int keyCode) {
		final int gameAction = getGameAction(keyCode);
		switch (gameAction) {
			case Canvas.UP: {
				selectedIndex--;
				// Moving past either end wraps around.
				if (selectedIndex < 0) selectedIndex = menuItems.length - 1;
			} break;
			case Canvas.DOWN: {
				selectedIndex++;
				if (selectedIndex >= menuItems.length) selectedIndex = 0;
			} break;
			case Canvas.FIRE: { // переход в пункт меню
				// These indices follow the order of menuItems set in the constructor.
				switch (selectedIndex) {
					case 0: {
						Main.midlet.dsp.setCurrent(new SlideshowCanvas());
					} break;
					case 1: { // showSettings
						Main.midlet.dsp.setCurrent(Main.midlet.st);
					} break;
					case 2: {
						Main.midlet.dsp.setCurrent(new MenuScreen());
					} break;
					case 3: { // quit
						Main.midlet.destroyApp(true);
					} break;
				}

			}
		}
		repaint();
	}
}
