/*
 * Runs the application. The constructor sets up the activation store, the main category screen
 * built from the resource "Zoemalang" and the SMS screen, then shows the splash screen.
 * showMainMenu and backToMenu return to the categories. openCategory loads one category's list
 * file into a new MenuCanvas, and sendSms points the SMS form at that menu before showing it.
 * verifyKey records activation, which loadItems checks whenever a category list is loaded.
 */
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Vector;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class SMidlet extends MIDlet{
	
	private static int freeItemLimit   = 2;
	private int hashMode = 1;
	
	private SmsSender smsScreen;
	private ActivationStore activationStore; 
	public static int backgroundColor = 0xC7494F;
	public static int selectionColor= 0xBA1A21;
	
	private CategoryCanvas mainMenu; 	//main menu of category		
	private  MenuCanvas  subMenu;		//hold the subcategory
	private  static String mainListUrl     = "Zoemalang";
	private static String subListPrefix   = "ber";
	private static SMidlet instance;
	private Display display;
	public static String lastHash = "";
	
	public SMidlet()
	{
	  // exitApp reaches the MIDlet through this static instance.
	  instance = this;	  
	  display = Display.getDisplay(this);
	  activationStore = new ActivationStore();
	  
	  String itemTextMain[] = loadItems(0,0);	  
	  mainMenu = new CategoryCanvas(this,itemTextMain,hashMode, display,isActivated());
	  smsScreen = new SmsSender();
	  SplashCanvas sc = new SplashCanvas(this);
	  display.setCurrent(sc);
	}
	
	private boolean isActivated()
	{
		System.out.println("Activation Record Data is :"+activationStore.getActivationRecord());
		// The app counts as activated when the stored record is neither empty nor "0"; each
		// getActivationRecord call reopens the store.
		if ((activationStore.getActivationRecord() != "") && !activationStore.getActivationRecord().equals("0")) {
			return true;
		}
		return false;
	}
	
	public final boolean verifyKey(String shortname,String activationcode)
	{
		if(shortname == null || activationcode == null || shortname.equals("") || activationcode.equals(""))
			return false;
		DigestHasher md5 = new DigestHasher();
		// "abcdef" becomes "1abcd", while names of three characters or fewer are kept whole, such
		// as "ab" giving "1ab".
		if(this.hashMode == 1)
		{
			//the name is prefixed with "1" and cut to its first five characters
			if(("1"+shortname).length()>4)
				shortname = ("1"+shortname).substring(0,5);
			else 
				shortname =  ("1"+shortname).substring(0,("1"+shortname).length());
		}
		try {
			md5.update(shortname);
		}
		catch(Exception e) 
		{
			
		}
		String hashedName = md5.digest();
		
		//the key is the first five characters of the hash
		hashedName = hashedName.substring(0,5); 
		
		
		System.out.println("name is :"+shortname);
		// lastHash keeps the computed prefix whether or not it matches; only a match stores the
		// activated flag.
		lastHash = hashedName;
		if(hashedName.equals(activationcode)){
			activationStore.markActivated();
			return true;
		}
		return false;
	}
	//menus
	public final void showMainMenu()
	{
		display.setCurrent(mainMenu);
	}
		
	/**
	 * Reads a bundled resource one byte at a time to the end of the stream and returns null if any
	 * step throws; the finally block closes the stream.
	 */
	private byte[] readResource(String resURL) 
	{
		InputStream in          = this.getClass().getResourceAsStream(resURL);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] bytes = null;
		try
		{
			 int b=0;  
			 while ((b=in.read())!=-1) 
			   
			  out.write(b);
			 bytes = out.toByteArray();
		}
		catch (Exception ex) 
		{
		    ex.printStackTrace();
		    System.out.println("Exception "+ex.getMessage());
		    return null;
		}
		finally
		{
			try { in.close(); } catch (Exception ex) {}
		}
System.out.println("readLengths < 0 bytes.length"+bytes.length);
		return bytes;
	}
	public final void backToMenu(){display.setCurrent(mainMenu);}
	public final void openCategory(int index, String titletopass)
	{
		String itemText[]    = loadItems(1,index);
		String message = "number of elements for subcat";
					message+=itemText.length;
	      System.out.println(message);
          subMenu   = new MenuCanvas(this,titletopass,itemText);
          display.setCurrent(subMenu);
	}
	/**
	 * A what of 0 loads the main list, always unrestricted. Any other value loads "ber" + index +
	 * ".pea", e.g. index 3 gives "ber3.pea", which is restricted unless activated.
	 */
	private String[] loadItems(int what, int index)
	{
		boolean activated;
		String fileURL;
		if(what == 0)//main
		{
			fileURL = mainListUrl;
			activated = true;
		}
		else //sub
		{
			fileURL = subListPrefix + index + ".pea";
			activated = isActivated();
		}
		
		String message = "fileURL: ";
					message+=fileURL;
	  	System.out.println(message);	
	  	byte[] data  = readResource(fileURL);
	 	String read = new String(data);      
          
          Vector listVec = new Vector();
          String text = "";
			int textStart = 0;
			int textEnd = -1;
		    //text after the last \r\n is not read
			while((textEnd = read.indexOf("\r\n", textStart)) != -1) {
				text = read.substring(textStart, textEnd);
				listVec.addElement(text);
				textStart = textEnd + 2; }
			System.out.println("listVec.size() "+listVec.size());
				
			System.out.println("Activation status is "+activated);	
          String[] items = new String[listVec.size()];     
			for(int i = 0; i < listVec.size(); i++) 
			{
			//for free version, show only 3 items
	          	if (activated || (!activated && i <= freeItemLimit))
					items[i] = (String) listVec.elementAt(i); 
		  		else
		  			items[i] = "Acme Studio";
		  			
		  	}
		return items;
	}
	
	public static void exitApp(){instance.destroyApp(true);}
	protected void destroyApp(boolean arg0) { System.out.println("destroyApp() called"); notifyDestroyed();}
	protected void pauseApp(){System.out.println("pauseApp() called");}
	protected void startApp(){System.out.println("startApp() called");}
	public final void sendSms(String title, String smsText)
	{
		System.out.println("creating sms sender now ");
		// The SMS screen gets the display and the current sub menu as returnScreen before its form
		// is shown.
		smsScreen.display = display;
		smsScreen.returnScreen = subMenu;
		smsScreen.form.setTitle(title);
		smsScreen.messageField.setString(smsText);
		display.setCurrent(smsScreen.form);
	}
}
