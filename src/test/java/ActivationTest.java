/*
 * Drives the activation form from the category menu through Host: the before-method opens it, then
 * each test fills its two text fields by position, runs a command by label and waits for the alert
 * and the screen that follow.
 */
import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.Form;

import org.junit.Before;
import org.junit.Test;

// Activation is a licence check: only empty and wrong keys are typed here.
public class ActivationTest {

	@Before
	public void openForm() throws Exception {
		Host.startAtCategoryMenu();
		Host.command("Aktifkan");
		Host.waitFor(Form.class);
	}

	@Test
	public void emptyFieldsAskForTheKey() throws Exception {
		// Each alert leads back to the category menu, so the form is reopened before the second
		// try with only field 0 filled.
		Host.command("Aktifkan sekarang");
		Host.alert("Silahkan isi kata kuncinya !");
		Host.waitFor(CategoryCanvas.class);
		Host.command("Aktifkan");
		Host.waitFor(Form.class);
		Host.type(0, "budi");
		Host.command("Aktifkan sekarang");
		Host.alert("Silahkan isi kata kuncinya !");
		Host.waitFor(CategoryCanvas.class);
	}

	@Test
	public void wrongKeyFailsAndStoreStaysUnactivated() throws Exception {
		Host.type(0, "budi");
		Host.type(1, "salah");
		Host.command("Aktifkan sekarang");
		Host.alert("Mengaktifkan gagal..kata kunci salah !");
		Host.waitFor(CategoryCanvas.class);
		assertEquals("0", new ActivationStore().getActivationRecord());
	}

	@Test
	public void backShowsMenu() throws Exception {
		Host.command("Kembali");
		Host.waitFor(CategoryCanvas.class);
	}
}
