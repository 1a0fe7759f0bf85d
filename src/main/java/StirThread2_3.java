/**
 * Jumps the SmithPanel chart to the matched point after a 400 ms pause, with no stepping. The
 * stored input values are replaced, the SWR line is hidden while the circle stays, and both the
 * chart and circuit canvas are repainted afterwards when visible. OverRide is forced on, and the
 * control panel stays disabled until the end.
 */
class StirThread2_3 extends Thread
{       int i = 0;
  	double dx;
  	Complex startZin, startYin; 
	StateVars state;
   	SmithPanel smithpanel;
   	CircuitCanvas circuitcanvas; 
	ControlPanel controlpanel;
   	StirThread2_3(StateVars state, SmithPanel smithpanel, CircuitCanvas circuitcanvas, ControlPanel controlpanel)
       	{ 
           this.state = state;
           this.smithpanel = smithpanel;
	   this.circuitcanvas = circuitcanvas;
	   this.controlpanel = controlpanel;
       	}
	public void run()
	{	controlpanel.setEnabled(false);
		smithpanel.sc.OverRide = true;
		smithpanel.set_swr_line(true);
		smithpanel.set_swr_circle(true);
                
		startZin = state.getZin();  
		startYin = state.getYin();
		                        
		try
		{  	sleep(400);
			// Zin becomes real Z0 and Yin 1/Z0, and Z0 is passed as the reference.
			state.setZin(new Complex(state.getZ0(), 0.0));
			// A Z0 of 0 yields an infinite Yin rather than an exception.
			state.setYin(new Complex(1.0/state.getZ0(), 0.0));
			smithpanel.set_swr_line(false);
			smithpanel.set_swr_circle(true);
			smithpanel.setYin(state.getYin(), state.getZ0());
			smithpanel.setZin(state.getZin(), state.getZ0());
			if(smithpanel.isVisible() && smithpanel.sc.isVisible()) smithpanel.sc.repaint();
			// The circuit canvas is repainted only after the new values are stored.
			if(circuitcanvas.isVisible()) circuitcanvas.repaint();
                
		} catch (Exception e) { ;}
		controlpanel.setEnabled(true);
	}
}
