/*
 * Checks that the main menu's selection wraps at both ends and that FIRE on each of the first
 * three entries shows that entry's screen.
 */
import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class MenuTest {
	@Test
	public void upAndDownWrapAtBothEnds() throws Exception {
		MenuCanvas menu = Emulator.menu();
		menu.keyPressed(menu.getKeyCode(Canvas.UP));
		// With four entries, UP from 0 lands on 3, and DOWN from 3 returns to 0.
		assertEquals(3, Emulator.number(menu, "selectedIndex"));
		menu.keyPressed(menu.getKeyCode(Canvas.DOWN));
		assertEquals(0, Emulator.number(menu, "selectedIndex"));
	}

	@Test
	public void fireOpensTheScreenOfEachEntry() throws Exception {
		// The show is given a folder with pictures before its entry is opened.
		SlideshowTest.makePictures();
		Class<?>[] screens = { SlideshowCanvas.class, SettingsForm.class, MenuScreen.class };
		for (int entry = 0; entry < screens.length; entry++) {
			MenuCanvas menu = Emulator.menu();
			// The menu starts at entry 0, so the entry's index is also the number of DOWNs.
			for (int i = 0; i < entry; i++) menu.keyPressed(menu.getKeyCode(Canvas.DOWN));
			menu.keyPressed(menu.getKeyCode(Canvas.FIRE));
			Class<?> screen = screens[entry];
			Emulator.waitFor(() -> screen.isInstance(Emulator.current()));
			// The show is left through leave, which also checks that its worker thread ends.
			if (Emulator.current() instanceof SlideshowCanvas) SlideshowTest.leave((SlideshowCanvas) Emulator.current());
		}
	}
}
