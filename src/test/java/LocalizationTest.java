/*
 * Decodes the "test" strings and expects four trimmed lines, including Ё, ё and an empty line.
 */
import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

public class LocalizationTest {
	@Test
	public void windows1251LinesBecomeTrimmedRussianStrings() {
		new Localization("test");
		assertArrayEquals(new String[] { "abc", "Ёлка ёж", "Абв Яя", "" }, Localization.strings);
	}
}
