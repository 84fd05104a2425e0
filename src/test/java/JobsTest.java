/*
 * Walks SMidlet's screens through Host's key presses, command labels and polling waits: splash,
 * category menu, a category's list, then the form that shows one text in field 1. Every test
 * starts the MIDlet anew.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.List;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class JobsTest {

	@Test
	public void startShowsSplash() throws Exception {
		Host.start();
		assertTrue(Host.current() instanceof SplashCanvas);
	}

	@Test
	public void keyOpensCategoryMenu() throws Exception {
		Host.start();
		// DOWN rather than FIRE shows that any key leaves the splash.
		Host.press(Canvas.DOWN);
		Host.waitFor(CategoryCanvas.class);
	}

	@Test
	public void downThenFireOpensSecondCategoryTitledWithIt() throws Exception {
		Host.startAtCategoryMenu();
		// DOWN selects the second category before FIRE opens it; the form's title then names that
		// category.
		Host.press(Canvas.DOWN);
		Host.press(Canvas.FIRE);
		Host.waitFor(MenuCanvas.class);
		Host.press(Canvas.FIRE);
		Form form = (Form) Host.waitFor(Form.class);
		assertEquals("Persahabatan", form.getTitle());
		assertEquals(" Sahabat sejati ada di saat suka dan duka.", Host.field(1));
	}

	@Test
	public void freeVersionShowsFirstThreeTextsOnly() throws Exception {
		Host.startAtCategoryMenu();
		Host.press(Canvas.FIRE);
		Host.waitFor(MenuCanvas.class);
		// Two DOWNs reach the third entry, whose text still shows; after Kembali one more DOWN
		// reaches an entry that shows " Acme Studio" instead of a text.
		Host.press(Canvas.DOWN);
		Host.press(Canvas.DOWN);
		Host.press(Canvas.FIRE);
		Host.waitFor(Form.class);
		assertEquals(" Selamat pagi sayang, semoga harimu indah.", Host.field(1));
		Host.command("Kembali");
		Host.waitFor(MenuCanvas.class);
		Host.press(Canvas.DOWN);
		Host.press(Canvas.FIRE);
		Host.waitFor(Form.class);
		assertEquals(" Acme Studio", Host.field(1));
	}

	@Test
	public void backFromCategoryShowsMenu() throws Exception {
		Host.startAtCategoryMenu();
		Host.command("Pilih");
		Host.waitFor(MenuCanvas.class);
		Host.command("Kembali");
		Host.waitFor(CategoryCanvas.class);
	}

	@Test
	public void helpAboutAndThanksShowTheirTexts() throws Exception {
		Host.startAtCategoryMenu();
		Host.command("Bantuan");
		Host.alert(" 1. Pilihlah kategori yang ada.");
		Host.waitFor(CategoryCanvas.class);
		Host.command("Tentang");
		Host.alert("Sms Mutiara 2010 Copyright \nSample Studio");
		Host.waitFor(CategoryCanvas.class);
		Host.command("Terima kasih");
		Host.alert("Terima kasih telah mendownload aplikasi ini.");
	}

	@Test
	public void exitEndsMidlet() throws Exception {
		Host.startAtCategoryMenu();
		Host.command("Keluar");
		// Once the MIDlet ends, the emulator shows a List and its current MIDlet is no longer
		// SMidlet.
		Host.waitFor(List.class);
		assertFalse(MIDletBridge.getCurrentMIDlet() instanceof SMidlet);
	}
}
