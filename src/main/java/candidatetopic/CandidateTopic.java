/*
 * Holds one candidate topic as a set of distinct terms parsed from a line of text, and print
 * writes them separated by spaces.
 */
package candidatetopic;

import java.util.HashSet;
import java.util.Set;

public class CandidateTopic {

    public Set<String> terms;
    public static String termSeparator = "[\t ]";

    public CandidateTopic() {
        this.terms = new HashSet<>();
    }

    public void print() {
        for (String tmp_string : this.terms)
            System.out.print(tmp_string + " ");
        System.out.println("");
    }

    public void loadFromString(String line) {
        line = line.trim();
        // Repeated separators leave empty pieces, which are skipped, and the set drops repeats, so
        // "a  b\tb" gives {a, b}.
        String[] pieces = line.split(termSeparator);
        String tmp_term;
        for (int i = 0; i < pieces.length; i++) {
            tmp_term = pieces[i].trim();
            if (tmp_term.length() > 0)
                this.terms.add(tmp_term);
        }
    }
}
