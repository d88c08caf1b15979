package unnamed;

/** Texts of the screens' labels, columns and buttons; the message texts of {@link Messages} are read here too. */
public class Labels extends Messages {

    /**
     * Static fields are inherited, so Labels.atentie reaches Messages.atentie and all texts are
     * read through Labels.
     */
    public static final String pacient = "Pacient";
    public static final String utilizator = "Utilizator";
    public static final String data = "Data";
    public static final String operatie = "Operatie";
    public static final String operator = "Operator";
    public static final String tipOperatie = "Tip operatie";
    public static final String sterge = "Sterge";
    public static final String actiuniUtilizatori = "Actiuni utilizatori";
    public static final String stergemRandurile = "Stergem randurile alese?";
}
