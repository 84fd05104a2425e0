import java.lang.reflect.Method;
import java.util.Vector;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts SMidlet in MicroEmulator, headless and in the test's JVM, and works it as a user does:
 * keys by game action, commands by label (what the host does for a soft key), text typed into a
 * form's fields.
 */
final class Host {

	static void start() throws Exception {
		Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system", "SMidlet"});
		waitFor(SplashCanvas.class);
	}

	// From the splash, any key opens the category menu
	static void startAtCategoryMenu() throws Exception {
		start();
		press(Canvas.FIRE);
		waitFor(CategoryCanvas.class);
	}

	private static DisplayAccess display() {
		return MIDletBridge.getMIDletAccess().getDisplayAccess();
	}

	static Displayable current() {
		return display() == null ? null : display().getCurrent();
	}

	static void press(int gameAction) {
		Canvas canvas = (Canvas) current();
		display().keyPressed(canvas.getKeyCode(gameAction));
	}

	static void command(String label) throws Exception {
		Displayable screen = current();
		Method getCommands = Displayable.class.getDeclaredMethod("getCommands");
		getCommands.setAccessible(true);
		Vector commands = (Vector) getCommands.invoke(screen);
		for (int i = 0; i < commands.size(); i++) {
			Command command = (Command) commands.elementAt(i);
			if (command.getLabel().equals(label)) {
				display().commandAction(command, screen);
				return;
			}
		}
		throw new AssertionError("no command " + label + " on " + screen);
	}

	static void type(int field, String text) {
		((TextField) ((Form) current()).get(field)).setString(text);
	}

	static String field(int field) {
		return ((TextField) ((Form) current()).get(field)).getString();
	}

	// Waits for the alert whose text starts as given, and dismisses it
	static void alert(String text) throws Exception {
		for (int i = 0; i < 100; i++) {
			Displayable screen = current();
			if (screen instanceof Alert && ((Alert) screen).getString().startsWith(text)) {
				display().commandAction(Alert.DISMISS_COMMAND, screen);
				return;
			}
			Thread.sleep(50);
		}
		throw new AssertionError("no alert " + text + ", showing " + current());
	}

	static Displayable waitFor(Class type) throws Exception {
		for (int i = 0; i < 100; i++) {
			Displayable screen = current();
			if (type.isInstance(screen))
				return screen;
			Thread.sleep(50);
		}
		throw new AssertionError("no " + type.getName() + ", showing " + current());
	}
}
