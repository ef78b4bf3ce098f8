public final class ByteCharMapper {

	/*
	 * This class maps the bytes of the Windows-1251 single-byte encoding, used
	 * by the .loc files, to their characters.
	 */

	public static char toChar(final byte b) {
		// The mask gives 0..255, so 0xC0 gives 0x0410 and 0xFF gives 0x044F.
		final int c = b & 0xFF;
		// The Russian letters А..я lie in order at 0xC0..0xFF; Ё and ё stand apart.
		if (c >= 0xC0) return (char) (0x0410 + c - 0xC0);
		if (c == 0xA8) return '\u0401';
		if (c == 0xB8) return '\u0451';
		// ASCII, like any other byte, keeps its value.
		return (char) c;
	}
}
