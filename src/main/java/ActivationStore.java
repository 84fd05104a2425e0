/*
 * Keeps the activation flag in a one-record RMS store named "db_1". The constructor creates the
 * store and seeds record 1 with "0" on first run, markActivated overwrites it with "1", and
 * getActivationRecord returns its text, or "" if the read fails. Each method opens and closes the
 * store itself, so no handle stays open between calls.
 */
import javax.microedition.rms.RecordStore;

public final class ActivationStore 
{
	private RecordStore  store = null;//holds the activation flag record
	public ActivationStore() 
	{
		openStore();
		try 
		{
			//First time
			if(store.getNumRecords() == 0) 
			{
				String activated = "0";
				byte[] data = activated.getBytes();
				try 
				{
					// RMS gives the first record of a new store ID 1, which is the ID that
					// markActivated and getActivationRecord address.
					store.addRecord(data, 0, data.length);
				}
				catch(Exception e_Init) 
				{
					logError(e_Init.toString());
				}
			}
		}
		catch(Exception e) 
		{
			System.out.println(e);
		}
		closeStore();
		
	}
	private void openStore() 
	{
		try 
		{
			//the store holds one record: "0" if the user has not activated, "1" if activated
			store = RecordStore.openRecordStore("db_1",true );
		} 
		catch(Exception e) 
		{
			logError(e.toString());
		} 
	}
	private void closeStore() 
	{
		try 
		{
			store.closeRecordStore();
		} 
		catch(Exception e) 
		{
			logError(e.toString());
		}
	}
	//mark the application as activated 
	public final void markActivated()
	{
		openStore();
		String activated = "1";
			try {
				store.setRecord(1, activated.getBytes(), 0, activated.getBytes().length);
			}
			catch(Exception e) 
			{
				System.out.println(e);
		
			}
		closeStore();
	}
	public final String getActivationRecord()
	{
		openStore();
			String activated = ""; 
			byte[] recData;
			try 
			{
				recData = store.getRecord(1);
				activated = new String(recData);
			} 
			catch(Exception e) 
			{
				System.out.println(e);
				
			}
		
		
		closeStore();
		return activated;
	}
	private static void logError(String msg) 
	{
		System.err.println("Msg: "+msg);
	}
}
