/*
 * Parses one tab-separated ground-truth line into three collections of word groups (mandatory,
 * optional and prohibited) and tests a candidate topic against them by Levenshtein similarity. The
 * constructor creates the sets empty, and loadFromString only adds to them, so loading two lines
 * into one object merges them. Each inner set holds alternative words: a group counts as found
 * when any of its words is similar enough to any candidate term. match reads only the mandatory
 * and prohibited groups; GroundTruthTopicSet uses the optional ones when it scores term overlap.
 */
package groundtruthtopic;

import candidatetopic.CandidateTopic;

import constants.Constants;

import java.util.HashSet;
import java.util.Set;

import uk.ac.shef.wit.simmetrics.similaritymetrics.Levenshtein;

public class GroundTruthTopic {

    /**
     * These are HashSets of HashSets, so groups with the same words merge: "a;a" or "[a b];[b a]"
     * in one column leaves a single group, and size() counts distinct groups.
     */
    public Set<Set<String>> mandatoryWords;
    public Set<Set<String>> optionalWords;
    /**
     * Groups from the third column; if a candidate hits any one of them, match rejects it.
     */
    public Set<Set<String>> prohibitedWords;

    /**
     * The tab, ';' and space separators go to String.split, so they act as regular expressions,
     * while the brackets are tested with startsWith/endsWith. Because split drops trailing empty
     * strings, "a\tb\t" gives two columns, not three.
     */
    public static String termClassSeparator = "\t";
    public static String termSeparator = ";";
    public static String interSetSeparator = " ";
    public static String setSeparatorStart = "[";
    public static String setSeparatorEnd = "]";
    public static String regSetSeparatorStart = "\\[";
    public static String regSetSeparatorEnd = "\\]";

    public GroundTruthTopic() {

        initialize();
    }

    private void initialize() {

        mandatoryWords = new HashSet<>();
        optionalWords = new HashSet<>();
        prohibitedWords = new HashSet<>();
    }

    /**
     * Column 0 holds mandatory items, column 1 optional and column 2 prohibited, with ';' between
     * items. A bracketed item becomes a group of its space-separated words, and any other
     * non-empty item a one-word group. For example, "[car auto];wheel\tengine\t[boat ship]" yields
     * mandatory {{car,auto},{wheel}}, optional {{engine}} and prohibited {{boat,ship}}. Malformed
     * items are printed and skipped.
     */
    public void loadFromString(String line) {
        // load mandatory terms
        String[] classesParts = line.split(termClassSeparator);

        // A line without a tab still yields column 0. Empty items, as in an empty column, add no
        // set.
        String[] tmp_mandatory_parts = classesParts[0].split(termSeparator);
        for (int i = 0; i < tmp_mandatory_parts.length; i++) {
            String tmp_term = tmp_mandatory_parts[i].trim();

            // Trimming and the length check drop the empty pieces left by repeated spaces, but
            // "[]" or "[ ]" still adds an empty group, and match can never find that group.
            if (tmp_term.startsWith(setSeparatorStart) && tmp_term.endsWith(setSeparatorEnd)) {
                tmp_term = tmp_term.substring(1, tmp_term.length() - 1);
                String[] final_terms = tmp_term.split(interSetSeparator);
                Set<String> tmp_set = new HashSet<>();

                for (int j = 0; j < final_terms.length; j++) {
                    String tmp_term_final = final_terms[j].trim();
                    if (tmp_term_final.length() > 0) {
                        tmp_set.add(tmp_term_final);
                    }
                }
                mandatoryWords.add(tmp_set);
            } else if (!tmp_term.startsWith(setSeparatorStart) && !tmp_term.endsWith(setSeparatorEnd) && tmp_term.length() > 0) {
                Set<String> tmp_set = new HashSet<>();
                tmp_set.add(tmp_term.trim());
                mandatoryWords.add(tmp_set);
            } else if (!tmp_term.startsWith(setSeparatorStart) && tmp_term.endsWith(setSeparatorEnd)) {
                // Items split on ';' before brackets are checked, so "[a; b]" becomes "[a" and
                // "b]". Each of these has a single bracket and is printed with the whole line and
                // dropped.
                System.out.println("Incorrectly formed term set at topic 1:" + tmp_term);
                System.out.println(line);
            } else if (tmp_term.startsWith(setSeparatorStart) && !tmp_term.endsWith(setSeparatorEnd)) {
                System.out.println("Incorrectly formed term set at topic 2:" + tmp_term);
                System.out.println(line);
            }
        }

        // load optional terms
        if (classesParts.length >= 2) {
            String[] tmp_optional_parts = classesParts[1].split(termSeparator);
            for (int i = 0; i < tmp_optional_parts.length; i++) {
                String tmp_term = tmp_optional_parts[i].trim();

                if (tmp_term.startsWith(setSeparatorStart) && tmp_term.endsWith(setSeparatorEnd)) {
                    tmp_term = tmp_term.substring(1, tmp_term.length() - 1);
                    String[] final_terms = tmp_term.split(interSetSeparator);
                    Set<String> tmp_set = new HashSet<>();

                    for (int j = 0; j < final_terms.length; j++) {
                        String tmp_term_final = final_terms[j].trim();
                        if (tmp_term_final.length() > 0) {
                            tmp_set.add(tmp_term_final);
                        }
                    }
                    optionalWords.add(tmp_set);
                }
                else if (!tmp_term.startsWith(setSeparatorStart) && !tmp_term.endsWith(setSeparatorEnd) && tmp_term.length() > 0) {
                    Set<String> tmp_set = new HashSet<>();
                    tmp_set.add(tmp_term.trim());
                    optionalWords.add(tmp_set);
                }
                else if (!tmp_term.startsWith(setSeparatorStart) && tmp_term.endsWith(setSeparatorEnd)) {
                    System.out.println("Incorrectly formed term set at topic:" + tmp_term);
                    System.out.println(line);
                }
                else if (tmp_term.startsWith(setSeparatorStart) && !tmp_term.endsWith(setSeparatorEnd)) {
                    System.out.println("Incorrectly formed term set at topic:" + tmp_term);
                    System.out.println(line);
                }
            }
        }

        // load prohibited terms
        if (classesParts.length == 3) {
            // Parsed only when the split gives exactly three columns, so a line with a fourth
            // non-empty column loads no prohibited groups.
            String[] tmp_prohibited_parts = classesParts[2].split(termSeparator);
            for (int i = 0; i < tmp_prohibited_parts.length; i++) {
                String tmp_term = tmp_prohibited_parts[i].trim();

                if (tmp_term.startsWith(setSeparatorStart) && tmp_term.endsWith(setSeparatorEnd)) {
                    tmp_term = tmp_term.substring(1, tmp_term.length() - 1);
                    String[] final_terms = tmp_term.split(interSetSeparator);
                    Set<String> tmp_set = new HashSet<>();

                    for (int j = 0; j < final_terms.length; j++) {
                        String tmp_term_final = final_terms[j].trim();
                        if (tmp_term_final.length() > 0) {
                            tmp_set.add(tmp_term_final);
                        }
                    }
                    prohibitedWords.add(tmp_set);
                }
                else if (!tmp_term.startsWith(setSeparatorStart) && !tmp_term.endsWith(setSeparatorEnd) && tmp_term.length() > 0) {
                    Set<String> tmp_set = new HashSet<>();
                    tmp_set.add(tmp_term.trim());
                    prohibitedWords.add(tmp_set);
                }
                else if (!tmp_term.startsWith(setSeparatorStart) && tmp_term.endsWith(setSeparatorEnd)) {
                    System.out.println("Incorrectly formed term set at topic:" + tmp_term);
                    System.out.println(line);
                }
                else if (tmp_term.startsWith(setSeparatorStart) && !tmp_term.endsWith(setSeparatorEnd)) {
                    System.out.println("Incorrectly formed term set at topic:" + tmp_term);
                    System.out.println(line);
                }
            }
        }
    }

    /**
     * HashSet iteration order is unspecified, so the printed group and word order can differ from
     * the input line.
     */
    public void print() {
        System.out.println("--------------------------------------------------------");
        System.out.println("Mandatory words:");
        System.out.println("----------------");
        for (Set<String> tmp_set : mandatoryWords) {
            System.out.print("[ ");
            for (String tmp_word : tmp_set) {
                System.out.print(tmp_word + " ");
            }
            System.out.print(" ]");
        }
        System.out.println("");
        System.out.println("Optional words:");
        System.out.println("----------------");
        for (Set<String> tmp_set : optionalWords) {
            System.out.print("[ ");
            for (String tmp_word : tmp_set) {
                System.out.print(tmp_word + " ");
            }
            System.out.print(" ]");
        }
        System.out.println("");
        System.out.println("Prohibited words:");
        System.out.println("----------------");
        for (Set<String> tmp_set : prohibitedWords) {
            System.out.print("[ ");
            for (String tmp_word : tmp_set) {
                System.out.print(tmp_word + " ");
            }
            System.out.print(" ]");
        }
        System.out.println("");
    }

    /**
     * Flags are only set, never cleared early, so the result depends on the whole scan, not on
     * iteration order. With no mandatory groups the first test passes vacuously, so a topic loaded
     * from a blank line accepts every candidate.
     */
    public boolean match(CandidateTopic candidate) {

        Levenshtein levenshtein = new Levenshtein();
        //First check if all the mandatory terms are present

        boolean mandatory_terms_present = true;

        for (Set<String> tmp_set : mandatoryWords) {
            boolean mand_match = false;
            for (String mand_word : tmp_set) {
                for (String cand_word : candidate.terms) {
                    // simmetrics scores 1 minus the edit distance over the longer length: "colour"
                    // against "color" gives 1 - 1/6 ≈ 0.83, which counts as found when that
                    // reaches the threshold.
                    float result = levenshtein.getSimilarity(mand_word, cand_word);
                    if (result >= Constants.LEVENSHTEIN_DISTANCE_THRESHOLD) {
                        mand_match = true;
                    }
                }
            }
            // One unmatched group is enough to fail: {{car,auto},{wheel}} against the terms [auto,
            // tyre] fails on {wheel}.
            if (!mand_match) {
                mandatory_terms_present = false;
            }
        }

        // check if none of the prohibited terms is present

        boolean prohibited_terms_present = false;
        for (Set<String> tmp_set : prohibitedWords) {
            boolean proh_match = false;
            for (String proh_word : tmp_set) {
                for (String cand_word : candidate.terms) {
                    float result = levenshtein.getSimilarity(proh_word, cand_word);
                    if (result >= Constants.LEVENSHTEIN_DISTANCE_THRESHOLD) {
                        proh_match = true;
                    }
                }
            }
            if (proh_match) {
                prohibited_terms_present = true;
            }
        }

        // return true if all mandatory are present and no prohibited is
        if (mandatory_terms_present && !prohibited_terms_present) {
            return true;
        } else {
            return false;
        }

    }
}
