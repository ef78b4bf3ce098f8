/*
 * MIDlet entry point that keeps itself in a static field and holds the display, settings form and
 * menu that other screens switch to. startApp loads strings before building the form and menu,
 * because both read Localization.strings in their constructors.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class Main extends MIDlet {
    public static Main midlet;  // singleton
    public Display dsp;  // for start SlideshowCanvas and others
    public MenuCanvas mn;
    public SettingsForm st;

    public Main() {
        midlet = this;
        dsp = Display.getDisplay(this);
    }

    public void startApp() {
        Settings.load();
        String[] iconNames = {
            "phone",
            "drive",
            "folder",
            "file"
        };
        // load strings (must be before menu creation 'cuz using strings)
        new Localization("ru");
        new Icons(iconNames);
        st = new SettingsForm();
        mn = new MenuCanvas();
        dsp.setCurrent(mn);
    }

    public void pauseApp() {
    }

    public void destroyApp(boolean unconditional) {
        // showHidden is reset before saving, so it is never stored as true.
        if (Settings.showHidden) Settings.showHidden = false;
        Settings.save();
        notifyDestroyed();
    }
}
