import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Базовый класс эффектов смены слайдов.
 * 
 */
public abstract class Effect {
	/** Тип эффекта не задан */
	public static final int TYPE_NONE = 0;

	/** Время эффекта отсчитывается в обратную сторону */
	public static final int TYPE_FADING_IN = 1;

	/** Время эффекта отсчитывается вперёд */
	public static final int TYPE_FADING_OUT = 2;

	/** Горизонтальный эффект */
	public static final int ORIENTATION_HORIZONTAL = 2;

	/** Вертикальный эффект */
	public static final int ORIENTATION_VERTICAL = 1;

	/**
	 * Set by start; cleared by render once the duration has elapsed.
	 */
	private boolean started;

	/** Эффект окончен? */
	private boolean finished;

	private long duration;

	/**
	 * Wall-clock time from System.currentTimeMillis, so progress depends on real time, not on the
	 * frame count.
	 */
	private long startTime;

	/** Тип эффекта */
	private int type;

	/** Настройка: ориентация эффекта */
	private int orientation;

	/** Настройка: направление движения */
	private int direction;

	private boolean constructed;

	/** Создание необходимых в базовом классе объектов и вещей */
	public Effect() {
		type = 0;
		orientation = 0;
		direction = Canvas.LEFT;
		constructed = false;
		started = false;
		finished = false;
		duration = 0;
		startTime = 0;
	}

	/**
	 * @param duration
	 *            Продолжительность проигрывания эффекта (в мс)
	 */
	public void start(final long duration) {
		this.duration = duration;
		startTime = System.currentTimeMillis();
		finished = false;
		started = true;
	}

	/**
	 * Проверка/установка ориентации эффекта
	 * 
	 * @param orientation
	 *            {@link #ORIENTATION_HORIZONTAL}, {@link #ORIENTATION_VERTICAL} или 0
	 */
	public final void setOrientation(final int orientation) {
		if (orientation != ORIENTATION_HORIZONTAL && orientation != ORIENTATION_VERTICAL && orientation != 0) throw new IllegalArgumentException(
			"Invalid FX orientation");
		this.orientation = orientation;
	}

	/**
	 * Установка типа воспроизведения
	 * 
	 * @param type
	 *            {@link #TYPE_FADING_IN}, {@link #TYPE_FADING_OUT} или {@link #TYPE_NONE}
	 */
	public final void setType(final int type) {
		// Zero is accepted, so the type can be reset to unset; checkType rejects it later.
		if (type != TYPE_FADING_IN && type != TYPE_FADING_OUT && type != 0) throw new IllegalArgumentException("Invalid FX type");
		this.type = type;
	}

	/**
	 * Проверка/установка направления эффекта
	 * 
	 * @param direction
	 *            Игровое действие {@linkplain Canvas}: UP, RIGHT, DOWN или LEFT
	 */
	public final void setDirection(final int direction) {
		if (direction != Canvas.UP && direction != Canvas.RIGHT && direction != Canvas.DOWN && direction != Canvas.LEFT) throw new IllegalArgumentException(
			"Invalid FX orientation");
		this.direction = direction;
	}

	/**
	 * Проверка, что тип эффекта задан
	 * 
	 * @param t
	 *            не используется
	 */
	protected final void checkType(final int t) {
		// The argument is ignored; only the stored type is checked.
		if (type == 0) throw new IllegalArgumentException("Invalid FX type");
	}

	protected final void checkOrientation(final int o) {
		// The argument is ignored; only the stored orientation is checked.
		if (orientation == 0) throw new IllegalArgumentException("Invalid FX orientation");
	}

	/**
	 * Ориентация эффекта
	 * 
	 * @return {@link #ORIENTATION_HORIZONTAL}, {@link #ORIENTATION_VERTICAL} или 0
	 */
	public final int getOrientation() {
		return orientation;
	}

	public final int getDirection() {
		return direction;
	}

	/**
	 * Нарисовать текущий кадр эффекта.
	 * 
	 * @param g
	 *            Объект {@linkplain Graphics}, на который выводится картинка.
	 * @param buf
	 *            Изображение слайда.
	 */
	public final void render(final Graphics g, final Image buf) {
		// эффект не запущен: рисуем изображение как есть
		if (!started) {
			// Until start is called, and again after the effect ends, the slide is drawn plainly.
			g.drawImage(buf, 0, 0, Graphics.TOP | Graphics.LEFT);
			return;
		}

		long passed = System.currentTimeMillis() - startTime;
		// The final frame is drawn exactly at duration; the flags flip in the same call, so the
		// next render draws the plain image.
		if (passed > duration) {
			passed = duration;
			finished = true;
			started = false;
		}

		// Reverses time so drawFrame sees duration at the start and 0 at the end.
		if (type == TYPE_FADING_IN) passed = duration - passed;

		drawFrame(g, buf, passed);
	}

	/**
	 * Вычисляет прошедшее время в процентах от продолжительности эффекта
	 * 
	 * @param passed
	 *            Количество прошедших миллисекунд
	 * @return целое число, где 100 соответствует duration, а 0 соответствует 0
	 */
	protected final int progressPercent(final long passed) {
		// Multiplies before dividing so short times keep precision, e.g. 250 of 1000 ms gives 25.
		// A duration of 0 divides by zero.
		return (int) (100 * passed / duration);
	}

	/**
	 * Отображает наложенный эффект на экране во время его воспроизведения.
	 * 
	 * @param g
	 *            Экземпляр класса {@linkplain Graphics}, использующийся для отрисовки.
	 * @param buf
	 *            {@linkplain Image} с фоном под эффект
	 * @param passed
	 *            Сколько миллисекунд прошло с момента начала проигрывания эффекта
	 * 
	 * @see #progressPercent(long)
	 */
	protected abstract void drawFrame(Graphics g, Image buf, long passed);

	/**
	 * Эффект окончен или нет?
	 * 
	 * @return true, если эффект окончен
	 */
	public final boolean isFinished() {
		return finished;
	}
}
