package unnamed;

/** One SMS: its row id, the phone number and the text. */
public class SmsMessage {

    public int id;
    public String phoneNumber;
    public String message;

    /**
     * SmsXmlHandler builds these with id 0, before any row exists.
     */
    public SmsMessage(int id, String phoneNumber, String message) {
        this.id = id;
        this.phoneNumber = phoneNumber;
        this.message = message;
    }
}
