import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Эффект, проявляющий тайлы слайда в случайном порядке; каждый тайл вырастает из своего центра. Конструктору
 * передаются количество столбцов и количество строк.
 * 
 */
public final class RandomTilesEffect extends Effect {
	private int rows = 4;
	private int columns = 8;
	/**
	 * A random permutation: order[tile] is the slot at which that tile starts to appear.
	 */
	private int[] order = null;
	private long delayPerTile = 0;
	private long tileDuration = 0;

	/** Конструктор */
	public RandomTilesEffect(final int columns, final int rows, final int visiblePartPCT) {
		setType(Effect.TYPE_FADING_OUT);
		// Throws if the type is unset; after setType above it always passes.
		checkType(Effect.TYPE_NONE);
		this.columns = columns;
		this.rows = rows;

		final Random rnd = new Random();
		order = new int[columns * rows];
		int i;
		// изначально все позиции свободны (-1)
		for (i = 0; i < order.length; i++)
			order[i] = -1;
		// раскладываем номера тайлов по случайным свободным позициям
		for (i = 0; i < order.length; i++) {
			int ind = rnd.nextInt(order.length);
			// Linear probing to the next free slot keeps each number unique, so the array is a
			// permutation.
			while (order[ind] != -1)
				ind = (ind + 1) % order.length;
			order[ind] = i;
		}
	}

	/**
	 * @param duration
	 *            Продолжительность эффекта (в мс)
	 */
	public final void start(final long duration) {
		super.start(duration);
		// Each tile grows for one eighth of the run; the remaining time spreads the start times.
		tileDuration = duration / 8;
		// E.g. 1000 ms with 32 tiles: 125 ms growth, a new tile every 27 ms, and the last one
		// starts at 837 ms.
		delayPerTile = (duration - tileDuration) / (columns * rows);
	}

	/**
	 * отобразить наложенный эффект на экране во время его воспроизведения
	 * 
	 * @param g
	 *            Объект Graphics
	 * @param buf
	 *            {@linkplain Image} скриншот
	 * @param passed
	 *            Сколько миллисекунд прошло с момента начала проигрывания эффекта
	 */
	protected final void drawFrame(final Graphics g, final Image buf, final long passed) {
		final int w = buf.getWidth();
		final int h = buf.getHeight();

		final int tileWidth = w / columns;
		final int tileHeight = h / rows;

		int x, y;
		for (x = 0; x < columns; x++) {
			for (y = 0; y < rows; y++) {
				// The index runs by column then row and must match the layout of order built in
				// the constructor.
				final int no = x * rows + y;
				int frameSizeW = tileWidth;
				int frameSizeH = tileHeight;
				// время, прошедшее с начала появления тайла
				final long delay = passed - order[no] * delayPerTile;
				if (delay >= 0) {
					// тайл ещё растёт
					if (delay - tileDuration < 0) {
						final int percent = (int) (delay * 100 / tileDuration);
						frameSizeW = tileWidth * percent / 100;
						frameSizeH = tileHeight * percent / 100;
					}
					g.setClip(x * tileWidth + (tileWidth - frameSizeW) / 2, y * tileHeight + (tileHeight - frameSizeH) / 2, frameSizeW,
						frameSizeH);
					// The whole slide is drawn through a small clip, so each tile shows its own
					// part of the slide.
					g.drawImage(buf, 0, 0, Graphics.TOP | Graphics.LEFT);
				}
			}
		}
	}
}
