/*
 * Lays out, at fixed pixel positions, a chart canvas sc, a readout panel sm, a probe panel sp and
 * a control strip scon, with black panels behind the lower three forming one-pixel borders. Value
 * setters forward each load or line value to both sc and sm, while the boolean setters forward
 * only to sc. Changes to scon's controls arrive through itemStateChanged and are applied by
 * reflectControls. That method switches sc and sm between impedance and admittance mode and then
 * refills sm from the values held by sc.
 */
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

public class SmithPanel extends Panel
  implements 
   MouseListener, // MouseClicked etc
   MouseMotionListener, // MouseMoved
   ItemListener {

public SmithCanvas sc;
public SmithMan sm;
private SmithProbe sp;
public SmithControls2 scon;

private final static 
      Color bgcolor=Color.white; 
public Button small,colore;
public boolean colore_dark;
protected static final Font buttonfont=TheFonts.sanSerif11;

public SmithPanel(){

  setLayout(null);
   
  // The buttons are added before sc, and AWT paints earlier-added children on top, so they stay
  // visible over the canvas, which covers (5,5) to (395,395).
  small = new Button("Instructions");
  add(small);
  small.setBackground(Color.white);
  small.setBounds(7,7,80,20);
  small.setFont(buttonfont);

  colore = new Button("Color");
  add(colore);
  colore.setBackground(Color.white);
  colore.setBounds(343,7,50,20);
  colore.setFont(buttonfont);

  colore_dark=false;
  setBackground(bgcolor);
  
  sc = new SmithCanvas();
  add(sc);
  sc.setBounds(5,5,390,390);

  sm = new SmithMan(335,95);
  add(sm);
  sm.setBounds(6,399,388,95);
  
  sp = new SmithProbe(337,34); 
  add(sp);
  sp.setBounds(6,499,388,38);

  scon = new SmithControls2();
  add(scon);
  scon.setBounds(6,542,388,28);

  // black panels behind the sub-panels act as borders
  Panel zwarterand1 = new Panel();
  // Each border panel is one pixel larger on every side than its sub-panel, for example sm at
  // (6,399,388,95) inside (5,398,390,97). The borders are added after the sub-panels so they lie
  // beneath them.
  zwarterand1.setBackground(Color.black);
  add(zwarterand1);
  zwarterand1.setBounds(5,398,390,97);

  Panel zwarterand2 = new Panel();
  zwarterand2.setBackground(Color.black);
  add(zwarterand2);
  zwarterand2.setBounds(5,498,390,40);

  Panel zwarterand3 = new Panel();
  zwarterand3.setBackground(Color.black);
  add(zwarterand3);
  zwarterand3.setBounds(5,541,390,30);

           // Mouse events from the canvas are delivered to this panel, whose mouse handlers have
           // empty bodies.
           sc.addMouseListener(this);
           sc.addMouseMotionListener(this);

  // All four controls are routed through itemStateChanged to reflectControls.
  scon.imp.addItemListener(this);
  scon.adm.addItemListener(this);
  scon.swr.addItemListener(this);
  scon.swrline.addItemListener(this);
}

public void paint(Graphics g){
}

//**************************************************************

public synchronized void setZin(Complex z){
  sc.setZin(z); sm.setZin(z);
}

public synchronized void setYin(Complex y){
  sc.setYin(y); sm.setYin(y);
}

/**
 * Impedance overloads pass Complex.Divide(z, z0) on, while admittance overloads pass
 * Complex.Multiply(y, y0), so the second argument is applied differently for the two kinds.
 */
public synchronized void setZin(Complex z, double z0){
  setZin(Complex.Divide(z,z0)); 
}

public synchronized void setYin(Complex y, double y0){
  setYin(Complex.Multiply(y,y0)); 
}

public synchronized void setZin(Complex z, Complex z0){
  setZin(Complex.Divide(z,z0)); 
}

public synchronized void setYin(Complex y, Complex y0){
  setYin(Complex.Multiply(y,y0)); 
}

public synchronized void setZL(Complex z){
  sc.setZL(z); sm.setZL(z);
}

public synchronized void setZL(Complex z, double z0){
  setZL(Complex.Divide(z,z0));
}

public synchronized void setZL(Complex z, Complex z0){
  setZL(Complex.Divide(z,z0));
}

public synchronized void setYL(Complex y){
  sc.setYL(y); sm.setYL(y);
}

public synchronized void setYL(Complex y, double y0){
  setYL(Complex.Multiply(y,y0)); 
}

public synchronized void setYL(Complex y, Complex y0){
  setYL(Complex.Multiply(y,y0)); 
}

public synchronized void set_swr_circle(boolean t){ sc.set_swr_circle(t); }

public synchronized void set_swr_line(boolean t){ sc.set_swr_line(t); }

public synchronized void set_impedance(boolean t){ sc.set_impedance(t); }

public synchronized void set_admittance(boolean t){ sc.set_admittance(t); }

public synchronized void setZL(boolean t){ sc.setZL(t); }

public synchronized void setYL(boolean t){ sc.setYL(t); }

public synchronized void setZin(boolean t){ sc.setZin(t); }

public synchronized void setYin(boolean t){ sc.setYin(t); }

/**
 * Moves the position on both sc and sp and puts sp in mode 1; showProbeValues switches sp to mode
 * 2 before setting its text.
 */
public synchronized void setxpos(double x){ sc.setxpos(x); sp.setxpos(x);
  sp.setmode(1);
}

//**************************************************************

public void mouseDragged(MouseEvent e) {  }

public void mouseMoved(MouseEvent e) { // MouseMotionListener
}

public void mouseClicked(MouseEvent e) {
}

//*************************************************************

public void mouseEntered(MouseEvent e) { //MouseListener
}

public void mouseExited(MouseEvent e) {
}

//*************************************************************

public void mousePressed(MouseEvent e) { // MouseListener
}

public void mouseReleased(MouseEvent e) {
}

//*************************************************************

public void itemStateChanged(ItemEvent e) {
  reflectControls(e);
}

private void showProbeValues(){
  // Builds "z = … y = …" from the canvas probe point, with y computed as 1.0 divided by Z, plus "Γ
  // = …" from the probe reflection coefficient, and hands both strings to sp.
  Complex Z=sc.getZProbe();
  Complex Gam=sc.getGammaProbe();
  String ostr="z = "+Z.toString(0,5) +"       " +
        "y = "+Complex.Divide(1.0,Z).toString(0,5);
  String gstr="\u0393 = "+Gam.toString(1,5);
  sp.setmode(2);
  sp.set(ostr,gstr);
} // end of showProbeValues()

//***************************************************************

private void reflectControls(ItemEvent e) {
   // setMode is called on both sc and sm before sm is refilled from sc's stored values, so the
   // refill uses the new mode. In admittance mode the line value is refilled through sc.getYin
   // rather than sc.getZin.
   if (e.getSource()  == scon.imp) { // impedance
  	sc.set_impedance(scon.imp.getState());
  	sc.setMode(1);
  	sm.setMode(1);
	sm.setZL(sc.getZL());
	sm.setZin(sc.getZin());
   }
   else
   if (e.getSource()  == scon.adm) { // admittance
    sc.set_admittance(scon.adm.getState());
  	sc.setMode(2);
    sm.setMode(2);
	sm.setZL(sc.getZL());
	sm.setYin(sc.getYin());
   }
   else
   if (e.getSource()  == scon.swr) { //swr circle
  		sc.set_swr_circle(scon.swr.getState());
   }
   else
   if (e.getSource()  == scon.swrline) { //swr line 
  		sc.set_swr_line(scon.swrline.getState());
   } 
   
   // Each child is repainted only when both this panel and that child are visible.
   if ((this.isVisible())&&(sc.isVisible())) sc.repaint();
   if ((this.isVisible())&&(sm.isVisible())) sm.repaint();

} // end of reflectControls

} // end of SmithPanel.java
