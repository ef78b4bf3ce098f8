import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Эффект, открывающий слайд в заданном направлении. Параметры конструктора не используются.
 * 
 */
public final class WipeEffect extends Effect {
	/** Конструктор */
	public WipeEffect(final int type, final int direction) {
		// Both constructor arguments are ignored; the wipe always runs to the right and plays in
		// reverse.
		setDirection(Canvas.RIGHT);
		setType(Effect.TYPE_FADING_IN);
		// Throws if the type is still unset; after setType above it always passes.
		checkType(Effect.TYPE_NONE);
	}

	/**
	 * Отображает наложенный эффект на экране во время его воспроизведения.
	 * 
	 * @param g
	 *            Экземпляр {@linkplain Graphics}, использующийся для отрисовки.
	 * @param buf
	 *            {@linkplain Image} скриншот
	 * @param passed
	 *            Сколько миллисекунд прошло с момента начала проигрывания эффекта
	 */
	protected final void drawFrame(final Graphics g, final Image buf, final long passed) {
		// Under TYPE_FADING_IN, passed counts down, so the visible part grows from zero to full as
		// time runs.
		final int progress = progressPercent(passed);
		int x = 0, y = 0;
		int w = buf.getWidth(), h = buf.getHeight();

		switch (getDirection()) {
		case Canvas.UP: { // сверху
			// The height shrinks with progress, e.g. h=200 at 25% gives 150, anchored to the
			// bottom edge.
			h = h * (100 - progress) / 100;
			y = buf.getHeight() - h;
		} break;
		case Canvas.DOWN: { // снизу
			h = h * (100 - progress) / 100;
		} break;
		case Canvas.LEFT: { // слева
			w = w * (100 - progress) / 100;
		} break;
		case Canvas.RIGHT: { // справа
			w = w * (100 - progress) / 100;
			x = buf.getWidth() - w;
		} break;
		}
		// The clip reveals only the visible band of the unmoved image; nothing is shifted.
		g.setClip(x, y, w, h);
		g.drawImage(buf, 0, 0, Graphics.TOP | Graphics.LEFT);
	}
}
