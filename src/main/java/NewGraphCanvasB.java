/*
 * Configures a graph canvas once, at construction, from the shared state: it plots G_array against
 * x_freq on a fixed 0 to 1 vertical range, shades a band from the G and gpos fields and marks a
 * reference point at the scan frequency.
 */
import java.awt.Color;

public class NewGraphCanvasB extends GraphCanvas {
	private static final Color bgcolor = Color.gray;
	private StateVars state;

	private static final int LeftMargin = 10;
	private static final int RightMargin = 10;
	private static final int TopMargin = 10;
	private static final int BottomMargin = 10;

	public NewGraphCanvasB(StateVars state) {
		this.state = state;
		setBackground(bgcolor);

		setLabelAxis(true);
		setYRangeMax(1.0);
		setYRangeMin(0.0);
		plotZeroLine(false);
		plotRefPoint(true);
		setLabels("Solution # 2", state.frequency + "", "  f [ Hz ]","");

		setBand(state.G1, state.G2, state.gpos1, state.gpos2, state.BigBand2);
		setRefPoint(state.frequency_scan, state.scanpoint);
		plot(state.x_freq, state.G_array);
	}
} // end NewGraphCanvasB class
