import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Эффект, раскидывающий тайлы во всех направлениях от центра. Количество столбцов и строк передаётся
 * конструктору.
 * 
 */
public final class TileEffect extends Effect {
	private int offsetFactor = 7;
	private int rows = 4;
	private int columns = 8;

	/** Конструктор */
	public TileEffect(final int type, final int columns, final int rows) {
		setType(Effect.TYPE_FADING_OUT);
		// The factor sets how far past the screen tiles fly: the final offset from centre is seven
		// times the starting offset.
		offsetFactor = 7;
		this.columns = columns;
		this.rows = rows;
	}

	/**
	 * Отображает наложенный эффект на экране во время его воспроизведения.
	 * 
	 * @param g
	 *            Экземпляр класса {@linkplain Graphics}, использующийся для отрисовки.
	 * @param buf
	 *            {@linkplain Image} скриншот
	 * @param passed
	 *            Сколько миллисекунд прошло с момента начала проигрывания эффекта
	 */
	protected final void drawFrame(final Graphics g, final Image buf, final long passed) {
		final int progress = progressPercent(passed); // c 0 до 100 значение
		// Integer division leaves the right and bottom remainder pixels outside every tile, so
		// they are never drawn.
		final int frameWidth = buf.getWidth() / columns;
		final int frameHeight = buf.getHeight() / rows;
		final int frameX0 = (buf.getWidth() - frameWidth) / 2;
		final int frameY0 = (buf.getHeight() - frameHeight) / 2;
		for (int x = 0; x < columns; x++) {
			for (int y = 0; y < rows; y++) {
				// координаты фрейма в конечный момент
				final int frameXMax = x * frameWidth + ((x * frameWidth) - frameX0) * offsetFactor;
				final int frameYMax = y * frameHeight + ((y * frameHeight) - frameY0) * offsetFactor;

				// эти координаты, где фрейм находится в данный момент
				final int frameX = x * frameWidth + (frameXMax - x * frameWidth) * progress / 100;
				final int frameY = y * frameHeight + (frameYMax - y * frameHeight) * progress / 100;

				// прорисовываем фрейм
				g.setClip(frameX, frameY, frameWidth, frameHeight);
				// The image is shifted by the same amount as the clip, so each tile carries its
				// own piece of the slide.
				g.drawImage(buf, frameX - x * frameWidth, frameY - y * frameHeight, Graphics.TOP | Graphics.LEFT);
			}
		}
	}

}
