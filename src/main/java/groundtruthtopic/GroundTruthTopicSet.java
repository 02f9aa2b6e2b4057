/*
 * Loads ground-truth topics from a UTF-8 file and scores a candidate topic set against them.
 * loadFromFile must run before match. match pairs each ground-truth topic with the first
 * candidate, in list order, that GroundTruthTopic.match accepts. It then credits that candidate's
 * terms to the topic's groups and turns the totals into precision and recall figures in a
 * MatchingResult.
 */
package groundtruthtopic;

import candidatetopic.CandidateTopic;
import candidatetopic.CandidateTopicSet;

import constants.Constants;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import matchingresult.MatchingResult;

import uk.ac.shef.wit.simmetrics.similaritymetrics.Levenshtein;

/**
 * The ground-truth topics, in file order, one GroundTruthTopic per line.
 */
public class GroundTruthTopicSet {

    List<GroundTruthTopic> actualTopics;

    public GroundTruthTopicSet() {

        actualTopics = new ArrayList<>();

    }

    /**
     * Every line, blank ones included, becomes a topic. On an IOException the stack trace is
     * printed and the topics already read remain; nothing is rethrown.
     */
    public void loadFromFile(String filename) {
        BufferedReader reader = null;

        try {
            reader = new BufferedReader(
                    new InputStreamReader(
                            new FileInputStream(filename), "UTF8"));

            String line = null;

            while ((line = reader.readLine()) != null) {
                GroundTruthTopic tmp_topic = new GroundTruthTopic();
                tmp_topic.loadFromString(line);
                actualTopics.add(tmp_topic);
            }

            reader.close();

        } catch (IOException e) {
            e.printStackTrace();

            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    public void print() {
        for (int i = 0; i < actualTopics.size(); i++) {
            GroundTruthTopic tmp_topic = actualTopics.get(i);
            tmp_topic.print();
        }
    }

    /**
     * A claimed topic is skipped by later candidates. The scan over topics continues after a
     * claim, so one candidate can claim several topics, and its term count is added once per
     * claim. Only claimed pairs feed the term totals.
     */
    public MatchingResult match(CandidateTopicSet candidateSet) {

        Levenshtein levenshtein = new Levenshtein();

        int n_candidate_topics = candidateSet.candidateTopics.size();
        int n_actual_topics = actualTopics.size();

        boolean[] matches = new boolean[actualTopics.size()];
        for (int i = 0; i < matches.length; i++){
            matches[i] = false;
        }

        MatchingResult tmp_res = new MatchingResult();

        //For each candidate topic we want to match it to an actual topic
        for (int i = 0; i < n_candidate_topics; i++) {

            CandidateTopic current_candidate_topic = candidateSet.candidateTopics.get(i);
            for (int j = 0; j < n_actual_topics; j++) {
                if (matches[j] == false){
                    GroundTruthTopic current_actual_topic = actualTopics.get(j);

                    boolean match = current_actual_topic.match(current_candidate_topic);
                    if (match) {
                        matches[j] = true;

                        // Ground-truth terms are counted as groups, not words: mandatory
                        // {{car,auto},{wheel}} plus optional {{engine}} adds 3.
                        tmp_res.n_actual_topic_terms = tmp_res.n_actual_topic_terms
                                    + current_actual_topic.mandatoryWords.size()
                                    + current_actual_topic.optionalWords.size();
                        tmp_res.n_candidate_topic_terms += current_candidate_topic.terms.size();
                        tmp_res.n_topic_matches++;
                        //compute how many components are in common

                       Set<Set<String>> included = new HashSet<>();

                        for (String current_candidate_term : current_candidate_topic.terms) {
                            boolean term_matched = false;
                            for (Set<String> tmp_actual_set : current_actual_topic.mandatoryWords) {
                                // The !term_matched test pairs each candidate term with at most
                                // one group, taken mandatory first; the break only leaves the
                                // current group's words.
                                if (!included.contains(tmp_actual_set) && !term_matched) {

                                        for (String tmp_actual_word : tmp_actual_set) {
                                            float result = levenshtein.getSimilarity(current_candidate_term, tmp_actual_word);
                                            if (result >= Constants.LEVENSHTEIN_DISTANCE_THRESHOLD) {
                                                included.add(tmp_actual_set);
                                                term_matched = true;
                                                tmp_res.n_terms_matches++;
                                                break;
                                            }
                                        }
                                }

                            }


                            if (!term_matched) {
                                for (Set<String> tmp_actual_set : current_actual_topic.optionalWords) {
                                    if (!included.contains(tmp_actual_set) && !term_matched) {

                                            for (String tmp_actual_word : tmp_actual_set) {
                                                float result = levenshtein.getSimilarity(current_candidate_term, tmp_actual_word);
                                                if (result >= Constants.LEVENSHTEIN_DISTANCE_THRESHOLD) {
                                                    included.add(tmp_actual_set);
                                                    term_matched = true;
                                                    tmp_res.n_terms_matches++;
                                                    break;
                                                }
                                            }
                                    }
                                }
                            }
                        }
                    }
                }
            }


        }

        tmp_res.n_ground_truth_topics = n_actual_topics;
        // Ratios use claimed pairs only: one of 2 topics, with 3 groups, claimed by a 4-term
        // candidate with 2 credited terms gives precision 2/4 = 0.5, term recall 2/3 ≈ 0.67 and
        // topic recall 1/2 = 0.5. With no claims the float 0/0 gives NaN.
        tmp_res.term_precision = (float) tmp_res.n_terms_matches / tmp_res.n_candidate_topic_terms;
        tmp_res.term_recall = (float) tmp_res.n_terms_matches / tmp_res.n_actual_topic_terms;
        tmp_res.topic_recall = (float) tmp_res.n_topic_matches / n_actual_topics;

        return tmp_res;
    }

}
