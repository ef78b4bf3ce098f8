import java.io.InputStream;
import java.util.Vector;

public class Localization {
	public static String[] strings;

	public Localization(final String file) {
		String t = readStream(getClass().getResourceAsStream("/res/" + file + ".loc"));
		strings = split(t, "\n");
	}

	public Localization() {
		// ничего не делает
	}

	private static String readStream(final InputStream is) {
		final StringBuffer buf = new StringBuffer();
		try {
			int ch;
			while ((ch = is.read()) != -1)
				buf.append(ByteCharMapper.toChar((byte) ch));
			is.close();
		} catch (final Exception e) {
			e.printStackTrace();
		}
		return buf.toString();
	}

	private static String[] split(final String original, final String separator) {
		if (original.equals("") || separator == null || separator.length() == 0) return new String[] {original };
		final Vector nodes = new Vector();
		int index = original.indexOf(separator, 0);
		int lastEnd = 0;
		while (index != -1) {
			// Each piece is trimmed, so "a\r\nb" gives "a" and "b". A trailing newline adds a
			// final empty entry: "a\nb\n" gives "a", "b", "".
			nodes.addElement(original.substring(lastEnd, index).trim());
			lastEnd = index + separator.length();
			index = original.indexOf(separator, lastEnd);
		}
		nodes.addElement(original.substring(lastEnd).trim());
		final String[] result = new String[nodes.size()];
		nodes.copyInto(result);
		return result;
	}
}
