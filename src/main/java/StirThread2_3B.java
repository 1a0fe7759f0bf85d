/**
 * Jumps the SmithPanel2 chart to the matched point after a 400 ms pause, in one move. It replaces
 * the stored input values, hides the SWR line but keeps the circle, hands both values to the
 * panel, and repaints chart and circuit canvas when visible. OverRide is forced on regardless of
 * tracing, and the control panel is disabled for the run.
 */
class StirThread2_3B extends Thread
{       int i = 0;
  	double dx;
  	Complex startZin, startYin; 
   	StateVars state;
   	SmithPanel2 smithpanel2;
   	CircuitCanvas circuitcanvas; 
	ControlPanel controlpanel;
   	StirThread2_3B(StateVars state, SmithPanel2 smithpanel2, CircuitCanvas circuitcanvas, ControlPanel controlpanel)
       	{ 
           this.state = state; 
           this.smithpanel2 = smithpanel2;
	   this.circuitcanvas = circuitcanvas;
	   this.controlpanel = controlpanel;
       	}
	public void run()
	{	controlpanel.setEnabled(false);
		smithpanel2.sc.OverRide = true;
		smithpanel2.set_swr_line(true);
		smithpanel2.set_swr_circle(true);
                                
		startZin = state.getZin();  
		startYin = state.getYin();
		 
		// An exception here, such as an interrupted sleep, skips all updates below, but the
		// control panel is still re-enabled.
		try
		{   	sleep(400);
			// Zin is set to real Z0 and Yin to 1/Z0, with Z0 given as the reference.
			state.setZin(new Complex(state.getZ0(), 0.0));
			state.setYin(new Complex(1.0/state.getZ0(), 0.0));
			smithpanel2.set_swr_line(false);
			smithpanel2.set_swr_circle(true);
			smithpanel2.setYin(state.getYin(), state.getZ0());
			smithpanel2.setZin(state.getZin(), state.getZ0());
			if(smithpanel2.isVisible() && smithpanel2.sc.isVisible()) smithpanel2.sc.repaint();
			if(circuitcanvas.isVisible()) circuitcanvas.repaint();
                
		} catch (Exception e) { ;}
		controlpanel.setEnabled(true);
	}
}
