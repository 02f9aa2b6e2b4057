/*
 * Tests the evaluation program both inside the test JVM and as a separate java process, comparing
 * what it prints with expected text. In-process runs go through captured, which swaps System.out
 * for a buffer, while runs that check usage and early exit go through child, which starts a fresh
 * JVM on the same class path. A JUnit TemporaryFolder supplies throwaway ground-truth and result
 * directories for the child runs.
 */
package brinonia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import groundtruthtopic.GroundTruthTopicSet;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class BrinoNiaTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Returns everything job printed to System.out; the finally block puts the original stream
     * back even if job throws, so a failing job cannot leave later tests writing into this buffer.
     */
    public static String captured(Runnable job) {
        PrintStream out = System.out;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        System.setOut(new PrintStream(bytes, true));
        try {
            job.run();
        } finally {
            System.setOut(out);
        }
        return bytes.toString();
    }

    /**
     * Runs brinonia.BrinoNia in a new JVM using this JVM's java binary and class path, with four
     * fixed command slots before the caller's arguments, so two arguments give a six-entry array.
     */
    static String child(String... args) throws Exception {
        String[] command = new String[args.length + 4];
        command[0] = System.getProperty("java.home") + "/bin/java";
        command[1] = "-cp";
        command[2] = System.getProperty("java.class.path");
        command[3] = "brinonia.BrinoNia";
        System.arraycopy(args, 0, command, 4, args.length);
        // Merging stderr into stdout means a usage message or stack trace is captured whichever
        // stream it goes to.
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        // Output is read to the end before waitFor, so a child that fills the pipe buffer cannot
        // block while the parent waits; the exit-code check then requires each case, even a usage
        // or exit path, to end with status 0.
        String output = new String(process.getInputStream().readAllBytes());
        assertEquals(0, process.waitFor());
        return output;
    }

    @Test
    public void evaluatesEveryNOverAllTimeslots() {
        // StartN 1, EndN 4 and StepN 1 give one block per n from 1 to 4; endsWith ignores anything
        // printed earlier. At n=4, for example, recall is 4/4 = 1, term precision is 9/13 ≈ 0.692
        // and term recall is 9/11 ≈ 0.818.
        String output = captured(() -> BrinoNia.main(new String[] {
                "src/test/resources/gt", "src/test/resources/res", "1", "4", "1"}));
        String header = ": (topic recall / term precision / term recall)\n";
        assertTrue(output, output.endsWith(
                "Results @1" + header + "0.5 (2/4)\t0.833 (5/6)\t0.833 (5/6)\t\n"
                + "Results @2" + header + "0.75 (3/4)\t0.778 (7/9)\t0.778 (7/9)\t\n"
                + "Results @3" + header + "0.75 (3/4)\t0.778 (7/9)\t0.778 (7/9)\t\n"
                + "Results @4" + header + "1 (4/4)\t0.692 (9/13)\t0.818 (9/11)\t\n"));
    }

    @Test
    public void wrongArgumentCountPrintsUsage() throws Exception {
        // Two arguments instead of the five listed in the usage line.
        String output = child("gt", "res");
        assertTrue(output, output.startsWith("Correct use is:\n"
                + "java -jar BrinoNia.jar GroundTruthsDirectory ResultsDirectory StartN EndN StepN\n"));
        assertTrue(output, output.contains("StepN is the step"));
    }

    @Test
    public void groundTruthWithoutResultFileExits() throws Exception {
        File gt = tmp.newFolder("gt");
        File res = tmp.newFolder("res");
        // The result directory is empty, so this ground-truth file has no result file to pair
        // with.
        Files.writeString(new File(gt, "slot9").toPath(), "obama\n");
        String output = child(gt.getPath(), res.getPath(), "1", "1", "1");
        assertTrue(output, output.contains("Could not match ground truth file slot9 to any result file\n"));
        assertTrue(output, output.endsWith("Exiting\n"));
    }

    @Test
    public void printShowsEachTopicsThreeGroups() throws Exception {
        File file = tmp.newFile();
        Files.writeString(file.toPath(), "obama\tpresident\tromney\nsyria\n");
        GroundTruthTopicSet topics = new GroundTruthTopicSet();
        topics.loadFromFile(file.getPath());
        String output = captured(topics::print);
        String rule = "--------------------------------------------------------\n";
        String line = "\n----------------\n";
        // Each topic is preceded by the long rule line and shows its three groups, with each term
        // set in brackets; the second input line has only one column, so its optional and
        // prohibited groups print as empty lines.
        assertEquals(rule + "Mandatory words:" + line + "[ obama  ]\n"
                + "Optional words:" + line + "[ president  ]\n"
                + "Prohibited words:" + line + "[ romney  ]\n"
                + rule + "Mandatory words:" + line + "[ syria  ]\n"
                + "Optional words:" + line + "\n"
                + "Prohibited words:" + line + "\n", output);
    }
}
