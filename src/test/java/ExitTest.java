/*
 * Sets values in Settings, picks the last menu entry and then reads record 1 of the "YourSlide"
 * record store. Its first boolean must be false. The test then changes the values and checks that
 * Settings.load brings the stored ones back.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import javax.microedition.lcdui.Canvas;
import javax.microedition.rms.RecordStore;

import org.junit.Test;

public class ExitTest {
	@Test
	public void exitSavesTheSettingsAndTheNextStartLoadsThem() throws Exception {
		MenuCanvas menu = Emulator.menu();
		Settings.rootPath = "/e/photos/";
		Settings.effectMode = 4;
		Settings.lightsOn = true;
		// UP from entry 0 wraps to the last entry, 3.
		menu.keyPressed(menu.getKeyCode(Canvas.UP));
		menu.keyPressed(menu.getKeyCode(Canvas.FIRE));

		RecordStore store = RecordStore.openRecordStore("YourSlide", false);
		assertFalse(new DataInputStream(new ByteArrayInputStream(store.getRecord(1))).readBoolean());
		store.closeRecordStore();

		Settings.rootPath = "/";
		Settings.effectMode = 8;
		Settings.lightsOn = false;
		// The three values are changed first, so the asserts below can pass only through load.
		Settings.load();
		assertEquals("/e/photos/", Settings.rootPath);
		assertEquals(4, Settings.effectMode);
		assertTrue(Settings.lightsOn);
	}
}
