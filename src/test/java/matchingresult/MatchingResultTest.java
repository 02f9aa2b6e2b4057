/*
 * Checks that add pools raw counts before dividing: (3+1)/(4+6) = 0.4, whereas averaging the two
 * ratios, 0.75 and about 0.167, would give about 0.458.
 */
package matchingresult;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MatchingResultTest {

    static MatchingResult counts(int matches, int candidate_terms) {
        MatchingResult result = new MatchingResult();
        result.n_terms_matches = matches;
        result.n_candidate_topic_terms = candidate_terms;
        return result;
    }

    @Test
    public void addPoolsCountsRatherThanAveraging() {
        MatchingResult overall = new MatchingResult();
        overall.add(counts(3, 4));
        overall.add(counts(1, 6));
        assertEquals(4, overall.n_terms_matches);
        assertEquals(10, overall.n_candidate_topic_terms);
        assertEquals(0.4, overall.term_precision, 1e-6);
    }
}
