/*
 * Draws a readout of a position along a line, in wavelengths, through an offscreen image built on
 * the first paint. paint fills the image, calls drawStuff and copies the image to the screen;
 * drawStuff stores the position again through setxpos. The repaint from setxpos, like the one from
 * setmode, reaches update, which redraws only draw_icon into the same image. In mode 1 draw_icon
 * writes the distance, its half-wavelength complement and their 2βd phases; other modes leave the
 * strip blank.
 */
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Label;
import java.awt.Panel;
import java.awt.RenderingHints;

class SmithProbe extends Panel {
	Label[] lab;
	private Image im2;
	private Graphics buf2;
	private int mode;

	private static final Color bcolor=new Color(236,236,236);
	/**
	 * Last position given to setxpos, in wavelengths; for values above 0.5, draw_icon replaces it
	 * with the value reduced to at most 0.5.
	 */
	private double xpos_update;

	SmithProbe(int width2,int height2){
		super();
		setLayout(null);

		setBackground(bcolor);	
	    xpos_update=0;
		Font f=TheFonts.sanSerif11;
		Panel p2=new Panel();
		p2.setLayout(new GridLayout(2,1));
		lab=new Label[2]; 
		lab[0]=new Label(" ",Label.LEFT);
		lab[1]=new Label(" ",Label.LEFT);
		lab[0].setFont(f);
		lab[1].setFont(f);
		p2.setBounds(25,1,width2-25,height2-1);
		mode=1; 

	}
	
	public void paint(Graphics g1) {
		// new image?
		if (im2==null) {
			// Made once, at the panel's size at the first paint; update later draws into this same
			// buffer and copies it out.
			im2=createImage(getSize().width,getSize().height); 
			buf2=im2.getGraphics();
		}

		drawStuff(buf2);
		g1.drawImage(im2, 0, 0, null);
	}

	public void drawStuff(Graphics g){   
		int w,h;
		w = getSize().width;
		h = getSize().height;
		g.setColor(bcolor);
		g.fillRect(1,1,w-2,h-2);	
		draw_icon(g);
		// Redraws the stored position on every full paint. The repaint this requests goes
		// through update, not paint, so it does not loop.
		setxpos(xpos_update);
	}

	public void update(Graphics g1) { 
		draw_icon(buf2);
		g1.drawImage(im2, 0, 0, null);	
	}

	public void setxpos(double x){
		xpos_update=x;
		if( (getParent().isVisible())&&(isVisible()) ) {
			repaint();		
		}
	}

	public void set(String s0,String s1) {
		lab[0].setText(s0);
		lab[1].setText(s1);
	}

	private void draw_icon(Graphics g){   
		Graphics2D g2 = (Graphics2D) g;
	    g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,RenderingHints.VALUE_ANTIALIAS_ON);
		
		String s1,s2,s3,s4;
		
		g.clearRect(0,0,getSize().width,getSize().height);

		if(mode==1){

				// incident position is less than half wavelength
				if(xpos_update<=0.5) {
					s1="d = "+MaestroA.rounder(xpos_update,4)+" \u03bb";
					s2="0.5 \u03bb - d = "+MaestroA.rounder(0.5-xpos_update,4)+" \u03bb";
					// 2βd is 4πd when d is in wavelengths: for d = 0.3 this gives 3.7699 rad and
					// 216 degrees, and the complement 0.2 gives 2.5133 rad and 144 degrees.
					s3="2\u03B2 d = "+MaestroA.rounder(xpos_update*4*Math.PI,4)+" rad = "+
						MaestroA.rounder(xpos_update*4*180,4)+"\u00ba";
					s4="2\u03B2 (0.5 \u03bb - d) = "+MaestroA.rounder((0.5-xpos_update)*4*Math.PI,4)+" rad = "+
						MaestroA.rounder((0.5-xpos_update)*4*180,4)+"\u00ba";
				}
				else {
					// reduce position by half wavelengths until distance <= 0.5
					while(xpos_update>0.5) {
						// For 1.2 the loop subtracts 0.5 twice and leaves 0.2; the primed d'
						// labels mark that such a reduction was made.
						xpos_update=xpos_update-0.5;
					}
					s1="d' = "+MaestroA.rounder(xpos_update,4)+" \u03bb";
					s2="0.5 \u03bb - d' = "+MaestroA.rounder(0.5-xpos_update,4)+" \u03bb";
					s3="2\u03B2 d' = "+MaestroA.rounder(xpos_update*4*Math.PI,4)+" rad = "+
						MaestroA.rounder(xpos_update*4*180,4)+"\u00ba";
					s4="2\u03B2 (0.5 \u03bb - d') = "+
						MaestroA.rounder((0.5-xpos_update)*4*Math.PI,4)+" rad = "+
						MaestroA.rounder((0.5-xpos_update)*4*180,4)+"\u00ba";
				}

			// erase icon
			g.setColor(bcolor);
			g.fillRect(1,1,22,28);
			// draw icon 
			MaestroG.drawArcThick(g,5,4,10,40,180,3,new Color(250,0,0));
			MaestroG.drawArcThick(g,5,20,10,40,180,3,new Color(0,220,0));
			
			g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,RenderingHints.VALUE_ANTIALIAS_ON);
			g.setColor(Color.black);
			MaestroG.subscripter(s1,"","",g,11,25,12);
			MaestroG.subscripter(s2,"","",g,11,25,30);
			g.setColor(Color.red.darker());
			MaestroG.subscripter(s3,"","",g,11,150,12);
			g.setColor(Color.blue.darker());
			MaestroG.subscripter(s4,"","",g,11,150,30);
			

		}
		else if(mode!=2){
			g.setColor(bcolor);
			g.fillRect(1,1,25,28);
		}
	}

	// draws a little red cross
	public static void plot_red_cross(Graphics g,int x0,int y0) {
		// si is the arm half-length: the gray bars span x0-6 to x0+6, the white ones x0-5 to x0+5
		// and the red lines x0-4 to x0+4, giving a red cross edged in white and gray.
		int si=5;
		g.setColor(Color.gray);
		g.fillRect(x0-si-1,y0-2,2*si+3,5);
		g.fillRect(x0-2,y0-si-1,5,2*si+3);
		g.setColor(Color.white);
		g.fillRect(x0-si,y0-1,2*si+1,3);
		g.fillRect(x0-1,y0-si,3,2*si+1);
		g.setColor(Color.red);
		g.drawLine(x0-si+1,y0,x0+si-1,y0);
		g.drawLine(x0,y0-si+1,x0,y0+si-1);
	}
	
	// sets the display mode and repaints
	public synchronized void setmode(int m){
		mode=m;
		if( (getParent().isVisible())&&(isVisible()) ) {
			repaint();				
		}
	}
}
