/*
 * Draws the explanation panel of a step-by-step quarter-wave transformer matching walkthrough on
 * an AWT canvas. paint double-buffers through an off-screen image. drawStep paints a bevelled
 * frame and then dispatches on state.getStepNumber() to one of fourteen step methods. Each step
 * method reads the shared StateVars (load impedance, line impedances, extremum distances,
 * transformer impedances and lengths) and writes a heading, explanation lines and rounded values.
 * Step 0 sets out the load, steps 1–6 walk through the first solution, 7–12 the second, and 13
 * gives a summary. Every value is read from state at draw time, so a repaint after the state
 * changes shows the new numbers.
 */
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.RenderingHints;

public class StepCanvas extends Canvas {
	/**
	 * Light grey panel colour. drawStep also uses its darker() and brighter() variants to paint
	 * the two-pixel bevel around the edge.
	 */
	private static final Color bgcolor = new Color(236, 236, 236);
	/**
	 * Off-screen image that each paint draws into before copying it to the screen. It stays null
	 * until the first paint.
	 */
	private Image im;
	/**
	 * Graphics of im, reused across paints. It is replaced together with im, so it always draws
	 * into the current image, and settings such as the antialiasing hint persist between repaints.
	 */
	private Graphics buf;
	private final Font titlefont = TheFonts.sanSerif18;
	private final Font titlefont2 = TheFonts.sanSerif14;
	private final Font symbolfont = TheFonts.symbol15;
	private final Font textfont = TheFonts.sanSerif15;
	private final Font textfont3 = TheFonts.serif10;
	private final Font textfont4 = TheFonts.sanSerif14;
	private final Font textfont2 = TheFonts.sanSerif14;
	private final Font symbolfont3 = TheFonts.symbol12;
	private final Font symbolfont4 = TheFonts.symbol13;
	private final Font symbolfont2 = TheFonts.symbol14;
	/**
	 * Baseline of the first body line under the heading. Most step methods offset their other
	 * lines from it in multiples of the font height, so changing it moves those blocks together.
	 */
	public int ystart = 55;
	/**
	 * Capital omega, used as the ohm unit after impedance values. drawStep assigns it before
	 * calling any step method; a step drawn before that would concatenate the text "null".
	 */
	public String Bigomega;
	/**
	 * Small omega, set alongside Bigomega on every drawStep.
	 */
	public String omega;
	private int fonto = 14;
	/**
	 * Font size passed to the MaestroG text helpers in steps 0–12. The summary uses its own local
	 * size of 12.
	 */
	private int fonto2 = 14;
	private int fonto3 = 12;
	 /**
	  * Shared walkthrough state. It supplies the current step number and every impedance, distance
	  * and length this canvas prints.
	  */
	 StateVars state;

	/**
	 * Takes the shared state and sets the panel background to bgcolor; nothing is drawn until the
	 * first paint.
	 */
	StepCanvas(StateVars s) {
		state = s;
		setBackground(bgcolor);
	}

	/**
	 * The off-screen image is created on the first paint, at the canvas size of that moment, and
	 * made again when that size changes. Each paint redraws the whole current step into it and
	 * then copies it to the screen in one drawImage call.
	 */
	public void paint(Graphics g) {
		// The null check must come first, because im.getWidth would throw before the first paint.
		// The size comparison rebuilds the buffer after a resize, so the bevel drawn at the new
		// edges is not clipped.
		if (im == null || im.getWidth(null) != getSize().width || im.getHeight(null) != getSize().height) {
			im = createImage(getSize().width, getSize().height);
			buf = im.getGraphics();
		}
		drawStep(buf);
		g.drawImage(im, 0, 0, null);
	}

	/**
	 * Clears the whole canvas, draws the frame, fixes the omega strings and antialiasing, then
	 * draws exactly one step chosen by state.getStepNumber(). Any number outside 0–13 leaves only
	 * the empty framed panel.
	 */
	public void drawStep(Graphics g) {
		g.clearRect(0, 0, getSize().width, getSize().height);
		// Darker strips along the bottom and right edges, with brighter strips along the top and
		// left, give the panel a raised, bevelled look two pixels wide.
		g.setColor(bgcolor.darker());
		g.fillRect(0, getSize().height - 2, getSize().width, 2);
		g.fillRect(getSize().width - 2, 0, 2, getSize().height);
		g.setColor(bgcolor.brighter());
		g.fillRect(0, 0, 2, getSize().height - 1);
		g.fillRect(0, 0, getSize().width - 2, 2);
		
		Bigomega = new String("\u03A9");
		omega = new String("\u03C9"); // w small omega
		
		// The cast relies on the Graphics being a Java 2D Graphics2D, as off-screen image graphics
		// are. Antialiasing is switched on so the Greek symbols and small subscripts render
		// smoothly.
		Graphics2D g2D=(Graphics2D) g;
  		g2D.setRenderingHint(RenderingHints.KEY_ANTIALIASING,RenderingHints.VALUE_ANTIALIAS_ON);

		switch (state.getStepNumber()) {
		case 0:
			step0(g);
			break;

		case 1:
			step1(g);
			break;

		case 2:
			step2(g);
			break;

		case 3:
			step3(g);
			break;

		case 4:
			step4(g);
			break;

		case 5:
			step5(g);
			break;

		case 6:
			step6(g);
			break;

		case 7:
			step7(g);
			break;

		case 8:
			step8(g);
			break;

		case 9:
			step9(g);
			break;

		case 10:
			step10(g);
			break;

		case 11:
			step11(g);
			break;

		case 12:
			step12(g);
			break;

		case 13:
			step13(g);
			break;
		}
	}
	
	/**
	 * Step 0 shows the load impedance in ohms and normalized by getZ0(). It also states the
	 * modelling assumption and the SWR-circle instruction.
	 */
	private void step0 (Graphics g) {
		 	g.setColor(Color.red.darker());
		    String strh= "Step 1";
		    int x=35;
		    int y=50;
		    g.setFont(titlefont);
		    // Headings use the font height as their baseline, so the top of the title text sits
		    // near the top edge of the panel. Every step repeats this pattern.
		    g.drawString(strh, 14, g.getFontMetrics().getHeight());
		    
		    g.setColor(Color.black);
		    g.setFont(textfont4);
		    FontMetrics fmn=g.getFontMetrics();
			g.drawString("- Identify normalized load impedance", x, ystart);
			g.setColor(Color.blue.darker());
		    // The sign of the imaginary part picks "+ j" or "- j". In the negative case the
		    // magnitude is printed with Math.abs, so a load of 50 - j25 reads "50.0 - j 25.0"
		    // rather than "+ j -25.0".
		    if (state.getZL().Imaginary() >= 0) {
		    	MaestroG.subsubsubSymbol("Z", "L", " = R", "L"," + j X", "L","= "+MaestroA.rounder(state.getZL().Real(),4)+
		    	" + j "+MaestroA.rounder(state.getZL().Imaginary(),4), " "+Bigomega, g, fonto2, y, 80);}
		    else { MaestroG.subsubsubSymbol("Z", "L", " = R", "L"," + j X", "L","= "+MaestroA.rounder(state.getZL().Real(),4)+
			    " - j "+MaestroA.rounder(Math.abs(state.getZL().Imaginary()),4), " "+Bigomega, g, fonto2, y, 80);}
		    
		    // The normalized form divides both parts by getZ0(). For example, ZL = 50 - j25 with
		    // Z0 = 50 gives z_L = 1.0 - j 0.5, with the same sign handling as above.
		    if (state.getZL().Imaginary() >= 0) {
		    	MaestroG.subsubsub("z", "L", " = r", "L"," + j x", "L","= "+MaestroA.rounder(state.getZL().Real()/state.getZ0(),4)+
		    	" + j "+MaestroA.rounder(state.getZL().Imaginary()/state.getZ0(),4),  g, fonto2, y, 100);}
		    else { MaestroG.subsubsub("z", "L", " = r", "L"," + j x", "L","= "+MaestroA.rounder(state.getZL().Real()/state.getZ0(),4)+
		    	" - j "+MaestroA.rounder(Math.abs(state.getZL().Imaginary())/state.getZ0(),4), g, fonto2, y, 100);}
		    
		    g.setColor(Color.black);
		    MaestroG.subscripter("- For frequency analysis, we assume R", "L", "", g, fonto2, x, 125);
		    // Width of the "- " bullet, so the continuation lines start under the first word of
		    // the bullet text rather than under the dash.
		    int shift=fmn.stringWidth("- ");
		    g.drawString("remains unchanged and we model", x+shift, 145);
		    g.drawString("the imaginary part as an inductor", x+shift, 165);
		    g.setColor(Color.black);
		    MaestroG.subscripterSS2("- Plot SWR circle with radius r = ", "", "| \u0393 |", g, 14, x, 195);

	}
	
	/**
	 * Step 1 classifies the load and says where the first transformer can go. A zero real part
	 * gets an unmatched-load message; a real load is compared with getZ0(); a complex load is
	 * split by the sign of its imaginary part.
	 */
	private void step1 (Graphics g) {
		  String strh="First Solution";	
		  g.setColor(Color.red.darker());
		  g.setFont(titlefont);
		  g.drawString(strh, 14, g.getFontMetrics().getHeight());
		  
		  g.setColor(Color.black);
		  g.setFont(textfont4);
		  FontMetrics fme=g.getFontMetrics();
		  int x=35;
		  
		  // A load with zero real part is reported as unmatchable. It is called a short circuit
		  // when the imaginary part is also zero, and purely imaginary otherwise.
		  if (state.getZL().Real()==0) {
				g.setColor(Color.black);
			    g.setFont(textfont4);
			    
			    String msgopen;
				
				if (state.getZL().Imaginary()==0) msgopen = "The load is a short circuit and ";
				else msgopen = "The load is purely imaginary and ";
				
				g.drawString(msgopen, x, ystart);
				g.drawString("it cannot be matched.", x, ystart+ fme.getHeight());
				g.drawString("Please, go Back to Start. ", x, 60+(4*fme.getHeight()));
				}

		  // Every branch of this chain also requires a non-zero real part, so after the
		  // unmatchable message above nothing else is drawn. The single & evaluates both
		  // comparisons, which has no effect on the result here.
		  if (state.getZL().Imaginary()==0 & state.getZL().Real()!=0) {
			  // For a real load the transformer fits straight at the load; only the comparison
			  // with Z0 changes the wording. Exact equality with Z0 is treated as already matched
			  // and sends the user back to the start.
			  if (state.getZL().Real() > state.getZ0()) {				 
			    	MaestroG.subsubsub("Z", "L", "  is  Real  and  Z", "L"," > Z","01","" ,  g, fonto2, x, ystart);
			    	g.setFont(textfont4);
			    	g.setColor(Color.red.darker());
			    	g.drawString("Click Next Step to proceed", x, 75+(4*fme.getHeight()));}
		    else if (state.getZL().Real() < state.getZ0()) {
		    	MaestroG.subsubsub("Z", "L", "  is  Real  and  Z", "L"," < Z","01","" ,  g, fonto2, x, ystart);
		    	g.setFont(textfont4);
		    	g.setColor(Color.red.darker());
		    	g.drawString("Click Next Step to proceed", x, 75+(4*fme.getHeight()));}
		    else if (state.getZL().Real() == state.getZ0()) {
		    	g.setColor(Color.red);
		    	g.setFont(textfont4);		    	
		    	g.drawString("The load impedance is already matched. ", x, ystart);
			    g.drawString("Please, go Back to Start. ", x, 60+(3*fme.getHeight()));}}

		  else if (state.getZL().Imaginary()> 0 & state.getZL().Real() != 0) {
			  MaestroG.subscripter("  Im { Z", "L", " } > 0", g, fonto2, x, ystart);
			  g.setFont(textfont4);
			  g.drawString("The transformer can be inserted", x, 100);			  
			  g.drawString("at the first voltage maximum location", x, 100+fme.getHeight());
			  g.drawString("", x, 75+(3*fme.getHeight()));
			  g.setColor(Color.red.darker());
		    	g.drawString("Click Next Step to proceed", x, 75+(4*fme.getHeight()));}
	 
		    else if (state.getZL().Imaginary()< 0 & state.getZL().Real() != 0){
		    	MaestroG.subscripter("  Im { Z", "L", " } < 0", g, fonto2, x, ystart);
		    	g.setFont(textfont4);
		    	g.drawString("The transformer can be inserted", x, 100);				   
			    g.drawString("at the first voltage minimum location", x, 100+fme.getHeight());	
			    g.drawString("", x, 75+(3*fme.getHeight()));
			    g.setColor(Color.red.darker());
		    	g.drawString("Click Next Step to proceed", x, 75+(4*fme.getHeight()));}}
	
	/**
	 * Step 2 of the first solution. It repeats the unmatchable and already-matched checks, then
	 * gives either the load itself (for a real load) or the distance state.d1 to the first
	 * extremum, together with the real line impedance Zin1 found there.
	 */
	private void step2 (Graphics g) {
		int x=35;
		String strh="Step 2  -  First Solution";
		 g.setColor(Color.red.darker());
		    g.setFont(titlefont);
		    g.drawString(strh, 14, g.getFontMetrics().getHeight());
		    g.setColor(Color.black);
		    g.setFont(textfont4);
		    FontMetrics fme=g.getFontMetrics();
		    		    
	      if (state.getZL().Real()==0) {
		    	g.setColor(Color.red);
		    	String msgopen;
				if (state.getZL().Imaginary()==0) msgopen = "The load is a short circuit and ";
				else msgopen = "The load is purely imaginary and ";
		    	g.drawString(msgopen, x, ystart);
				g.drawString("it cannot be matched.", x, ystart+ fme.getHeight());
				g.drawString("Please, go Back to Start. ", x, 60+(4*fme.getHeight()));				
		    	}
		    else if (state.getZL().Imaginary() == 0) {
		    	// A real load larger than Z0 has a voltage maximum at the load, and a smaller one
		    	// has a minimum there. Either way the transformer goes directly at the load and no
		    	// distance is printed.
		    	if (state.getZL().Real() > state.getZ0()) {
		    		g.drawString("The load impedance is Real and a ", x, ystart);	
		    		g.drawString("voltage maximum is located at the", x, ystart+fme.getHeight());
		    		g.drawString("load. ", x, ystart+2*fme.getHeight());
		    		g.setColor(Color.red);
		    		g.drawString("You can insert the transformer ", x, 60+4*fme.getHeight());
		    		g.drawString("at the load location. ", x, 60+5*fme.getHeight());}
		    	else if (state.getZL().Real() == state.getZ0()) {
		    		g.setColor(Color.red);
		    		g.drawString("The load impedance is already matched. ", x, ystart);
		    		g.drawString("Please, go Back to Start. ", x, 60+3*fme.getHeight());}

		    	else {
		    		g.drawString("The load impedance is Real and a ", x, ystart);	
		    		g.drawString("voltage minimum is located at the", x, ystart+fme.getHeight());
		    		g.drawString("load. ", x, ystart+2*fme.getHeight());
		    		g.setColor(Color.red);
		    		g.drawString("You can insert the transformer ", x, ystart+4*fme.getHeight());
		    		g.drawString("at the load location. ", x, ystart+5*fme.getHeight());}
		    	}
		    	
		   
		    
		    else {
		    	g.drawString("Move along the transmission line from", x, ystart);
		    	g.drawString("load to generator until the first voltage",x,ystart+fme.getHeight());
				// The sign of Im{ZL} chooses the label: "max" for a positive imaginary part, "min"
				// otherwise. The same value state.d1 is printed in wavelengths in both cases.
				if (state.getZL().Imaginary() > 0.0) {
					g.drawString("maximum position is reached at", x, ystart+2*fme.getHeight());
					g.setColor(Color.blue.darker());
					MaestroG.subscripterSSSnew("  d","max", " = "+MaestroA.rounder(state.d1,4)," \u03BB", "   from the load",g,fonto2, x, ystart+3*fme.getHeight()+fme.getHeight()/4);}
				else {
					g.drawString("minimum position is reached at", x, ystart+2*fme.getHeight());
					g.setColor(Color.blue.darker());
					MaestroG.subscripterSSSnew("  d","min", " = "+MaestroA.rounder(state.d1,4),"\u03BB", "   from the load",g,fonto2, x, ystart+3*fme.getHeight()+fme.getHeight()/4);}
		    	g.setFont(textfont4);
		    	g.setColor(Color.black);
		    	g.drawString("Here, you can insert the transformer ", x, ystart+5*fme.getHeight());
		    	g.drawString("since the line impedance is Real: ", x, ystart+6*fme.getHeight());
		    	g.setColor(Color.blue.darker());
		    	// Only the real part of Zin1 is shown, since at a voltage extremum the line
		    	// impedance is real.
		    	String vv= " = "+MaestroA.rounder(state.Zin1.Real(),4);
		    	MaestroG.subsubsupSymbol("  Z ( d","1"," )"+vv,"","", "", "", " "+Bigomega,  g, fonto2, x, ystart+7*fme.getHeight()+fme.getHeight()/4);
		    }		    
	}


	/**
	 * Step 3 of the first solution gives the quarter-wave transformer impedance as the square root
	 * of the product of the two impedances it joins. It also prints the value stored in
	 * state.Z_transformer1.
	 */
	private void step3 (Graphics g) {
		  
		  String strh="Step 3  -  First Solution";
		  int x=35;
		  int y=50;
		  g.setColor(Color.red.darker());
		    g.setFont(titlefont);
		    g.drawString(strh, 14, g.getFontMetrics().getHeight());
		    g.setColor(Color.black);
		    g.setFont(textfont4);
		    FontMetrics fmt=g.getFontMetrics();	    
		    
		    g.drawString("The transformer is inserted to match", x, ystart);
		    g.drawString("the line impedance.", x, ystart+fmt.getHeight());
		    g.drawString("The needed characteristic impedance ", x, ystart+2*fmt.getHeight()+fmt.getHeight()/2);
		    g.drawString("of the transformer line is:", x, ystart+3*fmt.getHeight()+fmt.getHeight()/2);		   
		    g.setColor(Color.blue.darker());
		    
		    // A real load shows the formula with Z_L, because the transformer sits at the load;
		    // otherwise it shows Z(d1). As an illustration of the formula, impedances of 50 and
		    // 100 ohms give sqrt(5000) ≈ 70.7107 ohms.
		    if (state.getZL().Imaginary()==0) MaestroG.subsubsubsupSymbol("Z", "02", " = [ Z", "in", " Z", "L"," ]","1/2", "", "", g, fonto2, y, ystart+5*fmt.getHeight()+fmt.getHeight()/2);
		    else  MaestroG.subsubsubsupSymbol("Z", "02", " = [ Z", "in", " Z (d", "1",") ]","1/2", "", "", g, fonto2, y, ystart+5*fmt.getHeight()+fmt.getHeight()/2);
		    MaestroG.subscripterSanSym3("Z", "", "02", " = "+MaestroA.rounder(state.Z_transformer1,4), " "+Bigomega, g, fonto2, y, ystart+7*fmt.getHeight()+fmt.getHeight()/2);
				  
	}

	/**
	 * Step 4 of the first solution renormalizes the line impedance at d1 from the main line's Z01
	 * (getZ0old) to the transformer's Z02.
	 */
	private void step4 (Graphics g) {
		  int x=35;
		  String strh="Step 4  -  First Solution";
		  g.setColor(Color.red.darker());
		    g.setFont(titlefont);
		    g.drawString(strh, 14, g.getFontMetrics().getHeight());
		    g.setColor(Color.black);
		    g.setFont(textfont4);
		    FontMetrics fmt=g.getFontMetrics();	    
		    
		    g.drawString("To move further on the Smith chart", x, ystart);
		    g.drawString("we renormalize the line impedance", x, ystart+fmt.getHeight());
		    g.drawString("using the characteristic impedance", x, ystart+2*fmt.getHeight());
		    g.drawString("of the transformer line:", x, ystart+3*fmt.getHeight());
		    g.setColor(Color.blue.darker());
		    // The product cancels to Zin1.Real()/Z_transformer1. For example, Zin1 = 100 ohms,
		    // Z0old = 50 and Z02 = 70.7107 give "2.0 * 50.0 / 70.7107 = 1.4142".
		    String vv= " = "+MaestroA.rounder(state.Zin1.Real()/state.getZ0old(),4)+ " * "+MaestroA.rounder(state.getZ0old(),4)+" / "
		    +MaestroA.rounder(state.Z_transformer1,4)+ " = "+MaestroA.rounder(state.Zin1.Real()/state.Z_transformer1,4);
		    // The label says z_L for a real load and z(d1) otherwise; the numbers are the same in
		    // both branches.
		    if (state.getZL().Imaginary()==0.0) {
		    	MaestroG.subsubsubSymbol2("z", "L"," = "+MaestroA.rounder(state.Zin1.Real()/state.getZ0old(),4)+" * Z", "01", "/ Z", "02", "", "", g, fonto2, x, ystart+5*fmt.getHeight());
		    	MaestroG.subscripter3("z ", "L", vv, g, fonto2, x, ystart+7*fmt.getHeight());}
		    else { MaestroG.subsubsubSymbol2("z ( d", "1"," ) = "+MaestroA.rounder(state.Zin1.Real()/state.getZ0old(),4)+" * Z", "01", "/ Z", "02", "", "", g, fonto2, x, ystart+5*fmt.getHeight());
		    	MaestroG.subscripter3("z ( d", "1"," )"+vv, g, fonto2, x, ystart+7*fmt.getHeight());}
	}

	/**
	 * Step 5 of the first solution states that the transformer input sees Z01 (getZ0old). It
	 * explains why the chart point, still normalized to Z02, is not 1.0. With 50 and 70.7107 ohms
	 * the chart shows about 0.7071.
	 */
	private void step5 (Graphics g) {
		String strh="Step 5  -  First Solution";
		int x=35;
		  g.setColor(Color.red.darker());
		    g.setFont(titlefont);
		    g.drawString(strh, 14, g.getFontMetrics().getHeight());
		    g.setColor(Color.black);
		    g.setFont(textfont4);
		    FontMetrics fmt=g.getFontMetrics();	    
		    
		    g.drawString("Move to the input of the transformer. ", x, ystart);
		    g.drawString("Here the line impedance is matched: ", x, ystart+fmt.getHeight());
		    g.setColor(Color.blue.darker());
		    MaestroG.subsubsubSymbol2("", "","Z", "in"," = Z", "01", " = "+MaestroA.rounder(state.getZ0old(),4),"\u03A9", g, fonto2 , x , 85+fmt.getHeight()+fmt.getHeight()/2);
		    g.setFont(textfont4);
		    g.setColor(Color.black);
		    g.drawString("Note that the normalized impedance ", x, 145);
		    g.drawString("on the Smith chart is not 1.0 because", x, 165);	
		    MaestroG.subscripterSanSym3("it is still normalized with Z", "", "02", ". ", "", g, fonto2, x, 185);
		    
	}

	/**
	 * Step 6 of the first solution renormalizes the transformer input back to Z01. The displayed
	 * product Z0old/Z02 * Z02 / getZ0() reduces to getZ0old()/getZ0().
	 */
	private void step6 (Graphics g) {
		String strh="Step 6  -  First Solution";
		int x=35;
		g.setColor(Color.red.darker());
	    g.setFont(titlefont);
	    g.drawString(strh, 14, g.getFontMetrics().getHeight());
	    g.setColor(Color.black);
	    g.setFont(textfont4);
	    FontMetrics fmt=g.getFontMetrics();
	    
	    g.drawString("Since we are going back to the original", x, ystart);
	    g.drawString("transmission line, the line impedance", x, ystart+fmt.getHeight());
	    MaestroG.subscripter3("on the chart is re-normalized with Z", "01", " :", g, fonto2, x, ystart+2*fmt.getHeight());
	    g.setColor(Color.blue.darker());
	    // The trailing " = 1.0" is fixed text, not a computed result.
	    String vv= " = "+MaestroA.rounder(state.getZ0old()/state.Z_transformer1,4)+ " * "+MaestroA.rounder(state.Z_transformer1,4)
	    +" / "+MaestroA.rounder(state.getZ0(),4)+ " = 1.0";
	      
	    MaestroG.subsubsubSymbol2("z", "in"," = "+MaestroA.rounder(state.getZ0old()/state.Z_transformer1,4)+" * Z", "02", "/ Z", "01", "", "", g, fonto2 , x , ystart+4*fmt.getHeight());
	    MaestroG.subscripter3("z", "in", vv, g, fonto2, x, ystart+6*fmt.getHeight());
	}

	/**
	 * Step 7 introduces the second solution, which always uses the extremum of the opposite kind
	 * from the first. A real load above Z0 or a positive imaginary part leads to the next minimum;
	 * a real load at or below Z0 or a negative imaginary part leads to the next maximum.
	 */
	private void step7 (Graphics g) {
		String strh="Second Solution";
		int x=35;
		g.setColor(Color.red.darker());
	    g.setFont(titlefont);
	    g.drawString(strh, 14, g.getFontMetrics().getHeight());
	    g.setColor(Color.black);
	    g.setFont(textfont4);
	    FontMetrics fmt=g.getFontMetrics();
	    
	    g.drawString("The transformer can be inserted at the", x, ystart);
	    if (state.getZL().Imaginary()==0.0) {
	    	if (state.getZL().Real() > state.getZ0()) {
	    		g.drawString("next voltage minimum location", x, ystart+fmt.getHeight());}
	    	else {g.drawString("next voltage maximum location", x, ystart+fmt.getHeight());}
	    }
	    else if (state.getZL().Imaginary()>0.0) {
	    	g.drawString("next voltage minimum location", x, ystart+fmt.getHeight());
	    }
	    else { 
	    	g.drawString("next voltage maximum location", x, ystart+fmt.getHeight());
	    }
	    // msgag is empty, so the line drawn from it leaves a blank row above the prompt.
	    String msgag="";
	    g.setColor(Color.red.darker());
		    g.drawString(msgag, x, ystart+3*fmt.getHeight());
		    g.drawString("Click Next Step to proceed", x, ystart+4*fmt.getHeight());
	}

	/**
	 * Step 2 of the second solution gives the distance state.d2 to the next extremum and the real
	 * line impedance Zin2 there. It uses the same min and max choice as step 7, but compares a
	 * real load with getZ0old() rather than getZ0().
	 */
	private void step8 (Graphics g) {
		String strh="Step 2  -  Second Solution";
		int x=35;
		g.setColor(Color.red.darker());
	    g.setFont(titlefont);
	    g.drawString(strh, 14, g.getFontMetrics().getHeight());
	    g.setColor(Color.black);
	    g.setFont(textfont4);
	    FontMetrics fmt=g.getFontMetrics();
	    
	    g.drawString("Move on the line to reach the location of", x, ystart);
	    if (state.getZL().Imaginary()==0.0){
	    	if (state.getZL().Real() > state.getZ0old()) {
	    		g.drawString("the next voltage minimum", x, ystart+fmt.getHeight());
	    		g.setColor(Color.blue.darker());
	    		MaestroG.subscripterSSSnew("  d","min", " = "+MaestroA.rounder(state.d2,4)," \u03BB", "   from the load",g,fonto2, x, ystart+3*fmt.getHeight());} 
	    	else {
	    		g.drawString("the next voltage maximum", x, ystart+fmt.getHeight());
	    		g.setColor(Color.blue.darker());
	    		MaestroG.subscripterSSSnew("  d","max", " = "+MaestroA.rounder(state.d2,4)," \u03BB", "   from the load",g,fonto2, x, ystart+3*fmt.getHeight());}
	    }
	   else if (state.getZL().Imaginary()>0.0){
	    	g.drawString("the next voltage minimum", x, ystart+fmt.getHeight());
	    	g.setColor(Color.blue.darker());
	    	MaestroG.subscripterSSSnew("  d","min", " = "+MaestroA.rounder(state.d2,4)," \u03BB", "   from the load",g,fonto2, x, ystart+3*fmt.getHeight());}
	   else{
		   	g.drawString("the next voltage maximum", x, ystart+fmt.getHeight()); 
		   	g.setColor(Color.blue.darker());
    		MaestroG.subscripterSSSnew("  d","max", " = "+MaestroA.rounder(state.d2,4)," \u03BB", "   from the load",g,fonto2, x, ystart+3*fmt.getHeight());}
	
	   g.setColor(Color.black);
	    g.drawString("which has Real line impedance: ", x, ystart+5*fmt.getHeight());		  
	    g.setColor(Color.blue.darker());
       	// As in the first solution, only the real part of Zin2 is printed, because it is taken at
       	// a voltage extremum.
       	String vv= " = "+MaestroA.rounder(state.Zin2.Real(),4);
    	MaestroG.subsubsupSymbol("  Z ( d","2"," )"+" "+vv,"","", "", "", " "+Bigomega,  g, fonto2, x, ystart+7*fmt.getHeight());
	}
	
	/**
	 * Step 3 of the second solution always shows the Z(d2) form of the square-root formula, with
	 * no real-load variant, followed by state.Z_transformer2.
	 */
	private void step9 (Graphics g) {
		String strh="Step 3  -  Second Solution";
		int x=35;
		  int y=50;
		  g.setColor(Color.red.darker());
		    g.setFont(titlefont);
		    g.drawString(strh, 14, g.getFontMetrics().getHeight());
		    g.setColor(Color.black);
		    g.setFont(textfont4);
		    FontMetrics fmt=g.getFontMetrics();	    
		    
		    g.drawString("The transformer is inserted to match", x, ystart);
		    g.drawString("the line impedance.", x, ystart+fmt.getHeight());
		    g.drawString("The needed characteristic impedance ", x, ystart+2*fmt.getHeight()+fmt.getHeight()/2);
		    g.drawString("of the transformer line is:", x, ystart+3*fmt.getHeight()+fmt.getHeight()/2);
		   
		    g.setColor(Color.blue.darker());
		    MaestroG.subsubsubsupSymbol("Z", "02", " = [ Z", "in", " Z (d", "2",") ]","1/2", "", "", g, fonto2, y, ystart+5*fmt.getHeight()+fmt.getHeight()/2);
		    MaestroG.subscripterSanSym3("Z", "", "02", " = "+MaestroA.rounder(state.Z_transformer2,4), " "+Bigomega, g, fonto2, y, ystart+7*fmt.getHeight()+fmt.getHeight()/2);
     }

	/**
	 * Step 4 of the second solution mirrors step 4 of the first solution, with Zin2 and
	 * Z_transformer2. The product again cancels to Zin2.Real()/Z_transformer2.
	 */
	private void step10 (Graphics g) {
		String strh="Step 4  -  Second Solution";
		int x=35;
		  g.setColor(Color.red.darker());
		    g.setFont(titlefont);
		    g.drawString(strh, 14, g.getFontMetrics().getHeight());
		    g.setColor(Color.black);
		    g.setFont(textfont4);
		    FontMetrics fmt=g.getFontMetrics();	    
		    
		    g.drawString("To move further on the Smith chart", x, ystart);
		    g.drawString("we renormalize the line impedance", x, ystart+fmt.getHeight());
		    g.drawString("using the characteristic impedance", x, ystart+2*fmt.getHeight());
		    g.drawString("of the transformer line:", x, ystart+3*fmt.getHeight());
		    g.setColor(Color.blue.darker());
		    // vv opens with " ) = " because the label is split into "z ( d" plus the subscript
		    // "2", so the closing parenthesis travels with the value text.
		    String vv= " ) = "+MaestroA.rounder(state.Zin2.Real()/state.getZ0old(),4)+ " * "+
		    MaestroA.rounder(state.getZ0old(),4)+" / "+MaestroA.rounder(state.Z_transformer2,4)+ 
		    " = "+MaestroA.rounder(state.Zin2.Real()/state.Z_transformer2,4);
		   MaestroG.subsubsubSymbol2("z ( d", "2"," ) = "+MaestroA.rounder(state.Zin2.Real()/state.getZ0old(),4)+" * Z", "01", "/ Z", "02", "", "", g, fonto2, x, ystart+5*fmt.getHeight());
		   MaestroG.subscripter3("z ( d", "2", vv, g, fonto2, x, ystart+7*fmt.getHeight());
			  
	}

	/**
	 * Step 5 of the second solution repeats the matched-input message of step 5. Here the
	 * explanatory lines are positioned from ystart instead of fixed pixel rows.
	 */
	private void step11 (Graphics g) {
		String strh="Step 5  -  Second Solution";
		int x=35;
		  g.setColor(Color.red.darker());
		    g.setFont(titlefont);
		    g.drawString(strh, 14, g.getFontMetrics().getHeight());
		    g.setColor(Color.black);
		    g.setFont(textfont4);
		    FontMetrics fmt=g.getFontMetrics();	    
		    
		    g.drawString("Move to the input of the transformer. ", x, ystart);
		    g.drawString("Here the line impedance is matched: ", x, ystart+fmt.getHeight());
		    g.setColor(Color.blue.darker());
		    MaestroG.subsubsubSymbol2("", "","Z", "in"," = Z", "01", " = "+MaestroA.rounder(state.getZ0old(),4),"\u03A9", g, fonto2 , x , 85+fmt.getHeight()+fmt.getHeight()/2);
		    g.setFont(textfont4);
		    g.setColor(Color.black);
		    g.drawString("Note that the normalized impedance ", x, ystart+5*fmt.getHeight());
		    g.drawString("on the Smith chart is not 1.0 because", x, ystart+6*fmt.getHeight());	
		    MaestroG.subscripterSanSym3("it is still normalized with Z", "", "02", ". ", "", g, fonto2, x, ystart+7*fmt.getHeight());
			  
	}
	
	/**
	 * Step 6 of the second solution mirrors step 6, using Z_transformer2. The product again
	 * reduces to getZ0old()/getZ0(), and the final 1.0 is literal text.
	 */
	private void step12 (Graphics g) {
		String strh="Step 6  -  Second Solution";
		int x=35;
		g.setColor(Color.red.darker());
	    g.setFont(titlefont);
	    g.drawString(strh, 14, g.getFontMetrics().getHeight());
	    g.setColor(Color.black);
	    g.setFont(textfont4);
	    FontMetrics fmt=g.getFontMetrics();
	    
	    g.drawString("Since we are going back to the original", x, ystart);
	    g.drawString("transmission line, the line impedance", x, ystart+fmt.getHeight());
	    MaestroG.subscripter3("on the chart is re-normalized with Z", "01", " :", g, fonto2, x, ystart+2*fmt.getHeight());
	    g.setColor(Color.blue.darker());
	    String vv= " = "+MaestroA.rounder(state.getZ0old()/state.Z_transformer2,4)+ " * "+MaestroA.rounder(state.Z_transformer2,4)
	    +" / "+MaestroA.rounder(state.getZ0(),4)+ " = 1.0";
	      
	    MaestroG.subsubsubSymbol2("z", "in"," = "+MaestroA.rounder(state.getZ0old()/state.Z_transformer2,4)+" * Z", "02", "/ Z", "01", "", "", g, fonto2 , x , ystart+4*fmt.getHeight());
	    MaestroG.subscripter3("z", "in", vv, g, fonto2, x, ystart+6*fmt.getHeight());
	}
	
	/**
	 * The summary lists, for each solution, the extremum distance in wavelengths and in a scaled
	 * physical unit, the real line impedance there and the transformer impedance. It ends with the
	 * quarter-wave transformer length taken from state.L2_meters.
	 */
	private void step13(Graphics g) {
		  String smh="SUMMARY";
		  
		  int x=35;
		  g.setColor(Color.red.darker());
		    g.setFont(titlefont2);
		    g.drawString(smh, 16, g.getFontMetrics().getHeight());
		    g.setFont(textfont4);
		    
		    // Fixed layout: first block heading at 50, rows 18 pixels apart (shiftmm), so d1,
		    // Z(d1) and Z02 land at 70, 88 and 106. The second block heading sits at 133, with its
		    // rows at 151, 169 and 187.
		    int y0=50;
		    g.setColor(Color.black);
		    g.drawString("First Solution", x, y0);
			
			
			double L = state.d1_meters;
			// Distances in wavelengths are rounded with 5 digits, while the physical lengths use
			// NumX, set per unit range below.
			int num=5;
			int shiftmm=18;
			// The value column starts at x = 50, so both solution blocks line up at the same left
			// edge.
			int xvalue=50;
			int yy=y0+20;
			String ee="\u03BB";
			int fontSize= 12;
			int DD=yy+shiftmm;
			g.setColor(Color.blue.darker());
			   // The unit ladder picks the unit from the length in metres: below 1e-9 nm with 8
			   // digits, then nm, µm, mm, m (6 digits, also used for exactly 0), km, and "x 10^3
			   // km" or "x 10^6 km" for the largest. Negative or NaN values match no branch and
			   // leave the row empty. For example, 0.0375 m falls in the mm branch and prints 37.5
			   // mm.
			   if (( L < 0.000000001 ) && (L> 0)) {
					int NumX=8;
					MaestroG.subscripterSymMiddle2("d","1"," = "+MaestroA.rounder(state.d1,num), ee,
							"  = "+MaestroA.rounder(state.d1_meters*1000000000,NumX) +" nm", g, fontSize, xvalue, yy);}
			   else if ( ( L < 0.000001 ) &&(L >= 0.000000001)) {
					int NumX=4;
					MaestroG.subscripterSymMiddle2("d","1"," = "+MaestroA.rounder(state.d1,num),ee, 
							"  = "+MaestroA.rounder(state.d1_meters*1000000000,NumX) +" nm", g, fontSize, xvalue, yy);}
			    else if ( L < 0.001 && L >= 0.000001) {
					int NumX=4;
					MaestroG.subscripterSymMiddle2("d","1"," = "+MaestroA.rounder(state.d1,num),ee, "  = "+MaestroA.rounder(state.d1_meters*1000000,NumX)
							+" \u00B5m", g, fontSize, xvalue, yy);}
			    else if (L < 1.0 && L >= 0.001) {
							int NumX=4;
							MaestroG.subscripterSymMiddle2("d","1"," = "+MaestroA.rounder(state.d1,num),ee, "  = "+MaestroA.rounder(state.d1_meters*1000,NumX)
									+" mm", g, fontSize, xvalue, yy);}
				else if ((L < 1000.0 && L>= 1.0) || (L == 0.0))
				{
							int NumX=6;
							MaestroG.subscripterSymMiddle2("d","1" ," = "+MaestroA.rounder(state.d1,num), ee,
									"  = "+MaestroA.rounder(state.d1_meters,NumX) + " m", g, fontSize, xvalue, yy);}
				else if (L >= 1000.0 && L < 1000000.0) {
							int NumX=4;
							MaestroG.subscripterSymMiddle2("d","1"," = "+MaestroA.rounder(state.d1,num), ee, 
									"  = "+MaestroA.rounder(state.d1_meters/1000.0,NumX)+" km", g, fontSize, xvalue, yy);}
			   else if (L >= 1000000.0 && L < 1000000000.0) {
							int NumX=4;
							MaestroG.subSymsup("d","1"," = "+MaestroA.rounder(state.d1,num), ee, "  = "+MaestroA.rounder(state.d1_meters/1000000.0,NumX)
									+" x 10", "3", " km", g, fontSize, xvalue, yy);}
			   else if (L >= 1000000000.0) {
							int NumX=4;
							MaestroG.subSymsup("d","1"," = "+MaestroA.rounder(state.d1,num), ee, "  = "+MaestroA.rounder(state.d1_meters/1000000000.0,NumX)
									+" x 10", "6", " km", g, fontSize, xvalue, yy);}
			    	 
			
			    
			
			    // yy + shiftmm and DD + shiftmm are 88 and 106, the second and third rows of the
			    // first block under the d1 row.
			    MaestroG.subscripterSanSym3("Z (d","","1",") = "+MaestroA.rounder(state.Zin1.Real(),4), " "+Bigomega, g, fontSize, xvalue,yy+shiftmm);
			    MaestroG.subscripterSanSym3("Z", "", "02", " = "+MaestroA.rounder(state.Z_transformer1,4), " "+Bigomega, g, fontSize, xvalue, DD+shiftmm);   
			
		    g.setFont(textfont4);
			
			int y02= y0+83;
		    g.setColor(Color.black);
		    g.drawString("Second Solution", x, y02);
			
			// DD is reused as the first row of the second block (151), so the d2 row and the two
			// lines under it follow the same 18-pixel spacing.
			DD=y02+shiftmm;
			g.setColor(Color.blue.darker());
			double LL = state.d2_meters;
			// Same unit ladder and thresholds as for d1, applied to state.d2_meters.
			if (( LL < 0.000000001 ) && (LL> 0)) {
                int NumX=8;
                MaestroG.subscripterSymMiddle2("d","2" , " = "+MaestroA.rounder(state.d2,num),ee,"  = "+MaestroA.rounder(state.d2_meters*1000000000,NumX)+" nm",
                        g, fontSize, xvalue, DD); }
            else if ( ( LL < 0.000001 ) &&(LL >= 0.000000001)) {
                int NumX=4;
                MaestroG.subscripterSymMiddle2("d","2", " = "+MaestroA.rounder(state.d2,num),ee, "  = "+MaestroA.rounder(state.d2_meters*1000000000,NumX)
                		+" nm", g, fontSize, xvalue, DD);}
            else if ( LL < 0.001 && LL >= 0.000001) {
                int NumX=4;
                MaestroG.subscripterSymMiddle2("d","2"," = "+MaestroA.rounder(state.d2,num), ee,"  = "+MaestroA.rounder(state.d2_meters*1000000,NumX)
                        + " \u00B5m",g, fontSize, xvalue, DD);}  
            else if (LL < 1.0 && LL >= 0.001) {
                int NumX=4;
                MaestroG.subscripterSymMiddle2("d","2"," = "+MaestroA.rounder(state.d2,num), ee, "  = "+MaestroA.rounder(state.d2_meters*1000,NumX)
                        + " mm", g, fontSize, xvalue, DD);}
			else if ((LL < 1000.0 && LL>= 1.0) || (LL == 0.0))
			{
                        int NumX=6;
                        MaestroG.subscripterSymMiddle2("d","2"," = "+MaestroA.rounder(state.d2,num), ee, "  = "+MaestroA.rounder(state.d2_meters,NumX)
                        		+ " m", g, fontSize, xvalue, DD);}
            else if (LL >= 1000.0 && LL < 1000000.0) {
                int NumX=4;
                MaestroG.subscripterSymMiddle2("d","2"," = "+MaestroA.rounder(state.d2,num), ee, "  = "+MaestroA.rounder(state.d2_meters/1000.0,NumX)
                		+" km",g, fontSize, xvalue, DD);}  
            else if (LL >= 1000000.0 && LL < 1000000000.0) {
                int NumX=4;
                MaestroG.subSymsup("d", "2", " = "+MaestroA.rounder(state.d2,num), ee, "  = "+MaestroA.rounder(state.d2_meters/1000000.0,NumX)
                		+" x 10","3"," km", g, fontSize, xvalue, DD);}
            else if (LL >= 1000000000.0) {
                int NumX=4;
                MaestroG.subSymsup("d", "2", " = "+MaestroA.rounder(state.d2,num), ee, "  = "+MaestroA.rounder(state.d2_meters/1000000000.0,NumX)
                		+" x 10","6"," km", g, fontSize, xvalue, DD);}
           
			
			MaestroG.subscripterSanSym3("Z (d","","2",") = "+MaestroA.rounder(state.Zin2.Real(),4), " "+Bigomega, g, fontSize, xvalue, DD+shiftmm);
			MaestroG.subscripterSanSym3("Z", "", "02", " = "+MaestroA.rounder(state.Z_transformer2,4), " "+Bigomega, g, fontSize, xvalue, DD+2*shiftmm); 
			g.setColor(Color.black);
			// Horizontal rule 75 pixels below the second heading. It stops 15 pixels short of the
			// right edge, clear of the bevel.
			g.drawLine(10, y02+75, getSize().width -15, y02+75);
			MaestroG.subscripter("", "", "Transformer Length", g, fontSize, x, y02+92);
			g.setFont(textfont4);
			g.setColor(Color.blue.darker());
			
			// The transformer length is λ2/4 in metres. It goes through the same unit ladder,
			// drawn 130 pixels right of the label on the "Transformer Length" row.
			double LLL = state.L2_meters;
			int xlength=x+130;
			int DD2=y02+92;
			if (( LLL < 0.000000001 ) && (LLL> 0)) {
                int NumX=8;
            	MaestroG.subscripterSymFirst2(""+ee, "2","/4 = "+MaestroA.rounder(state.L2_meters*1000000000,NumX)+" nm",  g, fontSize, xlength, DD2);}  
            else if ( ( LLL < 0.000001 ) &&(LLL >= 0.000000001)) {
                int NumX=4;
            	MaestroG.subscripterSymFirst2(""+ee, "2","/4 = "+MaestroA.rounder(state.L2_meters*1000000000,NumX)+ " nm",  g, fontSize, xlength, DD2);} 
            
            else if ( LLL < 0.001 && LLL >= 0.000001) {
                int NumX=4;
            	MaestroG.subscripterSymFirst2(""+ee, "2","/4 = "+MaestroA.rounder(state.L2_meters*1000000,NumX)+ " \u00B5m",  g, fontSize, xlength, DD2);} 
            else if (LLL < 1.0 && LLL >= 0.001) {
                int NumX=4;
            	MaestroG.subscripterSymFirst2(""+ee, "2","/4 = "+MaestroA.rounder(state.L2_meters*1000,NumX)+ " mm",  g, fontSize, xlength, DD2);}
            else if ((LLL < 1000.0 && LLL>= 1.0) || (LLL == 0.0))
            {
                int NumX=6;
            	MaestroG.subscripterSymFirst2(""+ee, "2","/4 = "+MaestroA.rounder(state.L2_meters,NumX)+ " m",  g, fontSize, xlength, DD2);}
            else if (LLL >= 1000.0 && LLL < 1000000.0) {
                int NumX=4;
            	MaestroG.subscripterSymFirst2(""+ee, "2","/4 = "+MaestroA.rounder(state.L2_meters/1000.0,NumX)+ " km",  g, fontSize, xlength, DD2);}  
            else if (LLL >= 1000000.0 && LLL < 1000000000.0) {
                int NumX=4;
            	// In the two largest ranges the λ symbol has no subscript, because subSymsup is
            	// given empty subscript fields here.
            	MaestroG.subSymsup("", "", "", ee, "/4  = "+MaestroA.rounder(state.L2_meters/1000000.0,NumX)+ " x 10", "3"," km", g, fontSize, xlength, DD2);}
            else if (LLL >= 1000000000.0) {
                int NumX=4;
            	MaestroG.subSymsup("", "", "", ee, "/4  = "+MaestroA.rounder(state.L2_meters/1000000000.0,NumX)+ " x 10", "6"," km", g, fontSize, xlength, DD2);}
	
	}
}
