/*
 * Form for editing the slideshow root folder, one on/off option and the transition effect, backed
 * by the static Settings fields. The constructor copies the current Settings into the controls.
 * Save copies them back and shows a confirmation before returning to the menu, while back leaves
 * Settings unchanged. setInputText only replaces the field text, which reaches Settings on save.
 */
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.ItemCommandListener;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;

/**
 * Форма настроек.
 * 
 */
public final class SettingsForm extends Form implements CommandListener, ItemCommandListener {
	private TextField folderField;
	private ChoiceGroup effectGroup, optionGroup;
	private Command saveCommand, backCommand, browseCommand;

	/**
	 * The position in this array is the value stored in Settings.effectMode, so reordering changes
	 * the meaning of saved values.
	 */
	private String[] effectNames = {
		"Slide", "Shake", "Blinds", "Wave", "Puzzle", "Wipe", "Explode", "Spiral", Localization.strings[9] };
	private StringItem browseItem;

	public SettingsForm() {
		super(Localization.strings[5]);
		saveCommand = new Command(Localization.strings[8], Command.OK, 1);
		backCommand = new Command(Localization.strings[2], Command.BACK, 2);
		browseCommand = new Command(Localization.strings[7], Command.ITEM, 1);
		// текст установки
		folderField = new TextField(Localization.strings[10], "", 512, TextField.ANY);
		folderField.setString(Settings.rootPath);
		effectGroup = new ChoiceGroup(Localization.strings[11], Choice.EXCLUSIVE, effectNames, null);
		// ChoiceGroup throws IndexOutOfBoundsException if effectMode is outside 0 to 8.
		effectGroup.setSelectedIndex(Settings.effectMode, true);
		// настройки
		optionGroup = new ChoiceGroup(Localization.strings[15], Choice.MULTIPLE);
		optionGroup.append(Localization.strings[16], null);
		optionGroup.setSelectedIndex(0, Settings.lightsOn);

		browseItem =
			new StringItem(
				null,
				Localization.strings[7],
				Item.BUTTON);
		// The default command makes the button fire browseCommand, which reaches the Item variant
		// of commandAction through the listener set next.
		browseItem.setDefaultCommand(browseCommand);
		browseItem.setItemCommandListener(this);

		// append
		// general
		append(folderField);
		append(browseItem);
		append(optionGroup);
		append(effectGroup);
		// command
		addCommand(saveCommand);
		addCommand(backCommand);
		setCommandListener(this);
	}

	public final void setInputText(final String t) {
		folderField.setString(t);
	}

	// command
	public final void commandAction(final Command c, final Item item) {
		// Browsing starts from the saved Settings.rootPath, not from unsaved text in the field.
		if (c == browseCommand) {
			// browse
			Main.midlet.dsp.setCurrent(new BrowserCanvas(Settings.rootPath));
		}
	}

	public final void commandAction(final Command c, final Displayable d) {
		if (c == saveCommand) {
			// save settings and show screen
			Settings.rootPath = folderField.getString();
			Settings.effectMode = (byte) effectGroup.getSelectedIndex();
			Settings.lightsOn = optionGroup.isSelected(0);
			// showMenuCanvas
			final Alert a = new Alert(null, Localization.strings[12], null, AlertType.INFO);
			// Values change only in memory here, and Main.destroyApp writes them with
			// Settings.save.
			Main.midlet.dsp.setCurrent(a, Main.midlet.mn);
		} else if (c == backCommand) {
			Main.midlet.dsp.setCurrent(Main.midlet.mn);
		}
	}
}
