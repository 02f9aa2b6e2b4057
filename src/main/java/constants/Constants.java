package constants;

public class Constants {

	// values of n @ which precision / recall metrics will be calculated
	public static int START_N = 0;
	public static int END_N = 20;
	/**
	 * With these defaults the sweep visits n = 0, 2, 4, ..., 20.
	 */
	public static int STEP_N = 2;
	public static float LEVENSHTEIN_DISTANCE_THRESHOLD = 0.8f;
}
