package unnamed;

/**
 * The set a rule belongs to; it processes each line one of its rules matches.
 */
public interface RuleSet extends TextProcessor {
}
