// Stand-in for SimMetrics 1.6.2's uk.ac.shef.wit.simmetrics.similaritymetrics.Levenshtein, which no
// registry here serves. It hands the work on to the served successor, simmetrics-core's Levenshtein.
package uk.ac.shef.wit.simmetrics.similaritymetrics;

public class Levenshtein {

    private final org.simmetrics.metrics.Levenshtein metric = new org.simmetrics.metrics.Levenshtein();

    /**
     * 1 - edit distance / length of the longer string; 1 for two empty strings.
     */
    public float getSimilarity(String first, String second) {
        return metric.compare(first, second);
    }
}
