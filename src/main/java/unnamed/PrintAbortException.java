/*
 * Checked exception that carries a new printer state plus the commands left unprinted, which
 * callers append in order after constructing it.
 */
package unnamed;

import java.util.Vector;

import ro.prinezo.drivers.datecs.gen3.noarch.commands.Command2018;

public final class PrintAbortException
extends Exception {
    PrinterState newState;
    Vector<Command2018> notPrintedCommands;

    public PrintAbortException(PrinterState newState) {
        // Starts empty, so a caught exception may report no unprinted commands.
        this.notPrintedCommands = new Vector<>();
        this.newState = newState;
    }

    public final void addNotPrintedCommand(Command2018 command) {
        this.notPrintedCommands.add(command);
    }
}
