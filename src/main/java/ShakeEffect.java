import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ShakeEffect extends Effect {

	/*
	 * The amplitude of the shake effect.
	 */
	private int amplitude = 0;
	/*
	 * Random instance to generate the offset of the image.
	 */
	private Random random = null;

	public ShakeEffect(int range, int time) {
		random = new Random();
		amplitude = range;
		setOrientation(Effect.ORIENTATION_VERTICAL);
	}

	protected final void drawFrame(Graphics g, Image image, long currTime) {
		int x = 0;
		int y = 0;
		int orientation = getOrientation();
		// The offset lies in [-amplitude, amplitude - 1]. ORIENTATION_VERTICAL shakes only
		// horizontally, ORIENTATION_HORIZONTAL only vertically, and any other value shakes both
		// ways. amplitude must be positive because nextInt needs a positive bound.
		x = (orientation == Effect.ORIENTATION_HORIZONTAL ? 0 : random
				.nextInt(2 * amplitude)
				- amplitude);
		y = (orientation == Effect.ORIENTATION_VERTICAL ? 0 : random
				.nextInt(2 * amplitude)
				- amplitude);
		g.translate(x, y);
		g.drawImage(image, 0, 0, Graphics.TOP | Graphics.LEFT);
		g.translate(-x, -y);
	}

}
