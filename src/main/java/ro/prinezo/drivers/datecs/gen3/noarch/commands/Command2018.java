package ro.prinezo.drivers.datecs.gen3.noarch.commands;

/** A command of the fiscal printer's protocol, as listed by {@code PrintAbortException} among the commands not printed. */
public class Command2018 {
}
