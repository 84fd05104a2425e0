/*
 * Shows a scrollable full-screen list of word-wrapped text items below a header with an icon and
 * the title, over a tiled background. Every paint call lays the items out and records each item's
 * top and text height in itemY and itemHeight. keyPressed reads those values to choose between
 * scrolling 40 pixels and moving the selection. FIRE or "Pilih" joins the selected item's lines
 * and passes them with the title to midlet.sendSms, and "Kembali" calls midlet.backToMenu.
 */
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.TiledLayer;

public final class MenuCanvas extends Canvas implements CommandListener 
{
	private  static int tileHeight = 68;
	private  static int tileWidth  = 240;
	private  static int headerHeight = 24;
	/**
	 * Starts negative because paint translates by -scrollY, so the list begins 25 pixels down,
	 * just under the 24-pixel header.
	 */
	private int scrollY = -25;
	private  static int iconSize   = 24;
	private  SMidlet midlet;	
	private  Image   headerIcon;
	private  int lineSpacing = 2;
	private  int margin      = 2;
	private  int padding     = 2;
	private  Font font   = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
	private  int textColor     = 0xFFFFFF;
	private  int itemTextColor = 0xFFFFFF;
	private  int border          = 2;
	private  int itemBgColor     = 0xC2AD45;
	private  int selectedItemBgColor   = 0xC2AD45;

	private String [][] itemLines = null;
	private  Image icons[] = null;
	
	private int selectedIndex = 0;
	private int[] itemY = null;
	private int[] itemHeight = null;
	
	private TiledLayer background;
	private Image tileImage;
	
	private Command selectCommand = new Command("Pilih",Command.OK,1); 
	private Command backCommand = new Command("Kembali", Command.BACK, 2);
	private static int canvasWidth;
	private static int canvasHeight;
	
	private String title = ""; 
	
	/**
	 * Covers the canvas with enough whole tiles to overflow it: a 240x320 canvas gives 240/240+1 =
	 * 2 columns and 320/68+1 = 5 rows.
	 */
	private void buildBackground()
	{
		int numCols = 0;
		int numRows = 0;
		
		numCols = canvasWidth/tileWidth + 1;
		numRows = canvasHeight/tileHeight + 1;
		
		System.out.println("number of rows"+numRows);
		System.out.println("number of cols"+numCols);
		System.out.println("canvas height"+canvasHeight);
		System.out.println("canvas width"+canvasWidth);
		
		try
		{
			tileImage = Image.createImage("/udin");
		
		}
		catch(Exception e)
		{
			System.out.println("Tiled Image cannot be found");
		}

		background = new TiledLayer(numCols, numRows, tileImage, tileWidth, tileHeight);
		
		for(int r = 0; r < numRows; r++)
		{
			for(int c = 0; c < numCols; c++)
			{
				// Tile index 1 is the first tile of tileImage, since TiledLayer uses 0 for an
				// empty cell.
				background.setCell(c, r, 1);
			}
		}
		
	}
	
	public final void commandAction(Command c, Displayable d) 
	{
	 try {				    	
			if (c == backCommand)
			{
				midlet.backToMenu();
				return;
			}
			if (c == selectCommand)
			{
					submitSelection();
			}
		} catch (Exception ex) {		    	
			
		}
	}

	/**
	 * Builds the SMS text by putting a space before every line, so the lines {"a","b"} become " a
	 * b".
	 */
	private void submitSelection() 
	{
		System.out.println("selectCommand called :");
		if (itemLines.length <= 0) return;
		String lines[] = itemLines[selectedIndex];
		String toSms = "";
		for (int j = 0; j <lines.length; j++){
			toSms = toSms + " "+lines[j];
		}
		midlet.sendSms(title, toSms);
	}	

		public MenuCanvas (SMidlet midlet,String titletopass, String listItems[]) 
		{
			this.setFullScreenMode(true);
			this.midlet    = midlet;
			this.title = titletopass;
			this.canvasWidth = this.getWidth();
			this.canvasHeight = this.getHeight();
			
						
			try 
			{
				headerIcon= Image.createImage("/palalu");
			}
			catch (Exception ex)
			{
			System.out.println("Cannot load the insideicon image"+ex);
			}
			
			this.buildBackground();
			
			this.addCommand(selectCommand);
			this.addCommand(backCommand);
			this.setCommandListener(this);
			
			//
			//create line array for the strings...
			//
			icons = null;
			itemLines = new String[listItems.length][];
			itemY = new int[itemLines.length];
			itemHeight = new int[itemLines.length];
			
			for (int i = 0; i < itemLines.length; i++) {
				// icons was just set to null, so no item gets an icon and each wraps to the full
				// line width, e.g. 240 - 4 - 4 - 4 = 228 pixels.
				Image icon = icons == null ? null : icons[i];
				
				int lineWidth = getWidth() - 2 * margin - 2 * border - 2 * padding;
				int iconWidth = icon == null ? 0 : icon.getWidth() + padding;
				itemLines[i] = wrapText(listItems[i], font, lineWidth - iconWidth);
				
			}
		}

		protected final void keyPressed(int keyCode)
		{
			int keyAction = getGameAction(keyCode);
			if (keyAction == Canvas.FIRE) 
			{
				submitSelection();
				return;
			}
			if (itemLines.length <= 0) return;
			
			if (keyAction == UP)
			{
				// While the selected item's top is above the visible area, UP scrolls up 40 pixels
				// instead of moving the selection, so several presses may pass before the
				// selection changes.
				if (itemY[selectedIndex] < scrollY) 
				{
					scrollY -= 40;
					repaint();
				} 
				else 
				{
					if (selectedIndex > 0) 
					{
						selectedIndex--;
						repaint();
					}
				}
			}
			else if (keyAction == DOWN) 
			{
				// DOWN likewise scrolls while the selected item's text bottom reaches the screen
				// bottom; itemHeight holds only the text height, without padding or border.
				if ((itemY[selectedIndex] + itemHeight[selectedIndex]) >= (scrollY + getHeight())) 
				{
					scrollY += 40;
					repaint();
				} 
				else 
				{
					if (selectedIndex < itemLines.length - 1)
					{
						selectedIndex++;
						repaint();
					}
				}
			}
		}

		protected final void paint(Graphics g)
		{
			//paint the background image
			background.paint(g);
			
			//paint the header with the icon and the menu name
			g.setColor(SMidlet.backgroundColor);
			g.fillRect(0, 0, canvasWidth, headerHeight);
			g.drawImage(headerIcon, 2, 0, Graphics.TOP | Graphics.LEFT);
			g.setColor(textColor);
			g.drawString(title, 2 + iconSize + 4, 3, Graphics.TOP | Graphics.LEFT);
			
			//then paint the menu
			
			g.setClip(0, headerHeight, getWidth(), getHeight());
			g.translate(0, -scrollY);
			int start = 0;
			// draw the items
			g.setFont(font);
			for (int i = 0; i < itemLines.length; i++) 
			{
				int lines = itemLines[i].length;
				Image icon = icons == null ? null : icons[i];
				
				// With two lines and a 12-pixel font the text takes 2*12 + 2*1 = 26 pixels and the
				// item 4 + 4 + 26 = 34, so the next item starts 34 + 4 = 38 pixels lower.
				int textHeight = lines * font.getHeight() + lineSpacing * (lines - 1);
				int height  = icon == null ? textHeight : icon.getHeight();
				height = height > textHeight ? height : textHeight; 
				int totalHeight  = 2 * padding + 2 * border + height;
				
				itemY[i] = start;
				itemHeight[i] = textHeight;				
				
				//draw border
				g.translate(0, start);				
				// Only the selected item gets the border fill, so the color choice inside this
				// block always takes selectedItemBgColor.
				if (border > 0 && i == selectedIndex) 
				{
					int color;
					if (i == selectedIndex) color = selectedItemBgColor;
					else color = itemBgColor;
					
					g.setColor(color);
					g.fillRect(margin, margin, getWidth() - 2 * margin, totalHeight);
				}
				
				// draw background
				if (i == selectedIndex) 
				{
					g.setColor(SMidlet.selectionColor);
					g.fillRect(margin + border, margin + border, getWidth() - 2 * margin -  2 * border, totalHeight -  2 * border);
				} 
				else 
				{
					g.setColor(itemTextColor);
				}
				
				// draw icon
				if (icon != null) 
				{
					g.drawImage(icon, margin + border + padding, margin + border + padding, Graphics.TOP | Graphics.LEFT);
				}
				
				// draw text
				if (i == selectedIndex) 
					g.setColor(textColor);
				else 
					g.setColor(0x000000);
				
				int x = margin + border + padding + (icon == null ? 0 : icon.getWidth() + padding);
				for (int j = 0; j < lines; j++) {
					g.drawString(itemLines[i][j], x, margin + border + padding + j * (lineSpacing + font.getHeight()), Graphics.TOP | Graphics.LEFT);
				}
				
				g.translate(0, -start);
				start += totalHeight + 2 * margin;
			}
			g.translate(0, scrollY);
			
		}

		/**
		 * Wraps greedily on single spaces. Words are appended to the current line until its pixel
		 * width exceeds width; the line built so far is then stored, and the word starts a new
		 * line. A word wider than width still gets a line of its own, and runs of spaces produce
		 * empty words that are skipped.
		 */
		private static String[] wrapText(String str, Font font, int width) 
		{
			int strStart = 0;
			int strEnd   = str.indexOf(' ');
			String word;
			String toReturn    = "";
			StringBuffer wordSb = new StringBuffer();
			Vector v    = new Vector();
			
	  		while (strStart != -1) 
	  		{
			  	// After the first word, strStart points at the space before the word, hence the +1
			  	// to skip it.
			  	word = strEnd != -1 ? (strStart == 0 ? str.substring(strStart, strEnd) : str.substring(strStart + 1, strEnd)) : (strStart == 0 ? str.substring(strStart) : str.substring(strStart + 1));
			  	strStart = strEnd;
			  	strEnd = str.indexOf(' ', strEnd + 1);
			
			  	// The indices are already advanced, so skipping keeps the loop moving; the loop
			  	// ends once strStart takes the -1 left by the last word.
			  	if (word.length() == 0) continue;
			
			  	if (wordSb.length() > 0) wordSb.append(' ');
			    wordSb.append(word);
				if (font.stringWidth(wordSb.toString()) > width)
				{
					if (toReturn.length() > 0) v.addElement(toReturn);
					wordSb.setLength(0);
					wordSb.append(word);
				}
				toReturn = wordSb.toString();
	  		}
	  		// Keeps the last line, which the loop itself only stores when a later word overflows.
	  		if (toReturn.length() > 0) v.addElement(toReturn);
	  		String[] toRet = new String[v.size()];
			v.copyInto(toRet);
			return toRet;
		}
}
