/*
 * Checked exception Rule.parse throws when a rule string is malformed or incomplete.
 */
package unnamed;

public final class InvalidRuleException extends Exception
{
    public InvalidRuleException(String msg)
    {
        super(msg);
    }
}
