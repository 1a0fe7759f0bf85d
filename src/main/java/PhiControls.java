/*
 * Lets the user pick a scan frequency with a horizontal slider whose 0 to 1000 position maps
 * linearly onto the state's frequency range. Each adjustment writes the result into the shared
 * state's frequency_scan and then calls jrupdate. paint draws a green marker circle and the
 * panel's side edges.
 */
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Panel;
import java.awt.Scrollbar;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

class PhiControls extends Panel implements AdjustmentListener {
    StateVars state;
    Scrollbar slider1;

    final int ScrollMin = 0;
    final int ScrollMax = 1001;
    public double phi;

    public PhiControls(StateVars s) {
        state = s;
        setBackground(Color.white);
        setLayout(null);
        // Starts at 500, mid-scale; with maximum 1001 and a visible amount of 1, AWT lets the
        // value reach at most 1000.
        slider1 = new Scrollbar(Scrollbar.HORIZONTAL, 500, 1, ScrollMin, ScrollMax);
        slider1.addAdjustmentListener(this);
        add(slider1);
        slider1.setBounds(27, 3, 370, 15);
        Panel pan1 = new Panel();
        pan1.setBackground(Color.black);
        add(pan1);
        pan1.setBounds(26, 2, 372, 17);
        // Seeds the scan frequency with the current frequency before any slider movement.
        state.frequency_scan = state.frequency;
    } // constructor


    public void paint(Graphics g) {
        g.setColor(Color.green);
        MaestroG.fillCircle(12, 10, 6, g);
        g.setColor(Color.black);
        MaestroG.drawCircle(12, 10, 6, g);

        g.drawLine(0, 0, 0, getSize().height);
        g.drawLine(getSize().width - 1, 0, getSize().width - 1, getSize().height);


    } // paint

    public void jrupdate() {
        Graphics g = getGraphics();

        if (slider1.getValue() > ScrollMax) {
            slider1.setValue(1000);
        }

        g.dispose();
    } // jrupdate
    
    public void adjustmentValueChanged(AdjustmentEvent e) {
        if (slider1.getValue() > ScrollMax) {
            state.frequency = state.frequency_maximum;
        } else {

            // Example: value 250 over a 1 to 5 range gives 0.25 * 4 + 1 = 2.
            state.frequency_scan = slider1.getValue() / 1000. * (state.frequency_maximum - state.frequency_minimum) + state.frequency_minimum;
        }


        jrupdate();
    } // adjustmentValueChanged

} // PhiControls class
