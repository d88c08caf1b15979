/*
 * Tests LineReaderTask with rules built by Rule.parse, each handing a matched line to its RuleSet
 * and moving the reader from one named state to the next. Each task overrides openReader to give
 * one reader and then null. The tests check which lines reach the RuleSet, that the used reader
 * gets closed, and that a rule with no pattern is rejected.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.LineNumberReader;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;

public class LineReaderTaskTest {

    @Test
    public void rulesDriveTheReaderFromStateStart() throws Exception {
        List<String> processed = new CopyOnWriteArrayList<>();
        // Records each line it is handed and returns null.
        RuleSet ruleSet = line -> {
            processed.add(line);
            return null;
        };
        Vector<Rule> rules = new Vector<>();
        rules.add(Rule.parse("1|start|card|CARD:\\d+", "|", ruleSet));
        rules.add(Rule.parse("2|card|paid|PAY:\\d+|CASH", "|", ruleSet));
        File file = File.createTempFile("rules", ".txt");
        file.deleteOnExit();
        // Traced from state start: PAY:5 fits no rule, CARD:12 fits rule 1 and moves to card,
        // CARD:13 and noise fit nothing in card, CASH fits rule 2 and moves to paid, and PAY:7
        // fits no rule from paid.
        Files.write(file.toPath(), Arrays.asList("PAY:5", "CARD:12", "CARD:13", "noise", "CASH", "PAY:7"));

        Thread thread = new Thread(new LineReaderTask(rules) {
            private boolean opened;

            @Override
            protected LineNumberReader openReader() {
                // Opens the file on the first call only and returns null afterwards, so the lines
                // are read just once.
                if (opened) {
                    return null;
                }
                opened = true;
                try {
                    return new LineNumberReader(new FileReader(file));
                } catch (IOException e) {
                    return null;
                }
            }
        });
        thread.setDaemon(true);
        thread.start();
        // Waits for two processed lines, then 200 ms more so that any further processed line would
        // show up before the assertion.
        for (int i = 0; i < 100 && processed.size() < 2; i++) {
            Thread.sleep(100);
        }
        Thread.sleep(200);
        assertEquals(Arrays.asList("CARD:12", "CASH"), processed);
    }

    @Test
    public void anEndedReaderIsClosedBeforeTheNextIsOpened() throws Exception {
        List<String> processed = new CopyOnWriteArrayList<>();
        Vector<Rule> rules = new Vector<>();
        rules.add(Rule.parse("1|any|any|CARD:.*", "|", line -> {
            processed.add(line);
            return null;
        }));
        List<String> events = new CopyOnWriteArrayList<>();
        Thread thread = new Thread(new LineReaderTask(rules) {
            @Override
            protected LineNumberReader openReader() {
                // Only the first call logs open and gives a reader whose close is logged; later
                // calls return null, so the list can only become open then close.
                if (!events.isEmpty()) {
                    return null;
                }
                events.add("open");
                return new LineNumberReader(new java.io.StringReader("CARD:12")) {
                    @Override
                    public void close() {
                        events.add("close");
                    }
                };
            }
        });
        thread.setDaemon(true);
        thread.start();
        for (int i = 0; i < 100 && events.size() < 2; i++) {
            Thread.sleep(100);
        }
        // Open followed by close, with the single line processed, shows the ended reader was
        // closed and the later openReader calls opened nothing.
        assertEquals(Arrays.asList("open", "close"), events);
        assertEquals(Arrays.asList("CARD:12"), processed);
    }

    /**
     * Only an id and two states, with no pattern after them, must make parse throw
     * InvalidRuleException.
     */
    @Test(expected = InvalidRuleException.class)
    public void ruleWithoutRegexpIsRejected() throws Exception {
        Rule.parse("1|start|card", "|", line -> null);
    }
}
