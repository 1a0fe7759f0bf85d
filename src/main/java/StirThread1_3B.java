//============================================================================
// Jumps to the matched point (Zin = Z0) on SmithPanel2.
//============================================================================
class StirThread1_3B extends Thread
{       int i = 0;
  	double dx;
  	Complex startZin, startYin; 
   	StateVars state;
   	SmithPanel2 smithpanel2;
   	CircuitCanvas circuitcanvas; 
	ControlPanel controlpanel;

   	StirThread1_3B(StateVars state, SmithPanel2 smithpanel2, CircuitCanvas circuitcanvas, ControlPanel controlpanel)
       	{ 	this.state = state; 
        	this.smithpanel2 = smithpanel2;
	   	this.circuitcanvas = circuitcanvas;
	   	this.controlpanel = controlpanel;
       	}
	public void run()
	{	controlpanel.setEnabled(false);
		// OverRide is forced on whatever IsTraceOn holds, whereas the stepping threads copy it
		// from IsTraceOn.
		smithpanel2.sc.OverRide = true;
		smithpanel2.set_swr_line(true);
		smithpanel2.set_swr_circle(true); 
				
		startZin = state.getZin();  
		startYin = state.getYin();
		                        
		// An exception in this block, including an interrupted sleep, skips every remaining
		// update, but the control panel is still re-enabled below.
		try
		{	sleep(400);
			if(circuitcanvas.isVisible()) circuitcanvas.repaint();
    			// Zin becomes real Z0 and Yin 1/Z0; the panel receives Z0 as its reference.
    			state.setZin(new Complex(state.getZ0(), 0.0));
                       	// With Z0 equal to 0 this division yields Infinity rather than throwing.
                       	state.setYin(new Complex(1.0/state.getZ0(), 0.0));
			smithpanel2.set_swr_line(false);
			smithpanel2.set_swr_circle(true);
			smithpanel2.setYin(state.getYin(), state.getZ0());
			smithpanel2.setZin(state.getZin(), state.getZ0());
			// Only the chart is repainted after the jump; the circuit canvas was repainted before
			// the new values were stored.
			if(smithpanel2.isVisible() && smithpanel2.sc.isVisible()) smithpanel2.sc.repaint();
                        
		} catch (Exception e) { ;}
		controlpanel.setEnabled(true);
	}
}
