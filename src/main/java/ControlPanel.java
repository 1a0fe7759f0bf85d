import java.awt.Button;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Panel;

/**
 * Step controls under the circuit: Back, Next Step and Reset. QuarterLambda listens to the
 * buttons; the walk threads disable the whole panel while they run.
 */
public class ControlPanel extends Panel {
    public Button b1, b2, b3;
    private static final Color bgcolor = new Color(236, 236, 236);

    public ControlPanel() {
        super();
        // With no layout manager, the bounds below fix the buttons. Reset ends at x 332, so a
        // narrower panel cuts it off.
        setLayout(null);
        setBackground(bgcolor);

        b1 = new Button("Back");
        b2 = new Button("Next Step");
        b3 = new Button("Reset");
        b1.setFont(TheFonts.sanSerif12);
        b2.setFont(TheFonts.sanSerif12);
        b3.setFont(TheFonts.sanSerif12);
        b1.setBackground(Color.white);
        b2.setBackground(Color.white);
        b3.setBackground(Color.white);
        add(b1);
        add(b2);
        add(b3);
        b1.setBounds(20, 7, 90, 23);
        b2.setBounds(131, 7, 90, 23);
        b3.setBounds(242, 7, 90, 23);
    } // constructor

    /**
     * The buttons follow the panel, so none of them responds while a walk runs.
     */
    public void setEnabled(boolean b) {
        // In AWT, disabling a container leaves its children enabled, so each button is set on its
        // own. b3 is set last, and the tests wait on it.
        super.setEnabled(b);
        b1.setEnabled(b);
        b2.setEnabled(b);
        b3.setEnabled(b);
    }

    public void paint(Graphics g) {
        g.setColor(Color.white);
        g.drawLine(0, 0, 0, getSize().height - 1);
        g.drawLine(0, 0, getSize().width - 1, 0);
        g.setColor(Color.black);
        g.drawLine(getSize().width - 1, 0, getSize().width - 1, getSize().height - 1);
        g.drawLine(0, getSize().height - 1, getSize().width - 1, getSize().height - 1);
    }
} // class ControlPanel
