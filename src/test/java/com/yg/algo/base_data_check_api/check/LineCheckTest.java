/*
 * Exercises LineCheck on small lines built along one latitude and compares the flag codes of its
 * results as one string: error flags, then "|", then warning flags, in the order LineCheck reports
 * them. The helpers number stops from 1 and spread them over a three-point trajectory, so each
 * test changes only the fault it checks. LineCheck's thresholds and switches are shared static
 * fields, and tests that assign them rely on the @After method to put them back.
 */
package com.yg.algo.base_data_check_api.check;

import com.yg.algo.base_data_check_api.exception.CheckException;
import com.yg.algo.base_data_check_api.model.CheckResult;
import com.yg.algo.base_data_check_api.model.DirectedLine;
import com.yg.algo.base_data_check_api.model.Line;
import com.yg.algo.base_data_check_api.model.Stop;
import com.yg.algo.base_data_check_api.model.Trajectory;
import org.junit.After;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * Lines run along 30 degrees north, where 0.001 degree of longitude is about 96 m.
 */
public class LineCheckTest {
    private static final double LAT = 30;

    /**
     * Restores the values every expected string here was worked out with; otherwise a lowered
     * threshold or a switched-off check would change whichever test runs next.
     */
    @After
    public void restoreStatics() {
        LineCheck.DEVIATED_THRESHOLD_M = 10;
        LineCheck.DEVIATED_FL_THRESHOLD_M = 100;
        LineCheck.CLOSE_STOP_THRESHOLD_M = 100;
        LineCheck.SWITCH_REP_STOP_NAME = true;
        LineCheck.SWITCH_INVERTED_STOP = true;
        LineCheck.SWITCH_DEVIATED_STOP = true;
        LineCheck.SWITCH_CLOSE_STOP = true;
    }

    private static ArrayList<Trajectory> tras(double... lngs) {
        ArrayList<Trajectory> tras = new ArrayList<Trajectory>();
        for (double lng : lngs) {
            tras.add(new Trajectory(lng, LAT));
        }
        return tras;
    }

    /**
     * Number "L", name "N" and direction 0 are what appear as _L_0 in the flags and as 线路N方向0 in
     * the texts.
     */
    private static DirectedLine directed(ArrayList<Trajectory> tras, Stop... stops) {
        DirectedLine line = new DirectedLine("L", "N", 0);
        line.setTraList(tras);
        line.setStopList(new ArrayList<Stop>(Arrays.asList(stops)));
        return line;
    }

    /**
     * Stops spread evenly from 120.000 to 120.010 on the trajectory between them.
     */
    private static DirectedLine stops(int[] indexes, String[] names) {
        Stop[] stops = new Stop[indexes.length];
        for (int i = 0; i < stops.length; i++) {
            // Spreads stops linearly: with three stops, i = 0, 1, 2 gives 120.000, 120.005 and
            // 120.010; Math.max keeps a single stop from dividing by zero and puts it at 120.
            stops[i] = new Stop(indexes[i], 120 + 0.01 * i / Math.max(1, stops.length - 1), LAT, names[i]);
        }
        return directed(tras(120, 120.005, 120.01), stops);
    }

    private static DirectedLine numbered(int... indexes) {
        String[] names = new String[indexes.length];
        for (int i = 0; i < names.length; i++) {
            names[i] = String.valueOf((char) ('A' + i));
        }
        return stops(indexes, names);
    }

    private static DirectedLine named(String... names) {
        int[] indexes = new int[names.length];
        for (int i = 0; i < indexes.length; i++) {
            indexes[i] = i + 1;
        }
        return stops(indexes, names);
    }

    /**
     * A null entry leaves that direction without data, which checkWithFlagKeysEachResult uses to
     * get format_dir.
     */
    private static Line line(DirectedLine... dirs) throws CheckException {
        Line line = new Line("L", "N");
        for (int d = 0; d < dirs.length; d++) {
            if (dirs[d] != null) {
                line.setTraList(d, dirs[d].getTraList());
                line.setStopList(d, dirs[d].getStopList());
            }
        }
        return line;
    }

    /**
     * The error flags, then "|", then the warning flags.
     */
    private static String check(Object line) {
        List<CheckResult> errList = new ArrayList<CheckResult>();
        List<CheckResult> warnList = new ArrayList<CheckResult>();
        if (line instanceof Line) {
            LineCheck.checkWithFlag((Line) line, errList, warnList);
        } else {
            LineCheck.checkWithFlag((DirectedLine) line, errList, warnList);
        }
        return flags(errList) + "|" + flags(warnList);
    }

    private static String flags(List<CheckResult> results) {
        StringBuilder sb = new StringBuilder();
        for (CheckResult result : results) {
            sb.append(sb.length() == 0 ? "" : " ").append(result.errFlag);
        }
        return sb.toString();
    }

    /**
     * Stop 2 is 48 m after stop 1, stop 3 repeats stop 1's name 56 m off the trajectory, and stop 4
     * lies before stop 3.
     */
    private static DirectedLine faultyLine() {
        // Stop 4 at 120.004 comes before stop 3 at 120.005 (inverted); stop 3 is 0.0005 degree
        // north, 55.66 m, over the deviation threshold of 10; last stop D is 0.006 degree, about
        // 578 m, short of the trajectory's end.
        return directed(tras(120, 120.005, 120.01), new Stop(1, 120, LAT, "A"), new Stop(2, 120.0005, LAT, "B"),
                new Stop(3, 120.005, LAT + 0.0005, "A"), new Stop(4, 120.004, LAT, "D"));
    }

    /**
     * Stop 1 lies 289 m before the trajectory's end and stop 2 193 m after its start.
     */
    private static DirectedLine invertedLine() {
        // A sits 0.008 degree, about 771 m, from the trajectory's start, and B the same from its
        // end: over 100 m, giving the f and l warnings, but under the 1000 m that
        // thresholdsMoveTheResults sets.
        return directed(tras(120, 120.005, 120.01), new Stop(1, 120.008, LAT, "A"), new Stop(2, 120.002, LAT, "B"));
    }

    @Test
    public void checkFillsDescriptionsForBothDirections() throws CheckException {
        // Runs on the reversed trajectory; stop B is 0.0005 degree off it, 55.66 m, the only
        // warning, worded with direction 1 and stop 2.
        DirectedLine back = directed(tras(120.01, 120), new Stop(1, 120.01, LAT, "A"),
                new Stop(2, 120.005, LAT + 0.0005, "B"), new Stop(3, 120, LAT, "C"));
        List<String> errList = new ArrayList<String>();
        List<String> warnList = new ArrayList<String>();
        LineCheck.check(line(numbered(1, 2, 3), back), errList, warnList);
        assertEquals("[]", errList.toString());
        assertEquals("[线路N方向1第2站B距离脊线55.66米太远]", warnList.toString());
    }

    @Test
    public void checkOneDirectionOnItsOwn() {
        List<String> errList = new ArrayList<String>();
        List<String> warnList = new ArrayList<String>();
        LineCheck.check(numbered(1, 3), errList, warnList);
        assertEquals("[线路N方向0缺少第2站]", errList.toString());
        assertEquals("[]", warnList.toString());
    }

    @Test
    public void checkWithFlagKeysEachResult() throws CheckException {
        List<CheckResult> errList = new ArrayList<CheckResult>();
        LineCheck.checkWithFlag(line(null, numbered(1, 2)), errList, new ArrayList<CheckResult>());
        // A CheckResult prints as number, name, direction, description and flag, comma-separated;
        // an empty direction 0 is an error.
        assertEquals("[L,N,0,线路N缺少方向0数据,format_dir_L_0]", errList.toString());
        assertEquals("|", check(numbered(1, 2)));
    }

    @Test
    public void emptyDirectionsGiveResultsWithoutThrowing() throws CheckException {
        // A Line missing only direction 1 gives no result, unlike the missing direction 0 in
        // checkWithFlagKeysEachResult.
        assertEquals("|", check(line(numbered(1, 2))));
        DirectedLine close = directed(tras(120, 120.0005), new Stop(1, 120, LAT, "A"), new Stop(2, 120.0005, LAT, "B"));
        assertEquals("|close_stop_L_0_1_A_2_B", check(line(close)));
        // A DirectedLine with neither list set yields nothing, whereas a null trajectory with
        // stops present gives format_tralist.
        assertEquals("|", check(new DirectedLine("L", "N", 0)));
    }

    @Test
    public void formatErrors() {
        DirectedLine line = numbered(1, 2);
        line.setTraList(null);
        assertEquals("format_tralist_L_0|", check(line));
        line = numbered(1, 2);
        line.setStopList(new ArrayList<Stop>());
        assertEquals("format_stoplist_L_0|", check(line));
        line = numbered(1, 2);
        line.setTraList(tras(120));
        assertEquals("format_tralist_L_0|", check(line));
        assertEquals("format_stoplist_L_0|", check(numbered(1)));
        // A blank and a null name both count as missing; their positions 1 and 3 are joined with 、
        // into one flag.
        assertEquals("format_stopname_lack_L_0_1、3|", check(named(" ", "B", null)));
        assertEquals("format_stop_order_L_0 format_stop_lack_L_0_1|", check(numbered(2, 1)));
        assertEquals("format_stop_extra_L_0_0_A|", check(numbered(0, 1, 2)));
        assertEquals("format_stop_lack_L_0_1 format_stop_lack_L_0_2|", check(numbered(3, 4)));
        // Each missing number gets its own flag: 1 and 4 lack 2 and 3.
        assertEquals("format_stop_lack_L_0_2 format_stop_lack_L_0_3|", check(numbered(1, 4)));
        assertEquals("format_stop_rep_no_L_0_2|", check(numbered(1, 2, 2, 2, 3)));
    }

    @Test
    public void repeatedNamesGiveOneWarningEach() {
        // Each repeated name gives one warning listing all its positions, not one warning per
        // repeat.
        assertEquals("|format_stop_rep_name_L_0_1、3、5_A format_stop_rep_name_L_0_2、4_B",
                check(named("A", "B", "A", "B", "A")));
    }

    @Test
    public void formatErrorHidesMileageChecks() throws CheckException {
        DirectedLine blankName = faultyLine();
        blankName.getStopList().set(1, new Stop(2, 120.0005, LAT, ""));
        // With a format error, faultyLine's inverted, deviated and close-stop results disappear,
        // but the repeated-name warning stays.
        assertEquals("format_stopname_lack_L_0_2|format_stop_rep_name_L_0_1、3_A", check(blankName));
        // A format error in direction 1 also hides direction 0's mileage results; only direction
        // 0's repeated-name warning remains.
        assertEquals("format_stopname_lack_L_1_2|format_stop_rep_name_L_0_1、3_A",
                check(line(faultyLine(), named("A", " "))));
    }

    @Test
    public void mileageChecks() {
        assertEquals("inverted_stop_L_0_2_B|deviated_stop_L_0_f_A deviated_stop_L_0_l_B",
                check(invertedLine()));
        // Warnings come in this order: repeated names, first/last-stop distance, stop distance
        // from the trajectory, close stops.
        assertEquals("inverted_stop_L_0_4_D|format_stop_rep_name_L_0_1、3_A deviated_stop_L_0_l_D "
                + "deviated_stop_L_0_3_A close_stop_L_0_1_A_2_B", check(faultyLine()));
    }

    @Test
    public void eachSwitchTurnsItsCheckOff() {
        DirectedLine line = faultyLine();
        // The switches stay off between steps, so each assertion has all earlier checks off too;
        // SWITCH_DEVIATED_STOP removes both the l and the per-stop deviation warnings.
        LineCheck.SWITCH_REP_STOP_NAME = false;
        assertEquals("inverted_stop_L_0_4_D|deviated_stop_L_0_l_D deviated_stop_L_0_3_A close_stop_L_0_1_A_2_B",
                check(line));
        LineCheck.SWITCH_INVERTED_STOP = false;
        assertEquals("|deviated_stop_L_0_l_D deviated_stop_L_0_3_A close_stop_L_0_1_A_2_B", check(line));
        LineCheck.SWITCH_CLOSE_STOP = false;
        assertEquals("|deviated_stop_L_0_l_D deviated_stop_L_0_3_A", check(line));
        LineCheck.SWITCH_DEVIATED_STOP = false;
        assertEquals("|", check(line));
    }

    @Test
    public void thresholdsMoveTheResults() {
        DirectedLine line = faultyLine();
        // 60 m is above stop 3's 55.66 m, so its deviation warning goes.
        LineCheck.DEVIATED_THRESHOLD_M = 60;
        assertEquals("inverted_stop_L_0_4_D|format_stop_rep_name_L_0_1、3_A deviated_stop_L_0_l_D "
                + "close_stop_L_0_1_A_2_B", check(line));
        // 1000 m exceeds D's 578 m before the end and invertedLine's 771 m at both ends.
        LineCheck.DEVIATED_FL_THRESHOLD_M = 1000;
        assertEquals("inverted_stop_L_0_4_D|format_stop_rep_name_L_0_1、3_A close_stop_L_0_1_A_2_B", check(line));
        assertEquals("inverted_stop_L_0_2_B|", check(invertedLine()));
        // 40 m is below the 48 m between stops 1 and 2, so the close-stop warning goes.
        LineCheck.CLOSE_STOP_THRESHOLD_M = 40;
        assertEquals("inverted_stop_L_0_4_D|format_stop_rep_name_L_0_1、3_A", check(line));
    }
}
