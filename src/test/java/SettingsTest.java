/*
 * Drives the settings form from the main menu. Save must copy the folder field and both choice
 * groups into Settings and show an alert with string 12 that leads back to the menu. Back must
 * leave Settings unchanged. Commands are fired by calling the form's commandAction, and the fields
 * are reached by reflection.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Method;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextField;

import org.junit.Test;

public class SettingsTest {
	/** Opens the settings form from the main menu. */
	static SettingsForm open() throws Exception {
		MenuCanvas menu = Emulator.menu();
		// The settings are entry 1, one DOWN from the start.
		menu.keyPressed(menu.getKeyCode(Canvas.DOWN));
		menu.keyPressed(menu.getKeyCode(Canvas.FIRE));
		Emulator.waitFor(() -> Emulator.current() == Main.midlet.st);
		return Main.midlet.st;
	}

	static void command(SettingsForm form, String name) throws Exception {
		// The form itself is passed as the source, as for a command on the screen.
		form.commandAction((Command) Emulator.field(form, name), form);
	}

	@Test
	public void saveKeepsTheValuesAndTheAlertLeadsBackToTheMenu() throws Exception {
		SettingsForm form = open();
		((TextField) Emulator.field(form, "folderField")).setString("/e/photos/");
		((ChoiceGroup) Emulator.field(form, "optionGroup")).setSelectedIndex(0, true);
		((ChoiceGroup) Emulator.field(form, "effectGroup")).setSelectedIndex(3, true);
		command(form, "saveCommand");
		assertEquals("/e/photos/", Settings.rootPath);
		assertEquals(3, Settings.effectMode);
		assertTrue(Settings.lightsOn);

		Emulator.waitFor(() -> Emulator.current() instanceof Alert);
		Alert alert = (Alert) Emulator.current();
		assertEquals(Localization.strings[12], alert.getString());
		// OK on the alert, as the soft key presses it
		Method listener = Displayable.class.getDeclaredMethod("getCommandListener");
		listener.setAccessible(true);
		((CommandListener) listener.invoke(alert)).commandAction(Alert.DISMISS_COMMAND, alert);
		Emulator.waitFor(() -> Emulator.current() == Main.midlet.mn);
	}

	@Test
	public void backLeavesTheSettingsAsTheyWere() throws Exception {
		SettingsForm form = open();
		// The values are taken before the fields change, so the asserts show that Back copies none
		// of the edits.
		String folder = Settings.rootPath;
		byte effect = Settings.effectMode;
		((TextField) Emulator.field(form, "folderField")).setString("/c/other/");
		((ChoiceGroup) Emulator.field(form, "effectGroup")).setSelectedIndex(0, true);
		command(form, "backCommand");
		Emulator.waitFor(() -> Emulator.current() == Main.midlet.mn);
		assertEquals(folder, Settings.rootPath);
		assertEquals(effect, Settings.effectMode);
	}
}
