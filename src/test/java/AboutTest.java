/*
 * Opens the screen behind the menu's third entry and checks its wrapped text, its paging and that
 * a paint leaves black pixels, then leaves it with -7. The text view's lines, page height and
 * scroll offset are read by reflection.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;

import org.junit.Test;

public class AboutTest {
	@Test
	public void showsTheTextAndScrollsPagesWithinIt() throws Exception {
		// Two UPs from entry 0 wrap to 3 and then to 2.
		MenuCanvas menu = Emulator.menu();
		menu.keyPressed(menu.getKeyCode(Canvas.UP));
		menu.keyPressed(menu.getKeyCode(Canvas.UP));
		menu.keyPressed(menu.getKeyCode(Canvas.FIRE));
		Emulator.waitFor(() -> Emulator.current() instanceof MenuScreen);
		MenuScreen about = (MenuScreen) Emulator.current();
		Emulator.paint(about);
		ScrollingText text = (ScrollingText) Emulator.field(about, "text");
		Vector<?> lines = (Vector<?>) Emulator.field(text, "lines");
		StringBuilder joined = new StringBuilder();
		// Joined with single spaces, the lines must give string 17 back, so the wrapping breaks
		// only at spaces.
		for (Object line : lines) joined.append(joined.length() == 0 ? "" : " ").append(line);
		assertEquals(Localization.strings[17], joined.toString());

		int page = Emulator.number(text, "clipHeight");
		int total = Emulator.number(text, "totalHeight");
		// One DOWN scrolls a whole page. More DOWNs than there are lines stop at the last page:
		// page 100 and total 250 give -150.
		about.keyPressed(about.getKeyCode(Canvas.DOWN));
		assertEquals(-page, Emulator.number(text, "scrollOffset"));
		for (int i = 0; i < lines.size(); i++) about.keyPressed(about.getKeyCode(Canvas.DOWN));
		assertEquals(page - total, Emulator.number(text, "scrollOffset"));
		for (int i = 0; i < lines.size(); i++) about.keyPressed(about.getKeyCode(Canvas.UP));
		assertEquals(0, Emulator.number(text, "scrollOffset"));

		// each paint draws the text on its own Graphics
		Image frame = Emulator.paint(about);
		boolean drawn = false;
		// Only the lower half of the first page's rows is searched.
		for (int y = page / 2; y < page; y++)
			for (int x = 0; x < about.getWidth(); x++)
				drawn |= Emulator.pixel(frame, x, y) == 0x000000;
		assertTrue(drawn);

		about.keyPressed(-7);
		Emulator.waitFor(() -> Emulator.current() == Main.midlet.mn);
	}
}
