/*
 * Shows six rows of transmission-line readouts (load impedance, load reflection coefficient, load
 * admittance, and the same three at the line position) as value labels placed beside symbols that
 * paint draws by hand. Each setter stores one Complex in a public field and rewrites the matching
 * value labels, using toString(1,5) for reflection coefficients and toString(0,5) for the other
 * rows. mode decides which of rows 0/2 and 3/5 hold impedance and which hold admittance, so
 * setMode must run before the setters for the text to reach the right rows. paint also sets the
 * load classification flags from ZL or YL.
 */
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Label;
import java.awt.Panel;
import java.awt.RenderingHints;

class SmithMan2 extends Panel {

  /**
   * Value labels, one per row: indexes 1 and 4 always hold reflection coefficients, while 0, 2, 3
   * and 5 switch between impedance and admittance with mode.
   */
  private Label vlab[];
  /**
   * Caption labels get text and bounds but are never added to the panel, so the captions seen on
   * screen come from paint.
   */
  private Label lab[];

	private final static Color bgcolor = new Color(236,236,236); 
  int mode; // 1 = impedance, 2 = admittance
  /**
   * When mode is 1 or 2, paint sets exactly one of IsLoadShort, IsLoadOpen, IsLoadImaginary and
   * IsLoadRegular to true and clears the other three.
   */
  boolean IsLoadOpen, IsLoadShort, IsLoadImaginary, IsLoadRegular, Gamma_plusone, Gamma_minusone;

  /**
   * Each setter overwrites only its own field; for example, setZL leaves YL unchanged.
   */
  public Complex ZL, YL, GammaL, Zin, Yin, GammaIn;

	/**
	 * Starts in impedance mode with a load of 2 + j1.6, and the line values start equal to the
	 * load values.
	 */
	SmithMan2(int xsize, int ysize){
		setLayout(null);
		mode=1;
		setBackground(bgcolor); 
		Font fonteit=TheFonts.italic11;
		lab=new Label[6];
		vlab=new Label[6];
		lab[0]=new Label("Load Impedance = ",Label.LEFT);
		lab[1]=new Label("Load Refl. Coef. = ",Label.LEFT);
		lab[2]=new Label("Load Admittance = ",Label.LEFT);
		lab[3]=new Label("Line Impedance = ",Label.LEFT);
		lab[4]=new Label("Line Refl. Coef. = ",Label.LEFT);
		lab[5]=new Label("Line Admittance = ",Label.LEFT);
		for(int i=0;i< lab.length;i++){
			vlab[i]=new Label("",Label.LEFT);
			vlab[i].setFont(fonteit);
			lab[i].setFont(fonteit);
		}
		ZL=new Complex(2,1.6);
		YL=EMF.Inv(ZL);
		Zin=ZL;
		Yin=YL;
		// layout:
		int regelbreedte=242;
		int dy=15; // standard line height in pixels
		int ybeginhier=0;
		int xbeginlinks=15;
		// Integer arithmetic: 48*242 = 11616, divided by 100 gives 116, and subtracting 45 gives x
		// = 71 for the value column.
		int xbeginrechts=48*regelbreedte/100-45;
		int breeduwleft=100;
		int breeduwright=125;
		// Row k starts at y = 15k and is 17 pixels tall, so adjacent rows overlap by two pixels.
		lab[0].setBounds(xbeginlinks,ybeginhier,breeduwleft,dy+2);
		lab[1].setBounds(xbeginlinks,ybeginhier+dy,breeduwleft,dy+2);
		lab[2].setBounds(xbeginlinks,ybeginhier+2*dy,breeduwleft,dy+2);
		lab[3].setBounds(xbeginlinks,ybeginhier+3*dy,breeduwleft,dy+2);
		lab[4].setBounds(xbeginlinks,ybeginhier+4*dy,breeduwleft,dy+2);
		lab[5].setBounds(xbeginlinks,ybeginhier+5*dy,breeduwleft,dy+2);
		vlab[0].setBounds(xbeginrechts,ybeginhier,breeduwright,dy+2);
		add(vlab[0]);
		vlab[1].setBounds(xbeginrechts,ybeginhier+dy,breeduwright,dy+2);
		add(vlab[1]);
		vlab[2].setBounds(xbeginrechts,ybeginhier+2*dy,breeduwright,dy+2);
		add(vlab[2]);
		vlab[3].setBounds(xbeginrechts,ybeginhier+3*dy,breeduwright,dy+2);
		add(vlab[3]);
		vlab[4].setBounds(xbeginrechts,ybeginhier+4*dy,breeduwright,dy+2);
		add(vlab[4]);
		vlab[5].setBounds(xbeginrechts,ybeginhier+5*dy,breeduwright,dy+2);
		add(vlab[5]);
	} // end of SmithMan2 constructor  

	public void paint(Graphics g) {
		g.setColor(Color.white);
		g.drawLine(0,0,0,getSize().height -1);
		g.drawLine(0,0,getSize().width-1,0);
		g.setColor(Color.black);
        Graphics2D g2;
        g2 = (Graphics2D)g;
       // Antialiasing is turned on only for the four marker dots and is switched off again before
       // any text is drawn.
       g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                           RenderingHints.VALUE_ANTIALIAS_ON);

       // The dots sit beside rows 0, 2, 3 and 5 (y = 5, 33, 50, 78 against row tops 0, 30, 45,
       // 75), which are the non-Γ rows. Mode 2 swaps red with yellow and green with light blue, so
       // each color stays with the same quantity when that quantity moves to another row.
       if(mode==1){ // impedance display
        g.setColor(Color.red);
		g.fillOval(7,5,8,8); // red
		g.setColor(Color.yellow);
		g.fillOval(7,33,8,8); // yellow
		g.setColor(Color.green);
		g.fillOval(7,50,8,8); // green
		g.setColor(new Color(0,150,255));
		g.fillOval(7,78,8,8); // lightblue
        }
       if(mode==2){ // admittance display
		g.setColor(Color.yellow);
		g.fillOval(7,5,8,8); // yellow
		g.setColor(Color.red);
		g.fillOval(7,33,8,8); // red
		g.setColor(new Color(0,150,255));
		g.fillOval(7,50,8,8); // lightblue
		g.setColor(Color.green);
		g.fillOval(7,78,8,8); // green
        }
		// Black outlines are drawn over the fills in both modes.
		g.setColor(Color.black);
		g.drawOval(7,5,8,8);
		g.drawOval(7,33,8,8);
		g.drawOval(7,50,8,8);
		g.drawOval(7,78,8,8);

        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                           RenderingHints.VALUE_ANTIALIAS_OFF);
		String Gamma="\u0393"; // capital Gamma

		// labels are drawn by hand, row by row
        int ythis=15;
        int ybegin=12;
        int xbegin=25;
		g.setFont(TheFonts.sanSerif11);

		          // Each "=" is drawn at x = 10 + 25 + 20 = 55, with baselines 15 pixels apart
		          // starting at 12.
		          g.drawString("=",10+xbegin+20,ybegin);
		          g.drawString("=",10+xbegin+20,ybegin+ythis);
		          g.drawString("=",10+xbegin+20,ybegin+2*ythis);
		          g.drawString("=",10+xbegin+20,ybegin+3*ythis);
		          g.drawString("=",10+xbegin+20,ybegin+4*ythis);
		          g.drawString("=",10+xbegin+20,ybegin+5*ythis);

        if(mode==1) {
        g.setColor(Color.black);

          // Symbols are drawn in the same row order as the value labels: z_L, Γ_L, y_L, z(d),
          // Γ(d), y(d).
          MaestroG.subscripter(" z","L","",g,11,xbegin,ybegin);
          MaestroG.subscripterSS3(" "+Gamma,"L","",g,11,xbegin+1,ybegin+ythis);
          MaestroG.subscripter(" y","L","",g,11,xbegin,ybegin+2*ythis);
          MaestroG.subscripter("z","","(d)",g,11,xbegin,ybegin+3*ythis);
		  MaestroG.subscripterSS3(""+Gamma,"","(d)",g,11,xbegin+1,ybegin+4*ythis);
          MaestroG.subscripter("y","","(d)",g,11,xbegin,ybegin+5*ythis);

          // Because && binds tighter than ||, the open test reads (Re = 0 and Im < -1.0e130) or
          // |ZL| > 1.0e130. The last test reduces to Re ≠ 0. For example, the initial ZL = 2 +
          // j1.6 is classed as regular.
          if(Complex.Real(ZL)==0 && Complex.Imaginary(ZL)==0) { IsLoadShort=true; IsLoadOpen=false; IsLoadImaginary=false; IsLoadRegular=false; }
          else {
        	  if(Complex.Real(ZL)==0 && Complex.Imaginary(ZL)<-1.0e130 || Complex.Magnitude(ZL)>1.0e130)
        	  { IsLoadOpen=true; IsLoadShort=false; IsLoadImaginary=false; IsLoadRegular=false; }
        	  else {
            	  if(Complex.Real(ZL)==0 && Complex.Imaginary(ZL)!=0)
            	  { IsLoadImaginary=true; IsLoadShort=false; IsLoadOpen=false; IsLoadRegular=false; }
            	  else {
                	  if(Complex.Real(ZL)!=0 && Complex.Imaginary(ZL)!=0 || Complex.Real(ZL)!=0 && Complex.Imaginary(ZL)==0)
                	  { IsLoadRegular=true; IsLoadShort=false; IsLoadOpen=false; IsLoadImaginary=false; }
            	  }
        	  }
          }

        }
        else if (mode==2) {
            g.setColor(Color.black);

              MaestroG.subscripter(" y","L","",g,11,xbegin,ybegin);
              MaestroG.subscripterSS3(" "+Gamma,"L","",g,11,xbegin+1,ybegin+ythis);
              MaestroG.subscripter(" z","L","",g,11,xbegin,ybegin+2*ythis);
              MaestroG.subscripter("y","","(d)",g,11,xbegin,ybegin+3*ythis);
        	  MaestroG.subscripterSS3(""+Gamma,"","(d)",g,11,xbegin+1,ybegin+4*ythis);
              MaestroG.subscripter("z","","(d)",g,11,xbegin,ybegin+5*ythis);

        	  // The same scheme runs on YL with short and open swapped: a zero YL is open, and a
        	  // short is flagged when Re = 0 with Im < -1.0e130, when |YL| > 1.0e100, or when ZL
        	  // has zero magnitude.
        	  if(Complex.Real(YL)==0 && Complex.Imaginary(YL)==0) { IsLoadShort=false; IsLoadOpen=true; IsLoadImaginary=false; IsLoadRegular=false; }
              else {
            	  if(Complex.Real(YL)==0 && Complex.Imaginary(YL)<-1.0e130 || Complex.Magnitude(YL)>1.0e100 || Complex.Magnitude(ZL)==0)
            	  { IsLoadOpen=false; IsLoadShort=true; IsLoadImaginary=false; IsLoadRegular=false; }
            	  else {
                	  if(Complex.Real(YL)==0 && Complex.Imaginary(YL)!=0)
                	  { IsLoadImaginary=true; IsLoadShort=false; IsLoadOpen=false; IsLoadRegular=false; }
                	  else {
                    	  if(Complex.Real(YL)!=0 && Complex.Imaginary(YL)!=0 || Complex.Real(YL)!=0 && Complex.Imaginary(YL)==0)
                    	  { IsLoadRegular=true; IsLoadShort=false; IsLoadOpen=false; IsLoadImaginary=false; }
                	  }
            	  }
              }

          }
		}

//******************************************************************************

	public void setZL(Complex z1){
	  // Refreshes rows 0 to 2. In mode 1, row 0 shows z1 and row 2 shows EMF.Inv(z1); mode 2 swaps
	  // the two. Row 1 takes EMF.computeGamma(z1) in both modes.
	  ZL=z1;

	  if(mode==1) { //Z-mode
	  lab[0].setText("Load Impedance = ");

	  // A zero real part with an imaginary part below -1.0e135 is shown as "∞" instead of the
	  // number.
	  if(Complex.Real(z1)==0 && Complex.Imaginary(z1)<-1.0e135)
	  vlab[0].setText(" \u221E ");
	  else vlab[0].setText(z1.toString(0,5));

	  lab[2].setText("Load Admittance =");
	  // A zero z1 shows "∞" for the inverse row instead of calling EMF.Inv.
	  if(Complex.Real(z1)==0 && Complex.Imaginary(z1)==0)
	  vlab[2].setText(" \u221E ");
	  else vlab[2].setText(EMF.Inv(z1).toString(0,5));
	  }
	  else { // admittance-mode
	  lab[0].setText("Load Admittance =");
	  if(Complex.Real(z1)==0 && Complex.Imaginary(z1)==0)
	  vlab[0].setText(" \u221E ");
	  else vlab[0].setText(EMF.Inv(z1).toString(0,5));

	  lab[2].setText("Load Impedance = ");
	  if(Complex.Real(z1)==0 && Complex.Imaginary(z1)<-1.0e135)
	  vlab[2].setText(" \u221E ");
	  else vlab[2].setText(z1.toString(0,5));
	  }
	  Complex dummy=EMF.computeGamma(z1);
	  vlab[1].setText(dummy.toString(1,5)); // Gamma
	} // end of setZL(Complex z1)

	/**
	 * Both overloads pass Complex.Divide(z1, z2) on to the one-argument form.
	 */
	public void setZL(Complex z1, double z2){ setZL(Complex.Divide(z1,z2)); }

	public void setZL(Complex z1,Complex z2){ setZL(Complex.Divide(z1,z2)); }

//******************************************************************************

	public void setYL(Complex y1){
	  // Refreshes only rows 0 and 1, so row 2 keeps its earlier text. In mode 1, row 0 shows
	  // EMF.Inv(y1), or "∞" when y1 is zero. Γ comes from the two-argument computeGamma called
	  // with false.
	  YL=y1;

	  if(mode==1) { //Z-mode
	  lab[0].setText("Load Impedance = ");
	  if(Complex.Real(y1)==0 && Complex.Imaginary(y1)==0)
	  vlab[0].setText(" \u221E ");
	  else vlab[0].setText(EMF.Inv(y1).toString(0,5));
	  }
	  else { // admittance-mode
	  lab[0].setText("Load Admittance =");
	  if(Complex.Real(y1)==0 && Complex.Imaginary(y1)<-1.0e135)
	  vlab[0].setText(" \u221E ");
	  else vlab[0].setText(y1.toString(0,5));
	  }
	  Complex dummy=EMF.computeGamma(y1,false);
	  vlab[1].setText(dummy.toString(1,5)); // Gamma
	} // end of setYL(Complex y1)

	public void setYL(Complex y1, double y2){ setYL(Complex.Divide(y1,y2)); }

	public void setYL(Complex y1, Complex y2){ setYL(Complex.Divide(y1,y2)); }

//******************************************************************************

	public void setZin(Complex z1){
	  // Mode 1 puts z1 in row 3 and its inverse in row 5; mode 2 swaps these and relabels the
	  // captions to match. Row 4 holds computeGamma(z1) in both modes.
	  Zin=z1;

	  if(mode==1) {
	  lab[5].setText("Line Admittance = ");
	  lab[3].setText("Line Impedance = ");
	  // Uses the same infinity display as the load rows, but with a threshold of -1.0e138.
	  if(Complex.Real(z1)==0 && Complex.Imaginary(z1)<-1.0e138)
	  vlab[3].setText("\u221E"); // vlab[3]=Zin
	  else vlab[3].setText(z1.toString(0,5));
	  Complex y1=EMF.Inv(z1);
      Complex dummy= EMF.computeGamma(z1);
      vlab[4].setText(dummy.toString(1,5)); // Gamma
	  if(Complex.Real(y1)==0 && Complex.Imaginary(y1)<-1.0e138) 
	  vlab[5].setText("\u221E"); // vlab[5]=Yin
	  else vlab[5].setText(y1.toString(0,5));
	  }
	  else {
	  lab[3].setText("Line Admittance = ");
	  lab[5].setText("Line Impedance = ");
	  if(Complex.Real(z1)==0 && Complex.Imaginary(z1)<-1.0e138)
	  vlab[5].setText("\u221E"); // vlab[5]=Zin
	  else vlab[5].setText(z1.toString(0,5));
	  Complex y1=EMF.Inv(z1);
      Complex dummy= EMF.computeGamma(z1);
      vlab[4].setText(dummy.toString(1,5)); // Gamma
	  vlab[3].setText(y1.toString(0,5)); 
	  }

	} // end of setZin(Complex z1)
	
	public void setZin(Complex z1, double z2){ setZin(Complex.Divide(z1,z2)); }

	public void setZin(Complex z1, Complex z2){ setZin(Complex.Divide(z1,z2)); }

//******************************************************************************

	public void setYin(Complex y1){
	  // Mirrors setZin from the admittance side: y1 goes to row 5 in mode 1 or row 3 in mode 2,
	  // and its inverse z1 fills the other row. Γ is computed from z1, so row 4 matches what
	  // setZin(z1) would show.
	  Yin=y1;

	  if(mode==1) {
	  lab[5].setText("Line Admittance = ");
	  lab[3].setText("Line Impedance = ");
	  if(Complex.Real(y1)==0 && Complex.Imaginary(y1)<-1.0e138)
	  vlab[5].setText("\u221E"); // vlab[5]=Yin
	  else vlab[5].setText(y1.toString(0,5));
	  Complex z1=EMF.Inv(y1);
      Complex dummy = EMF.computeGamma(z1);
      vlab[4].setText(dummy.toString(1,5)); // Gamma
	  if(Complex.Real(z1)==0 && Complex.Imaginary(z1)<-1.0e138) 
	  vlab[3].setText("\u221E"); // vlab[3]=Zin
	  else vlab[3].setText(z1.toString(0,5));
	  }
	  else {
	  lab[3].setText("Line Admittance = ");
	  lab[5].setText("Line Impedance = ");
	  if(Complex.Real(y1)==0 && Complex.Imaginary(y1)<-1.0e138)
	  vlab[3].setText("\u221E"); // vlab[3]=Yin
	  else vlab[3].setText(y1.toString(0,5));
	  Complex z1=EMF.Inv(y1);
      Complex dummy = EMF.computeGamma(z1);
      vlab[4].setText(dummy.toString(1,5)); // Gamma
	  if(Complex.Real(z1)==0 && Complex.Imaginary(z1)<-1.0e138) 
	  vlab[5].setText("\u221E"); // vlab[5]=Zin
	  else vlab[5].setText(z1.toString(0,5));
	  }

	} // end of setYin(Complex y1)
	
	public void setYin(Complex y1, double y2){ setYin(Complex.Divide(y1,y2)); }

	public void setYin(Complex y1, Complex y2){ setYin(Complex.Divide(y1,y2)); }

//******************************************************************************

	public synchronized void setMode(int m){	mode=m; }

} // end of SmithMan2.java
