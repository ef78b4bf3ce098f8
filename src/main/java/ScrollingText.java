import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Прокручиваемый текст с переносом строк по словам. Слова, не влезающие в ширину окна, разбиваются на части.
 * 
 */
public final class ScrollingText {
	private Vector lines;
	private Font f;
	/**
	 * The caller's clip is saved and restored at every draw.
	 */
	private int savedClipX;
	private int savedClipY;
	private int savedClipWidth;
	private int savedClipHeight;
	/** Высота строки */
	private int lineHeight;
	/** Общая высота текста после разбивки */
	private int totalHeight;
	/**
	 * Always zero or negative; lines are drawn this far above the window top.
	 */
	private int scrollOffset; // дельта смещения при скроллинге
	private int clipX, clipY, clipWidth, clipHeight;

	/**
	 * Прокрутка на страницу вверх, не выше первой строки
	 */
	public final void pageUp() {
		if (totalHeight > clipHeight) {
			scrollOffset += clipHeight;
			// Clamps at zero so scrolling up never goes above the first line.
			if (scrollOffset > 0) scrollOffset = 0;
		}
	}

	/**
	 * Прокрутка на страницу вниз, не ниже последней строки
	 */
	public final void pageDown() {
		if (totalHeight > clipHeight) {
			scrollOffset -= clipHeight;
			// Clamps so the last line lands at the window bottom, e.g. clipHeight 100, totalHeight
			// 250 gives -150.
			if (clipHeight - scrollOffset > totalHeight) scrollOffset = clipHeight - totalHeight;
		}
	}

	/**
	 * Инициализация и разбивка текста на строки
	 * 
	 * @param x_cl
	 *            Левая координата границы клипирования (не используется, всегда 0)
	 * @param y_cl
	 *            Верхняя координата границы клипирования
	 * @param w_cl
	 *            ширина границы клипирования
	 * @param h_cl
	 *            высота границы клипирования
	 * @param h_skip
	 *            не используется
	 * @param f
	 *            Объект {@linkplain Font}, текущий шрифт
	 * @param g
	 *            Объект {@linkplain Graphics} для разбивки текста
	 * @param str
	 *            Текст для скроллирования
	 */
	public final void init(
		final int x_cl,
		final int y_cl,
		final int w_cl,
		final int h_cl,
		final int h_skip,
		final Font f,
		final Graphics g,
		final String str) {
		// Границы скроллируемого окна
		clipX = 0;
		// x_cl is ignored and clipX is fixed at 0.
		clipY = y_cl;
		clipWidth = w_cl;
		clipHeight = h_cl;

		this.f = f;
		g.setFont(f);

		lines = new Vector(1);

		int start = 0; // начало текущего слова
		int end = 1; // конец текущего слова
		int lStart = 0; // начало текущей строки
		boolean next = true;

		int wid = 0; // ширина текущей строки
		final int all = str.length();
		lineHeight = g.getFont().getHeight();
		scrollOffset = 0;
		while (next) {
			// When no space follows start, the rest of the string becomes the last word and the
			// loop ends after this pass.
			if ((end = str.indexOf(" ", start + 1)) <= start) {
				end = all;
				next = false;
			}
			// The measured piece includes its leading space, except for the first word.
			final int sw = g.getFont().stringWidth(str.substring(start, end));
			// The comparison is strict, so a line exactly as wide as the window is wrapped.
			if (wid + sw < clipWidth) {
				wid += sw;
				start = end;
				continue;
			}

			lines.addElement(str.substring(lStart, start));
			wid = sw;
			// The skip of one character drops the space that starts the word moved to the new
			// line.
			lStart = start + 1;
			if (sw > clipWidth) {
				// слово шире окна: режем его на куски по ширине окна
				int cut = start;
				while (wid > clipWidth) {
					int tmp = 0;
					// Advances until the piece reaches the window width, then backs off one char
					// so the chunk fits.
					while (tmp < clipWidth) {
						cut++;
						tmp = g.getFont().stringWidth(str.substring(lStart, cut));
					}
					cut = cut - 1;
					final int dw = g.getFont().stringWidth(str.substring(lStart, cut));
					lines.addElement(str.substring(lStart, cut));
					wid = wid - dw;
					start = cut;
					lStart = cut;
				}
				wid = 0;
				continue;
			}
			start = end;
		}
		lines.addElement(str.substring(lStart, all)); // последняя строка

		totalHeight = lines.size() * lineHeight; // кол-во строк * высота строки = общая высота
	}

	/**
	 * Отрисовать видимые строки текста.
	 * 
	 * @param g
	 *            Объект {@linkplain Graphics} текущей отрисовки
	 */
	public final void draw(final Graphics g) {
		savedClipX = g.getClipX();
		savedClipY = g.getClipY();
		savedClipWidth = g.getClipWidth();
		savedClipHeight = g.getClipHeight();
		// Устанавливаем область рисования
		g.setClip(clipX, clipY, clipWidth, clipHeight);
		int y = scrollOffset;
		g.setFont(f); // переустановка
		for (int i = 0; i < lines.size(); i++) {
			// Lines wholly above the window are skipped; drawing stops once y passes the window
			// bottom.
			if (y + lineHeight > 0) g.drawString(lines.elementAt(i).toString(), clipX + 1, clipY + y, Graphics.LEFT | Graphics.TOP);
			y += lineHeight;
			if (y > clipHeight) break;
		}
		// Восстанавливаем старые границы
		g.setClip(savedClipX, savedClipY, savedClipWidth, savedClipHeight);
	}
}
