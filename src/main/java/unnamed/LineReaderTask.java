/*
 * Runnable that reads lines from a source reopened forever and drives a small state machine over
 * them. Each line is tested against every Rule whose initial states include the current state or
 * "any". A rule whose regular expression matches the whole line runs its owning set's process on
 * that line and moves to the rule's final state. Subclasses supply the source through openReader,
 * which may return null until one is available.
 */
package unnamed;

import java.io.IOException;
import java.io.LineNumberReader;
import java.util.Vector;

import ro.prinezo.utils.noarch.Logger;

public abstract class LineReaderTask implements Runnable {
	private Vector<Rule> rules;
	private boolean running = false;

	protected abstract LineNumberReader openReader();

	public LineReaderTask(Vector<Rule> rules) {
		this.rules = rules;
		this.running = false;
	}

	@Override
	public void run() {
		LineNumberReader reader = null;
		while (true) {
			reader = null;
			// openReader is retried every two seconds until it returns a reader; each new reader
			// starts again in state "start".
			while (reader==null) {
				try {
					Thread.sleep(2000);
				} catch (InterruptedException ignore) {}
				reader = openReader();
			}
			boolean stop = false;
			String line;
			String currentState = "start";
			try {
				line = reader.readLine();
				while (line != null && stop == false) {
					System.out.println("Line received : " + line);
				    // Rules are tried in order and several may fire on one line; a later rule sees
				    // the state set by an earlier one.
				    for (Rule rule : rules) {
				        Vector<String> regexps = rule.regexps;
				        Vector<String> states = rule.initialStates;
				        boolean stateMatches = false;
				        for (String state : states) {
				            if (state.equalsIgnoreCase("any")) {
				                stateMatches = true;
				                break;
				            } else if (state.equalsIgnoreCase(currentState)) {
				                stateMatches = true;
				                break;
				            }
				        }
				        if (stateMatches) {
					        for (String regexp: regexps) {
					            if (line.matches(regexp)) {
					                try {
					                    rule.owningSet.process(line);
					                    String newState = rule.finalState;
						                Logger.logDebug(this, "NEW STATE : " + newState);
					                    currentState = newState;
					                    // One matching pattern is enough: the action runs once per line.
					                    break;
					                } catch (Exception e) {
						                Logger.logError(this, e);
					                    // A failing action ends reading from this reader, which is
					                    // then closed and replaced by a newly opened one.
					                    stop = true;
					                    break;
					                }
					            }
					        }
				        }
				        if (stop) {
				            break;
				        }
				    }
					line = reader.readLine();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			// The reader is let go before the next one is opened.
			try {
				reader.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}
