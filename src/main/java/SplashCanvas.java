/*
 * Shows a full-screen splash screen: a black background with a centered image and a prompt line
 * near the bottom. Any key press calls midlet.showMainMenu.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class SplashCanvas extends Canvas {

	private SMidlet midlet;
	private Command splashScreenCommand = new Command("Skip", Command.EXIT, 1);
	private Image splashImage;
	
	
	public SplashCanvas(SMidlet midlet) {
		setFullScreenMode(true);
		this.midlet = midlet;
		try {
			splashImage = Image.createImage("/strezz");
			
		} catch (Exception e) {			
			System.out.println("Cannot load splash image"+e);
		}
	}
	
	public final void keyPressed(int keyCode) {
		midlet.showMainMenu();
	}

	public final void paint(Graphics g) {
		try {
			
			
			g.setColor(0x000000);
			g.fillRect(0,0, this.getWidth(), this.getHeight());
			g.drawImage(splashImage, this.getWidth()/2, this.getHeight()/2, Graphics.HCENTER | Graphics.VCENTER);
		} catch (Exception e) {}
		
		g.setColor(0xFFFFFF);
		int fontHeight = g.getFont().getHeight();
		Font.getDefaultFont();
		// The prompt's top sits one and a half font heights above the bottom, e.g. 320 - 16*3/2 =
		// 296 on a 320-pixel screen with a 16-pixel font.
		g.drawString("Tekan Apa Saja", this.getWidth() / 2, this.getHeight() - fontHeight * 3 / 2, Graphics.HCENTER | Graphics.TOP);
	}
}
