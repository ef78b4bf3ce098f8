/*
 * Checks that the MIDlet shows the main menu first, with its four labels in Russian and in this
 * order.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class StartTest {
	@Test
	public void startShowsTheMainMenuInRussian() throws Exception {
		Emulator.start();
		assertSame(Main.midlet.mn, Emulator.current());
		assertArrayEquals(new String[] { "Слайдшоу", "Настройки", "О программе", "Выход" },
			(String[]) Emulator.field(Main.midlet.mn, "menuItems"));
	}
}
