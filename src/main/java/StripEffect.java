import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class StripEffect extends Effect {

    /*
     * The number of strips that compose the strip effect.
     */
    private int sliceCount;

    public StripEffect(int slices, int repeats, int duration) {
        this.sliceCount = slices;
        this.setOrientation(Effect.ORIENTATION_VERTICAL);
        setType(Effect.TYPE_FADING_IN);
        checkOrientation(0);
        checkType(Effect.TYPE_NONE);
    }

    protected final void drawFrame(Graphics g, Image image, long currTime) {
        int point = progressPercent(currTime);

        int orientation = getOrientation();
        // "height" is the image width unless the orientation is ORIENTATION_HORIZONTAL, so the
        // strips are columns by default and bands when it is.
        int height = (orientation != Effect.ORIENTATION_HORIZONTAL ? image.getWidth()
                : image.getHeight());
        int slice = height / sliceCount;
        // The leftover pixels go one each to the first strips. With 100 pixels and 7 strips, slice
        // is 14 and base is 2, so strips 0 and 1 are 15 wide and the rest are 14.
        int base = height - (slice * sliceCount);
        int y = 0;

        for (int count = 0; count < sliceCount; count++) {
            int sliceHeight = slice + (count < base ? 1 : 0);
            // Each strip shrinks as progress grows, and its clip reaches zero at 100 percent.
            sliceHeight = sliceHeight * (100 - point) / 100;
            if (orientation == Effect.ORIENTATION_HORIZONTAL) {
                g.setClip(0, y, image.getWidth(), sliceHeight);
            } else {
                g.setClip(y, 0, sliceHeight, image.getHeight());
            }
            g.drawImage(image, 0, 0, Graphics.TOP | Graphics.LEFT);
            // y advances by the full strip size, so each strip keeps a fixed start while it
            // shrinks.
            y += slice + (count < base ? 1 : 0);
        }
    }
}
