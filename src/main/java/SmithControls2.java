/*
 * Builds a fixed-layout option panel whose two radio boxes share one CheckboxGroup, so only one of
 * impedance or admittance chart is chosen at a time, with impedance selected at start. paint draws
 * a bevelled border.
 */
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Panel;

class SmithControls2 extends Panel {
    public Checkbox imp, adm, swr, swrline;
    public CheckboxGroup cgrid;
    private static final Color bgcolor = new Color(236, 236, 236);

    SmithControls2() {
        super();
        // With no layout manager, each added child needs explicit bounds, which are set below.
        setLayout(null);

        setBackground(bgcolor);
        setFont(TheFonts.sanSerif11);

        cgrid = new CheckboxGroup();
        imp = new Checkbox("Impedance Chart", cgrid, true);
        adm = new Checkbox("Admittance Chart", cgrid, false);
        swr = new Checkbox("SWR Circle", null, false);
        swrline = new Checkbox("Cursor Line", null, false);
        add(imp);
        add(adm);
        imp.setBounds(20, 10, 150, 20);
        adm.setBounds(180, 10, 120, 20);

        // Each box gets the panel colour so that no differently coloured patch shows behind its
        // text.
        imp.setBackground(bgcolor);
        adm.setBackground(bgcolor);
        swr.setBackground(bgcolor);
        swrline.setBackground(bgcolor);
    } // constructor


    /**
     * White top and left edges against black right and bottom edges give a raised look; the minus
     * one keeps each line on the last visible pixel.
     */
    public void paint(Graphics g) {
        g.setColor(Color.white);
        g.drawLine(0, 0, 0, this.getSize().height - 1);
        g.drawLine(0, 0, this.getSize().width - 1, 0);
        g.setColor(Color.black);
        g.drawLine(this.getSize().width - 1, 0, this.getSize().width - 1, this.getSize().height - 1);
        g.drawLine(0, this.getSize().height - 1, this.getSize().width - 1, this.getSize().height - 1);
    }

} // class SmithControls2
