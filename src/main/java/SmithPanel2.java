import java.awt.Button;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Panel;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

/**
 * Top-level panel that lays out the chart, the line display, the probe readout and the controls at
 * fixed pixel positions. It reacts to the control checkboxes, and it registers as mouse listener
 * on the chart although its mouse handlers do nothing.
 */
public class SmithPanel2 extends Panel implements MouseListener,MouseMotionListener,ItemListener {
	public SmithCanvas2 sc;             // SmithCanvas will plot the Smith Chart
	public SmithMan2 sm;                // SmithMan shows the line and its load
	private SmithProbe2 sp;             // SmithProbe shows calculations  
	public SmithControls2 scon;           // SmithControls offers buttons
	 
	private static final Color bgcolor=Color.white;
	public Button large,colore;
	public boolean colore_dark; // to toggle chart into and out of colors
	
	protected static final Font buttonfont = TheFonts.sanSerif11;

	/**
    *  SmithPanel creates a panel with a SmithCanvas, a SmithMan, a probe readout
    *  and a series of control buttons
    */

   public SmithPanel2() {
   	super();
   	// With a null layout, every child keeps exactly the bounds given by setBounds below.
   	setLayout(null);
	   
  
   	// reduce size 
		large = new  Button("Reduce");
		// The buttons are added before the chart, whose bounds overlap them. In AWT the
		// earliest-added child is drawn on top, so they stay visible above it.
		add(large);
		large.setBackground(Color.white);
		large.setBounds(7,7,50,20);
		large.setFont(buttonfont);
		//color/black&white 
		colore = new Button("Color");
		add(colore);
		colore.setBackground(Color.white);
		colore.setBounds(520,7,40,20);
		colore.setFont(buttonfont);
		colore_dark=false;
		
		setBackground(bgcolor);
		
		// the smithchart itself
		sc= new SmithCanvas2();
		// The chart covers 5..562 in both directions, which sets the width the lower displays are
		// aligned to.
		add(sc);
		sc.setBounds(5,5,557,557);
	
		// the smithman below the chart
		sm= new  SmithMan2(242,97);
		add(sm);
		sm.setBounds(6,568,242,97);
		
		sp= new  SmithProbe2(306,45);
		add(sp);
		sp.setBounds(254,568,306,45);
	
		scon= new  SmithControls2();
		add(scon);
		scon.setBounds(254,619,307,47);
		
		// black frames behind the lower displays
		Panel p1= new Panel();
		p1.setBackground(Color.black);
		add(p1);
		p1.setBounds(5,567,245,100);
		
		Panel p2= new Panel();
		p2.setBackground(Color.black);
		add(p2);
		p2.setBounds(253,567,309,48);
		
		Panel p4= new Panel();
		p4.setBackground(Color.black);
		add(p4);
		p4.setBounds(253,618,309,49);
		
		// listen to mouse events on the chart
		sc.addMouseListener(this);
		sc.addMouseMotionListener(this);
		
		// react to the control checkboxes
		scon.imp.addItemListener(this);
		scon.adm.addItemListener(this);
		scon.swr.addItemListener(this);
		scon.swrline.addItemListener(this);
		
		
		
	}
   
   /**
    * The panel draws nothing itself; each child paints its own area.
    */
   public void paint(Graphics g) {
   }
	/**
	 *        public interface
	 */
   
   // The methods below allow user/component to indicate important routes
	// these adhere to the same pattern but are introduced separately for ease of understanding.

   // Z_in on the Smith chart
   public synchronized void setZin(Complex zin){
   	sc.setZin(zin);  
   	sm.setZin(zin); 
   }
   // Y_in on the Smith chart
   public synchronized void setYin(Complex yin){
   	sc.setYin(yin); 
   	sm.setYin(yin); 
   }
   // Z_in on the Smith chart using Divide
   public synchronized void setZin(Complex zin,double d){
   		// Divides by d to get the normalised value, e.g. zin = 100+50j with d = 50 gives 2+1j.
   		setZin(Complex.Divide(zin,d)); 
   }
   // Y_in on the Smith chart
   public synchronized void setYin(Complex yin,double d){
   	// Admittances are multiplied by d instead, e.g. yin = 0.02 with d = 50 gives 1.
   	setYin(Complex.Multiply(yin,d)); 
   }
   // Z_in on the Smith chart using Divide
   public synchronized void setZin(Complex zin,Complex z0){
   	setZin(Complex.Divide(zin,z0)); 
   }
   // Y_in on the Smith chart
   public synchronized void setYin(Complex yin,Complex y0){
   	setYin(Complex.Multiply(yin,y0)); 
   }

   // Z_L on the Smith chart
   public synchronized void setZL(Complex zl){
   	sc.setZL(zl);  
   	sm.setZL(zl);  
   }
   // Z_L on the Smith chart using Divide
   public synchronized void setZL(Complex zl,double d){
   	setZL(Complex.Divide(zl,d)); 
   }
   // Z_L on the Smith chart using Divide
   public synchronized void setZL(Complex zl,Complex z0){
   	setZL(Complex.Divide(zl,z0)); 
   }
	// Y_L on the Smith chart
   public synchronized void setYL(Complex yl){
   	sc.setYL(yl);  
   	sm.setYL(yl);  
   }
   // Y_L on the Smith chart using Multiply
   public synchronized void setYL(Complex yl,double d){
   	setYL(Complex.Multiply(yl,d)); 
   }
   // Y_L on the Smith chart using Multiply
   public synchronized void setYL(Complex yl,Complex y0){
   	setYL(Complex.Multiply(yl,y0)); 
   }

	// swr circle
	public synchronized void set_swr_circle(boolean yorn){
		sc.set_swr_circle(yorn);
	}
	// swr line
	public synchronized void set_swr_line(boolean yorn){
		sc.set_swr_line(yorn);
	}
   // impedance mode
   public synchronized void set_impedance(boolean yorn){
	// set in SmithCanvas only
	sc.set_impedance(yorn);  
   }
   // admittance mode
   public synchronized void set_admittance(boolean yorn){
	// set in SmithCanvas only
	sc.set_admittance(yorn);  
   }
   // shows dot at position of Z_L
   public synchronized void setZL(boolean yorn){
	// set in SmithCanvas only
	sc.setZL(yorn);  
   }
   // shows dot at position of Y_L
   public synchronized void setYL(boolean yorn){
	// set in SmithCanvas only
	sc.setYL(yorn);  
   }
   // shows dot at position of input Z
   public synchronized void setZin(boolean yorn){
	// set in SmithCanvas only
	sc.setZin(yorn);  
   }
   // shows dot at position of input Y
   public synchronized void setYin(boolean yorn){
	// set in SmithCanvas only
	sc.setYin(yorn);  
   }
   /*
    * moves the probe position on the Smith chart and in the readout
    */
 
   public synchronized void setxpos(double x){
   	// Canvas and readout get the same position. Mode 1 switches the readout back to the distance
   	// display after a cross display.
   	sc.setxpos(x);
   	sp.setxpos(x);
   	sp.setmode(1);
   }
   // dummy required to satisfy interface
   public void	mouseDragged(MouseEvent e){
   }
   // dummy required to satisfy interface
   public void mouseMoved(MouseEvent e) { 
   }
   // dummy required to satisfy interface
   public void	mouseClicked(MouseEvent e){
   }
   // dummy required to satisfy interface
   public void	mouseEntered(MouseEvent e) {
   }
   // dummy required to satisfy interface
   public void	mouseExited(MouseEvent e){
   }
   // dummy required to satisfy interface
   public void	mousePressed(MouseEvent e){
   }
   // dummy required to satisfy interface
   public void	mouseReleased(MouseEvent e){
   }
   // a control checkbox changed state
   public void	itemStateChanged(ItemEvent e){
	// All four checkboxes share this listener; the handler tells them apart by event source.
	reflectControls(e);
   }
   // displays z, y and gamma at the probe position next to the red cross icon
   private void showProbeValues() {
   // calculates z
   String s1,s2;
   // y is printed as 1/z of the same probe point, so the two always refer to one position.
   s1="z = "+sc.getZProbe().toString(0,5)+"       y = "+Complex.Divide(1.0,sc.getZProbe()).toString(0,5);
   // calculates gamma
   s2="\u0393 = "+sc.getGammaProbe().toString(1,5);
   // Mode 2 makes the readout draw the red cross icon beside these two lines.
   sp.setmode(2);
   sp.set(s1,s2);
	}
   
   // the following is intended to dynamically reflect the state of the control buttons
   // in the displays...
   private void reflectControls(ItemEvent e) {
    // Sources are compared by identity against the checkboxes registered in the constructor.
    if(e.getSource()==scon.imp) {
    	sc.set_impedance(scon.imp.getState());
    	sm.setMode(1);
    	// Values are re-read from the canvas so the line display matches the mode just set.
    	sm.setZL(sc.getZL());
    	sm.setZin(sc.getZin());
    }	
    else if(e.getSource()==scon.adm) {
    	sc.set_admittance(scon.adm.getState());
    	sm.setMode(2);
    	sm.setZL(sc.getZL());
    	sm.setYin(sc.getYin());
    }
    else if(e.getSource()==scon.swr) {
    	sc.set_swr_circle(scon.swr.getState());
    }
    else if(e.getSource()==scon.swrline) {
    	sc.set_swr_line(scon.swrline.getState());
    }	
    
    // Repaints are requested only while shown, so hidden components are not redrawn.
    if(isVisible()&&sc.isVisible()){
    	sc.repaint();
    }
    if(isVisible()&&sm.isVisible()){
    	sm.repaint();
    }
	}
}
