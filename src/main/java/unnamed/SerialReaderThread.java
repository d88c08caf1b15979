package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;
import java.util.Vector;

import purejavacomm.CommPortIdentifier;
import purejavacomm.PortInUseException;
import purejavacomm.SerialPort;

import ro.ixsanix.acces.AccesInterface;
import ro.prinezo.utils.noarch.Logger;
import ro.prinezo.utils.noarch.Validators;

/**
 * Opens one serial port, starts one NodePollThread per configured node, and sends each online card
 * read to the AccesInterface matching that node and extension.
 */
public final class SerialReaderThread extends Thread
{
    /**
     * AccesInterface items keyed by node and reader identifiers.
     */
    public Hashtable<String,AccesInterface> interfaces = new Hashtable<String,AccesInterface>();
    /**
     * The node identifiers of the configured readers.
     */
    private Hashtable<Integer,Integer> nodeIds = new Hashtable<Integer,Integer>();

    /**
     * The port I'm sitting on.
     */
    private String portName;

    /**
     * Control flag. Set to <code>true</code> when a failure
     * has occured.
     */
    private boolean retryFlag = false;

    /**
     * Creaza <code>Obiectul</code> care va monitoriza terminalele de pe portul specificat.
     *
     * @param port Numele portului. Exemplu : COM0.
     * @param properties Configurarea readerelor de pe <code>port</code>.
     * @param tipAbonamente Abonamentele acceptate la validare.
     *
     */
    public SerialReaderThread(String port, String properties, String tipAbonamente)
    {
        super();

        portName = port;

        /*
         * Despart configurarea pe readere.
         */
        Vector props = Application.split(properties, ',');

        // Each entry has the form node=className=reader; fewer than three parts causes get to
        // throw ArrayIndexOutOfBoundsException.
        for (int i = 0; i < props.size(); i++)
        {
            Vector prop = Application.split((String)props.elementAt(i), '=');

            String sNodeId = (String)prop.get(0);
            String className = (String)prop.get(1);
            String sReaderId = (String)prop.get(2);

            // Only the node id is validated first; a bad reader id is caught only by parseInt
            // throwing NumberFormatException.
            if (!Validators.correctInteger(sNodeId))
            {
                throw new RuntimeException("Parametri incorecti");
            }

            int nodeId = Integer.parseInt(sNodeId);
            int readerId = Integer.parseInt(sReaderId);

            AccesInterface ai = InterfaceFactory.create(className);

            ai.setTipAbonamente(Application.split(tipAbonamente, ','));

            String mapKey = makeKey(nodeId, readerId);

            System.out.println("Thread : " + getName() + ": Add interface : key = " + mapKey + " class = " + ai.getClass().getName());

            interfaces.put(mapKey, ai);
            // The key and value are both the node id, so nodeIds works as a set of nodes, and
            // several readers on one node start a single thread.
            nodeIds.put(nodeId, nodeId);

        }
    }

    /**
     * Builds the lookup key as node and reader joined by an underscore, for example node 3 with
     * reader 1 gives "3_1".
     */
    private static String makeKey(int nodeId, int readerId)
    {
        return nodeId +  "_" +  readerId;
    }

    /**
     * <p>
     *   Seteaza semnalul de <i>retry</i>.<br/>
     *   La pornire, semnalul este resetat. In cazul unei erori, semnalul <i>retry</i>
     *   va fi setat pentru rularea bucla externa din {@link #run}.
     * </p>
     *
     * @param retry <code>true</code> pentru a activa semnalul, <code>false</code> altfel.
     */
    public final synchronized void setRetryFlag(boolean retry)
    {
        retryFlag = retry;
    }

    public final synchronized boolean getRetryFlag()
    {
        return retryFlag;
    }

    /**
     * <p>
     * Apelul thread-ului, in principiu.
     * </p>
     */
    public final void run()
    {
        if (! Validators.correctString(portName))
        {
            Notifier.showMessage(
                DialogTitles.title,
                "Acces: port INCORECT : \"" + portName + "\"",
                Labels.nuPotContinua);

            return;
        }

        // The outer loop reopens the port after any failure, and there is no exit path once the
        // loop is running.
        while(true)
        {
            /* presupun ca totul e OK. */
            setRetryFlag(false);

            Logger.logDebug(this, "(re) initializing port: " + portName);

            try
            {
                // Portul serial.
                CommPortIdentifier commPortId =
                    CommPortIdentifier.getPortIdentifier(portName);
                // The port open waits at most 5000 ms for the port to become free, otherwise
                // PortInUseException is thrown.
                SerialPort com = (SerialPort) commPortId.open("SoyalLogic", 5000);
                InputStream in = com.getInputStream();

                PortWriter writer = new PortWriter(com, this);

                // Pornesc cate un thread pentru fiecare nod.
                for (Integer nodeId : nodeIds.keySet())
                {
                    NodePollThread poller = new NodePollThread(nodeId, this, writer);
                    poller.start();
                    // This thread pauses 100 ms between starts.
                    Thread.sleep(100L);
                }

                while(! this.getRetryFlag())
                {
                    try
                    {
                        /* Citesc urmatorul mesaj din port. */
                        short[] data = SoyalPacketCodec.getShortArray(SoyalPacketCodec.readMessage(in));

                        // Only messages with data[3] == 9 and data[5] == 2 are handled as online
                        // card reads; any other message is read and then dropped.
                        if (data[3] == 9 && data[5] == 2)
                        {
                            System.out.println("Card online READ : " + PacketFormatter.format(data));

                            short nodeId = data[4];
                            // The extension sits third from the end of the message and, together
                            // with data[4], selects the interface.
                            short ext = data[data.length - 3];
                            System.out.println("Get Online Reader " + nodeId);
                            System.out.println("Get Online Ext : data.legth = " + data.length + " ext : " + ext);

                            AccesInterface ai = interfaces.get(makeKey(nodeId, ext));

                            if (ai != null)
                            {
                                // Informez interfata ca vine ceva...
                                boolean success = ai.getResponse(data);

                                short[] response;
                                // Command code 4 is sent when ai accepts the data and code 5 when
                                // it rejects it, both addressed to nodeId.
                                if(success)
                                {
                                    short[] command = new short[255];
                                    command[0] = 4;
                                    response = SoyalPacketCodec.wrapData(command, nodeId, 1);
                                }
                                else {
                                    short[] command = new short[255];
                                    command[0] = 5;
                                    response = SoyalPacketCodec.wrapData(command, nodeId, 1);
                                }

                                if( response != null)
                                {
                                    writer.send(response);
                                }

                                // Rezultatul nu este folosit.
                                short[] query = new short[255];
                                query[0] = 45;
                                SoyalPacketCodec.wrapData(query, nodeId, 1);
                            }
                            else
                            {
                                System.out.println("Cititor negasit in hashtable");
                            }
                        }

                        // Interrupts are swallowed here and in the reconnect wait, so interrupting
                        // this thread does not stop it.
                        Thread.sleep(100L);
                    }
                    catch(SoyalPacketCodec.BadPacketException x)
                    {
                        // A packet with a bad checksum is dropped and reading goes on.
                        Logger.logException(this, x);
                    }
                    catch(IOException x)
                    {
                        // A read that fails, e.g. once the device is gone, makes the port reopen.
                        Logger.logException(this, x);
                        setRetryFlag(true);
                    }
                    catch(InterruptedException x)
                    {
                        // Ignorat.
                    }
                }
            }
            catch (PortInUseException x)
            {
                Notifier.showMessage(
                    DialogTitles.title,
                    "Acces: port ocupat : \"" + portName + "\"",
                    Labels.nuPotContinua);

                // Setting the retry flag makes the inner loop and any code that checks the flag
                // stop, after which the port is reopened.
                setRetryFlag(true);
            }
            catch(Exception x)
            {
                Logger.logException(this, x);
                setRetryFlag(true);
            }

            // There is a 10 s pause before each reconnect so that a failing port is not retried in
            // a tight loop.
            try {

                // Astept inainte de reconectare.
                Thread.sleep(10000L);

            }
            catch (InterruptedException ie)
            {

            }

            String msg = "Soyal Logic : reconnecting !!";
            System.out.println(msg);
            Logger.logInfo(this, msg);
        }
    }
}
