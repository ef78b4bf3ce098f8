import java.io.IOException;

import javax.microedition.lcdui.Image;

public final class Icons {

	/*
	 * This class is responsible for loading the icons used in the file browser
	 * screen.
	 */

	public static Image[] icons;

	public Icons(String[] names) {
		icons = new Image[names.length];
		for (int i = 0; i < icons.length; i++) {
			String path = new StringBuffer().append("/res/").append(names[i])
					.append(".png").toString();
			try {
				// The icon is first loaded by resource name and then through the class stream. If
				// both fail, a blank 16x16 image keeps every index usable.
				icons[i] = Image.createImage(path);
			} catch (IOException e) {
				try {
					icons[i] = Image.createImage(getClass().getResourceAsStream(
							path));
				} catch (Exception e2) {
					icons[i] = Image.createImage(16, 16);
				}
			}
		}
	}
}
