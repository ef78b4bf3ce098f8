import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class WipeEffect2 extends Effect {

    /*
     * The number of slices used to execute the effect.
     */
    private int sliceCount = 4;
    /*
     * The duration of a slice in milliseconds (controls the speed of the
     * effect).
     */
    private long sliceDuration = 0;

    public WipeEffect2(int slices, int repeats, int duration) {
        setDirection(Canvas.LEFT);
        setType(Effect.TYPE_FADING_IN);
        checkType(Effect.TYPE_NONE);
        this.sliceCount = slices;
    }

    public final void start(long duration) {
        super.start(duration);
        // Each slice gets an equal share of the duration. For example, 2000 ms over 8 slices gives
        // 250 ms per slice.
        sliceDuration = duration / sliceCount;
    }

    protected final void drawFrame(Graphics g, Image image, long currTime) {
        int prevClipX = g.getClipX();
        int prevClipY = g.getClipY();
        int prevClipWidth = g.getClipWidth();
        int prevClipHeight = g.getClipHeight();
        int imageHeight = image.getHeight();
        int imageWidth = image.getWidth();
        int offset = 0;
        int d = getDirection();

        // Directions LEFT and RIGHT cut the image into horizontal bands. The other directions cut it
        // into vertical columns.
        int slice = (d == Canvas.LEFT || d == Canvas.RIGHT ? imageHeight
                / sliceCount : imageWidth / sliceCount);
        // Start offset of the slices, outside the clip on the wipe side
        switch (d) {
            case Canvas.UP:
                offset = prevClipY - imageHeight;
                break;
            case Canvas.LEFT:
                offset = prevClipX - imageWidth;
                break;
            case Canvas.RIGHT:
                offset = prevClipX + prevClipWidth;
                break;
            case Canvas.DOWN:
                offset = prevClipY + prevClipHeight;
                break;
        }

        for (int step = 0; step < sliceCount; step++) {
            // Slices whose time window has ended are no longer drawn.
            if (currTime <= sliceDuration * (step + 1)) {
                // Within its window, a slice's position moves linearly from 0 toward offset.
                // Slices whose window has not started are drawn at 0.
                int position = (int) (currTime >= sliceDuration * (step) ? offset
                        * (currTime - sliceDuration * (step)) / (sliceDuration)
                        : 0);
                if (d != Canvas.LEFT && d != Canvas.RIGHT) {
                    g.setClip(step * slice, position, slice, imageHeight);
                    g.drawImage(image, 0, position, Graphics.TOP | Graphics.LEFT);
                } else {
                    g.setClip(position, step * slice, imageWidth, slice);
                    g.drawImage(image, position, 0, Graphics.TOP | Graphics.LEFT);
                }
            }
        }
    }
}
