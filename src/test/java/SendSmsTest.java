/*
 * Tests the SMS form opened on the first text of the first category, checking the alert and the
 * screen each command leads to.
 */
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Form;

import org.junit.Before;
import org.junit.Test;

public class SendSmsTest {

	// The first text of the first category, chosen: the SMS form shows it
	@Before
	public void chooseText() throws Exception {
		Host.startAtCategoryMenu();
		Host.press(Canvas.FIRE);
		Host.waitFor(MenuCanvas.class);
		Host.press(Canvas.FIRE);
		Host.waitFor(Form.class);
	}

	@Test
	public void sendsToNumberThenShowsList() throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		try {
			Host.type(0, "5551234");
			Host.command("Kirim");
			Host.alert("\n Pesan SMS terkirim.");
		} finally {
			System.setOut(out);
		}
		Host.waitFor(MenuCanvas.class);
		// Keeps the printed line after "SMS sent to ": number, colon, then the text.
		String line = printed.toString().split("SMS sent to ")[1].split("\n")[0];
		assertTrue(line, line.startsWith("5551234") && line.endsWith(" Kamu adalah alasan aku tersenyum setiap hari."));
	}

	@Test
	public void emptyNumberAsksForIt() throws Exception {
		Host.command("Kirim");
		Host.alert("Tolong isi no tujuan pengiriman sms ");
		Host.waitFor(Form.class);
	}

	@Test
	public void numberOfSpacesFailsBackToForm() throws Exception {
		// A number of spaces gets past the empty check, but sending fails and the form stays open.
		Host.type(0, "   ");
		Host.command("Kirim");
		Host.alert("\n Pengiriman gagal.");
		Host.waitFor(Form.class);
	}

	@Test
	public void backShowsList() throws Exception {
		Host.command("Kembali");
		Host.waitFor(MenuCanvas.class);
	}
}
