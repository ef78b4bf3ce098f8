import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Эффект, сдвигающий слайд по раскручивающейся спирали. Конструктору передаются количество оборотов и
 * максимальный радиус.
 * 
 */
public final class CircleEffect extends Effect {
	private int turns = 1;
	private int radius = 0;
	private boolean clockwise = true;

	/** Конструктор */
	public CircleEffect(final int turns, final int radius, final int minRadius, final boolean clockwise) {
		// The clockwise argument is ignored; the spiral always turns one way. minRadius is not
		// used.
		this.clockwise = true;
		setType(Effect.TYPE_FADING_IN);
		checkType(Effect.TYPE_NONE);
		this.turns = turns;
		this.radius = radius;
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
		final double angleMax = Math.PI * 2 * turns;
		final int progress = progressPercent(passed);

		// Radius and angle grow together; under FADING_IN they run from full at the start down to
		// zero at the end.
		final int rdist = radius * progress / 100;
		final double angle = angleMax * progress / 100;

		final int xDist = (int) (rdist * Math.cos(angle));
		final int yDist = (int) (rdist * Math.sin(angle));
		// The slide is drawn offset by the spiral point; the uncovered area is not cleared here.
		g.drawImage(buf, xDist, yDist * (clockwise ? 1 : -1), Graphics.TOP | Graphics.LEFT);
	}
}
