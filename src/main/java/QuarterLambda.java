/*
 * Builds and drives a fixed-layout tutorial window around one shared StateVars object, which feeds
 * a circuit drawing, two alternative Smith chart panels, a step text canvas and two frequency
 * graphs. The constructor places every component with absolute bounds and registers this frame as
 * the listener for the buttons, checkboxes and sliders. actionPerformed turns button presses into
 * step-number changes and then calls runStep. runStep sets overlay flags on both chart panels,
 * shows one of them according to state.IsBig, and starts an animation thread for the steps that
 * have one.
 */
import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Label;
import java.awt.Panel;
import java.awt.RenderingHints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

/**
 * The window is its own ActionListener, ItemListener, AdjustmentListener and WindowListener. Each
 * handler tells controls apart by comparing e.getSource() with the component fields below, so
 * those fields must keep pointing at the objects the listeners were added to.
 */
public class QuarterLambda extends Frame implements ActionListener,
ItemListener, AdjustmentListener, WindowListener {
    // Components
    Instructions instructions;
    /**
     * Black panel two pixels wider and taller than the instructions and one pixel up and to the
     * left of them, so it shows as a one-pixel border behind them (763 by 533 around 761 by 531).
     */
    Panel instrFrame;
    /**
     * Pale strip behind labtitle in the top-right area. It is shown and hidden together with the
     * instructions and the label.
     */
    Panel instrFrame1;
    Panel instrFrame2;
    TitlePanel titlepanel;
    ControlPanel controlpanel;
    InputPanel inputpanel;
    /**
     * Regular-size Smith chart, shown while state.IsBig is false. Its overlay and marker setters
     * are called alongside those of smithpanel2 throughout, so the two panels carry matching
     * settings.
     */
    SmithPanel smithpanel;
    /**
     * Large Smith chart, shown instead of smithpanel while state.IsBig is true. Its bounds start
     * 50 pixels further left and run 568 by 673, so it covers part of the left column when
     * visible.
     */
    SmithPanel2 smithpanel2;
    /**
     * Upper frequency graph, labelled Solution # 1 and plotted from state.F_array. It stays hidden
     * until runStep reaches the summary step.
     */
    NewGraphCanvas newgraph;
    /**
     * Lower frequency graph, labelled Solution # 2 and plotted from state.G_array. Its visibility
     * follows newgraph.
     */
    NewGraphCanvasB newgraphB;
    CircuitCanvas circuitcanvas;
    /**
     * One state object shared with the input panel, circuit and step canvases, graphs, phi
     * controls and the animation threads. Handlers here change it first and repaint afterwards, so
     * what is drawn depends on that order.
     */
    StateVars state;
    /**
     * Occupies exactly the input panel's bounds. Only one of the two is visible at a time: Next at
     * step 0 swaps the input panel out for this one, and Back at step 0, Reset and a chart-size
     * switch swap it back.
     */
    StepCanvas stepcanvas;
    /**
     * Black backing panel one pixel larger on every side than smithpanel. It is shown and hidden
     * together with that chart.
     */
    Panel psmith;
    /**
     * Black backing panel for smithpanel2, 570 by 675 around the chart's 568 by 673. It toggles
     * with that chart.
     */
    Panel psmith2;
    Image image;
    line line;
    /**
     * Holds slider1, whose value marks the reference point on both frequency graphs. It is visible
     * only at the summary step.
     */
    PhiControls phicontrols;
    /**
     * Heading over the instructions area, drawn in labfonte in red on the same pale colour as
     * instrFrame1.
     */
    public Label labtitle;

    Font ttfFont;
    Font phiFont;
    Font italicFont;
    /**
     * Bold 15-point font used only for labtitle.
     */
    final Font labfonte = new Font("SansSerif", Font.BOLD, 15);
    private static final boolean useOldFonts = true;
    
    /**
     * Entry point: creates the window, sizes it and shows it.
     */
    public static void main(String[] argv) {
        // Extra width and height added to the 783 by 600 content area, which makes the window 803
        // by 641 pixels.
        int left = 20;
        int up = 41;
       QuarterLambda qlambda = new QuarterLambda();
       qlambda.setSize(783+left, 600+up);
       qlambda.setVisible(true);
       qlambda.setLayout(null);
    }

    /**
     * Builds the state, fonts and every component, then registers listeners. The state comes first
     * because most components take it as a constructor argument.
     */
    public QuarterLambda() {
        // With a null layout each component keeps exactly the bounds given to it below, and
        // nothing is rearranged when the window is resized.
        this.setLayout(null);
        // check os
        Font sansSerifPlainFont = null;
        Font serifPlainFont = null;
        Font symbolFont = null;
        Font italicSerifFont = null;
        boolean isMac = false;
        // os.name is a standard JVM property; the check only tests whether it starts with "mac os
        // x" in lower case.
        String osname = System.getProperty("os.name");
        if (osname.toLowerCase().startsWith("mac os x"))
            isMac = true;
        // Every bound below is shifted right by left (10) and down by up (34). For example,
        // titlepanel lands at x 20, y 44.
        int left = (isMac) ? 10 : 10;
        int up = (isMac) ? 34 : 34;
        // Created before any font or component setup, because the fonts are stored on it and the
        // components below read it from their constructors.
        state = new StateVars();
        state.ttfFont = new Font("SansSerif", Font.PLAIN, 12);
        sansSerifPlainFont = new Font("SansSerif", Font.PLAIN, 12);
        serifPlainFont = new Font("Serif", Font.PLAIN, 12);
        symbolFont = new Font("Symbol", Font.PLAIN, 12);
        italicSerifFont = new Font("Serif", Font.ITALIC, 12);
        state.sanSerifFont = sansSerifPlainFont;
        state.serifFont = serifPlainFont;
        state.symbolFont = symbolFont;
        state.italicFont = italicSerifFont;
        // The same font objects are also placed in MaestroG's static fields before any component
        // is built, so components created afterwards see these values there.
        MaestroG.serifFont = serifPlainFont;
        MaestroG.sanSerifFont = sansSerifPlainFont;
        MaestroG.italicFont = italicSerifFont;
        MaestroG.useBiggerFont = false;
        TheFonts.setOldFonts();
        // other initializations
        // Components
        titlepanel = new TitlePanel(
        		state.ttfFont.deriveFont(Font.BOLD,13),
                "Module 2.7 Tutorial", "Quarter-Wavelength Transformer ", true);
       // [left,up,width,height]
        titlepanel.setBounds(10 + left, 10 + up, 355, 40);
        // Control strip holding b1, b2 and b3, which the handlers below treat as Back, Next and
        // Reset.
        controlpanel = new ControlPanel();
        controlpanel.setBounds(11 + left, 280 + up, 353, 37);
        // Back and Reset start disabled, so only Next is usable until the first Next press enables
        // them. Reset and the chart-size switches disable them again.
        controlpanel.b1.setEnabled(false);
        controlpanel.b3.setEnabled(false);
        // Input panel sharing the state. Its b1 button and slider are wired to this frame at the
        // end of the constructor.
        inputpanel = new InputPanel(state);
        inputpanel.setBounds(11 + left, 324 + up, 353, 262);
        smithpanel = new SmithPanel();
        // All overlays start off, but the load and input markers are still loaded from state, so
        // the chart has values ready when it first becomes visible.
        smithpanel.setZin(false);
        smithpanel.setYin(false);
        smithpanel.setZL(false);
        smithpanel.setYL(false);
        smithpanel.set_swr_circle(false);
        smithpanel.set_swr_line(false);
        // Passes the current load value and Z0 to the panel. Zin is passed as well, and before any
        // step both come from the freshly created state.
        smithpanel.setZL(state.getZL(), state.getZ0());
        smithpanel.setZin(state.getZin(), state.getZ0());
        smithpanel.setBounds(371 + left, 11 + up, 401, 575);
        // Starts hidden because the instructions cover this area. The instructions' bupdate button
        // reveals it.
        smithpanel.setVisible(false);
        smithpanel2 = new SmithPanel2();
        smithpanel2.setZin(false);
        smithpanel2.setYin(false);
        smithpanel2.setZL(false);
        smithpanel2.setYL(false);
        smithpanel2.set_swr_circle(false);
        smithpanel2.set_swr_line(false);
        smithpanel2.setZL(state.getZL(), state.getZ0());
        smithpanel2.setZin(state.getZin(), state.getZ0());
        smithpanel2.setBounds(321 + left, 11 + up, 568, 673);
        // Hidden at start; itemStateChanged, Reset and runStep show it only when state.IsBig is
        // true.
        smithpanel2.setVisible(false);
        newgraph = new NewGraphCanvas(state);
        // Occupies the top half of the chart area, y 11 to 287 before the offset, directly over
        // where smithpanel sits.
        newgraph.setBounds(371 + left, 11 + up, 401, 276);
        newgraph.setVisible(false);
        newgraphB = new NewGraphCanvasB(state);
        newgraphB.setBounds(371 + left, 310 + up, 401, 276);
        newgraphB.setVisible(false);
        // Placed at y 288, filling the gap between newgraph (ending at 287) and newgraphB
        // (starting at 310).
        phicontrols = new PhiControls(state);
        phicontrols.setBounds(370 + left, 288 + up, 403, 21);
        phicontrols.setVisible(false);

        circuitcanvas = new CircuitCanvas(state);
        circuitcanvas.setBounds(10 + left, 55 + up, 355, 219);
        stepcanvas = new StepCanvas(state);
        // Same rectangle as inputpanel, 353 by 262 at (11, 324). The two replace each other rather
        // than overlap visibly.
        stepcanvas.setBounds(11 + left, 324 + up, 353, 262);
        stepcanvas.setVisible(false);
        instructions = new Instructions(state);
        // Visible by default and spans both columns at 761 by 531. It is the first thing shown
        // over the chart area until bupdate is pressed.
        instructions.setBounds(11 + left, 56 + up, 761, 531);
        instrFrame = new Panel();
        instrFrame.setBackground(Color.black);
        instrFrame.setBounds(10 + left, 55 + up, 763, 533);

        labtitle = new Label("Design Procedure", Label.LEFT);
        labtitle.setFont(labfonte);
        labtitle.setForeground(Color.red);
        labtitle.setBackground(new Color(255,255,245));
        // Positioned inside instrFrame1, whose 401 by 56 strip starts at (371, 11), so the label
        // sits on that pale background.
        labtitle.setBounds(401 + left, 21 + up, 200, 30);
        labtitle.setVisible(true);

        instrFrame1 = new Panel();
        instrFrame1.setBackground(new Color(255,255,245));
        instrFrame1.setBounds(371 + left, 11 + up, 401, 56);

        // Black frame one pixel larger on each side than the input panel and step canvas: 355 by
        // 264 at (10, 323) around 353 by 262 at (11, 324).
        Panel controlframe = new Panel();
        controlframe.setBackground(Color.black);
        controlframe.setBounds(10 + left, 323 + up, 355, 264);
        // Black border around the control strip: 355 by 39 at (10, 279) around the strip's 353 by
        // 37 at (11, 280).
        Panel controlpanelframe = new Panel();
        controlpanelframe.setBackground(Color.black);
        controlpanelframe.setBounds(10 + left, 279 + up, 355, 39);
        psmith = new Panel();
        psmith.setBackground(Color.black);
        psmith.setBounds(370 + left, 10 + up, 403, 577);
        psmith2 = new Panel();
        psmith2.setBackground(Color.black);
        psmith2.setBounds(320 + left, 10 + up, 570, 675);
        // Starts hidden to match smithpanel2. The two are always toggled together afterwards.
        psmith2.setVisible(false);
        
        // Black borders around the two graph areas. These stay visible from the start even while
        // the graphs themselves are hidden.
        Panel newgraphframe = new Panel();
        newgraphframe.setBackground(Color.black);
        newgraphframe.setBounds(370 + left, 10 + up, 403, 278);
        newgraphframe.setVisible(true);
        Panel newgraphBframe = new Panel();
        newgraphBframe.setBackground(Color.black);
        newgraphBframe.setBounds(370 + left, 309 + up, 403, 278);
        newgraphBframe.setVisible(true);

        
        Panel circuitframe = new Panel();
        circuitframe.setBackground(Color.black);
        // Black band behind the title panel: 355 by 40 at (10, 10), the same size and position as
        // titlepanel.
        circuitframe.setBounds(10 + left, 10 + up, 355, 40);

        
        // Three nested backgrounds. A cyan frame 777 by 591, inset 3 pixels, sits over a black 783
        // by 597 border, which sits over a white area.
        Panel background = new Panel();
        background.setBackground(Color.cyan);              	// frame
        background.setBounds(3 + left, 3 + up, 777, 591);
        Panel background1 = new Panel();
        background1.setBackground(Color.black);            	// border
        background1.setBounds(0 + left, 0 + up, 783, 597);
        Panel background2 = new Panel();
        background2.setBackground(Color.white);            	// background
        background2.setBounds(0 + left, 0 + up, 890, 667);
      	
        // add components
        add(labtitle);
        add(instructions);
        add(instrFrame1);
        add(instrFrame);
        add(titlepanel);
        add(controlpanel);
        add(inputpanel);
        add(smithpanel);
        add(smithpanel2);
        add(newgraph);
        add(newgraphB);
        add(circuitcanvas);
        add(stepcanvas);
        add(controlframe);
        add(controlpanelframe);
        add(phicontrols);
        add(controlframe);
        add(controlpanelframe);
        add(psmith);
        add(psmith2);
        // frame
        add(newgraphframe);
        add(newgraphBframe);
        add(circuitframe);
        add(background);
        add(background1);
        add(background2);

        // paint shows the expiry message only when this flag is true. Nothing in this class sets
        // it to true.
        state.LicenseExpired = false;

        // add listeners
        this.addWindowListener(this);
        // Buttons
        instructions.bupdate.addActionListener(this);
        inputpanel.b1.addActionListener(this);
        controlpanel.b1.addActionListener(this);
        controlpanel.b2.addActionListener(this);
        controlpanel.b3.addActionListener(this);
        smithpanel.small.addActionListener(this);
        smithpanel.colore.addActionListener(this);
        smithpanel2.colore.addActionListener(this);
        smithpanel2.large.addActionListener(this);
        // Checkboxes
        smithpanel.scon.imp.addItemListener(this);
        smithpanel.scon.adm.addItemListener(this);
        smithpanel2.scon.imp.addItemListener(this);
        smithpanel2.scon.adm.addItemListener(this);
        // Sliders
        phicontrols.slider1.addAdjustmentListener(this);
        inputpanel.slider.addAdjustmentListener(this);
    }  // end Constructor

    // +++++++++++++ Paint +++++
	public void paint(Graphics g) {

        Font font1 = new Font("SansSerif", Font.BOLD, 18);
        Font font2 = new Font("SansSerif", Font.PLAIN, 12);
        Font font3 = new Font("SansSerif", Font.BOLD, 16);
        Graphics2D d = (Graphics2D) g;
        g.setColor(Color.white);
        // Clears the whole drawing area to white first, so nothing from an earlier paint remains
        // behind the text.
        g.fillRect(0, 0, 890, 687);
        if (state.LicenseExpired)  {
        	g.setFont(font1);
        	g.setColor(Color.red);
        	g.drawString("The software license has expired.", 50, 200);
        	g.setColor(Color.black);
             	g.drawString("Obtain updated files from www.quartzlabs.example",50,230);      	
        }

        
        d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,RenderingHints.VALUE_ANTIALIAS_ON);
        // The year shown is the larger of a fixed starting year and state.this_year, so an earlier
        // clock value never makes the notice show a year before the fixed one.
        int from_year = 2006;
        int year;
        if (from_year > state.this_year)
        	year = from_year;
        else
        	year = state.this_year;
    g.setColor(Color.red.darker());
    g.setFont(font3);
    // The sign is drawn at 16 points and the notice at 12 points two pixels higher, so their
    // baselines line up visually at the left edge of the area.
    g.drawString("\u00A9", 10, 562);
    g.setFont(font2);
    g.drawString("Quartz Labs, " + year + " - All Rights Reserved", 30, 560);
   }  // end paint

    /**
     * No-op lifecycle methods; a Frame never calls these itself.
     */
    public void start() {
    }

    public void stop() {
    }

    public void destroy() {
    }

    /**
     * Disposes the window and ends the JVM with status 0. Any running animation thread stops with
     * it.
     */
    public void windowClosing(WindowEvent e) {
        dispose();
        System.exit(0);
    }

    public void windowOpened(WindowEvent e) {
    }

    public void windowIconified(WindowEvent e) {
    }

    public void windowClosed(WindowEvent e) {
    }

    public void windowDeiconified(WindowEvent e) {
    }

    public void windowActivated(WindowEvent e) {
    }

    public void windowDeactivated(WindowEvent e) {
    }

    /**
     * Handles both sliders. Either source may match, and each test is independent.
     */
    public void adjustmentValueChanged(AdjustmentEvent e) {
        // Moving the input slider changes nothing here except asking the input panel to redraw
        // itself.
        if (e.getSource() == inputpanel.slider)
             inputpanel.repaint();
        
        // The phi slider rebuilds both graphs around the new reference point, giving each the same
        // 0 to 1 Y range, its own label and band, and its own data array.
        if (e.getSource() == phicontrols.slider1)  { 
             newgraph.setLabelAxis(true);
             newgraph.setYRangeMax(1.0);
             newgraph.setYRangeMin(0.0);
             newgraph.plotZeroLine(false);
             newgraph.plotRefPoint(true);
             String s = "Solution # 1";
             newgraph.setLabels(s,""+state.frequency,"  f [ Hz ]","");
             newgraph.setBand(state.F1,state.F2,
            		 state.fpos1, state.fpos2, state.BigBand1);
             // The reference point takes the scan frequency and the raw slider position, not
             // state.scanpoint, which is updated only afterwards.
             newgraph.setRefPoint(state.frequency_scan, phicontrols.slider1.getValue());
             newgraph.plot(state.x_freq,state.F_array);

             newgraphB.setLabelAxis(true);
             newgraphB.setYRangeMax(1.0);
             newgraphB.setYRangeMin(0.0);
             newgraphB.plotZeroLine(false);
             newgraphB.plotRefPoint(true);
             String s2 = "Solution # 2";
             newgraphB.setLabels(s2,""+state.frequency,"  f [ Hz ]","");
             newgraphB.setBand(state.G1,state.G2,
            		 state.gpos1, state.gpos2, state.BigBand2);
             newgraphB.setRefPoint(state.frequency_scan, phicontrols.slider1.getValue());
             newgraphB.plot(state.x_freq,state.G_array);
             
             // Graphs are repainted only if visible. In practice that means the summary step,
             // which is also the only step where phicontrols can be moved.
             if (newgraph.isVisible())
                 newgraph.repaint();
             if (newgraphB.isVisible())
                 newgraphB.repaint();
             // Remembers the slider position in state after plotting, for other code that reads
             // state.scanpoint.
             state.scanpoint = phicontrols.slider1.getValue();
        }
   }

    // ********************************
    // ***** ACTION PERFORMED *********
    // ********************************
    public void actionPerformed(ActionEvent e) {
        // New load value from the input panel. The state is recomputed, both charts get the new
        // load as both load and input marker, and both graphs are rebuilt.
        if (e.getSource() == inputpanel.b1) {  // New Zl
            // Recomputes state from whatever the input panel wrote into it, before the charts read
            // getZL and getZ0.
            state.ignition2();
            smithpanel.setZL(state.getZL(), state.getZ0());
            // Input marker set to the load value too: with no line in front of the load yet, input
            // and load coincide.
            smithpanel.setZin(state.getZL(), state.getZ0());
            smithpanel2.setZL(state.getZL(), state.getZ0());
            smithpanel2.setZin(state.getZL(), state.getZ0());
            if (circuitcanvas.isVisible())
                circuitcanvas.repaint();
            // Centres the phi slider. For example, a ScrollMax of 100 puts it at 50.
            phicontrols.slider1.setValue(phicontrols.ScrollMax/2);
            // Resets the scan frequency to the design frequency. The second ignition2 below runs
            // after this, so the recomputed state uses the reset scan value.
            state.frequency_scan = state.frequency;
            state.ignition2();
        	// Graphs are reinitialised and re-plotted even though they may be hidden, so the
        	// summary step shows data for the new load.
        	newgraph.ignition();
        	newgraphB.ignition();
        	newgraph.setLabelAxis(true);
        	newgraph.setYRangeMax(1.0);
        	newgraph.setYRangeMin(0.0);
        	newgraph.plotZeroLine(false);
        	newgraph.plotRefPoint(true);
            String s = "Solution # 1";
        	newgraph.setLabels(s,""+state.frequency,"  f [ Hz ]","");
            newgraph.setBand(state.F1,state.F2,
           		 state.fpos1, state.fpos2, state.BigBand1);
            newgraph.setRefPoint(state.frequency_scan, phicontrols.slider1.getValue());
        	newgraph.plot(state.x_freq,state.F_array);

        	newgraphB.setLabelAxis(true);
        	newgraphB.setYRangeMax(1.0);
        	newgraphB.setYRangeMin(0.0);
        	newgraphB.plotZeroLine(false);
        	newgraphB.plotRefPoint(true);
            String s2 = "Solution # 2";
        	newgraphB.setLabels(s2,""+state.frequency,"  f [ Hz ]","");
            newgraphB.setBand(state.G1,state.G2,
           		 state.gpos1, state.gpos2, state.BigBand2);
            newgraphB.setRefPoint(state.frequency_scan, phicontrols.slider1.getValue());
        	newgraphB.plot(state.x_freq,state.G_array);
        	if (newgraph.isVisible())
        		newgraph.repaint();
        	if (newgraphB.isVisible())
        		newgraphB.repaint();  	      	
        } else if (e.getSource()  == controlpanel.b2) {   // Next step
            // Step 0 with the input panel still showing means the user has just entered values.
            // The step canvas replaces the input panel, Back and Reset become usable, and step 0
            // runs without incrementing.
            if (state.getStepNumber() == 0
                    && inputpanel.isVisible()) {
                state.ignition2();
                inputpanel.setVisible(false);
                stepcanvas.setVisible(true);
                if (stepcanvas.isVisible())
                    stepcanvas.repaint();
                controlpanel.b1.setEnabled(true);
                controlpanel.b3.setEnabled(true);
                runStep(0);
           } else if (state.getStepNumber() == 6)  {
               // Before leaving step 6, the input point is reset to the load and the travel
               // position to 0. This makes the next stage start again from the load on both
               // charts.
               state.setZin(state.ZL);
               state.setxpos(0.0);
               smithpanel.setxpos(0.0);
               smithpanel2.setxpos(0.0);
            	state.ignition2();
                smithpanel.setZin(state.ZL, state.Z0);
                smithpanel2.setZin(state.ZL, state.Z0);
                if (smithpanel.isVisible() && smithpanel.sm.isVisible())
                    smithpanel.sm.repaint(); 
                if (smithpanel2.isVisible() && smithpanel2.sm.isVisible())
                    smithpanel2.sm.repaint(); 
                if (smithpanel.isVisible() && smithpanel.sc.isVisible())
                    smithpanel.sc.repaint();
                if (smithpanel2.isVisible() && smithpanel2.sc.isVisible())
                    smithpanel2.sc.repaint();
               // StepIncrement decides the new number, and runStep then performs whatever that
               // number's case does.
               state.StepIncrement();
                if (stepcanvas.isVisible())
                    stepcanvas.repaint();
                runStep(state.getStepNumber());
            } else {
                // Every other Next advances the step, redraws the step text and runs the new step.
                state.StepIncrement();
                if (stepcanvas.isVisible())
                    stepcanvas.repaint();
                runStep(state.getStepNumber());
            }
        } else if (e.getSource() == controlpanel.b1) { // Back
            state.setZin(state.ZL);
           	state.ignition2();
            smithpanel.setZin(state.ZL, state.Z0);
            smithpanel2.setZin(state.ZL, state.Z0);
            if (smithpanel.isVisible() && smithpanel.sm.isVisible())
                smithpanel.sm.repaint();
            if (smithpanel2.isVisible() && smithpanel2.sm.isVisible())
                smithpanel2.sm.repaint();
            // Restores the Next label, since step 12 renames it Summary.
            controlpanel.b2.setLabel("Next Step");
            // Back from step 0 after Next has shown the step canvas returns to the input screen.
            // It turns off load and line overlays and disables Back and Reset again.
            if (state.getStepNumber() == 0 && !inputpanel.isVisible()) {
                stepcanvas.setVisible(false);
                inputpanel.setVisible(true);
                smithpanel.setZL(false);
                smithpanel.setYL(false);
                smithpanel.set_swr_line(false);
                smithpanel.set_swr_circle(false);
                if (smithpanel.isVisible() && smithpanel.sc.isVisible())
                    smithpanel.sc.repaint();
                smithpanel2.setZL(false);
                smithpanel2.setYL(false);
                smithpanel2.set_swr_line(false);
                smithpanel2.set_swr_circle(false);
                if (smithpanel2.isVisible() && smithpanel2.sc.isVisible())
                    smithpanel2.sc.repaint();
               controlpanel.b1.setEnabled(false);
               controlpanel.b3.setEnabled(false);
            } else {
                // Jump table: step 1 goes to 0, steps 2 to 7 go to 1, and steps 8 to 13 go to 7.
                // Any other number falls through to StepDecrement.
                if (state.getStepNumber() == 1 ) { // goes to Step 0
                    state.setStepNumber(0);
                    state.setZin(state.getZL());
                    state.setDrawTransformer1(false);
                    state.setDrawTransformer2(false);
                    state.setAtInput(false);
                    state.setxpos(0.);
                    smithpanel.setxpos(0.);
                    smithpanel2.setxpos(0.);
                    if (circuitcanvas.isVisible())
                        circuitcanvas.repaint();
                    if (stepcanvas.isVisible())
                        stepcanvas.repaint();
                    // These overlay settings are then replaced by runStep(0), which turns the
                    // circle and YL off and keeps only the load marker.
                    smithpanel.set_swr_circle(true);
                    smithpanel.set_swr_line(false);
                    smithpanel.setZin(false);
                    smithpanel.setYin(false);
                    smithpanel.setZL(true);
                    smithpanel.setYL(true);
                    smithpanel.sc.OverRide = false;
                    if (smithpanel.isVisible() && smithpanel.sc.isVisible())
                        smithpanel.sc.repaint();
                    smithpanel2.set_swr_circle(true);
                    smithpanel2.set_swr_line(false);
                    smithpanel2.setZin(false);
                    smithpanel2.setYin(false);
                    smithpanel2.setZL(true);
                    smithpanel2.setYL(true);
                    smithpanel2.sc.OverRide = false;
                    if (smithpanel2.isVisible() && smithpanel2.sc.isVisible())
                        smithpanel2.sc.repaint();
                    runStep(state.getStepNumber());
                } else if (state.getStepNumber() == 2
                        || state.getStepNumber() == 3) { // goes to Step 1
                    state.setStepNumber(1);
                    state.setZin(state.getZL());
                    state.setDrawTransformer1(false);
                    state.setDrawTransformer2(false);
                    state.setAtInput(false);
                    state.setxpos(0.);
                    smithpanel.setxpos(0.);
                    smithpanel2.setxpos(0.);
                    if (circuitcanvas.isVisible())
                        circuitcanvas.repaint();
                    if (stepcanvas.isVisible())
                        stepcanvas.repaint();
                    smithpanel.set_swr_circle(true);
                    smithpanel.set_swr_line(true);
                    smithpanel.setZin(true);
                    smithpanel.setYin(true);
                    smithpanel.setZL(true);
                    smithpanel.setYL(true);
                    smithpanel.sc.OverRide = false;
                    if (smithpanel.isVisible() && smithpanel.sc.isVisible())
                        smithpanel.sc.repaint();
                    smithpanel2.set_swr_circle(true);
                    smithpanel2.set_swr_line(true);
                    smithpanel2.setZin(true);
                    smithpanel2.setYin(true);
                    smithpanel2.setZL(true);
                    smithpanel2.setYL(true);
                    smithpanel2.sc.OverRide = false;
                    if (smithpanel2.isVisible() && smithpanel2.sc.isVisible())
                        smithpanel2.sc.repaint();
                    runStep(state.getStepNumber());
                } else if (state.getStepNumber() == 4)   {  // goes to Step 1
                    state.setStepNumber(1);
                    state.setZin(state.getZL());
                    state.setDrawTransformer1(false);
                    state.setDrawTransformer2(false);
                    state.setAtInput(false);
                    state.setxpos(0.);
                    smithpanel.setxpos(0.);
                    smithpanel2.setxpos(0.);
                    if (circuitcanvas.isVisible())
                        circuitcanvas.repaint();
                    if (stepcanvas.isVisible())
                        stepcanvas.repaint();
                    smithpanel.set_swr_circle(true);
                    smithpanel.set_swr_line(true);
                    smithpanel.setZin(true);
                    smithpanel.setYin(true);
                    smithpanel.setZL(true);
                    smithpanel.setYL(true);
                    smithpanel.sc.OverRide = false;
                    if (smithpanel.isVisible() && smithpanel.sc.isVisible())
                        smithpanel.sc.repaint();
                    smithpanel2.set_swr_circle(true);
                    smithpanel2.set_swr_line(true);
                    smithpanel2.setZin(true);
                    smithpanel2.setYin(true);
                    smithpanel2.setZL(true);
                    smithpanel2.setYL(true);
                    smithpanel2.sc.OverRide = false;
                    if (smithpanel2.isVisible() && smithpanel2.sc.isVisible())
                        smithpanel2.sc.repaint();
                    runStep(state.getStepNumber());
                } else if (state.getStepNumber() == 5) {    // goes to Step 1
                    state.setStepNumber(1);
                    state.setZin(state.getZL());
                    state.setDrawTransformer1(false);
                    state.setDrawTransformer2(false);
                    state.setAtInput(false);
                    state.setxpos(0.);
                    smithpanel.setxpos(0.);
                    smithpanel2.setxpos(0.);
                    if (circuitcanvas.isVisible())
                        circuitcanvas.repaint();
                   if (stepcanvas.isVisible())
                        stepcanvas.repaint();
                    smithpanel.set_swr_circle(true);
                    smithpanel.set_swr_line(true);
                    smithpanel.setZin(true);
                    smithpanel.setYin(true);
                    smithpanel.setZL(true);
                    smithpanel.setYL(true);
                    smithpanel.sc.OverRide = false;
                    if (smithpanel.isVisible() && smithpanel.sc.isVisible())
                        smithpanel.sc.repaint();
                    smithpanel2.set_swr_circle(true);
                    smithpanel2.set_swr_line(true);
                    smithpanel2.setZin(true);
                    smithpanel2.setYin(true);
                    smithpanel2.setZL(true);
                    smithpanel2.setYL(true);
                    smithpanel2.sc.OverRide = false;
                    if (smithpanel2.isVisible() && smithpanel2.sc.isVisible())
                        smithpanel2.sc.repaint();
                    runStep(state.getStepNumber());
                } else if (state.getStepNumber() == 6) {    // goes to Step 1
                    state.setStepNumber(1);
                    state.setZin(state.getZL());
                    state.setDrawTransformer1(false);
                    state.setDrawTransformer2(false);
                    state.setAtInput(false);
                    state.setxpos(0.);
                    smithpanel.setxpos(0.);
                    smithpanel2.setxpos(0.);
                    if (circuitcanvas.isVisible())
                        circuitcanvas.repaint();
                    if (stepcanvas.isVisible())
                        stepcanvas.repaint();
                    smithpanel.set_swr_circle(true);
                    smithpanel.set_swr_line(true);
                    smithpanel.setZin(true);
                    smithpanel.setYin(true);
                    smithpanel.setZL(true);
                    smithpanel.setYL(true);
                    smithpanel.sc.OverRide = false;
                    if (smithpanel.isVisible() && smithpanel.sc.isVisible())
                        smithpanel.sc.repaint();
                    smithpanel2.set_swr_circle(true);
                    smithpanel2.set_swr_line(true);
                    smithpanel2.setZin(true);
                    smithpanel2.setYin(true);
                    smithpanel2.setZL(true);
                    smithpanel2.setYL(true);
                    smithpanel2.sc.OverRide = false;
                    if (smithpanel2.isVisible() && smithpanel2.sc.isVisible())
                        smithpanel2.sc.repaint();
                    runStep(state.getStepNumber());
                } else if (state.getStepNumber() == 7) {    // goes to Step 1
                    state.setStepNumber(1);
                    state.setZin(state.getZL());
                    state.setDrawTransformer1(false);
                    state.setDrawTransformer2(false);
                    state.setAtInput(false);
                    state.setxpos(0.);
                    smithpanel.setxpos(0.);
                    smithpanel2.setxpos(0.);
                    if (circuitcanvas.isVisible())
                        circuitcanvas.repaint();
                    if (stepcanvas.isVisible())
                        stepcanvas.repaint();
                    smithpanel.set_swr_circle(true);
                    smithpanel.set_swr_line(true);
                    smithpanel.setZin(true);
                    smithpanel.setYin(true);
                    smithpanel.setZL(true);
                    smithpanel.setYL(true);
                    smithpanel.sc.OverRide = false;
                    if (smithpanel.isVisible() && smithpanel.sc.isVisible())
                        smithpanel.sc.repaint();
                    smithpanel2.set_swr_circle(true);
                    smithpanel2.set_swr_line(true);
                    smithpanel2.setZin(true);
                    smithpanel2.setYin(true);
                    smithpanel2.setZL(true);
                    smithpanel2.setYL(true);
                    smithpanel2.sc.OverRide = false;
                    if (smithpanel2.isVisible() && smithpanel2.sc.isVisible())
                        smithpanel2.sc.repaint();
                    runStep(state.getStepNumber());
                } else if (state.getStepNumber() == 8)  {   // goes to Step 7
                    state.setStepNumber(7);
                    state.setZin(state.getZL());
                    state.setDrawTransformer1(false);
                    state.setDrawTransformer2(false);
                    state.setAtInput(false);
                    state.setxpos(0.);
                    smithpanel.setxpos(0.);
                    smithpanel2.setxpos(0.);
                    if (circuitcanvas.isVisible())
                        circuitcanvas.repaint();
                    if (stepcanvas.isVisible())
                        stepcanvas.repaint();
                    // OverRide is cleared on both charts before the repaint; runStep(7) clears it
                    // again.
                    smithpanel.sc.OverRide = false;
                    if (smithpanel.isVisible() && smithpanel.sc.isVisible())
                        smithpanel.sc.repaint();
                    smithpanel2.sc.OverRide = false;
                    if (smithpanel2.isVisible() && smithpanel2.sc.isVisible())
                        smithpanel2.sc.repaint();
                    runStep(state.getStepNumber());
                } else if (state.getStepNumber() == 9)  {   // goes to Step 7
                    state.setStepNumber(7);
                    state.setZin(state.getZL());
                    state.setDrawTransformer1(false);
                    state.setDrawTransformer2(false);
                    state.setAtInput(false);
                    state.setxpos(0.);
                    smithpanel.setxpos(0.);
                    smithpanel2.setxpos(0.);
                    if (circuitcanvas.isVisible())
                        circuitcanvas.repaint();
                   if (stepcanvas.isVisible())
                        stepcanvas.repaint();
                    smithpanel.sc.OverRide = false;
                    if (smithpanel.isVisible() && smithpanel.sc.isVisible())
                        smithpanel.sc.repaint();
                    smithpanel2.sc.OverRide = false;
                    if (smithpanel2.isVisible() && smithpanel2.sc.isVisible())
                        smithpanel2.sc.repaint();
                    runStep(state.getStepNumber());
                } else if (state.getStepNumber() == 10) {  // goes to Step 7
                    state.setStepNumber(7);
                    state.setZin(state.getZL());
                    state.setDrawTransformer1(false);
                    state.setDrawTransformer2(false);
                    state.setAtInput(false);
                    state.setxpos(0.);
                    smithpanel.setxpos(0.);
                    smithpanel2.setxpos(0.);
                    if (circuitcanvas.isVisible())
                        circuitcanvas.repaint();
                    if (stepcanvas.isVisible())
                        stepcanvas.repaint();
                    smithpanel.sc.OverRide = false;
                    if (smithpanel.isVisible() && smithpanel.sc.isVisible())
                        smithpanel.sc.repaint();
                    smithpanel2.sc.OverRide = false;
                    if (smithpanel2.isVisible() && smithpanel2.sc.isVisible())
                        smithpanel2.sc.repaint();
                    runStep(state.getStepNumber());
                } else if (state.getStepNumber() == 11) {  // goes to Step 7
                    state.setStepNumber(7);
                    state.setZin(state.getZL());
                    state.setDrawTransformer1(false);
                    state.setDrawTransformer2(false);
                    state.setAtInput(false);
                    state.setxpos(0.);
                    smithpanel.setxpos(0.);
                    smithpanel2.setxpos(0.);
                    if (circuitcanvas.isVisible())
                        circuitcanvas.repaint();
                    if (stepcanvas.isVisible())
                        stepcanvas.repaint();
                    smithpanel.sc.OverRide = false;
                    if (smithpanel.isVisible() && smithpanel.sc.isVisible())
                        smithpanel.sc.repaint();
                    smithpanel2.sc.OverRide = false;
                    if (smithpanel2.isVisible() && smithpanel2.sc.isVisible())
                        smithpanel2.sc.repaint();
                    runStep(state.getStepNumber());
                } else if (state.getStepNumber() == 12) {   // goes to Step 7
                    state.setStepNumber(7);
                    state.setZin(state.getZL());
                    state.setDrawTransformer1(false);
                    state.setDrawTransformer2(false);
                    state.setAtInput(false);
                    state.setxpos(0.);
                    smithpanel.setxpos(0.);
                    smithpanel2.setxpos(0.);
                    if (circuitcanvas.isVisible())
                        circuitcanvas.repaint();
                    if (stepcanvas.isVisible())
                        stepcanvas.repaint();
                    smithpanel.sc.OverRide = false;
                    if (smithpanel.isVisible() && smithpanel.sc.isVisible())
                        smithpanel.sc.repaint();
                    smithpanel2.sc.OverRide = false;
                    if (smithpanel2.isVisible() && smithpanel2.sc.isVisible())
                        smithpanel2.sc.repaint();
                    runStep(state.getStepNumber());
                } else if (state.getStepNumber() == 13) { // goes to Step 7
                    smithpanel.set_swr_circle(true);
                    smithpanel.set_swr_line(false);
                    smithpanel.setZin(true);
                    smithpanel.setYin(true);
                    smithpanel.setZL(true);
                    smithpanel.setYL(true);
                    smithpanel.sc.OverRide = false;
                    if (smithpanel.isVisible() && smithpanel.sc.isVisible())
                        smithpanel.sc.repaint();
                    smithpanel2.set_swr_circle(true);
                    smithpanel2.set_swr_line(false);
                    smithpanel2.setZin(true);
                    smithpanel2.setYin(true);
                    smithpanel2.setZL(true);
                    smithpanel2.setYL(true);
                    smithpanel2.sc.OverRide = false;
                    if (smithpanel2.isVisible() && smithpanel2.sc.isVisible())
                        smithpanel2.sc.repaint();
                    state.setStepNumber(7);
                    if (stepcanvas.isVisible())
                        stepcanvas.repaint();
                    runStep(state.getStepNumber());
                } else {
                    // Fallback for any step number outside the table above.
                    state.StepDecrement();
                    if (stepcanvas.isVisible())
                        stepcanvas.repaint();
                    runStep(state.getStepNumber());
                }
            }
        } else if (e.getSource() == controlpanel.b3) { // Reset
            state.setZin(state.ZL);
            state.ignition2();
            smithpanel.setZin(state.ZL, state.Z0);
            smithpanel2.setZin(state.ZL, state.Z0);
            if (smithpanel.isVisible() && smithpanel.sm.isVisible())
                smithpanel.sm.repaint();
            if (smithpanel2.isVisible() && smithpanel2.sm.isVisible())
                smithpanel2.sm.repaint();
            // Enables the control strip as a whole; b1 and b3 are then disabled individually
            // further down.
            controlpanel.setEnabled(true);
            // when (re)starting : step must be set to 0, and not to 1
            state.setStepNumber(0);
            controlpanel.b2.setLabel("Next Step");
            stepcanvas.setVisible(false);
            inputpanel.setVisible(true);
            smithpanel.setZL(false);
            smithpanel.setYL(false);
            smithpanel.setZin(false);
            smithpanel.setYin(false);
            smithpanel.set_swr_line(false);
            smithpanel.set_swr_circle(false);
            smithpanel2.setZL(false);
            smithpanel2.setYL(false);
            smithpanel2.setZin(false);
            smithpanel2.setYin(false);
            smithpanel2.set_swr_line(false);
            smithpanel2.set_swr_circle(false);
            state.setDrawTransformer1(false);
            state.setDrawTransformer2(false);
            state.setxpos(0.);
            smithpanel.setxpos(0.);
            smithpanel2.setxpos(0.);
            if (circuitcanvas.isVisible())
                circuitcanvas.repaint();
            smithpanel.sc.OverRide = false;
            // Wipes whatever the chart canvas had accumulated before the markers are reloaded from
            // state.
            smithpanel.sc.cleanAll();
            smithpanel.setZL(state.getZL(), state.getZ0());
            // Input marker equals the load, as in the New ZL handler.
            smithpanel.setZin(state.getZL(), state.getZ0());
            if (smithpanel.isVisible() && smithpanel.sc.isVisible())
                smithpanel.sc.repaint();
            smithpanel2.sc.OverRide = false;
            smithpanel2.sc.cleanAll();
            smithpanel2.setZL(state.getZL(), state.getZ0());
            smithpanel2.setZin(state.getZL(), state.getZ0());
            if (smithpanel2.isVisible() && smithpanel2.sc.isVisible())
                smithpanel2.sc.repaint();
            controlpanel.b1.setEnabled(false);
            controlpanel.b3.setEnabled(false);
            if (circuitcanvas.isVisible())
                circuitcanvas.repaint();
            if (smithpanel.isVisible() && smithpanel.sc.isVisible())
                smithpanel.sc.repaint();
            if (smithpanel2.isVisible() && smithpanel2.sc.isVisible())
                smithpanel2.sc.repaint();
            // Keeps the chart size the user last chose.
            if (state.IsBig) { // restart with Big
                smithpanel2.setVisible(true); 
                smithpanel.setVisible(false); 
                psmith2.setVisible(true); 
                psmith.setVisible(false); 
           } else { // restart with Small
               smithpanel.setVisible(true); 
                smithpanel2.setVisible(false); 
                psmith2.setVisible(false); 
                psmith.setVisible(true); 
            }
        // Graphs and phi controls belong only to the summary step.
        newgraph.setVisible(false);
        newgraphB.setVisible(false);
        phicontrols.setVisible(false);
        } // end else if (e.getSource() == controlpanel.b3)

        // Brings the instructions, their border and the heading back over the chart area and hides
        // the regular chart.
        if (e.getSource() == smithpanel.small) {
       		instructions.setVisible(true);
       		instrFrame.setVisible(true);
       		instrFrame1.setVisible(true);
       	    smithpanel.setVisible(false);
       	    labtitle.setVisible(true);
        }

        // Reverse of the small button: hides the instructions and heading and shows the regular
        // chart.
        if (e.getSource() == instructions.bupdate) {
       		instructions.setVisible(false);
       		instrFrame.setVisible(false);
       		instrFrame1.setVisible(false);
       	   smithpanel.setVisible(true);
       	    labtitle.setVisible(false);
        }

        // Colour toggle from the regular chart. Both charts are set from this panel's flag, so
        // they stay in the same scheme. For example, if colore_dark is true, both become false.
        if (e.getSource() == smithpanel.colore) {
            if (smithpanel.colore_dark) {
                smithpanel.colore_dark = false; 
                smithpanel.sc.setColoreDark(false);
                smithpanel2.colore_dark = false; 
                smithpanel2.sc.setColoreDark(false);
            }
            else {
                smithpanel.colore_dark = true; 
                smithpanel.sc.setColoreDark(true);
                smithpanel2.colore_dark = true; 
                smithpanel2.sc.setColoreDark(true);
            }
        }
        // Same toggle from the large chart, reading its own flag and updating both panels.
        if (e.getSource() == smithpanel2.colore) {
            if (smithpanel2.colore_dark) {
                smithpanel2.colore_dark = false; 
                smithpanel2.sc.setColoreDark(false);
                smithpanel.colore_dark = false; 
                smithpanel.sc.setColoreDark(false);
            }
            else {
                smithpanel2.colore_dark = true; 
                smithpanel2.sc.setColoreDark(true);
                smithpanel.colore_dark = true; 
                smithpanel.sc.setColoreDark(true);
            }
        }
        
        // Switches to the regular chart and performs the same full restart as Reset, with
        // state.IsBig set to false.
        if (e.getSource() == smithpanel2.large)  {
            state.IsBig = false;
            smithpanel.setVisible(true); 
            psmith.setVisible(true); 
            smithpanel2.setVisible(false); 
            psmith2.setVisible(false); 
            controlpanel.setEnabled(true);
            state.setStepNumber(0);
            controlpanel.b2.setLabel("Next Step");
            stepcanvas.setVisible(false);
            inputpanel.setVisible(true);
            smithpanel.setZL(false);
            smithpanel.setYL(false);
            smithpanel.setZin(false);
            smithpanel.setYin(false);
            smithpanel.set_swr_line(false);
            smithpanel.set_swr_circle(false);
            smithpanel2.setZL(false);
            smithpanel2.setYL(false);
            smithpanel2.setZin(false);
            smithpanel2.setYin(false);
            smithpanel2.set_swr_line(false);
            smithpanel2.set_swr_circle(false);
            state.setDrawTransformer1(false);
            state.setDrawTransformer2(false);
            state.setxpos(0.);
            smithpanel.setxpos(0.);
            smithpanel2.setxpos(0.);
            if (circuitcanvas.isVisible())
                circuitcanvas.repaint();
            smithpanel.sc.OverRide = false;
            smithpanel.sc.cleanAll();
            smithpanel.setZL(state.getZL(), state.getZ0());
            smithpanel.setZin(state.getZL(), state.getZ0());
            if (smithpanel.isVisible() && smithpanel.sc.isVisible())
                smithpanel.sc.repaint();
            smithpanel2.sc.OverRide = false;
            smithpanel2.sc.cleanAll();
            smithpanel2.setZL(state.getZL(), state.getZ0());
            smithpanel2.setZin(state.getZL(), state.getZ0());
            if (smithpanel2.isVisible() && smithpanel2.sc.isVisible())
                smithpanel2.sc.repaint();
            controlpanel.b1.setEnabled(false);
            controlpanel.b3.setEnabled(false);
            if (circuitcanvas.isVisible())
                circuitcanvas.repaint();
            if (smithpanel.isVisible() && smithpanel.sc.isVisible())
                smithpanel.sc.repaint();
            if (smithpanel2.isVisible() && smithpanel2.sc.isVisible())
                smithpanel2.sc.repaint();
         }
    } // End actionPerfomed

    /**
     * Chart-size switch by item event. Each branch restarts from step 0 with everything cleared,
     * as Reset does, and differs only in which chart is shown.
     */
    public void itemStateChanged(ItemEvent e) {
        //  Start big
        if (e.getSource() == smithpanel.small)  {
            state.IsBig = true;
            smithpanel.setVisible(false); 
            psmith.setVisible(false); 
            smithpanel2.setVisible(true); 
            psmith2.setVisible(true); 
            controlpanel.setEnabled(true);
            state.setStepNumber(0);
            controlpanel.b2.setLabel("Next Step");
            stepcanvas.setVisible(false);
            inputpanel.setVisible(true);
            smithpanel.setZL(false);
            smithpanel.setYL(false);
            smithpanel.setZin(false);
            smithpanel.setYin(false);
            smithpanel.set_swr_line(false);
            smithpanel.set_swr_circle(false);
            smithpanel2.setZL(false);
            smithpanel2.setYL(false);
            smithpanel2.setZin(false);
            smithpanel2.setYin(false);
            smithpanel2.set_swr_line(false);
            smithpanel2.set_swr_circle(false);
            state.setDrawTransformer1(false);
            state.setDrawTransformer2(false);
            state.setxpos(0.);
            smithpanel.setxpos(0.);
            smithpanel2.setxpos(0.);
            if (circuitcanvas.isVisible())
                circuitcanvas.repaint();
            smithpanel.sc.OverRide = false;
            smithpanel.sc.cleanAll();
            smithpanel.setZL(state.getZL(), state.getZ0());
            smithpanel.setZin(state.getZL(), state.getZ0());
            if (smithpanel.isVisible() && smithpanel.sc.isVisible())
                smithpanel.sc.repaint();
            smithpanel2.sc.OverRide = false;
            smithpanel2.sc.cleanAll();
            smithpanel2.setZL(state.getZL(), state.getZ0());
            smithpanel2.setZin(state.getZL(), state.getZ0());
            if (smithpanel2.isVisible() && smithpanel2.sc.isVisible())
                smithpanel2.sc.repaint();
            controlpanel.b1.setEnabled(false);
            controlpanel.b3.setEnabled(false);
            if (circuitcanvas.isVisible())
                circuitcanvas.repaint();
            if (smithpanel.isVisible() && smithpanel.sc.isVisible())
                smithpanel.sc.repaint();
            if (smithpanel2.isVisible() && smithpanel2.sc.isVisible())
                smithpanel2.sc.repaint();
         }
        // Switches back to the regular chart with IsBig false.
        if (e.getSource() == smithpanel2.large)  {
            state.IsBig = false;
            smithpanel.setVisible(true); 
            psmith.setVisible(true); 
            smithpanel2.setVisible(false); 
            psmith2.setVisible(false); 
            controlpanel.setEnabled(true);
            state.setStepNumber(0);
            controlpanel.b2.setLabel("Next Step");
            stepcanvas.setVisible(false);
            inputpanel.setVisible(true);
            smithpanel.setZL(false);
            smithpanel.setYL(false);
            smithpanel.setZin(false);
            smithpanel.setYin(false);
            smithpanel.set_swr_line(false);
            smithpanel.set_swr_circle(false);
            smithpanel2.setZL(false);
            smithpanel2.setYL(false);
            smithpanel2.setZin(false);
            smithpanel2.setYin(false);
            smithpanel2.set_swr_line(false);
            smithpanel2.set_swr_circle(false);
            state.setDrawTransformer1(false);
            state.setDrawTransformer2(false);
            state.setxpos(0.);
            smithpanel.setxpos(0.);
            smithpanel2.setxpos(0.);
            if (circuitcanvas.isVisible())
                circuitcanvas.repaint();
            smithpanel.sc.OverRide = false;
            smithpanel.sc.cleanAll();
            smithpanel.setZL(state.getZL(), state.getZ0());
            smithpanel.setZin(state.getZL(), state.getZ0());
            if (smithpanel.isVisible() && smithpanel.sc.isVisible())
                smithpanel.sc.repaint();
            smithpanel2.sc.OverRide = false;
            smithpanel2.sc.cleanAll();
            smithpanel2.setZL(state.getZL(), state.getZ0());
            smithpanel2.setZin(state.getZL(), state.getZ0());
            if (smithpanel2.isVisible() && smithpanel2.sc.isVisible())
                smithpanel2.sc.repaint();
            controlpanel.b1.setEnabled(false);
            controlpanel.b3.setEnabled(false);
            if (circuitcanvas.isVisible())
                circuitcanvas.repaint();
            if (smithpanel.isVisible() && smithpanel.sc.isVisible())
                smithpanel.sc.repaint();
            if (smithpanel2.isVisible() && smithpanel2.sc.isVisible())
                smithpanel2.sc.repaint();
            
         }
    } // end itemStateChanged

    // ***
    // * RUNSTEP *
    // *
    public void runStep(int stepnumber) {
        // Step dispatcher. Steps without a case, such as 1 or any number above 13, do nothing.
        switch (stepnumber) {
            // Start: recomputes state, shows only the load marker, prepares both graphs while they
            // are hidden, shows the chosen chart, and starts the opening animation.
            case (0):  // Start
            	state.ignition();
                smithpanel.set_swr_circle(false);
                smithpanel.set_swr_line(false);
                smithpanel.setZin(false);
                smithpanel.setYin(false);
                smithpanel.setZL(true);
                smithpanel.setYL(false);
                if (smithpanel.isVisible() && smithpanel.sc.isVisible())
                    smithpanel.sc.repaint();
                smithpanel2.set_swr_circle(false);
                smithpanel2.set_swr_line(false);
                smithpanel2.setZin(false);
                smithpanel2.setYin(false);
                smithpanel2.setZL(true);
                smithpanel2.setYL(false);
                if (smithpanel2.isVisible() && smithpanel2.sc.isVisible())
                    smithpanel2.sc.repaint();
            	// The graphs are filled in here so that the summary step can show them without
            	// further setup.
            	newgraph.ignition();
            	newgraphB.ignition();
            	newgraph.setLabelAxis(true);
            	newgraph.setYRangeMax(1.0);
            	newgraph.setYRangeMin(0.0);
            	newgraph.plotZeroLine(false);
            	newgraph.plotRefPoint(true);
                String s = "Solution # 1";
            	newgraph.setLabels(s,""+state.frequency,"  f [ Hz ]","");
            	newgraph.setBand(state.F1,state.F2,
            			state.fpos1, state.fpos2, state.BigBand1);
            	newgraph.setRefPoint(state.frequency_scan, phicontrols.slider1.getValue());
            	newgraph.plot(state.x_freq,state.F_array);

            	newgraphB.setLabelAxis(true);
            	newgraphB.setYRangeMax(1.0);
            	newgraphB.setYRangeMin(0.0);
            	newgraphB.plotZeroLine(false);
            	newgraphB.plotRefPoint(true);
                String s2 = "Solution # 2";
            	newgraphB.setLabels(s2,""+state.frequency,"  f [ Hz ]","");
            	newgraphB.setBand(state.G1,state.G2,
            			state.gpos1, state.gpos2, state.BigBand2);
            	newgraphB.setRefPoint(state.frequency_scan, phicontrols.slider1.getValue());
            	newgraphB.plot(state.x_freq,state.G_array);
            	// Every case picks the chart to show from IsBig, so a size switch takes effect at
            	// the next step that runs.
            	if (state.IsBig) { // restart with Big
                    smithpanel2.setVisible(true); 
                    smithpanel.setVisible(false); 
                    psmith2.setVisible(true); 
                    psmith.setVisible(false); 
               } else { // restart with Small
                   smithpanel.setVisible(true); 
                    smithpanel2.setVisible(false); 
                    psmith2.setVisible(false); 
                    psmith.setVisible(true); 
                }
            	newgraph.setVisible(false);
            	newgraphB.setVisible(false);
            	phicontrols.setVisible(false);

            	
            	// Each thread gets the state, the visible chart, the circuit canvas and the
            	// control strip. start returns at once, so the thread keeps working on that shared
            	// state while later events are handled.
            	if (!state.IsBig)
                    new StirThread0_0(state, smithpanel,
                                        circuitcanvas,
                                        controlpanel).start();
                else
                    new StirThread0_0B(state, smithpanel2,
                            circuitcanvas,
                            controlpanel).start();
               break;
            // Begins the first solution from the load: transformer flags off, input values reset
            // to the load, and SWR circle, line and input marker on.
            case (2):  // Step 1 - 0
                state.setDrawTransformer1(false);
                state.setDrawTransformer2(false);
                state.setAtInput(false);
                state.setZin(state.getZL());
                state.setYin(state.getYL());
                smithpanel.setYin(state.getYin(), state.getZ0());
                smithpanel.setZin(state.getZin(), state.getZ0());
                smithpanel.set_swr_circle(true);
                smithpanel.set_swr_line(true);
                // The admittance marker follows the state's paint-Y setting.
                if (!state.getPaintY())
                    smithpanel.setYin(false);
                else
                    smithpanel.setYin(true);
                smithpanel.setZin(true);
                smithpanel2.setYin(state.getYin(), state.getZ0());
                smithpanel2.setZin(state.getZin(), state.getZ0());
                smithpanel2.set_swr_circle(true);
                smithpanel2.set_swr_line(true);
                if (!state.getPaintY())
                    smithpanel2.setYin(false);
                else
                    smithpanel2.setYin(true);
                smithpanel2.setZin(true);
                // Animates only a load that is neither purely reactive nor already matched. For
                // example, with Z0 50, a load of 100+j0 animates, while 50+j0 or 0+j25 does not.
                if (state.getZL().Real() != 0.
                        && (state.getZL().Real() != state.getZ0()
                        || state.getZL().Imaginary() != 0.)) {
                    if (!state.IsBig)
                        new StirThread1_0(state,
                                smithpanel,
                                circuitcanvas,
                                controlpanel).start();
                    else
                        new StirThread1_0B(state,
                                smithpanel2,
                                circuitcanvas,
                                controlpanel).start();
                } else {
                    // For a load that is not animated, only Reset stays enabled, so the user
                    // cannot move past this step.
                    controlpanel.b3.setEnabled(true);
                    controlpanel.b1.setEnabled(false);
                    controlpanel.b2.setEnabled(false);
                }
               if (state.IsBig) { 
                    smithpanel2.setVisible(true); 
                    smithpanel.setVisible(false); 
                    psmith2.setVisible(true); 
                    psmith.setVisible(false); 
               } else { 
                   smithpanel.setVisible(true); 
                    smithpanel2.setVisible(false); 
                    psmith2.setVisible(false); 
                    psmith.setVisible(true); 
                }
            	newgraph.setVisible(false);
            	newgraphB.setVisible(false);
            	phicontrols.setVisible(false);
            	break;
            	
            // Turns on the first transformer flag and redraws the circuit; the charts are
            // unchanged.
            case (3):  // Dotted
               // The circuit canvas reads this flag from state when it repaints.
               state.setDrawTransformer1(true);
               if (circuitcanvas.isVisible())
                    circuitcanvas.repaint();
               if (state.IsBig) { 
                   smithpanel2.setVisible(true); 
                   smithpanel.setVisible(false); 
                   psmith2.setVisible(true); 
                   psmith.setVisible(false); 
              } else { 
                  smithpanel.setVisible(true); 
                   smithpanel2.setVisible(false); 
                   psmith2.setVisible(false); 
                   psmith.setVisible(true); 
               }
              	newgraph.setVisible(false);
              	newgraphB.setVisible(false);
              	phicontrols.setVisible(false);
               break;

            // Continues the first solution from the current input point. It does not reset Zin to
            // the load, unlike step 2.
            case (4):  // Step 1 - 1 : continue
                smithpanel.set_swr_circle(true);
                smithpanel.set_swr_line(true);
                if (!state.getPaintY())
                    smithpanel.setYin(false);
                else
                    smithpanel.setYin(true);
                smithpanel.setZin(true);
                smithpanel2.set_swr_circle(true);
                smithpanel2.set_swr_line(true);
                if (!state.getPaintY())
                    smithpanel2.setYin(false);
                else
                    smithpanel2.setYin(true);
                smithpanel2.setZin(true);
              if (state.IsBig) { 
                  smithpanel2.setVisible(true); 
                  smithpanel.setVisible(false); 
                  psmith2.setVisible(true); 
                  psmith.setVisible(false); 
             } else { 
                 smithpanel.setVisible(true); 
                  smithpanel2.setVisible(false); 
                  psmith2.setVisible(false); 
                  psmith.setVisible(true); 
            }
              	newgraph.setVisible(false);
              	newgraphB.setVisible(false);
              	phicontrols.setVisible(false);
                if (!state.IsBig)
                    new StirThread1_1(state,
                            smithpanel,
                            circuitcanvas,
                            controlpanel).start();
                else
                	
                    new StirThread1_1B(state,
                            smithpanel2,
                            circuitcanvas,
                            controlpanel).start();
                break;
            // Starts the next animation of the first solution with no overlay changes.
            case (5):  // Step 1 - 2 : Lthe
              if (state.IsBig) { 
                  smithpanel2.setVisible(true); 
                  smithpanel.setVisible(false); 
                  psmith2.setVisible(true); 
                  psmith.setVisible(false); 
             } else { 
                 smithpanel.setVisible(true); 
                  smithpanel2.setVisible(false); 
                  psmith2.setVisible(false); 
                  psmith.setVisible(true); 
            }
              	newgraph.setVisible(false);
              	newgraphB.setVisible(false);
              	phicontrols.setVisible(false);
                if (!state.IsBig)
                    new StirThread1_2(state,
                                        smithpanel,
                                        circuitcanvas,
                                        controlpanel).start();
                else
                    new StirThread1_2B(state,
                            smithpanel2,
                            circuitcanvas,
                            controlpanel).start();
              break;

            // Adds the SWR line on both charts before the last animation of the first solution.
            case (6):  // Step 1 - 3  ( ! phase )
              smithpanel.set_swr_line(true);
              smithpanel2.set_swr_line(true);
              if (state.IsBig) { 
                  smithpanel2.setVisible(true); 
                  smithpanel.setVisible(false); 
                  psmith2.setVisible(true); 
                  psmith.setVisible(false); 
             } else { 
                 smithpanel.setVisible(true); 
                  smithpanel2.setVisible(false); 
                  psmith2.setVisible(false); 
                  psmith.setVisible(true); 
            }
              	newgraph.setVisible(false);
              	newgraphB.setVisible(false);
              	phicontrols.setVisible(false);

              if (!state.IsBig)
                    new StirThread1_3(state,
                                        smithpanel,
                                        circuitcanvas,
                                        controlpanel).start();
                else
                    new StirThread1_3B(state,
                            smithpanel2,
                            circuitcanvas,
                            controlpanel).start();
                break;

            // Choice point between the solutions. No thread runs; input markers are cleared and
            // the SWR line is kept.
            case (7):  // Step 2 - 0 :  choice (both)
                smithpanel.sc.OverRide = false;
                smithpanel2.sc.OverRide = false;
                smithpanel.setZin(false);
                smithpanel.setYin(false);
                smithpanel2.setZin(false);
                smithpanel2.setYin(false);
                smithpanel.set_swr_line(true);
                smithpanel2.set_swr_line(true);
                if (smithpanel.isVisible() && smithpanel.sc.isVisible())
                    smithpanel.sc.repaint();
                if (smithpanel2.isVisible() && smithpanel2.sc.isVisible())
                    smithpanel2.sc.repaint();
              if (state.IsBig) { 
                  smithpanel2.setVisible(true); 
                  smithpanel.setVisible(false); 
                  psmith2.setVisible(true); 
                  psmith.setVisible(false); 
             } else { 
                 smithpanel.setVisible(true); 
                  smithpanel2.setVisible(false); 
                  psmith2.setVisible(false); 
                  psmith.setVisible(true); 
            }
              	newgraph.setVisible(false);
              	newgraphB.setVisible(false);
              	phicontrols.setVisible(false);

              break;

            // Begins the second solution. Transformer flags are cleared and the input point reset
            // to the load before the animation starts, so it does not continue from where the
            // first solution ended.
            case (8):  // Step 2B - 0 :  Middle II
                smithpanel.sc.OverRide = false;
                smithpanel.setZin(false);
                smithpanel.setYin(false);
                smithpanel2.sc.OverRide = false;
                smithpanel2.setZin(false);
                smithpanel2.setYin(false);
                state.setDrawTransformer1(false);
                state.setDrawTransformer2(false);
                state.setAtInput(false);
                if (circuitcanvas.isVisible())
                    circuitcanvas.repaint();
                if (smithpanel.isVisible() && smithpanel.sc.isVisible())
                    smithpanel.sc.repaint();
                if (smithpanel2.isVisible() && smithpanel2.sc.isVisible())
                    smithpanel2.sc.repaint();
                state.setZin(state.getZL());
                state.setYin(state.getYL());
                smithpanel.set_swr_line(true);
                smithpanel.setYin(state.getYin(), state.getZ0());
                smithpanel.setZin(state.getZin(), state.getZ0());
                smithpanel2.set_swr_line(true);
                smithpanel2.setYin(state.getYin(), state.getZ0());
                smithpanel2.setZin(state.getZin(), state.getZ0());
                if (!state.getPaintY()) {
                    smithpanel.setYin(false);
                    smithpanel2.setYin(false);
                }else {
                    smithpanel.setYin(true);
                    smithpanel2.setYin(true);
                 }
                smithpanel.setZin(true);
                smithpanel2.setZin(true);
                if (smithpanel.isVisible() && smithpanel.sc.isVisible())
                    smithpanel.sc.repaint();
                if (smithpanel2.isVisible() && smithpanel2.sc.isVisible())
                    smithpanel2.sc.repaint();
              if (state.IsBig) { 
                  smithpanel2.setVisible(true); 
                  smithpanel.setVisible(false); 
                  psmith2.setVisible(true); 
                  psmith.setVisible(false); 
             } else { 
                 smithpanel.setVisible(true); 
                  smithpanel2.setVisible(false); 
                  psmith2.setVisible(false); 
                  psmith.setVisible(true); 
            }
            	newgraph.setVisible(false);
            	newgraphB.setVisible(false);
            	phicontrols.setVisible(false);
                if (!state.IsBig)
                    new StirThread2_0(state,
                                        smithpanel,
                                        circuitcanvas,
                                        controlpanel).start();
                else
                	
                    new StirThread2_0B(state,
                            smithpanel2,
                            circuitcanvas,
                            controlpanel).start();

                // Keeps the Next label; only step 12 changes it.
                controlpanel.b2.setLabel("Next Step");
                break;

            // Turns on the second transformer flag and redraws the circuit.
            case (9): // Step2B -0 : Dotted
                if (state.IsBig) { 
                    smithpanel2.setVisible(true); 
                    smithpanel.setVisible(false); 
                    psmith2.setVisible(true); 
                    psmith.setVisible(false); 
               } else { 
                   smithpanel.setVisible(true); 
                    smithpanel2.setVisible(false); 
                    psmith2.setVisible(false); 
                    psmith.setVisible(true); 
                }
              	newgraph.setVisible(false);
             	newgraphB.setVisible(false);
             	phicontrols.setVisible(false);
                state.setDrawTransformer2(true);
                if (circuitcanvas.isVisible())
                    circuitcanvas.repaint();
                break;

            // Starts the second solution's travel from the load, with the same marker setup as
            // step 2.
            case (10): // Step2B - 1 : start
              if (state.IsBig) { 
                  smithpanel2.setVisible(true); 
                  smithpanel.setVisible(false); 
                  psmith2.setVisible(true); 
                  psmith.setVisible(false); 
             } else { 
                 smithpanel.setVisible(true); 
                  smithpanel2.setVisible(false); 
                  psmith2.setVisible(false); 
                  psmith.setVisible(true); 
            }
              	newgraph.setVisible(false);
              	newgraphB.setVisible(false);
              	phicontrols.setVisible(false);
                state.setZin(state.getZL());
                state.setYin(state.getYL());
                smithpanel.setYin(state.getYin(), state.getZ0());
                smithpanel.setZin(state.getZin(), state.getZ0());
                smithpanel.set_swr_circle(true);
                smithpanel.set_swr_line(true);
 
                if (!state.getPaintY())
                    smithpanel.setYin(false);
                else
                    smithpanel.setYin(true);
                smithpanel.setZin(true);
                smithpanel2.setYin(state.getYin(), state.getZ0());
                smithpanel2.setZin(state.getZin(), state.getZ0());
                smithpanel2.set_swr_circle(true);
                smithpanel2.set_swr_line(true);
                if (!state.getPaintY())
                    smithpanel2.setYin(false);
                else
                    smithpanel2.setYin(true);
                smithpanel2.setZin(true);
                if (!state.IsBig)
                    new StirThread2_1(state,
                                        smithpanel,
                                        circuitcanvas,
                                        controlpanel).start();
                else

                    new StirThread2_1B(state,
                            smithpanel2,
                            circuitcanvas,
                            controlpanel).start();
                 break;

            // Continues the second solution from the current input point without resetting it.
            case (11): // Step2 -2 : Lthe
              if (state.IsBig) { 
                  smithpanel2.setVisible(true); 
                  smithpanel.setVisible(false); 
                  psmith2.setVisible(true); 
                  psmith.setVisible(false); 
             } else { 
                 smithpanel.setVisible(true); 
                  smithpanel2.setVisible(false); 
                  psmith2.setVisible(false); 
                  psmith.setVisible(true); 
            }
              	newgraph.setVisible(false);
               	newgraphB.setVisible(false);
               	phicontrols.setVisible(false);

                smithpanel.set_swr_circle(true);
                smithpanel.set_swr_line(true);
                if (!state.getPaintY())
                    smithpanel.setYin(false);
                else
                    smithpanel.setYin(true);
                smithpanel.setZin(true);
                smithpanel2.set_swr_circle(true);
                smithpanel2.set_swr_line(true);
                if (!state.getPaintY())
                    smithpanel2.setYin(false);
                else
                    smithpanel2.setYin(true);
                smithpanel2.setZin(true);
                if (!state.IsBig)
                    new StirThread2_2(state,
                                        smithpanel,
                                        circuitcanvas,
                                        controlpanel).start();
                else
                    new StirThread2_2B(state,
                            smithpanel2,
                            circuitcanvas,
                            controlpanel).start();
                break;

            // Last animation of the second solution, with the admittance marker hidden.
            case (12): // Step2 -3 : ! phase
              if (state.IsBig) { 
                  smithpanel2.setVisible(true); 
                  smithpanel.setVisible(false); 
                  psmith2.setVisible(true); 
                  psmith.setVisible(false); 
             } else { 
                 smithpanel.setVisible(true); 
                  smithpanel2.setVisible(false); 
                  psmith2.setVisible(false); 
                  psmith.setVisible(true); 
            }
             	newgraph.setVisible(false);
             	newgraphB.setVisible(false);
             	phicontrols.setVisible(false);

                smithpanel.setYin(false);
                smithpanel2.setYin(false);
                if (!state.IsBig)
                    new StirThread2_3(state,
                                        smithpanel,
                                        circuitcanvas,
                                        controlpanel).start();
                else
                    new StirThread2_3B(state,
                            smithpanel2,
                            circuitcanvas,
                            controlpanel).start();
                // The next Next press leads to the summary step, so the button is relabelled.
                controlpanel.b2.setLabel("Summary");
                break;

            // Summary: clears chart overlays except the input marker, resets positions, hides both
            // charts and their frames, and shows both graphs with the phi slider.
            case (13): // Summary
                smithpanel.sc.OverRide = false;
                smithpanel.set_swr_circle(false);
                smithpanel.set_swr_line(false);
                smithpanel.setZin(true);
                smithpanel.setYin(false);
                smithpanel.setZL(false);
                smithpanel.setYL(false);
                smithpanel2.sc.OverRide = false;
                smithpanel2.set_swr_circle(false);
                smithpanel2.set_swr_line(false);
                smithpanel2.setZin(true);
                smithpanel2.setYin(false);
                smithpanel2.setZL(false);
                smithpanel2.setYL(false);
                state.setDrawTransformer1(false);
                state.setDrawTransformer2(false);
                state.setxpos(0.);
                smithpanel.setxpos(0.);
                if (smithpanel.isVisible() && smithpanel.sc.isVisible())
                     smithpanel.sc.repaint();
                smithpanel2.setxpos(0.);
                if (smithpanel2.isVisible() && smithpanel2.sc.isVisible())
                     smithpanel2.sc.repaint();
              	// Both charts are hidden regardless of IsBig, because the graphs occupy the same
              	// area.
              	smithpanel.setVisible(false);
                smithpanel2.setVisible(false); 
                psmith2.setVisible(false); 
                psmith.setVisible(false); 
              	newgraph.setVisible(true);
              	newgraphB.setVisible(true);
              	phicontrols.setVisible(true);
                if (circuitcanvas.isVisible())
                    circuitcanvas.repaint();

              	break;
            // Unlisted step numbers leave every component as it is.
            default:
                break;
        }
    } // end runStep

   } // end QuarterLambda
