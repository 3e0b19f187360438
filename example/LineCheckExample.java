/*
 * Builds a two-direction line by hand, runs LineCheck.check on it and prints every error text,
 * then every warning text, it collects. Both directions use the same straight stretch of latitude
 * 30, one in each order.
 */
import com.yg.algo.base_data_check_api.check.LineCheck;
import com.yg.algo.base_data_check_api.model.Line;
import com.yg.algo.base_data_check_api.model.Stop;
import com.yg.algo.base_data_check_api.model.Trajectory;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Checks one two-direction line along 30 degrees north. Direction 0 repeats a stop name and
 * direction 1 has a stop about 110 m off its trajectory.
 */
public class LineCheckExample {
    public static void main(String[] args) throws Exception {
        // The Line constructor throws CheckException on a blank number or name, which is why main
        // declares throws Exception.
        Line line = new Line("101", "示例线");
        for (int d = 0; d <= 1; d++) {
            ArrayList<Trajectory> tras = new ArrayList<Trajectory>();
            // Direction 0 runs east from 120.000 to 120.010 and direction 1 back west, so each
            // direction's stops below are listed in travel order.
            tras.add(new Trajectory(d == 0 ? 120.000 : 120.010, 30.000));
            tras.add(new Trajectory(d == 0 ? 120.010 : 120.000, 30.000));
            line.setTraList(d, tras);
        }
        ArrayList<Stop> stops0 = new ArrayList<Stop>();
        stops0.add(new Stop(1, 120.000, 30.000, "东站"));
        stops0.add(new Stop(2, 120.005, 30.000, "中路"));
        stops0.add(new Stop(3, 120.010, 30.000, "东站"));
        line.setStopList(0, stops0);
        ArrayList<Stop> stops1 = new ArrayList<Stop>();
        stops1.add(new Stop(1, 120.010, 30.000, "东站"));
        stops1.add(new Stop(2, 120.005, 30.001, "中路"));
        stops1.add(new Stop(3, 120.000, 30.000, "西站"));
        line.setStopList(1, stops1);

        // check fills these lists with readable descriptions rather than the flag codes that
        // checkWithFlag returns.
        List<String> errList = new LinkedList<String>();
        List<String> warnList = new LinkedList<String>();
        LineCheck.check(line, errList, warnList);
        for (String err : errList) {
            System.out.println("error: " + err);
        }
        for (String warn : warnList) {
            System.out.println("warning: " + warn);
        }
    }
}
