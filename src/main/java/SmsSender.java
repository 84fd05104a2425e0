import java.io.IOException;

import javax.microedition.io.Connector;
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;


public final class SmsSender implements Runnable, CommandListener {

    /**
     * Package-visible so a caller can prefill the message and show the form.
     */
    Form form;
    TextField messageField;
    private TextField destinationField;
    private Command sendCommand;
    private Command backCommand;
    /**
     * display switches screens; returnScreen is where Back and a successful send lead.
     */
    Display display;
    Displayable returnScreen;
    private Alert sendingAlert;
    private Alert failedAlert;
    private Alert failedSettingsAlert;
    private Alert successAlert;

    public SmsSender() {
        sendCommand = new Command("Kirim", Command.OK, 1);
        backCommand = new Command("Kembali", Command.BACK, 2);
        sendingAlert = new Alert("Status SMS", "\n Mengirim pesan sms.tunggu sebentar..", null, AlertType.INFO);
        // The progress and failure alerts close after 5 seconds, while the success alert waits for
        // the user.
        sendingAlert.setTimeout(5000);
        successAlert = new Alert("Sukses", "\n Pesan SMS terkirim.", null, AlertType.INFO);
        successAlert.setTimeout(Alert.FOREVER);
        failedAlert = new Alert("Status SMS", "\n Pengiriman gagal.", null, AlertType.ERROR);
        failedAlert.setTimeout(5000);
        failedSettingsAlert = new Alert("Status SMS", "\n Pengiriman gagal. Periksa pengaturannya.", null, AlertType.ERROR);
        failedSettingsAlert.setTimeout(5000);
        form = new Form("SMS Sender");
        // Phone-number input limited to 25 characters; the message allows up to 480.
        destinationField = new TextField("Ke No: ", null, 25, TextField.PHONENUMBER);
        System.out.println("created destinationAddressBox");
        messageField = new TextField("Edit Pesan: ", "", 480, TextField.ANY);
        System.out.println("created messageBox");
        form.append(destinationField);
        form.append(messageField);
        form.addCommand(backCommand);
        form.addCommand(sendCommand);
        form.setCommandListener(this);
    }

    public final void commandAction(Command command, Displayable displayable) {
        try {
            if (command == backCommand) {
                display.setCurrent(returnScreen);
            } else
            if (command == sendCommand) {
                // An empty number stops here with an alert that returns to the form; no thread is
                // started.
                if (destinationField.getString() == null || destinationField.getString().length() == 0) {
                    Alert alert;
                    (alert = new Alert("Status SMS", "Tolong isi no tujuan pengiriman sms ", null, AlertType.INFO)).setTimeout(Alert.FOREVER);
                    display.setCurrent(alert, form);
                } else {
                    // The alert is shown before the thread starts, so it is on screen while the
                    // send runs.
                    display.setCurrent(sendingAlert);
                    (new Thread(this)).start();
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    public final void run() {
        try {
            // Waits 300 ms before connecting; an interruption is ignored and sending continues.
            Thread.sleep(300L);
        }
        catch (Exception exception) {
        }
        int sendFailed = 0;
        int permissionDenied = 0;
        MessageConnection messageconnection = null;
        try {
            String number = destinationField.getString();
            // A number of only spaces passes the empty check in commandAction; throwing here
            // routes it to the general failure alert.
            if (number != null && number.trim().length() == 0)
            {
                throw new RuntimeException();
            }
            messageconnection = (MessageConnection) Connector.open("sms://" + number);
            TextMessage textmessage = (TextMessage) messageconnection.newMessage("text");
            textmessage.setPayloadText(messageField.getString());
            messageconnection.send(textmessage);
        }
        catch (SecurityException securityexception) {
            permissionDenied = 1;
            System.out.println("SecurityException  Sending sms  Send caught ");
            securityexception.printStackTrace();
        }
        catch (Exception exception1) {
            sendFailed = 1;
            System.out.println("Exception Sending sms Send caught: ");
            exception1.printStackTrace();
        }
        // The connection is closed whether or not sending succeeded; a close error is only logged.
        if (messageconnection != null)
        {
            try {
                messageconnection.close();
            }
            catch (IOException ioexception) {
                System.out.println("Closing connection caught: ");
                ioexception.printStackTrace();
            }
        }
        // A permission failure takes precedence; both failures return to the form so the user can
        // retry, and success returns to returnScreen.
        if (permissionDenied != 0) {
            display.setCurrent(failedSettingsAlert, form);
        } else
        if (sendFailed != 0)
        {
            display.setCurrent(failedAlert, form);
        } else
        {
            display.setCurrent(successAlert, returnScreen);
        }
    }

}
