import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Класс, рисующий заголовок и подвал экрана
 * 
 */
public final class HeaderFooterPainter {
	/** Шрифт заголовка */
	private Font fontTitle = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_LARGE);
	private Font fontFooter = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_SMALL);
	/**
	 * Two pixels of padding below the title font; the header band and its gradient use this
	 * height.
	 */
	private int heightTitle = fontTitle.getHeight() + 2;
	private int heightFooter;

	/**
	 * @param font
	 *            Шрифт; у него только запрашивается высота
	 */
	public HeaderFooterPainter(final Font font) {
		// The height is read only; the passed font is not otherwise used.
		font.getHeight();
		heightFooter = fontFooter.getHeight() + 2;
	}

	// ******
	// заголовок

	/**
	 * Отображение заголовка
	 * 
	 * @param g
	 *            Задать объект графики
	 * @param path
	 *            Текст справа; для "/" выводится имя приложения
	 * @param title
	 *            Текст слева
	 * @return Высота заголовка
	 */
	public final int drawHeader(final Graphics g, final String path, final String title) {
		final int w = g.getClipWidth();
		final int h = g.getClipHeight();
		// вертикальный градиент фона заголовка
		final int sr = channel(0x276B27, 'r');
		final int er = channel(0x000000, 'r');
		final int sg = channel(0x276B27, 'g');
		final int eg = channel(0x000000, 'g');
		final int sb = channel(0x276B27, 'b');
		final int eb = channel(0x000000, 'b');
		try {
			for (int y = 0; y < heightTitle; y++) {
				// At y=0 the term (y-h+1)/(h-1) equals -1, giving the start colour; at y=h-1 it
				// gives the end colour. A band one pixel high divides by zero and the catch just
				// skips the gradient.
				g.setColor(sr + (y - heightTitle + 1) * (er - sr) / (heightTitle - 1) + (er - sr),
					sg + (y - heightTitle + 1) * (eg - sg) / (heightTitle - 1) + (eg - sg),
					sb + (y - heightTitle + 1) * (eb - sb) / (heightTitle - 1) + (eb - sb));
				g.drawLine(0, y, w - 1, y);
			}
		} catch (final Exception e) {
			// skip
		}
		g.setColor(0x1EAA0F);
		g.drawLine(0, heightTitle + 1, w, heightTitle + 1);

		g.setFont(fontTitle);
		// The path is clipped to start 10 pixels past the title, so a long path is cut off on its
		// left and never overlaps the title.
		int x_clip = fontTitle.stringWidth(title) + 10;
		g.setClip(x_clip, 0, w - x_clip, heightTitle);
		if (path.equals("/")) {
			g.drawString("YourSlide", w - 3, heightTitle, Graphics.BOTTOM | Graphics.RIGHT);
		} else { // пути
			g.drawString(path, w - 3, heightTitle, Graphics.BOTTOM | Graphics.RIGHT);
		}
		// Resets the clip to the full width so the title itself is not cut.
		g.setClip(0, 0, w, h);
		g.setColor(0x719F71);
		g.drawString(title, 3, heightTitle, Graphics.BOTTOM | Graphics.LEFT);
		// The three pixels cover the separator line drawn at heightTitle+1 plus one pixel of
		// spacing.
		return heightTitle + 3;
	}

	// ******
	// подвал

	/**
	 * Отображаем подвал дисплея с тремя надписями шрифтом fontFooter
	 * 
	 * @param g
	 *            Объект графики {@linkplain Graphics} для прорисовки
	 * @param left_d
	 *            Левая надпись
	 * @param center_d
	 *            Центральная надпись
	 * @param right_d
	 *            Правая надпись
	 * @return Высота подвала
	 */
	public final int drawFooter(final Graphics g, final String left_d, final String center_d, final String right_d) {
		final int w = g.getClipWidth();
		final int h = g.getClipHeight();
		final int ww = w / 2;// середина изображения
		// Two mirrored halves: black to green on the left, then green to black on the right.
		drawGradient(g, 0x000000, 0x276B27, 0, h - heightFooter - 2, ww, heightFooter + 2);
		drawGradient(g, 0x276B27, 0x000000, ww, h - heightFooter - 2, ww, heightFooter + 2);
		g.setColor(0x1EAA0F);
		g.drawLine(0, h - heightFooter - 3, w, h - heightFooter - 3);
		g.setFont(fontFooter);

		// цвет букв левого и правого текста подвала
		g.setColor(0x0B74E0);
		g.drawString(left_d, 3, h - 1, Graphics.BOTTOM | Graphics.LEFT);// левый текст вывод
		g.drawString(right_d, w - 3, h - 1, Graphics.BOTTOM | Graphics.RIGHT);// правый текст вывод
		// цвет букв центрального текста подвала
		g.setColor(0x0B38E0);
		g.drawString(center_d, ww, h - 1, Graphics.BOTTOM | Graphics.HCENTER);

		return heightFooter + 3;
	}

	// ******
	// горизонтальный градиент
	private void drawGradient(final Graphics g, final int startColor, final int endColor, final int x0, final int y0, final int width, final int height) {
		final int sr = channel(startColor, 'r');
		final int er = channel(endColor, 'r');
		final int sg = channel(startColor, 'g');
		final int eg = channel(endColor, 'g');
		final int sb = channel(startColor, 'b');
		final int eb = channel(endColor, 'b');
		try {
			int r, gr, b;
			final int ix = x0 + width;// граница по x
			final int iy = y0 + height;
			for (int x = x0; x < ix; x++) {
				// Same end-point interpolation as the header, along x; values are clamped to
				// 0..255 for safety against rounding.
				r = sr + (x - ix + 1) * (er - sr) / (ix - x0 - 1) + (er - sr);
				gr = sg + (x - ix + 1) * (eg - sg) / (ix - x0 - 1) + (eg - sg);
				b = sb + (x - ix + 1) * (eb - sb) / (ix - x0 - 1) + (eb - sb);
				if (r > 255) r = 255;
				else if (r < 0) r = 0;
				if (gr > 255) gr = 255;
				else if (gr < 0) gr = 0;
				if (b > 255) b = 255;
				else if (b < 0) b = 0;
				g.setColor(r, gr, b);
				g.drawLine(x, y0, x, iy - 1);
			}
		} catch (final Exception e) {
			// skip
		}
	}

	/**
	 * Returns the specified color component of a color.
	 * 
	 * @param color
	 *            A color.
	 * @param name
	 *            Name of the color to extract.
	 * @return A color component represented by the name <code>name</code>.
	 */
	private static int channel(final int color, final char name) {
		// 'a' uses an unsigned shift so the alpha stays in 0..255; an unknown name returns the
		// colour unchanged.
		if (name == 'r') return (color >> 16) & 0xFF;
		else if (name == 'g') return (color >> 8) & 0xFF;
		else if (name == 'b') return color & 0xFF;
		else if (name == 'a') return (color >>> 24);
		else return color;
	}
}
