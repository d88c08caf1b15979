/*
 * Gathers messages during a SAX parse and stores them only at its end. startElement opens a text
 * buffer and takes nrtel, characters fills the buffer, endElement turns it into an SmsMessage, and
 * endDocument inserts the whole list. A parse that fails before the document's end writes nothing.
 */
package unnamed;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Vector;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Reads the received SMS the gateway posts, {@code <messages><message nrtel="...">text</message>...</messages>},
 * and keeps them in the table sms_in once the whole document has been read.
 */
public class SmsXmlHandler extends DefaultHandler {

    private final Vector<SmsMessage> messages = new Vector<>();
    /**
     * Non-null only between a message's start and end tags, so whitespace between elements is not
     * collected.
     */
    private StringBuilder text;
    private String phoneNumber;

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) {
        if ("message".equals(qName)) {
            phoneNumber = attributes.getValue("nrtel");
            text = new StringBuilder();
        }
    }

    @Override
    public void characters(char[] ch, int start, int length) {
        if (text != null) {
            // A parser may split one element's text over several calls, hence appending.
            text.append(ch, start, length);
        }
    }

    @Override
    public void endElement(String uri, String localName, String qName) {
        if ("message".equals(qName)) {
            messages.add(new SmsMessage(0, phoneNumber, text.toString()));
            text = null;
        }
    }

    @Override
    public void endDocument() throws SAXException {
        // All rows are committed together. An SQLException reaches the parser's caller as a
        // SAXException, and the transaction is closed in every case.
        TransactionManager transaction = TransactionManager.getInstance();
        try {
            PreparedStatement statement = transaction.getConnection().prepareStatement("insert into sms_in (nrtel, mesaj) values (?, ?)");
            for (SmsMessage message : messages) {
                statement.setString(1, message.phoneNumber);
                statement.setString(2, message.message);
                statement.executeUpdate();
            }
            statement.close();
            transaction.commit();
        } catch (SQLException e) {
            throw new SAXException(e);
        } finally {
            transaction.close();
        }
    }
}
