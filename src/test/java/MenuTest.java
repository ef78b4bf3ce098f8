import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class MenuTest {
	static int selected(MenuCanvas menu) throws Exception {
		return ((Integer) Emulator.field(menu, "selectedIndex")).intValue();
	}

	@Test
	public void upAndDownWrapAtBothEnds() throws Exception {
		MenuCanvas menu = Emulator.menu();
		menu.keyPressed(menu.getKeyCode(Canvas.UP));
		assertEquals(3, selected(menu));
		menu.keyPressed(menu.getKeyCode(Canvas.DOWN));
		assertEquals(0, selected(menu));
	}

	@Test
	public void fireOpensTheScreenOfEachEntry() throws Exception {
		SlideshowTest.makePictures();
		Class<?>[] screens = { SlideshowCanvas.class, SettingsForm.class, MenuScreen.class };
		for (int entry = 0; entry < screens.length; entry++) {
			MenuCanvas menu = Emulator.menu();
			for (int i = 0; i < entry; i++) menu.keyPressed(menu.getKeyCode(Canvas.DOWN));
			menu.keyPressed(menu.getKeyCode(Canvas.FIRE));
			Class<?> screen = screens[entry];
			Emulator.waitFor(() -> screen.isInstance(Emulator.current()));
			if (Emulator.current() instanceof SlideshowCanvas) SlideshowTest.leave((SlideshowCanvas) Emulator.current());
		}
		assertTrue(Emulator.current() instanceof MenuScreen);
	}
}
