/*
 * Tests how a ground-truth line is parsed into mandatory, optional and prohibited groups and how
 * topics, alone and as a set, match candidate topics. In a line, tabs separate the three groups,
 * semicolons separate items, and a bracketed item is a set of space-separated alternative terms.
 */
package groundtruthtopic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Set;

import matchingresult.MatchingResult;

import org.junit.Test;

import candidatetopic.CandidateTopic;
import candidatetopic.CandidateTopicSet;

public class GroundTruthTopicTest {

    static GroundTruthTopic topic(String line) {
        GroundTruthTopic topic = new GroundTruthTopic();
        topic.loadFromString(line);
        return topic;
    }

    static CandidateTopic candidate(String line) {
        CandidateTopic candidate = new CandidateTopic();
        candidate.loadFromString(line);
        return candidate;
    }

    @Test
    public void loadFromStringReadsThreeColumnsAndSets() {
        // The double space inside [y  z] yields only y and z, with no empty term.
        GroundTruthTopic topic = topic("x;[y  z]\t[w v];u\t[p q]");
        assertEquals(Set.of(Set.of("x"), Set.of("y", "z")), topic.mandatoryWords);
        assertEquals(Set.of(Set.of("w", "v"), Set.of("u")), topic.optionalWords);
        assertEquals(Set.of(Set.of("p", "q")), topic.prohibitedWords);
    }

    @Test
    public void loadFromStringSkipsAnItemWithOneBracket() {
        String output = brinonia.BrinoNiaTest.captured(() -> {
            // Both halves of the broken item are reported and dropped, leaving only x.
            GroundTruthTopic topic = topic("x;[y z;w]");
            assertEquals(Set.of(Set.of("x")), topic.mandatoryWords);
        });
        assertTrue(output, output.contains("Incorrectly formed term set at topic 2:[y z\n"));
        assertTrue(output, output.contains("Incorrectly formed term set at topic 1:w]\n"));
    }

    @Test
    public void matchNeedsEveryMandatorySetAndNoProhibitedSet() {
        GroundTruthTopic topic = topic("obama;[election vote]\tpresident\tromney");
        // Near spellings such as obamas and obam satisfy the obama set, but oba does not.
        assertTrue(topic.match(candidate("obamas vote")));
        assertTrue(topic.match(candidate("obam election")));
        assertFalse(topic.match(candidate("oba election")));
        // The optional word president cannot stand in for the unmet election/vote set.
        assertFalse(topic.match(candidate("obama president")));
        // A candidate that meets every mandatory set is still rejected when it holds a prohibited
        // term.
        assertFalse(topic.match(candidate("obama vote romney")));
    }

    @Test
    public void setMatchClaimsEachTopicOnceAndScoresMatchedPairs() {
        GroundTruthTopicSet actual = new GroundTruthTopicSet();
        actual.actualTopics.add(topic("[obama obamas];vote\t[president presidents]"));
        actual.actualTopics.add(topic("syria"));
        CandidateTopicSet candidates = new CandidateTopicSet();
        candidates.candidateTopics.add(candidate("obama vote president"));
        candidates.candidateTopics.add(candidate("obama vote"));
        candidates.candidateTopics.add(candidate("football"));
        // Both obama candidates fit the first topic, yet it counts once; syria stays unmatched, so
        // recall is 1/2. The term counts of 3 come from the first pair alone.
        MatchingResult result = actual.match(candidates);
        assertEquals(1, result.n_topic_matches);
        assertEquals(0.5, result.topic_recall, 1e-6);
        assertEquals(3, result.n_terms_matches);
        assertEquals(3, result.n_candidate_topic_terms);
        assertEquals(3, result.n_actual_topic_terms);
    }
}
