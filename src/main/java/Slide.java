import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class Slide {

    // The slide effect
    private Effect effect = null;
    // The current image to draw
    private Image image = null;
    // The image dimensions
    private int imageWidth = 0;
    private int imageHeight = 0;

    public Slide(Image image) {
        this.image = image;
        imageWidth = image.getWidth();
        imageHeight = image.getHeight();
    }

    public final void setEffect(Effect effect) {
        this.effect = effect;
    }

    // Starts the effect with a fixed duration; the argument is not used.
    public final void start(long time) {
        // The effect always runs for 2000 ms.
        effect.start(2000L);
    }

    /*
     * Returns true when the transition is over.
     */
    public final boolean isFinished() {
        return effect.isFinished();
    }

    public final void drawAt(Graphics g, int x, int y, int anchor) {
        // Without an effect, the image is drawn centred and the anchor argument is ignored.
        if (effect == null) {
            g.drawImage(image, x, y, Graphics.VCENTER | Graphics.HCENTER);
            return;
        }
        int prevClipX = g.getClipX();
        int prevClipY = g.getClipY();
        int prevClipWidth = g.getClipWidth();
        int prevClipHeight = g.getClipHeight();
        // The origin is moved so the effect draws the image at 0,0 while it appears centred on (x,
        // y). The clip is restored afterwards because effects change it.
        int dx = x - imageWidth / 2;
        int dy = y - imageHeight / 2;
        g.translate(dx, dy);
        effect.render(g, image);
        g.translate(-dx, -dy);
        g.setClip(prevClipX, prevClipY, prevClipWidth, prevClipHeight);
    }
}
