/*
 * Checks that loadFromFile stops after n lines, reading the res/slot2 fixture, which holds two
 * candidate lines.
 */
package candidatetopic;

import static org.junit.Assert.assertEquals;

import java.util.Set;

import org.junit.Test;

public class CandidateTopicSetTest {

    static CandidateTopicSet load(int n) {
        CandidateTopicSet candidates = new CandidateTopicSet();
        candidates.loadFromFile("src/test/resources/res/slot2", n);
        return candidates;
    }

    @Test
    public void keepsOnlyTheTopNLines() {
        // With n=0 the size check fails before any line is read; with n=5 the end of the file caps
        // the result at two topics.
        assertEquals(0, load(0).candidateTopics.size());
        CandidateTopicSet top = load(1);
        assertEquals(1, top.candidateTopics.size());
        assertEquals(Set.of("japan", "earthquake", "tsunami"), top.candidateTopics.get(0).terms);
        CandidateTopicSet all = load(5);
        assertEquals(2, all.candidateTopics.size());
        assertEquals(Set.of("obama", "romney", "debate"), all.candidateTopics.get(1).terms);
    }
}
