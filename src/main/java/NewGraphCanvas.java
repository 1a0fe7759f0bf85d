/*
 * Sets up a GraphCanvas once, in its constructor, from the shared state. It uses a gray
 * background, a y axis fixed to 0 to 1, and a labelled frequency axis. It marks a band from F1,
 * F2, fpos1, fpos2 and BigBand1 and a reference point at the scan position, then plots F_array
 * against x_freq.
 */
import java.awt.Color;

/**
  Graph canvas plotting the frequency scan for solution # 1.
*/
public class NewGraphCanvas extends GraphCanvas {

    private final static Color bgcolor = Color.gray;

    private StateVars state;
    private static final int LeftMargin = 10;
    private static final int RightMargin = 10;
    private static final int TopMargin = 10;
    private static final int BottomMargin = 10;

    public NewGraphCanvas(StateVars state_) {

        state = state_;

        setBackground(bgcolor);
        setLabelAxis(true);

        setYRangeMax(1.0);
        setYRangeMin(0.0);

        plotZeroLine(false);
        plotRefPoint(true);
        setLabels("Solution # 1", ""+state.frequency, "  f [ Hz ]", "");
        setBand(state.F1, state.F2, state.fpos1, state.fpos2, state.BigBand1);
        setRefPoint (state.frequency_scan, state.scanpoint);

        plot(state.x_freq, state.F_array);


     }
}
