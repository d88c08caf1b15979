package unnamed;

/** The payment type an imported delivery order asks for in its payment details. */
public class TipPlataRequest {
}
