/*
 * Dialog titles and confirmation texts as constants; Labels extends this class, so they can also
 * be read through Labels.
 */
package unnamed;

/** Texts of the program's messages and confirmations. */
public class Messages {

    public static final String atentie = "Atentie";
    public static final String confirmare = "Confirmare";
    public static final String nuPotContinua = "Nu pot continua";
    public static final String completatiDenumireaTipPlata = "Completati denumirea tipului de plata!";
    public static final String stergemTipulDePlata = "Stergem tipul de plata?";
}
