/*
 * Checks transit-line data in two stages and sorts the findings into errors and warnings as
 * CheckResult objects. The first stage checks structure: missing or single-point trajectories,
 * missing stop lists, stop numbering, and stop names. The second stage runs only when the first
 * finds no errors. It calls LineUtil.calcStopMile and then compares stop miles for reversed order,
 * distance from the trajectory and closeness. The String overloads keep only each result's
 * errDesc. The public static thresholds and switches are shared by every call, so changing one
 * affects all later checks.
 */
package com.yg.algo.base_data_check_api.check;

import com.yg.algo.base_data_check_api.model.CheckResult;
import com.yg.algo.base_data_check_api.model.DirectedLine;
import com.yg.algo.base_data_check_api.model.Line;
import com.yg.algo.base_data_check_api.model.Stop;
import com.yg.algo.base_data_check_api.model.Trajectory;
import com.yg.algo.base_data_check_api.util.CheckUtil;
import com.yg.algo.base_data_check_api.util.LineUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

/**
 * 对线路的格式及其他方面进行检查
 * 使用方式0：检查一条双向的线路
 * 使用方式1：检查一条单向的线路
 *
 */
public class LineCheck {

    /**
     * Distance limit in meters. A stop whose minimum distance to the trajectory is at or above
     * this value gets a warning; the comparison is inclusive.
     */
    public static double DEVIATED_THRESHOLD_M = 10;//偏移警告
    /**
     * Allowed gap in meters between the first stop's mile and zero, and between the last stop's
     * mile and the mile of the last trajectory point.
     */
    public static double DEVIATED_FL_THRESHOLD_M = 100;
    /**
     * Adjacent stops whose mile difference is non-negative and strictly below this value get a
     * warning.
     */
    public static double CLOSE_STOP_THRESHOLD_M = 100;
    /**
     * Turns the duplicate stop-name warning in checkFormat on or off.
     */
    public static boolean SWITCH_REP_STOP_NAME = true;
    public static boolean SWITCH_INVERTED_STOP = true;// 警报站点倒序
    public static boolean SWITCH_DEVIATED_STOP = true;// 警报站点过远
    public static boolean SWITCH_CLOSE_STOP = true;// 警报站点里程相近

    /**
     * 检查线路，并将错误及警告描述写入对应列表
     *
     * @param line
     * @param errList
     * @param warnList
     */
    public static void check(Line line, List<String> errList, List<String> warnList) {
        // Builds full results through checkWithFlag, then appends only their descriptions, in
        // order, to the caller's lists. The caller's lists are never cleared, so earlier contents
        // stay.
        List<CheckResult> errResultList = new LinkedList<CheckResult>();
        List<CheckResult> warnResultList = new LinkedList<CheckResult>();
        checkWithFlag(line, errResultList, warnResultList);
        for (CheckResult result : errResultList) {
            errList.add(result.errDesc);
        }
        for (CheckResult result : warnResultList) {
            warnList.add(result.errDesc);
        }
    }

    /**
     * Single-direction counterpart of the method above. The same appending rules apply.
     */
    public static void check(DirectedLine line, List<String> errList, List<String> warnList) {
        List<CheckResult> errResultList = new LinkedList<CheckResult>();
        List<CheckResult> warnResultList = new LinkedList<CheckResult>();
        checkWithFlag(line, errResultList, warnResultList);
        for (CheckResult result : errResultList) {
            errList.add(result.errDesc);
        }
        for (CheckResult result : warnResultList) {
            warnList.add(result.errDesc);
        }
    }

    public static void checkWithFlag(Line line, List<CheckResult> errList, List<CheckResult> warnList) {
        // Results are collected in local lists first, so the error gate below counts only this
        // line's errors and not entries already in the caller's lists.
        List<CheckResult> tempErrList = new LinkedList<CheckResult>();
        List<CheckResult> tempWarnList = new LinkedList<CheckResult>();
        // checkNormal tests only direction 0, so a line whose direction 1 is entirely absent
        // raises no error here.
        checkNormal(line, tempErrList);
        // Both directions are format-checked even when direction 0 already failed, so all
        // structural problems are reported together.
        for (int d = 0; d <= 1; d++) { // 检查线路格式
            checkFormat(line.getDirectedLine(d), tempErrList, tempWarnList);
        }
        // An error from either direction, or from checkNormal, skips mile calculation and every
        // mile-based check for both directions. The later checks read stop.mile, which is only
        // meaningful after LineUtil.calcStopMile has run.
        if (tempErrList.size() == 0) {
            // 里程计算
            LineUtil.calcStopMile(line);
            // 站点数据检查
            for (int d = 0; d <= 1; d++) {
                // Reversed miles are errors, while deviation and closeness are warnings. An error
                // found at this stage does not stop the remaining checks for either direction.
                checkInvertedStops(line.getDirectedLine(d), tempErrList);
                checkDeviatedStops(line.getDirectedLine(d), tempWarnList);
                checkCloseStops(line.getDirectedLine(d), tempWarnList);
            }
        }
        // Results reach the caller's lists only after every check has finished.
        errList.addAll(tempErrList);
        warnList.addAll(tempWarnList);
    }

    /**
     * Unlike the Line variant, this one has no checkNormal step. A direction whose trajectory and
     * stops are both blank therefore produces no result at all.
     */
    public static void checkWithFlag(DirectedLine line, List<CheckResult> errList, List<CheckResult> warnList) {
        List<CheckResult> tempErrList = new LinkedList<CheckResult>();
        List<CheckResult> tempWarnList = new LinkedList<CheckResult>();
        // 检查线路格式
        checkFormat(line, tempErrList, tempWarnList);
        if (tempErrList.size() == 0) {

            // 里程计算
            LineUtil.calcStopMile(line);

            // 站点数据检查
            checkInvertedStops(line, tempErrList);
            checkDeviatedStops(line, tempWarnList);
            checkCloseStops(line, tempWarnList);
        }
        errList.addAll(tempErrList);
        warnList.addAll(tempWarnList);
    }

    /**
     * Reports an error only when both the trajectory list and the stop list of direction 0 are
     * blank. If just one of them is blank, checkFormat reports it instead.
     */
    private static void checkNormal(Line line, List<CheckResult> errList) {
        String lineNo = line.line_no;
        String lineName = line.line_name;
        if (CheckUtil.isBlankList(line.getTraList(0))
                && CheckUtil.isBlankList(line.getStopList(0))) {
            CheckResult result = new CheckResult(lineNo, lineName, 0,
                    String.format("线路%s缺少方向0数据", lineName),
                    String.format("format_dir_%s_0", lineNo));
            errList.add(result);
        }
    }

    /**
     * 检查单向线内的线路格式
     * <p>
     * 1、线路本身缺少脊线数据
     * 2、线路本身缺少站点数据列表
     * 3、站点数据不合逻辑
     * 4、站点缺少站名
     * 5、线路内多个站点站名相同
     * <p>
     *
     * @param line
     */
    private static void checkFormat(DirectedLine line, List<CheckResult> errList, List<CheckResult> warnList) {

        String lineNo = line.getLineNo();
        String lineName = line.getLineName();
        int direction = line.getDirection();

        // 基本情况
        ArrayList<Trajectory> traList = line.getTraList();
        ArrayList<Stop> stopList = line.getStopList();
        // A blank trajectory with stops present is an error. When both lists are blank, none of
        // these first two checks fires, and the direction is treated as absent.
        if (CheckUtil.isBlankList(traList) && !CheckUtil.isBlankList(stopList)) {
            CheckResult result = new CheckResult(lineNo, lineName, direction,
                    String.format("线路%s缺少方向%d脊线数据", lineName, direction),
                    String.format("format_tralist_%s_%d", lineNo, direction));
            errList.add(result);
        }
        if (!CheckUtil.isBlankList(traList) && CheckUtil.isBlankList(stopList)) {
            CheckResult result = new CheckResult(lineNo, lineName, direction,
                    String.format("线路%s缺少方向%d站点序列", lineName, direction),
                    String.format("format_stoplist_%s_%d", lineNo, direction));
            errList.add(result);
        }
        // A trajectory with a single point cannot form a path. The null check guards the size
        // call, and an empty non-null list does not trigger this error.
        if (traList != null && traList.size() == 1) {
            CheckResult result = new CheckResult(lineNo, lineName, direction,
                    String.format("线路%s方向%d脊线数据不足", lineName, direction),
                    String.format("format_tralist_%s_%d", lineNo, direction));
            errList.add(result);
        }
        if (stopList != null && stopList.size() == 1) {
            CheckResult result = new CheckResult(lineNo, lineName, direction,
                    String.format("线路%sfangxiang %d站点数据不足", lineName, direction),
                    String.format("format_stoplist_%s_%d", lineNo, direction));
            errList.add(result);
        }
        // The stop checks that follow all need at least one stop. stopList.get(0) further down
        // depends on this return.
        if (CheckUtil.isBlankList(stopList)) {
            return;
        }

        // 缺少站名
        List<Integer> lackNameIndexList = new LinkedList<Integer>();
        // Collects stop.index values, not list positions, so the report uses the stops' own
        // numbering. All nameless stops go into one result.
        for (int i = 0; i < stopList.size(); i++) {
            Stop s = stopList.get(i);
            if (CheckUtil.isBlankString(s.name)) {
                lackNameIndexList.add(s.index);
            }
        }
        if (lackNameIndexList.size() > 0) {
            CheckResult result = new CheckResult(lineNo, lineName, direction,
                    String.format("线路%s方向%d第%s站缺少站名", lineName, direction, CheckUtil.listToString(lackNameIndexList)),
                    String.format("format_stopname_lack_%s_%d_%s", lineNo, direction, CheckUtil.listToString(lackNameIndexList)));
            errList.add(result);
        }
        // 站点序号顺序错乱
        for (int i = 1; i < stopList.size(); i++) {
            Stop s0 = stopList.get(i - 1);
            Stop s1 = stopList.get(i);
            if (s0.index > s1.index) {
                CheckResult result = new CheckResult(lineNo, lineName, direction,
                        String.format("线路%s方向%d站点顺序错乱", lineName, direction),
                        String.format("format_stop_order_%s_%d", lineNo, direction));
                errList.add(result);
                break;
            }
        }
        // 站点序号多余
        for (int i = 0; i < stopList.size(); i++) {
            Stop s = stopList.get(i);
            if (s.index < 1) {
                CheckResult result = new CheckResult(lineNo, lineName, direction,
                        String.format("线路%s方向%d多余第%d站%s", lineName, direction, s.index, s.name),
                        String.format("format_stop_extra_%s_%d_%d_%s", lineNo, direction, s.index, s.name));
                errList.add(result);
            }
        }
        // 站点序列前部分缺失
        if (stopList.get(0).index > 1) {
            for (int i = 1; i < stopList.get(0).index; i++) {
                CheckResult result = new CheckResult(lineNo, lineName, direction,
                        String.format("线路%s方向%d缺少第%d站", lineName, direction, i),
                        String.format("format_stop_lack_%s_%d_%d", lineNo, direction, i));
                errList.add(result);
            }
        }
        // 站点序列中间和末尾部分
        for (int i = 1; i < stopList.size(); i++) {
            Stop s0 = stopList.get(i - 1);
            Stop s1 = stopList.get(i);
            if (s0.index + 1 != s1.index) {
                if (s0.index < s1.index) {
                    for (int j = s0.index + 1; j < s1.index; j++) {
                        CheckResult result = new CheckResult(lineNo, lineName, direction,
                                String.format("线路%s方向%d缺少第%d站", lineName, direction, j),
                                String.format("format_stop_lack_%s_%s_%d", lineNo, direction, j));
                        errList.add(result);
                    }
                } else if (s0.index == s1.index) {
                    CheckResult result = new CheckResult(lineNo, lineName, direction,
                            String.format("线路%s方向%d存在多个第%d站", lineName, direction, s0.index),
                            String.format("format_stop_rep_no_%s_%s_%d", lineNo, direction, s0.index));
                    errList.add(result);
                    // 跳过后续相同序号的站点
                    for (; i + 1 < stopList.size() && stopList.get(i + 1).index == s1.index; i++) {

                    }
                }
            }
        }
        // 相同站名不同站序号
        if (SWITCH_REP_STOP_NAME) {
            // indexSet holds list positions already placed in a name group, so each group is
            // reported once. For names A, B, A, A at positions 0 to 3, one warning lists the
            // indices at positions 0, 2 and 3; positions 2 and 3 are then skipped. The outer loop
            // stops before the last position because no later stop is left to compare with it.
            Set<Integer> indexSet = new HashSet<Integer>();
            for (int i = 0; i < stopList.size() - 1; i++) {
                if (indexSet.contains(i)) {
                    continue;
                }
                String stopName = stopList.get(i).name;
                // Blank names are skipped here because the missing-name check has already reported
                // them as errors.
                if (CheckUtil.isBlankString(stopName)) {
                    continue;
                }
                List<Integer> repNameIndexList = new LinkedList<Integer>();
                repNameIndexList.add(stopList.get(i).index);
                for (int j = i + 1; j < stopList.size(); j++) {
                    if (stopName.equals(stopList.get(j).name)) {
                        repNameIndexList.add(stopList.get(j).index);
                        indexSet.add(j);
                    }
                }
                if (repNameIndexList.size() > 1) {
                    warnList.add(new CheckResult(lineNo, lineName, direction,
                            String.format("线路%s方向%d第%s站站名相同均为%s", lineName, direction,
                                    CheckUtil.listToString(repNameIndexList), stopName),
                            String.format("format_stop_rep_name_%s_%d_%s_%s", lineNo, direction,
                                    CheckUtil.listToString(repNameIndexList), stopName)));

                }
            }
        }
    }

    /**
     * 站点里程逆序问题
     *
     * @param line
     * @param errList
     */
    private static void checkInvertedStops(DirectedLine line, List<CheckResult> errList) {
        // Compares each stop's mile with the previous stop in list order. Each decrease is
        // reported at the later stop.
        if (SWITCH_INVERTED_STOP == false) {
            return;
        }
        String lineNo = line.getLineNo();
        String lineName = line.getLineName();
        int direction = line.getDirection();
        ArrayList<Stop> stops = line.getStopList();
        if (CheckUtil.isBlankList(stops)) {
            return;
        }
        Stop lastStop = null;
        for (Stop stop : stops) {
            // For example, miles 0, 500, 300 and 800 give one error, at the third stop. 800 is
            // compared only with 300 and passes.
            if (null != lastStop && stop.mile < lastStop.mile) {
                errList.add(new CheckResult(lineNo, lineName, direction,
                        String.format("线路%s方向%d第%d站%s附近出现站点逆序", lineName, direction, stop.index, stop.name),
                        String.format("inverted_stop_%s_%d_%d_%s", lineNo, direction, stop.index, stop.name)));
            }
            lastStop = stop;
        }
    }

    /**
     * 站点偏离脊线过远的警告
     */
    private static void checkDeviatedStops(DirectedLine line, List<CheckResult> warnList) {
        if (SWITCH_DEVIATED_STOP == false) {
            return;
        }
        String lineNo = line.getLineNo();
        String lineName = line.getLineName();
        int direction = line.getDirection();
        ArrayList<Stop> stops = line.getStopList();
        ArrayList<Trajectory> tras = line.getTraList();
        if (CheckUtil.isBlankList(stops) || CheckUtil.isBlankList(tras)) {
            return;
        }
        // 首末站
        Stop fstop = stops.get(0);
        // For example, a first stop at mile 150 exceeds the default 100 and gets a warning that
        // reports 150.
        if (fstop.mile > DEVIATED_FL_THRESHOLD_M) {
            warnList.add(new CheckResult(lineNo, lineName, direction,
                    String.format("线路%s方向%s首站%s距离脊线端点%.2f米过远", lineName, direction, fstop.name,
                            fstop.mile),
                    String.format("deviated_stop_%s_%d_f_%s", lineNo, direction, fstop.name)));
        }

        Stop lstop = stops.get(stops.size() - 1);
        // The last stop is compared with the mile of the final trajectory point. For example, with
        // a trajectory ending at 10000 and a last stop at 9850, 9850 + 100 < 10000, so a 150 m
        // warning is raised.
        if (lstop.mile + DEVIATED_FL_THRESHOLD_M < tras.get(tras.size() - 1).mile) {
            warnList.add(new CheckResult(lineNo, lineName, direction,
                    String.format("线路%s方向%d末站%s距离脊线端点%.2f米过远", lineName, direction, lstop.name,
                            tras.get(tras.size() - 1).mile - lstop.mile),
                    String.format("deviated_stop_%s_%d_l_%s", lineNo, direction, lstop.name)));
        }

        // 中间点
        for (Stop stop : stops) {
            double dis = LineUtil.minDisToTras(stop.lng, stop.lat, tras);
            if (dis >= DEVIATED_THRESHOLD_M) {
                warnList.add(new CheckResult(lineNo, lineName, direction,
                        String.format("线路%s方向%s第%d站%s距离脊线%.2f米太远", lineName, direction, stop.index, stop.name,
                                dis),
                        String.format("deviated_stop_%s_%d_%d_%s", lineNo, direction, stop.index, stop.name)));
            }
        }
    }

    /**
     * 相邻站点里程相近
     *
     * @param line
     * @param warnList
     */
    private static void checkCloseStops(DirectedLine line, List<CheckResult> warnList) {
        ArrayList<Stop> stopList = line.getStopList();
        String lineNo = line.line_no;
        String lineName = line.line_name;
        int direction = line.direction;
        // The switch is tested after the fields are read. This changes nothing, because nothing is
        // reported when the switch is off.
        if (SWITCH_CLOSE_STOP == false) {
            return;
        }
        if (CheckUtil.isBlankList(stopList)) {
            return;
        }
        Stop last = null;
        for (Stop current : stopList) {
            // Only non-decreasing pairs are considered, since decreasing pairs are reported by
            // checkInvertedStops. For example, 1000 and 1060 differ by 60, which is below 100 and
            // warns. 1000 and 1100 differ by exactly 100 and do not warn, and equal miles do warn.
            if (null != last && current.mile >= last.mile && current.mile - last.mile < CLOSE_STOP_THRESHOLD_M) {
                warnList.add(new CheckResult(lineNo, lineName, direction,
                        String.format("线路%s方向%d第%s、%s站里程相近", lineName, direction, last.index, current.index),
                        String.format("close_stop_%s_%d_%d_%s_%d_%s", lineNo, direction, last.index, last.name,
                                current.index, current.name)));
            }
            last = current;
        }
    }
}
