/*
 * Shows a full-screen, scrollable list of category titles over a tiled background, with a fixed
 * header bar and a command menu. The constructor word-wraps every title once, and paint lays the
 * items out from those lines, recording each item's top and height. keyPressed reads those
 * recorded positions to decide whether UP or DOWN scrolls by 40 pixels or moves the highlight, so
 * it relies on an earlier paint. FIRE and the select command pass the highlighted index and its
 * first line to the midlet. Other commands show alerts whose texts are picked by textIndex, or an
 * activation form whose two fields the midlet checks.
 */
import java.util.Vector;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.TextField;
import javax.microedition.lcdui.game.TiledLayer;


public final class CategoryCanvas extends Canvas implements CommandListener {


    /**
     * Size in pixels of one background tile; createBackground divides the screen size by these to
     * get the grid dimensions.
     */
    private static int tileHeight = 68;
    private static int tileWidth =240;
    /**
     * Height of the header bar that paint draws last, over the scrolled list.
     */
    private static int headerHeight =24;
    /**
     * Vertical scroll position in list coordinates; starting at -25 shifts the list down 25
     * pixels, just below the 24-pixel header.
     */
    private int scrollOffset = -25;
    private static int headerTextIndent = 24;
    private SMidlet midlet;
    private Form activationForm;
    private Image headerIcon;
    private int lineSpacing = 2;
    private int margin = 2;
    private int padding = 2;
    private Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
    private int selectedTextColor = 0xffffff;
    private int itemBackgroundColor = 0xffffff;
    /**
     * One array of wrapped lines per title, built in the constructor and never rebuilt.
     */
    private String wrappedItems[][] = null;
    private Image itemIcons[] = null;
    private int highlighted = 0;
    /**
     * Top and text height of each item in list coordinates, written by paint and read by
     * keyPressed to test whether the highlighted item is off screen.
     */
    private int itemTops[] = null;
    private int itemHeights[] = null;
    private TiledLayer background;
    private Image tile;
    private Command exitCommand;
    private Command aboutCommand;
    private Command helpCommand;
    private Command selectCommand;
    private Command activateCommand;
    private Command thanksCommand;
    private Command activateNowCommand;
    private Command backCommand;

    private TextField keyField;
    private TextField keywordField;
    /**
     * Picks the entry shown from aboutTexts and thanksTexts, so it must be 0 to 3 for their four
     * entries.
     */
    private int textIndex;
    private Display display;
    /**
     * Static, so every instance shares the size last set by a constructor; createBackground reads
     * these.
     */
    private static int screenWidth;
    private static int screenHeight;
    private static String aboutTexts[] = {"Sms Mutiara 2010 Copyright \nSample Studio",
        "Sms Mutiara 2010 Copyright \nSample Studio",
        "Sms Mutiara 2010 Copyright \nSample Studio",
        "Sms Mutiara 2010 Copyright \nSample Studio"};
    private static String thanksTexts[] = {"We would like to thank all the positive thinkers in the world who make life living for and give hope. By usage of this application you agree to abide with the terms and conditions.",
        "Terima kasih telah mendownload aplikasi ini. Dengan memakai aplikasi ini berarti kamu telah menyetujui syarat dan ketentuannya.",
        "We would like to thank all the positive thinkers in the world who make life living for and give hope. By usage of this application you agree to abide with the terms and conditions.",
        "We would like to thank all the positive thinkers in the world who make life living for and give hope. By usage of this application you agree to abide with the terms and conditions."};
    private static String helpText;

    // Builds a tiled background large enough to cover the whole screen
    private void createBackground() {
        // One extra column and row ensure the grid covers any remainder; a 240x320 screen gives
        // 240/240+1 = 2 columns and 320/68+1 = 5 rows.
        int j = screenWidth / tileWidth + 1;
        int i = screenHeight / tileHeight + 1;
        System.out.println(new StringBuffer().append("number of rows").append(i).toString());
        System.out.println(new StringBuffer().append("number of cols").append(j).toString());
        System.out.println(new StringBuffer().append("canvas height").append(screenHeight).toString());
        System.out.println(new StringBuffer().append("canvas width").append(screenWidth).toString());
        try {
            tile = Image.createImage("/udin");
        } catch (Exception exception) {
            System.out.println("Tiled Image cannot be found");
        }
        background = new TiledLayer(j, i, tile, tileWidth, tileHeight);
        for (int k = 0; k < i; k++) {
            for (int l = 0; l < j; l++) {
                // Tile index 1 is the first tile of the image, since TiledLayer treats 0 as an
                // empty cell.
                background.setCell(l, k, 1);
            }
        }

    }

    public final void commandAction(Command command, Displayable displayable) {
try{
        // Commands from the activation form are handled here; the later checks compare against
        // canvas commands only.
        if (displayable == activationForm) {
            if (command == backCommand) {
                display.setCurrent(this);
            } else if (command == activateNowCommand) {
                // Both the key and the keyword must be non-empty before the midlet is asked to
                // verify them.
                if (keyField.getString() != null && keyField.getString().length() != 0 && keywordField.getString() != null && keywordField.getString().length() != 0) {
                    if (midlet.verifyKey(keyField.getString(), keywordField.getString())) {
                        Alert alert;
                        (alert = new Alert("Aktifkan", "Your application is now activated", null, AlertType.INFO)).setTimeout(-2);
                        this.display.setCurrent(alert, this);
                    } else {
                        Alert alert1;
                        (alert1 = new Alert("Aktifkan", "Mengaktifkan gagal..kata kunci salah !", null, AlertType.INFO)).setTimeout(-2);
                        this.display.setCurrent(alert1, this);
                    }
                } else {
                    Alert alert2;
                    (alert2 = new Alert("Aktifkan", "Silahkan isi kata kuncinya !", null, AlertType.INFO)).setTimeout(-2);
                    this.display.setCurrent(alert2, this);

                }
            }
        }
        else if (command == activateCommand) {
            display.setCurrent(activationForm);
        }
        // These checks run for any displayable, but only the canvas carries these commands.
        if (command == exitCommand) {
            SMidlet.exitApp();
        } else if (command == selectCommand) {
            selectCategory();
        } else if (command == thanksCommand) {
            Alert alert5;
            (alert5 = new Alert("Terima kasih", thanksTexts[textIndex], null, AlertType.INFO)).setTimeout(Alert.FOREVER);
            this.display.setCurrent(alert5, this);
        } else if (command == aboutCommand) {
            Alert alert4;
            (alert4 = new Alert("Tentang", aboutTexts[textIndex], null, AlertType.INFO)).setTimeout(Alert.FOREVER);
            this.display.setCurrent(alert4, this);
        } else if (command == helpCommand) {
            Alert alert3;
            (alert3 = new Alert("Bantuan", helpText, null, AlertType.INFO)).setTimeout(Alert.FOREVER);
            this.display.setCurrent(alert3, this);
        }
}catch(Exception ex){

}

}

    /**
     * Passes only the first wrapped line as the title, or an empty title for an item with no line.
     * With no items it does nothing.
     */
    private void selectCategory() {
        System.out.println("selectCommand called :");
        if (wrappedItems.length == 0) return;
        String title = wrappedItems[highlighted].length > 0 ? wrappedItems[highlighted][0] : "";
        System.out.println("titleForSubCategory :" + title);
        midlet.openCategory(highlighted, title);
    }

    public CategoryCanvas(SMidlet midlet, String[] titles, int textIndex, Display display, boolean activationstatus) {
    super();
        // Full-screen mode is set first so that the getWidth and getHeight calls below report the
        // whole display.
        setFullScreenMode(true);
        this.exitCommand = new Command("Keluar", Command.EXIT, 1);
        this.aboutCommand = new Command("Tentang", Command.HELP, 2);
        this.helpCommand = new Command("Bantuan", Command.HELP, 2);
        this.selectCommand = new Command("Pilih", Command.OK, 1);
        this.activateCommand = new Command("Aktifkan", 5, 3);
        this.thanksCommand = new Command("Terima kasih", Command.HELP, 4);
        this.activateNowCommand = new Command("Aktifkan sekarang", 4, 1);
        this.backCommand = new Command("Kembali", Command.BACK, 1);
        this.keyField = new TextField("Kunci", "", 40, 0);
        this.keywordField = new TextField("Kata kunci", "", 40, 0);

        this.midlet = midlet;
        screenWidth = getWidth();
        screenHeight = getHeight();
        System.out.println(new StringBuffer().append("activationstatus status").append(activationstatus).toString());
        try {
            this.headerIcon = Image.createImage("/palalu");

        } catch (Exception exception) {
            System.out.println("Cannot load the insideicon image" + exception);
        }
        System.out.println("ccl 2");
        // Must run after screenWidth and screenHeight are set, because the grid size is derived
        // from them.
        createBackground();
        System.out.println("ccl 3");
        this.display = display;

        // The activate command is offered only while the application is not yet activated.
        if (!activationstatus) {
            addCommand(activateCommand);
        }
        addCommand(selectCommand);
        addCommand(helpCommand);
        addCommand(aboutCommand);
        addCommand(exitCommand);
        addCommand(thanksCommand);
        setCommandListener(this);

        // The form is built once and reused; its fields keep their text between visits.
        this.activationForm = new Form("Aktifkan");
        activationForm.append(keyField);
        activationForm.append(keywordField);

        activationForm.addCommand(activateNowCommand);
        activationForm.addCommand(backCommand);
        activationForm.setCommandListener(this);
        System.out.println("ccl 4 ");
        this.textIndex = textIndex;
            itemIcons = null;
        wrappedItems = new String[titles.length][];
        for (int i = 0; i < wrappedItems.length; i++) {
            Image image = null;
            // With no icon, iconWidth is 0 and each title wraps to the width minus 8 pixels of
            // padding and margin, for example 232 on a 240-pixel screen.
            int lineWidth = getWidth() - 2 * padding - 2 * margin;
            int iconWidth = image != null ? image.getWidth() + padding : 0;
            wrappedItems[i] = wrapText(titles[i], font, lineWidth - iconWidth);
        }
        // Sized to match wrappedItems but left as zeros until the first paint fills them.
        itemTops = new int[wrappedItems.length];
        itemHeights = new int[wrappedItems.length];
    }

    protected final void keyPressed(int keyCode) {
        // Game actions map device keys to FIRE, UP and DOWN.
        int keyAction = getGameAction(keyCode);
        if (keyAction == FIRE) {
            selectCategory();
        } else if (wrappedItems.length > 0) {
            if (keyAction == UP) {
                // If the highlighted item's top lies above the visible area, scroll up 40 pixels
                // rather than moving the highlight, so a tall item is revealed step by step.
                if (itemTops[highlighted] < scrollOffset) {
                    scrollOffset -= 40;
                    repaint();
                } else if (highlighted > 0) {
                    highlighted--;
                    repaint();
                }
            } else if (keyAction == DOWN) {
                // If the item's text bottom reaches the screen bottom, scroll down 40; for
                // example, top 300, height 30, offset -25 and screen height 320 gives 330 >= 295,
                // so the offset becomes 15.
                if (itemTops[highlighted] + itemHeights[highlighted] >= scrollOffset + getHeight()) {
                    scrollOffset += 40;
                    repaint();
                } else if (highlighted < wrappedItems.length - 1) {
                    highlighted++;
                    repaint();
                }
            }
        }


    }

    protected final void paint(Graphics g) {
        this.background.paint(g);

        int start = 0;
        // Shifts drawing up by the scroll offset so items are placed in list coordinates.
        g.translate(0, -scrollOffset);
        g.setFont(font);
        for (int i = 0; i < wrappedItems.length; i++) {
            int lines = wrappedItems[i].length;
            Image image = null;
            // Text height of the item: two lines in a 14-pixel font give 2*14 + 2*1 = 30.
            int height = lines * font.getHeight() + lineSpacing * (lines - 1);
            // Stored before padding is added, so keyPressed tests only the text area.
            itemTops[i] = start;
            itemHeights[i] = height;
            if (image != null && image.getHeight() > height)
                height = image.getHeight();
            // The padded height, 34 in the example, is the highlight rectangle's height.
            height += 2 * padding;
            // Each translate by start is undone below. Keeping them paired lets the header translate
            // restore screen coordinates.
            g.translate(0, start);


            // Only the highlighted item gets a filled rectangle in the selection colour.
            if (i == highlighted) {
                g.setColor(SMidlet.selectionColor);
                g.fillRect(margin, margin , getWidth() - 2 * margin, height);
            } else {
                g.setColor(itemBackgroundColor);
            }
            if (image != null) {
                g.drawImage(image, margin + padding, margin + padding, Graphics.TOP | Graphics.LEFT);
            }
            // Highlighted text is drawn in white, all other text in black.
            g.setColor(i != highlighted ? 0 : selectedTextColor);
            int x = margin + padding + (image != null ? image.getWidth() + padding : 0);
            for (int line = 0; line < lines; line++) {
                g.drawString(wrappedItems[i][line], x,
                        margin + padding + line * (lineSpacing + font.getHeight()), Graphics.TOP | Graphics.LEFT);
            }
            g.translate(0, -start);


            // Each item takes its padded height plus top and bottom margin, so the next starts 38
            // pixels lower in the example.
            start += height + 2 * margin;

        }


        // Header bar is drawn in screen coordinates, unaffected by scrolling
        g.translate(0, scrollOffset);
        // Fills a full-width strip 24 pixels tall, then draws the icon at x = 2.
        g.setColor(SMidlet.backgroundColor);
        g.fillRect(0, 0, screenWidth, headerHeight);
        g.drawImage(headerIcon, 2, 0, Graphics.TOP | Graphics.LEFT);
        g.setColor(selectedTextColor);
        // Text starts at x = 2 + 24 + 4 = 30, to the right of the header icon.
        g.drawString("Kategori", 2 + headerTextIndent + 4, 3, Graphics.TOP | Graphics.LEFT);
    }

    // Splits the text at spaces into lines no wider than the given width
    private static String[] wrapText(String text, Font font, int width) {
        String line = "";
        int wordStart = 0;
        // wordStart is 0 for the first word and otherwise the index of the space before the word;
        // wordEnd is the next space or -1.
        int wordEnd = text.indexOf(' ');
        Vector lines = new Vector();
        // The loop stops once wordStart becomes -1, which happens right after the word that runs
        // to the end of the text is read.
        for (StringBuffer lineBuffer = new StringBuffer(); wordStart != -1; )
        {
            // Later words skip their leading space with wordStart + 1; a word with no following
            // space runs to the end of the text.
            String word = wordStart != 0 ? text.substring(wordStart + 1, wordEnd != -1 ? wordEnd : text.length()) : text.substring(wordStart, wordEnd != -1 ? wordEnd : text.length());
            wordStart = wordEnd;
            wordEnd = text.indexOf(' ', wordStart + 1);
            // Consecutive spaces yield empty words, which are skipped.
            if (word.length() != 0)
            {
                if (lineBuffer.length() > 0)
                {
                    lineBuffer.append(' ');
                }
                lineBuffer.append(word);
                // When adding the word overflows, the previous line is stored and the word starts
                // a new line alone; a single word wider than the limit is kept whole on its own
                // line.
                if (font.stringWidth(lineBuffer.toString()) > width)
                {
                    if (line.length() > 0)
                    {
                        lines.addElement(line);
                    }
                    lineBuffer.setLength(0);
                    lineBuffer.append(word);
                }
                // line always holds the current buffer, so it is the pending line when the next
                // word overflows or the text ends.
                line = lineBuffer.toString();
            }
        }

        // Text with no words, such as an empty string, yields a zero-length array; "a bb" too
        // narrow for both words yields ["a", "bb"].
        if (line.length() > 0)
        {
            lines.addElement(line);
        }
        String result[] = new String[lines.size()];
        lines.copyInto(result);
        return result;
    }

    static {
           // The help text is set once when the class loads and is the same whatever textIndex is.
           helpText = " 1. Pilihlah kategori yang ada.   \n 2. Lalu pilih teks pesan yang mau anda kirim.           \n 3. Pesan sms bisa diedit sebelum mengirim.                  \n 4. Isilah no tujuan yang mau anda kirim.                     \n 5. Setiap sms yang terkirim akan kena biaya per sms dengan tarif sms biasa.                          \n  \n Author : Sample Author                \n Email : author@mail.example          \n  Visit www.apps.example               ";
    }
}
