import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Эффект Wave. Экран разбит на полосы; по полосам по очереди проходит синусоидальный сдвиг. Конструктору
 * передаются количество полос и максимальный сдвиг полосы.
 * 
 */
public final class WaveEffect extends Effect {
	private int count = 0;
	private int amplitude = 0;
	private long waveDuration = 0, stripeDelay = 0;

	/** Конструктор */
	public WaveEffect(final int count, final int amplitude, final int angle) {
		// The angle argument is ignored; the stripes are always vertical.
		setOrientation(Effect.ORIENTATION_VERTICAL);
		this.count = count;
		this.amplitude = amplitude;
	}

	/**
	 * @param duration
	 *            Продолжительность эффекта (в мс)
	 */
	public final void start(final long duration) {
		super.start(duration);
		// Each stripe wave lasts half the run; the other half spreads the stripes' start times.
		waveDuration = duration / 2;
		// E.g. 1000 ms with 10 stripes: each starts 50 ms after the one before. A count of 0
		// divides by zero.
		stripeDelay = (duration - waveDuration) / count;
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
		int offs;
		final int buf_width = buf.getWidth();
		final int buf_height = buf.getHeight();
		// размер одной полосы
		final int stripeSize =
			(getOrientation() != Effect.ORIENTATION_HORIZONTAL ? buf.getWidth() : buf.getHeight()) / count;

		for (int i = 0; i < count; i++) { // обходим полосы
			// delay is zero or negative while a stripe's wave is running; the sine then covers one
			// full cycle.
			final long delay = i * stripeDelay - passed; // проверка сдвига...
			if (delay <= 0 && delay + waveDuration > 0) {
				// The phase is rounded to whole percent before the sine, which keeps integer steps
				// in the offset.
				offs = (int) (amplitude * Math.sin(Math.PI * (2 * (100 * delay / waveDuration)) / 100));
			} else {
				offs = 0; // иначе ноль сдвиг
			}
			if (getOrientation() != Effect.ORIENTATION_HORIZONTAL) { // вертикальные полосы
				// Only the stripe's column is clipped and the whole image is moved vertically, so
				// the stripe moves with the image.
				g.setClip(i * stripeSize, offs, stripeSize, buf_height);
				g.drawImage(buf, 0, offs, Graphics.TOP | Graphics.LEFT);
			} else { // горизонтальные полосы
				g.setClip(offs, i * stripeSize, buf_width, stripeSize);
				g.drawImage(buf, offs, 0, Graphics.TOP | Graphics.LEFT);
			}
		}
	}
}
