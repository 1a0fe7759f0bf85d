/*
 * Edits the transmission-line inputs held in a shared StateVars: main-line and load impedance,
 * frequency, two relative permittivities, the admittance and trace switches, and the animation
 * sleep time. The constructor fills the text fields from the state and places every component by
 * absolute bounds on a null layout. Text fields reach the state only when Update is pressed, which
 * checks all six, clamps out-of-range values and also copies the slider's sleep time. The slider
 * and the two Yes/No groups write to the state as soon as they change. Captions, symbols and the
 * bevelled border are painted into an offscreen image rather than held as components.
 */
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Label;
import java.awt.Panel;
import java.awt.RenderingHints;
import java.awt.Scrollbar;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
  Class InputPanel allows the user to control several parameters of the transmission line problem:
   Main line characteristic impedance and load impedance, frequency and dielectric properties
   for the main line and for the transformer line, and the animation speed.
  It interacts with the StateVars class.
*/

public class InputPanel extends Panel implements ActionListener, ItemListener, AdjustmentListener
{
    /**
     * Panel fill colour. Its brighter() shade backs the labels and forms the top and left bevel,
     * and its darker() shade forms the bottom and right bevel.
     */
    private final static Color bgcolor = new Color(236,236,236);
    private Color colortext = Color.gray;

    Label tlab1, ulab1, ulab3, tlab2, ulab2_1, ulab2_2, tlab3, tlab4, clab, tracelab, flab, eps1lab, eps2lab;
    TextField tf1, tf2_1, tf2_2, tf4, tf_freq, tf_eps1, tf_eps2;
    Checkbox ch1,ch2,ch3,ch4;
    CheckboxGroup checkbox, checktrace;
    Button b1;

    StateVars state;
    private Image im;
    private Graphics buf;
    public Scrollbar slider;

    /**
     * Slider bounds and the current sleep time. SleepTime is always derived as SCROLLMAX -
     * SCROLLMIN - value - 1, so the slider's right end gives the shortest sleep. Both bounds are
     * read again from the slider on every adjustment.
     */
    public int SCROLLMIN = 0;
    public int SCROLLMAX = 1001;
    public int SleepTime = 101;

    final Font labfont = TheFonts.sanSerif12;

    /**
     * The state must be non-null because it is read at once to fill the fields. The checkbox
     * defaults chosen here are not written to the state.
     */
    InputPanel(StateVars state_) {

        state = state_;

        setBackground(bgcolor);
        setLayout(null);
        setFont(TheFonts.sanSerif14);

        // Labels:
        tlab1 = new Label(" Characteristic Impedance = ", Label.LEFT);
        tlab2 = new Label(" Load Impedance = ", Label.LEFT);
        tlab4 = new Label(" Sleep timestep = ", Label.LEFT);
        clab = new Label(" Display Line Admittance?", Label.LEFT);
        tracelab = new Label(" Persistent Trace on Chart?", Label.LEFT);
        flab = new Label(" Frequency = ", Label.LEFT);
        eps1lab = new Label("  \u03b5   =", Label.LEFT);
        eps2lab = new Label("  \u03b5   =", Label.LEFT);
        tlab1.setFont(labfont);
        tlab1.setBackground(bgcolor.brighter());
        tlab2.setFont(labfont);
        tlab2.setBackground(bgcolor.brighter());
        tlab4.setFont(labfont);
        tlab4.setBackground(bgcolor.brighter());
        tlab4.setForeground(Color.blue);
        flab.setFont(labfont);
        flab.setBackground(bgcolor.brighter());
        eps1lab.setFont(labfont);
        eps1lab.setBackground(bgcolor.brighter());
        eps2lab.setFont(labfont);
        eps2lab.setBackground(bgcolor.brighter());
        clab.setFont(labfont);
        clab.setBackground(bgcolor.brighter());
        clab.setForeground(Color.blue);
        tracelab.setFont(labfont);
        tracelab.setBackground(bgcolor.brighter());
        tracelab.setForeground(Color.red);

        ulab1 = new Label("\u03A9", Label.LEFT);
        ulab1.setFont(labfont);

        // Text Fields:
        tf1 = new TextField("" + MaestroA.rounder(state.getZ0(), 2));
        // Fields start from the state's values rounded to 2 or 3 places, so pressing Update
        // without editing writes the rounded value back rather than the held one.
        tf2_1 = new TextField("" + MaestroA.rounder(state.getZL().Real(), 2));
        tf2_2 = new TextField("" + MaestroA.rounder(state.getZL().Imaginary(), 2));
        tf_freq = new TextField("" + MaestroA.rounder(state.frequency, 3));
        tf_eps1 = new TextField("" + MaestroA.rounder(state.epsilon_r1, 3));
        tf_eps2 = new TextField("" + MaestroA.rounder(state.epsilon_r2, 3));
        tf1.setFont(labfont);
        tf2_1.setFont(labfont);
        tf2_2.setFont(labfont);
        tf_freq.setFont(labfont);
        tf_eps1.setFont(labfont);
        tf_eps2.setFont(labfont);
        ulab2_1 = new Label(" + j ", Label.LEFT);
        ulab2_1.setFont(labfont);
        ulab2_2 = new Label("\u03A9", Label.LEFT);
        ulab2_2.setFont(labfont);
        ulab3 = new Label("Hz", Label.LEFT);
        ulab3.setFont(labfont);

        // Checkboxes:
        checkbox = new CheckboxGroup();
        // Each Yes/No pair has its own group, so each pair holds one selection. Admittance starts
        // at No and trace starts at Yes.
        ch1 = new Checkbox("Yes", false, checkbox);
        ch2 = new Checkbox("No", true, checkbox);
        ch1.setFont(labfont);
        ch2.setFont(labfont);
        ch1.setBackground(bgcolor);
        ch2.setBackground(bgcolor);
        ch1.setForeground(Color.blue);
        ch2.setForeground(Color.blue);

        checktrace = new CheckboxGroup();
        ch3 = new Checkbox("Yes", true, checktrace);
        ch4 = new Checkbox("No", false, checktrace);
        ch3.setFont(labfont);
        ch4.setFont(labfont);
        ch3.setBackground(bgcolor);
        ch4.setBackground(bgcolor);
        ch3.setForeground(Color.red);
        ch4.setForeground(Color.red);

        //Buttons:
        b1 = new Button("Update");
        b1.setFont(labfont);

        // Animation speed slider:
        slider = new Scrollbar(Scrollbar.HORIZONTAL, SCROLLMAX-SleepTime, 1, SCROLLMIN, SCROLLMAX);
        // The slider starts at 1001 - 101 = 900 with a visible amount of 1, so its value runs from
        // 0 to 1000. At 900 the derived sleep time is 1001 - 0 - 900 - 1 = 100, which is one less
        // than the initial SleepTime of 101 until the slider first moves.
        slider.setBackground(Color.white);

        add(slider);

        add(ulab2_1);
        add(ulab3);

        add(tf1);
        add(tf2_1);
        add(tf2_2);
        add(tf_freq);
        add(tf_eps1);
        add(tf_eps2);

        add(ch1);
        add(ch2);
        add(ch3);
        add(ch4);

        add(b1);

        // Each field gets a plain Panel one pixel larger on every side (62x20 around 60x18) filled
        // with colortext. It is added after the field, so it shows only as a thin frame around it.
        // The button and the slider get black frames the same way.
        tf1.setBounds(125, 22, 60, 18);
        Panel pet1 = new Panel();
        pet1.setBackground(colortext);
        add(pet1);
        pet1.setBounds(124, 21, 62, 20);
        ulab1.setBounds(190,22, 25, 18);

        tf2_1.setBounds(125, 49, 60, 18);
        Panel pet2_1 = new Panel();
        pet2_1.setBackground(colortext);
        add(pet2_1);
        pet2_1.setBounds(124, 48, 62, 20);
        ulab2_1.setBounds(190, 49, 35, 18);

        tf2_2.setBounds(230, 49, 60, 18);
        Panel pet2_2 = new Panel();
        pet2_2.setBackground(colortext);
        add(pet2_2);
        pet2_2.setBounds(229, 48, 62, 20);
        ulab2_2.setBounds(277, 49, 20, 18);

        tf_freq.setBounds(125, 76, 60, 18);
        Panel pet_freq = new Panel();
        pet_freq.setBackground(colortext);
        add(pet_freq);
        pet_freq.setBounds(124, 75, 62, 20);
        ulab3.setBounds(190, 76, 25, 18);

        tf_eps1.setBounds(125, 103, 60, 18);
        Panel pet_eps1 = new Panel();
        pet_eps1.setBackground(colortext);
        add(pet_eps1);
        pet_eps1.setBounds(124, 102, 62, 20);

        tf_eps2.setBounds(230, 103, 60, 18);
        Panel pet_eps2 = new Panel();
        pet_eps2.setBackground(colortext);
        add(pet_eps2);
        pet_eps2.setBounds(229, 102, 62, 20);


        ch1.setBounds(200, 154, 60, 18);
        ch2.setBounds(260, 154, 50, 18);

        ch3.setBounds(200, 174, 60, 18);
        ch4.setBounds(260, 174, 50, 18);

        b1.setBounds(220, 215, 100, 30);
        b1.setBackground(Color.white);
        Panel newpet = new Panel();
        newpet.setBackground(Color.black);
        add(newpet);
        newpet.setBounds(219, 214, 102, 32);

        slider.setBounds(20, 225, 150, 15);
        Panel scrollbox = new Panel();
        scrollbox.setBackground(Color.black);
        add(scrollbox);
        scrollbox.setBounds(19, 224, 152, 17);

        // The text fields get no listener, so typing or pressing Enter in them changes nothing in
        // the state until Update is pressed.
        b1.addActionListener(this);
        ch1.addItemListener(this);
        ch2.addItemListener(this);
        ch3.addItemListener(this);
        ch4.addItemListener(this);

        slider.addAdjustmentListener(this);
   }

    /**
     * The image is created on the first paint at the panel's current size and reused afterwards,
     * so it keeps that first size if the panel is resized. Every paint redraws the whole buffer
     * before copying it to the screen.
     */
    public void paint(Graphics g) {

        if (im==null) {
            im=createImage(this.getSize().width,this.getSize().height);
            buf=im.getGraphics();
            drawCanvas(buf);
        }
        else {
            drawCanvas(buf);
        }
        g.drawImage(im,0,0,null);
    }

    /**
     * Overridden so AWT's default background clear before paint is skipped. The buffer already
     * covers the whole panel, so the screen does not flicker.
     */
    public void update(Graphics g) {
        paint(g);
    }

    public void drawCanvas(Graphics g) {

        ((Graphics2D)g).setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

        // The clear stops two pixels short of the right edge, where the darker bevel strip is
        // drawn.
        g.clearRect(0, 0, this.getSize().width-2, this.getSize().height);

        Font f2 = TheFonts.sanSerif12;
        Font f4 = TheFonts.bold11;
        Font f5 = TheFonts.sanSerif11;
        Font f6 = TheFonts.sanSerif10;

        String omega = "\u03A9";
        String epsilon = "\u03b5";

        g.setFont(f2);

        // Two-pixel bevel: darker strips run along the bottom and right, brighter strips along the
        // top and left, which gives a raised look.
        g.setColor(bgcolor.darker());
        g.fillRect(0,this.getSize().height-2,this.getSize().width,2);
        g.fillRect(this.getSize().width-2,0,2,this.getSize().height);
        g.setColor(bgcolor.brighter());
        g.fillRect(0,0,2,this.getSize().height-1);
        g.fillRect(0,0,this.getSize().width-2,2);

        String t2 = "Input Panel";
        g.setColor(Color.red.darker());
        g.setFont(TheFonts.bold12);
        g.drawString(t2, 270, g.getFontMetrics().getHeight());

        g.setColor(Color.black);
        // Symbols sit left of the "=" signs at x 113 and the fields at x 125. Their baselines 35,
        // 62, 89 and 116 line up with the field rows at y 22, 49, 76 and 103, each 18 pixels high.
        MaestroG.subscripter("Z", "01", "", g, 12, 90, 35);
        MaestroG.subscripter("Z", "L", "", g, 12, 95, 62);
        MaestroG.subscripterSerIT("f", "", "", g, 14, 97, 89);
        MaestroG.subscripterSymFirst2(""+epsilon, "r1", "", g, 14, 92, 116);
        MaestroG.subscripterSymFirst2(""+epsilon, "r2", "", g, 14, 197, 116);

        MaestroG.subscripterSymFirst(""+omega, "", "", g, 12, 192, 35);
        MaestroG.subscripterSymFirst(""+omega, "", "", g, 12, 279, 62);

        g.setFont(f2);
        g.drawString("= ", 113, 35);
        g.drawString("= ", 113, 62);
        g.drawString("= ", 113, 89);
        g.drawString("= ", 113, 116);
        g.drawString("= ", 218, 116);

        g.setFont(f6);
        g.setColor(Color.blue.darker());
        g.drawString("Characteristic", 15,28);
        g.drawString("Impedance", 15, 39);
        g.setColor(Color.red.darker());
        g.drawString("Load", 15, 55);
        g.drawString("Impedance", 15, 66);
        g.setColor(Color.blue.darker());
        g.drawString("Frequency", 15, 89);
        g.setColor(Color.red.darker());
        g.drawString("Relative", 15, 109);
        g.drawString("Permittivity", 15, 120);

        g.setFont(f4);
        g.setColor(Color.black);

        g.drawString("Display Line Admittance?", 15, 163);
        g.drawString("Persistent Trace on Chart?", 15, 188);

        g.setColor(Color.red.darker());
        // Rules at y 143 and y 200 separate the field block, the Yes/No rows at y 154 and 174, and
        // the button and slider row.
        g.drawLine(10,143, this.getSize().width - 10,143);
        g.drawLine(10,200, this.getSize().width - 10,200);

        g.setFont(TheFonts.sanSerif11);
        g.drawString("Main Line",134,135);
        g.drawString("Transformer",230,135);
        g.setColor(Color.blue.darker());

        // Arrow tips drawn at y 246, just under the slider that spans x 20 to 170, with one pair
        // near each end.
        MaestroG.drawArrowtip(29, 246, 4, g);
        MaestroG.drawArrowtip(37, 246, 4, g);

        g.setColor(Color.black);
        g.setFont(f5);
        g.drawString("Animation Speed",60,220);
        g.setColor(Color.red.darker());
        MaestroG.drawArrowtip(152, 246, 3, g);
        MaestroG.drawArrowtip(160, 246, 3, g);

    }

    /**
     * Runs only for the Update button. After the number check, each value is range-checked on its
     * own. A negative Z0 becomes 50 and also resets Z0old, a negative load resistance becomes 100
     * while the typed reactance is kept, a negative frequency becomes 0, and a permittivity below
     * 1 becomes 1. The field text is rewritten to the substituted value, and zero is accepted for
     * Z0, resistance and frequency.
     */
    public void actionPerformed(ActionEvent e) { // Update

      if( (e.getSource()==b1) ) {
          // A field that is not a number gets back the value the state holds, and then no field
          // is taken. Every field is checked, so each such field is put back.
          if (!isNumber(tf1, state.getZ0()) | !isNumber(tf2_1, state.getZL().Real())
                  | !isNumber(tf2_2, state.getZL().Imaginary()) | !isNumber(tf_freq, state.frequency)
                  | !isNumber(tf_eps1, state.epsilon_r1) | !isNumber(tf_eps2, state.epsilon_r2))
              return;
          if ( (Double.valueOf(tf1.getText()).doubleValue()) < 0.0) {
              state.setZ0(50.0);
              state.setZ0old(50.0);
              tf1.setText("50.0");
          }
          else {
              state.setZ0((Double.valueOf(tf1.getText()).doubleValue()));
              state.setZ0old((Double.valueOf(tf1.getText()).doubleValue()));
          }
          if ( (Double.valueOf(tf2_1.getText()).doubleValue()) < 0.0) {
              state.setZL(100.0, Double.valueOf(tf2_2.getText()).doubleValue());
              tf2_1.setText("100.0");
          }
          else {
             state.setZL( (Double.valueOf(tf2_1.getText()).doubleValue()), (Double.valueOf(tf2_2.getText()).doubleValue()) );
          }
           if ( (Double.valueOf(tf_freq.getText()).doubleValue()) < 0.0) {
              state.frequency = 0.0;
              tf_freq.setText("0.0");
          }
           else {
             state.frequency = (Double.valueOf(tf_freq.getText()).doubleValue());
          }
           if ( (Double.valueOf(tf_eps1.getText()).doubleValue()) < 1.0) {
              state.epsilon_r1 = 1.0;
              tf_eps1.setText("1.0");
          }
           else {
             state.epsilon_r1 = (Double.valueOf(tf_eps1.getText()).doubleValue());
          }
           if ( (Double.valueOf(tf_eps2.getText()).doubleValue()) < 1.0) {
              state.epsilon_r2 = 1.0;
              tf_eps2.setText("1.0");
          }
           else {
             state.epsilon_r2 = (Double.valueOf(tf_eps2.getText()).doubleValue());
          }
          // The slider is read again here, so Update also resends the sleep time. For example, a
          // value of 900 gives 1001 - 0 - 900 - 1 = 100.
          SleepTime = SCROLLMAX - SCROLLMIN - slider.getValue() - 1;
          state.sleeptime = SleepTime;
      }
   }

  /**
   * Tests whether the field parses as a double. On failure it rewrites the field with the held
   * value in full Double string form, not the rounded form the constructor used, and returns
   * false.
   */
  private boolean isNumber(TextField tf, double held) {
      try {
          Double.valueOf(tf.getText());
          return true;
      } catch (NumberFormatException ex) {
          tf.setText("" + held);
          return false;
      }
  }

  /**
   * Fires on each slider move and writes the sleep time to the state at once, without Update. For
   * example, value 0 gives 1001 - 0 - 0 - 1 = 1000, and the far-right value 1000 gives 0.
   */
  public void adjustmentValueChanged(AdjustmentEvent e) {

      //Check if slider has been moved:
      if( (e.getSource()==slider) ) {
          SCROLLMAX = slider.getMaximum();
          SCROLLMIN = slider.getMinimum();
          SleepTime = SCROLLMAX - SCROLLMIN - slider.getValue() - 1;
          state.sleeptime = SleepTime;
      }
  }

  /**
   * Each box of a pair sets its flag one way, so the state follows whichever of Yes or No the user
   * selects. The two if chains are separate because the pairs drive independent flags.
   */
  public void itemStateChanged(ItemEvent ie) {
    if( (ie.getSource() == ch1) ) state.setPaintY(true);
    else if( (ie.getSource() == ch2) ) state.setPaintY(false);
    if( (ie.getSource() == ch3) ) state.setTrace(true);
    else if( (ie.getSource() == ch4) ) state.setTrace(false);
    }
}
