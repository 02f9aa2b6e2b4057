/*
 * Scores topic-detection results against ground-truth topics at a series of @N cutoffs taken from
 * the command line. It lists a ground-truth directory and a results directory and pairs each
 * ground-truth file with the result file of the same name. Scoring starts only after all pairs are
 * found, so a missing result file stops the run before any output. For each cutoff, every pair is
 * loaded fresh, the ground-truth set matches the candidates, and the per-timeslot results are
 * summed into one MatchingResult whose pooled figures are printed.
 */
package brinonia;

import groundtruthtopic.GroundTruthTopicSet;

import candidatetopic.CandidateTopicSet;

import java.io.File;
import java.util.Map;

import matchingresult.MatchingResult;

public class BrinoNia {

    public static Map<String, String> slotToFile;

    public static void main(String[] args) {

        String folderNameGT = null;
        String folderNameRES = null;
        int n_args = args.length;
        Integer start_n = null;
        Integer end_n = null;
        Integer step_n = null;

        // Exactly five arguments are required; any other count prints the usage text and exits
        // with status 0.
        if (n_args != 5) {
            System.out.println("Correct use is:");
            System.out.println("java -jar BrinoNia.jar GroundTruthsDirectory ResultsDirectory StartN EndN StepN");
            System.out.println("StartN is the first @N value for which precision / recall will be evaluated");
            System.out.println("EndN is the last @N value for which precision / recall will be evaluated");
            System.out.println("and StepN is the step to increase th @N value");
            System.exit(0);
        }

        folderNameGT = args[0];
        folderNameRES = args[1];
        // A non-numeric cutoff argument makes parseInt throw NumberFormatException, which ends the
        // run.
        start_n = Integer.parseInt(args[2]);
        end_n = Integer.parseInt(args[3]);
        step_n = Integer.parseInt(args[4]);
        System.out.println("Using ground truth files in directory: " + folderNameGT);
        System.out.println("Using result files in directory: " + folderNameRES);

        File folderGT = new File(folderNameGT);
        File[] filesGT = folderGT.listFiles();
        File folderRES = new File(folderNameRES);
        File[] filesRES = folderRES.listFiles();
        // listFiles returns null when the path is not a readable directory, so this guard comes
        // before any use of the arrays.
        if (filesGT == null || filesRES == null) {
            System.out.println("Could not read the ground truth or results directory");
            System.out.println("Exiting");
            System.exit(1);
        }

        // match the names of the ground truth files and the result files
        int n_timeslots = filesGT.length;
        // Each row holds one ground-truth file in column 0 and its same-named result file in
        // column 1; result files with no ground-truth counterpart are ignored.
        File[][] pairsToMatch = new File[n_timeslots][2];
        String nameToMatch;
        boolean matched;
        int pos;
        for (int i = 0; i < n_timeslots; i++) {
            nameToMatch = filesGT[i].getName();
            matched = false;
            pos = 0;
            // This is a linear search for an exact name match, and pos stops at the first hit.
            while ((!matched) && (pos < filesRES.length)) {
                if (filesRES[pos].getName().equals(nameToMatch))
                    matched = true;
                else
                    pos++;
            }
            if (matched) {
                pairsToMatch[i][0] = filesGT[i];
                pairsToMatch[i][1] = filesRES[pos];
            }
            else {
                System.out.println("Could not match ground truth file " + nameToMatch + " to any result file");
                System.out.println("Please make sure that results for all target timeslots are included in the results directory");
                System.out.println("Exiting");
                System.exit(0);
            }
        }

        // For example, arguments 0 20 2 evaluate @0, @2, ..., @20, which is eleven cutoffs, and
        // each cutoff gets a new accumulator.
        for (int i = start_n; i <= end_n; i = i + step_n) {
            MatchingResult overallResult = new MatchingResult();
            for (int j = 0; j < n_timeslots; j++) {
                String ground_truth_filename = pairsToMatch[j][0].getAbsolutePath();
                String candidate_results_filename = pairsToMatch[j][1].getAbsolutePath();
                GroundTruthTopicSet actualTopics = new GroundTruthTopicSet();
                actualTopics.loadFromFile(ground_truth_filename);
                CandidateTopicSet candidateTopics = new CandidateTopicSet();
                // The current cutoff i is passed to the candidate loader, so every file is re-read
                // for each cutoff.
                candidateTopics.loadFromFile(candidate_results_filename, i);

                MatchingResult matchingResult_tmp = actualTopics.match(candidateTopics);
                overallResult.add(matchingResult_tmp);
            }
            System.out.println("Results @" + i + ": (topic recall / term precision / term recall)");
            overallResult.print();
        }

    }

}
