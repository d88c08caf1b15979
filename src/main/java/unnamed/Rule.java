/*
 * Parses a delimited rule text into the initial states, final state and regular expressions of a
 * state transition, tied to the RuleSet that owns it. Instances come from parse, which fills the
 * package-private fields directly.
 */
package unnamed;

import java.util.Vector;
import java.util.regex.Pattern;

import ro.prinezo.utils.noarch.Validators;

public final class Rule
{
    /**
     * Every piece from the fourth onward, in order; after a successful parse there is at least
     * one.
     */
    Vector<String> regexps;
    Vector<String> initialStates;
    String finalState;
    RuleSet owningSet;
    
    /**
     * Splits on the delimiter taken literally via Pattern.quote, so a delimiter like "|" is not
     * read as regex alternation. The layout is priority, initial states, final state, then one or
     * more regexps. For example, with "|", the text "1.5|A,B|C|x.*|y" gives initial states split
     * from "A,B" on commas, final state C, and regexps x.* and y.
     */
    public static Rule parse(
        String fullRule, 
        String delimiter, 
        RuleSet owningSetRef
    )
        throws InvalidRuleException
    {
        String[] pieces;
        // Fewer than four pieces means a required field is absent; String.split drops trailing
        // empty strings, so a rule ending in bare delimiters can also land here.
        if ((
            (
                pieces = fullRule.split(
                    Pattern.quote(delimiter)
                )
           ) == null) || (pieces.length < 4)
        )
        {
            throw new InvalidRuleException(
                "Invalid input rule : \"" + fullRule + "\""
            );
        }
        if (!Validators.correctDouble(pieces[0]))
        {
            throw new InvalidRuleException(
                "Invalid input rule : Missing priority : " + fullRule
            );
        }
        if (!Validators.correctString(pieces[1]))
        {
            throw new InvalidRuleException(
                "Invalid input rule : Missing initial state(s) : " + fullRule
            );
        }
        if (!Validators.correctString(pieces[2]))
        {
            throw new InvalidRuleException(
                "Invalid input rule : Missing final state : " + fullRule
            );
        }
        if (!Validators.correctString(pieces[3]))
        {
            throw new InvalidRuleException(
                "Invalid input rule : Missing regexp(s) : " + fullRule
            );
        }
        // The priority is parsed but not kept
        Double.parseDouble(pieces[0]);
        
        Vector<String> initialStates = Application.split(pieces[1], ',');
        String finalState = pieces[2];
        
        Vector<String> matches = new Vector<>();
        // Any pieces beyond the fourth become extra regexps, so a single regexp cannot itself
        // contain the delimiter.
        for (int i = 3; i < pieces.length; i ++) 
            matches.add(pieces[i]);
        
        Rule rule = new Rule();
        rule.finalState = finalState;
        rule.initialStates = initialStates;
        rule.regexps = matches;
        rule.owningSet = owningSetRef;
        
        return rule;
    }
}
