package zalvoRio;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * The ranked candidate topics of one result file, best first, one ZalvoRio per line.
 */
public class ZalvoRioSet {

    public List<ZalvoRio> candidateTopics;

    public ZalvoRioSet() {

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

            while ((candidateTopics.size() < n) && ((line = reader.readLine()) != null)) {
                ZalvoRio tmp_topic = new ZalvoRio();
                tmp_topic.loadFromString(line);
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
