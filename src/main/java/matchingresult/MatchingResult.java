/*
 * Holds topic and term match counts for one timeslot or summed over many, plus the recall and
 * precision derived from them. add folds another result's counts into this one and recomputes
 * every ratio from the running totals. print writes topic recall, term precision and term recall,
 * each followed by its counts, on one tab-separated line.
 */
package matchingresult;

import java.text.DecimalFormat;

public class MatchingResult {

    /**
     * Starts at 1 and grows by one on each add.
     */
    public int n_aggregate;

    public int n_topic_matches;
    public int n_ground_truth_topics;
    public float topic_recall;

    public int n_actual_topic_terms;
    public int n_candidate_topic_terms;
    public int n_terms_matches;
    /**
     * Precision and recall are computed in float and then widened to double.
     */
    public double term_precision;
    public double term_recall;

    public MatchingResult() {
        this.n_aggregate = 1;
        this.n_topic_matches = 0;
        this.n_ground_truth_topics = 0;
        this.topic_recall = 0;
        this.n_actual_topic_terms = 0;
        this.n_candidate_topic_terms = 0;
        this.n_terms_matches = 0;
        this.term_precision = 0;
        this.term_recall = 0;
    }

    /**
     * Shows at most three decimals, so 2/3 prints as 0.667 and 0.5 prints as 0.5.
     */
    public static DecimalFormat df = new DecimalFormat("#.###");

    public void print() {
        System.out.print(df.format(this.topic_recall) + " (" +
                this.n_topic_matches + "/" +
                this.n_ground_truth_topics + ")" +
                "\t");
        System.out.print(df.format(this.term_precision) + " (" +
                this.n_terms_matches + "/" +
                this.n_candidate_topic_terms + ")" +
                "\t");
        System.out.println(df.format(this.term_recall) + " (" +
                this.n_terms_matches + "/" +
                this.n_actual_topic_terms + ")" +
                "\t");
    }

    /**
     * Ratios are pooled over the totals, not averaged, so 3 of 5 topics plus 2 of 5 topics gives
     * 5/10 = 0.5. While a denominator total is still 0, the float division gives NaN or Infinity
     * instead of throwing.
     */
    public void add(MatchingResult other_result) {

        // add number of topic matches
        this.n_topic_matches = this.n_topic_matches + other_result.n_topic_matches;

        // add number of ground truth topics
        this.n_ground_truth_topics = this.n_ground_truth_topics + other_result.n_ground_truth_topics;

        // re-calculate topic recall
        this.topic_recall = (float) this.n_topic_matches / (float) this.n_ground_truth_topics;

        // add number of actual topic terms
        this.n_actual_topic_terms = this.n_actual_topic_terms + other_result.n_actual_topic_terms;

        // add number of candidate topic terms
        this.n_candidate_topic_terms = this.n_candidate_topic_terms + other_result.n_candidate_topic_terms;

        // add number of terms matches
        this.n_terms_matches = this.n_terms_matches + other_result.n_terms_matches;

        // re-calculate term precision
        this.term_precision = (float) this.n_terms_matches / (float) this.n_candidate_topic_terms;

        // re-calculate term recall
        this.term_recall = (float) this.n_terms_matches / (float) this.n_actual_topic_terms;

        // increase number of aggregate results
        this.n_aggregate++;
    }
}
