package ro.ixsanix.restaurant.modules.serialcardreader;

import java.io.InputStream;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Vector;

import ro.ixsanix.restaurant.logic.RestLogic;
import ro.prinezo.utils.noarch.Logger;

import unnamed.ArgParser;
import unnamed.Application;
import unnamed.EventDispatcherBase;
import unnamed.RestModule;
import unnamed.SerialCardThread;

public class Module extends EventDispatcherBase implements RestModule {

    private InputStream stream;

    @Override
    public final Collection getPanelDescriptors() {return null;}

    @Override
    public final void initialize(String args[], Hashtable moduleInfo) {
        String serialParamsIn = ArgParser.getArg("-serialcardparams", args,"/dev/ttyUSB0=9600=8=1=0");
        //remove /dev from serialparams
        serialParamsIn = serialParamsIn.replace("/dev/", "");
        Vector vectorOfPatterns = new Vector();
        vectorOfPatterns.add("\u0002");
        vectorOfPatterns.add("\u0003");
        Logger.logDebug(this, "serialcardparams : " + serialParamsIn);
        System.out.println("serialcardparams : " + serialParamsIn);

        Vector<String> serialParamsVector = Application.split(serialParamsIn, '=');
        String portName = serialParamsVector.get(0);
        int rate = Integer.parseInt(serialParamsVector.get(1));
        int dataBits = Integer.parseInt(serialParamsVector.get(2));
        int stopBits = Integer.parseInt(serialParamsVector.get(3));
        int parity = Integer.parseInt(serialParamsVector.get(4));

        RestLogic.getInstance().register(this);
        Thread serialReaderThread = new SerialCardThread(this, portName, rate, dataBits, stopBits, parity, vectorOfPatterns);
        serialReaderThread.setName("serialcardreaderThread");
        serialReaderThread.start();
    }

    // accessors used by the reader thread
    public static InputStream setStream(Module module, InputStream stream) {
        module.stream = stream;
        return stream;
    }

    public static InputStream getStream(Module module) {
        return module.stream;
    }
}
