package candidatetopic;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * The ranked candidate topics of one result file, best first, one CandidateTopic per line.
 */
public class CandidateTopicSet {

    public List<CandidateTopic> candidateTopics;

    public CandidateTopicSet() {

        candidateTopics = new ArrayList<>();

    }

    /**
     * Reads the file as UTF-8 and keeps only its first n lines, the top n candidates. On a read
     * error the trace is printed, loading stops, and the topics already read are kept.
     */
    public void loadFromFile(String filename, int n) {
        BufferedReader reader = null;

        try {
            reader = new BufferedReader(
                    new InputStreamReader(
                            new FileInputStream(filename), "UTF8"));

            String line = null;

            // The size test comes first, so no line is read once n topics are held. An n of 0 or
            // less reads nothing.
            while ((candidateTopics.size() < n) && ((line = reader.readLine()) != null)) {
                CandidateTopic tmp_topic = new CandidateTopic();
                tmp_topic.loadFromString(line);
                // A blank line still becomes a topic with an empty term set, and it counts towards
                // n.
                candidateTopics.add(tmp_topic);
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
}
